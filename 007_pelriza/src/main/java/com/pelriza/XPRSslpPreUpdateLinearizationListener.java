package com.pelriza;

import java.util.EventListener;

/** Callback fired before SLP linearization begins.
 * <p>Listen to <code>XPRSslpPreUpdateLinearizationEvent</code> with {@link XPRSprob#addSlpPreUpdateLinearizationListener(XPRSslpPreUpdateLinearizationListener)}
 */
public interface XPRSslpPreUpdateLinearizationListener extends EventListener {
	/**
	 * Callback fired before SLP linearization begins.
	 * <p>
	 * Listen to this event with
	 * {@link XPRSprob#addSlpPreUpdateLinearizationListener(XPRSslpPreUpdateLinearizationListener)}
	 * <p>
	 * Gets notified before every SLP linearisation update, and can set the
	 * <code>doupdate</code> to 0 in order to skip the linearization update.
	 *
	 * @param prob
	 *            Xpress Optimizer problem instance.
	 * @param userobject
	 *            user object passed when the listener was added
	 * @param doupdate
	 *            used as a return argument.
	 * @return value handed back to Xpress
	 */
	public int XPRSslpPreUpdateLinearizationEvent(XPRSprob prob, Object userobject, IntHolder doupdate);
}
