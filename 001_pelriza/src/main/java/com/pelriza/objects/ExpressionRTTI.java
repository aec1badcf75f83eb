package com.pelriza.objects;

/**
 * Run-time type of an {@link Expression}.
 */
public enum ExpressionRTTI {
	Constant,
	Variable,
	LinTerm,
	QuadTerm,
	LinExpression,
	QuadExpression,
	Sum,
	/** any {@link FormulaExpression} */
	Formula
}
