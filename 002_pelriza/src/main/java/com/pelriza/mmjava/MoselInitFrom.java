/*
 * Lets user code push initialisation values through the XPRMInitializeContext send methods.
 * transfer stores the native context, expands the type through the model and calls the user's
 * initializeFrom. That callback calls send or sendControl, and each one forwards the value to a
 * native routine with the stored context.
 */
package com.pelriza.mmjava;

import com.pelriza.XPRMInitializationFrom;
import com.pelriza.XPRMInitializeContext;
import com.pelriza.XPRMModel;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MoselInitFrom extends XPRMInitializeContext implements MoselStream {
    XPRMModel model;
    /**
     * Set by transfer just before the user callback runs, so the send methods only reach the right
     * context during that call.
     */
    long ictxRef;
    XPRMInitializationFrom userinit;

    private native static int cbsint(long ref, int i, boolean complete);
    private native static int cbsreal(long ref, double r, boolean complete);
    private native static int cbsstring(long ref, String s, boolean complete);
    private native static int cbsctrl(long ref, int c, boolean complete);
	
    MoselInitFrom(XPRMModel model, XPRMInitializationFrom init) {
        this.model=model;
        userinit=init;
    }

    public void send(int value, boolean complete) throws IOException {
        int res = cbsint(ictxRef, value, complete);
        // A native result of 2 means more values than expected; any other nonzero result means the
        // value did not fit what was expected next.
        if (res==2) throw new IOException("Too many input data");
        if (res!=0) throw new IOException("Unexpected token");
    }
    public void send(double value, boolean complete) throws IOException {
        int res = cbsreal(ictxRef, value, complete);
        if (res==2) throw new IOException("Too many input data");
        if (res!=0) throw new IOException("Unexpected token");
    }
    public void send(String value, boolean complete) throws IOException {
        int res = cbsstring(ictxRef, value, complete);
        if (res==2) throw new IOException("Too many input data");
        if (res!=0) throw new IOException("Unexpected token");
    }
    public void sendControl(int sep, boolean complete) throws IOException {
        int res = cbsctrl(ictxRef, sep, complete);
        if (res==2) throw new IOException("Too many input data");
        if (res!=0) throw new IOException("Unexpected token");
    }

    /**
     * Returns 0 when the user's initializeFrom returns true, and 1 otherwise.
     */
    public int transfer(long ictx, String name, int type) {
        ictxRef=ictx;
        return userinit.initializeFrom(this, name, model.expandType(type)) ? 0 : 1;
    }

    /**
     * Byte transfer is not supported here; data only moves through the callback-driven transfer.
     */
    public int transfer(ByteBuffer buf, long ictxRef) { return -1; }

    public String errmsg() {
        return null; 
    }
}
