package com.pelriza;

/** branch and bound thread creation callback handling.
 * This functions wraps a user provided listener to the callbacks provided by
 * the dll underneath. This is internal use only.
 */
final class XPRSmipThreadListener_DllToUser_XPRSprob extends XPRSmipThreadListener_DllToUser
{
	private final XPRSmipThreadListener userListener;

	public XPRSmipThreadListener_DllToUser_XPRSprob(XPRSprob prob, XPRSmipThreadListener listener)
	{
		super(prob);
		userListener = listener;
	}

	/**
	 * Equality follows the wrapped user listener, not this wrapper.
	 */
	public final boolean equals(Object o)
	{
		if (o != null && o instanceof XPRSmipThreadListener_DllToUser_XPRSprob)
			return userListener.equals(((XPRSmipThreadListener_DllToUser_XPRSprob)o).userListener);
		else
			return false;
	}

	public final int hashCode()
	{
		return userListener.hashCode();
	}

	/**
	 * slave is the handle the interface calls thread; it is looked up as its own problem.
	 */
	public void mipthread(long prob, Object data, long slave)
	{
		try
		{
			XPRSprob my_prob = (XPRSprob)XPRSobject.findObject(prob);
			XPRSprob my_slave = (XPRSprob)XPRSobject.findObject(slave);
			userListener.XPRSmipThreadEvent(my_prob, data, my_slave);
		}
		catch(Throwable t)
		{
			if (XPRS.debugGetEnableCallbackStackTrace()) t.printStackTrace();
			exhandler.storeCBException(t);
			// The parent prob is interrupted, not slave.
			XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
		}
	}

}
