/*
 * Adapts the native integer-solution callback to a user XPRSintSolListener. The handle is mapped
 * back to its XPRSprob and forwarded with the argument. A throwable is printed when callback stack
 * traces are enabled, stored through exhandler, and then answered by XPRSinterrupt on the same
 * handle.
 */
package com.pelriza;

/**
 * Bridge class that catches exceptions, casts problem object and invokes user
 * listener.
 * 
 * This is only used internally (package-private).
 */
final class XPRSintSolListener_DllToUser_XPRSprob extends
		XPRSintSolListener_DllToUser {
	private final XPRSintSolListener userListener;

	public XPRSintSolListener_DllToUser_XPRSprob(XPRSprob sprob,
			XPRSintSolListener userListener) {
		super(sprob);
		this.userListener = userListener;
	}

	@Override
	public final boolean equals(Object obj) {
		// Equality and hash delegate to the wrapped listener, so a new wrapper around the same
		// listener equals a registered one.
		if (obj == null || !(obj instanceof XPRSintSolListener_DllToUser_XPRSprob)) {
			return false;
		}
		return this.userListener.equals(((XPRSintSolListener_DllToUser_XPRSprob) obj).userListener);
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public void intsol(long sprob, Object arg) {
		try {
			// If this cast fails because the handle maps to another type, the catch block below
			// handles it.
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(sprob);
			this.userListener.XPRSintSolEvent(prob, arg);
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) {
				e.printStackTrace();
			}
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(sprob, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
