package com.pelriza;

/**
 * <p>Abstract implementation of {@link XPRSmessageListener} that hands each message to the
 * method for its type.</p>
 */
public abstract class AbstractMessageListener implements XPRSmessageListener {
	/**
	 * Type 1 goes to infoMessage, 3 to warningMessage and 4 to errorMessage. Any other
	 * non-negative type goes to warningMessage, as in {@link DefaultMessageListener#console}, and a
	 * negative type calls flush.
	 */
	@Override
	public void XPRSmessageEvent(XPRSprob prob, Object data, String msg, int len, int msgType) {
		switch (msgType) {
		case 1:
			infoMessage(prob, msg);
			break;
		case 3:
			warningMessage(prob, msg);
			break;
		case 4:
			errorMessage(prob, msg);
			break;
		default:
			if (msgType < 0)
				flush(prob);
			else
				warningMessage(prob, msg);
		}
	}

	/** Writes out any output held back. */
	protected abstract void flush(XPRSprob prob);

	/** Handles an information message. */
	protected abstract void infoMessage(XPRSprob prob, String msg);

	/** Handles a warning message. */
	protected abstract void warningMessage(XPRSprob prob, String msg);

	/** Handles an error message. */
	protected abstract void errorMessage(XPRSprob prob, String msg);
}
