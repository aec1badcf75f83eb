/*
 * Deprecated listener that gets the branch, direction and up values as mutable holders.
 */
package com.pelriza;

import java.util.EventListener;

@Deprecated
public interface XPRSchgBranchListener extends EventListener
{
  public void XPRSchgBranchEvent(XPRSprob prob, Object object, IntHolder branch, IntHolder dir, DoubleHolder up);
}
