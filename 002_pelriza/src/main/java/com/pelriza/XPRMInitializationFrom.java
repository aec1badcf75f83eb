package com.pelriza;

/** A Java object bound to a name that an <code>initializations from</code>
    block reads from: it sends the values of the label through the context. */
public interface XPRMInitializationFrom
{
  /** Send the data of <code>label</code>.
      @return <code>true</code> on success. */
  boolean initializeFrom(XPRMInitializeContext ictx, String label, XPRMTyped type);
}
