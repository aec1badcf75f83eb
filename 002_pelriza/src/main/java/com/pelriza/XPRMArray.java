package com.pelriza;

/**
 * Mosel Arrays.
 * The <I>XPRMArray</I> class implements values that
 * are Mosel arrays.<BR>
 * <I>XPRMArray</I> is a non-instantiable class that is the
 * superclass for the derived classes of the requested type.
 */
public abstract class XPRMArray extends XPRMValue {
  /**
   * Native handle of the Mosel array. 0 means uninitialised, and then isEmpty is true without
   * asking the native side.
   */
  final long arrRef;
  // element type code combined with flags
  final int type;
  /**
   * Number of index dimensions, 0 when there is no reference. Every indexed accessor checks
   * against it.
   */
  final int dim;
  /**
   * Only the signature constructor can make it non-empty.
   */
  final String signature;
  final XPRMModel model;

  //returns XPRMValue of either type XPRMArray or of the same basic type as the array
  private static native XPRMValue getcell(XPRMModel model, long ref, int[] indices, int type);
  //faster versions for dimensions 1,2,3:
  private static native XPRMValue getcell1(XPRMModel model, long ref, int index, int type);
  private static native XPRMValue getcell2(XPRMModel model, long ref, int index1, int index2, int type);
  private static native XPRMValue getcell3(XPRMModel model, long ref, int index1, int index2, int index3, int type);
  //utility
  private static native int gettype(long ref);
  private static native int getdim(long ref);

  // fills in the next index
  private static native boolean nextndx(long ref, int[] ndx);
  private static native boolean nexttendx(long ref, int[] ndx);


  /**
   * Builds from a native reference. With a==0 the defaulttype is kept as given and dim stays 0.
   */
  XPRMArray(XPRMModel m, int defaulttype, long a)
  {
    model=m;
    // The 0x2000 bit (8192, the value getStructCode returns) is added only for real references.
    // getTypeCode masks it off again with 0xfff, e.g. 0x2003 gives code 3.
    type = a!=0 ? (gettype(a)|STR_ARRAY) : defaulttype;
    dim = a!=0 ? getdim(a) : 0;
    arrRef=a;
    signature="";
  }
  /**
   * Descriptor without a native array: arrRef is 0, so isInitialised is false and dim is 0.
   */
  XPRMArray(XPRMModel m, int t, String s)
  {
    model=m;
    type = t;
    dim = 0;
    arrRef = 0;
    // A null signature is normalised so getSignature never returns null.
    signature = s!=null ? s : "";
  }

  /**
   * Returns this array.
   */
  public final XPRMArray asArray() { return this; }

  /**
   * Determines whether the array is initialized (contains a reference
   * to a Mosel array).
   */
  public final boolean isInitialised() { return arrRef!=0; }
  /**
   * Determines whether the array is dynamic.
   */
  public final boolean isDynamic() { return (type&GRP_DYN)!=0; }

  /**
   * Returns the number of elements contained in the array.
   * @see #getDimension()
   */
  public final native int getSize();
  /**
   * Returns the number of dimensions of the array.
   */
  public final int getDimension() { return dim; }
  /**
   * Returns the signature of the array.
   */
  public final String getSignature() { return signature; }
  /**
   * Determines whether the array is empty, i.e. if the array is
   * not initialized (contains no reference to a Mosel array),
   * or if it contains no element.
   */
  public final boolean isEmpty() { return !isInitialised() || getSize()==0; }
  /**
   * Returns the index sets of the array.
   */
  public final native XPRMSet[] getIndexSets();

  /**
   * Determines the first index of the array.
   * @see #nextIndex
   */
  public final native int[] getFirstIndex();
  /**
   * Determines the first true index of the array.
   * @see #nextTEIndex
   */
  public final native int[] getFirstTEIndex();
  /**
   * Determines the last index of the array.
   * @see #nextIndex
   */
  public final native int[] getLastIndex();

  /**
   * All indices defined in the array.
   * @param trueindex
   *    if true, iterates from getFirstTEIndex with nextTEIndex;
   *    if false, iterates from getFirstIndex with nextIndex
   * @see #getFirstIndex
   * @see #nextIndex
   */
  public final XPRMArrayIndices indices(boolean trueindex) { return new XPRMArrayIndices(this,trueindex); }
  /**
   * Determines the following index consistently with getFirstIndex.
   * @param index
   *    index to continue at
   * @return <I>false</I> if the array is exhausted
   */
  public final boolean nextIndex(int[] index) {
    // Checked in Java before the native call, which writes the next index into the given array in
    // place.
    if (index.length!=dim) throw new ArrayIndexOutOfBoundsException("Wrong dimension");
    return nextndx(arrRef,index);
  }
  /**
   * Determines the true index following the given one consistently with getFirstTEIndex.
   * @param index
   *    index to continue at
   * @return <I>false</I> if array is exhausted
   */
  public final boolean nextTEIndex(int[] index) {
    if (index.length!=dim) throw new ArrayIndexOutOfBoundsException("Wrong dimension");
    return nexttendx(arrRef,index);
  }

  /**
   * Get a cell of the array.
   */
  public final XPRMValue get(int[] index) {
    // The index length must equal dim; a 2-dimensional array needs an int[2]. A mismatch throws
    // before any native access.
    if (index.length==dim)
      return getcell(model,arrRef,index,type);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }

  /**
   * Get a cell of the array of dimension 1 directly by its index.
   */
  public final XPRMValue get(int i1) {
    // The fixed-arity overloads require dim to be exactly 1, 2 or 3. For example, a 1-dimensional
    // array read with get(i1,i2) throws.
    if (dim==1)
      return getcell1(model,arrRef,i1,type);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }

  /**
   * Get a cell of the array of dimension 2 directly by its indices.
   */
  public final XPRMValue get(int i1,int i2) {
    if (dim==2)
      return getcell2(model,arrRef,i1,i2,type);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }

  /**
   * Get a cell of the array of dimension 3 directly by its indices.
   */
  public final XPRMValue get(int i1,int i2,int i3) {
    if (dim==3)
      return getcell3(model,arrRef,i1,i2,i3,type);
    throw new ArrayIndexOutOfBoundsException("Wrong dimension");
  }

  /**
   * Returns the value of the element(s) of an array for integer arrays
   * with the given indices.
   * @exception RuntimeException if element is not an integer one.
   * @param index index (location)
   * @return the value of the element of an array for integer arrays
   */
  public int getAsInteger(int[] index) { throw new RuntimeException("Not an array of integers"); }
  /**
   * These base versions always throw. Only the subclass whose element type matches overrides them,
   * so a wrong-typed read fails here.
   */
  public int getAsInteger(int i1) { throw new RuntimeException("Not an array of integers"); }
  public int getAsInteger(int i1,int i2) { throw new RuntimeException("Not an array of integers"); }
  public int getAsInteger(int i1,int i2, int i3) { throw new RuntimeException("Not an array of integers"); }
  /**
   * Returns the value of the element(s) of an array for real arrays with the given indices.
   * @exception RuntimeException if element is not a real one.
   * @param index index (location)
   * @return the value of the element of an array for real arrays
   */
  public double getAsReal(int[] index) { throw new RuntimeException("Not an array of reals"); }
  public double getAsReal(int i1) { throw new RuntimeException("Not an array of reals"); }
  public double getAsReal(int i1,int i2) { throw new RuntimeException("Not an array of reals"); }
  public double getAsReal(int i1,int i2, int i3) { throw new RuntimeException("Not an array of reals"); }
  /**
   * Returns the value of the element(s) of an array for Boolean arrays with the given indices.
   * @exception RuntimeException if element is not a Boolean one.
   * @param index index (location)
   * @return the value of the element of an array for Boolean arrays
   */
  public boolean getAsBoolean(int[] index) { throw new RuntimeException("Not an array of Booleans"); }
  public boolean getAsBoolean(int i1) { throw new RuntimeException("Not an array of Booleans"); }
  public boolean getAsBoolean(int i1,int i2) { throw new RuntimeException("Not an array of Booleans"); }
  public boolean getAsBoolean(int i1,int i2, int i3) { throw new RuntimeException("Not an array of Booleans"); }
  /**
   * Returns the value of the element(s) of an array for string arrays with the given indices.
   * @exception RuntimeException if element is not a string one.
   * @param index index (location)
   * @return the value of the element of an array for string arrays
   */
  public String getAsString(int[] index) { throw new RuntimeException("Not an array of string"); }
  public String getAsString(int i1) { throw new RuntimeException("Not an array of string"); }
  public String getAsString(int i1,int i2) { throw new RuntimeException("Not an array of string"); }
  public String getAsString(int i1,int i2, int i3) { throw new RuntimeException("Not an array of string"); }

  /**
   * Returns the type id code of the elements of the array.
   * @see #getStructCode
   * @see #getStructName
   */
  public final int getTypeCode() { return type&MSK_TYP; }
  /**
   * Returns the name of the model type of elements in the array.
   */
  public final String getTypeName() { return XPRMModel.getTypeName(model, getTypeCode()); }
  /**
   * Always returns the id code array of an object of type {@link com.pelriza.XPRMArray XPRMArray}
   * @see #getTypeCode
   * @see com.pelriza.XPRMArray
   */
  public final int getStructCode() { return STR_ARRAY; }
  /**
   * Always returns 'array' for the kind of object of type {@link com.pelriza.XPRMArray XPRMArray}.
   * @see #getStructCode
   * @see com.pelriza.XPRMArray
   */
  public final String getStructName() { return "array"; }

  /**
   * Walks the true indices. nextTEIndex advances the index array in place, so each get reads the
   * next cell. Empty or uninitialised arrays print "[]".
   */
  public final String toString() {
    if (!isEmpty()) {
      int[] ndx=getFirstTEIndex();
      String res="["+get(ndx);
      while(nextTEIndex(ndx)) res+=","+get(ndx);
      return res+"]";
    }
    else
      return "[]";
  }
}
