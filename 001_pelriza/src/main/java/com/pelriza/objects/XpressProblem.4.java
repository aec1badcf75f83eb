package com.pelriza.objects;
import com.pelriza.ColumnType;
import com.pelriza.IntHolder;
import com.pelriza.VariableBuilder;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSutils;
import com.pelriza.functional.Action3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Java interface (objects)
 */
public final class XpressProblem extends XPRSprob {

  
  //a row creator that never commits
  private final static class NoCommitRowCreator extends RowCreator  {
    public NoCommitRowCreator(XPRSprob prob, int max_rows, int max_nonz, boolean withInds, boolean qRequired) {
      super(prob, max_rows, max_nonz, withInds, qRequired);
    }
    
    /*
     * (non-Javadoc)
     * overridden to prevent commit
     */
    @Override
    public void commit() {
      //Does nothing
    }
    
    @Override
    public void conditionalCommit() {
      //Does nothing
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
    assert creator.formulaType.getData()[0]==22;
    //append a terminating token
    creator.formulaType.append(0);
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
}
/* vim: set shiftwidth=2 tabstop=8 softtabstop=2 expandtab: */
