package com.pelriza.objects;

import com.pelriza.XPRSprob;

/**
 * An expression of the modelling layer: a constant, a variable, a linear or quadratic expression
 * or a formula. The mathematical functions that build formulas are in {@link Utils}.
 */
public interface Expression {
	/** Returns the run-time type of the expression. */
	ExpressionRTTI getRTTI();

	/**
	 * Returns the highest degree of the expression: 0 for a constant, 1 for linear, 2 for
	 * quadratic and Integer.MAX_VALUE for a general formula.
	 */
	int getMaxDegree();

	/**
	 * Adds factor times this expression to the current row of the creator.
	 *
	 * @return false only when the row is known to need no normalization
	 */
	boolean extract(double factor, XPRSprob.RowCreator creator);

	/** Writes factor times this expression as postfix tokens. */
	void extract(double factor, PostfixExtractor extractor);

	/** Evaluates the expression for a solution indexed by column. */
	double evaluate(double[] solution);

	/** Returns the value of an expression of degree 0. */
	double getConstantView();

	/** Returns the terms of an expression of degree at most 1; the constant uses the null variable. */
	LinearView getLinearView();

	/** Returns the terms of an expression of degree at most 2; linear and constant terms use the null variable. */
	QuadView getQuadView();

	Expression plus(Expression arg);

	Expression plus(double arg);

	Expression minus(Expression arg);

	Expression minus(double arg);

	Expression mul(Expression arg);

	Expression mul(double arg);

	Expression div(Expression arg);

	Expression div(double arg);

	/** Returns the negated expression. */
	Expression uminus();

	/** Returns this expression times itself. */
	Expression square();
}
