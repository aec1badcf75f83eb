/*
 * Abstract bridge for native job-start callbacks; subclasses implement msjobstart, which receives
 * the message as raw bytes.
 */
package com.pelriza;

public abstract class XPRSmsJobStartListener_DllToUser extends XPRSdll.DllMsJobStartHandler {
    public XPRSmsJobStartListener_DllToUser(XPRSprob p)
    {
        super(p);
    }

    @Override
    public abstract int msjobstart(long problemPtr, Object moriginator, Object mrecipient,
            byte[] buf, IntHolder jobID);
}
