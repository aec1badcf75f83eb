/*
 * Deprecated listener that is called with the node in a mutable holder.
 */
package com.pelriza;

import java.util.EventListener;

@Deprecated
public interface XPRSchgNodeListener extends EventListener
{
  public void XPRSchgNodeEvent(XPRSprob prob, Object object, IntHolder node);
}
