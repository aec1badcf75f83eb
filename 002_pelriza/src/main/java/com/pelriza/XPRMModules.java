package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the loaded modules. Its {@link Iterator#next()}
 * method returns {@link XPRMModule} objects.
 */
public class XPRMModules implements Iterator
{
  // Next module to return
  long	dsoRef;

  /**
   * A ref of 0 starts from the first module. A result of 0 means there are no more modules.
   */
  private static native long mmgetnextdso(long ref);

  /**
   * Create a module iterator
   */
  XPRMModules()
  { dsoRef=mmgetnextdso(0); }

  /* Implementation of the java.util.Iterator interface */

  /**
   * Returns true if the iteration has more elements.
   */
  public boolean hasNext() { return dsoRef!=0; }

  /**
   * Return the next element in the iteration.
   */
  public Object next()
  {
    // hasNext() is false once dsoRef is 0.
    if(dsoRef==0)
	throw new NoSuchElementException();

    // The element is built from the current ref before advancing, so the first module is returned
    // first.
    XPRMModule	elem=new XPRMModule(dsoRef);
    dsoRef=mmgetnextdso(dsoRef);
    return elem;
  }

  /**
   * Removal of items is not supported
   */
  public void remove()
  { throw new UnsupportedOperationException(); }
}
