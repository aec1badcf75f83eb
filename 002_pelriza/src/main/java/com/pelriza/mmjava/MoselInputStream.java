/*
 * Reads an InputStream chunk by chunk into the transfer buffer, reading at most buf.limit() bytes
 * per call.
 */
package com.pelriza.mmjava;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class MoselInputStream implements MoselStream {
    final InputStream stream; Exception transFailed;

    MoselInputStream(InputStream o) { stream=o; }
    
    public int transfer(ByteBuffer buf, long ictxRef) { 
	byte[] bytes=new byte[buf.limit()];
	try { int n=stream.read(bytes); 
              // End of stream (-1) or an empty read is reported as 0 bytes transferred.
              if (n<=0) return 0; 
              buf.put(bytes, 0, n);
              return n; }
	catch (Exception e) { transFailed=e; return -1; }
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
