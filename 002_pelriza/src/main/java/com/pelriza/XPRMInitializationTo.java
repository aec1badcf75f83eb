package com.pelriza;

/** A Java object bound to a name that an <code>initializations to</code>
    block writes to: it receives the value of each label. */
public interface XPRMInitializationTo
{
  /** Receive the value of <code>label</code>.
      @return <code>true</code> on success. */
  boolean initializeTo(String label, XPRMValue value);
}
