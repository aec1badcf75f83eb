package com.pelriza;

import java.util.EventListener;

/**
 * XPRSslpCascadeStartListener callback interface
 * 
 */
public interface XPRSslpCascadeStartListener extends EventListener {

	/**
	 * Callback event invoked at the start of an SLP cascade.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @return The value handed back to the library.
	 */
	int XPRSslpCascadeStartEvent(XPRSprob prob, Object data);
}
