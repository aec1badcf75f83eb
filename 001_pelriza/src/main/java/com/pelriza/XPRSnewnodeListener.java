package com.pelriza;

import java.util.EventListener;

/**
 * XPRSnewnodeListener callback interface
 * 
 */
public interface XPRSnewnodeListener extends EventListener {

	/**
	 * Callback event invoked when a new node is created.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param parentnode The parent node.
	 * @param node The new node.
	 * @param branch The branch of the parent node.
	 */
	void XPRSnewnodeEvent(XPRSprob prob, Object data, int parentnode, int node, int branch);
}
