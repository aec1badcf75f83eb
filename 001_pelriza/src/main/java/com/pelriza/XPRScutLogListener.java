package com.pelriza;

import java.util.EventListener;

/**
 * XPRScutLogListener callback interface
 * 
 */
public interface XPRScutLogListener extends EventListener {

	/**
	 * Callback event invoked at each cut log line.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @return The value handed back to the library.
	 */
	int XPRScutLogEvent(XPRSprob prob, Object data);
}
