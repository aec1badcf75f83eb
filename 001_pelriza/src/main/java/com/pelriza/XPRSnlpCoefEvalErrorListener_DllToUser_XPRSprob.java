/*
 * Passes the native nlpcoefevalerror callback to a user XPRSnlpCoefEvalErrorListener, with the
 * matching XPRSprob and the row and column indices, and returns the listener's value. On any
 * Throwable the error is stored, the problem is interrupted with a generic-error stop, and 0 is
 * returned.
 */
package com.pelriza;

final class XPRSnlpCoefEvalErrorListener_DllToUser_XPRSprob extends XPRSnlpCoefEvalErrorListener_DllToUser {

	private final XPRSnlpCoefEvalErrorListener userListener;

	public XPRSnlpCoefEvalErrorListener_DllToUser_XPRSprob(XPRSprob prob, XPRSnlpCoefEvalErrorListener userListener) {
		super(prob);
		this.userListener = userListener;
	}

	/**
	 * Two wrappers are equal when they wrap equal listeners.
	 */
	@Override
	public final boolean equals(Object other) {
		if (other != null && other instanceof XPRSnlpCoefEvalErrorListener_DllToUser_XPRSprob) {
			return this.userListener.equals(((XPRSnlpCoefEvalErrorListener_DllToUser_XPRSprob) other).userListener);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public int nlpcoefevalerror(long prob_ptr, Object data, int irow, int icol) {
		try {
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(prob_ptr);
			return userListener.XPRSnlpCoefEvalErrorEvent(prob, data, irow, icol);
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(prob_ptr, XPRSconstants.STOP_GENERICERROR);
			return 0;
		}
	}
}
