package com.pelriza;

/**
 * This class implements the basic mapping between the DllStrongBranchSolveHandler
 * and the function callback that the user can implement.
 */
public abstract class XPRSstrongBranchSolveListener_DllToUser extends XPRSdll.DllStrongBranchSolveHandler {

	public XPRSstrongBranchSolveListener_DllToUser(XPRSprob prob) {
		super(prob);
	}
	
	/**
	 * Left abstract so that a subclass decides how the raw handle and the tree value reach user
	 * code.
	 */
	@Override
	public abstract int strongbranchsolve(long problem, Object userHandle, int tree);
}
