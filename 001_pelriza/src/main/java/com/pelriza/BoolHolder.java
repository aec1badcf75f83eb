package com.pelriza;

/** Mutable boolean.
 * 
 * <p>Used to pass pointers to boolean parameters/results in the API.
 * 
*/
public class BoolHolder {
	/** Holder value.
	 * This public field may be used to access the holder value directly.
	 */
	public boolean value;

	/** Create a holder with a value of false.
	 * This constructor is useful if the holder is to be used as a result parameter.
	 */
	public BoolHolder() { }
}
