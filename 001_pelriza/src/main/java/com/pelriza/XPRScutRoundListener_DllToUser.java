package com.pelriza;

/**
 * Utility class for calling back to user
 */
public abstract class XPRScutRoundListener_DllToUser extends
		XPRSdll.DllCutRoundHandler {
	public XPRScutRoundListener_DllToUser(XPRSprob sprob) {
		super(sprob);
	}

	/**
	 * Receives the raw problem handle; results go back only through ret.
	 */
	@Override
	abstract public void cutround(long sprob, Object arg, int i, IntHolder ret);
}
