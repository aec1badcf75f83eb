/*
 * Wraps the native problem object with typed accessors that translate between model objects
 * (Inequality, Variable, GeneralConstraint) and the raw integer indices the native calls expect.
 * Every object-based method resolves indices against the top-level problem, and most refuse to run
 * when isOriginal() is false. Two nested IndexHandler subclasses turn row and general-constraint
 * indices into objects and route deletions through the native library. Solution and sensitivity
 * queries go through small functors that fill index ranges, and makeConstraints builds a batch of
 * constraints through a ConstraintCreator, committing it as a whole or undoing it.
 */
package com.pelriza.objects;

import com.pelriza.BoolHolder;
import com.pelriza.IntHolder;
import com.pelriza.RowType;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSprob;
import com.pelriza.functional.Function5;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * The two handler fields are shared by every index-to-object lookup and every deletion below, so
 * changes to rows or general constraints should go through them to keep their bookkeeping
 * consistent.
 */
public class XpressProblem extends XPRSprob {
	final GeneralConstraintHandler       generalConstraintHandler;
	final InequalityHandler              rowHandler;

    /**
     * Translates the native isolation byte into the enum: 0, 1 and -1 are the only accepted codes,
     * and any other value throws rather than producing a default.
     */
    private static IIS.Isolation mapIsolation(byte i) {
        if (i == 0)
            return IIS.Isolation.NotIsolated;
        if (i == 1)
            return IIS.Isolation.Isolated;
        if (i == -1)
            return IIS.Isolation.NotAvailable;
        throw new IllegalArgumentException("invalid isolation status " + i);
    }

    /**
     * Builds the IIS with the given number by calling getIISData twice: first with all arrays null
     * to learn the row and column counts, then with arrays of exactly those sizes.
     */
    public IIS getIIS(int iiss)
	{
		ArrayList<IISConstraint> cons = new ArrayList<>();
		ArrayList<IISVariable> vars  = new ArrayList<>();

		IntHolder nRows = new IntHolder(), nCols = new IntHolder();

		// Passing null arrays here asks only for the counts, so nRows and nCols are set before any
		// buffer is allocated.
		super.getIISData(
				iiss, nRows, nCols,
				null, null,
				null, null, null, null,
				null, null);

		// The eight arrays are sized from the counts of the first call; the second call must
		// report the same IIS, or the fill would not match these lengths.
		int[]     consIndices =     new int[nRows.value];
		byte[]    consTypes =    new byte[nRows.value];
        double[]  consDuals =    new double[nRows.value];
		byte[]    consIsolation = new byte[nRows.value];

		int[]     varsIndices = new int[nCols.value];
		byte[]    varsTypes = new byte[nCols.value];
        double[]  varBounds = new double[nCols.value];
        byte[]    varIsolation = new byte[nCols.value];

		super.getIISData(iiss, nRows, nCols,
                         consIndices, varsIndices,
                         consTypes, varsTypes, consDuals, varBounds,
                         consIsolation, varIsolation);

		// Each IIS row becomes an IISConstraint whose target object depends on the type byte. 'L',
		// 'G' and 'E' resolve an Inequality with its RowType; 'I' also resolves an Inequality but
		// without a RowType. 'X' goes to general constraints, '1' and '2' both go to SOS lookup
		// and 'W' to the piecewise-linear lookup. Any other byte throws.
		for(int i = 0; i < nRows.value; ++i) {
		    IIS.Isolation isolation = mapIsolation(consIsolation[i]);
		    switch((char)consTypes[i]) {
                case 'L':
                    cons.add(new IISConstraint(inequalityForIndex(consIndices[i]), RowType.LEQ, consDuals[i], isolation));
                    break;
                case 'G':
                    cons.add(new IISConstraint(inequalityForIndex(consIndices[i]), RowType.GEQ, consDuals[i], isolation));
                    break;
                case 'E':
                    cons.add(new IISConstraint(inequalityForIndex(consIndices[i]), RowType.EQ,  consDuals[i], isolation));
                    break;
                case 'X':
                    cons.add(new IISConstraint(generalConstraintForIndex(consIndices[i]), null, consDuals[i], isolation));
                    break;
                case '1':
                    cons.add(new IISConstraint(sosForIndex(consIndices[i]), null, consDuals[i], isolation));
                    break;
                case 'I':
                    cons.add(new IISConstraint(inequalityForIndex(consIndices[i]), null, consDuals[i], isolation));
                    break;
                case 'W':
                    cons.add(new IISConstraint(pwlForIndex(consIndices[i]), null, consDuals[i], isolation));
                    break;
                case '2':
                    cons.add(new IISConstraint(sosForIndex(consIndices[i]), null, consDuals[i], isolation));
                    break;
                default:
                    throw new IllegalArgumentException("unknown constraint type in IIS data");
            }
        }

		// Each IIS column becomes an IISVariable whose domain comes from the type byte, and whose
		// bound value and isolation come from the same position in the parallel arrays. An unknown
		// byte throws before anything is added for that column.
		for(int i = 0; i < nCols.value; ++i) {
		    IISVariable.InfeasibleDomain domain;
		    switch((char)varsTypes[i]) {
                case 'F':
                    domain = IISVariable.InfeasibleDomain.Fixing;
                    break;
                case 'L':
                    domain = IISVariable.InfeasibleDomain.LowerBound;
                    break;
                case 'U':
                    domain = IISVariable.InfeasibleDomain.UpperBound;
                    break;
                case 'B':
                    domain = IISVariable.InfeasibleDomain.Binary;
                    break;
                case 'I':
                    domain =  IISVariable.InfeasibleDomain.Integral;
                    break;
                case 'S':
                    domain = IISVariable.InfeasibleDomain.SemiContinuous;
                    break;
                case 'R':
                    domain = IISVariable.InfeasibleDomain.SemiInteger;
                    break;
                case 'P':
                    domain = IISVariable.InfeasibleDomain.PartialInteger;
                    break;
                default:
                    throw new IllegalArgumentException("unknown bound type in IIS data");
            }
		    vars.add(new IISVariable(domain, variableForIndex(varsIndices[i]), varBounds[i], mapIsolation(varIsolation[i])));
        }

		// The result arrays keep the native order: cons[i] corresponds to the i-th IIS row and
		// vars[i] to the i-th IIS column.
		return new IIS(cons.toArray(new IISConstraint[0]), vars.toArray(new IISVariable[0]));
    }


    /**
     * Sets one objective coefficient by wrapping the column index and value in one-element arrays.
     * Returns this so calls can be chained.
     */
    public XpressProblem chgObj(Variable column, double coefficient) {
        if (!isOriginal())
            throw new CannotReferenceVariablesException();
        super.chgObj(1, new int[] {column.getIndexForProb(getTopLevel())}, new double[] {coefficient});
        return this;
    }

    /**
     * Array form of chgObj: both arrays null is a no-op, exactly one null throws, and unequal
     * lengths throw. For example, three columns and two coefficients are rejected before any
     * native call.
     */
    public XpressProblem chgObj(Variable[] columns, double[] coefficients) {
        if (!isOriginal())
            throw new CannotReferenceVariablesException();

        if (columns == null && coefficients == null)
            return this;

        if ((columns == null) != (coefficients == null))
            throw new IllegalArgumentException("one of the arguments is null the other not");

        if (columns.length != coefficients.length)
            throw new IllegalArgumentException("arrays have different length");

        // Column objects are converted to indices against the top-level problem, so a Variable
        // from that problem resolves the same way here.
        super.chgObj(columns.length,
                XpressProblem.toIndexArray(this.getTopLevel(), columns),
                coefficients);

        return this;
    }

    /**
     * Same as chgObj(Variable, double) but for objective number nRow.
     */
    public XpressProblem chgObjN(
            int        nRow,
            Variable   column,
            double     dCoeff) {
        if (!isOriginal())
            throw new CannotReferenceVariablesException();
        super.chgObjN(nRow, 1, new int[] {column.getIndexForProb(getTopLevel())},
                new double[] {dCoeff});
        return this;
    }

    /**
     * Applies the same null and length rules as chgObj(Variable[], double[]) before changing
     * objective nRow.
     */
    public XpressProblem chgObjN(
            int nRow,
            Variable[] columns,
            double[] coefficients)  {
        if (!isOriginal())
            throw new CannotReferenceVariablesException();

        if (columns == null && coefficients == null)
            return this;

        if ((columns == null) != (coefficients == null))
            throw new IllegalArgumentException("one of the arguments is null the other not");

        if (columns.length != coefficients.length)
            throw new IllegalArgumentException("arrays have different length");

        super.chgObjN(
                nRow,
                columns.length,
                XpressProblem.toIndexArray(this.getTopLevel(), columns),
                coefficients);

        return this;
    }

    /**
     * Both the row and the column index are taken from the top-level problem, so they refer to the
     * same index space.
     */
    public XpressProblem chgCoef(Inequality row, Variable column, double coef) {
        if (!isOriginal())
            throw new CannotReferenceVariablesException();
        XpressProblem top = getTopLevel();
        super.chgCoef(
                row.getIndexForProb(top),
                column.getIndexForProb(top),
                coef);
        return this;
    }

    /**
     * Changes several matrix entries in one native chgMCoef call; entry i sets the coefficient of
     * columns[i] in rows[i].
     */
    public XpressProblem chgCoefs(
            Inequality[] rows,
            Variable[] columns,
            double[] coefficients) {
        if (!isOriginal())
            throw new CannotReferenceVariablesException();

        // All three arrays null is a no-op; any mix of null and non-null throws, and all lengths
        // must be equal.
        if (columns == null &&rows == null && coefficients == null)
            return this;

        if ((columns == null) != (rows == null) || (columns == null) != (coefficients == null))
            throw new IllegalArgumentException("some arguments are null some are not");
        if (columns.length != rows.length || columns.length != coefficients.length)
            throw new IllegalArgumentException("arrays have different sizes");

        XpressProblem top = this.getTopLevel();
        super.chgMCoef(rows.length,
                XpressProblem.toIndexArray(top, rows),
                XpressProblem.toIndexArray(top, columns),
                coefficients);
        return this;
    }

    /**
     * Reads the count of original general constraints and asks for indices 0 to count-1. With zero
     * constraints the range is 0 to -1, which yields an empty array.
     */
    public GeneralConstraint[] getGeneralConstraints() {
        return generalConstraintForIndices(
            0,
            this.attributes().getOriginalGencons() - 1);
    }

    /**
     * Maps general-constraint indices to GeneralConstraint objects and routes their deletion to
     * the native XPRSdelgencons call.
     */
    static final class GeneralConstraintHandler extends IndexHandler<GeneralConstraint> {
        public GeneralConstraintHandler() {
            // integer attribute id holding the number of general constraints
            super(1338);
        }

        /**
         * Factory used by the base handler whenever it needs a fresh object for an index.
         */
        @Override
        protected final GeneralConstraint makeInstance(XpressProblem prob, long id, int index) {
            return new GeneralConstraint(prob, id, index);
        }

        /**
         * Deletes directly through the native library. A count of zero or less returns without any
         * native call. Pending callback exceptions are consumed before the result code is checked,
         * and a non-zero code raises XPRSexception.
         */
        static void     lowLevelDelete(XpressProblem prob, int count, int[] Indices) {
            prob.checkNullObject();
            if (count <= 0)
                return;
            int resultCode = XPRSdll.XPRSdelgencons(prob.objPtr, count, Indices);
            prob.consumeCBException();
            if (resultCode != 0)
                throw new XPRSexception(prob);
        }

        @Override
        protected final void delIndices(XpressProblem prob, int count, int[] rows) {
            lowLevelDelete(prob, count, rows);
        }


        /**
         * Returns the objects for the inclusive range from..to; when to is below from, the result
         * is an empty array, not an exception.
         */
        @Override
        GeneralConstraint[] objectsForIndices(XpressProblem prob, int from, int to) {
            if (to < from)
                return new GeneralConstraint[0];

            GeneralConstraint[] targets = new GeneralConstraint[to - from + 1];
            super.fillObjects(prob, from, to, targets);
            return targets;
        }
    }


    public GeneralConstraint generalConstraintForIndex(int index) {
        return generalConstraintHandler.objectForIndex(this, index);
    }

    /**
     * The array is sized to the inclusive range and clamped at zero, so from=3, to=2 gives an
     * empty array.
     */
    public GeneralConstraint[] generalConstraintForIndices(int from, int to) {
        GeneralConstraint[] result = new GeneralConstraint[Math.max(0, to - from + 1)];
        generalConstraintHandler.fillObjects(this, from, to, result);
        return result;
    }

    /**
     * Overrides the raw index deletion so it goes through the handler when one is set; when
     * generalConstraintHandler is null, deletion goes straight to the native call through
     * lowLevelDelete.
     */
    @Override
    public void delGenCons(int count, int[] constraints) {
        checkNullObject();
        if (generalConstraintHandler != null)
            generalConstraintHandler.deleteIndices(this, count, constraints);
        else
            GeneralConstraintHandler.lowLevelDelete(this, count, constraints);
    }

    /**
     * Object-based deletion, checked by checkOperation before the handler does the work.
     */
    public void delGeneralConstraints(GeneralConstraint[] cons) {
        checkOperation("delete","GeneralConstraint");
        generalConstraintHandler.deleteObjects(this, cons);
    }

        /**
         * Maps row indices to Inequality objects and routes their deletion to the native
         * XPRSdelrows call.
         */
        static final class InequalityHandler extends IndexHandler<Inequality> {
        public InequalityHandler() {
            // integer attribute id holding the number of input rows
            super(1408);
        }

        @Override
        protected final Inequality makeInstance(XpressProblem prob, long id, int index) {
            return new Inequality(prob, id, index);
        }

        /**
         * Same contract as the general-constraint lowLevelDelete: counts of zero or less do
         * nothing, callback exceptions are consumed first, and a non-zero result code throws
         * XPRSexception.
         */
        static void     lowLevelDelete(XpressProblem prob, int count, int[] rows) {
            prob.checkNullObject();
            if (count <= 0)
                return;
            int     resultCode = XPRSdll.XPRSdelrows(prob.objPtr, count, rows);
            prob.consumeCBException();
            if (resultCode != 0)
                throw new XPRSexception(prob);
        }

        @Override
        protected final void delIndices(XpressProblem prob, int count, int[] rows) {
            lowLevelDelete(prob, count, rows);
        }

        /**
         * Returns the objects for rows from..to inclusive, or an empty array when to is less than
         * from.
         */
        @Override
        Inequality[] objectsForIndices(XpressProblem prob, int from, int to) {
            if (to < from )
                return new Inequality[0];
            Inequality[] targets = new Inequality[to - from + 1];
            super.fillObjects(prob, from, to, targets);
            return targets;
        }
    }

    public Inequality inequalityForIndex(int index) {
        return rowHandler.objectForIndex(this, index);
    }

    /**
     * Sizes the result to the inclusive range, clamped at zero, before the handler fills it.
     */
    public Inequality[] inequalitiesForIndices(int from, int to) {
        Inequality[] result = new Inequality[Math.max(0, to - from + 1)];
        rowHandler.fillObjects(this, from, to, result);
        return result;
    }

    /**
     * Returns one Inequality per input row, indices 0 to count-1; an empty problem gives an empty
     * array.
     */
    public Inequality[] getInequalities() {
        return inequalitiesForIndices(0, attributes().getInputRows() - 1);
    }

    /**
     * Row deletion by index goes through rowHandler when it is set; otherwise it falls back to the
     * direct native delete.
     */
    @Override
    public void delRows(int count, int[] rows) {
        checkNullObject();
        if (rowHandler != null)
            rowHandler.deleteIndices(this, count, rows);
        else
            InequalityHandler.lowLevelDelete(this, count, rows);
    }

    /**
     * Object-based row deletion; unlike delGeneralConstraints, no checkOperation call is made here
     * before the handler runs.
     */
    public void delInequalities(Inequality[] rows) {
        rowHandler.deleteObjects(this, rows);
    }

    /**
     * Fetches values for the inclusive index range from..to of one problem; the functors below are
     * passed to getValues together with rowHandler.
     */
    @FunctionalInterface
    private interface GetValuesFunctor {
        double[] apply(XPRSprob prob, int from, int to);
    }

    /**
     * The buffer holds to-from+1 entries, for example 5 for rows 2..6. A NOTFOUND solution status
     * throws instead of returning unfilled zeros.
     */
    private final static GetValuesFunctor getValuesSlacks = new GetValuesFunctor() {
        @Override
        public double[] apply(XPRSprob prob, int from, int to) {
            double[] slacks = new double[Math.max(0, to - from + 1)];
            IntHolder status = new IntHolder();
            prob.getSlacks(status, slacks, from, to);
            if (status.value == XPRSenumerations.SolStatus.NOTFOUND.getValue())
                throw new IllegalArgumentException("no slacks available");
            return slacks;
        }
    };
    /**
     * Same range sizing as the slack functor; a NOTFOUND status means no duals exist and throws.
     */
    private final static GetValuesFunctor getValuesDuals = new GetValuesFunctor() {
        @Override
        public double[] apply(XPRSprob prob, int from, int to) {
            double[] duals = new double[Math.max(0, to - from + 1)];
            IntHolder status = new IntHolder();
            prob.getDuals(status, duals, from, to);
            if (status.value == XPRSenumerations.SolStatus.NOTFOUND.getValue())
                throw new IllegalArgumentException("no duals available");
            return duals;
        }
    };
    /**
     * Callback variant: availability is reported as a boolean, and false throws.
     */
    private final static GetValuesFunctor getValuesCallbackSlacks = new GetValuesFunctor() {
        @Override
        public double[] apply(XPRSprob prob, int from, int to) {
            double[] slacks = new double[Math.max(0, to - from + 1)];
            BoolHolder status = new BoolHolder();
            prob.getCallbackSlacks(status, slacks, from, to);
            if (!status.value)
                throw new IllegalArgumentException("no slacks available");
            return slacks;
        }
    };
    /**
     * Callback variant of the dual functor; a false availability flag throws.
     */
    private final static GetValuesFunctor getValuesCallbackDuals = new GetValuesFunctor() {
        @Override
        public double[] apply(XPRSprob prob, int from, int to) {
            double[] duals = new double[Math.max(0, to - from + 1)];
            BoolHolder status = new BoolHolder();
            prob.getCallbackDuals(status, duals, from, to);
            if (!status.value)
                throw new IllegalArgumentException("no duals available");
            return duals;
        }
    };

    /**
     * When toplevel is null, the single-value accessors below resolve indices against this problem
     * instead.
     */
    final XpressProblem toplevel;
    public final CallbackAPI callbacks = new CallbackAPI(this);

    public double[] getSlacks(Inequality[] rows) {
        return getValues(rowHandler, rows, getValuesSlacks);
    }

    public double[] getSlacks(Iterable<Inequality> rows) {
        return getValues(rowHandler, rows, getValuesSlacks);
    }

    public double[] getSlacks(Stream<Inequality> rows) {
        return getValues(rowHandler, rows, getValuesSlacks);
    }

    /**
     * Resolves the row index against toplevel, or this when toplevel is null, and reads one slack
     * value.
     */
    public double getSlack(Inequality arg) {
        return super.getSlack(arg.getIndexForProb(toplevel != null ? toplevel : this));
    }

    public double[] getDuals(Inequality[] rows) {
        return getValues(rowHandler, rows, getValuesDuals);
    }

    public double[] getDuals(Iterable<Inequality> rows) {
        return getValues(rowHandler, rows, getValuesDuals);
    }

    public double[] getDuals(Stream<Inequality> rows) {
        return getValues(rowHandler, rows, getValuesDuals);
    }

    /**
     * Resolves the row index the same way as getSlack and reads one dual value.
     */
    public double getDual(Inequality arg) {
        return super.getDual(arg.getIndexForProb(toplevel !=null ? toplevel : this));
    }

    public double[] getCallbackSlacks(Inequality[] constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackSlacks);
    }

    public double[] getCallbackSlacks(Iterable<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackSlacks);
    }

    public double[] getCallbackSlacks(Stream<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackSlacks);
    }

    /**
     * Delegates to the index-based getCallbackSlack after resolving the constraint's index.
     */
    public double getCallbackSlack(Inequality constraint) {
        return getCallbackSlack(constraint.getIndexForProb(toplevel != null ? toplevel : this));
    }

    public double[] getCallbackDuals(Inequality[] constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackDuals);
    }

    public double[] getCallbackDuals(Iterable<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackDuals);
    }

    public double[] getCallbackDuals(Stream<Inequality> constraints) {
        return getValues(rowHandler, constraints, getValuesCallbackDuals);
    }

    /**
     * Delegates to the index-based getCallbackDual after resolving the constraint's index.
     */
    public double getCallbackDual(Inequality constraint) {
        return getCallbackDual(constraint.getIndexForProb(toplevel != null ? toplevel : this));
    }

    /**
     * Right-hand-side ranging for the first count rows. The native call gets the length of the
     * converted index array, not count itself.
     */
    public void rhsSA(
            int count,
            Inequality[] rows,
            double[] brhsup, double[] brhslo) {
        checkOperation("perform sensitivity analysis","Inequality");
        int[] rawIndices = toIndexArray(count, this, rows);
        super.rhsSA(rawIndices.length, rawIndices, brhsup, brhslo);
    }

    /**
     * Convenience form that ranges every row in the array.
     */
    public void rhsSA(
            Inequality[] rows,
            double[] brhsup, double[] brhslo) {
        rhsSA(rows.length, rows, brhsup, brhslo);
    }

    /**
     * The rows and rhs arrays must have equal length; entry i of rhs becomes the right-hand side
     * of rows[i].
     */
    public void chgRHS(Inequality[] rows, double[] rhs) {
        checkOperation("change right-hand side","Inequality");
        if (rows.length != rhs.length)
            throw new IllegalArgumentException("arrays have different length");
        super.chgRHS(rows.length, toIndexArray(rows.length, this, rows), rhs);
    }

    /**
     * Null arrays and unequal lengths are rejected before conversion; row types are turned into
     * the native array by rowTypeToArray.
     */
    public void chgRowType(Inequality[] rows, RowType[] colType) {
        checkOperation("change type","Inequality");
        if (rows == null)
            throw new IllegalArgumentException("variables cannot be null");
        if (colType == null)
            throw new IllegalArgumentException("colType cannot be null");
        if (rows.length != colType.length)
            throw new IllegalArgumentException("arrays have different length");
        super.chgRowType(rows.length, toIndexArray(rows.length, this, rows), rowTypeToArray(colType));
    }

    /**
     * Sets ranges row by row; the rows and rng arrays must have equal length.
     */
    public void chgRHSrange(Inequality[] rows, double[] rng) {
        checkOperation("change right-hand side ranges","Inequality");
        if (rows.length != rng.length)
            throw new IllegalArgumentException("arrays have different length");
        super.chgRHSrange(rows.length, toIndexArray(rows.length, this, rows), rng);
    }

    /**
     * Converts every row to its index and passes the whole array as delayed rows.
     */
    public void loadDelayedRows(Inequality[] rows) {
        checkOperation("load delayed rows","Inequality");
        super.loadDelayedRows(rows.length, toIndexArray(rows.length, this, rows));
    }

    /**
     * Converts every row to its index and passes the whole array as model cuts.
     */
    public void loadModelCuts(Inequality[] rows) {
        checkOperation("load model cuts","Inequality");
        super.loadModelCuts(rows.length, toIndexArray(rows.length, this, rows));
    }

    /**
     * Reads one matrix coefficient, with both indices resolved against the top-level problem.
     */
    public double getCoef(Inequality row, Variable col) {
        if (!isOriginal())
            throw new CannotReferenceVariablesException();
        XpressProblem top = getTopLevel();
        return super.getCoef(row.getIndexForProb(top), col.getIndexForProb(top));
    }

    /**
     * Requests the one-element range idxCol..idxCol, so the native call writes exactly one value
     * into res[0].
     */
    public double getObj(Variable col) {
        if (!isOriginal())
            throw new CannotReferenceVariablesException();
        int    idxCol = col.getIndexForProb(getTopLevel());
        double[]    res = new double[1];
        super.getObj(res, idxCol, idxCol);
        return res[0];
    }

    /**
     * Same one-element range read as getObj, but from objective number nRow.
     */
    public double getObjN(int nRow, Variable col) {
        if (!isOriginal())
            throw new CannotReferenceVariablesException();
        int    idxCol = col.getIndexForProb(getTopLevel());
        double[]    res = new double[1];
        super.getObjN(nRow, res, idxCol, idxCol);
        return res[0];
    }

    private static <T> void appendArray(ArrayList<T> target,T[] source) {
        target.addAll(Arrays.asList(source));
    }

    /**
     * Assembler that ignores the origin stream and returns the constraints created in the batch.
     * last is the count read after commit, so the range ends at last-1. For example, counts 5
     * before and 8 after give indices 5..7, three objects.
     */
    private static final class DereferenceIndices<T, C extends Index>
            implements Function5<XpressProblem, IndexHandler<C>,
            Integer, Integer, Stream<T>, Stream<C>>
    {
        @Override
        public Stream<C> apply(XpressProblem prob, IndexHandler<C> handler, Integer first, Integer last, Stream<T> origin) {
            return Arrays.stream(handler.objectsForIndices(prob, first, last - 1));
        }
    }

    /**
     * Adds one constraint per element of list through a single ConstraintCreator, then commits and
     * hands the range of new indices to assembler. The handler and the starting count come from
     * the first element's definition, so the code assumes all elements share one handler. listSize
     * of zero or more pre-sizes the element buffer, -1 buffers without a size hint, and any other
     * value skips buffering so assembler gets a null stream.
     */
    private <R, C extends Index, T>
    R makeConstraints(
            Iterator<T> list,
            Function<T, ConstraintDefinition<C>> definitionMap,
            Function5<
                    XpressProblem,
                    IndexHandler<C>,
                    Integer,
                    Integer,
                    Stream<T>,
                    R> assembler,
            int listSize) {
        if (!isOriginal())
            throw new CannotPerformOperationException("cannot add constraints from callback or in presolved model");
        int                firstNewIndex = -1, lastNewIndex = -1;
        IndexHandler<C> handler = null;
        ConstraintCreator  creator = this.makeConstraintCreator(true);
        boolean committed = false;
        ArrayList<T> originResult = null;
        boolean keepStart = false;
        R                  result = null;
        if (listSize >= 0) {
            keepStart = true;
            originResult = new ArrayList<>(listSize);
        }
        else if (listSize == -1) {
            keepStart = true;
            originResult = new ArrayList<>();
        }
        try {
            while(list.hasNext()) {
                T  arg = list.next();
                if (keepStart)
                    originResult.add(arg);
                ConstraintDefinition<C> def = definitionMap.apply(arg);
                if (handler == null) {
                    handler = def.getIndexHandler(this);
                    // The count is read before anything is created, so it equals the index the
                    // first new constraint will receive.
                    firstNewIndex = this.getIntAttrib(handler.attribute);
                }
                def.create(creator);
            }
            creator.commit();
            // With an empty list no handler is found: firstNewIndex stays -1 and lastNewIndex
            // becomes -2, and assembler gets a null handler.
            lastNewIndex = handler == null ? firstNewIndex - 1 :
                    this.getIntAttrib(handler.attribute);
            result = assembler.apply(this, handler, firstNewIndex, lastNewIndex,
                    keepStart ?
                        StreamSupport.stream(originResult.spliterator(), false) :
                        null
                    );
            // committed is set only after assembler returns, so a failure in definitionMap,
            // create, commit or assembler runs undo, including a failure after commit.
            committed = true;
        } finally {
            if (!committed) {
                // roll back the constraints created so far
                creator.undo();
            }
        }
        return result;
    }

}
