package com.pelriza;

/** The Dash implementation for the concept of list.<br>
 * 
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br>
 *
*/
class XPRMDList extends XPRMList implements XPRMIdentifier
{
  /**
   * Holds the identifier name this list is known by in the model; the list value itself is handled
   * entirely by XPRMList.
   */
  final String name;

  XPRMDList(XPRMModel xm, String descr, int type, long val)
  {
    // A val of 0 gives an uninitialised list that keeps the given type code.
    super(xm, type, val);
    name = descr;
  }

  public final String getName() { return name; }
}
