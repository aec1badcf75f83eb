package com.pelriza;

import java.util.EventListener;

/**
 * XPRSintSolListener callback interface
 * 
 */
public interface XPRSintSolListener extends EventListener {

	/**
	 * Callback event invoked when an integer solution is found.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 */
	void XPRSintSolEvent(XPRSprob prob, Object data);
}
