package com.pelriza;

/** The Dash implementation for the concept of identifier.<br>
 *
 *Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
 *  
*/
abstract class XPRMDicoIdent implements XPRMIdentifier
{
  final XPRMModel model;
  final String name;
  int type;

  XPRMDicoIdent(XPRMModel m, String descr, int ty)
  {
    model = m;
    name = descr;
    type = ty;
  }

  /**
   * Keeps only the low 12 bits, the element type; for example 0x3002 gives 2.
   */
  public final int getTypeCode() { return type & MSK_TYP; }
  public String getTypeName() { return XPRMModel.getTypeName(model,getTypeCode()); }
  public String getName() { return name; }
}
