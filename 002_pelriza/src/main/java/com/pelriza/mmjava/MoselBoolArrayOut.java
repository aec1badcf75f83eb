/*
 * Fills a boolean array from bytes, where any nonzero byte means true. The index carries across
 * calls. More bytes than elements makes the store throw, which is caught and turns into -1.
 */
package com.pelriza.mmjava;

import java.nio.ByteBuffer;

public class MoselBoolArrayOut implements MoselStream {
    final boolean[] arr; int index; Exception transFailed;

    MoselBoolArrayOut(boolean[] a) { arr=a; index=0; }
	
    public int transfer(ByteBuffer buf, long ictxRef) {
        try { while (buf.hasRemaining()) arr[index++]=buf.get()!=0;
              // Reports the buffer's limit as the count consumed.
              return buf.limit();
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
