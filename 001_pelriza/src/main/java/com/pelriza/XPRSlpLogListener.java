package com.pelriza;

import java.util.EventListener;

/**
 * XPRSlpLogListener callback interface
 * 
 */
public interface XPRSlpLogListener extends EventListener {

	/**
	 * Callback event invoked at each LP log line.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @return The value handed back to the library.
	 */
	int XPRSlpLogEvent(XPRSprob prob, Object data);
}
