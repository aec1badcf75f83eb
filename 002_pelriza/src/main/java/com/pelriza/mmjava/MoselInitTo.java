/*
 * Hands each named value to the user's initializeTo and returns 0 for true, 1 for false. Byte
 * transfer always returns -1.
 */
package com.pelriza.mmjava;

import com.pelriza.XPRMInitializationTo;
import com.pelriza.XPRMValue;

import java.nio.ByteBuffer;

public class MoselInitTo implements MoselStream {
    XPRMInitializationTo userinit;

    MoselInitTo(XPRMInitializationTo init) {
        userinit=init;
    }

    public int transfer(String name, XPRMValue value) {
        return userinit.initializeTo(name, value) ? 0 : 1;
    }

    public int transfer(ByteBuffer buf, long v) { return -1; }

    public String errmsg() {
        return null; 
    }
}
