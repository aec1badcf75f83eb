package com.pelriza;

/** <p>Implements access to the elements of a Mosel set of reals through
    its index. The index of a set element is obtained with the method
    <em>getIndex()</em>.</p>
*/
class XPRMSetOfReals extends XPRMSet {
  
  /**
   * Constructor
   */
  XPRMSetOfReals(XPRMModel mod, int etype, long mosref) {
    // etype is kept only for an unbound set (mosref 0).
    super(mod,etype,mosref);
  }
  XPRMSetOfReals(XPRMModel mod, long mosref) {
    // Passing 0 leaves an unbound set with type TYP_NOT.
    super(mod,0,mosref);
  }

  /**
   * Native access
   */
  private static native int getndx(long mref, long sref, double d);
  private static native double getelt(long mref, long sref, int ndx);

  /**
   * Index
   */
  /** Return the index of the given real in the set. */
  public final int getIndex(double d) {return getndx(model.modRef,setRef,d);}

  /** Return the index of the given real in the set. */
  public final int getIndex(XPRMValue b) {return getIndex(b.asReal());}

  /**
   * Access
   */
  /** Return the indexed element in a set of reals. */
  public final double getAsReal(int ndx) {
    // Valid indices run from getFirstIndex() to getLastIndex().
    return getelt(model.modRef,setRef,ndx);
  }
}
