/*
 * Abstract native message callback: receives a problem handle, user data, raw message bytes,
 * length and type.
 */
package com.pelriza;

/** Interface for message callback.
 */
public abstract class XPRSmessageListener_DllToUser extends XPRSdll.DllMessageHandler
{
	public XPRSmessageListener_DllToUser(XPRSprob prob)
	{
		super(prob);
	}

	public abstract void message(long prob, Object data, byte msg[], int len, int msgtype);
}
