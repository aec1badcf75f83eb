package com.pelriza;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Mosel record fields. Iterator enumerating the fields associated to
 a Mosel user type record. The returned elements are instances of
 class com.pelriza.XPRMRecordField. */
public class XPRMRecordFields implements Iterator {
  final XPRMModel model; // Model to which this set belongs
  final int type;        // (Extended) type of this record
  long ref = 0L;         // Position inside the record
  XPRMRecordField nextfield;    // Next field to be returned

  private native XPRMRecordField mmgetnextfield(XPRMModel mod, int type,
                                                long ref);

  XPRMRecordFields(XPRMModel mod, int type) {
    model = mod;
    this.type = type;
    // The first field is fetched here, so hasNext() is just a null test; a null result means the
    // record has no fields.
    nextfield = mmgetnextfield(mod,type,ref);
  }

  // Interface Iterator

  @Override
  public boolean hasNext() {
    return nextfield != null;
  }

  @Override
  public Object next() {
    if(hasNext()) {
      XPRMRecordField nfield = nextfield;
      // Fetch the following field before returning this one; a null result ends the iteration.
      nextfield = mmgetnextfield(model, type, ref);
      return nfield;
    } else throw new NoSuchElementException();
  }

  @Override
  public void remove() {
    // The field list cannot be changed through this iterator.
    throw new UnsupportedOperationException();
  }
}
