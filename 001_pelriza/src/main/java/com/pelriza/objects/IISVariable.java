package com.pelriza.objects;

/**
 * A variable bound in an {@link IIS}.
 */
public final class IISVariable {
	/** Which part of the variable's domain is in the IIS. */
	public static enum InfeasibleDomain {
		LowerBound,
		UpperBound,
		Fixing,
		Binary,
		Integral,
		SemiContinuous,
		SemiInteger,
		PartialInteger
	}

	private final InfeasibleDomain domain;
	private final Variable variable;
	private final double reducedCost;
	private final IIS.Isolation isolation;

	public IISVariable(InfeasibleDomain domain, Variable variable, double reducedCost, IIS.Isolation isolation) {
		this.domain = domain;
		this.variable = variable;
		this.reducedCost = reducedCost;
		this.isolation = isolation;
	}

	public InfeasibleDomain getDomain() {
		return domain;
	}

	public Variable getVariable() {
		return variable;
	}

	public double getReducedCost() {
		return reducedCost;
	}

	public IIS.Isolation getIsolation() {
		return isolation;
	}
}
