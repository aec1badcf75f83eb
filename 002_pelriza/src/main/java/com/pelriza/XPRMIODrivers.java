package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The Dash implementation for the concept of i/o driver.<br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
 *
*/
public class XPRMIODrivers 
                      implements Iterator 
{
  /** Go to the next i/o driver. 
   *  @param prev The low level iterator.
   *  @return The new low level iterator.
   */
  private native long mmgetnextiodriver(long prev); 

  /**
   * Lists every i/o driver; filter stays null, so next() skips nothing.
   */
  XPRMIODrivers()
  {
    prev = mmgetnextiodriver(0);
  }

  /**
   * Only drivers whose dso equals mod are returned; a null dso never matches.
   */
  XPRMIODrivers(String mod)
  {
    filter=mod;
    prev = mmgetnextiodriver(0);

    // hasNext() is checked first so the skipping stops at the end of the list.
    while (hasNext() && !filter.equals(dso))
      prev = mmgetnextiodriver(prev);
  }
                           
  /**
   * next() builds its result from dso, name and info before advancing, so these must hold the
   * current driver at that moment.
   */
  long prev;
  String dso;
  String name;
  String info;
  String filter;
                       
  public boolean hasNext()
  { return (prev!=0) ; }

  public Object next()
  {
    if (prev==0) throw new NoSuchElementException();
    // The driver is built before advancing, because advancing moves on to the next entry.
    XPRMIODriver v = new XPRMIODriver(name,dso,info);
    prev = mmgetnextiodriver(prev);
    // Skips ahead to the next matching driver, so hasNext() stays exact when a filter is set.
    if (filter!=null)
      while (hasNext() && !filter.equals(dso))
        prev = mmgetnextiodriver(prev);
    return v;
  }

  public void remove() { throw new UnsupportedOperationException(); }
}
