package com.pelriza.mmjava;

import java.nio.ByteBuffer;

/**
 * A Java object opened as a runtime stream (see Mosel.open). The runtime calls transfer with a
 * buffer at position 0: on output the buffer's limit() bytes are to be taken, on input the stream
 * fills it. A negative result is an error, which errmsg then describes.
 */
public interface MoselStream {
    int transfer(ByteBuffer buf, long ctx);
    String errmsg();
}
