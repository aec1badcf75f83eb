/*
 * Holds one variable with a coefficient and feeds it to the solver: the row extract adds a single
 * nonzero, the postfix extract emits tokens, and evaluate reads a solution array. Each arithmetic
 * method returns a new term and leaves this one unchanged.
 */
package com.pelriza.objects;

import com.pelriza.XPRSconstants;
import com.pelriza.XPRSprob;

/** Represents a linear term: a coefficient times a variable.
 */
public final class LinTerm extends AbstractExpression {
    private final Variable variable;
    private final double coefficient;

    /** returns the variable of the term. */
    public Variable getVariable() { return variable; }
    /** returns the coefficient of the term. */
    public double getCoefficient() { return coefficient; }

    public LinTerm(Variable variable, double coefficient) {
        this.variable = variable;
        this.coefficient = coefficient;
    }

    @Override public final ExpressionRTTI getRTTI() { return ExpressionRTTI.LinTerm; }

    @Override
    public boolean extract(double factor, XPRSprob.RowCreator rc) {
        rc.checkForVariables();
        // The column index is checked against the creator's problem, so a deleted variable or one
        // from another problem throws NotInProblemException.
        rc.addNonzero(getVariable().getIndexForProb((XpressProblem) rc.prob), factor*getCoefficient());
        return false;
    }

    @Override
    public void extract(double factor, PostfixExtractor pf) {
        pf.startExpression();
        // Same token layout as QuadTerm with one variable.
        double coeff = factor*getCoefficient();
        // A zero product still emits one constant token, so the expression is never empty.
        if( coeff == 0.0 )
            pf.addToken(XPRSconstants.TOK_CON, 0.0);
        else {
            // Coefficient 1 stays implicit: factor 2 with coefficient 1.5 gives CON 3.0, COL,
            // MULTIPLY, while factor 1 with coefficient 1 gives only COL.
            if( coeff != 1.0 )
                pf.addToken(XPRSconstants.TOK_CON, coeff);
            pf.addToken(XPRSconstants.TOK_COL, pf.dereferenceVariable(getVariable()));
            if( coeff != 1.0 )
                pf.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY);
        }
        pf.endExpression();
    }

    @Override
    public double evaluate(double[] colSol) {
        return getCoefficient()*getVariable().getValue(colSol);
    }

    @Override public String toString() {
        return toString(getVariable(), getCoefficient());
    }

    /**
     * The constant check comes before the 1 and -1 cases, so a constant variable prints only its
     * coefficient; x with coefficient -1 prints "-x".
     */
    public static String toString(Variable var, double coef) {
        if( coef == 0.0 )
            return "0.0";
        if( LinQuadUtils.isConstant(var) )
            return InternalUtils.floatToString(coef);
        if( coef == 1.0 )
            return var.toString();
        if( coef == -1.0 )
            return "-"+var.toString();
        return InternalUtils.floatToString(coef)+"*"+var.toString();
    }

    @Override public int getMaxDegree() { return 1; }

    @Override
    public LinearView getLinearView() { return InternalUtils.getSingletonLinView(getVariable(), getCoefficient()); }

    @Override
    public LinTerm uminus() { return new LinTerm(getVariable(), -getCoefficient()); }

    @Override
    public LinTerm mul(double factor) { return new LinTerm(getVariable(), getCoefficient()*factor); }

    /**
     * A zero divisor follows double rules and gives an infinite or NaN coefficient instead of
     * throwing.
     */
    @Override
    public LinTerm div(double divisor) { return new LinTerm(getVariable(), getCoefficient()/divisor); }
}
