/*
 * Abstract base for the native computerestart callback; subclasses implement computerestart with
 * the raw problem pointer.
 */
package com.pelriza;

public abstract class XPRScomputeRestartListener_DllToUser extends XPRSdll.DllComputeRestartHandler
{
	public XPRScomputeRestartListener_DllToUser(XPRSprob _prob)
	{
		super(_prob);
	}

	@Override
	public abstract void computerestart(long _objPtr, Object _data);
}
