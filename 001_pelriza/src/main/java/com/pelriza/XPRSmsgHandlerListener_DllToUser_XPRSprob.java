/*
 * Passes native message callbacks to a user XPRSmsgHandlerListener, resolving the handle to any
 * XPRSobject, not only a problem, and decoding the message bytes to a String. XPRSnamelist
 * registers its listeners through this class. On failure the exception is stored and 0 is
 * returned, with no interrupt.
 */
package com.pelriza;

final class XPRSmsgHandlerListener_DllToUser_XPRSprob extends XPRSmsgHandlerListener_DllToUser {

	private final XPRSmsgHandlerListener userListener;

	public XPRSmsgHandlerListener_DllToUser_XPRSprob(XPRSobject object, XPRSmsgHandlerListener userListener) {
		super(object);
		this.userListener = userListener;
	}

	/**
	 * Equality follows the wrapped listener, so the new wrapper XPRSnamelist builds when removing
	 * a listener equals the one it registered.
	 */
	@Override
	public final boolean equals(Object other) {
		if (other != null && other instanceof XPRSmsgHandlerListener_DllToUser_XPRSprob) {
			return this.userListener.equals(((XPRSmsgHandlerListener_DllToUser_XPRSprob) other).userListener);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public int msghandler(long ms_ptr, Object prob_cb, long thread, byte[] icbmsg, int msgType, int msgCode) {
		try {
			XPRSobject object = XPRSobject.findObject(ms_ptr);
			String message = XPRSutils.fromByteArray(icbmsg);
			return userListener.XPRSmsgHandlerEvent(object, prob_cb, thread, message, msgType, msgCode);
		} catch (XPRSexception e) {
			exhandler.storeCBException(e);
			return 0;
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
			exhandler.storeCBException(e);
			return 0;
		}
	}
}
