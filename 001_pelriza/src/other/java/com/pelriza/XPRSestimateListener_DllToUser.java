package com.pelriza;

final class XPRSestimateListener_DllToUser extends XPRSdll.DllEstimateHandler
{

    private XPRSestimateListener userListener;

    public XPRSestimateListener_DllToUser(XPRSestimateListener listener) {
        this.userListener = listener;
    }


    public XPRSestimateListener getListener() {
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
			// Equality is decided by the wrapped listener; an object of another type yields false.
			return getListener().equals(((XPRSestimateListener_DllToUser)objectToTest).getListener());			
		} catch (ClassCastException cce){
			return false;
		}
	}
			
	public int estimate(long oprob, Object po, 
			IntHolder lpstat, IntHolder cutoff, 
			DoubleHolder objval, DoubleHolder coeff, DoubleHolder bestprojection, 
			IntHolder eststatus, IntHolder branchedcol, 
			DoubleHolder estobjval, IntHolder stop)
	{
		XPRSprob p = (XPRSprob)XPRSobject.findObject(oprob);
		// All holders go to the listener unchanged, so its writes reach the native side. Its int
		// result is returned as well.
		return userListener.XPRSestimateEvent(p, po, lpstat, cutoff, objval, coeff, bestprojection, eststatus, branchedcol, estobjval, stop);
	}
}
