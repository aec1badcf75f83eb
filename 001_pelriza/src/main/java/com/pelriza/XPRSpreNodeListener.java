package com.pelriza;

import java.util.EventListener;

/**
 * XPRSpreNodeListener callback interface
 * 
 */
public interface XPRSpreNodeListener extends EventListener {

	/**
	 * Callback event invoked before a node is solved.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param nodinfeas Holder the listener may set to mark the node infeasible.
	 */
	void XPRSpreNodeEvent(XPRSprob prob, Object data, IntHolder nodinfeas);
}
