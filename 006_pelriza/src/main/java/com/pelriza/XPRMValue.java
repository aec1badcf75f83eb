package com.pelriza;

/** This is the abstract class for all Xpress-Mosel objects. Mosel data can be 
 * manipulated in Java by translating it into Java-Mosel object instances. 
 * Each conversion method below throws unless overridden by a subclass
 * representing the matching kind of value.
 *
 * @see com.pelriza.XPRMLinCtr
 * @see com.pelriza.XPRMMPVar
 * */
public abstract class XPRMValue implements XPRMTyped
{
  /**
   * Package-private, so only code in this package can call it. It returns 0 for every value kind
   * that does not override it, so a 0 here does not tell one kind from another.
   */
  long getRef() { return 0; }

  /** If it is an integer, returns its value.
   * @return The value.
   * @exception RuntimeException If the object is not an integer. */
  public int asInteger() {
     // The exception is unchecked, so callers need no throws clause and a kind mismatch only shows
     // up at run time. The conversion methods are independent: overriding one leaves every other
     // one throwing.
     throw new RuntimeException("Not an integer");
  }

  /** If it is a real, returns its value. If numeric it returns the value as a 
   * real.
   * @return The value.
   * @exception RuntimeException If the object is not safely convertible to real. */
  public double asReal() {
    // A numeric kind that overrides only asInteger still throws here. To be read as a real, an
    // integer kind has to override this method as well.
    throw new RuntimeException("Not a real");
  }

  /** If it is a Boolean, returns its value.
   * @return The value.
   * @exception RuntimeException If the object is not a Boolean. */
  public boolean asBoolean() { 
    throw new RuntimeException("Not a Boolean"); 
  }

  /** If it is a string, returns its value.
   * @return The string.
   * @exception RuntimeException If the object is not a string. */
   public String asString() { 
    throw new RuntimeException("Not a string"); 
  }

  /** If it is a decision variable, returns its instance.
   * @return The decision variable.
   * @exception RuntimeException If the object is not a decision variable. */
  public XPRMMPVar asMPVar() { 
    throw new RuntimeException("Not a decision variable"); 
  }

  /** If it is a linear constraint, returns its instance.
   * @return The linear constraint.
   * @exception RuntimeException If the object is not a linear constraint. */
  public XPRMLinCtr asLinCtr() { 
    throw new RuntimeException("Not a linear constraint"); 
  }

  /** If it is an external type, returns its instance.
   * @return The external object.
   * @exception RuntimeException If the object is not an external type. */
  public XPRMExternal asExternal() {
    throw new RuntimeException("Not an external type");
  }

  /** If it is a Mosel set, returns its instance. This is defined on the types.
   * @return The set.
   * @exception RuntimeException If the object is not a set type. */
  public XPRMSet asSet() {
    // Each container kind below (set, list, array, record, union, problem, user type reference) is
    // reached only through its own override. No method here converts one container kind into
    // another.
    throw new RuntimeException("Not a set");
  }

  /** If it is a Mosel list, returns its instance. This is defined on the
   * types.
   * @return The list.
   * @exception RuntimeException If the object is not a list type. */
  public XPRMList asList() {
    throw new RuntimeException("Not a list");
  }

  /** If it is a Mosel array, returns its instance. This is defined on the
   * types.
   * @return The array.
   * @exception RuntimeException If the object is not an array type. */
  public XPRMArray asArray() {
    throw new RuntimeException("Not an array");
  }

  /** If it is a Mosel record, returns its instance. This is defined on the
   * types.
   * @return The record.
   * @exception RuntimeException If the object is not a record type. */
  public XPRMRecord asRecord() {
    throw new RuntimeException("Not a record");
  }

  /** If it is a Mosel union, returns its instance. This is defined on the
   * types.
   * @return The union.
   * @exception RuntimeException If the object is not a union type. */
  public XPRMUnion asUnion() {
    throw new RuntimeException("Not a union");
  }

  /** If it is a Mosel problem, returns its instance. This is defined on the
   * types.
   * @return The problem type.
   * @exception RuntimeException If the object is not a problem type. */
  public XPRMProblem asProblem() {
    throw new RuntimeException("Not a problem");
  }

  /** If it is a user type reference, returns its instance. This is defined on
   * the types.
   * @return The user type.
   * @exception RuntimeException If the object is not a user type. */
  public XPRMUserTypeRef asUserTypeRef() {
    throw new RuntimeException("Not a user type reference");
  }
}
