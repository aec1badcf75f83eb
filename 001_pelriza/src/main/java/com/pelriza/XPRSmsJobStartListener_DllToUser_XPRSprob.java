package com.pelriza;

/**
 * Forwards the native job start callback to a user {@link XPRSmsJobStartListener}.
 */
final class XPRSmsJobStartListener_DllToUser_XPRSprob extends XPRSmsJobStartListener_DllToUser
{
    private final XPRSmsJobStartListener userListener;
    
    public XPRSmsJobStartListener_DllToUser_XPRSprob(XPRSprob prob,
            XPRSmsJobStartListener listener)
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
        if ((o != null) && (o instanceof XPRSmsJobStartListener_DllToUser_XPRSprob))
            return userListener.equals(((XPRSmsJobStartListener_DllToUser_XPRSprob)o).userListener);
        else
            return false;
    }


    @Override
    public final int hashCode() {
        // Hashes the user listener to stay consistent with equals.
        return userListener.hashCode();
    }


    @Override
    public int msjobstart(long problemPtr, Object moriginator, Object mrecipient,
            byte[] buf, IntHolder jobID)
    {
        try {             
            // Maps the native problem handle back to its registered Java object.
            XPRSprob problem = (XPRSprob) XPRSobject.findObject(problemPtr);
            String message = XPRSutils.fromByteArray(buf);
            
            // The listener may change jobID through the holder, and its return value goes back to
            // the native caller.
            return (userListener.XPRSmsJobStartEvent(problem, moriginator, mrecipient, message, jobID));
        }
        catch (Throwable t) {        // No exception may pass back into native code
            
            // Store the exception to be rethrown later, interrupt the solve and report failure
            if (XPRS.debugGetEnableCallbackStackTrace()) t.printStackTrace();
            exhandler.storeCBException(t);
            XPRSdll.XPRSinterrupt(problemPtr, XPRSconstants.STOP_GENERICERROR);
            return 1;
        }
    }
}
