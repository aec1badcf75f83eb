package com.pelriza;

import java.util.EventListener;

/**
 * XPRSslpCascadeEndListener callback interface
 * 
 */
public interface XPRSslpCascadeEndListener extends EventListener {

	/**
	 * Callback event invoked at the end of an SLP cascade.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @return The value handed back to the library.
	 */
	int XPRSslpCascadeEndEvent(XPRSprob prob, Object data);
}
