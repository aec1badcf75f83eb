package com.pelriza.objects;

import com.pelriza.XPRSconstants;
import java.util.ArrayList;

/**
 * A binary operator applied to two expressions, e.g. x * y or x ^ 2.
 */
public final class BinaryExpression extends FormulaExpression {
	/**
	 * The binary operators. Each value is the operator id written into postfix output (token type
	 * 31), as in {@link Token}.
	 */
	public static enum Operator implements Comparable<Operator> {
		Exponent(2),
		Multiply(3),
		Divide(4),
		Plus(5),
		Minus(6);

		private Operator(int value) {
			this.value = value;
		}

		public static Operator fromValue(int value) {
			switch(value) {
			case 2: return Exponent;
			case 3: return Multiply;
			case 4: return Divide;
			case 5: return Plus;
			case 6: return Minus;
			default: throw new IllegalArgumentException(String.format("invalid value '%s' for Operator", value));
			}
		}

		public final int value;
	}

	private final Expression left;
	private final Operator op;
	private final Expression right;

	public BinaryExpression(final Expression left, final Operator op, final Expression right) {
		this.left = left;
		this.op = op;
		this.right = right;
	}

	private static double apply(Operator op, double a, double b) {
		switch(op) {
		case Exponent: return Math.pow(a, b);
		case Multiply: return a * b;
		case Divide: return a / b;
		case Plus: return a + b;
		case Minus: return a - b;
		default: throw new IllegalArgumentException("unknown operator");
		}
	}

	@Override
	public double evaluate(double[] solution) {
		return apply(op, left.evaluate(solution), right.evaluate(solution));
	}

	/**
	 * Postfix order: left argument, right argument, operator, so a - b gives a, b, MINUS.
	 */
	@Override
	public void extract(PostfixExtractor b) {
		b.startExpression();
		left.extract(1.0, b);
		right.extract(1.0, b);
		b.addToken(XPRSconstants.TOK_OP, op.value);
		b.endExpression();
	}

	/**
	 * Sums keep the higher degree and products add them; dividing by a constant keeps the degree.
	 * Anything else, e.g. x ^ 2 or 1 / x, counts as a general formula (Integer.MAX_VALUE).
	 */
	@Override
	public int getMaxDegree() {
		final int l = left.getMaxDegree(), r = right.getMaxDegree();
		switch(op) {
		case Plus:
		case Minus:
			return Math.max(l, r);
		case Multiply:
			if (l == Integer.MAX_VALUE || r == Integer.MAX_VALUE)
				return Integer.MAX_VALUE;
			return l + r;
		case Divide:
			return r == 0 ? l : Integer.MAX_VALUE;
		default:
			return (l == 0 && r == 0) ? 0 : Integer.MAX_VALUE;
		}
	}

	@Override
	public double getConstantView() {
		return apply(op, left.getConstantView(), right.getConstantView());
	}

	@Override
	public LinearView getLinearView() {
		final int l = left.getMaxDegree();
		if (getMaxDegree() > 1)
			throw new IllegalArgumentException("not a linear expression");
		switch(op) {
		case Plus:
			return new InternalUtils.LinearViewFromIterable(new InternalUtils.MultiView<>(new Expression[] { left, right }, e -> e.getLinearView()));
		case Minus:
			return new InternalUtils.LinearViewFromIterable(new InternalUtils.MultiView<LinCoef, LinearView>(
					new LinearView[] { left.getLinearView(), UnaryExpression.scaledLinView(right.getLinearView(), -1) }, v -> v));
		case Multiply:
			// one side is a constant
			if (l == 0)
				return UnaryExpression.scaledLinView(right.getLinearView(), left.getConstantView());
			return UnaryExpression.scaledLinView(left.getLinearView(), right.getConstantView());
		case Divide:
			return UnaryExpression.scaledLinView(left.getLinearView(), 1.0 / right.getConstantView());
		default:
			return InternalUtils.getSingletonLinView(XpressProblem.NULL_VARIABLE, getConstantView());
		}
	}

	/**
	 * The product of two linear expressions pairs every term of one with every term of the other;
	 * the null variable in a pair makes the term linear or constant.
	 */
	@Override
	public QuadView getQuadView() {
		final int l = left.getMaxDegree(), r = right.getMaxDegree();
		if (getMaxDegree() > 2)
			throw new IllegalArgumentException("not a quadratic expression");
		switch(op) {
		case Plus:
			return new InternalUtils.QuadViewFromIterable(new InternalUtils.MultiView<>(new Expression[] { left, right }, e -> e.getQuadView()));
		case Minus:
			return new InternalUtils.QuadViewFromIterable(new InternalUtils.MultiView<QuadCoef, QuadView>(
					new QuadView[] { left.getQuadView(), UnaryExpression.scaledQuadView(right.getQuadView(), -1) }, v -> v));
		case Multiply:
			if (l == 0)
				return UnaryExpression.scaledQuadView(right.getQuadView(), left.getConstantView());
			if (r == 0)
				return UnaryExpression.scaledQuadView(left.getQuadView(), right.getConstantView());
			final ArrayList<LinCoef> lterms = new ArrayList<>();
			for (LinCoef a : left.getLinearView())
				lterms.add(a);
			final LinearView rv = right.getLinearView();
			return new InternalUtils.QuadViewFromIterable(new InternalUtils.MultiView<QuadCoef, LinCoef>(
					lterms.toArray(new LinCoef[0]), a -> new InternalUtils.ViewWithInitialBase<QuadCoef, LinCoef>(rv,
							b -> new QuadCoef(a.getVariable(), b.getVariable(), a.getCoefficient() * b.getCoefficient()))));
		case Divide:
			return UnaryExpression.scaledQuadView(left.getQuadView(), 1.0 / right.getConstantView());
		default:
			return InternalUtils.getSingletonQuadView(XpressProblem.NULL_VARIABLE, XpressProblem.NULL_VARIABLE, getConstantView());
		}
	}

	private static String opString(Operator op) {
		switch(op) {
		case Exponent: return "^";
		case Multiply: return "*";
		case Divide: return "/";
		case Plus: return "+";
		default: return "-";
		}
	}

	@Override
	public String toString() {
		return "(" + left.toString() + " " + opString(op) + " " + right.toString() + ")";
	}
}
