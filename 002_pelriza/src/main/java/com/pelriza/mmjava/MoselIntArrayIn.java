/*
 * Writes an int array as 4-byte native-order values. It resumes at the saved index and writes only
 * whole ints that fit.
 */
package com.pelriza.mmjava;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class MoselIntArrayIn implements MoselStream {
    final static int recsize=4;
    final int[] arr; int index; Exception transFailed;

    MoselIntArrayIn(int[] a) { arr=a; index=0; }
	
    public int transfer(ByteBuffer buf, long ictxRef) {
	// The order must be set before asIntBuffer, because the view takes its byte order when it is
	// created.
	buf.order(ByteOrder.nativeOrder());
        try { IntBuffer ibuf=buf.asIntBuffer();
	      int index0=index;
	      while (index<arr.length && ibuf.hasRemaining()) ibuf.put(arr[index++]);
	      // The int view does not move buf, so buf's position is advanced by hand. With 10 bytes
	      // free, 2 ints go in, the position moves by 8, 8 is returned and 2 bytes are left
	      // unused.
	      buf.position(buf.position()+(index-index0)*recsize);
              return (index-index0)*recsize; }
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
