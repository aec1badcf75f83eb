package com.pelriza;

/**
 * Mosel named external objects.
 */
class XPRMDExternal extends XPRMExternal implements XPRMIdentifier {
  final String name;
  /**
   * The name comes second here, and t and struct are passed to the superclass in swapped order.
   */
  XPRMDExternal(XPRMModel m, String n, int struct, long t)
  { super(m,t,struct); name=n; }

  /**
   * Returns the name of the external reference.
   */
  public final String getName() { return name; }
}
