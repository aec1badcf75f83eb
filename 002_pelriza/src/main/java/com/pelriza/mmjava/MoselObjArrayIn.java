/*
 * Serialises each array element's mapped fields into a native-order record of recsize bytes, one
 * element per record. It streams the records into the transfer buffer. A record that does not fit
 * stays partly in rem, and the next call sends the rest first. String fields are sent as ids from
 * Mosel.storeString for the given context.
 */
package com.pelriza.mmjava;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MoselObjArrayIn extends MoselObj implements MoselStream {
    final Object[] obj; final ByteBuffer rem; int index; Exception transFailed;

    MoselObjArrayIn(Object[] o, Field[] f) {
        super(f);
        obj=o;
        rem=ByteBuffer.allocate(recsize);
        rem.order(ByteOrder.nativeOrder());
        index=0;
    }
	
    public int transfer(ByteBuffer buf, long ictxRef) { 
	try { int index0=buf.position();
              // Enters when a record is pending or elements remain, so a finished array returns 0.
              if (rem.position()>0 || index<obj.length) do {
                // rem at position zero means no pending bytes, so the next element's record is
                // built. Type codes 0 to 3 are boolean as one byte, int, double, and a string id
                // as a long.
                if (rem.position()==0) {
	            for (int i=0; i<fls.length; i++) {
                        switch (types[i]) {
		        case 0:
		            rem.put((byte)(fls[i].getBoolean(obj[index]) ? 1 : 0));
		            break;
		        case 1:
		            rem.putInt(fls[i].getInt(obj[index]));
		            break;
		        case 2:
		            rem.putDouble(fls[i].getDouble(obj[index]));
		            break;
		        case 3:
                            rem.putLong(Mosel.storeString(ictxRef, (String)fls[i].get(obj[index])));
		        } 
                    }
                    index++;
                    rem.rewind();
                }
		// When only part of the record fits, rem's limit is cut to the free space. The copied
		// bytes advance rem's position, so the nonzero position marks the rest as pending.
		if (rem.remaining()>buf.remaining()) {
                    int lim=rem.limit();
	            rem.limit(buf.remaining()+rem.position());
                    buf.put(rem);
	            rem.limit(lim);
                }
                else { buf.put(rem); rem.rewind(); }
              } while (index<obj.length && buf.remaining()>0);
              // Bytes written this call, counted from the starting position.
              return buf.position()-index0; }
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
