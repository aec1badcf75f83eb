/*
 * Forwards each chunk passed to transfer to a wrapped OutputStream, flushing after every write; a
 * failure returns -1 and keeps the exception, whose text errmsg returns once before clearing it.
 */
package com.pelriza.mmjava;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public class MoselOutputStream implements MoselStream {

    final OutputStream stream;
    Exception transFailed;

    MoselOutputStream(OutputStream stream) {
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
            stream.write(bytes);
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
