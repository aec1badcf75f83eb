package com.pelriza;

/**
 * Mosel Boolean references.
 * The <I>XPRMBoolRef</I> class implements data structures
 * that represent Mosel Booleans.
 * @see XPRMReference
 */
class XPRMBoolRef extends XPRMReference {

  private final boolean value;

  /**
   * The value is fixed at construction. Type code 4 and the type name match XPRMBoolConst.
   */
  public XPRMBoolRef(boolean v) { value=v; }

  /**
   * Returns the (Boolean) value of the reference.
   */
  public final boolean asBoolean() { return value; }
  /**
   * Returns the type code of Booleans.
   */
  public final int getTypeCode() { return TYP_BOOL; }
  /**
   * Returns the model type of the reference, which is 'boolean'
   */
  public final String getTypeName() { return "boolean"; }
  /**
   * Prints only the value, "true" or "false".
   */
  public final String toString() { return Boolean.toString(value); }
}
