/*
 * Fixed-capacity stack of expressions. Pushing past the depth set in the constructor, or popping
 * or peeking when empty, throws IllegalArgumentException("malformed formula").
 */
package com.pelriza.objects;

final class SymbolicEvalStack {

	private Expression[] stack;
	private int pos;

	public SymbolicEvalStack(int depth) {
		this.stack = new Expression[depth];
		this.pos = 0;
	}

	public void push(Expression expression) {
		if (pos >= stack.length)
			throw new IllegalArgumentException("malformed formula");

		stack[pos++] = expression;
	}

	public Expression pop() {
		if (pos <= 0)
			throw new IllegalArgumentException("malformed formula");

		return stack[--pos];
	}

	public Expression peek() {
		if (pos <= 0)
			throw new IllegalArgumentException("malformed formula");

		return stack[pos - 1];
	}

	public int size() {
		return pos;
	}
}
