package com.pelriza;

/**
   <p>Named Mosel string constant. An object of this class combines the
   name of an explicitly constant string data item with its
   value.</p>
*/
class XPRMStrConst extends XPRMConstant {
  private final String name;  // Name of the object
  private final String value; // Value of the string

  /**
   * Name and value are fixed at construction; no model is held, so the type name is given
   * literally.
   */
  public XPRMStrConst(String name, String value) {this.name=name; this.value=value;}

  @Override
  public final String getName() {return name;}

  // Interface XPRMValue

  @Override
  public final String asString() {
    return value;
  }

  // Interface XPRMTyped

  @Override
  public final int getTypeCode() {
    return XPRMTyped.TYP_STRING;
  }

  @Override
  public final String getTypeName() {
    return "string";
  }

  @Override
  public final String toString() {
    // Returns the raw value, the same text as asString(), without quotes.
    return value;
  }
}
