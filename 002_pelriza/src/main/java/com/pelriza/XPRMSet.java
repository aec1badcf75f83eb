package com.pelriza;

/** <p>Mosel set base class.</p>

    <p>The direct subclasses of this class give access to the elements of a Mosel
    set for four possible types of the elements: number, string, Boolean, and
    reference. The index of a set element is used for the element access, it can
    be obtained by search in the set using the method <em>getIndex()</em>.</p>

    <p>Elements are accessed at the indices <em>getFirstIndex()</em> up to
    <em>getLastIndex()</em>.</p>
*/
public abstract class XPRMSet extends XPRMValue {
  final long setRef;    // Pointer to the JNI-side set
  final int type;       // Type of set
  final XPRMModel model; // Current model

  private static native XPRMValue mmgetelt(XPRMModel mod, long ref, int ndx,
                                           int styp);

  private static native int mmgetsettype(long mosref);

  XPRMSet(XPRMModel mod, int etyp, long mosref) {
    model = mod;
    // A bound set reads its element type natively and gets STR_SET or-ed in; an unbound one
    // (mosref 0) keeps etyp, which the two-argument subclass constructors pass as 0 (TYP_NOT).
    type = mosref!=0 ? (mmgetsettype(mosref) | XPRMTyped.STR_SET) : etyp;
    setRef = mosref;
  }

  @Override
  public final XPRMSet asSet() {
    return this;
  }

  /** Check if the set has been associated to a Mosel set. */
  public final boolean isInitialised() {
    // 0 marks a set not bound to a Mosel set; isEmpty() and toString() use this to skip native
    // calls.
    return setRef != 0;
  }

  /** Check if the elements of the set are assigned from a
     continuous range of values. */
  public final boolean isRange() {
    // A set without the generic group bit counts as a range.
    return (type & GRP_GEN)==0;
  }

  /** Check if the set was declared as a dynamic set. */
  public final boolean isDynamic() {
    return (type & GRP_DYN)!=0;
  }

  /** Check if the set was declared as a fixed set (always
     returns <em>false</em>). */
  public final boolean isFixed() {
    return false;
  }

  /** Return the set size (number of assigned elements). */
  public final native int getSize();

  /** Check if no elements have been assigned to the set. */
  public final boolean isEmpty() {
    // getSize() is only reached for a bound set.
    return !isInitialised() || getSize()==0;
  }

  /** Return the first index used by the set. */
  public final native int getFirstIndex();

  /** Return the last index used by the set. */
  public final native int getLastIndex();

  /** Return the index of the element in the set. */
  public abstract int getIndex(XPRMValue elt);

  /** Return the index of the given number in the set. */
  public int getIndex(int x){throw new RuntimeException("Not a set of integers");}

  /** Return the index of the given number in the set. */
  public int getIndex(double x){throw new RuntimeException("Not a set of reals");}

  /** Return the index of the given boolean in the set. */
  public int getIndex(boolean x){throw new RuntimeException("Not a set of Booleans");}

  /** Return the index of the given string in the set. */
  public int getIndex(String x){throw new RuntimeException("Not a set of string");}

  /** Return the indexed element in a set. */
  public final XPRMValue get(int ndx) {
    // Passes the full type code, structure bits included, along with the index.
    return mmgetelt(model, setRef, ndx, type);
  }

  /** Return the indexed element in a set of integers. */
  public int getAsInteger(int ndx) {
    throw new RuntimeException("Not a set of integers");
  }

  /** Return the indexed element in a set of reals. */
  public double getAsReal(int ndx){
    throw new RuntimeException("Not a set of reals");
  }

  /** Return the indexed element in a set of Booleans. */
  public boolean getAsBoolean(int ndx){
      throw new RuntimeException("Not a set of Booleans");
  }

  /** Return the indexed element in a set of string. */
  public String getAsString(int ndx){
    throw new RuntimeException("Not a set of string");
  }

  // Interface XPRMTyped

  @Override
  public final int getTypeCode() {
    // For a type of 0x3001 this gives 1 (TYP_INT); the structure is always STR_SET.
    return type & XPRMTyped.MSK_TYP;
  }

  @Override
  public final String getTypeName() {
    return XPRMModel.getTypeName(model, getTypeCode());
  }

  @Override
  public final int getStructCode() {
    return XPRMTyped.STR_SET;
  }

  @Override
  public final String getStructName() {
    return "set";
  }

  @Override
  public final String toString() {
    // A range prints as its index bounds, e.g. {1..5}; any other set lists each element from the
    // first to the last index.
    if(!isEmpty()) {
      if(isRange()) {
        return "{"+getFirstIndex()+".."+getLastIndex()+"}";
      } else {
        String s="{";
        int first,last; first=getFirstIndex(); last=getLastIndex();
        // Stops one before last so the final element is written without a trailing comma; a
        // one-element set skips the loop.
        while (first<last) {
          s+=get(first)+",";
          first++;
        }
        return s+get(first)+"}";
      }
    } else return "{}";
  }
}
