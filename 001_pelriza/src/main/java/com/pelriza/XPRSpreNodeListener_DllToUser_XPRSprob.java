package com.pelriza;

/** An {@link XPRSpreNodeListener} that works with specializations of {@link XPRSpreNodeListener_DllToUser}.  */
final class XPRSpreNodeListener_DllToUser_XPRSprob
    extends XPRSpreNodeListener_DllToUser
{
    private final XPRSpreNodeListener userListener;

    public XPRSpreNodeListener_DllToUser_XPRSprob( XPRSprob prob, XPRSpreNodeListener input_listener )
    {
        super(prob);
        userListener = input_listener;
    }

    /** Two listener functions are the same iff they wrap the same user Listener object.
     *  We don't check the problem. */
    public final boolean equals( Object o )
    {
        if( ( o == null ) || ! ( o instanceof XPRSpreNodeListener_DllToUser_XPRSprob ) )
            return false;

        XPRSpreNodeListener_DllToUser_XPRSprob hl = (XPRSpreNodeListener_DllToUser_XPRSprob) o;

        return this.userListener.equals(hl.userListener);
    }

    /**
     * Hashes the user listener only, matching equals, so the problem plays no part in matching.
     */
    public final int hashCode( )
    {
        return userListener.hashCode();
    }

    /** Forward the callback to the {@link #userListener}. */
    public void prenode( long objPtr, Object cbdata, IntHolder feasibility_value )
    {
        try
        {
            // Default creation is on, so an unregistered child problem gets a wrapper here.
            XPRSprob dashProb = (XPRSprob) XPRSobject.findObject( objPtr );
    
            userListener.XPRSpreNodeEvent(dashProb, cbdata, feasibility_value);
        }
        catch( Throwable ex )
        {
            if( XPRS.debugGetEnableCallbackStackTrace() )
                ex.printStackTrace();
            // An exception cannot cross back into the library. It is stored for consumeCBException
            // to rethrow, and the solve is interrupted.
            exhandler.storeCBException(ex);
            XPRSdll.XPRSinterrupt(objPtr,XPRSconstants.STOP_GENERICERROR);
        }
    }
}
