/*
 * Sends one object's mapped fields as a single native-order record of recsize bytes. The record is
 * built on the first call and copied out across as many calls as needed.
 */
package com.pelriza.mmjava;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MoselObjIn extends MoselObj implements MoselStream {
    final ByteBuffer stream; final Object obj; Exception transFailed;

    MoselObjIn(Object o, Field[] f) {
        super(f);
        obj=o;
        stream=ByteBuffer.allocate(recsize);
        stream.order(ByteOrder.nativeOrder());
    }
    
    public int transfer(ByteBuffer buf, long ictxRef) {
        try {
            // The record is built only while stream is at position zero. After a full copy its
            // position stays at the end, so later calls copy nothing and return 0, which marks the
            // end of data.
            if (stream.position()==0) {
	        for (int i=0; i<fls.length; i++) {
                    switch (types[i]) {
		    case 0:
		        stream.put((byte)(fls[i].getBoolean(obj) ? 1 : 0));
		        break;
		    case 1:
		        stream.putInt(fls[i].getInt(obj));
		        break;
		    case 2:
		        stream.putDouble(fls[i].getDouble(obj));
		        break;
		    case 3:
                        stream.putLong(Mosel.storeString(ictxRef, (String)fls[i].get(obj)));
		    }
                }
                stream.rewind();
            }
	    // Same temporary limit cut as for input buffers, so that put never overflows buf; the
	    // uncopied rest is sent next call.
	    if (stream.remaining()>buf.remaining()) {
                int num=buf.remaining();
                int lim=stream.limit();
	        stream.limit(buf.remaining()+stream.position());
                buf.put(stream);
	        stream.limit(lim);
                return num;
            }
            else {
                // Copies the remainder of the record and reports how many bytes were placed.
                int p0=buf.position();
                buf.put(stream);
                return buf.position()-p0;
            } }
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
