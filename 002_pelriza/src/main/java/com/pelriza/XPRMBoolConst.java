package com.pelriza;

/**
 * Mosel Boolean constants.
 * The <I>XPRMBoolConst</I> class implements data structures
 * that represent Mosel Boolean constants.
 * @see XPRMConstant
 */
class XPRMBoolConst extends XPRMConstant {

  private final String name;
  private final boolean value;

  /**
   * Name and value are fixed at construction. asBoolean is the only typed accessor overridden; the
   * others throw from XPRMConstant.
   */
  public XPRMBoolConst(String n, boolean v) { name=n; value=v; }

  /**
   * Returns the name of the constant.
   */
  public final String getName() { return name; }
  /**
   * Returns the (Boolean) value of the constant.
   */
  public final boolean asBoolean() { return value; }
  /**
   * Returns the type code of Booleans.
   */
  public final int getTypeCode() { return TYP_BOOL; }
  /**
   * Returns the model type of the constant, which is 'boolean'
   */
  public final String getTypeName() { return "boolean"; }
  /**
   * Prints only the value, "true" or "false", never the name.
   */
  public final String toString() { return Boolean.toString(value); }
}
