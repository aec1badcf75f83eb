package com.pelriza;

import java.util.EventListener;

/**
 * XPRSchangeBranchObjectListener callback interface
 * 
 */
public interface XPRSchangeBranchObjectListener extends EventListener {

	/**
	 * Callback event invoked when a branch object is created for a node.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param branch The branch object created.
	 * @param newBranch Holder of the branch object to use; the listener may set another one, or null.
	 */
	void XPRSchangeBranchObjectEvent(XPRSprob prob, Object data, XPRSbranchobject branch, XPRSbranchobjectHolder newBranch);
}
