package com.pelriza;

/**
 * This class implements the basic mapping between the DllUserSolNotifyHandler
 * and the function callback that the user can implement.
 */
public abstract class XPRSuserSolNotifyListener_DllToUser extends XPRSdll.DllUserSolNotifyHandler {

	public XPRSuserSolNotifyListener_DllToUser(XPRSprob prob) {
		super(prob);
	}
	
	/**
	 * Left abstract so that a subclass decides how the raw handle and the name bytes reach user
	 * code.
	 */
	@Override
	public abstract void usersolnotify(long problem, Object userHandle, byte[] solName, int status);
}
