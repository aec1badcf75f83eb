package com.pelriza;

/**
   Implements access to the elements of a Mosel set of references
   through its index. As this class is derived from XPRMSet, it
   actually represents a set of references to structured Mosel values.
   The index of a set element is obtained with the method
   <em>getIndex()</em>.
*/
class XPRMSetOfReferences extends XPRMSet {
  /*------------*
   * Constructor
   *------------*/
  XPRMSetOfReferences(XPRMModel mod, int etype, long mosref) {
    super(mod,etype,mosref);
  }
  XPRMSetOfReferences(XPRMModel mod, long mosref) {
    // Passing 0 leaves an unbound set with type TYP_NOT.
    super(mod,0,mosref);
  }

  /*-------------
   * Native calls
   *-------------*/
  private static native int getndx(long mref, long sref, long ref);

  /*------
   * Index
   *------*/
  /** Return the index of the given reference value in the set. */
  public final int getIndex(XPRMValue r) {
    // Elements are matched by the reference from getRef(); the typed getters are not overridden,
    // so they still throw and get() is the way to read elements.
    return getndx(model.modRef,setRef,r.getRef());
  }
}
