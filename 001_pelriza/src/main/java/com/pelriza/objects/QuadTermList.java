package com.pelriza.objects;

import com.pelriza.XPRSconstants;
import com.pelriza.XPRSprob;

import java.util.Iterator;
import java.util.stream.IntStream;

/**
 * A quadratic expression that keeps a list of terms with a constant. Linear terms are stored with
 * the null variable as second variable; duplicates are kept until {@link #compress()} merges
 * them.
 */
public final class QuadTermList extends QuadExpression {
	/** The constant for the expression. */
	private double constant;
	/** The number of terms in the list. */
	private int length;
	/** The first and second variables of the terms, in canonical pair order. */
	private Variable[] ind1, ind2;
	/** The coefficients of the terms. */
	private double[] val;

	/**
	 * Creates a new expression with constant zero and an empty term list.
	 */
	public QuadTermList() {
		this(0.0);
	}

	/**
	 * Creates a new expression with the given constant and an empty term list.
	 */
	public QuadTermList(double constant) {
		this.constant = constant;
		this.length = 0;
	}

	/**
	 * Creates a new expression with the given constant and space for capacity terms.
	 */
	public QuadTermList(double constant, int capacity) {
		this(constant);
		reserve(capacity);
	}

	@Override
	protected void prepareToAdd(int n) { reserve(n); }

	/**
	 * Ensures space for n more terms without re-allocation. Non-positive n does nothing.
	 */
	public QuadTermList reserve(int n) {
		if (n <= 0) return this;
		if (ind1 == null || ind1.length < length + n)
			ind1 = InternalUtils.extendArray(ind1, n, length > 0);
		if (ind2 == null || ind2.length < length + n)
			ind2 = InternalUtils.extendArray(ind2, n, length > 0);
		if (val == null || val.length < length + n)
			val = InternalUtils.extendArray(val, n, length > 0);
		return this;
	}

	@Override
	public QuadExpression deepCopy() {
		return deepCopy(1.0);
	}

	/**
	 * Scaling by zero gives an empty list with constant zero.
	 */
	@Override
	public QuadExpression deepCopy(double scale) {
		if (scale == 0) return new QuadTermList();
		QuadTermList copy = new QuadTermList(constant * scale, length);
		for (int i = 0; i < length; ++i)
			copy.append(ind1[i], ind2[i], scale * val[i]);
		return copy;
	}

	/**
	 * Keeps the capacity; only the length and constant are cleared.
	 */
	@Override
	public QuadTermList reset() {
		this.constant = 0;
		this.length = 0;
		return this;
	}

	/** Appends a term whose pair is already in canonical order. */
	private void append(Variable var1, Variable var2, double coef) {
		reserve(1);
		ind1[length] = var1;
		ind2[length] = var2;
		val[length] = coef;
		++length;
	}

	@Override
	public QuadTermList addTerm(Variable var, double coef) {
		if (LinQuadUtils.isConstant(var)) throw new IllegalArgumentException("cannot add constant terms");
		append(var, XpressProblem.NULL_VARIABLE, coef);
		return this;
	}

	@Override
	public QuadTermList addTerm(double coef, Variable var) {
		return addTerm(var, coef);
	}

	@Override
	public QuadTermList addTerm(Variable var) {
		return addTerm(var, 1.0);
	}

	@Override
	public QuadTermList addTerm(Variable var1, Variable var2, double coef) {
		boolean isSorted = LinQuadUtils.isVariablePairOrdered(var1, var2);
		Variable var1_ = (isSorted ? var1 : var2);
		Variable var2_ = (isSorted ? var2 : var1);
		if (LinQuadUtils.isConstant(var1_, var2_))
			throw new IllegalArgumentException("cannot add constant terms");
		append(var1_, var2_, coef);
		return this;
	}

	@Override
	public QuadTermList addTerm(double coef, Variable var1, Variable var2) {
		return addTerm(var1, var2, coef);
	}

	@Override
	public QuadTermList addTerm(Variable var1, Variable var2) {
		return addTerm(var1, var2, 1.0);
	}

	@Override
	public QuadTermList addTerms(LinExpression expr) {
		return addTerms(expr, 1.0);
	}

	@Override
	public QuadTermList addTerms(QuadExpression expr) {
		return addTerms(expr, 1.0);
	}

	/**
	 * The constant is added once; constant entries of the view are skipped.
	 */
	@Override
	public QuadTermList addTerms(LinExpression expr, double scale) {
		constant += scale * expr.getConstant();
		for (LinCoef term : expr.getLinearView())
			if (!LinQuadUtils.isConstant(term.getVariable()))
				addTerm(term.getVariable(), scale * term.getCoefficient());
		return this;
	}

	@Override
	public QuadTermList addTerms(QuadExpression expr, double scale) {
		constant += scale * expr.getConstant();
		for (QuadCoef term : expr.getQuadView())
			if (!term.getVariables().isConstant())
				addTerm(term.getVar1(), term.getVar2(), scale * term.getCoefficient());
		return this;
	}

	@Override
	public QuadTermList addConstant(double constant) {
		this.constant += constant;
		return this;
	}

	@Override
	public QuadTermList setConstant(double constant) {
		this.constant = constant;
		return this;
	}

	@Override
	public double getConstant() { return constant; }

	@Override
	QuadTermList normalizeTerms() { compress(); return this; }

	/**
	 * Sorts the term list by variable pair, merges duplicate terms and drops terms with a zero
	 * coefficient.
	 */
	public void compress() {
		InternalUtils.sortParallelArrays(ind1, ind2, val, 0, length);
		int t = 0;
		for (int j = 0; j < length; ++j) {
			if (t > 0 && ind1[j].equals(ind1[t - 1]) && ind2[j].equals(ind2[t - 1])) {
				val[t - 1] += val[j];
				continue;
			}
			// a merged sum of zero is overwritten by the next pair
			if (t > 0 && val[t - 1] == 0)
				--t;
			ind1[t] = ind1[j];
			ind2[t] = ind2[j];
			val[t] = val[j];
			++t;
		}
		if (t > 0 && val[t - 1] == 0)
			--t;
		length = t;
	}

	/**
	 * Off-diagonal pairs get half the coefficient, as in QuadTermMap; duplicates may remain, so
	 * the row needs normalization.
	 */
	@Override
	public boolean extract(double scale, XPRSprob.RowCreator creator) {
		XpressProblem prob = (XpressProblem) creator.prob;
		if (length > 0)
			creator.checkForVariables();
		for (int i = 0; i < length; ++i) {
			if (val[i] == 0) continue;
			if (XpressProblem.isNullVariable(ind2[i]))
				creator.addNonzero(ind1[i].getIndexForProb(prob), scale * val[i]);
			else {
				int col1 = ind1[i].getIndexForProb(prob);
				int col2 = ind2[i].getIndexForProb(prob);
				creator.addNonzero(col1, col2, scale * (col1 != col2 ? 0.5 : 1.0) * val[i]);
			}
		}
		creator.addRhs(-scale * constant);
		return length > 0;
	}

	/**
	 * Same tokens as QuadTermMap: SUM over the terms in reverse order, the constant last.
	 */
	@Override
	public void extract(double scale, PostfixExtractor extractor) {
		if (length == 0 && constant == 0) {
			extractor.startExpression();
			extractor.addToken(XPRSconstants.TOK_CON, 0.0);
			extractor.endExpression();
			return;
		}

		extractor.startExpression();
		extractor.addToken(XPRSconstants.TOK_RB, 0.0);
		boolean needComma = false;
		for (int i = length - 1; i >= 0; --i) {
			if (needComma)
				extractor.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COMMA);
			needComma = true;

			double coef = scale * val[i];
			if (coef != 1.0)
				extractor.addToken(XPRSconstants.TOK_CON, coef);
			if (coef != 0.0) {
				extractor.addToken(XPRSconstants.TOK_COL, extractor.dereferenceVariable(ind1[i]));
				if (!XpressProblem.isNullVariable(ind2[i])) {
					extractor.addToken(XPRSconstants.TOK_COL, extractor.dereferenceVariable(ind2[i]));
					extractor.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY);
				}
				if (coef != 1.0)
					extractor.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY);
			}
		}
		if (constant != 0) {
			if (needComma)
				extractor.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COMMA);
			extractor.addToken(XPRSconstants.TOK_CON, scale * constant);
		}
		extractor.addToken(XPRSconstants.TOK_IFUN, XPRSconstants.IFUN_SUM);
		extractor.endExpression();
	}

	/**
	 * solution is indexed by each variable's getIndex.
	 */
	@Override
	public double evaluate(double[] solution) {
		double x = constant;
		for (int i = 0; i < length; ++i) {
			double v = val[i] * solution[ind1[i].getIndex()];
			if (!XpressProblem.isNullVariable(ind2[i]))
				v *= solution[ind2[i].getIndex()];
			x += v;
		}
		return x;
	}

	/**
	 * A nonzero constant is included under the constant pair, as QuadTermMap does.
	 */
	@Override
	public QuadView getQuadView() {
		Iterable<QuadCoef> terms = () -> iterator();
		if (constant == 0)
			return new InternalUtils.QuadViewFromIterable(terms);
		return new InternalUtils.QuadViewFromIterable(new InternalUtils.ViewWithInitial<QuadCoef>(terms,
				new QuadCoef(LinQuadUtils.getQConstantKey(), constant)));
	}

	@Override
	Iterator<QuadCoef> iterator() {
		return IntStream.range(0, length)
				.mapToObj(i -> new QuadCoef(ind1[i], ind2[i], val[i]))
				.iterator();
	}

	/**
	 * The flag is ignored: terms come in stored order, which is sorted after compress.
	 */
	@Override
	Iterator<QuadCoef> iterator(boolean sorted) {
		return iterator();
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		boolean addPlus = false;
		if (constant != 0) {
			buf.append(InternalUtils.floatToString(constant));
			addPlus = true;
		}
		for (int i = 0; i < length; ++i) {
			double value = val[i];
			if (addPlus) {
				buf.append(value < 0 ? "-" : "+");
				value = Math.abs(value);
			}
			addPlus = true;
			buf.append(QuadTerm.toString(ind1[i], ind2[i], value));
		}
		return addPlus ? buf.toString() : "0.0";
	}
}
