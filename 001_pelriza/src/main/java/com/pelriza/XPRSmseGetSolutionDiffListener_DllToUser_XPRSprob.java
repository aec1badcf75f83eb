package com.pelriza;

/**
 * Adapter that forwards the native solution-diff callback to the user's listener, with the
 * XPRSmipsolenum resolved from ms_ptr.
 */
final class XPRSmseGetSolutionDiffListener_DllToUser_XPRSprob extends XPRSmseGetSolutionDiffListener_DllToUser {

	private final XPRSmseGetSolutionDiffListener userListener;

	public XPRSmseGetSolutionDiffListener_DllToUser_XPRSprob(XPRSobject object, XPRSmseGetSolutionDiffListener userListener) {
		super(object);
		this.userListener = userListener;
	}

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
	public int mse_getsolutiondiff(long ms_ptr, Object prob_cb, int phase, int limitsize, int nleft, double cyclesize, double[] slxsol, int[] slxtype, int nslx, int ninspect, double newobj, double[] slxsol2, int[] slxtype2, DoubleHolder diff) {
		try {
			XPRSmipsolenum mse = (XPRSmipsolenum) XPRSobject.findObject(ms_ptr);
			// The listener works on its own holder seeded from the native value. diff is written
			// back only after the listener returns normally, so a throwing listener leaves diff
			// unchanged.
			DoubleHolder diffCopy = new DoubleHolder();
			if (diffCopy != null) {
				diffCopy.value = diff.value;
			}
			int result = userListener.XPRSmseGetSolutionDiffEvent(mse, prob_cb, phase, limitsize, nleft, cyclesize, slxsol, slxtype, nslx, ninspect, newobj, slxsol2, slxtype2, diffCopy);
			if (diffCopy != null) {
				diff.value = diffCopy.value;
			}
			return result;
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
			exhandler.storeCBException(e);
			return -1;
		}
	}
}
