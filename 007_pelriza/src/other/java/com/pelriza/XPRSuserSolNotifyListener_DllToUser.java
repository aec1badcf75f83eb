/*
 * Adapts the native solution notification to an XPRSuserSolNotifyListener, turning the raw handle
 * into an XPRSprob and the solution bytes into a String; nothing is returned to the native side.
 */
package com.pelriza;

final class XPRSuserSolNotifyListener_DllToUser extends XPRSdll.DllUserSolNotifyHandler {
	
	private XPRSuserSolNotifyListener userListener;
	
	public XPRSuserSolNotifyListener_DllToUser(XPRSobject come_from, XPRSuserSolNotifyListener userListener) {
		super(come_from);
		this.userListener = userListener;
	}
	public XPRSuserSolNotifyListener getListener(){
		return this.userListener;
	}
	@Override
	public boolean equals(Object o){

		try {
			return this.getListener().equals(((XPRSuserSolNotifyListener_DllToUser) o).getListener());
		} catch(ClassCastException e) {
			return false;
		}		
	}
	/**
	 * Forwards the native callback to the user's listener, decoding the
	 * null terminated solution bytes into a String.
	 */
	@Override
	public void usersolnotify(long prob, Object user_obj, byte[] solutionbytes, int status){
		XPRSprob p=(XPRSprob) XPRSobject.findObject(prob);
		// Decodes as ISO-8859-1 up to the first zero byte, so the bytes {65,66,0,67} give "AB"; a
		// null array gives a null solution.
		String solution = XPRSutils.fromByteArray(solutionbytes);
		this.userListener.XPRSuserSolNotifyEvent(p, user_obj, solution, status);
	}
}
