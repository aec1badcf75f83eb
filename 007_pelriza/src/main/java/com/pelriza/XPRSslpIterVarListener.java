package com.pelriza;

import java.util.EventListener;

/** Callback fired whenever there is an SLP iteration update.
 * <p>Listen to <code>XPRSslpIterVarEvent</code> with
 * {@link XPRSprob#addSlpIterVarListener(XPRSslpIterVarListener)}
 */
public interface XPRSslpIterVarListener extends EventListener {
	/**
	 * Callback fired whenever there is an SLP iteration update.
	 * <p>
	 * Listen to this event with
	 * {@link XPRSprob#addSlpIterVarListener(XPRSslpIterVarListener)}
	 *
	 * @param prob
	 *            Xpress Optimizer problem instance.
	 * @param userobject
	 *            user object passed when the listener was added
	 * @param iteration
	 *            the number of the current SLP iteration
	 * @return value handed back to Xpress
	 */
	public int XPRSslpIterVarEvent(XPRSprob prob, Object userobject, int iteration);
}
