/*
 * Passes the native mswinner callback to a user XPRSmsWinnerListener, turning the native handle
 * back into its XPRSprob and the solution name bytes into a String. If the listener throws, the
 * Throwable is stored, the run is interrupted with a generic-error stop, and 0 is returned.
 */
package com.pelriza;

final class XPRSmsWinnerListener_DllToUser_XPRSprob extends XPRSmsWinnerListener_DllToUser {

	private final XPRSmsWinnerListener userListener;

	public XPRSmsWinnerListener_DllToUser_XPRSprob(XPRSprob prob, XPRSmsWinnerListener userListener) {
		super(prob);
		this.userListener = userListener;
	}

	/**
	 * Wrappers are equal whenever their wrapped listeners are equal, whatever the wrapper
	 * instance.
	 */
	@Override
	public final boolean equals(Object other) {
		if (other != null && other instanceof XPRSmsWinnerListener_DllToUser_XPRSprob) {
			return this.userListener.equals(((XPRSmsWinnerListener_DllToUser_XPRSprob) other).userListener);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public int mswinner(long ms_ptr, Object prob_cb, Object data_cb_parent, byte[] solname) {
		try {
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(ms_ptr);
			String name = XPRSutils.fromByteArray(solname);
			return userListener.XPRSmsWinnerEvent(prob, prob_cb, data_cb_parent, name);
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(ms_ptr, XPRSconstants.STOP_GENERICERROR);
			return 0;
		}
	}
}
