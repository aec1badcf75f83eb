package com.pelriza.libdist;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Writes buffers to a transport. */
public interface XPRDWriter {
  void write(ByteBuffer b) throws IOException;
  /**
   * Writes several buffers in one call.
   */
  void write(ByteBuffer []b) throws IOException;
}
