package com.pelriza;

/** The Dash implementation for the concept of user defined string constant.<br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br>  
*/
class XPRMDStrRef extends XPRMStrRef implements XPRMIdentifier
{
  final String name;

  /**
   * Pairs a name with a fixed string value; nothing is read from a model.
   */
  XPRMDStrRef(String n, String val)
  { 
    super(val);
    name = n;
  }

  public final String getName() { return name; }
}
