package com.pelriza.functional;

/**
 * A functional interface for lambdas that accept 5 arguments and return a
 * single value.
 * 
 * @param <K1> the type of the first argument to this function
 * @param <K2> the type of the second argument to this function
 * @param <K3> the type of the third argument to this function
 * @param <K4> the type of the fourth argument to this function
 * @param <K5> the type of the fifth argument to this function
 * @param <V>  the return (or mapped) type for this function
 */
@FunctionalInterface
public interface Function5<K1, K2, K3, K4, K5, V> {

	/**
	 * Lambda method
	 * 
	 * Maps the given inputs (k1, k2, k3, k4, k5) to a value v of type V.
	 * 
	 * @param k1 a value of type K1
	 * @param k2 a value of type K2
	 * @param k3 a value of type K3
	 * @param k4 a value of type K4
	 * @param k5 a value of type K5
	 * @return a value of type V resulting from the functional operation mapping of
	 *         k1, k2, k3, k4, and k5
	 */
	V apply(K1 k1, K2 k2, K3 k3, K4 k4, K5 k5);
}
