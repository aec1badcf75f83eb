/*
 * Forwards the native bariteration callback to a user XPRSbarIterationListener, after mapping the
 * native pointer back to its registered XPRSprob.
 */
package com.pelriza;

final class XPRSbarIterationListener_DllToUser_XPRSprob extends XPRSbarIterationListener_DllToUser
{
	private final XPRSbarIterationListener userListener;

	public XPRSbarIterationListener_DllToUser_XPRSprob(XPRSprob _prob, XPRSbarIterationListener _bariterationListener)
	{
		super(_prob);
		userListener = _bariterationListener;
	}

	@Override
	public final boolean equals(Object _other)
	{
		// Equality and the hash follow the wrapped listener, so two wrappers around one listener
		// match.
		if(_other != null && _other instanceof XPRSbarIterationListener_DllToUser_XPRSprob)
		{
			return userListener.equals(((XPRSbarIterationListener_DllToUser_XPRSprob)_other).userListener);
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
	public void bariteration(long _objPtr, Object _data, IntHolder _cancelHolder) {
		try {
			XPRSprob _prob = (XPRSprob) XPRSobject.findObject(_objPtr);

			// The cancel holder is passed straight through, so anything the listener writes into
			// it reaches the native caller.
			userListener.XPRSbarIterationEvent(_prob, _data, _cancelHolder);
		} catch(Throwable _e) {
			// Any Throwable is stored through exhandler and the run is interrupted, so it does not
			// propagate to the native caller.
			if(XPRS.debugGetEnableCallbackStackTrace()) {
				_e.printStackTrace();
			}
			exhandler.storeCBException(_e);
			XPRSdll.XPRSinterrupt(_objPtr, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
