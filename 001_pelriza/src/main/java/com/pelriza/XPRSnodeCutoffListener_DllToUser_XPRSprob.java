/*
 * Passes the native nodecutoff callback and its node number to a user XPRSnodeCutoffListener,
 * along with the XPRSprob found for the handle. A throwing listener is reported by storing the
 * Throwable and interrupting the problem with a generic-error stop.
 */
package com.pelriza;

final class XPRSnodeCutoffListener_DllToUser_XPRSprob extends XPRSnodeCutoffListener_DllToUser {

	private final XPRSnodeCutoffListener userListener;

	public XPRSnodeCutoffListener_DllToUser_XPRSprob(XPRSprob prob, XPRSnodeCutoffListener userListener) {
		super(prob);
		this.userListener = userListener;
	}

	/**
	 * Equality and hash rest only on the wrapped listener.
	 */
	@Override
	public final boolean equals(Object other) {
		if (other != null && other instanceof XPRSnodeCutoffListener_DllToUser_XPRSprob) {
			return this.userListener.equals(((XPRSnodeCutoffListener_DllToUser_XPRSprob) other).userListener);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public void nodecutoff(long prob_ptr, Object data, int nodnum) {
		try {
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(prob_ptr);
			userListener.XPRSnodeCutoffEvent(prob, data, nodnum);
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(prob_ptr, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
