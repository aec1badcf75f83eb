package com.pelriza;

import java.util.EventListener;

/**
 * XPRScomputeRestartListener callback interface
 * 
 */
public interface XPRScomputeRestartListener extends EventListener {

	/**
	 * Callback event invoked when a compute restart happens.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 */
	void XPRScomputeRestartEvent(XPRSprob prob, Object data);
}
