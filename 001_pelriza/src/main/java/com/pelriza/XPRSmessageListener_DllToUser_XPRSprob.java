/*
 * Adapts a user message listener to the native message callback: the problem handle is resolved to
 * its Java object, the bytes become a String and both are forwarded. A listener throwable is
 * stored and the native run is interrupted. Equality and hash follow the wrapped listener.
 */
package com.pelriza;

/** Message callback handling.
 * This functions wraps a user provided listener to the callbacks provided by
 * the dll underneath. This is internal use only.
 */
final class XPRSmessageListener_DllToUser_XPRSprob extends XPRSmessageListener_DllToUser
{
	private final XPRSmessageListener userListener;

	public XPRSmessageListener_DllToUser_XPRSprob(XPRSprob prob, XPRSmessageListener listener)
	{
		super(prob);
		userListener = listener;
	}

	public final boolean equals(Object o)
	{
		if (o != null && o instanceof XPRSmessageListener_DllToUser_XPRSprob)
			return userListener.equals(((XPRSmessageListener_DllToUser_XPRSprob)o).userListener);
		else
			return false;
	}

	public final int hashCode()
	{
		return userListener.hashCode();
	}

	public void message(long prob, Object data, byte msg[], int len, int msgtype)
	{
		try
		{
			XPRSprob my_prob = (XPRSprob)XPRSobject.findObject(prob);
			String s = XPRSutils.fromByteArray(msg);
			userListener.XPRSmessageEvent(my_prob, data, s, len, msgtype);
		}
		catch(Throwable t)
		{
			if (XPRS.debugGetEnableCallbackStackTrace())
			{
				// A message type of zero or below is reported as flush; otherwise the text is
				// decoded only when len is positive.
				System.err.printf("Exception '%s' in message callback for message '%s'%n", t.getMessage(), msgtype <= 0 ? "flush" :
					(len > 0 ? XPRSutils.fromByteArray(msg) : "") );
				t.printStackTrace();
			}
			exhandler.storeCBException(t);
			XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
