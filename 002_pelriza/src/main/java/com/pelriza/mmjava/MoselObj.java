package com.pelriza.mmjava;

import java.lang.reflect.Field;

/**
 * Record layout of a Java object's fields as the runtime transfers them, in field order:
 * boolean 1 byte (type 0), int 4 (type 1), double 8 (type 2), String as an 8-byte handle (type 3).
 */
class MoselObj {
    final Field[] fls; final int[] types; final int recsize;

    MoselObj(Field[] f) {
        fls=f;
        types=new int[f.length];
        int size=0;
        for (int i=0; i<f.length; i++) {
            Class t=f[i].getType();
            if (t==boolean.class) { types[i]=0; size+=1; }
            else if (t==int.class) { types[i]=1; size+=4; }
            else if (t==double.class) { types[i]=2; size+=8; }
            else { types[i]=3; size+=8; }
        }
        recsize=size;
    }
}
