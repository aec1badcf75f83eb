package com.pelriza;

/**
 * Utility class for calling back to user
 */
public abstract class XPRSintSolListener_DllToUser extends
		XPRSdll.DllIntsolHandler {
	public XPRSintSolListener_DllToUser(XPRSprob sprob) {
		super(sprob);
	}

	/**
	 * Receives the raw problem handle; the bridge subclass maps it back to an XPRSprob.
	 */
	@Override
	abstract public void intsol(long sprob, Object arg);
}
