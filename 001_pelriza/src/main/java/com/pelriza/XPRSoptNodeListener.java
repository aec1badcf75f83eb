package com.pelriza;

import java.util.EventListener;

/**
 * XPRSoptNodeListener callback interface
 * 
 */
public interface XPRSoptNodeListener extends EventListener {

	/**
	 * Callback event invoked when the LP of a node has been solved to optimality.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param feas Holder the listener may set to mark the node infeasible.
	 */
	void XPRSoptNodeEvent(XPRSprob prob, Object data, IntHolder feas);
}
