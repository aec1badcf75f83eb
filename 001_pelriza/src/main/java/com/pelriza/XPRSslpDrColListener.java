package com.pelriza;

import java.util.EventListener;

/**
 * XPRSslpDrColListener callback interface
 * 
 */
public interface XPRSslpDrColListener extends EventListener {

	/**
	 * Callback event invoked for each determining column of an SLP iteration.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param col The column.
	 * @param detcol The determining column.
	 * @param detval The value of the determining column.
	 * @param value Holder of the value; the listener may change it.
	 * @param lb The lower bound.
	 * @param ub The upper bound.
	 * @return The value handed back to the library.
	 */
	int XPRSslpDrColEvent(XPRSprob prob, Object data, int col, int detcol, double detval, DoubleHolder value, double lb, double ub);
}
