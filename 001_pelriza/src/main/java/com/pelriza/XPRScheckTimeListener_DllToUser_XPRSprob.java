/*
 * Forwards the native checktime callback to a user XPRScheckTimeListener, after mapping the native
 * pointer back to its XPRSprob, and returns the listener's int.
 */
package com.pelriza;

final class XPRScheckTimeListener_DllToUser_XPRSprob extends XPRScheckTimeListener_DllToUser
{
	private final XPRScheckTimeListener userListener;

	public XPRScheckTimeListener_DllToUser_XPRSprob(XPRSprob _prob, XPRScheckTimeListener _timeListener)
	{
		super(_prob);
		userListener = _timeListener;
	}

	@Override
	public final boolean equals(Object _other)
	{
		// Equality and the hash follow the wrapped listener, so separate wrappers around one
		// listener compare equal.
		if(_other != null && _other instanceof XPRScheckTimeListener_DllToUser_XPRSprob)
		{
			return userListener.equals(((XPRScheckTimeListener_DllToUser_XPRSprob)_other).userListener);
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
	public int checktime(long _objPtr, Object _data) {
		try {
			XPRSprob _prob = (XPRSprob) XPRSobject.findObject(_objPtr);

			return userListener.XPRScheckTimeEvent(_prob, _data);
		} catch(Throwable _e) {
			// Any Throwable is stored through exhandler and the run is interrupted.
			if(XPRS.debugGetEnableCallbackStackTrace()) {
				_e.printStackTrace();
			}
			exhandler.storeCBException(_e);
			XPRSdll.XPRSinterrupt(_objPtr, XPRSconstants.STOP_GENERICERROR);
			// On failure, 1 is returned to the native caller in place of the listener's result.
			return 1;
		}
	}
}
