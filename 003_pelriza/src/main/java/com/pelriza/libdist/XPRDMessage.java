package com.pelriza.libdist;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/** class XPRDMessage represents a message that has been received from a remote node. */
public final class XPRDMessage {
  XPRDNode source;
  int stream;

  /** The message option. */ public int opt;
  /** The received data. */ public ByteBuffer data;
  int slotid;

  //-----------------------------------------------------------------------------

  /** @return The received data. */
  public ByteBuffer getData() {
    return data;
  }

  /** @return The node that sent the message. */
  public XPRDNode getSource() {
    return source;
  }

  /** Reply to the client with data. Only if no errors occurred during the processing. */
  public void reply(int opt, byte[] data, int datasize) {
    // Locks the node, as XPRDQuery.send does, so replies and queries to one node do not
    // interleave. The reply is silently dropped when the node has no positive id or no dispatcher,
    // and send failures are swallowed.
    synchronized(source) {
    if (source.id>0 && source.dispatcher!=null) {
      // A negative size means the whole array; the String overload passes -1.
      if (datasize<0) datasize=data.length;
      try {
        // stream 65535 marks a reply message
        source.dispatcher.sendMessage(source, XPRDDispatcher.MSG_REPLY, opt, slotid, data, 0, datasize);
      } catch(IOException e) {}
    }
    }
  }

  public void reply(int opt, byte[] data) {
    reply(opt, data, data.length);
  }

  /** Reply to the client with data. Only if no errors occurred during the processing. */
  public void reply(int opt, String data) {
    // An empty string sends no data at all. Otherwise a zero byte is appended, so the receiver
    // sees one zero-terminated parameter. If the encoding is unsupported, nothing is sent.
    if (data.length()==0)
      reply(opt, null, 0);
    else {
      try {
        reply(opt, (data+"\0").getBytes(source.encoding), -1);
      } catch(UnsupportedEncodingException e) {}
    }
  }

  /** Reply to the client with data. Only if no errors occurred during the processing. */
  public void reply(int opt, int data) {
    reply(opt, Integer.toString(data));
  }

  /** Reply to the client without data. Only if no errors occurred during the processing. */
  public void reply(int opt) {
    reply(opt, null, 0);
  }

  /**
   * Retrieve the parameters of a message as an array of strings. A "parameter" is the data received from
   * a (sub)query terminated by the zero byte. The string array returned will have an entry per parameter.
   * As parameters are terminated by zero bytes, binary data in a parameter might produce several entries
   * in the array.
   */
  public String[] splitParameters() {
    if (data==null || data.limit()==0) {
        return null;
    }
    data.rewind();
    // The first pass sizes the result. eslen is the zero count plus one, and maxlen is the longest
    // run between zeros. For example, "ab\0c" gives eslen 2 and maxlen 2, and "ab\0" gives ["ab",
    // ""].
    int espos=0;
    int eslen=1;
    int maxlen=0;
    while(data.remaining()>0) {
      if (data.get()==0) { eslen++; espos=0; }
      else { espos++; if (espos > maxlen) maxlen=espos; }
    }
    // Get parameters
    String[] parm=new String[eslen];
    if (maxlen==0) {
      // all parameters are empty
      for (int i=0; i<parm.length; ++i) parm[i]="";
    }
    else {
      // One scratch array sized to the longest parameter is reused for every entry.
      byte[] ba=new byte[maxlen];
      data.rewind();
      int i=0;
      int len=0;
      while(data.remaining()>0) {
        byte c=data.get();
        if (c==0) {
          parm[i++]=byteToString(ba, len, source.encoding);
          len=0;
        }
        else
          ba[len++]=c;
      }
      // Bytes after the last zero, possibly none, form the final entry.
      parm[i++]=byteToString(ba, len, source.encoding);
    }
    return parm;
  }

  /** Register a new stream for this node. */
  public int registerNewStream(XPRDStreamHandler strh) throws IOException {
    return source.dispatcher.registerNewStream(source, strh);
  }

  /** Unregister stream. */
  public void unregisterStream() {
    source.dispatcher.unregisterStream(stream);
  }

  private static String byteToString(byte[] b0, int len, String encoding) {
    if (len < 1) return "";
    try {
      return new String(b0, 0, len, encoding);
    } catch(UnsupportedEncodingException e) {
      return "";
    }
  }

  /**
   * The copy gets its own byte array, so later changes to this buffer do not reach it. This
   * rewinds this message's buffer and leaves its position at the limit.
   */
  XPRDMessage duplicate() {
    XPRDMessage m=new XPRDMessage();
    m.source=this.source;
    m.slotid=this.slotid;
    m.stream=this.stream;
    m.opt=this.opt;
    if (data!=null && data.limit()>0) {
      byte[] b=new byte[data.limit()];
      data.rewind();
      data.get(b);
      m.data=ByteBuffer.wrap(b);
    }
    return m;
  }
}
