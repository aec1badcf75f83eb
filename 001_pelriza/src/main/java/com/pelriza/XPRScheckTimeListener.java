package com.pelriza;

import java.util.EventListener;

/**
 * XPRScheckTimeListener callback interface
 * 
 */
public interface XPRScheckTimeListener extends EventListener {

	/**
	 * Callback event invoked regularly during a solve.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @return The value handed back to the library.
	 */
	int XPRScheckTimeEvent(XPRSprob prob, Object data);
}
