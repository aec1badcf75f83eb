/*
 * Wraps an unnamed integer value fixed at construction, reported with type code TYP_INT and
 * printed in decimal by toString.
 */
package com.pelriza;

class XPRMIntRef extends XPRMReference
{
  private final int value;

  public XPRMIntRef(int val)
  {
    value=val;
  }

  public final int asInteger() { return value; }
  public final int getTypeCode() { return TYP_INT; }
  public final String getTypeName() { return "integer"; }
  public final String toString() { return Integer.toString(value); }
}
