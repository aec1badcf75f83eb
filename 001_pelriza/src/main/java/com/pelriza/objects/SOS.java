/*
 * Handle for a special ordered set inside an XpressProblem. It tracks the set's current index,
 * which is shifted through updateIndex, and keeps a fixed serial that drives equality, hashing and
 * ordering. markDeleted detaches the handle, after which name access and index lookup throw
 * NotInProblemException. The nested Definition collects a set type, its elements and optional
 * weights, and createInternal turns the variables into column indices before handing them to the
 * creator; the static sos, sos1 and sos2 factories build such definitions.
 */
package com.pelriza.objects;

import com.pelriza.SetType;
import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSprob;

/**
 * A Special Ordered Set (SOS) instance.
 *
 */
public final class SOS implements Index, Comparable<SOS> {
	/**
	 * A null value means the set has been deleted.
	 */
	XpressProblem prob;

	// immutable
	final long serial;

	// shifted through updateIndex
	private int index;

	@Override
	public final int getIndex() {
		return index;
	}

	@Override
	public final void updateIndex(int diff) {
		index += diff;
	}

	@Override
	public final int getIndexForProb(XpressProblem prob) {
		// A handle is accepted both by its own problem and by any problem whose toplevel is that
		// problem.
		if (this.prob == null)
			throw new NotInProblemException("deleted");
		else if (this.prob == prob || this.prob == prob.toplevel)
			return index;
		else
			throw new NotInProblemException("not in problem");
	}

	@Override
	public final XpressProblem getProblem() {
		return this.prob;
	}

	@Override
	public final long getSerial() {
		return this.serial;
	}

	@Override
	public final void markDeleted() {
		// Index -1 is the lowest value that the assertion in compareTo allows.
		this.prob = null;
		this.index = -1;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof SOS))
			return false;
		SOS s = (SOS) o;
		// Handles from two different live problems are never equal, while a deleted handle
		// compares by serial alone, which keeps equals consistent with hashCode.
		if (this.prob != null && s.getProblem() != null && this.prob != s.getProblem())
			return false;
		return compareTo(s) == 0;
	}

	@Override
	public final int compareTo(SOS o) {
		assert index >= -1;

		if (o == this)
			return 0;

		// Unlike equals, comparing handles from different live problems throws instead of
		// returning a result.
		if (this.prob != null && o.getProblem() != null && this.prob != o.getProblem())
			throw new IllegalArgumentException("cannot compare objects from different problems");

		return Long.compare(this.serial, o.getSerial());
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(serial);
	}

	private final void check(String op) {
		if (this.prob == null)
			throw new NotInProblemException("SOS is deleted");

		// A null op checks only for deletion. Otherwise the change is refused while the problem is
		// in use or when it is not the original problem.
		if (op != null && (prob.isInUse() || !this.prob.isOriginal()))
			throw new XPRSprob.CannotPerformOperationException(op, "SOS");
	}

	/**
	 * Do not call directly; instances are created from a {@link Definition}.
	 */
	SOS(XpressProblem prob, long serial, int index) {
		this.prob = prob;
		this.serial = serial;
		this.index = index;
	}

	/**
	 * Returns the name of the SOS.
	 *
	 * @return name of the SOS
	 */
	@Override
	public final String getName() {
		if (prob == null)
			throw new NotInProblemException("SOS is deleted");

		return prob.getNameSafe(XPRSenumerations.Namespaces.SET, getIndex());
	}

	public SOS setName(String name) {
		check("set name");

		int index = getIndex();

		// Passing the same index as both first and last names exactly one set.
		this.prob.addNames(XPRSenumerations.Namespaces.SET, new String[] { name }, index, index);

		return this;
	}

	/**
	 * Definition of a special ordered set, with optional weights.
	 */
	public static final class Definition extends ConstraintDefinition<SOS> {
		private SetType type;
		private Variable[] sosElems;
		private double[] sosWeights;
		private boolean defaultWeights;

		public Definition(SetType type, Variable[] sosElems, double[] sosWeights, String name) {
			super(name);

			this.type = type;
			this.sosElems = sosElems;
			this.sosWeights = sosWeights;
			// Null weights are passed on as null to addSet. When weights are given, there must be
			// one per element.
			defaultWeights = sosWeights == null;

			if (sosWeights != null && sosWeights.length != sosElems.length)
				throw new IllegalArgumentException("special ordered set items and weights have different length");
		}

		@Override
		protected void createInternal(XPRSprob.ConstraintCreator creator) {
			if (!(creator.prob instanceof XpressProblem))
				throw new IllegalArgumentException("cannot create SOS constraints that reference Variable objects");

			if (!((XpressProblem) creator.prob).isOriginal())
				throw new XPRSprob.CannotReferenceVariablesException();

			int[] indices = new int[sosElems.length];

			// getIndexForProb throws NotInProblemException for an element that was deleted or that
			// belongs to another problem, which aborts creation.
			for (int i = 0; i < indices.length; ++i)
				indices[i] = sosElems[i].getIndexForProb((XpressProblem) creator.prob);

			if (defaultWeights)
				creator.addSet(type, indices, null, getName());
			else
				creator.addSet(type, indices, sosWeights, getName());
		}

		public Definition setName(String name) {
			super.setConstraintName(name);
			return this;
		}

		@Override
		IndexHandler<SOS> getIndexHandler(XpressProblem prob) {
			return prob.sosHandler;
		}
	}

	public static Definition sos(SetType type, Variable[] vars, double[] weights, String name) {
		return new Definition(type, vars, weights, name);
	}

	public static Definition sos1(Variable[] vars, double[] weights, String name) {
		return sos(SetType.SOS1, vars, weights, name);
	}

	public static Definition sos2(Variable[] vars, double[] weights, String name) {
		return sos(SetType.SOS2, vars, weights, name);
	}
}
