package com.pelriza;

import java.util.EventListener;

/** Callback fired whenever a new solution is found
 * <p>
 *         Listen to <code>XPRSuserSolNotifyEvent</code> with
 *         {@link XPRSprob#addUserSolNotifyListener(XPRSuserSolNotifyListener)}
 *         .
 */
public interface XPRSuserSolNotifyListener extends EventListener {
	/**
	 * Callback fired whenever a new solution is found.
	 * <p>
	 * Listen to this event with
	 * {@link XPRSprob#addUserSolNotifyListener(XPRSuserSolNotifyListener)}
	 *
	 * @param prob
	 *            Xpress Optimizer problem instance.
	 * @param userobject
	 *            user object passed when the listener was added
	 * @param solution
	 *            the solution string passed from Xpress.
	 * @param status
	 *            status passed from Xpress.
	 */
	public void XPRSuserSolNotifyEvent(XPRSprob prob, Object userobject, String solution, int status);
}
