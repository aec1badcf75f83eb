package com.pelriza;

/**
 * This class implements the basic mapping between the DllSlpIterStartHandler
 * and the function callback that the user can implement.
 */
final class XPRSslpIterStartListener_DllToUser_XPRSprob extends XPRSslpIterStartListener_DllToUser {
	
	private final XPRSslpIterStartListener userListener;

	public XPRSslpIterStartListener_DllToUser_XPRSprob(XPRSprob prob, XPRSslpIterStartListener userListener) {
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
		if (o == null || !(o instanceof XPRSslpIterStartListener_DllToUser_XPRSprob)) return false;
		return userListener.equals(((XPRSslpIterStartListener_DllToUser_XPRSprob)o).userListener);
	}
	
	@Override
	public final int hashCode() {
		return userListener.hashCode();
	}
	
	@Override
	public int slpiterstart(long problem, Object userHandle) {
			try { 
				
				// Maps the raw native handle back to the Java problem object that the listener
				// receives.
				XPRSprob prob = (XPRSprob) XPRSobject.findObject(problem);
				return userListener.XPRSslpIterStartEvent(prob, userHandle);

			} catch (Throwable e) {
				if (XPRS.debugGetEnableCallbackStackTrace()) {
					e.printStackTrace();
				}
				// No Throwable leaves this callback. The error is stored, the solve is interrupted
				// and a fixed 1 is returned in place of the listener's result.
				exhandler.storeCBException(e);
				// interrupt the solve after the failed callback
				XPRSdll.XPRSinterrupt(problem, XPRSconstants.STOP_GENERICERROR);
				return 1;
			}
	}
}
