package com.pelriza;

/** Specialized presolve handler that forwards the library callback
 *  to an {@link XPRSpresolveListener}.
 */
public abstract class XPRSpresolveListener_DllToUser
    extends XPRSdll.DllPresolveHandler
{
    /**
     * The problem goes to the library handler base; subclasses supply presolve, which receives the
     * forwarded callback.
     */
    public XPRSpresolveListener_DllToUser( XPRSprob problem )
    {
        super(problem);
    }

    /** The listener implemented in the {@link XPRSpresolveListener_DllToUser_XPRSprob} class
     *  calls the user defined {@link XPRSpresolveListener#XPRSpresolveEvent(XPRSprob, Object) XPRSpresolveEvent} event. */
    public abstract void presolve( long prob, Object data );
}
