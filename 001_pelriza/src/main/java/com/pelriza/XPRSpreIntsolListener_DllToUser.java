package com.pelriza;

/** Specialized preintsol handler that forwards the library callback
 *  to an {@link XPRSpreIntsolListener}.
 */
public abstract class XPRSpreIntsolListener_DllToUser
    extends XPRSdll.DllPreIntsolHandler
{
    /**
     * The problem goes to the library handler base; subclasses supply preintsol, which receives
     * the forwarded callback.
     */
    public XPRSpreIntsolListener_DllToUser( XPRSprob problem )
    {
        super(problem);
    }

    /** The listener implemented in the {@link XPRSpreIntsolListener_DllToUser_XPRSprob} class
     *  calls the user defined {@link XPRSpreIntsolListener#XPRSpreIntsolEvent(XPRSprob, Object, int, IntHolder, DoubleHolder) XPRSpreIntsolEvent}. */
    public abstract void preintsol( long prob, Object data, int soltype, IntHolder reject, DoubleHolder cutoff );
}
