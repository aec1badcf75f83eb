/*
 * Adapts the native infeasible-node callback to a user XPRSinfNodeListener. The handle is mapped
 * to its XPRSprob and passed on with the argument. Any throwable is printed when callback stack
 * traces are enabled, stored through exhandler, and followed by XPRSinterrupt with
 * STOP_GENERICERROR.
 */
package com.pelriza;

/**
 * Bridge class that catches exceptions, casts problem object and invokes user
 * listener.
 * 
 * This is only used internally (package-private).
 */
final class XPRSinfNodeListener_DllToUser_XPRSprob extends
		XPRSinfNodeListener_DllToUser {
	private final XPRSinfNodeListener userListener;

	public XPRSinfNodeListener_DllToUser_XPRSprob(XPRSprob sprob,
			XPRSinfNodeListener userListener) {
		super(sprob);
		this.userListener = userListener;
	}

	@Override
	public final boolean equals(Object obj) {
		// Equality and hash follow userListener, so bridges built around equal listeners are
		// treated as the same.
		if (obj == null || !(obj instanceof XPRSinfNodeListener_DllToUser_XPRSprob)) {
			return false;
		}
		return this.userListener.equals(((XPRSinfNodeListener_DllToUser_XPRSprob) obj).userListener);
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public void infnode(long sprob, Object arg) {
		try {
			// A handle that maps to an object other than an XPRSprob makes this cast throw, which
			// the catch block below handles.
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(sprob);
			this.userListener.XPRSinfNodeEvent(prob, arg);
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) {
				e.printStackTrace();
			}
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(sprob, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
