package com.pelriza.objects;

import com.pelriza.XPRSprob;

/**
 * Describes a constraint before it is added to a problem; {@link XpressProblem#addConstraint}
 * creates it and hands back the constraint object of type C.
 *
 * @param <C> the type of the constraint object created from this definition
 */
public abstract class ConstraintDefinition<C extends Index> {
	private String name;

	/**
	 * @param name the name of the constraint, may be null
	 */
	protected ConstraintDefinition(String name) {
		this.name = name;
	}

	/** Returns the name given to the constraint, or null. */
	public String getName() {
		return name;
	}

	protected void setConstraintName(String name) {
		this.name = name;
	}

	/** Adds the constraint to the creator. */
	protected abstract void createInternal(XPRSprob.ConstraintCreator creator);

	/** Returns the handler of the constraint objects of this kind in the given problem. */
	abstract IndexHandler<C> getIndexHandler(XpressProblem prob);

	/** Adds the constraint to the creator; it reaches the problem when the creator commits. */
	void create(XPRSprob.ConstraintCreator creator) {
		createInternal(creator);
	}
}
