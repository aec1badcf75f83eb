package com.pelriza;

/** <p>Implements access to the elements of a Mosel set of integers through
    its index. The index of a set element is obtained with the method
    <em>getIndex()</em>.</p>
*/
class XPRMSetOfIntegers extends XPRMSet {
  /*-------------*
   * Constructors
   *-------------*/
  XPRMSetOfIntegers(XPRMModel mod, int etype, long mosref) {
    // etype matters only when mosref is 0; otherwise XPRMSet reads the set type natively.
    super(mod,etype,mosref);
  }
  XPRMSetOfIntegers(XPRMModel mod, long mosref) {
    // An unbound set built here has type 0, so getTypeCode() returns TYP_NOT.
    super(mod,0,mosref);
  }

  /*--------------
   * Native access
   *--------------*/
  private static native int getndx(long mref, long sref, int b);
  private static native int getelt(long mref, long sref, int ndx);

  /*------
   * Index
   *------*/
  /** Return the index of the given integer in the set. */
  public final int getIndex(int b) {return getndx(model.modRef,setRef,b);}

  /** Return the index of the given integer in the set. */
  public final int getIndex(XPRMValue b) {return getIndex(b.asInteger());}

  /*-------
   * Access
   *-------*/
  /** Return the indexed element in a set of integers. */
  public final int getAsInteger(int ndx) {
    // Indices run from getFirstIndex() to getLastIndex(); getIndex() maps a value back to its
    // index.
    return getelt(model.modRef,setRef,ndx);
  }
}
