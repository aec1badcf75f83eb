package com.pelriza;

/** Specialized prenode handler that forwards the library callback
 *  to an {@link XPRSpreNodeListener}.
 */
public abstract class XPRSpreNodeListener_DllToUser
    extends XPRSdll.DllPrenodeHandler
{
    /**
     * The problem goes to the library handler base; subclasses supply prenode, which receives the
     * forwarded callback.
     */
    public XPRSpreNodeListener_DllToUser( XPRSprob problem )
    {
        super(problem);
    }

    /** The listener implemented in the {@link XPRSpreNodeListener_DllToUser_XPRSprob} class
     *  calls the user defined {@link XPRSpreNodeListener#XPRSpreNodeEvent(XPRSprob, Object, IntHolder)} event. */
    public abstract void prenode( long prob, Object data, IntHolder feasibility_value );
}
