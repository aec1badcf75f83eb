package com.pelriza.functional;

/**
 * A functional interface for lambdas that accept 3 arguments but do not return
 * anything.
 * 
 * @param <K1> the type of the first argument in this action
 * @param <K2> the type of the second argument in this action
 * @param <K3> the type of the third argument in this action
 */
@FunctionalInterface
public interface Action3<K1, K2, K3> {

	/**
	 * Lambda method
	 * 
	 * Applies an action operation to inputs (k1, k2, k3) and returns nothing.
	 * 
	 * @param k1 a value of type K1
	 * @param k2 a value of type K2
	 * @param k3 a value of type K3
	 */
	void accept(K1 k1, K2 k2, K3 k3);
}
