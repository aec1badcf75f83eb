package com.pelriza;

/**
 * Utility class for calling back to user
 */
public abstract class XPRSinfNodeListener_DllToUser extends
		XPRSdll.DllInfnodeHandler {
	public XPRSinfNodeListener_DllToUser(XPRSprob sprob) {
		super(sprob);
	}

	/**
	 * Receives the raw problem handle; the bridge subclass maps it back to an XPRSprob.
	 */
	@Override
	abstract public void infnode(long sprob, Object arg);
}
