package com.pelriza;

import java.util.EventListener;

/**
 * XPRSmseGetSolutionDiffListener callback interface: computes the difference of two solutions
 * for the MIP solution enumerator ({@link XPRSmipsolenum}).
 * 
 */
public interface XPRSmseGetSolutionDiffListener extends EventListener {

	/**
	 * Callback event invoked to compare two solutions. Each solution comes as its id, its number
	 * of elements, its objective value, and its values with their column indices.
	 * 
	 * @param mse The solution enumerator.
	 * @param data The object given when the listener was added.
	 * @param ncols The number of columns.
	 * @param solutionId1 The id of the first solution.
	 * @param nelems1 The number of elements of the first solution.
	 * @param objective1 The objective value of the first solution.
	 * @param values1 The values of the first solution.
	 * @param indices1 The column indices of the first solution's values.
	 * @param solutionId2 The id of the second solution.
	 * @param nelems2 The number of elements of the second solution.
	 * @param objective2 The objective value of the second solution.
	 * @param values2 The values of the second solution.
	 * @param indices2 The column indices of the second solution's values.
	 * @param difference Holder the listener sets to the difference.
	 * @return The value handed back to the library.
	 */
	int XPRSmseGetSolutionDiffEvent(XPRSmipsolenum mse, Object data, int ncols, int solutionId1, int nelems1,
			double objective1, double[] values1, int[] indices1, int solutionId2, int nelems2, double objective2,
			double[] values2, int[] indices2, DoubleHolder difference);
}
