/*
 * Stands in for the loading side of the three native libraries (javaxprs, xprm_rtJ, xprb_J):
 * stubs/native/bridge.c, built once per library name into target/stubs, calls onLoad from its
 * JNI_OnLoad, and each project native that a stand-in class has as a static method of the same
 * name and parameters (an instance native's receiver first) is bound to that method.
 */
package stubs;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Natives {

    /**
     * Per library: its name, its stand-in class, then the classes whose natives it provides.
     * Missing classes are skipped.
     */
    private static final String[][] LIBRARIES = {
        {"javaxprs", "stubs.Optimizer", "com.pelriza.XPRSdll", "com.pelriza.XPRS",
            "com.pelriza.objects.XpressProblem"},
        {"xprm_rtJ", "stubs.Runtime", "com.pelriza.XPRM", "com.pelriza.XPRMArray",
            "com.pelriza.XPRMArrayOfBooleans", "com.pelriza.XPRMArrayOfIntegers", "com.pelriza.XPRMArrayOfReals",
            "com.pelriza.XPRMArrayOfStrings", "com.pelriza.XPRMConstants", "com.pelriza.XPRMDParameter",
            "com.pelriza.XPRMDParameters", "com.pelriza.XPRMDependencies", "com.pelriza.XPRMExternal",
            "com.pelriza.XPRMIODrivers", "com.pelriza.XPRMIdentifiers", "com.pelriza.XPRMLinCtr",
            "com.pelriza.XPRMList", "com.pelriza.XPRMListElements", "com.pelriza.XPRMLocation",
            "com.pelriza.XPRMMPVar", "com.pelriza.XPRMMParameters", "com.pelriza.XPRMModel",
            "com.pelriza.XPRMModule", "com.pelriza.XPRMModules", "com.pelriza.XPRMNativeTypes",
            "com.pelriza.XPRMProblemComps", "com.pelriza.XPRMProcedure", "com.pelriza.XPRMProcedures",
            "com.pelriza.XPRMRecord", "com.pelriza.XPRMRecordFields", "com.pelriza.XPRMRequirements",
            "com.pelriza.XPRMSet", "com.pelriza.XPRMSetOfBooleans", "com.pelriza.XPRMSetOfIntegers",
            "com.pelriza.XPRMSetOfReals", "com.pelriza.XPRMSetOfReferences", "com.pelriza.XPRMSetOfStrings",
            "com.pelriza.XPRMTyped", "com.pelriza.XPRMUnion", "com.pelriza.XPRMUnionTypes",
            "com.pelriza.XPRMUserType", "com.pelriza.mmjava.Mosel", "com.pelriza.mmjava.MoselInitFrom",
            "com.pelriza.XPRMMC", "com.pelriza.XPRMLicense"},
        {"xprb_J", "stubs.Builder", "com.pelriza.XPRB", "com.pelriza.XPRBbasis", "com.pelriza.XPRBctr",
            "com.pelriza.XPRBcut", "com.pelriza.XPRBexpr", "com.pelriza.XPRBindexSet", "com.pelriza.XPRBlicense",
            "com.pelriza.XPRBprob", "com.pelriza.XPRBsol", "com.pelriza.XPRBsos", "com.pelriza.XPRBvar",
            "com.pelriza.XPRSprobBCL"},
    };

    private Natives() {
    }

    /** Registered by bridge.c: binds names[i] (descriptor sigs[i]) of target to impls[i]. */
    private static native void bind(Class<?> target, Class<?> impl, String[] names, String[] sigs,
            Method[] impls, boolean[] statics);

    /** Called by bridge.c's JNI_OnLoad with the name it was built for. */
    static void onLoad(String library) {
        for (String[] lib : LIBRARIES)
            if (lib[0].equals(library))
                for (int i = 2; i < lib.length; i++) {
                    Class<?> target = find(lib[i]), impl = find(lib[1]);
                    if (target != null && impl != null)
                        bind(target, impl);
                }
    }

    /**
     * Binds every native of target that impl has as a static method with the same name and
     * parameters; a stand-in parameter may be a supertype (e.g. Object for a type it can't see).
     */
    public static void bind(Class<?> target, Class<?> impl) {
        List<String> names = new ArrayList<>(), sigs = new ArrayList<>();
        List<Method> impls = new ArrayList<>();
        List<Boolean> statics = new ArrayList<>();
        for (Method m : target.getDeclaredMethods()) {
            if (!Modifier.isNative(m.getModifiers()))
                continue;
            boolean isStatic = Modifier.isStatic(m.getModifiers());
            List<Class<?>> params = new ArrayList<>(Arrays.asList(m.getParameterTypes()));
            if (!isStatic)
                params.add(0, target);
            Method s = null;
            for (Method c : impl.getDeclaredMethods())
                if (s == null && c.getName().equals(m.getName()) && Modifier.isStatic(c.getModifiers())
                        && fits(params.toArray(new Class<?>[0]), c.getParameterTypes())
                        && fits(new Class<?>[] {c.getReturnType()}, new Class<?>[] {m.getReturnType()}))
                    s = c;
            if (s == null)
                continue;
            StringBuilder sig = new StringBuilder("(");
            for (Class<?> p : m.getParameterTypes())
                sig.append(descriptor(p));
            names.add(m.getName());
            sigs.add(sig.append(')').append(descriptor(m.getReturnType())).toString());
            impls.add(s);
            statics.add(isStatic);
        }
        boolean[] st = new boolean[statics.size()];
        for (int i = 0; i < st.length; i++)
            st[i] = statics.get(i);
        bind(target, impl, names.toArray(new String[0]), sigs.toArray(new String[0]),
                impls.toArray(new Method[0]), st);
    }

    /** Each of from can be passed as the same-position type of to (a reference type may widen). */
    private static boolean fits(Class<?>[] from, Class<?>[] to) {
        if (from.length != to.length)
            return false;
        for (int i = 0; i < from.length; i++)
            if (from[i] != to[i] && (from[i].isPrimitive() || !to[i].isAssignableFrom(from[i])))
                return false;
        return true;
    }

    private static String descriptor(Class<?> c) {
        if (c.isArray())
            return c.getName().replace('.', '/');
        if (!c.isPrimitive())
            return "L" + c.getName().replace('.', '/') + ";";
        if (c == boolean.class)
            return "Z";
        return c == long.class ? "J" : String.valueOf(Character.toUpperCase(c.getName().charAt(0)));
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(name, false, Natives.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
