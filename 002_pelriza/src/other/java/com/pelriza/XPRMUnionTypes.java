package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator for enumerating types of a respective union or procedure pointer
 * reference type.
 * No defined order of iteration.
 */

public class XPRMUnionTypes implements Iterator<XPRMType>
{
  final XPRMModel model;
  final int type;
  long ref=0;
  int nexttype;

  private native int mmgetnexttype(XPRMModel model, int type, long ref);

  XPRMUnionTypes(XPRMModel model, int type)
  { this.model=model;
    this.type=type;
    nexttype=mmgetnexttype(model, type, ref);
  }

  /**
   * Codes of TYP_NOT (0) and below end the enumeration: no union holds the type 'not defined'.
   */
  public boolean hasNext()
  { return (nexttype>0);
  }

  public XPRMType next()
  { if(!hasNext())
      throw new NoSuchElementException();
    int curr_type=nexttype;
    nexttype=mmgetnexttype(model, type, ref);
    // The type is wrapped after advancing, using the saved code.
    return new XPRMType(model, curr_type);
  }

  public void remove()
  { throw new UnsupportedOperationException();
  }
}
