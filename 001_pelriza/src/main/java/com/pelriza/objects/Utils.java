package com.pelriza.objects;

import com.pelriza.XPRSutils;
import com.pelriza.functional.Function3;
import com.pelriza.functional.Function4;
import com.pelriza.functional.Function5;
import com.pelriza.functional.IntFunction2;
import com.pelriza.functional.IntFunction3;
import com.pelriza.functional.IntFunction4;
import com.pelriza.functional.IntFunction5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Utility methods for building expressions.
 *
 */
public abstract class Utils {
    /*
     * Sums (simple)
     */
    
    /**
     * Summation with indices.
     * <p>
     * Example: <code>sum(5, i -> 5*x[i])</code>.
     * 
     * @param size the number of terms to add
     * @param fun the function that generates the terms
     * @return the sum
     */
    public static <A extends Expression> SumExpression sum(final int size, final IntFunction<A> fun) {
        // A negative size throws NegativeArraySizeException here, while zero gives an empty sum.
        // Terms are stored for i = 0 .. size-1 in that order.
        final Expression[] arr = new Expression[size];
        
        for(int i = 0; i < size; i++)
            arr[i] = fun.apply(i);
    
        return new SumExpression(arr);
    }
    
    /**
     * Summation over a collection.
     * <p>
     * Example: <code>sum(Stream.of("P1", "P2", "P3"), p -> 5*x[p])</code>.
     * 
     * @param collection the collection containing input data
     * @param fun the function that generates the terms
     * @return the sum
     */
    public static <T, A extends Expression> SumExpression sum(final Stream<T> collection, final Function<? super T, A> fun) {
        // This consumes the stream, so a stream already used elsewhere cannot be passed again.
        // Terms keep the stream's encounter order.
        return new SumExpression(collection.map(
            (t) -> fun.apply(t)
        ).toArray(Expression[]::new));
    }
    public static <T, A extends Expression> SumExpression sum(final Iterable<T> collection, final Function<? super T, A> fun) {
    	// A sequential stream (false) keeps the iterable's order and calls fun on one thread.
    	return sum(StreamSupport.stream(collection.spliterator(), false), fun);
    }
    
    /**
     * Summation over an array.
     * <p>
     * Example: <code>sum(new String[] {"P1", "P2", "P3"}, p -> 5*x[p])</code>.
     * 
     * @param array the array containing input data
     * @param fun the function that generates the terms
     * @return the sum
     */
    public static <T, A extends Expression> SumExpression sum(final T[] array, final Function<? super T, A> fun) {
        final Expression[] arr = new Expression[array.length];
        
        int idx = 0; 
        for(T t : array)
            arr[idx++] = fun.apply(t);

        return new SumExpression(arr);
    }
    
    /**
     * Summation over the values of an integer array.
     * <p>
     * Example: <code>sum(p, p -> 5*x[p])</code>.
     * 
     * @param array the array containing input data
     * @param fun the function that generates the terms
     * @return the sum
     */
    public static <A extends Expression> SumExpression sum(final int[] array, final IntFunction<A> fun) {
        // fun receives the array's values, not their positions. Example: {2, 5} yields fun(2) +
        // fun(5), and duplicate values yield duplicate terms.
        final Expression[] arr = new Expression[array.length];
        
        int idx = 0; 
        for(int t : array)
            arr[idx++] = fun.apply(t);
        return new SumExpression(arr);
    }
    
    /**
     * Summation over an integer stream.
     * <p>
     * Example: <code>sum(IntStream.rangeClosed(2,5), p -> 5*x[p])</code>.
     * 
     * @param collection the stream containing input data
     * @param fun the function that generates the terms
     * @return the sum
     */
    public static <T, A extends Expression> SumExpression sum(final IntStream collection, final IntFunction<A> fun) {
        // Like the Stream overload, this consumes the IntStream, so it cannot be reused
        // afterwards.
        return new SumExpression(collection.mapToObj(
            (t) -> fun.apply(t)
        ).toArray(Expression[]::new));
    }
    
    /**
     * Summation over an expression stream.
     * <p>
     * Example: <code>sum(myList.stream())</code>.
     * 
     * @param collection the collection containing the expressions to add
     * @return the sum
     */
    public static <T extends Expression> SumExpression sum(final Stream<T> collection) {
        // The expressions are taken as they are, with no function applied. An empty stream gives
        // an empty sum.
        return new SumExpression(collection.toArray(Expression[]::new));
    }
    public static <T extends Expression> SumExpression sum(final Iterable<T> iterable) {
        return sum(StreamSupport.stream(iterable.spliterator(), false));
    }
    
    /**
     * Summation over an expression array.
     * <p>
     * Example: <code>sum(myArray)</code>.
     * 
     * @param exprs the expressions to add
     * @return the sum
     */
    public static <T extends Expression> SumExpression sum(final T[] exprs) {
        // The clone means that later replacing slots in the caller's array leaves this sum
        // unchanged. The expression objects themselves are still shared, not copied.
        return new SumExpression(exprs.clone());
    }

    /* helper for, e.g., sum(x[1], x[2], x[3], ...) */
    public static SumExpression sum(Expression e1, Expression... rest) {
		// Taking e1 apart from the varargs means a call with no arguments does not compile. With
		// no further arguments the single term is wrapped directly and the copy is skipped.
		if(rest.length == 0) {
			return new SumExpression(new Expression[] { e1 });
		} else {
			// Example: sum(a, b, c) gives es = [a, b, c], with e1 in slot 0 and rest copied from
			// slot 1 on.
			Expression[] es = new Expression[1 + rest.length];
			es[0] = e1;
			System.arraycopy(rest, 0, es, 1, rest.length);
			return new SumExpression(es);			
		}
    }

    /* arithmetic operators */
    public static Expression uminus(Expression x) {
    	// Negation is expressed as multiplication by -1.0, not as a separate operator.
    	return x.mul(-1.0);
    }
    
    public static Expression plus(Expression x, Expression y) {
    	return x.plus(y);
    }
    /**
     * The constant is wrapped so that it can act as the left operand, since double itself has no
     * plus method.
     */
    public static Expression plus(double x, Expression y) {
    	return new ConstantExpression(x).plus(y);
    }
    public static Expression plus(Expression x, double y) {
    	return x.plus(y);
    }
    
    public static Expression minus(Expression x, Expression y) {
    	return x.minus(y);
    }
    /**
     * Operand order is kept: minus(5, y) means 5 - y, not y - 5.
     */
    public static Expression minus(double x, Expression y) {
    	return new ConstantExpression(x).minus(y);
    }
    public static Expression minus(Expression x, double y) {
    	return x.minus(y);
    }
    
    public static Expression div(Expression x, Expression y) {
    	return x.div(y);
    }
    /**
     * div(1, y) builds 1 / y with y as the divisor.
     */
    public static Expression div(double x, Expression y) {
    	return new ConstantExpression(x).div(y);
    }
    public static Expression div(Expression x, double y) {
    	return x.div(y);
    }
    
    public static Expression mul(Expression x, Expression y) {
    	return x.mul(y);
    }
    public static Expression mul(double x, Expression y) {
    	return new ConstantExpression(x).mul(y);
    }
    public static Expression mul(Expression x, double y) {
    	return x.mul(y);
    }
    
	/**
	 * This builds an exponent node directly instead of going through a method on x, so the result
	 * type is always BinaryExpression.
	 */
	public static BinaryExpression pow(Expression x, Expression y) {
		return new BinaryExpression(x, BinaryExpression.Operator.Exponent, y);
	}
    /**
     * The base is wrapped as a constant: pow(2, y) means 2 raised to y.
     */
    public static BinaryExpression pow(double x, Expression y) {
    	return pow(new ConstantExpression(x), y);
    }
    /**
     * The exponent is wrapped as a constant: pow(x, 2) means x squared.
     */
    public static BinaryExpression pow(Expression x, double y) {
    	return pow(x, new ConstantExpression(y));
    }
    
    
	/* pre-defined non-linear functions */
	public static InternalFunctionExpression log10(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Log10, e);
	}

	public static InternalFunctionExpression ln(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Ln, e);
	}

	public static InternalFunctionExpression exp(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Exp, e);
	}

	public static InternalFunctionExpression abs(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Abs, e);
	}

	public static InternalFunctionExpression sqrt(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Sqrt, e);
	}

	public static InternalFunctionExpression sin(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Sin, e);
	}

	public static InternalFunctionExpression cos(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Cos, e);
	}

	public static InternalFunctionExpression tan(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Tan, e);
	}

	public static InternalFunctionExpression arcsin(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.ArcSin, e);
	}

	public static InternalFunctionExpression arccos(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.ArcCos, e);
	}

	public static InternalFunctionExpression arctan(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.ArcTan, e);
	}

	public static InternalFunctionExpression sign(Expression e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Sign, e);
	}

	/**
	 * All arguments become operands of one Min node rather than a chain of pairwise minima.
	 */
	public static InternalFunctionExpression min(Expression ... e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Min, e);
	}

	public static InternalFunctionExpression max(Expression ... e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Max, e);
	}

	/**
	 * Unlike min and max, the declared return type here is Expression, although the object built
	 * is an InternalFunctionExpression.
	 */
	public static Expression prod(Expression ... e) {
		return new InternalFunctionExpression(InternalFunctionExpression.FunctionType.Prod, e);
	}

	/*
	 * LinExpressions
	 */
	
	/**
	 * Scalar product construction   
	 * from a collection of variables and a collection of coefficients.
	 * @param vars the variables to be used in the linear expressions
	 * @param coeffs the coefficients of the variables
	 * @return the linear expression containing the input terms
	 * 
	 */
	public static LinExpression scalarProduct(final Stream<Variable> vars, final Stream<Double> coeffs) {
		return scalarProduct(LinExpression.create(), vars, coeffs);
	}
	private static LinExpression scalarProduct(
			final LinExpression e, final Stream<Variable> vars, final Stream<Double> coeffs) {
		final Iterator<Variable> varsIt = XPRSutils.makeIterator(vars);
		final Iterator<Double> coeffsIt = XPRSutils.makeIterator(coeffs);
		
		Variable v; Double d;
		
		// Both iterators are advanced together, one coefficient per variable, in encounter order.
		// Example: vars {x, y} and coeffs {2.0, 3.0} yield 2x + 3y. Empty inputs yield an empty
		// expression.
		while(varsIt.hasNext() && coeffsIt.hasNext()) {
			v = varsIt.next();
			d = coeffsIt.next();
			
			// When isConstant reports v as constant, the coefficient is added to the constant part
			// instead of becoming a term in v.
			if(LinQuadUtils.isConstant(v))
				e.addConstant(d);
			else
				e.addTerm(v, d);
		}
		
		// Reaching here means the loop above stopped because one source ran out first, so any
		// leftover element on either side shows the inputs differ in length. Terms already added
		// stay in e, but the public overloads pass a freshly created expression, so the caller
		// never receives that partial result.
		if(varsIt.hasNext() || coeffsIt.hasNext())
			throw new IllegalArgumentException("input data has different dimensions");
		
		return e;
	}
	
	/**
	 * Scalar product construction   
	 * from arrays of variables and coefficients.
	 * @param vars the variables to be used in the linear expressions
	 * @param coeffs the coefficients of the variables
	 * @return the linear expression containing the input terms
	 * 
	 */
	public static LinExpression scalarProduct(final Variable[] vars, final double[] coeffs) {
		return scalarProduct(LinExpression.create(), vars, coeffs);
	}
	private static LinExpression scalarProduct(
			final LinExpression e, final Variable[] vars, final double[] coeffs) {
		// Rejecting unequal lengths up front gives a clearer message than the stream overload's
		// trailing check would.
		if(vars.length != coeffs.length)
			throw new IllegalArgumentException("different array sizes");
		
		return scalarProduct(e,
			Arrays.stream(vars),
			Arrays.stream(coeffs).boxed()
		);
	}

	/**
	 * Scalar product construction   
	 * from iterables of variables and coefficients.
	 * @param vars the variables to be used in the linear expressions
	 * @param coeffs the coefficients of the variables
	 * @return the linear expression containing the input terms
	 * 
	 */
	public static LinExpression scalarProduct(final Iterable<Variable> vars, final Iterable<Double> coeffs) {
		return scalarProduct(LinExpression.create(), vars, coeffs);
	}
	private static LinExpression scalarProduct(
			final LinExpression e, final Iterable<Variable> vars, final Iterable<Double> coeffs) {
		return scalarProduct(e,
			StreamSupport.stream(vars.spliterator(), false),
			StreamSupport.stream(coeffs.spliterator(), false));
	}

	/**
	 * Scalar product construction   
	 * from mappings of variables and corresponding coefficients.
	 * Keys without a coefficient, or with a zero coefficient, are skipped.
	 * <p>
	 * Example (x1 and x2 being variables): 
	 * <code>
	 * Map&lt;String, Variable&gt; vars = new HashMap&lt;&gt;(); <br/>
	 * Map&lt;String, Double&gt; wgt    = new HashMap&lt;&gt;(); <br/>
	 * <br/>
	 * vars.put("p1", x1);
	 * vars.put("p2", x2);
	 * <br/>
	 * wgt.put("p1", 2.0);
	 * wgt.put("p2", 3.0);
	 * <br/>
	 * Utils.scalarProduct(vars, wgt);
	 * </code>
	 * @param vars the variables to be used in the linear expressions
	 * @param coeffs the coefficients of the variables
	 * @return the linear expression containing the input terms
	 * 
	 */
	public static <K> LinExpression scalarProduct(
		Map<K, Variable> vars,
		Map<K, Double> coeffs
	) {
		return scalarProduct(LinExpression.create(), vars, coeffs);
	}
	private static <K> LinExpression scalarProduct(
		LinExpression e,
		Map<K, Variable> vars,
		Map<K, Double> coeffs
	) {
		// Only keys of vars are visited, so coefficients whose key has no variable are ignored. A
		// key with no coefficient defaults to 0.0 and is skipped along with explicit zeros.
		// Example: vars {p1: x1, p2: x2, p3: x3} and coeffs {p1: 2.0, p2: 3.0} yield 2 x1 + 3 x2.
		for(Map.Entry<K, Variable> entry : vars.entrySet()) {
			final K q = entry.getKey();
			final double d = coeffs.getOrDefault(q, 0.0d);
			
			if(d != 0.0d) {
				final Variable v = entry.getValue();
				
				if(LinQuadUtils.isConstant(v))
					e.addConstant(d);
				else
					e.addTerm(v, d);
			}
		}
		
		// Only this map overload calls normalizeTerms before returning. Terms are added in the
		// map's own entry order.
		e.normalizeTerms();
		
		return e;
	}
	
	/*
	 * QuadExpressions
	 */
	
	/**
	 * Quadratic form construction   
	 * from collections of variables and corresponding coefficients.
	 * @param vars1 the first variables of the quadratic terms
	 * @param vars2 the second variables of the quadratic terms
	 * @param coeffs the coefficients of the terms
	 * @return the quadratic expression containing the input terms
	 * 
	 */
	public static QuadExpression scalarProduct(
		final Stream<Variable> vars1,
		final Stream<Variable> vars2,
		final Stream<Double> coeffs
	) {
		return scalarProduct(QuadExpression.create(), vars1, vars2, coeffs);
	}
	private static QuadExpression scalarProduct(
		final QuadExpression e,
		final Stream<Variable> vars1,
		final Stream<Variable> vars2,
		final Stream<Double> coeffs
	) {
		final Iterator<Variable> vars1It = XPRSutils.makeIterator(vars1);
		final Iterator<Variable> vars2It = XPRSutils.makeIterator(vars2);
		final Iterator<Double> coeffsIt = XPRSutils.makeIterator(coeffs);
		
		Variable v1, v2; Double d;
		
		// The three sources are consumed in lockstep, so the i-th coefficient belongs to the pair
		// (vars1[i], vars2[i]).
		while(vars1It.hasNext() && vars2It.hasNext() && coeffsIt.hasNext()) {
			v1 = vars1It.next();
			v2 = vars2It.next();
			d = coeffsIt.next();
			
			// When isConstant reports the pair as constant, the coefficient is added to the
			// constant part instead of becoming a quadratic term.
			if(LinQuadUtils.isConstant(v1, v2))
				e.addConstant(d);
			else
				e.addTerm(v1, v2, d);
		}
		
		// Any iterator with elements left means the three inputs differ in length. This also
		// catches a coefficient array whose length differs from the variable arrays.
		if(vars1It.hasNext() || vars2It.hasNext() || coeffsIt.hasNext())
			throw new IllegalArgumentException("input data has different dimensions");
		
		return e;
	}
	
	/**
	 * Quadratic form construction   
	 * from arrays of variables and corresponding coefficients.
	 * @param vars1 the first variables of the quadratic terms
	 * @param vars2 the second variables of the quadratic terms
	 * @param coeffs the coefficients of the terms
	 * @return the quadratic expression containing the input terms
	 * 
	 */
	public static QuadExpression scalarProduct(
		final Variable[] vars1,
		final Variable[] vars2,
		final double[]   coeffs
	) {
		return scalarProduct(QuadExpression.create(), vars1, vars2, coeffs);
	}
	private static QuadExpression scalarProduct(
		final QuadExpression e,
		final Variable[] vars1,
		final Variable[] vars2,
		final double[] coeffs
	) {
		// Only the two variable arrays are compared here. A coeffs length mismatch is still
		// rejected, by the trailing check in the stream overload, with a different message.
		if(vars1.length != vars2.length)
			throw new IllegalArgumentException("different array sizes");
		
		return scalarProduct(e,
			Arrays.stream(vars1),
			Arrays.stream(vars2),
			Arrays.stream(coeffs).boxed()
		);
	}
	
	/**
	 * Quadratic form construction   
	 * from iterables of variables and corresponding coefficients.
	 * @param vars1 the first variables of the quadratic terms
	 * @param vars2 the second variables of the quadratic terms
	 * @param coeffs the coefficients of the terms
	 * @return the quadratic expression containing the input terms
	 * 
	 */
	public static QuadExpression scalarProduct(
		final Iterable<Variable> vars1,
		final Iterable<Variable> vars2,
		final Iterable<Double>   coeffs
	) {
		return scalarProduct(QuadExpression.create(), vars1, vars2, coeffs);
	}
	private static QuadExpression scalarProduct(
		final QuadExpression e,
		final Iterable<Variable> vars1,
		final Iterable<Variable> vars2,
		final Iterable<Double> coeffs
	) {
		return scalarProduct(e,
			StreamSupport.stream(vars1.spliterator(), false),
			StreamSupport.stream(vars2.spliterator(), false),
			StreamSupport.stream(coeffs.spliterator(), false)
		);
	}

    
    /*
     * Sums (double indices)
     */
    
    public static <A extends Expression> SumExpression sum(final int size1, final int size2, final IntFunction2<A> fun) {
        // The term count is size1 * size2, so terms are collected in a list rather than a presized
        // array. Terms come in row-major order with the last index varying fastest. Example: sizes
        // 2 and 3 give 6 terms, (0,0), (0,1), (0,2), (1,0), (1,1), (1,2). A zero or negative size
        // leaves the loops unentered and gives an empty sum.
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(int i = 0; i < size1; i++)
            for(int j = 0; j < size2; j++)
	            arr.add(fun.apply(i, j));
    
        return new SumExpression(arr.toArray(new Expression[0]));
    }
    public static <T1, T2, A extends Expression> SumExpression sum(final Iterable<T1> collection1, final Iterable<T2> collection2, final BiFunction<? super T1, ? super T2, A> fun) {
        // collection2 is iterated again for every element of collection1, so it must support
        // repeated iteration. An empty collection on either side gives an empty sum.
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(T1 t1 : collection1)
           for(T2 t2 : collection2)
        	   arr.add(fun.apply(t1, t2));
    
        return new SumExpression(arr.toArray(new Expression[0]));
    }
    public static <T1, T2, A extends Expression> SumExpression sum(final T1[] collection1, final T2[] collection2, final BiFunction<? super T1, ? super T2, A> fun) {
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(T1 t1 : collection1)
            for(T2 t2 : collection2)
             	arr.add(fun.apply(t1, t2));
     
         return new SumExpression(arr.toArray(new Expression[0]));    }
	public static <A extends Expression> SumExpression sum(final int[] collection1, final int[] collection2, final IntFunction2<A> fun) {
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(int i1 : collection1)
           for(int i2 : collection2)
        	   arr.add(fun.apply(i1, i2));
    
        return new SumExpression(arr.toArray(new Expression[0]));
	}
    
    /*
     * Sums (three indices)
     */
    
    public static <A extends Expression> SumExpression sum(final int size1, final int size2, final int size3, final IntFunction3<A> fun) {
        // Terms follow the order (i, j, k) with k varying fastest. Sizes 2, 2 and 3 give 12 terms.
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(int i = 0; i < size1; i++)
            for(int j = 0; j < size2; j++)
                for(int k = 0; k < size3; k++)
        	        arr.add(fun.apply(i, j, k));
    
        return new SumExpression(arr.toArray(new Expression[0]));
    }
    public static <T1, T2, T3, A extends Expression> SumExpression sum(final Iterable<T1> collection1, final Iterable<T2> collection2, final Iterable<T3> collection3, final Function3<? super T1, ? super T2, ? super T3, A> fun) {
        // The inner iterables are iterated again for every combination of the outer ones, so each
        // must support repeated iteration. The term count is the product of their sizes.
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(T1 t1 : collection1)
           for(T2 t2 : collection2)
             for(T3 t3 : collection3)
        	     arr.add(fun.apply(t1, t2, t3));
    
        return new SumExpression(arr.toArray(new Expression[0]));
    }
    public static <T1, T2, T3, A extends Expression> SumExpression sum(final T1[] collection1, final T2[] collection2, final T3[] collection3, final Function3<? super T1, ? super T2, ? super T3, A> fun) {
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(T1 t1 : collection1)
           for(T2 t2 : collection2)
             for(T3 t3 : collection3)
        	     arr.add(fun.apply(t1, t2, t3));
    
        return new SumExpression(arr.toArray(new Expression[0]));
    }
    public static <A extends Expression> SumExpression sum(final int[] collection1, final int[] collection2, final int[] collection3, final IntFunction3<A> fun) {
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(int i1 : collection1)
            for(int i2 : collection2)
             for(int i3 : collection3)
             	arr.add(fun.apply(i1, i2, i3));
     
         return new SumExpression(arr.toArray(new Expression[0]));
    }
    
    /*
     * Sums (four indices)
     */
    
    public static <A extends Expression> SumExpression sum(final int size1, final int size2, final int size3, final int size4, final IntFunction4<A> fun) {
        // The term count is size1 * size2 * size3 * size4, and the last index varies fastest.
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(int i = 0; i < size1; i++)
            for(int j = 0; j < size2; j++)
                for(int k = 0; k < size3; k++)
                	for(int l = 0; l < size4; l++)
        	        	arr.add(fun.apply(i, j, k, l));
    
        return new SumExpression(arr.toArray(new Expression[0]));
    }
    public static <T1, T2, T3, T4, A extends Expression> SumExpression sum(final Iterable<T1> collection1, final Iterable<T2> collection2, final Iterable<T3> collection3, final Iterable<T4> collection4, final Function4<? super T1, ? super T2, ? super T3, ? super T4, A> fun) {
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(T1 t1 : collection1)
           for(T2 t2 : collection2)
             for(T3 t3 : collection3)
               for(T4 t4 : collection4)
        	       arr.add(fun.apply(t1, t2, t3, t4));
    
        return new SumExpression(arr.toArray(new Expression[0]));
    }
    public static <T1, T2, T3, T4, A extends Expression> SumExpression sum(final T1[] collection1, final T2[] collection2, final T3[] collection3, final T4[] collection4, final Function4<? super T1, ? super T2, ? super T3, ? super T4, A> fun) {
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(T1 t1 : collection1)
           for(T2 t2 : collection2)
             for(T3 t3 : collection3)
               for(T4 t4 : collection4)
        	       arr.add(fun.apply(t1, t2, t3, t4));
    
        return new SumExpression(arr.toArray(new Expression[0]));
    }
    public static <A extends Expression> SumExpression sum(final int[] collection1, final int[] collection2, final int[] collection3, final int[] collection4, final IntFunction4<A> fun) {
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(int i1 : collection1)
            for(int i2 : collection2)
             for(int i3 : collection3)
               for(int i4 : collection4)
             	arr.add(fun.apply(i1, i2, i3, i4));
     
         return new SumExpression(arr.toArray(new Expression[0]));
    }
    
    /*
     * Sums (five indices)
     */
    
    public static <A extends Expression> SumExpression sum(final int size1, final int size2, final int size3, final int size4, final int size5, final IntFunction5<A> fun) {
        // The number of terms is the product of all five sizes, so it grows quickly. Sizes of 10
        // each already create 100000 terms.
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(int i = 0; i < size1; i++)
            for(int j = 0; j < size2; j++)
                for(int k = 0; k < size3; k++)
                	for(int l = 0; l < size4; l++)
                		for(int m = 0; m < size5; m++)
        	        		arr.add(fun.apply(i, j, k, l, m));
    
        return new SumExpression(arr.toArray(new Expression[0]));
    }
    /**
     * Every inner iterable is traversed once per combination of the outer ones, so all but the
     * first must support repeated iteration.
     */
    public static <T1, T2, T3, T4, T5, A extends Expression> SumExpression sum(final Iterable<T1> collection1, final Iterable<T2> collection2, final Iterable<T3> collection3, final Iterable<T4> collection4, final Iterable<T5> collection5, final Function5<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, A> fun) {
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(T1 t1 : collection1)
           for(T2 t2 : collection2)
             for(T3 t3 : collection3)
               for(T4 t4 : collection4)
            	 for(T5 t5 : collection5)
        	       arr.add(fun.apply(t1, t2, t3, t4, t5));
    
        return new SumExpression(arr.toArray(new Expression[0]));
    }
    public static <T1, T2, T3, T4, T5, A extends Expression> SumExpression sum(final T1[] collection1, final T2[] collection2, final T3[] collection3, final T4[] collection4, final T5[] collection5, final Function5<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, A> fun) {
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(T1 t1 : collection1)
           for(T2 t2 : collection2)
             for(T3 t3 : collection3)
               for(T4 t4 : collection4)
            	 for(T5 t5 : collection5)
        	       arr.add(fun.apply(t1, t2, t3, t4, t5));
    
        return new SumExpression(arr.toArray(new Expression[0]));
    }
    public static <A extends Expression> SumExpression sum(final int[] collection1, final int[] collection2, final int[] collection3, final int[] collection4, final int[] collection5, final IntFunction5<A> fun) {
        final ArrayList<Expression> arr = new ArrayList<Expression>();
        
        for(int i1 : collection1)
            for(int i2 : collection2)
             for(int i3 : collection3)
               for(int i4 : collection4)
                 for(int i5 : collection5)
                   arr.add(fun.apply(i1, i2, i3, i4, i5));
     
         return new SumExpression(arr.toArray(new Expression[0]));
    }

}
