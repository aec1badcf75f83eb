package com.pelriza;

import java.util.EventListener;

/**
 * XPRSmessageListener callback interface
 * 
 */
public interface XPRSmessageListener extends EventListener {

	/**
	 * Callback event invoked for each message line of a problem.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param msg The message.
	 * @param len The length of the message, or 0 for flush events.
	 * @param msgType The type of the message: 1 information, 3 warning, 4 error; a negative type
	 *            asks for output to be flushed.
	 */
	void XPRSmessageEvent(XPRSprob prob, Object data, String msg, int len, int msgType);
}
