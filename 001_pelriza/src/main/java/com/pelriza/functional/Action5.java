package com.pelriza.functional;

/**
 * A functional interface for lambdas that accept 5 arguments but do not return
 * anything.
 * 
 * @param <K1> the type of the first argument in this action
 * @param <K2> the type of the second argument in this action
 * @param <K3> the type of the third argument in this action
 * @param <K4> the type of the fourth argument in this action
 * @param <K5> the type of the fifth argument in this action
 */
@FunctionalInterface
public interface Action5<K1, K2, K3, K4, K5> {

	/**
	 * Lambda method
	 * 
	 * Applies an action operation to inputs (k1, k2, k3, k4, k5) and returns
	 * nothing.
	 * 
	 * @param k1 a value of type K1
	 * @param k2 a value of type K2
	 * @param k3 a value of type K3
	 * @param k4 a value of type K4
	 * @param k5 a value of type K5
	 */
	void accept(K1 k1, K2 k2, K3 k3, K4 k4, K5 k5);
}
