package com.pelriza.objects;

import com.pelriza.XPRSconstants;
import com.pelriza.XPRSprob;

import java.util.Arrays;
import java.util.Iterator;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * A linear expression that implements a list of terms with constant.
 */
public final class LinTermList extends LinExpression {
	/**
	 * Read once at class load; setAutoCompress later overrides it for every instance, because the
	 * flag is static and shared.
	 */
	private static boolean autoCompress = Boolean.valueOf(System.getProperty("com.pelriza.LinTermList.autoCompress", "false")).booleanValue();
	
	/** 
	 * Set the auto-compress mode for all LinTermList objects.  If the auto-compress mode is true
	 * a LinTermList will attempt to merge duplicate terms when it is extracted to the problem.
	 * This mode can also be enabled by setting the system property <code>com.pelriza.LinTermList.autoCompress</code>.
	 * @param mode - true to enable the auto-compress mode.
	 */
	public static void setAutoCompress(boolean mode) { autoCompress = mode; } 
	/*
	 * @return true if the auto compress mode is in use.
	 */
	public static boolean isAutoCompress() { return autoCompress; }
	
	/** The constant for the expression. */
	private double constant;
	/** The number of elements in the list. */
	private int length;
	/** The Variables of the terms. */
	private Variable[] ind;
	/** The coefficients of the terms. */
	private double[] val;
	
	/**
	 * Creates a new expression with constant zero and an empty term list.
	 */
	public LinTermList() { 
		this.constant = 0;
		this.length = 0;
		this.ind = null;
		this.val = null;
	}
	
	/**
	 * Creates a new expression with the given constant and an empty term list.
	 * @param constant - the constant for the expression.
	 */
	public LinTermList(double constant) { 
		this.constant = constant; 
		this.length = 0;
		this.ind = null;
		this.val = null;
	}
	
	/**
	 * Creates a new expression with a specified constant and space for
	 * the given number of terms. 
	 * @param constant - the constant for the expression
	 * @param capacity - the number of terms to pre-allocate space for. 
	 */
	public LinTermList(double constant, int capacity) { 
		this.constant = constant;
		this.length = 0;
		this.ind = null;
		this.val = null;
		
		if (capacity > 0) {
			this.ind = new Variable[capacity];
			this.val = new double[capacity];
		}
	}
	
	public LinExpression deepCopy() { 
		return deepCopy(1);	
	}
	
	/**
	 * Scaling by zero gives an empty list with constant zero, not a list of zero-coefficient
	 * terms. Otherwise every value is multiplied: 2x+3 with scale -1 becomes -2x-3.
	 */
	public LinExpression deepCopy(double scale) { 
		if (scale == 0) return new LinTermList();
		// The capacity is preset to the current length, so the addTerm calls below never
		// reallocate.
		LinTermList copy = new LinTermList(constant * scale, length);
		for (int i = 0; i < length; ++i)
			copy.addTerm(ind[i], scale * val[i]); 
		return copy;
	}
	
	@Override
	protected void prepareToAdd(int n) { if (n > 0) reserve(n); }
	
	/**
	 * Ensures space is available for an additional n terms without re-allocation
	 * of the internal data structures.
	 * @param n - the number of additional terms to reserve space for.
	 * @return this object.  Used primarily to allow compact chaining of method calls.
	 */
	public LinTermList reserve(int n) {
		// Non-positive requests are ignored, so prepareToAdd with zero or a negative count leaves
		// the arrays untouched.
		if (n <= 0) return this;
		
		// Each array is checked on its own, so both end with at least length + n slots.
		if (ind == null || ind.length < length + n)
			ind = InternalUtils.extendArray(ind, n, length > 0);
		if (val == null || val.length < length + n)
			val = InternalUtils.extendArray(val, n, length > 0);
		return this;
	}
	
	/**
	 * Capacity and stale entries past length are kept. Only the length and constant are cleared,
	 * so later adds reuse the storage.
	 */
	public LinTermList reset() { 
		this.constant = 0;
		this.length = 0;
		return this;
	} 
	
	@Override
	public LinTermList addTerms(Stream<Variable> variables, Stream<Double> coefficients) {
		super.addTerms(variables, coefficients);
		return this;
	}

	@Override
	public LinTermList addTerms(Iterable<Variable> variables, Iterable<Double> coefficients) {
		super.addTerms(StreamSupport.stream(variables.spliterator(), false), 
				StreamSupport.stream(coefficients.spliterator(), false));
		return this;
	}

	@Override
	public LinTermList addTerms(Variable[] variables, double[] coefficients) {
		super.addTerms(Arrays.asList(variables), 
				()->Arrays.stream(coefficients).boxed().iterator());
		return this;
	}

	@Override
	LinTermList addTerms(Variable[] variables, double[] coefficients, int offset, int count) {
		super.addTerms(variables, coefficients, offset, count);
		return this;
	}

	
	public LinTermList addTerm(Variable var, double coef) {
		// The constant is held in the constant field, never as a term.
		if (LinQuadUtils.isConstant(var)) throw new IllegalArgumentException("cannot add constant terms");
		// Duplicates are not merged here; the same variable may appear many times until compress
		// runs.
		reserve(1);
		ind[length] = var;
		val[length] = coef;
		++length;
		return this;
	}
		
	public LinTermList addTerm(double coef, Variable var) {
		return addTerm(var, coef);
	}
	
	public LinTermList addTerm(Variable var) { return addTerm(var, 1); }
	
	public LinTermList addTerms(LinExpression other) { return addTerms(other, 1); }
	
	public LinTermList addTerms(LinExpression expr, double scale) {
		// Marks where the new terms start, so only that appended block is sorted below.
		int initialSize = length;
		
		constant += scale * expr.getConstant();
		
		// The constant was already added above. Constant entries in the view are skipped so it is
		// not counted twice.
		for (LinCoef term: expr.getLinearView()) {
			if (!LinQuadUtils.isConstant(term.getVariable()))
				addTerm(term.getVariable(), scale * term.getCoefficient());
		}
		// Terms copied from a LinTermList keep their order. Other sources are sorted over the new
		// range only, and earlier terms are left as they were.
		if (!(expr instanceof LinTermList))
			InternalUtils.sortParallelArrays(ind, val, initialSize, length - initialSize);
		return this;
	}

	public LinTermList  addConstant(double constant) { 
		this.constant += constant; 
		return this;
	}
	
	public LinTermList  setConstant(double constant) { 
		this.constant = constant; 
		return this;
	}



	public double getConstant() { return constant; }

	@Override
	LinTermList normalizeTerms() { compress(); return this; }
	
	/**
	 * Sorts the term list, merges duplicate terms and drops terms with a zero coefficient. 
	 */
	public void compress() {
		// Sorting puts equal variables next to each other. The loop only folds a variable into the
		// term just before it.
		InternalUtils.sortParallelArrays(ind, val, 0, length);
		
		// Now shrink duplicates
		int t, j;
		// Starts from the null variable, which addTerm keeps out of the arrays, so the first term
		// always opens a new entry.
		Variable lastVar = XpressProblem.NULL_VARIABLE;
		// t is the write position and j the read position. Since t <= j, writing in place never
		// overwrites an unread term. Example: x:2, x:-2, y:1 merges x to 0, drops it when y
		// arrives, and leaves y:1.
		for (t = 0, j = 0 ; j < length; ++j) {
			Variable variable = ind[j];
			if (variable.equals(lastVar)) {
				val[t - 1] += val[j];
				continue;
			}
			lastVar = variable;
			// A merged sum of zero is overwritten by the next new variable. This is checked only
			// after its run of duplicates is complete.
			if (t > 0 && val[t - 1] == 0)
				--t;
			ind[t] = variable;
			val[t] = val[j];
			++t;
		}
		// The last run has no successor to trigger the check above, so it is repeated here.
		if (t > 0 && val[t - 1] == 0)
			--t;
		length = t;
	}
	
	@Override
	public boolean extract(double factor, XPRSprob.RowCreator rowCreator) {
		// This changes the stored arrays, not just the output; afterwards the list stays merged
		// and sorted.
		if (isAutoCompress())
			compress();
		
		// A constant-only list contributes just a right-hand side.
		if (length > 0)
			rowCreator.checkForVariables();
		
		XpressProblem prob = (XpressProblem) rowCreator.prob;
		for (int i = 0; i < length; ++i) {
			// Zero coefficients can remain when auto-compress is off; they are skipped instead of
			// being sent as nonzeros.
			if (val[i] == 0) continue;
			rowCreator.addNonzero(ind[i].getIndexForProb(prob), factor * val[i]);
		}
		// The constant moves to the right-hand side, hence the negated sign.
		rowCreator.addRhs(-factor * constant);
		return false;
	}
	
	public void extract(double factor, PostfixExtractor extractor) {
		if (isAutoCompress())
			compress();
		// Optimize degenerate case of a constant
		if (length == 0 && constant == 0) {
			extractor.startExpression();
			extractor.addToken(XPRSconstants.TOK_CON, 0.0);
			extractor.endExpression();
			return;
		}
		
		extractor.startExpression();

		// The terms are emitted in reverse order.
		extractor.addToken(XPRSconstants.TOK_RB, 0.0);

		// Separators go only between operands, never before the first one.
		boolean needComma = false;
		for (int i = length - 1; i >= 0; --i) {
			if (needComma) extractor.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COMMA);
			needComma = true;
			
			double coef = factor * val[i];
			// A coefficient of exactly +1 is omitted. A zero coefficient emits only the number and
			// no variable.
			if (coef != +1)
				extractor.addToken(XPRSconstants.TOK_CON, coef);
			if (coef != 0) {
				extractor.addToken(XPRSconstants.TOK_COL, extractor.dereferenceVariable(ind[i]));
				if (coef != +1)
					extractor.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY);
			}
		}

		if (constant != 0) {
			if (needComma) extractor.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COMMA);
			needComma = true;
			
			extractor.addToken(XPRSconstants.TOK_CON, factor * constant);
		}
		
		extractor.addToken(XPRSconstants.TOK_IFUN, XPRSconstants.IFUN_SUM);
		extractor.endExpression();
	}
	
	/**
	 * solution is indexed by each variable's getIndex and must cover all of them; uncompressed
	 * duplicates each contribute.
	 */
	public double evaluate(double[] solution) { 
		double x = constant;
		for (int i = 0; i < length; ++i)
		  x += val[i] * solution[ind[i].getIndex()];
		return x;
	}
	
	private Iterable<LinCoef> asIterable() { return ()->iterator(); }
	
	/**
	 * A nonzero constant is included under NULL_VARIABLE, the same key LinTermMap uses for its
	 * constant.
	 */
	public LinearView getLinearView() { 
		if (constant == 0) {
			return new InternalUtils.LinearViewFromIterable(new InternalUtils.ViewWithInitial<LinCoef>(asIterable()));
		} else {
			LinCoef constVar = new LinCoef(XpressProblem.NULL_VARIABLE, constant); 
			return new InternalUtils.LinearViewFromIterable(new InternalUtils.ViewWithInitial<LinCoef>(asIterable(), constVar));
		}
	}
	
	@Override
	Iterator<LinCoef> iterator() {
		// The range is fixed when the iterator is created, but entries are read from the arrays as
		// it advances. The list must not change during iteration.
		return IntStream.range(0, length)
				.mapToObj(i->new LinCoef(ind[i], val[i]))
				.iterator();
	}
	
	@Override
	Iterator<LinCoef> iterator(boolean sorted) {
		// The flag is ignored. Terms come in stored order, which is sorted only after compress or
		// ordered appends.
		return iterator();
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		boolean addPlus = false;
		if (getConstant() != 0) {
			buf.append(InternalUtils.floatToString(getConstant()));
			addPlus = true;
		}
		
		// Terms print in stored order; duplicates show separately unless compressed.
		for(int i = 0; i < length; ++i) {
			Variable var = ind[i];
			double value = val[i];
			
			if (addPlus) {
				// After the first item, the sign becomes the separator and only the magnitude is
				// printed.
				buf.append(value < 0 ? "-" : "+");
				value = Math.abs(value);
			}
			addPlus = true;
			
			buf.append(LinTerm.toString(var, value));
		}
		
		// An empty list with a zero constant prints as "0.0".
		if (!addPlus) return "0.0";
		else return buf.toString();
	}
}
