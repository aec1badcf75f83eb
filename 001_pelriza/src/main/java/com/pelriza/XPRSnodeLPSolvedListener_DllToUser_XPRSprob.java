/*
 * Passes the native nodelpsolved callback to a user XPRSnodeLPSolvedListener, with the XPRSprob
 * matching the handle. Any Throwable is stored and the problem is interrupted with a generic-error
 * stop, since this void callback has no status to return.
 */
package com.pelriza;

final class XPRSnodeLPSolvedListener_DllToUser_XPRSprob extends XPRSnodeLPSolvedListener_DllToUser {

	private final XPRSnodeLPSolvedListener userListener;

	public XPRSnodeLPSolvedListener_DllToUser_XPRSprob(XPRSprob prob, XPRSnodeLPSolvedListener userListener) {
		super(prob);
		this.userListener = userListener;
	}

	/**
	 * Two wrappers count as equal when their listeners do.
	 */
	@Override
	public final boolean equals(Object other) {
		if (other != null && other instanceof XPRSnodeLPSolvedListener_DllToUser_XPRSprob) {
			return this.userListener.equals(((XPRSnodeLPSolvedListener_DllToUser_XPRSprob) other).userListener);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public void nodelpsolved(long prob_ptr, Object data) {
		try {
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(prob_ptr);
			userListener.XPRSnodeLPSolvedEvent(prob, data);
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(prob_ptr, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
