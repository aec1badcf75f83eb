package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The Dash implementation for the concept of dependencies.<br>
*
*  Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br>  
*
*/
public class XPRMDependencies 
                        implements Iterator 
{
  /** Go to the next functionset requested by the model of the current dependency.
   *  @param mod The model.
   *  @param pos The position.
   *  @return The next dependency or null when no dependency was found.
   */
  private native XPRMDependency mmgetnextdep(long mod, long pos);

  /** Skip all the remaining requests for usage of functionsets by
   *  a model.
   *  @param mod A model.
   *  @param pos The position.
   */
  private static native void mmskipalldep(long mod, long pos);

  private XPRMDependencies() { }

  private XPRMModel model;
  private long ref;
  private XPRMDependency nextDep;

  /**
   * The first dependency is fetched at construction, so hasNext() is true only when the model has
   * at least one dependency.
   */
  XPRMDependencies(XPRMModel m) { model = m; ref=0; nextDep = mmgetnextdep(m.modRef,0); }
  public boolean hasNext() { return nextDep!=null; }

  /**
   * Hands out the prefetched dependency and fetches the following one, so a null from native ends
   * the iteration.
   */
  public Object next() 
  { if (!hasNext()) throw new NoSuchElementException();
    XPRMDependency x=nextDep;
    nextDep=mmgetnextdep(model.modRef,ref);
    return x;
  }

  public void remove() { throw new UnsupportedOperationException(); }

  /**
   * If the iterator is collected while still part-way through, the remaining native requests are
   * skipped.
   */
  protected void finalize() 
  { 
    if (ref!=0) mmskipalldep(model.modRef,ref);
  }
}
