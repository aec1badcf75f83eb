/*
 * Stores a quadratic expression as a hash map from variable-pair keys to coefficients. A linear
 * term pairs its variable with XpressProblem.NULL_VARIABLE, and the constant uses the key from
 * LinQuadUtils.getQConstantKey. Quadratic keys are put into one order before every add, set or
 * get, so x*y and y*x share an entry. The add methods fold values into existing entries through
 * mergeCoefficient, while the set methods overwrite an entry or, for zero, remove it. The same map
 * feeds row extraction, postfix token output, evaluation against a solution array, the views and
 * the text form.
 */
package com.pelriza.objects;

import static com.pelriza.objects.InternalUtils.floatToString;
import static com.pelriza.objects.InternalUtils.mergeCoefficient;

import com.pelriza.XPRSconstants;
import com.pelriza.XPRSprob;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.stream.Stream;

public final class QuadTermMap extends QuadExpression {
	/**
	 * Boxed default for getOrDefault, so a missing key reads as 0.0.
	 */
	private final static Double ZERO = 0.0;

	/**
	 * Each key is a constant key, a linear key (variable, NULL_VARIABLE) or an ordered quadratic
	 * pair, and each key appears at most once.
	 */
	private HashMap<QPair, Double> map = new HashMap<>();

	public QuadTermMap() {
	}

	/**
	 * A zero constant creates no entry, so new QuadTermMap(0.0) is empty, just like the
	 * no-argument constructor.
	 */
	public QuadTermMap(double constant) {
		this();

		if (constant != 0.0)
			map.put(LinQuadUtils.getQConstantKey(), constant);
	}

	@Override
	public QuadExpression deepCopy() {
		return deepCopy(1.0);
	}

	@Override
	public QuadExpression deepCopy(double scale) {
		// A zero scale skips the copy loop entirely and returns an empty map.
		if (scale == 0)
			return new QuadTermMap();

		QuadTermMap result = new QuadTermMap();

		// Entries are rebuilt through the setters rather than copied as keys, so a linear or
		// quadratic entry whose scaled value is 0.0 is left out, while the constant always goes
		// through setConstant.
		for (Entry<QPair, Double> entry : map.entrySet()) {
			Variable var1 = entry.getKey().getVar1();
			Variable var2 = entry.getKey().getVar2();

			if (LinQuadUtils.isConstant(var1, var2))
				result.setConstant(scale * entry.getValue());
			else if (LinQuadUtils.isLinear(var1, var2))
				result.setCoefficient(var1, scale * entry.getValue());
			else
				result.setCoefficient(var1, var2, scale * entry.getValue());
		}

		return result;
	}

	@Override
	public QuadTermMap reset() {
		map.clear();

		return this;
	}

	@Override
	public QuadTermMap addTerms(Stream<Variable> variables, Stream<Double> coefficients) {
		super.addTerms(variables, coefficients);
		return this;
	}

	@Override
	public QuadTermMap addTerms(Stream<Variable> variables1, Stream<Variable> variables2,
			Stream<Double> coefficients) {
		super.addTerms(variables1, variables2, coefficients);
		return this;
	}

	@Override
	public QuadTermMap addTerms(Iterable<Variable> variables, Iterable<Double> coefficients) {
		super.addTerms(variables, coefficients);
		return this;
	}

	@Override
	public QuadTermMap addTerms(Iterable<Variable> variables1, Iterable<Variable> variables2,
			Iterable<Double> coefficients) {
		super.addTerms(variables1, variables2, coefficients);
		return this;
	}

	@Override
	public QuadTermMap addTerms(Variable[] variables, double[] coefficients) {
		super.addTerms(variables, coefficients);
		return this;
	}

	@Override
	public QuadTermMap addTerms(Variable[] variables1, Variable[] variables2, double[] coefficients) {
		super.addTerms(variables1, variables2, coefficients);
		return this;
	}

	@Override
	public QuadTermMap addTerms(Variable[] variables, double[] coefficients, int start, int count) {
		super.addTerms(variables, coefficients, start, count);
		return this;
	}

	@Override
	public QuadTermMap addTerms(Variable[] variables1, Variable[] variables2, double[] coefficients, int start,
			int count) {
		super.addTerms(variables1, variables2, coefficients, start, count);
		return this;
	}

	@Override
	public QuadTermMap addTerm(Variable variable, double coefficient) {
		// Constant terms are rejected here and must come in through addConstant or setConstant.
		if (LinQuadUtils.isConstant(variable))
			throw new IllegalArgumentException("cannot add constant terms");

		mergeCoefficient(map, new QPair(variable, XpressProblem.NULL_VARIABLE), coefficient);

		return this;
	}

	@Override
	public QuadTermMap addTerm(double coefficient, Variable variable) {
		return this.addTerm(variable, coefficient);
	}

	@Override
	public QuadTermMap addTerm(Variable variable) {
		return this.addTerm(variable, 1.0);
	}

	@Override
	public QuadTermMap addTerm(Variable var1, Variable var2, double coefficient) {
		// Normalizes the pair so that addTerm(y, x, 2) and addTerm(x, y, 2) merge into the same
		// key.
		boolean isSorted = LinQuadUtils.isVariablePairOrdered(var1, var2);

		Variable var1_ = (isSorted ? var1 : var2);
		Variable var2_ = (isSorted ? var2 : var1);

		if (LinQuadUtils.isConstant(var1_, var2_))
			throw new IllegalArgumentException("cannot add constant terms");

		mergeCoefficient(map, new QPair(var1_, var2_), coefficient);

		return this;
	}

	@Override
	public QuadTermMap addTerm(double coefficient, Variable var1, Variable var2) {
		return this.addTerm(var1, var2, coefficient);
	}

	@Override
	public QuadTermMap addTerm(Variable var1, Variable var2) {
		return this.addTerm(var1, var2, 1.0);
	}

	@Override
	public QuadTermMap addTerms(LinExpression expr) {
		return this.addTerms(expr, 1.0);
	}

	@Override
	public QuadTermMap addTerms(QuadExpression expr) {
		return this.addTerms(expr, 1.0);
	}

	@Override
	public QuadTermMap addTerms(LinExpression expr, double scale) {
		// add the constant component
		mergeCoefficient(this.map, LinQuadUtils.getQConstantKey(), scale * expr.getConstant());

		// Constant variables in the view are skipped, because addTerm would throw on them; the
		// constant part comes only from getConstant above.
		for (LinCoef term : expr.getLinearView())
			if (!LinQuadUtils.isConstant(term.getVariable()))
				this.addTerm(term.getVariable(), scale * term.getCoefficient());

		return this;
	}

	@Override
	public QuadTermMap addTerms(QuadExpression expr, double scale) {
		// add the constant component
		mergeCoefficient(this.map, LinQuadUtils.getQConstantKey(), scale * expr.getConstant());

		// Constant pairs are skipped for the same reason: the constant was already merged from
		// expr.getConstant().
		for (QuadCoef term : expr.getQuadView())
			if (!term.getVariables().isConstant())
				this.addTerm(term.getVar1(), term.getVar2(), scale * term.getCoefficient());

		return this;
	}

	/**
	 * Unlike addTerm, this replaces any existing coefficient, and a coefficient of 0.0 deletes the
	 * entry instead of storing it.
	 */
	public QuadTermMap setCoefficient(Variable variable, double coefficient) {
		if (LinQuadUtils.isConstant(variable))
			throw new IllegalArgumentException("cannot add constant terms");

		QPair variables = new QPair(variable, XpressProblem.NULL_VARIABLE);

		if (coefficient == 0.0)
			map.remove(variables);
		else
			map.put(variables, coefficient);

		return this;
	}

	public QuadTermMap setCoefficient(Variable var1, Variable var2, double coefficient) {
		boolean isSorted = LinQuadUtils.isVariablePairOrdered(var1, var2);

		Variable var1_ = (isSorted ? var1 : var2);
		Variable var2_ = (isSorted ? var2 : var1);

		if (LinQuadUtils.isConstant(var1_, var2_))
			throw new IllegalArgumentException("cannot add constant terms");

		QPair variables = new QPair(var1_, var2_);

		if (coefficient == 0.0)
			map.remove(variables);
		else
			map.put(variables, coefficient);

		return this;
	}

	public double getCoefficient(Variable variable) {
		// Only the linear key is read, so a quadratic entry on the same variable is not included.
		if (LinQuadUtils.isConstant(variable))
			throw new IllegalArgumentException("cannot add constant terms");

		return map.getOrDefault(new QPair(variable, XpressProblem.NULL_VARIABLE), ZERO);
	}

	/**
	 * Applies the same ordering as addTerm, so getCoefficient(y, x) finds a term added as (x, y).
	 */
	public double getCoefficient(Variable var1, Variable var2) {
		boolean isSorted = LinQuadUtils.isVariablePairOrdered(var1, var2);

		Variable var1_ = (isSorted ? var1 : var2);
		Variable var2_ = (isSorted ? var2 : var1);

		if (LinQuadUtils.isConstant(var1_, var2_))
			throw new IllegalArgumentException("cannot add constant terms");

		return map.getOrDefault(new QPair(var1_, var2_), ZERO);
	}

	@Override
	public QuadTermMap addConstant(double constant) {
		mergeCoefficient(map, LinQuadUtils.getQConstantKey(), constant);
		return this;
	}

	@Override
	public QuadTermMap setConstant(double value) {
		// Unlike the constructor and setCoefficient, this stores the constant even when it is 0.0,
		// so the constant key can exist with a zero value.
		map.put(LinQuadUtils.getQConstantKey(), value);
		return this;
	}

	@Override
	public double getConstant() {
		return map.getOrDefault(LinQuadUtils.getQConstantKey(), ZERO);
	}

	@Override
	public boolean extract(double scale, XPRSprob.RowCreator creator) {
		// The creator's problem must be an XpressProblem, or the cast throws ClassCastException.
		XpressProblem prob = (XpressProblem) creator.prob;
		boolean hasVars = false;

		for (Entry<QPair, Double> entry : map.entrySet()) {
			QPair qpair = entry.getKey();

			// The constant is moved to the right-hand side with its sign flipped, so a constant of
			// 4 at scale 2 adds -8 to the rhs.
			if (qpair.isConstant())
				creator.addRhs(-scale * entry.getValue());
			else if (qpair.isLinear()) {
				hasVars = true;

				creator.addNonzero(qpair.getVar1().getIndexForProb(prob), scale * entry.getValue());
			} else {
				hasVars = true;

				int col1 = qpair.getVar1().getIndexForProb(prob);
				int col2 = qpair.getVar2().getIndexForProb(prob);

				// Distinct columns get half the coefficient and a square term keeps all of it:
				// 3*x*y at scale 1 is passed as 1.5, while 3*x*x is passed as 3.
				creator.addNonzero(col1, col2, scale * (col1 != col2 ? 0.5 : 1.0) * entry.getValue());
			}
		}

		// checkForVariables runs only when at least one linear or quadratic entry was written.
		if (hasVars)
			creator.checkForVariables();

		return true;
	}

	@Override
	public void extract(double scale, PostfixExtractor extractor) {
		// An empty map is written as a plain constant 0.0, without the surrounding sum brackets.
		if (map.size() == 0) {
			extractor.startExpression();
			extractor.addToken(XPRSconstants.TOK_CON, 0.0);
			extractor.endExpression();

			return;
		}

		extractor.startExpression();

		extractor.addToken(XPRSconstants.TOK_RB, 0.0); // START
		boolean needComma = false;
		double constantExpr = 0.0;

		Stream<Entry<QPair, Double>> stream = map.entrySet().stream();
		// Keys are sorted in descending order, so the token order does not depend on the hash
		// order.
		Stream<Entry<QPair, Double>> sortedStream = stream.sorted((e1, e2) -> -(e1.getKey().compareTo(e2.getKey())));

		for (Entry<QPair, Double> entry : (Iterable<Entry<QPair, Double>>) () -> sortedStream.iterator()) {
			QPair variables = entry.getKey();
			double coef = scale * entry.getValue();

			// The constant is held back and written after all variable terms.
			if (variables.isConstant())
				constantExpr = coef;
			else {
				if (needComma)
					extractor.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COMMA);

				// A coefficient of exactly 1.0 writes no number and no extra multiplication. A
				// zero coefficient writes only the number 0.0, yet still counts toward the next
				// comma.
				if (coef != 1.0)
					extractor.addToken(XPRSconstants.TOK_CON, coef); // number

				if (coef != 0.0) {
					if (variables.isLinear()) {
						extractor.addToken(XPRSconstants.TOK_COL, extractor.dereferenceVariable(variables.getVar1()));

						if (coef != 1.0)
							extractor.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY); // *
					} else {
						int col1 = extractor.dereferenceVariable(variables.getVar1());
						int col2 = extractor.dereferenceVariable(variables.getVar2());

						extractor.addToken(XPRSconstants.TOK_COL, col1);
						extractor.addToken(XPRSconstants.TOK_COL, col2);

						extractor.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY); // *

						if (coef != 1.0)
							extractor.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY); // *
					}
				}

				needComma = true;
			}
		}

		// if there is a constant term, add it
		// note: it could be cancelled out by other terms, but we still add it here
		if (constantExpr != 0.0) {
			if (needComma) {
				extractor.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COMMA);
			}

			extractor.addToken(XPRSconstants.TOK_CON, constantExpr); // number
			needComma = true;
		}

		// if there were no valid terms in this expression, output a single 0.0
		if (!needComma)
			extractor.addToken(XPRSconstants.TOK_CON, 0.0);

		extractor.addToken(XPRSconstants.TOK_IFUN, XPRSconstants.IFUN_SUM); // END

		extractor.endExpression();
	}

	@Override
	public double evaluate(double[] solution) {
		double value = 0.0;

		for (Entry<QPair, Double> entry : map.entrySet()) {
			QPair qpair = entry.getKey();

			if (qpair.isConstant())
				value += entry.getValue();
			else if (qpair.isLinear())
				value += entry.getValue() * solution[qpair.getVar1().getIndex()];
			else
				value += entry.getValue() * solution[qpair.getVar1().getIndex()] * solution[qpair.getVar2().getIndex()];
		}

		return value;
	}

	@Override
	public QuadView getQuadView() {
		// This view includes the constant entry, unlike iterator(), which filters it out.
		return new InternalUtils.QuadViewFromIterable(() -> map.entrySet().stream()
				.map(entry -> new QuadCoef(entry.getKey(), entry.getValue())).iterator());
	}

	@Override
	Iterator<QuadCoef> iterator() {
		return map.entrySet().stream().filter(entry -> !entry.getKey().isConstant())
				.map(entry -> new QuadCoef(entry.getKey(), entry.getValue())).iterator();
	}

	@Override
	Iterator<QuadCoef> iterator(boolean sortedOrder) {
		// The sorted order here is ascending by key, the reverse of the order used by extract and
		// toString.
		if (!sortedOrder) {
			return iterator();
		} else {
			Stream<Entry<QPair, Double>> stream = map.entrySet().stream();

			return stream.filter(entry -> !entry.getKey().isConstant())
					.map(entry -> new QuadCoef(entry.getKey(), entry.getValue())).sorted(new Comparator<QuadCoef>() {
						@Override
						public int compare(QuadCoef a, QuadCoef b) {
							return a.getVariables().compareTo(b.getVariables());
						}
					}).iterator();
		}
	}

	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();
		boolean isFirst = true;

		// The constant is written first, ahead of all variable terms.
		if (this.getConstant() != 0.0) {
			str.append(floatToString(this.getConstant()));
			isFirst = false;
		}

		Stream<Entry<QPair, Double>> stream = map.entrySet().stream();
		Stream<Entry<QPair, Double>> sortedStream = stream.sorted((e1, e2) -> -(e1.getKey().compareTo(e2.getKey())));

		for (Entry<QPair, Double> entry : (Iterable<Entry<QPair, Double>>) () -> sortedStream.iterator()) {
			Variable var1 = entry.getKey().getVar1();
			Variable var2 = entry.getKey().getVar2();
			double coef = entry.getValue();

			if (LinQuadUtils.isConstant(var1, var2))
				continue;

			// After the first item, the sign is written separately and the magnitude is passed on.
			// For example, with constant 2 and x at -3, the output is "2", then "-", then
			// QuadTerm.toString(x, NULL_VARIABLE, 3).
			if (!isFirst) {
				str.append((coef < 0.0 ? "-" : "+"));
				coef = Math.abs(coef);
			}

			isFirst = false;

			str.append(QuadTerm.toString(var1, var2, coef));
		}

		// "0.0" is returned when neither a nonzero constant nor any variable term was written.
		return (isFirst ? "0.0" : str.toString());
	}
}
