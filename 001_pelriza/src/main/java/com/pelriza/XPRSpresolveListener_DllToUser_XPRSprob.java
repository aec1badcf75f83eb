package com.pelriza;

/** An {@link XPRSpresolveListener} that works with specializations of {@link XPRSpresolveListener_DllToUser}.  */
final class XPRSpresolveListener_DllToUser_XPRSprob
    extends XPRSpresolveListener_DllToUser
{
    private final XPRSpresolveListener userListener;

    public XPRSpresolveListener_DllToUser_XPRSprob( XPRSprob prob, XPRSpresolveListener input_listener )
    {
        super(prob);
        userListener = input_listener;
    }

    /** Two listener functions are the same iff they wrap the same user Listener object.
     *  We don't check the problem. */
    public final boolean equals( Object o )
    {
        if( ( o == null ) || ! ( o instanceof XPRSpresolveListener_DllToUser_XPRSprob) )
            return false;

        XPRSpresolveListener_DllToUser_XPRSprob hl = (XPRSpresolveListener_DllToUser_XPRSprob) o;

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
    public void presolve( long objPtr, Object cbdata )
    {
        try
        {
        	// Default creation is on, so an unregistered child problem gets a wrapper here.
        	XPRSprob dashProb = (XPRSprob) XPRSobject.findObject( objPtr );
        	userListener.XPRSpresolveEvent(dashProb, cbdata);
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
