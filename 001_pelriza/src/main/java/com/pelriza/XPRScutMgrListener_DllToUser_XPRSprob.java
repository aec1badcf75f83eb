/*
 * Adapts a deprecated XPRScutMgrListener to the cutmgr callback. It looks up the XPRSprob for the
 * long handle and returns the listener's int result. Wrappers compare and hash by the listener
 * they wrap.
 */
package com.pelriza;

final class XPRScutMgrListener_DllToUser_XPRSprob extends XPRScutMgrListener_DllToUser
{
  private final XPRScutMgrListener userListener;

  public XPRScutMgrListener_DllToUser_XPRSprob(XPRSprob prob, XPRScutMgrListener listener)
  {
    super(prob);
    this.userListener = listener;
  }
  
  @Override
  public final boolean equals(Object arg0) 
  {
    if(arg0 == null || !(arg0 instanceof XPRScutMgrListener_DllToUser_XPRSprob))
      return false;
    else
    {
      XPRScutMgrListener_DllToUser_XPRSprob obj = (XPRScutMgrListener_DllToUser_XPRSprob)arg0;
      return userListener.equals(obj.userListener);
    }
  }
    
  @Override
  public final int hashCode() 
  {
    return userListener.hashCode();
  }
    
  @Override
  public int cutmgr(long prob, Object object)
  {
    try
    {
      XPRSprob localProb = (XPRSprob)XPRSobject.findObject(prob);

      // Do the actual work
      return userListener.XPRScutMgrEvent(localProb, object);
    }
    catch(Throwable t)
    {
      exhandler.storeCBException(t);
      XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
      // When the listener throws, the error is stored, the problem is interrupted, and 0 is
      // returned because the callback must still yield an int.
      return 0;
    }
  }
}
