package com.pelriza;

/** Specialized SLP cascade-var handler that forwards the library callback
 *  to an {@link XPRSslpCascadeVarListener}.
 */
public abstract class XPRSslpCascadeVarListener_DllToUser extends XPRSdll.DllSlpCascadeVarHandler
{
	/**
	 * The problem goes to the library handler base; subclasses supply slpcascadevar, which gets
	 * the variable index and returns an int to the library.
	 */
	public XPRSslpCascadeVarListener_DllToUser( XPRSprob problem )
	{
		super(problem);
	}

	/** The listener implemented in the {@link XPRSslpCascadeVarListener_DllToUser_XPRSprob} class
	 *  calls the user defined {@link XPRSslpCascadeVarListener#XPRSslpCascadeVarEvent(XPRSprob, Object, int) XPRSslpCascadeVarEvent} event. */
	public abstract int slpcascadevar( long prob, Object data, int var );
}
