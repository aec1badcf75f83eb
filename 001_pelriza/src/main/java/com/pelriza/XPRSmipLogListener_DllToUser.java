package com.pelriza;

/** Interface for MIP log callback.
 */
public abstract class XPRSmipLogListener_DllToUser extends XPRSdll.DllMiplogHandler
{
	public XPRSmipLogListener_DllToUser(XPRSprob prob)
	{
		super(prob);
	}

	/**
	 * The returned int goes back to the native caller; after an exception the wrapper returns 1.
	 */
	public abstract int miplog(long prob, Object data);
}
