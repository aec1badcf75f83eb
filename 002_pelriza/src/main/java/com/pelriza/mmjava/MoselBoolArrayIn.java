/*
 * Sends a boolean array as one byte per element, 1 or 0. It resumes at the saved index, so the
 * array can span calls. transfer returns the bytes written, which is 0 once the array is used up.
 */
package com.pelriza.mmjava;

import java.nio.ByteBuffer;

public class MoselBoolArrayIn implements MoselStream {
    final boolean[] arr; int index; Exception transFailed;

    MoselBoolArrayIn(boolean[] a) { arr=a; index=0; }
	
    public int transfer(ByteBuffer buf, long ictxRef) {
        try { int index0=index;
              while (index<arr.length && buf.hasRemaining())
                  buf.put(arr[index++] ? (byte)1 : (byte)0);
              return index-index0; 
	} catch (Exception e) { transFailed=e; return -1; }
    }
    
    /**
     * Returns the last transfer failure once and clears it, so a second call gives null.
     */
    public String errmsg() {
        if (transFailed!=null) {
            String msg=transFailed.toString();
            transFailed=null;
            return msg;
        }
        else return null; 
    }
}
