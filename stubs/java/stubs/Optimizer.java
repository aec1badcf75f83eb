/*
 * Stands in for the optimizer library javaxprs (the natives of com.pelriza.XPRSdll, XPRS and
 * objects.XpressProblem, bound by stubs.Natives): problems are handles to models kept here
 * (columns, rows, bounds, types, objective, quadratic objective, names, controls, attributes);
 * optimizing hands the model to ojAlgo (LP, MIP, convex QP) and works out slacks, duals and reduced
 * costs from the optimal point; problem files are free MPS. It grants no licence.
 * Each method has the name and parameters of the native it stands in for.
 */
package stubs;

import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.LongHolder;
import com.pelriza.XPRSconstants;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.ojalgo.optimisation.Expression;
import org.ojalgo.optimisation.ExpressionsBasedModel;
import org.ojalgo.optimisation.Optimisation;
import org.ojalgo.optimisation.Variable;

final class Optimizer implements XPRSconstants {

    static final String VERSION = "47.01.01";
    private static final long GLOBAL_ENV = 1;
    private static final int ERROR = 1, NO_OBJECT = 32, NO_LICENCE = 279;
    private static final AtomicLong handles = new AtomicLong(GLOBAL_ENV);
    private static final Map<Long, Prob> probs = new ConcurrentHashMap<>();
    private static final List<Object[]> globalMsgHandlers = new ArrayList<>(), destroyedHandlers = new ArrayList<>();
    private static final Set<Integer> knownIds = new HashSet<>();
    private static String globalError = "";
    private static int globalErrorCode, checkedMode = 1;
    private static boolean callbackStackTrace;

    static {
        for (Field f : XPRSconstants.class.getFields())
            if (f.getType() == int.class)
                try {
                    knownIds.add(f.getInt(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
    }

    private Optimizer() {
    }

    private static final class Row {
        char type;
        double rhs, range;
        String name;
        TreeMap<Integer, Double> coef = new TreeMap<>();
    }

    private static final class Col {
        double obj, lb, ub = PLUSINFINITY;
        char type = 'C';
        String name;
    }

    private static final class Prob {
        final long handle = handles.incrementAndGet();
        String name = "", error = "";
        int sense = OBJ_MINIMIZE, errorCode;
        List<Row> rows = new ArrayList<>();
        List<Col> cols = new ArrayList<>();
        /** Quadratic objective 0.5 x'Qx: Q(i,j) for i <= j under key(i, j). */
        Map<Long, Double> q = new HashMap<>();
        double objConst;
        final Map<Integer, Object> controls = new HashMap<>();
        final List<Object[]> messageCbs = new ArrayList<>(), msgHandlers = new ArrayList<>();
        volatile int interrupt;
        volatile boolean inUse;
        // results of the last optimization
        int optType = OPTIMIZETYPE_NONE, lpStatus, mipStatus, solveStatus, stopStatus, mipSols;
        double lpObj, mipObj, time;
        double[] lpX, lpSlack, lpDual, lpDj, mipX, mipSlack;
    }

    private static long key(int i, int j) {
        return ((long) Math.min(i, j) << 32) | Math.max(i, j);
    }

    // ---- strings in byte buffers (NUL-terminated ISO-8859-1, as XPRSutils writes them)

    private static String str(byte[] b) {
        if (b == null)
            return null;
        int n = 0;
        while (n < b.length && b[n] != 0)
            n++;
        return new String(b, 0, n, StandardCharsets.ISO_8859_1);
    }

    private static void put(byte[] dst, String s) {
        if (dst == null || dst.length == 0)
            return;
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        int n = Math.min(b.length, dst.length - 1);
        System.arraycopy(b, 0, dst, 0, n);
        dst[n] = 0;
    }

    // ---- errors, messages and callbacks

    private static int fail(Prob p, int code, String msg) {
        p.error = msg;
        p.errorCode = code;
        log(p, 4, "?" + code + " Error: " + msg);
        return code;
    }

    private static int noProb(long handle) {
        globalError = "Invalid problem handle " + handle;
        globalErrorCode = NO_OBJECT;
        return NO_OBJECT;
    }

    /** Calls the package-private dispatch method of one of XPRSdll's handler objects. */
    private static Object dispatch(Object handler, Object... args) {
        for (Class<?> c = handler.getClass(); c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals("dispatch") && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(handler, args);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException)
                            throw (RuntimeException) e.getCause();
                        if (e.getCause() instanceof Error)
                            throw (Error) e.getCause();
                        throw new IllegalStateException(e.getCause());
                    }
                }
        throw new IllegalStateException("no dispatch on " + handler.getClass());
    }

    /** Registers handler with its data (the handler's cbdata) in priority order. */
    private static int addCallback(List<Object[]> list, Object handler, Object data, int priority) {
        try {
            Class<?> c = handler.getClass();
            while (c.getSuperclass() != null && !c.getSimpleName().equals("CallbackContextHolder"))
                c = c.getSuperclass();
            Field ctx = c.getDeclaredField("ctx");
            ctx.setAccessible(true);
            ctx.set(handler, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        synchronized (list) {
            int at = 0;
            while (at < list.size() && (int) list.get(at)[2] >= priority)
                at++;
            list.add(at, new Object[] {handler, data, priority});
        }
        return 0;
    }

    /** A null handler removes all; otherwise those equal to it (and with its data, if given). */
    private static int removeCallback(List<Object[]> list, Object handler, Object data) {
        synchronized (list) {
            list.removeIf(e -> handler == null || (handler.equals(e[0]) && (data == null || data.equals(e[1]))));
        }
        return 0;
    }

    private static List<Object[]> copy(List<Object[]> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** A log line to the problem's message callbacks and to the message handlers. */
    private static void log(Prob p, int msgType, String line) {
        if (p != null && control(p, OUTPUTLOG, 1) == 0)
            return;
        byte[] msg = line.getBytes(StandardCharsets.ISO_8859_1);
        if (p != null) {
            for (Object[] cb : copy(p.messageCbs))
                dispatch(cb[0], p.handle, msg, msg.length, msgType);
            for (Object[] cb : copy(p.msgHandlers))
                dispatch(cb[0], p.handle, 0L, msg, msgType, 0);
        }
        for (Object[] cb : copy(globalMsgHandlers))
            dispatch(cb[0], p == null ? GLOBAL_ENV : p.handle, 0L, msg, msgType, 0);
    }

    // ---- library, version, licence

    static int javainit(byte[] callerVersion) {
        return 0;
    }

    static int javafree() {
        for (Prob p : new ArrayList<>(probs.values()))
            XPRSdestroyprob(p.handle);
        return 0;
    }

    static void getJavaXprsDllVersion(byte[] version) {
        put(version, VERSION);
    }

    static boolean debugGetEnableCallbackStackTrace() {
        return callbackStackTrace;
    }

    static void debugSetEnableCallbackStackTrace(boolean enable) {
        callbackStackTrace = enable;
    }

    static int XPRSgetbanner(byte[] banner) {
        put(banner, "pelriza optimizer stand-in " + VERSION + " (solving with ojAlgo)");
        return 0;
    }

    static int XPRSgetversion(byte[] verstr) {
        put(verstr, VERSION);
        return 0;
    }

    static int XPRSgetversionnumbers(IntHolder major, IntHolder minor, IntHolder build) {
        String[] v = VERSION.split("\\.");
        if (major != null)
            major.value = Integer.parseInt(v[0]);
        if (minor != null)
            minor.value = Integer.parseInt(v[1]);
        if (build != null)
            build.value = Integer.parseInt(v[2]);
        return 0;
    }

    private static int refuse() {
        globalError = "No licence: the optimizer stand-in grants none";
        globalErrorCode = NO_LICENCE;
        return NO_LICENCE;
    }

    static int XPRSlicense(IntHolder lictype, byte[] liccfg) {
        return refuse();
    }

    static int XPRSbeginlicensing(IntHolder lictype) {
        return refuse();
    }

    static int XPRSendlicensing() {
        return refuse();
    }

    static int XPRSgetdaysleft(IntHolder daysLeft) {
        return refuse();
    }

    static int XPRSfeaturequery(byte[] feature, IntHolder licensed) {
        return refuse();
    }

    static int XPRSgetlicerrmsg(byte[] msg, int len) {
        refuse();
        put(msg, globalError);
        return NO_LICENCE;
    }

    static int XPRSsetcheckedmode(int mode) {
        checkedMode = mode;
        return 0;
    }

    static int XPRSgetcheckedmode(IntHolder mode) {
        mode.value = checkedMode;
        return 0;
    }

    // ---- global environment

    static int XPRS_ge_getglobalenv(LongHolder env) {
        env.value = GLOBAL_ENV;
        return 0;
    }

    static int XPRS_ge_addcbobject_destroyed(Object handler, Object data, int priority) {
        return addCallback(destroyedHandlers, handler, data, priority);
    }

    static int XPRS_ge_removecbobject_destroyed(Object handler, Object data) {
        return removeCallback(destroyedHandlers, handler, data);
    }

    static int XPRS_ge_addcbmsghandler(Object handler, Object data, int priority) {
        return addCallback(globalMsgHandlers, handler, data, priority);
    }

    static int XPRS_ge_removecbmsghandler(Object handler, Object data) {
        return removeCallback(globalMsgHandlers, handler, data);
    }

    static int XPRS_ge_setcbmsghandler(Object handler, Object data) {
        removeCallback(globalMsgHandlers, null, null);
        return handler == null ? 0 : addCallback(globalMsgHandlers, handler, data, 0);
    }

    static int XPRS_ge_getlasterror(IntHolder code, byte[] msg, int maxbytes, IntHolder nbytes) {
        if (code != null)
            code.value = globalErrorCode;
        put(msg, globalError);
        if (nbytes != null)
            nbytes.value = globalError.length() + 1;
        return 0;
    }

    // ---- problems

    static int XPRScreateprob(LongHolder prob) {
        Prob p = new Prob();
        probs.put(p.handle, p);
        prob.value = p.handle;
        return 0;
    }

    static int XPRSdestroyprob(long h) {
        Prob p = probs.remove(h);
        if (p == null)
            return noProb(h);
        for (Object[] cb : copy(destroyedHandlers))
            dispatch(cb[0], GLOBAL_ENV, h, 1);
        return 0;
    }

    static int XPRSgetobjecttypename(long h, byte[][] typename) {
        if (h != GLOBAL_ENV && !probs.containsKey(h))
            return noProb(h);
        typename[0] = (h == GLOBAL_ENV ? "XPRSglobalenv\0" : "XPRSprob\0").getBytes(StandardCharsets.ISO_8859_1);
        return 0;
    }

    static int XPRSgetprobmaster(long h, LongHolder master) {
        if (!probs.containsKey(h))
            return noProb(h);
        master.value = 0;
        return 0;
    }

    static int XPRSsetprobname(long h, byte[] name) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        p.name = str(name);
        return 0;
    }

    static int XPRSgetprobname(long h, byte[] name) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        put(name, p.name);
        return 0;
    }

    static int XPRSgetlasterror(long h, byte[] errmsg) {
        Prob p = probs.get(h);
        put(errmsg, p == null ? globalError : p.error);
        return 0;
    }

    static int XPRSinterrupt(long h, int reason) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        p.interrupt = reason;
        return 0;
    }

    static boolean isInUse(long h) {
        Prob p = probs.get(h);
        return p != null && p.inUse;
    }

    static String getNameSafe(long h, int type, int index) {
        Prob p = probs.get(h);
        if (p == null || index < 0)
            return null;
        if (type == 1)
            return index < p.rows.size() ? rowName(p, index) : null;
        if (type == 2)
            return index < p.cols.size() ? colName(p, index) : null;
        return null;
    }

    private static String rowName(Prob p, int i) {
        String n = p.rows.get(i).name;
        return n != null ? n : "R" + (i + 1);
    }

    private static String colName(Prob p, int j) {
        String n = p.cols.get(j).name;
        return n != null ? n : "C" + (j + 1);
    }

    /** A field of a com.pelriza.StringArrayBuffer (package-private there). */
    private static Object field(Object names, String name) {
        try {
            Field f = names.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(names);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Names of rows (type 1) or columns (type 2) first..last from a StringArrayBuffer. */
    static int XPRSaddnames(long h, int type, Object names, int first, int last) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        int size = type == 1 ? p.rows.size() : type == 2 ? p.cols.size() : -1;
        if (size < 0)
            return fail(p, ERROR, "Names of type " + type + " are not kept by the optimizer stand-in");
        if (first < 0 || last >= size)
            return fail(p, ERROR, "Name range " + first + ".." + last + " out of range");
        byte[] b = (byte[]) field(names, "buffer");
        int length = (Integer) field(names, "length");
        for (int i = first, start = 0; i <= last; i++) {
            int end = start;
            while (end < length && b[end] != 0)
                end++;
            String n = new String(b, start, end - start, StandardCharsets.ISO_8859_1);
            if (type == 1)
                p.rows.get(i).name = n;
            else
                p.cols.get(i).name = n;
            start = end + 1;
        }
        return 0;
    }

    /** Fills a StringArrayBuffer with the names of rows (type 1) or columns (type 2) first..last. */
    static int XPRSgetnames(long h, int type, Object names, int first, int last) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        int size = type == 1 ? p.rows.size() : type == 2 ? p.cols.size() : -1;
        if (size < 0 || first < 0 || last >= size)
            return fail(p, ERROR, "Names of type " + type + ", " + first + ".." + last + " not available");
        byte[] b = (byte[]) field(names, "buffer");
        int k = 0;
        for (int i = first; i <= last; i++) {
            byte[] n = (type == 1 ? rowName(p, i) : colName(p, i)).getBytes(StandardCharsets.ISO_8859_1);
            if (k + n.length >= b.length)
                return fail(p, ERROR, "Name buffer too small");
            System.arraycopy(n, 0, b, k, n.length);
            k += n.length;
            b[k++] = 0;
        }
        return 0;
    }

    // ---- callbacks of a problem

    static int XPRSaddcbmessage(long h, Object handler, Object data, int priority) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : addCallback(p.messageCbs, handler, data, priority);
    }

    static int XPRSremovecbmessage(long h, Object handler, Object data) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : removeCallback(p.messageCbs, handler, data);
    }

    static int XPRSsetcbmessage(long h, Object handler, Object data) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        removeCallback(p.messageCbs, null, null);
        return handler == null ? 0 : addCallback(p.messageCbs, handler, data, 0);
    }

    static int XPRSaddcbmsghandler(long h, Object handler, Object data, int priority) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : addCallback(p.msgHandlers, handler, data, priority);
    }

    static int XPRSremovecbmsghandler(long h, Object handler, Object data) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : removeCallback(p.msgHandlers, handler, data);
    }

    // ---- controls and attributes

    private static final Set<Integer> DBL_IN_INT_RANGE = new HashSet<>(Arrays.asList(TIME, MIPSOLTIME, MAXCUTTIME,
            TUNERMAXTIME, MAXSTALLTIME));

    /** 'I', 'D' or 'S' for a control id, 0 if not a control. */
    private static char controlType(int id) {
        if (!knownIds.contains(id))
            return 0;
        if (id >= 8000 && id < 9000)
            return DBL_IN_INT_RANGE.contains(id) ? 'D' : 'I';
        return id >= 7000 && id < 8000 ? 'D' : id >= 6000 && id < 7000 ? 'S' : 0;
    }

    /** 'I', 'D' or 'S' for an attribute id, 0 if not an attribute. */
    private static char attribType(int id) {
        if (!knownIds.contains(id))
            return 0;
        if (id >= 1000 && id < 2000)
            return DBL_IN_INT_RANGE.contains(id) ? 'D' : 'I';
        return id >= 2000 && id < 3000 ? 'D' : id >= 3000 && id < 4000 ? 'S' : 0;
    }

    private static double control(Prob p, int id, double dflt) {
        Object v = p.controls.get(id);
        return v == null ? dflt : ((Number) v).doubleValue();
    }

    private static int setControl(long h, int id, char type, Object value) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (controlType(id) != type)
            return fail(p, ERROR, "Unknown " + (type == 'I' ? "integer" : type == 'D' ? "double" : "string")
                    + " control id " + id);
        p.controls.put(id, value);
        return 0;
    }

    private static Object getControl(Prob p, int id, char type) {
        if (controlType(id) != type)
            return null;
        Object v = p.controls.get(id);
        if (v != null)
            return v;
        if (id == OUTPUTLOG)
            return 1;
        if (id == FEASTOL)
            return 1e-6;
        return type == 'I' ? (Object) 0 : type == 'D' ? (Object) 0.0 : "";
    }

    static int XPRSsetintcontrol(long h, int id, int value) {
        return setControl(h, id, 'I', value);
    }

    static int XPRSsetdblcontrol(long h, int id, double value) {
        return setControl(h, id, 'D', value);
    }

    static int XPRSsetstrcontrol(long h, int id, byte[] value) {
        return setControl(h, id, 'S', str(value));
    }

    static int XPRSgetintcontrol(long h, int id, IntHolder value) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        Object v = getControl(p, id, 'I');
        if (v == null)
            return fail(p, ERROR, "Unknown integer control id " + id);
        value.value = (Integer) v;
        return 0;
    }

    static int XPRSgetdblcontrol(long h, int id, DoubleHolder value) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        Object v = getControl(p, id, 'D');
        if (v == null)
            return fail(p, ERROR, "Unknown double control id " + id);
        value.value = (Double) v;
        return 0;
    }

    static int XPRSgetstrcontrol(long h, int id, byte[] value) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        Object v = getControl(p, id, 'S');
        if (v == null)
            return fail(p, ERROR, "Unknown string control id " + id);
        put(value, (String) v);
        return 0;
    }

    static int XPRSgetstringcontrol(long h, int id, byte[] buf, int size, IntHolder needed) {
        int rc = XPRSgetstrcontrol(h, id, buf);
        if (rc == 0 && needed != null)
            needed.value = ((String) getControl(probs.get(h), id, 'S')).length() + 1;
        return rc;
    }

    static int XPRSsetdefaults(long h) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        p.controls.clear();
        return 0;
    }

    static int XPRSsetdefaultcontrol(long h, int id) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (controlType(id) == 0)
            return fail(p, ERROR, "Unknown control id " + id);
        p.controls.remove(id);
        return 0;
    }

    private static int mipEntities(Prob p) {
        int n = 0;
        for (Col c : p.cols)
            if (c.type != 'C')
                n++;
        return n;
    }

    private static Number attrib(Prob p, int id) {
        boolean mip = p.optType == OPTIMIZETYPE_MIP;
        switch (id) {
        case ROWS: case ORIGINALROWS: case INPUTROWS:
            return p.rows.size();
        case COLS: case ORIGINALCOLS: case INPUTCOLS:
            return p.cols.size();
        case ELEMS:
            return p.rows.stream().mapToInt(r -> r.coef.size()).sum();
        case QELEMS: case ORIGINALQELEMS:
            return p.q.size();
        case MIPENTS: case ORIGINALMIPENTS:
            return mipEntities(p);
        case OBJECTIVES:
            return 1;
        case LPSTATUS:
            return p.lpStatus;
        case MIPSTATUS:
            return p.mipStatus;
        case SOLVESTATUS:
            return p.solveStatus;
        case STOPSTATUS:
            return p.stopStatus;
        case OPTIMIZETYPEUSED:
            return p.optType;
        case MIPSOLS:
            return p.mipSols;
        case SOLSTATUS:
            return solStatus(p);
        case LPOBJVAL:
            return p.lpObj;
        case MIPOBJVAL: case MIPBESTOBJVAL:
            return p.mipObj;
        case OBJVAL: case BESTBOUND:
            return mip ? p.mipObj : p.lpObj;
        case OBJSENSE:
            return (double) p.sense;
        case TIME:
            return p.time;
        default:
            return 0;
        }
    }

    private static int solStatus(Prob p) {
        if (p.optType == OPTIMIZETYPE_MIP)
            return p.mipStatus == MIP_OPTIMAL ? SOLSTATUS_OPTIMAL : p.mipStatus == MIP_SOLUTION ? SOLSTATUS_FEASIBLE
                    : p.mipStatus == MIP_INFEAS ? SOLSTATUS_INFEASIBLE : p.mipStatus == MIP_UNBOUNDED
                    ? SOLSTATUS_UNBOUNDED : SOLSTATUS_NOTFOUND;
        if (p.optType == OPTIMIZETYPE_LP)
            return p.lpStatus == LP_OPTIMAL ? SOLSTATUS_OPTIMAL : p.lpStatus == LP_INFEAS ? SOLSTATUS_INFEASIBLE
                    : p.lpStatus == LP_UNBOUNDED ? SOLSTATUS_UNBOUNDED : SOLSTATUS_NOTFOUND;
        return SOLSTATUS_NOTFOUND;
    }

    static int XPRSgetintattrib(long h, int id, IntHolder value) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (attribType(id) != 'I')
            return fail(p, ERROR, "Unknown integer attribute id " + id);
        value.value = attrib(p, id).intValue();
        return 0;
    }

    static int XPRSgetdblattrib(long h, int id, DoubleHolder value) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (attribType(id) != 'D')
            return fail(p, ERROR, "Unknown double attribute id " + id);
        value.value = attrib(p, id).doubleValue();
        return 0;
    }

    private static String strAttrib(Prob p, int id) {
        return id == MATRIXNAME ? p.name : id == XPRESSVERSION ? VERSION : "";
    }

    static int XPRSgetstrattrib(long h, int id, byte[] value) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (attribType(id) != 'S')
            return fail(p, ERROR, "Unknown string attribute id " + id);
        put(value, strAttrib(p, id));
        return 0;
    }

    static int XPRSgetstringattrib(long h, int id, byte[] buf, int size, IntHolder needed) {
        int rc = XPRSgetstrattrib(h, id, buf);
        if (rc == 0 && needed != null)
            needed.value = strAttrib(probs.get(h), id).length() + 1;
        return rc;
    }

    // ---- loading and changing the model

    private static void clearSolution(Prob p) {
        p.optType = OPTIMIZETYPE_NONE;
        p.lpStatus = LP_UNSTARTED;
        p.mipStatus = MIP_NOT_LOADED;
        p.solveStatus = SOLVESTATUS_UNSTARTED;
        p.stopStatus = STOP_NONE;
        p.mipSols = 0;
        p.lpObj = p.mipObj = 0;
        p.lpX = p.lpSlack = p.lpDual = p.lpDj = p.mipX = p.mipSlack = null;
    }

    /** Whether t is a row type letter. */
    private static boolean rowTypeOk(char t) {
        return t == 'L' || t == 'G' || t == 'E' || t == 'R' || t == 'N';
    }

    private static int addRows(Prob p, int nrows, byte[] rowtype, double[] rhs, double[] rng, long[] start,
            int[] colind, double[] val) {
        for (int i = 0; i < nrows; i++)
            if (!rowTypeOk((char) rowtype[i]))
                return fail(p, ERROR, "Invalid row type '" + (char) rowtype[i] + "'");
        if (colind != null && start != null)
            for (long k = start[0]; k < start[nrows]; k++)
                if (colind[(int) k] < 0 || colind[(int) k] >= p.cols.size())
                    return fail(p, ERROR, "Column index " + colind[(int) k] + " out of range");
        for (int i = 0; i < nrows; i++) {
            Row r = new Row();
            r.type = (char) rowtype[i];
            r.rhs = rhs == null ? 0 : rhs[i];
            r.range = r.type == 'R' && rng != null ? rng[i] : 0;
            if (colind != null && start != null)
                for (int k = (int) start[i]; k < start[i + 1]; k++)
                    if (val[k] != 0)
                        r.coef.merge(colind[k], val[k], Double::sum);
            p.rows.add(r);
        }
        clearSolution(p);
        return 0;
    }

    private static int addCols(Prob p, int ncols, double[] obj, long[] start, int[] rowind, double[] val,
            double[] lb, double[] ub) {
        if (rowind != null && start != null)
            for (long k = start[0]; k < start[ncols]; k++)
                if (rowind[(int) k] < 0 || rowind[(int) k] >= p.rows.size())
                    return fail(p, ERROR, "Row index " + rowind[(int) k] + " out of range");
        for (int j = 0; j < ncols; j++) {
            Col c = new Col();
            c.obj = obj == null ? 0 : obj[j];
            c.lb = lb == null ? 0 : lb[j];
            c.ub = ub == null ? PLUSINFINITY : ub[j];
            int idx = p.cols.size();
            p.cols.add(c);
            if (rowind != null && start != null)
                for (int k = (int) start[j]; k < start[j + 1]; k++)
                    if (val[k] != 0)
                        p.rows.get(rowind[k]).coef.merge(idx, val[k], Double::sum);
        }
        clearSolution(p);
        return 0;
    }

    private static long[] starts(int[] start, int[] len, int n) {
        if (start == null)
            return null;
        long[] s = new long[n + 1];
        for (int j = 0; j < n; j++)
            s[j] = start[j];
        s[n] = n == 0 ? 0 : len != null ? start[n - 1] + len[n - 1] : start[n];
        return s;
    }

    private static int load(long h, byte[] name, int ncols, int nrows, byte[] rowtype, double[] rhs, double[] rng,
            double[] obj, long[] start, int[] len, int[] rowind, double[] val, double[] lb, double[] ub) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        p.rows = new ArrayList<>();
        p.cols = new ArrayList<>();
        p.q = new HashMap<>();
        p.objConst = 0;
        p.name = name == null ? p.name : str(name);
        int rc = addRows(p, nrows, rowtype, rhs, rng, null, null, null);
        if (rc != 0)
            return rc;
        // columns with lengths: the entries of column j are start[j] .. start[j] + len[j]
        long[] s = start;
        int[] ri = rowind;
        double[] v = val;
        if (len != null && start != null) {
            int total = 0;
            for (int j = 0; j < ncols; j++)
                total += len[j];
            s = new long[ncols + 1];
            ri = new int[total];
            v = new double[total];
            for (int j = 0, k = 0; j < ncols; j++) {
                s[j] = k;
                for (int e = 0; e < len[j]; e++, k++) {
                    ri[k] = rowind[(int) start[j] + e];
                    v[k] = val[(int) start[j] + e];
                }
                s[ncols] = k;
            }
        }
        return addCols(p, ncols, obj, s, ri, v, lb, ub);
    }

    private static int addQ(Prob p, int n, int[] c1, int[] c2, double[] v) {
        for (int k = 0; k < n; k++) {
            if (c1[k] < 0 || c2[k] < 0 || c1[k] >= p.cols.size() || c2[k] >= p.cols.size())
                return fail(p, ERROR, "Column index out of range in quadratic objective");
            if (v[k] == 0)
                p.q.remove(key(c1[k], c2[k]));
            else
                p.q.put(key(c1[k], c2[k]), v[k]);
        }
        clearSolution(p);
        return 0;
    }

    private static int setTypes(Prob p, int n, int[] colind, byte[] types) {
        for (int k = 0; k < n; k++) {
            char t = (char) types[k];
            if (colind[k] < 0 || colind[k] >= p.cols.size())
                return fail(p, ERROR, "Column index " + colind[k] + " out of range");
            if (t != 'C' && t != 'I' && t != 'B')
                return fail(p, ERROR, "Column type '" + t + "' is not supported by the optimizer stand-in");
            Col c = p.cols.get(colind[k]);
            c.type = t;
            if (t == 'B') {
                c.lb = Math.max(c.lb, 0);
                c.ub = Math.min(c.ub, 1);
            }
        }
        clearSolution(p);
        return 0;
    }

    static int XPRSloadlp(long h, byte[] name, int ncols, int nrows, byte[] rowtype, double[] rhs, double[] rng,
            double[] obj, int[] start, int[] len, int[] rowind, double[] val, double[] lb, double[] ub) {
        return load(h, name, ncols, nrows, rowtype, rhs, rng, obj, starts(start, len, ncols), len, rowind, val, lb,
                ub);
    }

    static int XPRSloadlp64(long h, byte[] name, int ncols, int nrows, byte[] rowtype, double[] rhs, double[] rng,
            double[] obj, long[] start, int[] len, int[] rowind, double[] val, double[] lb, double[] ub) {
        return load(h, name, ncols, nrows, rowtype, rhs, rng, obj, start, len, rowind, val, lb, ub);
    }

    static int XPRSloadqp(long h, byte[] name, int ncols, int nrows, byte[] rowtype, double[] rhs, double[] rng,
            double[] obj, int[] start, int[] len, int[] rowind, double[] val, double[] lb, double[] ub, int nq,
            int[] q1, int[] q2, double[] qv) {
        int rc = XPRSloadlp(h, name, ncols, nrows, rowtype, rhs, rng, obj, start, len, rowind, val, lb, ub);
        return rc != 0 ? rc : addQ(probs.get(h), nq, q1, q2, qv);
    }

    static int XPRSloadmip(long h, byte[] name, int ncols, int nrows, byte[] rowtype, double[] rhs, double[] rng,
            double[] obj, int[] start, int[] len, int[] rowind, double[] val, double[] lb, double[] ub, int nent,
            int nsets, byte[] coltype, int[] entind, double[] limit, byte[] settype, int[] setstart, int[] setind,
            double[] refval) {
        return XPRSloadmiqp(h, name, ncols, nrows, rowtype, rhs, rng, obj, start, len, rowind, val, lb, ub, 0, null,
                null, null, nent, nsets, coltype, entind, limit, settype, setstart, setind, refval);
    }

    static int XPRSloadmiqp(long h, byte[] name, int ncols, int nrows, byte[] rowtype, double[] rhs, double[] rng,
            double[] obj, int[] start, int[] len, int[] rowind, double[] val, double[] lb, double[] ub, int nq,
            int[] q1, int[] q2, double[] qv, int nent, int nsets, byte[] coltype, int[] entind, double[] limit,
            byte[] settype, int[] setstart, int[] setind, double[] refval) {
        int rc = XPRSloadqp(h, name, ncols, nrows, rowtype, rhs, rng, obj, start, len, rowind, val, lb, ub, nq, q1,
                q2, qv);
        Prob p = probs.get(h);
        if (rc == 0 && nsets > 0)
            rc = fail(p, ERROR, "Special ordered sets are not supported by the optimizer stand-in");
        return rc != 0 ? rc : setTypes(p, nent, entind, coltype);
    }

    static int XPRSaddrows(long h, int nrows, int ncoefs, byte[] rowtype, double[] rhs, double[] rng, int[] start,
            int[] colind, double[] val) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : addRows(p, nrows, rowtype, rhs, rng, start == null ? null
                : withEnd(start, nrows, ncoefs), colind, val);
    }

    static int XPRSaddrows64(long h, int nrows, long ncoefs, byte[] rowtype, double[] rhs, double[] rng,
            long[] start, int[] colind, double[] val) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : addRows(p, nrows, rowtype, rhs, rng, start == null ? null
                : withEnd(start, nrows, ncoefs), colind, val);
    }

    static int XPRSaddcols(long h, int ncols, int ncoefs, double[] obj, int[] start, int[] rowind, double[] val,
            double[] lb, double[] ub) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : addCols(p, ncols, obj, start == null ? null : withEnd(start, ncols, ncoefs),
                rowind, val, lb, ub);
    }

    static int XPRSaddcols64(long h, int ncols, long ncoefs, double[] obj, long[] start, int[] rowind, double[] val,
            double[] lb, double[] ub) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : addCols(p, ncols, obj, start == null ? null : withEnd(start, ncols, ncoefs),
                rowind, val, lb, ub);
    }

    /** The n starts followed by the total count, as long. */
    private static long[] withEnd(int[] start, int n, long total) {
        long[] s = new long[n + 1];
        for (int i = 0; i < n; i++)
            s[i] = start[i];
        s[n] = total;
        return s;
    }

    private static long[] withEnd(long[] start, int n, long total) {
        long[] s = Arrays.copyOf(start, n + 1);
        s[n] = total;
        return s;
    }

    static int XPRSdelrows(long h, int n, int[] rowind) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        Set<Integer> del = new HashSet<>();
        for (int k = 0; k < n; k++) {
            if (rowind[k] < 0 || rowind[k] >= p.rows.size())
                return fail(p, ERROR, "Row index " + rowind[k] + " out of range");
            del.add(rowind[k]);
        }
        List<Row> keep = new ArrayList<>();
        for (int i = 0; i < p.rows.size(); i++)
            if (!del.contains(i))
                keep.add(p.rows.get(i));
        p.rows = keep;
        clearSolution(p);
        return 0;
    }

    static int XPRSdelcols(long h, int n, int[] colind) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        Set<Integer> del = new HashSet<>();
        for (int k = 0; k < n; k++) {
            if (colind[k] < 0 || colind[k] >= p.cols.size())
                return fail(p, ERROR, "Column index " + colind[k] + " out of range");
            del.add(colind[k]);
        }
        int[] map = new int[p.cols.size()];
        List<Col> keep = new ArrayList<>();
        for (int j = 0; j < p.cols.size(); j++) {
            map[j] = del.contains(j) ? -1 : keep.size();
            if (map[j] >= 0)
                keep.add(p.cols.get(j));
        }
        p.cols = keep;
        for (Row r : p.rows) {
            TreeMap<Integer, Double> c = new TreeMap<>();
            r.coef.forEach((j, v) -> {
                if (map[j] >= 0)
                    c.put(map[j], v);
            });
            r.coef = c;
        }
        Map<Long, Double> q = new HashMap<>();
        p.q.forEach((k, v) -> {
            int i = map[(int) (k >>> 32)], j = map[(int) (long) k];
            if (i >= 0 && j >= 0)
                q.put(key(i, j), v);
        });
        p.q = q;
        clearSolution(p);
        return 0;
    }

    private static boolean badCol(Prob p, int j) {
        return j < 0 || j >= p.cols.size();
    }

    private static boolean badRow(Prob p, int i) {
        return i < 0 || i >= p.rows.size();
    }

    static int XPRSchgbounds(long h, int n, int[] colind, byte[] bndtype, double[] bndval) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++) {
            if (badCol(p, colind[k]))
                return fail(p, ERROR, "Column index " + colind[k] + " out of range");
            Col c = p.cols.get(colind[k]);
            char t = (char) bndtype[k];
            if (t == 'U' || t == 'B')
                c.ub = bndval[k];
            if (t == 'L' || t == 'B')
                c.lb = bndval[k];
            if (t != 'U' && t != 'L' && t != 'B')
                return fail(p, ERROR, "Invalid bound type '" + t + "'");
        }
        clearSolution(p);
        return 0;
    }

    static int XPRSchgcoltype(long h, int n, int[] colind, byte[] coltype) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : setTypes(p, n, colind, coltype);
    }

    static int XPRSchgobj(long h, int n, int[] colind, double[] obj) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++) {
            if (colind[k] == -1)
                p.objConst = -obj[k];
            else if (badCol(p, colind[k]))
                return fail(p, ERROR, "Column index " + colind[k] + " out of range");
            else
                p.cols.get(colind[k]).obj = obj[k];
        }
        clearSolution(p);
        return 0;
    }

    static int XPRSchgobjsense(long h, int sense) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (sense != OBJ_MINIMIZE && sense != OBJ_MAXIMIZE)
            return fail(p, ERROR, "Invalid objective sense " + sense);
        p.sense = sense;
        clearSolution(p);
        return 0;
    }

    static int XPRSchgmcoef(long h, int n, int[] rowind, int[] colind, double[] val) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++) {
            if (badRow(p, rowind[k]) || badCol(p, colind[k]))
                return fail(p, ERROR, "Coefficient index (" + rowind[k] + ", " + colind[k] + ") out of range");
            if (val[k] == 0)
                p.rows.get(rowind[k]).coef.remove(colind[k]);
            else
                p.rows.get(rowind[k]).coef.put(colind[k], val[k]);
        }
        clearSolution(p);
        return 0;
    }

    static int XPRSchgmcoef64(long h, long n, int[] rowind, int[] colind, double[] val) {
        return XPRSchgmcoef(h, (int) n, rowind, colind, val);
    }

    static int XPRSchgcoef(long h, int row, int col, double val) {
        return XPRSchgmcoef(h, 1, new int[] {row}, new int[] {col}, new double[] {val});
    }

    static int XPRSchgqobj(long h, int i, int j, double val) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : addQ(p, 1, new int[] {i}, new int[] {j}, new double[] {val});
    }

    static int XPRSchgmqobj(long h, int n, int[] c1, int[] c2, double[] val) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : addQ(p, n, c1, c2, val);
    }

    static int XPRSchgmqobj64(long h, long n, int[] c1, int[] c2, double[] val) {
        return XPRSchgmqobj(h, (int) n, c1, c2, val);
    }

    static int XPRSchgrhs(long h, int n, int[] rowind, double[] rhs) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++) {
            if (badRow(p, rowind[k]))
                return fail(p, ERROR, "Row index " + rowind[k] + " out of range");
            p.rows.get(rowind[k]).rhs = rhs[k];
        }
        clearSolution(p);
        return 0;
    }

    /** A range makes a row a range row: an L row keeps its right-hand side as upper end, a G or E row as lower end. */
    static int XPRSchgrhsrange(long h, int n, int[] rowind, double[] rng) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++) {
            if (badRow(p, rowind[k]))
                return fail(p, ERROR, "Row index " + rowind[k] + " out of range");
            Row r = p.rows.get(rowind[k]);
            if (r.type == 'N')
                return fail(p, ERROR, "Cannot set a range on free row " + rowind[k]);
            if (r.type == 'G' || r.type == 'E')
                r.rhs += rng[k];
            r.type = 'R';
            r.range = rng[k];
        }
        clearSolution(p);
        return 0;
    }

    static int XPRSchgrowtype(long h, int n, int[] rowind, byte[] rowtype) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++) {
            if (badRow(p, rowind[k]) || !rowTypeOk((char) rowtype[k]))
                return fail(p, ERROR, "Invalid row " + rowind[k] + " or row type '" + (char) rowtype[k] + "'");
            p.rows.get(rowind[k]).type = (char) rowtype[k];
        }
        clearSolution(p);
        return 0;
    }

    // ---- reading the model back

    private interface ColValue {
        double of(Col c);
    }

    private static int colValues(long h, double[] out, int first, int last, ColValue f) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (first < 0 || last >= p.cols.size() || first > last + 1)
            return fail(p, ERROR, "Column range " + first + ".." + last + " out of range");
        for (int j = first; j <= last; j++)
            out[j - first] = f.of(p.cols.get(j));
        return 0;
    }

    private interface RowValue {
        double of(Row r);
    }

    private static int rowValues(long h, double[] out, int first, int last, RowValue f) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (first < 0 || last >= p.rows.size() || first > last + 1)
            return fail(p, ERROR, "Row range " + first + ".." + last + " out of range");
        for (int i = first; i <= last; i++)
            out[i - first] = f.of(p.rows.get(i));
        return 0;
    }

    static int XPRSgetobj(long h, double[] obj, int first, int last) {
        return colValues(h, obj, first, last, c -> c.obj);
    }

    static int XPRSgetlb(long h, double[] lb, int first, int last) {
        return colValues(h, lb, first, last, c -> c.lb);
    }

    static int XPRSgetub(long h, double[] ub, int first, int last) {
        return colValues(h, ub, first, last, c -> c.ub);
    }

    static int XPRSgetrhs(long h, double[] rhs, int first, int last) {
        return rowValues(h, rhs, first, last, r -> r.rhs);
    }

    static int XPRSgetrhsrange(long h, double[] rng, int first, int last) {
        return rowValues(h, rng, first, last, r -> r.type == 'R' ? r.range : r.type == 'E' ? 0 : PLUSINFINITY);
    }

    static int XPRSgetcoltype(long h, byte[] types, int first, int last) {
        double[] t = new double[Math.max(0, last - first + 1)];
        int rc = colValues(h, t, first, last, c -> c.type);
        for (int k = 0; rc == 0 && k < t.length; k++)
            types[k] = (byte) t[k];
        return rc;
    }

    static int XPRSgetrowtype(long h, byte[] types, int first, int last) {
        double[] t = new double[Math.max(0, last - first + 1)];
        int rc = rowValues(h, t, first, last, r -> r.type);
        for (int k = 0; rc == 0 && k < t.length; k++)
            types[k] = (byte) t[k];
        return rc;
    }

    static int XPRSgetcoef(long h, int row, int col, DoubleHolder val) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (badRow(p, row) || badCol(p, col))
            return fail(p, ERROR, "Coefficient index (" + row + ", " + col + ") out of range");
        val.value = p.rows.get(row).coef.getOrDefault(col, 0.0);
        return 0;
    }

    static int XPRSgetqobj(long h, int i, int j, DoubleHolder val) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (badCol(p, i) || badCol(p, j))
            return fail(p, ERROR, "Column index out of range");
        val.value = p.q.getOrDefault(key(i, j), 0.0);
        return 0;
    }

    /** Sparse lines first..last of lines (rows or columns), as start/index/value arrays. */
    private static int sparse(Prob p, List<TreeMap<Integer, Double>> lines, int[] start, int[] ind, double[] val,
            int max, IntHolder count, int first, int last) {
        if (first < 0 || last >= lines.size() || first > last + 1)
            return fail(p, ERROR, "Range " + first + ".." + last + " out of range");
        int k = 0;
        for (int i = first; i <= last; i++) {
            if (start != null)
                start[i - first] = k;
            for (Map.Entry<Integer, Double> e : lines.get(i).entrySet()) {
                if (ind != null && k < max) {
                    ind[k] = e.getKey();
                    val[k] = e.getValue();
                }
                k++;
            }
        }
        if (start != null)
            start[last - first + 1] = k;
        count.value = k;
        return 0;
    }

    private static List<TreeMap<Integer, Double>> columns(Prob p) {
        List<TreeMap<Integer, Double>> cols = new ArrayList<>();
        for (int j = 0; j < p.cols.size(); j++)
            cols.add(new TreeMap<>());
        for (int i = 0; i < p.rows.size(); i++)
            for (Map.Entry<Integer, Double> e : p.rows.get(i).coef.entrySet())
                cols.get(e.getKey()).put(i, e.getValue());
        return cols;
    }

    static int XPRSgetrows(long h, int[] start, int[] colind, double[] val, int max, IntHolder count, int first,
            int last) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        List<TreeMap<Integer, Double>> rows = new ArrayList<>();
        for (Row r : p.rows)
            rows.add(r.coef);
        return sparse(p, rows, start, colind, val, max, count, first, last);
    }

    static int XPRSgetcols(long h, int[] start, int[] rowind, double[] val, int max, IntHolder count, int first,
            int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : sparse(p, columns(p), start, rowind, val, max, count, first, last);
    }

    /** The quadratic objective matrix by columns, both triangles. */
    static int XPRSgetmqobj(long h, int[] start, int[] colind, double[] val, int max, IntHolder count, int first,
            int last) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        List<TreeMap<Integer, Double>> q = new ArrayList<>();
        for (int j = 0; j < p.cols.size(); j++)
            q.add(new TreeMap<>());
        p.q.forEach((k, v) -> {
            int i = (int) (k >>> 32), j = (int) (long) k;
            q.get(i).put(j, v);
            q.get(j).put(i, v);
        });
        return sparse(p, q, start, colind, val, max, count, first, last);
    }

    // ---- optimizing

    static int XPRSlpoptimize(long h, byte[] flags) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : optimize(p, false);
    }

    static int XPRSmipoptimize(long h, byte[] flags) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : optimize(p, true);
    }

    static int XPRSoptimize(long h, byte[] flags, IntHolder solvestatus, IntHolder solstatus) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        int rc = optimize(p, mipEntities(p) > 0);
        if (solvestatus != null)
            solvestatus.value = p.solveStatus;
        if (solstatus != null)
            solstatus.value = solStatus(p);
        return rc;
    }

    static int XPRSminim(long h, byte[] flags) {
        return sensed(h, OBJ_MINIMIZE, flags);
    }

    static int XPRSmaxim(long h, byte[] flags) {
        return sensed(h, OBJ_MAXIMIZE, flags);
    }

    private static int sensed(long h, int sense, byte[] flags) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        p.sense = sense;
        String f = str(flags);
        return optimize(p, f != null && f.contains("g"));
    }

    private static int optimize(Prob p, boolean mip) {
        clearSolution(p);
        p.interrupt = 0;
        p.inUse = true;
        long t0 = System.nanoTime();
        try {
            String what = (p.sense == OBJ_MINIMIZE ? "Minimizing " : "Maximizing ") + (p.q.isEmpty() ? "" : "Q")
                    + (mip ? "MILP " : "LP ") + p.name;
            log(p, 1, what + " using ojAlgo");
            log(p, 1, "Problem has " + p.rows.size() + " rows, " + p.cols.size() + " columns and "
                    + attrib(p, ELEMS) + " elements");
            if (stopped(p, mip))
                return 0;
            double[] x = solve(p, false);
            p.optType = OPTIMIZETYPE_LP;
            if (stopped(p, mip))
                return 0;
            if (x != null) {
                p.lpX = x;
                p.lpObj = objective(p, x);
                p.lpSlack = slacks(p, x);
                double[][] yd = duals(p, x, false);
                p.lpDual = yd[0];
                p.lpDj = yd[1];
                log(p, 1, "LP optimal, objective " + p.lpObj);
            } else
                log(p, 1, p.lpStatus == LP_INFEAS ? "Problem is infeasible" : p.lpStatus == LP_UNBOUNDED
                        ? "Problem is unbounded" : "No LP solution");
            if (mip) {
                p.optType = OPTIMIZETYPE_MIP;
                p.mipStatus = x == null ? (p.lpStatus == LP_INFEAS ? MIP_INFEAS : MIP_UNBOUNDED) : MIP_LP_OPTIMAL;
                if (x != null) {
                    if (mipEntities(p) == 0)
                        p.mipStatus = MIP_OPTIMAL;
                    else
                        x = solve(p, true);
                    if (stopped(p, mip))
                        return 0;
                    if (x != null) {
                        p.mipX = x;
                        p.mipObj = objective(p, x);
                        p.mipSlack = slacks(p, x);
                        p.mipSols = 1;
                        log(p, 1, "Integer solution found, objective " + p.mipObj);
                    }
                    log(p, 1, p.mipStatus == MIP_OPTIMAL ? "Global search complete" : "No integer solution");
                }
            }
            p.solveStatus = SOLVESTATUS_COMPLETED;
            p.stopStatus = STOP_NONE;
            return 0;
        } catch (RuntimeException e) {
            p.lpStatus = LP_UNSOLVED;
            p.solveStatus = SOLVESTATUS_FAILED;
            return fail(p, ERROR, "The solve failed: " + e);
        } finally {
            p.time = (System.nanoTime() - t0) / 1e9;
            p.inUse = false;
        }
    }

    /** After an interrupt (a callback's exception or XPRSinterrupt), marks the solve stopped. */
    private static boolean stopped(Prob p, boolean mip) {
        if (p.interrupt == 0)
            return false;
        p.stopStatus = p.interrupt;
        p.solveStatus = SOLVESTATUS_STOPPED;
        if (p.lpStatus == LP_UNSTARTED)
            p.lpStatus = LP_UNFINISHED;
        if (mip) {
            p.optType = OPTIMIZETYPE_MIP;
            if (p.mipStatus == MIP_NOT_LOADED || p.mipStatus == MIP_LP_OPTIMAL)
                p.mipStatus = p.mipX == null ? MIP_NO_SOL_FOUND : MIP_SOLUTION;
        }
        return true;
    }

    private static boolean infinite(double b) {
        return Math.abs(b) >= PLUSINFINITY;
    }

    /** Row i's activity bounds {lower, upper}, infinite ones as +-PLUSINFINITY. */
    private static double[] rowBounds(Row r) {
        switch (r.type) {
        case 'L':
            return new double[] {MINUSINFINITY, r.rhs};
        case 'G':
            return new double[] {r.rhs, PLUSINFINITY};
        case 'E':
            return new double[] {r.rhs, r.rhs};
        case 'R':
            return new double[] {r.rhs - r.range, r.rhs};
        default:
            return new double[] {MINUSINFINITY, PLUSINFINITY};
        }
    }

    /** Solves the model (or its LP relaxation) with ojAlgo; sets the status, returns x or null. */
    private static double[] solve(Prob p, boolean integer) {
        int n = p.cols.size();
        ExpressionsBasedModel m = new ExpressionsBasedModel();
        Variable[] v = new Variable[n];
        for (int j = 0; j < n; j++) {
            Col c = p.cols.get(j);
            v[j] = m.addVariable("x" + j).lower(infinite(c.lb) ? null : c.lb).upper(infinite(c.ub) ? null : c.ub);
            if (integer && c.type != 'C')
                v[j].integer(true);
        }
        Expression obj = m.addExpression("objective").weight(1);
        for (int j = 0; j < n; j++)
            if (p.cols.get(j).obj != 0)
                obj.set(v[j], p.cols.get(j).obj);
        p.q.forEach((k, val) -> {
            int i = (int) (k >>> 32), j = (int) (long) k;
            obj.set(v[i], v[j], i == j ? val / 2 : val);
        });
        for (int i = 0; i < p.rows.size(); i++) {
            Row r = p.rows.get(i);
            double[] b = rowBounds(r);
            if (r.type == 'N')
                continue;
            if (r.coef.isEmpty()) {
                if (b[0] > 1e-9 || b[1] < -1e-9)
                    return status(p, integer, Optimisation.State.INFEASIBLE);
                continue;
            }
            Expression e = m.addExpression("r" + i).lower(infinite(b[0]) ? null : b[0])
                    .upper(infinite(b[1]) ? null : b[1]);
            r.coef.forEach((j, val) -> e.set(v[j], val));
        }
        Optimisation.Result res = p.sense == OBJ_MINIMIZE ? m.minimise() : m.maximise();
        if (status(p, integer, res.getState()) == null)
            return null;
        double[] x = new double[n];
        for (int j = 0; j < n; j++) {
            Col c = p.cols.get(j);
            x[j] = res.doubleValue(j);
            if (integer && c.type != 'C')
                x[j] = Math.rint(x[j]);
            if (Math.abs(x[j] - c.lb) <= 1e-9 * (1 + Math.abs(c.lb)))
                x[j] = c.lb;
            if (Math.abs(x[j] - c.ub) <= 1e-9 * (1 + Math.abs(c.ub)))
                x[j] = c.ub;
        }
        return x;
    }

    /** Sets the LP or MIP status from ojAlgo's state; returns an empty array if a solution came back. */
    private static double[] status(Prob p, boolean integer, Optimisation.State s) {
        boolean ok = s.isOptimal() || (integer && s.isFeasible());
        if (integer)
            p.mipStatus = s.isOptimal() ? MIP_OPTIMAL : s.isFeasible() ? MIP_SOLUTION
                    : s == Optimisation.State.UNBOUNDED ? MIP_UNBOUNDED : MIP_INFEAS;
        else
            p.lpStatus = s.isOptimal() ? LP_OPTIMAL : s == Optimisation.State.UNBOUNDED ? LP_UNBOUNDED
                    : s.isFeasible() ? LP_UNFINISHED : LP_INFEAS;
        return ok ? new double[0] : null;
    }

    private static double objective(Prob p, double[] x) {
        double z = -p.objConst;
        for (int j = 0; j < x.length; j++)
            z += p.cols.get(j).obj * x[j];
        for (Map.Entry<Long, Double> e : p.q.entrySet()) {
            int i = (int) (e.getKey() >>> 32), j = (int) (long) e.getKey();
            z += (i == j ? 0.5 : 1) * e.getValue() * x[i] * x[j];
        }
        return z;
    }

    private static double activity(Row r, double[] x) {
        double a = 0;
        for (Map.Entry<Integer, Double> e : r.coef.entrySet())
            a += e.getValue() * x[e.getKey()];
        return a;
    }

    private static double[] slacks(Prob p, double[] x) {
        double[] s = new double[p.rows.size()];
        for (int i = 0; i < s.length; i++)
            s[i] = p.rows.get(i).rhs - activity(p.rows.get(i), x);
        return s;
    }

    private static boolean near(double a, double b) {
        return Math.abs(a - b) <= 1e-7 * (1 + Math.abs(b));
    }

    /**
     * Duals and reduced costs at x (a basis solve): the columns strictly between their bounds are
     * basic, the rows at a bound hold the nonzero duals y, and for every basic column j the
     * objective gradient g_j = sum_i a_ij y_i; reduced costs are g - A'y. With fixedInts, integer
     * columns count as fixed.
     */
    private static double[][] duals(Prob p, double[] x, boolean fixedInts) {
        int n = p.cols.size(), m = p.rows.size();
        double[] g = new double[n];
        for (int j = 0; j < n; j++)
            g[j] = p.cols.get(j).obj;
        p.q.forEach((k, v) -> {
            int i = (int) (k >>> 32), j = (int) (long) k;
            g[i] += v * x[j];
            if (i != j)
                g[j] += v * x[i];
        });
        List<Integer> tight = new ArrayList<>(), basic = new ArrayList<>();
        for (int i = 0; i < m; i++) {
            Row r = p.rows.get(i);
            double[] b = rowBounds(r);
            double a = activity(r, x);
            if (r.type != 'N' && (near(a, b[0]) || near(a, b[1])))
                tight.add(i);
        }
        for (int j = 0; j < n; j++) {
            Col c = p.cols.get(j);
            if (!(fixedInts && c.type != 'C') && !near(x[j], c.lb) && !near(x[j], c.ub))
                basic.add(j);
        }
        // least squares over the basic columns: (M'M) y = M'g with M[k][t] = a(tight t, basic k)
        int nt = tight.size();
        double[][] a = new double[nt][nt + 1];
        for (int j : basic)
            for (int s = 0; s < nt; s++) {
                double as = p.rows.get(tight.get(s)).coef.getOrDefault(j, 0.0);
                if (as == 0)
                    continue;
                for (int t = 0; t < nt; t++)
                    a[s][t] += as * p.rows.get(tight.get(t)).coef.getOrDefault(j, 0.0);
                a[s][nt] += as * g[j];
            }
        double[] yt = gauss(a);
        double[] y = new double[m];
        for (int t = 0; t < nt; t++)
            y[tight.get(t)] = yt[t];
        double[] d = g.clone();
        for (int i = 0; i < m; i++)
            for (Map.Entry<Integer, Double> e : p.rows.get(i).coef.entrySet())
                d[e.getKey()] -= e.getValue() * y[i];
        return new double[][] {y, d};
    }

    /** Solves the augmented system a (n x n+1) by elimination; free unknowns of a singular system are 0. */
    private static double[] gauss(double[][] a) {
        int n = a.length;
        int[] pivotCol = new int[n];
        Arrays.fill(pivotCol, -1);
        int row = 0;
        for (int col = 0; col < n && row < n; col++) {
            int best = row;
            for (int r = row + 1; r < n; r++)
                if (Math.abs(a[r][col]) > Math.abs(a[best][col]))
                    best = r;
            if (Math.abs(a[best][col]) < 1e-12)
                continue;
            double[] t = a[row];
            a[row] = a[best];
            a[best] = t;
            for (int r = 0; r < n; r++)
                if (r != row && a[r][col] != 0) {
                    double f = a[r][col] / a[row][col];
                    for (int c = col; c <= n; c++)
                        a[r][c] -= f * a[row][c];
                }
            pivotCol[row++] = col;
        }
        double[] y = new double[n];
        for (int r = 0; r < row; r++)
            y[pivotCol[r]] = a[r][n] / a[r][pivotCol[r]];
        return y;
    }

    // ---- the solution

    private static int vector(long h, IntHolder status, double[] out, int first, int last, double[] v, int avail) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (status != null)
            status.value = v == null ? SOLAVAILABLE_NOTFOUND : avail;
        if (v == null || out == null)
            return 0;
        if (first < 0 || last >= v.length || first > last + 1)
            return fail(p, ERROR, "Range " + first + ".." + last + " out of range");
        System.arraycopy(v, first, out, 0, last - first + 1);
        return 0;
    }

    private static int available(Prob p) {
        return p.optType == OPTIMIZETYPE_MIP && p.mipStatus != MIP_OPTIMAL ? SOLAVAILABLE_FEASIBLE
                : SOLAVAILABLE_OPTIMAL;
    }

    private static boolean mipResult(Prob p) {
        return p.optType == OPTIMIZETYPE_MIP && mipEntities(p) > 0;
    }

    static int XPRSgetsolution(long h, IntHolder status, double[] x, int first, int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : vector(h, status, x, first, last, mipResult(p) ? p.mipX : p.lpX, available(p));
    }

    static int XPRSgetslacks(long h, IntHolder status, double[] s, int first, int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h)
                : vector(h, status, s, first, last, mipResult(p) ? p.mipSlack : p.lpSlack, available(p));
    }

    static int XPRSgetduals(long h, IntHolder status, double[] y, int first, int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : vector(h, status, y, first, last, mipResult(p) ? null : p.lpDual, available(p));
    }

    static int XPRSgetredcosts(long h, IntHolder status, double[] d, int first, int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : vector(h, status, d, first, last, mipResult(p) ? null : p.lpDj, available(p));
    }

    private static void copyAll(double[] from, double[] to) {
        if (from != null && to != null)
            System.arraycopy(from, 0, to, 0, from.length);
    }

    static int XPRSgetlpsol(long h, double[] x, double[] slack, double[] duals, double[] dj) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (p.lpX == null)
            return fail(p, ERROR, "No LP solution available");
        copyAll(p.lpX, x);
        copyAll(p.lpSlack, slack);
        copyAll(p.lpDual, duals);
        copyAll(p.lpDj, dj);
        return 0;
    }

    static int XPRSgetmipsol(long h, double[] x, double[] slack) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (p.mipX == null)
            return fail(p, ERROR, "No integer solution available");
        copyAll(p.mipX, x);
        copyAll(p.mipSlack, slack);
        return 0;
    }

    // ---- problem files: free MPS

    private static final String OBJ_ROW = "__OBJ__";

    private static String fmt(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? Long.toString((long) v) : Double.toString(v);
    }

    private static Path fileName(String name, String ext) {
        Path f = Paths.get(name);
        return f.getFileName().toString().contains(".") ? f : Paths.get(name + ext);
    }

    static int XPRSwriteprob(long h, byte[] filename, byte[] flags) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        String fl = str(flags);
        if (fl != null && fl.contains("l"))
            return fail(p, ERROR, "The optimizer stand-in writes MPS files only");
        Path f = fileName(str(filename), ".mps");
        try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(f, StandardCharsets.ISO_8859_1))) {
            w.println("NAME " + (p.name.isEmpty() ? "noname" : p.name));
            if (p.sense == OBJ_MAXIMIZE)
                w.println("OBJSENSE\n    MAX");
            w.println("ROWS\n N  " + OBJ_ROW);
            for (int i = 0; i < p.rows.size(); i++)
                w.println(" " + (p.rows.get(i).type == 'R' ? 'L' : p.rows.get(i).type) + "  " + rowName(p, i));
            w.println("COLUMNS");
            List<TreeMap<Integer, Double>> cols = columns(p);
            boolean inInt = false;
            for (int j = 0; j < p.cols.size(); j++) {
                Col c = p.cols.get(j);
                if ((c.type == 'I') != inInt) {
                    inInt = !inInt;
                    w.println("    MARKER MARKER " + (inInt ? "INTORG" : "INTEND"));
                }
                if (c.obj != 0)
                    w.println("    " + colName(p, j) + " " + OBJ_ROW + " " + fmt(c.obj));
                for (Map.Entry<Integer, Double> e : cols.get(j).entrySet())
                    w.println("    " + colName(p, j) + " " + rowName(p, e.getKey()) + " " + fmt(e.getValue()));
                if (c.obj == 0 && cols.get(j).isEmpty())
                    w.println("    " + colName(p, j) + " " + OBJ_ROW + " 0");
            }
            if (inInt)
                w.println("    MARKER MARKER INTEND");
            w.println("RHS");
            if (p.objConst != 0)
                w.println("    RHS " + OBJ_ROW + " " + fmt(p.objConst));
            for (int i = 0; i < p.rows.size(); i++)
                if (p.rows.get(i).rhs != 0)
                    w.println("    RHS " + rowName(p, i) + " " + fmt(p.rows.get(i).rhs));
            w.println("RANGES");
            for (int i = 0; i < p.rows.size(); i++)
                if (p.rows.get(i).type == 'R')
                    w.println("    RNG " + rowName(p, i) + " " + fmt(p.rows.get(i).range));
            w.println("BOUNDS");
            for (int j = 0; j < p.cols.size(); j++) {
                Col c = p.cols.get(j);
                String n = colName(p, j);
                if (c.type == 'B')
                    w.println(" BV BND " + n);
                else if (infinite(c.lb) && infinite(c.ub))
                    w.println(" FR BND " + n);
                else if (c.lb == c.ub)
                    w.println(" FX BND " + n + " " + fmt(c.lb));
                else {
                    if (infinite(c.lb))
                        w.println(" MI BND " + n);
                    else if (c.lb != 0)
                        w.println(" LO BND " + n + " " + fmt(c.lb));
                    if (!infinite(c.ub))
                        w.println(" UP BND " + n + " " + fmt(c.ub));
                }
            }
            if (!p.q.isEmpty()) {
                w.println("QUADOBJ");
                for (Map.Entry<Long, Double> e : new TreeMap<>(p.q).entrySet())
                    w.println("    " + colName(p, (int) (e.getKey() >>> 32)) + " "
                            + colName(p, (int) (long) e.getKey()) + " " + fmt(e.getValue()));
            }
            w.println("ENDATA");
        } catch (IOException e) {
            return fail(p, ERROR, "Cannot write " + f + ": " + e.getMessage());
        }
        return 0;
    }

    static int XPRSreadprob(long h, byte[] filename, byte[] flags) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        String name = str(filename);
        Path f = Files.exists(Paths.get(name)) ? Paths.get(name) : fileName(name, ".mps");
        List<String> lines;
        try {
            lines = Files.readAllLines(f, StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            return fail(p, ERROR, "Cannot read " + f + ": " + e);
        }
        Prob r = new Prob();
        String base = f.getFileName().toString();
        r.name = base.contains(".") ? base.substring(0, base.lastIndexOf('.')) : base;
        Map<String, Integer> rowIndex = new HashMap<>(), colIndex = new HashMap<>();
        String objRow = null, section = "";
        boolean inInt = false;
        try {
            for (String line : lines) {
                String[] t = line.trim().split("\\s+");
                if (line.isBlank() || line.startsWith("*"))
                    continue;
                if (!Character.isWhitespace(line.charAt(0))) {
                    section = t[0];
                    if (section.equals("NAME") && t.length > 1)
                        r.name = t[1];
                    if (section.equals("OBJSENSE") && t.length > 1)
                        r.sense = t[1].startsWith("MAX") ? OBJ_MAXIMIZE : OBJ_MINIMIZE;
                    continue;
                }
                switch (section) {
                case "OBJSENSE":
                    r.sense = t[0].startsWith("MAX") ? OBJ_MAXIMIZE : OBJ_MINIMIZE;
                    break;
                case "ROWS":
                    if (t[0].equals("N") && objRow == null)
                        objRow = t[1];
                    else if (!t[0].equals("N")) {
                        Row row = new Row();
                        row.type = t[0].charAt(0);
                        row.name = t[1];
                        rowIndex.put(t[1], r.rows.size());
                        r.rows.add(row);
                    }
                    break;
                case "COLUMNS":
                    if (t.length > 2 && t[1].replace("'", "").equals("MARKER")) {
                        inInt = t[2].contains("INTORG");
                        break;
                    }
                    Integer j = colIndex.get(t[0]);
                    if (j == null) {
                        Col c = new Col();
                        c.name = t[0];
                        c.type = inInt ? 'I' : 'C';
                        j = r.cols.size();
                        colIndex.put(t[0], j);
                        r.cols.add(c);
                    }
                    for (int k = 1; k + 1 < t.length; k += 2) {
                        double v = Double.parseDouble(t[k + 1]);
                        if (t[k].equals(objRow))
                            r.cols.get(j).obj = v;
                        else if (rowIndex.containsKey(t[k]) && v != 0)
                            r.rows.get(rowIndex.get(t[k])).coef.put(j, v);
                    }
                    break;
                case "RHS":
                case "RANGES":
                    for (int k = t.length % 2; k + 1 < t.length; k += 2) {
                        double v = Double.parseDouble(t[k + 1]);
                        if (section.equals("RHS") && t[k].equals(objRow))
                            r.objConst = v;
                        else if (section.equals("RHS"))
                            r.rows.get(rowIndex.get(t[k])).rhs = v;
                        else
                            rangeFromMps(r.rows.get(rowIndex.get(t[k])), v);
                    }
                    break;
                case "BOUNDS":
                    boolean valued = !Arrays.asList("FR", "MI", "PL", "BV").contains(t[0]);
                    String cn = t[(valued ? t.length - 1 : t.length) - 1];
                    Col c = r.cols.get(colIndex.get(cn));
                    double v = valued ? Double.parseDouble(t[t.length - 1]) : 0;
                    switch (t[0]) {
                    case "UP": case "UI":
                        if (v < 0 && c.lb == 0)
                            c.lb = MINUSINFINITY;
                        c.ub = v;
                        break;
                    case "LO": case "LI":
                        c.lb = v;
                        break;
                    case "FX":
                        c.lb = c.ub = v;
                        break;
                    case "FR":
                        c.lb = MINUSINFINITY;
                        c.ub = PLUSINFINITY;
                        break;
                    case "MI":
                        c.lb = MINUSINFINITY;
                        break;
                    case "PL":
                        c.ub = PLUSINFINITY;
                        break;
                    case "BV":
                        c.type = 'B';
                        c.lb = 0;
                        c.ub = 1;
                        break;
                    default:
                        throw new IllegalArgumentException("bound type " + t[0]);
                    }
                    if (t[0].equals("UI") || t[0].equals("LI"))
                        c.type = 'I';
                    break;
                case "QUADOBJ":
                    r.q.put(key(colIndex.get(t[0]), colIndex.get(t[1])), Double.parseDouble(t[2]));
                    break;
                default:
                    throw new IllegalArgumentException("section " + section);
                }
            }
        } catch (RuntimeException e) {
            return fail(p, ERROR, "Cannot read " + f + ": " + e);
        }
        p.name = r.name;
        p.sense = r.sense;
        p.rows = r.rows;
        p.cols = r.cols;
        p.q = r.q;
        p.objConst = r.objConst;
        clearSolution(p);
        return 0;
    }

    /** An MPS range: on an L row [rhs-|R|, rhs], G [rhs, rhs+|R|], E by the sign of R. */
    private static void rangeFromMps(Row row, double v) {
        if (row.type == 'G' || (row.type == 'E' && v > 0))
            row.rhs += Math.abs(v);
        row.type = 'R';
        row.range = Math.abs(v);
    }
}
