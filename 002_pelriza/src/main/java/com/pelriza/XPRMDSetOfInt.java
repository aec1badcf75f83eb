package com.pelriza;

/** The Dash implementation for the concept of model parameter of type set of integers.<br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
*
*/
class XPRMDSetOfInt extends XPRMSetOfIntegers implements XPRMIdentifier
{
  final String name;

  /**
   * Pairs a name with a set of integers; t and val are passed unchanged to the set.
   */
  XPRMDSetOfInt(String n, XPRMModel m, int t , long val) 
  {
    super(m,t,val);
    name = n;
  }

  public final String getName() { return name; }
}
