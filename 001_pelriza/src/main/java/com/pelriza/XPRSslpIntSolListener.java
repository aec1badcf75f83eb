package com.pelriza;

import java.util.EventListener;

/**
 * XPRSslpIntSolListener callback interface
 * 
 */
public interface XPRSslpIntSolListener extends EventListener {

	/**
	 * Callback event invoked when an SLP integer solution is found.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @return The value handed back to the library.
	 */
	int XPRSslpIntSolEvent(XPRSprob prob, Object data);
}
