/*
 * Adapts the native SLP iteration callback to a user XPRSslpIterVarListener: slpitervar gets a raw
 * problem handle, turns it into an XPRSprob, runs the user's method and returns its int unchanged.
 */
package com.pelriza;

final class XPRSslpIterVarListener_DllToUser extends XPRSdll.DllSlpIterVarHandler {
	
	private XPRSslpIterVarListener userListener;
	
	public XPRSslpIterVarListener_DllToUser(XPRSobject come_from, XPRSslpIterVarListener userListener) {
		super(come_from);
		this.userListener = userListener;
	}
	public XPRSslpIterVarListener getListener(){
		return this.userListener;
	}
	/**
	 * Adapters around equal user listeners compare equal; an argument of any other class gives
	 * false through the caught ClassCastException.
	 */
	@Override
	public boolean equals(Object o){

		try {
			return this.getListener().equals(((XPRSslpIterVarListener_DllToUser) o).getListener());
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
	public int slpitervar(long prob, Object user_obj, int iter){
		XPRSprob p=(XPRSprob) XPRSobject.findObject(prob);
		return this.userListener.XPRSslpIterVarEvent(p, user_obj,iter);
	}
}
