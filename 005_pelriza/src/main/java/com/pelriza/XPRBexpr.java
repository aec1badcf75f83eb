package com.pelriza;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The class 'XPRBexpr' represents linear and quadratic expressions built from
 * the decision variables defined in the current problem as well as numeric
 * values (provided on object construction time).
 *
 * Note that within a Optimizer Problem objects can only be built from
 * variables belonging to the problem itself and linear expressions must be
 * assigned to a constraint row or an objective function
 * (objects of type 'XPRBrelation' are used to define constraints) or be used
 * as constant expressions.
 *
 * Two types of expressions can be created: a linear expression contains only
 * the sum of terms of degree 1 (which may include a constant term) and is
 * constructed from
 * 'XPRBvar's only or a combination of 'XPRBvar's and numeric constants.
 * A quadratic expression contains only terms of total degree at most 2 which
 * are organised internally in three parts: the constant term(s), linear terms
 * and quadratic terms. This distinction is required, for instance,
 * when the representation of a quadratic expression needs to be generated
 * (e.g. saving it to an LP file).
 *
 * An XPRBexpr is usually created as an empty expression. Expressions and/or
 * decision variables are added in a second step by using the 'add()',
 * 'addTerm()', 'setTerm()' and 'mul()' functions.
 */
public class XPRBexpr implements Cloneable, AutoCloseable {

    /* Expression pointer */
    final AtomicLong expr = new AtomicLong(0);

    {
        // Every expression joins its thread's open XPRBexprContext, which closes it.
        XPRBexprContext.register(this);
    }

    /* Native printing helpers */
    static native void xbprint(long expr, int mode);

    /**
     * Every shown caller passes mode 0.
     */
    static native String xb2str(long expr, int mode);

    /* Private methods to access terms from a linear expression */
    private native static double getconst(long lterm);

    private native static long getfirstlterm(long expr);

    private native static long getnextlterm(long lterm);

    private native static String ltermtoString(long lterm, int mode);

    /* Private methods to access terms from a quadratic expression */
    private native static long getfirstqterm(long expr);

    private native static long getnextqterm(long qterm);

    private native static String qtermtoString(long qterm, int mode);

    /* Private methods to handle expressions */
    private native static long xbnewexpr(double constant, long var0, long var1);

    private native static void xbdelexpr(long expr);

    private native static double xbevalexpr(long expr);

    private native static long xbdupexpr(long expr1);

    private native static void xbchsexpr(long expr);

    private native static int xbaddexpr(long expr0, long expr1);

    private native static int xbmulexpr(long expr0, long expr1);

    private native static void xbaddterm(long expr, long var0, long var1,
                                         double coeff);

    private native static void xbsetterm(long expr, long var0, long var1,
                                         double coeff);

    private native static void xbmulcexpr(long expr, double coeff);

    private native static int xbgetstat(long expr);

    private native static void xbclearexpr(long expr);

    /**
     * Create a new, empty expression.
     */
    public XPRBexpr() {
        // Two zero variable references mean there is no variable term, only the constant 0.0.
        expr.set(xbnewexpr(0.0, 0, 0));
    }

    /**
     * Create a new expression consisting of a constant term.
     */
    public XPRBexpr(double constant) {
        expr.set(xbnewexpr(constant, 0, 0));
    }

    /**
     * Create a new expression consisting of a single term.
     */
    public XPRBexpr(double constant, XPRBvar var0) {
        // The first argument acts as the coefficient of var0; a zero second reference keeps the
        // term linear.
        expr.set(xbnewexpr(constant, var0.varRef, 0));
    }

    /**
     * Create a new expression consisting of a single term
     * with unit coefficient.
     */
    public XPRBexpr(XPRBvar var0) {
        // Coefficient 1.0 with only the first variable reference set gives the linear term 1 *
        // var0.
        expr.set(xbnewexpr(1.0, var0.varRef, 0));
    }

    /**
     * Create a new expression consisting of a single term
     * with the given coefficient.
     */
    public XPRBexpr(XPRBvar var0, double constant) {
        // Only the argument order differs; this delegates to (constant, var0).
        this(constant, var0);
    }

    /**
     * Create a new expression consisting of a single quadratic term.
     */
    public XPRBexpr(double constant, XPRBvar var0, XPRBvar var1) {
        // Two non-zero variable references form one quadratic term, constant * var0 * var1.
        expr.set(xbnewexpr(constant, var0.varRef, var1.varRef));
    }

    /**
     * Create a new expression consisting of a single quadratic term.
     */
    public XPRBexpr(XPRBvar var0, XPRBvar var1, double constant) {
        this(constant, var0, var1);
    }

    /**
     * Create a new expression consisting of a single quadratic term
     * with unit coefficient.
     */
    public XPRBexpr(XPRBvar var0, XPRBvar var1) {
        expr.set(xbnewexpr(1.0, var0.varRef, var1.varRef));
    }

    /**
     * Clone expression object, i.e. create a new expression and copy
     * an existing expression.
     */
    protected XPRBexpr(XPRBexpr e) {
        // The new object holds the pointer returned by the duplicate call, not e's pointer, so
        // closing one leaves the other's pointer in place.
        expr.set(xbdupexpr(e.expr.get()));
    }

    /**
     * Release the native data of an expression object.
     *
     * Example:
     * @code
     [
     XPRBprob bprob = new XPRBprob();
     XPRBvar x = bprob.newVar("x", XPRB.PL, 0, 100);
     XPRBexpr e = new XPRBexpr(x);
     ...
     e.close();
     ]
     * @endcode
     */
    @Override
    public void close() {
        // getAndSet(0) takes the pointer and clears it in one atomic step, so repeated or
        // concurrent close() calls, or close() followed by finalize(), free it once.
        long addr = expr.getAndSet(0);
        if (addr != 0)
            xbdelexpr(addr);
    }

    /**
     * Deallocation method - automatic deallocation of an allocated expression.
     */
    @Override
    protected void finalize() {
        // Delegates to close(), so an expression that was already closed is not freed a second
        // time.
        close();
    }

    /**
     * Create a copy of this expression.
     */
    @Override
    public Object clone() {
        // Every static operator clones first, so operands passed to them are not modified.
        return new XPRBexpr(this);
    }

    /**
     * Clear the expression.
     */
    public void reset() {
        // The pointer stays in place; unlike close(), the object remains usable afterwards.
        xbclearexpr(expr.get());
    }

    /**
     * Get the value of the previously found solution (which is
     * calculated by substituting the solution value for each variable
     * into the expression and evaluating the expression).
     */
    public double getSol() {
        return xbevalexpr(expr.get());
    }

    /**
     * Invert the sign of an expression (low-level modification
     * of the object itself - note that this is used internally by the
     * static member functions).
     */
    public XPRBexpr neg() {
        // Modifies this object in place and returns it for chaining.
        xbchsexpr(expr.get());
        return this;
    }

    /**
     * Invert the sign of an expression (unary minus).
     */
    public static XPRBexpr neg(XPRBexpr e) {
        // Clones first so the argument itself keeps its sign.
        return ((XPRBexpr) e.clone()).neg();
    }

    /**
     * Add an expression to an existing one (low-level modification
     * of the object itself - note that this is used internally by the
     * static member functions).
     */
    public XPRBexpr add(XPRBexpr e1) {
        // The int returned by the native add is not examined; this is modified in place.
        xbaddexpr(expr.get(), e1.expr.get());
        return this;
    }

    /**
     * Add a decision variable with coefficient 1 to a linear expression.
     */
    public XPRBexpr add(XPRBvar var) {
        // A zero second variable reference makes this a linear term with coefficient 1.0.
        xbaddterm(expr.get(), var.varRef, 0, 1.0);
        return this;
    }

    /**
     * Add a constant term to an existing linear expression.
     */
    public XPRBexpr add(double coeff) {
        // Both variable references are zero, which addresses the constant term.
        xbaddterm(expr.get(), 0, 0, coeff);
        return this;
    }

    /**
     * Add two expressions (which may be linear, quadratic or a combination
     * of both).
     */
    public static XPRBexpr add(XPRBexpr e0, XPRBexpr e1) {
        return ((XPRBexpr) e0.clone()).add(e1);
    }

    /**
     * Add a decision variable with coefficient 1 to a copy of an expression.
     */
    public static XPRBexpr add(XPRBexpr e0, XPRBvar var) {
        return ((XPRBexpr) e0.clone()).add(var);
    }

    /**
     * Add a decision variable with coefficient 1 to a copy of an expression.
     */
    public static XPRBexpr add(XPRBvar var, XPRBexpr e0) {
        // Addition commutes, so only the argument order differs from add(e0, var).
        return add(e0, var);
    }

    /**
     * Add a constant term to a copy of an expression.
     */
    public static XPRBexpr add(XPRBexpr e0, double coeff) {
        return ((XPRBexpr) e0.clone()).add(coeff);
    }

    /**
     * Add a constant term to a copy of an expression.
     */
    public static XPRBexpr add(double coeff, XPRBexpr e0) {
        // Addition commutes, so only the argument order differs from add(e0, coeff).
        return add(e0, coeff);
    }

    /**
     * Update a decision variable's coefficient in an (already existing)
     * expression.
     */
    public XPRBexpr setTerm(XPRBvar var, double coeff) {
        xbsetterm(expr.get(), var.varRef, 0, coeff);
        return this;
    }

    /**
     * Update a decision variable's coefficient in an (already existing)
     * expression.
     */
    public XPRBexpr setTerm(double coeff, XPRBvar var) {
        xbsetterm(expr.get(), var.varRef, 0, coeff);
        return this;
    }

    /**
     * Update the constant term in a linear expression.
     */
    public XPRBexpr setTerm(double coeff) {
        xbsetterm(expr.get(), 0, 0, coeff);
        return this;
    }

    /**
     * Update the quadratic term in an (already existing) expression.
     */
    public XPRBexpr setTerm(XPRBvar var0, XPRBvar var1, double coeff) {
        xbsetterm(expr.get(), var0.varRef, var1.varRef, coeff);
        return this;
    }

    /**
     * Update the quadratic term in an (already existing) expression.
     */
    public XPRBexpr setTerm(double coeff, XPRBvar var0, XPRBvar var1) {
        xbsetterm(expr.get(), var0.varRef, var1.varRef, coeff);
        return this;
    }

    /**
     * Update the coefficient of a decision variable in a linear expression
     * in an existing linear expression.
     * Note that these functions update the coefficient value by adding its
     * value to the existing coefficient, or by entering a new coefficient.
     */
    public XPRBexpr addTerm(XPRBvar var, double coeff) {
        xbaddterm(expr.get(), var.varRef, 0, coeff);
        return this;
    }

    /**
     * Update the coefficient of a decision variable in a linear expression
     * in an existing linear expression.
     */
    public XPRBexpr addTerm(double coeff, XPRBvar var) {
        xbaddterm(expr.get(), var.varRef, 0, coeff);
        return this;
    }

    /**
     * Add a decision variable with coefficient 1 to a linear expression.
     */
    public XPRBexpr addTerm(XPRBvar var) {
        xbaddterm(expr.get(), var.varRef, 0, 1.0);
        return this;
    }

    /**
     * Add a constant term to an existing linear expression.
     */
    public XPRBexpr addTerm(double coeff) {
        xbaddterm(expr.get(), 0, 0, coeff);
        return this;
    }

    /**
     * Update the quadratic term in an (already existing) expression.
     */
    public XPRBexpr addTerm(XPRBvar var0, XPRBvar var1, double coeff) {
        xbaddterm(expr.get(), var0.varRef, var1.varRef, coeff);
        return this;
    }

    /**
     * Update the quadratic term in an (already existing) expression.
     */
    public XPRBexpr addTerm(double coeff, XPRBvar var0, XPRBvar var1) {
        xbaddterm(expr.get(), var0.varRef, var1.varRef, coeff);
        return this;
    }

    /**
     * Delete a decision variable from the (existing) expression.
     */
    public XPRBexpr delTerm(XPRBvar var) {
        // Deletion is done by setting the coefficient to 0.0 through the set call; no separate
        // delete call is used.
        xbsetterm(expr.get(), var.varRef, 0, 0.0);
        return this;
    }

    /**
     * Delete a pair of decision variables from an existing
     * quadratic expression.
     */
    public XPRBexpr delTerm(XPRBvar var0, XPRBvar var1) {
        xbsetterm(expr.get(), var0.varRef, var1.varRef, 0.0);
        return this;
    }

    /**
     * Multiply an expression with a numeric constant value (low-level
     * modification of the object itself - note that this is used internally
     * by the static member functions).
     */
    public XPRBexpr mul(double coeff) {
        xbmulcexpr(expr.get(), coeff);
        return this;
    }

    /**
     * Multiply an expression with a numeric constant value.
     */
    public static XPRBexpr mul(XPRBexpr e0, double coeff) {
        return ((XPRBexpr) e0.clone()).mul(coeff);
    }

    /**
     * Multiply an expression with a numeric constant value.
     */
    public static XPRBexpr mul(double coeff, XPRBexpr e0) {
        return mul(e0, coeff);
    }

    /**
     * Multiply a copy of this expression with a decision variable.
     *
     * @exception ArithmeticException if the result would not be quadratic.
     */
    public XPRBexpr mul(XPRBvar var) throws ArithmeticException {
        // Works on a copy, so this is unchanged: for e = x + 1, e.mul(y) returns x*y + y and e
        // stays x + 1. Throws if this already holds quadratic terms.
        return new XPRBexpr(this).mul(new XPRBexpr(var));
    }

    /**
     * Square an expression (modification of the object itself).
     *
     * @exception ArithmeticException if the result would not be quadratic.
     */
    public XPRBexpr sqr() throws ArithmeticException {
        // Passes the same pointer as both operands. For example, x + 1 becomes x^2 + 2x + 1, while
        // a quadratic expression throws because the result would be degree 4.
        return mul(this);
    }

    /**
     * Square a copy of an expression.
     *
     * @exception ArithmeticException if the result would not be quadratic.
     */
    public static XPRBexpr sqr(XPRBexpr e0) throws ArithmeticException {
        // Clones first so the argument is not squared in place.
        return ((XPRBexpr) e0.clone()).sqr();
    }

    /**
     * Multiply two expressions (modification of the object itself).
     *
     * @exception ArithmeticException if the result would not be quadratic.
     */
    public XPRBexpr mul(XPRBexpr e1) throws ArithmeticException {
        // A non-zero native result means the product would exceed degree 2.
        if (xbmulexpr(expr.get(), e1.expr.get()) != 0)
            throw new ArithmeticException("Non-quadratic expression");
        return this;
    }

    /**
     * Multiply two expressions.
     *
     * @exception ArithmeticException if the result would not be quadratic.
     */
    public static XPRBexpr mul(XPRBexpr e0, XPRBexpr e1) throws ArithmeticException {
        return ((XPRBexpr) e0.clone()).mul(e1);
    }

    /**
     * Assign an existing expression to another one.
     */
    public XPRBexpr assign(XPRBexpr e1) {
        // copy first so that assigning an expression to itself stays valid
        long copy = xbdupexpr(e1.expr.get());
        // The copy is installed before the old pointer is freed, so the field never holds a freed
        // pointer.
        xbdelexpr(expr.getAndSet(copy));
        return this;
    }

    /**
     * Get the status of an expression - returns one of the values:
     * 'XPRB::XN_NULL' (undefined), 'XPRB::XN_CONST' (constant),
     * 'XPRB::XN_LINEAR' (linear) or
     * 'XPRB::XN_QUADRATIC' (quadratic).
     */
    public int getStatus() {
        // XPRBcut treats any status above 1 as non-linear.
        return xbgetstat(expr.get());
    }

    /* Relation types passed to XPRBrelation: 1 is '<=', 2 is '>=', 3 is '=' */

    /**
     * Construct a linear relation with '<=' relation.
     */
    public XPRBrelation lEql(XPRBexpr rhs) {
        // The relation holds this - rhs; neg(rhs) works on a copy, so neither operand changes. For
        // example, x.lEql(y) holds x - y with type 1.
        return new XPRBrelation(neg(rhs).add(this), XPRB.L);
    }

    /**
     * Construct a linear relation with '<=' relation.
     */
    public XPRBrelation lEql(XPRBvar rhs) {
        // Same difference form, with the variable on the right-hand side negated.
        return new XPRBrelation(rhs.mul(-1.0).add(this), XPRB.L);
    }

    /**
     * Construct a linear relation with '<=' relation.
     */
    public XPRBrelation lEql(double constant) {
        // The constant is moved to the left: (x + 2).lEql(5) holds x - 3 with type 1. The static
        // add copies this, so this is unchanged.
        return new XPRBrelation(add(this, -constant), XPRB.L);
    }

    /**
     * Construct a linear relation with '>=' relation.
     */
    public XPRBrelation gEql(XPRBexpr rhs) {
        // Same form as lEql(XPRBexpr), with type 2.
        return new XPRBrelation(neg(rhs).add(this), XPRB.G);
    }

    /**
     * Construct a linear relation with '>=' relation.
     */
    public XPRBrelation gEql(XPRBvar rhs) {
        return new XPRBrelation(rhs.mul(-1.0).add(this), XPRB.G);
    }

    /**
     * Construct a linear relation with '>=' relation.
     */
    public XPRBrelation gEql(double constant) {
        // For example, (x + 2).gEql(5) holds x - 3 with type 2.
        return new XPRBrelation(add(this, -constant), XPRB.G);
    }

    /**
     * Construct a linear relation with '=' relation.
     */
    public XPRBrelation eql(XPRBexpr rhs) {
        // Same form as lEql(XPRBexpr), with type 3.
        return new XPRBrelation(neg(rhs).add(this), XPRB.E);
    }

    /**
     * Construct a linear relation with '=' relation.
     */
    public XPRBrelation eql(XPRBvar rhs) {
        return new XPRBrelation(rhs.mul(-1.0).add(this), XPRB.E);
    }

    /**
     * Construct a linear relation with '=' relation.
     */
    public XPRBrelation eql(double constant) {
        return new XPRBrelation(add(this, -constant), XPRB.E);
    }

    /**
     * Write model element to System.out.
     */
    public void print() {
        // Uses the same mode 0 as toString().
        xbprint(expr.get(), XPRB.N);
    }

    /**
     * Generate string representation of model element (name and content).
     */
    @Override
    public String toString() {
        return xb2str(expr.get(), XPRB.N);
    }
}
