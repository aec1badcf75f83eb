package com.pelriza;

import java.util.EventListener;

/**
 * XPRSmsgHandlerListener callback interface: messages of the library and of its objects
 * (problems, solution pools, solution enumerators, name lists, branch objects).
 * 
 */
public interface XPRSmsgHandlerListener extends EventListener {

	/**
	 * Callback event invoked for each message.
	 * 
	 * @param object The object the message comes from.
	 * @param data The object given when the listener was added.
	 * @param thread The thread the message comes from.
	 * @param msg The message.
	 * @param msgType The type of the message.
	 * @param msgCode The code of the message.
	 * @return The value handed back to the library.
	 */
	int XPRSmsgHandlerEvent(XPRSobject object, Object data, long thread, String msg, int msgType, int msgCode);
}
