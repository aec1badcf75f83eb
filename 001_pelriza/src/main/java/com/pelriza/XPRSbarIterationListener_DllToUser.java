/*
 * Abstract base for the native bariteration callback; subclasses implement bariteration, which
 * receives the problem pointer, the data and a cancel holder.
 */
package com.pelriza;

public abstract class XPRSbarIterationListener_DllToUser extends XPRSdll.DllBarIterationHandler
{
	public XPRSbarIterationListener_DllToUser(XPRSprob _prob)
	{
		super(_prob);
	}

	@Override
	public abstract void bariteration(long _objPtr, Object _data, IntHolder _cancelHolder);
}
