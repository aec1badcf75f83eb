package com.pelriza;

/**
 * Base for bridging the native mse_getsolutiondiff callback. Subclasses return the status and set
 * difference.
 */
public abstract class XPRSmseGetSolutionDiffListener_DllToUser extends XPRSdll.DllMseGetSolutionDiffHandler {

	public XPRSmseGetSolutionDiffListener_DllToUser(XPRSobject object) {
		super(object);
	}

	@Override
	public abstract int mse_getsolutiondiff(long ms_ptr, Object prob_cb, int ncols, int solutionId1, int nelems1, double objective1, double[] values1, int[] indices1, int solutionId2, int nelems2, double objective2, double[] values2, int[] indices2, DoubleHolder difference);

}
