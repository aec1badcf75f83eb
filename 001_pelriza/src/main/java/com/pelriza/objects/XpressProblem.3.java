package com.pelriza.objects;

import com.pelriza.BoolHolder;
import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.LongHolder;
import com.pelriza.RowType;
import com.pelriza.XPRSbranchobject;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSutils;
import com.pelriza.functional.Function5;
import java.util.Arrays;
import java.util.function.BiFunction;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * An Xpress problem object.
 *
 * This class inherits from {@link XPRSprob}, but it is designed to be used
 * with the modeling classes (e.g. {@link Variable} and {@link Inequality}).
 *
 * This class provides access to some more objects of the modeling layer,
 * such as {@link GeneralConstraint} and {@link PWL} constraints.
 */
public final class XpressProblem extends XPRSprob {
    /** The variable handler */
    private final VariableHandler variableHandler;

    /** the general constraint handler */
    final GeneralConstraintHandler generalConstraintHandler;

    /** the row handler */
    final InequalityHandler rowHandler;

    /**
     * Fetches a range of values from the problem.
     */
    @FunctionalInterface
    private static interface GetValuesFunctor {
        /**
         * begin and end are index bounds and are both included in the range.
         */
        double[] apply(XPRSprob prob, int begin, int end);
    }

    /**
     * Returns the slack values of the given constraints.
     *
     * @param constraints the constraints
     * @return the slack values
     */
    public double[] getSlacks(Inequality[] constraints) {
        return getValues(rowHandler, constraints, getValuesSlacks);
    }

    /**
     * Returns the slack values of the given constraints.
     *
     * @param constraints the constraints
     * @return the slack values
     */
    public double[] getSlacks(Iterable<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesSlacks);
    }

    /**
     * Returns the slack values of the given constraints.
     *
     * @param constraints the constraints
     * @return the slack values
     */
    public double[] getSlacks(Stream<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesSlacks);
    }

    /**
     * Returns the slack value of the given constraint.
     *
     * @param row the constraint.
     * @return its slack value.
     */
    public double getSlack(Inequality row) {
        // Constraint indexes are resolved against the top-level problem. A child problem has no
        // handlers of its own, so lookups have to go through the owner.
        return super.getSlack(row.getIndexForProb((toplevel != null) ? toplevel : this));
    }

    /**
     * The functor holds no state, so one shared instance serves every call.
     */
    private static final GetValuesFunctor getValuesDuals = new GetValuesFunctor() {

        @Override
        public double[] apply(XPRSprob prob, int begin, int end) {
            // The range is inclusive at both ends, so begin 3 and end 5 give 3 values. Math.max
            // keeps an empty range (end below begin) at length 0 instead of a negative array size.
            final double[] result = new double[Math.max(0, end - begin + 1)];
            final IntHolder p_nstatus = new IntHolder();
            prob.getDuals(p_nstatus, result, begin, end);
            // A NOTFOUND status turns into an IllegalArgumentException instead of returning an
            // array of unset values.
            if (p_nstatus.value == XPRSenumerations.SolStatus.NOTFOUND.getValue()) {
                throw new IllegalArgumentException("no duals available");
            } else {
                return result;
            }
        }
    };

    /**
     * Returns the dual values of the given constraints.
     *
     * @param constraints the constraints
     * @return the dual values
     */
    public double[] getDuals(Inequality[] constraints) {
        return getValues(rowHandler, constraints, getValuesDuals);
    }

    /**
     * Returns the dual values of the given constraints.
     *
     * @param constraints the constraints
     * @return the dual values
     */
    public double[] getDuals(Iterable<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesDuals);
    }

    /**
     * Returns the dual values of the given constraints.
     *
     * @param constraints the constraints
     * @return the dual values
     */
    public double[] getDuals(Stream<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesDuals);
    }

    /**
     * Returns the dual value of the given constraint.
     *
     * @param row the constraint.
     * @return its value.
     */
    public double getDual(Inequality row) {
        return super.getDual(row.getIndexForProb((toplevel != null) ? toplevel : this));
    }

    private static final GetValuesFunctor getValuesCallbackSlacks = new GetValuesFunctor() {
        @Override
        public double[] apply(XPRSprob prob, int begin, int end) {
            final double[] result = new double[Math.max(0, end - begin + 1)];
            final BoolHolder p_available = new BoolHolder();
            prob.getCallbackSlacks(p_available, result, begin, end);
            // The availability flag set by the callback query decides the outcome. Without slacks
            // an exception is thrown instead of returning the array.
            if (!p_available.value) {
                throw new IllegalArgumentException("no slacks available");
            } else {
                return result;
            }
        }
    };

    /**
     * Returns the callback slack values of the given constraints.
     *
     * @param constraints the constraints
     * @return the slack values
     */
    public double[] getCallbackSlacks(Inequality[] constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackSlacks);
    }

    /**
     * Returns the callback slack values of the given constraints.
     *
     * @param constraints the constraints
     * @return the slack values
     */
    public double[] getCallbackSlacks(Iterable<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackSlacks);
    }

    /**
     * Returns the callback slack values of the given constraints.
     *
     * @param constraints the constraints
     * @return the slack values
     */
    public double[] getCallbackSlacks(final Stream<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackSlacks);
    }

    /**
     * Returns the callback slack value of the given constraint.
     *
     * @param row the constraint.
     * @return its value.
     */
    public double getCallbackSlack(Inequality row) {
        // The constraint is mapped to its index in the top-level problem before the index-based
        // lookup.
        return getCallbackSlack(row.getIndexForProb((toplevel != null) ? toplevel : this));
    }

    private static final GetValuesFunctor getValuesCallbackDuals = new GetValuesFunctor() {
        @Override
        public double[] apply(XPRSprob prob, int begin, int end) {
            final double[] result = new double[Math.max(0, end - begin + 1)];
            final BoolHolder p_available = new BoolHolder();
            prob.getCallbackDuals(p_available, result, begin, end);
            // As with the callback slacks, unavailable duals raise an exception.
            if (!p_available.value) {
                throw new IllegalArgumentException("no duals available");
            } else {
                return result;
            }
        }
    };

    /**
     * Returns the callback dual values of the given constraints.
     *
     * @param constraints the constraints
     * @return the dual values
     */
    public double[] getCallbackDuals(Inequality[] constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackDuals);
    }

    /**
     * Returns the callback dual values of the given constraints.
     *
     * @param constraints the constraints
     * @return the dual values
     */
    public double[] getCallbackDuals(Iterable<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackDuals);
    }

    /**
     * Returns the callback dual values of the given constraints.
     *
     * @param constraints the constraints
     * @return the dual values
     */
    public double[] getCallbackDuals(final Stream<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackDuals);
    }

    /**
     * Returns the callback dual value of the given constraint.
     *
     * @param row the constraint.
     * @return its value.
     */
    public double getCallbackDual(Inequality row) {
        return getCallbackDual(row.getIndexForProb((toplevel != null) ? toplevel : this));
    }

    /**
     * Right-hand side sensitivity analysis for the first <code>ncon</code> constraints.
     */
    public void rhsSA(int ncon, Inequality[] constraints, double[] upbnd1, double[] upbnd2) {
        checkOperation("perform sensitivity analysis", "Inequality");
        // Only the first ncon constraints are converted, and the count passed on is the length of
        // the converted index array.
        final int[] indexes = toIndexArray(ncon, this, constraints);
        super.rhsSA(indexes.length, indexes, upbnd1, upbnd2);
    }

    public void rhsSA(Inequality[] constraints, double[] upbnd1, double[] upbnd2) {
        // This overload uses all the given constraints.
        rhsSA(constraints.length, constraints, upbnd1, upbnd2);
    }

    /**
     * Changes the right-hand side values of the given constraints.
     *
     * @param constraints the constraints
     * @param vals the values
     */
    public void chgRHS(Inequality[] constraints, double[] vals) {
        checkOperation("change right-hand side", "Inequality");
        // The lengths are compared before any index conversion, so a mismatch fails without
        // touching the problem.
        if (constraints.length != vals.length) {
            throw new IllegalArgumentException("arrays have different length");
        }
        super.chgRHS(constraints.length, toIndexArray(constraints.length, this, constraints), vals);
    }

    /**
     * Changes the row types of the given constraints.
     *
     * @param constraints the constraints
     * @param types the values
     */
    public void chgRowType(Inequality[] constraints, RowType[] types) {
        checkOperation("change type", "Inequality");
        // All three checks run before any index conversion or native call.
        if (constraints == null) {
            throw new IllegalArgumentException("variables cannot be null");
        }
        if (types == null) {
            throw new IllegalArgumentException("colType cannot be null");
        }
        if (constraints.length != types.length) {
            throw new IllegalArgumentException("arrays have different length");
        }

        // Row types are converted to the array form that the underlying chgRowType expects, in the
        // same order as the constraints.
        super.chgRowType(constraints.length, toIndexArray(constraints.length, this, constraints), rowTypeToArray(types));
    }

    /**
     * Changes the right-hand side ranges of the given constraints.
     *
     * @param constraints the constraints
     * @param vals the values
     */
    public void chgRHSrange(Inequality[] constraints, double[] vals) {
        checkOperation("change right-hand side ranges", "Inequality");
        if (constraints.length != vals.length) {
            throw new IllegalArgumentException("arrays have different length");
        }
        // The index array and vals are matched by position.
        super.chgRHSrange(constraints.length, toIndexArray(constraints.length, this, constraints), vals);
    }

    public void loadDelayedRows(Inequality[] constraints) {
        checkOperation("load delayed rows", "Inequality");
        super.loadDelayedRows(constraints.length, toIndexArray(constraints.length, this, constraints));
    }

    public void loadModelCuts(Inequality[] constraints) {
        checkOperation("load model cuts", "Inequality");
        super.loadModelCuts(constraints.length, toIndexArray(constraints.length, this, constraints));
    }

    /**
     * Adds one constraint for each combination of indices, as created by
     * <tt>function</tt>. The constraints are committed together; if anything
     * fails, none of them are added.
     *
     * @param <C> the constraint type
     * @param ni0 number of indices for dimension 1
     * @param ni1 number of indices for dimension 2
     * @param ni2 number of indices for dimension 3
     * @param ni3 number of indices for dimension 4
     * @param ni4 number of indices for dimension 5
     * @param function a function.
     */
    public <C extends Index> void addConstraints(int ni0, int ni1, int ni2, int ni3, int ni4, Function5<Integer, Integer, Integer, Integer, Integer, ConstraintDefinition<C>> function) {
        // Every constraint is gathered in one creator and committed once. Any exception, including
        // one thrown by function, undoes everything gathered so far.
        final ConstraintCreator creator = makeConstraintCreator();
        boolean success = false;
        try {
            // If any count is 0 or negative, no constraint is created and an empty batch is
            // committed.
            for (int i0 = 0; i0 < ni0; i0++) {
                for (int i1 = 0; i1 < ni1; i1++) {
                    for (int i2 = 0; i2 < ni2; i2++) {
                        for (int i3 = 0; i3 < ni3; i3++) {
                            for (int i4 = 0; i4 < ni4; i4++) {
                                function.apply(i0, i1, i2, i3, i4).create(creator);
                            }
                        }
                    }
                }
            }
            creator.commit();
            success = true;
        } finally {
            if (!success) {
                creator.undo();
            }
        }
    }

    /**
     * Adds one constraint for each combination of indices, as created by
     * <tt>function</tt>. The constraints are committed together; if anything
     * fails, none of them are added.
     *
     * @param <C> the constraint type
     * @param i0 indices for dimension 1
     * @param i1 indices for dimension 2
     * @param i2 indices for dimension 3
     * @param i3 indices for dimension 4
     * @param i4 indices for dimension 5
     * @param function a function.
     */
    public <K1, K2, K3, K4, K5, C extends Index> void addConstraints(Iterable<K1> i0, Iterable<K2> i1, Iterable<K3> i2, Iterable<K4> i3, Iterable<K5> i4, Function5<K1, K2, K3, K4, K5, ConstraintDefinition<C>> function) {
        final ConstraintCreator creator = makeConstraintCreator();
        boolean success = false;
        try {
            // The inner iterables are traversed again for each element of the outer ones. A
            // single-use iterable would yield elements only on its first pass.
            for (K1 p0 : i0) {
                for (K2 p1 : i1) {
                    for (K3 p2 : i2) {
                        for (K4 p3 : i3) {
                            for (K5 p4 : i4) {
                                function.apply(p0, p1, p2, p3, p4).create(creator);
                            }
                        }
                    }
                }
            }
            creator.commit();
            success = true;
        } finally {
            if (!success) {
                creator.undo();
            }
        }
    }

    /**
     * Adds one constraint for each combination of indices, as created by
     * <tt>function</tt>. The constraints are committed together; if anything
     * fails, none of them are added.
     *
     * @param <C> the constraint type
     * @param i0 indices for dimension 1
     * @param i1 indices for dimension 2
     * @param i2 indices for dimension 3
     * @param i3 indices for dimension 4
     * @param i4 indices for dimension 5
     * @param function a function.
     */
    public <K1, K2, K3, K4, K5, C extends Index> void addConstraints(K1[] i0, K2[] i1, K3[] i2, K4[] i3, K5[] i4, Function5<K1, K2, K3, K4, K5, ConstraintDefinition<C>> function) {
        final ConstraintCreator creator = makeConstraintCreator();
        boolean success = false;
        try {
            // Every combination is visited, so the number of calls is the product of the array
            // lengths, for example 2*3*1*4*5 = 120.
            for (K1 p0 : i0) {
                for (K2 p1 : i1) {
                    for (K3 p2 : i2) {
                        for (K4 p3 : i3) {
                            for (K5 p4 : i4) {
                                function.apply(p0, p1, p2, p3, p4).create(creator);
                            }
                        }
                    }
                }
            }
            creator.commit();
            success = true;
        } finally {
            if (!success) {
                creator.undo();
            }
        }
    }

    /**
     * Adds one constraint for each combination of indices, as created by
     * <tt>function</tt>. The constraints are committed together; if anything
     * fails, none of them are added.
     *
     * @param <C> the constraint type
     * @param ni0 number of indices for dimension 1
     * @param ni1 number of indices for dimension 2
     * @param function a function.
     */
    public <C extends Index> void addConstraints(int ni0, int ni1, BiFunction<Integer, Integer, ConstraintDefinition<C>> function) {
        final ConstraintCreator creator = makeConstraintCreator();
        boolean success = false;
        try {
            for (int i0 = 0; i0 < ni0; i0++) {
                for (int i1 = 0; i1 < ni1; i1++) {
                    function.apply(i0, i1).create(creator);
                }
            }
            creator.commit();
            success = true;
        } finally {
            if (!success) {
                creator.undo();
            }
        }
    }

    /**
     * Adds one constraint for each combination of indices, as created by
     * <tt>function</tt>. The constraints are committed together; if anything
     * fails, none of them are added.
     *
     * @param <C> the constraint type
     * @param i0 indices for dimension 1
     * @param i1 indices for dimension 2
     * @param function a function.
     */
    public <K1, K2, C extends Index> void addConstraints(Iterable<K1> i0, Iterable<K2> i1, BiFunction<K1, K2, ConstraintDefinition<C>> function) {
        final ConstraintCreator creator = makeConstraintCreator();
        boolean success = false;
        try {
            // i1 is traversed once for each element of i0, so it must allow repeated iteration.
            for (K1 p0 : i0) {
                for (K2 p1 : i1) {
                    function.apply(p0, p1).create(creator);
                }
            }
            creator.commit();
            success = true;
        } finally {
            if (!success) {
                creator.undo();
            }
        }
    }

    /**
     * Adds one constraint for each combination of indices, as created by
     * <tt>function</tt>. The constraints are committed together; if anything
     * fails, none of them are added.
     *
     * @param <C> the constraint type
     * @param i0 indices for dimension 1
     * @param i1 indices for dimension 2
     * @param function a function.
     */
    public <K1, K2, C extends Index> void addConstraints(K1[] i0, K2[] i1, BiFunction<K1, K2, ConstraintDefinition<C>> function) {
        final ConstraintCreator creator = makeConstraintCreator();
        boolean success = false;
        try {
            for (K1 p0 : i0) {
                for (K2 p1 : i1) {
                    function.apply(p0, p1).create(creator);
                }
            }
            creator.commit();
            success = true;
        } finally {
            if (!success) {
                creator.undo();
            }
        }
    }

    final XpressProblem getTopLevel() {
        // This returns the problem that owns the handlers: the owner for a child, or this problem
        // otherwise.
        return toplevel != null ? toplevel : this;
    }

    final XpressProblem toplevel;

    final PWLHandler pwlHandler;

    final SOSHandler sosHandler;

    /**
     * The callback API is created when the fields are initialized, for child problems as well as
     * top-level ones.
     */
    public final CallbackAPI callbacks = new CallbackAPI(this);

    /**
     * Create a new problem.
     */
    public XpressProblem() {
        this(null, null);
    }

    /**
     * Create a new problem with the given name.
     *
     * @param problemName the name of the problem
     */
    public XpressProblem(String problemName) {
        this(problemName, null);
    }

    /**
     * Create a new problem with the given name.
     *
     * @param name the problem name, not set if null or empty
     * @param givenName passed to the {@link XPRSprob} constructor
     */
    public XpressProblem(String name, String givenName) {
        // givenName goes only to the XPRSprob constructor. name is applied separately below.
        super(givenName);
        pwlHandler = new PWLHandler();
        generalConstraintHandler = new GeneralConstraintHandler();
        rowHandler = new InequalityHandler();
        sosHandler = new SOSHandler();
        variableHandler = new VariableHandler();
        toplevel = null;

        // A null or empty name leaves the problem name unchanged.
        if ((name != null) && !name.equals("")) {
            // If setting the name fails, the partly built problem is closed, because the
            // constructor never hands it back to the caller.
            boolean success = false;
            try {
                setProbname(name);
                success = true;
            } finally {
                if (!success) {
                    this.close();
                }
            }
        }
    }

    /**
     * A child problem shares every handler with its top-level problem and keeps its own fields
     * null. The assertions check that the owner really has them.
     */
    public XpressProblem(long childPtr, XpressProblem topLevel) {
        super(childPtr, topLevel);
        this.toplevel = topLevel;
        this.generalConstraintHandler = null;
        this.rowHandler = null;
        this.pwlHandler = null;
        this.sosHandler = null;
        this.variableHandler = null;

        assert toplevel != null;
        assert toplevel.variableHandler != null;
        assert toplevel.rowHandler != null;
        assert toplevel.pwlHandler != null;
        assert toplevel.generalConstraintHandler != null;
        assert toplevel.sosHandler != null;
    }

    @Override
    protected XpressProblem makeChild(long childPtr) {
        // Every child gets this problem as its owner, and the child constructor reads that owner's
        // handlers through toplevel.
        return new XpressProblem(childPtr, this);
    }

    /**
     * @return true if this is the original problem, not the pre-solved problem.
     */
    public boolean isOriginal() {
        // A child problem always reports false, without reading the presolve state.
        if (toplevel != null) {
            // if we are the pre-solved problem, we are not the original
            return false;
        } else {
            // bits 2 and 4 of the presolve state mark a presolved problem
            return (attributes().getPresolveState() & 6) == 0;
        }
    }

    /**
     * A row creator that does not commit its changes.
     */
    private final static class NoCommitRowCreator extends RowCreator {
        /**
         * See {@link RowCreator}.
         * @param prob
         * @param initialSize
         * @param initialNonzeros
         * @param handleQuadratic
         * @param naive 
         */
        public NoCommitRowCreator(XPRSprob prob, int initialSize, int initialNonzeros, boolean handleQuadratic, boolean naive) {
            super(prob, initialSize, initialNonzeros, handleQuadratic, naive);
        }

        /** Intentionally do nothing */
        @Override
        public void commit() {

        }

        /** Intentionally do nothing */
        @Override
        public void conditionalCommit() {

        }
    }

    /**
     * Add a cutting plane to the problem. The row given as 'cut' is presolved
     * and the result is added with addCuts.
     *
     * The cut must be linear.
     *
     * @param cutType the cut type
     * @param cut the cut that should be added
     * @return the row status from presolveRow if nonzero (then no cut is added), otherwise 0
     */
    public int addCut(final int cutType, final Inequality.Definition cut) {
        int retval;
        switch (cut.getType()) {
            case LEQ:
            case GEQ:
            case EQ:
                final Expression lhs = cut.getLhs();
                final Expression rhs = cut.getRhs();

                if ((lhs.getMaxDegree() > 1) || (rhs.getMaxDegree() > 1)) {
                    throw new IllegalArgumentException("cuts must be linear");
                }

                // The row is only collected in the creator's buffers and then handed to
                // presolveRow and addCuts. Its commit does nothing, so no ordinary row is ever
                // added to the problem.
                final RowCreator creator = new NoCommitRowCreator(this, 1, 16, false, false);

                boolean changed = addToRow(1d, lhs, creator);
                // addToRow is called before the "|| changed" test so the right-hand side is always
                // added. Putting changed first would short-circuit and silently drop the
                // right-hand side once the left side had changed the row.
                changed = addToRow(-1d, rhs, creator) || changed;

                // When both sides carry terms, normalization is forced whatever addToRow reported.
                if ((lhs.getRTTI() != ExpressionRTTI.Constant) && (rhs.getRTTI() != ExpressionRTTI.Constant)) {
                    changed = true;
                }

                if (changed) {
                    creator.normalizeCurrentRow();
                }
                // The degree check above and handleQuadratic set to false mean the creator should
                // hold no quadratic entries here.
                assert (creator.qind1 == null) || (creator.qind1.getLength() == 0);
                final int nCols = this.attributes().getCols();
                // The output arrays are sized to the current column count, which is the most
                // entries the presolved row can hold.
                final int[] outPColInds = new int[nCols];
                final double[] outPCoefs = new double[nCols];
                final IntHolder outNCols = new IntHolder();
                final DoubleHolder outRHS = new DoubleHolder();
                final IntHolder outRowStatus = new IntHolder();

                final char rowType = (char) cut.getType().value;

                this.presolveRow(rowType,
                        creator.colinds.getLength(), creator.colinds.getData(), creator.rowcoefs.getData(),
                        creator.rhsvals.getData()[0], nCols, outNCols, outPColInds, outPCoefs, outRHS, outRowStatus);

                // A nonzero row status is returned to the caller and no cut is added.
                if (outRowStatus.value != 0) {
                    retval = outRowStatus.value;
                } else {
                    retval = 0;
                    // The start array {0, n} marks the coefficients of the single cut as entries 0
                    // to n-1 of the output arrays.
                    this.addCuts(1, new int[]{cutType}, new byte[]{(byte) rowType}, new double[]{outRHS.value}, new int[]{0, outNCols.value}, outPColInds, outPCoefs);
                }
                break;

            default:
                throw new IllegalArgumentException("cuts must be <=, >= or ==");
        }
        return retval;
    }

    /**
     * Add a managed cut to the problem. The cut must be linear.
     *
     * @param keepOnCreateCut passed as 1 or 0 to addManagedCuts
     * @param cut the cut that should be added
     */
    public void addManagedCut(boolean keepOnCreateCut, final Inequality.Definition cut) {
        switch (cut.getType()) {
            case LEQ:
            case GEQ:
            case EQ:
                final Expression lhs = cut.getLhs();
                final Expression rhs = cut.getRhs();

                if ((lhs.getMaxDegree() > 1) || (rhs.getMaxDegree() > 1)) {
                    throw new IllegalArgumentException("cuts must be linear");
                }

                final RowCreator creator = new NoCommitRowCreator(this, 1, 16, false, false);

                boolean changed = false;
                // This assignment overwrites the false from the line above, so only the two
                // addToRow results and the check below decide whether the row is normalized.
                changed = addToRow(1d, lhs, creator);
                changed = addToRow(-1d, rhs, creator) || changed;

                if ((lhs.getRTTI() != ExpressionRTTI.Constant) && (rhs.getRTTI() != ExpressionRTTI.Constant)) {
                    changed = true;
                }

                if (changed) {
                    creator.normalizeCurrentRow();
                }
                assert (creator.qind1 == null) || (creator.qind1.getLength() == 0);
                addManagedCuts(keepOnCreateCut ? 1 : 0, 1, new byte[]{cut.getType().value},
                               creator.rhsvals.getData(), new int[]{0, creator.colinds.getLength()}, creator.colinds.getData(), creator.rowcoefs.getData());

                break;
            default:
                throw new IllegalArgumentException("cuts must be <=, >= or ==");
        }
    }

    /**
     * Add a list of managed cuts to the problem. The cuts must be linear.
     *
     * @param keepOnCreateCut passed as 1 or 0 to addManagedCuts
     * @param numCuts expected number of cuts, used as initial capacity if positive
     * @param cuts the cuts that should be added
     */
    private void addManagedCuts(boolean keepOnCreateCut, int numCuts, Stream<Inequality.Definition> cuts) {
        // A size hint of 0 or less is treated as unknown, and 8 is used as the starting capacity
        // instead.
        final int initialNumCuts = numCuts > 0 ? numCuts : 8;
        final int initialNumNonz = 16;
        final RowCreator creator = new NoCommitRowCreator(this, initialNumCuts, initialNumNonz, false, false);

        // The stream is adapted to a for-each loop through its iterator. It is consumed here and
        // cannot be reused.
        for (Inequality.Definition cut : (Iterable<Inequality.Definition>) cuts::iterator) {
            switch (cut.getType()) {
                case LEQ:
                case GEQ:
                case EQ:
                    final Expression lhs = cut.getLhs();
                    final Expression rhs = cut.getRhs();

                    if ((lhs.getMaxDegree() > 1) || (rhs.getMaxDegree() > 1)) {
                        throw new IllegalArgumentException("cuts must be linear");
                    }

                    // Unlike the single-cut path, no normalization is forced here. finishRow
                    // closes each cut so that the next cut starts a new row in the same buffers.
                    addToRow(1d, lhs, creator);
                    addToRow(-1d, rhs, creator);
                    creator.setType(cut.getType().value);
                    creator.finishRow(true);

                    assert (creator.qind1 == null) || (creator.qind1.getLength() == 0);

                    break;
                default:
                    throw new IllegalArgumentException("cuts must be <=, >= or ==");
            }
        }

        // The number of cuts passed on is the number of row types collected, one per finished row.
        addManagedCuts(keepOnCreateCut ? 1 : 0, creator.types.getLength(), creator.types.getData(), creator.rhsvals.getData(), creator.start.getData(), creator.colinds.getData(), creator.rowcoefs.getData());
    }

    /**
     * Add a list of managed cuts to the problem. The cuts must be linear.
     *
     * @param keepOnCreateCut passed as 1 or 0 to addManagedCuts
     * @param cuts the cuts that should be added
     */
    public void addManagedCuts(boolean keepOnCreateCut, Stream<Inequality.Definition> cuts) {
        // The size hint is taken before the stream is consumed by the loop in the private
        // overload.
        addManagedCuts(keepOnCreateCut, XPRSutils.sizeHint(cuts), cuts);
    }

    /**
     * Add a list of managed cuts to the problem. The cuts must be linear.
     *
     * @param keepOnCreateCut passed as 1 or 0 to addManagedCuts
     * @param cuts the cuts that should be added
     */
    public void addManagedCuts(boolean keepOnCreateCut, Inequality.Definition... cuts) {
        addManagedCuts(keepOnCreateCut, cuts.length, Arrays.stream(cuts));
    }

    /**
     * Add a list of managed cuts to the problem. The cuts must be linear.
     *
     * @param keepOnCreateCut passed as 1 or 0 to addManagedCuts
     * @param cuts the cuts that should be added
     */
    public void addManagedCuts(boolean keepOnCreateCut, Iterable<Inequality.Definition> cuts) {
        // The spliterator is wrapped as a sequential stream, so cuts reach the creator in
        // iteration order.
        addManagedCuts(keepOnCreateCut, XPRSutils.sizeHint(cuts), StreamSupport.stream(cuts.spliterator(), false));
    }

    /* Branch objects */
    /**
     * A branch object. Extends {@link XPRSbranchobject} and adds
     * support for {@link Variable} and {@link Inequality} objects.
     *
     */
    public static class BranchObject extends XPRSbranchobject {
        private final XpressProblem prob;

        BranchObject(long ptr, XpressProblem prob) {
            super(ptr, true);
            this.prob = prob;
        }

        /**
         * Adds a number of bounds to the given branch. The variables are
         * mapped to their column indices in the problem.
         * @param branchDir the branch
         * @param cnt the number of bounds to add
         * @param types the bound types: L - lower bound, U - upper bound
         * @param vars the variables
         * @param vals the new bound values
         */
        public void addBounds(int branchDir, int cnt, byte[] types, Variable[] vars, double[] vals) {
            // cnt, not vars.length, sets how many entries are read. vars, types and vals must each
            // hold at least cnt entries.
            final int[] indexes = new int[cnt];
            for (int i = 0; i < cnt; i++) {
                // Variables are mapped through the problem this branch object was created for.
                indexes[i] = vars[i].getIndexForProb(prob);
            }
            super.addBounds(branchDir, cnt, types, indexes, vals);
        }

        /**
         * Adds one bound to the given branch.
         * @param branchDir the branch
         * @param btype the bound type: L - lower bound, U - upper bound
         * @param var the variable
         * @param value the new bound value
         */
        public void addBound(int branchDir, byte btype, Variable var, double value) {
            addBounds(branchDir, 1, new byte[]{btype}, new Variable[]{var}, new double[]{value});
        }

        /**
         * Adds one constraint to the given branch. The constraint must be linear.
         * @param branchDir the branch
         * @param constraint The constraint to be added.
         * Must be &lt;=, &gt;= or ==.
         */
        public void addConstraint(int branchDir, final Inequality.Definition constraint) {
            switch (constraint.getType()) {
                case LEQ:
                case GEQ:
                case EQ:
                    final Expression lhs = constraint.getLhs();
                    final Expression rhs = constraint.getRhs();

                    if ((lhs.getMaxDegree() > 1) || (rhs.getMaxDegree() > 1)) {
                        throw new IllegalArgumentException("branch constraints must be linear");
                    }

                    // The row is built against the owning problem, because variable indexes belong
                    // to it and not to the branch object.
                    final RowCreator creator = new NoCommitRowCreator(prob, 1, 16, false, false);

                    boolean changed = false;
                    changed = prob.addToRow(1d, lhs, creator);
                    changed = prob.addToRow(-1d, rhs, creator) || changed;

                    if ((lhs.getRTTI() != ExpressionRTTI.Constant) && (rhs.getRTTI() != ExpressionRTTI.Constant)) {
                        changed = true;
                    }

                    if (changed) {
                        creator.normalizeCurrentRow();
                    }
                    assert (creator.qind1 == null) || (creator.qind1.getLength() == 0);
                    // The nonzero count passed is the length of the collected coefficients of this
                    // single row.
                    super.addRows(branchDir, 1, creator.rowcoefs.getLength(), new byte[]{constraint.getType().value},
                                  creator.rhsvals.getData(), creator.start.getData(), creator.colinds.getData(), creator.rowcoefs.getData());
            
                    break;
                default:
                    throw new IllegalArgumentException("branch constraints must be <=, >= or ==");
            }
        }
    }

    /**
     * Create a branch object for this problem.
     *
     * @return the new branch object
     */
    public BranchObject createBranchObject() {
        boolean success = false;
        final LongHolder p_bo = new LongHolder();
        // If creation fails, the exception is thrown before any wrapper exists, so there is
        // nothing to release.
        final int ret = XPRSdll.XPRS_bo_create(p_bo, super.objPtr, 1);
        final long boPtr = p_bo.value;

        if (ret != 0) {
            throw new XPRSexception(this);
        }
        // If constructing the Java wrapper fails, the native object created above is destroyed so
        // it is not leaked.
        try {
            final BranchObject bo = new BranchObject(boPtr, this);
            success = true;
            return bo;
        } finally {
            if (!success) {
                // release the native branch object
                XPRSdll.XPRS_bo_destroy(boPtr);
            }
        }
    }

    /**
     * This runs over the first nqcoefs entries only. Any spare capacity beyond them in the buffer
     * is left unchanged.
     */
    private static void fixupQObjForExpression(final int nqcoefs, final double[] qcoef) {
        // double the first nqcoefs quadratic coefficients for chgMQObj
        for (int ind = 0; ind < nqcoefs; ind++) {
            qcoef[ind] = 2.0 * qcoef[ind];
        }
    }

    /**
     * Defines the objective function for this optimization problem.
     * On failure the objective is cleared.
     *
     * @param expr an expression for the objective
     */
    public void setObjective(Expression expr) {
        // The objective is extracted before the old one is cleared. If extraction throws, the
        // previous objective is still in place.
        final RowCreator creator = this.extractObjective(expr, true);
        this.clearObjective();

        boolean success = false;
        try {
            // An empty linear part skips chgObj, so the linear objective stays as clearObjective
            // left it.
            if (creator.colinds.getLength() > 0) {
                super.chgObj(creator.colinds.getLength(), creator.colinds.getData(), creator.rowcoefs.getData());
            }

            if ((creator.qind1 != null) && (creator.qind1.getLength() > 0)) {
                final int nqcoefs = creator.qind1.getLength();
                final double[] qcoef = creator.qcoef.getData();
                // This changes the creator's coefficient array in place, so a coefficient of 3
                // becomes 6 before chgMQObj is called. It must run only once per creator.
                fixupQObjForExpression(nqcoefs, qcoef);
                this.chgMQObj(nqcoefs, creator.qind1.getData(), creator.qind2.getData(), qcoef);
            }
            success = true;
        } finally {
            if (!success) {
                this.clearObjective();
            }
        }
    }

    /**
     * Defines the objective function and the optimization direction for this
     * optimization problem. On failure the objective is cleared.
     *
     * @param expr an expression for the objective
     * @param ltype the optimization direction (min or max)
     */
    public void setObjective(Expression expr, XPRSenumerations.ObjSense ltype) {
        boolean success = false;
        try {
            // The single-argument setObjective already clears the objective on its own failure.
            // This block also clears it when changing the sense fails after the expression was
            // set.
            this.setObjective(expr);
            this.chgObjSense(ltype.getValue());
            success = true;
        } finally {
            if (!success) {
                this.clearObjective();
            }
        }
    }
}
