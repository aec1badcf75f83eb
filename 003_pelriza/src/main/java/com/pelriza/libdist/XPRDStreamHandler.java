package com.pelriza.libdist;

/**
 * An abstract class to handle a stream.
 */
public abstract class XPRDStreamHandler {

	/** The node that the stream is connected to. */
  XPRDNode node;

  //-----------------------------------------------------------------------------

  /** This method will be called when a new message is arrived in the stream. */
  public abstract void processMessage(XPRDMessage m);

  /** Called when the stream is cancelled. */
  public void cancel() {}

}
