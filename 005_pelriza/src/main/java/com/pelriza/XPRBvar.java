package com.pelriza;

/**
* Variable.
*/
public class XPRBvar {

    /**
    * Reference to native variable, a pointer to the C structure.
    */
    long varRef;

    /**
    * Constructs an variable object with the native reference given.
    * @param aVarRef a native reference, a pointer to a structure of a variable in C
    */
    XPRBvar(long aVarRef) {
	// The reference is stored unchanged, including zero, which isValid() reports as not set.
	varRef = aVarRef;
    }

    /**
    * Queries the state of the variable.
    * @return <b>true</b> if the native reference is set
    */
    public boolean isValid() {
	// A zero reference means no native variable is attached. No other method checks this, and
	// every native call receives varRef as it stands, so check isValid() before use.
	return  ( varRef != 0 );
    }


    // Native methods
    private native static void xbprint(long aVarRef);
    private native static void xbsettype(long aVarRef, int type);
    private native static void xbsetub(long aVarRef, double ub);
    private native static void xbsetlb(long aVarRef, double lb);
    private native static void xbsetlim(long aVarRef, double lim);
    private native static void xbfix(long aVarRef, double fix);
    private native static void xbsetdir(long aVarRef, int dir, double bias);
    /**
     * Package-private rather than private, so other classes in this package can fetch a name
     * straight from a native reference without building an XPRBvar.
     */
    native static String xbgetname(long aVarRef);
    private native static int xbgetcol(long aVarRef);
    private native static int xbgettype(long aVarRef);
    private native static double xbgetlb(long aVarRef);
    private native static double xbgetub(long aVarRef);
    private native static double xbgetlim(long aVarRef);
    private native static double xbgetsol(long aVarRef);
    private native static double xbgetrng(long aVarRef, int mode);
    private native static double xbgetrc(long aVarRef);
    private native static int xbgetstat(long aVarRef);


    // Methods
    /**
    * Changes the type of the variable.
    * @param type the new type of variable
    */
    public void setType(int type) {
	// The type code is passed to the native side unchecked.
	xbsettype(varRef, type);
    }

    /**
    * Changes the upper bound of the variable.
    * @param ub the new upper bound
    */
    public void setUB(double ub) {
	xbsetub(varRef, ub);
    }

    /**
    * Changes the lower bound of the variable.
    * @param lb the new lower bound
    */
    public void setLB(double lb) {
	xbsetlb(varRef, lb);
    }

    /**
    * Changes the limit of the variable.
    * @param lim new limit value
    */
    public void setLim(double lim) {
	xbsetlim(varRef, lim);
    }

    /**
    * Fixes the value of the variable.
    * @param fix the value the variable is fixed to
    */
    public void fix(double fix) {
	xbfix(varRef, fix);
    }

   /**
    * Sets a branching direction for the variable.
    * @param dir the branching direction
    * @param defltValue additional value passed along with the direction
    */
    public void setDir(int dir, double defltValue) {
	xbsetdir(varRef, dir, defltValue);
    }    
    /**
    * Sets a branching direction for the variable.
    * @param dir the branching direction
    */
    public void setDir(int dir) {
	// Same as setDir(dir, 0), so the extra value passed along with the direction defaults to zero.
	xbsetdir(varRef, dir, 0);
    }    
    /**
    * Queries the name of this variable.
    * @return name of this variable
    */
    public String getName() {
	return  xbgetname(varRef);
    }

    /**
    * Queries the column (position in the matrix) of this variable.
    * @return column number of this variable
    */
    public int getColNum() {
	return  xbgetcol(varRef);
    }

    /**
    * Queries the type of this variable.
    * @return type of this variable
    */
    public int getType() {
	return  xbgettype(varRef);
    }

    /**
    * Queries the lower bound of the variable.
    * @return lower bound of the variable
    */
    public double getLB() {
	return  xbgetlb(varRef);
    }

    /**
    * Queries the upper bound of the variable.
    * @return upper bound of the variable
    */
    public double getUB() {
	return  xbgetub(varRef);
    }

    /**
    * Queries the limit of the variable.
    * @return limit of the variable
    */
    public double getLim() {
	return  xbgetlim(varRef);
    }

    /**
    * Queries the solution value of the variable.
    * @return solution value of the variable
    */
    public double getSol() {
	return  xbgetsol(varRef);
    }

    /**
    * Queries the reduced cost value of the variable.
    * @return reduced cost value of the variable
    */
    public double getRCost() {
	return  xbgetrc(varRef);
    }

    /**
    * Queries ranging information of the variable.
    * @param mode selects which range value to return
    * @return the requested range value
    */
    public double getRNG(int mode) {
	// The mode is passed through unchecked and selects which ranging value the native side
	// returns.
	return  xbgetrng(varRef, mode);
    }




    // XPRBexpr compatible methods
    /**
    * Unary minus of this variable.
    * @return the expression representing multiplication by -1
    */
    public XPRBexpr neg() {
	// Each expression method first wraps this variable in a new single-term expression, so the
	// operation starts from a fresh object on every call.
	return  (new XPRBexpr(this)).neg();
    }

    /**
    * Addition to this variable.
    * @param add the amount to add
    * @return the resulting expression
    */
    public XPRBexpr add(double add) {
	return  (new XPRBexpr(this)).add(add);
    }

    /**
    * Addition to this variable.
    * @param add the variable to add
    * @return the resulting expression
    */
    public XPRBexpr add(XPRBvar add) {
	return  (new XPRBexpr(this)).add(add);
    }

    /**
    * Addition to this variable.
    * @param add the expression to add
    * @return the resulting expression
    */
    public XPRBexpr add(XPRBexpr add) {
	return  (new XPRBexpr(this)).add(add);
    }

    /**
    * Multiplication of this variable.
    * @param mul the value to multiply by
    * @return the resulting expression
    */
    public XPRBexpr mul(double mul) {
	// Builds the scaled term directly from the coefficient and the variable, so x.mul(3) gives 3*x
	// without wrapping and then multiplying.
	return  new XPRBexpr(mul,this);
    }

    /**
    * Multiplication of this variable.
    * @param mul the variable to multiply by
    * @return the resulting expression
    */
    public XPRBexpr mul(XPRBvar mul) {
	// The two-variable constructor gives a product term. sqr() uses the same constructor with this
	// variable twice, so x.mul(x) and x.sqr() build the same expression.
	return  new XPRBexpr(this,mul);
    }

    /**
    * Multiplication of this variable.
    * @param mul the expression to multiply by
    * @return the resulting expression
    */
    public XPRBexpr mul(XPRBexpr mul) {
	// Goes through the static product of two expressions, with this variable wrapped as the left
	// operand.
	return  XPRBexpr.mul(new XPRBexpr(this),mul);
    }

    /**
    * Multiplication of this variable by itself.
    * @return the resulting expression of quadratic form
    */
    public XPRBexpr sqr() {
	return  new XPRBexpr(this,this);	// '*'(this) is not allowed in Java syntax
    }

    // Expression relations
    /**
    * Constructs a <= relation between this variable and an expression.
    * @param expr the expression to compare
    * @return the resulting relation
    */
    public XPRBrelation lEql(XPRBexpr expr) {
	// Relations also start from a single-term expression of this variable, so x.lEql(5) is the
	// relation x <= 5 with this variable on the left side.
	return  (new XPRBexpr(this)).lEql(expr);
    }

    /**
    * Constructs a <= relation between this variable and a variable.
    * @param var the variable to compare
    * @return the resulting relation
    */
    public XPRBrelation lEql(XPRBvar var) {
	return  (new XPRBexpr(this)).lEql(var);
    }

    /**
    * Constructs a <= relation between this variable and a value.
    * @param rhs the value to compare
    * @return the resulting relation
    */
    public XPRBrelation lEql(double rhs) {
	return  (new XPRBexpr(this)).lEql(rhs);
    }

    /**
    * Constructs a >= relation between this variable and an expression.
    * @param expr the expression to compare
    * @return the resulting relation
    */
    public XPRBrelation gEql(XPRBexpr expr) {
	return  (new XPRBexpr(this)).gEql(expr);
    }

    /**
    * Constructs a >= relation between this variable and a variable.
    * @param var the variable to compare
    * @return the resulting relation
    */
    public XPRBrelation gEql(XPRBvar var) {
	return  (new XPRBexpr(this)).gEql(var);
    }

    /**
    * Constructs a >= relation between this variable and a value.
    * @param rhs the value to compare
    * @return the resulting relation
    */
    public XPRBrelation gEql(double rhs) {
	return  (new XPRBexpr(this)).gEql(rhs);
    }

    /**
    * Constructs an == relation between this variable and an expression.
    * @param expr the expression to compare
    * @return the resulting relation
    */
    public XPRBrelation eql(XPRBexpr expr) {
	return  (new XPRBexpr(this)).eql(expr);
    }

    /**
    * Constructs an == relation between this variable and a variable.
    * @param var the variable to compare
    * @return the resulting relation
    */
    public XPRBrelation eql(XPRBvar var) {
	return  (new XPRBexpr(this)).eql(var);
    }

    /**
    * Constructs an == relation between this variable and a value.
    * @param rhs the value to compare
    * @return the resulting relation
    */
    public XPRBrelation eql(double rhs) {
	return  (new XPRBexpr(this)).eql(rhs);
    }



    // General methods

    /**
    * Prints the variable.
    */   
    public void print() {
	xbprint(varRef);
    }


    /**
    * Returns the name of this variable.
    * @return string representation of this variable
    */
    public String toString() {
	// The name is fetched from the native side on every call, and nothing is cached in this
	// object.
	return  getName();
    }
}
