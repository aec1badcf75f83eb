package com.pelriza;

/**
 * Mosel named Boolean references.
 */
class XPRMDBoolRef extends XPRMBoolRef implements XPRMIdentifier {
  final String name;
  /**
   * The name is stored as given. The value is passed unchanged to XPRMBoolRef.
   */
  XPRMDBoolRef(String n, boolean v) { super(v); name=n; }
  /**
   * Returns the name of the Boolean.
   */
  public final String getName() { return name; }
}
