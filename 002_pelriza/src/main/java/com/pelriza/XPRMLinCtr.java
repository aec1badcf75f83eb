package com.pelriza;

/** The Dash implementation for the concept of constraint of a mathematical program.<br>
 *
 * The value type is 6 (linctr).<br><br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
*/
public class XPRMLinCtr
                     extends XPRMReference
{
  /** Retrieve the solution values associated to a mathematical
   *  programming object.
   *  @param mod The model.
   *  @param mpobj The MP object.
   *  @param typ The type of solution value that is requested (0=slack, 1=dual,
   *             2=solution, 3=activity for MP constraint; 0=reduced cost,
   *             1=solution for MP variable).
   *  @return The solution value.
   */
  private native double getsol(long mod, long mpobj, int typ);

  /** Retrieve the index of a MP object in its problem.
   *  @param mod A model.
   *  @param elW The MP object. 
   *  @return The index in its problem (as an element index).
   */
  private native int getnum(long mod, long elW);

  final long getRef() { return ref; }

  private final XPRMModel model;
  private final long ref;

  XPRMLinCtr(XPRMModel m, long val)
  {
    model = m;
    ref = val;
  }

  /** Get the activity of a constraint.
   *  @return The constraint activity.
   */
  public final double getActivity() { return getsol(model.modRef,ref,3); }

  /** Get the solution value of a constraint.
   *  @return The constraint solution value.
   */
  public final double getSolution() { return getsol(model.modRef,ref,2); }

  /** Get the dual solution value of a constraint.
   *  @return The constraint dual solution value.
   */
  public final double getDual() { return getsol(model.modRef,ref,1); }

  /** Get the slack of a constraint.
   *  @return The constraint slack.
   */
  public final double getSlack() { return getsol(model.modRef,ref,0); }

  /** Get the index of a mathematical programming constraint in its problem.
   *  @return The location of this constraint in its problem.
   */
  public final int getNumber() { return getnum(model.modRef,ref); }

  public final XPRMLinCtr asLinCtr() { return this; }

  /** Get the "code type" of a XPRMLinCtr object.
   *  @return The numerical code for linctr (6).
   */
  public final int getTypeCode() { return TYP_LINCTR; }

  /** Get the name of a XPRMLinCtr object.
   *  @return The type name ("linctr").
   */
  public final String getTypeName() { return "linctr"; }
  /**
   * Shows the activity, so every call makes a fresh native query.
   */
  public final String toString() { return Double.toString(getActivity()); }
}
