/*
 * Fills each buffer passed to transfer with 8-byte values that Mosel.storeString yields for
 * successive strings of an array, in native byte order, continuing across calls from index.
 */
package com.pelriza.mmjava;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MoselStringArrayIn implements MoselStream {

    static final int recsize = 8;
    final String[] arr;
    int index;
    Exception transFailed;

    MoselStringArrayIn(String[] arr) {
        this.arr = arr;
        index = 0;
    }

    public int transfer(ByteBuffer buffer, long ictxRef) {
        int start;

        buffer.order(ByteOrder.nativeOrder());
        try {
            start = index;
            // Stops when fewer than 8 bytes remain, so a record is never split; putLong advances
            // the position itself.
            while (index < arr.length && buffer.remaining() >= recsize)
                buffer.putLong(Mosel.storeString(ictxRef, arr[index++]));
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
