package com.pelriza;

/**
 * Mosel Arrays of Booleans.
 * The <I>XPRMArrayOfBooleans</I> class implements values that
 * are Mosel Arrays of Booleans.
 * @see XPRMArray
 */
class XPRMArrayOfBooleans extends XPRMArray {

  /**
   * These native readers return the Boolean cell directly, without the XPRMValue wrapper that
   * XPRMArray.get produces.
   */
  private static native boolean getcell(long ref, int[] index);

  //faster versions for dimensions 1,2,3:
  private static native boolean getcell1(long ref, int index);
  private static native boolean getcell2(long ref, int index1, int index2);
  private static native boolean getcell3(long ref, int index1, int index2, int index3);

  XPRMArrayOfBooleans(XPRMModel m, int defaulttype, long arr)
  { super(m,defaulttype,arr); }
  XPRMArrayOfBooleans(XPRMModel m, int t, String s)
  { super(m,t,s); }

  /**
   * Returns the value of the element(s) of an array for Boolean arrays with the given indices.
   * @param index index (location)
   * @return the value of the element of an array for Boolean arrays
   */
  public final boolean getAsBoolean(int[] index) {
    // The index length must equal dim. A mismatch throws before any native access, so a
    // 3-dimensional array needs an int[3].
    if (index.length==dim)
      return getcell(arrRef,index);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }

  /**
   * Each fixed-arity form accepts only an array of exactly that dimension; other dimensions throw.
   */
  public final boolean getAsBoolean(int i1) {
    if (dim==1)
      return getcell1(arrRef,i1);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }

  public final boolean getAsBoolean(int i1, int i2) {
    if (dim==2)
      return getcell2(arrRef,i1,i2);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }

  public final boolean getAsBoolean(int i1, int i2, int i3) {
    if (dim==3)
      return getcell3(arrRef,i1,i2,i3);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }

}
