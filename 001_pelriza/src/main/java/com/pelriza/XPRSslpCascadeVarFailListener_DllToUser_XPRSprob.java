package com.pelriza;

/** An {@link XPRSslpCascadeVarFailListener} that works with specializations of {@link XPRSslpCascadeVarFailListener_DllToUser}.  */
final class XPRSslpCascadeVarFailListener_DllToUser_XPRSprob
extends XPRSslpCascadeVarFailListener_DllToUser
{
	private final XPRSslpCascadeVarFailListener userListener;

	public XPRSslpCascadeVarFailListener_DllToUser_XPRSprob( XPRSprob prob, XPRSslpCascadeVarFailListener input_listener )
	{
		super(prob);
		userListener = input_listener;
	}

	/** Two listener functions are the same iff they wrap the same user Listener object.
	 *  We don't check the problem. */
	public final boolean equals( Object o )
	{
		if( ( o == null) || ! ( o instanceof XPRSslpCascadeVarFailListener_DllToUser_XPRSprob) )
			return false;

		XPRSslpCascadeVarFailListener_DllToUser_XPRSprob hl = (XPRSslpCascadeVarFailListener_DllToUser_XPRSprob) o;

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
	public int slpcascadevarfail( long objPtr, Object cbdata, int var )
	{
		try
		{
			// Default creation is on, so an unregistered child problem gets a wrapper here.
			XPRSprob dashProb = (XPRSprob) XPRSobject.findObject( objPtr );

			return userListener.XPRSslpCascadeVarFailEvent(dashProb, cbdata, var);
		}
		catch( Throwable ex )
		{
			if( XPRS.debugGetEnableCallbackStackTrace() )
				ex.printStackTrace();
			// The exception is stored for consumeCBException to rethrow, the solve is interrupted,
			// and the library still receives 0.
			exhandler.storeCBException(ex);
			XPRSdll.XPRSinterrupt(objPtr,XPRSconstants.STOP_GENERICERROR);

			return 0;
		}
	}
}
