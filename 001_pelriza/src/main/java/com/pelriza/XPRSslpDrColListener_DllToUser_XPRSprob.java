package com.pelriza;

/** An {@link XPRSslpDrColListener} that works with specializations of {@link XPRSslpDrColListener_DllToUser}.  */
final class XPRSslpDrColListener_DllToUser_XPRSprob
extends XPRSslpDrColListener_DllToUser
{
	private final XPRSslpDrColListener userListener;

	public XPRSslpDrColListener_DllToUser_XPRSprob( XPRSprob prob, XPRSslpDrColListener input_listener )
	{
		super(prob);
		userListener = input_listener;
	}

	/** Two listener functions are the same iff they wrap the same user Listener object.
	 *  We don't check the problem. */
	public final boolean equals( Object o )
	{
		if( ( o == null) || ! ( o instanceof XPRSslpDrColListener_DllToUser_XPRSprob) )
			return false;

		XPRSslpDrColListener_DllToUser_XPRSprob hl = (XPRSslpDrColListener_DllToUser_XPRSprob) o;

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
	public int slpdrcol( long objPtr, Object cbdata, int col, int detcol, double detval, DoubleHolder value, double lb, double ub )
	{
		try
		{
			XPRSprob dashProb = (XPRSprob) XPRSobject.findObject( objPtr );
			// deep copy value
			DoubleHolder value_cpy = new DoubleHolder();
			if(value_cpy!=null)
				value_cpy.value = value.value;
			
			int ret =  userListener.XPRSslpDrColEvent(dashProb, cbdata, col, detcol, detval, value_cpy, lb, ub);
			
			// deep copy value
			if(value_cpy!=null)
				value.value = value_cpy.value;
			
			return ret;
		}
		catch( Throwable ex )
		{
			if( XPRS.debugGetEnableCallbackStackTrace() )
				ex.printStackTrace();
			// The exception is stored for consumeCBException to rethrow, the solve is interrupted,
			// and the library receives 0.
			exhandler.storeCBException(ex);
			XPRSdll.XPRSinterrupt(objPtr,XPRSconstants.STOP_GENERICERROR);

			return 0;
		}
	}
}
