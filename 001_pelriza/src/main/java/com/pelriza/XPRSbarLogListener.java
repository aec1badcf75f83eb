package com.pelriza;

import java.util.EventListener;

/**
 * XPRSbarLogListener callback interface
 * 
 */
public interface XPRSbarLogListener extends EventListener {

	/**
	 * Callback event invoked at each barrier log line.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @return The value handed back to the library.
	 */
	int XPRSbarLogEvent(XPRSprob prob, Object data);
}
