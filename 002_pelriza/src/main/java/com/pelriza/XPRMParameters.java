package com.pelriza;

import java.util.Iterator;

/**
 * Base type of iterators to all kinds of parameter lists obtained from the interface.
 */

public abstract class XPRMParameters implements Iterator<XPRMParameter>
{
  public abstract boolean	hasNext();

  public abstract XPRMParameter next();

  /**
   * Parameter lists are read-only, so removal always fails.
   */
  public void remove()
  { throw new UnsupportedOperationException();
  }
}
