package com.pelriza;

import java.util.EventListener;

/**
 * XPRSslpIterEndListener callback interface
 * 
 */
public interface XPRSslpIterEndListener extends EventListener {

	/**
	 * Callback event invoked at the end of each SLP iteration.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @return The value handed back to the library.
	 */
	int XPRSslpIterEndEvent(XPRSprob prob, Object data);
}
