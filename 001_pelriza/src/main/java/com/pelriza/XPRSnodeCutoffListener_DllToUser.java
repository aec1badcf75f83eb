/*
 * Base for bridging the native nodecutoff callback, which reports a single node number and returns
 * nothing.
 */
package com.pelriza;

public abstract class XPRSnodeCutoffListener_DllToUser extends XPRSdll.DllNodecutoffHandler {

	public XPRSnodeCutoffListener_DllToUser(XPRSprob prob) {
		super(prob);
	}

	@Override
	public abstract void nodecutoff(long prob_ptr, Object prob_cb, int nodnum);

}
