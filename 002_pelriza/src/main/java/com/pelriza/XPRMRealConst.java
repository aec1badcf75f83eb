package com.pelriza;

/**
 * A named real constant.
 *
 * @see XPRMValue
 * @see XPRMRealRef
 */
class XPRMRealConst extends XPRMConstant
{
  /**
   * Type code 2 is "real", matching XPRMModel.getTypeName().
   */
  private final String	name;
  private double	value;

  /**
   * Create a constant for a predefined name and value
   */
  public XPRMRealConst(String n,double v)
  { name=n; value=v; }

  /**
   * Get name of the constant
   */
  public final String getName() { return name; }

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
