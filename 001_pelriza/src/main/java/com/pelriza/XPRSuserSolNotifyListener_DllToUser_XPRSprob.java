/*
 * Adapts the native user-solution-notify callback to a user listener. It maps the native handle
 * back to its Java problem object and decodes the solution name bytes to a String before calling
 * the listener.
 */
package com.pelriza;

/**
 * This class implements the basic mapping between the DllUserSolNotifyHandler
 * and the function callback that the user can implement.
 */
final class XPRSuserSolNotifyListener_DllToUser_XPRSprob extends XPRSuserSolNotifyListener_DllToUser {
	
	private final XPRSuserSolNotifyListener userListener;

	public XPRSuserSolNotifyListener_DllToUser_XPRSprob(XPRSprob prob, XPRSuserSolNotifyListener userListener) {
		super(prob);
		this.userListener = userListener;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (o == null || !(o instanceof XPRSuserSolNotifyListener_DllToUser_XPRSprob)) return false;
		return userListener.equals(((XPRSuserSolNotifyListener_DllToUser_XPRSprob)o).userListener);
	}
	
	@Override
	public final int hashCode() {
		return userListener.hashCode();
	}
	
	@Override
	public void usersolnotify(long problem, Object userHandle, byte[] solName, int status) {
			try { 
				
				XPRSprob prob = (XPRSprob) XPRSobject.findObject(problem);
				// Decoding stops at the first 0 byte, or uses the whole array if there is none; a
				// null array gives null.
				String solNameStr = XPRSutils.fromByteArray(solName);
				userListener.XPRSuserSolNotifyEvent(prob, userHandle, solNameStr, status);

			} catch (Throwable e) {
				if (XPRS.debugGetEnableCallbackStackTrace()) {
					e.printStackTrace();
				}
				// This callback returns nothing to native code, so a listener failure shows only
				// as the stored exception and the interrupt.
				exhandler.storeCBException(e);
				// interrupt the solve after the failed callback
				XPRSdll.XPRSinterrupt(problem, XPRSconstants.STOP_GENERICERROR);
			}
	}
}
