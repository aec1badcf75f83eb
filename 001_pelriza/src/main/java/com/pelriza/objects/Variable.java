package com.pelriza.objects;

import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSprob;

/** A variable (column) of an {@link XpressProblem}.
 */
public final class Variable extends AbstractExpression implements Index, Comparable<Variable> {
    /**
     * Null once the variable is deleted, and for {@link XpressProblem#NULL_VARIABLE}.
     */
    XpressProblem prob;
    final long serial;
    private int index;

    // methods from Index
    @Override public final int getIndex() {
        return index;
    }

    /**
     * The argument is added to the current index as an offset.
     */
    @Override public final void updateIndex(int offset) {
        index += offset;
    }

    /**
     * Also accepts the problem whose toplevel owns this variable.
     */
    @Override public final int getIndexForProb(XpressProblem prob1) {
        if( prob == null )
            throw new NotInProblemException("deleted");
        if( prob != prob1 && prob != prob1.toplevel )
            throw new NotInProblemException("not in problem");
        return index;
    }

    @Override public final XpressProblem getProblem() {
        return prob;
    }

    @Override public final long getSerial() {
        return serial;
    }

    @Override public final void markDeleted() {
        prob = null;
        index = -1;
    }

    /**
     * Orders by column index, so sorted terms come in column order. The null variable (index -2)
     * comes first.
     */
    @Override public final int compareTo(Variable o) {
        if( o == this )
            return 0;
        if( prob != null && o.getProblem() != null && prob != o.getProblem() )
            throw new IllegalArgumentException("cannot compare objects from different problems");
        return Integer.compare(index, o.getIndex());
    }

    Variable(XpressProblem prob, long serial, int index) {
        this.prob = prob; this.serial = serial;
        this.index = index;
    }

    /** Gets the name of the variable. */
    @Override
    public final String getName() {
        if( prob == null )
            throw new NotInProblemException("Variable is deleted");
        return prob.getNameSafe(XPRSenumerations.Namespaces.COLUMN, getIndex());
    }

    /** Returns the value of this variable in a solution indexed by column. */
    public double getValue(double[] solution) {
        return solution[getIndex()];
    }

    @Override public String toString() {
        return prob == null ? "null" : getName();
    }

    // methods from Expression
    @Override public final ExpressionRTTI getRTTI() { return ExpressionRTTI.Variable; }

    @Override public int getMaxDegree() { return 1; }

    @Override
    public boolean extract(double factor, XPRSprob.RowCreator rc) {
        rc.checkForVariables();
        rc.addNonzero(getIndexForProb((XpressProblem) rc.prob), factor);
        return false;
    }

    @Override
    public void extract(double factor, PostfixExtractor pf) {
        new LinTerm(this, 1.0).extract(factor, pf);
    }

    @Override
    public double evaluate(double[] solution) {
        return getValue(solution);
    }

    @Override
    public LinearView getLinearView() { return InternalUtils.getSingletonLinView(this, 1.0); }

    @Override
    public LinTerm uminus() { return new LinTerm(this, -1.0); }

    @Override
    public LinTerm mul(double factor) { return new LinTerm(this, factor); }

    @Override
    public LinTerm div(double divisor) { return new LinTerm(this, 1.0/divisor); }

    @Override
    public QuadTerm square() { return new QuadTerm(this, this, 1.0); }
}
