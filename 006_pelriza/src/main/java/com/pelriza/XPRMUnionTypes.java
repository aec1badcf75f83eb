package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class XPRMUnionTypes implements Iterator
{
  final XPRMModel model;
  final int        type;
  /**
   * The reference is passed on every native call. It is not changed in Java.
   */
  long             ref= 0;
  int              nexttype;
  
  private native int mmgetnexttype(XPRMModel m, int un, long ref);

  XPRMUnionTypes(XPRMModel m, int un)
  { model= m;
    type= un;
    // The first choice is fetched up front. A result of TYP_NOT (0) or below means the union has no
    // choices, and hasNext is then false.
    nexttype= mmgetnexttype(model, type, ref);  
  }
    
  /** Check whether there is a next union type.
      @return <code>true</code> if another choice available. */
  public boolean hasNext()
  { return nexttype > 0;
  }
  
  /** Return the next union type.
      @return <code>XPRMType</code> object for the next type. */
  public Object next()
  { if (hasNext())
    { int tp = nexttype;
      // The following choice is fetched before the current one is returned. This keeps hasNext a
      // pure field check.
      nexttype= mmgetnexttype(model, type, ref);
      return new XPRMType(model, tp);
    }
    throw new NoSuchElementException();
  }
  
  /** <i>Unsupported operation</i>.
      @see java.util.Iterator#remove() */
  public void remove() 
  { throw new UnsupportedOperationException();
  }
}
