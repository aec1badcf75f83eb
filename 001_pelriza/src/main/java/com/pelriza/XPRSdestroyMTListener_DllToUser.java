package com.pelriza;

/**
 * Utility class for calling back to user
 */
public abstract class XPRSdestroyMTListener_DllToUser extends
		XPRSdll.DllMipThreadDestroyHandler {
	public XPRSdestroyMTListener_DllToUser(XPRSprob sprob) {
		super(sprob);
	}

	/**
	 * The handle arriving here is what the bridge looks up with findObject and interrupts.
	 */
	@Override
	abstract public void destroymt(long mipthread, Object arg);
}
