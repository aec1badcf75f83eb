package com.pelriza;

/**
 * This class implements the basic mapping between the DllSlpIntSolHandler
 * and the function callback that the user can implement.
 */
public abstract class XPRSslpIntSolListener_DllToUser extends XPRSdll.DllSlpIntSolHandler {

	public XPRSslpIntSolListener_DllToUser(XPRSprob prob) {
		super(prob);
	}
	
	/**
	 * Left abstract so that a subclass decides how the raw problem handle reaches user code.
	 */
	@Override
	public abstract int slpintsol(long problem, Object userHandle);
}
