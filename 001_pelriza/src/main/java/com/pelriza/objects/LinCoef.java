package com.pelriza.objects;

/**
 * A linear coefficient.
 */
public final class LinCoef {
    /**
     * Both fields are final, so a LinCoef never changes after construction.
     */
    private final Variable variable;
    private final double  coefficient;

    /**
     * Variable to which this coefficient belongs.
     * 
     * @return variable
     */
    public Variable getVariable() {
        return variable;
    }

    /**
     * Coefficient value
     * 
     * @return value
     */
    public double getCoefficient() {
        return coefficient;
    }

    public LinCoef(Variable variable, double coefficient) {
        this.variable = variable;
        this.coefficient = coefficient;
    }

    public LinCoef(LinCoef other) {
        this(other.getVariable(), other.getCoefficient());
    }

    /**
     * Defaults to the null variable with coefficient 0.0.
     */
    public LinCoef() {
        this(XpressProblem.NULL_VARIABLE, 0.0);
    }
}
