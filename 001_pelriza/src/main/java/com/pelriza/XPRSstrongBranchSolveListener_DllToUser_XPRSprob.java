package com.pelriza;

/**
 * This class implements the basic mapping between the DllStrongBranchSolveHandler
 * and the function callback that the user can implement.
 */
final class XPRSstrongBranchSolveListener_DllToUser_XPRSprob extends XPRSstrongBranchSolveListener_DllToUser {
	
	private final XPRSstrongBranchSolveListener userListener;

	public XPRSstrongBranchSolveListener_DllToUser_XPRSprob(XPRSprob prob, XPRSstrongBranchSolveListener userListener) {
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
		if (o == null || !(o instanceof XPRSstrongBranchSolveListener_DllToUser_XPRSprob)) return false;
		return userListener.equals(((XPRSstrongBranchSolveListener_DllToUser_XPRSprob)o).userListener);
	}
	
	@Override
	public final int hashCode() {
		return userListener.hashCode();
	}
	
	@Override
	public int strongbranchsolve(long problem, Object userHandle, int tree) {
			try { 
				
				// Maps the raw native handle back to the Java problem object. The tree value is
				// passed on unchanged.
				XPRSprob prob = (XPRSprob) XPRSobject.findObject(problem);
				return userListener.XPRSstrongBranchSolveEvent(prob, userHandle, tree);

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
