package com.pelriza;

/** Specialized SLP cascade-start handler that forwards the library callback
 *  to an {@link XPRSslpCascadeStartListener}.
 */
public abstract class XPRSslpCascadeStartListener_DllToUser extends XPRSdll.DllSlpCascadeStartHandler
{
	/**
	 * The problem goes to the library handler base; subclasses supply slpcascadestart, whose int
	 * result goes back to the library.
	 */
	public XPRSslpCascadeStartListener_DllToUser( XPRSprob problem )
	{
		super(problem);
	}

	/** The listener implemented in the {@link XPRSslpCascadeStartListener_DllToUser_XPRSprob} class
	 *  calls the user defined {@link XPRSslpCascadeStartListener#XPRSslpCascadeStartEvent(XPRSprob, Object) XPRSslpCascadeStartEvent} event. */
	public abstract int slpcascadestart( long prob, Object data );
}
