package com.pelriza;

/** Mutable double.
 * 
 * <p>Used to pass pointers to double parameters/results in the API.
 * 
*/
public class DoubleHolder {
	/** Holder value.
	 * This public field may be used to access the holder value directly.
	 */
	public double value;

	/** Create a holder with a value of 0.
	 * This constructor is useful if the holder is to be used as a result parameter.
	 */
	public DoubleHolder() { }
	/** Create a holder with a given value.
	 * This constructor is useful if the holder is to be used as an input parameter.
	 */
	public DoubleHolder(double value) {
		// Stores the argument unchanged. NaN and infinities are accepted.
		this.value = value;
	}
	//Implementation of Object
	public String toString() {
		// Double.toString prints NaN and infinities as "NaN" and "Infinity" rather than throwing.
		return Double.toString(value);
	}
}
