package com.pelriza;

/** MIP log callback handling.
 * This functions wraps a user provided listener to the callbacks provided by
 * the dll underneath. This is internal use only.
 */
final class XPRSmipLogListener_DllToUser_XPRSprob extends XPRSmipLogListener_DllToUser
{
	private final XPRSmipLogListener userListener;

	public XPRSmipLogListener_DllToUser_XPRSprob(XPRSprob prob, XPRSmipLogListener listener)
	{
		super(prob);
		userListener = listener;
	}

	/**
	 * Equality follows the wrapped user listener, not this wrapper's identity.
	 */
	public final boolean equals(Object o)
	{
		if (o != null && o instanceof XPRSmipLogListener_DllToUser_XPRSprob)
			return userListener.equals(((XPRSmipLogListener_DllToUser_XPRSprob)o).userListener);
		else
			return false;
	}

	public final int hashCode()
	{
		return userListener.hashCode();
	}

	/**
	 * Throwables are caught here so that they never cross into the native caller.
	 */
	public int miplog(long prob, Object data)
	{
		try
		{
			XPRSprob my_prob = (XPRSprob)XPRSobject.findObject(prob);
			return userListener.XPRSmipLogEvent(my_prob, data);
		}
		catch(Throwable t)
		{
			if (XPRS.debugGetEnableCallbackStackTrace()) t.printStackTrace();
			// Keep the exception for exhandler, interrupt the problem, and return 1 instead of a
			// listener result.
			exhandler.storeCBException(t);
			XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
			return 1;
		}
	}

}
