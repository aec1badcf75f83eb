package com.pelriza;

import java.util.EventListener;

/**
 * XPRSslpCascadeVarListener callback interface
 * 
 */
public interface XPRSslpCascadeVarListener extends EventListener {

	/**
	 * Callback event invoked for each variable of an SLP cascade.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param col The column.
	 * @return The value handed back to the library.
	 */
	int XPRSslpCascadeVarEvent(XPRSprob prob, Object data, int col);
}
