package com.pelriza;

import java.util.EventListener;

/**
 * XPRSnodeCutoffListener callback interface
 * 
 */
public interface XPRSnodeCutoffListener extends EventListener {

	/**
	 * Callback event invoked when a node is cut off.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param nodnum The node.
	 */
	void XPRSnodeCutoffEvent(XPRSprob prob, Object data, int nodnum);
}
