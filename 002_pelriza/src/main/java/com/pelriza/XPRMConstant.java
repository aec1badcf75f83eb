package com.pelriza;

/**
 * Mosel identifiers values: constants.
 * The <I>XPRMConstant</I> class implements data structures
 * that represent Mosel constants.<BR>
 * <I>XPRMConstant</I> is a non-instantiable class that is the
 * superclass for the derived classes of the requested type.
 */
public abstract class XPRMConstant implements XPRMIdentifier {

  /**
   * Returns the integer value of the constant (if the model type
   * of the constant is integer).
   * @exception RuntimeException
   *    if class is not of requested type.
   * @see #getTypeCode
   * @see #getTypeName
   */
  public int asInteger() { throw new RuntimeException ("Not an integer"); }
  /**
   * Returns the real value of the constant (if the model type of the
   * constant is real).
   * @exception RuntimeException
   *    if class is not of requested type.
   * @see #getTypeCode
   * @see #getTypeName
   */
  public double asReal() { throw new RuntimeException ("Not a real"); }
  /**
   * Returns the value of the constant as a Boolean.
   *
   * @exception RuntimeException
   *    if class is not of requested type.
   *
   * @see #getTypeCode
   * @see #getTypeName
   */
  public boolean asBoolean() {
    // Default for every constant type. Only the subclass whose type matches overrides it, so
    // calling the wrong accessor throws.
    throw new RuntimeException("Not a Boolean");
  }
  /**
   * Returns the constant as a string.
   * @exception RuntimeException
   *    if class is not of requested type.
   *
   * @see #getTypeCode
   * @see #getTypeName
   */
  public String asString() {
    // Same rule as asBoolean: this accessor works only where a string subclass overrides it.
    throw new RuntimeException("Not a string");
  }

  /**
   * Always returns the id code <I>constant</I>.
   * @see #getTypeCode
   * @see #getTypeName
   * @see #getStructName
   */
  public final int getStructCode() { return STR_CONST; }
  /**
   * Always returns 'constant' for the kind of object of type {@link com.pelriza.XPRMConstant XPRMConstant}.
   * @see #getTypeCode
   * @see #getTypeName
   * @see #getStructCode
   */
  public final String getStructName() { return "constant"; }

  /**
   * Abstract, so every concrete constant must supply its own text form.
   */
  public abstract String toString();
}
