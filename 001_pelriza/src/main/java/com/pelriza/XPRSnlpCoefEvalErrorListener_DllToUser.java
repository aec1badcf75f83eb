/*
 * Base for bridging the native nlpcoefevalerror callback, which reports a row and column index and
 * returns a status.
 */
package com.pelriza;

public abstract class XPRSnlpCoefEvalErrorListener_DllToUser extends XPRSdll.DllNlpCoefEvalErrorHandler {

	public XPRSnlpCoefEvalErrorListener_DllToUser(XPRSprob prob) {
		super(prob);
	}

	@Override
	public abstract int nlpcoefevalerror(long prob_ptr, Object data, int irow, int icol);

}
