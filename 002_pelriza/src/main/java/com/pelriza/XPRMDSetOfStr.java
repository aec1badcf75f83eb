package com.pelriza;

/** The Dash implementation for the concept of model parameter of type set of strings.<br>
*
* Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
* 
*/
class XPRMDSetOfStr extends XPRMSetOfStrings implements XPRMIdentifier
{
  final String name;

  /**
   * Pairs a name with a set of strings; t and val are passed unchanged to the set.
   */
  XPRMDSetOfStr(String n, XPRMModel m, int t, long val)
  {
    super(m,t,val);
    name = n;
  }

  public final String getName() { return name; }
}
