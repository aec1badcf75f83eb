package com.pelriza.objects;

import com.pelriza.XPRSconstants;
import com.pelriza.XPRSprob;

/*
 * Expression of the user function
 * 
 */
public class UserFunctionExpression extends FormulaExpression {
	
	public XPRSprob.AbstractUserFunction getFunction() {
		return function;
	}
	
	public Expression[] getArguments() {
		return arguments;
	}
	
	public int getOutput() {
		return output;
	}
	
	/*
	 * Use only if the user function is a single output function
	 * 
	 */
	public UserFunctionExpression(final XPRSprob.AbstractUserFunction f, final Expression... args) {
		function = f;
		// The array is stored as passed, so later changes to it by the caller change this
		// expression.
		arguments = args;
		output = 1;
	}
	
	public UserFunctionExpression(final XPRSprob.AbstractUserFunction f, final int out, final Expression... args) {
		function = f;
		arguments = args;
		output = out;
	}
	
	@Override
	public double evaluate(double[] vars) {
		double[] args;
		int i;
		
		// build the argument table
		args = new double[arguments.length];
		for(i=0; i<arguments.length; ++i) {
			args[i] = arguments[i].evaluate(vars);
		}
		
		// evaluate the function
		return function.evaluate(output, args);
	}
	
	@Override
	public void extract(PostfixExtractor b) {
		int i;
		boolean needComma;
		
		b.startExpression();
		
		// right bracket
		b.addToken(XPRSconstants.TOK_RB, 0.0);
		
		if(function.isMultiOutput()) {
			// output index followed by a colon
			b.addToken(XPRSconstants.TOK_CON, output);
			b.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COLON);
		}
		
		needComma = false;
		// A comma precedes every argument except the needComma one emitted, which is the last
		// argument.
		for(i=arguments.length-1; i>=0; --i) {
			if(needComma) {
				// comma between arguments
				b.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COMMA);
			}
			arguments[i].extract(1.0, b);
			needComma = true;
		}
		
		// user function token
		b.addToken(XPRSconstants.TOK_FUN, function.getId());
		
		b.endExpression();
	}
	
	@Override
	public String toString()
	{
		StringBuffer str;
		String sep;
		int i;
		
		str = new StringBuffer();
		
		str.append(function.getName());
		str.append("(");
		if(function.isMultiOutput()) {
			str.append(output + ": ");
		}
		sep = "";
		for(i=0; i<arguments.length; ++i) {
			str.append(sep);
			sep = ", ";
			str.append(arguments[i].toString());
		}
		str.append(")");
		
		return str.toString();
	}
	
	/**
	 * Integer.MAX_VALUE keeps degree checks against 1 or 2 from treating this as linear or
	 * quadratic.
	 */
	public int getMaxDegree() {
		// the user defined function can be of any degree
		return Integer.MAX_VALUE;
	}

	private final XPRSprob.AbstractUserFunction function;
	private final Expression[] arguments;
	private final int output;
}
