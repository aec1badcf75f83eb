/*
 * Abstract base for chgnode handlers, which receive the problem as a long handle.
 */
package com.pelriza;

public abstract class XPRSchgNodeListener_DllToUser extends XPRSdll.DllChgnodeHandler
{
  public XPRSchgNodeListener_DllToUser(XPRSprob prob)
  {
    super(prob);
  }
  
  @Override
  public abstract void chgnode(long prob, Object object, IntHolder node);
}
