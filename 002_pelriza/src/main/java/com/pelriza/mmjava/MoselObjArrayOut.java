/*
 * Rebuilds array elements from native-order records of recsize bytes, one record per element in
 * order. Bytes collect in rem until a record is complete, so records may cross calls. String
 * fields come back through Mosel.makeString from stored ids.
 */
package com.pelriza.mmjava;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MoselObjArrayOut extends MoselObj implements MoselStream {
    final Object[] obj; ByteBuffer rem; int index; Exception transFailed;

    MoselObjArrayOut(Object[] o, Field[] f) {
        super(f);
        obj=o;
        index=0;
        rem=ByteBuffer.allocate(recsize);
        rem.order(ByteOrder.nativeOrder());
    }
	
    public int transfer(ByteBuffer buf, long v) {
	buf.order(ByteOrder.nativeOrder());
	int p0=buf.position();
        try { while (buf.hasRemaining()) {
                rem.put(buf.get());
	        // Only a full record is decoded; fields are read in the same order and sizes as
	        // MoselObjArrayIn writes them.
	        if (rem.position()==recsize) {
	            rem.position(0);
	            for (int i=0; i<fls.length; i++) {
                        switch (types[i]) {
                        case 0:
                            fls[i].setBoolean(obj[index], rem.get()!=0);
                            break;
                        case 1:
                            fls[i].setInt(obj[index], rem.getInt());
                            break;
	                case 2:
                            fls[i].setDouble(obj[index], rem.getDouble());
                            break;
                        case 3:
                            fls[i].set(obj[index], Mosel.makeString(rem.getLong()));
                        }
                    }
                    // Each record fills the next element; records beyond the array's length throw,
                    // which is caught and turns into -1.
                    index++;
                    rem.rewind();
                }
            }
            return buf.position()-p0; }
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
