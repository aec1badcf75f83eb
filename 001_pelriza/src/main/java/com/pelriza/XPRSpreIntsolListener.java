/*
 * Declares the one event a user implements to handle preintsol callbacks, with reject and cutoff
 * passed as holders.
 */
package com.pelriza;

import java.util.EventListener;

/** Listener called at preintsol.
 */
public interface XPRSpreIntsolListener
    extends EventListener
{

    public void XPRSpreIntsolEvent( XPRSprob prob, Object userData, int soltype, IntHolder reject, DoubleHolder cutoff );
}
