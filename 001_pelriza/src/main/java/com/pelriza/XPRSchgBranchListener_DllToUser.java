/*
 * Abstract base for chgbranch handlers, which receive the problem as a long handle; subclasses
 * supply the body.
 */
package com.pelriza;

public abstract class XPRSchgBranchListener_DllToUser extends XPRSdll.DllChgbranchHandler
{
  public XPRSchgBranchListener_DllToUser(XPRSprob prob)
  {
    super(prob);
  }
  
  @Override
  public abstract void chgbranch(long prob, Object object, IntHolder branch, IntHolder dir, DoubleHolder up);
}
