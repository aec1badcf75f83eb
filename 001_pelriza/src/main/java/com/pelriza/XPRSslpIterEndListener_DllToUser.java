package com.pelriza;

/**
 * This class implements the basic mapping between the DllSlpIterEndHandler
 * and the function callback that the user can implement.
 */
public abstract class XPRSslpIterEndListener_DllToUser extends XPRSdll.DllSlpIterEndHandler {

	public XPRSslpIterEndListener_DllToUser(XPRSprob prob) {
		super(prob);
	}
	
	/**
	 * Left abstract so that a subclass decides how the raw problem handle reaches user code.
	 */
	@Override
	public abstract int slpiterend(long problem, Object userHandle);
}
