package com.pelriza.functional;

/**
 * A functional interface for lambdas that accept 5 integers and return a single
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
public interface IntFunction5<V> {

	/**
	 * Lambda method
	 * 
	 * Maps given integer inputs (k1, k2, k3, k4, k5) to a value v of type V.
	 * 
	 * @param k1 an integer value
	 * @param k2 an integer value
	 * @param k3 an integer value
	 * @param k4 an integer value
	 * @param k5 an integer value
	 * @return a value of type V resulting from the functional operation mapping of
	 *         k1, k2, k3, k4, and k5
	 */
	V apply(int k1, int k2, int k3, int k4, int k5);
}
