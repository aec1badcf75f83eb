/*
 * Abstract base for the native barlog callback, which returns an int.
 */
package com.pelriza;

public abstract class XPRSbarLogListener_DllToUser extends XPRSdll.DllBarlogHandler
{
	public XPRSbarLogListener_DllToUser(XPRSprob _prob)
	{
		super(_prob);
	}

	@Override
	public abstract int barlog(long _objPtr, Object _data);
}
