/*
 * Abstract base for the native checktime callback, which returns an int.
 */
package com.pelriza;

public abstract class XPRScheckTimeListener_DllToUser extends XPRSdll.DllCheckTimeHandler
{
	public XPRScheckTimeListener_DllToUser(XPRSprob _prob)
	{
		super(_prob);
	}

	@Override
	public abstract int checktime(long _objPtr, Object _data);
}
