package com.pelriza;

/**
 * This class implements the basic mapping between the DllSlpIntSolHandler
 * and the function callback that the user can implement.
 */
final class XPRSslpIntSolListener_DllToUser_XPRSprob extends XPRSslpIntSolListener_DllToUser {
	
	private final XPRSslpIntSolListener userListener;

	public XPRSslpIntSolListener_DllToUser_XPRSprob(XPRSprob prob, XPRSslpIntSolListener userListener) {
		super(prob);
		this.userListener = userListener;
	}
	
	/**
	 * Equality and hash follow the wrapped user listener only. Two wrappers around the same
	 * listener are therefore interchangeable in equals- or hash-based lookups. userListener must
	 * be non-null.
	 */
	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof XPRSslpIntSolListener_DllToUser_XPRSprob)) return false;
		return userListener.equals(((XPRSslpIntSolListener_DllToUser_XPRSprob)o).userListener);
	}
	
	@Override
	public final int hashCode() {
		return userListener.hashCode();
	}
	
	@Override
	public int slpintsol(long problem, Object userHandle) {
			try { 
				
				// Maps the raw native handle back to the Java problem object that the listener
				// receives.
				XPRSprob prob = (XPRSprob) XPRSobject.findObject(problem);
				return userListener.XPRSslpIntSolEvent(prob, userHandle);

			} catch (Throwable e) {
				if (XPRS.debugGetEnableCallbackStackTrace()) {
					e.printStackTrace();
				}
				// No Throwable leaves this callback. The error is stored, the solve is interrupted
				// and a fixed 0 is returned in place of the listener's result.
				exhandler.storeCBException(e);
				// interrupt the solve after the failed callback
				XPRSdll.XPRSinterrupt(problem, XPRSconstants.STOP_GENERICERROR);
				return 0;
			}
	}
}
