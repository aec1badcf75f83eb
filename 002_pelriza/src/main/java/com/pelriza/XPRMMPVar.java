package com.pelriza;

/** The Dash implementation for the concept of mathematical programming variables.<br>
 *
* Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
* 
*/
public class XPRMMPVar 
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

  XPRMMPVar(XPRMModel m, long val)
  {
    model = m;
    ref = val; 
  }

  /** Get the solution value of a variable.
   *  @return The variable solution.
   */
  public final double getSolution() { return getsol(model.modRef,ref,1); }

  /** Get the reduced cost of a variable.
   *  @return The variable reduced cost.
   */
  public final double getRedCost() { return getsol(model.modRef,ref,0); }

  /** Get the index of a mathematical programming variable in its problem.
   *  @return The location of this variable in its problem.
   */
  public final int getNumber() { return getnum(model.modRef,ref); }

  public final XPRMMPVar asMPVar() { return this; }

  /** Get the "code type" of a XPRMMPVar object.
   *  @return The numerical code for mpvar (5).
   */
  public final int getTypeCode() { return TYP_MPVAR; }

  /** Get the name of a XPRMMPVar object.
   *  @return The type name ("mpvar").
   */
  public final String getTypeName() { return "mpvar"; }
  /**
   * Shows the solution value, which is queried again on every call.
   */
  public final String toString() { return Double.toString(getSolution()); }
}
