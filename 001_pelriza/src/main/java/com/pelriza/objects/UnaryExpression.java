package com.pelriza.objects;

import com.pelriza.XPRSconstants;

/**
 * A class for expressing a unary expression
 *
 */
public final class UnaryExpression extends FormulaExpression {
	/**
	 * The unary operators
	 */
	public static enum Operator implements Comparable<Operator> {
		/**
		 * This value is the operator id written into postfix output, so 1 becomes Token.UMINUS
		 * (type 31, value 1).
		 */
		UMinus(1);
		
		private Operator(int value) {
			this.value = value;
		}
		
		public static Operator fromValue(int value) {
			switch(value) {
			case 1: return UMinus;
			default: throw new IllegalArgumentException(String.format("invalid value '%s' for Operator", value));
			}
		}
		
		public final int value;
	}
	
	/**
	 * The unary operator to apply
	 */
	public Operator getOp() {
		return op;
	}
	
	/**
	 * The argument of the operator (can be considered as the left-hand side argument)
	 * 
	 * @return the argument
	 */
	public Expression getArgument() {
		return argument;
	}
	
	/**
	 * Create a unary expression from an operator and its argument
	 * 
	 * @param op operator to apply to the argument
	 * @param a argument to apply the operator to
	 */
	public UnaryExpression(final Operator op, final Expression a) {
		this.op = op;
		argument = a;
	}
	

	public double evaluate(double[] vars) {
		double answer = 0.0;
		
		switch(op) {
		case UMinus:
			answer = -argument.evaluate(vars);
			break;
		}
		
		return answer;
	}
	
	
	/**
	 * Postfix order: the argument's tokens come first, then the operator token.
	 */
	public void extract(PostfixExtractor b) {
		b.startExpression();
		
		argument.extract(1.0, b);
		
		b.addToken(XPRSconstants.TOK_OP, op.value);
		
		b.endExpression();
	}

	
	public String toString()
	{
		StringBuffer str;
		
		str = new StringBuffer();
		
		switch(op) {
		case UMinus:
			str.append("-");
			// No parentheses are added here. The text is "-" directly followed by the argument's
			// own text.
			str.append(argument.toString());
			break;
		}
		
		return str.toString();
	}
	
	
	/**
	 * Get the highest degree of the expression
	 */
	public int getMaxDegree() {
		switch(op) {
		case UMinus:
			return argument.getMaxDegree();
		// Unreachable while UMinus is the only operator. Integer.MAX_VALUE makes the linear and
		// quadratic views below reject the expression.
		default: // catch-all
			return Integer.MAX_VALUE;
		}
	}

	
	/**
	 * Get the constant of the expression
	 */
	public double getConstantView() {
		// Plain negation holds only because UMinus is the only operator.
		return -argument.getConstantView();
	}

	
	/**
	 * Get an iterator over the linear coefficients of the expression
	 */
	public LinearView getLinearView() {
		// The degree check runs first, so a nonlinear argument throws here before its own view is
		// requested.
		if(getMaxDegree() > 1) {
			throw new IllegalArgumentException("not a linear expression");
		}
		
		switch(op) {
		case UMinus:
			return scaledLinView(argument.getLinearView(), -1);
		default:
			// unreachable for well-build expressions
			throw new IllegalArgumentException("not a linear expression");
		}
	}

	
	/**
	 * Get an iterator over the quadratic coefficients of the expression
	 */
	public QuadView getQuadView() {
		if(getMaxDegree() > 2) {
			throw new IllegalArgumentException("not a quadratic expression");
		}
		
		switch(op) {
		case UMinus:
			return scaledQuadView(argument.getQuadView(), -1);
		default:
			// unreachable for well-build expressions
			throw new IllegalArgumentException("not a quadratic expression");
		}
	}
	
	/**
	 * Multiplies every coefficient by factor and keeps the variable. A coefficient of 2.5 with
	 * factor -1 becomes -2.5.
	 */
	static LinearView scaledLinView(LinearView from, final double factor) {
		return new InternalUtils.LinearViewFromIterable(
				new InternalUtils.ViewWithInitial<LinCoef>(from, (val) -> {
					return new LinCoef(val.getVariable(), factor*val.getCoefficient());
				}));
	}
	
	static QuadView scaledQuadView(QuadView from, final double factor) {
		return new InternalUtils.QuadViewFromIterable(
				new InternalUtils.ViewWithInitial<QuadCoef>(from, (val) -> {
					return new QuadCoef(val.getVariables(), factor*val.getCoefficient());
				}));
	}
	
	
	private final Operator op;
	private final Expression argument;
}
