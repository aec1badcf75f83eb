package com.pelriza;

import java.util.EventListener;

/**
 * XPRSbeforeSolveListener callback interface
 * 
 */
public interface XPRSbeforeSolveListener extends EventListener {

	/**
	 * Callback event invoked before a solve starts.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 */
	void XPRSbeforeSolveEvent(XPRSprob prob, Object data);
}
