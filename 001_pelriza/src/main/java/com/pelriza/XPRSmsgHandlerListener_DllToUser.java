/*
 * Base for bridging the native msghandler callback; subclasses receive the raw message bytes,
 * thread, message type and code.
 */
package com.pelriza;

public abstract class XPRSmsgHandlerListener_DllToUser extends XPRSdll.DllMsgHandlerHandler {

	public XPRSmsgHandlerListener_DllToUser(XPRSobject object) {
		super(object);
	}

	@Override
	public abstract int msghandler(long prob_ptr, Object prob_cb, long thread, byte[] msg, int msgType, int msgCode);

}
