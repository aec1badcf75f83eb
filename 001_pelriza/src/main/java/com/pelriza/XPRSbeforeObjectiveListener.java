package com.pelriza;

import java.util.EventListener;

/**
 * XPRSbeforeObjectiveListener callback interface
 * 
 */
public interface XPRSbeforeObjectiveListener extends EventListener {

	/**
	 * Callback event invoked before an objective is solved.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 */
	void XPRSbeforeObjectiveEvent(XPRSprob prob, Object data);
}
