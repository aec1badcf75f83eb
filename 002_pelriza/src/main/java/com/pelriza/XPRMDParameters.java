package com.pelriza;

import java.util.NoSuchElementException;

/** The Dash implementation for the concept of user defined model parameters.<br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
 *
*/
class XPRMDParameters extends XPRMParameters 
{
  private native long mmgetnextdsoparam(long dso,long prev);

  private XPRMDParameters() { }

  /**
   * next() builds its result from name, desc and type before advancing, so these must hold the
   * current entry's data at that moment.
   */
  XPRMModule module;
  long prev;
  String name;
  String desc;
  int type;
                       
  XPRMDParameters(XPRMModule module)
  { 
    this.module = module;
    // A position of 0 starts the walk, and a returned 0 means there are no parameters.
    prev = mmgetnextdsoparam(module.dsoRef,0);
  }

  /**
   * A position of 0 is the end marker.
   */
  public boolean hasNext()
  { return (prev!=0) ; }

    public XPRMParameter next()
    {
    if (prev==0) throw new NoSuchElementException();
    // The parameter is built before advancing, so it describes the current entry and not the next
    // one.
    XPRMDParameter v = new XPRMDParameter(module,name,desc,type);
    prev = mmgetnextdsoparam(module.dsoRef,prev);
    return v;
  }
}
