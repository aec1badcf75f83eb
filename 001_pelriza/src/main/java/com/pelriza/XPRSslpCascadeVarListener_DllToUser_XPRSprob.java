package com.pelriza;

/** An {@link XPRSslpCascadeVarListener} that works with specializations of {@link XPRSslpCascadeVarListener_DllToUser}.  */
final class XPRSslpCascadeVarListener_DllToUser_XPRSprob
extends XPRSslpCascadeVarListener_DllToUser
{
	private final XPRSslpCascadeVarListener userListener;

	public XPRSslpCascadeVarListener_DllToUser_XPRSprob( XPRSprob prob, XPRSslpCascadeVarListener input_listener )
	{
		super(prob);
		userListener = input_listener;
	}

	/** Two listener functions are the same iff they wrap the same user Listener object.
	 *  We don't check the problem. */
	public final boolean equals( Object o )
	{
		if( ( o == null) || ! ( o instanceof XPRSslpCascadeVarListener_DllToUser_XPRSprob) )
			return false;

		XPRSslpCascadeVarListener_DllToUser_XPRSprob hl = (XPRSslpCascadeVarListener_DllToUser_XPRSprob) o;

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
	public int slpcascadevar( long objPtr, Object cbdata, int var )
	{
		try
		{
			// Default creation is on, so an unregistered child problem gets a wrapper here.
			XPRSprob dashProb = (XPRSprob) XPRSobject.findObject( objPtr );

			return userListener.XPRSslpCascadeVarEvent(dashProb, cbdata, var);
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
