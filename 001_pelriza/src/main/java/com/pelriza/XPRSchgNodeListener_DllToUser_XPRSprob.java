/*
 * Adapts a deprecated XPRSchgNodeListener to the chgnode callback. It looks up the XPRSprob for
 * the long handle and passes the node holder straight through, so the listener's changes reach the
 * caller. Wrappers compare and hash by the listener they wrap. Any Throwable is stored with
 * exhandler and the problem is interrupted with STOP_GENERICERROR.
 */
package com.pelriza;

final class XPRSchgNodeListener_DllToUser_XPRSprob extends XPRSchgNodeListener_DllToUser
{
  private final XPRSchgNodeListener userListener;

  public XPRSchgNodeListener_DllToUser_XPRSprob(XPRSprob prob, XPRSchgNodeListener listener)
  {
    super(prob);
    this.userListener = listener;
  }
  
  @Override
  public final boolean equals(Object arg0) 
  {
    if(arg0 == null || !(arg0 instanceof XPRSchgNodeListener_DllToUser_XPRSprob))
      return false;
    else
    {
      XPRSchgNodeListener_DllToUser_XPRSprob obj = (XPRSchgNodeListener_DllToUser_XPRSprob)arg0;
      return userListener.equals(obj.userListener);
    }
  }
    
  @Override
  public final int hashCode() 
  {
    return userListener.hashCode();
  }
    
  @Override
  public void chgnode(long prob, Object object, IntHolder node)
  {
    try
    {
      XPRSprob localProb = (XPRSprob)XPRSobject.findObject(prob);
      userListener.XPRSchgNodeEvent(localProb, object, node);
    }
    catch(Throwable t)
    {
      exhandler.storeCBException(t);
      XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
    }
  }
}
