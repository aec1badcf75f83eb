package com.pelriza;

import java.util.concurrent.atomic.AtomicLong;

/** Implementation of basis object. */

public class XPRBbasis implements AutoCloseable {
    /**
     * Zero once the basis is deleted. Both reset and close take the handle with getAndSet(0), so
     * xbdelbasis runs at most once per handle.
     */
    final AtomicLong basRef = new AtomicLong(0);

    private static native void xbdelbasis(long basRef);

    XPRBbasis(long basRef0) {basRef.set(basRef0);}

    void reset() {
	long r = basRef.getAndSet(0);
	if(r!=0)
	    xbdelbasis(r);
    }

    /** Removes basis from memory. */
    @Override
    public void close() {
	long r = basRef.getAndSet(0);
	if(r!=0)
	    xbdelbasis(r);
    }

    @Override
    protected void finalize() {
	close();
    }

    /** @return true if basis has not been deleted */
    public boolean isValid() { return !(basRef.get()==0); }
    
}
