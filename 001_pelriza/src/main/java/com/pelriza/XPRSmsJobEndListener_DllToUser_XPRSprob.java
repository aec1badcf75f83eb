package com.pelriza;

/**
 * Forwards the native job end callback to a user {@link XPRSmsJobEndListener}.
 */
final class XPRSmsJobEndListener_DllToUser_XPRSprob extends XPRSmsJobEndListener_DllToUser
{
    private final XPRSmsJobEndListener userListener;
    
    public XPRSmsJobEndListener_DllToUser_XPRSprob(XPRSprob prob,
            XPRSmsJobEndListener listener)
    {
        super(prob);
        userListener = listener;
    }


    /**
     * Two wrappers are equal when their user listeners are equal, so a newly built wrapper matches
     * a registered one.
     */
    @Override
    public final boolean equals(Object o)
    {
        if ((o != null) && (o instanceof XPRSmsJobEndListener_DllToUser_XPRSprob))
            return userListener.equals(((XPRSmsJobEndListener_DllToUser_XPRSprob)o).userListener);
        else
            return false;
    }


    @Override
    public final int hashCode() {
        // Hashes the user listener to stay consistent with equals.
        return userListener.hashCode();
    }


    @Override
    public int msjobend(long problemPtr, Object moriginator, Object mrecipient,
            byte[] buf, IntHolder jobID)
    {
        try {
            // Maps the native problem handle back to its registered Java object.
            XPRSprob problem = (XPRSprob) XPRSobject.findObject(problemPtr);
            String message = XPRSutils.fromByteArray(buf);
            
            // The listener may change jobID through the holder, and its return value goes back to
            // the native caller.
            return (userListener.XPRSmsJobEndEvent(problem, moriginator, mrecipient, message, jobID));
        }
        catch (Throwable t) {        // No exception may pass back into native code
            if (XPRS.debugGetEnableCallbackStackTrace()) t.printStackTrace();    
            
            // Store the exception to be rethrown later, interrupt the solve and report failure
            exhandler.storeCBException(t);
            XPRSdll.XPRSinterrupt(problemPtr, XPRSconstants.STOP_GENERICERROR);
            return 1;
        }
    }
}
