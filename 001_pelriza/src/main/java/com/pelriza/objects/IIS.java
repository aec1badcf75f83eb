package com.pelriza.objects;

/**
 * An irreducible infeasible subsystem as returned by {@link XpressProblem#getIIS(int)}.
 */
public final class IIS {
	/** Whether a member of the IIS is isolated. */
	public static enum Isolation {
		NotAvailable,
		NotIsolated,
		Isolated
	}

	private final IISConstraint[] constraints;
	private final IISVariable[] variables;

	public IIS(IISConstraint[] constraints, IISVariable[] variables) {
		this.constraints = constraints;
		this.variables = variables;
	}

	/** The constraints in the IIS. */
	public IISConstraint[] getConstraints() {
		return constraints;
	}

	/** The variable bounds in the IIS. */
	public IISVariable[] getVariables() {
		return variables;
	}
}
