package com.pelriza;

import java.util.EventListener;

/**
 * XPRSmipSolEnumHandlerListener callback interface: the handler that the MIP solution enumerator
 * ({@link XPRSmipsolenum}) calls for each solution it finds.
 * 
 * @see XPRSdefaultMipSolEnumHandler
 */
public interface XPRSmipSolEnumHandlerListener extends EventListener {

	/**
	 * Callback event invoked for each solution found.
	 * 
	 * @param mse The solution enumerator.
	 * @param prob The problem being solved.
	 * @param msp The solution pool.
	 * @param data The object given to the enumerator call.
	 * @param solutionId Holder of the id of the solution.
	 * @param x The solution values.
	 * @param ncols The number of columns.
	 * @param objective The objective value of the solution.
	 * @param discardedObjective Holder of the objective value of a discarded solution.
	 * @param quit Holder the listener may set to true to stop the enumeration.
	 * @param doNotAdd Holder the listener may set to true to keep the solution out of the pool.
	 * @return The value handed back to the library.
	 */
	int XPRSmipSolEnumHandlerEvent(XPRSmipsolenum mse, XPRSprob prob, XPRSmipsolpool msp, Object data,
			IntHolder solutionId, double[] x, int ncols, double objective, DoubleHolder discardedObjective,
			BoolHolder quit, BoolHolder doNotAdd);
}
