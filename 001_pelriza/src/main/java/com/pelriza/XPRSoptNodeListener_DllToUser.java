package com.pelriza;

/** Specialized optnode handler that forwards the library callback
 *  to an {@link XPRSoptNodeListener}.
 */
public abstract class XPRSoptNodeListener_DllToUser
    extends XPRSdll.DllOptnodeHandler
{
    /**
     * The problem goes to the library handler base; subclasses supply optnode, which receives the
     * forwarded callback.
     */
    public XPRSoptNodeListener_DllToUser( XPRSprob problem )
    {
        super(problem);
    }

    /** The listener implemented in the {@link XPRSoptNodeListener_DllToUser_XPRSprob} class
     *  calls the user defined {@link XPRSoptNodeListener#XPRSoptNodeEvent(XPRSprob, Object, IntHolder)} event. */
    public abstract void optnode( long prob, Object data, IntHolder feas );
}
