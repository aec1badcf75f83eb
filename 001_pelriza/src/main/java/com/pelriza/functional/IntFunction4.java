package com.pelriza.functional;

/**
 * A functional interface for lambdas that accept 4 integers and return a single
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
public interface IntFunction4<V> {

	/**
	 * Lambda method
	 * 
	 * Maps given integer inputs (k1, k2, k3, k4) to a value v of type V.
	 * 
	 * @param k1 an integer value
	 * @param k2 an integer value
	 * @param k3 an integer value
	 * @param k4 an integer value
	 * @return a value of type V resulting from the functional operation mapping of
	 *         k1, k2, k3, and k4
	 */
	V apply(int k1, int k2, int k3, int k4);
}
