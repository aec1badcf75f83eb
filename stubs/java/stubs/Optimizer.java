/*
 * Stands in for the optimizer library javaxprs (the natives of com.pelriza.XPRSdll, XPRS and
 * objects.XpressProblem, bound by stubs.Natives): problems are handles to models kept here
 * (columns, rows, bounds, types, objective, quadratic objective, names, controls, attributes);
 * optimizing hands the model to ojAlgo (LP, convex QP; a MIP goes through the stand-in's own
 * depth-first branch-and-bound over ojAlgo LPs) and works out slacks, duals and reduced costs from
 * the optimal point; problem files are free MPS. It grants no licence.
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;

import org.ojalgo.optimisation.Expression;
import org.ojalgo.optimisation.ExpressionsBasedModel;
import org.ojalgo.optimisation.Optimisation;
import org.ojalgo.optimisation.Variable;

final class Optimizer implements XPRSconstants {

    /**
     * Every version query in this stub answers with this fixed text (XPRSgetversionnumbers splits
     * it into 47, 1 and 1), and the banner adds ojAlgo's name; the real javaxprs library reports
     * the version of the optimizer that is actually loaded.
     */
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

    private static class Handled {
        final long handle = handles.incrementAndGet();
        String error = "";
        int errorCode;
    }

    private static final class Prob extends Handled {
        String name = "";
        int sense = OBJ_MINIMIZE;
        List<Row> rows = new ArrayList<>();
        List<Col> cols = new ArrayList<>();
        /** Quadratic objective 0.5 x'Qx: Q(i,j) for i <= j under key(i, j). */
        Map<Long, Double> q = new HashMap<>();
        double objConst;
        final Map<Integer, Object> controls = new HashMap<>();
        /** Per kind ("message", "intsol", ...): the registered callbacks. */
        final Map<String, List<Object[]>> cbs = new ConcurrentHashMap<>();
        /** The modelling layer's sets, PWLs, indicators, ... */
        Model model = new Model();
        volatile int interrupt;
        volatile boolean inUse;
        /** While it is optimized: the child handle its callbacks get (an alias of it in probs) */
        long child;
        /** the search's node being processed, and its LP's duals and reduced costs */
        Node node;
        double[] cbDual, cbDj;
        /** the search's open nodes (null outside it), best solution's objective (minimizing sense) and nodes processed */
        List<Node> open;
        double bestZ;
        int nodes;
        /** whether the solve under way calls the before and after objective callbacks */
        boolean objectiveCbs;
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

    /** Sets the last error of a problem (logging it) or of another object. */
    private static int fail(Handled o, int code, String msg) {
        o.error = msg;
        o.errorCode = code;
        if (o instanceof Prob)
            log((Prob) o, 4, "?" + code + " Error: " + msg);
        else if (objects.containsKey(o.handle))
            objLog(o, 4, "?" + code + " Error: " + msg);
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
        if (p != null && control(p, OUTPUTLOG, OUTPUTLOG_FULL_OUTPUT) == OUTPUTLOG_NO_OUTPUT)
            return;
        byte[] msg = line.getBytes(StandardCharsets.ISO_8859_1);
        if (p != null) {
            callback(p, "message", msg, msg.length, msgType);
            callback(p, "msghandler", 0L, msg, msgType, 0);
        }
        for (Object[] cb : copy(globalMsgHandlers))
            dispatch(cb[0], p == null ? GLOBAL_ENV : p.handle, 0L, msg, msgType, 0);
    }

    // ---- library, version, licence

    static int javainit(byte[] callerVersion) {
        // Does nothing and reports success, whatever caller version is passed; the real javaxprs
        // library initialises the optimizer at this point and returns a nonzero code when that
        // fails, for instance when no licence can be found.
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
        // Every licensing call in this stub ends here and fails with code 279, so XPRSgetdaysleft
        // and XPRSfeaturequery never fill their holders. The real library looks up a licence and
        // returns 0 when it finds a valid one. Problems can still be built and optimized here,
        // since no solve checks a licence.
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
        // The mode is only stored for XPRSgetcheckedmode to hand back. No call in this stub checks
        // its arguments more or less because of it, whereas in the real library the mode turns
        // argument checking on or off.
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
        Handled o = objects.get(h);
        String type = h == GLOBAL_ENV ? "XPRSglobalenv" : probs.containsKey(h) ? "XPRSprob" : o instanceof BranchObj
                ? "XPRSbranchobject" : o instanceof Pool ? "XPRSmipsolpool" : o instanceof Enumerator ? "XPRSmipsolenum"
                : o instanceof NameList ? "XPRSnamelist" : null;
        if (type == null)
            return noProb(h);
        typename[0] = (type + "\0").getBytes(StandardCharsets.ISO_8859_1);
        return 0;
    }

    /** A child handle (the one callbacks get) has its problem as master; a problem has none (0). */
    static int XPRSgetprobmaster(long h, LongHolder master) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        master.value = p.handle == h ? 0 : p.handle;
        return 0;
    }

    static int XPRSsetprobname(long h, byte[] name) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        p.name = str(name);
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
        // The reason is looked at only between the solve's stages and once per search node, so an
        // LP or QP that ojAlgo is already solving always runs to its end. The real library also
        // reacts inside a running simplex or barrier.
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
        if (type == NAMES_ROW)
            return index < p.rows.size() ? rowName(p, index) : null;
        if (type == NAMES_COLUMN)
            return index < p.cols.size() ? colName(p, index) : null;
        return modelName(p, type, index);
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
        int size = type == NAMES_ROW ? p.rows.size() : type == NAMES_COLUMN ? p.cols.size() : -1;
        if (size < 0)
            return addModelNames(p, type, names, first, last);
        if (first < 0 || last >= size)
            return fail(p, ERROR, "Name range " + first + ".." + last + " out of range");
        names(names, first, last, (i, n) -> {
            if (type == NAMES_ROW)
                p.rows.get(i).name = n;
            else
                p.cols.get(i).name = n;
        });
        return 0;
    }

    /** Hands the NUL-separated names of a StringArrayBuffer, with their indices first..last, to set. */
    private static void names(Object names, int first, int last, BiConsumer<Integer, String> set) {
        byte[] b = (byte[]) field(names, "buffer");
        int length = (Integer) field(names, "length");
        for (int i = first, start = 0; i <= last; i++) {
            int end = start;
            while (end < length && b[end] != 0)
                end++;
            set.accept(i, new String(b, start, end - start, StandardCharsets.ISO_8859_1));
            start = end + 1;
        }
    }

    // ---- callbacks of a problem

    static int XPRSaddcbmessage(long h, Object handler, Object data, int priority) {
        return addCb(h, "message", handler, data, priority);
    }

    static int XPRSremovecbmessage(long h, Object handler, Object data) {
        return removeCb(h, "message", handler, data);
    }

    static int XPRSaddcbmsghandler(long h, Object handler, Object data, int priority) {
        return addCb(h, "msghandler", handler, data, priority);
    }

    static int XPRSremovecbmsghandler(long h, Object handler, Object data) {
        return removeCb(h, "msghandler", handler, data);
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
        // Any known control id of the right type is stored, but the solve reads only OUTPUTLOG and
        // the four gap notification controls. Time limits, tolerances, node limits, thread counts
        // and algorithm choices have no effect in this stub, unlike in the real library.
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
            return OUTPUTLOG_FULL_OUTPUT;
        if (id == FEASTOL)
            return 1e-6;
        if (id == MIPRELGAPNOTIFY || id == MIPABSGAPNOTIFY || id == MIPABSGAPNOTIFYOBJ || id == MIPABSGAPNOTIFYBOUND)
            return -1.0; // no gap target
        // A control that was never set reads 0, 0.0 or the empty string here, apart from the few
        // defaults above. The real library has its own nonzero defaults for many controls, so
        // reading an unset control can give a different value in this stub.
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

    static int XPRSgetstringcontrol(long h, int id, byte[] buf, int size, IntHolder needed) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        Object v = getControl(p, id, 'S');
        if (v == null)
            return fail(p, ERROR, "Unknown string control id " + id);
        put(buf, (String) v);
        if (needed != null)
            needed.value = ((String) v).length() + 1;
        return 0;
    }

    private static int mipEntities(Prob p) {
        int n = 0;
        for (Col c : p.cols)
            if (c.type != 'C')
                n++;
        return n + modelEntities(p);
    }

    private static Number attrib(Prob p, int id) {
        boolean mip = p.optType == OPTIMIZETYPE_MIP;
        Number modelled = modelAttrib(p, id);
        if (modelled != null)
            return modelled;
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
        case LPOBJVAL: // the node LP's in the search
            return p.node != null && p.model.cbX != null ? objective(p, p.model.cbX) : p.lpObj;
        case MIPOBJVAL: case MIPBESTOBJVAL:
            return p.mipObj;
        case BESTBOUND:
            if (p.open != null)
                return (p.sense == OBJ_MAXIMIZE ? -1 : 1) * bestBound(p) - p.objConst;
            // outside the search, as OBJVAL
        case OBJVAL:
            return mip ? p.mipObj : p.lpObj;
        case CURRENTNODE:
            return p.node == null ? 0 : p.node.id;
        case PARENTNODE:
            return p.node == null ? 0 : p.node.parent;
        case NODEDEPTH:
            return p.node == null ? 0 : p.node.depth;
        case NODES:
            return p.nodes;
        case ACTIVENODES:
            return p.open == null ? 0 : p.open.size();
        case OBJSENSE:
            return (double) p.sense;
        case TIME:
            return p.time;
        default:
            // Any other known attribute reads 0 in this stub, for example iteration counts or
            // infeasibility sums, where the real library reports the value its solver reached.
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

    static int XPRSgetstringattrib(long h, int id, byte[] buf, int size, IntHolder needed) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (attribType(id) != 'S')
            return fail(p, ERROR, "Unknown string attribute id " + id);
        // Only the problem name and the fixed version have values. Any other known string
        // attribute reads as the empty string here, unlike in the real library.
        String v = id == MATRIXNAME ? p.name : id == XPRESSVERSION ? VERSION : "";
        put(buf, v);
        if (needed != null)
            needed.value = v.length() + 1;
        return 0;
    }

    // ---- loading and changing the model

    private static void clearSolution(Prob p) {
        p.optType = OPTIMIZETYPE_NONE;
        p.lpStatus = LP_UNSTARTED;
        p.mipStatus = MIP_NOT_LOADED;
        p.solveStatus = SOLVESTATUS_UNSTARTED;
        p.stopStatus = STOP_NONE;
        p.mipSols = p.nodes = 0;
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

    /** The starts as long, with the total that follows them when there is one. */
    private static long[] starts(int[] start, int n) {
        if (start == null)
            return null;
        long[] s = new long[n + 1];
        for (int j = 0; j <= n && j < start.length; j++)
            s[j] = start[j];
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
        p.model = new Model();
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
            if ("CIBSRP".indexOf(t) < 0)
                return fail(p, ERROR, "Invalid column type '" + t + "'");
            Col c = p.cols.get(colind[k]);
            c.type = semiType(p, c, t);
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
        return load(h, name, ncols, nrows, rowtype, rhs, rng, obj, starts(start, ncols), len, rowind, val, lb,
                ub);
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
        int rc = XPRSloadlp(h, name, ncols, nrows, rowtype, rhs, rng, obj, start, len, rowind, val, lb, ub);
        if (rc == 0 && nsets > 0)
            rc = XPRSaddsets(h, nsets, setstart[nsets], settype, setstart, setind, refval);
        rc = rc != 0 ? rc : setTypes(probs.get(h), nent, entind, coltype);
        for (int k = 0; rc == 0 && limit != null && k < nent; k++)
            if ("SRP".indexOf(coltype[k]) >= 0)
                rc = XPRSchgglblimit(h, 1, new int[] {entind[k]}, new double[] {limit[k]});
        return rc;
    }

    static int XPRSaddrows(long h, int nrows, int ncoefs, byte[] rowtype, double[] rhs, double[] rng, int[] start,
            int[] colind, double[] val) {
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

    /** The n starts followed by the total count, as long. */
    private static long[] withEnd(int[] start, int n, long total) {
        long[] s = new long[n + 1];
        for (int i = 0; i < n; i++)
            s[i] = start[i];
        s[n] = total;
        return s;
    }
    static int XPRSdelrows(long h, int n, int[] rowind) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : delEntries(p, p.rows, n, rowind, "Row");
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
                p.objConst = obj[k];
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

    static int XPRSchgcoef(long h, int row, int col, double val) {
        return XPRSchgmcoef(h, 1, new int[] {row}, new int[] {col}, new double[] {val});
    }

    static int XPRSchgmqobj(long h, int n, int[] c1, int[] c2, double[] val) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : addQ(p, n, c1, c2, val);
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

    static int XPRSgetobj(long h, double[] obj, int first, int last) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (first < 0 || last >= p.cols.size() || first > last + 1)
            return fail(p, ERROR, "Column range " + first + ".." + last + " out of range");
        for (int j = first; j <= last; j++)
            obj[j - first] = p.cols.get(j).obj;
        return 0;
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

    // ---- optimizing

    static int XPRSlpoptimize(long h, byte[] flags) {
        // flags is not read by either optimize call: every LP and QP goes to ojAlgo in the same
        // way. The real library picks primal simplex, dual simplex, barrier and other options from
        // these letters.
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
        // Of the flags, only 'g' is read, and it runs the MIP search as well. The other letters
        // that the real library accepts, such as those choosing the LP algorithm, make no
        // difference here.
        return optimize(p, f != null && f.contains("g"));
    }

    private static int optimize(Prob p, boolean mip) {
        if (p.inUse)
            return fail(p, 1056, "Problem is currently being used by the optimizer");
        clearSolution(p);
        p.interrupt = STOP_NONE;
        p.inUse = true;
        p.child = handles.incrementAndGet();
        probs.put(p.child, p);
        long t0 = System.nanoTime();
        try {
            callback(p, "beforesolve");
            callback(p, "presolve");
            String what = (p.sense == OBJ_MINIMIZE ? "Minimizing " : "Maximizing ") + (p.q.isEmpty() ? "" : "Q")
                    + (mip ? "MILP " : "LP ") + p.name;
            log(p, 1, what + " using ojAlgo");
            log(p, 1, "Problem has " + p.rows.size() + " rows, " + p.cols.size() + " columns and "
                    + attrib(p, ELEMS) + " elements");
            if (stopped(p, mip))
                return 0;
            if (!convex(p))
                throw new IllegalStateException("the quadratic objective is not convex");
            p.objectiveCbs = !mip;
            double[] x = solve(p, false);
            p.objectiveCbs = false;
            if (!mip)
                lastObjective(p);
            p.optType = OPTIMIZETYPE_LP;
            if (stopped(p, mip))
                return 0;
            if (x != null) {
                p.lpX = x;
                p.lpObj = objective(p, x);
                p.lpSlack = slacks(p, x);
                double[][] yd = duals(p, x);
                p.lpDual = yd[0];
                p.lpDj = yd[1];
                log(p, 1, "LP optimal, objective " + p.lpObj);
            } else
                log(p, 1, p.lpStatus == LP_INFEAS ? "Problem is infeasible" : p.lpStatus == LP_UNBOUNDED
                        ? "Problem is unbounded" : "No LP solution");
            logCallback(p, "lplog");
            if (stopped(p, mip))
                return 0;
            if (mip) {
                p.optType = OPTIMIZETYPE_MIP;
                p.mipStatus = x == null ? (p.lpStatus == LP_INFEAS ? MIP_INFEAS : MIP_UNBOUNDED) : MIP_LP_OPTIMAL;
                if (x != null) {
                    x = branchAndBound(p);
                    lastObjective(p);
                    if (stopped(p, mip))
                        return 0;
                    log(p, 1, x != null ? "Global search complete" : "No integer solution");
                    logCallback(p, "miplog");
                    if (stopped(p, mip))
                        return 0;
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
            probs.remove(p.child);
            p.child = 0;
        }
    }

    /**
     * Whether the quadratic objective is convex in the sense's direction: its matrix (negated when
     * maximizing) is positive semidefinite, so elimination meets no negative pivot and no zero
     * pivot with a nonzero row beside it.
     */
    private static boolean convex(Prob p) {
        // the matrix over the columns that the quadratic objective names (none for an LP)
        Map<Integer, Integer> at = new HashMap<>();
        p.q.keySet().forEach(k -> {
            at.putIfAbsent((int) (k >>> 32), at.size());
            at.putIfAbsent((int) (long) k, at.size());
        });
        int n = at.size();
        double[][] h = new double[n][n];
        double s = p.sense == OBJ_MAXIMIZE ? -1 : 1;
        p.q.forEach((k, v) -> {
            int i = at.get((int) (k >>> 32)), j = at.get((int) (long) k);
            h[i][j] = h[j][i] = s * v;
        });
        for (int k = 0; k < n; k++) {
            for (int i = k + 1; i < n; i++)
                if (h[k][k] <= 1e-9 && Math.abs(h[i][k]) > 1e-9)
                    return false;
            if (h[k][k] < -1e-9)
                return false;
            for (int i = k + 1; i < n && h[k][k] > 1e-9; i++)
                for (int j = k + 1; j < n; j++)
                    h[i][j] -= h[i][k] / h[k][k] * h[k][j];
        }
        return true;
    }

    /** After an interrupt (a callback's exception or XPRSinterrupt), marks the solve stopped. */
    private static boolean stopped(Prob p, boolean mip) {
        if (p.interrupt == STOP_NONE)
            logCallback(p, "checktime");
        if (p.interrupt == STOP_NONE)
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

    /**
     * The columns (as v) and rows of an ojAlgo model; with on, only the row sides {lower, upper}
     * and column bounds {lower, upper} that are on. Null if a row without coefficients cannot hold.
     */
    private static ExpressionsBasedModel columnsAndRows(Prob p, boolean integer, boolean[][] on, Variable[] v) {
        ExpressionsBasedModel m = new ExpressionsBasedModel();
        for (int j = 0; j < v.length; j++) {
            Col c = p.cols.get(j);
            v[j] = m.addVariable("x" + j).lower(bound(c.lb, on, 2, j)).upper(bound(c.ub, on, 3, j));
            if (integer && c.type != 'C')
                v[j].integer(true);
        }
        for (int i = 0; i < p.rows.size(); i++) {
            Row r = p.rows.get(i);
            double[] b = rowBounds(r);
            Double lo = bound(b[0], on, 0, i), up = bound(b[1], on, 1, i);
            if (r.type == 'N')
                continue;
            if (r.coef.isEmpty()) {
                if ((lo != null && lo > 1e-9) || (up != null && up < -1e-9))
                    return null;
                continue;
            }
            Expression e = m.addExpression("r" + i).lower(lo).upper(up);
            r.coef.forEach((j, val) -> e.set(v[j], val));
        }
        return m;
    }

    /** A bound, or null if it is infinite or not on (on[kind][k]). */
    private static Double bound(double b, boolean[][] on, int kind, int k) {
        return infinite(b) || (on != null && !on[kind][k]) ? null : b;
    }

    /** Solves the model (or its LP relaxation) with ojAlgo; sets the status, returns x or null. */
    private static double[] solve(Prob p, boolean integer) {
        int n = p.cols.size();
        Variable[] v = new Variable[n];
        ExpressionsBasedModel m = model(p, integer, v);
        if (m == null)
            return status(p, integer, Optimisation.State.INFEASIBLE);
        Optimisation.Result res = p.sense == OBJ_MINIMIZE ? m.minimise() : m.maximise();
        if (status(p, integer, res.getState()) == null)
            return null;
        double[] x = new double[n];
        for (int j = 0; j < n; j++)
            x[j] = res.doubleValue(j);
        return rounded(p, x, integer);
    }

    /** The ojAlgo model (columns v first, rows, objective, modelled constraints); null if a row can't hold. */
    private static ExpressionsBasedModel model(Prob p, boolean integer, Variable[] v) {
        int n = v.length;
        ExpressionsBasedModel m = columnsAndRows(p, integer, null, v);
        if (m == null)
            return null;
        // ojAlgo's active-set QP solver in plain precision stops early on some convex QPs
        m.options.convex().extendedPrecision(!p.q.isEmpty());
        Expression obj = m.addExpression("objective").weight(1);
        for (int j = 0; j < n; j++)
            if (p.cols.get(j).obj != 0)
                obj.set(v[j], p.cols.get(j).obj);
        p.q.forEach((k, val) -> {
            int i = (int) (k >>> 32), j = (int) (long) k;
            obj.set(v[i], v[j], i == j ? val / 2 : val);
        });
        modelExtras(p, m, v, integer);
        return m;
    }

    /** x with the integer columns rounded (if integer) and values near a bound set to it. */
    private static double[] rounded(Prob p, double[] x, boolean integer) {
        for (int j = 0; j < x.length; j++) {
            Col c = p.cols.get(j);
            if (integer && c.type != 'C')
                x[j] = Math.rint(x[j]);
            if (near(x[j], c.lb))
                x[j] = c.lb;
            if (near(x[j], c.ub))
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

    static boolean near(double a, double b) {
        return !infinite(b) && Math.abs(a - b) <= 1e-7 * (1 + Math.abs(b));
    }

    /**
     * Duals and reduced costs at x (a basis solve): the columns strictly between their bounds are
     * basic, the rows at a bound hold the nonzero duals y, and for every basic column j the
     * objective gradient g_j = sum_i a_ij y_i; reduced costs are g - A'y.
     */
    private static double[][] duals(Prob p, double[] x) {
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
            if (!near(x[j], c.lb) && !near(x[j], c.ub))
                basic.add(j);
        }
        int nt = tight.size();
        double[] yt = dualFeasible(p, x, g, tight);
        if (yt == null) {
            // least squares over the basic columns: (M'M) y = M'g with M[k][t] = a(tight t, basic k)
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
            yt = gauss(a);
        }
        double[] y = new double[m];
        for (int t = 0; t < nt; t++)
            y[tight.get(t)] = yt[t];
        double[] d = g.clone();
        for (int i = 0; i < m; i++)
            for (Map.Entry<Integer, Double> e : p.rows.get(i).coef.entrySet())
                d[e.getKey()] -= e.getValue() * y[i];
        return new double[][] {y, d};
    }

    /**
     * Duals of the tight rows that prove x optimal, found by ojAlgo (at a degenerate x the basic
     * columns alone leave them open): the basic columns get zero reduced costs, the columns at a
     * bound and the rows at one side duals and reduced costs of the signs these allow, the least
     * in size. Null if ojAlgo finds none.
     */
    private static double[] dualFeasible(Prob p, double[] x, double[] g, List<Integer> tight) {
        int s = p.sense == OBJ_MAXIMIZE ? -1 : 1;
        ExpressionsBasedModel m = new ExpressionsBasedModel();
        Variable[] y = new Variable[tight.size()];
        for (int t = 0; t < y.length; t++) {
            Row r = p.rows.get(tight.get(t));
            double[] b = rowBounds(r);
            double a = activity(r, x);
            // minimizing, a row at its lower side only has y >= 0, at its upper side only y <= 0
            int sign = s * (near(a, b[0]) == near(a, b[1]) ? 0 : near(a, b[0]) ? 1 : -1);
            y[t] = m.addVariable("y" + t).lower(sign > 0 ? 0.0 : null).upper(sign < 0 ? 0.0 : null).weight(sign);
        }
        for (int j = 0; j < x.length; j++) {
            Col c = p.cols.get(j);
            boolean lo = near(x[j], c.lb), up = near(x[j], c.ub);
            Expression e = m.addExpression("d" + j);
            for (int t = 0; t < y.length; t++)
                if (p.rows.get(tight.get(t)).coef.containsKey(j))
                    e.set(y[t], p.rows.get(tight.get(t)).coef.get(j));
            // minimizing, d = g - a'y is 0 for a basic column, >= 0 at a lower bound, <= 0 at an upper one
            int sign = s * (lo ? 1 : up ? -1 : 0);
            if (!(lo && up) && e.isAnyLinearFactorNonZero())
                e.lower(sign <= 0 ? g[j] : null).upper(sign >= 0 ? g[j] : null);
        }
        Optimisation.Result r = m.minimise();
        if (!r.getState().isFeasible())
            return null;
        double[] yt = new double[y.length];
        for (int t = 0; t < yt.length; t++)
            yt[t] = r.doubleValue(t);
        return yt;
    }

    /** Solves the augmented system a (n x n+1) by elimination; free unknowns of a singular system are 0. */
    static double[] gauss(double[][] a) {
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

    /** Entries first..last of v into out (an error of o if out of range); status gets avail, or not found. */
    private static int vector(Handled o, IntHolder status, double[] out, int first, int last, double[] v, int avail) {
        if (status != null)
            status.value = v == null ? SOLAVAILABLE_NOTFOUND : avail;
        if (v == null || out == null)
            return 0;
        if (first < 0 || last >= v.length || first > last + 1)
            return fail(o, ERROR, "Range " + first + ".." + last + " out of range");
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
        return p == null ? noProb(h) : vector(p, status, x, first, last, mipResult(p) ? p.mipX : p.lpX, available(p));
    }

    static int XPRSgetslacks(long h, IntHolder status, double[] s, int first, int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h)
                : vector(p, status, s, first, last, mipResult(p) ? p.mipSlack : p.lpSlack, available(p));
    }

    static int XPRSgetduals(long h, IntHolder status, double[] y, int first, int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : vector(p, status, y, first, last, mipResult(p) ? null : p.lpDual, available(p));
    }

    static int XPRSgetredcosts(long h, IntHolder status, double[] d, int first, int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : vector(p, status, d, first, last, mipResult(p) ? null : p.lpDj, available(p));
    }
    // ---- problem files: free MPS

    private static final String OBJ_ROW = "__OBJ__";

    static String fmt(double v) {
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
        // Only rows, columns, bounds, integer and binary markers, ranges and the quadratic
        // objective are written. The modelling layer's sets, indicators, PWLs and general
        // constraints are left out, and semi-continuous columns come out as plain continuous or
        // integer ones. The real library's MPS output also carries sets, indicators and
        // semi-continuous bounds. Flag letters other than 'l' are ignored.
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
        // Every file is parsed as free MPS, using only the sections handled below, and flags is
        // ignored. The real library also reads LP-format files and further MPS sections, such as
        // those for sets. Here any other section ends in a "section" error, and bound types such
        // as SC end in a "bound type" error.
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
        p.model = new Model();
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

    // ==== callbacks during the solve, solution pool, solution enumerator, name lists,
    // branch objects, sensitivity. The solve calls the callbacks of the points it passes, on a
    // child handle of the problem (before solve, presolve, check time, LP and MIP log once per
    // stage, before and after each objective of several); its MIP search, a depth-first
    // branch-and-bound, calls the node, cut, branching and integer solution callbacks.

    private static List<Object[]> cbs(Prob p, String kind) {
        return p.cbs.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private static int addCb(long h, String kind, Object handler, Object data, int priority) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : addCallback(cbs(p, kind), handler, data, priority);
    }

    private static int removeCb(long h, String kind, Object handler, Object data) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : removeCallback(cbs(p, kind), handler, data);
    }

    /** Calls the problem's callbacks of one kind (problem handle first, then args); the first nonzero result. */
    private static int callback(Prob p, String kind, Object... args) {
        int result = 0;
        Object[] a = new Object[args.length + 1];
        a[0] = p.child != 0 && !kind.equals("message") && !kind.equals("msghandler") ? p.child : p.handle;
        System.arraycopy(args, 0, a, 1, args.length);
        for (Object[] cb : copy(cbs(p, kind))) {
            Object r = dispatch(cb[0], a);
            if (result == 0 && r instanceof Integer)
                result = (Integer) r;
        }
        return result;
    }

    /** Calls the callbacks of one kind with x as the callback solution (and its slacks). */
    private static int solutionCallback(Prob p, double[] x, String kind, Object... args) {
        p.model.cbX = x;
        p.model.cbSlack = slacks(p, x);
        try {
            return callback(p, kind, args);
        } finally {
            p.model.cbX = p.model.cbSlack = null;
        }
    }

    /** A log or check-time callback returning nonzero stops the solve. */
    private static void logCallback(Prob p, String kind) {
        if (callback(p, kind) != 0 && p.interrupt == STOP_NONE)
            p.interrupt = STOP_USER;
    }

    static int XPRSaddcbbeforesolve(long h, Object cb, Object data, int prio) {
        return addCb(h, "beforesolve", cb, data, prio);
    }

    static int XPRSremovecbbeforesolve(long h, Object cb, Object data) {
        return removeCb(h, "beforesolve", cb, data);
    }

    static int XPRSaddcbchecktime(long h, Object cb, Object data, int prio) {
        return addCb(h, "checktime", cb, data, prio);
    }

    static int XPRSremovecbchecktime(long h, Object cb, Object data) {
        return removeCb(h, "checktime", cb, data);
    }

    static int XPRSaddcblplog(long h, Object cb, Object data, int prio) {
        return addCb(h, "lplog", cb, data, prio);
    }

    static int XPRSremovecblplog(long h, Object cb, Object data) {
        return removeCb(h, "lplog", cb, data);
    }

    static int XPRSaddcbmiplog(long h, Object cb, Object data, int prio) {
        return addCb(h, "miplog", cb, data, prio);
    }

    static int XPRSremovecbmiplog(long h, Object cb, Object data) {
        return removeCb(h, "miplog", cb, data);
    }

    static int XPRSaddcbpreintsol(long h, Object cb, Object data, int prio) {
        return addCb(h, "preintsol", cb, data, prio);
    }

    static int XPRSremovecbpreintsol(long h, Object cb, Object data) {
        return removeCb(h, "preintsol", cb, data);
    }

    // node, cut and branching callbacks: called by the branch-and-bound
    static int XPRSaddcbchgnode(long h, Object cb, Object data, int prio) {
        return addCb(h, "chgnode", cb, data, prio);
    }

    static int XPRSremovecbchgnode(long h, Object cb, Object data) {
        return removeCb(h, "chgnode", cb, data);
    }

    static int XPRSaddcboptnode(long h, Object cb, Object data, int prio) {
        return addCb(h, "optnode", cb, data, prio);
    }

    static int XPRSremovecboptnode(long h, Object cb, Object data) {
        return removeCb(h, "optnode", cb, data);
    }

    static int XPRSaddcbprenode(long h, Object cb, Object data, int prio) {
        return addCb(h, "prenode", cb, data, prio);
    }

    static int XPRSremovecbprenode(long h, Object cb, Object data) {
        return removeCb(h, "prenode", cb, data);
    }

    static int XPRSaddcbinfnode(long h, Object cb, Object data, int prio) {
        return addCb(h, "infnode", cb, data, prio);
    }

    static int XPRSremovecbinfnode(long h, Object cb, Object data) {
        return removeCb(h, "infnode", cb, data);
    }

    static int XPRSaddcbnodecutoff(long h, Object cb, Object data, int prio) {
        return addCb(h, "nodecutoff", cb, data, prio);
    }

    static int XPRSremovecbnodecutoff(long h, Object cb, Object data) {
        return removeCb(h, "nodecutoff", cb, data);
    }

    static int XPRSaddcbnewnode(long h, Object cb, Object data, int prio) {
        return addCb(h, "newnode", cb, data, prio);
    }

    static int XPRSremovecbnewnode(long h, Object cb, Object data) {
        return removeCb(h, "newnode", cb, data);
    }

    static int XPRSaddcbnodelpsolved(long h, Object cb, Object data, int prio) {
        return addCb(h, "nodelpsolved", cb, data, prio);
    }

    static int XPRSremovecbnodelpsolved(long h, Object cb, Object data) {
        return removeCb(h, "nodelpsolved", cb, data);
    }

    static int XPRSaddcbcutlog(long h, Object cb, Object data, int prio) {
        return addCb(h, "cutlog", cb, data, prio);
    }

    static int XPRSremovecbcutlog(long h, Object cb, Object data) {
        return removeCb(h, "cutlog", cb, data);
    }

    static int XPRSaddcbcutmgr(long h, Object cb, Object data, int prio) {
        return addCb(h, "cutmgr", cb, data, prio);
    }

    static int XPRSremovecbcutmgr(long h, Object cb, Object data) {
        return removeCb(h, "cutmgr", cb, data);
    }

    static int XPRSaddcbcutround(long h, Object cb, Object data, int prio) {
        return addCb(h, "cutround", cb, data, prio);
    }

    static int XPRSremovecbcutround(long h, Object cb, Object data) {
        return removeCb(h, "cutround", cb, data);
    }

    static int XPRSaddcbchgbranch(long h, Object cb, Object data, int prio) {
        return addCb(h, "chgbranch", cb, data, prio);
    }

    static int XPRSremovecbchgbranch(long h, Object cb, Object data) {
        return removeCb(h, "chgbranch", cb, data);
    }

    static int XPRSaddcbchgbranchobject(long h, Object cb, Object data, int prio) {
        return addCb(h, "chgbranchobject", cb, data, prio);
    }

    static int XPRSremovecbchgbranchobject(long h, Object cb, Object data) {
        return removeCb(h, "chgbranchobject", cb, data);
    }

    static int XPRSaddcbbeforeobjective(long h, Object cb, Object data, int prio) {
        return addCb(h, "beforeobjective", cb, data, prio);
    }

    static int XPRSremovecbbeforeobjective(long h, Object cb, Object data) {
        return removeCb(h, "beforeobjective", cb, data);
    }

    static int XPRSaddcbafterobjective(long h, Object cb, Object data, int prio) {
        return addCb(h, "afterobjective", cb, data, prio);
    }

    static int XPRSremovecbafterobjective(long h, Object cb, Object data) {
        return removeCb(h, "afterobjective", cb, data);
    }

    static int XPRSaddcbpresolve(long h, Object cb, Object data, int prio) {
        return addCb(h, "presolve", cb, data, prio);
    }

    static int XPRSremovecbpresolve(long h, Object cb, Object data) {
        return removeCb(h, "presolve", cb, data);
    }

    static int XPRSaddcbgapnotify(long h, Object cb, Object data, int prio) {
        return addCb(h, "gapnotify", cb, data, prio);
    }

    static int XPRSremovecbgapnotify(long h, Object cb, Object data) {
        return removeCb(h, "gapnotify", cb, data);
    }

    // callbacks of machinery the stand-in lacks (barrier, MIP threads, compute, user solution
    // notification, multistart, SLP and NLP): registered, never called
    static int XPRSaddcbbarlog(long h, Object cb, Object data, int prio) {
        return addCb(h, "barlog", cb, data, prio);
    }

    static int XPRSremovecbbarlog(long h, Object cb, Object data) {
        return removeCb(h, "barlog", cb, data);
    }

    static int XPRSaddcbbariteration(long h, Object cb, Object data, int prio) {
        return addCb(h, "bariteration", cb, data, prio);
    }

    static int XPRSremovecbbariteration(long h, Object cb, Object data) {
        return removeCb(h, "bariteration", cb, data);
    }

    static int XPRSaddcbmipthread(long h, Object cb, Object data, int prio) {
        return addCb(h, "mipthread", cb, data, prio);
    }

    static int XPRSremovecbmipthread(long h, Object cb, Object data) {
        return removeCb(h, "mipthread", cb, data);
    }

    static int XPRSaddcbdestroymt(long h, Object cb, Object data, int prio) {
        return addCb(h, "destroymt", cb, data, prio);
    }

    static int XPRSremovecbdestroymt(long h, Object cb, Object data) {
        return removeCb(h, "destroymt", cb, data);
    }

    static int XPRSaddcbcomputerestart(long h, Object cb, Object data, int prio) {
        return addCb(h, "computerestart", cb, data, prio);
    }

    static int XPRSremovecbcomputerestart(long h, Object cb, Object data) {
        return removeCb(h, "computerestart", cb, data);
    }

    static int XPRSaddcbusersolnotify(long h, Object cb, Object data, int prio) {
        return addCb(h, "usersolnotify", cb, data, prio);
    }

    static int XPRSremovecbusersolnotify(long h, Object cb, Object data) {
        return removeCb(h, "usersolnotify", cb, data);
    }

    static int XPRSaddcbmsjobstart(long h, Object cb, Object data, int prio) {
        return addCb(h, "msjobstart", cb, data, prio);
    }

    static int XPRSremovecbmsjobstart(long h, Object cb, Object data) {
        return removeCb(h, "msjobstart", cb, data);
    }

    static int XPRSaddcbmsjobend(long h, Object cb, Object data, int prio) {
        return addCb(h, "msjobend", cb, data, prio);
    }

    static int XPRSremovecbmsjobend(long h, Object cb, Object data) {
        return removeCb(h, "msjobend", cb, data);
    }

    static int XPRSaddcbmswinner(long h, Object cb, Object data, int prio) {
        return addCb(h, "mswinner", cb, data, prio);
    }

    static int XPRSremovecbmswinner(long h, Object cb, Object data) {
        return removeCb(h, "mswinner", cb, data);
    }

    static int XPRSaddcbnlpcoefevalerror(long h, Object cb, Object data, int prio) {
        return addCb(h, "nlpcoefevalerror", cb, data, prio);
    }

    static int XPRSremovecbnlpcoefevalerror(long h, Object cb, Object data) {
        return removeCb(h, "nlpcoefevalerror", cb, data);
    }

    static int XPRSaddcbslpcascadeend(long h, Object cb, Object data, int prio) {
        return addCb(h, "slpcascadeend", cb, data, prio);
    }

    static int XPRSremovecbslpcascadeend(long h, Object cb, Object data) {
        return removeCb(h, "slpcascadeend", cb, data);
    }

    static int XPRSaddcbslpcascadestart(long h, Object cb, Object data, int prio) {
        return addCb(h, "slpcascadestart", cb, data, prio);
    }

    static int XPRSremovecbslpcascadestart(long h, Object cb, Object data) {
        return removeCb(h, "slpcascadestart", cb, data);
    }

    static int XPRSaddcbslpcascadevar(long h, Object cb, Object data, int prio) {
        return addCb(h, "slpcascadevar", cb, data, prio);
    }

    static int XPRSremovecbslpcascadevar(long h, Object cb, Object data) {
        return removeCb(h, "slpcascadevar", cb, data);
    }

    static int XPRSaddcbslpcascadevarfail(long h, Object cb, Object data, int prio) {
        return addCb(h, "slpcascadevarfail", cb, data, prio);
    }

    static int XPRSremovecbslpcascadevarfail(long h, Object cb, Object data) {
        return removeCb(h, "slpcascadevarfail", cb, data);
    }

    static int XPRSaddcbslpconstruct(long h, Object cb, Object data, int prio) {
        return addCb(h, "slpconstruct", cb, data, prio);
    }

    static int XPRSremovecbslpconstruct(long h, Object cb, Object data) {
        return removeCb(h, "slpconstruct", cb, data);
    }

    static int XPRSaddcbslpintsol(long h, Object cb, Object data, int prio) {
        return addCb(h, "slpintsol", cb, data, prio);
    }

    static int XPRSremovecbslpintsol(long h, Object cb, Object data) {
        return removeCb(h, "slpintsol", cb, data);
    }

    static int XPRSaddcbslpiterend(long h, Object cb, Object data, int prio) {
        return addCb(h, "slpiterend", cb, data, prio);
    }

    static int XPRSremovecbslpiterend(long h, Object cb, Object data) {
        return removeCb(h, "slpiterend", cb, data);
    }

    static int XPRSaddcbslpiterstart(long h, Object cb, Object data, int prio) {
        return addCb(h, "slpiterstart", cb, data, prio);
    }

    static int XPRSremovecbslpiterstart(long h, Object cb, Object data) {
        return removeCb(h, "slpiterstart", cb, data);
    }

    static int XPRSaddcbslpitervar(long h, Object cb, Object data, int prio) {
        return addCb(h, "slpitervar", cb, data, prio);
    }

    static int XPRSremovecbslpitervar(long h, Object cb, Object data) {
        return removeCb(h, "slpitervar", cb, data);
    }

    static int XPRSaddcbslpdrcol(long h, Object cb, Object data, int prio) {
        return addCb(h, "slpdrcol", cb, data, prio);
    }

    static int XPRSremovecbslpdrcol(long h, Object cb, Object data) {
        return removeCb(h, "slpdrcol", cb, data);
    }

    static int XPRSaddcbslppreupdatelinearization(long h, Object cb, Object data, int prio) {
        return addCb(h, "slppreupdatelinearization", cb, data, prio);
    }

    static int XPRSremovecbslppreupdatelinearization(long h, Object cb, Object data) {
        return removeCb(h, "slppreupdatelinearization", cb, data);
    }

    /** After the last objective of a solve with several: the after objective callbacks. */
    private static void lastObjective(Prob p) {
        if (p.model.objs.size() > 1)
            callback(p, "afterobjective");
    }

    /**
     * A node of the search: its number, its parent's, its depth (the root's is 1), its bound (the
     * parent's LP objective, then its own LP's, in minimizing sense), and what branching and cuts
     * added to the LP: bounds {lower, upper} of the ojAlgo model's variables (columns first) and
     * rows (of columns).
     */
    private static final class Node {
        final int id, parent, depth;
        double bound;
        final Map<Integer, double[]> bounds;
        final List<Row> rows;
        /** branch objects stored for it (XPRS_bo_store) */
        final List<BranchObj> stored = new ArrayList<>();

        Node(int id, int parent, int depth, double bound, Map<Integer, double[]> bounds, List<Row> rows) {
            this.id = id;
            this.parent = parent;
            this.depth = depth;
            this.bound = bound;
            this.bounds = bounds;
            this.rows = rows;
        }
    }

    /**
     * The MIP by a plain depth-first branch-and-bound over LP relaxations: each node solves a copy
     * of the ojAlgo model (columns, rows, objective, modelled constraints) without integrality,
     * with its bounds and rows, and branches on an integer variable of that model (a column or a
     * binary of a set, PWL or indicator) that is fractional, or by a branch object. The node,
     * cut, branching and integer solution callbacks are called at their points. Sets the MIP
     * status (unless interrupted) and the solution of each new best integer solution; that of
     * the last, or null.
     */
    private static double[] branchAndBound(Prob p) {
        // The search has no presolve, primal heuristics, generated cuts or threads, and it solves
        // every node's LP from a fresh copy of the model. As a result, node counts, node numbers
        // and the order in which the callbacks see nodes and integer solutions differ from the
        // real library's search. MIP controls such as gap stops and node limits have no effect.
        int n = p.cols.size(), sign = p.sense == OBJ_MAXIMIZE ? -1 : 1, ids = 1;
        p.objectiveCbs = true;
        ExpressionsBasedModel m = model(p, true, new Variable[n]);
        p.objectiveCbs = false;
        if (m == null) {
            p.mipStatus = MIP_INFEAS;
            return null;
        }
        List<Variable> vars = m.getVariables();
        List<Node> open = p.open = new ArrayList<>(List.of(new Node(1, 0, 1, Double.NEGATIVE_INFINITY,
                new HashMap<>(), new ArrayList<>())));
        double[] best = null;
        p.bestZ = Double.POSITIVE_INFINITY;
        boolean[] notified = new boolean[4];
        try {
            for (; !open.isEmpty(); p.node = null) { // a node is done at the end of its turn
                logCallback(p, "checktime");
                if (p.interrupt != STOP_NONE)
                    return best;
                gapNotify(p, sign, notified);
                Node nd = p.node = next(p, open);
                IntHolder infeas = new IntHolder();
                if (nd.bound >= p.bestZ - 1e-9 * (1 + Math.abs(p.bestZ))) {
                    callback(p, "nodecutoff", nd.id);
                    continue;
                }
                p.nodes++;
                callback(p, "prenode", infeas);
                double[] x = null;
                double z = 0;
                for (int cuts = -1; infeas.value == 0 && cuts < nd.rows.size(); ) {
                    x = null;
                    Optimisation.Result r = nodeLP(p, m, nd);
                    if (r.getState() == Optimisation.State.UNBOUNDED) {
                        p.mipStatus = MIP_UNBOUNDED;
                        return null;
                    }
                    infeas.value = r.getState().isOptimal() ? 0 : 1;
                    z = sign * r.getValue();
                    if (infeas.value != 0 || z >= p.bestZ - 1e-9 * (1 + Math.abs(p.bestZ)))
                        break;
                    nd.bound = z;
                    x = new double[vars.size()];
                    for (int k = 0; k < x.length; k++)
                        x[k] = r.doubleValue(k);
                    nodeSolution(p, nd, Arrays.copyOf(x, n));
                    callback(p, "nodelpsolved");
                    IntHolder action = new IntHolder(), feas = new IntHolder();
                    cuts = nd.rows.size();
                    callback(p, "cutround", 0, action);
                    if (callback(p, "cutmgr") != 0)
                        infeas.value = 1;
                    callback(p, "optnode", feas);
                    infeas.value |= feas.value;
                    if (nd.rows.size() > cuts)
                        logCallback(p, "cutlog");
                    if (action.value != 0 || p.interrupt != STOP_NONE)
                        break;
                }
                if (p.interrupt != STOP_NONE)
                    continue;
                if (infeas.value != 0 || x == null) {
                    if (infeas.value != 0)
                        callback(p, "infnode");
                    else
                        callback(p, "nodecutoff", nd.id);
                    continue;
                }
                int k = fractional(vars, x);
                if (k < 0) {
                    double[] y = integral(p, rounded(p, Arrays.copyOf(x, n), true));
                    if (y != null) { // better than best, or the LP would have been cut off
                        best = y;
                        p.bestZ = z;
                    }
                    continue;
                }
                BranchObj bo = branching(p, nd, vars, k, x[k]);
                List<Node> kids = new ArrayList<>();
                for (int b = 0; b < bo.bounds.size(); b++) {
                    kids.add(child(nd, ++ids, z, vars, bo.bounds.get(b), bo.rows.get(b)));
                    callback(p, "newnode", nd.id, ids, b);
                }
                // depth first, the preferred branch first, then the others in order
                int first = bo.preferred >= 0 && bo.preferred < kids.size() ? bo.preferred : 0;
                for (int b = kids.size() - 1; b >= 0; b--)
                    if (b != first)
                        open.add(kids.get(b));
                open.add(kids.get(first));
                objects.remove(bo.handle);
            }
            if (best != null)
                gapNotify(p, sign, notified);
            p.mipStatus = best == null ? MIP_INFEAS : MIP_OPTIMAL;
            return best;
        } finally {
            p.node = null;
            p.open = null;
            p.model.cbX = p.model.cbSlack = p.cbDual = p.cbDj = null;
        }
    }

    /** The open node to process next (the last one, or the one a change node callback names), taken from open. */
    private static Node next(Prob p, List<Node> open) {
        IntHolder id = new IntHolder();
        id.value = open.get(open.size() - 1).id;
        callback(p, "chgnode", id);
        for (int k = open.size() - 1; k >= 0; k--)
            if (open.get(k).id == id.value)
                return open.remove(k);
        return open.remove(open.size() - 1);
    }

    /** Solves the LP relaxation of the node: a copy of m without integrality, with the node's bounds and rows. */
    private static Optimisation.Result nodeLP(Prob p, ExpressionsBasedModel m, Node nd) {
        ExpressionsBasedModel c = copy(m, true);
        List<Variable> v = c.getVariables();
        nd.bounds.forEach((k, b) -> v.get(k).lower(infinite(b[0]) ? null : b[0]).upper(infinite(b[1]) ? null : b[1]));
        for (Row r : nd.rows) {
            Expression e = c.addExpression();
            r.coef.forEach((k, a) -> e.set(v.get(k), a));
            e.lower(r.type == 'L' ? null : r.rhs).upper(r.type == 'G' ? null : r.rhs);
        }
        return p.sense == OBJ_MINIMIZE ? c.minimise() : c.maximise();
    }

    /**
     * A copy of m, without integrality if relaxed. Copying a model rounds its rows for its integer
     * variables (6x + 4y <= 23 becomes 6x + 4y <= 22), so m is copied with none and keeps its rows.
     */
    private static ExpressionsBasedModel copy(ExpressionsBasedModel m, boolean relaxed) {
        List<Variable> v = m.getVariables();
        boolean[] integer = new boolean[v.size()];
        for (int k = 0; k < integer.length; k++) {
            integer[k] = v.get(k).isInteger();
            v.get(k).integer(false);
        }
        ExpressionsBasedModel c = m.copy();
        for (int k = 0; k < integer.length; k++) {
            v.get(k).integer(integer[k]);
            c.getVariable(k).integer(integer[k] && !relaxed);
        }
        return c;
    }

    /**
     * The callback solution, slacks, duals and reduced costs of the node's LP solution x (columns);
     * the node's rows (cuts, branches) and the managed cuts count in them as rows after the problem's own.
     */
    private static void nodeSolution(Prob p, Node nd, double[] x) {
        p.model.cbX = x;
        p.model.cbSlack = slacks(p, x);
        double[] lb = new double[x.length], ub = new double[x.length];
        for (int j = 0; j < x.length; j++) {
            double[] b = nd.bounds.getOrDefault(j, bounds(p.cols.get(j)));
            lb[j] = b[0];
            ub[j] = b[1];
        }
        int m = p.rows.size();
        p.rows.addAll(nd.rows);
        for (Object[] cut : p.model.cuts) {
            Row r = nodeRow(new double[] {(char) cut[0], (Double) cut[1]});
            ((Map<?, ?>) cut[2]).forEach((c, a) -> {
                if (col(p, (Col) c) >= 0)
                    r.coef.put(col(p, (Col) c), (Double) a);
            });
            p.rows.add(r);
        }
        try {
            double[][] yd = withBounds(p, lb, ub, () -> duals(p, x));
            p.cbDual = Arrays.copyOf(yd[0], m);
            p.cbDj = yd[1];
        } finally {
            p.rows.subList(m, p.rows.size()).clear();
        }
    }

    /** The first integer variable of the model that is fractional in x, -1 if none. */
    private static int fractional(List<Variable> vars, double[] x) {
        for (int k = 0; k < x.length; k++)
            if (vars.get(k).isInteger() && Math.abs(x[k] - Math.rint(x[k])) > 1e-6)
                return k;
        return -1;
    }

    /**
     * An integer solution x found at a node: unless a pre-integer-solution callback rejects it, it
     * becomes the best solution (logged, handed to the integer solution callbacks and the pools).
     */
    private static double[] integral(Prob p, double[] x) {
        IntHolder reject = new IntHolder();
        DoubleHolder cutoff = new DoubleHolder();
        cutoff.value = objective(p, x);
        solutionCallback(p, x, "preintsol", 0, reject, cutoff);
        if (reject.value != 0) {
            log(p, 1, "Integer solution rejected, objective " + objective(p, x));
            return null;
        }
        p.mipX = x;
        p.mipObj = objective(p, x);
        p.mipSlack = slacks(p, x);
        p.mipSols++;
        log(p, 1, "Integer solution found, objective " + p.mipObj);
        solutionCallback(p, x, "intsol");
        collect(p, x);
        return x;
    }

    /**
     * Gap notify callbacks, once the gap of the best solution (p.bestZ) to the search's best bound
     * reaches a trigger that has not notified yet (notified), or that the callbacks set anew.
     */
    private static void gapNotify(Prob p, int sign, boolean[] notified) {
        double bound = bestBound(p);
        double abs = p.bestZ - bound, rel = abs / Math.max(1e-10, Math.abs(p.bestZ));
        int[] ids = {MIPRELGAPNOTIFY, MIPABSGAPNOTIFY, MIPABSGAPNOTIFYOBJ, MIPABSGAPNOTIFYBOUND};
        DoubleHolder[] t = new DoubleHolder[4];
        for (int i = 0; i < 4; i++)
            (t[i] = new DoubleHolder()).value = (Double) getControl(p, ids[i], 'D');
        boolean[] reached = {t[0].value >= 0 && rel <= t[0].value, t[1].value >= 0 && abs <= t[1].value,
                p.controls.containsKey(ids[2]) && p.bestZ <= sign * t[2].value,
                p.controls.containsKey(ids[3]) && bound >= sign * t[3].value};
        boolean notify = false;
        for (int i = 0; i < 4; i++)
            notify |= reached[i] && !notified[i];
        if (!notify)
            return;
        callback(p, "gapnotify", t[0], t[1], t[2], t[3]);
        for (int i = 0; i < 4; i++)
            if (t[i].value != (Double) getControl(p, ids[i], 'D')) { // the new triggers the callbacks set
                p.controls.put(ids[i], t[i].value);
                notified[i] = false;
            } else
                notified[i] |= reached[i];
    }

    /**
     * The best bound of the search (minimizing sense): the least of its best solution's objective
     * and the bounds of the node being processed and of the open nodes.
     */
    private static double bestBound(Prob p) {
        double bound = p.node == null ? p.bestZ : Math.min(p.bestZ, p.node.bound);
        for (Node o : p.open)
            bound = Math.min(bound, o.bound);
        return bound;
    }

    /**
     * The node's branching: the branch object stored for it with the lowest priority value, or
     * else variable k (value xk) down and up, as change branch and change branch object
     * callbacks leave it. A branch object handle that the caller removes from objects.
     */
    private static BranchObj branching(Prob p, Node nd, List<Variable> vars, int k, double xk) {
        BranchObj bo = stored(nd);
        if (bo != null)
            return bo;
        IntHolder entity = new IntHolder(), up = new IntHolder();
        entity.value = k;
        up.value = xk - Math.floor(xk) > 0.5 ? 1 : 0;
        callback(p, "chgbranch", entity, up, new DoubleHolder());
        int e = entity.value;
        double[] x = p.model.cbX;
        if (e >= 0 && e < x.length && vars.get(e).isInteger() && Math.abs(x[e] - Math.rint(x[e])) > 1e-6) {
            k = e; // a fractional integer column the callback chose instead
            xk = x[e];
        }
        bo = new BranchObj(p.child);
        objects.put(bo.handle, bo);
        XPRS_bo_addbranches(bo.handle, 2);
        bo.bounds.get(0).add(new double[] {'U', k, Math.floor(xk)});
        bo.bounds.get(1).add(new double[] {'L', k, Math.ceil(xk)});
        bo.preferred = up.value != 0 ? 1 : 0;
        LongHolder chosen = new LongHolder();
        chosen.value = k < p.cols.size() ? bo.handle : 0;
        callback(p, "chgbranchobject", chosen.value, chosen);
        BranchObj other = stored(nd) != null ? stored(nd) : chosen.value == bo.handle ? null
                : obj(chosen.value, BranchObj.class);
        if (other == null)
            return bo;
        objects.remove(bo.handle);
        return other;
    }

    /** The branch object stored for the node with the lowest priority value, null if none is. */
    private static BranchObj stored(Node nd) {
        return nd.stored.stream().min(Comparator.comparingInt(b -> b.priority)).orElse(null);
    }

    /** A child of nd with a branch's bounds {type, variable, value} and rows {type, rhs, variable, coefficient...}. */
    private static Node child(Node nd, int id, double bound, List<Variable> vars, List<double[]> bounds,
            List<double[]> rows) {
        Map<Integer, double[]> b = new HashMap<>(nd.bounds);
        for (double[] t : bounds) {
            int k = (int) t[1];
            double[] cur = b.getOrDefault(k, new double[] {vars.get(k).getLowerLimit(false, MINUSINFINITY),
                    vars.get(k).getUpperLimit(false, PLUSINFINITY)});
            b.put(k, t[0] == 'U' ? new double[] {cur[0], Math.min(cur[1], t[2])}
                    : new double[] {Math.max(cur[0], t[2]), cur[1]});
        }
        List<Row> r = new ArrayList<>(nd.rows);
        for (double[] row : rows)
            r.add(nodeRow(row));
        return new Node(id, nd.id, nd.depth + 1, bound, b, r);
    }

    /** A row {type, rhs, column, coefficient, ...} as a node's row. */
    private static Row nodeRow(double[] row) {
        Row r = new Row();
        r.type = (char) row[0];
        r.rhs = row[1];
        for (int e = 2; e < row.length; e += 2)
            r.coef.merge((int) row[e], row[e + 1], Double::sum);
        return r;
    }

    /** Cuts into the LP of the node being processed (and of the nodes below it), which is solved again. */
    static int XPRSaddcuts(long h, int ncuts, int[] cuttype, byte[] rowtype, double[] rhs, int[] start,
            int[] colind, double[] coef) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (p.node == null)
            return fail(p, ERROR, "Cuts can only be added to a node of the search, in its callbacks");
        List<Row> rows = new ArrayList<>();
        for (int k = 0; k < ncuts; k++) {
            for (int i = start[k]; i < start[k + 1]; i++)
                if (badCol(p, colind[i]))
                    return fail(p, ERROR, "Column index " + colind[i] + " out of range");
            if (rowtype[k] != 'L' && rowtype[k] != 'G' && rowtype[k] != 'E')
                return fail(p, ERROR, "Invalid cut type '" + (char) rowtype[k] + "'");
            rows.add(nodeRow(packed(rowtype[k], rhs[k], start[k], start[k + 1], colind, coef)));
        }
        p.node.rows.addAll(rows);
        return 0;
    }

    /** A row with the coefficients from..to-1 of cols, vals as {type, rhs, column, coefficient, ...}. */
    private static double[] packed(byte type, double rhs, int from, int to, int[] cols, double[] vals) {
        double[] row = new double[2 + 2 * (to - from)];
        row[0] = type;
        row[1] = rhs;
        for (int k = from; k < to; k++) {
            row[2 + 2 * (k - from)] = cols[k];
            row[3 + 2 * (k - from)] = vals[k];
        }
        return row;
    }

    /**
     * The integer solutions of a problem, best first (Lawler's scheme): taking a solution splits
     * its box of column bounds into boxes that exclude its integer values, each solved as a MIP. A
     * box's bounds cannot keep a semi-integer column off 0 (0 is always open to it): the box
     * marks it on instead.
     */
    private static final class Ranked {
        private final Prob p;
        private final int sign;
        /** {objective in minimizing sense, x, lower bounds, upper bounds, semi-integer columns on} */
        private final java.util.PriorityQueue<Object[]> queue = new java.util.PriorityQueue<>(
                java.util.Comparator.comparingDouble(e -> (Double) e[0]));
        private Object[] taken;

        Ranked(Prob p, double[] x) {
            this.p = p;
            sign = p.sense == OBJ_MAXIMIZE ? -1 : 1;
            double[] lb = new double[x.length], ub = new double[x.length];
            for (int j = 0; j < x.length; j++) {
                lb[j] = p.cols.get(j).lb;
                ub[j] = p.cols.get(j).ub;
            }
            queue.add(new Object[] {sign * objective(p, x), x, lb, ub, new boolean[x.length]});
        }

        double[] next() {
            if (taken != null) {
                double[] x = (double[]) taken[1], lb = ((double[]) taken[2]).clone(), ub = ((double[]) taken[3]).clone();
                boolean[] on = ((boolean[]) taken[4]).clone();
                for (int j = 0; j < x.length; j++) {
                    Col c = p.cols.get(j);
                    if (c.type == 'C')
                        continue;
                    // a semi-integer column below its box may be 0; above it, it is on within its own bounds
                    boolean semi = p.model.semis.containsKey(c);
                    double above = Math.max(x[j] + 1, c.lb);
                    boolean[] up = on.clone();
                    up[j] |= semi;
                    if (x[j] - 1 >= (semi && !on[j] ? Math.min(lb[j], 0) : lb[j]))
                        push(lb.clone(), with(ub, j, x[j] - 1), on.clone());
                    if (above <= ub[j])
                        push(with(lb, j, above), ub.clone(), up);
                    lb[j] = ub[j] = x[j];
                    on[j] |= semi && x[j] != 0;
                }
            }
            taken = queue.poll();
            return taken == null ? null : (double[]) taken[1];
        }

        private static double[] with(double[] a, int j, double v) {
            double[] b = a.clone();
            b[j] = v;
            return b;
        }

        /** Solves the MIP within the box. */
        private void push(double[] lb, double[] ub, boolean[] on) {
            double[] y = solveWithin(p, lb, ub, on);
            if (y != null)
                queue.add(new Object[] {sign * objective(p, y), y, lb, ub, on});
        }
    }

    /** Solves the MIP within the column bounds lb, ub, the semi-continuous columns on[j] kept off 0; x or null. */
    private static double[] solveWithin(Prob p, double[] lb, double[] ub, boolean[] on) {
        int status = p.mipStatus;
        for (int j = 0; j < on.length; j++)
            if (on[j])
                p.model.semis.get(p.cols.get(j)).on = true;
        try {
            return withBounds(p, lb, ub, () -> solve(p, true));
        } finally {
            p.mipStatus = status;
            p.model.semis.values().forEach(s -> s.on = false);
        }
    }

    /** What f gives with the column bounds lb, ub (the problem's own bounds set for the while). */
    private static <T> T withBounds(Prob p, double[] lb, double[] ub, java.util.function.Supplier<T> f) {
        double[] keepLb = new double[lb.length], keepUb = new double[lb.length];
        for (int j = 0; j < lb.length; j++) {
            Col c = p.cols.get(j);
            keepLb[j] = c.lb;
            keepUb[j] = c.ub;
            c.lb = lb[j];
            c.ub = ub[j];
        }
        try {
            return f.get();
        } finally {
            for (int j = 0; j < lb.length; j++) {
                p.cols.get(j).lb = keepLb[j];
                p.cols.get(j).ub = keepUb[j];
            }
        }
    }

    /**
     * Checks a start solution: its values, within their columns' bounds (or 0 for a semi-continuous
     * column, which is on at any other value), fix those columns (colind, or the first n), the others
     * are completed by solving the MIP. The objective found, NaN if there is none.
     */
    static double checkStart(long h, int n, double[] x, int[] colind) {
        Prob p = probs.get(h);
        double[] lb = new double[p.cols.size()], ub = new double[lb.length];
        boolean[] on = new boolean[lb.length];
        for (int j = 0; j < lb.length; j++) {
            lb[j] = p.cols.get(j).lb;
            ub[j] = p.cols.get(j).ub;
        }
        for (int k = 0; k < n; k++) {
            int j = colind == null ? k : colind[k];
            Semi s = p.model.semis.get(p.cols.get(j));
            boolean semi = s != null && s.type != 'P';
            if (x[k] < lb[j] && !near(x[k], lb[j]) && !(semi && x[k] == 0) || x[k] > ub[j] && !near(x[k], ub[j]))
                return Double.NaN;
            lb[j] = ub[j] = x[k];
            on[j] = semi && x[k] != 0;
        }
        double[] y = solveWithin(p, lb, ub, on);
        return y == null ? Double.NaN : objective(p, y);
    }

    // ---- objects other than problems: solution pools, enumerators, name lists, branch objects

    private static final Map<Long, Handled> objects = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    private static <T extends Handled> T obj(long h, Class<T> type) {
        Handled o = objects.get(h);
        return type.isInstance(o) ? (T) o : null;
    }

    private static int created(Handled o, LongHolder h) {
        objects.put(o.handle, o);
        h.value = o.handle;
        return 0;
    }

    private static int destroyed(long h) {
        objMsgHandlers.remove(h);
        return objects.remove(h) == null ? noProb(h) : 0;
    }

    private static int lastError(long h, IntHolder code, byte[] msg, IntHolder nbytes) {
        Handled o = objects.get(h);
        if (o == null)
            return noProb(h);
        if (code != null)
            code.value = o.errorCode;
        put(msg, o.error);
        if (nbytes != null)
            nbytes.value = o.error.length() + 1;
        return 0;
    }

    // ---- solution pool

    /** A pool or enumerator with its controls. */
    private static class Configured extends Handled {
        final Map<Integer, Number> controls = new HashMap<>();

        Number control(int id) {
            return controls.getOrDefault(id, id == MSP_DEFAULTUSERSOLFEASTOL || id == MSP_DEFAULTUSERSOLMIPTOL
                    || id == MSE_OUTPUTTOL ? 1e-6 : id == MSP_OUTPUTLOG || id == MSE_OUTPUTLOG ? 1 : 0);
        }
    }

    private static final Set<Integer> DBL_IDS = Set.of(MSP_DEFAULTUSERSOLFEASTOL, MSP_DEFAULTUSERSOLMIPTOL,
            MSP_SOL_FEASTOL, MSP_SOL_MIPTOL, MSP_SOLPRB_OBJ, MSP_SOLPRB_INFSUM_PRIMAL, MSP_SOLPRB_INFSUM_MIP,
            MSE_DIVERSITYSUM, MSE_OUTPUTTOL);
    private static final Set<Integer> POOL_CONTROLS = Set.of(MSP_DUPLICATESOLUTIONSPOLICY,
            MSP_DEFAULTUSERSOLFEASTOL, MSP_DEFAULTUSERSOLMIPTOL, MSP_INCLUDEPROBNAMEINLOGGING,
            MSP_WRITESLXSOLLOGGING, MSP_ENABLESLACKSTORAGE, MSP_OUTPUTLOG), SOL_CONTROLS = Set.of(MSP_SOL_FEASTOL,
            MSP_SOL_MIPTOL, MSP_SOL_BITFIELDSUSR), MSE_CONTROLS = Set.of(MSE_CALLBACKCULLSOLS_MIPOBJECT,
            MSE_CALLBACKCULLSOLS_DIVERSITY, MSE_CALLBACKCULLSOLS_MODOBJECT, MSE_OPTIMIZEDIVERSITY, MSE_OUTPUTTOL,
            MSE_OUTPUTLOG);

    /** Hands v to d or i as the id's type requires; an error of o if v is null or the type is not the id's. */
    private static int answer(Handled o, int id, Number v, IntHolder i, DoubleHolder d) {
        if (v == null || DBL_IDS.contains(id) != (d != null))
            return fail(o, ERROR, "Unknown " + (d != null ? "double" : "integer") + " attribute or control id " + id);
        if (d != null)
            d.value = v.doubleValue();
        else if (i != null)
            i.value = v.intValue();
        return 0;
    }

    /** Sets control id (one of known) to v in controls, or gets it (v null) into i or d. */
    private static int control(Handled o, Map<Integer, Number> controls, Set<Integer> known, int id, Number v,
            Number current, IntHolder i, DoubleHolder d) {
        if (v == null)
            return answer(o, id, known.contains(id) ? current : null, i, d);
        if (!known.contains(id) || DBL_IDS.contains(id) != v instanceof Double)
            return fail(o, ERROR, "Unknown control id " + id);
        controls.put(id, v);
        return 0;
    }

    private static int objControl(long h, Set<Integer> known, int id, Number v, IntHolder i, DoubleHolder d) {
        Handled o = objects.get(h);
        if (!(o instanceof Configured))
            return noProb(h);
        Configured c = (Configured) o;
        return control(c, c.controls, known, id, v, c.control(id), i, d);
    }

    private static final class Pool extends Configured {
        final Set<Long> attached = new HashSet<>();
        /** id -> solution values, name, controls; the ids of solutions loaded by the user */
        final TreeMap<Integer, double[]> sols = new TreeMap<>();
        final Map<Integer, String> names = new HashMap<>();
        final Map<Integer, Map<Integer, Number>> solControls = new HashMap<>();
        final Set<Integer> user = new HashSet<>();
        int nextId = 1;

        /** Adds x unless the pool holds the same values; the solution's id. */
        synchronized int add(double[] x) {
            // Duplicates are always found by exactly equal values and dropped, whatever
            // MSP_DUPLICATESOLUTIONSPOLICY is set to. In the real pool, the handling of duplicates
            // follows that control.
            for (Map.Entry<Integer, double[]> e : sols.entrySet())
                if (Arrays.equals(e.getValue(), x))
                    return e.getKey();
            sols.put(nextId, x.clone());
            name(this, nextId, "sol_" + nextId);
            return nextId++;
        }

        Number solControl(int id, int control) {
            Number v = solControls.getOrDefault(id, Map.of()).get(control);
            return v != null ? v : control == MSP_SOL_FEASTOL ? control(MSP_DEFAULTUSERSOLFEASTOL)
                    : control == MSP_SOL_MIPTOL ? control(MSP_DEFAULTUSERSOLMIPTOL) : 0;
        }
    }

    /** Names solution id, made unique by a suffix _k; 1 if the name had to be changed, else 0. */
    private static int name(Pool pool, int id, String name) {
        String n = name;
        for (int k = 1; pool.names.containsValue(n) && !n.equals(pool.names.get(id)); k++)
            n = name + "_" + k;
        pool.names.put(id, n);
        return n.equals(name) ? 0 : 1;
    }

    /** A MIP solution of p goes to every pool p is attached to. */
    private static void collect(Prob p, double[] x) {
        for (Handled o : objects.values())
            if (o instanceof Pool && ((Pool) o).attached.contains(p.handle))
                ((Pool) o).add(x);
    }

    static int XPRS_msp_create(LongHolder msp) {
        return created(new Pool(), msp);
    }

    static int XPRS_msp_destroy(long msp) {
        return destroyed(msp);
    }

    static int XPRS_msp_getlasterror(long msp, IntHolder code, byte[] msg, int maxbytes, IntHolder nbytes) {
        return lastError(msp, code, msg, nbytes);
    }

    static int XPRS_msp_probattach(long msp, long h) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        if (!probs.containsKey(h))
            return fail(pool, ERROR, "Invalid problem handle " + h);
        pool.attached.add(h);
        return 0;
    }

    static int XPRS_msp_probdetach(long msp, long h) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        return pool.attached.remove(h) ? 0 : fail(pool, ERROR, "Problem " + h + " is not attached");
    }

    /** 0 if the solution exists, 1 if it was deleted, 2 if it never existed. */
    private static int solStatus(Pool pool, int id) {
        return pool.sols.containsKey(id) ? 0 : id > 0 && id < pool.nextId ? 1 : 2;
    }

    /**
     * The ids of the pool's solutions that fit the problem (all if h is 0) and pass the filter,
     * ranked by the value of attribute rankAttrib (MSP_SOL_* or, with a problem, MSP_SOLPRB_*) or
     * else by id; ranks first..last are returned.
     */
    private static int solList(long msp, long h, int rankAttrib, int ascending, int first, int last, int[] ids,
            IntHolder nReturned, IntHolder nSols, java.util.function.BiPredicate<Pool, Integer> filter) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        Prob p = probs.get(h);
        if (h != 0 && p == null)
            return fail(pool, ERROR, "Invalid problem handle " + h);
        List<Integer> list = new ArrayList<>();
        synchronized (pool) {
            pool.sols.forEach((id, x) -> {
                if ((p == null || x.length == p.cols.size()) && filter.test(pool, id))
                    list.add(id);
            });
            if (list.stream().allMatch(id -> solAttrib(pool, p, id, rankAttrib) != null))
                list.sort(Comparator.comparingDouble(id -> solAttrib(pool, p, id, rankAttrib).doubleValue()));
        }
        if (ascending == 0)
            java.util.Collections.reverse(list);
        return ranks(list, first, last, ids, nReturned, nSols);
    }

    /** Ranks first..last (from 0) of list into ids; nReturned gets their count, nSols the list's size. */
    private static int ranks(List<Integer> list, int first, int last, int[] ids, IntHolder nReturned,
            IntHolder nSols) {
        int k = 0;
        for (int r = Math.max(first, 0); r <= last && r < list.size(); r++, k++)
            if (ids != null)
                ids[k] = list.get(r);
        if (nReturned != null)
            nReturned.value = k;
        if (nSols != null)
            nSols.value = list.size();
        return 0;
    }

    static int XPRS_msp_getsollist(long msp, long h, int rankAttrib, int ascending, int first, int last, int[] ids,
            IntHolder nReturned, IntHolder nSols) {
        return solList(msp, h, rankAttrib, ascending, first, last, ids, nReturned, nSols, (pool, id) -> true);
    }

    /** As XPRS_msp_getsollist, keeping the solutions whose user (and system) bits masked give the pattern. */
    static int XPRS_msp_getsollist2(long msp, long h, int rankAttrib, int ascending, int first, int last,
            int useUserBits, int userMask, int userPattern, int useSysBits, int sysMask, int sysPattern, int[] ids,
            IntHolder nReturned, IntHolder nSols) {
        return solList(msp, h, rankAttrib, ascending, first, last, ids, nReturned, nSols, (pool, id) ->
                (useUserBits == 0 || (pool.solControl(id, MSP_SOL_BITFIELDSUSR).intValue() & userMask) == userPattern)
                && (useSysBits == 0 || (solAttrib(pool, null, id, MSP_SOL_BITFIELDSSYS).intValue() & sysMask)
                == sysPattern));
    }

    /** Entries first..last of v (values or slacks of solution id) into out, with the solution's status. */
    private static int solVector(Pool pool, int id, IntHolder status, double[] out, int first, int last, double[] v,
            IntHolder nValues) {
        int rc = vector(pool, status, out, first, last, v, 0);
        if (status != null)
            status.value = solStatus(pool, id);
        if (rc == 0 && v != null && nValues != null)
            nValues.value = last - first + 1;
        return rc;
    }

    static int XPRS_msp_getsol(long msp, int id, IntHolder status, double[] x, int first, int last,
            IntHolder nValues) {
        Pool pool = obj(msp, Pool.class);
        return pool == null ? noProb(msp) : solVector(pool, id, status, x, first, last, pool.sols.get(id), nValues);
    }

    /** The slacks of solution id in the problem's rows. */
    static int XPRS_msp_getslack(long msp, long h, int id, IntHolder status, double[] slack, int first, int last,
            IntHolder nValues) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        Prob p = probs.get(h);
        if (p == null)
            return fail(pool, ERROR, "Invalid problem handle " + h);
        double[] x = pool.sols.get(id);
        return solVector(pool, id, status, slack, first, last, x != null && x.length == p.cols.size() ? slacks(p, x)
                : null, nValues);
    }

    /**
     * Adds a solution of one's own (the first ncols values). A solution with the same values as one
     * the pool holds is not added: id and duplicate get that one's id.
     */
    static int XPRS_msp_loadsol(long msp, IntHolder id, double[] x, int ncols, byte[] name, IntHolder nameModified,
            IntHolder duplicate) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        int before = pool.nextId, renamed = 0;
        synchronized (pool) {
            id.value = pool.add(Arrays.copyOf(x, ncols));
            if (pool.nextId != before) {
                pool.user.add(id.value);
                if (str(name) != null && !str(name).isEmpty())
                    renamed = name(pool, id.value, str(name));
            }
        }
        if (nameModified != null)
            nameModified.value = renamed;
        if (duplicate != null)
            duplicate.value = pool.nextId == before ? id.value : 0;
        objLog(pool, 1, "Solution " + pool.names.get(id.value) + (pool.nextId == before ? " is already held"
                : " loaded") + " as solution " + id.value);
        return 0;
    }

    static int XPRS_msp_delsol(long msp, int id, IntHolder status) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        if (status != null)
            status.value = solStatus(pool, id);
        synchronized (pool) {
            pool.sols.remove(id);
            pool.names.remove(id);
            pool.solControls.remove(id);
            pool.user.remove(id);
        }
        return 0;
    }

    /** Row and bound violations (sum, count beyond tol) and integrality violations (sum, count beyond miptol) of x. */
    private static double[] infeasibility(Prob p, double[] x, double tol, double miptol) {
        double[] inf = new double[4];
        List<Double> primal = new ArrayList<>();
        for (Row r : p.rows) {
            double[] b = rowBounds(r);
            double a = activity(r, x);
            primal.add(r.type == 'N' ? 0 : Math.max(0, Math.max(b[0] - a, a - b[1])));
        }
        for (int j = 0; j < x.length; j++) {
            Col c = p.cols.get(j);
            primal.add(Math.max(0, Math.max(c.lb - x[j], x[j] - c.ub)));
            double frac = c.type == 'C' ? 0 : Math.abs(x[j] - Math.rint(x[j]));
            inf[2] += frac;
            inf[3] += frac > miptol ? 1 : 0;
        }
        for (double v : primal) {
            inf[0] += v;
            inf[1] += v > tol ? 1 : 0;
        }
        return inf;
    }

    /** Attribute attrib of solution id (MSP_SOL_*, or with a problem it fits MSP_SOLPRB_*); null if there is none. */
    private static Number solAttrib(Pool pool, Prob p, int id, int attrib) {
        double[] x = pool.sols.get(id);
        if (x == null)
            return null;
        switch (attrib) {
        case MSP_SOL_COLS:
            return x.length;
        case MSP_SOL_NONZEROS:
            return (int) Arrays.stream(x).filter(v -> v != 0).count();
        case MSP_SOL_ISUSERSOLUTION:
            return pool.user.contains(id) ? 1 : 0;
        case MSP_SOL_ISREPROCESSEDUSERSOLUTION: case MSP_SOL_BITFIELDSSYS:
            return 0;
        default:
            break;
        }
        if (p == null || x.length != p.cols.size())
            return null;
        double[] inf = infeasibility(p, x, pool.solControl(id, MSP_SOL_FEASTOL).doubleValue(),
                pool.solControl(id, MSP_SOL_MIPTOL).doubleValue());
        switch (attrib) {
        case MSP_SOLPRB_OBJ:
            return objective(p, x);
        case MSP_SOLPRB_INFEASCOUNT:
            return (int) (inf[1] + inf[3]);
        case MSP_SOLPRB_INFSUM_PRIMAL:
            return inf[0];
        case MSP_SOLPRB_INFCNT_PRIMAL:
            return (int) inf[1];
        case MSP_SOLPRB_INFSUM_MIP:
            return inf[2];
        case MSP_SOLPRB_INFCNT_MIP:
            return (int) inf[3];
        default:
            return null;
        }
    }

    /** An attribute of solution id (in problem h if it is not 0); the status tells whether the solution exists. */
    private static int solAttrib(long msp, long h, int id, IntHolder status, int attrib, IntHolder i, DoubleHolder d) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        Prob p = probs.get(h);
        if (h != 0 && p == null)
            return fail(pool, ERROR, "Invalid problem handle " + h);
        if (status != null)
            status.value = solStatus(pool, id);
        return pool.sols.containsKey(id) ? answer(pool, attrib, solAttrib(pool, p, id, attrib), i, d) : 0;
    }

    static int XPRS_msp_getintattribprobsol(long msp, long h, int id, IntHolder status, int attrib, IntHolder value) {
        return solAttrib(msp, h, id, status, attrib, value, null);
    }

    static int XPRS_msp_getdblattribprobsol(long msp, long h, int id, IntHolder status, int attrib,
            DoubleHolder value) {
        return solAttrib(msp, h, id, status, attrib, null, value);
    }

    static int XPRS_msp_getintattribsol(long msp, int id, IntHolder status, int attrib, IntHolder value) {
        return solAttrib(msp, 0, id, status, attrib, value, null);
    }

    static int XPRS_msp_getdblattribsol(long msp, int id, IntHolder status, int attrib, DoubleHolder value) {
        return solAttrib(msp, 0, id, status, attrib, null, value);
    }

    /** The number of the pool's solutions that fit the problem (valid) or also satisfy it (feasible). */
    private static int probAttrib(long msp, long h, int attrib, IntHolder i, DoubleHolder d) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        Prob p = probs.get(h);
        if (p == null)
            return fail(pool, ERROR, "Invalid problem handle " + h);
        int n = 0;
        for (int id : new ArrayList<>(pool.sols.keySet())) {
            Number inf = solAttrib(pool, p, id, MSP_SOLPRB_INFEASCOUNT);
            n += inf != null && (attrib == MSP_PRB_VALIDSOLS || inf.intValue() == 0) ? 1 : 0;
        }
        boolean known = attrib == MSP_PRB_VALIDSOLS || attrib == MSP_PRB_FEASIBLESOLS;
        return answer(pool, attrib, known ? n : null, i, d);
    }

    static int XPRS_msp_getintattribprob(long msp, long h, int attrib, IntHolder value) {
        return probAttrib(msp, h, attrib, value, null);
    }

    static int XPRS_msp_getdblattribprob(long msp, long h, int attrib, DoubleHolder value) {
        return probAttrib(msp, h, attrib, null, value);
    }

    /** The largest (getMax) or smallest value of a solution attribute over the solutions fitting p, and whose. */
    private static int extreme(long msp, long h, int getMax, IntHolder id, int attrib, IntHolder i, DoubleHolder d) {
        int[] ids = new int[1];
        IntHolder n = new IntHolder();
        int rc = solList(msp, h, attrib, getMax == 0 ? 1 : 0, 0, 0, ids, n, null, (pool, s) -> true);
        if (rc != 0 || n.value == 0)
            return rc;
        if (id != null)
            id.value = ids[0];
        return solAttrib(msp, h, ids[0], null, attrib, i, d);
    }

    static int XPRS_msp_getintattribprobextreme(long msp, long h, int getMax, IntHolder id, int attrib,
            IntHolder value) {
        return extreme(msp, h, getMax, id, attrib, value, null);
    }

    static int XPRS_msp_getdblattribprobextreme(long msp, long h, int getMax, IntHolder id, int attrib,
            DoubleHolder value) {
        return extreme(msp, h, getMax, id, attrib, null, value);
    }

    private static int poolAttrib(long msp, int attrib, IntHolder i, DoubleHolder d) {
        Pool pool = obj(msp, Pool.class);
        return pool == null ? noProb(msp) : answer(pool, attrib, attrib == MSP_SOLUTIONS ? pool.sols.size() : null,
                i, d);
    }

    static int XPRS_msp_getintattrib(long msp, int attrib, IntHolder value) {
        return poolAttrib(msp, attrib, value, null);
    }

    static int XPRS_msp_getdblattrib(long msp, int attrib, DoubleHolder value) {
        return poolAttrib(msp, attrib, null, value);
    }

    static int XPRS_msp_getintcontrol(long msp, int id, IntHolder value) {
        return objControl(msp, POOL_CONTROLS, id, null, value, null);
    }

    static int XPRS_msp_getdblcontrol(long msp, int id, DoubleHolder value) {
        return objControl(msp, POOL_CONTROLS, id, null, null, value);
    }

    static int XPRS_msp_setintcontrol(long msp, int id, int value) {
        return objControl(msp, POOL_CONTROLS, id, value, null, null);
    }

    static int XPRS_msp_setdblcontrol(long msp, int id, double value) {
        return objControl(msp, POOL_CONTROLS, id, value, null, null);
    }

    /** A control of solution id (kept per solution; the pool's defaults until set). */
    private static int solControl(long msp, int id, IntHolder status, int control, Number v, IntHolder i,
            DoubleHolder d) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        if (status != null)
            status.value = solStatus(pool, id);
        if (!pool.sols.containsKey(id))
            return 0;
        return control(pool, pool.solControls.computeIfAbsent(id, k -> new HashMap<>()), SOL_CONTROLS, control, v,
                pool.solControl(id, control), i, d);
    }

    static int XPRS_msp_getintcontrolsol(long msp, int id, IntHolder status, int control, IntHolder value) {
        return solControl(msp, id, status, control, null, value, null);
    }

    static int XPRS_msp_getdblcontrolsol(long msp, int id, IntHolder status, int control, DoubleHolder value) {
        return solControl(msp, id, status, control, null, null, value);
    }

    static int XPRS_msp_setintcontrolsol(long msp, int id, IntHolder status, int control, int value) {
        return solControl(msp, id, status, control, value, null, null);
    }

    static int XPRS_msp_setdblcontrolsol(long msp, int id, IntHolder status, int control, double value) {
        return solControl(msp, id, status, control, value, null, null);
    }

    static int XPRS_msp_setsolname(long msp, int id, byte[] name, IntHolder nameModified, IntHolder status) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        if (status != null)
            status.value = solStatus(pool, id);
        int renamed = pool.sols.containsKey(id) ? name(pool, id, str(name)) : 0;
        if (nameModified != null)
            nameModified.value = renamed;
        return 0;
    }

    static int XPRS_msp_getsolname(long msp, int id, byte[] name, int maxbytes, IntHolder nbytes, IntHolder status) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        if (status != null)
            status.value = solStatus(pool, id);
        String n = pool.names.getOrDefault(id, "");
        put(name, n);
        if (nbytes != null)
            nbytes.value = n.length() + 1;
        return 0;
    }

    /** The id of the solution with the name, -1 if there is none. */
    static int XPRS_msp_findsolbyname(long msp, byte[] name, IntHolder id) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        id.value = pool.names.entrySet().stream().filter(e -> e.getValue().equals(str(name)))
                .mapToInt(Map.Entry::getKey).findFirst().orElse(-1);
        return 0;
    }

    /**
     * Writes solution id to a solution file: a line "NAME solution" and one line " C column value"
     * per column (the problem's column names, C1, C2, ... without a problem).
     */
    static int XPRS_msp_writeslxsol(long msp, long h, int id, IntHolder status, byte[] filename, byte[] flags) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        Prob p = probs.get(h);
        double[] x = pool.sols.get(id);
        if (status != null)
            status.value = solStatus(pool, id);
        if (x == null || (p != null && x.length != p.cols.size()))
            return fail(pool, ERROR, "Solution " + id + " does not fit problem " + h);
        Path f = fileName(str(filename), ".slx");
        try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(f, StandardCharsets.ISO_8859_1))) {
            w.println("NAME " + pool.names.get(id));
            for (int j = 0; j < x.length; j++)
                w.println(" C " + (p == null ? "C" + (j + 1) : colName(p, j)) + " " + Double.toString(x[j]));
        } catch (IOException e) {
            return fail(pool, ERROR, "Cannot write " + f + ": " + e.getMessage());
        }
        return 0;
    }

    /**
     * Loads the solutions of a solution file (each from a NAME line on); a column's index is its
     * name's index in the name list, or without one its place in the solution.
     */
    static int XPRS_msp_readslxsol(long msp, long nml, byte[] filename, byte[] flags, IntHolder first,
            IntHolder last) {
        Pool pool = obj(msp, Pool.class);
        if (pool == null)
            return noProb(msp);
        NameList names = obj(nml, NameList.class);
        Path f = fileName(str(filename), ".slx");
        List<String> lines;
        try {
            lines = Files.readAllLines(f, StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            return fail(pool, ERROR, "Cannot read " + f + ": " + e);
        }
        Map<String, Integer> index = new HashMap<>();
        if (names != null)
            names.names.forEach((i, n) -> index.putIfAbsent(n, i));
        List<Object[]> sols = new ArrayList<>();
        for (String line : lines) {
            String[] t = line.trim().split("\\s+");
            if (t[0].equals("NAME"))
                sols.add(new Object[] {t.length > 1 ? t[1] : "", new TreeMap<Integer, Double>()});
            else if (t[0].equals("C") && t.length == 3 && !sols.isEmpty()) {
                @SuppressWarnings("unchecked")
                TreeMap<Integer, Double> x = (TreeMap<Integer, Double>) sols.get(sols.size() - 1)[1];
                Integer j = names == null ? x.size() : index.get(t[1]);
                if (j == null)
                    return fail(pool, ERROR, "Column " + t[1] + " is not in the name list");
                x.put(j, Double.parseDouble(t[2]));
            }
        }
        for (int k = 0; k < sols.size(); k++) {
            @SuppressWarnings("unchecked")
            TreeMap<Integer, Double> x = (TreeMap<Integer, Double>) sols.get(k)[1];
            double[] v = new double[names != null ? names.count() : x.size()];
            x.forEach((j, a) -> v[j] = a);
            IntHolder id = new IntHolder();
            XPRS_msp_loadsol(msp, id, v, v.length, ((String) sols.get(k)[0]).getBytes(StandardCharsets.ISO_8859_1),
                    null, null);
            if (k == 0 && first != null)
                first.value = id.value;
            if (last != null)
                last.value = id.value;
        }
        return 0;
    }

    // ---- message handlers of pools, enumerators, name lists, branch objects

    private static final Map<Long, List<Object[]>> objMsgHandlers = new ConcurrentHashMap<>();

    private static int addObjMsgHandler(long h, Object handler, Object data, int priority) {
        return objects.containsKey(h) ? addCallback(objMsgHandlers.computeIfAbsent(h, k -> new ArrayList<>()),
                handler, data, priority) : noProb(h);
    }

    private static int removeObjMsgHandler(long h, Object handler, Object data) {
        return objects.containsKey(h) ? removeCallback(objMsgHandlers.getOrDefault(h, new ArrayList<>()), handler,
                data) : noProb(h);
    }

    /**
     * A log line of a pool, enumerator, name list or branch object to its and the global message
     * handlers (not if its log is off).
     */
    private static void objLog(Handled o, int msgType, String line) {
        if (o instanceof Configured && ((Configured) o).control(o instanceof Pool ? MSP_OUTPUTLOG : MSE_OUTPUTLOG)
                .intValue() == 0)
            return;
        byte[] msg = line.getBytes(StandardCharsets.ISO_8859_1);
        List<Object[]> handlers = copy(objMsgHandlers.getOrDefault(o.handle, new ArrayList<>()));
        handlers.addAll(copy(globalMsgHandlers));
        for (Object[] cb : handlers)
            dispatch(cb[0], o.handle, 0L, msg, msgType, 0);
    }

    static int XPRS_msp_addcbmsghandler(long msp, Object handler, Object data, int priority) {
        return addObjMsgHandler(msp, handler, data, priority);
    }

    static int XPRS_msp_removecbmsghandler(long msp, Object handler, Object data) {
        return removeObjMsgHandler(msp, handler, data);
    }

    static int XPRS_mse_addcbmsghandler(long mse, Object handler, Object data, int priority) {
        return addObjMsgHandler(mse, handler, data, priority);
    }

    static int XPRS_mse_removecbmsghandler(long mse, Object handler, Object data) {
        return removeObjMsgHandler(mse, handler, data);
    }

    static int XPRS_nml_addcbmsghandler(long nml, Object handler, Object data, int priority) {
        return addObjMsgHandler(nml, handler, data, priority);
    }

    static int XPRS_nml_removecbmsghandler(long nml, Object handler, Object data) {
        return removeObjMsgHandler(nml, handler, data);
    }

    static int XPRS_bo_addcbmsghandler(long bo, Object handler, Object data, int priority) {
        return addObjMsgHandler(bo, handler, data, priority);
    }

    static int XPRS_bo_removecbmsghandler(long bo, Object handler, Object data) {
        return removeObjMsgHandler(bo, handler, data);
    }

    // ---- MIP solution enumerator

    private static final class Enumerator extends Configured {
        /** The solutions kept by the last enumeration (by their pool id), of problem prob */
        final TreeMap<Integer, double[]> sols = new TreeMap<>();
        final List<Object[]> diffs = new ArrayList<>();
        Prob prob;
        String baseName = "";
    }

    static int XPRS_mse_create(LongHolder mse) {
        return created(new Enumerator(), mse);
    }

    static int XPRS_mse_destroy(long mse) {
        return destroyed(mse);
    }

    static int XPRS_mse_getlasterror(long mse, IntHolder code, byte[] msg, int maxbytes, IntHolder nbytes) {
        return lastError(mse, code, msg, nbytes);
    }

    static int XPRS_mse_minim(long mse, long h, long msp, Object handler, Object data, IntHolder counts) {
        return enumerate(mse, h, msp, handler, data, counts, OBJ_MINIMIZE);
    }

    static int XPRS_mse_maxim(long mse, long h, long msp, Object handler, Object data, IntHolder counts) {
        return enumerate(mse, h, msp, handler, data, counts, OBJ_MAXIMIZE);
    }

    static int XPRS_mse_opt(long mse, long h, long msp, Object handler, Object data, IntHolder counts) {
        return enumerate(mse, h, msp, handler, data, counts, 0);
    }

    /**
     * Solves the MIP, then hands its integer solutions, best first, to the handler until counts
     * (if positive) of them are kept or the handler quits; the kept ones go to the pool (named
     * with the enumerator's base name, if it has one). counts comes back as the number kept.
     */
    private static int enumerate(long mse, long h, long msp, Object handler, Object data, IntHolder counts,
            int sense) {
        Enumerator e = obj(mse, Enumerator.class);
        if (e == null)
            return noProb(mse);
        Prob p = probs.get(h);
        Pool pool = obj(msp, Pool.class);
        if (p == null || (msp != 0 && pool == null))
            return fail(e, ERROR, "Invalid problem handle " + h + " or pool handle " + msp);
        if (sense != 0)
            p.sense = sense;
        addCallback(new ArrayList<>(), handler, data, 0); // gives the handler its data
        int rc = optimize(p, true);
        if (rc != 0)
            return fail(e, ERROR, p.error);
        e.sols.clear();
        e.prob = p;
        // Only counts limits the enumeration. The enumerator's cull and diversity controls are
        // stored but never read here, while the real library's enumerator uses them to decide
        // which solutions it keeps.
        int kept = 0, n = counts.value > 0 ? counts.value : Integer.MAX_VALUE;
        Ranked r = p.mipX == null ? null : new Ranked(p, p.mipX);
        for (double[] x = r == null ? null : r.next(); x != null && kept < n && p.interrupt == STOP_NONE;
                x = r.next()) {
            IntHolder id = new IntHolder(), quit = new IntHolder(), doNotAdd = new IntHolder();
            id.value = pool == null ? 0 : pool.nextId;
            DoubleHolder discarded = new DoubleHolder();
            dispatch(handler, mse, h, msp, id, x.clone(), x.length, objective(p, x), discarded, quit, doNotAdd);
            if (doNotAdd.value == 0) {
                kept++;
                int sid = pool != null ? pool.add(x) : kept;
                if (pool != null && !e.baseName.isEmpty())
                    name(pool, sid, e.baseName + sid);
                e.sols.put(sid, x);
            }
            if (quit.value != 0)
                break;
        }
        counts.value = kept;
        objLog(e, 1, "Enumeration kept " + kept + " solutions");
        return 0;
    }

    /** The difference of two solutions: by the first solution difference callback, or else the sum of |x_j - y_j|. */
    private static double difference(Enumerator e, int id1, double[] x, int id2, double[] y) {
        List<Object[]> diffs = copy(e.diffs);
        DoubleHolder diff = new DoubleHolder();
        int[] ind = java.util.stream.IntStream.range(0, x.length).toArray();
        if (!diffs.isEmpty())
            dispatch(diffs.get(0)[0], e.handle, x.length, id1, x.length, objective(e.prob, x), x.clone(), ind, id2,
                    y.length, objective(e.prob, y), y.clone(), ind.clone(), diff);
        else
            for (int j = 0; j < x.length; j++)
                diff.value += Math.abs(x[j] - y[j]);
        return diff.value;
    }

    /**
     * A metric of a kept solution: its objective (MIP and modified objective: the stand-in does not
     * modify it) or its diversity, the sum of its differences from the other kept solutions.
     */
    private static double metric(Enumerator e, int id, int metric) {
        double[] x = e.sols.get(id);
        if (metric != MSE_METRIC_DIVERSITY)
            return objective(e.prob, x);
        double d = 0;
        for (Map.Entry<Integer, double[]> o : e.sols.entrySet())
            if (o.getKey() != id)
                d += difference(e, id, x, o.getKey(), o.getValue());
        return d;
    }

    /** A metric's value turned so that smaller is better (objectives by the sense, diversity the larger the better). */
    private static double worse(Enumerator e, int metric, double value) {
        return metric == MSE_METRIC_DIVERSITY ? -value : e.prob.sense == OBJ_MAXIMIZE ? -value : value;
    }

    /** The kept solutions' ids, best first by the metric. */
    private static List<Integer> ranked(Enumerator e, int metric) {
        List<Integer> ids = new ArrayList<>(e.sols.keySet());
        Map<Integer, Double> m = new HashMap<>();
        for (int id : ids)
            m.put(id, worse(e, metric, metric(e, id, metric)));
        ids.sort(Comparator.comparingDouble(m::get));
        return ids;
    }

    private static boolean badMetric(Enumerator e, int metric) {
        return e.prob == null || (metric != MSE_METRIC_MIPOBJECT && metric != MSE_METRIC_MODOBJECT
                && metric != MSE_METRIC_DIVERSITY);
    }

    /** Ranks first..last (from 0) of the kept solutions, best first by the metric. */
    static int XPRS_mse_getsollist(long mse, int metric, int first, int last, int[] ids, IntHolder nReturned,
            IntHolder nSols) {
        Enumerator e = obj(mse, Enumerator.class);
        if (e == null)
            return noProb(mse);
        if (badMetric(e, metric))
            return fail(e, ERROR, "Unknown metric " + metric + " or no enumeration");
        return ranks(ranked(e, metric), first, last, ids, nReturned, nSols);
    }

    /** A metric of a kept solution; status 0 if the enumeration kept it, else 2. */
    static int XPRS_mse_getsolmetric(long mse, int id, IntHolder status, int metric, DoubleHolder value) {
        Enumerator e = obj(mse, Enumerator.class);
        if (e == null)
            return noProb(mse);
        if (badMetric(e, metric))
            return fail(e, ERROR, "Unknown metric " + metric + " or no enumeration");
        if (status != null)
            status.value = e.sols.containsKey(id) ? 0 : 2;
        if (e.sols.containsKey(id))
            value.value = metric(e, id, metric);
        return 0;
    }

    /**
     * The kept solutions to cull for a new one with the given metric: the worst ones, up to max,
     * that are worse than it; reject is 1 if none is.
     */
    static int XPRS_mse_getcullchoice(long mse, int metric, int[] cull, int max, IntHolder ncull, double newMetric,
            double[] x, int ncols, IntHolder reject) {
        Enumerator e = obj(mse, Enumerator.class);
        if (e == null)
            return noProb(mse);
        if (badMetric(e, metric))
            return fail(e, ERROR, "Unknown metric " + metric + " or no enumeration");
        List<Integer> list = ranked(e, metric);
        java.util.Collections.reverse(list);
        int k = 0;
        for (int id : list)
            if (k < max && worse(e, metric, metric(e, id, metric)) > worse(e, metric, newMetric))
                cull[k++] = id;
        ncull.value = k;
        reject.value = k == 0 ? 1 : 0;
        return 0;
    }

    private static int mseAttrib(long mse, int attrib, IntHolder i, DoubleHolder d) {
        Enumerator e = obj(mse, Enumerator.class);
        if (e == null)
            return noProb(mse);
        Number v = null;
        if (attrib == MSE_SOLUTIONS)
            v = e.sols.size();
        else if (attrib == MSE_METRIC_MIPOBJECT || attrib == MSE_METRIC_DIVERSITY || attrib == MSE_METRIC_MODOBJECT)
            v = attrib; // the metric's id
        else if (attrib == MSE_DIVERSITYSUM)
            v = e.sols.keySet().stream().mapToDouble(id -> metric(e, id, MSE_METRIC_DIVERSITY)).sum();
        return answer(e, attrib, v, i, d);
    }

    static int XPRS_mse_getintattrib(long mse, int attrib, IntHolder value) {
        return mseAttrib(mse, attrib, value, null);
    }

    static int XPRS_mse_getdblattrib(long mse, int attrib, DoubleHolder value) {
        return mseAttrib(mse, attrib, null, value);
    }

    static int XPRS_mse_getintcontrol(long mse, int id, IntHolder value) {
        return objControl(mse, MSE_CONTROLS, id, null, value, null);
    }

    static int XPRS_mse_getdblcontrol(long mse, int id, DoubleHolder value) {
        return objControl(mse, MSE_CONTROLS, id, null, null, value);
    }

    static int XPRS_mse_setintcontrol(long mse, int id, int value) {
        return objControl(mse, MSE_CONTROLS, id, value, null, null);
    }

    static int XPRS_mse_setdblcontrol(long mse, int id, double value) {
        return objControl(mse, MSE_CONTROLS, id, value, null, null);
    }

    static int XPRS_mse_setsolbasename(long mse, byte[] name) {
        Enumerator e = obj(mse, Enumerator.class);
        if (e == null)
            return noProb(mse);
        e.baseName = str(name) == null ? "" : str(name);
        return 0;
    }

    static int XPRS_mse_getsolbasename(long mse, byte[] name, int maxbytes, IntHolder nbytes) {
        Enumerator e = obj(mse, Enumerator.class);
        if (e == null)
            return noProb(mse);
        put(name, e.baseName);
        if (nbytes != null)
            nbytes.value = e.baseName.length() + 1;
        return 0;
    }

    static int XPRS_mse_addcbgetsolutiondiff(long mse, Object handler, Object data, int priority) {
        Enumerator e = obj(mse, Enumerator.class);
        return e == null ? noProb(mse) : addCallback(e.diffs, handler, data, priority);
    }

    static int XPRS_mse_removecbgetsolutiondiff(long mse, Object handler, Object data) {
        Enumerator e = obj(mse, Enumerator.class);
        return e == null ? noProb(mse) : removeCallback(e.diffs, handler, data);
    }

    // ---- name lists

    private static final class NameList extends Handled {
        final TreeMap<Integer, String> names = new TreeMap<>();

        int count() {
            return names.isEmpty() ? 0 : names.lastKey() + 1;
        }
    }

    static int XPRS_nml_create(LongHolder nml) {
        return created(new NameList(), nml);
    }

    static int XPRS_nml_destroy(long nml) {
        return destroyed(nml);
    }

    static int XPRS_nml_getlasterror(long nml, IntHolder code, byte[] msg, int maxbytes, IntHolder nbytes) {
        return lastError(nml, code, msg, nbytes);
    }

    /** Names first..last from a StringArrayBuffer; an empty name leaves its index without one. */
    static int XPRS_nml_addnames(long nml, Object names, int first, int last) {
        NameList l = obj(nml, NameList.class);
        if (l == null)
            return noProb(nml);
        if (first < 0)
            return fail(l, ERROR, "Name range " + first + ".." + last + " out of range");
        names(names, first, last, (i, n) -> {
            if (n.isEmpty())
                l.names.remove(i);
            else
                l.names.put(i, n);
        });
        return 0;
    }

    /** With a null buffer, the bytes needed for names first..last; else the names, padded to padlen. */
    static int XPRS_nml_getnames(long nml, int padlen, Object names, int size, IntHolder needed, int first, int last) {
        NameList l = obj(nml, NameList.class);
        if (l == null)
            return noProb(nml);
        if (first < 0 || first > last + 1)
            return fail(l, ERROR, "Name range " + first + ".." + last + " out of range");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = first; i <= last; i++) {
            StringBuilder n = new StringBuilder(l.names.getOrDefault(i, ""));
            while (n.length() < padlen)
                n.append(' ');
            out.writeBytes(n.append('\0').toString().getBytes(StandardCharsets.ISO_8859_1));
        }
        if (needed != null)
            needed.value = out.size();
        if (names == null)
            return 0;
        byte[] b = (byte[]) field(names, "buffer");
        if (out.size() > Math.min(size, b.length))
            return fail(l, ERROR, "Name buffer too small");
        System.arraycopy(out.toByteArray(), 0, b, 0, out.size());
        return 0;
    }

    static int XPRS_nml_getnamecount(long nml, IntHolder count) {
        NameList l = obj(nml, NameList.class);
        if (l == null)
            return noProb(nml);
        count.value = l.count();
        return 0;
    }

    static int XPRS_nml_getmaxnamelen(long nml, IntHolder len) {
        NameList l = obj(nml, NameList.class);
        if (l == null)
            return noProb(nml);
        len.value = l.names.values().stream().mapToInt(String::length).max().orElse(0);
        return 0;
    }

    static int XPRS_nml_removenames(long nml, int first, int last) {
        NameList l = obj(nml, NameList.class);
        if (l == null)
            return noProb(nml);
        l.names.keySet().removeIf(i -> i >= first && i <= last);
        return 0;
    }

    /** The first index holding the name, -1 if none does. */
    static int XPRS_nml_findname(long nml, byte[] name, IntHolder index) {
        NameList l = obj(nml, NameList.class);
        if (l == null)
            return noProb(nml);
        String n = str(name);
        index.value = l.names.entrySet().stream().filter(e -> e.getValue().equals(n)).mapToInt(Map.Entry::getKey)
                .findFirst().orElse(-1);
        return 0;
    }

    /** dest gets the names of src. */
    static int XPRS_nml_copynames(long dest, long src) {
        NameList d = obj(dest, NameList.class), s = obj(src, NameList.class);
        if (d == null || s == null)
            return noProb(d == null ? dest : src);
        d.names.clear();
        d.names.putAll(s.names);
        return 0;
    }

    // ---- branch objects

    private static final class BranchObj extends Handled {
        final long prob;
        /** priority (the lowest value is used first), preferred branch, id given when stored */
        int priority, preferred, id;
        /** per branch: its bounds {type, column, value} and rows {type, rhs, {column, coefficient}...} */
        final List<List<double[]>> bounds = new ArrayList<>(), rows = new ArrayList<>();

        BranchObj(long prob) {
            this.prob = prob;
        }
    }

    static int XPRS_bo_create(LongHolder bo, long h, int isoriginal) {
        if (!probs.containsKey(h))
            return noProb(h);
        return created(new BranchObj(h), bo);
    }

    static int XPRS_bo_destroy(long bo) {
        return destroyed(bo);
    }

    static int XPRS_bo_getlasterror(long bo, IntHolder code, byte[] msg, int maxbytes, IntHolder nbytes) {
        return lastError(bo, code, msg, nbytes);
    }

    static int XPRS_bo_getprob(long bo, LongHolder h) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        h.value = b.prob;
        return 0;
    }

    static int XPRS_bo_addbranches(long bo, int n) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        if (n < 0)
            return fail(b, ERROR, "Invalid number of branches " + n);
        for (int k = 0; k < n; k++) {
            b.bounds.add(new ArrayList<>());
            b.rows.add(new ArrayList<>());
        }
        return 0;
    }

    static int XPRS_bo_getbranches(long bo, IntHolder n) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        n.value = b.bounds.size();
        return 0;
    }

    /** The column count of the branch object's problem, or -1 if branch is no branch of it. */
    private static int boColumns(BranchObj b, int branch) {
        Prob p = probs.get(b.prob);
        return p == null || branch < 0 || branch >= b.bounds.size() ? -1 : p.cols.size();
    }

    static int XPRS_bo_addbounds(long bo, int branch, int n, byte[] types, int[] cols, double[] vals) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        int ncols = boColumns(b, branch);
        for (int k = 0; k < n; k++)
            if (ncols < 0 || cols[k] < 0 || cols[k] >= ncols || (types[k] != 'U' && types[k] != 'L'))
                return fail(b, ERROR, "Invalid bound " + k + " for branch " + branch);
        for (int k = 0; k < n; k++)
            b.bounds.get(branch).add(new double[] {types[k], cols[k], vals[k]});
        return 0;
    }

    static int XPRS_bo_addrows(long bo, int branch, int nrows, int nelems, byte[] types, double[] rhs, int[] start,
            int[] cols, double[] vals) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        int ncols = boColumns(b, branch);
        for (int k = 0; k < nelems; k++)
            if (ncols < 0 || cols[k] < 0 || cols[k] >= ncols)
                return fail(b, ERROR, "Invalid column in rows for branch " + branch);
        for (int i = 0; i < nrows; i++)
            if (!rowTypeOk((char) types[i]) || types[i] == 'N')
                return fail(b, ERROR, "Invalid row type '" + (char) types[i] + "'");
        for (int i = 0; i < nrows; i++)
            b.rows.get(branch).add(packed(types[i], rhs[i], start[i], i + 1 < nrows ? start[i + 1] : nelems, cols,
                    vals));
        return 0;
    }

    /**
     * status 0 if the branch object can be used: it has a branch, every branch restricts
     * something, and every column it names is still in the problem; else 1.
     */
    static int XPRS_bo_validate(long bo, IntHolder status) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        boolean ok = !b.bounds.isEmpty() && probs.containsKey(b.prob);
        for (int k = 0; ok && k < b.bounds.size(); k++) {
            ok = !b.bounds.get(k).isEmpty() || !b.rows.get(k).isEmpty();
            for (double[] bound : b.bounds.get(k))
                ok &= bound[1] < boColumns(b, k);
            for (double[] row : b.rows.get(k))
                for (int e = 2; e < row.length; e += 2)
                    ok &= row[e] < boColumns(b, k);
        }
        status.value = ok ? 0 : 1;
        return 0;
    }

    /** Stores a valid branch object as the branching of the node being processed; id its number among the node's. */
    static int XPRS_bo_store(long bo, IntHolder id) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        Prob p = probs.get(b.prob);
        if (p == null || p.node == null)
            return fail(p == null ? b : p, ERROR, "A branch object can only be stored for a node of the search, in "
                    + "its callbacks");
        XPRS_bo_validate(bo, id);
        objects.remove(bo);
        if (id.value != 0)
            return fail(p, ERROR, "Invalid branch object");
        p.node.stored.add(b);
        id.value = b.id = p.node.stored.size();
        return 0;
    }

    static int XPRS_bo_setpriority(long bo, int priority) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        b.priority = priority;
        return 0;
    }

    static int XPRS_bo_setpreferredbranch(long bo, int branch) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        if (branch < 0 || branch >= b.bounds.size())
            return fail(b, ERROR, "Invalid branch " + branch);
        b.preferred = branch;
        return 0;
    }

    /** The id of a stored branch object (its number among those of its node), 0 before it is stored. */
    static int XPRS_bo_getid(long bo, IntHolder id) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        id.value = b.id;
        return 0;
    }

    /** The branch's bounds; as many as size allows go into the arrays, n is their count. */
    static int XPRS_bo_getbounds(long bo, int branch, IntHolder n, int size, byte[] types, int[] cols, double[] vals) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        if (branch < 0 || branch >= b.bounds.size())
            return fail(b, ERROR, "Invalid branch " + branch);
        List<double[]> l = b.bounds.get(branch);
        n.value = l.size();
        for (int k = 0; k < l.size() && k < size; k++) {
            if (types != null)
                types[k] = (byte) l.get(k)[0];
            if (cols != null)
                cols[k] = (int) l.get(k)[1];
            if (vals != null)
                vals[k] = l.get(k)[2];
        }
        return 0;
    }

    /** The branch's rows; as many rows and coefficients as the sizes allow go into the arrays. */
    static int XPRS_bo_getrows(long bo, int branch, IntHolder nrows, int rowsSize, IntHolder nelems, int elemsSize,
            byte[] types, double[] rhs, int[] start, int[] cols, double[] vals) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        if (branch < 0 || branch >= b.rows.size())
            return fail(b, ERROR, "Invalid branch " + branch);
        List<double[]> l = b.rows.get(branch);
        int e = 0;
        for (int i = 0; i < l.size(); i++) {
            double[] row = l.get(i);
            if (i < rowsSize) {
                if (types != null)
                    types[i] = (byte) row[0];
                if (rhs != null)
                    rhs[i] = row[1];
                if (start != null)
                    start[i] = e;
            }
            for (int k = 2; k < row.length; k += 2, e++)
                if (e < elemsSize && i < rowsSize) {
                    if (cols != null)
                        cols[e] = (int) row[k];
                    if (vals != null)
                        vals[e] = row[k + 1];
                }
        }
        nrows.value = l.size();
        if (nelems != null)
            nelems.value = e;
        return 0;
    }

    /** Cuts are handles of a cut pool, which the stand-in does not keep: only none can be attached. */
    static int XPRS_bo_addcuts(long bo, int branch, int ncuts, long[] cuts) {
        BranchObj b = obj(bo, BranchObj.class);
        if (b == null)
            return noProb(bo);
        if (branch < 0 || branch >= b.bounds.size() || ncuts != 0)
            return fail(b, ERROR, ncuts != 0 ? "Unknown cut: no cut pool is kept" : "Invalid branch " + branch);
        return 0;
    }

    // ---- sensitivity of the last LP solution

    /**
     * The optimal basis of the last LP solution as {basis (variables), B, z, lower, upper, cost}:
     * variables are the columns and then one logical per row (its activity, bounded by the row),
     * with A x - s = 0; those strictly between their bounds are basic, and the basis is completed
     * (or cut down) to m independent ones. cost is in minimizing sense.
     */
    private static Object[] basis(Prob p) {
        // The basis is rebuilt from the solution values, not taken from a simplex run. At a
        // degenerate solution, both the basis and the sensitivity ranges built on it can therefore
        // differ from those of the real library, which uses its final simplex basis.
        int n = p.cols.size(), m = p.rows.size();
        double[] z = new double[n + m], lo = new double[n + m], up = new double[n + m], c = new double[n + m];
        int sign = p.sense == OBJ_MAXIMIZE ? -1 : 1;
        for (int j = 0; j < n; j++) {
            z[j] = p.lpX[j];
            lo[j] = p.cols.get(j).lb;
            up[j] = p.cols.get(j).ub;
            c[j] = sign * p.cols.get(j).obj;
        }
        for (int i = 0; i < m; i++) {
            z[n + i] = activity(p.rows.get(i), p.lpX);
            double[] b = rowBounds(p.rows.get(i));
            lo[n + i] = b[0];
            up[n + i] = b[1];
        }
        List<Integer> order = new ArrayList<>();
        for (int k = 0; k < n + m; k++)
            if (!near(z[k], lo[k]) && !near(z[k], up[k]))
                order.add(k);
        for (int k = n + m - 1; k >= 0; k--)
            if (!order.contains(k))
                order.add(k);
        List<Integer> basic = new ArrayList<>();
        List<double[]> ortho = new ArrayList<>();
        for (int k : order) {
            if (basic.size() == m)
                break;
            double[] v = column(p, k);
            for (double[] o : ortho) {
                double d = 0;
                for (int i = 0; i < m; i++)
                    d += v[i] * o[i];
                for (int i = 0; i < m; i++)
                    v[i] -= d * o[i];
            }
            double norm = Math.sqrt(Arrays.stream(v).map(t -> t * t).sum());
            if (norm > 1e-9) {
                for (int i = 0; i < m; i++)
                    v[i] /= norm;
                ortho.add(v);
                basic.add(k);
            }
        }
        double[][] bm = new double[m][m];
        for (int t = 0; t < m; t++) {
            double[] v = column(p, basic.get(t));
            for (int i = 0; i < m; i++)
                bm[i][t] = v[i];
        }
        return new Object[] {basic, bm, z, lo, up, c};
    }

    /** Column k of [A | -I]. */
    private static double[] column(Prob p, int k) {
        int n = p.cols.size(), m = p.rows.size();
        double[] v = new double[m];
        for (int i = 0; i < m; i++)
            v[i] = k < n ? p.rows.get(i).coef.getOrDefault(k, 0.0) : k - n == i ? -1 : 0;
        return v;
    }

    /** Solves B u = r, or B' u = r if transposed. */
    private static double[] solveBasis(double[][] bm, double[] r, boolean transposed) {
        int m = r.length;
        double[][] a = new double[m][m + 1];
        for (int i = 0; i < m; i++) {
            for (int t = 0; t < m; t++)
                a[i][t] = transposed ? bm[t][i] : bm[i][t];
            a[i][m] = r[i];
        }
        return gauss(a);
    }

    /** {lowest, highest} step t for which the basic variables z_B + t u stay within their bounds. */
    @SuppressWarnings("unchecked")
    private static double[] ratio(Object[] bs, double[] u) {
        List<Integer> basic = (List<Integer>) bs[0];
        double[] z = (double[]) bs[2], lo = (double[]) bs[3], up = (double[]) bs[4];
        double min = MINUSINFINITY, max = PLUSINFINITY;
        for (int t = 0; t < u.length; t++) {
            int k = basic.get(t);
            if (Math.abs(u[t]) < 1e-12)
                continue;
            double toUp = infinite(up[k]) ? PLUSINFINITY * Math.signum(u[t]) : (up[k] - z[k]) / u[t];
            double toLo = infinite(lo[k]) ? MINUSINFINITY * Math.signum(u[t]) : (lo[k] - z[k]) / u[t];
            max = Math.min(max, Math.max(toUp, toLo));
            min = Math.max(min, Math.min(toUp, toLo));
        }
        return new double[] {min, max};
    }

    private static int sensitivity(long h, int n, int[] index, boolean cols) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (p.lpX == null || p.lpStatus != LP_OPTIMAL)
            return fail(p, ERROR, "Sensitivity analysis needs an optimal LP solution");
        for (int k = 0; k < n; k++)
            if (cols ? badCol(p, index[k]) : badRow(p, index[k]))
                return fail(p, ERROR, "Index " + index[k] + " out of range");
        return 0;
    }

    /** Ranges of the objective coefficients over which the LP basis stays optimal. */
    @SuppressWarnings("unchecked")
    static int XPRSobjsa(long h, int n, int[] colind, double[] lower, double[] upper) {
        int rc = sensitivity(h, n, colind, true);
        if (rc != 0)
            return rc;
        Prob p = probs.get(h);
        Object[] bs = basis(p);
        List<Integer> basic = (List<Integer>) bs[0];
        double[][] bm = (double[][]) bs[1];
        double[] z = (double[]) bs[2], lo = (double[]) bs[3], up = (double[]) bs[4], c = (double[]) bs[5];
        int m = p.rows.size(), ncols = p.cols.size(), sign = p.sense == OBJ_MAXIMIZE ? -1 : 1;
        // reduced costs of the columns and logicals (a logical's is its row's dual), minimizing sense
        double[] d = new double[ncols + m];
        for (int l = 0; l < d.length; l++)
            d[l] = sign * (l < ncols ? p.lpDj[l] : p.lpDual[l - ncols]);
        for (int k = 0; k < n; k++) {
            int j = colind[k], at = basic.indexOf(j);
            double min = MINUSINFINITY, max = PLUSINFINITY;
            double[] w = null;
            if (at >= 0) {
                double[] e = new double[m];
                e[at] = 1;
                w = solveBasis(bm, e, true);
            }
            for (int l = 0; l < z.length; l++) {
                if (basic.contains(l) || lo[l] == up[l] || (at < 0 && l != j))
                    continue;
                double[] col = column(p, l);
                double alpha = at < 0 ? -1 : 0;
                for (int i = 0; w != null && i < m; i++)
                    alpha += col[i] * w[i];
                // reduced cost d - t alpha must stay >= 0 at a lower bound, <= 0 at an upper one
                boolean atLower = near(z[l], lo[l]);
                if (Math.abs(alpha) < 1e-12)
                    continue;
                double t = d[l] / alpha;
                if ((alpha > 0) == atLower)
                    max = Math.min(max, t);
                else
                    min = Math.max(min, t);
            }
            double from = infinite(min) ? MINUSINFINITY : c[j] + min, to = infinite(max) ? PLUSINFINITY : c[j] + max;
            lower[k] = sign > 0 ? from : -to;
            upper[k] = sign > 0 ? to : -from;
        }
        return 0;
    }

    /** Ranges of the right-hand sides over which the LP basis stays feasible. */
    @SuppressWarnings("unchecked")
    static int XPRSrhssa(long h, int n, int[] rowind, double[] lower, double[] upper) {
        int rc = sensitivity(h, n, rowind, false);
        if (rc != 0)
            return rc;
        Prob p = probs.get(h);
        Object[] bs = basis(p);
        List<Integer> basic = (List<Integer>) bs[0];
        double[] z = (double[]) bs[2];
        int ncols = p.cols.size(), m = p.rows.size();
        for (int k = 0; k < n; k++) {
            int i = rowind[k];
            Row r = p.rows.get(i);
            double s = z[ncols + i];
            double[] range;
            if (r.type == 'N')
                range = new double[] {MINUSINFINITY, PLUSINFINITY};
            else if (basic.contains(ncols + i))
                range = r.type == 'L' ? new double[] {s, PLUSINFINITY} : r.type == 'G'
                        ? new double[] {MINUSINFINITY, s} : new double[] {s, s + r.range};
            else {
                double[] e = new double[m];
                e[i] = 1;
                double[] t = ratio(bs, solveBasis((double[][]) bs[1], e, false));
                range = new double[] {infinite(t[0]) ? MINUSINFINITY : r.rhs + t[0],
                        infinite(t[1]) ? PLUSINFINITY : r.rhs + t[1]};
            }
            lower[k] = range[0];
            upper[k] = range[1];
        }
        return 0;
    }

    /** Ranges of the lower and upper bounds of columns over which the LP basis stays feasible. */
    @SuppressWarnings("unchecked")
    static int XPRSbndsa(long h, int n, int[] colind, double[] lblower, double[] lbupper, double[] ublower,
            double[] ubupper) {
        int rc = sensitivity(h, n, colind, true);
        if (rc != 0)
            return rc;
        Prob p = probs.get(h);
        Object[] bs = basis(p);
        List<Integer> basic = (List<Integer>) bs[0];
        double[] z = (double[]) bs[2], lo = (double[]) bs[3], up = (double[]) bs[4];
        for (int k = 0; k < n; k++) {
            int j = colind[k];
            boolean nonbasic = !basic.contains(j);
            double[] t = {MINUSINFINITY, PLUSINFINITY};
            if (nonbasic) {
                double[] u = solveBasis((double[][]) bs[1], column(p, j), false);
                for (int i = 0; i < u.length; i++)
                    u[i] = -u[i];
                t = ratio(bs, u);
            }
            boolean atLower = nonbasic && near(z[j], lo[j]), atUpper = nonbasic && near(z[j], up[j]);
            if (lblower != null)
                lblower[k] = atLower && !infinite(t[0]) ? lo[j] + t[0] : MINUSINFINITY;
            if (lbupper != null)
                lbupper[k] = atLower ? (infinite(t[1]) ? PLUSINFINITY : lo[j] + t[1]) : z[j];
            if (ublower != null)
                ublower[k] = atUpper ? (infinite(t[0]) ? MINUSINFINITY : up[j] + t[0]) : z[j];
            if (ubupper != null)
                ubupper[k] = atUpper && !infinite(t[1]) ? up[j] + t[1] : PLUSINFINITY;
        }
        return 0;
    }

    // ==== the modelling layer's natives: special ordered sets, piecewise linear constraints,
    // indicators, quadratic rows, formulas, several objectives, names of sets and PWLs, IIS,
    // integer solution callbacks. They are kept in the problem's Model (a new one when the problem is
    // loaded or read) and refer to its Row and Col objects, so deleting rows and columns leaves them
    // pointing at the right ones (the column tokens inside formulas excepted).
    // Optimizing models sets, PWLs and indicators in the MIP with binaries and big-M from bounds.

    private static final class SosSet {
        char type;
        Col[] cols;
        double[] refs;
        String name;
    }

    private static final class Pwl {
        Col col, resultant;
        double[] x, y;
        String name;
    }

    private static final class Indicator {
        Col col;
        int complement;
    }

    private static final class Obj {
        final Map<Col, Double> coef = new IdentityHashMap<>();
        double constant, weight = 1, abstol, reltol;
        int priority;
    }

    private static final class Model {
        final List<SosSet> sets = new ArrayList<>();
        final List<Pwl> pwls = new ArrayList<>();
        final Map<Row, Indicator> indicators = new IdentityHashMap<>();
        final Map<Row, Map<List<Col>, Double>> qrows = new IdentityHashMap<>();
        final Map<Row, Object[]> formulas = new IdentityHashMap<>();
        final List<Obj> objs = new ArrayList<>(Arrays.asList(new Obj()));
        final List<Object[]> cuts = new ArrayList<>();
        List<Object[]> iisRows = new ArrayList<>(), iisBounds = new ArrayList<>();
        final Map<Col, Double> initVals = new IdentityHashMap<>();
        final Map<Col, Semi> semis = new IdentityHashMap<>();
        final List<GenCon> gencons = new ArrayList<>();
        final Map<Col, Row> detRows = new IdentityHashMap<>();
        int numIIS;
        double[] cbX, cbSlack;
    }

    private static int col(Prob p, Col c) {
        return c == null ? -1 : p.cols.indexOf(c);
    }

    private static int liveIndicators(Prob p, Model e) {
        int n = 0;
        for (Row r : p.rows)
            if (e.indicators.containsKey(r) && col(p, e.indicators.get(r).col) >= 0)
                n++;
        return n;
    }

    private static Number modelAttrib(Prob p, int id) {
        Model e = p.model;
        switch (id) {
        case SETS: case ORIGINALSETS:
            return e.sets.size();
        case SETMEMBERS:
            return e.sets.stream().mapToInt(s -> s.cols.length).sum();
        case PWLCONS: case ORIGINALPWLS:
            return e.pwls.size();
        case INDICATORS: case ORIGINALINDICATORS:
            return liveIndicators(p, e);
        case OBJECTIVES:
            return e.objs.size();
        case NUMIIS:
            return e.numIIS;
        case GENCONS: case ORIGINALGENCONS:
            return e.gencons.size();
        default:
            return null;
        }
    }

    private static int modelEntities(Prob p) {
        Model e = p.model;
        return e.sets.size() + e.pwls.size() + liveIndicators(p, e) + e.gencons.size()
                + (int) e.semis.keySet().stream().filter(c -> c.type == 'C' && col(p, c) >= 0).count();
    }

    // ---- names of sets (type 3), piecewise linear constraints (type 4) and general constraints (type 5)

    private static String modelName(Prob p, int type, int index) {
        Model e = p.model;
        if (type == NAMES_SET)
            return index < e.sets.size() ? e.sets.get(index).name : null;
        if (type == NAMES_PWLCONS)
            return index < e.pwls.size() ? e.pwls.get(index).name : null;
        if (type == NAMES_GENCONS)
            return index < e.gencons.size() ? e.gencons.get(index).name : null;
        return null;
    }

    private static int addModelNames(Prob p, int type, Object names, int first, int last) {
        Model e = p.model;
        int size = type == NAMES_SET ? e.sets.size() : type == NAMES_PWLCONS ? e.pwls.size()
                : type == NAMES_GENCONS ? e.gencons.size() : -1;
        if (size < 0)
            return fail(p, ERROR, "Names of type " + type + " are not kept by the optimizer stand-in");
        if (first < 0 || last >= size)
            return fail(p, ERROR, "Name range " + first + ".." + last + " out of range");
        names(names, first, last, (i, n) -> {
            if (type == NAMES_SET)
                e.sets.get(i).name = n;
            else if (type == NAMES_PWLCONS)
                e.pwls.get(i).name = n;
            else
                e.gencons.get(i).name = n;
        });
        return 0;
    }

    // ---- special ordered sets

    static int XPRSaddsets(long h, int nsets, int nelems, byte[] types, int[] start, int[] colind, double[] refval) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        List<SosSet> add = new ArrayList<>();
        for (int s = 0; s < nsets; s++) {
            SosSet set = new SosSet();
            set.type = (char) types[s];
            if (set.type != '1' && set.type != '2')
                return fail(p, ERROR, "Invalid set type '" + set.type + "'");
            int n = start[s + 1] - start[s];
            set.cols = new Col[n];
            set.refs = Arrays.copyOfRange(refval, start[s], start[s + 1]);
            for (int k = 0; k < n; k++) {
                if (badCol(p, colind[start[s] + k]))
                    return fail(p, ERROR, "Column index " + colind[start[s] + k] + " out of range");
                set.cols[k] = p.cols.get(colind[start[s] + k]);
            }
            add.add(set);
        }
        p.model.sets.addAll(add);
        clearSolution(p);
        return 0;
    }

    /** Removes the entries at the given indices from list; fails on a bad index. */
    private static <T> int delEntries(Prob p, List<T> list, int n, int[] ind, String what) {
        Set<Integer> del = new HashSet<>();
        for (int k = 0; k < n; k++) {
            if (ind[k] < 0 || ind[k] >= list.size())
                return fail(p, ERROR, what + " index " + ind[k] + " out of range");
            del.add(ind[k]);
        }
        List<T> keep = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            if (!del.contains(i))
                keep.add(list.get(i));
        list.clear();
        list.addAll(keep);
        clearSolution(p);
        return 0;
    }

    static int XPRSdelsets(long h, int n, int[] ind) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : delEntries(p, p.model.sets, n, ind, "Set");
    }

    // ---- piecewise linear constraints: resultant = f(col), f linear between the breakpoints

    static int XPRSaddpwlcons(long h, int npwl, int npoints, int[] colind, int[] resultant, int[] start, double[] x,
            double[] y) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        List<Pwl> add = new ArrayList<>();
        for (int k = 0; k < npwl; k++) {
            if (badCol(p, colind[k]) || badCol(p, resultant[k]))
                return fail(p, ERROR, "Column index out of range in piecewise linear constraint " + k);
            Pwl w = new Pwl();
            w.col = p.cols.get(colind[k]);
            w.resultant = p.cols.get(resultant[k]);
            w.x = Arrays.copyOfRange(x, start[k], start[k + 1]);
            w.y = Arrays.copyOfRange(y, start[k], start[k + 1]);
            for (int i = 1; i < w.x.length; i++)
                if (w.x[i] < w.x[i - 1])
                    return fail(p, ERROR, "Breakpoints of piecewise linear constraint " + k + " are not sorted");
            if (w.x.length == 0)
                return fail(p, ERROR, "Piecewise linear constraint " + k + " has no breakpoints");
            add.add(w);
        }
        p.model.pwls.addAll(add);
        clearSolution(p);
        return 0;
    }

    static int XPRSdelpwlcons(long h, int n, int[] ind) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : delEntries(p, p.model.pwls, n, ind, "Piecewise linear constraint");
    }

    /** Columns, resultants, starts of first..last and up to maxpoints breakpoints; npoints gets their count. */
    static int XPRSgetpwlcons(long h, int[] colind, int[] resultant, int[] start, double[] x, double[] y,
            int maxpoints, IntHolder npoints, int first, int last) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        List<Pwl> pwls = p.model.pwls;
        if (first < 0 || last >= pwls.size() || first > last + 1)
            return fail(p, ERROR, "Range " + first + ".." + last + " out of range");
        int k = 0;
        for (int i = first; i <= last; i++) {
            Pwl w = pwls.get(i);
            if (colind != null)
                colind[i - first] = col(p, w.col);
            if (resultant != null)
                resultant[i - first] = col(p, w.resultant);
            if (start != null)
                start[i - first] = k;
            for (int b = 0; b < w.x.length; b++, k++)
                if (k < maxpoints) {
                    if (x != null)
                        x[k] = w.x[b];
                    if (y != null)
                        y[k] = w.y[b];
                }
        }
        if (start != null)
            start[last - first + 1] = k;
        if (npoints != null)
            npoints.value = k;
        return 0;
    }

    // ---- indicators: complement 1 makes a row hold when its column is 1, -1 when it is 0

    static int XPRSsetindicators(long h, int n, int[] rowind, int[] colind, int[] complement) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++)
            if (badRow(p, rowind[k]) || (complement[k] != 0 && badCol(p, colind[k])))
                return fail(p, ERROR, "Indicator " + k + ": row or column index out of range");
        Model e = p.model;
        for (int k = 0; k < n; k++) {
            Row r = p.rows.get(rowind[k]);
            if (complement[k] == 0) {
                e.indicators.remove(r);
                continue;
            }
            Indicator ind = new Indicator();
            ind.col = p.cols.get(colind[k]);
            ind.complement = complement[k] > 0 ? 1 : -1;
            e.indicators.put(r, ind);
        }
        clearSolution(p);
        return 0;
    }

    static int XPRSgetindicators(long h, int[] colind, int[] complement, int first, int last) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (first < 0 || last >= p.rows.size() || first > last + 1)
            return fail(p, ERROR, "Row range " + first + ".." + last + " out of range");
        Model e = p.model;
        for (int i = first; i <= last; i++) {
            Indicator ind = e.indicators.get(p.rows.get(i));
            boolean on = ind != null && col(p, ind.col) >= 0;
            if (colind != null)
                colind[i - first] = on ? col(p, ind.col) : -1;
            if (complement != null)
                complement[i - first] = on ? ind.complement : 0;
        }
        return 0;
    }

    static int XPRSdelindicators(long h, int first, int last) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (first < 0 || last >= p.rows.size() || first > last + 1)
            return fail(p, ERROR, "Row range " + first + ".." + last + " out of range");
        for (int i = first; i <= last; i++)
            p.model.indicators.remove(p.rows.get(i));
        clearSolution(p);
        return 0;
    }

    // ---- quadratic parts of rows (upper triangle: an entry (i, j), i != j, stands for 2 Q_ij x_i x_j)

    static int XPRSaddqmatrix(long h, int row, int n, int[] c1, int[] c2, double[] val) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (badRow(p, row))
            return fail(p, ERROR, "Row index " + row + " out of range");
        for (int k = 0; k < n; k++)
            if (badCol(p, c1[k]) || badCol(p, c2[k]))
                return fail(p, ERROR, "Column index out of range in quadratic row " + row);
        Map<List<Col>, Double> q = p.model.qrows.computeIfAbsent(p.rows.get(row), r -> new HashMap<>());
        for (int k = 0; k < n; k++)
            q.merge(Arrays.asList(p.cols.get(Math.min(c1[k], c2[k])), p.cols.get(Math.max(c1[k], c2[k]))), val[k],
                    Double::sum);
        clearSolution(p);
        return 0;
    }

    /** Row -1 is the objective. */
    static int XPRSdelqmatrix(long h, int row) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (row == -1)
            p.q = new HashMap<>();
        else if (badRow(p, row))
            return fail(p, ERROR, "Row index " + row + " out of range");
        else
            p.model.qrows.remove(p.rows.get(row));
        clearSolution(p);
        return 0;
    }

    /** Quadratic entries of a row with columns that still exist, keyed by key(i, j). */
    private static Map<Long, Double> qrow(Prob p, Row r) {
        Map<List<Col>, Double> q = p.model.qrows.get(r);
        Map<Long, Double> byIndex = new HashMap<>();
        if (q != null)
            q.forEach((c, v) -> {
                if (col(p, c.get(0)) >= 0 && col(p, c.get(1)) >= 0)
                    byIndex.put(key(col(p, c.get(0)), col(p, c.get(1))), v);
            });
        return byIndex;
    }

    static int XPRSgetqrowqmatrix(long h, int row, int[] start, int[] colind, double[] val, int max, IntHolder count,
            int first, int last) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (badRow(p, row))
            return fail(p, ERROR, "Row index " + row + " out of range");
        List<TreeMap<Integer, Double>> lines = new ArrayList<>();
        for (int j = 0; j < p.cols.size(); j++)
            lines.add(new TreeMap<>());
        qrow(p, p.rows.get(row)).forEach((k, v) -> lines.get((int) (k >>> 32)).put((int) (long) k, v));
        return sparse(p, lines, start, colind, val, max, count, first, last);
    }

    // ---- formulas (token lists ending with the end token 0), stored and read back

    /** The tokens from types[at] up to and including the end token. */
    private static Object[] tokens(int[] types, double[] values, int at) {
        int end = at;
        while (types[end] != 0)
            end++;
        return new Object[] {Arrays.copyOfRange(types, at, end + 1), Arrays.copyOfRange(values, at, end + 1)};
    }

    static int XPRSnlpaddformulas(long h, int n, int[] rowind, int[] start, int parsed, int[] types, double[] values) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++)
            if (badRow(p, rowind[k]))
                return fail(p, ERROR, "Row index " + rowind[k] + " out of range");
        for (int k = 0; k < n; k++)
            p.model.formulas.put(p.rows.get(rowind[k]), tokens(types, values, start[k]));
        clearSolution(p);
        return 0;
    }

    static int XPRSnlpchgformula(long h, int row, int parsed, int[] types, double[] values) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (badRow(p, row))
            return fail(p, ERROR, "Row index " + row + " out of range");
        if (types == null || types[0] == 0)
            p.model.formulas.remove(p.rows.get(row));
        else
            p.model.formulas.put(p.rows.get(row), tokens(types, values, 0));
        clearSolution(p);
        return 0;
    }

    /** ntypes gets the formula's token count with the end token, 0 without a formula. */
    static int XPRSnlpgetformula(long h, int row, int parsed, int maxtypes, IntHolder ntypes, int[] types,
            double[] values) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (badRow(p, row))
            return fail(p, ERROR, "Row index " + row + " out of range");
        Object[] f = p.model.formulas.get(p.rows.get(row));
        int[] t = f == null ? new int[0] : (int[]) f[0];
        ntypes.value = t.length;
        for (int k = 0; k < Math.min(maxtypes, t.length); k++) {
            if (types != null)
                types[k] = t[k];
            if (values != null)
                values[k] = ((double[]) f[1])[k];
        }
        return 0;
    }

    // ---- several objectives: objective 0 is the model's objective, the others are kept here

    private static Obj obj(Prob p, int idx) {
        List<Obj> objs = p.model.objs;
        return idx >= 0 && idx < objs.size() ? objs.get(idx) : null;
    }

    static int XPRSaddobj(long h, int n, int[] colind, double[] val, int priority, double weight) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        Obj o = new Obj();
        o.priority = priority;
        o.weight = weight;
        p.model.objs.add(o);
        int rc = XPRSchgobjn(h, p.model.objs.size() - 1, n, colind, val);
        if (rc != 0)
            p.model.objs.remove(o);
        return rc;
    }

    /** Objective objidx (created, with those before it, if it is new); column -1 is its constant. */
    static int XPRSchgobjn(long h, int objidx, int n, int[] colind, double[] val) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (objidx == 0)
            return XPRSchgobj(h, n, colind, val);
        for (int k = 0; k < n; k++)
            if (colind[k] != -1 && badCol(p, colind[k]))
                return fail(p, ERROR, "Column index " + colind[k] + " out of range");
        if (objidx < 0)
            return fail(p, ERROR, "Invalid objective index " + objidx);
        List<Obj> objs = p.model.objs;
        while (objs.size() <= objidx)
            objs.add(new Obj());
        Obj o = objs.get(objidx);
        for (int k = 0; k < n; k++)
            if (colind[k] == -1)
                o.constant = val[k];
            else
                o.coef.put(p.cols.get(colind[k]), val[k]);
        clearSolution(p);
        return 0;
    }

    static int XPRSgetobjn(long h, int objidx, double[] out, int first, int last) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        if (objidx == 0)
            return XPRSgetobj(h, out, first, last);
        Obj o = obj(p, objidx);
        if (o == null)
            return fail(p, ERROR, "Invalid objective index " + objidx);
        if (first < 0 || last >= p.cols.size() || first > last + 1)
            return fail(p, ERROR, "Column range " + first + ".." + last + " out of range");
        for (int j = first; j <= last; j++)
            out[j - first] = o.coef.getOrDefault(p.cols.get(j), 0.0);
        return 0;
    }

    static int XPRSdelobj(long h, int objidx) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        List<Obj> objs = p.model.objs;
        if (objidx < 0 || objidx >= objs.size())
            return fail(p, ERROR, "Invalid objective index " + objidx);
        if (objidx == 0) {
            Obj next = objs.size() > 1 ? objs.get(1) : new Obj();
            for (Col c : p.cols)
                c.obj = next.coef.getOrDefault(c, 0.0);
            p.objConst = next.constant;
            p.q = new HashMap<>();
        }
        if (objs.size() > 1)
            objs.remove(objidx);
        clearSolution(p);
        return 0;
    }

    private static int objControl(long h, int objidx, int id, Number set, IntHolder i, DoubleHolder d) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        Obj o = obj(p, objidx);
        if (o == null)
            return fail(p, ERROR, "Invalid objective index " + objidx);
        switch (id) {
        case OBJECTIVE_PRIORITY:
            if (set != null)
                o.priority = set.intValue();
            if (i != null)
                i.value = o.priority;
            return 0;
        case OBJECTIVE_WEIGHT:
            if (set != null)
                o.weight = set.doubleValue();
            if (d != null)
                d.value = o.weight;
            return 0;
        case OBJECTIVE_ABSTOL:
            if (set != null)
                o.abstol = set.doubleValue();
            if (d != null)
                d.value = o.abstol;
            return 0;
        case OBJECTIVE_RELTOL:
            if (set != null)
                o.reltol = set.doubleValue();
            if (d != null)
                d.value = o.reltol;
            return 0;
        default:
            return fail(p, ERROR, "Unknown objective control " + id);
        }
    }

    static int XPRSsetobjintcontrol(long h, int objidx, int id, int value) {
        return objControl(h, objidx, id, value, null, null);
    }

    static int XPRSsetobjdblcontrol(long h, int objidx, int id, double value) {
        return objControl(h, objidx, id, value, null, null);
    }

    static int XPRSgetobjintcontrol(long h, int objidx, int id, IntHolder value) {
        return objControl(h, objidx, id, null, value, null);
    }

    static int XPRSgetobjdblcontrol(long h, int objidx, int id, DoubleHolder value) {
        return objControl(h, objidx, id, null, null, value);
    }

    // ---- the modelled constraints and objectives in the ojAlgo model

    private static double[] bounds(Col c) {
        return new double[] {c.lb, c.ub};
    }

    /** min and max of sum coef_j x_j over the column bounds. */
    private static double[] activityRange(Prob p, Map<Integer, Double> coef) {
        double lo = 0, hi = 0;
        for (Map.Entry<Integer, Double> t : coef.entrySet()) {
            double[] b = bounds(p.cols.get(t.getKey()));
            double a = t.getValue() * b[0], z = t.getValue() * b[1];
            lo += infinite(b[t.getValue() > 0 ? 0 : 1]) ? MINUSINFINITY * 10 : Math.min(a, z);
            hi += infinite(b[t.getValue() > 0 ? 1 : 0]) ? PLUSINFINITY * 10 : Math.max(a, z);
        }
        return new double[] {lo, hi};
    }

    private static Variable binary(ExpressionsBasedModel m, boolean integer) {
        return m.addVariable().lower(0).upper(1).integer(integer);
    }

    /** lb * on <= x <= ub * on: x is 0 unless on is 1. */
    private static void zeroUnless(ExpressionsBasedModel m, Col c, Variable x, Variable... on) {
        // Members of special ordered sets need finite bounds here because each set is turned into
        // binaries and bound rows. The real library branches on the sets themselves and needs no
        // such bounds.
        if (infinite(c.lb) || infinite(c.ub))
            throw new IllegalStateException("members of special ordered sets need finite bounds");
        Expression up = m.addExpression().upper(0).set(x, 1), lo = m.addExpression().lower(0).set(x, 1);
        for (Variable z : on)
            if (z != null) {
                up.add(z, -c.ub);
                lo.add(z, -c.lb);
            }
    }

    private static void modelExtras(Prob p, ExpressionsBasedModel m, Variable[] v, boolean integer) {
        Model e = p.model;
        for (Row r : p.rows)
            if (e.formulas.containsKey(r) || !qrow(p, r).isEmpty())
                throw new IllegalStateException("the optimizer stand-in solves no formulas or quadratic rows");
        // the LP relaxation leaves the sets out
        for (SosSet s : integer ? e.sets : List.<SosSet>of()) {
            TreeMap<Double, Integer> order = new TreeMap<>();
            for (int k = 0; k < s.cols.length; k++)
                if (col(p, s.cols[k]) >= 0)
                    order.put(s.refs[k], col(p, s.cols[k]));
            List<Integer> cols = new ArrayList<>(order.values());
            int n = cols.size();
            Expression one = m.addExpression().upper(1);
            Variable[] z = new Variable[s.type == '1' ? n : Math.max(0, n - 1)];
            for (int k = 0; k < z.length; k++)
                one.set(z[k] = binary(m, integer), 1);
            for (int k = 0; k < n; k++) {
                int j = cols.get(k);
                if (s.type == '1')
                    zeroUnless(m, p.cols.get(j), v[j], z[k]);
                else
                    zeroUnless(m, p.cols.get(j), v[j], k > 0 ? z[k - 1] : null, k < n - 1 ? z[k] : null);
            }
        }
        for (Pwl w : e.pwls) {
            int xc = col(p, w.col), yc = col(p, w.resultant), n = w.x.length;
            if (xc < 0 || yc < 0)
                continue;
            // x = sum l_i x_i, y = sum l_i y_i, sum l_i = 1, l_i > 0 only on the chosen segment (so x
            // stays within the breakpoints)
            Expression sum = m.addExpression().level(1), ex = m.addExpression().level(0).set(v[xc], 1),
                    ey = m.addExpression().level(0).set(v[yc], 1), segs = m.addExpression().level(1);
            Variable[] seg = new Variable[Math.max(1, n - 1)];
            for (int k = 0; k < seg.length; k++)
                segs.set(seg[k] = binary(m, integer), 1);
            for (int i = 0; i < n; i++) {
                Variable l = m.addVariable().lower(0).upper(1);
                sum.set(l, 1);
                ex.set(l, -w.x[i]);
                ey.set(l, -w.y[i]);
                Expression link = m.addExpression().upper(0).set(l, 1);
                if (i > 0)
                    link.add(seg[i - 1], -1);
                if (i < n - 1 || n == 1)
                    link.add(seg[Math.min(i, seg.length - 1)], -1);
            }
        }
        for (int i = 0; i < p.rows.size(); i++) {
            Indicator ind = e.indicators.get(p.rows.get(i));
            Expression row = m.getExpression("r" + i);
            if (ind == null || col(p, ind.col) < 0 || row == null)
                continue;
            // the row holds when the indicator is on; off, it is relaxed by its activity range
            Variable z = v[col(p, ind.col)];
            double[] b = rowBounds(p.rows.get(i)), act = activityRange(p, p.rows.get(i).coef);
            row.lower(null).upper(null);
            if (!infinite(b[0]) && act[0] < b[0]) {
                double big = checkedBig(b[0] - act[0]);
                Expression lo = m.addExpression();
                p.rows.get(i).coef.forEach((j, a) -> lo.set(v[j], a));
                if (ind.complement > 0)
                    lo.set(z, -big).lower(b[0] - big);
                else
                    lo.set(z, big).lower(b[0]);
            }
            if (!infinite(b[1]) && act[1] > b[1]) {
                double big = checkedBig(act[1] - b[1]);
                Expression up = m.addExpression();
                p.rows.get(i).coef.forEach((j, a) -> up.set(v[j], a));
                if (ind.complement > 0)
                    up.set(z, big).upper(b[1] + big);
                else
                    up.set(z, -big).upper(b[1]);
            }
        }
        for (Object[] cut : integer ? e.cuts : new ArrayList<Object[]>()) {
            Expression c = m.addExpression();
            ((Map<?, ?>) cut[2]).forEach((col, a) -> {
                if (col(p, (Col) col) >= 0)
                    c.set(v[col(p, (Col) col)], (Double) a);
            });
            char t = (char) cut[0];
            c.lower(t == 'L' ? null : (Double) cut[1]).upper(t == 'G' ? null : (Double) cut[1]);
        }
        semiContinuous(p, m, v, integer);
        generalConstraints(p, m, v, integer);
        if (e.objs.size() > 1)
            objectives(p, e, m, v);
    }

    private static double checkedBig(double big) {
        // An indicator row whose relaxation would need an infinite big-M fails the solve here. The
        // real library handles indicators within its search and does not need finite bounds for
        // them.
        if (big >= PLUSINFINITY)
            throw new IllegalStateException("indicator rows need columns with finite bounds");
        return big;
    }

    /**
     * Several objectives: by priority, highest first; objectives of one priority are summed with
     * their weights. Each level but the last is optimized and then kept within its tolerances.
     */
    private static void objectives(Prob p, Model e, ExpressionsBasedModel m, Variable[] v) {
        TreeMap<Integer, List<Obj>> levels = new TreeMap<>(Comparator.reverseOrder());
        for (Obj o : e.objs)
            levels.computeIfAbsent(o.priority, k -> new ArrayList<>()).add(o);
        Expression obj = m.getExpression("objective");
        int n = v.length, level = 0;
        for (List<Obj> objs : levels.values()) {
            if (p.objectiveCbs)
                callback(p, "beforeobjective");
            double[] c = new double[n];
            double tol = 0;
            for (Obj o : objs) {
                for (int j = 0; j < n; j++)
                    c[j] += o.weight * (o == e.objs.get(0) ? p.cols.get(j).obj : o.coef.getOrDefault(p.cols.get(j), 0.0));
                tol = Math.max(tol, o.abstol);
            }
            for (int j = 0; j < n; j++)
                obj.set(v[j], c[j]);
            if (++level == levels.size())
                return;
            ExpressionsBasedModel copy = copy(m, false);
            Optimisation.Result r = p.sense == OBJ_MINIMIZE ? copy.minimise() : copy.maximise();
            if (p.objectiveCbs)
                callback(p, "afterobjective");
            if (!r.getState().isFeasible())
                return;
            double z = 0;
            for (int j = 0; j < n; j++)
                z += c[j] * r.doubleValue(j);
            for (Obj o : objs)
                tol = Math.max(tol, o.reltol * Math.abs(z));
            tol += 1e-9 * (1 + Math.abs(z));
            Expression keep = m.addExpression();
            for (int j = 0; j < n; j++)
                keep.set(v[j], c[j]);
            if (p.sense == OBJ_MINIMIZE)
                keep.upper(z + tol);
            else
                keep.lower(z - tol);
        }
    }

    // ---- general constraints: the resultant is the max or min of columns and constants, the and
    // or or of binary columns, or the absolute value of a column

    private static final class GenCon {
        int type;
        Col resultant;
        Col[] cols;
        double[] vals;
        String name;
    }

    /**
     * ncons general constraints of types type (GENCONS_*) with resultant columns: constraint k has
     * the columns colind[colstart[k]..] and the constants val[valstart[k]..], each up to the next
     * constraint's start (for the last up to ncols and nvals).
     */
    static int XPRSaddgencons(long h, int ncons, int ncols, int nvals, int[] type, int[] resultant, int[] colstart,
            int[] valstart, int[] colind, double[] val) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        List<GenCon> add = new ArrayList<>();
        for (int k = 0; k < ncons; k++) {
            int c0 = colstart[k], c1 = k + 1 < ncons ? colstart[k + 1] : ncols;
            int v0 = valstart == null ? 0 : valstart[k], v1 = valstart == null ? 0 : k + 1 < ncons ? valstart[k + 1]
                    : nvals;
            if (type[k] < GENCONS_MAX || type[k] > GENCONS_ABS || badCol(p, resultant[k])
                    || (type[k] == GENCONS_ABS && c1 - c0 != 1))
                return fail(p, ERROR, "Invalid general constraint " + k);
            GenCon g = new GenCon();
            g.type = type[k];
            g.resultant = p.cols.get(resultant[k]);
            g.cols = new Col[c1 - c0];
            for (int i = c0; i < c1; i++) {
                if (badCol(p, colind[i]))
                    return fail(p, ERROR, "Column index " + colind[i] + " out of range");
                g.cols[i - c0] = p.cols.get(colind[i]);
            }
            g.vals = Arrays.copyOfRange(val == null ? new double[0] : val, v0, v1);
            add.add(g);
        }
        p.model.gencons.addAll(add);
        clearSolution(p);
        return 0;
    }

    /** General constraints first..last; ncols and nvals get the counts of their columns and constants. */
    static int XPRSgetgencons(long h, int[] type, int[] resultant, int[] colstart, int[] valstart, int colsize,
            IntHolder ncols, int[] colind, double[] val, int valsize, IntHolder nvals, int first, int last) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        List<GenCon> gencons = p.model.gencons;
        if (first < 0 || last >= gencons.size() || first > last + 1)
            return fail(p, ERROR, "Range " + first + ".." + last + " out of range");
        int nc = 0, nv = 0;
        for (int k = first; k <= last; k++) {
            GenCon g = gencons.get(k);
            if (type != null)
                type[k - first] = g.type;
            if (resultant != null)
                resultant[k - first] = col(p, g.resultant);
            if (colstart != null)
                colstart[k - first] = nc;
            if (valstart != null)
                valstart[k - first] = nv;
            for (Col c : g.cols)
                if (nc++ < colsize && colind != null)
                    colind[nc - 1] = col(p, c);
            for (double a : g.vals)
                if (nv++ < valsize && val != null)
                    val[nv - 1] = a;
        }
        if (ncols != null)
            ncols.value = nc;
        if (nvals != null)
            nvals.value = nv;
        return 0;
    }

    static int XPRSdelgencons(long h, int n, int[] ind) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : delEntries(p, p.model.gencons, n, ind, "General constraint");
    }

    /**
     * General constraints in the MIP. and: r <= x_i, r >= sum x_i - (n - 1); or: r >= x_i,
     * r <= sum x_i; abs: r >= x, r >= -x, r <= x or r <= -x by a binary; max (min turned round):
     * r >= t_i for every column and constant t_i, and r <= t_i for the one whose binary is 1.
     */
    private static void generalConstraints(Prob p, ExpressionsBasedModel m, Variable[] v, boolean integer) {
        for (GenCon g : p.model.gencons) {
            int r = col(p, g.resultant);
            List<Integer> cols = new ArrayList<>();
            for (Col c : g.cols)
                if (col(p, c) >= 0)
                    cols.add(col(p, c));
            if (r < 0)
                continue;
            if (g.type == GENCONS_AND || g.type == GENCONS_OR) {
                boolean and = g.type == GENCONS_AND;
                Expression sum = m.addExpression().set(v[r], -1);
                for (int j : cols) {
                    sum.set(v[j], 1);
                    Expression each = m.addExpression().set(v[r], 1).set(v[j], -1);
                    each.lower(and ? null : 0.0).upper(and ? 0.0 : null);
                }
                sum.lower(and ? null : 0.0).upper(and ? cols.size() - 1.0 : null);
                continue;
            }
            int s = g.type == GENCONS_MIN ? -1 : 1;
            // terms {column (null for a constant), lowest, highest, coefficient}, turned round for min
            List<Object[]> terms = new ArrayList<>();
            for (int j : cols)
                terms.add(new Object[] {v[j], s > 0 ? p.cols.get(j).lb : -p.cols.get(j).ub,
                        s > 0 ? p.cols.get(j).ub : -p.cols.get(j).lb, (double) s});
            for (double a : g.type == GENCONS_ABS ? new double[0] : g.vals)
                terms.add(new Object[] {null, s * a, s * a, 0.0});
            if (g.type == GENCONS_ABS && !cols.isEmpty())
                terms.add(new Object[] {v[cols.get(0)], -(Double) terms.get(0)[2], -(Double) terms.get(0)[1], -1.0});
            if (terms.isEmpty())
                continue;
            double top = terms.stream().mapToDouble(t -> (Double) t[2]).max().orElse(0);
            Expression one = m.addExpression().level(1);
            for (Object[] t : terms) {
                double low = (Double) t[1], big = top - low;
                if (infinite(top) || infinite(low))
                    throw new IllegalStateException("general constraints need columns with finite bounds");
                Variable z = binary(m, integer);
                one.set(z, 1);
                Expression atLeast = m.addExpression().set(v[r], s),
                        atMost = m.addExpression().set(v[r], s).set(z, big);
                if (t[0] != null) {
                    atLeast.set((Variable) t[0], -(Double) t[3]).lower(0);
                    atMost.set((Variable) t[0], -(Double) t[3]).upper(big);
                } else {
                    atLeast.lower(low);
                    atMost.upper(big + low);
                }
            }
        }
    }

    // ---- semi-continuous ('S'), semi-integer ('R') and partial integer ('P') columns: their type and
    // limit are kept in the model, the column itself is continuous (semi-integer: integer). A
    // column's limit is its lower bound until XPRSchgglblimit sets one.

    private static final class Semi {
        char type;
        double limit = Double.NaN;
        /** kept off 0 (while a box of the ranked solutions or a start solution holds it on) */
        boolean on;
    }

    /** The column's own type for type t, keeping t in the model if it is 'S', 'R' or 'P'. */
    private static char semiType(Prob p, Col c, char t) {
        if ("SRP".indexOf(t) < 0) {
            p.model.semis.remove(c);
            return t;
        }
        p.model.semis.computeIfAbsent(c, k -> new Semi()).type = t;
        return t == 'R' ? 'I' : 'C';
    }

    static int XPRSchgglblimit(long h, int n, int[] colind, double[] limit) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++)
            if (badCol(p, colind[k]) || !p.model.semis.containsKey(p.cols.get(colind[k])))
                return fail(p, ERROR, "Column " + colind[k] + " is no semi-continuous or partial integer column");
        for (int k = 0; k < n; k++)
            p.model.semis.get(p.cols.get(colind[k])).limit = limit[k];
        clearSolution(p);
        return 0;
    }

    /**
     * A semi-continuous or semi-integer x is 0 or between max(lb, limit) and ub: limit z <= x <= ub z.
     * A partial integer x is integer up to its limit (continuous if that is not above lb, integer if it
     * is not below ub): x = y + w, y integer in [lb, limit], w in [0, ub - limit] only when z is 1,
     * and then y is the limit.
     */
    private static void semiContinuous(Prob p, ExpressionsBasedModel m, Variable[] v, boolean integer) {
        p.model.semis.forEach((c, s) -> {
            int j = col(p, c);
            if (j < 0 || (s.type == 'P' && !(s.limit > c.lb)))
                return;
            if (infinite(c.ub) || (s.type == 'P' && infinite(c.lb)))
                throw new IllegalStateException("semi-continuous and partial integer columns need finite bounds");
            double limit = Double.isNaN(s.limit) ? c.lb : s.type == 'P' ? Math.min(s.limit, c.ub)
                    : Math.max(c.lb, s.limit);
            Variable z = binary(m, integer).lower(s.on ? 1 : 0);
            if (s.type == 'P') {
                Variable y = m.addVariable().lower(c.lb).upper(limit).integer(integer),
                        w = m.addVariable().lower(0).upper(c.ub - limit);
                m.addExpression().level(0).set(v[j], 1).set(y, -1).set(w, -1);
                m.addExpression().upper(0).set(w, 1).set(z, limit - c.ub);
                m.addExpression().lower(c.lb).set(y, 1).set(z, c.lb - limit);
                return;
            }
            v[j].lower(null);
            m.addExpression().upper(0).set(v[j], 1).set(z, -c.ub);
            m.addExpression().lower(0).set(v[j], 1).set(z, -limit);
        });
    }

    // ---- IIS: one irreducible infeasible subset of the rows' sides and the bounds (deletion filter)

    /** Whether the LP holds with the row sides and bounds that are on. */
    private static boolean feasible(Prob p, boolean[][] on) {
        ExpressionsBasedModel m = columnsAndRows(p, false, on, new Variable[p.cols.size()]);
        return m != null && m.minimise().getState().isFeasible();
    }

    static int XPRSiisall(long h) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        Model e = p.model;
        int nr = p.rows.size(), n = p.cols.size();
        boolean[][] on = {new boolean[nr], new boolean[nr], new boolean[n], new boolean[n]};
        for (boolean[] a : on)
            Arrays.fill(a, true);
        e.iisRows = new ArrayList<>();
        e.iisBounds = new ArrayList<>();
        e.numIIS = 0;
        if (feasible(p, on)) {
            log(p, 1, "The problem is feasible: no IIS");
            return 0;
        }
        for (boolean[] a : on)
            for (int k = 0; k < a.length; k++)
                if (a[k]) {
                    a[k] = false;
                    if (feasible(p, on))
                        a[k] = true;
                }
        for (int i = 0; i < nr; i++) {
            if (!on[0][i] && !on[1][i])
                continue;
            char t = p.rows.get(i).type;
            char side = on[0][i] && on[1][i] ? 'E' : on[0][i] ? 'G' : 'L';
            e.iisRows.add(new Object[] {p.rows.get(i), t == 'E' || t == 'R' ? side : t});
        }
        for (int j = 0; j < n; j++) {
            if (on[2][j] && !infinite(p.cols.get(j).lb))
                e.iisBounds.add(new Object[] {p.cols.get(j), 'L'});
            if (on[3][j] && !infinite(p.cols.get(j).ub))
                e.iisBounds.add(new Object[] {p.cols.get(j), 'U'});
        }
        // Only one IIS is found, so NUMIIS is at most 1 here, while the real library's iisall
        // searches for all of the independent ones.
        e.numIIS = 1;
        log(p, 1, "IIS found: " + e.iisRows.size() + " rows and " + e.iisBounds.size() + " bounds");
        return 0;
    }

    /**
     * Duals of the IIS rows and reduced costs of the columns: those of the phase-1 LP over the
     * IIS rows and bounds (each row gets two artificial columns of cost 1 that relax it).
     */
    private static double[][] iisDuals(Prob p, Model e) {
        Prob q = new Prob();
        for (Col c : p.cols) {
            Col f = new Col();
            f.lb = MINUSINFINITY;
            q.cols.add(f);
        }
        for (Object[] b : e.iisBounds) {
            Col c = (Col) b[0], f = q.cols.get(p.cols.indexOf(c));
            if ((char) b[1] == 'L')
                f.lb = c.lb;
            else
                f.ub = c.ub;
        }
        for (Object[] r : e.iisRows) {
            Row row = (Row) r[0], f = new Row();
            char side = (char) r[1];
            f.type = side == 'E' ? row.type : side;
            f.rhs = side == 'E' ? row.rhs : rowBounds(row)[side == 'G' ? 0 : 1];
            f.range = side == 'E' ? row.range : 0;
            f.coef.putAll(row.coef);
            for (int a : new int[] {1, -1}) {
                f.coef.put(q.cols.size(), (double) a);
                Col t = new Col();
                t.obj = 1;
                q.cols.add(t);
            }
            q.rows.add(f);
        }
        double[] x = solve(q, false);
        return x == null ? new double[][] {new double[q.rows.size()], new double[q.cols.size()]} : duals(q, x);
    }

    /** The rows and bounds of IIS number num (from 1) with their duals; isolations are not available. */
    static int XPRSgetiisdata(long h, int num, IntHolder nrows, IntHolder ncols, int[] rowind, int[] colind,
            byte[] contype, byte[] bndtype, double[] duals, double[] djs, byte[] isorows, byte[] isocols) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        Model e = p.model;
        if (num < 1 || num > e.numIIS)
            return fail(p, ERROR, "IIS " + num + " not available");
        nrows.value = e.iisRows.size();
        ncols.value = e.iisBounds.size();
        double[][] yd = duals == null && djs == null ? null : iisDuals(p, e);
        for (int k = 0; k < e.iisRows.size(); k++) {
            if (rowind != null)
                rowind[k] = p.rows.indexOf(e.iisRows.get(k)[0]);
            if (contype != null)
                contype[k] = (byte) (char) e.iisRows.get(k)[1];
            if (duals != null)
                duals[k] = yd[0][k];
            if (isorows != null)
                isorows[k] = -1;
        }
        for (int k = 0; k < e.iisBounds.size(); k++) {
            if (colind != null)
                colind[k] = p.cols.indexOf(e.iisBounds.get(k)[0]);
            if (bndtype != null)
                bndtype[k] = (byte) (char) e.iisBounds.get(k)[1];
            if (djs != null)
                djs[k] = yd[1][p.cols.indexOf(e.iisBounds.get(k)[0])];
            if (isocols != null)
                isocols[k] = -1;
        }
        return 0;
    }

    // ---- integer solution callbacks, and the solution they see

    static int XPRSaddcbintsol(long h, Object handler, Object data, int priority) {
        return addCb(h, "intsol", handler, data, priority);
    }

    static int XPRSremovecbintsol(long h, Object handler, Object data) {
        return removeCb(h, "intsol", handler, data);
    }

    static int XPRSgetcallbacksolution(long h, IntHolder available, double[] x, int first, int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : vector(p, available, x, first, last, p.model.cbX, 1);
    }

    static int XPRSgetcallbackslacks(long h, IntHolder available, double[] s, int first, int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : vector(p, available, s, first, last, p.model.cbSlack, 1);
    }

    static int XPRSgetcallbackduals(long h, IntHolder available, double[] y, int first, int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : vector(p, available, y, first, last, p.cbDual, 1);
    }

    static int XPRSgetcallbackredcosts(long h, IntHolder available, double[] d, int first, int last) {
        Prob p = probs.get(h);
        return p == null ? noProb(h) : vector(p, available, d, first, last, p.cbDj, 1);
    }

    // ---- cuts: managed cuts hold in the MIP; delayed rows and model cuts stay rows of the model

    static int XPRSaddmanagedcuts(long h, int globalValid, int ncuts, byte[] types, double[] rhs, int[] start,
            int[] colind, double[] val) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        List<Object[]> add = new ArrayList<>();
        for (int k = 0; k < ncuts; k++) {
            char t = (char) types[k];
            if (t != 'L' && t != 'G' && t != 'E')
                return fail(p, ERROR, "Invalid cut type '" + t + "'");
            Map<Col, Double> coef = new IdentityHashMap<>();
            for (int i = start[k]; i < start[k + 1]; i++) {
                if (badCol(p, colind[i]))
                    return fail(p, ERROR, "Column index " + colind[i] + " out of range");
                coef.merge(p.cols.get(colind[i]), val[i], Double::sum);
            }
            add.add(new Object[] {t, rhs[k], coef});
        }
        p.model.cuts.addAll(add);
        clearSolution(p);
        return 0;
    }

    private static int rowsExist(long h, int n, int[] rowind) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++)
            if (badRow(p, rowind[k]))
                return fail(p, ERROR, "Row index " + rowind[k] + " out of range");
        return 0;
    }

    /**
     * Delayed rows and model cuts are only checked for their indices. The rows stay ordinary rows
     * of every solve, whereas the real library holds them back and adds them only when they are
     * violated.
     */
    static int XPRSloaddelayedrows(long h, int n, int[] rowind) {
        return rowsExist(h, n, rowind);
    }

    static int XPRSloadmodelcuts(long h, int n, int[] rowind) {
        return rowsExist(h, n, rowind);
    }

    /** A start solution: checked (checkStart) and logged; not needed further, as the MIP is solved to optimality. */
    static int XPRSaddmipsol(long h, int n, double[] x, int[] colind, byte[] name) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; colind != null && k < n; k++)
            if (badCol(p, colind[k]))
                return fail(p, ERROR, "Column index " + colind[k] + " out of range");
        if (colind == null && n > p.cols.size())
            return fail(p, ERROR, "Too many solution values");
        // The real library keeps such a start for its MIP search, for example as an incumbent, and
        // calls the user solution notify callbacks for it. Here the start changes nothing but the
        // log, and those callbacks are never called.
        double z = checkStart(h, n, x, colind);
        log(p, 1, "User solution (" + str(name) + ") " + (Double.isNaN(z) ? "rejected: infeasible"
                : "accepted, objective " + fmt(z)));
        return 0;
    }

    // ==== global settings, recording, the presolved problem, NLP/SLP data and infeasibility repair.
    // The stand-in does not record, presolve or solve nonlinear problems: recording is refused, the
    // presolved problem is the original one and the NLP/SLP data calls keep what they are given.

    private static int debugMode, computeAllowed = ALLOW_COMPUTE_DEFAULT, archConsistency;
    private static final String NO_RECORDING = "The optimizer stand-in cannot record";

    static int XPRS_ge_setdebugmode(int mode) {
        debugMode = mode;
        return 0;
    }

    static int XPRS_ge_getdebugmode(IntHolder mode) {
        mode.value = debugMode;
        return 0;
    }

    static int XPRS_ge_setcomputeallowed(int allow) {
        computeAllowed = allow;
        return 0;
    }

    static int XPRS_ge_getcomputeallowed(IntHolder allow) {
        allow.value = computeAllowed;
        return 0;
    }

    static int XPRS_ge_setarchconsistency(int consistent) {
        // Stored only: nothing in this stub reads the setting. The real library uses it to keep
        // results the same across processor architectures.
        archConsistency = consistent;
        return 0;
    }

    static int XPRSstartrecord(byte[] directory, byte[] appname, int flags) {
        globalError = NO_RECORDING;
        globalErrorCode = ERROR;
        return ERROR;
    }

    static int XPRSstoprecord() {
        return XPRSstartrecord(null, null, 0);
    }

    static int XPRSgetrecordingerrmsg(byte[] msg, int len) {
        put(msg, NO_RECORDING);
        return 0;
    }

    /** Original row and column of each row and column of the presolved problem (the same ones); -1 past its end. */
    static int XPRSgetpresolvemap(long h, int[] rowmap, int[] colmap) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int i = 0; rowmap != null && i < rowmap.length; i++)
            rowmap[i] = i < p.rows.size() ? i : -1;
        for (int j = 0; colmap != null && j < colmap.length; j++)
            colmap[j] = j < p.cols.size() ? j : -1;
        return 0;
    }

    /** The row in terms of the presolved problem: the row as handed in; status -3 if it has over maxcoefs entries. */
    static int XPRSpresolverow(long h, char rowtype, int n, int[] colind, double[] coef, double rhs, int maxcoefs,
            IntHolder ncoefs, int[] outcolind, double[] outcoef, DoubleHolder outrhs, IntHolder status) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++)
            if (badCol(p, colind[k]))
                return fail(p, ERROR, "Column index " + colind[k] + " out of range");
        status.value = n > maxcoefs ? -3 : 0;
        for (int k = 0; k < Math.min(n, maxcoefs); k++) {
            outcolind[k] = colind[k];
            outcoef[k] = coef[k];
        }
        ncoefs.value = n;
        outrhs.value = rhs;
        return 0;
    }

    /**
     * Strong branching: for each bound k, column bndind[k] gets bound bndval[k] of type bndtype[k]
     * ('L', 'U' or 'B') and the LP is solved (after calling the handler, if any, with k); objval[k]
     * and status[k] get its objective and LP status. The bounds and the LP status are restored.
     */
    static int XPRSstrongbranchcb(long h, int n, int[] bndind, byte[] bndtype, double[] bndval, int itrlimit,
            double[] objval, int[] status, Object handler, Object data) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++)
            if (badCol(p, bndind[k]) || "LUB".indexOf(bndtype[k]) < 0)
                return fail(p, ERROR, "Invalid bound " + k);
        if (handler != null)
            addCallback(new ArrayList<>(), handler, data, 0); // gives the handler its data
        int lpStatus = p.lpStatus;
        p.interrupt = STOP_NONE;
        for (int k = 0; k < n; k++) {
            if (handler != null)
                dispatch(handler, h, k);
            if (p.interrupt != STOP_NONE)
                break;
            Col c = p.cols.get(bndind[k]);
            double lb = c.lb, ub = c.ub;
            c.lb = bndtype[k] == 'U' ? lb : bndval[k];
            c.ub = bndtype[k] == 'L' ? ub : bndval[k];
            try {
                // itrlimit is ignored, so each bounded LP is solved to its end and objval gets the
                // full LP objective. The real library stops after that many dual simplex
                // iterations and reports the objective it reached.
                double[] x = solve(p, false);
                objval[k] = x != null ? objective(p, x) : p.sense == OBJ_MAXIMIZE ? MINUSINFINITY : PLUSINFINITY;
                status[k] = p.lpStatus;
            } finally {
                c.lb = lb;
                c.ub = ub;
                p.lpStatus = lpStatus;
            }
        }
        return 0;
    }

    /** Initial values of columns for a nonlinear solve, kept. */
    static int XPRSnlpsetinitval(long h, int n, int[] colind, double[] value) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++)
            if (badCol(p, colind[k]))
                return fail(p, ERROR, "Column index " + colind[k] + " out of range");
        for (int k = 0; k < n; k++)
            p.model.initVals.put(p.cols.get(colind[k]), value[k]);
        return 0;
    }

    /** The determining row of each column (-1: none), kept. */
    static int XPRSslpsetdetrow(long h, int n, int[] colind, int[] rowind) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        for (int k = 0; k < n; k++)
            if (badCol(p, colind[k]) || (rowind[k] != -1 && badRow(p, rowind[k])))
                return fail(p, ERROR, "Column " + colind[k] + " or row " + rowind[k] + " out of range");
        for (int k = 0; k < n; k++)
            if (rowind[k] == -1)
                p.model.detRows.remove(p.cols.get(colind[k]));
            else
                p.model.detRows.put(p.cols.get(colind[k]), p.rows.get(rowind[k]));
        return 0;
    }

    /**
     * Repairs an infeasible problem. The repair LP has a violation column for each row side and
     * bound whose preference pref is positive, of cost 1 / pref, and minimizes their total cost;
     * unless phase2 is 'n', the problem's own objective is then optimized with that cost kept within
     * (1 + delta) times its minimum. The repaired solution becomes the problem's LP solution; status
     * 0 if one was found, 1 if the repair LP is infeasible, 2 if the second phase is unbounded.
     */
    static int XPRSrepairweightedinfeas(long h, IntHolder status, double[] lepref, double[] gepref, double[] lbpref,
            double[] ubpref, char phase2, double delta, byte[] flags) {
        Prob p = probs.get(h);
        if (p == null)
            return noProb(h);
        int n = p.cols.size();
        Prob q = new Prob();
        Row cost = new Row();
        cost.type = 'L';
        for (Col c : p.cols) {
            Col f = new Col();
            f.lb = c.lb;
            f.ub = c.ub;
            q.cols.add(f);
        }
        for (int i = 0; i < p.rows.size(); i++) {
            Row r = p.rows.get(i), f = new Row();
            f.type = r.type;
            f.rhs = r.rhs;
            f.range = r.range;
            f.coef.putAll(r.coef);
            q.rows.add(f);
            double[] b = rowBounds(r);
            violation(q, cost, f, infinite(b[0]) ? 0 : pref(gepref, i), 1);
            violation(q, cost, f, infinite(b[1]) ? 0 : pref(lepref, i), -1);
        }
        for (int j = 0; j < n; j++)
            for (int side = 0; side < 2; side++) {
                double b = side == 0 ? p.cols.get(j).lb : p.cols.get(j).ub, pref = pref(side == 0 ? lbpref : ubpref, j);
                if (infinite(b) || pref <= 0)
                    continue;
                Row f = new Row();
                f.type = side == 0 ? 'G' : 'L';
                f.rhs = b;
                f.coef.put(j, 1.0);
                q.rows.add(f);
                if (side == 0)
                    q.cols.get(j).lb = MINUSINFINITY;
                else
                    q.cols.get(j).ub = PLUSINFINITY;
                violation(q, cost, f, pref, side == 0 ? 1 : -1);
            }
        double[] x = solve(q, false);
        if (x != null && phase2 != 'n') {
            double least = objective(q, x);
            cost.rhs = (1 + delta) * least + 1e-9 * (1 + least);
            q.rows.add(cost);
            for (int j = 0; j < q.cols.size(); j++)
                q.cols.get(j).obj = j < n ? p.cols.get(j).obj : 0;
            q.q = p.q;
            q.objConst = p.objConst;
            q.sense = p.sense;
            x = solve(q, false);
        }
        status.value = x != null ? 0 : q.lpStatus == LP_UNBOUNDED ? 2 : 1;
        clearSolution(p);
        if (x == null) {
            log(p, 1, "Repair failed: the relaxed problem is " + (status.value == 2 ? "unbounded" : "infeasible"));
            return 0;
        }
        p.lpX = Arrays.copyOf(x, n);
        p.lpObj = objective(p, p.lpX);
        p.lpSlack = slacks(p, p.lpX);
        p.lpStatus = LP_OPTIMAL;
        p.optType = OPTIMIZETYPE_LP;
        p.solveStatus = SOLVESTATUS_COMPLETED;
        log(p, 1, "Repaired solution found, objective " + p.lpObj);
        return 0;
    }

    private static double pref(double[] prefs, int k) {
        return prefs == null ? 0 : prefs[k];
    }

    /** A violation column in row of the repair problem q (sign 1 lifts the row, -1 lowers it), its cost in cost. */
    private static void violation(Prob q, Row cost, Row row, double pref, int sign) {
        if (pref <= 0)
            return;
        Col c = new Col();
        c.obj = 1 / pref;
        row.coef.put(q.cols.size(), (double) sign);
        cost.coef.put(q.cols.size(), c.obj);
        q.cols.add(c);
    }
}
