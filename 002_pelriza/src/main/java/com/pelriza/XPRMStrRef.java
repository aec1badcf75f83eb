package com.pelriza;

/** <p>Reference to a Mosel string.</p> */
class XPRMStrRef extends XPRMReference {
  private final String value; // Value of the string
    
  /**
   * Holds the string itself, so no model is needed to name its type.
   */
  public XPRMStrRef(String value) {this.value=value;}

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
    // Prints the bare string, the same as asString().
    return value;
  }
}
