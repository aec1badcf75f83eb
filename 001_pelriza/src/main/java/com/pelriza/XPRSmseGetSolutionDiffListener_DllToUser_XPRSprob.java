/*
 * Passes the native mse_getsolutiondiff callback to a user XPRSmseGetSolutionDiffListener. The
 * listener gets the XPRSmipsolenum found for the native handle, plus both solutions' ids,
 * objectives, value arrays and index arrays, and its status is returned. The difference result
 * travels through a separate holder. When something throws, this bridge only stores the Throwable
 * and returns -1; it issues no interrupt, unlike the bridges that call XPRSinterrupt.
 */
package com.pelriza;

final class XPRSmseGetSolutionDiffListener_DllToUser_XPRSprob extends XPRSmseGetSolutionDiffListener_DllToUser {

	private final XPRSmseGetSolutionDiffListener userListener;

	public XPRSmseGetSolutionDiffListener_DllToUser_XPRSprob(XPRSobject object, XPRSmseGetSolutionDiffListener userListener) {
		super(object);
		this.userListener = userListener;
	}

	/**
	 * Wrappers compare equal exactly when their user listeners do, and they hash the same way.
	 */
	@Override
	public final boolean equals(Object other) {
		if (other != null && other instanceof XPRSmseGetSolutionDiffListener_DllToUser_XPRSprob) {
			return this.userListener.equals(((XPRSmseGetSolutionDiffListener_DllToUser_XPRSprob) other).userListener);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public int mse_getsolutiondiff(long ms_ptr, Object prob_cb, int ncols, int solutionId1, int nelems1, double objective1, double[] values1, int[] indices1, int solutionId2, int nelems2, double objective2, double[] values2, int[] indices2, DoubleHolder difference) {
		try {
			XPRSmipsolenum mse = (XPRSmipsolenum) XPRSobject.findObject(ms_ptr);
			// The listener works on its own holder seeded from the native value. difference is
			// written back only after the listener returns normally, so a throwing listener leaves
			// difference unchanged.
			DoubleHolder differenceCopy = new DoubleHolder();
			if (differenceCopy != null) {
				differenceCopy.value = difference.value;
			}
			int result = userListener.XPRSmseGetSolutionDiffEvent(mse, prob_cb, ncols, solutionId1, nelems1, objective1, values1, indices1, solutionId2, nelems2, objective2, values2, indices2, differenceCopy);
			if (differenceCopy != null) {
				difference.value = differenceCopy.value;
			}
			return result;
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
			exhandler.storeCBException(e);
			return -1;
		}
	}
}
