package com.pelriza;

/** Specialized SLP construct handler that forwards the library callback
 *  to an {@link XPRSslpConstructListener}.
 */
public abstract class XPRSslpConstructListener_DllToUser extends XPRSdll.DllSlpConstructHandler
{
	/**
	 * The problem goes to the library handler base; subclasses supply slpconstruct, whose int
	 * result goes back to the library.
	 */
	public XPRSslpConstructListener_DllToUser( XPRSprob problem )
	{
		super(problem);
	}

	/** The listener implemented in the {@link XPRSslpConstructListener_DllToUser_XPRSprob} class
	 *  calls the user defined {@link XPRSslpConstructListener#XPRSslpConstructEvent(XPRSprob, Object) XPRSslpConstructEvent} event. */
	public abstract int slpconstruct( long prob, Object data );
}
