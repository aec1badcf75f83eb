/*
 * Pairs a user-type reference with its identifier name.
 */
package com.pelriza;

class XPRMDUserTypeRef extends XPRMUserTypeRef implements XPRMIdentifier
{
  final String name;

  XPRMDUserTypeRef(XPRMModel m, String name, int type, long ref)
  { super(m, ref, type);
    this.name= name;
  }

  public final String getName() { return name; }
}
