package com.pelriza;

/**
 * Mosel Arrays of Integers.
 * The <I>XPRMArrayOfIntegers</I> class implements values that
 * are Mosel Arrays of Integers.
 * @see XPRMArray
 */
class XPRMArrayOfIntegers extends XPRMArray {

  /**
   * These native readers return the integer cell directly, without the XPRMValue wrapper that
   * XPRMArray.get produces.
   */
  private static native int getcell(long ref, int[] index);

  //faster versions for dimensions 1,2,3:
  private static native int getcell1(long ref, int index);
  private static native int getcell2(long ref, int index1, int index2);
  private static native int getcell3(long ref, int index1, int index2, int index3);

  XPRMArrayOfIntegers(XPRMModel m, int defaulttype, long arr)
  { super(m,defaulttype,arr); }
  XPRMArrayOfIntegers(XPRMModel m, int t, String s)
  { super(m,t,s); }

  /**
   * Returns the value of the element(s) of an array for integer arrays with the given indices.
   * @param index index (location)
   * @return the value of the element of an array for integer arrays
   */
  public final int getAsInteger(int[] index) {
    // The index length must equal dim. A mismatch throws before any native access, so a
    // 2-dimensional array needs an int[2].
    if (index.length==dim)
      return getcell(arrRef,index);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }

  /**
   * Each fixed-arity form accepts only an array of exactly that dimension; other dimensions throw.
   */
  public final int getAsInteger(int i1) {
    if (dim==1)
      return getcell1(arrRef,i1);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }

  public final int getAsInteger(int i1, int i2) {
    if (dim==2)
      return getcell2(arrRef,i1,i2);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }

  public final int getAsInteger(int i1, int i2, int i3) {
    if (dim==3)
      return getcell3(arrRef,i1,i2,i3);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }


}
