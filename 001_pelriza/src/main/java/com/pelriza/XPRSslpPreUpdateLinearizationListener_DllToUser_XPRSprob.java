/*
 * Adapts the native pre-update-linearization callback to a user listener. Each call maps the
 * native handle back to its Java problem object, passes the handle and the action holder to the
 * listener, and returns the listener's result. If the listener throws anything, the throwable is
 * stored with the exception handler, the solve is interrupted with a generic error stop code, and
 * 1 is returned instead.
 */
package com.pelriza;

/**
 * This class implements the basic mapping between the DllSlpPreUpdateLinearizationHandler
 * and the function callback that the user can implement.
 */
final class XPRSslpPreUpdateLinearizationListener_DllToUser_XPRSprob extends XPRSslpPreUpdateLinearizationListener_DllToUser {
	
	private final XPRSslpPreUpdateLinearizationListener userListener;

	public XPRSslpPreUpdateLinearizationListener_DllToUser_XPRSprob(XPRSprob prob, XPRSslpPreUpdateLinearizationListener userListener) {
		super(prob);
		this.userListener = userListener;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof XPRSslpPreUpdateLinearizationListener_DllToUser_XPRSprob)) return false;
		// Equality and hash code follow the wrapped listener, so two adapters around the same
		// listener compare equal.
		return userListener.equals(((XPRSslpPreUpdateLinearizationListener_DllToUser_XPRSprob)o).userListener);
	}
	
	@Override
	public final int hashCode() {
		return userListener.hashCode();
	}
	
	@Override
	public int slppreupdatelinearization(long problem, Object userHandle, IntHolder action) {
			try { 
				
				XPRSprob prob = (XPRSprob) XPRSobject.findObject(problem);
				return userListener.XPRSslpPreUpdateLinearizationEvent(prob, userHandle, action);

			} catch (Throwable e) {
				if (XPRS.debugGetEnableCallbackStackTrace()) {
					e.printStackTrace();
				}
				exhandler.storeCBException(e);
				// interrupt the solve after the failed callback
				XPRSdll.XPRSinterrupt(problem, XPRSconstants.STOP_GENERICERROR);
				return 1;
			}
	}
}
