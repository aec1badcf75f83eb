package com.pelriza;

/**
 * Mosel named arrays of strings.
 */
class XPRMDArrayOfStr extends XPRMArrayOfStrings implements XPRMIdentifier {
  final String name;
  /**
   * Same as the unnamed base, plus a name stored as given, null included.
   */
  XPRMDArrayOfStr(String n, XPRMModel m, int defaulttype, long a)
  { super(m,defaulttype,a); name=n; }
  XPRMDArrayOfStr(String n, XPRMModel m, int t, String s)
  { super(m,t,s); name=n; }

  /**
   * Returns the name of the array.
   */
  public final String getName() { return name; }
}
