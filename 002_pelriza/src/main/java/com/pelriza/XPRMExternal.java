package com.pelriza;

/** The Dash implementation for the concept of external.<br>
 *
*/
public class XPRMExternal extends XPRMReference
{
  /** Get the string representation of an external type. 
   *  @param mod The model.
   *  @param tp The external type identifier.
   *  @param rt The external type.
   */
  private static native String dsotyptostr(long mod, long tp, int rt);

  final long getRef() { return ref; }

  final XPRMModel model;
  final long ref;
  final int rt;

  /**
   * rt is the external type number, kept together with the model so it can later be turned into a
   * string or a type name.
   */
  XPRMExternal(XPRMModel m, long val, int type)
  {
    model = m;
    ref = val;
    rt = type;
  }

  public final XPRMExternal asExternal() { return this; }
  /**
   * The text comes from native code and needs both the model and the type number.
   */
  public final String toString() { return dsotyptostr(model.modRef,ref,rt); }

  /** Get the "code type" of a XPRMExternal object.
   *  @return The numerical code of the external type.
   */
  public int getTypeCode() { return rt; }

  /** Get the name of a XPRMExternal object.
   *  @return The type name.
   */
  public String getTypeName() { return XPRMModel.mmgettypename(model.modRef, rt); }
}
