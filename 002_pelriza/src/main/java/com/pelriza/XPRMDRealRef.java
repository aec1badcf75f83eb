package com.pelriza;

/** The Dash implementation for the concept of user defined real constant.<br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br>  
*/
class XPRMDRealRef extends XPRMRealRef implements XPRMIdentifier
{
  final String name;

  /**
   * Pairs a name with a fixed real value; nothing is read from a model.
   */
  XPRMDRealRef(String n,double val)
  { 
    super(val);
    name = n;
  }

  public final String getName() { return name; }
}
