package com.pelriza;

/** The Dash implementation for the concept of problem.<br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
 *
*/
class XPRMDProblem extends XPRMProblem implements XPRMIdentifier
{
  final String name;

  /**
   * Keeps the descriptor as the problem's name; type and value go to XPRMProblem.
   */
  XPRMDProblem(XPRMModel m,String descr, int type, long val)
  {
    super(m,type,val);
    name = descr;
  }

  public final String getName() { return name; }
}
