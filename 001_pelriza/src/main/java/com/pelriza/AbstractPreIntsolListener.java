package com.pelriza;

/**
 * <p>Abstract implementation of {@link XPRSpreIntsolListener} that only requires the
 * {@link #preIntsolEvent} method to be implemented.</p>
 */
public abstract class AbstractPreIntsolListener implements XPRSpreIntsolListener {
	/**
	 * Final so subclasses only supply preIntsolEvent. The native data argument is not passed on.
	 */
	@Override
	public final void XPRSpreIntsolEvent(final XPRSprob prob, Object data, final int soltype, IntHolder reject, DoubleHolder cutoff) {
		Double result = preIntsolEvent(prob, soltype, cutoff.value);

		// A null result rejects the solution by setting reject to 1. Any other result is written
		// to cutoff, so returning currentValue leaves the objective unchanged.
		if (result == null) {
			reject.value = 1;
		}
		else {
			cutoff.value = result.doubleValue();
		}
	}

	/**
	 * Called when a new integer solution has been found. Callers can decide to accept, reject
	 * or adjust the objective value of the solution by returning either null (to reject the
	 * solution), the currently passed value (to accept the solution) or a custom objective
	 * value, to accept but adjust the objective function to be the one specified.
	 *
	 * @param prob The problem associated with the event
	 * @param soltype The origin of the solution
	 * @param currentValue The value that would be set as a result of this solution
	 * @return null to reject the solution outright, 'currentValue' to accept as-is, any other
	 *				 value to adjust the objective function
	 */
	public abstract Double preIntsolEvent(final XPRSprob prob, final int soltype, final double currentValue);
}
