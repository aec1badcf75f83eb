package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the native types of a module
 *
 * @see XPRMModule
 */
public class XPRMNativeTypes implements Iterator
{
  /**
   * The module whose dsoRef is passed to every native step.
   */
  XPRMModule	module;
  // Next type to return
  long	prev;
  // Type information of the current element
  String	name;
  /**
   * next() builds each element from name and flag before advancing prev, so these must describe
   * the type at prev at that moment.
   */
  int		flag;

  /**
   * ref 0 starts the iteration. A result of 0 ends it.
   */
  private native long mmgetnextdsotype(long dsoRef,long ref);

  /**
   * Private constructor
   */
  private XPRMNativeTypes()							{}

  /**
   * Create an iterator for Mosel module m
   */
  XPRMNativeTypes(XPRMModule m)
  {
    module=m;
    // The first type is fetched here so that hasNext() is meaningful before the first next().
    prev=mmgetnextdsotype(m.dsoRef,0);
  }

  /**
   * Returns true if the iteration has more elements.
   */
  public boolean hasNext()					{ return prev!=0; }

  /**
   * Return the next element in the iteration.
   */
  public Object next()
  {
    if(prev==0)
	throw new NoSuchElementException();

    // The element is built before prev advances.
    XPRMNativeType	elem=new XPRMNativeType(name,flag);
    prev=mmgetnextdsotype(module.dsoRef,prev);
    return elem;
  }

  /**
   * Removal of items is not supported
   */
  public void remove() { throw new UnsupportedOperationException(); }
}
