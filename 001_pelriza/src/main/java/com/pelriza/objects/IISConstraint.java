package com.pelriza.objects;

import com.pelriza.RowType;

/**
 * A constraint in an {@link IIS}.
 */
public final class IISConstraint {
	private final Index constraint;
	private final RowType domain;
	private final double dual;
	private final IIS.Isolation isolation;

	/**
	 * @param constraint the constraint (an {@link Inequality}, {@link PWL}, {@link SOS} or
	 *                   {@link GeneralConstraint})
	 * @param domain the sense of the row in the IIS, null if not a row with a sense
	 * @param dual the dual multiplier
	 * @param isolation the isolation status
	 */
	public IISConstraint(Index constraint, RowType domain, double dual, IIS.Isolation isolation) {
		this.constraint = constraint;
		this.domain = domain;
		this.dual = dual;
		this.isolation = isolation;
	}

	public Index getConstraint() {
		return constraint;
	}

	public RowType getDomain() {
		return domain;
	}

	public double getDual() {
		return dual;
	}

	public IIS.Isolation getIsolation() {
		return isolation;
	}
}
