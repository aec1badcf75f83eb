package com.pelriza;

/** Specialized SLP cascade-end handler that forwards the library callback
 *  to an {@link XPRSslpCascadeEndListener}.
 */
public abstract class XPRSslpCascadeEndListener_DllToUser extends XPRSdll.DllSlpCascadeEndHandler
{
	/**
	 * The problem goes to the library handler base; subclasses supply slpcascadeend, whose int
	 * result goes back to the library.
	 */
	public XPRSslpCascadeEndListener_DllToUser( XPRSprob problem )
	{
		super(problem);
	}

	/** The listener implemented in the {@link XPRSslpCascadeEndListener_DllToUser_XPRSprob} class
	 *  calls the user defined {@link XPRSslpCascadeEndListener#XPRSslpCascadeEndEvent(XPRSprob, Object) XPRSslpCascadeEndEvent} event. */
	public abstract int slpcascadeend( long prob, Object data );
}
