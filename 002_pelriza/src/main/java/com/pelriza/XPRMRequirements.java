package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
   Iterator enumerating the requirements associated to a Mosel problem.
   The returned elements are objects of class com.pelriza.XPRMIdentifier
   describing external definitions that are needed by the problem.
 */
public class XPRMRequirements implements Iterator {
  private XPRMModel model; // Model to which this set belongs
  private long ref;        // Position inside the requirement list
  private XPRMIdentifier nextReq; // Next requirement to be returned

  private native XPRMIdentifier mmgetnextreq(XPRMModel mod, long ref);

  // The empty constructor is for the JNI only
  private XPRMRequirements() {
  }

  XPRMRequirements(XPRMModel mod) {
    model = mod;
    ref = 0;
    // The first requirement is read from position 0 at once, so hasNext() is a null test and an
    // empty list gives an iterator that is already done.
    nextReq = mmgetnextreq(mod, 0L);
  }

  // Interface Iterator

  @Override
  public boolean hasNext() {
    return nextReq != null;
  }

  @Override
  public Object next() {
    if(hasNext()) {
      XPRMIdentifier nxt = nextReq;
      // Read the next requirement before handing back the current one; null marks the end.
      nextReq = mmgetnextreq(model,ref);
      return nxt;
    } else throw new NoSuchElementException();
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }
}
