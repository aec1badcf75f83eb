/*
 * Extends the base problem wrapper with methods that turn expression-based model objects into the
 * row, column and objective arrays that the solver calls take. Constraint batches run through
 * makeConstraints: it checks that the problem is original, feeds each definition to one
 * ConstraintCreator, commits, and then maps the newly created index range back to objects. Cuts,
 * managed cuts and branch-object constraints build a single linear row in a NoCommitRowCreator and
 * pass its buffers straight to the solver. Objectives go through extractObjective, and each setter
 * rolls the problem back if a later step fails. Child problems made by makeChild share the
 * handlers of their top-level problem.
 */
package com.pelriza.objects;
import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.LongHolder;
import com.pelriza.XPRSbranchobject;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSprob;
import com.pelriza.functional.Function5;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Supplier;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class XpressProblem extends XPRSprob {

    /**
     * Turns the index range [firstIndex, lastIndex) into constraint objects through the handler.
     * The input stream is not read, so every new index yields an object whether or not it matches
     * an input element.
     */
    private static final class DereferenceIndices<T,C extends Index>
    implements Function5<XpressProblem,IndexHandler<C>,Integer,Integer,Stream<T>,Stream<C>> {
        @Override
        public Stream<C> apply(XpressProblem prob, IndexHandler<C> in,
                Integer firstIndex, Integer lastIndex, Stream<T> stream2) {
            // lastIndex is exclusive, so 1 is taken off before calling objectsForIndices, which
            // takes an inclusive range. For example, firstIndex 5 and lastIndex 8 gives objects 5,
            // 6 and 7.
            return Arrays.stream(in.objectsForIndices(prob, firstIndex, lastIndex - 1));
        }
    }

    /**
     * The index handler and the starting index come from the first definition, and every later
     * definition is assumed to add to the same index sequence. An empty iterator still commits the
     * creator and returns an empty stream.
     */
    private <C extends Index, T extends ConstraintDefinition<C>> Stream<C> makeConstraints(Iterator<T> it) {
        if(!isOriginal())
            throw new CannotPerformOperationException("cannot add constraints from callback or in presolved model");
        // Stays -1 unless at least one definition is seen, and is read only in that case.
        int firstInd = -1;
        IndexHandler<C> indexHandler = null;
        ConstraintCreator cc = makeConstraintCreator(true);
        // Cleared only after commit and object lookup succeed, so an exception from create, commit
        // or lookup undoes everything the creator has buffered or added.
        boolean undo = true;
        try {
            while(it.hasNext()) {
                ConstraintDefinition<C> def = it.next();
                if(indexHandler == null) {
                    indexHandler = def.getIndexHandler(this);
                    // The count attribute is read before anything is created, so it is the index
                    // of the first new constraint.
                    firstInd = getIntAttrib(indexHandler.attribute);
                }
                def.create(cc);
            }
            cc.commit();
            ArrayList<C> list;
            if(indexHandler == null)
                list = new ArrayList<C>();
            else {
                // For example, 10 rows before the batch plus 3 new definitions gives fin = 13, and
                // the objects returned are those at indices 10 to 12.
                int fin = getIntAttrib(indexHandler.attribute); // one past the last new index
                list = new ArrayList<C>(fin - firstInd);
                appendArray(list, indexHandler.objectsForIndices(this, firstInd, fin - 1));
            }
            undo = false;
            return StreamSupport.stream(list.spliterator(), false);
        } finally {
            if (undo) {
                cc.undo();
            }
        }
    }

    /**
     * Returns each input value paired with its created constraint object, in input order.
     */
    public <T,C extends Index> Stream<Map.Entry<T,C>> addConstraints(Iterator<T> it, 
            Function<T, ConstraintDefinition<C>> fn) {
        // Created outside the lambda so the lambda can append to it and stream it back.
        ArrayList<Map.Entry<T,C>> list = new ArrayList<Map.Entry<T,C>>();
        return makeConstraints(it, fn,
                (prob, handler, int1, int2, str) -> {
            // Indices are assigned one by one from the first new index, so the n-th value read
            // from the stream is paired with index int1 + n.
            int i = int1;
            for(T val: (Iterable<T>) ()-> str.iterator())
            {
                list.add(new AbstractMap.SimpleImmutableEntry<T, C>(val, handler.objectForIndex(prob, i)));
                ++i;
            }
            return StreamSupport.stream(list.spliterator(), false);
        },
        -1);
    }

    public <C extends Index> C addConstraint(ConstraintDefinition<C> def) {
        // Wraps the single definition in a one-element stream and returns the only object created.
        return makeConstraints(InternalUtils.singletonStream(def).iterator()).iterator().next();
    }

    public <C extends Index, T extends ConstraintDefinition<C>> Stream<C> addConstraints(Stream<T> stream) {
        return makeConstraints(stream.iterator());
    }

    public <C extends Index, T extends ConstraintDefinition<C>> Stream<C> addConstraints(
            Iterable<T> iterable) {
        return makeConstraints(iterable.iterator());
    }

    public <C extends Index> Stream<C> addConstraints(ConstraintDefinition<C>[] defs) {
        // Walks the indices 0 to defs.length-1 and maps each index back to its array element, so
        // definitions are created in array order.
        return makeConstraints(
                ((Iterable<Integer>) () -> IntStream.range(0, defs.length).iterator()).iterator(),
                (t -> defs[t]),
                (new DereferenceIndices<Integer,C>()),
                -2);
    }

    public <C extends Index> Stream<C> addConstraints(int n, IntFunction<ConstraintDefinition<C>> fn) {
        // A null fn is passed on as null, not wrapped in a lambda that would fail on its first
        // call.
        return makeConstraints(
                ((Iterable<Integer>) () -> IntStream.range(0, n).iterator()).iterator(),
                (fn == null)? null: (t -> fn.apply(t)),
                (new DereferenceIndices<Integer,C>()),
                -2);
    }

    public <T,C extends Index> Stream<C> addConstraints(Stream<T> stream, Function<T, ConstraintDefinition<C>> fn) {
        return makeConstraints(stream.iterator(),
                fn,
                (new DereferenceIndices<T,C>()),
                -2);
    }

    public <T,C extends Index> Stream<C> addConstraints(T[] defs, Function<T, ConstraintDefinition<C>> fn) {
        return makeConstraints(Arrays.asList(defs).iterator(),
                fn,
                (new DereferenceIndices<T,C>()),
                -2);
    }

    public <T,C extends Index> Stream<C> addConstraints(Iterable<T> iterable, Function<T, ConstraintDefinition<C>> fn) {
        return makeConstraints(iterable.iterator(),
                fn,
                (new DereferenceIndices<T,C>()),
                -2);
    }

    public <C extends Index> Stream<C> addConstraints(int[] x, IntFunction<ConstraintDefinition<C>> fn) {
        // Each int is boxed and then handed to fn, so definitions follow the order of x, and
        // duplicate values create duplicate constraints.
        return makeConstraints(((Iterable<Integer>) () -> Arrays.stream(x).boxed().iterator()).iterator(), 
                (fn == null)? null: (t -> fn.apply(t)),
                (new DereferenceIndices<Integer,C>()),
                -2);
    }

    public <C extends Index> Stream<C> addConstraints(IntStream stream, IntFunction<ConstraintDefinition<C>> fn) {
        // Boxes the stream and reuses the Stream overload, keeping a null fn as null.
        return addConstraints(stream.boxed(),
                (fn == null)? null: (t -> fn.apply(t)));
    }

    /**
     * Prepares a {@code ConstraintCreator} for adding constraints to this problem.
     *
     * @return the ConstraintCreator
     * @see ConstraintCreator
     */
    @SuppressWarnings("resource")
    protected ConstraintCreator makeConstraintCreator() {
        // Passes true for setcricInfo.
        return makeConstraintCreator(true);
    }

    /**
     * Like {@link #makeConstraintCreator() } with the given value for
     * {@code setcricInfo}.
     *
     * @return the ConstraintCreator
     */
    @SuppressWarnings("resource")
    protected ConstraintCreator makeConstraintCreator(boolean setcricInfo) {
        // The third argument is true only when the problem is not original, such as a child or
        // presolved problem.
        if(isOriginal())
            return new ConstraintCreator(this, setcricInfo, false);
        else
            return new ConstraintCreator(this, setcricInfo, true);
    }

    @Deprecated
    public LinTermList getInequalityLinear(Inequality c) {
        // The cast holds because a null supplier makes the two-argument version create a
        // LinTermList.
        return (LinTermList) getInequalityLinear(c, null);
    }

    /**
     * Retrieves a linear expression from an inequality object.
     *
     * If the supplier is {@code null} a new linear term list
     * is created.
     *
     * @param c the inequality.
     * @param objSupplier a supplier providing the {@link LinExpression} to append to.
     * @return the linear expression.
     */
    public LinExpression getInequalityLinear(Inequality c, Supplier<LinExpression> objSupplier) {
        checkOperation("query row", "Inequality");
        // Uses the same index as first and last, so exactly one row is fetched.
        XPRSprob.MatrixInfo mi = getRows(c.getIndex(), c.getIndex());
        LinExpression e;
        if(objSupplier == null) {
            // Built with 0 and the row's nonzero count as arguments.
            e = new LinTermList(0., mi.ind.length);
        } else {
            e = objSupplier.get();
        }
        // Each stored column index is turned back into its Variable object and added with its
        // coefficient. Terms go onto whatever the supplier returned, after anything it already
        // held.
        for(int i = 0; i < mi.ind.length; ++i) {
            e.addTerm(variableForIndex(mi.ind[i]), mi.val[i]);
        }
        return e;
    }

    /**
     * Child problems hand back their owner, and a top-level problem hands back itself.
     */
    final XpressProblem getTopLevel() { return (toplevel != null)? toplevel: this; }

    /**
     * The handlers below are set only on top-level problems. Children leave them null and reach
     * them through toplevel.
     */
    private final VariableHandler variableHandler;
    final SOSHandler sosHandler;
    final PWLHandler pwlHandler;
    final GeneralConstraintHandler generalConstraintHandler;
    final InequalityHandler rowHandler;
    final XpressProblem toplevel;
    /**
     * Create a fresh Xpress problem.
     */
    public XpressProblem() { this(null, null); }

    public XpressProblem(String name) {
        this(name, null);
    }

    /**
     * Create a new problem and call {@link #setProbname(String)}, if the name
     * argument is neither {@code null} nor empty.
     *
     * @param name name for the Xpress Problem
     */
    public XpressProblem(String name, String logName) {
        // logName goes to the base constructor, and the handlers are created before any name is
        // set.
        super(logName);
        toplevel = null;
        generalConstraintHandler = new GeneralConstraintHandler();
        rowHandler = new InequalityHandler();
        pwlHandler = new PWLHandler();
        sosHandler = new SOSHandler();
        variableHandler = new VariableHandler();
        if(name != null && !name.equals("")) {
            // If setProbname throws, the partly built problem is closed before the exception
            // leaves the constructor.
            boolean undo = true;
            try {
                setProbname(name);
                undo = false;
            } finally {
                if(undo)
                    close();
            }
        }
    }

    /**
     * Like {@link XPRSprob#XPRSprob(long, XPRSprob)}
     */
    public XpressProblem(long objRef, XpressProblem toplevel) {
        // Used for child problems such as those made by makeChild. The asserts check that the
        // parent owns every handler this child will use.
        super(objRef, toplevel);
        this.toplevel = toplevel;
        generalConstraintHandler = null;
        rowHandler = null;
        pwlHandler = null;
        sosHandler = null;
        variableHandler = null;
        assert(toplevel != null);
        assert(toplevel.variableHandler != null);
        assert(toplevel.rowHandler != null);
        assert(toplevel.pwlHandler != null);
        assert(toplevel.generalConstraintHandler != null);
        assert(toplevel.sosHandler != null);
    }

    @Override
    protected XpressProblem makeChild(long objRef) {
        return new XpressProblem(objRef, this);
    }

    /**
     * Tests if the problem is a <i>real</i> Xpress problem, i.e. not the internal
     * presolved one for example or a callback one.
     *
     * @return {@code true} if the problem should be usable for all operations
     */
    public boolean isOriginal() {
        // Any child problem counts as not original.
        if(toplevel != null)
            return false;
        int state = attributes().getPresolveState();
        // Both bits of mask 6 must be clear. For example, state 1 gives 1 & 6 = 0, which is
        // original, while state 2 or 4 gives a nonzero result, which is not.
        return (state & 6) == 0;
    }
    /**
     * Its commit does nothing, so a built row stays in the creator's buffers for the caller to
     * read and is never added as a model constraint.
     */
    private static final class NoCommitRowCreator extends RowCreator {
        public NoCommitRowCreator(XPRSprob prob, int extendSize, int initSize,
                boolean addNames, boolean dlaySolution) {
            super(prob, extendSize, initSize, addNames, dlaySolution);
        }

        public @Override void commit() {
        }
    }

    /**
     * Add a cut to the problem.
     *
     * All variables used in the definition must already be present in the problem.
     *
     * @return 0 on success, otherwise the nonzero status reported by presolving the row
     */
    public int addCut(int cutType, Inequality.Definition ineqDef) {
        // Only the three inequality senses are accepted, and any other type is rejected before any
        // work is done.
        switch(ineqDef.getType()) {
        case EQ:
        case LEQ:
        case GEQ:
            break;
        default:
            throw new IllegalArgumentException("cuts must be <=, >= or ==");
        }
        Expression lhs = ineqDef.getLhs();
        Expression rhs = ineqDef.getRhs();
        // Each side may be at most linear, which is checked separately for each side.
        if(lhs.getMaxDegree() > 1 || rhs.getMaxDegree() > 1)
            throw new IllegalArgumentException("cuts must be linear");
        RowCreator helper = new NoCommitRowCreator(this,
                1, 16,
                false, false);
        // Adds the lhs with sign +1 and the rhs with sign -1, which moves all terms onto one side
        // before the row is normalized.
        addToRow(1, lhs, helper);
        addToRow(-1, rhs, helper);
        helper.normalizeCurrentRow();
        assert(helper.qind1 == null || helper.qind1.getLength() == 0);

        // The output arrays are sized to the full column count, the largest number of nonzeros a
        // presolved row can have.
        int ncols = attributes().getCols();
        int colIdx[] = new int[ncols];
        double coefs[] = new double[ncols];
        IntHolder ncoefs = new IntHolder();
        DoubleHolder newRhs = new DoubleHolder();
        IntHolder status = new IntHolder();
        char sense = ((char) ineqDef.getType().value);
        // Maps the row into the presolved space. The cut that is added uses the returned indices,
        // coefficients and rhs, not the ones built above.
        presolveRow(sense, helper.colinds.getLength(),
                helper.colinds.getData(), helper.rowcoefs.getData(), helper.rhsvals.getData()[0],
                ncols, ncoefs, colIdx, coefs, newRhs, status);
        if(status.value != 0) {
            return status.value;
        }

        // A single cut whose start array {0, ncoefs} spans every presolved coefficient.
        addCuts(1, new int[] { cutType },
                new byte[] { (byte) sense },
                new double[] { newRhs.value },
                new int[] { 0, ncoefs.value },
                colIdx,
                coefs);
        return 0;
    }

    /**
     * Add a managed cut to the problem.
     *
     * All variables used in the definition must already be present in the problem.
     */
    public void addManagedCut(boolean retainNode, Inequality.Definition ineqDef) {
        switch(ineqDef.getType()) {
        case EQ:
        case LEQ:
        case GEQ:
            break;
        default:
            throw new IllegalArgumentException("cuts must be <=, >= or ==");
        }
        Expression lhs = ineqDef.getLhs();
        Expression rhs = ineqDef.getRhs();
        if(lhs.getMaxDegree() > 1 || rhs.getMaxDegree() > 1)
            throw new IllegalArgumentException("cuts must be linear");
        RowCreator helper = new NoCommitRowCreator(this,
                1, 16,
                false, false);
        addToRow(1, lhs, helper);
        addToRow(-1, rhs, helper);
        helper.normalizeCurrentRow();
        assert(helper.qind1 == null || helper.qind1.getLength() == 0);

        // Unlike addCut, the row is not presolved first. Its original column indices, coefficients
        // and rhs go in directly, and retainNode becomes 1 or 0.
        addManagedCuts(retainNode? 1: 0, 1, new byte[] { ineqDef.getType().value },
                helper.rhsvals.getData(),
                new int[] { 0, helper.colinds.getLength() },
                helper.colinds.getData(),
                helper.rowcoefs.getData());
    }

    /**
     * Encapsulates a branch object.
     *
     * You can use it to add bounds or constraints to branch objects.
     */
    public static class BranchObject extends XPRSbranchobject {
        /**
         * The problem whose variable indices are used when variables are converted to columns.
         */
        private final XpressProblem prob;

        BranchObject(long cPtr, XpressProblem prob) {
            super(cPtr, true);
            this.prob = prob;
        }

        /**
         * Like {@code XPRSbranchobject::addBounds}, but uses variables for indices.
         */
        public void addBounds(int nip, int nbnds, byte[] qbtype,
                Variable[] mnind, double[] dbds) {
            // Only the first nbnds entries of mnind are converted, so mnind may be longer but
            // never shorter.
            int[] indices = new int[nbnds];
            for(int k = 0; k < nbnds; ++k)
                indices[k] = mnind[k].getIndexForProb(prob);
            super.addBounds(nip, nbnds, qbtype, indices, dbds);
        }
        public void addBound(int nip, byte qbtype, Variable var, double dbd) {
            // Wraps the single bound in one-element arrays.
            addBounds(nip, 1, new byte[] { qbtype }, new Variable[] { var }, new double[]{ dbd });
        }

        /**
         * Adds an additional constraint to an object.
         *
         * If the Inequality definition is not linear a runtime exception is thrown.
         * All variables used in the definition must already be present in the problem.
         */
        public void addConstraint(int priority, Inequality.Definition definition) {
            switch(definition.getType()) {
            case EQ:
            case LEQ:
            case GEQ:
                break;
            default:
                throw new IllegalArgumentException("branch constraints must be <=, >= or ==");
            }
            Expression lhs = definition.getLhs();
            Expression rhs = definition.getRhs();
            if(lhs.getMaxDegree() > 1 || rhs.getMaxDegree() > 1)
                throw new IllegalArgumentException("branch constraints must be linear");
            // The row is built against the owning problem, since the branch object itself has no
            // variable mapping.
            RowCreator helper = new NoCommitRowCreator(prob,
                    1, 16,
                    false, false);
            prob.addToRow(1, lhs, helper);
            prob.addToRow(-1, rhs, helper);
            helper.normalizeCurrentRow();
            assert(helper.qind1 == null || helper.qind1.getLength() == 0);
            // The start offsets come from the helper, and the row's coefficient count is passed as
            // the maximum number of coefficients.
            super.addRows(priority, 1,
                    helper.rowcoefs.getLength(), // nmaxcoef
                    new byte[] { definition.getType().value },
                    helper.rhsvals.getData(),
                    helper.start.getData(),
                    helper.colinds.getData(),
                    helper.rowcoefs.getData());
        }
    }

    public BranchObject createBranchObject() {
        int type = 1;
        LongHolder outBo = new LongHolder();
        // On a nonzero return code an exception is raised from the problem's state, and no Java
        // object is created.
        int rc = XPRSdll.XPRS_bo_create(outBo, objPtr, type);
        long pBo = outBo.value;
        if (rc != 0) {
            throw new XPRSexception(this);
        }
        boolean undo = true;
        try {
            // If wrapping throws, the native branch object is destroyed in the finally block so
            // that it is not leaked.
            BranchObject bo = new BranchObject(pBo, this);
            undo = false;
            return bo;
        } finally {
            if(undo)
                XPRSdll.XPRS_bo_destroy(pBo);
        }
    }

    /**
     * Doubles the first total entries in place. For example, a coefficient of 1.5 is passed on to
     * chgMQObj as 3.0.
     */
    private static void fixupQObjForExpression(int total, double[] qcoef) {
        for(int i = 0; i < total; ++i) {
            qcoef[i] *= 2.;
        }
    }

    public void setObjective(Expression expr) {
        // The expression is converted before the old objective is cleared, so a conversion error
        // leaves the current objective as it was.
        RowCreator cc = extractObjective(expr, true);

        // Clearing first means coefficients of columns that are absent from the new expression do
        // not keep old values.
        clearObjective();
        boolean undo = true;
        try {
            // linear objective
            if(cc.colinds.getLength() > 0)
                super.chgObj(cc.colinds.getLength(),
                        cc.colinds.getData(),
                        cc.rowcoefs.getData());
            // Quadratic terms come as parallel index pairs and coefficients, and they are doubled
            // before chgMQObj receives them.
            if(cc.qind1 != null && cc.qind1.getLength() > 0) {
                int total = cc.qind1.getLength();
                double[] qcoef = cc.qcoef.getData();
                fixupQObjForExpression(total, qcoef);
                chgMQObj(total, cc.qind1.getData(), cc.qind2.getData(), qcoef);
            }
            undo = false;
        } finally {
            if(undo)
                clearObjective();
        }
    }

    /**
     * If changing the sense fails after the objective was set, the objective is cleared, not
     * restored to what it was before.
     */
    public void setObjective(Expression expr, XPRSenumerations.ObjSense sense) {
        boolean undo = true;
        try {
            setObjective(expr);
            chgObjSense(sense.getValue());
            undo = false;
        } finally {
            if(undo)
                clearObjective();
        }
    }

    /**
     * The main objective may be quadratic, and other objectives must be linear.
     */
    private final RowCreator extractObjective(Expression expr, boolean mainObj) {
        if(expr.getMaxDegree() > 2)
            throw new IllegalArgumentException("cannot add objective with formula");
        if(!mainObj && expr.getMaxDegree() > 1)
            throw new IllegalArgumentException("cannot add quadratic multi-objectives");
        RowCreator cc = new RowCreator(this,
                1, 128,
                false, !isOriginal());
        // The returned flag decides whether the row is normalized before the constant is read.
        boolean changed = addToRow(1, expr, cc);
        assert(cc.formulaRows == null || cc.formulaRows.getLength() == 0);
        if(cc.formulaRows != null && cc.formulaRows.getLength() > 0) {
            assert(false);
            throw new IllegalArgumentException("cannot add objective with formula");
        }
        if(!mainObj && cc.qind1 != null && cc.qind1.getLength() > 0) {
            assert(false);
            throw new IllegalArgumentException("cannot add quadratic multi-objectives");
        }
        if(changed)
            cc.normalizeCurrentRow();
        // add objective constant as a nonzero on column -1
        double ct = cc.rhsvals.getData()[0];
        if(ct != 0.)
            cc.addNonzero(-1, ct);
        cc.normalizeCurrentRow();
        return cc;
    }

    public void addObjective(Expression expr, int objidx, double weight) {
        // Quadratic expressions are rejected here because the flag is false, and only the linear
        // nonzeros, including the -1 constant entry, go to addObj.
        RowCreator cc = extractObjective(expr, false);
        addObj(cc.colinds.getLength(),
                cc.colinds.getData(),
                cc.rowcoefs.getData(),
                objidx, weight);
    }

    /**
     * Set objective function.
     *
     * The previous controls of the objective are saved first and
     * restored in case of failure.
     */
    public void setObjective(int objidx, Expression expr, int priority, double weight,
            double abstol, double reltol) {
        // The arrays below are filled only when an objective has to be cleared. dlincoef stays all
        // zeros.
        if(objidx < 0)
            throw new IllegalArgumentException("negative objective index");
        // all columns plus the objective constant, with zero coefficients
        int[] nlinidx = new int[attributes().getCols() + 1];
        double[] dlincoef = new double[nlinidx.length];
        int origObjs = attributes().getObjectives();
        // An index at or past the current count is treated as new, and its controls are not read
        // unless it is objective 0.
        boolean newObj = objidx >= origObjs;
        int priorig = 0;
        double weightorig = 0;
        double abstolorig = 0;
        double reltolorig = 0;
        if(!newObj || objidx == 0) {
            priorig = getObjIntControl(objidx, XPRSenumerations.ObjControl.PRIORITY);
            weightorig = getObjDblControl(objidx, XPRSenumerations.ObjControl.WEIGHT);
            abstolorig = getObjDblControl(objidx, XPRSenumerations.ObjControl.ABSTOL);
            reltolorig = getObjDblControl(objidx, XPRSenumerations.ObjControl.RELTOL);
        }
        boolean undo = true; // restore controls in case of failure
        // Objective 0 goes through the main-objective path, which allows quadratic terms. A
        // failure inside setObjective(expr) happens before the try, so only that method's own
        // cleanup applies.
        if(objidx == 0) {
            setObjective(expr);
            try {
                setObjIntControl(0, XPRSenumerations.ObjControl.PRIORITY, priority);
                setObjDblControl(0, XPRSenumerations.ObjControl.WEIGHT, weight);
                setObjDblControl(0, XPRSenumerations.ObjControl.ABSTOL, abstol);
                setObjDblControl(0, XPRSenumerations.ObjControl.RELTOL, reltol);
                undo = false;
            } finally {
                if(undo) {
                    // clear the linear objective coefficients
                    nlinidx[0] = -1; // objective constant
                    for(int i = 1; i < nlinidx.length; ++i)
                        nlinidx[i] = i - 1;
                    // Cleanup calls XPRSdll directly and ignores its return codes, so a cleanup
                    // step is not turned into a new exception here.
                    XPRSdll.XPRSchgobj(objPtr, nlinidx.length, nlinidx, dlincoef);
                    // delete quadratic parts of objective function
                    XPRSdll.XPRSdelqmatrix(objPtr, -1);
                    XPRSdll.XPRSsetobjintcontrol(objPtr, 0, XPRSenumerations.ObjControl.PRIORITY.getValue(), priorig);
                    XPRSdll.XPRSsetobjdblcontrol(objPtr, 0, XPRSenumerations.ObjControl.WEIGHT.getValue(), weightorig);
                    XPRSdll.XPRSsetobjdblcontrol(objPtr, 0, XPRSenumerations.ObjControl.ABSTOL.getValue(), abstolorig);
                    XPRSdll.XPRSsetobjdblcontrol(objPtr, 0, XPRSenumerations.ObjControl.RELTOL.getValue(), reltolorig);
                }
            }
        } else {
            // Non-zero indices use the linear-only extraction, so a quadratic expression throws
            // before anything is changed.
            RowCreator cc = extractObjective(expr, false);
            // clear the existing objective
            if(!newObj) {
                nlinidx[0] = -1; // objective constant
                for(int i = 1; i < nlinidx.length; ++i)
                    nlinidx[i] = i - 1;
                super.chgObjN(objidx, nlinidx.length, nlinidx, dlincoef);
            }
            super.chgObjN(objidx, cc.colinds.getLength(),
                cc.colinds.getData(), cc.rowcoefs.getData());
            try {
                setObjIntControl(objidx, XPRSenumerations.ObjControl.PRIORITY, priority);
                setObjDblControl(objidx, XPRSenumerations.ObjControl.WEIGHT, weight);
                setObjDblControl(objidx, XPRSenumerations.ObjControl.ABSTOL, abstol);
                setObjDblControl(objidx, XPRSenumerations.ObjControl.RELTOL, reltol);
                undo = false;
            } finally {
                if(undo) {
                    // For a new objective, indices from objidx down to origObjs are deleted in
                    // descending order. For example, origObjs 2 and objidx 4 deletes 4, then 3,
                    // then 2.
                    if(newObj)
                        for(int i = objidx; i >= origObjs; --i)
                            XPRSdll.XPRSdelobj(objPtr, i);
                    else { // clear the linear objective coefficients
                        XPRSdll.XPRSchgobjn(objPtr, objidx, nlinidx.length, nlinidx, dlincoef);
                        // restore the previous controls
                        XPRSdll.XPRSsetobjintcontrol(objPtr, objidx, XPRSenumerations.ObjControl.PRIORITY.getValue(), priorig);
                        XPRSdll.XPRSsetobjdblcontrol(objPtr, objidx, XPRSenumerations.ObjControl.WEIGHT.getValue(), weightorig);
                        XPRSdll.XPRSsetobjdblcontrol(objPtr, objidx, XPRSenumerations.ObjControl.ABSTOL.getValue(), abstolorig);
                        XPRSdll.XPRSsetobjdblcontrol(objPtr, objidx, XPRSenumerations.ObjControl.RELTOL.getValue(), reltolorig);
                    }
                }
            }
        }
    }

    /**
     * Set initial values of variables for nonlinear problems.
     *
     * @param initvals
     *            a mapping from {@link Variable variables} to their initial
     *            values.
     */
    public void nlpSetInitVal(Map<Variable, Double> initvals) {
        // Holds one entry per map entry, and the loop fills them in the map's iteration order.
        int[] vids = new int[initvals.size()];
        double[] dvals = new double[initvals.size()];

        int k = 0;
        for(Map.Entry<Variable, Double> val: initvals.entrySet()) {
            vids[k] = val.getKey().getIndexForProb(this);
            dvals[k] = val.getValue();
            k++;
        }
        // Sorts the indices ascending and moves the values with them. For example, {x3: 1.0, x1:
        // 2.0} becomes vids {1, 3} with values {2.0, 1.0}.
        InternalUtils.sortParallelArrays(vids, dvals, 0, vids.length);
        int k1 = vids.length;
        super.nlpSetInitVal(k1, vids, dvals);
    }

    /**
     * Set initial values of variables for nonlinear problems.
     *
     * @param vars
     *            the selected variables
     * @param initvals
     *            the initial values of the selected variables.
     */
    public void nlpSetInitVal(Variable[] vars, double[] initvals) {
        // Lengths must match, and the pairs are passed in the caller's order without sorting.
        if(vars.length != initvals.length)
            throw new IllegalArgumentException("arrays variables and values have different length");
        int[] vids = new int[vars.length];
        for(int k = 0; k < vids.length; ++k) {
            vids[k] = vars[k].getIndexForProb(this);
        }
        super.nlpSetInitVal(vids.length, vids, initvals);
    }
}
