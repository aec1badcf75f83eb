package com.pelriza.objects;

/** A coefficient for a quadratic expression.
 */
public final class QuadCoef {
    private final QPair variables;
    private final double coefficient;

    /** Returns the variables of the term. */
    public QPair getVariables() { return variables; }
    /** returns the coefficient of the term. */
    public double getCoefficient() { return coefficient; }

    /** Creates a quadratic coefficient. */
    public QuadCoef(QPair vars, double coef) {
        this.variables = vars;
        this.coefficient = coef;
    }

    /** Creates a quadratic coefficient for the pair of v1 and v2. */
    public QuadCoef(Variable v1, Variable v2, double coef) {
        // QPair puts the two variables into canonical order.
        this(new QPair(v1,v2), coef);
    }

    /** Creates a copy of the coef parameter. */
    public QuadCoef(QuadCoef coef) {
        // Shares the same QPair instance instead of copying it.
        this(coef.getVariables(), coef.getCoefficient());
    }

    /* Creates a zero coefficient for a pair of null variables */
    public QuadCoef() {
        // Gives a constant pair with coefficient 0.0.
        this(new QPair(), 0.0);
    }

    public Variable getVar1() { return getVariables().getVar1(); }
    public Variable getVar2() { return getVariables().getVar2(); }
}
