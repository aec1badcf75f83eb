/*
 * Bridges the native chgbranchobject callback to a user XPRSchangeBranchObjectListener. Native
 * pointers are mapped to Java objects, and the listener may replace the target. The chosen
 * object's pointer is then written back to the native side.
 */
package com.pelriza;

final class XPRSchangeBranchObjectListener_DllToUser_XPRSprob extends XPRSchangeBranchObjectListener_DllToUser
{
	private final XPRSchangeBranchObjectListener userListener;

	public XPRSchangeBranchObjectListener_DllToUser_XPRSprob(XPRSprob _prob, XPRSchangeBranchObjectListener _listener)
	{
		super(_prob);
		userListener = _listener;
	}

	@Override
	public final boolean equals(Object _other)
	{
		// Equality and the hash follow the wrapped listener.
		if(_other != null && _other instanceof XPRSchangeBranchObjectListener_DllToUser_XPRSprob)
		{
			return userListener.equals(((XPRSchangeBranchObjectListener_DllToUser_XPRSprob)_other).userListener);
		}
		else
		{
			return false;
		}
	}

	@Override
	public final int hashCode()
	{
		return userListener.hashCode();
	}

	@Override
	public void chgbranchobject(long _objPtr, Object _data, long _sourceObjPtr, LongHolder _branchObjPtrHolder) {
		try {
			XPRSprob _prob = (XPRSprob) XPRSobject.findObject(_objPtr); 

			XPRSbranchobject _bo = (XPRSbranchobject) XPRSobject.findObject(_sourceObjPtr);

			// The holder starts with the object already named by the native pointer holder, so a
			// listener that leaves it unchanged keeps that choice.
			XPRSbranchobjectHolder _target = new XPRSbranchobjectHolder();
			_target.value = (XPRSbranchobject) XPRSobject.findObject(_branchObjPtrHolder.value); 

			userListener.XPRSchangeBranchObjectEvent(_prob, _data, _bo, _target);

			// A null target is written back as pointer 0.
			_branchObjPtrHolder.value = (_target == null || _target.value == null) ? 0 : _target.value.objPtr;

			if(_target != null && _target.value != null)
			{
				// Once the object is handed to the native side it stops being a user object, so
				// its close() skips XPRS_bo_destroy.
				_target.value.isUserObject = false;
			}
		} catch(Throwable _e) {
			// A failure is stored through exhandler and the run is interrupted.
			if(XPRS.debugGetEnableCallbackStackTrace()) {
				_e.printStackTrace();
			}
			exhandler.storeCBException(_e);
			XPRSdll.XPRSinterrupt(_objPtr, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
