package com.pelriza;

/** Specialized SLP drcol handler that forwards the library callback
 *  to an {@link XPRSslpDrColListener}.
 */
public abstract class XPRSslpDrColListener_DllToUser extends XPRSdll.DllSlpDrColHandler
{
	/**
	 * The problem goes to the library handler base; subclasses supply slpdrcol, where value is
	 * the only argument that carries a value back.
	 */
	public XPRSslpDrColListener_DllToUser( XPRSprob problem )
	{
		super(problem);
	}

	/** The listener implemented in the {@link XPRSslpDrColListener_DllToUser_XPRSprob} class
	 *  calls the user defined {@link XPRSslpDrColListener#XPRSslpDrColEvent(XPRSprob, Object, int, int, double, DoubleHolder, double, double) XPRSslpDrColEvent} event. */
	public abstract int slpdrcol( long prob, Object data, int col, int detcol, double detval, DoubleHolder value, double lb, double ub );
}
