package com.pelriza;

import java.io.UnsupportedEncodingException;

/** Mutable String.
 * 
 * <p>Used to pass pointers to string parameters in the API.
 * 
*/
public class StringHolder {
	/** Holder value.
	 * This public field may be used to access the holder value directly.
	 */
	public String value;

	/** Create a holder with a value of null.
	 * This constructor is useful if the holder is to be used as a result parameter.
	 */
	public StringHolder() { }
	/** Create a holder with a given value.
	 * This constructor is useful if the holder is to be used as an input parameter.
	 */
	public StringHolder(String value) {
		this.value = value;
	}

	/** The following constructor is intended for internal use only. It creates a new String from a NUL
		'\0' terminated byte array using the ISO-8859-1 character encoding. */
	StringHolder(byte[] valueAsBytes) {
		setValue(valueAsBytes);
	}

	//Overrides java.lang.Object.
	public String toString() {
		// Returns null when the holder was built with the no-argument constructor and never
		// filled.
		return value;
	}
	
	/** The following method is intended for internal use only. It sets the string value based on a NUL
		'\0' terminated byte array using the ISO-8859-1 character encoding. */
	void setValue(byte[] valueAsBytes) {

		// The loop stops at the first zero byte. With no zero byte the whole array is used, and an
		// empty array gives an empty string.
		int nullCharIndex;
		// First, locate the NUL character or one after the last element
		for (nullCharIndex=0; nullCharIndex < valueAsBytes.length; nullCharIndex++)
			if (valueAsBytes[nullCharIndex] == 0)
				break;

		// Now create the actual String
		try {
			// ISO-8859-1 maps each byte to exactly one char, so the string length equals
			// nullCharIndex.
			value = new String(valueAsBytes, 0, nullCharIndex, "ISO-8859-1");
		} catch (UnsupportedEncodingException uee) {
			// The holder's value is replaced by the exception text before rethrowing, so the
			// previous value does not survive a failed decode.
			value = uee.toString();
			throw new RuntimeException(uee.getMessage());
		}
	}

	byte[] toByteArray(int len) {
		return XPRSutils.toByteArray(this, len);
	}

	byte[] toByteArray(byte[] result) {
		return XPRSutils.toByteArray(this, result);
	}
}
