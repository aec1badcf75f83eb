package com.pelriza;

import java.util.EventListener;

/**
 * XPRSslpCascadeVarFailListener callback interface
 * 
 */
public interface XPRSslpCascadeVarFailListener extends EventListener {

	/**
	 * Callback event invoked when the cascade of a variable fails.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param col The column.
	 * @return The value handed back to the library.
	 */
	int XPRSslpCascadeVarFailEvent(XPRSprob prob, Object data, int col);
}
