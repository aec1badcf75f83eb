package com.pelriza.objects;

import com.pelriza.RowType;
import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSprob;

/** An inequality (row) of an {@link XpressProblem}.
 */
public final class Inequality implements Index {
    /**
     * Null once the row is deleted.
     */
    XpressProblem prob;
    final long serial;
    private int index;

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
     * Also accepts the problem whose toplevel owns this row.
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

    Inequality(XpressProblem prob, long serial, int index) {
        this.prob = prob; this.serial = serial;
        this.index = index;
    }

    /** Gets the name of the row. */
    @Override
    public final String getName() {
        if( prob == null )
            throw new NotInProblemException("Inequality is deleted");
        return prob.getNameSafe(XPRSenumerations.Namespaces.ROW, getIndex());
    }

    /** Definition of a row: lhs, type, rhs, e.g. x + y LEQ 4.
     */
    public static final class Definition extends ConstraintDefinition<Inequality> {
        private final Expression lhs;
        private final RowType type;
        private final Expression rhs;

        public Definition(Expression lhs, RowType type, Expression rhs, String name) {
            super(name);
            this.lhs = lhs;
            this.type = type;
            this.rhs = rhs;
        }

        public RowType getType() { return type; }

        public Expression getLhs() { return lhs; }

        public Expression getRhs() { return rhs; }

        /**
         * Both sides go into one row, the right-hand side with factor -1, the way cuts are built.
         */
        @Override protected void createInternal(XPRSprob.ConstraintCreator cc) {
            XpressProblem prob = (XpressProblem) cc.prob;
            prob.addToRow(1d, lhs, cc);
            prob.addToRow(-1d, rhs, cc);
            cc.setType(type.value);
            cc.finishRow(true, getName());
        }

        @Override
        IndexHandler<Inequality> getIndexHandler(XpressProblem prob) {
            return prob.rowHandler;
        }
    }
}
