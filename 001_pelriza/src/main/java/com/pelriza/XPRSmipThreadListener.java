package com.pelriza;

import java.util.EventListener;

/**
 * XPRSmipThreadListener callback interface
 * 
 */
public interface XPRSmipThreadListener extends EventListener {

	/**
	 * Callback event invoked when a MIP thread is created.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param threadProb The problem of the thread.
	 */
	void XPRSmipThreadEvent(XPRSprob prob, Object data, XPRSprob threadProb);
}
