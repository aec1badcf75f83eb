package com.pelriza;

/**
   <p>Implements access to the elements of a Mosel set of Booleans through
   its index. The index of a set element is obtained with the method
   <em>getIndex()</em>.</p>
*/
class XPRMSetOfBooleans extends XPRMSet {
  /*-------------*
   * Constructors
   *-------------*/
  XPRMSetOfBooleans(XPRMModel mod, int etype, long mosref) {
    // etype is used only while mosref is 0; a bound set reads its type natively in XPRMSet.
    super(mod,etype,mosref);
  }
  XPRMSetOfBooleans(XPRMModel mod, long mosref) {
    // With 0 here an unbound set reports TYP_NOT.
    super(mod,0,mosref);
  }

  /*--------------
   * Native access
   *--------------*/
  private static native int getndx(long mref, long sref, boolean b);
  private static native boolean getelt(long mref, long sref, int ndx);

  /*------
   * Index
   *------*/
  /** Return the index of the given boolean in the set. */
  public final int getIndex(boolean b) {return getndx(model.modRef,setRef,b);}

  /** Return the index of the given boolean in the set. */
  public final int getIndex(XPRMValue b) {return getIndex(b.asBoolean());}

  /*-------
   * Access
   *-------*/
  /** Return the indexed element in a set of booleans. */
  public final boolean getAsBoolean(int ndx) {
    // ndx should lie between getFirstIndex() and getLastIndex().
    return getelt(model.modRef,setRef,ndx);
  }
}
