/*
 * Adapts the native thread-destroy callback to a user XPRSdestroyMTListener. The handle is mapped
 * back to its XPRSprob and the listener is invoked with the argument. A throwable is printed when
 * callback stack traces are enabled, stored through exhandler, and answered with XPRSinterrupt on
 * the handle.
 */
package com.pelriza;

/**
 * Bridge class that catches exceptions, casts problem object and invokes user
 * listener.
 * 
 * This is only used internally (package-private).
 */
final class XPRSdestroyMTListener_DllToUser_XPRSprob extends
		XPRSdestroyMTListener_DllToUser {
	private final XPRSdestroyMTListener userListener;

	public XPRSdestroyMTListener_DllToUser_XPRSprob(XPRSprob sprob,
			XPRSdestroyMTListener userListener) {
		super(sprob);
		this.userListener = userListener;
	}

	@Override
	public final boolean equals(Object obj) {
		// Bridges around equal listeners compare equal and share a hash, because both delegate to
		// userListener.
		if (obj == null || !(obj instanceof XPRSdestroyMTListener_DllToUser_XPRSprob)) {
			return false;
		}
		return this.userListener.equals(((XPRSdestroyMTListener_DllToUser_XPRSprob) obj).userListener);
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public void destroymt(long sprob, Object arg) {
		try {
			// If the handle maps to an object that is not an XPRSprob, the cast throws and the
			// catch block below handles it.
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(sprob);
			this.userListener.XPRSdestroyMTEvent(prob, arg);
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) {
				e.printStackTrace();
			}
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(sprob, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
