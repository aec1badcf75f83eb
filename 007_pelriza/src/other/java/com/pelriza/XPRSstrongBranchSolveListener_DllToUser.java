/*
 * Adapts the native strong branching solve callback to an XPRSstrongBranchSolveListener,
 * forwarding the status stage as is and returning the listener's int to the native caller, which
 * uses it to decide how strong branching continues.
 */
package com.pelriza;

final class XPRSstrongBranchSolveListener_DllToUser extends XPRSdll.DllStrongBranchSolveHandler {
	
	private XPRSstrongBranchSolveListener userListener;
	
	public XPRSstrongBranchSolveListener_DllToUser(XPRSobject come_from, XPRSstrongBranchSolveListener userListener) {
		super(come_from);
		this.userListener = userListener;
	}
	public XPRSstrongBranchSolveListener getListener(){
		return this.userListener;
	}
	@Override
	public boolean equals(Object o){

		try {
			return this.getListener().equals(((XPRSstrongBranchSolveListener_DllToUser) o).getListener());
		} catch(ClassCastException e) {
			return false;
		}		
	}
	/**
	 * Forwards the native callback to the user's listener.
	 *
	 * @return the value returned by the user's listener
	 */
	@Override
	public int strongbranchsolve(long prob, Object user_obj, int status){
		// The problem handle is resolved through XPRSobject.findObject on each call, so the
		// adapter keeps only the user listener as state.
		XPRSprob p=(XPRSprob) XPRSobject.findObject(prob);
		return this.userListener.XPRSstrongBranchSolveEvent(p, user_obj, status);
	}

}
