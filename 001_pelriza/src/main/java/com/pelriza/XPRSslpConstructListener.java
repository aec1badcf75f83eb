package com.pelriza;

import java.util.EventListener;

/**
 * XPRSslpConstructListener callback interface
 * 
 */
public interface XPRSslpConstructListener extends EventListener {

	/**
	 * Callback event invoked when the SLP linearization is constructed.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @return The value handed back to the library.
	 */
	int XPRSslpConstructEvent(XPRSprob prob, Object data);
}
