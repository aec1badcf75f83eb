package com.pelriza;

/** The Dash implementation for the concept of user defined record.<br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
*/
class XPRMDRecord extends XPRMRecord implements XPRMIdentifier
{
  final String name;

  /**
   * Keeps the descriptor as the record's name; the record data is handled by XPRMRecord.
   */
  XPRMDRecord(XPRMModel m, String descr, int ty, long val) 
  {
    super(m,ty,val);
    name = descr;
  }

  public final String getName() { return name; }
}
