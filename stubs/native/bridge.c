/* Stands in for the three native libraries (javaxprs, xprm_rtJ, xprb_J) that the library loads:
 * built once per name with -DLIBNAME="...", it binds each project native to the static Java
 * method of the same name and parameters in a stand-in class of stubs/java (see stubs.Natives).
 * An instance native passes its receiver as the stand-in method's first argument. */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    jclass impl;
    jmethodID mid;
    int isStatic, nargs;
    char ret, types[256];
} Bound;

static ffi_type *ffiType(char t)
{
    switch (t) {
    case 'Z': return &ffi_type_uint8;
    case 'B': return &ffi_type_sint8;
    case 'C': return &ffi_type_uint16;
    case 'S': return &ffi_type_sint16;
    case 'I': return &ffi_type_sint32;
    case 'J': return &ffi_type_sint64;
    case 'F': return &ffi_type_float;
    case 'D': return &ffi_type_double;
    case 'V': return &ffi_type_void;
    default:  return &ffi_type_pointer;
    }
}

/* Reads one type of a method descriptor into its kind ('L' for every reference); returns the rest. */
static const char *nextType(const char *s, char *kind)
{
    const char *p = s;
    while (*p == '[')
        p++;
    if (*p == 'L')
        p = strchr(p, ';');
    *kind = (*s == '[') ? 'L' : *s;
    return p + 1;
}

static void forward(ffi_cif *cif, void *ret, void **args, void *data)
{
    Bound *b = data;
    JNIEnv *env = *(JNIEnv **)args[0];
    jvalue jv[257];
    int k = 0, i;
    (void)cif;
    if (!b->isStatic)
        jv[k++].l = *(jobject *)args[1];
    for (i = 0; i < b->nargs; i++, k++) {
        void *a = args[2 + i];
        switch (b->types[i]) {
        case 'Z': jv[k].z = *(jboolean *)a; break;
        case 'B': jv[k].b = *(jbyte *)a; break;
        case 'C': jv[k].c = *(jchar *)a; break;
        case 'S': jv[k].s = *(jshort *)a; break;
        case 'I': jv[k].i = *(jint *)a; break;
        case 'J': jv[k].j = *(jlong *)a; break;
        case 'F': jv[k].f = *(jfloat *)a; break;
        case 'D': jv[k].d = *(jdouble *)a; break;
        default:  jv[k].l = *(jobject *)a; break;
        }
    }
    switch (b->ret) {
    case 'V': (*env)->CallStaticVoidMethodA(env, b->impl, b->mid, jv); break;
    case 'Z': *(ffi_arg *)ret = (*env)->CallStaticBooleanMethodA(env, b->impl, b->mid, jv); break;
    case 'B': *(ffi_sarg *)ret = (*env)->CallStaticByteMethodA(env, b->impl, b->mid, jv); break;
    case 'C': *(ffi_arg *)ret = (*env)->CallStaticCharMethodA(env, b->impl, b->mid, jv); break;
    case 'S': *(ffi_sarg *)ret = (*env)->CallStaticShortMethodA(env, b->impl, b->mid, jv); break;
    case 'I': *(ffi_sarg *)ret = (*env)->CallStaticIntMethodA(env, b->impl, b->mid, jv); break;
    case 'J': *(jlong *)ret = (*env)->CallStaticLongMethodA(env, b->impl, b->mid, jv); break;
    case 'F': *(jfloat *)ret = (*env)->CallStaticFloatMethodA(env, b->impl, b->mid, jv); break;
    case 'D': *(jdouble *)ret = (*env)->CallStaticDoubleMethodA(env, b->impl, b->mid, jv); break;
    default:  *(jobject *)ret = (*env)->CallStaticObjectMethodA(env, b->impl, b->mid, jv); break;
    }
}

/* Natives.bind: names[i]/sigs[i] name a native of target, impls[i] (a java.lang.reflect.Method of
 * impl) the static method it forwards to; statics[i] tells whether the native is static. */
static void JNICALL bind(JNIEnv *env, jclass natives, jclass target, jclass impl,
                         jobjectArray names, jobjectArray sigs, jobjectArray impls, jbooleanArray statics)
{
    jsize n = (*env)->GetArrayLength(env, names), i;
    jboolean *st = (*env)->GetBooleanArrayElements(env, statics, NULL);
    (void)natives;
    for (i = 0; i < n; i++) {
        jstring jname = (*env)->GetObjectArrayElement(env, names, i);
        jstring jsig = (*env)->GetObjectArrayElement(env, sigs, i);
        jobject method = (*env)->GetObjectArrayElement(env, impls, i);
        const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
        const char *sig = (*env)->GetStringUTFChars(env, jsig, NULL);
        Bound *b = calloc(1, sizeof(Bound));
        ffi_cif *cif = malloc(sizeof(ffi_cif));
        ffi_type **at = malloc(258 * sizeof(ffi_type *));
        void *code;
        ffi_closure *cl = ffi_closure_alloc(sizeof(ffi_closure), &code);
        const char *p = sig + 1;
        JNINativeMethod m;
        b->impl = (*env)->NewGlobalRef(env, impl);
        b->mid = (*env)->FromReflectedMethod(env, method);
        b->isStatic = st[i];
        at[0] = at[1] = &ffi_type_pointer;
        while (*p != ')') {
            p = nextType(p, &b->types[b->nargs]);
            at[2 + b->nargs] = ffiType(b->types[b->nargs]);
            b->nargs++;
        }
        nextType(p + 1, &b->ret);
        ffi_prep_cif(cif, FFI_DEFAULT_ABI, 2 + b->nargs, ffiType(b->ret), at);
        ffi_prep_closure_loc(cl, cif, forward, b, code);
        m.name = (char *)name;
        m.signature = (char *)sig;
        m.fnPtr = code;
        (*env)->RegisterNatives(env, target, &m, 1);
        (*env)->ReleaseStringUTFChars(env, jname, name);
        (*env)->ReleaseStringUTFChars(env, jsig, sig);
        (*env)->DeleteLocalRef(env, jname);
        (*env)->DeleteLocalRef(env, jsig);
        (*env)->DeleteLocalRef(env, method);
        if ((*env)->ExceptionCheck(env))
            break;
    }
    (*env)->ReleaseBooleanArrayElements(env, statics, st, JNI_ABORT);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass natives;
    JNINativeMethod m = { "bind", "(Ljava/lang/Class;Ljava/lang/Class;[Ljava/lang/String;[Ljava/lang/String;"
                          "[Ljava/lang/reflect/Method;[Z)V", (void *)bind };
    (void)reserved;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_8) != JNI_OK)
        return JNI_ERR;
    natives = (*env)->FindClass(env, "stubs/Natives");
    if (natives == NULL || (*env)->RegisterNatives(env, natives, &m, 1) != 0)
        return JNI_ERR;
    (*env)->CallStaticVoidMethod(env, natives,
                                 (*env)->GetStaticMethodID(env, natives, "onLoad", "(Ljava/lang/String;)V"),
                                 (*env)->NewStringUTF(env, LIBNAME));
    return (*env)->ExceptionCheck(env) ? JNI_ERR : JNI_VERSION_1_8;
}
