package com.pelriza.libdist;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectableChannel;
import java.util.HashSet;
import java.util.Set;

// Communication channel to a remote node: the input channel, the
// output writer and the nodes attached to this connection.
 final class XPRDChannel
  { 
    private XPRDChannel() { }

    SelectableChannel in;
    XPRDWriter out;
    boolean connected;
    boolean kaIsActive;   // Is keep-alive active?
    long lastReceived;    // When the last sign of life was received?
    Set<XPRDNode> nodes = new HashSet<XPRDNode>(); // All the attached nodes
    int firstId; // Id of the first node

    public XPRDChannel(SelectableChannel inchn,XPRDWriter outchn)
                throws IOException
      { 
        if (!(inchn instanceof ReadableByteChannel))
          throw new IOException("Input channel does not implement 'ReadableByteChannel'");
        in = inchn;
        out = outchn;
        connected = false;
        kaIsActive = false;
      }

    public boolean equals(XPRDChannel o)
      { return in == o.in || out == o.out; }
  }
