package com.pelriza;

import java.util.NoSuchElementException;

/** The Dash implementation for the concept of model parameters.<br>
*
* Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
*
*/
class XPRMMParameters extends XPRMParameters 
{
  private native String mmgetnextparam(long mod, long pos);

  private XPRMMParameters() {}

  XPRMModel model;
  long ref;
  String nextParam;
                       
  XPRMMParameters(XPRMModel model)
  {
    ref=0;
    this.model = model;
    // Position 0 starts the walk, and a null name means there are no parameters.
    nextParam = mmgetnextparam(model.modRef,ref);
  }

  public boolean hasNext()
  { return nextParam!=null ; }

  public XPRMParameter next()
  {
    if (!hasNext()) throw new NoSuchElementException();
    // Built before advancing, so the lookup uses the current name.
    XPRMMParameter v = new XPRMMParameter(model,nextParam);
    nextParam = mmgetnextparam(model.modRef,ref);
    return v;
  }
}
