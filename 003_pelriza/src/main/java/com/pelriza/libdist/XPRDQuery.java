package com.pelriza.libdist;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * A XPRDQuery object is used to send a message to a remote node. It assumes the
 * client/server model where the sender is the client and the receiver is the
 * server (in our case the remote node). A query is composed of zero, one or
 * several zero-terminated parameters.
 */
public class XPRDQuery {
  final int stream;
  final int opt;
  final String encoding;

  /**
   * Only a buffer allocated here grows in addParameter. A buffer given through setData is written
   * in place and never enlarged.
   */
  boolean ownbuffer;
  ByteBuffer data;

  private XPRDQuery() {
    stream = 0;
    opt = 0;
    encoding = "UTF-8";
    ownbuffer = true;
  } // no default constructor
  
  /**
   * @param stream The stream id.
   * @param opt The message option.
   */
  public XPRDQuery(int stream, int opt, String encoding) {
    this.stream = stream;
    this.opt = opt;
    this.encoding = encoding!=null ? encoding : "UTF-8";
    ownbuffer = true;
  }

  /**
   * Set the parameter data using a byte buffer. Memory will be managed by
   * the calling program.
   */
  public void setData(ByteBuffer data) {
    this.data = data;
    ownbuffer = false;
  }

  /**
   * Push a new string argument on the queue.
   */
  public XPRDQuery addParameter(String arg) {
    // A null argument is sent as an empty parameter, which is just its zero byte.
    if (arg == null) arg = "";
    try {
      return addParameter(arg.getBytes(encoding));
    }
    catch(UnsupportedEncodingException e) {
      // With an unsupported encoding, nothing is appended and the query is returned unchanged.
      return this;
    } // catch
  } // addParameter-str
  
   /**
   * Append a new 32-bit signed integer argument to the queue.
   */
  public XPRDQuery addParameter(int arg) {
    return addParameter(Integer.toString(arg));
  }     

  /**
   * @return The size, in bytes, of the parameters.
   */
  public int parameterSize() {
    // addParameter keeps the limit equal to the position, so the position is the byte count. A
    // buffer from setData reports whatever position the caller left.
    return data == null ? 0: data.position();
  }

  /**
   * Send the query to remote node as a message.
   *
   * @param node
   *            the destination node
   * @param notifier
   *            a slot change notification, or null 
   * @param slotdata
   *            additional user data to pass with the slot 
   * @return the new slot object used by this query. Response can be retrieved
   *         later.
   * @throws IOException
   *             if an I/O error occurred
   */
  public XPRDSlot send(XPRDNode node, XPRDSlotNotifier notifier, byte[] slotdata) throws IOException {
    XPRDSlot o = new XPRDSlot(node, notifier, slotdata);
    synchronized (node) {
      // Checked under the node lock, the same rule reply() applies.
      if (node.id <= 0 || node.dispatcher == null)
        throw new IOException("node not connected");
      // The slot is added to the dispatcher before its id is sent with the message.
      node.dispatcher.addSlot(o);
      // The slot lock is held across the send. Since setStatus is synchronized, a fast reply waits
      // until STAT_WAIT is set. Otherwise it could see STAT_SEND and skip the notifier, and the
      // setStatus(STAT_WAIT) below would then overwrite its result.
      synchronized (o) {
        byte[] da = null;
        int dofs = 0;
        int dlen = 0;
        if (data == null) {
          da = null;
          dofs = 0;
          dlen = 0;
        }
        else {
          // The message is sent from the start of the backing array up to the limit, whatever the
          // current position.
          dlen = data.limit();
          if (data.hasArray()) {
            da = data.array();
            dofs = data.arrayOffset();
          }
          else {
            // Buffers without an accessible array are copied out.
            da = new byte[dlen];
            data.rewind();
            data.get(da);
            dofs = 0;
          }
        } 
        o.setStatus(XPRDSlot.STAT_SEND);
        try {
          node.dispatcher.sendMessage(node, stream, opt, o.id, da, dofs, dlen);
        } catch (IOException e) {
          // STAT_ERR is set first because release() refuses slots still in STAT_SEND.
          o.setStatus(XPRDSlot.STAT_ERR);
          o.release();
          throw e;
        }
        o.setStatus(XPRDSlot.STAT_WAIT);
      }
    }
    return o;
  }

  /**
   * Send the query and wait for the answer, then return the slot with the
   * answer.
   *
   * @param node
   *            the destination node
   * @param slotdata
   *            additional user data to pass with the slot 
   * @return the slot used for this request. Response can be retrieved later by
   *         calling getData() on the response slot object.
   * @throws IOException
   *             if an I/O error occurred
   */
  public XPRDSlot sendAndWait(XPRDNode node, byte[] slotdata) throws IOException {
    XPRDSlot o = send(node, null, slotdata);
    synchronized(o) {
      // The loop covers spurious wakeups. Interrupts are ignored, so this returns only once the
      // status leaves STAT_WAIT.
      while(o.isWaiting()) {
        try {
          o.wait();
        }
        catch(InterruptedException e) {}
      }
    }
    return o;
  }

  private XPRDQuery addParameter(byte[] bs) {
    int n = 1;
    if (bs != null)
      n += bs.length;
    if (data == null) {
      data = ByteBuffer.allocate(2048);
    }
    // Capacity grows in 2048-byte steps until the data fits. For example, capacity 2048, position
    // 2000 and n 100 gives 4096.
    if (n + data.position() > data.capacity() && ownbuffer) {
      int m = data.capacity();
      do {
        m += 2048;
      } while (m < data.position() + n);
      ByteBuffer newbuf = ByteBuffer.allocate(m);
      newbuf.put(data.array(), 0, data.position());
      data = newbuf;
    }
    // The previous call capped the limit at the position, so it is reopened before writing.
    data.limit(data.capacity());
    if (bs != null && bs.length > 0) {
      data.put(bs, 0, bs.length);
    }
    data.put((byte) 0);
    data.limit(data.position());
    return this;
  }
}
