package com.pelriza;

import java.util.EventListener;

/**
 * XPRSmipLogListener callback interface
 * 
 */
public interface XPRSmipLogListener extends EventListener {

	/**
	 * Callback event invoked at each MIP log line.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @return The value handed back to the library.
	 */
	int XPRSmipLogEvent(XPRSprob prob, Object data);
}
