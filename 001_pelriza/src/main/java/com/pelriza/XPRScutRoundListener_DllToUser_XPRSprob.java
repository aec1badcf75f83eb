/*
 * Adapts the native cut-round callback to a user XPRScutRoundListener, passing the problem found
 * for the handle, the argument, the round count and the native ret holder. Throwables are printed
 * when callback stack traces are enabled, stored through exhandler, and followed by XPRSinterrupt
 * with STOP_GENERICERROR.
 */
package com.pelriza;

/**
 * Bridge class that catches exceptions, casts problem object and invokes user
 * listener.
 * 
 * This is only used internally (package-private).
 */
final class XPRScutRoundListener_DllToUser_XPRSprob extends
		XPRScutRoundListener_DllToUser {
	private final XPRScutRoundListener userListener;

	public XPRScutRoundListener_DllToUser_XPRSprob(XPRSprob sprob,
			XPRScutRoundListener userListener) {
		super(sprob);
		this.userListener = userListener;
	}

	@Override
	public final boolean equals(Object obj) {
		// Equality and hash delegate to the wrapped listener, so two bridges around the same
		// listener count as one.
		if (obj == null || !(obj instanceof XPRScutRoundListener_DllToUser_XPRSprob)) {
			return false;
		}
		return this.userListener.equals(((XPRScutRoundListener_DllToUser_XPRSprob) obj).userListener);
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public void cutround(long sprob, Object arg, int i, IntHolder ret) {
		try {
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(sprob);
			// ret is passed straight through, so whatever the listener sets it to is what the
			// native side reads, even when the listener throws afterwards.
			this.userListener.XPRScutRoundEvent(prob, arg, i, ret);
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) {
				e.printStackTrace();
			}
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(sprob, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
