package com.pelriza;

import java.util.EventListener;

/**
 * XPRScutRoundListener callback interface
 * 
 */
public interface XPRScutRoundListener extends EventListener {

	/**
	 * Callback event invoked when an additional cut round is performed.
	 * 
	 * @param prob The problem for which event happened.
	 * @param arg In events, this object can be set before adding the
	 *            listener, or assigned or looked at by the listener. In
	 *            methods, this is the argument that was passed into the
	 *            corresponding method.
	 * @param i     number of already finished cutting and heuristic search
	 *            rounds
	 * @param ret  If <i>ret</i>=1 must be set in the listener, then an
	 *            additional cut round will be performed.
	 */
	void XPRScutRoundEvent(XPRSprob prob, Object arg, int i, IntHolder ret);
}
