/*
 * Abstract bridge for native job-end callbacks; subclasses implement msjobend, which receives the
 * message as bytes.
 */
package com.pelriza;

public abstract class XPRSmsJobEndListener_DllToUser extends XPRSdll.DllMsJobEndHandler {
    public XPRSmsJobEndListener_DllToUser(XPRSprob p) {
        super(p);
    }
   
    @Override
    public abstract int msjobend(long problemPtr, Object moriginator, Object mrecipient,
            byte[] buf, IntHolder jobID);
}
