/*
 * Gives a linear constraint, built from a model and a native reference, a fixed name.
 */
package com.pelriza;

/**
 * Mosel named linear constraints.
 */
class XPRMDLinCtr extends XPRMLinCtr
                  implements XPRMIdentifier {
  final String name;
  /**
   * The superclass gets only the model and reference; the name is stored here.
   */
  XPRMDLinCtr(String n, XPRMModel mod, long ref)
  { super(mod, ref); name=n; }

  public final String getName() { return name; }
}
