package com.pelriza;

/** The Dash implementation for the concept of model parameter of type set of boolean.<br>
*
* Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
* 
*/
class XPRMDSetOfBool extends XPRMSetOfBooleans implements XPRMIdentifier
{
  final String name;

  /**
   * Pairs a name with a set of booleans; t and val are passed unchanged to the set.
   */
  XPRMDSetOfBool(String n, XPRMModel m, int t , long val)
  { 
    super(m,t,val);
    name = n;
  }

  public final String getName() { return name; }
}
