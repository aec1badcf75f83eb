package com.pelriza.objects;

import com.pelriza.XPRSconstants;
import com.pelriza.XPRSprob;

import java.util.ArrayList;

/**
 * Base class of the expressions that are written to the optimizer as formulas (postfix tokens):
 * operators, internal and user functions, piece-wise linear expressions.
 */
public abstract class FormulaExpression extends AbstractExpression {
	@Override
	public final ExpressionRTTI getRTTI() {
		return ExpressionRTTI.Formula;
	}

	/** Writes this expression as postfix tokens. */
	public abstract void extract(PostfixExtractor extractor);

	/**
	 * A factor other than 1 is applied after the expression: tokens, factor, MULTIPLY.
	 */
	@Override
	public void extract(double factor, PostfixExtractor extractor) {
		if (factor == 1.0) {
			extract(extractor);
			return;
		}
		extractor.startExpression();
		extract(extractor);
		extractor.addToken(XPRSconstants.TOK_CON, factor);
		extractor.addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_MULTIPLY);
		extractor.endExpression();
	}

	/**
	 * A formula of degree at most 2 goes into the row as linear and quadratic terms; any other
	 * goes into the row's formula.
	 */
	@Override
	public boolean extract(double factor, XPRSprob.RowCreator creator) {
		if (getMaxDegree() <= 2)
			return ((XpressProblem) creator.prob).addToRow(factor, this, creator);
		extract(factor, creator.getPostfixExtractor());
		return false;
	}

	/** Writes this expression's tokens into the creator's formula arrays. */
	public void extract(XPRSprob.RowCreator creator) {
		extract(creator.getPostfixExtractor());
	}

	/**
	 * Collects the arguments of a function call: everything above the bracket on the stack. The
	 * last argument was pushed first, so popping gives the first argument first.
	 */
	private static Expression[] popArguments(SymbolicEvalStack stack) {
		ArrayList<Expression> args = new ArrayList<>();
		for (Expression e = stack.pop(); e != null; e = stack.pop())
			args.add(e);
		return args.toArray(new Expression[0]);
	}

	/**
	 * Rebuilds an expression from the postfix tokens of a formula, as the optimizer returns them
	 * (ending with EOF or at the end of the arrays). A bracket token (RB) opens the argument list
	 * of the function token that closes it; it is kept on the stack as null.
	 *
	 * @param prob   the problem whose variables the column tokens refer to
	 * @param types  the token types
	 * @param values the token values
	 * @return the expression
	 * @throws IllegalArgumentException if the tokens do not form one expression
	 */
	public static Expression parse(XpressProblem prob, int[] types, double[] values) {
		SymbolicEvalStack stack = new SymbolicEvalStack(types.length);
		for (int i = 0; i < types.length; ++i) {
			Token token = Token.of(types[i], values[i]);
			if (token.equals(Token.EOF))
				break;
			switch (token.getType()) {
			case XPRSconstants.TOK_CON:
				stack.push(new ConstantExpression(token.getValue()));
				break;
			case XPRSconstants.TOK_COL:
				stack.push(prob.variableForIndex((int) token.getValue()));
				break;
			case XPRSconstants.TOK_RB:
				stack.push(null);
				break;
			case XPRSconstants.TOK_DEL:
				// separators between arguments: the bracket alone delimits the list
				break;
			case XPRSconstants.TOK_OP:
				if (token.equals(Token.UMINUS)) {
					Expression a = stack.pop();
					if (a == null)
						throw new IllegalArgumentException("malformed formula");
					stack.push(new UnaryExpression(UnaryExpression.Operator.UMinus, a));
				} else {
					Expression b = stack.pop();
					Expression a = stack.pop();
					if (a == null || b == null)
						throw new IllegalArgumentException("malformed formula");
					stack.push(new BinaryExpression(a, BinaryExpression.Operator.fromValue((int) token.getValue()), b));
				}
				break;
			case XPRSconstants.TOK_IFUN:
				if (token.equals(Token.PWL)) {
					// RB, y_n, x_n, ..., y_1, x_1, argument column, PWL
					Expression[] args = popArguments(stack);
					if (args.length < 5 || args.length % 2 != 1 || !(args[0] instanceof Variable))
						throw new IllegalArgumentException("malformed formula");
					int n = args.length / 2;
					double[] x = new double[n], y = new double[n];
					for (int k = 0; k < n; ++k) {
						x[k] = args[1 + 2 * k].getConstantView();
						y[k] = args[2 + 2 * k].getConstantView();
					}
					stack.push(new PWLExpression((Variable) args[0], x, y));
				} else if (token.equals(Token.SUM)) {
					stack.push(new SumExpression(popArguments(stack)));
				} else {
					stack.push(new InternalFunctionExpression(
							InternalFunctionExpression.FunctionType.fromValue((int) token.getValue()), popArguments(stack)));
				}
				break;
			default:
				// user functions (11) are not known by id here; left brackets do not occur in postfix
				throw new IllegalArgumentException("unsupported token " + token);
			}
		}
		Expression result = stack.pop();
		if (result == null || stack.size() != 0)
			throw new IllegalArgumentException("malformed formula");
		return result;
	}
}
