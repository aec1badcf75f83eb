package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the components of a problem.
 *
 * @see XPRMProblem
 */
public class XPRMProblemComps implements Iterator
{
  final XPRMModel	model;
  final int		type;
  long		ref=0;

  // Next component to return
  XPRMNativeType	nextcomp;

  /**
   * This returns null when there are no more components.
   */
  private native XPRMNativeType mmgetnextpcomp(XPRMModel m,int type,long ref);

  /**
   * constructor for model m and problem type type
   */
  XPRMProblemComps(XPRMModel m,int type)
  {
    model=m;
    this.type=type;
    // The first component is fetched eagerly so that hasNext() can test it against null.
    nextcomp=mmgetnextpcomp(m,type,ref);
  }

  /**
   * Returns true if the iteration has more elements.
   */
  public boolean hasNext() { return nextcomp!=null; }

  /**
   * Return the next element in the iteration.
   */
  public Object next()
  {
    if(hasNext())
    {
	// The current component is saved before nextcomp is advanced.
	XPRMNativeType	nt=nextcomp;
	nextcomp=mmgetnextpcomp(model,type,ref);
	return nt; 
    }

    throw new NoSuchElementException();
  }

  /**
   * Removal of items is not supported
   */
  public void remove() { throw new UnsupportedOperationException(); }
}
