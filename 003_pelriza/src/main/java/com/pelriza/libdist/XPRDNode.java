/*
 * Holds the id, channel, dispatcher and text encoding that messages, queries and slots use for a
 * remote node.
 */
package com.pelriza.libdist;

/**
 * Representation of a remote node.
 */
public class XPRDNode {
  int id;
  XPRDChannel chn;
  boolean isPath;
  XPRDDispatcher dispatcher;
  final String encoding;

  private XPRDNode() { encoding="UTF-8"; };  /* no default constructor */
  XPRDNode(XPRDDispatcher dispatcher, XPRDChannel chn, String encoding) {
    // An id of -1 marks the node unconnected, since send and reply require an id above zero.
    id=-1;
    this.chn=chn;
    this.isPath=false;
    this.dispatcher=dispatcher;
    this.encoding= encoding!=null ? encoding : "UTF-8";
  }

  public int getId() {
    return id;
  }

  public int getFirstId() {
    return chn.firstId;
  }

  public String getEncoding() { return encoding; }
}
