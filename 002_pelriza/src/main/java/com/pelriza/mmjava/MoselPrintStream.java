/*
 * Prints each chunk passed to transfer to a wrapped PrintStream as UTF-8 text and flushes it; a
 * failure returns -1 and keeps the exception for errmsg to report once.
 */
package com.pelriza.mmjava;

import java.io.PrintStream;
import java.nio.ByteBuffer;

public class MoselPrintStream implements MoselStream {

    final PrintStream stream;
    Exception transFailed;

    MoselPrintStream(PrintStream stream) {
        this.stream = stream;
    }

    public int transfer(ByteBuffer buffer, long var) {
        byte[] bytes;
        if (buffer.hasArray())
            bytes = buffer.array();
        else {
            bytes = new byte[buffer.limit()];
            buffer.get(bytes);
        }
        try {
            // Each chunk is decoded from UTF-8 on its own, and the count returned is bytes, not
            // characters.
            stream.print(new String(bytes, "UTF-8"));
            stream.flush();
        } catch (Exception ex) {
            transFailed = ex;
            return -1;
        }
        return bytes.length;
    }

    public String errmsg() {
        if (transFailed != null) {
            String msg = transFailed.toString();
            transFailed = null;
            return msg;
        } else
            return null;
    }

}
