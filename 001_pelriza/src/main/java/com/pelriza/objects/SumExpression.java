/*
 * Represents a sum of sub-expressions held in an array. Its maximum degree is computed once from
 * the terms and cached. Row extraction sends terms of degree above 2 to the creator's postfix
 * extractor and the rest to the row creator. Postfix output wraps the terms in a SUM function call
 * and applies the scale once at the end. The linear and quadratic views chain the views of the
 * terms, and they throw when the cached degree is too high.
 */
package com.pelriza.objects;

import com.pelriza.XPRSconstants;
import com.pelriza.XPRSprob;

import java.util.concurrent.atomic.AtomicInteger;

public final class SumExpression extends AbstractExpression {

	private final Expression[] terms;
	/**
	 * The value -1 means not yet computed, and the constructor replaces this initial instance.
	 */
	private AtomicInteger maxDegree = new AtomicInteger();

	public SumExpression(Expression[] terms) {
		this.terms = terms;
		this.maxDegree = new AtomicInteger(-1);
	}

	@Override
	public final ExpressionRTTI getRTTI() {
		return ExpressionRTTI.Sum;
	}

	@Override
	public boolean extract(double scale, XPRSprob.RowCreator creator) {
		// An empty sum reports false and writes nothing.
		if (terms.length == 0)
			return false;

		boolean result = false;
		boolean isFirst = true;

		for (Expression expression : this.terms) {
			if (expression.getMaxDegree() > 2) {
				expression.extract(scale, creator.getPostfixExtractor());
			} else {
				// Once a low-degree term has been seen, every later one sets result regardless of
				// its own return. For example, two terms that both return false still give true,
				// while a single term returning false gives false.
				result |= expression.extract(scale, creator) || !isFirst;
				isFirst = false;
			}
		}

		return result;
	}

	@Override
	public void extract(double scale, PostfixExtractor extractor) {
		// An empty sum writes no tokens, not even an empty expression.
		if (terms.length == 0)
			return;

		extractor.startExpression();

		extractor.addToken(XPRSconstants.TOK_RB, 0.0); // START

		boolean needComma = false;

		// extract the expressions in reverse order
		for (int i = terms.length - 1; i >= 0; --i) {
			if (needComma)
				extractor.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COMMA);

			// Terms are written unscaled and the whole sum is multiplied afterwards, so a scale of
			// 3 adds the tokens 3 and * after SUM.
			terms[i].extract(1.0, extractor);

			needComma = true;
		}

		extractor.addToken(XPRSconstants.TOK_IFUN, XPRSconstants.IFUN_SUM); // END

		if (scale != 1.0) {
			extractor.addToken(XPRSconstants.TOK_CON, scale); // number
			extractor.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY); // *
		}

		extractor.endExpression();
	}

	@Override
	public double evaluate(double[] solution) {
		double value = 0;

		for (Expression term : terms)
			value += term.evaluate(solution);

		return value;
	}

	@Override
	public String toString() {
		if (terms.length == 0)
			return "0";

		StringBuffer sb = new StringBuffer();

		sb.append(terms[0].toString());

		for (int i = 1; i < terms.length; ++i) {
			sb.append(" + ");
			sb.append(terms[i].toString());
		}

		return sb.toString();
	}

	@Override
	public int getMaxDegree() {
		int maxDegree = this.maxDegree.get();

		// no race conditions - two threads redoing this work is wasteful, but still
		// correct
		if (maxDegree < 0) {
			maxDegree = 0;

			// look at the max degree for each term, and use that
			for (int i = 0; i < terms.length; ++i) {
				int deg = terms[i].getMaxDegree();

				if (deg > maxDegree) {
					maxDegree = deg;

					// we've reached the high degree cap
					if (maxDegree == Integer.MAX_VALUE)
						break;
				}
			}

			this.maxDegree.set(maxDegree);
		}

		return maxDegree;
	}

	@Override
	public LinearView getLinearView() {
		// Either view is built only when every term's degree fits, so the chained views of the
		// terms never see a higher-degree term.
		if (getMaxDegree() > 1)
			throw new IllegalArgumentException("not a linear expression");

		return new InternalUtils.LinearViewFromIterable(new InternalUtils.MultiView<>(terms, e -> e.getLinearView()));
	}

	@Override
	public QuadView getQuadView() {
		if (getMaxDegree() > 2)
			throw new IllegalArgumentException("not a quadratic expression");

		return new InternalUtils.QuadViewFromIterable(new InternalUtils.MultiView<>(terms, e -> e.getQuadView()));
	}
}
