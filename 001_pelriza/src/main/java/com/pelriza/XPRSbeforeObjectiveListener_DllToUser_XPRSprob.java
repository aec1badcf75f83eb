/*
 * Forwards the native before-objective callback to a user XPRSbeforeObjectiveListener, after
 * mapping the native pointer back to its registered XPRSprob.
 */
package com.pelriza;

final class XPRSbeforeObjectiveListener_DllToUser_XPRSprob extends XPRSbeforeObjectiveListener_DllToUser
{
	private final XPRSbeforeObjectiveListener userListener;

	public XPRSbeforeObjectiveListener_DllToUser_XPRSprob(XPRSprob _prob, XPRSbeforeObjectiveListener _beforeobjectiveListener)
	{
		super(_prob);
		userListener = _beforeobjectiveListener;
	}

	@Override
	public final boolean equals(Object _other)
	{
		// Equality and the hash follow the wrapped listener, so two wrappers around one listener
		// match each other.
		if(_other != null && _other instanceof XPRSbeforeObjectiveListener_DllToUser_XPRSprob)
		{
			return userListener.equals(((XPRSbeforeObjectiveListener_DllToUser_XPRSprob)_other).userListener);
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
	public void beforeobjective(long _objPtr, Object _data) {
		try {
			XPRSprob _prob = (XPRSprob) XPRSobject.findObject(_objPtr);

			userListener.XPRSbeforeObjectiveEvent(_prob, _data);
		} catch(Throwable _e) {
			// Any Throwable, including a failed cast, is stored through exhandler and the run is
			// interrupted, so it never reaches the native caller; the trace prints only when
			// enabled.
			if(XPRS.debugGetEnableCallbackStackTrace()) {
				_e.printStackTrace();
			}
			exhandler.storeCBException(_e);
			XPRSdll.XPRSinterrupt(_objPtr, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
