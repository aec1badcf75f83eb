package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** 
    A top-level constraint in a linear or quadratic problem. Constraints are objects of this type. 
*/
public class XPRBctr {
    /**
     * Native handle. reset sets it to 0 when the constraint is deleted, and isValid then reports
     * false; the other methods pass it to native code without checking.
     */
    long ctrRef;

    private native static void xbprint(long ctrRef);

    private native static void xbsetctr(long ctrRef, long exprRef,   // ctr=expr, replaces
				int qrtype);

    private native static void xbsettype(long ctrRef, int qrtype); // ctr.settype

    private native static void xbsetrange(long ctrRef, double rhs_lower, double rhs_upper); // Set range for constr

    private native static void xbsetdelayed(long ctrRef, int state);     // ctr.setdelayed

    private native static int xbgetdelayed(long ctrRef);		// ctr.isdelayed

    private native static void xbsetindicator(long ctrRef, int dir, // ctr.setindicator
					   long varRef);

    private native static int xbgetindicator(long ctrRef);      // Get the indicator type for ctr

    private native static long xbgetindvar(long ctrRef); // get indicator variable

    private native static void xbsetmodcut(long ctrRef, int state); // cfg cut status

    private native static int xbgetmodcut(long ctrRef);        // See if modcut

    private native static void xbsetincvars(long ctrRef, int state); // cfg inc status

    private native static int xbgetincvars(long ctrRef);        // See if cut has includevars

    private native static int xbgettype(long ctrRef);          // Gets constr type

    private native static int xbgetctrsize(long ctrRef);       // Gets qrc nonzeros

    private native static String xbgetname(long ctrRef);       // Gets qrc name

    private native static double xbgetrhs(long ctrRef);        // Gets rhs

    private native static double xbgetrangel(long ctrRef);     // Gets lower range

    private native static double xbgetrangeu(long ctrRef);     // Gets upper range

    private native static double xbgetslack(long ctrRef);      // Gets slack

    private native static double xbgetact(long ctrRef);   // Gets activity

    private native static double xbgetdual(long ctrRef);    // Gets dual

    /**
     * which selects the kind of range data, such as UPACT or LCOST from XPRB.
     */
    private native static double xbgetrng(long ctrRef, int which); // Gets ranges
	
    private native static int xbgetrownum(long ctrRef);        // Obtain row

    private native static void xbsetterm(long ctrRef, long varRef,  // Sets coeff
				 double val);

    private native static void xbsetqterm(long ctrRef, long varRef1, long varRef2, 	// ctr.sterm(var1,var2)
				   double val);
    
    /**
     * A variable handle of 0 stands for the constant term, as used by setTerm(double),
     * addTerm(double) and getCoefficient(null).
     */
    private native static double xbgetcoeff(long ctrRef, long varRef); // gets single coeff, 0 for const

    private native static double xbgetqcoeff(long ctrRef, long varRef1, long varRef2); // gets single coeff

    private native static void xbaddterm(long ctrRef, long varRef, double val); // Adds one term

    private native static void xbaddqterm(long ctrRef, long varRef1, long varRef2, double val); // Adds one term

    private native static void xbdelterm(long ctrRef, long varRef); // Deletes coeff

    private native static void xbdelqterm(long ctrRef, long varRef1, long varRef2); // Deletes coeff

    private native static void xbadd(long ctrRef, long exprRef);   // Adds expr to constr

    /**
     * Walks the linear terms: pass 0 to start, then the value last returned. A nonzero result
     * means var[0] and val[0] now hold a term; 0 means no terms are left.
     */
    private native static long xbgetnextterm(long ctrRef, long start, long[] var, double[] val); // - return pointer
    /**
     * Same protocol for quadratic terms, except var needs two entries, one for each variable of
     * the term.
     */
    private native static long xbgetnextqterm(long ctrRef, long start, long[] var, double[] val);

    XPRBctr(long ref) {ctrRef = ref;}
    /** Construct a XPRBctr from an expression. Usually use assignment instead. */
    XPRBctr(long ref, XPRBrelation relation) {
	this(ref);
	// The new wrapper takes the relation's content at once.
	assign(relation);
    }

    public boolean isValid() { return !(ctrRef==0); }

    /** Use assignment operator to set constraint to expression. */
    public void assign(XPRBrelation relation) {
	// Replaces the constraint's content with the relation's expression and relation type.
	xbsetctr(ctrRef, relation.expr.get(), relation.qrtype);
    }

    /** Called when the constraint is deleted */
    void reset() {ctrRef = 0;}

    /** Sets constraint type 
        @param type L, G, or E. */
    public void setType(int type) { xbsettype(ctrRef, type); }

    /** Sets constraint range 
        @param rhsLower lower value for constraint 
        @param rhsUpper upper value for constraint */
    public void setRange(double rhsLower, double rhsUpper) { xbsetrange(ctrRef, rhsLower, rhsUpper); }

    /** Sets delayed status. */
    public void setDelayed(boolean val) { xbsetdelayed(ctrRef, val?1:0); }

    /** Tells if constraint is delayed. */
    public boolean isDelayed() { return xbgetdelayed(ctrRef)!=0; }

    /** Sets include vars status */
    public void setIncludeVars(boolean inc) { xbsetincvars(ctrRef, inc?1:0); }

    /** Gets include vars status */
    public boolean isIncludeVars() { return xbgetincvars(ctrRef)!=0; }

    /** Set indicator and direction.
        @param dir is the implication direction
        @param ivar is the indicator variable
    */
    public void setIndicator(int dir, XPRBvar ivar) { xbsetindicator(ctrRef, dir, ivar.varRef); }
    /**
     * Same as setIndicator(dir, ivar), with the arguments in the other order.
     */
    public void setIndicator(XPRBvar ivar, int dir) { xbsetindicator(ctrRef, dir, ivar.varRef); }
    /**
     * Passes 0 in place of an indicator variable.
     */
    public void setIndicator(int state) { xbsetindicator(ctrRef, state, 0); }
    /** Get indicator direction 
        @return direction */
    public int getIndicator() { return xbgetindicator(ctrRef); }
    /** Get indicator variable.
    */
    public XPRBvar getIndVar() { return new XPRBvar(xbgetindvar(ctrRef)); }
    /** Tells if constraint has an indicator set
    */
    public boolean isIndicator() { return 0!=xbgetindicator(ctrRef); }

    /** Sets modcut status. */
    public void setModCut(boolean state) {xbsetmodcut(ctrRef, state?1:0); }
    public boolean isModCut() { return xbgetmodcut(ctrRef)!=0; }

    /** Obtain name of ctr */
    public String getName() { return xbgetname(ctrRef); }
    /** Obtain lower range for ranged constraint */
    public double getRangeL() { return xbgetrangel(ctrRef); }
    /** Obtain upper range for ranged constraint */
    public double getRangeU() { return xbgetrangeu(ctrRef); }
    /** Obtain right hand side for constraint. */
    public double getRHS() { return xbgetrhs(ctrRef); }
    /** Obtain internal row number in problem. */
    public int getRowNum() { return xbgetrownum(ctrRef); }
    /** Obtain number of terms in constraint. */
    public int getSize() { return xbgetctrsize(ctrRef); }
    /** Get type of constraint, as set by setType */
    public int getType() { return xbgettype(ctrRef); }

    /** Get solution value: distance from active. */
    public double getSlack() { return xbgetslack(ctrRef); }
    /** Get activity in previously obtained solution. */
    public double getAct() { return xbgetact(ctrRef); }
    /** Get dual value */
    public double getDual() { return xbgetdual(ctrRef); }
    /** Get additional range information
        @param which type of range information, e.g. UPACT or LCOST */
    public double getRNG(int which) {// obtain range data
	return xbgetrng(ctrRef, which); 
    }

    /** Set term in constraint.
	@param var is the variable to add or set.
	@param coeff is desired coefficient for variable.
    */
    public void setTerm(XPRBvar var, double coeff) { xbsetterm(ctrRef, var.varRef, coeff); }
    /**
	@param coeff is desired coefficient for variable.
	@param var is the variable to add or set.
    */
    public void setTerm(double coeff, XPRBvar var) { xbsetterm(ctrRef, var.varRef, coeff); }

    /** Set quadratic term in constraint.
	@param var1 is the first variable to add or set.
	@param var2 is the second variable to add or set.
	@param coeff is desired coefficient for variable.
    */
    public void setTerm(XPRBvar var1, XPRBvar var2, double coeff) { xbsetqterm(ctrRef, var1.varRef, var2.varRef, coeff); }
    /**
	@param coeff is desired coefficient for variable.
	@param var1 is the first variable to add or set.
	@param var2 is the second variable to add or set.
    */
    public void setTerm(double coeff, XPRBvar var1, XPRBvar var2) {xbsetqterm(ctrRef, var1.varRef, var2.varRef, coeff); }

    /** Set constant term (rhs) in constraint. 
	@param val constant (rhs) term to set.
    */
    public void setTerm(double val) { xbsetterm(ctrRef, 0, val); }

    /** Get coefficient of variable in constraint.
	@param var to query, or null for constant term.
    */
    public double getCoefficient(XPRBvar var) { return xbgetcoeff(ctrRef, var==null?0:var.varRef); }
    /** Get coefficient in constraint.
	@param var1 first variable, or null to use constant term.
	@param var2 second variable, or null for linear term.
    */
    public double getCoefficient(XPRBvar var1, XPRBvar var2) { return xbgetqcoeff(ctrRef, var1==null?0:var1.varRef, var2==null?0:var2.varRef); }

    /** Add term in constraint.
	@param coeff is new coefficient for variable.
	@param var is the variable to add or set.
    */
    public void addTerm(XPRBvar var, double coeff) { xbaddterm(ctrRef, var.varRef, coeff); }
    /**
	@param coeff is new coefficient for variable.
	@param var is the variable to add or set.
    */
    public void addTerm(double coeff, XPRBvar var) { xbaddterm(ctrRef, var.varRef, coeff); }
    /**
	@param var is the variable to add. Coefficient of 1 is used.
    */
    public void addTerm(XPRBvar var) { xbaddterm(ctrRef, var.varRef, 1.0); }
    /** Add quadratic term in constraint.
	@param var1 is the first variable to add or set.
	@param var2 is the second variable to add or set.
	@param coeff is new coefficient for term.
    */
    public void addTerm(XPRBvar var1, XPRBvar var2, double coeff) {xbaddqterm(ctrRef, var1.varRef, var2.varRef, coeff); }
    /**
	@param coeff is new coefficient for term.
	@param var1 is the first variable to add or set.
	@param var2 is the second variable to add or set.
    */
    public void addTerm(double coeff, XPRBvar var1, XPRBvar var2) { xbaddqterm(ctrRef, var1.varRef, var2.varRef, coeff); }
    /**
	@param coeff is constant (rhs) term to add.
    */
    public void addTerm(double coeff) { xbaddterm(ctrRef, 0, coeff);}

    /** Deletes linear term.
	@param var variable whose term is deleted.
    */
    public void delTerm(XPRBvar var) {xbdelterm(ctrRef, var.varRef); }
    /** Deletes quadratic term by setting its coefficient to 0.
    */
    public void delTerm(XPRBvar var1, XPRBvar var2) {xbsetqterm(ctrRef, var1.varRef, var2.varRef, 0.0); }

    /** Append terms from an expression to constraint
	@param expr contains set of terms. 
    */
    public void add(XPRBexpr expr) { xbadd(ctrRef, expr.expr.get()); }
    /**
	@param var is the variable to add ie coeff 1
    */
    public void add(XPRBvar var) {addTerm(var, 1.0);}
    /**
	@param coeff is constant (rhs) term to add.
    */
    public void add(double coeff) {addTerm(coeff);}
    /** Print constraint */
    public void print() {xbprint(ctrRef); }

    /** Return name of constraint. */
    @Override
    public String toString() { return getName(); }

    /** Iterate over terms
     */
    public Iterable<XPRBterm> getTerms() {
        // Each call to iterator() starts a new walk from the first term. The variables returned
        // are new XPRBvar wrappers around the stored handles, not the objects used to build the
        // constraint.
        return new Iterable<XPRBterm>() {
            public Iterator<XPRBterm> iterator() {
                return new Iterator<XPRBterm>() {
                    // One-element arrays serve as out-parameters that the native walk fills.
                    double[] coeffHolder = new double[] {0};
                    long[] varRefHolder = new long[] {0};
                    // 0 asks the native walk to begin at the first term.
                    long ref = 0;
                    
                    {
                        // Fetch the first term now so hasNext is correct before the first next; a
                        // constraint without terms gives ref 0 at once.
                        getNext();
                    }
                    
                    void getNext() {
                        ref = xbgetnextterm(ctrRef, ref, varRefHolder, coeffHolder);
                    }

                    public boolean hasNext() { return ref!=0; }
                    // Terms cannot be removed through the iterator; use delTerm instead.
                    public void remove() { throw new UnsupportedOperationException(); }
                    public XPRBterm next() {
                        if(!hasNext()) throw new NoSuchElementException();
                        // Build the result before getNext, which overwrites both holders with the
                        // following term.
                        XPRBterm result= new XPRBterm(coeffHolder[0], new XPRBvar(varRefHolder[0]));
                        getNext();
                        return result;
                    }
                };
            }
        };
    }
    /**
     * Quadratic terms, iterated with the same prefetch scheme as getTerms.
     */
    public Iterable<XPRBqterm> getQTerms() {
        return new Iterable<XPRBqterm>() {
            public Iterator<XPRBqterm> iterator() {
                return new Iterator<XPRBqterm>() {
                    double[] coeffHolder = new double[] {0};
                    long[] varRefHolder = new long[] {0, 0};
                    long ref = 0;
                    
                    {
                        // As in getTerms, a constraint without quadratic terms yields an iterator
                        // that starts exhausted.
                        getNext();
                    }
                    
                    void getNext() {
                        ref = xbgetnextqterm(ctrRef, ref, varRefHolder, coeffHolder);
                    }

                    public boolean hasNext() { return ref!=0; }
                    public void remove() { throw new UnsupportedOperationException(); }
                    // Throws NoSuchElementException once the walk has ended, as the Iterator
                    // contract requires.
                    public XPRBqterm next() {
                        if(!hasNext()) throw new NoSuchElementException();
                        // Both variable handles come from the same native call, in the order it
                        // wrote them.
                        XPRBqterm result= new XPRBqterm(coeffHolder[0], new XPRBvar(varRefHolder[0]), new XPRBvar(varRefHolder[1]));
                        getNext();
                        return result;
                    }
                };
            }
        };
        
    }
    
}
