package com.pelriza.objects;

import com.pelriza.XPRSutils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** A quadratic expression.
 */
public abstract class QuadExpression extends AbstractExpression {
    abstract Iterator<QuadCoef> iterator();
    abstract Iterator<QuadCoef> iterator(boolean sorted);

    @Override public final ExpressionRTTI getRTTI() { return ExpressionRTTI.QuadExpression; }

    /**
     * The default does nothing and returns the same instance.
     */
    QuadExpression normalizeTerms() { return this; }

    /** Returns a deep copy of the quadratic expression.
     */
    public abstract QuadExpression deepCopy();

    /** Returns a deep copy of the quadratic expression, scaled by mult.
     */
    public abstract QuadExpression deepCopy(double mult);

    /** Returns the constant of the expression. */
    public abstract double getConstant();

    /** Adds to the constant of the expression. */
    public abstract QuadExpression addConstant(double constant);

    /* informs the expression beforehand about the expected number of terms to be added.
    */
    protected void prepareToAdd(int nVariables) { }

    /* sets the constant */
    public abstract QuadExpression setConstant(double cst);

    /* clears the expression */
    public abstract QuadExpression reset();

    /* adds the terms variables[i]*coefficients[i]; both inputs must have the same length.
    */
    public QuadExpression addTerms(Stream<Variable> variables, Stream<Double> coefficients) {
        // Each size hint is clamped to zero, and only the largest one is used for preallocation.
        prepareToAdd(Math.max(0, Math.max(XPRSutils.sizeHint(variables), XPRSutils.sizeHint(coefficients))));
        Iterator<Variable> v = XPRSutils.makeIterator(variables);
        Iterator<Double> c = XPRSutils.makeIterator(coefficients);
        // Stops at the shorter input. Terms already added stay in the expression when the length
        // check below throws.
        for( ; v.hasNext() && c.hasNext(); ) {
            addTerm(v.next(), c.next());
        }
        if( v.hasNext() || c.hasNext() ) throw new IllegalArgumentException("input data has different dimensions");
        return this;
    }

    /* adds the terms variables1[i]*variables2[i]*coefficients[i]; all inputs must have the same length.
    */
    public QuadExpression addTerms(Stream<Variable> variables1, Stream<Variable> variables2, Stream<Double> coefficients) {
        prepareToAdd(Math.max(0, Math.max( Math.max(XPRSutils.sizeHint(variables1), XPRSutils.sizeHint(variables2)), XPRSutils.sizeHint(coefficients) )));
        Iterator<Variable> v1 = XPRSutils.makeIterator(variables1);
        Iterator<Variable> v2 = XPRSutils.makeIterator(variables2);
        Iterator<Double> c = XPRSutils.makeIterator(coefficients);
        for( ; v1.hasNext() && v2.hasNext() && c.hasNext(); ) {
            addTerm(v1.next(), v2.next(), c.next());
        }
        if( v1.hasNext() || v2.hasNext() || c.hasNext() ) throw new IllegalArgumentException("input data has different dimensions");
        return this;
    }

    public QuadExpression addTerms(Iterable<Variable> variables, Iterable<Double> coefficients) {
        prepareToAdd(Math.max(0, Math.max(XPRSutils.sizeHint(variables), XPRSutils.sizeHint(coefficients))));
        // The delegated stream overload calls prepareToAdd again with its own hints.
        return addTerms(StreamSupport.stream(variables.spliterator(), false), StreamSupport.stream(coefficients.spliterator(), false));
    }

    public QuadExpression addTerms(Iterable<Variable> variables1, Iterable<Variable> variables2, Iterable<Double> coefficients) {
        prepareToAdd(Math.max(0, Math.max( Math.max(XPRSutils.sizeHint(variables1), XPRSutils.sizeHint(variables2)), XPRSutils.sizeHint(coefficients) )));
        return addTerms(StreamSupport.stream(variables1.spliterator(), false), StreamSupport.stream(variables2.spliterator(), false), StreamSupport.stream(coefficients.spliterator(), false));
    }

    public QuadExpression addTerms(Variable[] variables, double[] coefficients) {
        prepareToAdd(Math.max(0, Math.max(XPRSutils.sizeHint(variables), XPRSutils.sizeHint(coefficients))));
        return addTerms(Arrays.stream(variables), Arrays.stream(coefficients).boxed());
    }

    public QuadExpression addTerms(Variable[] variables1, Variable[] variables2, double[] coefficients) {
        prepareToAdd(Math.max(0, Math.max( Math.max(XPRSutils.sizeHint(variables1), XPRSutils.sizeHint(variables2)), XPRSutils.sizeHint(coefficients) )));
        return addTerms(Arrays.stream(variables1), Arrays.stream(variables2), Arrays.stream(coefficients).boxed());
    }

    /**
     * There is no length check: start+count past either array throws
     * ArrayIndexOutOfBoundsException, and earlier terms stay added. A count of zero or less adds
     * nothing.
     */
    public QuadExpression addTerms(Variable[] variables, double[] coefficients, int start, int count) {
        prepareToAdd(count);
        for(int i = 0; i < count; ++i) {
            addTerm(variables[start+i], coefficients[start+i]);
        }
        return this;
    }

    public QuadExpression addTerms(Variable[] variables1, Variable[] variables2, double[] coefficients, int start, int count) {
        prepareToAdd(count);
        for(int i = 0; i < count; ++i) {
            addTerm(variables1[start+i], variables2[start+i], coefficients[start+i]);
        }
        return this;
    }

    /** Adds the linear term coef*ColVar1 to this expression.
     * @return this
     */
    public abstract QuadExpression addTerm(Variable ColVar1, double coef);
   
    /** Adds the linear term coef*ColVar1 to this expression.
     * @return this
     */
    public abstract QuadExpression addTerm(double coef, Variable ColVar1);

    /** Adds the linear term var1 to this expression.
     * @return this
     */
    public abstract QuadExpression addTerm(Variable var1);

    /**
     * Forwards to the two-argument linear addTerm.
     */
    public QuadExpression addTerm(LinTerm t) { return addTerm(t.getVariable(), t.getCoefficient()); }

    public QuadExpression addTerm(QuadTerm t) { return addTerm(t.getVariable1(), t.getVariable2(), t.getCoefficient()); }

    /** Adds the quadratic term coef*var1*var2 to this expression.
     * @param var1  first var
     * @param var2  second var
     * @param coef  coefficient
     * @return this
     */
    public abstract QuadExpression addTerm(Variable var1, Variable var2, double coef);

    public abstract QuadExpression addTerm(double coef, Variable var1, Variable var2);

    /** Adds the quadratic term var1*var2 to this expression.
     *  @param var1  first var
     *  @param var2  second var
     */
    public abstract QuadExpression addTerm(Variable var1, Variable var2);

    /* adds the linEx expression to this expression and returns this expression.
     */
    public abstract QuadExpression addTerms(LinExpression linEx);

    /* adds the quadEx expression to this expression and returns this expression.
     */
    public abstract QuadExpression addTerms(QuadExpression quadEx);

    /* adds the linEx expression, scaled by scaling, to this expression and returns this expression.
     */
    public abstract QuadExpression addTerms(LinExpression linEx, double scaling);

    /* adds the quadEx expression, scaled by scaling, to this expression and returns this expression.
     */
    public abstract QuadExpression addTerms(QuadExpression quadEx, double scaling);


	/**
	 * A global default read once when the class loads; setCreateLists changes it for all later
	 * create() calls.
	 */
	private static boolean createLists = Boolean.parseBoolean( System.getProperty("com.pelriza.objects.QuadExpression.createLists",  "false") );

	/**
	 * Globally set whether create() returns a QuadTermList or a QuadTermMap. Initially
	 * taken from the com.pelriza.objects.QuadExpression.createLists property.
	 *
	 * @param newCreateLists  Is a list to be created?
	 * @return the previous setting
	 */
	public static boolean setCreateLists(boolean newCreateLists) {
		boolean oldCreateLists = createLists;
		createLists = newCreateLists;
		return oldCreateLists;
	}

	/**
	 * Creates an empty quadratic expression.
	 * This defaults to a term map.
	 * @return empty quadratic expression
	 */
	public static QuadExpression create() { return createLists ? new QuadTermList() : new QuadTermMap(); }

	public static QuadExpression create(double constant) { return createLists ? new QuadTermList(constant) : new QuadTermMap(constant); }

	/**
	 * nMaxEnt sizes only a term list; the map variant ignores it.
	 */
	public static QuadExpression create(double cst, int nMaxEnt) {
        return createLists ? new QuadTermList(cst, nMaxEnt) : new QuadTermMap(cst);
    }


    @Override public int getMaxDegree() { return 2; }
}
