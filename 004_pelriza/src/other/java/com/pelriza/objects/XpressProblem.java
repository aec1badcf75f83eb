package com.pelriza.objects;

import com.pelriza.BoolHolder;
import com.pelriza.ColumnType;
import com.pelriza.ExtendableIntArray;
import com.pelriza.IntHolder;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSutils;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * When set, indices are resolved against this problem rather than against this object, so a
 * Variable's index is looked up in the problem that owns it.
 */
public class XpressProblem extends XPRSprob{
	final XpressProblem toplevel;// when set, used instead of this to resolve indices

	@FunctionalInterface
	private static interface GetValuesFunctor{
		double[] apply(XPRSprob prob,int start,int end);
	}
	/**
	 * Kept distinct from the -1 id given to NULL_VARIABLE, so the null marker has its own index
	 * value.
	 */
	static final int NULL_VARIABLE_INDEX=-2;// invalid index that marks NULL_VARIABLE
	/**
	 * There is a single shared instance, so isNullVariable can test it by identity.
	 */
	public static final Variable NULL_VARIABLE=new Variable(null,-1L,NULL_VARIABLE_INDEX);
	private final VariableHandler variableHandler;

	private static final GetValuesFunctor getValuesSolution=new GetValuesFunctor() {
		@Override
		public double[] apply(XPRSprob prob, int start, int end) {
			// Math.max keeps the array length at zero when end < start, instead of a negative
			// size.
			double[] data=new double[Math.max(0,end-start+1)];
			IntHolder status=new IntHolder();
			prob.getSolution(status, data, start, end);
			// A NOTFOUND status becomes an exception, so callers never get an array of unfilled
			// zeros.
			if(status.value==XPRSenumerations.SolStatus.NOTFOUND.getValue())
				throw new IllegalArgumentException("no solution available");
			return data;
		}
	};
	private static final GetValuesFunctor getValuesRedCost=new GetValuesFunctor() {
		@Override
		public double[] apply(XPRSprob prob, int start, int end) {
			double[] data=new double[Math.max(0,end-start+1)];
			IntHolder status=new IntHolder();
			prob.getRedCosts(status, data, start, end);
			if(status.value==XPRSenumerations.SolStatus.NOTFOUND.getValue())
				throw new IllegalArgumentException("no reduced costs available");
			return data;
		}
	};
	private static final GetValuesFunctor getValuesCallbackSolution=new GetValuesFunctor() {
		@Override
		public double[] apply(XPRSprob prob, int start, int end) {
			// The callback variants report availability through a BoolHolder, not a SolStatus
			// code.
			BoolHolder status=new BoolHolder();
			double[] ret=prob.getCallbackSolution(status, start, end);
			if(!status.value)throw new IllegalArgumentException("no solution available");
			return ret;
		}
	};
	private static final GetValuesFunctor getValuesCallbackRedCost=new GetValuesFunctor() {
		@Override
		public double[] apply(XPRSprob prob, int start, int end) {
			BoolHolder status=new BoolHolder();
			double[] ret=prob.getCallbackRedCosts(status, start, end);
			if(!status.value)throw new IllegalArgumentException("no reduced costs available");
			return ret;
		}
	};

	/**
	 * Get the solution values of a variable array.
	 * @param vars (the Variable objects)
	 * @return an array of double containing the values for the variables, in the same order as the variables array.
	 */
	public double[] getSolution(Variable[] vars){
		return getValues(this.variableHandler, vars, getValuesSolution);
	}
	/**
	 * Get the solution values of a variable iterabl-ish object.
	 * @param vars (the Variable objects)
	 * @return an array of double containing the values for the variables, in the same order as the variables array.
	 */
	public double[] getSolution(Iterable<Variable> vars){
		return getValues(this.variableHandler, vars, getValuesSolution);
	}
	/**
	 * Get the solution values of a variable Stream
	 * @param vars (the Variable objects)
	 * @return an array of double containing the values for the variables, in the same order as the variables array.
	 */
	public double[] getSolution(Stream<Variable> vars){
		return getValues(this.variableHandler, vars, getValuesSolution);
	}
	/**
	 * Get the solution values of a variable.
	 * 
	 * @param Variable (the Variable objects)
	 * @return value
	 */
	public double getSolution(Variable Variable){
		// The single-variable getters read one column straight from the library and skip the range
		// fetch in getValues.
		return super.getSolution(Variable.getIndexForProb(this.toplevel!=null?this.toplevel:this));
	}

	/**
	 * Get the reduced costs of a variable array.
	 * @param vars (the Variable objects)
	 * @return an array of double containing the reduced costs for the variables, in the same order as the variables array.
	 */
	public double[] getRedCosts(Variable[] vars){
		return getValues(this.variableHandler, vars, getValuesRedCost);
	}
	/**
	 * Get the reduced costs of a variable iterabl-ish object.
	 * @param vars (the Variable objects)
	 * @return an array of double containing the reduced costs for the variables, in the same order as the variables array.
	 */
	public double[] getRedCosts(Iterable<Variable> vars){
		return getValues(this.variableHandler, vars, getValuesRedCost);
	}
	/**
	 * Get the reduced costs of a variable Stream
	 * @param vars (the Variable objects)
	 * @return an array of double containing the reduced costs for the variables, in the same order as the variables array.
	 */
	public double[] getRedCosts(Stream<Variable> vars){
		return getValues(this.variableHandler, vars, getValuesRedCost);
	}
	/**
	 * Get the reduced cost of a variable
	 * @param Variable (the Variable objects)
	 * @return value
	 */
	public double getRedCost(Variable Variable){
		return super.getRedCost(Variable.getIndexForProb(this.toplevel!=null?this.toplevel:this));
	}
	/**
	 * Get the callback solution values of a variable array.
	 * @param vars (the Variable objects)
	 * @return an array of double containing the values for the variables, in the same order as the variables array.
	 */
	public double[] getCallbackSolution(Variable[] vars){
		return getValues(this.variableHandler, vars, getValuesCallbackSolution);
	}
	/**
	 * Get the callback solution values of a variable iterabl-ish object.
	 * @param vars (the Variable objects)
	 * @return an array of double containing the values for the variables, in the same order as the variables array.
	 */
	public double[] getCallbackSolution(Iterable<Variable> vars){
		return getValues(this.variableHandler, vars, getValuesCallbackSolution);
	}
	/**
	 * Get the callback solution values of a variable Stream
	 * @param vars (the Variable objects)
	 * @return an array of double containing the values for the variables, in the same order as the variables array.
	 */
	public double[] getCallbackSolution(Stream<Variable> vars){
		return getValues(this.variableHandler, vars, getValuesCallbackSolution);
	}
	/**
	 * Get the callback solution of a variable
	 * 
	 * @param Variable (the variable object)
	 * @return value
	 */
	public double getCallbackSolution(Variable Variable){
		return getCallbackSolution(Variable.getIndexForProb(this.toplevel!=null?this.toplevel:this));
	}

	/**
	 * Get the reduced costs of a variable array.
	 * @param vars (the Variable objects)
	 * @return an array of double containing the reduced costs for the variables, in the same order as the variables array.
	 */
	public double[] getCallbackRedCosts(Variable[] vars){
		return getValues(this.variableHandler, vars, getValuesCallbackRedCost);
	}
	/**
	 * Get the reduced costs of a variable iterabl-ish object.
	 * @param vars (the Variable objects)
	 * @return an array of double containing the reduced costs for the variables, in the same order as the variables array.
	 */
	public double[] getCallbackRedCosts(Iterable<Variable> vars){
		return getValues(this.variableHandler, vars, getValuesCallbackRedCost);
	}
	/**
	 * Get the reduced costs of a variable Stream
	 * @param vars (the Variable objects)
	 * @return an array of double containing the reduced costs for the variables, in the same order as the variables array.
	 */
	public double[] getCallbackRedCosts(Stream<Variable> vars){
		return getValues(this.variableHandler, vars, getValuesCallbackRedCost);
	}
	/**
	 * Get the callback reduced cost of a variable
	 * 
	 * @param Variable (the variable object)
	 * @return value
	 */
	public double getCallbackRedCost(Variable Variable){
		return getCallbackRedCost(Variable.getIndexForProb(this.toplevel!=null?this.toplevel:this));
	}
	/**
	 * Perform sensitivity analysis on the objective function for a number of variables.
	 * For each variable, the lower and upper bounds are such that when they are applied
	 * to the corresponding objective coefficient, the current optimal solution remains
	 * optimal.
	 * 
	 * @param cols the number of variables to consider.
	 * @param vars the array containing the variables to consider.
	 * @param objlo For each such variable, the lower bound of the objective coefficient.
	 * @param objup For each such variable, the upper bound of the objective coefficient
	 */
	public void objSA(int cols, Variable[] vars, double[] objlo, double[] objup){
		// Sensitivity analysis first passes checkOperation, like the other Variable operations.
		this.checkOperation("perform sensitivity", "Variable");
		super.objSA(cols, toIndexArray(cols,this,vars), objlo, objup);
	}
	/**
	 * Perform sensitivity analysis on the objective function for a number of variables.
	 * For each variable, the lower and upper bounds are such that when they are applied
	 * to the corresponding objective coefficient, the current optimal solution remains
	 * optimal.
	 * 
	 * @param vars the array containing the variables to consider.
	 * @param objlo For each such variable, the lower bound of the objective coefficient.
	 * @param objup For each such variable, the upper bound of the objective coefficient
	 */
	public void objSA(Variable[] vars, double[] objlo, double[] objup){
		objSA(vars.length, vars, objlo, objup);
	}

	/**
	 * Compute the ranges on a number of bounds for which they can be varied
	 * without taking the current optimal solution out of its current basis.
	 * 
	 * @param nbv Number of bounds to consider
	 * @param vars Array of size nbv containing the variable associated with each
	 *  of the bounds to consider.
	 * @param blo Array of size nbv containing the values for the lower bounds
	 * @param bup Array of size nbv containing the values for the upper bounds
	 * @param dlo Array of size nbv. On exit, the amount by which the value for each
	 *  lower bound can be decreased to independently.
	 * @param dup Array of size nbv. On exit, the amount by which the value for each
	 *  upper bound can be increased to independently.
	 */
	public void bndSA(int nbv, Variable[] vars, double[] blo, double[] bup, double[] dlo, double[] dup){
		this.checkOperation("perform sensitivity", "Variable");
		super.bndsa(nbv, toIndexArray(nbv, this, vars), blo, bup, dlo, dup);
	}
	public void bndSA(Variable[] vars, double[] blo, double[] bup, double[] dlo, double[] dup){
		bndSA(vars.length, vars, blo, bup, dlo, dup);
	}

	public void addMipSol(double[] solval, Variable[] vars, String name){
		super.addMipSol(solval,toIndexArray(this, vars), name);
	}
	public Variable[] getVariables(){
		return variablesForIndices(0, attributes().getInputCols()-1);
	}

	public void chgBounds(Variable[] vars, byte[] bndtype, double[] bndval){
		this.checkOperation("change bounds", "Variable");
		// All three arrays must have equal length; this is checked before any index is converted.
		if(vars.length!=bndtype.length||vars.length!=bndval.length){
			throw new IllegalArgumentException("arrays have different length");
		}
		super.chgBounds(vars.length, toIndexArray(vars.length,this,vars), bndtype, bndval);
	}
	public void chgColType(Variable[] vars, ColumnType[] colType){
		this.checkOperation("change type", "Variable");
		if(vars==null)
			throw new IllegalArgumentException("variables cannot be null");
		if(colType==null)
			throw new IllegalArgumentException("colType cannot be null");
		if(vars.length!=colType.length)
			throw new IllegalArgumentException("arrays have different length");
		// The ColumnType values are converted to the library's array form only after the null and
		// length checks pass.
		super.chgColType(vars.length, toIndexArray(vars.length,this,vars), columnTypeToArray(colType));
	}

	private final static class VariableHandler extends IndexHandler<Variable> {

		public VariableHandler() {
			super(1409);
		}
		@Override
		protected final Variable makeInstance(XpressProblem prob, long objId,int objIndex){
			return new Variable(prob, objId, objIndex);
		}
		static void lowLevelDelete(final XpressProblem prob,int numbers, int[] index){
			prob.checkNullObject();
			// A count of zero or less returns before the native call, so deleting nothing never
			// touches the library.
			if(numbers<=0) return;
			int errCode=XPRSdll.XPRSdelcols(prob.objPtr, numbers, index);
			// This call comes before the error check, so it runs whether or not the delete failed.
			prob.consumeCBException();
			if(errCode!=0)
				throw new XPRSexception(prob);
		}
		@Override
		protected final void delIndices(final XpressProblem prob,int numbers, int[] indices) {
			lowLevelDelete(prob, numbers, indices);
		}
		@Override
		Variable[] objectsForIndices(XpressProblem prob, int begin, int end) {
			// A reversed range gives an empty array rather than a negative array size.
			if(end<begin)return new Variable[0];
			Variable []ret=new Variable[end-begin+1];
			fillObjects(prob, begin, end, ret);
			return ret;
		}
	}
	public static boolean isNullVariable(final Variable variable){
		// This compares references, so a separate Variable with the same id and index does not
		// count as null.
		return variable==NULL_VARIABLE;
	}
	public void slpSetDetRow(Variable variable, Inequality row){
		this.checkOperation("set determining row", "Variable");
		slpSetDetRow(1, new int[]{variable.getIndexForProb(this)}, new int[]{row.getIndexForProb(this)});
	}
	public Variable variableForIndex(int index){
		return this.variableHandler.objectForIndex(this, index);
	}
	public Variable[] variablesForIndices(int begin,int end){
		// When end < begin, the result is an empty array; for example, getVariables on a problem
		// with no columns asks for 0..-1.
		Variable [] ret=new Variable[Math.max(0, end-begin+1)];
		this.variableHandler.fillObjects(this, begin, end, ret);
		return ret;	
	}
	/** Delete a set of variables. */
	@Override
	public void delCols(int cnt, int[] cols) {
		checkNullObject();
		// With no handler set, columns are deleted through the library directly, bypassing the
		// handler.
		if(this.variableHandler!=null) this.variableHandler.deleteIndices(this, cnt, cols);
		else VariableHandler.lowLevelDelete(this, cnt, cols);
	}
	/** Delete the members of an array of variables */
	public void delVariables(Variable[] rows) {
		this.variableHandler.deleteObjects(this, rows);
	}


	final SOSHandler sosHandler;
	final PWLHandler pwlHandler;
	final GeneralConstraintHandler generalConstraintHandler;
	final InequalityHandler rowHandler;

	static final class SOSHandler extends IndexHandler<SOS>{

		public SOSHandler() {
			super(1194);
		}
		@Override
		protected final SOS makeInstance(XpressProblem prob, long objId,int objIndex){
			return new SOS(prob, objId, objIndex);
		}

		public static void lowLevelDelete(XpressProblem prob, int cnt, int[] indices){
			prob.checkNullObject();
			if(cnt<=0) return;
			int errCode=XPRSdll.XPRSdelsets(prob.objPtr, cnt, indices);
			prob.consumeCBException();
			if(errCode!=0)
				throw new XPRSexception(prob);
		}
		@Override
		protected final void delIndices(XpressProblem prob, int numbers, int[] indices) {
			lowLevelDelete(prob, numbers, indices);
		}
		@Override
		SOS[] objectsForIndices(XpressProblem prob, int begin, int end) {
			if(end<begin)return new SOS[0];
			SOS []ret=new SOS[end-begin+1];
			fillObjects(prob, begin, end, ret);
			return ret;
		}

	}
	public SOS sosForIndex(int index){
		return this.sosHandler.objectForIndex(this, index);
	}
	public SOS[] sosForIndices(int begin,int end){
		SOS [] ret=new SOS[Math.max(0, end-begin+1)];
		this.sosHandler.fillObjects(this, begin, end, ret);
		return ret;
	}
	/** Delete a set of SOSs. */
	@Override
	public void delSets(int cnt, int[] sos) {
		checkNullObject();
		// With no handler set, sets are deleted through the library directly, the same fallback as
		// delCols.
		if(this.sosHandler!=null) this.sosHandler.deleteIndices(this, cnt, sos);
		else SOSHandler.lowLevelDelete(this, cnt, sos);
	}
	/** Delete the members of an array of SOS */
	public void delSOS(SOS[] sos) {
		this.sosHandler.deleteObjects(this, sos);
	}
	/** Delete a single SOS.*/
	public void delSOS(SOS sos) {
		this.delSOS(new SOS[] {sos});
	}
	public PWL[] getPWLs(){
		return pwlsForIndices(0, attributes().getOriginalPwls()-1);
	}

	static final class PWLHandler extends IndexHandler<PWL>{

		public PWLHandler() {
			super(1336);
		}
		@Override
		protected final PWL makeInstance(XpressProblem prob, long objId,int objIndex){
			return new PWL(prob, objId, objIndex);
		}

		static void lowLevelDelete(XpressProblem prob, int numbers,int[] indices) {
			prob.checkNullObject();
			if(numbers<=0) return;
			int errCode=XPRSdll.XPRSdelpwlcons(prob.objPtr, numbers, indices);
			prob.consumeCBException();
			if(errCode!=0)
				throw new XPRSexception(prob);
		}
		@Override
		protected final void delIndices(XpressProblem prob, int numbers, int[] indices) {
			lowLevelDelete(prob, numbers, indices);
		}
		@Override
		PWL[] objectsForIndices(XpressProblem prob, int begin, int end) {
			if(end<begin)return new PWL[0];
			PWL []ret=new PWL[end-begin+1];
			fillObjects(prob, begin, end, ret);
			return ret;
		}

	}
	public PWL pwlForIndex(int index){
		return this.pwlHandler.objectForIndex(this, index);
	}
	public PWL[] pwlsForIndices(int begin,int end){
		PWL [] ret=new PWL[Math.max(0, end-begin+1)];
		this.pwlHandler.fillObjects(this, begin, end, ret);
		return ret;
	}
	/** Delete a set of piecewise linear constraints. */
	@Override
	public void delPwlCons(int cnt, int[] pwlCons) {
		checkNullObject();
		// With no handler set, PWL constraints are deleted through the library directly, the same
		// fallback as delCols.
		if(this.pwlHandler!=null) this.pwlHandler.deleteIndices(this, cnt, pwlCons);
		else PWLHandler.lowLevelDelete(this, cnt, pwlCons);
	}
	/** Delete the members of an array of PWL */
	public void delPwlConstraints(PWL[] pwlCons) {
		this.pwlHandler.deleteObjects(this, pwlCons);
	}


	/**
	 * This is the common path for every extractor-based overload; data is consumed once, through
	 * its iterator.
	 */
	private <T> void setIndicators(final Stream<T> data,final int hint,final Function<T,Variable> variableExtractor,final Function<T,Boolean> valueExtracter,final Function<T,Inequality> inequalityExtracter){
		Function<T,Boolean> v=valueExtracter;
		this.checkOperation("set indicators", "Inequality");

		// A negative hint means the size is unknown, so 8 is used as the starting capacity; the
		// arrays grow on append.
		ExtendableIntArray indicatorValue=new ExtendableIntArray(new int[hint>=0?hint:8]);
		ExtendableIntArray row=new ExtendableIntArray(new int[hint>=0?hint:8]);
		ExtendableIntArray indicatorVariable=new ExtendableIntArray(new int[hint>=0?hint:8]);
		for(T t:(Iterable<T>) ()->data.iterator()){
			row.append(inequalityExtracter.apply(t).getIndexForProb(this));
			indicatorVariable.append(variableExtractor.apply(t).getIndexForProb(this));
			// A null valueExtracter makes every indicator active on 1. Otherwise false maps to -1
			// and true to 1.
			indicatorValue.append(v!=null&&!valueExtracter.apply(t)?-1:1);
		}
		// getLength gives the real count, which may be smaller than the backing arrays returned by
		// getData.
		super.setIndicators(indicatorValue.getLength(),row.getData(),indicatorVariable.getData(),indicatorValue.getData());
	}

	public void setIndicator(Variable indicatorVariable,boolean indicatorValue,Inequality row){
		this.setIndicators(new Variable[]{indicatorVariable}, new boolean[]{indicatorValue}, new Inequality[]{row});
	}
	public void setIndicators(Variable[] indicatorVariable, boolean[] indicatorValue, Inequality[] row){
		final int size=indicatorVariable.length;
		// A null or empty indicatorValue array is accepted and means every indicator is true.
		if(indicatorValue!=null&&indicatorValue.length!=0&&size!=indicatorValue.length)
			throw new IllegalArgumentException("arrays indicatorVariable and indicatorValue have different length");
		if(size!=row.length)
			throw new IllegalArgumentException("arrays indicatorVariable and row have different length");
		// Empty input returns before anything reaches the library.
		if(size<=0) return;
		int[] indicatorValue_=new int[size];
		int[] row_=new int[size];
		int[] indicatorVariable_=new int[size];
		for(int i=0;i<size;i++){
			row_[i]=row[i].getIndexForProb(this);
			indicatorVariable_[i]=indicatorVariable[i].getIndexForProb(this);
			// The library encoding is 1 for true and -1 for false.
			indicatorValue_[i]=indicatorValue==null||indicatorValue.length==0||indicatorValue[i]?1:-1;
		}
		super.setIndicators(size, row_, indicatorVariable_, indicatorValue_);
	}
	public <T> void setIndicators(final Iterable<T> data,final Function<T,Variable> variableExtractor,final Function<T,Boolean> valueExtracter,final Function<T,Inequality> inequalityExtracter){
		setIndicators(StreamSupport.stream(data.spliterator(), false),XPRSutils.sizeHint(data),variableExtractor,valueExtracter,inequalityExtracter);
	}
	public <T> void setIndicators(final T[] data,final Function<T,Variable> variableExtractor,final Function<T,Boolean> valueExtracter,final Function<T,Inequality> inequalityExtracter){
		setIndicators(Arrays.stream(data),data.length,variableExtractor,valueExtracter,inequalityExtracter);
	}
	public <T> void setIndicators(final Stream<T> data,final Function<T,Variable> variableExtractor,final Function<T,Boolean> valueExtracter,final Function<T,Inequality> inequalityExtracter){
		setIndicators(data,XPRSutils.sizeHint(data),variableExtractor,valueExtracter,inequalityExtracter);
	}
	/**
	 * hint is both the count and the capacity; the indices passed to the extractors are 0..hint-1.
	 */
	public void setIndicators(final int hint,final IntFunction<Variable> variableExtractor,final IntFunction<Boolean> valueExtracter,final IntFunction<Inequality> inequalityExtracter){
		// A null extractor stays null after wrapping, so the private overload can still treat a
		// null valueExtracter as all true.
		setIndicators(IntStream.range(0, hint).boxed(),hint,
				variableExtractor!=null?i->variableExtractor.apply(i):null,
				valueExtracter!=null?i->valueExtracter.apply(i):null,
				inequalityExtracter!=null?i->inequalityExtracter.apply(i):null
		);
	}
	public void setIndicators(final int[] indexs,final IntFunction<Variable> variableExtractor,final IntFunction<Boolean> valueExtracter,final IntFunction<Inequality> inequalityExtracter){
		setIndicators(IntStream.of(indexs).boxed(),indexs.length,
				variableExtractor!=null?i->variableExtractor.apply(i):null,
				valueExtracter!=null?i->valueExtracter.apply(i):null,
				inequalityExtracter!=null?i->inequalityExtracter.apply(i):null
		);
	}
	public void setIndicators(final IntStream indexs,final IntFunction<Variable> variableExtractor,final IntFunction<Boolean> valueExtracter,final IntFunction<Inequality> inequalityExtracter){
		setIndicators(indexs.boxed(),
				variableExtractor!=null?i->variableExtractor.apply(i):null,
				valueExtracter!=null?i->valueExtracter.apply(i):null,
				inequalityExtracter!=null?i->inequalityExtracter.apply(i):null
		);
	}

	public IndicatorObjects getIndicator(Inequality row)
	{
		this.checkOperation("query indicator", "Inequality");
		
		int rowproc[] = new int[1];
		int vproc[] = new int[1];
		// The same row index is given as first and last, so exactly one row is queried.
		getIndicators(rowproc,vproc,row.getIndexForProb(this),row.getIndexForProb(this));
		
		// The sign of vproc gives the indicator value: positive is true, negative is false, and
		// zero means the row has no indicator, so null is returned. The first array holds the
		// index handed to variableForIndex.
		if(vproc[0]>0)
			return new IndicatorObjects(this.variableForIndex(rowproc[0]),true,row);
		else if(vproc[0]<0)
			return new IndicatorObjects(this.variableForIndex(rowproc[0]),false,row);
		// no indicator on this row
		return null;
	}
	public void delIndicator(Inequality row)
	{
		this.checkOperation("delete indicator", "Inequality");
		int indexs=row.getIndexForProb(this);
		// A range of one row, from index to index.
		delIndicators(indexs,indexs);
	}
	/**
	 * Entries are placed by the key's getIndex, and rows or columns that are missing stay 0. A key
	 * whose index is not below hint throws ArrayIndexOutOfBoundsException.
	 */
	private static <T extends Index> double[] convertPreferences(int hint,final Map<T,Double>weights){
		final double[] ret=new double[hint];
		if(weights!=null)
			for(Map.Entry<T, Double> w:weights.entrySet()){
				ret[w.getKey().getIndex()]=w.getValue();
			}
		return ret;
	}
	public int repairWeightedInfeas(final Map<Inequality,Double> rowPref,final Map<Inequality,Double> rhsPref,final Map<Variable,Double> colPref,final Map<Variable,Double> bndPref,
			char relax,double weightLimit, String filename){
		// checkOperation runs only for the kinds of object that actually carry preferences, so a
		// call with only column weights needs no Inequality support.
		if((rowPref!=null&&rowPref.size()>0)||(rhsPref!=null&&rhsPref.size()>0))
			this.checkOperation("run repairWeightedInfeas", "Inequality");
		if((colPref!=null&&colPref.size()>0)||(bndPref!=null&&bndPref.size()>0))
			this.checkOperation("run repairWeightedInfeas", "Variable");
		double[] rowPref_=convertPreferences(attributes().getRows(),rowPref);
		double[] rhsPref_=convertPreferences(attributes().getRows(),rhsPref);
		double[] colPref_=convertPreferences(attributes().getCols(),colPref);
		double[] bndPref_=convertPreferences(attributes().getCols(),bndPref);
		IntHolder status=new IntHolder();
		super.repairWeightedInfeas(status, rowPref_, rhsPref_, colPref_, bndPref_, relax, weightLimit, filename);
		// Returns the status from the library, not the weighted infeasibility itself.
		return status.value;
	}

	/**
	 * ids holds the lowest index, then the highest, then one index per input in input order. A
	 * single contiguous range is fetched and then picked from. For example, indices 5, 2, 9 give
	 * start 2 and end 9. The fetched data has 8 entries, and ret = {data[3], data[0], data[7]}.
	 */
	private <T extends Index>  double[] getValues(IndexHandler<T> handler, Index[] indexs, GetValuesFunctor functor){
		if(indexs==null||indexs.length==0)return new double[0];
		// Indices resolve against toplevel when it is set, but the fetch below still runs on this
		// object.
		int[] ids=getIndicesForProb(toplevel!=null?toplevel:this, indexs);
		double[]data=functor.apply(this, ids[0], ids[1]);
		double[] ret=new double[indexs.length];
		for(int i=0;i<indexs.length;i++){
			ret[i]=data[ids[2+i]-ids[0]];
		}
		return ret;
	}

	private <I extends Index> double[] getValues(IndexHandler<I> handler, Iterable<I> indexs, GetValuesFunctor functor){
		// A null iterable yields an empty array rather than an exception.
		if(indexs==null) return new double[0];
		return getValues(handler, StreamSupport.stream(indexs.spliterator(),false), functor,XPRSutils.sizeHint(indexs));
	}
	private <I extends Index> double[] getValues(IndexHandler<I> handler, Stream<I> indexs, GetValuesFunctor functor,int hint){
		// A hint of zero means the input is known to be empty, so no range is fetched. Any other
		// hint does not limit the stream.
		if(indexs==null||hint==0)return new double[0];
		int [] ids=getIndicesForProb(toplevel!=null?toplevel:this, indexs);
		int start=ids[0];
		double [] data=functor.apply(this, start,ids[1]);
		// The result length comes from the resolved ids, not from the hint, so a wrong hint does
		// not change the output size.
		double [] ret=new double[ids.length-2];
		for(int i=0;i<ret.length;i++){
			ret[i]=data[ids[2+i]-start];
		}
		return ret;

	}
	private <I extends Index> double[] getValues(IndexHandler<I> handler, Stream<I> indexs, GetValuesFunctor functor){
		return getValues(handler, indexs, functor,XPRSutils.sizeHint(indexs));
	}
	public SOS[] getSOSs(){
		// Uses the original set count, in the same way getPWLs uses the original PWL count.
		return sosForIndices(0, attributes().getOriginalSets()-1);
	}

}
