package com.pelriza;

/**
 * Mutable holders for the enumerations in {@link XPRSenumerations}, used to pass result
 * parameters in the API.
 */
public interface XPRSenumerationHolders {
	/** Mutable {@link XPRSenumerations.AllowCompute}. */
	public static class AllowCompute {
		/** Holder value; null until set. */
		public XPRSenumerations.AllowCompute value;

		/** Create a holder with a value of null. */
		public AllowCompute() { }

		/** The integer value of the held entry, 0 when no entry is held. */
		int getEnumValue() {
			return value == null ? 0 : value.getValue();
		}
	}
}
