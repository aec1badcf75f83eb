/*
 * Fills each buffer passed to transfer with the next values of a double array in native byte
 * order; index persists so successive calls continue where the last stopped.
 */
package com.pelriza.mmjava;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;

public class MoselRealArrayIn implements MoselStream {

    static final int recsize = 8;
    final double[] arr;
    int index;
    Exception transFailed;

    MoselRealArrayIn(double[] arr) {
        this.arr = arr;
        index = 0;
    }

    public int transfer(ByteBuffer buffer, long var) {
        int start;
        DoubleBuffer doubles;

        buffer.order(ByteOrder.nativeOrder());
        try {
            doubles = buffer.asDoubleBuffer();
            start = index;
            while (index < arr.length && doubles.hasRemaining())
                doubles.put(arr[index++]);
            // Puts through the view leave the byte buffer's position alone, so it is moved by
            // hand: 3 doubles into 24 free bytes move it 24.
            buffer.position(buffer.position() + (index-start) * recsize);
            return (index-start) * recsize;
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
