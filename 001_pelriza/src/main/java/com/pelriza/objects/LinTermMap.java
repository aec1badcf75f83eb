/*
 * LinTermMap keeps a linear expression in a HashMap from variable to coefficient, with the
 * constant stored as an ordinary entry under XpressProblem.NULL_VARIABLE, so each method must
 * either skip or specially handle that key. Terms are added through
 * InternalUtils.mergeCoefficient, and since map keys are unique, each variable occupies one entry.
 * Extraction walks the entries and sends nonzeros and a negated constant to a RowCreator, or emits
 * postfix tokens for a sum to a PostfixExtractor; evaluate sums the entries against a solution
 * array.
 */
package com.pelriza.objects;

import com.pelriza.XPRSconstants;
import com.pelriza.XPRSprob;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * A linear expression that uses a hash map to merge duplicate terms automatically
 * via addition.
 */
public final class LinTermMap extends LinExpression {
	/**
	 * Shared boxed default for getOrDefault when a variable or the constant has no entry.
	 */
	private final static Double ZERO = 0.0;
	
	private HashMap<Variable, Double> map = new HashMap<>();
	
	/**
	 * Creates a new LinTermMap with constant 0.
	 */
	public LinTermMap() { }
	
	/**
	 * Creates a new LinTermMap with a specified constant.
	 * @param constant - the initial value for the constant.
	 */
	public LinTermMap(double constant) {
		this();
		// Even a zero constant creates an entry here, so map.size() counts it.
		map.put(XpressProblem.NULL_VARIABLE, constant);
	}
	
	public LinExpression deepCopy() { return deepCopy(1); }
	
	public LinExpression deepCopy(double scale) { 
		// A zero scale yields an empty map, whose getConstant() still reads 0 through the ZERO
		// default.
		if (scale == 0) return new LinTermMap();
		
		LinTermMap copy = new LinTermMap();
		for (Map.Entry<Variable, Double> term : map.entrySet()) {
			Variable var = term.getKey();
			// The constant entry must go through setConstant, because setCoefficient throws for
			// constant variables; setCoefficient also drops any term whose scaled coefficient is
			// 0.
			if (LinQuadUtils.isConstant(var))
				copy.setConstant(scale * term.getValue()); 
			else
				copy.setCoefficient(var, scale * term.getValue());
		}
		return copy;
	}
	
	public LinTermMap reset() { 
		map.clear();
		return this;
	}
	
	public LinTermMap addTerms(Stream<Variable> variables, Stream<Double> coefficients) {
		super.addTerms(variables, coefficients);
		return this;
	}
	
	public LinTermMap addTerms(Iterable<Variable> variables, Iterable<Double> coefficients) {
		super.addTerms(StreamSupport.stream(variables.spliterator(), false), 
				StreamSupport.stream(coefficients.spliterator(), false));
		return this;
	}
	
	public LinTermMap addTerms(Variable[] variables, double[] coefficients) {
		super.addTerms(Arrays.asList(variables), 
				()->Arrays.stream(coefficients).boxed().iterator());
		return this;
	}
	
	LinTermMap addTerms(Variable[] variables, double[] coefficients, int offset, int count) {
		super.addTerms(variables, coefficients, offset, count);
		return this;
	}
	
	public LinTermMap addTerm(Variable var, double coef) {
		// Only addConstant and setConstant may touch the constant entry.
		if (LinQuadUtils.isConstant(var)) throw new IllegalArgumentException("cannot add constant terms");
		InternalUtils.mergeCoefficient(map, var, coef);
		return this;
	}
	
	public LinTermMap addTerm(double coef, Variable var) {
		return addTerm(var, coef);
	}
	
	public LinTermMap addTerm(Variable var) { return addTerm(var, 1); }
	
	public LinTermMap addTerms(LinExpression other) { return addTerms(other, 1); }
	
	public LinTermMap addTerms(LinExpression expr, double scale) {
		// The constant is merged directly, and the loop skips constant entries, because a view
		// such as this class's own getLinearView includes the constant and addTerm would throw on
		// it.
		InternalUtils.mergeCoefficient(map, XpressProblem.NULL_VARIABLE, scale * expr.getConstant());
		for (LinCoef term: expr.getLinearView()) {
			if (!LinQuadUtils.isConstant(term.getVariable()))
				addTerm(term.getVariable(), scale * term.getCoefficient());
		}
		return this;
	}
	
	public LinTermMap  setCoefficient(Variable var, double coef) {
		if (LinQuadUtils.isConstant(var)) throw new IllegalArgumentException("cannot add constant terms");
		// A zero coefficient removes the entry instead of storing 0.
		if (coef == 0) map.remove(var);
		else map.put(var, coef); 
		return this;
	}
	
	public double getCoefficient(Variable var) { 
		if (LinQuadUtils.isConstant(var)) throw new IllegalArgumentException("cannot add constant terms");
		return map.getOrDefault(var, ZERO).doubleValue();
	}

	public LinTermMap  addConstant(double constant) { 
		InternalUtils.mergeCoefficient(map, XpressProblem.NULL_VARIABLE, constant);
		return this;
	}
	
	public LinTermMap  setConstant(double constant) { 
		// Unlike setCoefficient, a zero constant is stored rather than removed.
		map.put(XpressProblem.NULL_VARIABLE, constant);
		return this;
	}

	public double getConstant() { 
		return map.getOrDefault(XpressProblem.NULL_VARIABLE, ZERO).doubleValue();
	}

	
	/**
	 * The constant becomes a right-hand side: with factor 2 and constant 3, addRhs(-6). Nonzeros
	 * arrive in hash order, and checkForVariables runs only after the loop, and only if a
	 * non-constant entry was seen.
	 */
	public boolean extract(double factor, XPRSprob.RowCreator rowCreator) {
		XpressProblem prob = (XpressProblem) rowCreator.prob;
		boolean hasTerms = false;

		for (Map.Entry<Variable, Double> term : map.entrySet()) {
			Variable var = term.getKey();
			if (XpressProblem.isNullVariable(var))
				rowCreator.addRhs(-factor * term.getValue());
			else {
				hasTerms = true;
				rowCreator.addNonzero(var.getIndexForProb(prob), factor * term.getValue().doubleValue());
			}
		}
		
		if (hasTerms)
			rowCreator.checkForVariables();
		return true;
	}

	public void extract(double factor, PostfixExtractor extractor) {
		// Optimize degenerate case of a constant
		if (map.size() == 0) {
			extractor.startExpression();
			extractor.addToken(XPRSconstants.TOK_CON, 0.0);
			extractor.endExpression();
			return;
		}
		
		extractor.startExpression();

		// The terms are emitted in reverse order.
		extractor.addToken(XPRSconstants.TOK_RB, 0.0);

		boolean needComma = false;
		double constCoef = 0;
		for (Map.Entry<Variable, Double> term : 
				(Iterable<Map.Entry<Variable, Double>>) map.entrySet().stream()
				.sorted((a,b)->-a.getKey().compareTo(b.getKey()))::iterator) {
			Variable var = term.getKey();
			double coef = factor * term.getValue();
			if (XpressProblem.isNullVariable(var)) {
				constCoef = coef;
			} else {
				if (needComma) extractor.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COMMA);
				needComma = true;

				// A coefficient of +1 emits only the column token. A coefficient of 2 on x emits
				// CON 2, COL x, OP multiply. A coefficient of 0 emits just CON 0.
				if (coef != +1)
					extractor.addToken(XPRSconstants.TOK_CON, coef);
				if (coef != 0) {
					extractor.addToken(XPRSconstants.TOK_COL, extractor.dereferenceVariable(var));
					if (coef != +1)
						extractor.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY);
				}
			}
		}
		if (constCoef != 0) {
			if (needComma) extractor.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COMMA);
			needComma = true;

			extractor.addToken(XPRSconstants.TOK_CON, constCoef);
		}
		// When nothing was emitted, as with only a zero constant entry, a 0.0 constant keeps the
		// sum from being empty.
		if (!needComma)
			extractor.addToken(XPRSconstants.TOK_CON, 0.0);
		
		extractor.addToken(XPRSconstants.TOK_IFUN, XPRSconstants.IFUN_SUM);
		extractor.endExpression();
	}
	
	public double evaluate(double[] solution) { 
		double x = 0;
		for (Map.Entry<Variable, Double> term : map.entrySet()) {
			Variable var = term.getKey();
			// The constant is added unscaled; other entries read solution at the variable's
			// getIndex().
			if (XpressProblem.isNullVariable(var))
				x += term.getValue().doubleValue();
			else
				x += solution[var.getIndex()] * term.getValue().doubleValue();
		}
		return x;
	}
	
	public LinearView getLinearView() { 
		// This view includes the constant as a LinCoef on NULL_VARIABLE, whereas iterator()
		// filters it out by reference comparison.
		return new InternalUtils.LinearViewFromIterable(()->map.entrySet().stream()
				.map(e->new LinCoef(e.getKey(), e.getValue())).iterator());
	}

	@Override
	Iterator<LinCoef> iterator() {
		return map.entrySet().stream()
				.filter(e->e.getKey() != XpressProblem.NULL_VARIABLE)
				.map(e->new LinCoef(e.getKey(), e.getValue()))
				.iterator();
	}
	
	@Override
	Iterator<LinCoef> iterator(boolean sorted) {
		// Unsorted iteration follows HashMap order.
		if (!sorted) return iterator();
		return map.entrySet().stream()
				.filter(e->e.getKey() != XpressProblem.NULL_VARIABLE)
				.map(e->new LinCoef(e.getKey(), e.getValue()))
				.sorted(new Comparator<LinCoef>() {
					@Override
					public int compare(LinCoef a, LinCoef b) {
						return a.getVariable().compareTo(b.getVariable());
					}
				})
				.iterator();
	}


	public String toString() {
		StringBuffer str = new StringBuffer();
		
		boolean needPlus = false;
		if (getConstant() != 0d) {
			str.append(InternalUtils.floatToString(getConstant()));
			needPlus = true;
		}
		for (Map.Entry<Variable, Double> term : 
				(Iterable<Map.Entry<Variable, Double>>) map.entrySet().stream()
				.sorted((a,b)->-a.getKey().compareTo(b.getKey()))::iterator) {
			Variable var = term.getKey();
			double coef = term.getValue();
			// The constant was already printed before the loop, so its entry is skipped here.
			if (LinQuadUtils.isConstant(var)) continue;

			if (needPlus) {
				str.append(coef < 0 ? "-" : "+");
				coef = Math.abs(coef);
			}
			needPlus = true;

			str.append(LinTerm.toString(var, coef));
		}
		// Returns "0.0" when there is neither a nonzero constant nor any term.
		if (!needPlus)
			return "0.0";
		else
			return str.toString();
	}
}
