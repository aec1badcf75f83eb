package com.pelriza;

import java.util.EventListener;

/**
 * XPRSnlpCoefEvalErrorListener callback interface
 * 
 */
public interface XPRSnlpCoefEvalErrorListener extends EventListener {

	/**
	 * Callback event invoked when a nonlinear coefficient cannot be evaluated.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param row The row.
	 * @param col The column.
	 * @return The value handed back to the library.
	 */
	int XPRSnlpCoefEvalErrorEvent(XPRSprob prob, Object data, int row, int col);
}
