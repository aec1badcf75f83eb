/*
 * Base for bridging the native newnode callback, which reports a parent node, the new node and the
 * branch.
 */
package com.pelriza;

public abstract class XPRSnewnodeListener_DllToUser extends XPRSdll.DllNewnodeHandler {

	public XPRSnewnodeListener_DllToUser(XPRSprob prob) {
		super(prob);
	}

	@Override
	public abstract void newnode(long prob_ptr, Object prob_cb, int parentnode, int node, int branch);

}
