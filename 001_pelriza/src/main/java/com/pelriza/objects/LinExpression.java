package com.pelriza.objects;

import com.pelriza.XPRSutils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * An abstract class representing a linear expression
 */
public abstract class LinExpression extends AbstractExpression {
    /**
     * Get linear terms
     *
     * @return linear terms
     */
    abstract Iterator<LinCoef> iterator();

    /**
     * Get linear terms.
     * Depending on the flag, may be allowed to return an iterator which provides terms in an arbitrary order
     * and/or with duplicate entries
     * 
     * @param sortedAndUnique if true, must not create duplicate entries and must provide terms in ascending order
     *                        of variable index
     * @return iterator which provides the linear terms
     */
    abstract Iterator<LinCoef> iterator(boolean sortedAndUnique);

    @Override
    public final ExpressionRTTI getRTTI() {
        return ExpressionRTTI.LinExpression;
    }
    
    /**
     * The default leaves the terms as they are and returns this. Subclasses may override it.
     */
    LinExpression normalizeTerms() {
        return this;
    }
    
    /**
     * Get a new linear expression with the same content as this linear expression
     *
     * @return new linear expression
     */
    public abstract LinExpression deepCopy();

    /**
     * Get a new linear expression with the content of this linear expression
     * scaled by a factor
     *
     * @param weight factor to multiply items
     * @return new linear expression
     */
    public abstract LinExpression deepCopy(double weight);

    /**
     * Get the constant value of this expression
     *
     * @return constant value
     */
    public abstract double getConstant();

    /**
     * Add constant to constant part of this expression
     *
     * @param constant constant value
     * @return this expression
     */
    public abstract LinExpression addConstant(double constant);

    /**
     * Set constant part of this expression to constant value
     *
     * @param constant constant value
     * @return this expression
     */
    public abstract LinExpression setConstant(double constant);

    /**
     * Make this expression empty (same as a new expression)
     *
     * @return this expression
     */
    public abstract LinExpression reset();

    /**
     * Capacity hint given before terms are added. The default does nothing.
     */
    protected void prepareToAdd(int entriesToAdd) {
    }

    /**
     * Add linear terms to this expression
     *
     * @param variables variables
     * @param coefficients coefficients
     * @return this expression
     * @exception IllegalArgumentException if the two streams don't have the same dimensions 
     */
    public LinExpression addTerms(Stream<Variable> variables, Stream<Double> coefficients) {
        // The hint passed on is never below zero.
        prepareToAdd(Math.max(0, Math.max(XPRSutils.sizeHint(variables), XPRSutils.sizeHint(coefficients))));
        Iterator<Variable> itc = XPRSutils.makeIterator(variables);
        Iterator<Double> itv = XPRSutils.makeIterator(coefficients);
        // Terms are added pair by pair before the lengths are compared, so on a mismatch the
        // paired terms stay added when the exception is thrown. For example, 3 variables and 2
        // coefficients add 2 terms and then throw.
        while (itc.hasNext() && itv.hasNext()) {
            addTerm(itc.next(), itv.next());
        }
        if (itc.hasNext() || itv.hasNext())
            throw new IllegalArgumentException("input data has different dimensions");
        return this;
    }

    /**
     * Add linear terms to this expression
     *
     * @param variables variables
     * @param coefficients coefficients
     * @return this expression
     */
    public LinExpression addTerms(Iterable<Variable> variables, Iterable<Double> coefficients) {
        // prepareToAdd runs here and again in the Stream overload.
        prepareToAdd(Math.max(XPRSutils.sizeHint(variables), XPRSutils.sizeHint(coefficients)));
        return this.addTerms(StreamSupport.stream(variables.spliterator(), false), StreamSupport.stream(coefficients.spliterator(), false));
    }

    /**
     * Add linear terms to this expression
     *
     * @param variables variables
     * @param coefficients coefficients
     * @return this expression
     */
    public LinExpression addTerms(Variable[] variables, double[] coefficients) {
        prepareToAdd(Math.max(XPRSutils.sizeHint(variables), XPRSutils.sizeHint(coefficients)));
        // Coefficients are boxed one by one as the Stream overload consumes them. A length
        // mismatch is reported there.
        return this.addTerms(Arrays.asList(variables), () -> Arrays.stream(coefficients).boxed().iterator());
    }

    /**
     * Add linear terms to this expression
     *
     * @param indices variables
     * @param coefficients coefficients
     * @param offset index of first coefficient
     * @param length number of terms
     * @return this expression
     */
    LinExpression addTerms(Variable[] indices, double[] coefficients, int offset, int length) {
        // No length check: offset + length must not exceed either array.
        prepareToAdd(length);
        for (int i = 0; i < length; ++i) {
            addTerm(indices[offset + i], coefficients[offset + i]);
        }
        return this;
    }

    /**
     * Add coefficient times variable to this expression
     *
     * @param coefficient coefficient value
     * @param variable variable
     * @return this expression
     */
    public abstract LinExpression addTerm(double coefficient, Variable variable);

    /**
     * Add coefficient times variable to this expression
     *     
     * @param variable variable
     * @param coefficient coefficient value
     * @return this expression
     */
    public abstract LinExpression addTerm(Variable variable, double coefficient);

    /**
     * Add linear term to this expression
     *
     * @param term linear term
     * @return this expression
     */
    public LinExpression addTerm(LinTerm term) {
        return addTerm(term.getVariable(), term.getCoefficient());
    }

    /**
     * Add variable to this expression
     *
     * @param variable variable
     * @return this expression
     */
    public abstract LinExpression addTerm(Variable variable);

    /**
     * Add linear expression to this expression
     *
     * @param expression linear expression
     * @return this expression
     */
    public abstract LinExpression addTerms(LinExpression expression);

    /**
     * Add linear expression to this expression, multiplied by factor
     *
     * @param expression linear expression
     * @param factor value by which to multiply expression
     * @return this expression
     */
    public abstract LinExpression addTerms(LinExpression expression, double factor);

    /**
     * Product of this expression with itself, so the result can be of degree 2.
     */
    @Override
    public Expression square() {
        return mul(this);
    }
    
    /**
     * Read from the system property once, when the class loads, and defaults to false. It selects
     * list- or map-backed expressions in create.
     */
    private static boolean createLists = Boolean.parseBoolean(System.getProperty("com.pelriza.objects.LinExpression.createLists", "false"));

    /**
     * Returns the previous setting. Only expressions created afterwards are affected.
     */
    public static boolean setCreateLists(boolean newState) {
        boolean oldState = createLists;
        createLists = newState;
        return oldState;
    }
    
    /**
     * Obtain an empty expression to which terms and constant can be added
     *
     * @return empty linear expression
     */
    public static LinExpression create() {
          if (createLists)
              return new LinTermList();
          else
              return new LinTermMap();
    }

    /**
     * Obtain a constant expression
     *
     * @param constant constant value
     * @return constant linear expression
     */
    public static LinExpression create(double constant) {
          if (createLists)
              return new LinTermList(constant);
          else
              return new LinTermMap(constant);
    }

    /**
     * Obtain an empty expression to which terms and a constant can be added
     *
     * @param constant constant value
     * @param sizeHint estimated number of terms to be added
     * @return empty linear expression
     */
    public static LinExpression create(double constant, int sizeHint) {
          // The map form ignores sizeHint.
          if (createLists)
              return new LinTermList(constant, sizeHint);
          else
              return new LinTermMap(constant);
    }

    @Override
    public int getMaxDegree() {
        return 1;
    }

    @Override
    public QuadView getQuadView() {
        // Linear terms are exposed as quadratic terms paired with the null variable.
        return new InternalUtils.QuadViewFromIterable(new InternalUtils.LinToQuadView(getLinearView()));
    }
}
