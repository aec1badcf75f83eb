package com.pelriza.objects;

/**
 * Base class of the expressions: the arithmetic operators build {@link BinaryExpression} and
 * {@link UnaryExpression} objects; the linear view fails unless a subclass provides it, and the
 * quadratic view is built from the linear one.
 */
public abstract class AbstractExpression implements Expression {
	@Override
	public Expression plus(Expression arg) {
		return new BinaryExpression(this, BinaryExpression.Operator.Plus, arg);
	}

	@Override
	public Expression plus(double arg) {
		return plus(new ConstantExpression(arg));
	}

	@Override
	public Expression minus(Expression arg) {
		return new BinaryExpression(this, BinaryExpression.Operator.Minus, arg);
	}

	@Override
	public Expression minus(double arg) {
		return minus(new ConstantExpression(arg));
	}

	@Override
	public Expression mul(Expression arg) {
		return new BinaryExpression(this, BinaryExpression.Operator.Multiply, arg);
	}

	@Override
	public Expression mul(double arg) {
		return mul(new ConstantExpression(arg));
	}

	@Override
	public Expression div(Expression arg) {
		return new BinaryExpression(this, BinaryExpression.Operator.Divide, arg);
	}

	@Override
	public Expression div(double arg) {
		return div(new ConstantExpression(arg));
	}

	@Override
	public Expression uminus() {
		return new UnaryExpression(UnaryExpression.Operator.UMinus, this);
	}

	@Override
	public Expression square() {
		return mul(this);
	}

	/**
	 * A constant expression evaluates without a solution.
	 */
	@Override
	public double getConstantView() {
		if (getMaxDegree() > 0)
			throw new IllegalArgumentException("not a constant expression");
		return evaluate(null);
	}

	@Override
	public LinearView getLinearView() {
		throw new IllegalArgumentException("not a linear expression");
	}

	/**
	 * Linear terms are exposed as quadratic terms paired with the null variable.
	 */
	@Override
	public QuadView getQuadView() {
		if (getMaxDegree() > 1)
			throw new IllegalArgumentException("not a quadratic expression");
		return new InternalUtils.QuadViewFromIterable(new InternalUtils.LinToQuadView(getLinearView()));
	}
}
