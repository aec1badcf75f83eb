package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The Dash implementation for the concept of identifier.<br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
 *  
*/
public class XPRMIdentifiers   
                        implements Iterator 
{
  private native String mmgetnextident(long mod, long pos, int annd);

  private XPRMIdentifiers() {}

  XPRMModel model;
  long ref;
  String nextIdent;
  int annd;

  /**
   * ann is passed to every native lookup, so all the names come from the same selection.
   */
  XPRMIdentifiers(XPRMModel m, int ann)
  {
    ref=0; model=m; annd=ann;
    // A null name ends the iteration.
    nextIdent=mmgetnextident(m.modRef,ref,annd);
  }

  public boolean hasNext() { return nextIdent!=null; }

  public Object next() 
  {
    if (!hasNext()) throw new NoSuchElementException();
    String x=nextIdent;
    // Advances before the lookup, so a failed lookup below cannot stop the iteration.
    nextIdent=mmgetnextident(model.modRef,ref,annd);
    XPRMIdentifier id;
    try {
        id = model.findIdentifier(x); 
    }
    catch (NoSuchElementException exc) {
        // unknown to the model: expose the bare name as a string constant
        id = new XPRMStrConst(x,x);
    }
    return id;
  }

  public void remove() { throw new UnsupportedOperationException(); }
}
