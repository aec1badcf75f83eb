package com.pelriza;

import java.util.EventListener;

/**
 * XPRSbarIterationListener callback interface
 * 
 */
public interface XPRSbarIterationListener extends EventListener {

	/**
	 * Callback event invoked at each barrier iteration.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param action Holder the listener may set to act on the barrier run.
	 */
	void XPRSbarIterationEvent(XPRSprob prob, Object data, IntHolder action);
}
