/*
 * Abstract base for the native cutlog callback, which returns an int.
 */
package com.pelriza;

public abstract class XPRScutLogListener_DllToUser extends XPRSdll.DllCutlogHandler
{
	public XPRScutLogListener_DllToUser(XPRSprob _prob)
	{
		super(_prob);
	}

	@Override
	public abstract int cutlog(long _objPtr, Object _data);
}
