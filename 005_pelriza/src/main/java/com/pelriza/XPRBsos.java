package com.pelriza;

/**
 * Special ordered set constraint.
 */
public class XPRBsos {

  /**
   * Zero once the set has been deleted through XPRBprob.delSos.
   */
  long sosRef;    // Reference to the SOS object maintained by BCL

  private static native void xbprint(long sosRef);
  private static native void xbsetsos(long sosRef, long exprRef);
  private static native int xbgettype(long sosRef);
  private static native String xbgetname(long sosRef);
  private static native void xbsetdir(long sosRef, int dir, double value);
  private static native void xbaddel(long sosRef, long varRef, double weight);
  private static native void xbdelel(long sosRef, long varRef);
  private static native void xbadd(long sosRef, long exprRef);


  XPRBsos(long sosRef) {
    this.sosRef = sosRef;
  }

  /**
   * The assignment can throw ArithmeticException after the native set has already been created by
   * XPRBprob.newSos.
   */
  XPRBsos(long sosRef, XPRBexpr bexpr) throws ArithmeticException {
    this(sosRef);
    assign(bexpr);
  }

  /**
   * Checks whether this object is linked to a special ordered set.
   * @return true if valid
   */
  public boolean isValid() {
    return (sosRef != 0);
  }

  public void assign(XPRBexpr bexpr) throws ArithmeticException {
    // Only expressions with status 0 or 1 are accepted; anything above 1 is rejected as non-linear
    // before any native call.
    if (bexpr.getStatus() > 1)
      throw new ArithmeticException("Non-linear expression");

    // assign goes through xbsetsos, while add() goes through xbadd; both pass the expression's
    // native reference.
    xbsetsos(sosRef, bexpr.expr.get());
  }

  /**
   * Clears only the Java handle, after XPRBprob.delSos has freed the native set.
   */
  void reset() {
    sosRef = 0;
  }

  public String getName() {
    return xbgetname(sosRef);
  }

  public int getType() {
    return xbgettype(sosRef);
  }

  /* A directional SOS constraint is a SOS constraint where all the
     members are implicitly ordered by a specified direction while members
     with equal priority are implicitly ordered by the variable reference
     number. If the internally specified direction for a member (weight) is larger
     than the corresponding direction for another member then the first member
     is tested before the second member when searching for the solution. If the
     directions for two members are equal, then the member corresponding to
     the variable which was defined first is tested first.
  */
  public void setDir(int weight, double dirval) {
    xbsetdir(sosRef, weight, dirval);
  }

  public void setDir(int weight) {
    // The one-argument form passes 0 as dirval.
    xbsetdir(sosRef, weight, 0);
  }

  public void addElement(XPRBvar bvar, double val) {
    xbaddel(sosRef, bvar.varRef, val);
  }

  public void addElement(double val, XPRBvar bvar) {
    // Only reorders the arguments and delegates to addElement(XPRBvar, double).
    addElement(bvar, val);
  }

  public void delElement(XPRBvar bvar) {
    xbdelel(sosRef, bvar.varRef);
  }

  public void add(XPRBexpr bexpr) throws ArithmeticException {
    // Same linearity check as assign: status above 1 throws before anything is added.
    if (bexpr.getStatus() > 1)
      throw new ArithmeticException("Non-linear expression");

    xbadd(sosRef, bexpr.expr.get());
  }

  public void print() {
    xbprint(sosRef);
  }

  @Override
  public String toString() {
    return getName();
  }
}
