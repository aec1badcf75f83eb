/*
 * Base for native before-solve callbacks; subclasses implement beforesolve on the raw problem
 * handle.
 */
package com.pelriza;

public abstract class XPRSbeforeSolveListener_DllToUser extends XPRSdll.DllBeforeSolveHandler
{
  public XPRSbeforeSolveListener_DllToUser(XPRSprob prob) {
    super(prob);
  }
  @Override
  public abstract void beforesolve(long prob, Object userdata);
}
