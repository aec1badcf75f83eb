package com.pelriza;

import java.util.EventListener;

/**
 * XPRSdestroyMTListener callback interface
 * 
 */
public interface XPRSdestroyMTListener extends EventListener {

	/**
	 * Callback event invoked when a MIP thread is destroyed.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 */
	void XPRSdestroyMTEvent(XPRSprob prob, Object data);
}
