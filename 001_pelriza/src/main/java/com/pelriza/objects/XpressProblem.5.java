package com.pelriza.objects;
import com.pelriza.ColumnType;
import com.pelriza.ExtendableIntArray;
import com.pelriza.IntHolder;
import com.pelriza.RowType;
import com.pelriza.XPRS;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSlpLogListener_DllToUser;
import com.pelriza.XPRSmipLogListener_DllToUser;
import com.pelriza.XPRSobject;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSutils;
import com.pelriza.functional.Function3;
import com.pelriza.functional.Function4;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class XpressProblem extends XPRSprob
{
  /**
   * Each handler maps native indices of one object kind to the Java objects exposed for them.
   */
  private final VariableHandler   variableHandler;
  final GeneralConstraintHandler generalConstraintHandler;
  final InequalityHandler     rowHandler;
  final PWLHandler            pwlHandler;
  final SOSHandler            sosHandler;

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
      super(1336);
    }

    @Override
    protected final PWL makeInstance(XpressProblem prob, long ref, int index)
    {
      return new PWL(prob, ref, index);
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
    return pwlHandler.objectForIndex(this, index);
  }

  public PWL[] pwlsForIndices(int first, int last)
  {
    // Math.max keeps the array size non-negative when last < first. For example, first 0 and last
    // -1 give an empty array.
    PWL[] ret = new PWL[Math.max(0, last - first + 1)];
    pwlHandler.fillObjects(this, first, last, ret);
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
      RowType rT;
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
          rT = RowType.LEQ;
          ml.add(new IISConstraint(inequalityForIndex(mi[i]), rT, mv[i], isolation));
          break;
        case 'G':
          rT = RowType.GEQ;
          ml.add(new IISConstraint(inequalityForIndex(mi[i]), rT, mv[i], isolation));
          break;
        case 'E':
          rT = RowType.EQ;
          ml.add(new IISConstraint(inequalityForIndex(mi[i]), rT, mv[i], isolation));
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
      super(1194);
    }

    @Override
    protected final SOS makeInstance(XpressProblem prob, long ref, int index)
    {
      return new SOS(prob, ref, index);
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
    return sosHandler.objectForIndex(this, index);
  }

  public SOS[] sosForIndices(int first, int last)
  {
    // For example, first 0 and last -1 give a zero-length array instead of a negative size.
    SOS[] ret = new SOS[Math.max(0, last - first + 1)];
    sosHandler.fillObjects(this, first, last, ret);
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
   * Sub-objects for callback handling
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
          XPRSdll.XPRSinterrupt(ref, 7);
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
          XPRSdll.XPRSinterrupt(ref, 7);
          return 1;
        }
      }
    }
  }
}
