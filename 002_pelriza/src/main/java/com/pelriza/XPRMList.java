package com.pelriza;

/** The Dash implementation for the concept of list.<br>
 *
 * <p> List is a structure composed of a sequence of elements.<br>
 * 
 * The structure code associated with the list is 16384.<br><br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
 *
*/
public class XPRMList extends XPRMValue
{
  /** Get the type of a list.
   *  @param val List expression.
   *  @return The type of the list, as 4096*listtype+elttype where
   *          listtype is 1 for a static list and 2 for a dynamic list,
   *          and elttype codes the element type using the same coding as XPRMValue
   *          types.
   */
  private static native int mmgetlisttype(long val);

  final long listRef;
  final int type;
  final XPRMModel model;

  /**
   * When val is 0 the list is uninitialised and keeps defaultType. Otherwise the type is 0x3000
   * ORed with the element type, and the native list kind is moved to 0x10000 (static) or 0x20000
   * (dynamic); for example a static list of integers is 4096*1+1 = 0x1001, which gives 0x13001.
   */
  XPRMList(XPRMModel m, int defaultType, long val)
  {
    model = m;
    int lt = val==0 ? 0 : mmgetlisttype(val);
    type = val==0 ? defaultType : 0x3000|((lt&0xF000)<<4)|(lt&MSK_TYP);
    listRef = val;
  }

  public final XPRMList asList() { return this; }
  public final boolean isInitialised() { return listRef!=0; }
  public final boolean isDynamic() { return (type&GRP_DYN)!=0; }

  public final native int getSize();

  public final boolean isEmpty()
  {
    // An uninitialised list counts as empty without a native size call.
    return !isInitialised() || getSize()==0;
  }

  public XPRMListElements elements() { return new XPRMListElements(this); }

  /** Get the "code type" of a XPRMList object.
   *  @return The numerical code for XPRMList (depends on the extra properties of the list).
   */
  public final int getTypeCode() { return type & MSK_TYP; }

  /** Get the name of a XPRMList object.
   *  @return The type name (depends on the extra properties of the list).
   */
  public final String getTypeName() { return XPRMModel.getTypeName(model,getTypeCode()); }

  /** Get the "structure code" of a XPRMList object.
   *  @return The structure code (16384).
   */
  public final int getStructCode() { return STR_LIST; }

  /** Get the name of a XPRMList object.
   *  @return The structure name ("list").
   */
  public final String getStructName() { return "list"; }

  /**
   * Builds "[a,b,c]": each element is followed by "," or, after the last one, by "]". A single
   * element gives "[5]", and an empty list gives "[]".
   */
  public final String toString() 
  {
    if (isEmpty()) return "[]";
    String s = "[";
    XPRMListElements l = elements();

    while (l.hasNext())
    {
      XPRMValue a = (XPRMValue)l.next();
      s += a.toString() + (l.hasNext() ? "," : "]");
    }
    
    return s;
  }
}
