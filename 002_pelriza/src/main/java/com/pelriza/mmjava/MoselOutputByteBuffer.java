/*
 * Copies each chunk passed to transfer into a wrapped ByteBuffer; a failed put returns -1 and
 * stores the exception for errmsg.
 */
package com.pelriza.mmjava;

import java.nio.ByteBuffer;

public class MoselOutputByteBuffer implements MoselStream {

    final ByteBuffer stream;
    Exception transFailed;

    MoselOutputByteBuffer(int flags, ByteBuffer stream) {
        this.stream = stream;
        // without flag 4 (append) writing restarts at the beginning of the buffer
        if ((flags & Mosel.F_APPEND) != Mosel.F_APPEND)
            this.stream.rewind();
    }

    public int transfer(ByteBuffer buffer, long var) {
        try {
            stream.put(buffer);
            // put has drained the source, so its limit is reported as the bytes taken.
            return buffer.limit();
        } catch (Exception ex) {
            transFailed = ex;
            return -1;
        }
    }

    public String errmsg() {
        if (transFailed != null) {
            String msg = transFailed.toString();
            // Cleared so each failure is reported once.
            transFailed = null;
            return msg;
        } else
            return null;
    }

}
