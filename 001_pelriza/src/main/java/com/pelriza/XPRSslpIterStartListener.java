package com.pelriza;

import java.util.EventListener;

/**
 * XPRSslpIterStartListener callback interface
 * 
 */
public interface XPRSslpIterStartListener extends EventListener {

	/**
	 * Callback event invoked at the start of each SLP iteration.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @return The value handed back to the library.
	 */
	int XPRSslpIterStartEvent(XPRSprob prob, Object data);
}
