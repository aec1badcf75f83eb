/*
 * Abstract base for cutmgr handlers, which receive the problem as a long handle.
 */
package com.pelriza;

public abstract class XPRScutMgrListener_DllToUser extends XPRSdll.DllCutmgrHandler
{
  public XPRScutMgrListener_DllToUser(XPRSprob prob)
  {
    super(prob);
  }
  
  @Override
  public abstract int cutmgr(long prob, Object object);
}
