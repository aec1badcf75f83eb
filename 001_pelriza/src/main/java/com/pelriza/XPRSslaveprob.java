package com.pelriza;

/**
 * An instance of {@link XPRSslaveprob} is a slave problem.
 */
class XPRSslaveprob extends XPRSprob {
	XPRSslaveprob(final long childPtr, final XPRSprob parent) {
		super(childPtr, parent);
	}

	/**
	 * Raises an {@link XPRSprobException}.
	 * 
	 * @param flags dummy parameter, not used
	 */
	public void minim(final String flags) {
		// minim, maxim and global all fail unconditionally on this subclass with error code -1;
		// flags is never read.
		throw new XPRSprobException(this,
		      "You may not call optimization functions on slave problems!");
	}

	/**
	 * Raises an {@link XPRSprobException}.
	 * 
	 * @param flags dummy parameter, not used
	 */
	public void maxim(final String flags) {
		throw new XPRSprobException(this,
		      "You may not call optimization functions on slave problems!");
	}

	/**
	 * Raises an {@link XPRSprobException}.
	 */
	public void global() {
		throw new XPRSprobException(this,
		      "You may not call optimization functions on slave problems!");
	}
}
