package com.pelriza;

/** <p>Implements access to the elements of a Mosel set of strings through
    its index. The index of a set element is obtained with the method
    <em>getIndex()</em>.</p>
*/
class XPRMSetOfStrings extends XPRMSet {
  /*-------------*
   * Constructors
   *-------------*/
  XPRMSetOfStrings(XPRMModel mod, int etype, long mosref) {
    // etype is used only while mosref is 0; a bound set reads its type natively.
    super(mod,etype,mosref);
  }
  XPRMSetOfStrings(XPRMModel mod, long mosref) {
    // With 0 here an unbound set reports TYP_NOT.
    super(mod,0,mosref);
  }

  /*--------------
   * Native access
   *--------------*/
  private static native int getndx(long mref, long sref, String s);
  private static native String getelt(long mref, long sref, int ndx);

  /*------
   * Index
   *------*/
  /** Return the index of the given string in the set. */
  public final int getIndex(String s) {return getndx(model.modRef,setRef,s);}

  /** Return the index of the given string in the set. */
  public final int getIndex(XPRMValue b) {return getIndex(b.asString());}

  /*-------
   * Access
   *-------*/
  /** Return the indexed element in a set of strings. */
  public final String getAsString(int ndx) {
    // ndx should lie between getFirstIndex() and getLastIndex(); getIndex() gives it for a known
    // string.
    return getelt(model.modRef,setRef,ndx);
  }
}
