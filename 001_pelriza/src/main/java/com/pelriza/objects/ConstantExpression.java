package com.pelriza.objects;

import com.pelriza.XPRSconstants;
import com.pelriza.XPRSprob;

/**
 * A constant value used as an expression.
 */
public final class ConstantExpression extends AbstractExpression {
	private final double value;

	public ConstantExpression(double value) {
		this.value = value;
	}

	/** Returns the value of the constant. */
	public double getValue() {
		return value;
	}

	@Override
	public ExpressionRTTI getRTTI() {
		return ExpressionRTTI.Constant;
	}

	@Override
	public int getMaxDegree() {
		return 0;
	}

	/**
	 * The constant goes to the right-hand side with its sign flipped.
	 */
	@Override
	public boolean extract(double factor, XPRSprob.RowCreator creator) {
		creator.addRhs(-factor * value);
		return false;
	}

	@Override
	public void extract(double factor, PostfixExtractor extractor) {
		extractor.startExpression();
		extractor.addToken(XPRSconstants.TOK_CON, factor * value);
		extractor.endExpression();
	}

	@Override
	public double evaluate(double[] solution) {
		return value;
	}

	@Override
	public double getConstantView() {
		return value;
	}

	@Override
	public LinearView getLinearView() {
		return InternalUtils.getSingletonLinView(XpressProblem.NULL_VARIABLE, value);
	}

	@Override
	public QuadView getQuadView() {
		return InternalUtils.getSingletonQuadView(XpressProblem.NULL_VARIABLE, XpressProblem.NULL_VARIABLE, value);
	}

	/**
	 * The other factor scales itself, so 2*x gives a linear term rather than a product.
	 */
	@Override
	public Expression mul(Expression arg) {
		return arg.mul(value);
	}

	@Override
	public ConstantExpression mul(double arg) {
		return new ConstantExpression(value * arg);
	}

	@Override
	public String toString() {
		return InternalUtils.floatToString(value);
	}
}
