package com.pelriza;

/**
 * A real scalar reference.
 *
 * @see XPRMValue
 * @see XPRMRealConst
 */
class XPRMRealRef extends XPRMReference
{
  /**
   * Type code 2 is "real", matching XPRMModel.getTypeName().
   */
  private double	value;

  /**
   * Create a reference for a given value
   */
  public XPRMRealRef(double v)
  { value=v; }

  /**
   * Get this as double
   */
  public final double asReal()	{ return value; }

  /**
   * Get Mosel type code (real)
   */
  public final int getTypeCode() { return TYP_REAL; }

  /**
   * Get the Mosel type of the data item
   */
  public final String getTypeName() { return "real"; }

  /**
   * Get contents as String
   */
  public final String toString() { return Double.toString(value); }
}
