package com.pelriza;

/**
 * This class implements the basic mapping between the DllSlpIterVarHandler
 * and the function callback that the user can implement.
 */
public abstract class XPRSslpIterVarListener_DllToUser extends XPRSdll.DllSlpIterVarHandler {

	public XPRSslpIterVarListener_DllToUser(XPRSprob prob) {
		super(prob);
	}
	
	/**
	 * Left abstract so that a subclass decides how the raw handle and error value reach user code.
	 */
	@Override
	public abstract int slpitervar(long problem, Object userHandle, int error);
}
