package com.pelriza;

/**
 * The handler that {@link XPRSmipsolenum#minim(XPRSprob, XPRSmipsolpool, IntHolder)},
 * {@code maxim} and {@code opt} use when the caller gives none: every solution found goes to the
 * pool and the enumeration goes on. How many solutions are kept is the enumerator's business
 * (its {@code counts} argument).
 */
public class XPRSdefaultMipSolEnumHandler implements XPRSmipSolEnumHandlerListener {

	public XPRSdefaultMipSolEnumHandler() { }

	/**
	 * Leaves every holder as it came in and returns 0.
	 */
	@Override
	public int XPRSmipSolEnumHandlerEvent(XPRSmipsolenum mse, XPRSprob prob, XPRSmipsolpool msp, Object data,
			IntHolder solutionId, double[] x, int ncols, double objective, DoubleHolder discardedObjective,
			BoolHolder quit, BoolHolder doNotAdd) {
		return 0;
	}
}
