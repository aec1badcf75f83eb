/*
 * Adapts the library's preintsol callback to a user XPRSpreIntsolListener. It maps the raw problem
 * pointer back to an XPRSprob through findObject, passes reject straight through and cutoff
 * through a copy, and turns any thrown exception into a stored exception plus an interrupt of the
 * run.
 */
package com.pelriza;

final class XPRSpreIntsolListener_DllToUser_XPRSprob
    extends XPRSpreIntsolListener_DllToUser
{

    private final XPRSpreIntsolListener userListener;

    public XPRSpreIntsolListener_DllToUser_XPRSprob( XPRSprob prob, XPRSpreIntsolListener input_listener )
    {
        super(prob);
        userListener = input_listener;
    }

    /** Two listener functions are the same iff they wrap the same user Listener object.
     *  We don't check the problem. */
    public final boolean equals( Object o )
    {
        if( ( o == null) || ! ( o instanceof XPRSpreIntsolListener_DllToUser_XPRSprob) )
            return false;

        XPRSpreIntsolListener_DllToUser_XPRSprob hl = (XPRSpreIntsolListener_DllToUser_XPRSprob) o;

        return this.userListener.equals(hl.userListener);
    }

    public final int hashCode( )
    {
        return userListener.hashCode();
    }

    public void preintsol( long objPtr, Object cbdata, int soltype, IntHolder reject, DoubleHolder cutoff )
    {
        try
        {
        	XPRSprob dashProb = (XPRSprob) XPRSobject.findObject( objPtr );

        	// deep copy of param
        	DoubleHolder cutoffCopy = new DoubleHolder();
        	if(cutoffCopy!=null)
        	{
        		cutoffCopy.value = cutoff.value;
        	}
            // The user gets a fresh holder; its value is written back into the library's cutoff
            // only when the event returns normally, so after a throw cutoff keeps its incoming
            // value.
            userListener.XPRSpreIntsolEvent(dashProb, cbdata, soltype, reject, cutoffCopy);
            // deep copy of result
            if(cutoffCopy!=null)
            {
            	cutoff.value = cutoffCopy.value;
            }
        }
        catch( Throwable ex )
        {
        	if( XPRS.debugGetEnableCallbackStackTrace() )
                ex.printStackTrace();
            // Rather than escaping into the library call, the exception is kept for a later
            // rethrow and the run is stopped with the generic-error stop code.
            exhandler.storeCBException(ex);
            XPRSdll.XPRSinterrupt(objPtr,XPRSconstants.STOP_GENERICERROR);
        }
    }
	
}
