/*
 * Deprecated listener whose XPRScutMgrEvent returns an int to its caller.
 */
package com.pelriza;

import java.util.EventListener;

@Deprecated
public interface XPRScutMgrListener extends EventListener
{
  public int XPRScutMgrEvent(XPRSprob prob, Object object);
}
