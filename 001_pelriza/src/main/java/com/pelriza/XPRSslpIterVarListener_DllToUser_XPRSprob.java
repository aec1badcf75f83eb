package com.pelriza;

/**
 * This class implements the basic mapping between the DllSlpIterVarHandler
 * and the function callback that the user can implement.
 */
final class XPRSslpIterVarListener_DllToUser_XPRSprob extends XPRSslpIterVarListener_DllToUser {
	
	private final XPRSslpIterVarListener userListener;

	public XPRSslpIterVarListener_DllToUser_XPRSprob(XPRSprob prob, XPRSslpIterVarListener userListener) {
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
		if (o == null || !(o instanceof XPRSslpIterVarListener_DllToUser_XPRSprob)) return false;
		return userListener.equals(((XPRSslpIterVarListener_DllToUser_XPRSprob)o).userListener);
	}
	
	@Override
	public final int hashCode() {
		return userListener.hashCode();
	}
	
	@Override
	public int slpitervar(long problem, Object userHandle, int error) {
			try { 
				
				// Maps the raw native handle back to the Java problem object. The error value is
				// passed on unchanged.
				XPRSprob prob = (XPRSprob) XPRSobject.findObject(problem);
				return userListener.XPRSslpIterVarEvent(prob, userHandle, error);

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
