package com.pelriza;

/** Mutable long (64 bit integer).
 * 
 * <p>Used to pass pointers to 64 bit integer parameter/results in the API.
 * 
*/
public class LongHolder {
	/** Holder value.
	 * This public field may be used to access the holder value directly.
	 */
	public long value;
	/** Create a holder with a value of 0.
	 * This constructor is useful if the holder is to be used as a result parameter.
	 */
	public LongHolder() {
		// Zero is the initial value a result parameter starts with before the native call fills
		// it.
		value = 0;
	}
	/** Create a holder with a given value.
	 * This constructor is useful if the holder is to be used as an input parameter.
	 */
	public LongHolder(long value) {
		this.value = value;
	}
	/** Create a holder with a given value.
	 * This constructor is useful if the holder is to be used as an input parameter.
	 */	
	//@param value The value to set the holder to.
	public LongHolder(int value) {
		// The int overload widens to long without loss, so it holds the same value as the long
		// constructor.
		this.value = value;
	}
	//Implementation of java.lang.Object
	public String toString() {
		return Long.toString(value);
	}
}
