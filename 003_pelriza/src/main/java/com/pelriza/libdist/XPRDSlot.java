package com.pelriza.libdist;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * A slot is used to represent a request and its associated reply received from a remote node (server). 
 * Generally, clients create slots as a result of sending requests to the server. A request/response is then 
 * matched with the slot (previously created) and the slot data is filled with the response data.
 */
public class XPRDSlot {
  public static final int STAT_FDCLOSED = 65534;  // File descriptor has been closed
  public static final int STAT_ERR = 65535;       // Slot is in error state
  public static final int STAT_FREE = 0;          // Slot is free
  public static final int STAT_SEND = 1;          // A message is currently being sent
  public static final int STAT_WAIT = 2;          // Sending is complete, currently waiting for the response
  public static final int STAT_OK = 3;            // All operations were complete with success
  public static final int STAT_NEWNODE = 4;       // A new node is connected
  public static final int STAT_INCB = 5;          // A status notification in callback is ongoing; cancel release() call
  public static final int STAT_ZOMBIE = 6;        // The slot was released inside a callback; it must be released back to free.

  int id;
  public int status;
  XPRDSlotNotifier notifier;
  XPRDNode source; 
  ByteBuffer buffer;

  public int getStatus() { return status; }
  public ByteBuffer getData() { return buffer; }
  public String getDataAsString() {
    if (buffer.limit()==0) return "";
    int datalen = buffer.limit();
    // Only a single trailing zero terminator is dropped.
    if (buffer.get(datalen - 1) == 0) --datalen;
    try {
      return new String(buffer.array(), 0, datalen, source.encoding);
    }
    catch(UnsupportedEncodingException e) {
      return "";
    }
  }
  public int getDataAsInt() {
    try {
      return Integer.parseInt(getDataAsString());
    }
    catch (NumberFormatException e) {
      // Non-numeric data yields 0.
      return 0;
    }
  }

  boolean isWaiting() { return status == STAT_WAIT; }

  private XPRDSlot() {} // no default constructor
  XPRDSlot(XPRDNode source, XPRDSlotNotifier notifier, byte[] slotdata) {
    id = -1;
    status = STAT_FREE;
    this.notifier = notifier;
    this.source = source;
    if (slotdata!=null) this.buffer=ByteBuffer.wrap(slotdata);
    else this.buffer=null;
  }

  XPRDSlot(XPRDNode source) {
    this(source, null, null);
  }

  //---------------------------------------------------------------------------------------------

  /**
   * Set the slot status. This might trigger any pending callback.
   */
  synchronized int setStatus(int status, ByteBuffer newbuf) {
    if (newbuf!=null) {
      newbuf.rewind();
      // A large enough existing buffer is reused, so a caller's slotdata array may be overwritten
      // by the reply.
      if (buffer==null || buffer.capacity()<newbuf.limit()) {
        byte[] b=new byte[newbuf.limit()];
        newbuf.get(b);
        buffer=ByteBuffer.wrap(b);
      }
      else {
        buffer.limit(newbuf.limit());
        buffer.rewind();
        buffer.put(newbuf);
        buffer.rewind();
      }
    }
    else
      if (buffer!=null)
        buffer.rewind().limit(0);
    // Only a slot waiting for a reply runs the notifier and wakes waiters. STAT_INCB makes
    // release() inside the callback defer freeing.
    if (this.status == STAT_WAIT) {
      if (notifier!=null) {
        this.status = STAT_INCB;
        notifier.changeStatus(this, status);
      }
      // A release during the callback marked the slot STAT_ZOMBIE, so it is freed now, and 0
      // (STAT_FREE) is returned.
      if (this.status != STAT_ZOMBIE) {
        this.status = status;
        notify();
      }
      else
        this.release();
    } 
    else
      this.status = status;
    return this.status;
  }

  int setStatus(int status) { return setStatus(status, null); }

  /** Release the slot back to free. */
  public synchronized void release() {
    // Freeing is deferred while a callback runs; setStatus completes it afterwards.
    if (this.status == XPRDSlot.STAT_INCB)
      this.status = XPRDSlot.STAT_ZOMBIE;
    else {
      // A slot whose send or reply is still pending cannot be freed.
      if (this.status==STAT_WAIT || this.status==STAT_SEND)
        throw new RuntimeException("Slot in an invalid state");
      if (this.source!=null && this.source.dispatcher!=null)
        this.source.dispatcher.removeSlot(this);
      this.status = STAT_FREE;
      this.source = null;
      this.notifier=null;
      this.buffer=null;
    }
  }
}
