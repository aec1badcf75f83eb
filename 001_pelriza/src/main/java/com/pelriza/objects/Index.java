package com.pelriza.objects;

/**
 * An object of the problem that is known to the optimizer by an index (a variable, an
 * inequality, a PWL, an SOS or a general constraint).
 */
public interface Index {
	/** Returns the current index of the object. */
	int getIndex();

	/** Adds the given offset to the current index. */
	void updateIndex(int offset);

	/**
	 * Returns the index of this object in the given problem.
	 *
	 * @throws NotInProblemException if the object is deleted or belongs to another problem
	 */
	int getIndexForProb(XpressProblem prob);

	/** Returns the problem the object belongs to, null once it is deleted. */
	XpressProblem getProblem();

	/** Returns the serial number given to the object when it was created. */
	long getSerial();

	/** Marks the object as deleted. */
	void markDeleted();

	/** Returns the name of the object. */
	String getName();
}
