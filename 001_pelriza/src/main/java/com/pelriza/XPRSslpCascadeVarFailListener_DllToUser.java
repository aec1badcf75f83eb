package com.pelriza;

/** Specialized SLP cascade-var-fail handler that forwards the library callback
 *  to an {@link XPRSslpCascadeVarFailListener}.
 */
public abstract class XPRSslpCascadeVarFailListener_DllToUser extends XPRSdll.DllSlpCascadeVarFailHandler
{
	/**
	 * The problem goes to the library handler base; subclasses supply slpcascadevarfail, which
	 * gets the failing variable index and returns an int to the library.
	 */
	public XPRSslpCascadeVarFailListener_DllToUser( XPRSprob problem )
	{
		super(problem);
	}

	/** The listener implemented in the {@link XPRSslpCascadeVarFailListener_DllToUser_XPRSprob} class
	 *  calls the user defined {@link XPRSslpCascadeVarFailListener#XPRSslpCascadeVarFailEvent(XPRSprob, Object, int) XPRSslpCascadeVarFailEvent} event. */
	public abstract int slpcascadevarfail( long prob, Object data, int var );
}
