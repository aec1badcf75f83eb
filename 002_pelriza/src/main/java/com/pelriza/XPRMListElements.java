package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The Dash implementation for the concept of elements of a list.<br>
*
* Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
*
*/
public class XPRMListElements 
                          implements Iterator 
{
  /** Get an element of a list. This function is intended to be extremly fast.
   *  @param model The object to get the result value.
   *  @param list The list expression.
   *  @param index The position in the list.
   *  @return The value of the element.
   */
  private native XPRMValue mmgetnextlelt(XPRMModel model, long list, long index);

  /** Get an element of a list, assuming it is an integer.
   *  This function is intended to be extremly fast.
   *  @param list The list expression.
   *  @param index The position in the list.
   *  @return The value of the element.
   */
  private native int mmgetnextlelti(long list, long index);

  /** Get an element of a list, assuming it is a real.
   *  This function is intended to be extremly fast.
   *  @param list The list expression.
   *  @param index The position in the list.
   *  @return The value of the element.
   */
  private native double mmgetnextleltr(long list, long index);

  /** Get an element of a list, assuming it is a string.
   *  This function is intended to be extremly fast.
   *  @param list The list expression.
   *  @param index The position in the list.
   *  @return The value of the element.
   */
  private native String mmgetnextlelts(long list, long index);

  /** Get an element of a list, assuming it is a boolean.
   *  This function is intended to be extremly fast.
   *  @param list The list expression.
   *  @param index The position in the list.
   *  @return The value of the element.
   */
  private native boolean mmgetnextleltb(long list, long index);

  private XPRMListElements() {}
                       
  /**
   * Only one family of next methods should be used per iterator, because each advances only its
   * own cache: next() refreshes nextElement, and nextAsInteger() refreshes only nextInt.
   */
  XPRMList list; 
  long ref;  
  XPRMValue nextElement;
  int nextInt;
  double nextReal;
  String nextString;
  boolean nextBool;

  XPRMListElements(XPRMList list)
  {
    ref = 0;
    this.list = list;
    // Position 0 asks for the first element.
    nextElement = mmgetnextlelt(list.model,list.listRef,ref);
    // Fills the typed cache that matches the element type (1 integer, 2 real, 3 string, 4
    // boolean), and only when there is a first element, so the typed next methods have a value
    // ready.
    if (ref!=0)
      switch (list.getTypeCode())
      {
      case XPRMTyped.TYP_INT: nextInt=nextElement.asInteger(); break;
      case XPRMTyped.TYP_REAL: nextReal=nextElement.asReal(); break;
      case XPRMTyped.TYP_STRING: nextString=nextElement.asString(); break;
      case XPRMTyped.TYP_BOOL: nextBool=nextElement.asBoolean();
      }
  }
                       
  /**
   * A position of 0 marks the end of the list.
   */
  public boolean hasNext()
  { return ref!=0; }

  public Object next()
  {
    if (ref==0) throw new NoSuchElementException();
    // Returns the prefetched element and fetches the following one.
    XPRMValue v = nextElement;
    nextElement = mmgetnextlelt(list.model,list.listRef,ref);
    return v;
  }

  /**
   * Uses the native integer accessor with no boxing; the list elements should be of type integer.
   */
  public int nextAsInteger()
  {
    if (ref==0) throw new NoSuchElementException();
    int v = nextInt;
    nextInt = mmgetnextlelti(list.listRef,ref);
    return v;
  }

  /**
   * Same pattern as nextAsInteger(), for real elements.
   */
  public double nextAsReal()
  {
    if (ref==0) throw new NoSuchElementException();
    double r = nextReal;
    nextReal = mmgetnextleltr(list.listRef,ref);
    return r;
  }

  /**
   * Same pattern as nextAsInteger(), for string elements.
   */
  public String nextAsString()
  {
    if (ref==0) throw new NoSuchElementException();
    String s = nextString;
    nextString = mmgetnextlelts(list.listRef,ref);
    return s;
  }

  /**
   * Same pattern as nextAsInteger(), for boolean elements.
   */
  public boolean nextAsBoolean()
  {
    if (ref==0) throw new NoSuchElementException();
    boolean b = nextBool;
    nextBool = mmgetnextleltb(list.listRef,ref);
    return b;
  }

  public void remove() { throw new UnsupportedOperationException(); }
}
