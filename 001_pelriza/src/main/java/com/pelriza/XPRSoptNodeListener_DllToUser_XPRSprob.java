package com.pelriza;

/** An {@link XPRSoptNodeListener} that works with specializations of {@link XPRSoptNodeListener_DllToUser}.  */
final class XPRSoptNodeListener_DllToUser_XPRSprob
    extends XPRSoptNodeListener_DllToUser
{
    private final XPRSoptNodeListener userListener;

    public XPRSoptNodeListener_DllToUser_XPRSprob( XPRSprob prob, XPRSoptNodeListener input_listener )
    {
        super(prob);
        userListener = input_listener;
    }

    /** Two listener functions are the same iff they wrap the same user Listener object.
     *  We don't check the problem. */
    public final boolean equals( Object o )
    {
        if( ( o == null ) || ! ( o instanceof XPRSoptNodeListener_DllToUser_XPRSprob ) )
            return false;

        XPRSoptNodeListener_DllToUser_XPRSprob hl = (XPRSoptNodeListener_DllToUser_XPRSprob) o;

        return this.userListener.equals(hl.userListener);
    }

    /**
     * Hashes the user listener only, matching equals, so one wrapper can find another that wraps
     * the same listener, whatever its problem.
     */
    public final int hashCode( )
    {
        return userListener.hashCode();
    }

    public void optnode( long objPtr, Object cbdata, IntHolder feas )
    {
        try
        {
            // Default creation is on, so a child problem that has no wrapper yet gets one here.
            XPRSprob dashProb = (XPRSprob) XPRSobject.findObject( objPtr );
    
            userListener.XPRSoptNodeEvent(dashProb, cbdata, feas);
        }
        catch( Throwable ex )
        {
            if( XPRS.debugGetEnableCallbackStackTrace() )
                ex.printStackTrace();
            // An exception cannot travel back through the native library. It is stored here, the
            // solve is interrupted, and consumeCBException rethrows it once control returns.
            exhandler.storeCBException(ex);
            XPRSdll.XPRSinterrupt(objPtr,XPRSconstants.STOP_GENERICERROR);
        }
    }
}
