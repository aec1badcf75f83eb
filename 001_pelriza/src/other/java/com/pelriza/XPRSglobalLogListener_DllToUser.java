package com.pelriza;

//C PROTOTYPE: int XPRS_CC XPRSgloballog(XPRSprob oprob,void* vContext);
final class XPRSglobalLogListener_DllToUser extends XPRSdll.DllGloballogHandler
{

    private XPRSglobalLogListener userListener;

    public XPRSglobalLogListener_DllToUser(XPRSglobalLogListener listener) {
        userListener = listener;
    }


    public XPRSglobalLogListener getListener() {
        return userListener;
    }

	/**
	 * A convenience method to run equals. In reality, it just uses the 
	 * listeners equality.
	 * @param objectToTest object to test equality
	 * @return true only if the object is hse type and the userlistener's equals with 
	 * the othe user's equals are true.
	 */
	public boolean equals(Object objectToTest)
	{
		try{
			// Equality is decided by the wrapped listener; other types yield false.
			return getListener().equals(((XPRSglobalLogListener_DllToUser)objectToTest).getListener());			
		} catch (ClassCastException cce){
			return false;
		}
	}
			
	//C PROTOTYPE: int XPRS_CC XPRSgloballog(XPRSprob oprob,void* vContext);
	public int globallog(long oprob, Object vContext){
		XPRSprob sprob = (XPRSprob)XPRSobject.findObject(oprob);
		// The listener's int result is handed back to the optimizer as the callback's return
		// value.
		return userListener.XPRSglobalLogEvent(sprob, vContext);
	}
}
