/*
 * Adapts the native LP-log callback to a user XPRSlpLogListener. lplog maps the handle to its
 * XPRSprob and returns the listener's int. A throwable is printed when callback stack traces are
 * enabled, stored through exhandler, and followed by XPRSinterrupt with STOP_GENERICERROR.
 */
package com.pelriza;

/**
 * Bridge class that catches exceptions, casts problem object and invokes user
 * listener.
 * 
 * This is only used internally (package-private).
 */
final class XPRSlpLogListener_DllToUser_XPRSprob extends
		XPRSlpLogListener_DllToUser {
	private final XPRSlpLogListener userListener;

	public XPRSlpLogListener_DllToUser_XPRSprob(XPRSprob sprob,
			XPRSlpLogListener userListener) {
		super(sprob);
		this.userListener = userListener;
	}

	@Override
	public final boolean equals(Object obj) {
		// Equality and hash follow the wrapped listener, so two bridges around the same listener
		// count as one.
		if (obj == null || !(obj instanceof XPRSlpLogListener_DllToUser_XPRSprob)) {
			return false;
		}
		return this.userListener.equals(((XPRSlpLogListener_DllToUser_XPRSprob) obj).userListener);
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public int lplog(long sprob, Object arg) {
		try {
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(sprob);
			return this.userListener.XPRSlpLogEvent(prob, arg);
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) {
				e.printStackTrace();
			}
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(sprob, XPRSconstants.STOP_GENERICERROR);
		}

		// This is reached only after a caught throwable. Here the native side receives 1, whereas
		// the cut-log bridge returns 0 in the same case.
		return 1;
	}

}
