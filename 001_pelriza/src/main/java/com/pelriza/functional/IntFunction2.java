package com.pelriza.functional;

/**
 * A functional interface for lambdas that accept 2 integers and return a single
 * value.
 * 
 * This interface is related to the standard
 * {@link java.util.function.IntFunction} interface that accepts only one
 * integer and returns a value.
 * 
 * @param <V> the return (or mapped) type for this function
 * @see java.util.function.IntFunction
 */
@FunctionalInterface
public interface IntFunction2<V> {

	/**
	 * Lambda method
	 * 
	 * Maps given integer inputs (k1, k2) to a value v of type V.
	 * 
	 * @param k1 an integer value
	 * @param k2 an integer value
	 * @return a value of type V resulting from the functional operation mapping of
	 *         k1, and k2
	 */
	V apply(int k1, int k2);
}
