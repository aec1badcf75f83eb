/*
 * Represents a single coefficient times the product of two variables. The variables are stored in
 * the pair order chosen by LinQuadUtils.isVariablePairOrdered, and a pair missing either variable
 * is rejected at construction. The term is exported in two ways: as a symmetric matrix entry
 * through a RowCreator, and as postfix tokens through a PostfixExtractor. Terms are immutable, so
 * negation, multiplication and division by constants build new terms. The static toString also
 * formats constant and linear pairs for callers that pass them.
 */
package com.pelriza.objects;

import com.pelriza.XPRSconstants;
import com.pelriza.XPRSprob;

/** Represents a quadratic term: a coefficient times the product of two variables.
 */
public final class QuadTerm extends AbstractExpression {
    private final Variable variable1, variable2;
    private final double coefficient;

    /** returns the first variable of the term. */
    public Variable getVariable1() { return variable1; }
    /** returns the second variable of the term. */
    public Variable getVariable2() { return variable2; }
    /** returns the coefficient of the term. */
    public double getCoefficient() { return coefficient; }

    public QuadTerm(Variable v1, Variable v2, double coefficient) {
        // Both lines call isVariablePairOrdered on the same arguments, so one swaps exactly when
        // the other does.
        variable1 = LinQuadUtils.isVariablePairOrdered(v1, v2)?v1:v2;
        variable2 = LinQuadUtils.isVariablePairOrdered(v1, v2)?v2:v1;
        this.coefficient = coefficient;
        // The check runs after the fields are set, but it still stops construction of any term
        // with fewer than two variables.
        if( LinQuadUtils.isConstant(v1, v2) || LinQuadUtils.isLinear(v1, v2) ) throw new IllegalArgumentException("quadratic terms must have two variables");
    }

    @Override public final ExpressionRTTI getRTTI() { return ExpressionRTTI.QuadTerm; }

    @Override
    public boolean extract(double factor, XPRSprob.RowCreator rc) {
        rc.checkForVariables();
        // Example: factor 2 and coefficient 3 give 3.0 for x*y (col1 != col2) and 6.0 for x*x.
        int col1 = getVariable1().getIndexForProb((XpressProblem) rc.prob), col2 = getVariable2().getIndexForProb((XpressProblem) rc.prob);
        // off-diagonal entries are split between the two symmetric positions
        rc.addNonzero(col1, col2, (col1!=col2?0.5:1.0)*factor*getCoefficient());
        return false;
    }

    @Override
    public void extract(double factor, PostfixExtractor pf) {
        pf.startExpression();
        double coeff = factor*getCoefficient();
        // A zero product emits a single constant 0 and no variable tokens.
        if( coeff == 0.0 )
            pf.addToken(XPRSconstants.TOK_CON, 0.0);
        else {
            // Postfix layout: for a product of 1.0 it is x, y, multiply; otherwise constant, x, y,
            // multiply, multiply, e.g. factor 2 and coefficient 1.5 give 3.0, x, y, *, *.
            if( coeff != 1.0 )
                pf.addToken(XPRSconstants.TOK_CON, coeff);
            pf.addToken(XPRSconstants.TOK_COL, pf.dereferenceVariable(getVariable1()));
            pf.addToken(XPRSconstants.TOK_COL, pf.dereferenceVariable(getVariable2()));
            pf.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY);
            if( coeff != 1.0 )
                pf.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY);
        }
        pf.endExpression();
    }

    @Override
    public double evaluate(double colSol[])
    {
        if( LinQuadUtils.isConstant(getVariable1(), getVariable2()) )
            return getCoefficient();
        if( LinQuadUtils.isLinear(getVariable1(), getVariable2()) )
            return getCoefficient()*(colSol[getVariable1().getIndex()]);

        // Each variable's own index selects its value in colSol.
        return getCoefficient()*colSol[getVariable1().getIndex()]*colSol[getVariable2().getIndex()];
    }

    /** Creates the quadratic term coefficient*var1*var2.
     * @return qterm
     */
    public static QuadTerm qTerm(Variable var1, Variable var2, double coefficient) {
        return new QuadTerm(var1, var2, coefficient);
    }

    /** Creates the quadratic term var1*var2.
     * @return qterm
     */
    public static QuadTerm qTerm(Variable var1, Variable var2) {
        return new QuadTerm(var1, var2, 1);
    }

    @Override public String toString() {
        return toString(getVariable1(), getVariable2(), getCoefficient());
    }

    public static String toString(Variable var1, Variable var2, double coef) {
        // A zero coefficient prints as 0.0 whatever the variables are.
        if( coef == 0.0 )
            return "0.0";

        // The pair is reordered here because this static method may receive either order from its
        // callers.
        boolean isInOrder = LinQuadUtils.isVariablePairOrdered(var1, var2);
        Variable pvar1 = isInOrder ? var1 : var2, pvar2 = isInOrder ? var2 : var1;
        if( LinQuadUtils.isConstant(isInOrder ? pvar1 : pvar2, isInOrder ? pvar2 : pvar1) )
            return InternalUtils.floatToString(coef);

        // Example: coefficient -1 with the single variable x prints -x; coefficient 2.5 with x and
        // y prints 2.5*x*y, with numbers formatted by floatToString.
        if( LinQuadUtils.isLinear(pvar1, pvar2) ) {
            if( coef == 1.0 )
                return pvar1.toString();
            if( coef == -1.0 )
                return "-"+pvar1.toString();
            return InternalUtils.floatToString(coef)+"*"+pvar1.toString();
        }
        if( coef == 1.0 )
            return pvar1.toString()+"*"+pvar2.toString();
        if( coef == -1.0 )
            return "-"+pvar1.toString()+"*"+pvar2.toString();
        return InternalUtils.floatToString(coef)+"*"+pvar1.toString()+"*"+pvar2.toString();
    }

    @Override public int getMaxDegree() { return 2; }

    @Override
    public QuadView getQuadView() { return InternalUtils.getSingletonQuadView(getVariable1(), getVariable2(), getCoefficient()); }

    /**
     * Negation keeps both variables and flips only the coefficient.
     */
    @Override
    public QuadTerm uminus() { return new QuadTerm(getVariable1(), getVariable2(), -getCoefficient()); }

    @Override
    public Expression mul(Expression expr) {
        // Only a constant operand is folded into the coefficient; any other operand goes to the
        // generic AbstractExpression product.
        switch(expr.getRTTI()) {
        case Constant:
            return mul((ConstantExpression)expr);

        default:
            return super.mul(expr);
        }
    }

    public QuadTerm mul(ConstantExpression expr) {
        return new QuadTerm(getVariable1(), getVariable2(), getCoefficient() * (expr.getValue()));
    }

    @Override
    public QuadTerm mul(double expr) {
        return new QuadTerm(getVariable1(), getVariable2(), getCoefficient() * (expr));
    }

    @Override
    public Expression div(Expression expr) {
        // Same split as mul: a constant divides the coefficient, and anything else uses the
        // inherited division.
        switch(expr.getRTTI()) {
        case Constant:
            return div((ConstantExpression)expr);

        default:
            return super.div(expr);
        }
    }

    public QuadTerm div(ConstantExpression expr) {
        return new QuadTerm(getVariable1(), getVariable2(), getCoefficient() / (expr.getValue()));
    }

    @Override
    public QuadTerm div(double expr) {
        // The divisor is not checked, so dividing by 0.0 gives an infinite or NaN coefficient
        // under IEEE arithmetic.
        return new QuadTerm(getVariable1(), getVariable2(), getCoefficient() / (expr));
    }
}
