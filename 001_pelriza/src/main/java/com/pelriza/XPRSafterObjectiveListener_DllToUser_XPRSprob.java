/*
 * Forwards the native after-objective callback to a user XPRSafterObjectiveListener, after mapping
 * the native pointer back to its registered XPRSprob.
 */
package com.pelriza;

final class XPRSafterObjectiveListener_DllToUser_XPRSprob extends XPRSafterObjectiveListener_DllToUser
{
	private final XPRSafterObjectiveListener userListener;

	public XPRSafterObjectiveListener_DllToUser_XPRSprob(XPRSprob _prob, XPRSafterObjectiveListener _afterobjectiveListener)
	{
		super(_prob);
		userListener = _afterobjectiveListener;
	}

	@Override
	public final boolean equals(Object _other)
	{
		// Equality and the hash follow the wrapped listener, so two wrappers around one listener
		// match each other.
		if(_other != null && _other instanceof XPRSafterObjectiveListener_DllToUser_XPRSprob)
		{
			return userListener.equals(((XPRSafterObjectiveListener_DllToUser_XPRSprob)_other).userListener);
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
	public void afterobjective(long _objPtr, Object _data) {
		try {
			XPRSprob _prob = (XPRSprob) XPRSobject.findObject(_objPtr);

			userListener.XPRSafterObjectiveEvent(_prob, _data);
		} catch(Throwable _e) {
			// Any Throwable, including a failed cast, is stored through exhandler and the run is
			// interrupted, so it never reaches the native caller; the stack trace prints only when
			// callback traces are enabled.
			if(XPRS.debugGetEnableCallbackStackTrace()) {
				_e.printStackTrace();
			}
			exhandler.storeCBException(_e);
			XPRSdll.XPRSinterrupt(_objPtr, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
