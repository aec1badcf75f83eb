/*
 * Abstract base for the native chgbranchobject callback, which receives a source branch-object
 * pointer and a writable result holder.
 */
package com.pelriza;

public abstract class XPRSchangeBranchObjectListener_DllToUser extends XPRSdll.DllChangeBranchObjectHandler
{
	public XPRSchangeBranchObjectListener_DllToUser(XPRSprob _prob)
	{
		super(_prob);
	}

	@Override
	public abstract void chgbranchobject(long _objPtr, Object _data, long _sourceObjPtr, LongHolder _branchObjPtrHolder);
}
