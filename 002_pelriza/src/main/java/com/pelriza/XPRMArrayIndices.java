package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator on indices of a Mosel array.
 * This class allows to iterate on all indices of an array,
 * consistently with the use of {@link XPRMArray#getFirstIndex firstIndex}
 * and {@link XPRMArray#nextIndex nextIndex}.
 * @see java.util.Iterator
 */
public class XPRMArrayIndices
  implements Iterator
{
  private XPRMArrayIndices(){}
  private int[] indices;
  /**
   * Look-ahead cursor. It holds the index the next call will return, and is already advanced past
   * the one returned before.
   */
  private int[] ndxsav;
  private XPRMArray array;
  private boolean truendx;
  private boolean hasnext;
  /**
   * For an empty or uninitialised array, hasnext is false and both index arrays stay null.
   */
  XPRMArrayIndices(XPRMArray a, boolean tndx) { array=a; truendx=tndx;
    if (array.isEmpty()) { hasnext=false; }
    else {
      hasnext=true;
      ndxsav=tndx ? a.getFirstTEIndex() : a.getFirstIndex();
      indices=new int[ndxsav.length];
    }
  }

  /**
   * Tests if there remain elements to be iterated.
   */
  public boolean hasNext() { return hasnext; }
  /**
   * Returns the next element.
   * @return an array containing the next index
   */
  public Object next() {
    // get the next index : result is int[] to be shared by all iterator
    if (hasnext) {
      // The returned array is the same object on every call and is overwritten by the next one, so
      // callers that keep an index must copy it.
      System.arraycopy(ndxsav,0,indices,0,ndxsav.length);
      // hasnext is computed one step ahead, so it turns false right after the last index is
      // returned.
      if (truendx) hasnext = array.nextTEIndex(ndxsav);
      else hasnext=array.nextIndex(ndxsav);
      return indices;
    }
    else throw new NoSuchElementException();
  }

  /**
   * Optional. Not implemented.
   */
  public void remove() { throw new UnsupportedOperationException(); }
}
