/*
 * Adapts a deprecated XPRSchgBranchListener to the chgbranch callback. It looks up the XPRSprob
 * for the long handle, hands the listener a fresh DoubleHolder copy of up, and then writes the
 * listener's value back into the caller's holder. Two wrappers are equal, and hash the same, when
 * they wrap equal listeners. Any Throwable is stored with exhandler and the problem is
 * interrupted.
 */
package com.pelriza;

final class XPRSchgBranchListener_DllToUser_XPRSprob extends XPRSchgBranchListener_DllToUser
{
  private final XPRSchgBranchListener userListener;

  public XPRSchgBranchListener_DllToUser_XPRSprob(XPRSprob prob, XPRSchgBranchListener listener)
  {
    super(prob);
    this.userListener = listener;
  }
  
  @Override
  public final boolean equals(Object arg0) 
  {
    if(arg0 == null || !(arg0 instanceof XPRSchgBranchListener_DllToUser_XPRSprob))
      return false;
    else
    {
      XPRSchgBranchListener_DllToUser_XPRSprob obj = (XPRSchgBranchListener_DllToUser_XPRSprob)arg0;
      return userListener.equals(obj.userListener);
    }
  }
    
  @Override
  public final int hashCode()
  {
    return userListener.hashCode();
  }
    
  @Override
  public void chgbranch(long prob, Object object, IntHolder branch, IntHolder dir, DoubleHolder up)
  {
    try
    {
      // Maps the raw handle back to its Java problem object before the listener sees it.
      XPRSprob localProb = (XPRSprob)XPRSobject.findObject(prob);

      // Copy the value into a new holder for the listener
      DoubleHolder localUp = new DoubleHolder();
      if(localUp != null)
        localUp.value = up.value;

      // Do the actual work
      userListener.XPRSchgBranchEvent(localProb, object, branch, dir, localUp);

      // Post user modification to original reference
      if(localUp != null)
        up.value = localUp.value;
    }
    catch(Throwable t)
    {
      exhandler.storeCBException(t);
      XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
    }
  }
}
