/*
 * Holds a named integer constant fixed at construction, reporting type code TYP_INT and type name
 * "integer".
 */
package com.pelriza;

class XPRMIntConst extends XPRMConstant
{
  private final String name;
  private final int value;

  public XPRMIntConst(String name, int val)
  {
    this.name=name;
    value=val;
  }

  public final String getName() { return name; }
  public final int asInteger() { return value; }
  public final int getTypeCode() { return TYP_INT; }
  public final String getTypeName() { return "integer"; }
  /**
   * Prints the value in decimal, so -7 gives "-7".
   */
  public final String toString() { return Integer.toString(value); }
}
