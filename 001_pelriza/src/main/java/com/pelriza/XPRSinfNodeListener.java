package com.pelriza;

import java.util.EventListener;

/**
 * XPRSinfNodeListener callback interface
 * 
 */
public interface XPRSinfNodeListener extends EventListener {

	/**
	 * Callback event invoked when a node is found infeasible.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 */
	void XPRSinfNodeEvent(XPRSprob prob, Object data);
}
