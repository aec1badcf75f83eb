/*
 * Copies from a caller-owned ByteBuffer into the transfer buffer, moving the source's position so
 * that later calls continue where the last one stopped.
 */
package com.pelriza.mmjava;

import java.nio.ByteBuffer;

public class MoselInputByteBuffer implements MoselStream {
    final ByteBuffer stream; Exception transFailed;

    MoselInputByteBuffer(ByteBuffer o, boolean rewind) {
        stream=o;
        if (rewind) stream.rewind();
    }
    
    public int transfer(ByteBuffer buf, long ictxRef) { 
        // put(ByteBuffer) throws when the source has more bytes left than the target, so the
        // source limit is cut temporarily. With 10 bytes left and 4 free, the limit becomes
        // position+4, then 4 bytes are copied and the old limit is restored.
        try { if (stream.remaining()>buf.remaining()) {
                int num=buf.remaining();
                int lim=stream.limit();
	        stream.limit(buf.remaining()+stream.position());
                buf.put(stream);
	        stream.limit(lim);
                return num;
            }
            else { int p0=buf.position(); buf.put(stream); return buf.position()-p0; }
	} catch (Exception e) { transFailed=e; return -1; }
    }
    
    public String errmsg() {
        if (transFailed!=null) {
            String msg=transFailed.toString();
            transFailed=null;
            return msg;
        }
        else return null; 
    }
}
