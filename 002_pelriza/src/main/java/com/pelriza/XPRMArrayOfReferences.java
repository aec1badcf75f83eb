package com.pelriza;

/**
 * Arrays of References.
 * The <I>XPRMArrayOfReferences</I> class implements values that
 * are arrays of structured values; its cells are read with get.
 * @see XPRMArray
 */
class XPRMArrayOfReferences extends XPRMArray {

  XPRMArrayOfReferences(XPRMModel m, int defaulttype, long arr)
  { super(m,defaulttype,arr); }
  XPRMArrayOfReferences(XPRMModel m, int t, String s)
  { super(m,t,s); }
}
