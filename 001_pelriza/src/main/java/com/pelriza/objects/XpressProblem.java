package com.pelriza.objects;

import com.pelriza.BoolHolder;
import com.pelriza.ColumnType;
import com.pelriza.IntHolder;
import com.pelriza.VariableBuilder;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSprob;
import com.pelriza.functional.Action5;
import com.pelriza.functional.Action6;
import com.pelriza.maps.HashMap3;
import com.pelriza.maps.HashMap4;
import com.pelriza.maps.MapKey3;
import com.pelriza.maps.MapKey4;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * A problem whose API accepts Variable and Inequality objects in place of raw column and row
 * indices, translating them to indices before delegating to XPRSprob.
 */
public final class XpressProblem extends XPRSprob {
  /**
   * May be null, in which case lookups treat this problem as the top level.
   */
  final XpressProblem toplevel;

  @FunctionalInterface
  private interface GetValuesFunctor {
    double[] apply(XPRSprob p, int i, int j);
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
    protected final Variable makeInstance(XpressProblem prob, long objPtr, int index) {
      return new Variable(prob, objPtr, index);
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
      super(1409);
    }
  }

  /**
   * Returns the variable with the given index.
   * @param index the index of the variable
   * @return the variable object
   */
  public Variable variableForIndex(int index) { return variableHandler.objectForIndex(this, index); }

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
    variableHandler.fillObjects(this, first, last, variables);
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

  final GeneralConstraintHandler generalConstraintHandler;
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
}
