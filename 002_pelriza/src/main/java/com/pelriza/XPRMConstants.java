package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator on list of constants of a module
 */
public class XPRMConstants
implements Iterator
{
  XPRMModule module;
  /**
   * Native cursor. 0 means the list is exhausted, so hasNext is just prev!=0.
   */
  long prev;
  XPRMConstant cst;

  private native long mmgetnextdsoconst(long dsoRef, long prev);

  private XPRMConstants() {}
  /**
   * The first handle is fetched here, so an empty list leaves prev at 0 and hasNext is false from
   * the start.
   */
  XPRMConstants(XPRMModule mod) { module=mod; prev=mmgetnextdsoconst(mod.dsoRef,0); }

  /**
   * Tests if there remain elements to be iterated.
   */
  public boolean hasNext() { return prev!=0; }
  /**
   * Returns the next element.
   * @return the next constant
   */
  public Object next() {
    // Checked before advancing, so calling next past the end throws and leaves the cursor at 0.
    if (prev==0) throw new NoSuchElementException();
    XPRMConstant c=cst;
    prev=mmgetnextdsoconst(module.dsoRef,prev);
    return c;
  }

  /**
   * Optional. Not implemented.
   */
  public void remove() { throw new UnsupportedOperationException(); }
}
