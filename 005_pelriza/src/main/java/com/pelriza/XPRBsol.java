package com.pelriza;

/**
 * Class that represents a solution.
 * A solution object may be
 * written back to a problem using {@link XPRBprob#addMIPSol}.
 */
public class XPRBsol {

  /**
   * Zero once the solution has been deleted through XPRBprob.delSol, which calls reset().
   */
  long solRef;   // Reference to the solution maintained by BCL

  private static native void xbprint(long solRef);
  private static native int xbgetsolsize(long solRef);
  private static native void xbsetvar(long solRef, long varRef, double val);
  private static native void xbdelvar(long solRef, long varRef);
  private static native double xbgetvar(long solRef, long varRef);

  XPRBsol(long solRef) {
    this.solRef = solRef;
  }

  /**
   * Clears only the Java handle; the native solution is freed by XPRBprob.delSol before this is
   * called.
   */
  void reset() {
    solRef = 0;
  }

  /**
   * Determines if this XPRBsol is a valid object, contains a link
   * to a solution.
   * Returns False if the solution has been deleted.
   * @return true is this is a valid solution
   */
  public boolean isValid() {
    return (solRef != 0);
  }

  /**
   * Sets value for a variable.
   * @param bvar Variable that needs a value.
   * @param value Value of the variable.
   */
  public void setVar(XPRBvar bvar, double value) {
    xbsetvar(solRef, bvar.varRef, value);
  }

  /**
   * Gets value of a variable.
   * @param bvar Variable of which we want to know the value of.
   * @return The value of the variable in this solution, or <code>null</code> if it is not present.
   */
  public Double getVar(XPRBvar bvar) {
    double v = xbgetvar(solRef, bvar.varRef);
    // A NaN from the native side marks a variable with no value and is returned as null, so a
    // stored NaN reads the same as an absent value.
    return Double.isNaN(v) ? null : new Double(v);
  }

  /**
   * Deletes value for a variable.
   * Value for a specific variable is deleted from this solution.
   * @param bvar Variable to be canceled.
   */
  public void delVar(XPRBvar bvar) {
    xbdelvar(solRef, bvar.varRef);
  }

  /**
   * Get number of variables defined in this solution.
   * @return Number of variables in the solution.
   */
  public int getSize() {
    return xbgetsolsize(solRef);
  }

  /**
   * Prints a summary of the variables in this solution.
   */
  public void print() {
    xbprint(solRef);
  }
}
