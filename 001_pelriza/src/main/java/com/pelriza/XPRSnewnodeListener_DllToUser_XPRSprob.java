/*
 * Passes the native newnode callback to a user XPRSnewnodeListener, together with the XPRSprob
 * found for the handle. The callback returns nothing, so a failing listener is signalled only by
 * storing its Throwable and interrupting the problem with a generic-error stop.
 */
package com.pelriza;

final class XPRSnewnodeListener_DllToUser_XPRSprob extends XPRSnewnodeListener_DllToUser {

	private final XPRSnewnodeListener userListener;

	public XPRSnewnodeListener_DllToUser_XPRSprob(XPRSprob prob, XPRSnewnodeListener userListener) {
		super(prob);
		this.userListener = userListener;
	}

	/**
	 * Wrappers are equal when their wrapped listeners are equal.
	 */
	@Override
	public final boolean equals(Object other) {
		if (other != null && other instanceof XPRSnewnodeListener_DllToUser_XPRSprob) {
			return this.userListener.equals(((XPRSnewnodeListener_DllToUser_XPRSprob) other).userListener);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public void newnode(long prob_ptr, Object data, int parentnode, int node, int branch) {
		try {
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(prob_ptr);
			userListener.XPRSnewnodeEvent(prob, data, parentnode, node, branch);
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(prob_ptr, XPRSconstants.STOP_GENERICERROR);
		}
	}
}
