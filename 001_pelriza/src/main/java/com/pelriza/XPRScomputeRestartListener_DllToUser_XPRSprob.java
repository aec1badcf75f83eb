/*
 * Forwards the native computerestart callback to a user XPRScomputeRestartListener, after mapping
 * the native pointer back to its registered XPRSprob.
 */
package com.pelriza;

final class XPRScomputeRestartListener_DllToUser_XPRSprob extends XPRScomputeRestartListener_DllToUser
{
	private final XPRScomputeRestartListener userListener;

	public XPRScomputeRestartListener_DllToUser_XPRSprob(XPRSprob _prob, XPRScomputeRestartListener _computerestartListener)
	{
		super(_prob);
		userListener = _computerestartListener;
	}

	@Override
	public final boolean equals(Object _other)
	{
		// Equality and the hash follow the wrapped listener, so two wrappers around one listener
		// match each other.
		if(_other != null && _other instanceof XPRScomputeRestartListener_DllToUser_XPRSprob)
		{
			return userListener.equals(((XPRScomputeRestartListener_DllToUser_XPRSprob)_other).userListener);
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
	public void computerestart(long _objPtr, Object _data) {
		try {
			XPRSprob _prob = (XPRSprob) XPRSobject.findObject(_objPtr);

			userListener.XPRScomputeRestartEvent(_prob, _data);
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
