/*
 * Decodes native-order records of recsize bytes into the fields of a single object. Each completed
 * record overwrites the same fields, so the last full record wins. Bytes of an unfinished record
 * wait in rem for the next call.
 */
package com.pelriza.mmjava;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MoselObjOut extends MoselObj implements MoselStream {
    final Object obj; ByteBuffer rem; Exception transFailed;

    MoselObjOut(Object o, Field[] f) {
        super(f);
        obj=o;
        rem=ByteBuffer.allocate(recsize);
        rem.order(ByteOrder.nativeOrder());
    }
	
    public int transfer(ByteBuffer buf, long v) {
	buf.order(ByteOrder.nativeOrder());
	// Taken before the loop, because the loop drains buf.
	int consumed=buf.remaining();
          try { while (buf.hasRemaining()) {
                    rem.put(buf.get());
	            // Decoding starts only once recsize bytes have collected, reading fields in the
	            // order given by parseName.
	            if (rem.position()==recsize) {
                        rem.position(0);
	                for (int i=0; i<fls.length; i++) {
                            switch (types[i]) {
                            case 0:
                                fls[i].setBoolean(obj, rem.get()!=0);
                                break;
                            case 1:
	                        fls[i].setInt(obj, rem.getInt());
                                break;
	                    case 2:
                                fls[i].setDouble(obj, rem.getDouble());
                                break;
	                    case 3:
                                fls[i].set(obj, Mosel.makeString(rem.getLong()));
                                break;
	                    }
                        }
                        // Resets rem so the next record starts at its first byte.
                        rem.rewind(); }
                    }
                    // Returns the bytes consumed; a partial record stays pending in rem.
                    // This includes every byte of a whole record.
                    return consumed; }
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
