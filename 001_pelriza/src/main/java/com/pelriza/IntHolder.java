package com.pelriza;

/** Mutable int (32 bit integer).
 * 
 * <p>Used to pass pointers to integer parameters/results in the API.
 * 
*/
public class IntHolder {
	/** Holder value.
	 * This public field may be used to access the holder value directly.
	 */
	public int value;

	/** Create a holder with a value of 0.
	 * This constructor is useful if the holder is to be used as a result parameter.
	 */
	public IntHolder() { }
}
