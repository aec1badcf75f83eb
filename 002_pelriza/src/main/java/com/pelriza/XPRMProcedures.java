package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the procedures of a module.
 *
 * @see XPRMModule
 */
public class XPRMProcedures implements Iterator
{
  XPRMModule	module;
  // Next procedure to return
  long	prev;
  // Procedure information of the current element
  String	name;
  String	partyp;
  int		nbpar;
  int		type;

  /**
   * ref 0 starts the iteration. A result of 0 ends it.
   */
  private native long mmgetnextdsoproc(long dsoRef,long ref);

  /**
   * Private constructor
   */
  private XPRMProcedures()							{}

  /**
   * Create an iterator for Mosel module m
   */
  XPRMProcedures(XPRMModule m)
  {
    module=m;
    // The first procedure is fetched here so that hasNext() works before the first next().
    prev=mmgetnextdsoproc(m.dsoRef,0);
  }

  /**
   * Returns true if the iteration has more elements.
   */
  public boolean hasNext() { return prev!=0; }

  /**
   * Return the next element in the iteration.
   */
  public Object next()
  {
    if(prev==0)
	throw new NoSuchElementException();

    // The element is built from the current fields before prev advances.
    XPRMProcedure	elem=new XPRMProcedure(module.dsoRef,type,name,nbpar,partyp);
    prev=mmgetnextdsoproc(module.dsoRef,prev);
    return elem;
  }

  /**
   * Removal of items is not supported
   */
  public void remove() { throw new UnsupportedOperationException(); }
}
