package com.pelriza.objects;

import com.pelriza.BoolHolder;
import com.pelriza.ColumnType;
import com.pelriza.DoubleHolder;
import com.pelriza.ExtendableIntArray;
import com.pelriza.IntHolder;
import com.pelriza.LongHolder;
import com.pelriza.RowType;
import com.pelriza.VariableBuilder;
import com.pelriza.XPRS;
import com.pelriza.XPRSafterObjectiveListener_DllToUser;
import com.pelriza.XPRSbarIterationListener_DllToUser;
import com.pelriza.XPRSbarLogListener_DllToUser;
import com.pelriza.XPRSbeforeObjectiveListener_DllToUser;
import com.pelriza.XPRSbeforeSolveListener_DllToUser;
import com.pelriza.XPRSbranchobject;
import com.pelriza.XPRSchangeBranchObjectListener_DllToUser;
import com.pelriza.XPRScheckTimeListener_DllToUser;
import com.pelriza.XPRScomputeRestartListener_DllToUser;
import com.pelriza.XPRScutLogListener_DllToUser;
import com.pelriza.XPRScutRoundListener_DllToUser;
import com.pelriza.XPRSconstants;
import com.pelriza.XPRSdestroyMTListener_DllToUser;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSgapNotifyListener_DllToUser;
import com.pelriza.XPRSinfNodeListener_DllToUser;
import com.pelriza.XPRSintSolListener_DllToUser;
import com.pelriza.XPRSlpLogListener_DllToUser;
import com.pelriza.XPRSmessageListener_DllToUser;
import com.pelriza.XPRSmipLogListener_DllToUser;
import com.pelriza.XPRSmipThreadListener_DllToUser;
import com.pelriza.XPRSmsJobEndListener_DllToUser;
import com.pelriza.XPRSmsJobStartListener_DllToUser;
import com.pelriza.XPRSmsWinnerListener_DllToUser;
import com.pelriza.XPRSnewnodeListener_DllToUser;
import com.pelriza.XPRSnlpCoefEvalErrorListener_DllToUser;
import com.pelriza.XPRSnodeCutoffListener_DllToUser;
import com.pelriza.XPRSnodeLPSolvedListener_DllToUser;
import com.pelriza.XPRSobject;
import com.pelriza.XPRSoptNodeListener_DllToUser;
import com.pelriza.XPRSpreIntsolListener_DllToUser;
import com.pelriza.XPRSpreNodeListener_DllToUser;
import com.pelriza.XPRSpresolveListener_DllToUser;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSprobException;
import com.pelriza.XPRSslpCascadeEndListener_DllToUser;
import com.pelriza.XPRSslpCascadeStartListener_DllToUser;
import com.pelriza.XPRSslpCascadeVarFailListener_DllToUser;
import com.pelriza.XPRSslpCascadeVarListener_DllToUser;
import com.pelriza.XPRSslpConstructListener_DllToUser;
import com.pelriza.XPRSslpDrColListener_DllToUser;
import com.pelriza.XPRSslpIntSolListener_DllToUser;
import com.pelriza.XPRSslpIterEndListener_DllToUser;
import com.pelriza.XPRSslpIterStartListener_DllToUser;
import com.pelriza.XPRSslpIterVarListener_DllToUser;
import com.pelriza.XPRSslpPreUpdateLinearizationListener_DllToUser;
import com.pelriza.XPRSstrongBranchSolveListener_DllToUser;
import com.pelriza.XPRSuserSolNotifyListener_DllToUser;
import com.pelriza.XPRSutils;
import com.pelriza.functional.Action3;
import com.pelriza.functional.Action4;
import com.pelriza.functional.Action5;
import com.pelriza.functional.Action6;
import com.pelriza.functional.Action7;
import com.pelriza.functional.Function3;
import com.pelriza.functional.Function4;
import com.pelriza.functional.Function5;
import com.pelriza.maps.HashMap2;
import com.pelriza.maps.HashMap3;
import com.pelriza.maps.HashMap4;
import com.pelriza.maps.HashMap5;
import com.pelriza.maps.MapKey2;
import com.pelriza.maps.MapKey3;
import com.pelriza.maps.MapKey4;
import com.pelriza.maps.MapKey5;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Supplier;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * A problem whose API accepts Variable and Inequality objects in place of raw column and row
 * indices, translating them to indices before delegating to XPRSprob.
 */
public final class XpressProblem extends XPRSprob {

	/**
	 * When non-null, Variable arguments are mapped to indices against this problem instead of
	 * against this, so every caller uses the same "toplevel if set, else this" choice.
	 */
	final XpressProblem toplevel;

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
   * This is the index given to NULL_VARIABLE.
   */
  static final int NULL_VARIABLE_INDEX = -2;

  /**
   * This queries the name of the object of the given type with the given index.
   *
   * @param type the type of object to query
   * @return the name of the object
   */
  private static native String getNameSafe(long probPtr, int type, int index);

  /**
   * Queries the name for a raw namespace type code.
   */
  String getNameSafe(int type, int index) {
    return getNameSafe(objPtr, type, index);
  }

  /**
   * Same as above, taking the namespace enumeration instead of its raw code.
   */
  String getNameSafe(XPRSenumerations.Namespaces type, int index) {
    return getNameSafe(objPtr, type.getValue(), index);
  }

  /**
   * Checks if there currently is an active problem behind this
   * @return whether there is an active problem
   */
  static native boolean isInUse(long probPtr);
  /**
   * Reports whether a native problem currently exists behind this object.
   */
  boolean isInUse() {
    return isInUse(objPtr);
  }

  /**
   * (Internal) Converts a map object to an array of preferences.
   * <p>
   * This is a helper to convert maps to preference sets for use in repairWeightedInfeas.
   * @param size     the number of elements the preference sets shall have at least
   * @param preferences the map holding the preferences; may be null
   * @param <T>             the type of the map's keys
   * @return  the array of preferences
   */
  private static<T extends Index> double[] convertPreferences(int size, Map<T,Double> preferences) {
    // The array is zero-filled, so every row or column missing from the map gets preference 0.0. A
    // key whose index is at or above size throws ArrayIndexOutOfBoundsException, and a null map
    // value throws on unboxing. For example, size 4 and a map {index 2 -> 1.5} give [0, 0, 1.5,
    // 0].
    double[] array = new double[size];
    if (preferences != null) {
      for (Map.Entry<T, Double> p : preferences.entrySet()) {
        array[p.getKey().getIndex()] = p.getValue();
      }
    }
    return array;
  }

  /**
   * Repair a sub-optimal, infeasible or infeasible MIP solution.
   * <p>
   * This is a variant of {@link #repairInfeas} according to two sets of preferences. <code>weight</code> specifies the relative priority of these sets: weight=0 means that the second set is fully prioritised, whereas weight=1  means that the first set is fully prioritised. <code>weight</code> &lt;0 is not allowed. If weight &gt; 1, the most weighted set of preferences is determined automatically.
   * </p>
   * @param rowPreferences1    the first set of preferences on the rows or <code>null</code>
   * @param rowPreferences2    the second set of preferences on the rows or <code>null</code>
   * @param colPreferences1    the first set of preferences on the columns or <code>null</code>
   * @param colPreferences2     the second set of preferences on the columns or <code>null</code>
   * @param direction0   direction of the bounds shift
   *                     <ul><li><code>' '</code>: allow moving the constraint either upwards or downwards
   *                     <li><code>'U'</code>: allow moving the constraint upwards only
   *                     <li><code>'D'</code>: allow moving the constraint downwards only
   *                     </ul>
   * @param weight     the weight parameter &gt;= 0
   * @param logname    the name of a text file or <code>null</code>
   * @return the number of infeasibilities detected.
   */
  public int repairWeightedInfeas(Map<Inequality, Double> rowPreferences1, Map<Inequality, Double> rowPreferences2,
                                  Map<Variable, Double> colPreferences1, Map<Variable, Double> colPreferences2,
                                  char direction0, double weight, String logname) {
    // The check runs only when at least one row map is non-empty, so null or empty maps are
    // accepted even where the operation check would fail.
    if ((rowPreferences1 != null && rowPreferences1.size() > 0) || (rowPreferences2 != null && rowPreferences2.size() > 0))
      checkOperation("run repairWeightedInfeas", "Inequality");
    if ((colPreferences1 != null && colPreferences1.size() > 0) || (colPreferences2 != null && colPreferences2.size() > 0))
      checkOperation("run repairWeightedInfeas", "Variable");
    // Sizes come from the current row and column counts, so every key must refer to a row or
    // column that exists now.
    double[] arrayRowPreferences1 = convertPreferences(attributes().getRows(), rowPreferences1);
    double[] arrayRowPreferences2 = convertPreferences(attributes().getRows(), rowPreferences2);
    double[] arrayColPreferences1 = convertPreferences(attributes().getCols(), colPreferences1);
    double[] arrayColPreferences2 = convertPreferences(attributes().getCols(), colPreferences2);
    IntHolder nInfeas = new IntHolder();
    super.repairWeightedInfeas(nInfeas, arrayRowPreferences1, arrayRowPreferences2, arrayColPreferences1, arrayColPreferences2, direction0, weight, logname);
    return nInfeas.value;
  }

  /**
   * Return the matrix coefficients (constraint matrix).
   * <p>
   * Gets the current value of the constraint matrix for the given coordinates.
   * </p>
   * @param irow  the row where the coefficient to be retrieved is to be found
   * @param icol  the column where the coefficient to be retrieved is to be found
   * @return the coefficient
   */
  public double getCoef(Inequality irow, Variable icol) {
    // Variable and Inequality objects are only resolved on the original problem; their indices are
    // then looked up against the top-level problem.
    if(!isOriginal()) throw new CannotReferenceVariablesException();
    XpressProblem topLevel = getTopLevel();
    return super.getCoef(irow.getIndexForProb(topLevel), icol.getIndexForProb(topLevel));
  }

  /**
   * Returns the linear objective function coefficient for a variable
   * <p>
   * Gets the value of a linear objective function coefficient for the given variable.
   * </p>
   * @param icol the column for which the objective function coefficient shall be retrieved
   * @return the objective function coefficient
   */
  public double getObj(Variable icol) {
    if(!isOriginal()) throw new CannotReferenceVariablesException();
    int col = icol.getIndexForProb(getTopLevel());
    // The range col..col asks the library for exactly one coefficient.
    double[] obj = new double[1];
    super.getObj(obj, col, col);
    return obj[0];
  }

  /**
   * Returns the linear multiobjective function coefficient for a variable
   * <p>
   * Gets the value of a linear objective function coefficient for the given variable
   * and objective number.
   * </p>
   * @param iobj the index of the objective
   * @param icol the column
   * @return the objective function coefficient
   */
  public double getObjN(int iobj, Variable icol) {
    if(!isOriginal()) throw new CannotReferenceVariablesException();
    int col = icol.getIndexForProb(getTopLevel());
    double[] obj = new double[1];
    super.getObjN(iobj, obj, col, col);
    return obj[0];
  }

  /**
   * Returns the linear part of an inequality constraint
   * <p>
   * Returns the linear part of a given inequality constraint. This method allocates memory.
   * </p>
   *
   * @param ic the inequality constraint whose linear part to return
   * @return the linear part of the inequality constraint.
   */
  @Deprecated
  public LinTermList getInequalityLinear(Inequality ic) {
    return (LinTermList) getInequalityLinear(ic, null);
  }

  /**
   * Returns the linear part of an inequality constraint given via an {@link Inequality} object
   * <p>
   * Returns the linear part of a given inequality constraint.
   * </p>
   * @param ic the inequality constraint to return
   * @param linTermProducer a producer for the {@link LinExpression}. May be null, in which case
   *                        a {@link LinTermList} is created.
   * @return the linear part of the given inequality constraint.
   */
  public LinExpression getInequalityLinear(Inequality ic, Supplier<LinExpression> linTermProducer) {
    checkOperation("query row", "Inequality");
    // The row is fetched through the plain index of the inequality, a one-row range from that
    // index to itself.
    MatrixInfo m = getRows(ic.getIndex(), ic.getIndex());
    // With no producer, the result is a LinTermList with constant 0.0, sized for the number of
    // nonzeros in the row.
    LinExpression out = linTermProducer == null ? new LinTermList(0.0, m.ind.length) : linTermProducer.get();
    for (int i = 0; i < m.ind.length; i++) {
      // Each column index is mapped back to its cached Variable object, so the terms refer to the
      // same objects the caller holds.
      out.addTerm(variableForIndex(m.ind[i]), m.val[i]);
    }
    return out;
  }

  /**
   * Changes the objective coefficient for a single variable
   * <p>
   * This method sets the objective function coefficient for the specified variable to value.
   * Any existing value is replaced.
   * </p>
   *
   * @param icol  the column whose coefficient wants to be changed
   * @param value the new value for the objective function coefficient
   * @return this object itself for method chaining
   */
  public XpressProblem chgObj(Variable icol, double value) {
    if(!isOriginal()) throw new CannotReferenceVariablesException();
    // A single coefficient is sent as one-element index and value arrays.
    super.chgObj(1, new int[]{icol.getIndexForProb(getTopLevel())}, new double[]{value});
    return this;
  }

  /**
   * Changes several objective coefficients
   * <p>
   * This method sets the objective function coefficients for several variables. Any existing values
   * are replaced. This method only sets objective coefficients, it does not affect the
   * problem matrix.
   * </p>
   *
   * @param cols the columns whose coefficients want to be changed
   * @param obj  the new values for the objective function coefficients
   * @return this object itself for method chaining
   */
  public XpressProblem chgObj(Variable[] cols, double[] obj) {
    if(!isOriginal()) throw new CannotReferenceVariablesException();
    // Passing both arrays as null is a no-op; otherwise the arrays must have equal length.
    if (cols == null && obj == null)
      return this;
    if((cols == null) != (obj == null))
      throw new IllegalArgumentException("one of the arguments is null the other not");
    if (cols.length != obj.length)
      throw new IllegalArgumentException("arrays have different length");
    super.chgObj(cols.length, toIndexArray(getTopLevel(), cols), obj);
    return this;
  }

  /**
   * Changes the objective coefficient for a single variable
   * <p>
   * This method sets the objective function coefficient for the specified objective number and column to value.
   * Any existing value is replaced.
   * </p>
   *
   * @param iobj  the index of the objective whose coefficient wants to be changed.
   * @param icol  the column whose coefficient wants to be changed.
   * @param value the new value for the objective function coefficient.
   * @return this object itself for method chaining
   */
  public XpressProblem chgObjN(int iobj, Variable icol, double value) {
    if(!isOriginal()) throw new CannotReferenceVariablesException();
    super.chgObjN(iobj, 1, new int[]{icol.getIndexForProb(getTopLevel())}, new double[]{value});
    return this;
  }

  /**
   * Changes several multiple objective coefficients
   * <p>
   * This method sets the objective function coefficients for several variables for a given objective
   * number. Any existing values are replaced. This method only sets objective coefficients, it does
   * not affect the problem matrix.
   * </p>
   *
   * @param iobj index of objective to be used.
   * @param cols the columns whose coefficients want to be changed.
   * @param obj  the new values for the objective function coefficients.
   * @return this object itself for method chaining
   */
  public XpressProblem chgObjN(int iobj, Variable[] cols, double[] obj) {
    if(!isOriginal()) throw new CannotReferenceVariablesException();
    if (cols == null && obj == null)
      return this;
    // Both arrays must be null together or given together, and then be of equal length.
    if((cols == null) != (obj == null))
      throw new IllegalArgumentException("one of the arguments is null the other not");
    if (cols.length != obj.length)
      throw new IllegalArgumentException("arrays have different length");
    super.chgObjN(iobj, cols.length, toIndexArray(getTopLevel(), cols), obj);
    return this;
  }

  /**
   * Changes a single element of the constraint matrix
   * <p>Modifies the matrix coefficient for a certain row and column by replacing the current
   * value or adding one. If there is already a coefficient in this position of the matrix, then its
   * value will be replaced silently. If there is no coefficient in this position, then one will be added.
   * </p>
   *
   * @param irow  the row where the coefficient wants to be changed
   * @param icol  the column where the coefficient wants to be changed
   * @param value the new value of the coefficient
   * @return this object itself for method chaining
   */
  public XpressProblem chgCoef(Inequality irow, Variable icol, double value) {
    if(!isOriginal()) throw new CannotReferenceVariablesException();
    XpressProblem top = getTopLevel();
    super.chgCoef(irow.getIndexForProb(top), icol.getIndexForProb(top), value);
    return this;
  }

  /**
   * Changes several coefficients
   * <p>Changes the entries of the constraint matrix at the coordinates
   * <code>mrwind[i]</code>, <code>mclind[i]</code> to <code>dvalues[i]</code>.
   * This is a quick member function, because it is just a wrapper around
   * <code>XPRSchgmcoef</code>.
   * </p>
   *
   * @param mrwind  rows
   * @param mclind  columns
   * @param dvalues values associated with each coordinates
   * @return this object itself for method chaining
   */
  public XpressProblem chgCoefs(Inequality[] mrwind, Variable[] mclind, double[] dvalues) {
    if(!isOriginal()) throw new CannotReferenceVariablesException();
    // All three arrays null is a no-op. Otherwise all must be non-null and of equal length, and
    // entry i of each array describes one coefficient.
    if (mclind == null && mrwind == null && dvalues == null)
      return this;
    if ((mclind == null) != (mrwind == null) || (mclind == null) != (dvalues == null))
      throw new IllegalArgumentException("some arguments are null some are not");
    if (mclind.length != mrwind.length || mclind.length != dvalues.length)
      throw new IllegalArgumentException("arrays have different sizes");
    XpressProblem top = getTopLevel();
    // Row and column objects are converted to indices of the top-level problem before the single
    // bulk call.
    super.chgMCoef(mrwind.length, toIndexArray(top, mrwind), toIndexArray(top, mclind), dvalues);
    return this;
  }


  /**
   * Special {@link Variable} object used to indicate a variable that does not exist.
   */
  public static final Variable NULL_VARIABLE = new Variable(null, -1L, XpressProblem.NULL_VARIABLE_INDEX);

  /**
   * Holds the Variable objects handed out for this problem and keeps them consistent when columns
   * are deleted.
   */
  private final XpressProblem.VariableHandler variableHandler;

  /**
   * This class handles the storage and dereference of {@link Variable} objects.
   */
  private static final class VariableHandler extends IndexHandler<Variable> {

    @Override
    protected final Variable makeInstance(XpressProblem prob, long serial, int index) {
      return new Variable(prob, serial, index);
    }

    /**
     * A "low level" function that easily allows to delete variables, used both in
     * {@link #delIndices(XpressProblem, int, int[])} as well as in {@link XpressProblem#delCols(int, int[])}.
     *
     * @param prob the problem to delete them from
     * @param n the number of variables to delete
     * @param cols the indices of the columns to delete
     */
    static void lowLevelDelete(XpressProblem prob, int n, int[] cols) {
      prob.checkNullObject();
      // A count of zero or less returns without calling the library, so an empty or null index
      // array is harmless here; the null-object check still runs first.
      if (n <= 0)
        return;
      int r = XPRSdll.XPRSdelcols(prob.objPtr, n, cols);
      // This runs before the return code is checked, so it runs even when the deletion fails.
      prob.consumeCBException();
      if (r != 0)
        throw new XPRSexception(prob);
    }

    @Override
    protected final void delIndices(XpressProblem prob, int n, int[] indices) {
      lowLevelDelete(prob, n, indices);
    }

    @Override
    Variable[] objectsForIndices(XpressProblem prob, int first, int last) {
      // An inverted range yields an empty array instead of a negative-size allocation.
      if (last < first)
        return new Variable[0];
      Variable[] objects = new Variable[last - first + 1];
      super.fillObjects(prob, first, last, objects);
      return objects;
    }

    public VariableHandler() {
      super(XPRSconstants.INPUTCOLS);
    }
  }

  /**
   * Returns the variable with the given index.
   * @param index the index of the variable
   * @return the variable object
   */
  public Variable variableForIndex(int index) { return getTopLevel().variableHandler.objectForIndex(getTopLevel(), index); }

  /**
   * Returns the variables for a range of indices.
   * <p>
   * This method returns an array with all possible indices in the range [first, last].
   * </p>
   * @param first  the index of the first column in the range of interest
   * @param last   the index of the last column in the range of interest
   * @return the retrieved variable objects, will be distinct.
   */
  public Variable[] variablesForIndices(int first, int last) {
    // Math.max keeps an empty range from producing a negative array size. For example, first=2,
    // last=4 gives 3 slots, while first=5, last=4 gives an empty array.
    Variable[] variables = new Variable[Math.max(0, last-first+1)];
    getTopLevel().variableHandler.fillObjects(getTopLevel(), first, last, variables);
    return variables;
  }

  @Override
  public void delCols(int n, int[] colIndices) {
    checkNullObject();
    // The field is final but still null if this override is reached before the constructor has
    // assigned it, so deletion then goes straight to the native call without updating any cached
    // Variable objects.
    if(variableHandler != null)
      variableHandler.deleteIndices(this, n, colIndices);
    else
      VariableHandler.lowLevelDelete(this, n, colIndices);
  }

  /**
   * Deletes the columns of the given variables through the handler, so the cached objects stay
   * consistent.
   */
  public void delVariables(Variable[] variables) {
    variableHandler.deleteObjects(this, variables);
  }

  /**
   * Solution values for a column range; throws when no solution was found.
   */
  private static final GetValuesFunctor getValuesSolution = new GetValuesFunctor() {
    @Override
    public double[] apply(XPRSprob p, int f, int l) {
      // The buffer has exactly l-f+1 entries, or none for an inverted range; a NOTFOUND status is
      // turned into an exception rather than returning the zero-filled buffer.
      double[] s = new double[Math.max(0, l-f+1)];
      IntHolder status = new IntHolder();
      p.getSolution(status,s,f,l);
      if(status.value == XPRSenumerations.SolStatus.NOTFOUND.getValue())
        throw new IllegalArgumentException("no solution available");
      else
        return s;
    }
  };

  /**
   * Reduced costs for a column range; throws when none are available.
   */
  private static final GetValuesFunctor getValuesRedCost = new GetValuesFunctor() {
    @Override
    public double[] apply(XPRSprob p, int f, int l) {
      double[] s = new double[Math.max(0, l-f+1)];
      IntHolder status = new IntHolder();
      p.getRedCosts(status,s,f,l);
      if(status.value == XPRSenumerations.SolStatus.NOTFOUND.getValue())
        throw new IllegalArgumentException("no reduced costs available");
      else
        return s;
    }
  };

  /**
   * Solution values during a callback; throws unless the optimality flag is set.
   */
  private static final GetValuesFunctor getValuesCallbackSolution = new GetValuesFunctor() {
    @Override
    public double[] apply(XPRSprob p, int f, int l) {
      // The callback variants report availability through the optimality flag, not a status code;
      // a false flag throws even if values were returned.
      BoolHolder isOptimal = new BoolHolder();
      double[] s = p.getCallbackSolution(isOptimal,f,l);
      if (!isOptimal.value)
        throw new IllegalArgumentException("no solution available");
      else
        return s;
    }
  };

  /**
   * Reduced costs during a callback; throws unless the optimality flag is set.
   */
  private static final GetValuesFunctor getValuesCallbackRedCost = new GetValuesFunctor() {
    @Override
    public double[] apply(XPRSprob p, int f, int l) {
      BoolHolder isOptimal = new BoolHolder();
      double[] s = p.getCallbackRedCosts(isOptimal,f,l);
      if (!isOptimal.value)
        throw new IllegalArgumentException("no reduced costs available");
      else
        return s;
    }
  };

    /** the general constraint handler */
    final GeneralConstraintHandler generalConstraintHandler;

    /** the row handler */
    final InequalityHandler rowHandler;

  /**
   * Return the solution values.
   * <p>
   * This function returns the solution of the current problem (i.e., after a search has been done).
   * </p>
   *
   * @param variables the columns we want values for
   * @return an array containing the values of the columns
   * @see XPRSprob#getSolution(IntHolder, double[], int, int)
   */
  public double[] getSolution(Variable[] variables) {
    return getValues(variableHandler, variables, getValuesSolution);
  }

  /**
   * Overload of {@link XpressProblem#getSolution(Variable[])} taking an {@link Iterable} object.
   *
   * @param variables the variables to get the solution values for
   * @return the array with the relevant solution values
   */
  public double[] getSolution(Iterable<Variable> variables) {
    return getValues(variableHandler, variables, getValuesSolution);
  }

  /**
   * Overload of {@link XpressProblem#getSolution(Variable[])} taking a {@link Stream} object.
   *
   * @param variables the variables to get the solution values for
   * @return the array with the relevant solution values
   */
  public double[] getSolution(Stream<Variable> variables) {
    return getValues(variableHandler, variables, getValuesSolution);
  }



  /**
   * Return one solution value.
   * <p>
   * This function returns the value of a variable after a search has been done.
   * </p>
   *
   * @param c the variable whose value will be returned
   * @return the value of the variable
   * @see #getSolution(Variable[])
   */
  public double getSolution(Variable c) {
    // When toplevel is null this problem is its own top level, so the variable's index is resolved
    // against this.
    return super.getSolution(c.getIndexForProb(toplevel != null ? toplevel : this));
  }

  /**
   * Return the reduced costs.
   * <p>
   * This function returns the reduced costs of the current problem (i.e., after a search has been
   * done).
   * </p>
   *
   * @param variables the columns we want values for
   * @return an array containing the values of the reduced costs.
   */
  public double[] getRedCosts(Variable[] variables) {
    return getValues(variableHandler, variables, getValuesRedCost);
  }

  /**
   * Overload of {@link XpressProblem#getRedCosts(Variable[])} taking an {@link Iterable} object.
   *
   * @param variables the variables to get the reduced costs for
   * @return the array with the relevant reduced cost values
   */
  public double[] getRedCosts(Iterable<Variable> variables) {
    return getValues(variableHandler, variables, getValuesRedCost);
  }

  /**
   * Overload of {@link XpressProblem#getRedCosts(Variable[])} taking a {@link Stream} object.
   *
   * @param variables the variables to get the reduced costs for
   * @return the array with the relevant reduced cost values
   */
  public double[] getRedCosts(Stream<Variable> variables) {
    return getValues(variableHandler, variables, getValuesRedCost);
  }


  /**
   * Return one reduced cost.
   * <p>
   * This function returns the reduced cost of a variable after a search has been done.
   * </p>
   *
   * @param c the variable whose reduced cost will be returned
   * @return the reduced value of the variable
   */
  public double getRedCost(Variable c) {
    return super.getRedCost(c.getIndexForProb(toplevel != null ? toplevel : this));
  }

  /**
   * Return the solution values during a callback.
   * <p>
   * This function returns the current solution (i.e., during a search) of the current problem.
   * </p>
   *
   * @param variables the columns we want values for
   * @return the array containing the requested solution values
   * @throws IllegalArgumentException if no solution is available
   */
  public double[] getCallbackSolution(Variable[] variables) {
    return getValues(variableHandler, variables, getValuesCallbackSolution);
  }

  /**
   * Overload of {@link XpressProblem#getCallbackSolution(Variable[])} taking an {@link Iterable} object.
   *
   * @param variables the variables to get the solution values for
   * @return the array with the relevant solution values
   */
  public double[] getCallbackSolution(Iterable<Variable> variables) {
    return getValues(variableHandler, variables, getValuesCallbackSolution);
  }

  /**
   * Overload of {@link XpressProblem#getCallbackSolution(Variable[])} taking a {@link Stream} object.
   *
   * @param variables the variables to get the solution values for
   * @return the array with the relevant solution values
   */
  public double[] getCallbackSolution(Stream<Variable> variables) {
    return getValues(variableHandler, variables, getValuesCallbackSolution);
  }



  /**
   * Return one solution value during a callback.
   * <p>
   * This function returns the value of a variable from the current solution (i.e., during a search)
   * of the current problem.
   * </p>
   *
   * @param c variable of which we want the value
   * @return the value of the variable
   */
  public double getCallbackSolution(Variable c) {
    return getCallbackSolution(c.getIndexForProb(toplevel != null ? toplevel : this));
  }

  /**
   * Return the reduced costs during a callback.
   * <p>
   * This function returns the reduced costs of the current problem during a callback from the optimizer.
   * </p>
   *
   * @param variables the columns we want values for
   * @return the array containing the requested reduced costs
   * @throws IllegalArgumentException if no reduced costs are available
   */
  public double[] getCallbackRedCosts(Variable[] variables) {
    return getValues(variableHandler, variables, getValuesCallbackRedCost);
  }

  /**
   * Overload of {@link XpressProblem#getCallbackRedCosts(Variable[])} taking an {@link Iterable} object.
   *
   * @param variables the variables to get the reduced costs for
   * @return the array with the relevant reduced cost values
   */
  public double[] getCallbackRedCosts(Iterable<Variable> variables) {
    return getValues(variableHandler, variables, getValuesCallbackRedCost);
  }

  /**
   * Overload of {@link XpressProblem#getCallbackRedCosts(Variable[])} taking a {@link Stream} object.
   *
   * @param variables the variables to get the reduced costs for
   * @return the array with the relevant reduced cost values
   */
  public double[] getCallbackRedCosts(Stream<Variable> variables) {
    return getValues(variableHandler, variables, getValuesCallbackRedCost);
  }

  /**
   * Return one reduced cost during a callback.
   * <p>
   * This function returns the reduced cost of a variable during a callback to the optimizer.
   * </p>
   *
   * @param c variable of which we want the value
   * @return the reduced value of the variable
   */
  public double getCallbackRedCost(Variable c) {
    return getCallbackRedCost(c.getIndexForProb(toplevel != null ? toplevel : this));
  }

  /**
   * Objective function ranging analysis.
   * <p>
   * Returns the ranges associated with the objective function coefficients in the current problem
   * for which the current optimal solution remains unchanged.
   * </p><p>
   * A basis must exist before calling this routine.
   * </p>
   * @param nCols the number of variables to analyse
   * @param cols  variables whose ranging objective function coefficients shall be returned
   * @param low   specifies the lower range limit associated to col
   * @param up    specifies the upper range limit associated to col
   */
  public void objSA(int nCols, Variable[] cols, double[] low, double[] up) {
    checkOperation("perform sensitivity", "Variable");
    // Indices are resolved against this problem, not the top-level one, and only the first nCols
    // entries of cols are converted.
    super.objSA(nCols, toIndexArray(nCols, this, cols), low, up);
  }

  /**
   * Overload of {@link #objSA(int, Variable[], double[], double[])} with nCols == cols.length
   * @param cols the columns to do the sensitivity on
   * @param low the lower bounds
   * @param up the upper bounds
   */
  public void objSA(Variable[] cols, double[] low, double[] up) {
    // The count is taken from the array, so every entry of cols is analysed.
    objSA(cols.length, cols, low, up);
  }

  /**
   * Bound sensitivity analysis.
   * <p>
   * Returns the sensitivity ranges associated with the bounds of the given variables.
   * </p><p>
   * A basis must exist before calling this routine.
   * </p>
   *
   * @param count             the number of variables to analyse
   * @param cols              the variables to do the sensitivity on
   * @param values            receives the first set of results
   * @param lowerLimit        receives the second set of results
   * @param upperLimit        receives the third set of results
   * @param currentBasicValue receives the fourth set of results
   */
  public void bndSA(int count, Variable[] cols, double[] values, double[] lowerLimit, double[] upperLimit, double[] currentBasicValue) {
    checkOperation("perform sensitivity", "Variable");
    super.bndSA(count, toIndexArray(count, this, cols), values, lowerLimit, upperLimit, currentBasicValue);
  }

  /**
   * Overload of {@link #bndSA(int, Variable[], double[], double[], double[], double[])} with count == cols.length
   * @param cols the columns to do the sensitivity on
   * @param values receives the first set of results
   * @param lowerLimit receives the second set of results
   * @param upperLimit receives the third set of results
   * @param currentBasicValue receives the fourth set of results
   */
  public void bndSA(Variable[] cols, double[] values, double[] lowerLimit, double[] upperLimit, double[] currentBasicValue) {
    // The count is taken from the array, so every entry of cols is analysed.
    bndSA(cols.length, cols, values, lowerLimit, upperLimit, currentBasicValue);
  }

  /**
   * Add a known integer feasible solution.
   * <p>
   * The name will be used to identify the solution.
   * </p>
   *
   * @param values solution values of the given variables
   * @param vars   the variables (columns) whose values are given in <code>values</code>
   * @param name   identifier of the solution
   */
  public void addMipSol(double[] values, Variable[] vars, String name) {
    // The variables are resolved against this problem; entry i of values belongs to vars[i].
    super.addMipSol(values, toIndexArray(this, vars), name);
  }

  /**
   * Returns all variables of this problem
   * @return an array with all variables
   */
  public Variable[] getVariables() {
    // With no input columns, last is -1, so the result is an empty array.
    return variablesForIndices(0, attributes().getInputCols()-1);
  }

  /**
   * Changes the bounds for a list of variables.
   * <p>
   * This routine modifies the bounds for a set of columns, nothing
   * else is changed. This is a quick member function because simply a wrapper around
   * <code>XPRSchgbounds</code>.
   * </p>
   *
   * @param vars  the variables to modify
   * @param bnd   the list of bound changes
   * @param value the new value for each variables bounds.
   */
  public void chgBounds(Variable[] vars, byte[] bnd, double[] value) {
    checkOperation("change bounds", "Variable");
    // All three arrays must have one entry per variable; entry i of bnd and value applies to
    // vars[i].
    if (vars.length != bnd.length || vars.length != value.length)
      throw new IllegalArgumentException("arrays have different length");
    super.chgBounds(vars.length, toIndexArray(vars.length, this, vars), bnd, value);
  }

  /**
   * Sets the type for a set of columns.
   * <p>
   * This member function changes the type of variables for a list of columns. This
   * is a quick member function, because it is a simple wrapper around <code>XPRSchgcoltype</code>.
   * </p>
   *
   * @param vars  the variables to set the type of
   * @param types the new type for the variables
   */
  public void chgColType(Variable[] vars, ColumnType[] types) {
    checkOperation("change type", "Variable");
    // Null arrays are rejected before the lengths are compared.
    if (vars == null) throw new IllegalArgumentException("variables cannot be null");
    if (types == null) throw new IllegalArgumentException("colType cannot be null");
    if (vars.length != types.length) throw new IllegalArgumentException("arrays have different length");
    super.chgColType(vars.length, toIndexArray(vars.length, this, vars), columnTypeToArray(types));
  }

  /**
   * Determines whether the given variable is the special {@link #NULL_VARIABLE}
   * @param i a variable object
   * @return true if it is the {@link #NULL_VARIABLE} instance, false otherwise
   */
  public static boolean isNullVariable(Variable i) {
    // This is a reference comparison, so only the shared NULL_VARIABLE instance matches; another
    // Variable with the same index does not.
    return i == NULL_VARIABLE;
  }
  /**
   * Sets the determining row for a variable.
   * @param iVar    The variable to set the determining row for
   * @param iRow    The determining row
   */
  public void slpSetDetRow(Variable iVar, Inequality iRow) {
    checkOperation("set determining row", "Variable");
    // Both indices are resolved against this problem, not the top-level one.
    slpSetDetRow(1, new int[]{iVar.getIndexForProb(this)}, new int[]{iRow.getIndexForProb(this)});
  }

  /**
   * Builder interface for a 3D array of {@link Variable} objects.
   * @param builder the builder
   * @return the array of the created {@link Variable} objects
   */
  public Variable[][][] buildVariables(VariableBuilder.Array3Builder builder) {
    // The result array is allocated before the columns are created and filled from the builder's
    // index array once they exist.
    Variable[][][] vars = new Variable[builder.getDim(0)][builder.getDim(1)][builder.getDim(2)];
    buildColumns(builder, _in -> {
      for(int i=0; i<builder.getDim(0); ++i)
        for(int j=0; j<builder.getDim(1); ++j)
          for(int k=0; k<builder.getDim(2); ++k)
            vars[i][j][k] = variableForIndex(_in[i][j][k]);
    });
    return vars;
  }

  /**
   * Builder interface for a 4D array of {@link Variable} objects.
   * @param builder the builder
   * @return the array of the created {@link Variable} objects
   */
  public Variable[][][][] buildVariables(VariableBuilder.Array4Builder builder) {
    Variable[][][][] vars = new Variable[builder.getDim(0)][builder.getDim(1)][builder.getDim(2)][builder.getDim(3)];
    buildColumns(builder, _in -> {
      for(int i=0; i<builder.getDim(0); ++i)
        for(int j=0; j<builder.getDim(1); ++j)
          for(int k=0; k<builder.getDim(2); ++k)
            for(int l=0; l<builder.getDim(3); ++l)
              vars[i][j][k][l] = variableForIndex(_in[i][j][k][l]);
    });
    return vars;
  }

  /**
   * Builder interface for a 3D array of {@link Variable} objects with a custom data structure and a functional interface.
   * @param builder the builder
   * @param supplyContainer allows to bring in a pre-existing data structure; it must be a 3d array of the same size as the builder.<br>
   *                        using a lambda might return the same instance for each call depending on how the compiler handles it,
   *                        so be sure that the underlying structure is copied to if necessary
   * @param storeVariable a functional interface that allows to store the variables into the container, or in any other way do something with it
   * @param <I> the type of the container being built
   * @return the container either supplied or built internally
   */
  public <I> I buildVariables(VariableBuilder.Array3Builder builder, Supplier<I> supplyContainer, Action5<I,Integer,Integer,Integer,Variable> storeVariable) {
    // The supplier is called exactly once, before any column is created. The same container
    // instance receives every variable and is returned.
    final I _container = supplyContainer.get();
    buildColumns(builder, _in -> {
      for(int i=0; i<builder.getDim(0); ++i)
        for(int j=0; j<builder.getDim(1); ++j)
          for(int k=0; k<builder.getDim(2); ++k)
            storeVariable.accept(_container, i, j, k, variableForIndex(_in[i][j][k]));
    });
    return _container;
  }

  /**
   * Builder interface for a 4D array of {@link Variable} objects with a custom data structure and a functional interface.
   * @param builder the builder
   * @param supplyContainer allows to bring in a pre-existing data structure; it must be a 4d array of the same size as the builder.<br>
   *                        using a lambda might return the same instance for each call depending on how the compiler handles it,
   *                        so be sure that the underlying structure is copied to if necessary
   * @param storeVariable a functional interface that allows to store the variables into the container, or in any other way do something with it
   * @param <I> the type of the container being built
   * @return the container either supplied or built internally
   */
  public <I> I buildVariables(VariableBuilder.Array4Builder builder, Supplier<I> supplyContainer, Action6<I,Integer,Integer,Integer,Integer,Variable> storeVariable) {
    // The supplier is called exactly once, before any column is created. The same container
    // instance receives every variable and is returned.
    final I _container = supplyContainer.get();
    buildColumns(builder, _in -> {
      for(int i=0; i<builder.getDim(0); ++i)
        for(int j=0; j<builder.getDim(1); ++j)
          for(int k=0; k<builder.getDim(2); ++k)
            for(int l=0; l<builder.getDim(3); ++l)
              storeVariable.accept(_container, i, j, k, l, variableForIndex(_in[i][j][k][l]));
    });
    return _container;
  }

  /**
   * Builder interface for a 3D map of {@link Variable} objects as a {@link HashMap3} with tuples of keys.
   * This will return the keys and values that were created in the builder interface.
   * @param builder the builder
   * @param <K1> the type of key1
   * @param <K2> the type of key2
   * @param <K3> the type of key3
   * @return the map of the created objects
   */
  public <K1,K2,K3> HashMap3<K1,K2,K3,Variable> buildVariables(VariableBuilder.Map3Builder<K1,K2,K3> builder) {
    final HashMap3<K1,K2,K3,Variable> container = new HashMap3<>();
    final ArrayList<MapKey3<K1,K2,K3>> keys = new ArrayList<>();
    final ArrayList<Integer> indices = new ArrayList<>();
    // Keys and column indices go into two parallel lists, where position i of both describes the
    // same column. Variable objects are created only in the second callback, from the buffered
    // indices.
    super.buildColumns(builder, (k1,k2,k3,i) -> {
      keys.add(new MapKey3<>(k1,k2,k3));
      indices.add(i);
    }, () -> {
      // Keys and indices were appended together, so both lists have N entries.
      final int N = keys.size();
      for(int i = 0; i < N; i++) {
        container.put(keys.get(i), variableForIndex(indices.get(i)));
      }
    });
    return container;
  }

  /**
   * Builder interface for a 4D map of {@link Variable} objects as a {@link HashMap4} with tuples of keys.
   * This will return the keys and values that were created in the builder interface.
   * @param builder the builder
   * @param <K1> the type of key1
   * @param <K2> the type of key2
   * @param <K3> the type of key3
   * @param <K4> the type of key4
   * @return the map of the created objects
   */
  public <K1,K2,K3,K4> HashMap4<K1,K2,K3,K4,Variable> buildVariables(VariableBuilder.Map4Builder<K1,K2,K3,K4> builder) {
    final HashMap4<K1,K2,K3,K4,Variable> container = new HashMap4<>();
    final ArrayList<MapKey4<K1,K2,K3,K4>> keys = new ArrayList<>();
    final ArrayList<Integer> indices = new ArrayList<>();
    super.buildColumns(builder, (k1,k2,k3,k4,i) -> {
      keys.add(new MapKey4<>(k1,k2,k3,k4));
      indices.add(i);
    }, () -> {
      final int N = keys.size();
      for(int i = 0; i < N; i++) {
        container.put(keys.get(i), variableForIndex(indices.get(i)));
      }
    });
    return container;
  }

  /**
   * Builder interface for a 3D map of {@link Variable} objects with tuples of keys.
   * The created variables are passed with their keys to a functional interface together with
   * a custom data structure.
   * @param builder the builder
   * @param supplyContainer allows to bring in a pre-existing data structure.<br>
   *                        using a lambda might return the same instance for each call depending on how the compiler handles it,
   *                        so be sure that the underlying structure is copied to if necessary
   * @param storeVariable a functional interface that allows to store the variables into the container, or in any other way do something with it
   * @param <I> the type of the container being built
   * @return the container either supplied or built internally
   */
  public <I,K1,K2,K3> I buildVariables(VariableBuilder.Map3Builder<K1,K2,K3> builder, Supplier<I> supplyContainer, Action5<I,K1,K2,K3,Variable> storeVariable) {
    // The supplier is called exactly once. storeVariable is then given each key tuple with its new
    // Variable, in the order the builder produced them.
    final I container = supplyContainer.get();
    final ArrayList<MapKey3<K1,K2,K3>> keys = new ArrayList<>();
    final ArrayList<Integer> indices = new ArrayList<>();
    super.buildColumns(builder, (k1,k2,k3,i) -> {
      keys.add(new MapKey3<>(k1,k2,k3));
      indices.add(i);
    }, () -> {
      final int N = keys.size();
      for(int i = 0; i < N; i++) {
        final MapKey3<K1,K2,K3> key = keys.get(i);
        storeVariable.accept(container, key.getKey1(), key.getKey2(), key.getKey3(), variableForIndex(indices.get(i)));
      }
    });
    return container;
  }

  /**
   * Builder interface for a 4D map of {@link Variable} objects with tuples of keys.
   * The created variables are passed with their keys to a functional interface together with
   * a custom data structure.
   * @param builder the builder
   * @param supplyContainer allows to bring in a pre-existing data structure.<br>
   *                        using a lambda might return the same instance for each call depending on how the compiler handles it,
   *                        so be sure that the underlying structure is copied to if necessary
   * @param storeVariable a functional interface that allows to store the variables into the container, or in any other way do something with it
   * @param <I> the type of the container being built
   * @return the container either supplied or built internally
   */
  public <I,K1,K2,K3,K4> I buildVariables(VariableBuilder.Map4Builder<K1,K2,K3,K4> builder, Supplier<I> supplyContainer, Action6<I,K1,K2,K3,K4,Variable> storeVariable) {
    // The supplier is called exactly once. storeVariable is then given each key tuple with its new
    // Variable, in the order the builder produced them.
    final I container = supplyContainer.get();
    final ArrayList<MapKey4<K1,K2,K3,K4>> keys = new ArrayList<>();
    final ArrayList<Integer> indices = new ArrayList<>();
    super.buildColumns(builder, (k1,k2,k3,k4,i) -> {
      keys.add(new MapKey4<>(k1,k2,k3,k4));
      indices.add(i);
    }, () -> {
      final int N = keys.size();
      for(int i = 0; i < N; i++) {
        final MapKey4<K1,K2,K3,K4> key = keys.get(i);
        storeVariable.accept(container, key.getKey1(), key.getKey2(), key.getKey3(), key.getKey4(), variableForIndex(indices.get(i)));
      }
    });
    return container;
  }

  /**
   * The returned builder is bound to this problem; columns are created only when it is passed to
   * buildVariables.
   */
  public VariableBuilder.VariableArray3Builder addVariables(int n1, int n2, int n3) {
    return new VariableBuilder.VariableArray3Builder(n1, n2, n3, this);
  }

  public <K1,K2,K3> VariableBuilder.VariableMap3Builder<K1,K2,K3> addVariables(Iterable<K1> s1, Iterable<K2> s2, Iterable<K3> s3) {
    return new VariableBuilder.VariableMap3Builder<>(s1, s2, s3, this);
  }

  public <K1,K2,K3> VariableBuilder.VariableMap3Builder<K1,K2,K3> addVariables(K1[] s1, K2[] s2, K3[] s3) {
    return new VariableBuilder.VariableMap3Builder<>(s1, s2, s3, this);
  }

  /**
   * The returned builder is bound to this problem; columns are created only when it is passed to
   * buildVariables.
   */
  public VariableBuilder.VariableArray4Builder addVariables(int n1, int n2, int n3, int n4) {
    return new VariableBuilder.VariableArray4Builder(n1, n2, n3, n4, this);
  }

    public <K1, K2, K3, K4> VariableBuilder.VariableMap4Builder<K1, K2, K3, K4>
            addVariables(Iterable<K1> d0, Iterable<K2> d1, Iterable<K3> d2, Iterable<K4> d3) {
        return new VariableBuilder.VariableMap4Builder<>(d0, d1, d2, d3, this);
    }

    public <K1, K2, K3, K4> VariableBuilder.VariableMap4Builder<K1, K2, K3, K4>
            addVariables(K1[] d0, K2[] d1, K3[] d2, K4[] d3) {
        return new VariableBuilder.VariableMap4Builder<>(d0, d1, d2, d3, this);
    }

    /**
     * Reads all values for one contiguous index range with a single call, then picks out the
     * requested entries. getIndicesForProb returns the lowest index at [0], the highest at [1],
     * and the index of each element from [2] on. For example, elements at indices 5, 2 and 7 give
     * first 2 and last 7, so six values are fetched and result[0] is allValues[3].
     */
    private <T extends Index> double[] getValues(IndexHandler<T> handler, Index[] indices, GetValuesFunctor functor) {
        // A null or empty array returns an empty result without calling the functor.
        if (indices == null || indices.length == 0)
            return new double[0];
        // Indices are resolved against toplevel when it is set, otherwise against this problem.
        // The values themselves are always read from this problem.
        int[] indicesIdx = getIndicesForProb(toplevel != null ? toplevel : this, indices);
        double[] allValues = functor.apply(this, indicesIdx[0], indicesIdx[1]);
        double[] result = new double[indices.length];
        for (int i = 0; i < indices.length; i++)
            result[i] = allValues[indicesIdx[2 + i] - indicesIdx[0]];
        return result;
    }

    private <T extends Index> double[] getValues(IndexHandler<T> handler, Iterable<T> indices, GetValuesFunctor functor) {
        // A null iterable yields an empty result. Otherwise the iterable is streamed sequentially
        // in its own iteration order.
        if (indices == null)
            return new double[0];
        return getValues(handler, StreamSupport.stream(indices.spliterator(), false), functor, XPRSutils.sizeHint(indices));
    }

    private <T extends Index> double[] getValues(IndexHandler<T> handler, Stream<T> indices, GetValuesFunctor functor,
            int sizeHint) {
        // A size hint of zero returns early, before the stream is consumed or the functor is
        // called.
        if (indices == null || sizeHint == 0)
            return new double[0];
        int[] indicesIdx = getIndicesForProb(toplevel != null ? toplevel : this, indices);
        int first = indicesIdx[0];
        double[] allValues = functor.apply(this, first, indicesIdx[1]);
        // The stream's length is only known after it has been resolved, so the result size comes
        // from the returned array minus its two range slots.
        double[] result = new double[indicesIdx.length - 2];
        for (int i = 0; i < result.length; ++i)
            result[i] = allValues[indicesIdx[2 + i] - first];
        return result;
    }

    private <T extends Index> double[] getValues(IndexHandler<T> handler, Stream<T> indices, GetValuesFunctor functor) {
        return getValues(handler, indices, functor, XPRSutils.sizeHint(indices));
    }

    /**
     * Returns the {@link GeneralConstraint GeneralConstraints} in the problem.
     *
     * @return the general constraints in the problem
     */
    public GeneralConstraint[] getGeneralConstraints() {
        // With no general constraints, this asks for 0..-1 and gets an empty array.
        return generalConstraintForIndices(0, attributes().getOriginalGencons() - 1);
    }

    static final class GeneralConstraintHandler extends IndexHandler<GeneralConstraint> {
        public GeneralConstraintHandler() {
            super(XPRSconstants.ORIGINALGENCONS);
        }

        @Override
        protected final GeneralConstraint makeInstance(XpressProblem prob, long serial, int index) {
            return new GeneralConstraint(prob, serial, index);
        }

        static void lowLevelDelete(XpressProblem prob, int n, int[] indices) {
            prob.checkNullObject();
            // Zero or negative counts return before any native call, so no exception is raised for
            // them.
            if (n <= 0) {
                return;
            }

            int retc = XPRSdll.XPRSdelgencons(prob.objPtr, n, indices);
            // This runs before the return code is checked, so it happens whether or not the
            // deletion failed.
            prob.consumeCBException();
            if (retc != 0) {
                throw new XPRSexception(prob);
            }
        }

        @Override
        protected final void delIndices(XpressProblem prob, int length, int[] indices) {
            lowLevelDelete(prob, length, indices);
        }

        @Override
        GeneralConstraint[] objectsForIndices(XpressProblem prob, int first, int last) {
            // An inverted range returns an empty array instead of a negative-sized one.
            if (last < first)
                return new GeneralConstraint[0];
            GeneralConstraint[] objects = new GeneralConstraint[last - first + 1];
            super.fillObjects(prob, first, last, objects);
            return objects;
        }
    }

    /**
     * Returns the {@link GeneralConstraint general constraint} with the given
     * index.
     *
     * @param index
     *            the requested general constraint index
     * @return the general constraint with the given index
     */
    public GeneralConstraint generalConstraintForIndex(int index) {
        return getTopLevel().generalConstraintHandler.objectForIndex(getTopLevel(), index);
    }

    /**
     * Returns all {@link GeneralConstraint GeneralConstraints} between the
     * given starting and ending indices (inclusive).
     *
     * @param first
     *            index of the first general constraint to be returned
     * @param last
     *            index of the last general constraint to be returned
     * @return the general constraints with indices between {@code first} and
     *         {@code last}
     */
    public GeneralConstraint[] generalConstraintForIndices(int first, int last) {
        // Math.max keeps the array size at zero when last is below first.
        GeneralConstraint[] result = new GeneralConstraint[Math.max(0, last - first + 1)];
        getTopLevel().generalConstraintHandler.fillObjects(getTopLevel(), first, last, result);
        return result;
    }

    @Override
    public void delGenCons(int n, int[] indices) {
        checkNullObject();
        // Without a handler, the deletion goes straight to the native call and bypasses handler
        // bookkeeping.
        if (generalConstraintHandler != null) {
            generalConstraintHandler.deleteIndices(this, n, indices);
        } else {
            GeneralConstraintHandler.lowLevelDelete(this, n, indices);
        }
    }

    /**
     * Deletes the specified general constraints from the problem.
     *
     * @param cons
     *            the constraints to delete
     */
    public void delGeneralConstraints(GeneralConstraint[] cons) {
        // The operation check runs before any handler work, so a rejected delete leaves the
        // problem unchanged.
        checkOperation("delete", "GeneralConstraint");
        generalConstraintHandler.deleteObjects(this, cons);
    }

    private static <T> void appendArray(ArrayList<T> dest, T[] src) {
        // Arrays.asList wraps the array so its elements can be added via addAll.
        dest.addAll(Arrays.asList(src));
    }

    private static final class DereferenceIndices<T, C extends Index>
            implements Function5<XpressProblem, IndexHandler<C>, Integer, Integer, Stream<T>, Stream<C>> {
        @Override
        public Stream<C> apply(XpressProblem prob, IndexHandler<C> handler, Integer first, Integer last, Stream<T> input) {
            // The last argument is the count read after commit, which is one past the final new
            // index, hence last - 1. The input stream is ignored; only the new objects are
            // returned.
            if (handler == null)
                return Stream.empty();
            return Arrays.stream(handler.objectsForIndices(prob, first, last - 1));
        }
    }

    /**
     * The hint controls whether inputs are kept for f. A value of zero or more keeps them in a
     * list presized to the hint. -1 keeps them in a default-sized list. Anything lower, such as
     * the -2 used by the array and stream overloads, keeps nothing and passes null to f.
     */
    private <R, C extends Index, T> R makeConstraints(Iterator<T> it, Function<T, ConstraintDefinition<C>> map,
            Function5<XpressProblem, IndexHandler<C>, Integer, Integer, Stream<T>, R> f, int hint) {
        // Constraints can only be added to the original problem. This check runs before the
        // creator is made, so nothing has to be undone.
        if (!this.isOriginal())
            throw new CannotPerformOperationException("cannot add constraints from callback or in presolved model");
        IndexHandler<C> handler = null;
        int firstIdx = -1;
        ConstraintCreator creator = makeConstraintCreator(true);
        boolean success = false;
        boolean storeDefs = false;
        ArrayList<T> origDefs = null;
        if (hint >= 0) {
            origDefs = new ArrayList<>(hint);
            storeDefs = true;
        } else if (hint == -1) {
            origDefs = new ArrayList<>();
            storeDefs = true;
        }
        try {
            while (it.hasNext()) {
                T obj = it.next();
                if (storeDefs)
                    origDefs.add(obj);
                ConstraintDefinition<C> def = map.apply(obj);
                // The handler comes from the first definition only. Every later definition is
                // assumed to use the same handler. The count read here is the index the first new
                // constraint will receive.
                if (handler == null) {
                    handler = def.getIndexHandler(this);
                    firstIdx = getIntAttrib(handler.attribute);
                }
                def.create(creator);
            }
            creator.commit();
            // New constraints occupy indices firstIdx up to, but not including, the count read
            // after commit. With no inputs the handler stays null and last is passed as firstIdx -
            // 1, an empty range.
            R out = f.apply(this, handler, firstIdx, handler == null ? firstIdx - 1 : getIntAttrib(handler.attribute),
                    storeDefs ? StreamSupport.stream(origDefs.spliterator(), false) : null);
            success = true;
            return out;
        } finally {
            // Any exception from map, create, commit or f reaches this point with success still
            // false, so everything added through the creator is undone.
            if (!success)
                creator.undo();
        }
    }

    private <C extends Index, T extends ConstraintDefinition<C>> Stream<C> makeConstraints(Iterator<T> it) {
        if (!this.isOriginal())
            throw new CannotPerformOperationException("cannot add constraints from callback or in presolved model");
        IndexHandler<C> handler = null;
        int firstIdx = -1;
        ConstraintCreator creator = makeConstraintCreator(true);
        boolean success = false;
        try {
            while (it.hasNext()) {
                T def = it.next();
                if (handler == null) {
                    handler = def.getIndexHandler(this);
                    firstIdx = getIntAttrib(handler.attribute);
                }
                def.create(creator);
            }
            creator.commit();
            ArrayList<C> all;
            // An empty iterator never resolves a handler and returns an empty stream.
            if (handler == null) {
                all = new ArrayList<>();
            } else {
                int lastIdx = getIntAttrib(handler.attribute);
                // Capacity is the number of constraints just added. For example, counts of 10
                // before and 13 after give three objects, for indices 10 to 12.
                all = new ArrayList<>(lastIdx - firstIdx);
                appendArray(all, handler.objectsForIndices(this, firstIdx, lastIdx - 1));
            }
            Stream<C> out = StreamSupport.stream(all.spliterator(), false);
            success = true;
            return out;
        } finally {
            if (!success)
                creator.undo();
        }
    }

    public <T, C extends Index> Stream<Map.Entry<T, C>> addConstraints(Iterator<T> it, Function<T, ConstraintDefinition<C>> map) {
        ArrayList<Map.Entry<T, C>> all = new ArrayList<>();
        // Hint -1 keeps every input so each one can be paired by position with index first,
        // first+1, and so on. This assumes each input adds exactly one constraint.
        return makeConstraints(it, map, (prob, handler, first, last, origDefs) -> {
            int idx = first;
            for (T obj : (Iterable<T>) origDefs::iterator) {
                all.add(new AbstractMap.SimpleImmutableEntry<>(obj, handler.objectForIndex(prob, idx)));
                ++idx;
            }
            return StreamSupport.stream(all.spliterator(), false);
        }, -1);
    }

    /**
     * Adds a single constraint to the problem and returns it.
     */
    public <C extends Index> C addConstraint(ConstraintDefinition<C> con) {
        // Exactly one definition goes in, so the single element of the returned stream is the new
        // constraint.
        return makeConstraints(InternalUtils.singletonStream(con).iterator()).iterator().next();
    }

    public <C extends Index, T extends ConstraintDefinition<C>> Stream<C> addConstraints(Stream<T> definitions) {
        return makeConstraints(definitions.iterator());
    }

    public <C extends Index, T extends ConstraintDefinition<C>> Stream<C> addConstraints(Iterable<T> definitions) {
        return makeConstraints(definitions.iterator());
    }

    public <C extends Index> Stream<C> addConstraints(ConstraintDefinition<C>[] definitions) {
        // The iterator yields positions rather than elements, and the map looks each definition up
        // by its position.
        return makeConstraints(IntStream.range(0, definitions.length).iterator(), i -> definitions[i],
                new DereferenceIndices<>(), -2);
    }

    public <C extends Index> Stream<C> addConstraints(int n, IntFunction<ConstraintDefinition<C>> f) {
        return makeConstraints(IntStream.range(0, n).iterator(), f != null ? i -> f.apply(i) : null, new DereferenceIndices<>(),
                -2);
    }

    public <T, C extends Index> Stream<C> addConstraints(Stream<T> data, Function<T, ConstraintDefinition<C>> map) {
        return makeConstraints(data.iterator(), map, new DereferenceIndices<>(), -2);
    }

    public <T, C extends Index> Stream<C> addConstraints(T[] data, Function<T, ConstraintDefinition<C>> map) {
        return makeConstraints(Arrays.asList(data).iterator(), map, new DereferenceIndices<>(), -2);
    }

    public <T, C extends Index> Stream<C> addConstraints(Iterable<T> data, Function<T, ConstraintDefinition<C>> map) {
        return makeConstraints(data.iterator(), map, new DereferenceIndices<>(), -2);
    }

    public <C extends Index> Stream<C> addConstraints(int[] data, IntFunction<ConstraintDefinition<C>> f) {
        return makeConstraints(Arrays.stream(data).boxed().iterator(), f != null ? i -> f.apply(i) : null,
                new DereferenceIndices<>(), -2);
    }

    public <C extends Index> Stream<C> addConstraints(IntStream data, IntFunction<ConstraintDefinition<C>> f) {
        // The stream is boxed so that it goes through the generic Stream overload.
        return addConstraints(data.boxed(), f != null ? i -> f.apply(i) : null);
    }

    public Variable[][][][][] buildVariables(VariableBuilder.Array5Builder builder) {
        // The array is allocated up front with the builder's dimensions, so any zero dimension
        // yields an empty array and the fill loops do nothing.
        Variable[][][][][] vars = new Variable[builder.getDim(0)][builder.getDim(1)][builder.getDim(2)][builder.getDim(3)][builder
                .getDim(4)];
        // The callback receives column indices laid out in the same shape as the array. Each index
        // is turned into a Variable at the same position.
        buildColumns(builder, idx -> {
            for (int i = 0; i < builder.getDim(0); ++i)
                for (int j = 0; j < builder.getDim(1); ++j)
                    for (int k = 0; k < builder.getDim(2); ++k)
                        for (int l = 0; l < builder.getDim(3); ++l)
                            for (int m = 0; m < builder.getDim(4); ++m)
                                vars[i][j][k][l][m] = variableForIndex(idx[i][j][k][l][m]);
        });
        return vars;
    }

    public <I> I buildVariables(VariableBuilder.Array5Builder builder, Supplier<I> factory,
            Action7<I, Integer, Integer, Integer, Integer, Integer, Variable> adder) {
        // The container is created before any column is built. The adder is called once per cell,
        // in row-major order.
        I out = factory.get();
        buildColumns(builder, idx -> {
            for (int i = 0; i < builder.getDim(0); ++i)
                for (int j = 0; j < builder.getDim(1); ++j)
                    for (int k = 0; k < builder.getDim(2); ++k)
                        for (int l = 0; l < builder.getDim(3); ++l)
                            for (int m = 0; m < builder.getDim(4); ++m)
                                adder.accept(out, i, j, k, l, m, variableForIndex(idx[i][j][k][l][m]));
        });
        return out;
    }

    public <K1, K2, K3, K4, K5> HashMap5<K1, K2, K3, K4, K5, Variable> buildVariables(VariableBuilder.Map5Builder<K1, K2, K3, K4, K5> builder) {
        HashMap5<K1, K2, K3, K4, K5, Variable> out = new HashMap5<>();
        // keys and idx are parallel lists filled in the same order, so entry i of one matches
        // entry i of the other. Variables are looked up only in the second callback, from these
        // buffered indices.
        ArrayList<MapKey5<K1, K2, K3, K4, K5>> keys = new ArrayList<>();
        ArrayList<Integer> idx = new ArrayList<>();
        super.buildColumns(builder, (k1, k2, k3, k4, k5, i) -> {
            keys.add(new MapKey5<>(k1, k2, k3, k4, k5));
            idx.add(i);
        }, () -> {
            final int len = keys.size();
            for (int i = 0; i < len; ++i) {
                out.put(keys.get(i), variableForIndex(idx.get(i)));
            }
        });
        return out;
    }

    public <I, K1, K2, K3, K4, K5> I buildVariables(VariableBuilder.Map5Builder<K1, K2, K3, K4, K5> builder, Supplier<I> factory,
            Action7<I, K1, K2, K3, K4, K5, Variable> adder) {
        I out = factory.get();
        ArrayList<MapKey5<K1, K2, K3, K4, K5>> keys = new ArrayList<>();
        ArrayList<Integer> idx = new ArrayList<>();
        // The keys are buffered so that the adder receives them unpacked, together with the
        // Variable at the matching position.
        super.buildColumns(builder, (k1, k2, k3, k4, k5, i) -> {
            keys.add(new MapKey5<>(k1, k2, k3, k4, k5));
            idx.add(i);
        }, () -> {
            final int len = keys.size();
            for (int i = 0; i < len; ++i) {
                MapKey5<K1, K2, K3, K4, K5> key = keys.get(i);
                adder.accept(out, key.getKey1(), key.getKey2(), key.getKey3(), key.getKey4(), key.getKey5(),
                        variableForIndex(idx.get(i)));
            }
        });
        return out;
    }

    public VariableBuilder.VariableArray5Builder addVariables(int d0, int d1, int d2, int d3, int d4) {
        return new VariableBuilder.VariableArray5Builder(d0, d1, d2, d3, d4, this);
    }

    public <K1, K2, K3, K4, K5> VariableBuilder.VariableMap5Builder<K1, K2, K3, K4, K5> addVariables(Iterable<K1> d0, Iterable<K2> d1,
            Iterable<K3> d2, Iterable<K4> d3, Iterable<K5> d4) {
        return new VariableBuilder.VariableMap5Builder<>(d0, d1, d2, d3, d4, this);
    }

    public <K1, K2, K3, K4, K5> VariableBuilder.VariableMap5Builder<K1, K2, K3, K4, K5> addVariables(K1[] d0, K2[] d1, K3[] d2, K4[] d3,
            K5[] d4) {
        return new VariableBuilder.VariableMap5Builder<>(d0, d1, d2, d3, d4, this);
    }

    public Variable[][] buildVariables(VariableBuilder.Array2Builder builder) {
        // Array dimensions are fixed before the columns are built. Each cell receives the Variable
        // for the column index at the same [i][j].
        Variable[][] out = new Variable[builder.getDim(0)][builder.getDim(1)];
        buildColumns(builder, indices -> {
            for (int i = 0; i < builder.getDim(0); ++i)
                for (int j = 0; j < builder.getDim(1); ++j)
                    out[i][j] = variableForIndex(indices[i][j]);
        });
        return out;
    }

    public <I> I buildVariables(VariableBuilder.Array2Builder builder, Supplier<I> factory, Action4<I, Integer, Integer, Variable> adder) {
        I out = factory.get();
        buildColumns(builder, indices -> {
            for (int i = 0; i < builder.getDim(0); ++i)
                for (int j = 0; j < builder.getDim(1); ++j)
                    adder.accept(out, i, j, variableForIndex(indices[i][j]));
        });
        return out;
    }

    public <K1, K2> HashMap2<K1, K2, Variable> buildVariables(VariableBuilder.Map2Builder<K1, K2> builder) {
        HashMap2<K1, K2, Variable> out = new HashMap2<>();
        // Same parallel-list scheme as the five-key map. The key at position i belongs with the
        // column index at position i.
        ArrayList<MapKey2<K1, K2>> keys = new ArrayList<>();
        ArrayList<Integer> idx = new ArrayList<>();
        super.buildColumns(builder, (k1, k2, i) -> {
            keys.add(new MapKey2<>(k1, k2));
            idx.add(i);
        }, () -> {
            final int len = keys.size();
            for (int i = 0; i < len; ++i) {
                out.put(keys.get(i), variableForIndex(idx.get(i)));
            }
        });
        return out;
    }

    public <I, K1, K2> I buildVariables(VariableBuilder.Map2Builder<K1, K2> builder, Supplier<I> factory,
            Action4<I, K1, K2, Variable> adder) {
        I out = factory.get();
        ArrayList<MapKey2<K1, K2>> keys = new ArrayList<>();
        ArrayList<Integer> idx = new ArrayList<>();
        super.buildColumns(builder, (k1, k2, i) -> {
            keys.add(new MapKey2<>(k1, k2));
            idx.add(i);
        }, () -> {
            final int len = keys.size();
            for (int i = 0; i < len; ++i) {
                MapKey2<K1, K2> key = keys.get(i);
                adder.accept(out, key.getKey1(), key.getKey2(), variableForIndex(idx.get(i)));
            }
        });
        return out;
    }

    public VariableBuilder.VariableArray2Builder addVariables(int d0, int d1) {
        return new VariableBuilder.VariableArray2Builder(d0, d1, this);
    }

    public <K1, K2> VariableBuilder.VariableMap2Builder<K1, K2> addVariables(Iterable<K1> d0, Iterable<K2> d1) {
        return new VariableBuilder.VariableMap2Builder<>(d0, d1, this);
    }

    public <K1, K2> VariableBuilder.VariableMap2Builder<K1, K2> addVariables(K1[] d0, K2[] d1) {
        return new VariableBuilder.VariableMap2Builder<>(d0, d1, this);
    }

    // --------- Rows ------------------------------------------------------------------

    static final class InequalityHandler extends IndexHandler<Inequality> {
        public InequalityHandler() {
            super(XPRSconstants.INPUTROWS);
        }

        @Override
        protected final Inequality makeInstance(XpressProblem prob, long serial, int index) {
            return new Inequality(prob, serial, index);
        }

        static void lowLevelDelete(XpressProblem prob, int n, int[] indices) {
            prob.checkNullObject();
            if (n <= 0) {
                return;
            }
            int retc = XPRSdll.XPRSdelrows(prob.objPtr, n, indices);
            prob.consumeCBException();
            if (retc != 0) {
                throw new XPRSexception(prob);
            }
        }

        @Override
        protected final void delIndices(XpressProblem prob, int length, int[] indices) {
            lowLevelDelete(prob, length, indices);
        }

        @Override
        Inequality[] objectsForIndices(XpressProblem prob, int first, int last) {
            if (last < first)
                return new Inequality[0];
            Inequality[] objects = new Inequality[last - first + 1];
            super.fillObjects(prob, first, last, objects);
            return objects;
        }
    }

    /**
     * Returns the {@link Inequality Inequality} with the given index.
     *
     * @param index
     *            the requested inequality index
     * @return the inequality with the given index
     */
    public Inequality inequalityForIndex(int index) {
        return getTopLevel().rowHandler.objectForIndex(getTopLevel(), index);
    }

    /**
     * Returns all {@link Inequality Inequalities} between the given starting and
     * ending indices (inclusive).
     *
     * @param first
     *            index of the first inequality to be returned
     * @param last
     *            index of the last inequality to be returned
     * @return the inequalities with indices between {@code first} and {@code last}
     */
    public Inequality[] inequalitiesForIndices(int first, int last) {
        // Math.max keeps the array size at zero when last is below first.
        Inequality[] result = new Inequality[Math.max(0, last - first + 1)];
        getTopLevel().rowHandler.fillObjects(getTopLevel(), first, last, result);
        return result;
    }

    /**
     * Returns all the {@link Inequality Inequalities} in the problem.
     *
     * @return the inequalities in the problem
     */
    public Inequality[] getInequalities() {
        // The range runs from 0 to the input row count minus one, so a problem with no rows gives
        // an empty array.
        return inequalitiesForIndices(0, attributes().getInputRows() - 1);
    }

    @Override
    public void delRows(int n, int[] indices) {
        checkNullObject();
        // Without a handler, rows are deleted directly through the native call.
        if (rowHandler != null) {
            rowHandler.deleteIndices(this, n, indices);
        } else {
            InequalityHandler.lowLevelDelete(this, n, indices);
        }
    }

    /**
     * Deletes the specified inequalities from the problem.
     *
     * @param rows
     *            the inequalities to delete
     */
    public void delInequalities(Inequality[] rows) {
        rowHandler.deleteObjects(this, rows);
    }

    private static final GetValuesFunctor getValuesSlacks = new GetValuesFunctor() {
        @Override
        public double[] apply(XPRSprob prob, int first, int last) {
            // The buffer covers first..last inclusive and is clamped to zero for an inverted
            // range.
            double[] result = new double[Math.max(0, last - first + 1)];
            IntHolder status = new IntHolder();
            prob.getSlacks(status, result, first, last);
            // A NOTFOUND status means no solution provides slacks. This is reported as an
            // exception rather than returning the unfilled zeros.
            if (status.value == XPRSenumerations.SolStatus.NOTFOUND.getValue()) {
                throw new IllegalArgumentException("no slacks available");
            }
            return result;
        }
    };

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
  final PWLHandler            pwlHandler;
  final SOSHandler            sosHandler;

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

  
  /**
   * Rejects degree above 2, and degree 2 unless allowmultiQuadObj. The checks after extraction
   * repeat this in case getMaxDegree understated the degree.
   */
  private final RowCreator extractObjective(Expression expr, boolean allowmultiQuadObj) {
    final int md = expr.getMaxDegree();
    if (md > 2)
      throw new IllegalArgumentException("cannot add objective with formula");
    else if (!allowmultiQuadObj && md > 1)
      throw new IllegalArgumentException("cannot add quadratic multi-objectives");

    // Room for one row. The quadratic flag is set only when this is not the original problem.
    RowCreator creator = new RowCreator(this, 1, 128, false, !isOriginal());
    final boolean nontrivial = addToRow(1.0, expr, creator);
    assert creator.formulaRows==null || creator.formulaRows.getLength()==0;
    if (creator.formulaRows!=null && creator.formulaRows.getLength()>0) {
      assert false;
      throw new IllegalArgumentException("cannot add objective with formula");
    } else if (!allowmultiQuadObj && creator.qind1!=null && creator.qind1.getLength()>0) {
      assert false;
      throw new IllegalArgumentException("cannot add quadratic multi-objectives");
    }
    if (nontrivial) {
      //getMaxDegree() claims at least linear terms
      creator.normalizeCurrentRow();
    }
    // The constant collected in the row's right-hand side is moved into the objective as column
    // -1, the slot used for the objective constant.
    double obj_const = creator.rhsvals.getData()[0];
    if (obj_const!=0)
      creator.addNonzero(-1, obj_const);
    return creator;
  }
  
  /**
   * Add an objective
   * @param expr the objective expression
   * @param pos the position of the objective (objective 0 is the default objective)
   * @param weight the weight of the objective
   */
  public void addObjective(Expression expr, int pos, double weight) {
    final RowCreator creator = extractObjective(expr, false);
    addObj(creator.colinds.getLength(), creator.colinds.getData(), creator.rowcoefs.getData(), pos, weight);
  }
  
  /**
   * Set an objective, replacing another objective if required
   * @param pos the position of the objective
   * @param expr the objective expression
   * @param priority the priority of the objective.
   * @param weight the weight of the objective.
   * @param abstol the absolute tolerance to be maintained when optimizing for this objective.
   * @param reltol the relative tolerance to be maintained when optimizing for this objective.
   */
  public void setObjective(int pos, Expression expr, int priority, double weight, double abstol, double reltol) {
    if (pos<0)
      throw new IllegalArgumentException("negative objective index");
    
    // One slot for the constant (index -1) plus one per column, all paired with zero coefficients,
    // so a single change call clears the whole objective including its constant.
    int[] savecols = new int[attributes().getCols()+1];
    double[] newObj = new double[savecols.length];
    
    final int n_obj = attributes().getObjectives();
    final boolean new_obj = pos>=n_obj;
    
    int old_priority = 0;
    double old_weight = 0, old_abstol = 0, old_reltol = 0;
    // Objective 0 always exists, so its controls are read even when pos is past the current count;
    // a new objective above 0 has nothing to restore.
    if (!new_obj || pos==0) {
      old_priority = getObjIntControl(pos, XPRSenumerations.ObjControl.PRIORITY);
      old_weight = getObjDblControl(pos, XPRSenumerations.ObjControl.WEIGHT);
      old_abstol = getObjDblControl(pos, XPRSenumerations.ObjControl.ABSTOL);
      old_reltol = getObjDblControl(pos, XPRSenumerations.ObjControl.RELTOL);
    }
    
    boolean failed=true;
    // On failure, objective 0 is zeroed and its quadratic part deleted, not restored, because its
    // old coefficients are never saved; only the four controls get their previous values back.
    if (pos==0) {
      setObjective(expr);
      try {
        setObjIntControl(0, XPRSenumerations.ObjControl.PRIORITY, priority);
        setObjDblControl(0, XPRSenumerations.ObjControl.WEIGHT, weight);
        setObjDblControl(0, XPRSenumerations.ObjControl.ABSTOL, abstol);
        setObjDblControl(0, XPRSenumerations.ObjControl.RELTOL, reltol);
        failed = false;
      } finally {
        if (failed) {
          //clear the objective (including its constant) and its quadratic part
          savecols[0] = -1;
          for (int i=1; i<savecols.length; ++i)
            savecols[i] = i-1;
          XPRSdll.XPRSchgobj(objPtr, savecols.length, savecols, newObj);
          XPRSdll.XPRSdelqmatrix(objPtr, -1);
          XPRSdll.XPRSsetobjintcontrol(objPtr, 0, XPRSenumerations.ObjControl.PRIORITY.getValue(), old_priority);
          XPRSdll.XPRSsetobjdblcontrol(objPtr, 0, XPRSenumerations.ObjControl.WEIGHT.getValue(), old_weight);
          XPRSdll.XPRSsetobjdblcontrol(objPtr, 0, XPRSenumerations.ObjControl.ABSTOL.getValue(), old_abstol);
          XPRSdll.XPRSsetobjdblcontrol(objPtr, 0, XPRSenumerations.ObjControl.RELTOL.getValue(), old_reltol);
        }
      }
    } else {
      final RowCreator creator = extractObjective(expr, false);
      //clear the existing objective (index -1 is the constant)
      if (!new_obj) {
        savecols[0] = -1;
        for (int i=1; i<savecols.length; ++i)
          savecols[i] = i-1;
        // Clears the old objective before writing the new coefficients, so columns absent from the
        // new expression end up zero instead of keeping stale values.
        super.chgObjN(pos, savecols.length, savecols, newObj);
      }
      super.chgObjN(pos, creator.colinds.getLength(), creator.colinds.getData(), creator.rowcoefs.getData());
      try {
        setObjIntControl(pos, XPRSenumerations.ObjControl.PRIORITY, priority);
        setObjDblControl(pos, XPRSenumerations.ObjControl.WEIGHT, weight);
        setObjDblControl(pos, XPRSenumerations.ObjControl.ABSTOL, abstol);
        setObjDblControl(pos, XPRSenumerations.ObjControl.RELTOL, reltol);
        failed = false;
      } finally {
        if (failed) {
          // Deletes from pos down to n_obj, removing every objective at or above the old count
          // that this call may have created.
          if (new_obj) {
            while (pos>=n_obj)
              XPRSdll.XPRSdelobj(objPtr, pos--);
          } else {
            XPRSdll.XPRSchgobjn(objPtr, pos, savecols.length, savecols, newObj);
            XPRSdll.XPRSsetobjintcontrol(objPtr, pos, XPRSenumerations.ObjControl.PRIORITY.getValue(), old_priority);
            XPRSdll.XPRSsetobjdblcontrol(objPtr, pos, XPRSenumerations.ObjControl.WEIGHT.getValue(), old_weight);
            XPRSdll.XPRSsetobjdblcontrol(objPtr, pos, XPRSenumerations.ObjControl.ABSTOL.getValue(), old_abstol);
            XPRSdll.XPRSsetobjdblcontrol(objPtr, pos, XPRSenumerations.ObjControl.RELTOL.getValue(), old_reltol);
          }
        }
      }
    }
  }
  
  /**
   * Specifies initial values for solution variables in the problem.
   * The column indices are sorted before they are passed on.
   *
   * @param m the initial value for each variable
   */
  public void nlpSetInitVal(Map<Variable,Double> m) {
    // Values are paired with their column indices before sorting so they stay aligned after the
    // sort.
    int[] colind = new int[m.size()];
    double[] dvec = new double[m.size()];
    int i=0;
    for (Map.Entry<Variable,Double> entry : m.entrySet()) {
      colind[i] = entry.getKey().getIndexForProb(this);
      dvec[i] = entry.getValue();
      ++i;
    }
    //sort by colind
    InternalUtils.sortParallelArrays(colind, dvec, 0, colind.length);
    super.nlpSetInitVal(colind.length, colind, dvec);
  }
 
  
  /**
   * Indices are passed in the given order without sorting, and vars and vals must have equal
   * length.
   */
  public void nlpSetInitVal(Variable[] vars, double[] vals) {
    if (vars.length!=vals.length)
      throw new IllegalArgumentException("arrays variables and values have different length");
    int nvars = vars.length;
    int[] indices = new int[nvars];
    for (int i=0; i<indices.length; ++i) {
      indices[i] = vars[i].getIndexForProb(this);
    }
    super.nlpSetInitVal(nvars, indices, vals);
  }
  
  /**
   * Returns false only when the expression is known to hold just a constant; true means the row
   * may have terms and should be normalized.
   */
  boolean addToRow(double scale, Expression expr, RowCreator creator) {
    assert creator.prob==this;  //ensure property owner
    // These expression kinds write themselves into the creator directly; every other kind is split
    // by degree below.
    switch (expr.getRTTI()) {
      case Constant:
      case Variable:
      case LinTerm:
      case QuadTerm:
      case LinExpression:
      case QuadExpression:
        return expr.extract(scale, creator);
    default: {
      break;
    }
    }
    final int maxdeg = expr.getMaxDegree();
    switch (maxdeg) {
      case 0: {
        // A constant is moved to the right-hand side with its sign flipped, e.g. scale 2 and
        // constant 3 adds -6 to the rhs.
        creator.addRhs(-scale*expr.getConstantView());
        return false;
      }
      case 1: {
        for (LinCoef lcoef : expr.getLinearView()) {
          if (LinQuadUtils.isConstant(lcoef.getVariable())) {
            creator.addRhs(-scale*lcoef.getCoefficient());
          } else {
            creator.addNonzero(lcoef.getVariable().getIndexForProb(this), scale*lcoef.getCoefficient());
          }
        }
        //break out of switch
        break;
      } 
      case 2: {
        for (QuadCoef qcoef : expr.getQuadView()) {
          final Variable var1 = qcoef.getVar1();
          final Variable var2 = qcoef.getVar2();
          if (LinQuadUtils.isConstant(var1, var2))  
            creator.addRhs(-scale*qcoef.getCoefficient());
          else if (LinQuadUtils.isLinear(var1, var2))
            creator.addNonzero(var1.getIndexForProb(this), scale*qcoef.getCoefficient());
          else {
            final int ind1 = var1.getIndexForProb(this);
            final int ind2 = var2.getIndexForProb(this);
            //off-diagonal coefficients are halved
            creator.addNonzero(ind1,ind2, (ind1!=ind2 ? 0.5 : 1.0)*scale*qcoef.getCoefficient());
          }
        }
        //break out of switch
        break;
      } 
      default: {
        return expr.extract(scale, creator);
      }
    }
    return true;    //might not be trivial
  }

  
  
  /**
   * A null array gives an empty index array rather than an exception.
   */
  private static<T extends Index> int[] toIndexArray(XpressProblem prob, T[] src) {
    if (src==null)
      return new int[0];
    return toIndexArray(src.length, prob, src);
  }
  
  /**
   * Converts only the first length elements, so length must not exceed src.length.
   */
  private static<T extends Index> int[] toIndexArray(int length, XpressProblem prob, T[] src) {
    if (src==null)
      return new int[0];
    int[] ret = new int[length];
    for (int i=0; i<length; ++i) {
      ret[i] = src[i].getIndexForProb(prob);
    }
    return ret;
  }
  
  private static<T extends Index> int[] toIndexArray(XpressProblem prob, Stream<T> stream, int sizehint) {
    // A negative sizehint means the count is unknown, so indices are collected in a list.
    // Otherwise the stream must yield exactly sizehint items.
    if (sizehint>=0) {
      final int[] ret = new int[sizehint];
      int itemno=0;
      for (T item : (Iterable<T>) () -> stream.iterator())
        ret[itemno++] = item.getIndexForProb(prob);
      return ret;
    }
    //we do not know the number of items in advance 
    final ArrayList<Integer> rvec = new ArrayList<>();
    for (T item : (Iterable<T>) () -> stream.iterator())
      rvec.add(item.getIndexForProb(prob));
    return rvec.stream().mapToInt(i -> i).toArray();        
  }
  
  private static<T extends Index> int[] toIndexArray(XpressProblem prob, Iterable<T> iterable) {
    return toIndexArray(prob, StreamSupport.stream(iterable.spliterator(), false), XPRSutils.sizeHint(iterable));
  }
  
  private static<T extends Index> int[] toIndexArray(XpressProblem prob, Stream<T> stream) {
    return toIndexArray(prob, stream, XPRSutils.sizeHint(stream));        
  }
  
  /**
   * With addRange the result starts with a [min, max] header followed by the indices in stream
   * order, e.g. 7,3,9 gives [3,9,7,3,9]. With no items the header is [0,0].
   */
  private static<T extends Index> int[] getIndicesForProb(XpressProblem prob, Stream<T> stream, int sizehint, boolean addRange) {
    // A non-negative hint sizes the array exactly. More items than the hint overflow the array,
    // and fewer leave trailing zeros.
    if (sizehint>=0) {
      final int headerSize = addRange ? 2 : 0;
      final int[] ret = new int[sizehint+headerSize];
      int minval=0, maxval=0, itemno=0;
      for (T item : (Iterable<T>) () -> stream.iterator()) {
        final int index = item.getIndexForProb(prob);
        ret[headerSize+itemno] = index;
        if (itemno==0)
          minval=maxval=index;
        else {
          if (index<minval) minval=index;
          if (index>maxval) maxval=index;
        }
        ++itemno;
      }
      if (addRange) {
        ret[0] = minval;
        ret[1] = maxval;
      }
      return ret;
    }
    //we do not know the number of items in advance 
    final ArrayList<Integer> ret = new ArrayList<>();
    if (addRange) {
      ret.add(0); ret.add(0);
    }
    int minval=0, maxval=0, itemno=0;
    for (T item : (Iterable<T>) () -> stream.iterator()) {
      final int index = item.getIndexForProb(prob);
      if (itemno==0)
        minval=maxval=index;
      else {
        if (index<minval) minval=index;
        if (index>maxval) maxval=index;
      }
      ++itemno;
      ret.add(index);
      ++itemno;
    }
    if (addRange) {
      ret.set(0, minval);
      ret.set(1, maxval);
    }
    return ret.stream().mapToInt(i -> i).toArray();        
  }
  
  private static<T extends Index> int[] getIndicesForProb(XpressProblem prob, Stream<T> stream, int sizehint) {
    return getIndicesForProb(prob, stream, sizehint, true);
  }
  
  /**
   * Same layout as the stream variant: an optional [min, max] header, then one index per array
   * element.
   */
  private static int[] getIndicesForProb(XpressProblem prob, Index[] arr, boolean addRange) {
    final int sizehint = arr.length;
    final int headerSize = addRange ? 2 : 0;
    final int[] ret = new int[sizehint+headerSize];
    int minval=0, maxval=0;
    for (int i=0; i<arr.length; ++i) {
      final int index = arr[i].getIndexForProb(prob);
      ret[headerSize+i] = index;
      if (i==0)
        minval=maxval=index;
      else {
        if (index<minval) minval=index;
        if (index>maxval) maxval=index;
      }
    }
    if (addRange) {
      ret[0] = minval;
      ret[1] = maxval;
    }
    return ret;
  }
  
  private static int[] getIndicesForProb(XpressProblem prob, Index[] arr) {
    return getIndicesForProb(prob, arr, true);
  }
  
  private static<T extends Index> int[] getIndicesForProb(XpressProblem prob, Iterable<T> iterable, boolean addRange) {
    return getIndicesForProb(prob, StreamSupport.stream(iterable.spliterator(), false), XPRSutils.sizeHint(iterable), addRange);
  }
  
  private static<T extends Index> int[] getIndicesForProb(XpressProblem prob, Iterable<T> iterable) {
    return getIndicesForProb(prob, iterable, true);
  }

  private static<T extends Index> int[] getIndicesForProb(XpressProblem prob, Stream<T> stream, boolean addRange) {
    return getIndicesForProb(prob, stream, XPRSutils.sizeHint(stream), addRange);
  }

  private static<T extends Index> int[] getIndicesForProb(XpressProblem prob, Stream<T> stream) {
    return getIndicesForProb(prob, stream, XPRSutils.sizeHint(stream), true);
  }
  
    
  /**
   * Only works on the original model. The result is formula + quadratic/linear part, just one of
   * them, or constant 0 when the row has neither.
   */
  public Expression getLhsExpression(int row) {
    if (!isOriginal())
      throw new CannotPerformOperationException("cannot fetch left-hand side as Expression from callback or for presolved model");
    final int[] startRow = new int[2];
    int[] rcolind = new int[0];
    double[] rcoef = new double[0];
    IntHolder nels = new IntHolder();
    // First call with zero capacity only reports the number of nonzeros; the second call fills
    // arrays of that size.
    getRows(startRow, null, null, 0, nels, row, row);
    if (nels.value>0) {
      rcolind = new int[nels.value];
      rcoef = new double[nels.value];
      getRows(startRow, rcolind, rcoef, nels.value, nels, row, row);
    }
    final int numcols = attributes().getCols();
    final int[] startqrows = new int[numcols+1];
    int[] qrowind = new int[0];
    double[] qcoef = new double[0];
    IntHolder qnels1 = new IntHolder();
    getQRowQMatrix(row, startqrows, qrowind, qcoef, 0, qnels1, 0, numcols-1);
    if (qnels1.value>0) {
      qrowind = new int[qnels1.value];
      qcoef = new double[qnels1.value];
      getQRowQMatrix(row, startqrows, qrowind, qcoef, qnels1.value, qnels1, 0, numcols-1);
    }
    AbstractExpression linexpr = null;
    if (qnels1.value>0) {
      QuadExpression qe = QuadExpression.create();
      for (int col=0; col<numcols; ++col) {
        final Variable var1 = variableForIndex(col);
        for (int k=startqrows[col]; k<startqrows[col+1]; ++k) {
          // Off-diagonal entries are stored as halves, so a stored 2 at (x,y) becomes the term
          // 4*x*y. Diagonal entries are taken as they are.
          double dblcount = qrowind[k]==col ? 1 : 2;
          qe.addTerm(var1, variableForIndex(qrowind[k]), dblcount*qcoef[k]);      //off-diagonal terms counted twice
        }
      }
      if (nels.value>0) {
        for (int k=0; k<nels.value; ++k)
          qe.addTerm(variableForIndex(rcolind[k]), rcoef[k]);
      }
      linexpr = qe;
    } else if (nels.value>0) {
      LinExpression le = LinExpression.create();
      for (int k=0; k<nels.value; ++k)
        le.addTerm(variableForIndex(rcolind[k]), rcoef[k]);
      linexpr = le;
    }
    int[] tokens = null; double[] coeffs  = null;
    IntHolder ntokens = new IntHolder();
    //get lengths
    nlpGetFormula(row, 1, 0, ntokens, null, null);    //includes ending token
    if (ntokens.value>1) {
      tokens = new int[ntokens.value];
      coeffs = new double[ntokens.value];
      nlpGetFormula(row, 1, ntokens.value, ntokens, tokens, coeffs);
      Expression fe = FormulaExpression.parse(this, tokens, coeffs);
      if (linexpr==null)
        return fe;
      return new BinaryExpression(fe, BinaryExpression.Operator.Plus, linexpr);
    }
    if (linexpr==null)
      return new ConstantExpression(0);
    return linexpr;
  }
  
  private final void checkOperation(String op, String msg) {
    if (!isOriginal())
      throw new XPRSprob.CannotPerformOperationException(op, msg);
  }

  /**
   * Sets a formula to the row
   * @param row The index of the row on which a formula should be set.
   * @param lhs The formula
   */
  public void setFormula(int row, FormulaExpression lhs) {
    // Extraction must only fill the token arrays and never add a row, hence the creator that
    // ignores commit.
    final RowCreator creator = new NoCommitRowCreator(this, 1, 16, false, false);
    lhs.extract(creator);
    assert creator.formulaType.getData()[0]==XPRSconstants.TOK_RB;
    //append a terminating token
    creator.formulaType.append(XPRSconstants.TOK_EOF);
    creator.formulaValue.append(0.0);
    // Drops the first token, which the assert above expects, and passes the rest, ending with the
    // appended terminator.
    nlpChgFormula(row, 1, creator.formulaType.copyOfRange(1), creator.formulaValue.copyOfRange(1));
  }
  /**
   * Sets a formula to the row
   * @param row The row on which a formula should be set.
   * @param lhs The formula
   */
  public void setFormula(Inequality row, FormulaExpression lhs) {
    setFormula(row.getIndexForProb(this), lhs);
  }
  
  /**
   * Build variables from an {@link VariableBuilder.ArrayBuilder}
   * @param builder The array builder which describes the variables
   */
  public Variable[] buildVariables(VariableBuilder.ArrayBuilder builder) {
    final Variable[] vector = new Variable[builder.getDim(0)];
    // The callback receives the new column indices once the columns exist, and maps the first
    // getDim(0) of them to variables.
    buildColumns(builder, indices -> 
      {for (int i=0; i<builder.getDim(0); ++i) {
         vector[i] = variableForIndex(indices[i]);
      }} );
    return vector;
  }
  
  /**
   * Build variables from an {@link VariableBuilder.ArrayBuilder}
   * @param builder The array builder which describes the variables
   * @param newinstance The new instance or array to fill
   * @param fillfunc The function which fills a new instance
   */
  public<I> I buildVariables(VariableBuilder.ArrayBuilder builder, Supplier<I> newinstance, Action3<I,Integer,Variable> fillfunc) {
    final I ret = newinstance.get();
    buildColumns(builder, indices -> 
      {for (int i=0; i<builder.getDim(0); ++i) {
         fillfunc.accept(ret, i, variableForIndex(indices[i]));
      }} );
    return ret;
  }
  
  /**
   * Build a map with variables from an {@link VariableBuilder.MapBuilder}
   * @param builder The map builder which describes the variables
   */
  public<K1> HashMap<K1, Variable> buildVariables(VariableBuilder.MapBuilder<K1> builder) {
    final HashMap<K1, Variable> ret = new HashMap<>();
    final ArrayList<K1> labels1 = new ArrayList<>();
    final ArrayList<Integer> colids = new ArrayList<>();
    // Labels and column ids are collected in matching order, and turned into Variables only in the
    // final callback once all columns exist.
    super.buildColumns(builder, 
        (k1, colid) -> {labels1.add(k1); colids.add(colid);} ,
        () -> {      
           final int nvars = labels1.size();
           for (int i=0; i<nvars; ++i) {
              final Variable var = variableForIndex(colids.get(i));
              ret.put(labels1.get(i), var);
           } 
        });
    return ret;
  }
  
  /**
   * Build a map of variables from an {@link VariableBuilder.MapBuilder}
   */
  public<I,K1> I buildVariables(VariableBuilder.MapBuilder<K1> builder, Supplier<I> newinstance, Action3<I,K1,Variable> fillfunc) {
    final I ret = newinstance.get();
    final ArrayList<K1> labels1 = new ArrayList<>();
    final ArrayList<Integer> colids = new ArrayList<>();
    super.buildColumns(builder, 
        (k1, colid) -> {labels1.add(k1); colids.add(colid);} ,
        () -> {      
           final int nvars = labels1.size();
           for (int i=0; i<nvars; ++i) {
              final Variable var = variableForIndex(colids.get(i));
              fillfunc.accept(ret, labels1.get(i), var);
           } 
        });
    return ret;
  }
  
  /**
   * Add variables to the problem, described by an array builder
   * @param count The number of variables to add
   * @return A builder to specify the properties of the variables
   */
  public VariableBuilder.VariableArrayBuilder addVariables(int count) {
    return new VariableBuilder.VariableArrayBuilder(count, this);
  }
  
  /**
   * Add variables to the problem, described by a VariableBuilder.MapBuilder.
   * @param index1 The index set of the variables
   * @return A map builder
   */
  public<K1> VariableBuilder.VariableMapBuilder<K1> addVariables(Iterable<K1> index1) {
    return new VariableBuilder.VariableMapBuilder<K1>(index1, this);
  }
  
  /**
   * Add variables to the problem, described by a VariableBuilder.MapBuilder.
   * @param index1 The index set of the variables
   * @return A map builder
   */
  public<K1> VariableBuilder.VariableMapBuilder<K1> addVariables(K1[] index1) {
    return new VariableBuilder.VariableMapBuilder<K1>(index1, this);
  }
  
  /**
   * Add variables to the problem, described by a VariableBuilder.MapBuilder.
   * @param index1 The index set of the variables
   * @return A map builder
   */
  public<K1> VariableBuilder.VariableMapBuilder<K1> addVariables(Stream<K1> index1) {
    return new VariableBuilder.VariableMapBuilder<K1>(index1, this);
  }
  
  /**
   * Add a variable to the problem
   * @param lowerbound the lower bound of the variable
   * @param upperbound the upper bound of the variable
   * @param varType the type of the variable
   * @param varName the name of the variable
   * @return the new variable
   */
  public Variable addVariable(double lowerbound, double upperbound, ColumnType varType, String varName) {
    // Names are stored only when varName is not null.
    final ColumnCreator creator = new ColumnCreator(this, 1, varName!=null);
    boolean failed=true;
    // The failed flag makes any exception from addColumn, commit or variableForIndex roll back the
    // creator.
    try {
      Variable var = null;
      final int vid = creator.addColumn(this, lowerbound, upperbound, varType.value, 0d, varName);
      creator.commit(this);
      var = variableForIndex(vid);
      failed=false;
      return var;
    } finally {
      if (failed)
        creator.undo(this);
    }
  }
  
  /**
   * Add a variable to the problem
   * @param lowerbound the lower bound of the variable
   * @param upperbound the upper bound of the variable
   * @param varType the type of the variable
   * @param pseudoCost used only for semi-continuous, semi-integer and partial integer variables, otherwise ignored
   * @param varName the name of the variable
   * @return the new variable
   */
  public Variable addVariable(double lowerbound, double upperbound, ColumnType varType, double pseudoCost, String varName) {
    final ColumnCreator creator = new ColumnCreator(this, 1, varName!=null);
    boolean failed=true;
    try {
      Variable var = null;
      // The pseudo-cost reaches the solver only for semi-continuous, semi-integer and
      // partial-integer columns; every other type gets 0.
      final int vid = creator.addColumn(this, lowerbound, upperbound, varType.value, 
          varType==ColumnType.SemiContinuous || varType==ColumnType.SemiInteger || varType==ColumnType.PartialInteger ? pseudoCost : 0d, varName);
      creator.commit(this);
      var = variableForIndex(vid);
      failed=false;
      return var;
    } finally {
      if (failed)
        creator.undo(this);
    }
  }
  
  /**
   * Add a variable to the problem
   * @param lowerbound the lower bound of the variable
   * @param upperbound the upper bound of the variable
   * @param varType the type of the variable
   * @return the new variable
   */
  public Variable addVariable(double lowerbound, double upperbound, ColumnType varType) {
    // Passes a null name, so the column is created without a name.
    return addVariable(lowerbound, upperbound, varType, null);
  }

  /**
   * Add a continuous variable to the problem with only a name
   * @param varName the name of the variable
   * @return the newly added variable
   */
  public Variable addVariable(String varName) {
    // Defaults: lower bound 0, no upper bound, continuous.
    return addVariable(0, Double.POSITIVE_INFINITY, ColumnType.Continuous, varName);
  }
  
  /**
   * Add a variable to the problem
   * @param varType the type of the variable
   * @return the new variable
   */
  public Variable addVariable(ColumnType varType) {
    return addVariable(0, Double.POSITIVE_INFINITY, varType);
  }

  /**
   * Adds an GE column to the problem, and name (possibly null).
   * Like calling addVariable(0, Double.POSITIVE_INFINITY, type, name)
   * @param type
   * @param name
   */
  public Variable addVariable(ColumnType type, String name)
  {
    // The default bounds are a lower bound of 0 and an upper bound of positive infinity.
    return addVariable(0, Double.POSITIVE_INFINITY, type, name);
  }

  /**
   * Adds a continuous variable to the problem, with no name.
   * @return A new Variable object
   */
  public Variable addVariable()
  {
    return addVariable(ColumnType.Continuous);
  }

  @Override
  protected void drop()
  {
    // Dropping is allowed only on the top-level problem. A presolved or callback problem is
    // rejected before any handler is touched.
    if (getTopLevel() != this)
      throw new XPRSprob.CannotPerformOperationException("cannot do this with a presolved or callback model");
    variableHandler.drop();
    rowHandler.drop();
    pwlHandler.drop();
    generalConstraintHandler.drop();
    sosHandler.drop();
  }

  /**
   * Add range constraints using a three-dimensional index space.
   *
   * @param size1 initial dimension
   * @param size2 second dimension
   * @param size3 third dimension
   * @param func a function that takes three integers and returns a ConstraintDefinition
   */
  public <C extends Index> void addConstraints(int size1, int size2, int size3,
                         Function3<Integer, Integer, Integer, ConstraintDefinition<C>> func)
  {
    ConstraintCreator ctx = makeConstraintCreator();
    boolean fail = true;
    // Every definition in the batch goes into one creator. If func, create or commit throws, fail
    // is still true and undo discards the whole batch, so no partial set of constraints remains.
    // fail is cleared only after commit returns.
    try {
      for (int i = 0; i < size1; ++i) {
        for (int j = 0; j < size2; ++j) {
          for (int k = 0; k < size3; ++k) {
            ConstraintDefinition<C> cdef = func.apply(i, j, k);
            cdef.create(ctx);
          }
        }
      }
      ctx.commit();
      fail = false;
    } finally {
      if (fail)
        ctx.undo();
    }
  }

  /**
   * Add range constraints using three index iterators.
   *
   * @param it1  an Iterable of K1 objects
   * @param it2  an Iterable of K2 objects
   * @param it3  an Iterable of K3 objects
   * @param func a function that takes a one K1, K2, K3 objects respectively, and returns a ConstraintDefinition
   * @param <K1>
   * @param <K2>
   * @param <K3>
   */
  public <K1, K2, K3, C extends Index> void addConstraints(
    Iterable<K1> it1, Iterable<K2> it2, Iterable<K3> it3,
    Function3<K1, K2, K3, ConstraintDefinition<C>> func)
  {
    ConstraintCreator ctx = makeConstraintCreator();
    boolean fail = true;
    try {
      for (K1 i : it1) {
        for (K2 j : it2) {
          for (K3 k : it3) {
            ConstraintDefinition<C> cdef = func.apply(i, j, k);
            cdef.create(ctx);
          }
        }
      }
      ctx.commit();
      fail = false;
    } finally {
      if (fail)
        ctx.undo();
    }
  }

  /**
   * Add range constraints using three sequences indices.
   *
   * @param it1  an array of K1 objects
   * @param it2  an array of K2 objects
   * @param it3  an array of K3 objects
   * @param func a function that takes a one K1, K2, K3 objects respectively, and returns a ConstraintDefinition
   * @param <K1>
   * @param <K2>
   * @param <K3>
   */
  public <K1, K2, K3, C extends Index> void addConstraints(
    K1[] it1, K2[] it2, K3[] it3,
    Function3<K1, K2, K3, ConstraintDefinition<C>> func)
  {
    ConstraintCreator ctx = makeConstraintCreator();
    boolean fail = true;
    try {
      for (K1 i : it1) {
        for (K2 j : it2) {
          for (K3 k : it3) {
            ConstraintDefinition<C> cdef = func.apply(i, j, k);
            cdef.create(ctx);
          }
        }
      }
      ctx.commit();
      fail = false;
    } finally {
      if (fail)
        ctx.undo();
    }
  }

  /**
   * Remove an indicator variable from the given row.
   *
   * @param r Row from which to remove the indicator
   */
  public void delIndicator(Inequality r)
  {
    // The operation check runs before the row index is resolved against this problem.
    checkOperation("delete indicator", "Inequality");
    int rowind = r.getIndexForProb(this);
    // Passing the same index as both first and last deletes the indicator of exactly one row.
    delIndicators(rowind, rowind);
  }

  /**
   * Query an indicator
   *
   * @param r The row to query
   * @return a non-null IndicatorObjects object, or null if the row is not a indicator
   */

  public IndicatorObjects getIndicator(Inequality r)
  {
    // The operation check runs before the row index is resolved against this problem.
    checkOperation("query indicator", "Inequality");
    // One-element arrays are enough because the query covers the single row rind..rind.
    int[] ind  = new int[1];
    int[] val  = new int[1];
    int   rind = r.getIndexForProb(this);
    getIndicators(ind, val, rind, rind);
    // A positive value means the row is active when the indicator is 1, and a negative value means
    // it is active when the indicator is 0. Zero means the row has no indicator, and the method
    // then returns null.
    if (val[0] > 0)
      return new IndicatorObjects(variableForIndex(ind[0]), true, r);
    if (val[0] < 0)
      return new IndicatorObjects(variableForIndex(ind[0]), false, r);
    return null;
  }

  /**
   * Add an indicator to a row
   *
   * @param ivar The indicator variable
   * @param val  The indicator value
   * @param r    The affected row
   */
  public void setIndicator(Variable ivar, boolean val, Inequality r)
  {
    setIndicators(new Variable[]{ivar}, new boolean[]{val}, new Inequality[]{r});
  }

  /**
   * Add indicators to rows
   *
   * @param ivars Indicator variables
   * @param ivals Indicator values, with 1 indicating the constraint is active
   *              when the indicator is 1. May be null to signal all ones.
   * @param rows  The affected rows
   */
  public void setIndicators(Variable[] ivars, boolean[] ivals, Inequality[] rows)
  {
    int len = ivars.length;
    // An empty ivals array is treated like null, meaning all indicators are active at 1. A
    // non-empty ivals must match ivars in length.
    if ((ivals != null)&&(ivals.length!=0) && (len != ivals.length))
      throw new IllegalArgumentException("arrays indicatorVariable and indicatorValue have different length");
    if (len != rows.length)
      throw new IllegalArgumentException("arrays indicatorVariable and row have different length");
    // The early return comes after the length checks, so mismatched arrays still throw even when
    // they are empty.
    if (len <= 0)
      return;
    int sgn[] = new int[len];
    int r[] = new int[len];
    int c[] = new int[len];
    for (int ii = 0; ii < len; ++ii) {
      // Row and variable indices are resolved relative to this problem.
      r[ii] = rows[ii].getIndexForProb(this);
      c[ii] = ivars[ii].getIndexForProb(this);
      // Sign 1 makes the row active when the indicator variable is 1, and -1 makes it active when
      // the variable is 0.
      sgn[ii] = (ivals == null) || ivals.length == 0 || ivals[ii] ? 1 : -1;
    }
    super.setIndicators(len, r, c, sgn);
  }

  private <T> void setIndicators(Stream<T> stream, int sizeHint,
                                 Function<T, Variable> ivfunc, Function<T, Boolean> ivval, Function<T, Inequality> rowfunc)
  {
    checkOperation("set indicators", "Inequality");
    // A negative size hint means the size is unknown, and each buffer then starts with room for 8
    // entries and grows as items are appended. All three buffers grow in step, one entry per item.
    ExtendableIntArray sgn = new ExtendableIntArray(new int[(sizeHint >= 0)?sizeHint:8]);
    ExtendableIntArray r   = new ExtendableIntArray(new int[(sizeHint >= 0)?sizeHint:8]);
    ExtendableIntArray c   = new ExtendableIntArray(new int[(sizeHint >= 0)?sizeHint:8]);

    // The stream is wrapped as an Iterable only so a for-each loop can walk it. A stream can be
    // consumed only once, so the caller's stream is used up after this call.
    for (T obj: (Iterable<T>) () -> stream.iterator()) {
      r.append(rowfunc.apply(obj).getIndexForProb(this));
      c.append(ivfunc.apply(obj).getIndexForProb(this));
      // A null ivval means every indicator is active when its variable is 1, giving sign 1.
      // Otherwise true gives 1 and false gives -1.
      sgn.append((ivval == null) || ((ivval.apply(obj)) == true) ? 1 : -1);
    }
    // Only the first getLength() entries of each backing array are meaningful, because the arrays
    // may have spare capacity beyond the count, so the count is passed separately rather than
    // taken from the array length.
    super.setIndicators(sgn.getLength(), r.getData(), c.getData(), sgn.getData());
  }

  /**
   * Set a set of indicators.
   *
   * @param items      objects supplying row, variable and indicator values
   * @param ivfunc     function that returns the variable to use as an indicator.
   * @param ivval      function that returns the boolean value that signals active constraints.
   *                   NULL signals that all should be one (TRUE)
   * @param rowfunc    function that returns the row to have an indicator
   * @param <T>        Type of value that supplies row, variable and indicator values
   */
  public <T> void setIndicators(Iterable<T> items, Function<T, Variable> ivfunc,
                                Function<T, Boolean> ivval, Function<T, Inequality> rowfunc)
  {
    // The Iterable is streamed sequentially, and XPRSutils.sizeHint supplies the initial buffer
    // size.
    setIndicators(StreamSupport.stream(items.spliterator(), false), XPRSutils.sizeHint(items), ivfunc, ivval, rowfunc);
  }

  /**
   * Set a set of indicators.
   *
   * @param items      objects supplying row, variable and indicator values
   * @param ivfunc     function that returns the variable to use as an indicator.
   * @param ivval      function that returns the boolean value that signals active constraints.
   *                   NULL signals that all should be one (TRUE)
   * @param rowfunc    function that returns the row to have an indicator
   * @param <T>        Type of value that supplies row, variable and indicator values
   */
  public <T> void setIndicators(T[] items, Function<T, Variable> ivfunc,
                                Function<T, Boolean> ivval, Function<T, Inequality> rowfunc)
  {
    // An array has a known length, so that length is the size hint.
    setIndicators(Arrays.stream(items), items.length, ivfunc, ivval, rowfunc);
  }

  /**
   * Set a set of indicators.
   *
   * @param items      objects supplying row, variable and indicator values
   * @param ivfunc     function that returns the variable to use as an indicator.
   * @param ivval      function that returns the boolean value that signals active constraints.
   *                   NULL signals that all should be one (TRUE)
   * @param rowfunc    function that returns the row to have an indicator
   * @param <T>        Type of value that supplies row, variable and indicator values
   */
  public <T> void setIndicators(Stream<T> items, Function<T, Variable> ivfunc,
                                Function<T, Boolean> ivval, Function<T, Inequality> rowfunc)
  {
    setIndicators(items, XPRSutils.sizeHint(items), ivfunc, ivval, rowfunc);
  }

  /**
   * Set a set of indicators.<br><br>
   * Usage:
   * <pre>
   *   class RV {
   *     double length, width, weight;
   *     Inequality areaRow, perimeterRow;
   *     Variable ivar
   *   }
   *   RV[] rvvar = ...;
   *   prob.setIndicators(rvvar.length,
   *    i -> rvvar[i].ivar,
   *    null,
   *    i -> rvvar[i].areaRow);
   * </pre>
   *
   * @param n       Number of items
   * @param ivfunc  Function that returns the variable to use as an indicator.
   * @param ivval   Function that returns the boolean value that signals active constraints.<br>
   *                NULL signals that all should be one (TRUE)
   * @param rowfunc Function that returns the row to have an indicator
   */
  public void setIndicators(int n, IntFunction<Variable> ivfunc, IntFunction<Boolean> ivval, IntFunction<Inequality> rowfunc)
  {
    // The ints 0..n-1 are boxed so the generic Stream helper can be reused. Null functions stay
    // null rather than being wrapped.
    setIndicators(
      IntStream.range(0,n).boxed(),
      n,
      (ivfunc != null) ? ( i -> ivfunc.apply(i)) : null,
      (ivval != null) ? ( i -> ivval.apply(i)) : null,
      (rowfunc != null) ? ( i -> rowfunc.apply(i)) : null
    );
  }

  /**
   * Set a set of indicators.
   *
   * @param indices An array with column indices
   * @param ivfunc  Function that returns the variable to use as an indicator.
   * @param ivval   Function that returns the boolean value that signals active constraints.<br>
   *                NULL signals that all should be one (TRUE)
   * @param rowfunc Function that returns the row to have an indicator
   */
  public void setIndicators(int[] indices, IntFunction<Variable> ivfunc, IntFunction<Boolean> ivval, IntFunction<Inequality> rowfunc)
  {
    // The size hint is the array length, and the items are the given indices in array order.
    setIndicators(
      IntStream.of(indices).boxed(),
      indices.length,
      (ivfunc != null) ? ( i -> ivfunc.apply(i)) : null,
      (ivval != null) ? ( i -> ivval.apply(i)) : null,
      (rowfunc != null) ? ( i -> rowfunc.apply(i)) : null
    );
  }

  /**
   * Set a set of indicators.
   *
   * @param indices An array with column indices
   * @param ivfunc  Function that returns the variable to use as an indicator.
   * @param ivval   Function that returns the boolean value that signals active constraints.<br>
   *                NULL signals that all should be one (TRUE)
   * @param rowfunc Function that returns the row to have an indicator
   */
  public void setIndicators(IntStream indices, IntFunction<Variable> ivfunc, IntFunction<Boolean> ivval, IntFunction<Inequality> rowfunc)
  {
    // The raw Function casts give each conditional a Function type, so the call resolves to the
    // Stream overload. That overload derives the size hint from the stream itself.
    setIndicators(
      indices.boxed(),
      (ivfunc != null) ? ( i -> ivfunc.apply(i)) : (Function) null,
      (ivval != null) ? ( i -> ivval.apply(i)) : (Function) null,
      (rowfunc != null) ? ( i -> rowfunc.apply(i)) : (Function) null
    );
  }

  /**
   * Add range constraints using a four-dimensional index space.
   *
   * @param size1 initial dimension
   * @param size2 second dimension
   * @param size3 third dimension
   * @param size4 fourth dimension
   * @param func a function that takes four integers and returns a ConstraintDefinition
   */
  public <C extends Index> void addConstraints(int size1, int size2, int size3, int size4,
                                               Function4<Integer, Integer, Integer, Integer, ConstraintDefinition<C>> func)
  {
    ConstraintCreator ctx = makeConstraintCreator();
    boolean fail = true;
    try {
      for (int i = 0; i < size1; ++i) {
        for (int j = 0; j < size2; ++j) {
          for (int k = 0; k < size3; ++k) {
            for (int m = 0; m < size4; ++m) {
              ConstraintDefinition<C> cdef = func.apply(i, j, k, m);
              cdef.create(ctx);
            }
          }
        }
      }
      ctx.commit();
      fail = false;
    } finally {
      if (fail)
        ctx.undo();
    }
  }

  /**
   * Add range constraints using four index iterators.
   *
   * @param it1  an Iterable of K1 objects
   * @param it2  an Iterable of K2 objects
   * @param it3  an Iterable of K3 objects
   * @param it4  an Iterable of K4 objects
   * @param func a function that takes a one K1, K2, K3, K4 objects respectively, and returns a ConstraintDefinition
   * @param <K1>
   * @param <K2>
   * @param <K3>
   * @param <K4>
   */
  public <K1, K2, K3, K4, C extends Index> void addConstraints(
    Iterable<K1> it1, Iterable<K2> it2, Iterable<K3> it3, Iterable<K4> it4,
    Function4<K1, K2, K3, K4, ConstraintDefinition<C>> func)
  {
    ConstraintCreator ctx = makeConstraintCreator();
    boolean fail = true;
    try {
      for (K1 i : it1) {
        for (K2 j : it2) {
          for (K3 k : it3) {
            for (K4 m : it4) {
              ConstraintDefinition<C> cdef = func.apply(i, j, k, m);
              cdef.create(ctx);
            }
          }
        }
      }
      ctx.commit();
      fail = false;
    } finally {
      if (fail)
        ctx.undo();
    }
  }

  /**
   * Add range constraints using four index sequences.
   *
   * @param it1  an array of K1 objects
   * @param it2  an array of K2 objects
   * @param it3  an array of K3 objects
   * @param it4  an array of K4 objects
   * @param func a function that takes a one K1, K2, K3, K4 objects respectively, and returns a ConstraintDefinition
   * @param <K1>
   * @param <K2>
   * @param <K3>
   * @param <K4>
   */
  public <K1, K2, K3, K4, C extends Index> void addConstraints(
    K1[] it1, K2[] it2, K3[] it3, K4[] it4,
    Function4<K1, K2, K3, K4, ConstraintDefinition<C>> func)
  {
    ConstraintCreator ctx = makeConstraintCreator();
    boolean fail = true;
    try {
      for (K1 i : it1) {
        for (K2 j : it2) {
          for (K3 k : it3) {
            for (K4 m : it4) {
              ConstraintDefinition<C> cdef = func.apply(i, j, k, m);
              cdef.create(ctx);
            }
          }
        }
      }
      ctx.commit();
      fail = false;
    } finally {
      if (fail)
        ctx.undo();
    }
  }

  /**
   * Returns an array with all the problem's piecewise linear constraints
   */
  public PWL[] getPWLs()
  {
    // With no PWLs the range is 0..-1, and the result is an empty array.
    return pwlsForIndices(0, attributes().getOriginalPwls() - 1);
  }
  //
  // Accessing PWLs
  //
  static final class PWLHandler extends IndexHandler<PWL>
  {
    public PWLHandler()
    {
      super(XPRSconstants.ORIGINALPWLS);
    }

    @Override
    protected final PWL makeInstance(XpressProblem prob, long serial, int index)
    {
      return new PWL(prob, serial, index);
    }

    static void lowLevelDelete(XpressProblem prob, int no, int[] idx)
    {
      prob.checkNullObject();
      // A non-positive count deletes nothing and makes no native call.
      if (no <= 0)
        return;
      int errcode = XPRSdll.XPRSdelpwlcons(prob.objPtr, no, idx);
      // Any exception stored by a callback during the native call is picked up here, before the
      // error code is examined.
      prob.consumeCBException();
      if (errcode != 0) throw new XPRSexception(prob);
    }

    @Override
    protected final void delIndices(XpressProblem prob, int no, int[] idx)
    {
      lowLevelDelete(prob, no, idx);
    }

    @Override
    PWL[] objectsForIndices(XpressProblem prob, int first, int last)
    {
      // An empty or reversed range yields an empty array rather than a negative-size allocation.
      if (last < first)
        return new PWL[0];
      PWL[] ret = new PWL[last - first + 1];
      super.fillObjects(prob, first, last, ret);
      return ret;
    }
  }

  public PWL pwlForIndex(int index)
  {
    return getTopLevel().pwlHandler.objectForIndex(getTopLevel(), index);
  }

  public PWL[] pwlsForIndices(int first, int last)
  {
    // Math.max keeps the array size non-negative when last < first. For example, first 0 and last
    // -1 give an empty array.
    PWL[] ret = new PWL[Math.max(0, last - first + 1)];
    getTopLevel().pwlHandler.fillObjects(getTopLevel(), first, last, ret);
    return ret;
  }

  /**
   * Delete piecewise linear constraints.
   *
   * @param num    The number of constraints to delete.
   * @param indices Indices of the constraints to delete.
   */
  @Override
  public void delPwlCons(int num, int[] indices)
  {
    checkNullObject();
    // The final handler field is still null if this runs before the constructor has assigned it,
    // for example when called from the superclass constructor. The constraints are then deleted
    // directly, with no handler bookkeeping.
    if (pwlHandler != null)
      pwlHandler.deleteIndices(this, num, indices);
    else
      PWLHandler.lowLevelDelete(this, num, indices);
  }

  /**
   * Delete piecewise linear constraints.
   *
   * @param pwlcons    An array of piecewise linear constraints to delete
   */
  public void delPwlConstraints(PWL[] pwlcons)
  {
    pwlHandler.deleteObjects(this, pwlcons);
  }

  /**
   * Maps the native isolation byte: 0 means not isolated, 1 means isolated and -1 means not
   * available. Any other value throws.
   */
  private static IIS.Isolation mapIsolation(byte value)
  {
    if (value == 0)
      return IIS.Isolation.NotIsolated;
    if (value == 1)
      return IIS.Isolation.Isolated;
    if (value == -1)
      return IIS.Isolation.NotAvailable;
    throw new IllegalArgumentException("invalid isolation status " + value);
  }

  /**
   * Gets the index-th IIS of the problem.
   *
   * @param index Number of IIS information to access
   * @return A new IIS object
   */
  public IIS getIIS(int index)
  {
    ArrayList<IISConstraint> ml = new ArrayList<IISConstraint>();
    ArrayList<IISVariable>   bl = new ArrayList<IISVariable>();
    IntHolder                m  = new IntHolder();
    IntHolder                b  = new IntHolder();

    // The first call passes null arrays and fills in only the counts m and b. The arrays are then
    // sized from those counts, and the second call fills them in.
    super.getIISData(index, m, b, null, null, null, null, null, null, null, null);
    int[]    mi = new int[m.value];
    byte[]   mt = new byte[m.value];
    double[] mv = new double[m.value];
    byte[]   mr = new byte[m.value];
    int[]    bi = new int[b.value];
    byte[]   bt = new byte[b.value];
    double[] bv = new double[b.value];
    byte[]   br = new byte[b.value];
    super.getIISData(index, m, b, mi, bi, mt, bt, mv, bv, mr, br);

    for (int i = 0; i < m.value; ++i) {
      char mmCode = (char) mt[i];
      IIS.Isolation isolation = mapIsolation(mr[i]);
      // Each type code selects which kind of object the index refers to. 'W' is a PWL, 'X' a
      // general constraint, '1' and '2' both an SOS, and 'L', 'G' and 'E' a row with that sense.
      // 'I' is a row recorded with no row type.
      switch (mmCode) {
        case 'W':
          ml.add(new IISConstraint(pwlForIndex(mi[i]), null, mv[i], isolation));
          break;
        case 'X':
          ml.add(new IISConstraint(generalConstraintForIndex(mi[i]), null, mv[i], isolation));
          break;
        case '1':
          ml.add(new IISConstraint(sosForIndex(mi[i]), null, mv[i], isolation));
          break;
        case '2':
          ml.add(new IISConstraint(sosForIndex(mi[i]), null, mv[i], isolation));
          break;
        case 'L':
          ml.add(new IISConstraint(inequalityForIndex(mi[i]), RowType.LEQ, mv[i], isolation));
          break;
        case 'G':
          ml.add(new IISConstraint(inequalityForIndex(mi[i]), RowType.GEQ, mv[i], isolation));
          break;
        case 'E':
          ml.add(new IISConstraint(inequalityForIndex(mi[i]), RowType.EQ, mv[i], isolation));
          break;
        case 'I':
          ml.add(new IISConstraint(inequalityForIndex(mi[i]), null, mv[i], isolation));
          break;
        default:
          // An unknown code aborts the whole query, and the entries collected so far are dropped.
          throw new IllegalArgumentException("unknown constraint type in IIS data");
      }
    }

    for (int i = 0; i < b.value; ++i) {
      char mmCode = (char) bt[i];
      IISVariable.InfeasibleDomain idt;

      switch (mmCode) {
        case 'I':
          idt = IISVariable.InfeasibleDomain.Integral;
          break;
        case 'R':
          idt = IISVariable.InfeasibleDomain.SemiInteger;
          break;
        case 'P':
          idt = IISVariable.InfeasibleDomain.PartialInteger;
          break;
        case 'S':
          idt = IISVariable.InfeasibleDomain.SemiContinuous;
          break;
        case 'B':
          idt = IISVariable.InfeasibleDomain.Binary;
          break;
        case 'L':
          idt = IISVariable.InfeasibleDomain.LowerBound;
          break;
        case 'U':
          idt = IISVariable.InfeasibleDomain.UpperBound;
          break;
        case 'F':
          idt = IISVariable.InfeasibleDomain.Fixing;
          break;
        default:
          throw new IllegalArgumentException("unknown bound type in IIS data");
      }
      // Each bound entry is matched to its variable by index and carries its own isolation status.
      bl.add(new IISVariable(idt, variableForIndex(bi[i]), bv[i], mapIsolation(br[i])));
    }

    return new IIS(ml.toArray(new IISConstraint[0]), bl.toArray(new IISVariable[0]));
  }

  /**
   * Returns an array with all the problem's SOS
   */
  public SOS[] getSOSs()
  {
    // With no sets the range is 0..-1, and the result is an empty array.
    return sosForIndices(0, attributes().getOriginalSets() - 1);
  }
  //
  // Accessing SOSs
  //
  static final class SOSHandler extends IndexHandler<SOS>
  {
    public SOSHandler()
    {
      super(XPRSconstants.ORIGINALSETS);
    }

    @Override
    protected final SOS makeInstance(XpressProblem prob, long serial, int index)
    {
      return new SOS(prob, serial, index);
    }

    public static void lowLevelDelete(XpressProblem prob, int no, int[] idx)
    {
      prob.checkNullObject();
      // A non-positive count deletes nothing and makes no native call.
      if (no <= 0)
        return;
      int errcode = XPRSdll.XPRSdelsets(prob.objPtr, no, idx);
      // Any exception stored by a callback is picked up before the error code is examined.
      prob.consumeCBException();
      if (errcode != 0) throw new XPRSexception(prob);
    }

    @Override
    protected final void delIndices(XpressProblem prob, int no, int[] idx)
    {
      lowLevelDelete(prob, no, idx);
    }

    @Override
    SOS[] objectsForIndices(XpressProblem prob, int first, int last)
    {
      // An empty or reversed range yields an empty array.
      if (last < first)
        return new SOS[0];
      SOS[] ret = new SOS[last - first + 1];
      super.fillObjects(prob, first, last, ret);
      return ret;
    }
  }

  public SOS sosForIndex(int index)
  {
    return getTopLevel().sosHandler.objectForIndex(getTopLevel(), index);
  }

  public SOS[] sosForIndices(int first, int last)
  {
    // For example, first 0 and last -1 give a zero-length array instead of a negative size.
    SOS[] ret = new SOS[Math.max(0, last - first + 1)];
    getTopLevel().sosHandler.fillObjects(getTopLevel(), first, last, ret);
    return ret;
  }

  /**
   * Delete specially ordered sets.
   *
   * @param num    The number of sets to delete.
   * @param indices Indices of the sets to delete.
   */
  @Override
  public void delSets(int num, int[] indices)
  {
    checkNullObject();
    // The handler may be null before construction finishes, as with delPwlCons, and the sets are
    // then deleted directly.
    if (sosHandler != null)
      sosHandler.deleteIndices(this, num, indices);
    else
      SOSHandler.lowLevelDelete(this, num, indices);
  }

  /**
   * Delete specially ordered sets.
   *
   * @param sos An array of SOS constraints to delete
   */
  public void delSOS(SOS[] sos)
  {
    sosHandler.deleteObjects(this, sos);
  }

  /**
   * Delete a specially ordered set.
   *
   * @param sos A specially ordered set object
   */
  public void delSOS(SOS sos)
  {
    delSOS(new SOS[] { sos });
  }

  /**
   * Make a matrix-definition object.
   * Multiple constraints can be added into a model in one operation.
   * @return The new creator object
   */
  protected ConstraintCreator makeConstraintCreator()
  {
    // Constraint names are added by default.
    return makeConstraintCreator(true);
  }

  protected ConstraintCreator makeConstraintCreator(boolean addname)
  {
    // The creator is told whether this problem is not the original one. A non-original problem
    // gets true as the third argument.
    if (isOriginal())
      return new ConstraintCreator(this, addname, false);
    else
      return new ConstraintCreator(this, addname, true);
  }
	
	/**
	 The class collecting function prototypes for the various types
	 of callback functions supported by Xpress Optimizer.
	 
	 A callback function is a method (the "listener") defined by the user
	 which is then used to set up a relationship with the optimizer so that
	 every time an appropriate event occurs during the optimization process
	 the corresponding callback function registered by the user is
	 triggered to handle this event.
	 <p>
	 If a callback throws, the exception is stored on the user problem
	 and the optimization is interrupted.
     */
    public static final class CallbackAPI
    {
    @FunctionalInterface
    public static interface MipLogCallback
    {
      int mipLog(XpressProblem prob);
    }
    @FunctionalInterface
    public static interface LpLogCallback
    {
      int lpLog(XpressProblem prob);
    }

    /**
     * The one problem every registration acts on. Its objPtr is the first argument of each native
     * call, and it is given twice to each listener wrapper.
     */
    private final XpressProblem prob;
            
    private CallbackAPI(XpressProblem prob)
    {
      this.prob = prob;
    }
    
    //
    // XPRSlpLogListener_DllToUser_XpressProblem
    //
    final class XPRSlpLogListener_DllToUser_XpressProblem extends XPRSlpLogListener_DllToUser
    {
      private final LpLogCallback userListener;
      private final XpressProblem userProblem;

      public XPRSlpLogListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProblem, LpLogCallback userListener)
      {
        super(prob);
        this.userListener = userListener;
        this.userProblem = userProblem;
      }

      /**
       * Wrappers compare equal when they wrap the same user callback, so a wrapper can be matched
       * by the listener it wraps. hashCode follows the same rule.
       */
      @Override
      public final boolean equals(Object o)
      {
        if (o == null || !(o instanceof XPRSlpLogListener_DllToUser_XpressProblem))
          return false;
        return userListener.equals(((XPRSlpLogListener_DllToUser_XpressProblem) o).userListener);
      }

      @Override
      public final int hashCode()
      {
        return userListener.hashCode();
      }

      @Override
      public int lplog(long ref, Object cbdata)
      {
        try {
          XPRSobject obj = XpressProblem.findObject(ref, false);
          // A fresh XpressProblem is built on ref only when findObject has no existing object for
          // it. It is tied to userProblem.
          XpressProblem prob = (obj != null) ? (XpressProblem) obj : new XpressProblem(ref, userProblem);
          return userListener.lpLog(prob);
        } catch (Throwable t) {
          if (XPRS.debugGetEnableCallbackStackTrace())
            t.printStackTrace();
          userProblem.storeCBException(t);
          XPRSdll.XPRSinterrupt(ref, XPRSconstants.STOP_GENERICERROR);
          return 1;
        }
      }
    }

    //
    // XPRSmipLogListener_DllToUser_XpressProblem
    //
    final class XPRSmipLogListener_DllToUser_XpressProblem extends XPRSmipLogListener_DllToUser
    {
      private final MipLogCallback userListener;
      private final XpressProblem userProblem;

      public XPRSmipLogListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProblem, MipLogCallback userListener)
      {
        super(prob);
        this.userListener = userListener;
        this.userProblem = userProblem;
      }

      /**
       * Equality and hashing delegate to the wrapped MipLogCallback, as in the LP log wrapper.
       */
      @Override
      public final boolean equals(Object o)
      {
        if (o == null || !(o instanceof XPRSmipLogListener_DllToUser_XpressProblem))
          return false;
        return userListener.equals(((XPRSmipLogListener_DllToUser_XpressProblem) o).userListener);
      }

      @Override
      public final int hashCode()
      {
        return userListener.hashCode();
      }

      @Override
      public int miplog(long ref, Object cbdata)
      {
        try {
          XPRSobject obj = XpressProblem.findObject(ref, false);
          // As in lplog, an existing object for ref is reused, and otherwise a new one is built
          // that is tied to userProblem.
          XpressProblem prob = (obj != null) ? (XpressProblem) obj : new XpressProblem(ref, userProblem);
          return userListener.mipLog(prob);
        } catch (Throwable t) {
          if (XPRS.debugGetEnableCallbackStackTrace())
            t.printStackTrace();
          userProblem.storeCBException(t);
          XPRSdll.XPRSinterrupt(ref, XPRSconstants.STOP_GENERICERROR);
          return 1;
        }
      }
    }
        
        // - - Type definitions - -
        
        @FunctionalInterface
        public interface PresolveCallback {
            void presolve(XpressProblem prob);
        }

        @FunctionalInterface
        public interface BarIterationCallback {
            /**
             * action is the native holder itself, not a copy, so values set here reach the caller.
             */
            void barIteration(XpressProblem prob, IntHolder action);
        }

        @FunctionalInterface
        public interface DestroyMTCallback {
            void destroyMT(XpressProblem prob);
        }

        @FunctionalInterface
        public interface MipThreadCallback {
            /**
             * prob comes from the first native handle and mipThreadProb from the second, each
             * resolved to an XpressProblem.
             */
            void mipThread(XpressProblem prob, XpressProblem mipThreadProb);
        }

        @FunctionalInterface
        public interface MessageCallback {
            /**
             * msg is already decoded from bytes; len is the native value passed through unchanged.
             */
            void message(XpressProblem prob, String msg, int len, int msgType);
        }

        @FunctionalInterface
        public interface PreIntsolCallback {
            /**
             * cutoff is the native holder itself; newSol is a copy whose value is written back
             * only after a normal return.
             */
            void preIntsol(XpressProblem prob, int soltype, IntHolder cutoff, DoubleHolder newSol);
        }

        @FunctionalInterface
        public interface IntSolCallback {
            void intSol(XpressProblem prob);
        }

        @FunctionalInterface
        public interface NodeCutoffCallback {
            void nodeCutoff(XpressProblem prob, int node);
        }

        @FunctionalInterface
        public interface InfNodeCallback {
            void infNode(XpressProblem prob);
        }

        @FunctionalInterface
        public interface PreNodeCallback {
            /**
             * The returned value is stored into the native holder by the prenode adapter, and only
             * on a normal return.
             */
            int preNode(XpressProblem prob);
        }

        @FunctionalInterface
        public interface OptNodeCallback {
            /**
             * The returned value is stored into the native holder by the optnode adapter, and only
             * on a normal return.
             */
            int optNode(XpressProblem prob);
        }

        @FunctionalInterface
        public interface BarLogCallback {
            /**
             * The returned value becomes the return value of the native barlog call; after a
             * failure 1 is returned instead.
             */
            int barLog(XpressProblem prob);
        }

        @FunctionalInterface
        public interface CutLogCallback {
            /**
             * The returned value becomes the return value of the native cutlog call; after a
             * failure 0 is returned instead.
             */
            int cutLog(XpressProblem prob);
        }
        
        // - - Implementation of callback infrastructure - -
        
        final class XPRScutLogListener_DllToUser_XpressProblem extends XPRScutLogListener_DllToUser {
            /**
             * Adapter that receives the native cut-log call and forwards it to a CutLogCallback.
             * Like every adapter here, it is an inner, non-static class, so creating one needs an
             * enclosing CallbackAPI instance.
             */
            private final CutLogCallback userListener;
            private final XpressProblem userProblem;

            public XPRScutLogListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final CutLogCallback userListener) {
                // The base class gets sprob, the problem passed in for registration. userProblem
                // is kept apart: it receives stored exceptions and becomes the link for wrappers
                // built inside the call.
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                // Equality and hash depend only on the wrapped user callback, not on sprob or
                // userProblem. Two adapters built around the same callback therefore compare
                // equal, even for different problems.
                return other != null
                    && other instanceof XPRScutLogListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRScutLogListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                // Kept consistent with equals: the hash is that of the user callback alone.
                return userListener.hashCode();
            }
            @Override
            public int cutlog(final long XPRSprob, final Object XPRSprobPtr) {
                try {
                    // Reuse the Java object already registered for this native handle, so the
                    // callback sees the same XpressProblem instance when there is one. When none
                    // is found, a new wrapper is built around the handle and linked to
                    // userProblem, so prob may be a different object from userProblem.
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    return userListener.cutLog(sprob);
                }
                catch (Throwable e) {
                    // The stack trace is printed only when the debug flag is on; the exception is
                    // stored either way.
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    // Every Throwable, Errors included, is caught here, so nothing propagates into
                    // the native caller. The exception is stored on userProblem, not on the
                    // per-call wrapper, and the native solve is then asked to interrupt.
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
                // After a failure cutlog returns 0; the callback's own value is returned only when
                // it completes normally.
                return 0;
            }
        }

        /**
         * Adapter forwarding the native bar-log call to a BarLogCallback, with the same lookup and
         * failure handling as the cut-log adapter.
         */
        final class XPRSbarLogListener_DllToUser_XpressProblem extends XPRSbarLogListener_DllToUser {
            private final BarLogCallback userListener;
            private final XpressProblem userProblem;

            public XPRSbarLogListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final BarLogCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSbarLogListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSbarLogListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public int barlog(final long XPRSprob, final Object XPRSprobPtr) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    return userListener.barLog(sprob);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
                // After a failure barlog returns 1, while cutlog returns 0. The two fallbacks
                // differ, so the adapters cannot share one failure path without keeping each
                // value.
                return 1;
            }
        }

        /**
         * Adapter forwarding the native opt-node call to an OptNodeCallback and storing its result
         * in k.
         */
        final class XPRSoptNodeListener_DllToUser_XpressProblem extends XPRSoptNodeListener_DllToUser {
            private final OptNodeCallback userListener;
            private final XpressProblem userProblem;

            public XPRSoptNodeListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final OptNodeCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSoptNodeListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSoptNodeListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void optnode(long XPRSprob, Object XPRSprobPtr, IntHolder k) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    // k is written only when the callback returns normally; after an exception it
                    // keeps whatever the native caller put in it.
                    k.value = userListener.optNode(sprob);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
            }
        }

        final class XPRSpreNodeListener_DllToUser_XpressProblem extends XPRSpreNodeListener_DllToUser {
            private final PreNodeCallback userListener;
            private final XpressProblem userProblem;

            public XPRSpreNodeListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final PreNodeCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSpreNodeListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSpreNodeListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void prenode(long XPRSprob, Object XPRSprobPtr, IntHolder k) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    // Same rule as optnode: k changes only on a normal return.
                    k.value = userListener.preNode(sprob);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
            }
        }

        /**
         * Adapter for the inf-node call; the callback returns nothing, so only the failure path
         * affects the native side.
         */
        final class XPRSinfNodeListener_DllToUser_XpressProblem extends XPRSinfNodeListener_DllToUser {
            private final InfNodeCallback userListener;
            private final XpressProblem userProblem;

            public XPRSinfNodeListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final InfNodeCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSinfNodeListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSinfNodeListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void infnode(long XPRSprob, Object XPRSprobPtr) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    userListener.infNode(sprob);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
            }
        }

        final class XPRSnodeCutoffListener_DllToUser_XpressProblem extends XPRSnodeCutoffListener_DllToUser {
            private final NodeCutoffCallback userListener;
            private final XpressProblem userProblem;

            public  XPRSnodeCutoffListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final NodeCutoffCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSnodeCutoffListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSnodeCutoffListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void nodecutoff(long XPRSprob, Object XPRSprobPtr, int node) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    userListener.nodeCutoff(sprob, node);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
            }
        }

        final class XPRSintSolListener_DllToUser_XpressProblem extends XPRSintSolListener_DllToUser {
            private final IntSolCallback userListener;
            private final XpressProblem userProblem;

            public XPRSintSolListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final IntSolCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSintSolListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSintSolListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void intsol(long XPRSprob, Object XPRSprobPtr) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    userListener.intSol(sprob);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
            }
        }

        /**
         * Adapter for the pre-integer-solution call, which also carries soltype and two holders.
         */
        final class XPRSpreIntsolListener_DllToUser_XpressProblem extends XPRSpreIntsolListener_DllToUser {
            private final PreIntsolCallback userListener;
            private final XpressProblem userProblem;

            public XPRSpreIntsolListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final PreIntsolCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSpreIntsolListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSpreIntsolListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void preintsol(long XPRSprob, Object XPRSprobPtr, int soltype, IntHolder p_cutoff, DoubleHolder p_solval) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    // The user callback works on a copy whose value is written back afterwards
                    final DoubleHolder p_solvalCopy = new DoubleHolder();
                    if (p_solvalCopy != null)
                        p_solvalCopy.value = p_solval.value;
                    // p_cutoff goes to the callback directly, so its writes reach the native
                    // caller at once, while the solution value goes through the copy. If the
                    // callback throws, the write-back below is skipped and p_solval keeps its
                    // incoming value.
                    userListener.preIntsol(sprob, soltype, p_cutoff, p_solvalCopy);
                    if (p_solvalCopy != null)
                        p_solval.value = p_solvalCopy.value;
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
            }
        }

        /**
         * Adapter for the message call; it decodes msg before handing it to the MessageCallback.
         */
        final class XPRSmessageListener_DllToUser_XpressProblem extends XPRSmessageListener_DllToUser {
            private final MessageCallback userListener;
            private final XpressProblem userProblem;

            public XPRSmessageListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final MessageCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSmessageListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSmessageListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void message(long XPRSprob, Object XPRSprobPtr, byte[] msg, int len, int msgtype) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    // The raw bytes are turned into a String before the call; len is passed on
                    // exactly as the native side gave it, not recomputed from the String.
                    final String msgStr = XPRSutils.fromByteArray(msg);
                    userListener.message(sprob, msgStr, len, msgtype);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) {
                        // Debug output labels a message with msgtype 0 or below as "flush", and
                        // shows empty text when len is 0 or negative, so msg is decoded only for a
                        // positive len.
                        System.err.printf("Exception '%s' in message callback for message '%s'%n",
                            e.getMessage(),
                            msgtype <= 0
                                ? "flush"
                                : (len > 0
                                    ? XPRSutils.fromByteArray(msg)
                                    : ""));
                        e.printStackTrace();
                    }
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
            }
        }

        /**
         * Adapter for the mip-thread call, which brings two native handles instead of one.
         */
        final class XPRSmipThreadListener_DllToUser_XpressProblem extends XPRSmipThreadListener_DllToUser {
            private final MipThreadCallback userListener;
            private final XpressProblem userProblem;

            public XPRSmipThreadListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final MipThreadCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSmipThreadListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSmipThreadListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void mipthread(long XPRSprob1, Object XPRSprobPtr, long XPRSprob2) {
                try {
                    // Both handles are resolved the same way. Either one may lack a registered
                    // object, in which case it gets a new wrapper linked to userProblem.
                    final XPRSobject sobject1 = XpressProblem.findObject(XPRSprob1, false);
                    final XpressProblem sprob1 = (sobject1 != null ? (XpressProblem)sobject1 : new XpressProblem(XPRSprob1, userProblem));
                    final XPRSobject sobject2 = XpressProblem.findObject(XPRSprob2, false);
                    final XpressProblem sprob2 = (sobject2 != null ? (XpressProblem)sobject2 : new XpressProblem(XPRSprob2, userProblem));
                    userListener.mipThread(sprob1, sprob2);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    // On failure the interrupt goes to the first handle, not to the second one
                    // handed to the callback.
                    XPRSdll.XPRSinterrupt(XPRSprob1, XPRSconstants.STOP_GENERICERROR);
                }
            }
        }

        final class XPRSdestroyMTListener_DllToUser_XpressProblem extends XPRSdestroyMTListener_DllToUser {
            private final DestroyMTCallback userListener;
            private final XpressProblem userProblem;

            public XPRSdestroyMTListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final DestroyMTCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSdestroyMTListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSdestroyMTListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void destroymt(long XPRSprob, Object XPRSprobPtr) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    userListener.destroyMT(sprob);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
            }
        }

        /**
         * Adapter for the bar-iteration call; the native action holder is shared with the
         * callback.
         */
        final class XPRSbarIterationListener_DllToUser_XpressProblem extends XPRSbarIterationListener_DllToUser {
            private final BarIterationCallback userListener;
            private final XpressProblem userProblem;

            public XPRSbarIterationListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final BarIterationCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSbarIterationListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSbarIterationListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void bariteration(long XPRSprob, Object XPRSprobPtr, IntHolder action) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    // action is passed straight through, so any value the callback stores in it is
                    // what the native caller reads afterwards.
                    userListener.barIteration(sprob, action);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
            }
        }

        final class XPRSpresolveListener_DllToUser_XpressProblem extends XPRSpresolveListener_DllToUser {
            private final PresolveCallback userListener;
            private final XpressProblem userProblem;

            public XPRSpresolveListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final PresolveCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSpresolveListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSpresolveListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void presolve(long XPRSprob, Object XPRSprobPtr) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    userListener.presolve(sprob);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, XPRSconstants.STOP_GENERICERROR);
                }
            }
        }
        /**
         * Each typed callback receives an XpressProblem in place of the raw pointer and user
         * object that the native listener gets.
         */
        @FunctionalInterface
        public interface NewnodeCallback {
            /**
             * parent_node, node and branch are forwarded unchanged from the native call.
             */
            void newnode(XpressProblem prob, int parent_node, int node, int branch);
        }

        /**
         * This is an inner class, not a static one, so an adapter can only be created through a
         * CallbackAPI instance. It keeps both the native problem given to its superclass and the
         * XpressProblem that collects exceptions.
         */
        final class XPRSnewnodeListener_DllToUser_XpressProblem
        extends XPRSnewnodeListener_DllToUser {

            /**
             * prob is handed to the superclass. jprob is where exceptions from the callback are
             * stored, and it is also passed to any wrapper built for a pointer with no registered
             * object.
             */
            public XPRSnewnodeListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, NewnodeCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                // Equality depends only on the wrapped user callback, not on either problem.
                // Wrapping the same callback instance twice therefore gives equal adapters. A
                // lambda expression evaluated twice may yield two unequal instances, so an
                // identical registration needs the same reference.
                if (o == null) return false;
                if (!(o instanceof XPRSnewnodeListener_DllToUser_XpressProblem)) return false;

                XPRSnewnodeListener_DllToUser_XpressProblem t = (XPRSnewnodeListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                // This matches equals, since both use only the user callback.
                return userListener.hashCode();
            }

            @Override
            public void newnode(long dllprob, Object userprob, int parentnode, int node, int branch) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    // The wrapper already registered for this native pointer is reused, so the
                    // callback sees the same XpressProblem across calls. A new one is built around
                    // the pointer, together with the listener's own problem, only when none is
                    // found.
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    userListener.newnode(p, parentnode, node, branch);
                } catch (Throwable e) {
                    // The stack trace is printed only when the debug switch is on. The exception
                    // is stored either way.
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    // Every adapter here interrupts with the same code, 7.
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                }
            }

            /**
             * This is what equals and hashCode compare. It is final, so an adapter's identity
             * never changes after construction.
             */
            private final NewnodeCallback userListener;
            /**
             * This is the problem that receives stored callback exceptions, whichever wrapper the
             * callback was given.
             */
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface ChangeBranchObjectCallback {
            /**
             * Returning null sends pointer 0 back. A non-null result is passed back by its pointer
             * and then marked with markNonUser.
             */
            XPRSbranchobject changeBranchObject(XpressProblem prob, XPRSbranchobject bo);
        }

        final class XPRSchangeBranchObjectListener_DllToUser_XpressProblem
        extends XPRSchangeBranchObjectListener_DllToUser {

            public XPRSchangeBranchObjectListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, ChangeBranchObjectCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSchangeBranchObjectListener_DllToUser_XpressProblem)) return false;

                XPRSchangeBranchObjectListener_DllToUser_XpressProblem t = (XPRSchangeBranchObjectListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void chgbranchobject(long dllprob, Object userprob, long object, LongHolder newbranch_dll) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The cast assumes the object registered for this pointer is an
                    // XPRSbranchobject.
                    XPRSbranchobject branchobject = (XPRSbranchobject)XpressProblem.findObject(object);
                    XPRSbranchobject result = userListener.changeBranchObject(p, branchobject);
                    // A null result is sent to the native side as pointer 0. Otherwise the pointer
                    // of the returned object is sent, whether that is the object passed in or a
                    // different one.
                    newbranch_dll.value = result == null ? 0 : XpressProblem.getObjectPointer(result);
                    // Marking happens only after the pointer has been read, and is skipped for a
                    // null result, so markNonUser never receives null from here.
                    if(result != null) XpressProblem.markNonUser(result);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                }
            }

            private final ChangeBranchObjectCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface GapNotifyCallback {
            /**
             * The holders passed in are copies. Values set in them reach the solver only if the
             * method returns without throwing.
             */
            void gapNotify(XpressProblem prob, DoubleHolder bound, DoubleHolder solution, DoubleHolder absolute_gap, DoubleHolder relative_gap);
        }

        final class XPRSgapNotifyListener_DllToUser_XpressProblem
        extends XPRSgapNotifyListener_DllToUser {

            public XPRSgapNotifyListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, GapNotifyCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSgapNotifyListener_DllToUser_XpressProblem)) return false;

                XPRSgapNotifyListener_DllToUser_XpressProblem t = (XPRSgapNotifyListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void gapnotify(long dllprob, Object userprob, DoubleHolder bound, DoubleHolder solution, DoubleHolder absolute_gap, DoubleHolder relative_gap) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The callback gets fresh copies of the four holders, and their values are
                    // written back only after it returns normally. If it throws, the native
                    // holders keep the values they arrived with, so the solver never sees a
                    // half-finished update.
                    DoubleHolder bound2 = new DoubleHolder();
                    if (bound2 != null)
                        bound2.value = bound.value;
                    DoubleHolder solution2 = new DoubleHolder();
                    if (solution2 != null)
                        solution2.value = solution.value;
                    DoubleHolder absolute_gap2 = new DoubleHolder();
                    if (absolute_gap2 != null)
                        absolute_gap2.value = absolute_gap.value;
                    DoubleHolder relative_gap2 = new DoubleHolder();
                    if (relative_gap2 != null)
                        relative_gap2.value = relative_gap.value;
                    userListener.gapNotify(p, bound2, solution2, absolute_gap2, relative_gap2);
                    // All four holders are written back, so a value the callback leaves alone is
                    // just copied back as it was.
                    if (bound2 != null)
                        bound.value = bound2.value;
                    if (solution2 != null)
                        solution.value = solution2.value;
                    if (absolute_gap2 != null)
                        absolute_gap.value = absolute_gap2.value;
                    if (relative_gap2 != null)
                        relative_gap.value = relative_gap2.value;
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                }
            }

            private final GapNotifyCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface UserSolNotifyCallback {
            /**
             * what is the native byte array already converted to a String, and status_flag is
             * forwarded unchanged.
             */
            void userSolNotify(XpressProblem prob, String what, int status_flag);
        }

        final class XPRSuserSolNotifyListener_DllToUser_XpressProblem
        extends XPRSuserSolNotifyListener_DllToUser {

            public XPRSuserSolNotifyListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, UserSolNotifyCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSuserSolNotifyListener_DllToUser_XpressProblem)) return false;

                XPRSuserSolNotifyListener_DllToUser_XpressProblem t = (XPRSuserSolNotifyListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void usersolnotify(long dllprob, Object userprob, byte[] what_dll, int status_flag) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The native bytes are turned into a String before the call, so the callback
                    // never handles the raw array.
                    String what = XPRSutils.fromByteArray(what_dll);
                    userListener.userSolNotify(p, what, status_flag);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                }
            }

            private final UserSolNotifyCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface NodeLPSolvedCallback {
            /**
             * This takes only the problem, because the native call supplies nothing beyond the
             * pointer and user object.
             */
            void nodeLPSolved(XpressProblem prob);
        }

        final class XPRSnodeLPSolvedListener_DllToUser_XpressProblem
        extends XPRSnodeLPSolvedListener_DllToUser {

            public XPRSnodeLPSolvedListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, NodeLPSolvedCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSnodeLPSolvedListener_DllToUser_XpressProblem)) return false;

                XPRSnodeLPSolvedListener_DllToUser_XpressProblem t = (XPRSnodeLPSolvedListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void nodelpsolved(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    userListener.nodeLPSolved(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                }
            }

            private final NodeLPSolvedCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface ComputeRestartCallback {
            void computeRestart(XpressProblem prob);
        }

        final class XPRScomputeRestartListener_DllToUser_XpressProblem
        extends XPRScomputeRestartListener_DllToUser {

            public XPRScomputeRestartListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, ComputeRestartCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRScomputeRestartListener_DllToUser_XpressProblem)) return false;

                XPRScomputeRestartListener_DllToUser_XpressProblem t = (XPRScomputeRestartListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void computerestart(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    userListener.computeRestart(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                }
            }

            private final ComputeRestartCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface StrongBranchSolveCallback {
            /**
             * phase is forwarded unchanged, and the int returned goes back to the native side as
             * is.
             */
            int strongBranchSolve(XpressProblem prob, int phase);
        }

        final class XPRSstrongBranchSolveListener_DllToUser_XpressProblem
        extends XPRSstrongBranchSolveListener_DllToUser {

            public XPRSstrongBranchSolveListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, StrongBranchSolveCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSstrongBranchSolveListener_DllToUser_XpressProblem)) return false;

                XPRSstrongBranchSolveListener_DllToUser_XpressProblem t = (XPRSstrongBranchSolveListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public int strongbranchsolve(long dllprob, Object userprob, int phase) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The callback's int is returned to the native side unchanged.
                    return userListener.strongBranchSolve(p, phase);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                    // After an exception, 0 goes back to the native side along with the interrupt
                    // request.
                    return 0;
                }
            }

            private final StrongBranchSolveCallback userListener;
            private final XpressProblem userProblem;
        }

		/**
		 * Adapter for before-solve notifications. It resolves the wrapper and handles exceptions
		 * like the gap adapter, passing nothing beyond the problem.
		 */
		final class XPRSbeforeSolveListener_DllToUser_XpressProblem extends XPRSbeforeSolveListener_DllToUser {
			private final BeforeSolveCallback userListener;
			private final XpressProblem userProblem;

			public XPRSbeforeSolveListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p, BeforeSolveCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRSbeforeSolveListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRSbeforeSolveListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public void beforesolve(long iptr, Object object) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// access java level listener
					userListener.beforeSolve(p);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, XPRSconstants.STOP_GENERICERROR);
				}
			}

		}; // XPRSbeforeSolveListener_DllToUser_XpressProblem

		/**
		 * The callback type for before-solve notifications.
		 */
		@FunctionalInterface
		public interface BeforeSolveCallback {
			void beforeSolve(XpressProblem problem);
		}

        @FunctionalInterface
        public interface BeforeObjectiveCallback {
            void beforeObjective(XpressProblem prob);
        }

        final class XPRSbeforeObjectiveListener_DllToUser_XpressProblem
        extends XPRSbeforeObjectiveListener_DllToUser {

            public XPRSbeforeObjectiveListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, BeforeObjectiveCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSbeforeObjectiveListener_DllToUser_XpressProblem)) return false;

                XPRSbeforeObjectiveListener_DllToUser_XpressProblem t = (XPRSbeforeObjectiveListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void beforeobjective(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    userListener.beforeObjective(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                }
            }

            private final BeforeObjectiveCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface AfterObjectiveCallback {
            void afterObjective(XpressProblem prob);
        }

        final class XPRSafterObjectiveListener_DllToUser_XpressProblem
        extends XPRSafterObjectiveListener_DllToUser {

            public XPRSafterObjectiveListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, AfterObjectiveCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSafterObjectiveListener_DllToUser_XpressProblem)) return false;

                XPRSafterObjectiveListener_DllToUser_XpressProblem t = (XPRSafterObjectiveListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void afterobjective(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    userListener.afterObjective(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                }
            }

            private final AfterObjectiveCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface CheckTimeCallback {
            /**
             * The int returned goes back to the native side as is. If the method throws, 1 is
             * returned in its place.
             */
            int checkTime(XpressProblem prob);
        }

        final class XPRScheckTimeListener_DllToUser_XpressProblem
        extends XPRScheckTimeListener_DllToUser {

            public XPRScheckTimeListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, CheckTimeCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRScheckTimeListener_DllToUser_XpressProblem)) return false;

                XPRScheckTimeListener_DllToUser_XpressProblem t = (XPRScheckTimeListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public int checktime(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The callback's int is returned to the native side unchanged.
                    return userListener.checkTime(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                    // On an exception this adapter returns 1, whereas the strong branch and
                    // cascade end adapters return 0. The interrupt has already been requested by
                    // then.
                    return 1;
                }
            }

            private final CheckTimeCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface CutRoundCallback {
            /**
             * infeas is the solver's own holder, so writes to it take effect even if the method
             * throws afterwards.
             */
            void cutRound(XpressProblem prob, int cutround, IntHolder infeas);
        }

        final class XPRScutRoundListener_DllToUser_XpressProblem
        extends XPRScutRoundListener_DllToUser {

            public XPRScutRoundListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, CutRoundCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRScutRoundListener_DllToUser_XpressProblem)) return false;

                XPRScutRoundListener_DllToUser_XpressProblem t = (XPRScutRoundListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void cutround(long dllprob, Object userprob, int cutround, IntHolder ifinfeas) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The native holder is passed straight through, unlike in the gap adapter. A
                    // value the callback sets before throwing is still seen by the solver.
                    userListener.cutRound(p, cutround, ifinfeas);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                }
            }

            private final CutRoundCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface SlpCascadeEndCallback {
            /**
             * The int returned goes back to the native side as is. If the method throws, 0 is
             * returned in its place.
             */
            int slpCascadeEnd(XpressProblem prob);
        }

        final class XPRSslpCascadeEndListener_DllToUser_XpressProblem
        extends XPRSslpCascadeEndListener_DllToUser {

            public XPRSslpCascadeEndListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, SlpCascadeEndCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSslpCascadeEndListener_DllToUser_XpressProblem)) return false;

                XPRSslpCascadeEndListener_DllToUser_XpressProblem t = (XPRSslpCascadeEndListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public int slpcascadeend(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The callback's int is returned to the native side unchanged.
                    return userListener.slpCascadeEnd(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, XPRSconstants.STOP_GENERICERROR);
                    // After an exception, 0 goes back to the native side along with the interrupt
                    // request.
                    return 0;
                }
            }

            private final SlpCascadeEndCallback userListener;
            private final XpressProblem userProblem;
        }

        /**
         The interface for the <i>MS Winner</i> Multistart callback.
         
         <p> This callback is called during <i>Multistart</i> optimization.
         */
        @FunctionalInterface
        public interface MsWinnerCallback
        {
            /**
             The actual callback function.
             
             @param prob The current problem.
             @param workerData The worker's data.
             @param workerName The worker's name.
             */
            public int msWinner(XpressProblem prob, Object workerData, String workerName);
        }
        
        /**
         The interface for the <i>MS JobEnd</i> Multistart callback.
         
         <p> This callback is called during <i>Multistart</i> optimization
         on a worker problem when a job ends.
         */
        @FunctionalInterface
        public interface MsJobEndCallback
        {
            /**
             The actual callback function.
             
             @param prob The current problem.
             @param workerData The worker's data.
             @param workerName The worker's name.
             @param status Job status holder.
             */
            public int msJobEnd(XpressProblem prob, Object workerData, String workerName, IntHolder status);
        }
        
        /**
         The interface for the <i>MS JobStart</i> Multistart callback.
         
         <p> This callback is called during <i>Multistart</i> optimization
         on a worker problem when a job is starting.
         */
        @FunctionalInterface
        public interface MsJobStartCallback
        {
            /**
             The actual callback function.
             
             @param prob The current problem.
             @param workerData The worker's data.
             @param workerName The worker's name.
             @param status Job status holder.
             */
            public int msJobStart(XpressProblem prob, Object workerData, String workerName, IntHolder status);
        }
        
        /**
         The interface for the <i>SLP DrCol</i> SLP callback.
         
         <p> This callback is called during SLP optimization for a column.
         */
        @FunctionalInterface
        public interface SlpDrColCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             @param iteration Current iteration number.
             @param col Column being considered.
             @param solval Current solution value.
             @param drl drl for this column.
             @param currentLB Current lower bound.
             @param currentUB Current upper bound.
             */
            public int slpDrCol(XpressProblem prob, int iteration, int col, double solval, DoubleHolder drl,
                                double currentLB, double currentUB);
        }
        
        /**
         The interface for the <i>SLP Iter Var</i> SLP callback.
         */
        @FunctionalInterface
        public interface SlpIterVarCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             @param iteration Current iteration number.
             */
            public int slpIterVar(XpressProblem prob, int iteration);
        }
        
        /**
         The interface for the <i>SLP Iter Start</i> SLP callback.
         
         <p> This callback is called during SLP optimization, before
         an iteration starts.
         */
        @FunctionalInterface
        public interface SlpIterStartCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             */
            public int slpIterStart(XpressProblem prob);
        }
        
        /**
         The interface for the <i>SLP Iter End</i> SLP callback.
         
         <p> This callback is called during SLP optimization after an
         iteration finishes.
         */
        @FunctionalInterface
        public interface SlpIterEndCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             */
            public int slpIterEnd(XpressProblem prob);
        }
        
        /**
         The interface for the <i>SLP IntSol</i> SLP callback
         
         <p> This callback is called during SLP optimization after an integer
         solution is found.
         */
        @FunctionalInterface
        public interface SlpIntSolCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             */
            public int slpIntSol(XpressProblem prob);
        }
        
        /**
         The interface for the <i>SLP Construct</i> SLP callback
         */
        @FunctionalInterface
        public interface SlpConstructCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             */
            public int slpConstruct(XpressProblem prob);
        }
        
        /**
         The interface for the <i>SLP CascadeVarFail</i> SLP callback
         */
        @FunctionalInterface
        public interface SlpCascadeVarFailCallback {
        	/**
        	 * The actual callback function
        	 * @param prob The current problem
        	 * @param var The index of the variable
        	 */
        	public int slpCascadeVarFail(XpressProblem prob, int var);
        }
        
        /**
         The interface for the <i>SLP CascadeVar</i> SLP callback
         */
        @FunctionalInterface
        public interface SlpCascadeVarCallback {
        	/**
        	 * The actual callback function
        	 * @param prob The current problem
        	 * @param var The index of the variable
        	 */
        	public int slpCascadeVar(XpressProblem prob, int var);
        }
        
        /**
         The interface for the <i>SLP Cascade Start</i> SLP callback
         */
        @FunctionalInterface
        public interface SlpCascadeStartCallback {
        	/**
        	 * The actual callback function
        	 * @param prob The current problem
        	 */
        	public int slpCascadeStart(XpressProblem prob);
        }
        
/**
 * Adapter that sends the native SLP Cascade Start event to a user SlpCascadeStartCallback. The
 * user's return value is passed back unchanged.
 */
final class XPRSslpCascadeStartListener_DllToUser_XpressProblem
        extends XPRSslpCascadeStartListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpCascadeStartCallback userListener;

        /**
         * prob goes to the base class. userProb is kept separately as the place where callback
         * exceptions are stored.
         */
        public XPRSslpCascadeStartListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpCascadeStartCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        /**
         * Equality depends only on the wrapped user callback. Two adapters around the same
         * callback are equal even when built for different problems. The listener must be
         * non-null, or this throws NullPointerException.
         */
        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpCascadeStartListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpCascadeStartListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        /**
         * Hashes the user callback alone, so it stays consistent with equals. A null listener
         * makes this throw.
         */
        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpcascadestart(long prob, Object cbdata)
        {
            try {
                // The native handle may have no Java object registered for it. In that case a new
                // XpressProblem is wrapped around the handle and tied to userProblem. If the
                // object found is not an XpressProblem, the cast throws, and that is handled below
                // like any callback failure.
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpCascadeStart((XpressProblem)p));
            }
            catch (Throwable e)
            {
            	// Every Throwable is caught, Errors included, so nothing escapes back into the
            	// native caller. The stack trace is printed only when callback stack traces are
            	// enabled.
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	// The exception is stored on userProblem, the problem the callback was registered
            	// with, and not on p. It is recorded before the solve is interrupted.
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
            }
            // Reached only after a failure, and then this adapter returns 0.
            return 0;
        }
    }

/**
 * Adapter for the SLP CascadeVar event. It wraps the problem and handles failures the same way as
 * the Cascade Start adapter.
 */
final class XPRSslpCascadeVarListener_DllToUser_XpressProblem
		extends XPRSslpCascadeVarListener_DllToUser
{
	private final XpressProblem userProblem;
	private final SlpCascadeVarCallback userListener;
	
	public XPRSslpCascadeVarListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
			SlpCascadeVarCallback listener)
	{
		super(prob);
		userListener = listener;
		userProblem = userProb;
	}
	
	public final boolean equals(Object obj)
	{
		if (obj != null && obj instanceof XPRSslpCascadeVarListener_DllToUser_XpressProblem) {
			return userListener.equals( ((XPRSslpCascadeVarListener_DllToUser_XpressProblem) obj).userListener );
		}
		else
			return false;
	}
	
	public final int hashCode()
	{
		return userListener.hashCode();
	}
	
	/**
	 * var is forwarded to the user callback as given.
	 */
	public int slpcascadevar(long prob, Object cbdata, int var)
	{
		try {
			XPRSobject p = findObject(prob, false);
			if (p == null ) p = new XpressProblem(prob, userProblem);
			return (userListener.slpCascadeVar((XpressProblem)p, var));
		}
		catch (Throwable e)
		{
			if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
				e.printStackTrace();
			}
			userProblem.storeCBException(e);
			/* Stop the execution of optimisation routine */
			XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
		}
		// Reached only after a failure, and then 0 is returned.
		return 0;
	}
}

/**
 * Adapter for the SLP CascadeVarFail event. It uses the same problem wrapping and failure handling
 * as the other SLP adapters.
 */
final class XPRSslpCascadeVarFailListener_DllToUser_XpressProblem
		extends XPRSslpCascadeVarFailListener_DllToUser
{
	private final XpressProblem userProblem;
	private final SlpCascadeVarFailCallback userListener;
	
	public XPRSslpCascadeVarFailListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
			SlpCascadeVarFailCallback listener)
	{
		super(prob);
		userListener = listener;
		userProblem = userProb;
	}
	
	public final boolean equals(Object obj)
	{
		if (obj != null && obj instanceof XPRSslpCascadeVarFailListener_DllToUser_XpressProblem) {
			return userListener.equals( ((XPRSslpCascadeVarFailListener_DllToUser_XpressProblem) obj).userListener );
		}
		else
			return false;
	}
	
	public final int hashCode()
	{
		return userListener.hashCode();
	}
	
	/**
	 * var is forwarded to the user callback as given.
	 */
	public int slpcascadevarfail(long prob, Object cbdata, int var)
	{
		try {
			XPRSobject p = findObject(prob, false);
			if (p == null ) p = new XpressProblem(prob, userProblem);
			return (userListener.slpCascadeVarFail((XpressProblem)p, var));
		}
		catch (Throwable e)
		{
			if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
				e.printStackTrace();
			}
			userProblem.storeCBException(e);
			/* Stop the execution of optimisation routine */
			XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
		}
		// Reached only after a failure, and then 0 is returned.
		return 0;
	}
}

/**
 * Adapter for the SLP Construct event. It takes no arguments beyond the problem.
 */
final class XPRSslpConstructListener_DllToUser_XpressProblem
    extends XPRSslpConstructListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpConstructCallback userListener;

        public XPRSslpConstructListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpConstructCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpConstructListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpConstructListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpconstruct(long prob, Object cbdata)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpConstruct((XpressProblem)p));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
            }
            // Reached only after a failure, and then 0 is returned.
            return 0;
        }
    }

/**
 * Adapter for the SLP IntSol event. It wraps the problem and handles failures the same way as the
 * other SLP adapters.
 */
final class XPRSslpIntSolListener_DllToUser_XpressProblem
    extends XPRSslpIntSolListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpIntSolCallback userListener;

        public XPRSslpIntSolListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpIntSolCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpIntSolListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpIntSolListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpintsol(long prob, Object cbdata)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpIntSol((XpressProblem)p));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
            }
            // Reached only after a failure, and then 0 is returned.
            return 0;
        }
    }

/**
 * Adapter for the SLP Iter End event.
 */
final class XPRSslpIterEndListener_DllToUser_XpressProblem
    extends XPRSslpIterEndListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpIterEndCallback userListener;

        public XPRSslpIterEndListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpIterEndCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpIterEndListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpIterEndListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpiterend(long prob, Object cbdata)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpIterEnd((XpressProblem)p));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
            }
            // After a failure this adapter returns 1, not the 0 used by the Cascade, Construct and
            // IntSol adapters.
            return 1;
        }
    }

/**
 * Adapter for the SLP Iter Start event.
 */
final class XPRSslpIterStartListener_DllToUser_XpressProblem
    extends XPRSslpIterStartListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpIterStartCallback userListener;

        public XPRSslpIterStartListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpIterStartCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpIterStartListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpIterStartListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpiterstart(long prob, Object cbdata)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpIterStart((XpressProblem)p));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
            }
            // After a failure this adapter returns 1, the same as Iter End.
            return 1;
        }
    }

/**
 * Adapter for the SLP Iter Var event. The native int argument is forwarded as the callback's
 * second argument.
 */
final class XPRSslpIterVarListener_DllToUser_XpressProblem
    extends XPRSslpIterVarListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpIterVarCallback userListener;

        public XPRSslpIterVarListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpIterVarCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpIterVarListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpIterVarListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpitervar(long prob, Object cbdata, int col)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpIterVar((XpressProblem)p, col));
            }
            catch (Throwable e)
            {
                if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
                    e.printStackTrace();
                }
                userProblem.storeCBException(e);
                /* Stop the execution of optimisation routine */
                XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
            }
            // Reached only after a failure, and then 0 is returned.
            return 0;
        }
    }

/**
 * Adapter that sends the native SLP DrCol event to a SlpDrColCallback. The iteration, column,
 * solution value and current bounds are passed through unchanged.
 */
final class XPRSslpDrColListener_DllToUser_XpressProblem
    extends XPRSslpDrColListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpDrColCallback userListener;

        public XPRSslpDrColListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpDrColCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpDrColListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpDrColListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpdrcol(long prob, Object cbdata, int iter, int col, double solval,
                            DoubleHolder drl, double lb, double ub)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);

                // The user callback gets its own holder, seeded with the incoming drl value, and
                // never drl itself. A change only reaches drl through the copy-back below.
                DoubleHolder dh = new DoubleHolder();
                if (dh != null) dh.value = drl.value;
                int ret = userListener.slpDrCol((XpressProblem)p, iter, col, solval, dh, lb, ub);
                // The copy-back runs only after the callback returns normally. If the callback
                // throws, drl keeps the value it came in with.
                if (dh != null) drl.value = dh.value;
                return ret;
            }
            catch (Throwable e)
            {
                if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
                    e.printStackTrace();
                }
                userProblem.storeCBException(e);
                /* Stop the execution of optimisation routine */
                XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
            }
            // Reached only after a failure, and then 0 is returned.
            return 0;
        }
    }

/**
 * Adapter for the Multistart JobStart event. The native worker name arrives as bytes and reaches
 * the user as a String. parentdata is not passed on to the user callback.
 */
final class XPRSmsJobStartListener_DllToUser_XpressProblem
    extends XPRSmsJobStartListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final MsJobStartCallback userListener;

        public XPRSmsJobStartListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   MsJobStartCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSmsJobStartListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSmsJobStartListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int msjobstart(long prob, Object parentdata, Object workerdata, byte workername[], IntHolder status)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                // The conversion happens inside the try, so a failure while converting the name is
                // stored and interrupts the solve just like a callback failure.
                String workername_str = XPRSutils.fromByteArray(workername);
                // status is handed to the user as the same holder object, not a copy. workerdata
                // is also passed through as is.
                return (userListener.msJobStart((XpressProblem)p, workerdata, workername_str, status));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
            }
            // After a failure this adapter returns 1.
            return 1;
        }
    }

/**
 * Adapter for the Multistart JobEnd event. It follows the same pattern as JobStart: the name is
 * converted to a String, status is passed as the same holder, and parentdata is dropped.
 */
final class XPRSmsJobEndListener_DllToUser_XpressProblem
    extends XPRSmsJobEndListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final MsJobEndCallback userListener;

        public XPRSmsJobEndListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                 MsJobEndCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSmsJobEndListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSmsJobEndListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int msjobend(long prob, Object parentdata, Object workerdata, byte workername[], IntHolder status)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);                
                // Converted inside the try, so a failure here is handled like a callback failure.
                String workername_str = XPRSutils.fromByteArray(workername);
                return (userListener.msJobEnd((XpressProblem)p, workerdata, workername_str, status));
                
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
            }
            // After a failure this adapter returns 1.
            return 1;
        }
    }

/**
 * Adapter for the Multistart Winner event. Only the problem, workerdata and the worker name reach
 * the user, and there is no status holder.
 */
final class XPRSmsWinnerListener_DllToUser_XpressProblem
    extends XPRSmsWinnerListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final MsWinnerCallback userListener;

        public XPRSmsWinnerListener_DllToUser_XpressProblem(XPRSprob prob, 
                XpressProblem userProb, MsWinnerCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSmsWinnerListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSmsWinnerListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int mswinner(long prob, Object parentdata, Object workerdata, byte workername[])
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);                
                // Converted inside the try, so a failure here is handled like a callback failure.
                String workername_str = XPRSutils.fromByteArray(workername);
                return (userListener.msWinner((XpressProblem)p, workerdata, workername_str));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
            }
            // After a failure this adapter returns 0, unlike the JobStart and JobEnd adapters.
            return 0;
        }
    }
		/** Called before updating the linearization.
		 */
		@FunctionalInterface public interface SlpPreUpdateLinearizationCallback {
			 /**
				* @param p representation of Xpress-SLP optimization problem
				* @param status status holder
				* @return callback result
				*/
			int slpPreUpdateLinearization(XpressProblem p, IntHolder status);
		}

		/**
		 * Adapts a SlpPreUpdateLinearizationCallback to the native listener type. As a non-static
		 * inner class, each instance also holds a reference to the enclosing CallbackAPI.
		 */
		final class XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem extends
				XPRSslpPreUpdateLinearizationListener_DllToUser {

			private final SlpPreUpdateLinearizationCallback userListener;
			private final XpressProblem userProblem;

			/**
			 * parentProb goes to the base class. userProblem is kept apart to build a problem for
			 * unknown pointers and to receive stored exceptions. The add and remove methods in
			 * this class pass the same problem for both.
			 */
			public XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem(XPRSprob parentProb,
					XpressProblem userProblem, SlpPreUpdateLinearizationCallback userListener) {
				super(parentProb);
				this.userListener = userListener;
				this.userProblem = userProblem;
			}

			/**
			 * Equality rests only on userListener and ignores which problem the wrapper carries.
			 * The remove methods never pass the registered wrapper; they build a fresh one around
			 * the same listener. Only this equality can relate the two, so changing it changes
			 * what removal matches.
			 */
			@Override
			public final boolean equals(Object obj) {
				if (obj != null && obj instanceof XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem) {
					return userListener.equals(((XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem) obj).userListener);
				} else {
					return false;
				}
			}

			/**
			 * The hash uses the same single field as equals, so equal wrappers always hash alike.
			 */
			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			/**
			 * p is the native problem pointer of the call, which may differ from userProblem's
			 * own. isSolNew is handed to the user listener unchanged.
			 */
			@Override
			public int slppreupdatelinearization(long p, Object data, IntHolder isSolNew) {
				// The cast to XpressProblem sits inside the try, so a found object of another type
				// ends in the failure path below instead of escaping to the native caller.
				try {
					// First reuse any Java object already known for this native pointer.
					XPRSobject temp_prob = findObject(p, false);
					if (temp_prob != null) {
						return userListener
								.slpPreUpdateLinearization((XpressProblem) temp_prob, isSolNew);
					} else {// try to create a new object
						// No Java object is known for p, so a new XpressProblem is built around
						// the pointer and tied to userProblem. The listener therefore always gets
						// a non-null problem. This object lives only for the call and is not kept
						// here.
						XpressProblem temp_problem = new XpressProblem(p, userProblem);
						return userListener.slpPreUpdateLinearization(temp_problem, isSolNew);
					}
				} catch (Throwable e) {
					// Stores the exception for later reference.
					if (XPRS.debugGetEnableCallbackStackTrace())
						e.printStackTrace();
					// No exception may cross back into the native solver, so every Throwable is
					// caught here. It is stored on userProblem, not on temp_problem, so it is
					// still reachable when temp_problem was only built for this one call. It is
					// stored before the interrupt so it is already recorded when the solver stops.
					userProblem.storeCBException(e);
					// Interrupt the running optimization.
					XPRSdll.XPRSinterrupt(p, XPRSconstants.STOP_GENERICERROR);
					// This is the value the native caller gets after a failure. The coefficient
					// evaluation listener below returns 0 in the same case, so the two bodies are
					// not interchangeable when copied.
					return 1;
				}
			}
		}
		@FunctionalInterface public interface NlpCoefEvalErrorCallback {
			/**
				   * Called when the evaluation of a non-linear coefficient fails.
				   * @param p representation of Xpress-SLP optimization problem
				   * @param row the row of the non-linear coefficient
				   * @param col the column of the non-linear coefficient
				   * @return callback result
				   */
			int nlpCoefEvalError(XpressProblem p,int row,int col);
		}

		/**
		 * Adapts a NlpCoefEvalErrorCallback to the native listener type, following the same rules
		 * as the SLP wrapper above.
		 */
		final class XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem extends
				XPRSnlpCoefEvalErrorListener_DllToUser {

			private final NlpCoefEvalErrorCallback userListener;
			private final XpressProblem userProblem;

			public XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem(XPRSprob parentProb,
					XpressProblem userProblem, NlpCoefEvalErrorCallback userListener) {
				super(parentProb);
				this.userListener = userListener;
				this.userProblem = userProblem;
			}

			/**
			 * Equality on userListener alone, as in the SLP wrapper, so a fresh wrapper around the
			 * same listener compares equal.
			 */
			@Override
			public final boolean equals(Object obj) {
				if (obj != null && obj instanceof XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem) {
					return userListener.equals(((XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem) obj).userListener);
				} else {
					return false;
				}
			}

			/**
			 * Kept consistent with equals.
			 */
			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			/**
			 * nlprow and nlpcol go to the user listener as nrow and ncol, unchanged.
			 */
			@Override
			public int nlpcoefevalerror(long p, Object data, int nlprow, int nlpcol) {
				try {
					// The cast is inside the try, as above, so a mismatched object type is handled
					// as a failure.
					XPRSobject temp_prob = findObject(p, false);
					if (temp_prob != null) {
						return userListener
								.nlpCoefEvalError((XpressProblem) temp_prob, nlprow, nlpcol);
					} else {// try to create a new object
						// Same fallback as above: an unknown pointer gets a new per-call
						// XpressProblem tied to userProblem.
						XpressProblem temp_problem = new XpressProblem(p, userProblem);
						return userListener.nlpCoefEvalError(temp_problem, nlprow, nlpcol);
					}
				} catch (Throwable e) {
					// Stores the exception for later reference.
					if (XPRS.debugGetEnableCallbackStackTrace())
						e.printStackTrace();
					// Stored on the user problem before the interrupt, for the same reason as in
					// the SLP wrapper.
					userProblem.storeCBException(e);
					// Interrupt the running optimization.
					XPRSdll.XPRSinterrupt(p, XPRSconstants.STOP_GENERICERROR);
					// Failure value returned to the native caller by this listener.
					return 0;
				}
			}
		}

		/**
		 * Adds an {@linkplain LpLogCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addLpLogCallback(LpLogCallback listener) throws XPRSexception {
			// The default priority is 0. A null listener still means "remove all", as in the
			// two-argument form.
			addLpLogCallback(listener, 0);
		}

		/**
		 * Adds an {@linkplain LpLogCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addLpLogCallback(LpLogCallback listener, int priority) throws XPRSexception {
			// With a null listener the priority is ignored and every registered LpLogCallback is
			// removed, so add(null) never fails by doing nothing.
			if (listener == null) {
				removeLpLogCallback(null);
			} else {
				// Each add builds a new wrapper, with prob as both the parent and the user
				// problem. A non-zero return means the native side did not accept it, and the
				// failure is raised against prob.
				int ret = XPRSdll.XPRSaddcblplog(prob.objPtr, new XPRSlpLogListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes an {@linkplain LpLogCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeLpLogCallback(LpLogCallback listener) throws XPRSexception {
			// A null listener is passed through as null, which removes everything. Otherwise a
			// fresh wrapper is built, and matching it to a registered one relies on the wrapper's
			// equals on the user listener.
			int ret = XPRSdll.XPRSremovecblplog(prob.objPtr, listener == null ? null : new XPRSlpLogListener_DllToUser_XpressProblem(prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain LpLogCallback}.
		 * @throws XPRSexception
		 */
		public void removeLpLogCallbacks() throws XPRSexception {
			// The same native call as removeLpLogCallback(null).
			int ret = XPRSdll.XPRSremovecblplog(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain MipLogCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addMipLogCallback(MipLogCallback listener) throws XPRSexception {
			addMipLogCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain MipLogCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addMipLogCallback(MipLogCallback listener, int priority) throws XPRSexception {
			// Null delegates to the remove-all path and skips the priority, as in the LP log case.
			if (listener == null) {
				removeMipLogCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbmiplog(prob.objPtr, new XPRSmipLogListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain MipLogCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeMipLogCallback(MipLogCallback listener) throws XPRSexception {
			// A fresh wrapper, matched through equals on the listener. Null removes every
			// MipLogCallback.
			int ret = XPRSdll.XPRSremovecbmiplog(prob.objPtr,
					listener == null ? null : new XPRSmipLogListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain MipLogCallback}.
		 * @throws XPRSexception
		 */
		public void removeMipLogCallbacks() throws XPRSexception {
			// Equivalent to removeMipLogCallback(null).
			int ret = XPRSdll.XPRSremovecbmiplog(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain CutLogCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addCutLogCallback(CutLogCallback listener) throws XPRSexception {
			addCutLogCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain CutLogCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addCutLogCallback(CutLogCallback listener, int priority) throws XPRSexception {
			// A null listener removes all CutLogCallbacks instead of registering anything.
			if (listener == null) {
				removeCutLogCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbcutlog(prob.objPtr, new XPRScutLogListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain CutLogCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeCutLogCallback(CutLogCallback listener) throws XPRSexception {
			// Built anew on each call. Only equality on the wrapped listener links it to the
			// registered instance.
			int ret = XPRSdll.XPRSremovecbcutlog(prob.objPtr,
					listener == null ? null : new XPRScutLogListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain CutLogCallback}.
		 * @throws XPRSexception
		 */
		public void removeCutLogCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbcutlog(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain BarLogCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addBarLogCallback(BarLogCallback listener) throws XPRSexception {
			addBarLogCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain BarLogCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addBarLogCallback(BarLogCallback listener, int priority) throws XPRSexception {
			// A null listener removes all BarLogCallbacks. The priority is unused in that branch.
			if (listener == null) {
				removeBarLogCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbbarlog(prob.objPtr, new XPRSbarLogListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain BarLogCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeBarLogCallback(BarLogCallback listener) throws XPRSexception {
			// Null removes all, and a non-null listener is matched by equals on a new wrapper.
			int ret = XPRSdll.XPRSremovecbbarlog(prob.objPtr,
					listener == null ? null : new XPRSbarLogListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain BarLogCallback}.
		 * @throws XPRSexception
		 */
		public void removeBarLogCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbbarlog(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds an {@linkplain OptNodeCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addOptNodeCallback(OptNodeCallback listener) throws XPRSexception {
			addOptNodeCallback(listener, 0);
		}

		/**
		 * Adds an {@linkplain OptNodeCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addOptNodeCallback(OptNodeCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every OptNodeCallback.
			if (listener == null) {
				removeOptNodeCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcboptnode(prob.objPtr, new XPRSoptNodeListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes an {@linkplain OptNodeCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeOptNodeCallback(OptNodeCallback listener) throws XPRSexception {
			// Removal works through a newly built wrapper, so it depends on the wrapper's equals.
			int ret = XPRSdll.XPRSremovecboptnode(prob.objPtr,
					listener == null ? null : new XPRSoptNodeListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain OptNodeCallback}.
		 * @throws XPRSexception
		 */
		public void removeOptNodeCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecboptnode(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain PreNodeCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addPreNodeCallback(PreNodeCallback listener) throws XPRSexception {
			addPreNodeCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain PreNodeCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addPreNodeCallback(PreNodeCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every PreNodeCallback.
			if (listener == null) {
				removePreNodeCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbprenode(prob.objPtr, new XPRSpreNodeListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain PreNodeCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removePreNodeCallback(PreNodeCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbprenode(prob.objPtr,
					listener == null ? null : new XPRSpreNodeListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain PreNodeCallback}.
		 * @throws XPRSexception
		 */
		public void removePreNodeCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbprenode(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds an {@linkplain InfNodeCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addInfNodeCallback(InfNodeCallback listener) throws XPRSexception {
			addInfNodeCallback(listener, 0);
		}

		/**
		 * Adds an {@linkplain InfNodeCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addInfNodeCallback(InfNodeCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every InfNodeCallback.
			if (listener == null) {
				removeInfNodeCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbinfnode(prob.objPtr, new XPRSinfNodeListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes an {@linkplain InfNodeCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeInfNodeCallback(InfNodeCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbinfnode(prob.objPtr,
					listener == null ? null : new XPRSinfNodeListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain InfNodeCallback}.
		 * @throws XPRSexception
		 */
		public void removeInfNodeCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbinfnode(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain NodeCutoffCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addNodeCutoffCallback(NodeCutoffCallback listener) throws XPRSexception {
			addNodeCutoffCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain NodeCutoffCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addNodeCutoffCallback(NodeCutoffCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every NodeCutoffCallback.
			if (listener == null) {
				removeNodeCutoffCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbnodecutoff(prob.objPtr, new XPRSnodeCutoffListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain NodeCutoffCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeNodeCutoffCallback(NodeCutoffCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbnodecutoff(prob.objPtr,
					listener == null ? null : new XPRSnodeCutoffListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain NodeCutoffCallback}.
		 * @throws XPRSexception
		 */
		public void removeNodeCutoffCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbnodecutoff(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds an {@linkplain IntSolCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addIntSolCallback(IntSolCallback listener) throws XPRSexception {
			addIntSolCallback(listener, 0);
		}

		/**
		 * Adds an {@linkplain IntSolCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addIntSolCallback(IntSolCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every IntSolCallback.
			if (listener == null) {
				removeIntSolCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbintsol(prob.objPtr, new XPRSintSolListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes an {@linkplain IntSolCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeIntSolCallback(IntSolCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbintsol(prob.objPtr,
					listener == null ? null : new XPRSintSolListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain IntSolCallback}.
		 * @throws XPRSexception
		 */
		public void removeIntSolCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbintsol(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain PreIntsolCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addPreIntsolCallback(PreIntsolCallback listener) throws XPRSexception {
			addPreIntsolCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain PreIntsolCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addPreIntsolCallback(PreIntsolCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every PreIntsolCallback.
			if (listener == null) {
				removePreIntsolCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbpreintsol(prob.objPtr, new XPRSpreIntsolListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain PreIntsolCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removePreIntsolCallback(PreIntsolCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbpreintsol(prob.objPtr,
					listener == null ? null : new XPRSpreIntsolListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain PreIntsolCallback}.
		 * @throws XPRSexception
		 */
		public void removePreIntsolCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbpreintsol(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain MessageCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addMessageCallback(MessageCallback listener) throws XPRSexception {
			addMessageCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain MessageCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addMessageCallback(MessageCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every MessageCallback.
			if (listener == null) {
				removeMessageCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbmessage(prob.objPtr, new XPRSmessageListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain MessageCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeMessageCallback(MessageCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbmessage(prob.objPtr,
					listener == null ? null : new XPRSmessageListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain MessageCallback}.
		 * @throws XPRSexception
		 */
		public void removeMessageCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbmessage(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain MipThreadCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addMipThreadCallback(MipThreadCallback listener) throws XPRSexception {
			addMipThreadCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain MipThreadCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addMipThreadCallback(MipThreadCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every MipThreadCallback.
			if (listener == null) {
				removeMipThreadCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbmipthread(prob.objPtr, new XPRSmipThreadListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain MipThreadCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeMipThreadCallback(MipThreadCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbmipthread(prob.objPtr,
					listener == null ? null : new XPRSmipThreadListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain MipThreadCallback}.
		 * @throws XPRSexception
		 */
		public void removeMipThreadCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbmipthread(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain DestroyMTCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addDestroyMTCallback(DestroyMTCallback listener) throws XPRSexception {
			addDestroyMTCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain DestroyMTCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addDestroyMTCallback(DestroyMTCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every DestroyMTCallback.
			if (listener == null) {
				removeDestroyMTCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbdestroymt(prob.objPtr, new XPRSdestroyMTListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain DestroyMTCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeDestroyMTCallback(DestroyMTCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbdestroymt(prob.objPtr,
					listener == null ? null : new XPRSdestroyMTListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain DestroyMTCallback}.
		 * @throws XPRSexception
		 */
		public void removeDestroyMTCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbdestroymt(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain NewnodeCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addNewnodeCallback(NewnodeCallback listener) throws XPRSexception {
			addNewnodeCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain NewnodeCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addNewnodeCallback(NewnodeCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every NewnodeCallback.
			if (listener == null) {
				removeNewnodeCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbnewnode(prob.objPtr, new XPRSnewnodeListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain NewnodeCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeNewnodeCallback(NewnodeCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbnewnode(prob.objPtr,
					listener == null ? null : new XPRSnewnodeListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain NewnodeCallback}.
		 * @throws XPRSexception
		 */
		public void removeNewnodeCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbnewnode(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain BarIterationCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addBarIterationCallback(BarIterationCallback listener) throws XPRSexception {
			addBarIterationCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain BarIterationCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addBarIterationCallback(BarIterationCallback listener, int priority) throws XPRSexception {
			// A null listener takes the remove path for BarIterationCallback, and the priority is
			// unused there.
			if (listener == null) {
				removeBarIterationCallback(null);
			} else {
				// A new wrapper around the listener, with prob as both problems. Any non-zero
				// return is raised against prob.
				int ret = XPRSdll.XPRSaddcbbariteration(prob.objPtr, new XPRSbarIterationListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

    /**
     * Removal wraps the callback in a new listener built exactly as addSlpIntSolCallback builds
     * it. A null callback passes a null listener instead.
     */
    public void removeSlpIntSolCallback(SlpIntSolCallback callback) throws XPRSexception {
      // Any nonzero return from the native call counts as failure and becomes an XPRSprobException
      // for prob. Passing null as the third argument means no separate data object goes to the
      // library, because the wrapper already holds prob and the callback.
      if (0 != XPRSdll.XPRSremovecbslpintsol(
          prob.objPtr,
          (callback == null) ? null : new XPRSslpIntSolListener_DllToUser_XpressProblem(prob, prob, callback),
          null
      )) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpConstructCallback(SlpConstructCallback callback) throws XPRSexception {
      // Built with the same three arguments as in addSlpConstructCallback. A null callback turns
      // this into the same call removeSlpConstructCallbacks makes.
      if (0 != XPRSdll.XPRSremovecbslpconstruct(
          prob.objPtr,
          (callback == null) ? null : new XPRSslpConstructListener_DllToUser_XpressProblem(prob, prob, callback),
          null
      )) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * The parenthesised null is just a null listener. This is the exact call
     * removeSlpConstructCallback(null) makes, and it covers every SLP construct callback at once.
     */
    public void removeSlpConstructCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpconstruct(
          prob.objPtr,
          (null),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeBarIterationCallback(BarIterationCallback callback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbbariteration(
          prob.objPtr,
          callback == null ? null
              : new XPRSbarIterationListener_DllToUser_XpressProblem(prob, prob, callback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeBarIterationCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbbariteration(
          prob.objPtr,
          null,
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void addPresolveCallback(PresolveCallback presolveCallback) throws XPRSexception {
      // Registers with priority 0. The overload below takes an explicit priority and holds the
      // null handling.
      addPresolveCallback(presolveCallback, 0);
    }

    /**
     * Specify the presolve call back.
     *
     * @param presolveCallback callback
     * @throws XPRSexception xpress exception
     */
    public void addPresolveCallback(PresolveCallback presolveCallback, int priority) throws XPRSexception {
      // A null callback is never registered. It is routed to removePresolveCallback(null), which
      // makes the same native call as removePresolveCallbacks, so passing null clears every
      // presolve callback instead of failing.
      if (presolveCallback == null) {
        removePresolveCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbpresolve(
          prob.objPtr,
          new XPRSpresolveListener_DllToUser_XpressProblem(prob, prob, presolveCallback),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removePresolveCallback(PresolveCallback presolveCallback) throws XPRSexception {
      // A new wrapper is built from (prob, prob, callback), the same arguments the add method
      // uses, so keep both places in step. A null callback sends a null listener, the same call
      // removePresolveCallbacks makes.
      if (0 != XPRSdll.XPRSremovecbpresolve(
          prob.objPtr,
          presolveCallback == null ? null
              : new XPRSpresolveListener_DllToUser_XpressProblem(prob, prob, presolveCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removePresolveCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbpresolve(
          prob.objPtr,
          null,
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the branch object call back.
     *
     * @param branchChangeCallback callback
     * @throws XPRSexception xpress exception
     */
    public void addChangeBranchObjectCallback(ChangeBranchObjectCallback branchChangeCallback) throws XPRSexception {
      // Registers with priority 0. Everything else, including the null case, is in the
      // two-argument form.
      addChangeBranchObjectCallback(branchChangeCallback, 0);
    }

    public void addChangeBranchObjectCallback(ChangeBranchObjectCallback branchChangeCallback, int priority)
        throws XPRSexception {
      // Null never reaches the native add call. It clears all change-branch-object callbacks
      // through the same call removeChangeBranchObjectCallbacks makes.
      if (branchChangeCallback == null) {
        removeChangeBranchObjectCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbchgbranchobject(
          prob.objPtr,
          new XPRSchangeBranchObjectListener_DllToUser_XpressProblem(prob, prob, branchChangeCallback),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeChangeBranchObjectCallback(ChangeBranchObjectCallback branchChangeCallback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbchgbranchobject(
          prob.objPtr,
          (branchChangeCallback == null) ? null
              : new XPRSchangeBranchObjectListener_DllToUser_XpressProblem(prob, prob, branchChangeCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeChangeBranchObjectCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbchgbranchobject(
          prob.objPtr,
          null,
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the compute restart call back.
     *
     * @param computeRestartCallback callback
     * @throws XPRSexception xpress exception
     */
    public void addComputeRestartCallback(ComputeRestartCallback computeRestartCallback) throws XPRSexception {
      addComputeRestartCallback(computeRestartCallback, 0);
    }

    public void addComputeRestartCallback(ComputeRestartCallback computeRestartCallback, int priority)
        throws XPRSexception {
      // Null clears all compute-restart callbacks, the same as removeComputeRestartCallbacks,
      // instead of registering anything.
      if (computeRestartCallback == null) {
        removeComputeRestartCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbcomputerestart(
          prob.objPtr,
          new XPRScomputeRestartListener_DllToUser_XpressProblem(prob, prob, computeRestartCallback),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeComputeRestartCallback(ComputeRestartCallback computeRestartCallback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbcomputerestart(
          prob.objPtr,
          (computeRestartCallback == null) ? null
              : new XPRScomputeRestartListener_DllToUser_XpressProblem(prob, prob, computeRestartCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeComputeRestartCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbcomputerestart(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the node LP solved call back.
     *
     * @param nodeLPSolvedCallback callback
     * @throws XPRSexception xpress
     */
    public void addNodeLPSolvedCallback(NodeLPSolvedCallback nodeLPSolvedCallback) throws XPRSexception {
      addNodeLPSolvedCallback(nodeLPSolvedCallback, 0);
    }

    public void addNodeLPSolvedCallback(NodeLPSolvedCallback nodeLPSolvedCallback, int priority) throws XPRSexception {
      // Null clears all node-LP-solved callbacks, the same as removeNodeLPSolvedCallbacks.
      if (nodeLPSolvedCallback == null) {
        removeNodeLPSolvedCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbnodelpsolved(
          prob.objPtr,
          new XPRSnodeLPSolvedListener_DllToUser_XpressProblem(prob, prob, nodeLPSolvedCallback),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeNodeLPSolvedCallback(NodeLPSolvedCallback nodeLPSolvedCallback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbnodelpsolved(
          prob.objPtr,
          nodeLPSolvedCallback == null ? null
              : new XPRSnodeLPSolvedListener_DllToUser_XpressProblem(prob, prob, nodeLPSolvedCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeNodeLPSolvedCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbnodelpsolved(
          prob.objPtr,
          null,
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the gap notify call back.
     *
     * @param gapNotifyCallback callback
     * @throws XPRSexception xpress
     */
    public void addGapNotifyCallback(GapNotifyCallback gapNotifyCallback) throws XPRSexception {
      addGapNotifyCallback(gapNotifyCallback, 0);
    }

    public void addGapNotifyCallback(GapNotifyCallback gapNotifyCallback, int priority) throws XPRSexception {
      // Null clears all gap-notify callbacks, the same as removeGapNotifyCallbacks.
      if (gapNotifyCallback == null) {
        removeGapNotifyCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbgapnotify(
          prob.objPtr,
          new XPRSgapNotifyListener_DllToUser_XpressProblem(prob, prob, gapNotifyCallback),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeGapNotifyCallback(GapNotifyCallback gapNotifyCallback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbgapnotify(
          prob.objPtr,
          gapNotifyCallback == null ? null
              : new XPRSgapNotifyListener_DllToUser_XpressProblem(prob, prob, gapNotifyCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeGapNotifyCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbgapnotify(
          prob.objPtr,
          null,
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the notify user solution call back.
     *
     * @param userSolNotifyCallback callback
     * @throws XPRSexception xpress
     */
    public void addUserSolNotifyCallback(UserSolNotifyCallback userSolNotifyCallback) throws XPRSexception {
      addUserSolNotifyCallback(userSolNotifyCallback, 0);
    }

    public void addUserSolNotifyCallback(UserSolNotifyCallback userSolNotifyCallback, int priority)
        throws XPRSexception {
      // Null clears all user-solution-notify callbacks, the same as removeUserSolNotifyCallbacks.
      if (userSolNotifyCallback == null) {
        removeUserSolNotifyCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbusersolnotify(
          prob.objPtr,
          new XPRSuserSolNotifyListener_DllToUser_XpressProblem(prob, prob, userSolNotifyCallback),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeUserSolNotifyCallback(UserSolNotifyCallback userSolNotifyCallback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbusersolnotify(
          prob.objPtr,
          (userSolNotifyCallback == null) ? null
              : new XPRSuserSolNotifyListener_DllToUser_XpressProblem(prob, prob, userSolNotifyCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeUserSolNotifyCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbusersolnotify(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }
		
	/** Adds the BeforeSolveCallback 'bsolve' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param bsolve The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addBeforeSolveCallback(BeforeSolveCallback bsolve) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addBeforeSolveCallback(bsolve, 0);
	}
		
	/** Adds the BeforeSolveCallback 'bsolve' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param bsolve The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addBeforeSolveCallback(BeforeSolveCallback bsolve, int priority) throws XPRSexception {
				
		// Null clears all BeforeSolveCallbacks rather than failing.
		if(bsolve == null) { 
			removeBeforeSolveCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbbeforesolve(prob.objPtr, new XPRSbeforeSolveListener_DllToUser_XpressProblem(this.prob, this.prob, bsolve),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the BeforeSolveCallback 'bsolve' installed by {@code addBeforeSolveCallback} from the callback list
	 * @param bsolve The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeBeforeSolveCallback(BeforeSolveCallback bsolve) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbbeforesolve(prob.objPtr, bsolve == null ? null : new XPRSbeforeSolveListener_DllToUser_XpressProblem(this.prob, this.prob, bsolve),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL BeforeSolveCallbacks installed by {@code addBeforeSolveCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeBeforeSolveCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbbeforesolve(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}

    /**
     * Specify the before objective call back.
     *
     * @param beforeObjective callback
     * @throws XPRSexception xpress
     */
    public void addBeforeObjectiveCallback(BeforeObjectiveCallback beforeObjective) throws XPRSexception {
      addBeforeObjectiveCallback(beforeObjective, 0);
    }

    public void addBeforeObjectiveCallback(BeforeObjectiveCallback beforeObjective, int priority)
        throws XPRSexception {
      // Null clears all before-objective callbacks, the same as removeBeforeObjectiveCallbacks.
      if (beforeObjective == null) {
        removeBeforeObjectiveCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbbeforeobjective(
          prob.objPtr,
          new XPRSbeforeObjectiveListener_DllToUser_XpressProblem(prob, prob, beforeObjective), null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeBeforeObjectiveCallback(BeforeObjectiveCallback beforeObjective) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbbeforeobjective(
          prob.objPtr,
          (beforeObjective == null) ? null
              : new XPRSbeforeObjectiveListener_DllToUser_XpressProblem(prob, prob, beforeObjective),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeBeforeObjectiveCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbbeforeobjective(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the after objective call back.
     *
     * @param afterObjective callback
     * @throws XPRSexception xpress
     */
    public void addAfterObjectiveCallback(AfterObjectiveCallback afterObjective) throws XPRSexception {
      addAfterObjectiveCallback(afterObjective, 0);
    }

    public void addAfterObjectiveCallback(AfterObjectiveCallback afterObjective, int priority) throws XPRSexception {
      // Null clears all after-objective callbacks, the same as removeAfterObjectiveCallbacks.
      if (afterObjective == null) {
        removeAfterObjectiveCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbafterobjective(
          prob.objPtr,
          new XPRSafterObjectiveListener_DllToUser_XpressProblem(prob, prob, afterObjective),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeAfterObjectiveCallback(AfterObjectiveCallback afterObjective) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbafterobjective(
          prob.objPtr,
          (afterObjective == null) ? null
              : new XPRSafterObjectiveListener_DllToUser_XpressProblem(prob, prob, afterObjective),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeAfterObjectiveCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbafterobjective(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the check time call back.
     *
     * @param checktimelistener callback
     * @throws XPRSexception xpress
     */
    public void addCheckTimeCallback(CheckTimeCallback checktimelistener) throws XPRSexception {
      addCheckTimeCallback(checktimelistener, 0);
    }

    public void addCheckTimeCallback(CheckTimeCallback checktimelistener, int priority) throws XPRSexception {
      // Null clears all check-time callbacks, the same as removeCheckTimeCallbacks.
      if (checktimelistener == null) {
        removeCheckTimeCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbchecktime(
          prob.objPtr,
          new XPRScheckTimeListener_DllToUser_XpressProblem(prob, prob, checktimelistener),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeCheckTimeCallback(CheckTimeCallback checktimelistener) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbchecktime(
          prob.objPtr,
          checktimelistener == null ? null
              : new XPRScheckTimeListener_DllToUser_XpressProblem(prob, prob, checktimelistener), null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeCheckTimeCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbchecktime(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the cut round call back.
     *
     * @param cutroundlistener callback
     * @throws XPRSexception xpress
     */
    public void addCutRoundCallback(CutRoundCallback cutroundlistener) throws XPRSexception {
      addCutRoundCallback(cutroundlistener, 0);
    }

    public void addCutRoundCallback(CutRoundCallback cutroundlistener, int priority) throws XPRSexception {
      // Null clears all cut-round callbacks, the same as removeCutRoundCallbacks.
      if (cutroundlistener == null) {
        removeCutRoundCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbcutround(
          prob.objPtr,
          new XPRScutRoundListener_DllToUser_XpressProblem(prob, prob, cutroundlistener), null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeCutRoundCallback(CutRoundCallback checktimelistener) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbcutround(
          prob.objPtr,
          checktimelistener == null ? null
              : new XPRScutRoundListener_DllToUser_XpressProblem(prob, prob, checktimelistener), null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeCutRoundCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbcutround(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP call end Cascade call back.
     *
     * @param slpcascadeendlistener callback
     * @throws XPRSexception xpress
     */
    public void addSlpCascadeEndCallback(SlpCascadeEndCallback slpcascadeendlistener) throws XPRSexception {
      addSlpCascadeEndCallback(slpcascadeendlistener, 0);
    }

    public void addSlpCascadeEndCallback(SlpCascadeEndCallback slpcascadeendlistener, int priority)
        throws XPRSexception {
      // Null clears all SLP cascade-end callbacks, the same as removeSlpCascadeEndCallbacks.
      if (slpcascadeendlistener == null) {
        removeSlpCascadeEndCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpcascadeend(
          prob.objPtr,
          new XPRSslpCascadeEndListener_DllToUser_XpressProblem(prob, prob, slpcascadeendlistener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeEndCallback(SlpCascadeEndCallback slpcascadeendlistener) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadeend(
          prob.objPtr,
          (slpcascadeendlistener == null) ? null
              : new XPRSslpCascadeEndListener_DllToUser_XpressProblem(prob, prob, slpcascadeendlistener),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeEndCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadeend(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP start Cascade call back.
     *
     * @param slpcascadestartlistener callback
     * @throws XPRSexception xpress
     */
    public void addSlpCascadeStartCallback(SlpCascadeStartCallback slpcascadestartlistener) throws XPRSexception {
      addSlpCascadeStartCallback(slpcascadestartlistener, 0);
    }

    public void addSlpCascadeStartCallback(SlpCascadeStartCallback slpcascadestartlistener, int priority)
        throws XPRSexception {
      // Null clears all SLP cascade-start callbacks, the same as removeSlpCascadeStartCallbacks.
      if (slpcascadestartlistener == null) {
        removeSlpCascadeStartCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpcascadestart(
          prob.objPtr,
          new XPRSslpCascadeStartListener_DllToUser_XpressProblem(prob, prob, slpcascadestartlistener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeStartCallback(SlpCascadeStartCallback slpcascadestartlistener) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadestart(
          prob.objPtr,
          (slpcascadestartlistener == null) ? null
              : new XPRSslpCascadeStartListener_DllToUser_XpressProblem(prob, prob, slpcascadestartlistener),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeStartCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadestart(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP Cascade Var call back.
     *
     * @param slpcascadevarlistener callback
     * @throws XPRSexception xpress
     */
    public void addSlpCascadeVarCallback(SlpCascadeVarCallback slpcascadevarlistener) throws XPRSexception {
      addSlpCascadeVarCallback(slpcascadevarlistener, 0);
    }

    public void addSlpCascadeVarCallback(SlpCascadeVarCallback slpcascadevarlistener, int priority)
        throws XPRSexception {
      // Null clears all SLP cascade-var callbacks, the same as removeSlpCascadeVarCallbacks.
      if (slpcascadevarlistener == null) {
        removeSlpCascadeVarCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpcascadevar(
          prob.objPtr,
          new XPRSslpCascadeVarListener_DllToUser_XpressProblem(prob, prob, slpcascadevarlistener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeVarCallback(SlpCascadeVarCallback slpcascadevarlistener) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadevar(
          prob.objPtr,
          (slpcascadevarlistener == null) ? null
              : new XPRSslpCascadeVarListener_DllToUser_XpressProblem(prob, prob, slpcascadevarlistener),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeVarCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadevar(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP Cascade Var Fail call back.
     *
     * @param xpressSlpCascadeVarFailListener callback
     * @throws XPRSexception xpress
     */
    public void addSlpCascadeVarFailCallback(SlpCascadeVarFailCallback xpressSlpCascadeVarFailListener)
        throws XPRSexception {
      addSlpCascadeVarFailCallback(xpressSlpCascadeVarFailListener, 0);
    }

    public void addSlpCascadeVarFailCallback(SlpCascadeVarFailCallback xpressSlpCascadeVarFailListener, int priority)
        throws XPRSexception {
      // Null clears all SLP cascade-var-fail callbacks, the same as
      // removeSlpCascadeVarFailCallbacks.
      if (xpressSlpCascadeVarFailListener == null) {
        removeSlpCascadeVarFailCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpcascadevarfail(
          prob.objPtr,
          new XPRSslpCascadeVarFailListener_DllToUser_XpressProblem(prob, prob, xpressSlpCascadeVarFailListener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeVarFailCallback(SlpCascadeVarFailCallback xpressSlpCascadeVarFailListener)
        throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadevarfail(
          prob.objPtr,
          (xpressSlpCascadeVarFailListener == null) ? null
              : new XPRSslpCascadeVarFailListener_DllToUser_XpressProblem(prob, prob, xpressSlpCascadeVarFailListener),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeVarFailCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadevarfail(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP construct call back.
     *
     * @param slpConstructListener callback
     * @throws XPRSexception xpress
     */
    public void addSlpConstructCallback(SlpConstructCallback slpConstructListener) throws XPRSexception {
      addSlpConstructCallback(slpConstructListener, 0);
    }

    public void addSlpConstructCallback(SlpConstructCallback slpConstructListener, int priority)
        throws XPRSexception {
      // Null clears all SLP construct callbacks through removeSlpConstructCallback(null).
      if (slpConstructListener == null) {
        removeSlpConstructCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpconstruct(
          prob.objPtr,
          new XPRSslpConstructListener_DllToUser_XpressProblem(prob, prob, slpConstructListener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP integer solution call back.
     *
     * @param slpIntSolListener callback
     * @throws XPRSexception xpress
     */
    public void addSlpIntSolCallback(SlpIntSolCallback slpIntSolListener) throws XPRSexception {
      addSlpIntSolCallback(slpIntSolListener, 0);
    }

    public void addSlpIntSolCallback(SlpIntSolCallback slpIntSolListener, int priority) throws XPRSexception {
      // Null clears all SLP integer-solution callbacks through removeSlpIntSolCallback(null),
      // which passes a null listener.
      if (slpIntSolListener == null) {
        removeSlpIntSolCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpintsol(
          prob.objPtr,
          new XPRSslpIntSolListener_DllToUser_XpressProblem(prob, prob, slpIntSolListener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

		/**
		 * Removes all installed slp intsol callbacks.
		 */
		public void removeSlpIntSolCallbacks() throws XPRSexception {
			// A null listener with null data asks the native routine to drop every callback of
			// this kind, not just one.
			if(XPRSdll.XPRSremovecbslpintsol(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
				* Adds a callback at the end of each major iteration.
				* Same as {@link #addSlpIterEndCallback(SlpIterEndCallback, int)} with priority set to 0.
				 *
				 * @param cb callback to install
				 */
		public void addSlpIterEndCallback(SlpIterEndCallback cb) throws XPRSexception {
			addSlpIterEndCallback(cb, 0);
		}
		/**
			* Adds a callback at the end of each major iteration.
			* A null callback removes all slp iteration end callbacks.
				 *
				 * @param cb callback to install
				 * @param priority callback priority
				 */
		public void addSlpIterEndCallback(SlpIterEndCallback cb, int priority) throws XPRSexception {
			// A null callback is never installed; it clears the whole queue instead, so add(null)
			// is not a no-op.
			if(cb == null) {
				removeSlpIterEndCallback(null);
			} else {
				// The priority goes to the native queue unchanged; the one-argument overload
				// always passes 0.
				if(XPRSdll.XPRSaddcbslpiterend(prob.objPtr, new XPRSslpIterEndListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
			* Removes a callback from slp iteration end callback queue; null removes all of them.
			 *
			 * @param cb callback to remove from the given problem
			 */
		public void removeSlpIterEndCallback(SlpIterEndCallback cb) throws XPRSexception {
			// A given callback is wrapped in a fresh listener only for the removal call; null
			// skips the wrapping and clears the whole queue.
			if(XPRSdll.XPRSremovecbslpiterend(prob.objPtr, cb == null ? null : new XPRSslpIterEndListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
			* Removes all callbacks from slp iteration end callback queue.
			 */
		public void removeSlpIterEndCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpiterend(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
				  * Adds a callback at start of each major iteration.
				  * Same as {@link #addSlpIterStartCallback(SlpIterStartCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addSlpIterStartCallback(SlpIterStartCallback cb) throws XPRSexception {
			addSlpIterStartCallback(cb, 0);
		}
		/**
		 * Adds a callback at start of each major iteration.
		 * A null callback removes all slp iteration start callbacks.
		 *
		 * @param cb callback to install
		 * @param priority callback priority
		 */
		public void addSlpIterStartCallback(SlpIterStartCallback cb, int priority) throws XPRSexception {
			// Same null rule as the other add methods: null clears every iteration start callback.
			if(cb == null) {
				removeSlpIterStartCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbslpiterstart(prob.objPtr, new XPRSslpIterStartListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from slp iteration start callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
	public void removeSlpIterStartCallback(SlpIterStartCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpiterstart(prob.objPtr, cb == null ? null : new XPRSslpIterStartListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from slp iteration start callback queue.
		 */
		public void removeSlpIterStartCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpiterstart(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
				  * Adds a callback at the processing of each variable.
				  * Same as {@link #addSlpIterVarCallback(SlpIterVarCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addSlpIterVarCallback(SlpIterVarCallback cb) throws XPRSexception {
			addSlpIterVarCallback(cb, 0);
		}
		/**
				  * Adds a callback at the processing of each variable.
				  * A null callback removes all slp iteration variable callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addSlpIterVarCallback(SlpIterVarCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every iteration variable callback rather than installing
			// one.
			if(cb == null) {
				removeSlpIterVarCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbslpitervar(prob.objPtr, new XPRSslpIterVarListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from slp iteration variable callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeSlpIterVarCallback(SlpIterVarCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpitervar(prob.objPtr, cb == null ? null : new XPRSslpIterVarListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from slp iteration variable callback queue.
		 */
		public void removeSlpIterVarCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpitervar(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
				  * Adds a slp dr col callback.
				  * Same as {@link #addSlpDrColCallback(SlpDrColCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addSlpDrColCallback(SlpDrColCallback cb) throws XPRSexception {
			addSlpDrColCallback(cb, 0);
		}
		/**
				  * Adds a slp dr col callback.
				  * A null callback removes all slp dr col callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addSlpDrColCallback(SlpDrColCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every dr col callback rather than installing one.
			if(cb == null) {
				removeSlpDrColCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbslpdrcol(prob.objPtr, new XPRSslpDrColListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from slp dr col callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeSlpDrColCallback(SlpDrColCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpdrcol(prob.objPtr, cb == null ? null : new XPRSslpDrColListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from slp dr col callback queue.
		 */
		public void removeSlpDrColCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpdrcol(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
				  * Adds a callback on ms job start.
				  * Same as {@link #addMsJobStartCallback(MsJobStartCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addMsJobStartCallback(MsJobStartCallback cb) throws XPRSexception {
			addMsJobStartCallback(cb, 0);
		}
		/**
				  * Adds a callback on ms job start.
				  * A null callback removes all ms job start callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addMsJobStartCallback(MsJobStartCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every ms job start callback rather than installing one.
			if(cb == null) {
				removeMsJobStartCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbmsjobstart(prob.objPtr, new XPRSmsJobStartListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from ms job start callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeMsJobStartCallback(MsJobStartCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbmsjobstart(prob.objPtr, cb == null ? null : new XPRSmsJobStartListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from ms job start callback queue.
		 */
		public void removeMsJobStartCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbmsjobstart(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
				  * Adds a callback on ms job end.
				  * Same as {@link #addMsJobEndCallback(MsJobEndCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addMsJobEndCallback(MsJobEndCallback cb) throws XPRSexception {
			addMsJobEndCallback(cb, 0);
		}
		/**
				  * Adds a callback on ms job end.
				  * A null callback removes all ms job end callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addMsJobEndCallback(MsJobEndCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every ms job end callback rather than installing one.
			if(cb == null) {
				removeMsJobEndCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbmsjobend(prob.objPtr, new XPRSmsJobEndListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from ms job end callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeMsJobEndCallback(MsJobEndCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbmsjobend(prob.objPtr, cb == null ? null : new XPRSmsJobEndListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from ms job end callback queue.
		 */
		public void removeMsJobEndCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbmsjobend(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
				  * Adds a callback on ms winner.
				  * Same as {@link #addMsWinnerCallback(MsWinnerCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addMsWinnerCallback(MsWinnerCallback cb) throws XPRSexception {
			addMsWinnerCallback(cb, 0);
		}
		/**
				  * Adds a callback on ms winner.
				  * A null callback removes all ms winner callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addMsWinnerCallback(MsWinnerCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every ms winner callback rather than installing one.
			if(cb == null) {
				removeMsWinnerCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbmswinner(prob.objPtr, new XPRSmsWinnerListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from ms winner callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeMsWinnerCallback(MsWinnerCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbmswinner(prob.objPtr, cb == null ? null : new XPRSmsWinnerListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from ms winner callback queue.
		 */
		public void removeMsWinnerCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbmswinner(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
				  * Adds a callback on non-linear coefficient evaluation error.
				  * Same as {@link #addNlpCoefEvalErrorCallback(NlpCoefEvalErrorCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addNlpCoefEvalErrorCallback(NlpCoefEvalErrorCallback cb) throws XPRSexception {
			addNlpCoefEvalErrorCallback(cb, 0);
		}
		/**
				  * Adds a callback on non-linear coefficient evaluation error.
				  * A null callback removes all nlp evaluation error callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addNlpCoefEvalErrorCallback(NlpCoefEvalErrorCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every coefficient evaluation error callback rather than
			// installing one.
			if(cb == null) {
				removeNlpCoefEvalErrorCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbnlpcoefevalerror(prob.objPtr, new XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from nlp evaluation error callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeNlpCoefEvalErrorCallback(NlpCoefEvalErrorCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbnlpcoefevalerror(prob.objPtr, cb == null ? null : new XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from nlp evaluation error callback queue.
		 */
		public void removeNlpCoefEvalErrorCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbnlpcoefevalerror(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
				  * Adds a callback done before updating the linearization.
				  * Same as {@link #addSlpPreUpdateLinearizationCallback(SlpPreUpdateLinearizationCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addSlpPreUpdateLinearizationCallback(SlpPreUpdateLinearizationCallback cb) throws XPRSexception {
			addSlpPreUpdateLinearizationCallback(cb, 0);
		}
		/**
				  * Adds a callback done before updating the linearization.
				  * A null callback removes all such callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addSlpPreUpdateLinearizationCallback(SlpPreUpdateLinearizationCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every pre-update-linearization callback rather than
			// installing one.
			if(cb == null) {
				removeSlpPreUpdateLinearizationCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbslppreupdatelinearization(prob.objPtr, new XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from the callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeSlpPreUpdateLinearizationCallback(SlpPreUpdateLinearizationCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbslppreupdatelinearization(prob.objPtr, cb == null ? null : new XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from the callback queue.
		 */
		public void removeSlpPreUpdateLinearizationCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbslppreupdatelinearization(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}

    }

	/**
	 * Fills rows and cols in place with the presolve mapping; the length of each caller array sets
	 * how many entries are asked for, and a null array skips that side.
	 */
	public void getPresolveMap(Inequality[] rows, Variable[] cols) throws XPRSprobException {
		checkNullObject();
		// The index buffers match the caller arrays in length, so the native routine writes one
		// index per slot the caller provided.
		int[] rowsInd = rows != null ? new int[rows.length] : null;
		int[] colsInd = cols != null ? new int[cols.length] : null;

		int ret = XPRSdll.XPRSgetpresolvemap(objPtr, rowsInd, colsInd);
		// Runs right after the native call, before the return code is checked, on success and
		// failure alike.
		consumeCBException();
		if(ret != 0) {
			throw XPRSprobException.fromRetCode(this, ret);
		}

		if(rows != null) {
			for(int i = 0; i < rows.length; ++i) {
				// A negative native index has no matching inequality and is stored as null rather
				// than looked up.
				rows[i] = rowsInd[i] >= 0 ? inequalityForIndex(rowsInd[i]) : null;
			}
		}
		if(cols != null) {
			for(int i = 0; i < cols.length; ++i) {
				// Same rule for columns: a negative index becomes a null Variable.
				cols[i] = colsInd[i] >= 0 ? variableForIndex(colsInd[i]) : null;
			}
		}
	}

	public void addManagedCuts(int ncuts, int rowtype, byte[] sense, double[] rhs, int[] start, Variable[] cutcol, double[] cutcoef) throws XPRSprobException {
		checkNullObject();
		// Only cutcol is mapped to indices; ncuts, sense, rhs, start and cutcoef go to the native
		// call as given, so their lengths must already agree with it.
		int[] ind = cutcol != null ? getIndicesForProb(toplevel != null ? toplevel : this, cutcol, false) : null;

		int ret = XPRSdll.XPRSaddmanagedcuts(objPtr, ncuts, rowtype, sense, rhs, start, ind, cutcoef);
		consumeCBException();
		if(ret != 0) {
			throw XPRSprobException.fromRetCode(this, ret);
		}
	}

	/** Presolver API */
	public void presolveRow(char rowType, int numrowvars, Variable[] rowcolind, double[] rowcolcoef, double rowrhs, int maxcoefs, IntHolder nodelinfeas, int[] outrowcolind, double[] outrowcolcoef, DoubleHolder outrowrhs, IntHolder nout) throws XPRSprobException {
		checkNullObject();
		// Variables are mapped against the top-level problem when one is set; the output index
		// array outrowcolind stays in raw indices and is not mapped back to Variables.
		int[] ind = rowcolind != null ? getIndicesForProb(toplevel != null ? toplevel : this, rowcolind, false) : null;

		int ret = XPRSdll.XPRSpresolverow(objPtr, rowType, numrowvars, ind, rowcolcoef, rowrhs, maxcoefs, nodelinfeas, outrowcolind, outrowcolcoef, outrowrhs, nout);
		consumeCBException();
		if(ret != 0) {
			throw XPRSprobException.fromRetCode(this, ret);
		}
	}

	public void addMipSol(int length, double[] dsol, Variable[] colind, String name) throws XPRSprobException {
		checkNullObject();
		int[] ind = colind != null ? getIndicesForProb(toplevel != null ? toplevel : this, colind, false) : null;

		// The name is converted to bytes for the native call; the column indices follow the same
		// mapping rule as the other methods.
		int ret = XPRSdll.XPRSaddmipsol(objPtr, length, dsol, ind, XPRSutils.toByteArray(name));
		consumeCBException();
		if(ret != 0) {
			throw XPRSprobException.fromRetCode(this, ret);
		}
	}

	/** Returns status code */
	public <K> int getSolution(Map<K,Variable> vars, Map<? super K,Double> dst) {
		// Receives the status from the native solution query; the method returns it as its result.
		IntHolder flag = new IntHolder();
		// The code reads range[0] and range[1] as the lowest and highest column index among the
		// variables.
		int[] range = getIndicesForProb(toplevel == null ? this : toplevel, vars.values());
		// One slot per column in the inclusive span; for indices 3, 5 and 7 this is 1 + 7 - 3 = 5
		// slots.
		double[] xSorted = new double[1 + range[1] - range[0]];
		// Fetches only the columns from range[0] to range[1] inclusive, not the whole solution.
		getSolution(flag, xSorted, range[0], range[1]);
		for(Map.Entry<K,Variable> e : vars.entrySet()) {
			// Offsets each variable's own index by the span start, so index 7 with span start 3
			// reads slot 4.
			dst.put(e.getKey(), xSorted[e.getValue().getIndex() - range[0]]);
		}
		return flag.value;
	}

	/** Stores the status code in flag if it is not null */
	public <K> Map<K,Double> getSolution(IntHolder flag, Map<K,Variable> vars) {
		// A new map is built on every call, so the result never shares entries with earlier
		// results.
		Map<K,Double> res = new HashMap<>();
		int flagInt = getSolution(vars, res);
		// A null flag just discards the status; the map is returned either way.
		if(flag != null) {
			flag.value = flagInt;
		}
		return res;
	}

	public double[] getSolution(IntHolder flag, Variable[] vars) {
		// A local holder stands in for a null flag, so the status is read and then dropped.
		if(flag == null) {
			flag = new IntHolder();
		}
		// The lambda builds a new iterator on every call, so the array can be walked more than
		// once through this Iterable.
		int[] range = getIndicesForProb(toplevel == null ? this : toplevel, () -> Arrays.stream(vars).iterator());
		double[] xSorted = new double[1 + range[1] - range[0]];
		// The code reads entries from range[2] on as the indices of the variables in input order,
		// so the result has one value per input variable, duplicates included.
		double[] xLin = new double[range.length - 2];
		getSolution(flag, xSorted, range[0], range[1]);
		// For input indices 7, 3, 5, range is {3, 7, 7, 3, 5}, and the result is the values of
		// columns 7, 3 and 5 in that order.
		for(int i = 0; i < xLin.length; ++i) {
			xLin[i] = xSorted[range[i+2] - range[0]];
		}
		return xLin;
	}

	public double[] getSolution(IntHolder flag, Iterable<Variable> vars) {
		if(flag == null) {
			flag = new IntHolder();
		}
		// Same layout as the array overload: span bounds first, then one index per variable in
		// iteration order.
		int[] range = getIndicesForProb(toplevel == null ? this : toplevel, vars);
		double[] xSorted = new double[1 + range[1] - range[0]];
		double[] xLin = new double[range.length - 2];
		getSolution(flag, xSorted, range[0], range[1]);
		// Restores input order from the span buffer, one entry per variable as produced by
		// getIndicesForProb.
		for(int i = 0; i < xLin.length; ++i) {
			xLin[i] = xSorted[range[i+2] - range[0]];
		}
		return xLin;
	}

	/**
	 * A null holder is allowed: a fresh one receives the status, which is then dropped. The values
	 * are returned either way.
	 */
	public double[] getSolution(IntHolder res, Stream<Variable> indices) {
		var res1 = res != null ? res : new IntHolder();
		// The Iterable wraps a Stream, which allows only one terminal operation. The stream is
		// spent after this call and cannot be reused by the caller.
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		// raw_indices holds the lowest index at [0], the highest at [1], and one index per
		// requested item from [2] on. The buffer covers the whole inclusive span, so its length is
		// max - min + 1. For example, indices 5, 9, 7 give [5, 9, 5, 9, 7] and a buffer of 5
		// values for indices 5..9.
		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		// A single bulk read of the full span replaces one read per item. Cost and buffer size
		// grow with the gap between the lowest and highest index, not with how many items were
		// asked for.
		getSolution(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			// Shift each index by the span start to locate it in the buffer. In the 5, 9, 7
			// example the results are allValues[0], allValues[4] and allValues[2]. Output order
			// follows raw_indices from [2] on, and a repeated index yields a repeated value.
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Copies one slack per map entry into res, keyed like constraints, and returns the status the
	 * bulk read wrote. Existing entries in res under the same keys are overwritten by put.
	 */
	public <K> int getSlacks(Map<K, Inequality> constraints, Map<? super K, Double> res) {
		var res1 = new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, constraints.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var slacks = new double[1 + bounds];
		getSlacks(res1, slacks, raw_indices[0], raw_indices[1]);
		// The loop reads getIndex() directly and does not use raw_indices past [1]. Every index
		// must therefore lie inside the span computed from constraints.values(). Results are
		// written whether or not the returned status reports an error.
		for (var e: constraints.entrySet()) {
			res.put(e.getKey(), slacks[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Convenience form that returns a new HashMap. The status goes into res only when res is
	 * non-null.
	 */
	public <K> Map<K, Double> getSlacks(IntHolder res, Map<K, Inequality> constraints) {
		var resMap = new HashMap<K, Double>();
		int errcode = getSlacks(constraints, resMap);
		if (null != res) res.value = errcode;
		return resMap;
	}

	/**
	 * Array form. The lambda builds a new iterator from the array on each call, so the array can
	 * be traversed more than once, unlike the Stream form.
	 */
	public double[] getSlacks(IntHolder res, Inequality[] indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Iterable form. It is passed straight through, so it is traversed as often as
	 * getIndicesForProb needs.
	 */
	public double[] getSlacks(IntHolder res, Iterable<Inequality> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getSlacks(IntHolder res, Stream<Inequality> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Same layout as the slack map form, but copies duals. The returned int is the status from the
	 * bulk read, and res is filled even when that status reports an error.
	 */
	public <K> int getDuals(Map<K, Inequality> constraints, Map<? super K, Double> res) {
		var res1 = new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, constraints.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var duals = new double[1 + bounds];
		getDuals(res1, duals, raw_indices[0], raw_indices[1]);
		for (var e: constraints.entrySet()) {
			res.put(e.getKey(), duals[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap. The status is stored only if res is non-null.
	 */
	public <K> Map<K, Double> getDuals(IntHolder res, Map<K, Inequality> constraints) {
		var resMap = new HashMap<K, Double>();
		int errcode = getDuals(constraints, resMap);
		if (null != res) res.value = errcode;
		return resMap;
	}

	public double[] getDuals(IntHolder res, Inequality[] indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getDuals(IntHolder res, Iterable<Inequality> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getDuals(IntHolder res, Stream<Inequality> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Map form for reduced costs of variables. Keys of res mirror keys of variables, and values
	 * come from one read over the min..max index span.
	 */
	public <K> int getRedCosts(Map<K, Variable> variables, Map<? super K, Double> res) {
		var res1 = new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, variables.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var redcosts = new double[1 + bounds];
		getRedCosts(res1, redcosts, raw_indices[0], raw_indices[1]);
		for (var e: variables.entrySet()) {
			res.put(e.getKey(), redcosts[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap of reduced costs. A null holder discards the status.
	 */
	public <K> Map<K, Double> getRedCosts(IntHolder res, Map<K, Variable> variables) {
		var resMap = new HashMap<K, Double>();
		int errcode = getRedCosts(variables, resMap);
		if (null != res) res.value = errcode;
		return resMap;
	}

	public double[] getRedCosts(IntHolder res, Variable[] indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getRedCosts(IntHolder res, Iterable<Variable> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getRedCosts(IntHolder res, Stream<Variable> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Callback variants report a boolean flag instead of an int status. This method returns the
	 * flag the bulk read wrote into its own BoolHolder, and res is filled regardless of that flag.
	 */
	public <K> boolean getCallbackSolution(Map<K, Variable> indices, Map<? super K, Double> res) {
		var res1 = new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var values = new double[1 + bounds];
		getCallbackSolution(res1, values, raw_indices[0], raw_indices[1]);
		for (var e: indices.entrySet()) {
			res.put(e.getKey(), values[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap. The flag reaches res only if res is non-null.
	 */
	public <K> Map<K, Double> getCallbackSolution(BoolHolder res, Map<K, Variable> indices) {
		var resMap = new HashMap<K, Double>();
		boolean available = getCallbackSolution(indices, resMap);
		if (null != res) res.value = available;
		return resMap;
	}

	/**
	 * Callback array form. With a null holder the flag from the bulk read is dropped, and only the
	 * values are returned.
	 */
	public double[] getCallbackSolution(BoolHolder res, Variable[] indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSolution(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackSolution(BoolHolder res, Iterable<Variable> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSolution(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Stream form. The stream is consumed once when its iterator is taken, so it must not be
	 * reused.
	 */
	public double[] getCallbackSolution(BoolHolder res, Stream<Variable> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSolution(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Callback slack map form. It follows the same span-and-offset rule, so each constraint index
	 * must fall between the lowest and highest index of constraints.values().
	 */
	public <K> boolean getCallbackSlacks(Map<K, Inequality> constraints, Map<? super K, Double> res) {
		var res1 = new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, constraints.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var slacks = new double[1 + bounds];
		getCallbackSlacks(res1, slacks, raw_indices[0], raw_indices[1]);
		for (var e: constraints.entrySet()) {
			res.put(e.getKey(), slacks[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap of callback slacks. The flag is copied into res only when res is
	 * non-null.
	 */
	public <K> Map<K, Double> getCallbackSlacks(BoolHolder res, Map<K, Inequality> constraints) {
		var resMap = new HashMap<K, Double>();
		boolean available = getCallbackSlacks(constraints, resMap);
		if (null != res) res.value = available;
		return resMap;
	}

	public double[] getCallbackSlacks(BoolHolder res, Inequality[] indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackSlacks(BoolHolder res, Iterable<Inequality> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackSlacks(BoolHolder res, Stream<Inequality> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Callback dual map form. Returns the flag from the bulk read, and res is filled regardless.
	 */
	public <K> boolean getCallbackDuals(Map<K, Inequality> constraints, Map<? super K, Double> res) {
		var res1 = new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, constraints.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var duals = new double[1 + bounds];
		getCallbackDuals(res1, duals, raw_indices[0], raw_indices[1]);
		for (var e: constraints.entrySet()) {
			res.put(e.getKey(), duals[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap of callback duals. A null holder drops the flag.
	 */
	public <K> Map<K, Double> getCallbackDuals(BoolHolder res, Map<K, Inequality> constraints) {
		var resMap = new HashMap<K, Double>();
		boolean available = getCallbackDuals(constraints, resMap);
		if (null != res) res.value = available;
		return resMap;
	}

	public double[] getCallbackDuals(BoolHolder res, Inequality[] indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackDuals(BoolHolder res, Iterable<Inequality> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackDuals(BoolHolder res, Stream<Inequality> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Callback reduced-cost map form. Keys of res follow keys of variables, and the values come
	 * from one read over the whole index span.
	 */
	public <K> boolean getCallbackRedCosts(Map<K, Variable> variables, Map<? super K, Double> res) {
		var res1 = new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, variables.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var redcosts = new double[1 + bounds];
		getCallbackRedCosts(res1, redcosts, raw_indices[0], raw_indices[1]);
		for (var e: variables.entrySet()) {
			res.put(e.getKey(), redcosts[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap of callback reduced costs. The flag is written only into a non-null
	 * holder.
	 */
	public <K> Map<K, Double> getCallbackRedCosts(BoolHolder res, Map<K, Variable> variables) {
		var resMap = new HashMap<K, Double>();
		boolean available = getCallbackRedCosts(variables, resMap);
		if (null != res) res.value = available;
		return resMap;
	}

	public double[] getCallbackRedCosts(BoolHolder res, Variable[] indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackRedCosts(BoolHolder res, Iterable<Variable> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackRedCosts(BoolHolder res, Stream<Variable> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}
}
/* vim: set shiftwidth=2 tabstop=8 softtabstop=2 expandtab: */
