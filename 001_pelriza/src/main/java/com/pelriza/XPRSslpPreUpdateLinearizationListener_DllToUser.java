package com.pelriza;

/**
 * This class implements the basic mapping between the DllSlpPreUpdateLinearizationHandler
 * and the function callback that the user can implement.
 */
public abstract class XPRSslpPreUpdateLinearizationListener_DllToUser extends XPRSdll.DllSlpPreUpdateLinearizationHandler {

	public XPRSslpPreUpdateLinearizationListener_DllToUser(XPRSprob prob) {
		super(prob);
	}
	
	/**
	 * Left abstract so that a subclass decides how the raw handle and the action holder reach user
	 * code.
	 */
	@Override
	public abstract int slppreupdatelinearization(long problem, Object userHandle, IntHolder action);
}
