/*
 * Collects strings from successive buffers of native-order 8-byte values, each turned into a
 * String by Mosel.makeString and stored in order via index. A value split across calls keeps its
 * first bytes in rem until the next transfer completes it.
 */
package com.pelriza.mmjava;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;

public class MoselStringArrayOut implements MoselStream {

    static final int recsize = 8;
    final String[] arr;
    int index;
    // bytes of an incomplete record left over from the previous transfer
    ByteBuffer rem;
    Exception transFailed;

    MoselStringArrayOut(String[] arr) {
        this.arr = arr;
        index = 0;
        rem = ByteBuffer.allocate(recsize);
        rem.order(ByteOrder.nativeOrder());
    }

    public int transfer(ByteBuffer buffer, long var) {
        LongBuffer longs;

        buffer.order(ByteOrder.nativeOrder());
        try {
            if (rem.position() > 0) {
                // Once rem holds bytes, the whole buffer is consumed byte by byte, so the long
                // view below finds nothing left.
                while (buffer.hasRemaining()) {
                    rem.put(buffer.get());
                    if (rem.position() == recsize) {
                        rem.position(0);
                        arr[index++] = Mosel.makeString(rem.getLong());
                        rem.rewind();
                    }
                }
            }
            longs = buffer.asLongBuffer();
            while (longs.hasRemaining())
                arr[index++] = Mosel.makeString(longs.get());
            buffer.position(buffer.position() + longs.limit() * recsize);
            while (buffer.hasRemaining())
                rem.put(buffer.get());
            // The limit is reported as consumed, since every byte went into a value or rem;
            // writing past the array's end returns -1.
            return buffer.limit();
        } catch (Exception ex) {
            transFailed = ex;
            return -1;
        }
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
