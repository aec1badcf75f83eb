package com.pelriza;

/** The Dash implementation for the concept of model parameter of type set of references.<br>
*
*  Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br>  
*/
class XPRMDSetOfRef extends XPRMSetOfReferences implements XPRMIdentifier
{
  final String name;

  /**
   * Keeps the descriptor as the set's name; the set of references is handled by its superclass.
   */
  XPRMDSetOfRef(String descr, XPRMModel m,int type, long val)
  {
    super(m,type,val);
    name = descr;
  }

  public final String getName() { return name; }
}
