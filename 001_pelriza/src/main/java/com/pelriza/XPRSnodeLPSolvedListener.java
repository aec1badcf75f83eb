package com.pelriza;

import java.util.EventListener;

/**
 * XPRSnodeLPSolvedListener callback interface
 * 
 */
public interface XPRSnodeLPSolvedListener extends EventListener {

	/**
	 * Callback event invoked when the LP of a node has been solved.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 */
	void XPRSnodeLPSolvedEvent(XPRSprob prob, Object data);
}
