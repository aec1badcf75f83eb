package com.pelriza;

/** The Dash implementation for the concept of model parameter of type mpvar.<br>
 * 
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br>
 * 
 *
*/
class XPRMDMPVar extends XPRMMPVar implements XPRMIdentifier
{
  final String name;

  /**
   * Pairs a name with an mpvar reference; solution queries go through XPRMMPVar.
   */
  XPRMDMPVar(String nm, XPRMModel m, long val)
  {
    super(m,val);
    name = nm;
  }

  public final String getName() { return name; }
}
