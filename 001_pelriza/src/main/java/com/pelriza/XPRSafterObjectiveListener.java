package com.pelriza;

import java.util.EventListener;

/**
 * XPRSafterObjectiveListener callback interface
 * 
 */
public interface XPRSafterObjectiveListener extends EventListener {

	/**
	 * Callback event invoked after an objective has been solved.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 */
	void XPRSafterObjectiveEvent(XPRSprob prob, Object data);
}
