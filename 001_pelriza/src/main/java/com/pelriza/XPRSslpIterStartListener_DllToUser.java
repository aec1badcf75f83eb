package com.pelriza;

/**
 * This class implements the basic mapping between the DllSlpIterStartHandler
 * and the function callback that the user can implement.
 */
public abstract class XPRSslpIterStartListener_DllToUser extends XPRSdll.DllSlpIterStartHandler {

	public XPRSslpIterStartListener_DllToUser(XPRSprob prob) {
		super(prob);
	}
	
	/**
	 * Left abstract so that a subclass decides how the raw problem handle reaches user code.
	 */
	@Override
	public abstract int slpiterstart(long problem, Object userHandle);
}
