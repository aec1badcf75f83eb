/*
 * Pairs a union value with the name of the model identifier it belongs to.
 */
package com.pelriza;

class XPRMDUnion extends XPRMUnion implements XPRMIdentifier
{
  final String name;

  XPRMDUnion(XPRMModel m, String name, int type, long ref)
  { super(m, type, ref);
    this.name= name;
  }

  public final String getName() { return name; }
}
