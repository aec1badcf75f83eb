package com.pelriza;

import java.io.IOException;

/** Context through which an <code>XPRMInitializationFrom</code> sends values to
    an <code>initializations from</code> block of a model. */
public abstract class XPRMInitializeContext
{
  /** Send an integer value. */
  public abstract void send(int value, boolean complete) throws IOException;
  /** Send a real value. */
  public abstract void send(double value, boolean complete) throws IOException;
  /** Send a string value. */
  public abstract void send(String value, boolean complete) throws IOException;
  /** Send a control (separator) code. */
  public abstract void sendControl(int sep, boolean complete) throws IOException;
}
