/*
 * Abstract base for the native after-objective callback; subclasses implement afterobjective with
 * the raw problem pointer.
 */
package com.pelriza;

public abstract class XPRSafterObjectiveListener_DllToUser extends XPRSdll.DllAfterObjectiveHandler
{
	public XPRSafterObjectiveListener_DllToUser(XPRSprob _prob)
	{
		super(_prob);
	}

	@Override
	public abstract void afterobjective(long _objPtr, Object _data);
}
