/*
 * Adapts a user XPRSbeforeSolveListener to the native callback: beforesolve maps the handle to its
 * XPRSprob and forwards the event.
 */
package com.pelriza;

final class XPRSbeforeSolveListener_DllToUser_XPRSprob extends XPRSbeforeSolveListener_DllToUser
{
  private final XPRSbeforeSolveListener userListener;

  public XPRSbeforeSolveListener_DllToUser_XPRSprob(XPRSprob prob, XPRSbeforeSolveListener userListener) {
    super(prob);
    this.userListener = userListener;
  }
  /**
   * Equality and hash follow the wrapped listener, so adapters around one listener count as equal.
   */
  @Override public final boolean equals(Object other) {
    if(other != null && (other instanceof XPRSbeforeSolveListener_DllToUser_XPRSprob))
      return this.userListener.equals(((XPRSbeforeSolveListener_DllToUser_XPRSprob)other).userListener);
    else
      return false;
  }
  @Override public final int hashCode() {
    return userListener.hashCode();
  }
  @Override public void beforesolve(long prob, Object userdata) {
    // Catches any Throwable from lookup or listener, so none leaves the callback.
    try {
      // Resolves the long handle to its Java problem object.
      XPRSprob p = (XPRSprob) XPRSobject.findObject(prob);
      userListener.XPRSbeforeSolveEvent(p, userdata);
    } catch(Throwable t) {
      // store the exception and interrupt the solve
      exhandler.storeCBException(t);
      XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
    }
  }
}
