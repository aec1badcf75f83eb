/*
 * Abstract base for the native before-objective callback; subclasses implement beforeobjective
 * with the raw problem pointer.
 */
package com.pelriza;

public abstract class XPRSbeforeObjectiveListener_DllToUser extends XPRSdll.DllBeforeObjectiveHandler
{
	public XPRSbeforeObjectiveListener_DllToUser(XPRSprob _prob)
	{
		super(_prob);
	}

	@Override
	public abstract void beforeobjective(long _objPtr, Object _data);
}
