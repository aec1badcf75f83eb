/*
 * Fills an int array from native-order bytes, which may split an int across calls. rem holds up to
 * 3 leftover bytes between calls.
 */
package com.pelriza.mmjava;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class MoselIntArrayOut implements MoselStream {
    final static int recsize=4;
    final int[] arr; int index; ByteBuffer rem; Exception transFailed;

    MoselIntArrayOut(int[] a) { arr=a; index=0; rem=ByteBuffer.allocate(recsize);
                              rem.order(ByteOrder.nativeOrder()); }
	
    public int transfer(ByteBuffer buf, long ictxRef) {
	buf.order(ByteOrder.nativeOrder());
        // With a partial int pending, incoming bytes are appended to rem, and each completed group
        // of 4 is stored as the next element.
        try { if (rem.position()>0) {
                  while (buf.hasRemaining()) {
                      rem.put(buf.get());
                      if (rem.position()==recsize) {
                          rem.position(0);
                          arr[index++]=rem.getInt();
                          rem.rewind();
  } } } 
	      IntBuffer ibuf=buf.asIntBuffer();
	      while (ibuf.hasRemaining()) arr[index++]=ibuf.get();
	      // Skips buf past the whole ints read through the view; tail bytes then go into rem. For
	      // 10 bytes, 2 ints are stored and 2 bytes wait in rem.
	      buf.position(buf.position()+ibuf.limit()*recsize);
              while (buf.hasRemaining()) rem.put(buf.get());
              return buf.limit(); }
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
