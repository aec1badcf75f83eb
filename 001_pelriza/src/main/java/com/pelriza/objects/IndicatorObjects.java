package com.pelriza.objects;

/**
 * An indicator as returned by {@link XpressProblem#getIndicator(Inequality)}: the row is
 * enforced when the indicator variable takes the indicator value.
 */
public final class IndicatorObjects {
	private final Variable indicatorVariable;
	private final boolean indicatorValue;
	private final Inequality row;

	public IndicatorObjects(Variable indicatorVariable, boolean indicatorValue, Inequality row) {
		this.indicatorVariable = indicatorVariable;
		this.indicatorValue = indicatorValue;
		this.row = row;
	}

	/** The indicator variable. */
	public Variable getIndicatorVariable() {
		return indicatorVariable;
	}

	/** true if the row is enforced when the variable is 1, false if when it is 0. */
	public boolean getIndicatorValue() {
		return indicatorValue;
	}

	/** The row that the indicator controls. */
	public Inequality getRow() {
		return row;
	}
}
