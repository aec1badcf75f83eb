/*
 * Wraps one piecewise linear constraint held by an XpressProblem as a handle made of the owning
 * problem, a serial number and the current index among that problem's PWL constraints. updateIndex
 * keeps the index in step, and markDeleted invalidates the handle by clearing the problem
 * reference. Every accessor checks the handle first and then reads just this constraint through
 * getPwlCons over the range index..index. Equality, ordering and hashing rest on the serial alone,
 * never on the index, and the nested Definition carries the data used to add a new constraint
 * through a ConstraintCreator.
 */
package com.pelriza.objects;

import com.pelriza.IntHolder;
import com.pelriza.PwlBreakpoint;
import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSprob;

/** A PWL constraint (piece-wise linear).
 */
public final class PWL implements Index, Comparable<PWL> {
    XpressProblem prob;
    /**
     * Fixed at construction; equals, compareTo and hashCode all rely on it, so two handles with
     * the same serial compare equal regardless of index.
     */
    final long serial;
    private int index;

    // methods from Index
    @Override public final int getIndex() {
        return index;
    }

    /**
     * Shifts the stored index by a signed offset, e.g. index 5 with offset -2 becomes 3.
     */
    @Override public final void updateIndex(int offset) {
        index += offset;
    }

    /**
     * Accepts the owning problem or any problem whose toplevel is the owner; a deleted handle
     * throws before the membership test is made.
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

    /**
     * After this, index is -1 and every accessor that calls check throws NotInProblemException.
     */
    @Override public final void markDeleted() {
        prob = null;
        index = -1;
    }

    // miscellanea
    @Override public final boolean equals(Object o) {
        if( !(o instanceof PWL) )
            return false;
        PWL p = (PWL)o;
        // Handles from two different live problems are unequal; if either side is deleted the
        // problem test is skipped and only the serials decide.
        if( prob != null && p.getProblem() != null && prob != p.getProblem() )
            return false;
        return compareTo(p) == 0;
    }

    @Override public final int compareTo(PWL o) {
        assert index >= -1;

        if( o == this )
            return 0;
        // Unlike equals, comparing handles across two live problems throws instead of returning a
        // result.
        if( prob != null && o.getProblem() != null && prob != o.getProblem() )
            throw new IllegalArgumentException("cannot compare objects from different problems");
        return Long.compare(serial, o.getSerial());
    }

    @Override public final int hashCode() {
        return Long.hashCode(serial);
    }

    /**
     * With a null operation only deletion is checked; otherwise the call also fails while the
     * problem is in use or is not the original.
     */
    private final void check(String operation) {
        if( prob == null )
            throw new NotInProblemException("PWL is deleted");
        if( operation != null && (prob.isInUse() || !prob.isOriginal()) )
            throw new XPRSprob.CannotPerformOperationException(operation, "PWL");
    }

    PWL(XpressProblem prob, long serial, int index) {
        this.prob = prob; this.serial = serial;
        this.index = index;
    }

    /** Gets the input variable of a PWL constraint. */
    public Variable getInput() {
        check("get input");

        int[] colInd = new int[1];
        IntHolder numLines = new IntHolder();
        double[] start = new double[1];
        double[] slope = new double[1];
        int[] last = new int[2];

        // Only the input column is requested; start and slope have room for one breakpoint,
        // matching the capacity 1 passed, and numLines receives the count.
        prob.getPwlCons(colInd, null, last, start, slope, 1, numLines, getIndex(), getIndex());
        return prob.variableForIndex(colInd[0]);
    }

    /** Gets the resultant variable of a PWL constraint. */
    public Variable getResultant() {
        check("get resultant");

        int[] colInd = new int[1];
        IntHolder numLines = new IntHolder();
        double[] start = new double[1];
        double[] slope = new double[1];
        int[] last = new int[2];

        // Same query as getInput, but the column array is passed in the resultant slot instead.
        prob.getPwlCons(null, colInd, last, start, slope, 1, numLines, getIndex(), getIndex());
        return prob.variableForIndex(colInd[0]);
    }

    /** Gets the breakpoints of a PWL constraint.
     */
    public PwlBreakpoint[] getBreakpoints() {
        check("get breakpoints");

        IntHolder numLines = new IntHolder();
        int[] last = new int[2];
        // first call only queries the number of breakpoints
        prob.getPwlCons(null, null, last, null, null, 0, numLines, getIndex(), getIndex());

        // With zero breakpoints both arrays are empty and the second call asks for nothing.
        double[] xValue = new double[numLines.value], yValue = new double[numLines.value];
        prob.getPwlCons(null, null, last, xValue, yValue, numLines.value, numLines, getIndex(), getIndex());

        return PwlBreakpoint.convert(xValue, yValue);
    }

    /** Gets the name of the PWL constraint.
     */
    @Override
    public final String getName() {
        // Checks deletion only, so the name can still be read while the problem is in use or not
        // original.
        if( prob == null )
            throw new NotInProblemException("PWL is deleted");
        return prob.getNameSafe(XPRSenumerations.Namespaces.PWLCONS, getIndex());
    }

    /** Changes the name of the PWL constraint. */
    public PWL setName(String name) {
        check("set name");

        int i = getIndex();
        // Names the single constraint at range i..i.
        prob.addNames(XPRSenumerations.Namespaces.PWLCONS, new String[] { name }, i, i);
        return this;
    }

    /** Definition of a piece-wise linear constraint.
     */
    public static final class Definition extends ConstraintDefinition<PWL> {
        private Variable input;
        private Variable resultant;
        private double[] xval;
        private double[] yval;

        /**
         * The arrays are stored as given, not copied; a null xval or yval throws
         * NullPointerException at the length check.
         */
        public Definition(Variable input, Variable resultant, double[] xval, double[] yval, String name) {
            super(name);
            this.input = input;
            this.resultant = resultant;
            this.xval = xval;
            this.yval = yval;

            if (xval.length != yval.length) {
                throw new IllegalArgumentException("xval and yval have different length");
            }
        }

        @Override protected void createInternal(XPRSprob.ConstraintCreator cc) {
            // Both variables are resolved to column indices in the creator's problem when the
            // constraint is created, not when the definition is built.
            cc.addPWL(input.getIndexForProb((XpressProblem) cc.prob), resultant.getIndexForProb((XpressProblem) cc.prob), xval, yval, getName());
        }

        public Definition setName(String name) {
            setConstraintName(name);
            return this;
        }

        @Override
        IndexHandler<PWL> getIndexHandler(XpressProblem prob) {
            return prob.pwlHandler;
        }
    }
}
