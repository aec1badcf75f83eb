package com.pelriza;

/**
 * Utility class for calling back to user
 */
public abstract class XPRSlpLogListener_DllToUser extends
		XPRSdll.DllLplogHandler {
	public XPRSlpLogListener_DllToUser(XPRSprob sprob) {
		super(sprob);
	}

	/**
	 * The returned int goes back to the caller; the bridge returns 1 when the listener throws.
	 */
	@Override
	abstract public int lplog(long sprob, Object arg);
}
