/*
 * Base for bridging the native nodelpsolved callback, which carries only the problem handle and
 * callback data.
 */
package com.pelriza;

public abstract class XPRSnodeLPSolvedListener_DllToUser extends XPRSdll.DllNodeLPSolvedHandler {

	public XPRSnodeLPSolvedListener_DllToUser(XPRSprob prob) {
		super(prob);
	}

	@Override
	public abstract void nodelpsolved(long prob_ptr, Object prob_cb);

}
