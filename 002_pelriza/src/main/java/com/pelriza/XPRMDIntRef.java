package com.pelriza;

/**
 * Mosel named integer references.
 */
class XPRMDIntRef extends XPRMIntRef implements XPRMIdentifier {
  final String name;
  /**
   * The name is stored as given. The value is passed unchanged to XPRMIntRef.
   */
  XPRMDIntRef(String n, int v) { super(v); name=n; }
  /**
   * Returns the name of the variable.
   */
  public final String getName() { return name; }
}
