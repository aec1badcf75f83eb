package com.pelriza;

/**
 * Mosel named external objects.
 */
class XPRMDExternal extends XPRMExternal implements XPRMIdentifier {
  final String name;
  /**
   * The name comes second here, and the type before the value, the other way round from the
   * superclass.
   */
  XPRMDExternal(XPRMModel m, String n, int type, long val)
  { super(m,val,type); name=n; }

  /**
   * Returns the name of the external reference.
   */
  public final String getName() { return name; }
}
