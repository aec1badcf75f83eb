/*
 * Bridges the native pre-linearization callback to a user listener, turning the raw problem handle
 * into an XPRSprob and passing the same doupdate holder on, so a value of 0 set by the listener is
 * seen by the native caller.
 */
package com.pelriza;

final class XPRSslpPreUpdateLinearizationListener_DllToUser extends XPRSdll.DllSlpPreUpdateLinearizationHandler {
	
	private XPRSslpPreUpdateLinearizationListener userListener;
	
	public XPRSslpPreUpdateLinearizationListener_DllToUser(XPRSobject come_from, XPRSslpPreUpdateLinearizationListener userListener) {
		super(come_from);
		this.userListener = userListener;
	}
	public XPRSslpPreUpdateLinearizationListener getListener(){
		return this.userListener;
	}
	/**
	 * Equality follows the wrapped user listener, and an argument that is not this adapter type
	 * gives false through the caught ClassCastException.
	 */
	@Override
	public boolean equals(Object o){

		try {
			return this.getListener().equals(((XPRSslpPreUpdateLinearizationListener_DllToUser) o).getListener());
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
	public int slppreupdatelinearization(long prob, Object user_obj, IntHolder doupdate){
		XPRSprob p=(XPRSprob) XPRSobject.findObject(prob);
		return this.userListener.XPRSslpPreUpdateLinearizationEvent(p, user_obj, doupdate);
	}
}
