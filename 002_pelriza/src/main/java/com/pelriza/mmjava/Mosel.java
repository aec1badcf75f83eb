/*
 * Looks up a named Java object and wraps it in a MoselStream adapter. Which adapter it gets
 * depends on the open flags and the object's runtime type. bind, unbind and unbindAll keep objects
 * in a shared static table under plain labels. open strips an optional "rewind," prefix, splits
 * off a "(field,...)" list and resolves the label through findObject, then tests the candidate
 * types in a fixed order. Arrays and plain objects are accepted only when the fromJRAW bit is set.
 * Objects and object arrays also need a field list that parseName maps to boolean, int, double or
 * String fields, and a null result means no adapter fits.
 */
package com.pelriza.mmjava;

import com.pelriza.XPRMInitializationFrom;
import com.pelriza.XPRMInitializationTo;
import com.pelriza.XPRMModel;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Hashtable;

@SuppressWarnings("rawtypes")
public class Mosel {
    static final int F_TEXT=0x0;
    static final int F_BINARY=0x1;
    static final int F_READ= 0x0, F_INPUT=0x0;
    static final int F_WRITE=0x2, F_OUTPUT=0x2, F_APPEND=0x4, F_ERROR=0x8;
    static final int F_LINBUF=0x10, F_INIT=0x20, F_SILENT=0x40;
    /**
     * Arrays, object arrays and field-mapped objects are opened only when the flags carry this
     * bit; without it, open returns null for them.
     */
    private static final int fromJRAW=0x40000000;
    private static final int MM_F_INIT=0x20;

    /**
     * Global label table shared by every caller; an entry stays until unbind or unbindAll removes
     * it.
     */
    private static Hashtable hbt = new Hashtable();

    /**
     * storeString turns a Java string into a long id for the given context, and makeString turns
     * such an id back; the record streams put these ids where a String field goes.
     */
    static final native String makeString(long id);
    static final native long storeString(long ctx, String s);

    public static void bind(String label, Object obj) {
        // Dotted labels are refused because findObject reads any name with a dot as Class.field.
        // Duplicates are refused, so a label keeps its first object until it is unbound.
        if  (label==null || obj==null || label.length()==0 || label.indexOf('.')>=0 || hbt.containsKey(label))
            throw new IllegalArgumentException();
        hbt.put(label, obj);
    }

    public static void unbind(String label, Hashtable hb) {
        // When hb holds the label, only that entry is removed and the global one survives. The
        // global entry goes only when hb is null or lacks the label, matching findObject's lookup
        // order.
        if (hb==null || hb.remove(label)==null) hbt.remove(label);
    }

    public static void unbindAll() {
        hbt.clear();
    }

    public static MoselStream open(int flags, String name, XPRMModel model, Hashtable hbi) {
        boolean rewind;
        // The 7-character "rewind," prefix only changes ByteBuffer inputs, which then restart from
        // position zero.
        if (name.startsWith("rewind,")) {
            name=name.substring(7);
            rewind=true;
        }
        else
            rewind=false;
        // For "pts(x,y)", p0 is 3 and p1 is 7, so the label is "pts" and the field list is "x,y".
        // A leading '(' gives p0 of 0, and the whole name is then used as the label.
        int p0 = name.indexOf('(');
        int p1 = name.lastIndexOf(')');
        Object o = findObject(p0>0 ? name.substring(0,p0) : name, hbi);
        if (o==null) return null;

        // F_READ and F_INPUT are zero, so input is simply the absence of the F_OUTPUT bit.
        if ((flags&F_OUTPUT)==F_OUTPUT) {
            // PrintStream is a subclass of OutputStream, so it must be tested first; in binary
            // mode a PrintStream falls through to MoselOutputStream.
            if ((flags&F_BINARY)==F_TEXT && (o instanceof PrintStream))
                return new MoselPrintStream((PrintStream)o);
            if (o instanceof OutputStream)
                return new MoselOutputStream((OutputStream)o);
            if ((flags&MM_F_INIT)!=0 && (o instanceof XPRMInitializationTo))
                return new MoselInitTo((XPRMInitializationTo) o);
            if (o instanceof ByteBuffer) {
                if (((ByteBuffer) o).isReadOnly()) return null;
                return new MoselOutputByteBuffer(flags, (ByteBuffer) o);
            }
            // Everything below this point is raw array or field-mapped transfer.
            if ((flags&fromJRAW)==0) return null;
            if (o.getClass().isArray()) {
                Class ct = o.getClass().getComponentType();
                if (ct==boolean.class) return new MoselBoolArrayOut((boolean[]) o);
                if (ct==int.class) return new MoselIntArrayOut((int[]) o);
                if (ct==double.class) return new MoselRealArrayOut((double[]) o);
                if (ct==String.class) return new MoselStringArrayOut((String[]) o);
                Field[] fields;
                // An object array needs a field list, parsed against its component type; a missing
                // or unbalanced "(...)" gives null.
                if (p0<0 || p1<=p0 || (fields=parseName(o, name.substring(p0+1,p1)))==null) return null;
                return new MoselObjArrayOut((Object[])o, fields);
            }
            Field[] fields;
            if (p0<0 || p1<=p0 || (fields=parseName(o, name.substring(p0+1,p1)))==null) return null;
            return new MoselObjOut(o, fields);
        }
        // Input adapters follow the same order as output, but with no read-only check and with the
        // rewind option passed to ByteBuffer inputs.
        if (o instanceof InputStream) return new MoselInputStream((InputStream) o);
        if ((flags&MM_F_INIT)!=0 && (o instanceof XPRMInitializationFrom))
            return new MoselInitFrom(model, (XPRMInitializationFrom) o);
        if (o instanceof ByteBuffer)
            return new MoselInputByteBuffer((ByteBuffer) o, rewind);
        if ((flags&fromJRAW)==0) return null;
        if (o.getClass().isArray()) {
            Class ct=o.getClass().getComponentType();
            if (ct==boolean.class) return new MoselBoolArrayIn((boolean[]) o);
            if (ct==int.class) return new MoselIntArrayIn((int[]) o);
            if (ct==double.class) return new MoselRealArrayIn((double[]) o);
            if (ct==String.class) return new MoselStringArrayIn((String[])o);
            Field[] fields;
            if (p0<0 || p1<=p0 || (fields=parseName(o, name.substring(p0+1,p1)))==null) return null;
            return new MoselObjArrayIn((Object[]) o, fields);
        }
        Field[] fields;
        if (p0<0 || p1<=p0 || (fields=parseName(o, name.substring(p0+1,p1)))==null) return null;
        return new MoselObjIn(o, fields);
    }

    /**
     * Resolves a plain label from hbi first, then from the global table. A dotted name is read as
     * a public static field: "java.lang.System.out" loads class java.lang.System and reads its
     * field out. Any exception yields null.
     */
    private static Object findObject(String name, Hashtable hbi) {
        if (name==null || name.length()==0) return null;
        try {
            int p0 = name.lastIndexOf('.');
            if (p0<0) {
                Object o;
                if (hbi == null || (o = hbi.get(name)) == null) return hbt.get(name);
                else return o;
            }
            Class c = Class.forName(name.substring(0, p0));
            return c.getField(name.substring(p0+1)).get(null);
        }
	catch(Exception e) { return null; }
    }

    /**
     * Splits a comma list into public fields of the object's class, or of the component class for
     * arrays. It returns null if any field is missing or is not boolean, int, double or String.
     */
    private static Field[] parseName(Object o, String name) {
	Class c= o.getClass().isArray() ? o.getClass().getComponentType() : o.getClass();        
        int p0=0, p1; Field[] fields;
        {   int cnt=1;
            // Counts segments: "x,y,z" passes two commas, so cnt is 3. Counting stops at an empty
            // segment, and the lookup of the rest then fails.
            while ((p1=name.indexOf(',',p0))>p0) { cnt++; p0=p1+1; }
            fields=new Field[cnt]; }
        p0=0; int i=0;
        try { while ((p1=name.indexOf(',',p0))>p0) { fields[i++]=c.getField(name.substring(p0, p1));
                                                     p0=p1+1; }
              fields[i++]=c.getField(name.substring(p0));
              for (int j=0;j<fields.length;j++) {
                  Class t=fields[j].getType();
                  // Only these four types have an encoding in the record streams, which switch on
                  // type codes 0 to 3.
                  if (t!=boolean.class && t!=int.class && t!=double.class && t!=String.class)
                      return null;
              }
	} catch(Exception e) { System.err.println(e.toString()); return null; }
        return fields;
    }
}
