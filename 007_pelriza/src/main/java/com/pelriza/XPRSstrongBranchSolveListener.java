package com.pelriza;

import java.util.EventListener;

/** Callback fired for user intervention at any stage of a strong branching solve.
 * <p>Listen to <code>XPRSstrongBranchSolveEvent</code> with {@link XPRSprob#addStrongBranchSolveListener(XPRSstrongBranchSolveListener)}
 */
public interface XPRSstrongBranchSolveListener extends EventListener {
	/**
	 * Callback fired for user intervention at any stage of a strong branching solve
	 * Listen to this event with
	 * {@link XPRSprob#addStrongBranchSolveListener(XPRSstrongBranchSolveListener)}
	 *
	 * @param prob
	 *            Xpress Optimizer problem instance.
	 * @param userobject
	 *            user object passed when the listener was added
	 * @param status
	 *            stage of the strong branching solve, as passed from Xpress
	 * @return value handed back to Xpress, deciding how the strong branching procedure continues
	 */
	public int XPRSstrongBranchSolveEvent(XPRSprob prob, Object userobject, int status);
}
