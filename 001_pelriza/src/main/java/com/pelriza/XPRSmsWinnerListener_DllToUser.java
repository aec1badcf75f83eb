/*
 * Abstract bridge for native winner callbacks; subclasses implement mswinner, which receives the
 * message as bytes.
 */
package com.pelriza;

public abstract class XPRSmsWinnerListener_DllToUser extends XPRSdll.DllMsWinnerHandler {
    public XPRSmsWinnerListener_DllToUser(XPRSprob p)
    {
        super(p);
    }
    
    @Override
    public abstract int mswinner(long problemPtr, Object moriginator, Object mrecipient,
            byte[] buf);
}
