package com.pelriza;

/**
   Unexpanded Mosel user type. Objects of this class combine a named
   type declaration with the type code that describes the declared
   Mosel type.
*/
public class XPRMUserType extends XPRMDicoIdent {
  final int expn; // Declared extended type

  XPRMUserType(XPRMModel mod, String name, int etyp, int expn) {
    super(mod,name,etyp); // (Partial) type of the declared entity
    // expn is the declared type; the type passed to super is only partial, so the structure checks
    // below test expn.
    this.expn = expn;     // Declared type code
  }

  /** Return an enumeration of the fields belonging to the declared
     record type. For non-record types, the NULL value is returned. */
  public XPRMRecordFields fields() {
    // Uses getTypeCode(), the basic type of this declaration, to locate the record.
    if((expn & XPRMTyped.MSK_STR)==XPRMTyped.STR_REC)
      return new XPRMRecordFields(model, getTypeCode());
    else return null;
  }

  /** Return an enumeration of the components belonging to the declared
     problem type. For non-problem types, the NULL value is returned. */
  public XPRMProblemComps components() {
    if((expn & XPRMTyped.MSK_STR)==XPRMTyped.STR_PROB)
      return new XPRMProblemComps(model, getTypeCode());
    else return null;
  }

  /** Checks if the declared type is a Mosel problem.  */
  public boolean isProblem() {
    return (expn & XPRMTyped.MSK_STR)==XPRMTyped.STR_PROB;
  }

  /** Return the expanded type. For problem types and record types, this
  returns the object itself. */
  public XPRMTyped expand()
  {
    // Records and problems expand to their own declaration; any other type is rebuilt from expn.
    if((expn & XPRMTyped.MSK_STR)==XPRMTyped.STR_REC ||
       (expn & XPRMTyped.MSK_STR)==XPRMTyped.STR_PROB)
      return this;
    else
      return XPRMModel.makeType(model, expn);
  }

  // Interface XPRMTyped

  @Override
  public String getTypeName() {
    return name;
  }

  @Override
  public int getStructCode() {
    // Always STR_UTYP, whatever expn holds; isProblem() or fields() tell the declared structure.
    return XPRMTyped.STR_UTYP;
  }

  @Override
  public String getStructName() {
    return "user type";
  }

  @Override
  public String toString() {
    return name;
  }
}
