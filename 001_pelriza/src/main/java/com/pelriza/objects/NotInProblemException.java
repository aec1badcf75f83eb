package com.pelriza.objects;

/**
 * Thrown when an object is used with a problem it does not belong to, or after it was deleted.
 */
public class NotInProblemException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public NotInProblemException(String message) {
		super(message);
	}
}
