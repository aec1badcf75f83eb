package com.pelriza.objects;

/* Receives an expression as a sequence of postfix tokens.
 */
public interface PostfixExtractor
{
	void startExpression();

	void endExpression();

	PostfixExtractor addToken(int token, double operand);

	/**
	 * Returns the integer operand that stands for the variable in the tokens.
	 */
	int dereferenceVariable(Variable variable);
}
