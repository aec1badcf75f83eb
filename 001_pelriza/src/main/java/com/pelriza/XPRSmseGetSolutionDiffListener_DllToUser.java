package com.pelriza;

/**
 * Base for bridging the native mse_getsolutiondiff callback. Subclasses return the status and set
 * diff.
 */
public abstract class XPRSmseGetSolutionDiffListener_DllToUser extends XPRSdll.DllMseGetSolutionDiffHandler {

	public XPRSmseGetSolutionDiffListener_DllToUser(XPRSobject object) {
		super(object);
	}

	@Override
	public abstract int mse_getsolutiondiff(long ms_ptr, Object prob_cb, int phase, int limitsize, int nleft, double cyclesize, double[] slxsol, int[] slxtype, int nslx, int ninspect, double newobj, double[] slxsol2, int[] slxtype2, DoubleHolder diff);

}
