package com.pelriza;

/**
 * IGNORE THIS - it is used internally
 */
final class XPRSsepNodeListener_DllToUser extends XPRSdll.DllSepnodeHandler
{
	private XPRSsepNodeListener userListener;

	public XPRSsepNodeListener_DllToUser( XPRSsepNodeListener listener )
	{
		this.userListener = listener;
	}

	public XPRSsepNodeListener getListener()
	{
		return userListener;
	}

	/**
	 * Checks if two <code>XPRSsepNodeListener_DllToUser</code> objects are equal by checking if their internal
	 * listeners are equal.
	 * 
	 */
	public boolean equals( Object obj )
	{
		try
		{
			// Equality follows the wrapped listener. Objects of another type fall through to
			// false.
			return getListener().equals( ((XPRSsepNodeListener_DllToUser)obj).getListener() );
		}
		catch ( ClassCastException e )
		{
			return false; // If the supplied object is in any way faulty it can never be this object
		}
	}

	/**
	 * Looks up the XPRSprob for prob and passes it to the internal listener.
	 * 
	 */
	public int sepnode( long prob, Object obj, int seqnum, int conetype, int newsol, double cutoff )
	{
		XPRSprob eo = (XPRSprob) XPRSobject.findObject( prob );

		// A non-zero newsol becomes true. The listener's int result is returned to the native
		// caller.
		return userListener.XPRSsepNodeEvent( eo, obj, seqnum, conetype, ( newsol != 0 ), cutoff );
	}
}
