package com.pelriza;

/** Mosel record field, describes a field of a Mosel user record.  */
public class XPRMRecordField implements XPRMIdentifier {
  final XPRMModel model;
  final String name;
  final int number;
  final int type;
  
  // Constructor. Called by the JNI code
  XPRMRecordField(XPRMModel smod, String fname, int fnum, int ftyp) {
    // type keeps the basic type and the structure bits together; the getters below split it with
    // MSK_TYP and MSK_STR.
    model = smod; name = fname; number = fnum; type = ftyp;
  }

  // Interface XPRMIdentifier

  @Override
  public final int getTypeCode() {
    return type & XPRMTyped.MSK_TYP;
  }

  @Override
  public String getTypeName() {
    // Names go through the model, since record and user type codes have no fixed name.
    return XPRMModel.getTypeName(model, getTypeCode());
  }

  @Override
  public final int getStructCode() {
    return type & XPRMTyped.MSK_STR;
  }

  @Override
  public String getStructName() {
    return XPRMModel.getStructName(getStructCode());
  }

  @Override
  public String getName() {
    return name;
  }

  // Record field number
  public int getNumber() {
    return number;
  }
}
