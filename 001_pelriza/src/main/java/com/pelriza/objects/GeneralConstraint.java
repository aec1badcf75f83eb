/*
 * Handle for one general constraint, holding its owning problem, a creation serial and an index
 * that deleting earlier constraints shifts by an offset; once marked deleted, the problem is null
 * and the index -1, so getName and getIndexForProb throw.
 */
package com.pelriza.objects;

import com.pelriza.XPRSenumerations;

/** A general constraint of a problem, as handed out by
 * {@link XpressProblem#generalConstraintForIndex(int)}.
 */
public final class GeneralConstraint implements Index {
    /**
     * Null once the constraint is deleted.
     */
    XpressProblem prob;
    final long serial;
    private int index;

    @Override public final int getIndex() {
        return index;
    }

    /**
     * The offset is negative after deletions below this index, e.g. -2 when two earlier
     * constraints go.
     */
    @Override public final void updateIndex(int offset) {
        index += offset;
    }

    @Override public final int getIndexForProb(XpressProblem prob1) {
        if( prob == null )
            throw new NotInProblemException("deleted");
        // Accepted when the constraint belongs to prob1 itself or to prob1's toplevel problem.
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

    GeneralConstraint(XpressProblem prob, long serial, int index) {
        this.prob = prob; this.serial = serial;
        this.index = index;
    }

    /** Gets the name of the general constraint. */
    @Override
    public final String getName() {
        if( prob == null )
            throw new NotInProblemException("GeneralConstraint is deleted");
        return prob.getNameSafe(XPRSenumerations.Namespaces.GENCONS, getIndex());
    }
}
