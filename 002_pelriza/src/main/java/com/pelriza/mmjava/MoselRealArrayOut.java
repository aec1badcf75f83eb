/*
 * Reads native-order doubles from successive buffers into a Java array. A value may be split
 * across calls: its first bytes wait in rem until the next transfer completes them, while index
 * keeps values in order.
 */
package com.pelriza.mmjava;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;

public class MoselRealArrayOut implements MoselStream {

    static final int recsize = 8;
    final double[] arr;
    int index;
    // bytes of an incomplete record left over from the previous transfer
    ByteBuffer rem;
    Exception transFailed;

    MoselRealArrayOut(double[] arr) {
        this.arr = arr;
        index = 0;
        rem = ByteBuffer.allocate(recsize);
        rem.order(ByteOrder.nativeOrder());
    }

    public int transfer(ByteBuffer buffer, long var) {
        DoubleBuffer doubles;

        buffer.order(ByteOrder.nativeOrder());
        try {
            if (rem.position() > 0) {
                while (buffer.hasRemaining()) {
                    rem.put(buffer.get());
                    if (rem.position() == recsize) {
                        // rem is full at position 8; going back to 0 lets getDouble read the whole
                        // record, and the rewind afterwards empties rem.
                        rem.position(0);
                        arr[index++] = rem.getDouble();
                        rem.rewind();
                    }
                }
            }
            doubles = buffer.asDoubleBuffer();
            while (doubles.hasRemaining())
                arr[index++] = doubles.get();
            // Only whole records pass through the view; e.g. 20 bytes give 2 values, the position
            // moves 16 and the last 4 go to rem.
            buffer.position(buffer.position() + doubles.limit() * recsize);
            while (buffer.hasRemaining())
                rem.put(buffer.get());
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
