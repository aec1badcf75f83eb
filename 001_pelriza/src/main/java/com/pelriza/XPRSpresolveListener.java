package com.pelriza;

import java.util.EventListener;

/**
 * XPRSpresolveListener callback interface
 * 
 */
public interface XPRSpresolveListener extends EventListener {

	/**
	 * Callback event invoked after presolve.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 */
	void XPRSpresolveEvent(XPRSprob prob, Object data);
}
