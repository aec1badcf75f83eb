package com.pelriza;

/**
   Unexpanded Mosel type. This class describes objects with types
   that have extension code ("or"-combined with the type code:
   reference, array, set, list) and/or group code (dynamic,
   generic). Contrary to class XPRMDicoIdent, objects of this class
   do not describe named type declarations.
*/
public class XPRMType implements XPRMTyped {
  final XPRMModel model;
  final int type; // Mosel type code of the value

  XPRMType(XPRMModel mod, int styp) {
    // styp holds the basic type and the structure bits; the getters split it, e.g. 0x2002 gives
    // TYP_REAL and STR_ARRAY.
    model = mod; type = styp;
  }

  // Interface XPRMTyped

  @Override
  public final int getTypeCode() {
    return type & XPRMTyped.MSK_TYP;
  }

  @Override
  public String getTypeName() {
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
}
