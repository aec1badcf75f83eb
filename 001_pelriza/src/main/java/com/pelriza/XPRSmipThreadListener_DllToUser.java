package com.pelriza;

/** Interface for branch and bound thread callback.
 */
public abstract class XPRSmipThreadListener_DllToUser extends XPRSdll.DllMipThreadHandler
{
	public XPRSmipThreadListener_DllToUser(XPRSprob prob)
	{
		super(prob);
	}

	/**
	 * thread is a native problem handle for the new thread.
	 */
	public abstract void mipthread(long prob, Object data, long thread);
}
