package com.pelriza;

/** The Dash implementation for the concept of user defined model parameter.<br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
*/
class XPRMDParameter extends XPRMParameter
{
  /**
   * Returns null when the parameter cannot be read for the given module and model;
   * getValue(XPRMModel) turns that into an exception.
   */
  private static native XPRMValue mmgetdsoparam(long dso, long mod, String param);

  private final XPRMModule module;
  private final String desc;

  XPRMDParameter(XPRMModule m,String nm, String descr, int ty)
  {
    // No model is passed, because the value depends on which model asks for it.
    super(null,nm,ty);
    module = m;
    desc = descr;
  }

  /** Retrieve the description associated with a user-defined parameter.
   *  @return The description string.
   */
  public final String getDescription() { return desc; }

  /** Not supported for user-defined parameters: a model is required.
   *  @throws UnsupportedOperationException always.
   */
  public final XPRMValue getValue() 
  { 
    throw new UnsupportedOperationException();
  }

  /** Return the value of a user-defined parameter. 
   *  @param currentModel The model to be queried.
   *  @return The parameter value.
   */
  public final XPRMValue getValue(XPRMModel currentModel)
  { 
    // Queries the module's native parameter for the given model, so the result can differ between
    // models.
    XPRMValue val = mmgetdsoparam(module.dsoRef,currentModel.modRef,name);

    // A null from native means no value is available, which is reported the same way as the
    // model-less overload.
    if (val == null) 
      throw new UnsupportedOperationException();
    else
      return val;
  }
}
