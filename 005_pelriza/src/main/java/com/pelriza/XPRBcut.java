package com.pelriza;

/**
 * Cuts can be used wherever a linear relation can appear (XPRBrelation).
 * They are used by methods 'XPRBprob.addCuts()' and
 * 'XPRBprob.delCuts()'. A cut is most easily declared by assigning a
 * relation between constants and decision variables to it. Alternatively,
 * cuts can be created by combining the 'setTerm()', 'addTerm()' and 'add()'
 * functions for defining the expression, and by setting the type of the cut
 * with 'setType()' (i.e. 'XPRB::G', 'XPRB::L' or 'XPRB::E').
 *
 * Note as well that when a cut is added to the matrix of the problem
 * using the 'XPRBprob.addCuts()' method, it ceases to exist as an
 * extra-matrix element, i.e. it becomes a new row in the matrix of
 * constraints.
 */
public class XPRBcut {
    // PRIVATE

    long cutRef;

    private native static void xbprint(long cut);

    private native static void xbsettype(long cut, int type);

    private native static void xbsetid(long cut, int id);

    private native static int xbgettype(long cut);

    private native static int xbgetid(long cut);

    private native static double xbgetrhs(long cut);

    private native static void xbsetcut(long cut, long expr, int qrtype);

    private native static void xbsetterm(long cut, long var, double coeff);

    private native static void xbaddterm(long cut, long var, double coeff);

    private native static void xbdelterm(long cut, long var);

    private native static void xbadd(long cut, long expr);

    /**
     * The reference is stored as given; a zero reference leaves the cut unlinked, and isValid()
     * then reports false.
     */
    XPRBcut(long ref) {
        cutRef = ref;
    }

    /**
     * The reference is set before assign() runs, because assign() writes the relation into that
     * native cut. A non-linear relation makes this constructor throw ArithmeticException.
     */
    XPRBcut(long ref, XPRBrelation rel) {
        this(ref);
        assign(rel);
    }

    // PUBLIC

    /**
     * Test if XPRBcut object is linked to valid data.
     */
    public boolean isValid() {
        // Zero is the only unlinked marker; reset() is the only shown code that sets it back to
        // zero.
        return cutRef != 0;
    }

    /**
     * Assign relation (type and linear expression) to a cut. Note that
     * only linear expressions can be assigned to the left-hand side of a relation.
     */
    public void assign(XPRBrelation rel) throws ArithmeticException {
        // status above 1 means the relation is not linear
        if (rel.getStatus() > 1)
            throw new ArithmeticException("Non-linear relation");
        // The check above runs first, so only relations with status 0 or 1 reach the native call.
        // The relation's type code is passed along with its expression.
        xbsetcut(cutRef, rel.expr.get(), rel.qrtype);
    }

    /**
     * Only the Java-side reference is cleared; no native call is made, so afterwards every method
     * passes a zero reference.
     */
    void reset() {
        cutRef = 0;
    }

    /*************************
     * Cut attributes        * 
     *************************/

    /**
     * Set the cut's type: must be one of 'XPRB::L', 'XPRB::G' or 'XPRB::E'.
     */
    public void setType(int type) {
        xbsettype(cutRef, type);
    }

    /**
     * Set a cut's ID.
     */
    public void setID(int id) {
        xbsetid(cutRef, id);
    }

    /**
     * Get value of the 'RHS' (right hand side) of a cut.
     */
    public double getRHS() {
        return xbgetrhs(cutRef);
    }

    /**
     * Get the cut's type - it will be one of 'XPRB::L', 'XPRB::G' or 'XPRB::E'.
     */
    public int getType() {
        return xbgettype(cutRef);
    }

    /**
     * Get a cut's ID.
     */
    public int getID() {
        return xbgetid(cutRef);
    }

    /*****************************************************
     * Modify the linear expressions associated to cuts  *
     *****************************************************/

    /**
     * Set coefficient of a decision variable in the linear expression on the left-hand side
     * of a cut.
     */
    public void setTerm(XPRBvar var, double coeff) {
        xbsetterm(cutRef, var.varRef, coeff);
    }

    /**
     * Set the value of the constant term of a cut.
     */
    public void setTerm(double coeff) {
        // A variable reference of 0 addresses the constant term rather than a variable.
        xbsetterm(cutRef, 0, coeff);
    }

    /**
     * Set coefficient of a decision variable in the linear expression on the left-hand side
     * of a cut.
     */
    public void setTerm(double coeff, XPRBvar var) {
        // Same as setTerm(var, coeff); only the argument order differs.
        xbsetterm(cutRef, var.varRef, coeff);
    }

    /**
     * Update the coefficient of a decision variable in the linear expression
     * on the left-hand side of a cut.
     * In this function and those below, the coefficient term is added to
     * the existing coefficient, or a new coefficient is entered.
     */
    public void addTerm(XPRBvar var, double coeff) {
        xbaddterm(cutRef, var.varRef, coeff);
    }

    /**
     * Update the coefficient of a decision variable in the linear expression
     * on the left-hand side of a cut.
     */
    public void addTerm(double coeff, XPRBvar var) {
        xbaddterm(cutRef, var.varRef, coeff);
    }

    /**
     * Add coefficient 1 of a decision variable to an existing linear expression
     * on the left-hand side of a cut.
     */
    public void addTerm(XPRBvar var) {
        xbaddterm(cutRef, var.varRef, 1.0);
    }

    /**
     * Add a constant value to the existing linear expression
     * on the left-hand side of a cut.
     */
    public void addTerm(double coeff) {
        // The zero variable reference selects the constant, so addTerm(2.5) called twice raises
        // the constant by 5.0.
        xbaddterm(cutRef, 0, coeff);
    }

    /**
     * Delete a decision variable and its coefficient from the linear expression of
     * a cut.
     */
    public void delTerm(XPRBvar var) {
        xbdelterm(cutRef, var.varRef);
    }

    /**
     * Add an linear expression to the linear expression on the left-hand side
     * of a cut.
     */
    public void add(XPRBexpr expr) throws ArithmeticException {
        // status above 1 means the expression is not linear
        if (expr.getStatus() > 1)
            throw new ArithmeticException("Non-linear expression");
        // The status check comes first so that a quadratic expression never reaches the native
        // add; on failure the cut is left unchanged.
        xbadd(cutRef, expr.expr.get());
    }

    /**
     * Add a decision variable with coefficient 1 to the linear expression
     * on the left-hand side of a cut.
     */
    public void add(XPRBvar var) {
        // Goes through addTerm, so add(x) called twice gives x a coefficient of 2.
        addTerm(var, 1.0);
    }

    /**
     * Add a constant term to the linear expression on the left-hand side
     * of a cut.
     */
    public void add(double coeff) {
        addTerm(coeff);
    }

    /**
     * Write model element to System.out.
     */
    public void print() {
        xbprint(cutRef);
    }

    /**
     * Generate string representation of model element (name).
     */
    @Override
    public String toString() {
        // The text comes from the ID alone, not from the native data; for example, ID 7 gives
        // "CUT7".
        return "CUT" + getID();
    }
}
