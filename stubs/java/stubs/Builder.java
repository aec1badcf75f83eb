/*
 * Stands in for the problem builder library xprb_J (the natives of com.pelriza.XPRB, XPRBprob,
 * XPRBvar, XPRBctr, XPRBexpr, XPRBsos, XPRBsol, XPRBindexSet, XPRBcut, XPRBbasis and XPRBlicense,
 * bound by stubs.Natives): problems, variables, linear and quadratic expressions, constraints,
 * objective and sense, index sets, SOS, cuts, MIP start solutions and bases are handles to objects
 * kept here. Each problem owns a problem of the optimizer stand-in (stubs.Optimizer), into which it
 * loads its matrix with its SOS as sets and through which it solves; xbgetsprob hands that problem
 * out. MIP start solutions are checked by the optimizer stand-in (Optimizer.checkStart). Problems
 * are exported as LP files (written here) or MPS files (written by the optimizer stand-in). Output
 * goes to the stream set with setOutputStream. Indicators, delayed rows, model cuts and quadratic
 * rows go to the optimizer problem; IIS, ranging, controls and attributes come from it; solution
 * and directives files and the text of model elements are written here. It grants no licence.
 * Each method has the name and parameters of the native it stands in for (receiver first).
 */
package stubs;

import static stubs.Optimizer.fmt;
import static stubs.Optimizer.gauss;
import static stubs.Optimizer.near;

import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.LongHolder;
import com.pelriza.XPRB;
import com.pelriza.XPRBlicense;
import com.pelriza.XPRSconstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

final class Builder {

    // types of variable, constraint and SOS, and the senses, as XPRB numbers them
    private static final int PL = 0, BV = 1, UI = 2;
    private static final int N = 0, L = 1, G = 2, E = 3, R = 4;
    private static final int S2 = 1, MAXIM = 1, MPS = 2;
    // branching directives, ranging values, synchronisation and problem status flags
    private static final int PR = 1, PD = 5, UPACT = 0, LOACT = 1, UDN = 3, UCOST = 4, LCOST = 5, XPRS_PROB = 2;
    private static final int GEN = 1, DIR = 2, MOD = 4, SOL = 8, DELAYED = 1, MODCUT = 2, INCVARS = 4;
    private static final int BASIC = 1, AT_LOWER = 0, AT_UPPER = 2;
    private static final double INFINITY = 1e20;

    private static final AtomicLong handles = new AtomicLong(1L << 20);
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    private static final ReentrantLock licensing = new ReentrantLock();
    private static volatile int msgLevel = 3;
    private static volatile Object defaultStream = System.err;
    private static volatile String realFmt;
    private static final long START = System.nanoTime();

    private Builder() {
    }

    /** Key of a quadratic term: the two variable handles, smaller first. */
    private record QKey(long a, long b) {
        static QKey of(long a, long b) {
            return new QKey(Math.min(a, b), Math.max(a, b));
        }
    }

    /** A linear or quadratic expression c + sum lin[v] v + sum quad[v,w] v w. */
    private static final class Expr {
        double c;
        Map<Long, Double> lin = new LinkedHashMap<>();
        Map<QKey, Double> quad = new LinkedHashMap<>();

        Expr copy() {
            Expr e = new Expr();
            e.c = c;
            e.lin.putAll(lin);
            e.quad.putAll(quad);
            return e;
        }

        int degree() {
            return !quad.isEmpty() ? 2 : !lin.isEmpty() ? 1 : 0;
        }

        /** Adds coeff to the constant (v = w = 0), to a linear (w = 0) or a quadratic term. */
        void add(long v, long w, double coeff) {
            if (v == 0 && w == 0)
                c += coeff;
            else if (v == 0 || w == 0)
                merge(lin, v == 0 ? w : v, coeff);
            else
                merge(quad, QKey.of(v, w), coeff);
        }

        void set(long v, long w, double coeff) {
            if (v == 0 && w == 0)
                c = coeff;
            else if (v == 0 || w == 0)
                lin.remove(v == 0 ? w : v);
            else
                quad.remove(QKey.of(v, w));
            if (v != 0 || w != 0)
                add(v, w, coeff);
        }

        void add(Expr o, double f) {
            c += f * o.c;
            o.lin.forEach((v, a) -> merge(lin, v, f * a));
            o.quad.forEach((k, a) -> merge(quad, k, f * a));
        }

        void scale(double f) {
            Expr e = new Expr();
            e.add(this, f);
            c = e.c;
            lin = e.lin;
            quad = e.quad;
        }

        /** The product with o, which the caller has checked to be of degree 2 at most. */
        Expr times(Expr o) {
            Expr e = new Expr();
            e.add(o, c);
            lin.forEach((v, a) -> {
                merge(e.lin, v, a * o.c);
                o.lin.forEach((w, b) -> merge(e.quad, QKey.of(v, w), a * b));
            });
            quad.forEach((k, a) -> merge(e.quad, k, a * o.c));
            return e;
        }
    }

    private static <K> void merge(Map<K, Double> m, K k, double v) {
        if (m.merge(k, v, Double::sum) == 0)
            m.remove(k);
    }

    /** What the handles of a problem's elements refer to. */
    private abstract static class Obj {
        long h;
        Prob p;
        String name;
    }

    private static final class Var extends Obj {
        int type, col = -1;
        double lb, ub, lim;
    }

    /** A constraint or cut: terms ⋚ rhs, with the terms and -rhs kept as the expression e. */
    private static final class Ctr extends Obj {
        int type, row = -1, id;
        double rangeL, rangeU;
        Expr e = new Expr();
        /** DELAYED, MODCUT, INCVARS */
        int flags;
        /** Indicator: 1 the row holds when indVar is 1, -1 when it is 0, 0 none. */
        int indDir;
        long indVar;
    }

    private static final class Sos extends Obj {
        int type;
        Map<Long, Double> weights = new LinkedHashMap<>();
    }

    private static final class Sol extends Obj {
        Map<Long, Double> values = new LinkedHashMap<>();
    }

    private static final class IndexSet extends Obj {
        List<String> names = new ArrayList<>();
        Map<String, Integer> index = new HashMap<>();
    }

    private static final class Basis extends Obj {
        int[] rows, cols;
    }

    private static final class Prob extends Obj {
        long sprob;
        Object stream;
        int msgLevel, sense;
        List<Var> vars = new ArrayList<>();
        List<Ctr> ctrs = new ArrayList<>(), cuts = new ArrayList<>();
        List<Sos> sos = new ArrayList<>();
        List<IndexSet> idx = new ArrayList<>();
        List<Map<Long, Double>> mipStarts = new ArrayList<>();
        Ctr obj;
        Basis start;
        /** Changed since the last load. */
        boolean dirty = true, loaded;
        String realFmt;
        /** Optimizer problem of the callback between beginCB and endCB, else 0. */
        long cb;
        /** Branching directives of variables and SOS: {priority or NaN, direction (UP..PD or 0), its value}. */
        Map<Obj, double[]> dirs = new LinkedHashMap<>();
    }

    private static long register(Object o) {
        long h = handles.incrementAndGet();
        objects.put(h, o);
        if (o instanceof Obj)
            ((Obj) o).h = h;
        return h;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long h, Class<T> type) {
        Object o = objects.get(h);
        return type.isInstance(o) ? (T) o : null;
    }

    private static Object field(Object target, Class<?> c, String name, Object value, boolean set) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            if (set)
                f.set(target, value);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RuntimeException error(String cls, String msg) {
        return (RuntimeException) make(cls, new Class<?>[] {int.class, String.class}, 1, msg);
    }

    /** A new com.pelriza.cls through its (perhaps package-private) constructor. */
    private static Object make(String cls, Class<?>[] types, Object... args) {
        try {
            Constructor<?> k = Class.forName("com.pelriza." + cls).getDeclaredConstructor(types);
            k.setAccessible(true);
            return k.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(String s) {
        return (s == null ? "\0" : s + "\0").getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- output

    private static void write(Object stream, String line) {
        try {
            if (stream instanceof OutputStream) {
                ((OutputStream) stream).write((line + System.lineSeparator()).getBytes(StandardCharsets.UTF_8));
                ((OutputStream) stream).flush();
            } else if (stream instanceof Writer) {
                ((Writer) stream).write(line + System.lineSeparator());
                ((Writer) stream).flush();
            }
        } catch (IOException e) {
            // an output stream that fails loses the line, as a closed console would
        }
    }

    private static void log(Prob p, int level, String line) {
        if (p.msgLevel >= level)
            write(p.stream, line);
    }

    /** A real in the problem's format (setRealFmt, C style), else as short as it is exact. */
    private static String num(Prob p, double v) {
        String f = p == null ? realFmt : p.realFmt;
        return f == null || f.isEmpty() ? fmt(v) : String.format(Locale.ROOT, f.replaceAll("l([eEfgG])", "$1"), v);
    }

    /** The problem of an expression's first variable; null if it has none. */
    private static Prob probOf(Expr e) {
        Long v = !e.lin.isEmpty() ? e.lin.keySet().iterator().next()
                : !e.quad.isEmpty() ? e.quad.keySet().iterator().next().a() : null;
        return v == null ? null : owner(objects.get(v));
    }

    /** The text of an expression (type N) or of the relation "terms ⋚ -constant" of type L, G or E. */
    private static String text(Prob p, Expr e, int type) {
        StringBuilder s = terms(p, e.lin);
        e.quad.forEach((k, a) -> term(p, s, a, qname(k)));
        if (type == N && (e.c != 0 || s.length() == 0))
            term(p, s, e.c, "");
        return type == N ? s.toString() : (s.length() == 0 ? "0" : s) + (type == L ? " <= " : type == G ? " >= "
                : " = ") + num(p, -e.c);
    }

    /** The text of a variable, constraint, cut, SOS, solution or problem (one line an element). */
    private static String text(Object o) {
        if (o instanceof Var) {
            Var v = (Var) o;
            return v.name + ": " + "PLBVUIPISCSI".substring(2 * v.type, 2 * v.type + 2) + " [" + num(v.p, v.lb) + ", "
                    + num(v.p, v.ub) + "]" + (v.type > UI ? " limit " + num(v.p, v.lim) : "");
        }
        if (o instanceof Ctr) {
            Ctr c = (Ctr) o;
            Expr e = c.e;
            if (c.type == R) {
                e = e.copy();
                e.c = -c.rangeU;
            }
            Var ind = get(c.indVar, Var.class);
            return (c.name == null ? "CUT" + c.id : c.name) + ": "
                    + (c.indDir != 0 && ind != null ? ind.name + (c.indDir > 0 ? " = 1 -> " : " = 0 -> ") : "")
                    + (c.type == R ? num(c.p, c.rangeL) + " <= " : "") + text(c.p, e, c.type == R ? L : c.type)
                    + ((c.flags & DELAYED) != 0 ? " (delayed)" : "") + ((c.flags & MODCUT) != 0 ? " (model cut)" : "");
        }
        if (o instanceof Sos) {
            Sos s = (Sos) o;
            return s.name + ": " + (s.type == S2 ? "SOS2 " : "SOS1 ") + terms(s.p, s.weights);
        }
        List<String> lines = new ArrayList<>();
        if (o instanceof Sol)
            ((Sol) o).values.forEach((v, x) -> lines.add(xbgetname(v) + " = " + num(((Sol) o).p, x)));
        if (o instanceof Prob) {
            Prob p = (Prob) o;
            lines.add("Problem " + p.name + ": " + (p.sense == MAXIM ? "maximize " : "minimize ")
                    + text(p, p.obj == null ? new Expr() : p.obj.e, N));
            for (List<? extends Obj> l : List.of(p.ctrs, p.cuts, p.vars, p.sos))
                for (Obj e : l)
                    if (e != p.obj)
                        lines.add(text(e));
        }
        return String.join(System.lineSeparator(), lines);
    }

    /** Prints a variable, constraint, cut, SOS or solution to its problem's output stream. */
    static void xbprint(long ref) {
        Object o = objects.get(ref);
        Prob p = owner(o);
        if (p != null)
            write(p.stream, text(o));
    }

    static void xbprint(long expr, int mode) {
        Expr e = get(expr, Expr.class);
        Prob p = e == null ? null : probOf(e);
        if (e != null)
            write(p == null ? defaultStream : p.stream, xb2str(expr, mode));
    }

    static String xb2str(long expr, int mode) {
        Expr e = get(expr, Expr.class);
        return e == null ? "" : text(probOf(e), e, mode);
    }

    static void print(Object bprob) {
        Prob p = prob(bprob);
        if (p != null)
            write(p.stream, text(p));
    }

    // ---- XPRB: environment, output, licence

    static void xbinit(Object env) {
    }

    static void finish(Object env) {
    }

    static void setMsgLevel(int level) {
        msgLevel = level;
    }

    static void setOutputStream(Object os) {
        defaultStream = os == null ? System.err : os;
        field(null, com.pelriza.XPRB.class, "streamRef", register(defaultStream), true);
    }

    static String getVersion() {
        return Optimizer.VERSION;
    }

    /** The tick count: milliseconds since the library was loaded. */
    static int getTime() {
        return (int) ((System.nanoTime() - START) / 1_000_000);
    }

    /** The format of reals in the text of model elements and in written files, for problems made from now on. */
    static void setRealFmt(String fmt) {
        realFmt = fmt;
    }

    /** The optimizer stand-in holds its matrix by rows and by columns alike: the order of the coefficients changes nothing. */
    static void setColOrder(int flg) {
    }

    static boolean beginLicensing() {
        licensing.lock();
        return true;
    }

    static void endLicensing() {
        if (licensing.isHeldByCurrentThread())
            licensing.unlock();
    }

    static int license(Object lic, int state) {
        XPRBlicense l = (XPRBlicense) lic;
        l.number = 0;
        l.message = "No licence: the problem builder stand-in grants none";
        throw error("XPRBlicenseError", l.message);
    }

    // ---- problems

    static long xbnewprob(Object bprob, String name, long streamRef) {
        Prob p = new Prob();
        LongHolder h = new LongHolder();
        if (Optimizer.XPRScreateprob(h) != 0)
            return 0;
        p.sprob = h.value;
        long handle = register(p);
        p.name = name == null || name.isEmpty() ? "prob" + handle : name;
        Object s = objects.get(streamRef);
        p.stream = s != null ? s : defaultStream;
        p.msgLevel = msgLevel;
        p.realFmt = realFmt;
        Optimizer.XPRSsetprobname(p.sprob, bytes(p.name));
        return handle;
    }

    static void xbdelprob(long prob, long streamRef, boolean flush) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return;
        objects.values().removeIf(o -> o == p || owner(o) == p);
        // without flush the optimizer problem is left to the XPRSprob that wraps it
        if (flush)
            Optimizer.XPRSdestroyprob(p.sprob);
    }

    private static Prob owner(Object o) {
        return o instanceof Obj ? ((Obj) o).p : null;
    }

    static long xbgetsprob(long prob) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return 0;
        if (p.dirty)
            load(p);
        return p.sprob;
    }

    private static Prob prob(Object bprob) {
        return get((Long) field(bprob, com.pelriza.XPRBprob.class, "probRef", null, false), Prob.class);
    }

    static void setOutputStream(Object bprob, Object stream) {
        Prob p = prob(bprob);
        Object s = stream == null ? System.err : stream;
        field(bprob, com.pelriza.XPRBprob.class, "streamRef", register(s), true);
        if (p != null)
            p.stream = s;
    }

    static void xbsetmsglevel(long prob, int level) {
        Prob p = get(prob, Prob.class);
        if (p != null)
            p.msgLevel = level;
    }

    static String xbgetprobname(long prob) {
        Prob p = get(prob, Prob.class);
        return p == null ? null : p.name;
    }

    static void xbsetprobname(long prob, String name) {
        Prob p = get(prob, Prob.class);
        if (p != null && name != null && !name.isEmpty()) {
            p.name = name;
            Optimizer.XPRSsetprobname(p.sprob, bytes(name));
        }
    }

    static void xbsetrealfmt(long prob, String format) {
        Prob p = get(prob, Prob.class);
        if (p != null)
            p.realFmt = format;
    }

    /** As setColOrder. */
    static void xbsetcolorder(long prob, int colOrder) {
    }

    /** The names are kept in growing lists and maps: the size is a hint that needs nothing. */
    static void xbsetdictsize(long prob, int type, int size) {
    }

    /** Drops every element of the problem (their handles no longer refer to anything) and loads it empty. */
    static void xbresetprob(long prob) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return;
        objects.values().removeIf(o -> owner(o) == p);
        for (List<?> l : List.of(p.vars, p.ctrs, p.cuts, p.sos, p.idx, p.mipStarts))
            l.clear();
        p.dirs.clear();
        p.obj = null;
        p.start = null;
        p.sense = XPRB.MINIM;
        load(p);
    }

    /** Cut mode on (nonzero) switches the optimizer's presolve off, so that cuts refer to the original columns. */
    static void xbsetcutmode(long prob, int mode) {
        Prob p = get(prob, Prob.class);
        if (p != null)
            check(p, Optimizer.XPRSsetintcontrol(p.sprob, XPRSconstants.PRESOLVE, mode == 0 ? XPRSconstants.PRESOLVE_DEFAULT : XPRSconstants.PRESOLVE_NONE));
    }

    /** GEN once loaded, DIR with directives, MOD when changed since, SOL with a solution in the optimizer problem. */
    static int xbgetprobstat(long prob) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return 0;
        int ms = intAttrib(p, XPRSconstants.MIPSTATUS);
        boolean sol = intAttrib(p, XPRSconstants.LPSTATUS) == XPRSconstants.LP_OPTIMAL
                || ms == XPRSconstants.MIP_SOLUTION || ms == XPRSconstants.MIP_OPTIMAL;
        return (p.loaded ? GEN : 0) | (p.dirs.isEmpty() ? 0 : DIR) | (p.loaded && p.dirty ? MOD : 0) | (sol ? SOL : 0);
    }

    // ---- optimizer controls and attributes, through the optimizer problem

    static int xbgetintattr(long prob, int id) {
        Prob p = get(prob, Prob.class);
        return p == null ? 0 : intAttrib(p, id);
    }

    static double xbgetdblattr(long prob, int id) {
        Prob p = get(prob, Prob.class);
        return p == null ? 0 : dblAttrib(p, id);
    }

    static int xbgetintctrl(long prob, int id) {
        Prob p = get(prob, Prob.class);
        IntHolder v = new IntHolder();
        if (p != null)
            check(p, Optimizer.XPRSgetintcontrol(p.sprob, id, v));
        return v.value;
    }

    static double xbgetdblctrl(long prob, int id) {
        Prob p = get(prob, Prob.class);
        DoubleHolder v = new DoubleHolder();
        if (p != null)
            check(p, Optimizer.XPRSgetdblcontrol(p.sprob, id, v));
        return v.value;
    }

    static void xbsetintctrl(long prob, int id, int value) {
        Prob p = get(prob, Prob.class);
        if (p != null)
            check(p, Optimizer.XPRSsetintcontrol(p.sprob, id, value));
    }

    static void xbsetdblctrl(long prob, int id, double value) {
        Prob p = get(prob, Prob.class);
        if (p != null)
            check(p, Optimizer.XPRSsetdblcontrol(p.sprob, id, value));
    }

    static void xbsetsense(long prob, int sense) {
        Prob p = get(prob, Prob.class);
        if (p != null) {
            p.sense = sense == XPRB.MINIM ? XPRB.MINIM : MAXIM;
            p.dirty = true;
        }
    }

    static int xbgetsense(long prob) {
        Prob p = get(prob, Prob.class);
        return p == null ? 0 : p.sense;
    }

    static long xbgetbyname(long prob, String name, int type) {
        Prob p = get(prob, Prob.class);
        if (p == null || name == null)
            return 0;
        List<? extends Obj> list = type == XPRB.VAR ? p.vars : type == XPRB.CTR ? p.ctrs : type == XPRB.SOS ? p.sos
                : type == XPRB.IDX ? p.idx : List.of();
        for (Obj o : list)
            if (name.equals(o.name))
                return o.h;
        return 0;
    }

    static long xbgetnextctr(long prob, long ctr) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return 0;
        int at = ctr == 0 ? 0 : p.ctrs.indexOf(get(ctr, Ctr.class)) + 1;
        return (ctr == 0 || at > 0) && at < p.ctrs.size() ? p.ctrs.get(at).h : 0;
    }

    // ---- variables

    static long xbnewvar(long prob, String name, int type, double lb, double ub) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return 0;
        Var v = new Var();
        v.p = p;
        v.name = name == null || name.isEmpty() ? "C" + (p.vars.size() + 1) : name;
        v.type = type;
        v.lb = type == BV ? 0 : lb;
        v.ub = type == BV ? 1 : ub;
        p.vars.add(v);
        p.dirty = true;
        return register(v);
    }

    static void xbsettype(long ref, int type) {
        Object o = objects.get(ref);
        if (o instanceof Var)
            ((Var) o).type = type;
        else if (o instanceof Ctr)
            ((Ctr) o).type = type;
        touch(o);
    }

    private static void touch(Object o) {
        Prob p = owner(o);
        if (p != null)
            p.dirty = true;
    }

    static void xbsetub(long var, double ub) {
        Var v = get(var, Var.class);
        if (v != null) {
            v.ub = ub;
            touch(v);
        }
    }

    static void xbsetlb(long var, double lb) {
        Var v = get(var, Var.class);
        if (v != null) {
            v.lb = lb;
            touch(v);
        }
    }

    static void xbfix(long var, double value) {
        xbsetlb(var, value);
        xbsetub(var, value);
    }

    static String xbgetname(long ref) {
        Object o = objects.get(ref);
        return o instanceof Var || o instanceof Ctr || o instanceof Sos ? ((Obj) o).name : null;
    }

    static int xbgetcol(long var) {
        Var v = get(var, Var.class);
        return v == null ? -1 : v.col;
    }

    static int xbgettype(long ref) {
        Object o = objects.get(ref);
        return o instanceof Var ? ((Var) o).type : o instanceof Ctr ? ((Ctr) o).type
                : o instanceof Sos ? ((Sos) o).type : 0;
    }

    static double xbgetlb(long var) {
        Var v = get(var, Var.class);
        return v == null ? 0 : v.lb;
    }

    static double xbgetub(long var) {
        Var v = get(var, Var.class);
        return v == null ? 0 : v.ub;
    }

    static double xbgetsol(long var) {
        Var v = get(var, Var.class);
        return v == null ? 0 : result(v.p, 0, v.col);
    }

    static double xbgetrc(long var) {
        Var v = get(var, Var.class);
        return v == null ? 0 : result(v.p, 3, v.col);
    }

    /** The limit of a semi-continuous or partial integer variable, handed on by load (XPRSchgglblimit). */
    static void xbsetlim(long var, double lim) {
        Var v = get(var, Var.class);
        if (v != null) {
            v.lim = lim;
            touch(v);
        }
    }

    static double xbgetlim(long var) {
        Var v = get(var, Var.class);
        return v == null ? 0 : v.lim;
    }

    /** A branching directive of a variable or SOS: a priority (PR) or a direction (UP, DN, PU, PD) with its value. */
    static void xbsetdir(long ref, int dir, double value) {
        Object o = objects.get(ref);
        Prob p = owner(o);
        if (p == null)
            return;
        if (dir < PR || dir > PD)
            throw error("XPRBerror", "Unknown directive type " + dir);
        double[] d = p.dirs.computeIfAbsent((Obj) o, k -> new double[] {Double.NaN, 0, 0});
        if (dir == PR)
            d[0] = value;
        else {
            d[1] = dir;
            d[2] = value;
        }
    }

    static void xbcleardir(long prob) {
        Prob p = get(prob, Prob.class);
        if (p != null)
            p.dirs.clear();
    }

    /** Writes the directives, one a line: "PR name priority", "UP name", "DN name", "PU name value", "PD name value". */
    static void xbwritedir(long prob, String filename) throws IOException {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return;
        try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(file(p, filename, ".dir"),
                StandardCharsets.ISO_8859_1))) {
            p.dirs.forEach((o, d) -> {
                if (!Double.isNaN(d[0]))
                    w.println(" PR " + o.name + " " + num(p, d[0]));
                if (d[1] != 0)
                    w.println(" " + new String[] {"", "", "UP", "DN", "PU", "PD"}[(int) d[1]] + " " + o.name
                            + (d[1] >= XPRB.PU ? " " + num(p, d[2]) : ""));
            });
        }
    }

    /**
     * Ranging at the optimizer's LP solution. A variable: UPACT and LOACT from bndsa (the range of
     * the bound it sits at; its value when basic), UUP and UDN its reduced cost, UCOST and LCOST
     * from objsa. A constraint: UPACT and LOACT from rhssa, UUP and UDN its dual.
     */
    static double xbgetrng(long ref, int which) {
        Object o = objects.get(ref);
        Prob p = owner(o);
        if (p == null)
            return 0;
        boolean isVar = o instanceof Var;
        if (which < UPACT || which > (isVar ? LCOST : UDN))
            throw error("XPRBerror", "Unknown range type " + which);
        if (which > LOACT && which <= UDN)
            return isVar ? xbgetrc(ref) : xbgetdual(ref);
        int[] at = {isVar ? ((Var) o).col : ((Ctr) o).row};
        double[] lo = new double[1], up = new double[1];
        if (!isVar) {
            check(p, Optimizer.XPRSrhssa(p.sprob, 1, at, lo, up));
            return which == UPACT ? up[0] : lo[0];
        }
        if (which >= UCOST) {
            check(p, Optimizer.XPRSobjsa(p.sprob, 1, at, lo, up));
            return which == UCOST ? up[0] : lo[0];
        }
        Var v = (Var) o;
        double x = xbgetsol(ref);
        if (!near(x, v.lb) && !near(x, v.ub))
            return x;
        double[] lbLo = new double[1], lbUp = new double[1], ubLo = new double[1], ubUp = new double[1];
        check(p, Optimizer.XPRSbndsa(p.sprob, 1, at, lbLo, lbUp, ubLo, ubUp));
        boolean atUpper = near(x, v.ub) && !near(x, v.lb);
        return which == UPACT ? (atUpper ? ubUp : lbUp)[0] : (atUpper ? ubLo : lbLo)[0];
    }

    /** Entry i of the optimizer's solution (0), slacks (1), duals (2) or reduced costs (3); 0 if none. */
    private static double result(Prob p, int kind, int i) {
        if (i < 0)
            return 0;
        IntHolder status = new IntHolder();
        double[] out = new double[1];
        // between beginCB and endCB: the callback problem's callback results first
        long h = p.cb != 0 ? p.cb : p.sprob;
        int rc = p.cb == 0 ? 1 : kind == 0 ? Optimizer.XPRSgetcallbacksolution(h, status, out, i, i)
                : kind == 1 ? Optimizer.XPRSgetcallbackslacks(h, status, out, i, i)
                : kind == 2 ? Optimizer.XPRSgetcallbackduals(h, status, out, i, i)
                : Optimizer.XPRSgetcallbackredcosts(h, status, out, i, i);
        if (rc != 0 || status.value == XPRSconstants.SOLAVAILABLE_NOTFOUND)
            rc = kind == 0 ? Optimizer.XPRSgetsolution(h, status, out, i, i)
                    : kind == 1 ? Optimizer.XPRSgetslacks(h, status, out, i, i)
                    : kind == 2 ? Optimizer.XPRSgetduals(h, status, out, i, i)
                    : Optimizer.XPRSgetredcosts(h, status, out, i, i);
        return rc != 0 || status.value == XPRSconstants.SOLAVAILABLE_NOTFOUND ? 0 : out[0];
    }

    // ---- expressions

    static long xbnewexpr(double constant, long v, long w) {
        Expr e = new Expr();
        if (v == 0 && w == 0)
            e.c = constant;
        else
            e.add(v, w, constant);
        return register(e);
    }

    static void xbdelexpr(long expr) {
        objects.remove(expr);
    }

    static long xbdupexpr(long expr) {
        Expr e = get(expr, Expr.class);
        return register(e == null ? new Expr() : e.copy());
    }

    static void xbclearexpr(long expr) {
        Expr e = get(expr, Expr.class);
        if (e != null)
            e.scale(0);
    }

    static void xbchsexpr(long expr) {
        Expr e = get(expr, Expr.class);
        if (e != null)
            e.scale(-1);
    }

    static void xbmulcexpr(long expr, double coeff) {
        Expr e = get(expr, Expr.class);
        if (e != null)
            e.scale(coeff);
    }

    static int xbaddexpr(long expr0, long expr1) {
        Expr e0 = get(expr0, Expr.class), e1 = get(expr1, Expr.class);
        if (e0 != null && e1 != null)
            e0.add(e1.copy(), 1);
        return 0;
    }

    /** e0 = e0 * e1 unless the product is above degree 2, which returns 1 and leaves e0 as it is. */
    static int xbmulexpr(long expr0, long expr1) {
        Expr e0 = get(expr0, Expr.class), e1 = get(expr1, Expr.class);
        if (e0 == null || e1 == null)
            return 0;
        if (e0.degree() + e1.degree() > 2)
            return 1;
        Expr r = e0.times(e1);
        e0.c = r.c;
        e0.lin = r.lin;
        e0.quad = r.quad;
        return 0;
    }

    static void xbaddterm(long expr, long v, long w, double coeff) {
        Expr e = get(expr, Expr.class);
        if (e != null)
            e.add(v, w, coeff);
    }

    static void xbsetterm(long expr, long v, long w, double coeff) {
        Expr e = get(expr, Expr.class);
        if (e != null)
            e.set(v, w, coeff);
    }

    /** 0 for an empty or constant expression, 1 for a linear one, 2 for a quadratic one. */
    static int xbgetstat(long expr) {
        Expr e = get(expr, Expr.class);
        return e == null ? 0 : e.degree();
    }

    static double xbevalexpr(long expr) {
        Expr e = get(expr, Expr.class);
        return e == null ? 0 : eval(e);
    }

    /** The value of the expression in the solution. */
    private static double eval(Expr e) {
        double z = e.c;
        for (Map.Entry<Long, Double> t : e.lin.entrySet())
            z += t.getValue() * xbgetsol(t.getKey());
        for (Map.Entry<QKey, Double> t : e.quad.entrySet())
            z += t.getValue() * xbgetsol(t.getKey().a()) * xbgetsol(t.getKey().b());
        return z;
    }

    // ---- constraints and objective

    static long xbnewctr(long prob, String name, int type) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return 0;
        Ctr c = new Ctr();
        c.p = p;
        c.name = name == null || name.isEmpty() ? "R" + (p.ctrs.size() + 1) : name;
        c.type = type;
        p.ctrs.add(c);
        p.dirty = true;
        return register(c);
    }

    static void xbdelctr(long ctr) {
        Ctr c = get(ctr, Ctr.class);
        if (c == null)
            return;
        c.p.ctrs.remove(c);
        if (c.p.obj == c)
            c.p.obj = null;
        c.p.dirty = true;
        objects.remove(ctr);
    }

    /** ctr = relation "expr ⋚ 0" of the given type. */
    static void xbsetctr(long ctr, long expr, int type) {
        Ctr c = get(ctr, Ctr.class);
        Expr e = get(expr, Expr.class);
        if (c != null && e != null) {
            c.e = e.copy();
            c.type = type;
            touch(c);
        }
    }

    static void xbsetrange(long ctr, double lower, double upper) {
        Ctr c = get(ctr, Ctr.class);
        if (c != null) {
            c.type = R;
            c.rangeL = lower;
            c.rangeU = upper;
            touch(c);
        }
    }

    static double xbgetrangel(long ctr) {
        Ctr c = get(ctr, Ctr.class);
        return c == null ? 0 : c.type == R ? c.rangeL : c.type == G || c.type == E ? -c.e.c : -INFINITY;
    }

    static double xbgetrangeu(long ctr) {
        Ctr c = get(ctr, Ctr.class);
        return c == null ? 0 : c.type == R ? c.rangeU : c.type == L || c.type == E ? -c.e.c : INFINITY;
    }

    static double xbgetrhs(long ctr) {
        Ctr c = get(ctr, Ctr.class);
        return c == null ? 0 : c.type == R ? c.rangeU : -c.e.c;
    }

    static int xbgetrownum(long ctr) {
        Ctr c = get(ctr, Ctr.class);
        return c == null ? -1 : c.row;
    }

    static int xbgetctrsize(long ctr) {
        Ctr c = get(ctr, Ctr.class);
        return c == null ? 0 : c.e.lin.size() + c.e.quad.size();
    }

    static double xbgetslack(long ctr) {
        Ctr c = get(ctr, Ctr.class);
        return c == null ? 0 : result(c.p, 1, c.row);
    }

    static double xbgetdual(long ctr) {
        Ctr c = get(ctr, Ctr.class);
        return c == null ? 0 : result(c.p, 2, c.row);
    }

    /** The value of the constraint's terms (without the right-hand side) in the solution. */
    static double xbgetact(long ctr) {
        Ctr c = get(ctr, Ctr.class);
        return c == null ? 0 : eval(c.e) - c.e.c;
    }

    /** Sets a term of a constraint or cut; variable 0 addresses the right-hand side. */
    static void xbsetterm(long ref, long var, double coeff) {
        Ctr c = get(ref, Ctr.class);
        if (c != null) {
            c.e.set(var, 0, var == 0 ? -coeff : coeff);
            touch(c);
        }
    }

    static void xbaddterm(long ref, long var, double coeff) {
        Ctr c = get(ref, Ctr.class);
        if (c != null) {
            c.e.add(var, 0, var == 0 ? -coeff : coeff);
            touch(c);
        }
    }

    static void xbdelterm(long ref, long var) {
        xbsetterm(ref, var, 0);
    }

    static double xbgetcoeff(long ctr, long var) {
        Ctr c = get(ctr, Ctr.class);
        return c == null ? 0 : var == 0 ? -c.e.c : c.e.lin.getOrDefault(var, 0.0);
    }

    /** Adds an expression's terms to a constraint, cut or SOS (its coefficients as weights). */
    static void xbadd(long ref, long expr) {
        Object o = objects.get(ref);
        Expr e = get(expr, Expr.class);
        if (e == null)
            return;
        if (o instanceof Ctr)
            ((Ctr) o).e.add(e, 1);
        else if (o instanceof Sos)
            e.lin.forEach(((Sos) o).weights::put);
        touch(o);
    }

    static long xbgetnextterm(long ctr, long start, long[] var, double[] val) {
        Ctr c = get(ctr, Ctr.class);
        if (c == null || start >= c.e.lin.size())
            return 0;
        Map.Entry<Long, Double> t = new ArrayList<>(c.e.lin.entrySet()).get((int) start);
        var[0] = t.getKey();
        val[0] = t.getValue();
        return start + 1;
    }

    // ---- quadratic terms of constraints (kept; the optimizer stand-in refuses to solve quadratic rows)

    static void xbsetqterm(long ctr, long var1, long var2, double coeff) {
        Ctr c = get(ctr, Ctr.class);
        if (c != null) {
            c.e.set(var1, var2, coeff);
            touch(c);
        }
    }

    static void xbaddqterm(long ctr, long var1, long var2, double coeff) {
        Ctr c = get(ctr, Ctr.class);
        if (c != null) {
            c.e.add(var1, var2, coeff);
            touch(c);
        }
    }

    static double xbgetqcoeff(long ctr, long var1, long var2) {
        Ctr c = get(ctr, Ctr.class);
        return c == null ? 0 : c.e.quad.getOrDefault(QKey.of(var1, var2), 0.0);
    }

    static long xbgetnextqterm(long ctr, long start, long[] var, double[] val) {
        Ctr c = get(ctr, Ctr.class);
        if (c == null || start >= c.e.quad.size())
            return 0;
        Map.Entry<QKey, Double> t = new ArrayList<>(c.e.quad.entrySet()).get((int) start);
        var[0] = t.getKey().a();
        var[1] = t.getKey().b();
        val[0] = t.getValue();
        return start + 1;
    }

    // ---- delayed rows, model cuts, include-vars and indicators

    static void xbsetdelayed(long ctr, int state) {
        flag(ctr, DELAYED, state);
    }

    static int xbgetdelayed(long ctr) {
        return flag(ctr, DELAYED, -1);
    }

    static void xbsetmodcut(long ctr, int state) {
        flag(ctr, MODCUT, state);
    }

    static int xbgetmodcut(long ctr) {
        return flag(ctr, MODCUT, -1);
    }

    /** Kept and read back: every variable of the builder's model is a column of the optimizer problem anyway. */
    static void xbsetincvars(long ctr, int state) {
        flag(ctr, INCVARS, state);
    }

    static int xbgetincvars(long ctr) {
        return flag(ctr, INCVARS, -1);
    }

    /** Sets (state 0 or not) or, with state -1, only reads a flag of a constraint: 1 if it is set. */
    private static int flag(long ctr, int bit, int state) {
        Ctr c = get(ctr, Ctr.class);
        if (c == null)
            return 0;
        if (state >= 0) {
            c.flags = state != 0 ? c.flags | bit : c.flags & ~bit;
            touch(c);
        }
        return (c.flags & bit) != 0 ? 1 : 0;
    }

    /** dir 1: the row holds when var is 1, -1: when it is 0, 0: no indicator; var 0 keeps the variable set before. */
    static void xbsetindicator(long ctr, int dir, long var) {
        Ctr c = get(ctr, Ctr.class);
        if (c != null) {
            c.indDir = Integer.signum(dir);
            c.indVar = var != 0 ? var : c.indVar;
            touch(c);
        }
    }

    static int xbgetindicator(long ctr) {
        Ctr c = get(ctr, Ctr.class);
        return c == null || get(c.indVar, Var.class) == null ? 0 : c.indDir;
    }

    static long xbgetindvar(long ctr) {
        Ctr c = get(ctr, Ctr.class);
        return c == null || c.indDir == 0 ? 0 : c.indVar;
    }

    static void xbsetobj(long prob, long ctr) {
        Prob p = get(prob, Prob.class);
        if (p != null) {
            p.obj = get(ctr, Ctr.class);
            p.dirty = true;
        }
    }

    static void xbsetobje(long prob, long expr) {
        Prob p = get(prob, Prob.class);
        Expr e = get(expr, Expr.class);
        if (p != null && e != null) {
            p.obj = new Ctr();
            p.obj.p = p;
            p.obj.e = e.copy();
            p.dirty = true;
        }
    }

    // ---- index sets

    static long xbnewidxset(long prob, String name, int size) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return 0;
        IndexSet s = new IndexSet();
        s.p = p;
        s.name = name == null || name.isEmpty() ? "IDX" + (p.idx.size() + 1) : name;
        p.idx.add(s);
        return register(s);
    }

    static String getname(long idx) {
        IndexSet s = get(idx, IndexSet.class);
        return s == null ? null : s.name;
    }

    static int getsize(long idx) {
        IndexSet s = get(idx, IndexSet.class);
        return s == null ? 0 : s.names.size();
    }

    /** Adds name unless present; returns its position. */
    static int addel(long idx, String name) {
        IndexSet s = get(idx, IndexSet.class);
        if (s == null || name == null)
            return -1;
        return s.index.computeIfAbsent(name, n -> {
            s.names.add(n);
            return s.names.size() - 1;
        });
    }

    static int getidxel(long idx, String name) {
        IndexSet s = get(idx, IndexSet.class);
        return s == null || name == null ? -1 : s.index.getOrDefault(name, -1);
    }

    static String getidxname(long idx, int pos) {
        IndexSet s = get(idx, IndexSet.class);
        return s == null || pos < 0 || pos >= s.names.size() ? null : s.names.get(pos);
    }

    // ---- SOS

    static long xbnewsos(long prob, String name, int type) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return 0;
        Sos s = new Sos();
        s.p = p;
        s.name = name == null || name.isEmpty() ? "S" + (p.sos.size() + 1) : name;
        s.type = type;
        p.sos.add(s);
        p.dirty = true;
        return register(s);
    }

    static void xbdelsos(long sos) {
        Sos s = get(sos, Sos.class);
        if (s != null) {
            s.p.sos.remove(s);
            s.p.dirty = true;
            objects.remove(sos);
        }
    }

    /** The SOS's elements become the expression's variables, their coefficients the weights. */
    static void xbsetsos(long sos, long expr) {
        Sos s = get(sos, Sos.class);
        Expr e = get(expr, Expr.class);
        if (s != null && e != null) {
            s.weights.clear();
            s.weights.putAll(e.lin);
            touch(s);
        }
    }

    static void xbaddel(long sos, long var, double weight) {
        Sos s = get(sos, Sos.class);
        if (s != null) {
            s.weights.put(var, weight);
            touch(s);
        }
    }

    static void xbdelel(long sos, long var) {
        Sos s = get(sos, Sos.class);
        if (s != null) {
            s.weights.remove(var);
            touch(s);
        }
    }

    // ---- solutions (MIP starts)

    static long xbnewsol(long prob) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return 0;
        Sol s = new Sol();
        s.p = p;
        return register(s);
    }

    static void xbdelsol(long sol) {
        objects.remove(sol);
    }

    static void xbsetvar(long sol, long var, double value) {
        Sol s = get(sol, Sol.class);
        if (s != null && get(var, Var.class) != null)
            s.values.put(var, value);
    }

    static void xbdelvar(long sol, long var) {
        Sol s = get(sol, Sol.class);
        if (s != null)
            s.values.remove(var);
    }

    static double xbgetvar(long sol, long var) {
        Sol s = get(sol, Sol.class);
        Double v = s == null ? null : s.values.get(var);
        return v == null ? Double.NaN : v;
    }

    static int xbgetsolsize(long sol) {
        Sol s = get(sol, Sol.class);
        return s == null ? 0 : s.values.size();
    }

    /** Keeps a copy of the solution; the next MIP solve checks it first. */
    static void xbaddmipsol(long prob, long sol, String options) {
        Prob p = get(prob, Prob.class);
        Sol s = get(sol, Sol.class);
        if (p != null && s != null)
            p.mipStarts.add(new LinkedHashMap<>(s.values));
    }

    // ---- cuts

    static long xbnewcut(long prob, int type, int level) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return 0;
        Ctr c = new Ctr();
        c.p = p;
        c.type = type;
        return register(c);
    }

    static void xbsetcut(long cut, long expr, int type) {
        xbsetctr(cut, expr, type);
    }

    static void xbsetid(long cut, int id) {
        Ctr c = get(cut, Ctr.class);
        if (c != null)
            c.id = id;
    }

    static int xbgetid(long cut) {
        Ctr c = get(cut, Ctr.class);
        return c == null ? 0 : c.id;
    }

    /** The cuts become rows of the problem's matrix. */
    static void xbaddcuts(long prob, Object[] cuts) {
        Prob p = get(prob, Prob.class);
        if (p == null || cuts == null)
            return;
        for (Object cut : cuts) {
            Ctr c = get((Long) field(cut, com.pelriza.XPRBcut.class, "cutRef", null, false), Ctr.class);
            if (c != null && !p.cuts.contains(c)) {
                c.name = "CUT" + c.id;
                p.cuts.add(c);
                p.dirty = true;
            }
        }
    }

    // ---- loading into the optimizer stand-in and solving

    private static void check(Prob p, int rc) {
        if (rc != 0) {
            String m = lastError(p);
            log(p, 0, "?" + rc + " Error: " + m);
            throw error("XPRBerror", m);
        }
    }

    /** The optimizer problem's last error message. */
    private static String lastError(Prob p) {
        byte[] msg = new byte[XPRSconstants.MAXMESSAGELENGTH];
        Optimizer.XPRSgetlasterror(p.sprob, msg);
        return new String(msg, StandardCharsets.ISO_8859_1).replaceAll("\0.*", "");
    }

    private static int col(Prob p, long var) {
        Var v = get(var, Var.class);
        if (v == null || v.p != p)
            throw error("XPRBerror", "Variable " + var + " does not belong to problem " + p.name);
        return v.col;
    }

    /** Loads the whole model (columns, rows, cuts, objective, types, sense) into the optimizer problem. */
    private static void load(Prob p) {
        int n = p.vars.size();
        for (int j = 0; j < n; j++)
            p.vars.get(j).col = j;
        List<Ctr> rows = new ArrayList<>();
        for (Ctr c : p.ctrs) {
            c.row = -1;
            if (c.type != N && c != p.obj)
                rows.add(c);
        }
        rows.addAll(p.cuts);
        int m = rows.size();
        byte[] rowtype = new byte[m];
        double[] rhs = new double[m], rng = new double[m];
        List<List<double[]>> byCol = new ArrayList<>();
        for (int j = 0; j < n; j++)
            byCol.add(new ArrayList<>());
        for (int i = 0; i < m; i++) {
            Ctr c = rows.get(i);
            c.row = i;
            rowtype[i] = (byte) "NLGER".charAt(c.type);
            rhs[i] = c.type == R ? c.rangeU : -c.e.c;
            rng[i] = c.type == R ? c.rangeU - c.rangeL : 0;
            int row = i;
            c.e.lin.forEach((v, a) -> byCol.get(col(p, v)).add(new double[] {row, a}));
        }
        int[] start = new int[n + 1];
        for (int j = 0; j < n; j++)
            start[j + 1] = start[j] + byCol.get(j).size();
        int[] rowind = new int[start[n]];
        double[] val = new double[start[n]], obj = new double[n], lb = new double[n], ub = new double[n];
        for (int j = 0, k = 0; j < n; j++) {
            for (double[] t : byCol.get(j)) {
                rowind[k] = (int) t[0];
                val[k++] = t[1];
            }
            lb[j] = p.vars.get(j).lb;
            ub[j] = p.vars.get(j).ub;
        }
        Expr o = p.obj == null ? new Expr() : p.obj.e;
        o.lin.forEach((v, a) -> obj[col(p, v)] += a);
        int nq = o.quad.size(), k = 0;
        int[] q1 = new int[nq], q2 = new int[nq];
        double[] qv = new double[nq];
        for (Map.Entry<QKey, Double> t : o.quad.entrySet()) {
            q1[k] = col(p, t.getKey().a());
            q2[k] = col(p, t.getKey().b());
            // the optimizer's objective holds 0.5 x'Qx
            qv[k] = q1[k] == q2[k] ? 2 * t.getValue() : t.getValue();
            k++;
        }
        check(p, Optimizer.XPRSloadqp(p.sprob, bytes(p.name), n, m, rowtype, rhs, rng, obj, start, null, rowind, val,
                lb, ub, nq, q1, q2, qv));
        List<Integer> ints = new ArrayList<>();
        for (int j = 0; j < n; j++)
            if (p.vars.get(j).type != PL)
                ints.add(j);
        byte[] types = new byte[ints.size()];
        for (int t = 0; t < types.length; t++) {
            int type = p.vars.get(ints.get(t)).type;
            types[t] = (byte) "CBIPSR".charAt(type);
        }
        check(p, Optimizer.XPRSchgcoltype(p.sprob, types.length, ints.stream().mapToInt(Integer::intValue).toArray(),
                types));
        int[] semis = ints.stream().filter(j -> p.vars.get(j).type > UI).mapToInt(Integer::intValue).toArray();
        double[] lims = new double[semis.length];
        for (int t = 0; t < semis.length; t++)
            lims[t] = p.vars.get(semis[t]).lim;
        check(p, Optimizer.XPRSchgglblimit(p.sprob, semis.length, semis, lims));
        int nel = 0;
        for (Sos s : p.sos)
            nel += s.weights.size();
        int[] setStart = new int[p.sos.size() + 1], setCol = new int[nel];
        byte[] setType = new byte[p.sos.size()];
        double[] ref = new double[nel];
        for (int s = 0, e = 0; s < setType.length; setStart[++s] = e) {
            setType[s] = (byte) (p.sos.get(s).type == S2 ? '2' : '1');
            for (Map.Entry<Long, Double> w : p.sos.get(s).weights.entrySet()) {
                setCol[e] = col(p, w.getKey());
                ref[e++] = w.getValue();
            }
        }
        check(p, Optimizer.XPRSaddsets(p.sprob, setType.length, setCol.length, setType, setStart, setCol, ref));
        List<Integer> delayed = new ArrayList<>(), modCuts = new ArrayList<>();
        List<int[]> inds = new ArrayList<>();
        for (Ctr c : rows) {
            if ((c.flags & DELAYED) != 0)
                delayed.add(c.row);
            if ((c.flags & MODCUT) != 0)
                modCuts.add(c.row);
            if (xbgetindicator(c.h) != 0)
                inds.add(new int[] {c.row, col(p, c.indVar), c.indDir});
            // the optimizer's quadratic row entry (i, j), i < j, stands for 2 q x_i x_j
            for (Map.Entry<QKey, Double> t : c.e.quad.entrySet()) {
                boolean sq = t.getKey().a() == t.getKey().b();
                check(p, Optimizer.XPRSaddqmatrix(p.sprob, c.row, 1, new int[] {col(p, t.getKey().a())},
                        new int[] {col(p, t.getKey().b())}, new double[] {sq ? t.getValue() : t.getValue() / 2}));
            }
        }
        check(p, Optimizer.XPRSloaddelayedrows(p.sprob, delayed.size(), delayed.stream().mapToInt(i -> i).toArray()));
        check(p, Optimizer.XPRSloadmodelcuts(p.sprob, modCuts.size(), modCuts.stream().mapToInt(i -> i).toArray()));
        check(p, Optimizer.XPRSsetindicators(p.sprob, inds.size(), inds.stream().mapToInt(a -> a[0]).toArray(),
                inds.stream().mapToInt(a -> a[1]).toArray(), inds.stream().mapToInt(a -> a[2]).toArray()));
        p.loaded = true;

        names(p, XPRSconstants.NAMES_COLUMN, p.vars);
        names(p, XPRSconstants.NAMES_ROW, rows);
        check(p, Optimizer.XPRSchgobj(p.sprob, 1, new int[] {-1}, new double[] {-o.c}));
        check(p, Optimizer.XPRSchgobjsense(p.sprob, p.sense == MAXIM ? XPRSconstants.OBJ_MAXIMIZE
                : XPRSconstants.OBJ_MINIMIZE));
        p.dirty = false;
    }

    /** Hands the names of the rows (type 1) or columns (type 2) to the optimizer as a StringArrayBuffer. */
    private static void names(Prob p, int type, List<? extends Obj> list) {
        if (list.isEmpty())
            return;
        StringBuilder all = new StringBuilder();
        for (Obj o : list)
            all.append(o.name).append('\0');
        Object names = make("StringArrayBuffer", new Class<?>[] {byte[].class, int.class},
                all.toString().getBytes(StandardCharsets.ISO_8859_1), list.size());
        check(p, Optimizer.XPRSaddnames(p.sprob, type, names, 0, list.size() - 1));
    }

    static void xbloadmat(long prob) {
        Prob p = get(prob, Prob.class);
        if (p != null)
            load(p);
    }

    static void xblpoptimize(long prob, String flags) {
        optimize(prob, flags, false);
    }

    static void xbmipoptimize(long prob, String flags) {
        optimize(prob, flags, true);
    }

    private static void optimize(long prob, String flags, boolean mip) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return;
        if (p.dirty)
            load(p);
        log(p, 4, "Problem " + p.name + ": " + p.ctrs.size() + " constraints, " + p.vars.size() + " variables");
        if (mip)
            checkMipStarts(p);
        if (!mip && p.start != null)
            checkBasis(p);
        check(p, mip ? Optimizer.XPRSmipoptimize(p.sprob, bytes(flags)) : Optimizer.XPRSlpoptimize(p.sprob,
                bytes(flags)));
        int lp = intAttrib(p, XPRSconstants.LPSTATUS), ms = intAttrib(p, XPRSconstants.MIPSTATUS);
        String[] lpText = {"unstarted", "optimal", "infeasible", "cut off", "unfinished", "unbounded",
            "cut off in dual", "unsolved", "nonconvex"};
        String[] mipText = {"not loaded", "LP not optimal", "LP optimal", "no solution found", "solution found",
            "infeasible", "optimal", "unbounded"};
        boolean solved = mip ? ms == XPRSconstants.MIP_OPTIMAL || ms == XPRSconstants.MIP_SOLUTION
                : lp == XPRSconstants.LP_OPTIMAL;
        log(p, 3, "Problem " + p.name + ": " + (mip ? "MIP " + mipText[ms] : "LP " + lpText[lp])
                + (solved ? ", objective " + fmt(xbgetobjval(prob)) : ""));
    }

    private static int intAttrib(Prob p, int id) {
        IntHolder v = new IntHolder();
        check(p, Optimizer.XPRSgetintattrib(p.sprob, id, v));
        return v.value;
    }

    private static double dblAttrib(Prob p, int id) {
        DoubleHolder v = new DoubleHolder();
        check(p, Optimizer.XPRSgetdblattrib(p.sprob, id, v));
        return v.value;
    }

    /** Each MIP start is checked before the search by the optimizer stand-in; the outcome goes to the output stream. */
    private static void checkMipStarts(Prob p) {
        for (Map<Long, Double> start : p.mipStarts)
            checkStart(p, start);
        p.mipStarts.clear();
    }

    /** Whether the optimizer stand-in finds the start (values of variables) feasible; logged. */
    private static boolean checkStart(Prob p, Map<Long, Double> start) {
        double z = Optimizer.checkStart(p.sprob, start.size(), start.values().stream()
                .mapToDouble(Double::doubleValue).toArray(), start.keySet().stream().mapToInt(v -> col(p, v))
                .toArray());
        log(p, 3, Double.isNaN(z) ? "User solution rejected: infeasible" : "User solution accepted, objective "
                + fmt(z));
        return !Double.isNaN(z);
    }

    /** The deprecated solve: a MIP search when the model has MIP entities (types other than PL, or SOS), else an LP. */
    static void xbsolve(long prob, String flags) {
        Prob p = get(prob, Prob.class);
        if (p != null)
            optimize(prob, flags, !p.sos.isEmpty() || p.vars.stream().anyMatch(v -> v.type != PL));
    }

    static void xbminim(long prob, String flags) {
        xbsetsense(prob, XPRB.MINIM);
        xbsolve(prob, flags);
    }

    static void xbmaxim(long prob, String flags) {
        xbsetsense(prob, MAXIM);
        xbsolve(prob, flags);
    }

    /** XPRS_PROB loads the optimizer problem afresh; solutions are always read from it, so there is nothing to copy. */
    static void xbsync(long prob, int type) {
        Prob p = get(prob, Prob.class);
        if (p != null && type == XPRS_PROB)
            p.dirty = true;
    }

    /** Builder calls made until endCB read the solution of the optimizer problem a callback was given. */
    static void xbbegincb(long prob, long sprob) {
        Prob p = get(prob, Prob.class);
        if (p != null)
            p.cb = sprob;
    }

    static void xbendcb(long prob) {
        xbbegincb(prob, 0);
    }

    /**
     * Fixes the columns of the MIP entities in the optimizer problem at their solution values
     * (integers rounded); false gives them the builder's bounds again.
     */
    static void xbfixglobals(long prob, boolean fix) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return;
        List<Integer> cols = new ArrayList<>();
        List<Double> vals = new ArrayList<>();
        StringBuilder types = new StringBuilder();
        for (Var v : p.vars)
            if (v.type != PL && v.col >= 0) {
                double x = result(p, 0, v.col);
                x = v.type == BV || v.type == UI ? Math.rint(x) : x;
                for (int k = 0; k < 2; k++) {
                    cols.add(v.col);
                    vals.add(fix ? x : k == 0 ? v.lb : v.ub);
                    types.append(k == 0 ? 'L' : 'U');
                }
            }
        check(p, Optimizer.XPRSchgbounds(p.sprob, cols.size(), cols.stream().mapToInt(j -> j).toArray(),
                types.toString().getBytes(StandardCharsets.ISO_8859_1), vals.stream().mapToDouble(x -> x).toArray()));
    }

    /** A solution of all columns, checked by the optimizer stand-in: 0 if it is feasible, 1 if not, -1 if its length is wrong. */
    static int loadMIPSol(Object bprob, double[] values, boolean forLocalSearch) {
        Prob p = prob(bprob);
        if (p == null || values == null || values.length != p.vars.size())
            return -1;
        if (p.dirty)
            load(p);
        Map<Long, Double> start = new LinkedHashMap<>();
        for (int j = 0; j < values.length; j++)
            start.put(p.vars.get(j).h, values[j]);
        return checkStart(p, start) ? 0 : 1;
    }

    // ---- IIS, through the optimizer stand-in's

    static int getNumIIS(Object bprob) {
        Prob p = prob(bprob);
        if (p == null)
            return 0;
        check(p, Optimizer.XPRSiisall(xbgetsprob(p.h)));
        return intAttrib(p, XPRSconstants.NUMIIS);
    }

    /** IIS number num: its constraints, its variables and, per bound, the variable, 'L' or 'U' and the bound. */
    static void getIIS(Object bprob, List<Object> ctrs, List<Object> vars, List<Object> bounds, int num) {
        Prob p = prob(bprob);
        if (p == null || getNumIIS(bprob) == 0)
            return;
        IntHolder nr = new IntHolder(), nc = new IntHolder();
        check(p, Optimizer.XPRSgetiisdata(p.sprob, num, nr, nc, null, null, null, null, null, null, null, null));
        int[] rows = new int[nr.value], cols = new int[nc.value];
        byte[] bnd = new byte[nc.value];
        check(p, Optimizer.XPRSgetiisdata(p.sprob, num, nr, nc, rows, cols, null, bnd, null, null, null, null));
        for (int i : rows)
            if (ctrs != null)
                ctrs.add(make("XPRBctr", new Class<?>[] {long.class}, rows(p).get(i).h));
        List<Var> seen = new ArrayList<>();
        for (int k = 0; k < cols.length; k++) {
            Var v = p.vars.get(cols[k]);
            Object x = make("XPRBvar", new Class<?>[] {long.class}, v.h);
            if (vars != null && !seen.contains(v))
                vars.add(x);
            seen.add(v);
            if (bounds != null)
                bounds.addAll(List.of(x, (char) bnd[k], bnd[k] == 'L' ? v.lb : v.ub));
        }
    }

    private static List<Ctr> ctrsAndCuts(Prob p) {
        List<Ctr> all = new ArrayList<>(p.ctrs);
        all.addAll(p.cuts);
        return all;
    }

    // ---- solution files

    /** The file given, or the problem's name, with ext unless it has an extension. */
    private static Path file(Prob p, String name, String ext) {
        Path f = Paths.get(name == null || name.isEmpty() ? p.name : name);
        return f.getFileName().toString().contains(".") ? f : Paths.get(f + ext);
    }

    /** The solution's columns (C, name, value, reduced cost) and rows (R, name, activity, slack, dual). */
    private static List<String[]> solution(Prob p) {
        List<String[]> lines = new ArrayList<>();
        for (Var v : p.vars)
            lines.add(new String[] {"C", v.name, num(p, xbgetsol(v.h)), num(p, xbgetrc(v.h))});
        for (Ctr c : rows(p))
            lines.add(new String[] {"R", c.name, num(p, xbgetact(c.h)), num(p, xbgetslack(c.h)),
                num(p, xbgetdual(c.h))});
        return lines;
    }

    private static void writeLines(Path f, List<String> lines) {
        try {
            Files.write(f, lines, StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw error("XPRBerror", "Cannot write " + f + ": " + e.getMessage());
        }
    }

    /** Comma-separated: one line a column and a row (solution(p)). */
    static void xbwritesol(long prob, String filename, String options) {
        Prob p = get(prob, Prob.class);
        if (p != null)
            writeLines(file(p, filename, ".asc"), solution(p).stream().map(l -> String.join(",", l)).toList());
    }

    /** Printable: the problem, objective and status, then the columns and rows in aligned fields. */
    static void xbwriteprtsol(long prob, String filename, String options) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return;
        List<String> lines = new ArrayList<>(List.of("Problem " + p.name, "Objective " + num(p, xbgetobjval(prob)),
                "LP status " + xbgetlpstat(prob) + ", MIP status " + xbgetmipstat(prob), ""));
        for (String[] l : solution(p))
            lines.add(String.format("%-2s %-20s %16s %16s %16s", l[0], l[1], l[2], l[3], l.length > 4 ? l[4] : "")
                    .stripTrailing());
        writeLines(file(p, filename, ".prt"), lines);
    }

    /** "NAME problem", one " C name value" line a column, "ENDATA". */
    static void xbwriteslxsol(long prob, String filename, String options) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return;
        List<String> lines = new ArrayList<>(List.of("NAME " + p.name));
        for (Var v : p.vars)
            lines.add(" C " + v.name + " " + fmt(xbgetsol(v.h)));
        lines.add("ENDATA");
        writeLines(file(p, filename, ".slx"), lines);
    }

    /** The number of columns, then each column's name and value (DataOutput). */
    static void xbwritebinsol(long prob, String filename, String options) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return;
        Path f = file(p, filename, ".sol");
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(f))) {
            out.writeInt(p.vars.size());
            for (Var v : p.vars) {
                out.writeUTF(v.name);
                out.writeDouble(xbgetsol(v.h));
            }
        } catch (IOException e) {
            throw error("XPRBerror", "Cannot write " + f + ": " + e.getMessage());
        }
    }

    /** A solution read back from a file becomes a MIP start of the next MIP solve (names not in the problem are skipped). */
    static void xbreadslxsol(long prob, String filename, String options) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return;
        Path f = file(p, filename, ".slx");
        Map<Long, Double> start = new LinkedHashMap<>();
        try {
            for (String line : Files.readAllLines(f, StandardCharsets.ISO_8859_1)) {
                String[] w = line.trim().split("\\s+");
                if (w.length == 3 && w[0].equals("C"))
                    startValue(p, start, w[1], Double.parseDouble(w[2]));
            }
        } catch (IOException | NumberFormatException e) {
            throw error("XPRBerror", "Cannot read " + f + ": " + e.getMessage());
        }
        p.mipStarts.add(start);
    }

    static void xbreadbinsol(long prob, String filename, String options) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return;
        Path f = file(p, filename, ".sol");
        Map<Long, Double> start = new LinkedHashMap<>();
        try (DataInputStream in = new DataInputStream(Files.newInputStream(f))) {
            for (int n = in.readInt(); n > 0; n--)
                startValue(p, start, in.readUTF(), in.readDouble());
        } catch (IOException e) {
            throw error("XPRBerror", "Cannot read " + f + ": " + e.getMessage());
        }
        p.mipStarts.add(start);
    }

    private static void startValue(Prob p, Map<Long, Double> start, String name, double value) {
        long v = xbgetbyname(p.h, name, XPRB.VAR);
        if (v != 0)
            start.put(v, value);
    }

    static double xbgetobjval(long prob) {
        Prob p = get(prob, Prob.class);
        return p == null ? 0 : dblAttrib(p, XPRSconstants.OBJVAL);
    }

    /** The optimizer's LP status; LP_UNSOLVED (7) before it has optimized. */
    static int xbgetlpstat(long prob) {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return 0;
        int s = intAttrib(p, XPRSconstants.LPSTATUS);
        return s == XPRSconstants.LP_UNSTARTED ? XPRSconstants.LP_UNSOLVED : s;
    }

    static int xbgetmipstat(long prob) {
        Prob p = get(prob, Prob.class);
        return p == null ? 0 : intAttrib(p, XPRSconstants.MIPSTATUS);
    }

    // ---- bases

    /** The status of each row and column at the optimizer's LP solution; 0 if there is none. */
    static long xbsavebasis(long prob) {
        Prob p = get(prob, Prob.class);
        if (p == null || p.dirty || intAttrib(p, XPRSconstants.LPSTATUS) != XPRSconstants.LP_OPTIMAL)
            return 0;
        int n = p.vars.size();
        List<Ctr> rows = rows(p);
        Basis b = new Basis();
        b.p = p;
        b.cols = new int[n];
        b.rows = new int[rows.size()];
        for (int j = 0; j < n; j++) {
            Var v = p.vars.get(j);
            double x = result(p, 0, j);
            b.cols[j] = near(x, v.lb) ? AT_LOWER : near(x, v.ub) ? AT_UPPER : BASIC;
        }
        // a tight row: AT_LOWER with a zero slack (at its upper side), AT_UPPER at a range row's lower side
        for (int i = 0; i < b.rows.length; i++) {
            Ctr c = rows.get(i);
            double s = result(p, 1, i);
            b.rows[i] = near(s, 0) ? AT_LOWER : c.type == R && near(s, c.rangeU - c.rangeL) ? AT_UPPER : BASIC;
        }
        return register(b);
    }

    static void xbdelbasis(long basis) {
        objects.remove(basis);
    }

    /** The constraints and cuts that are rows of the optimizer problem, in its row order (cuts last). */
    private static List<Ctr> rows(Prob p) {
        List<Ctr> rows = ctrsAndCuts(p);
        rows.removeIf(c -> c.row < 0);
        return rows;
    }

    /** The basis becomes the start of the next LP solve. */
    static void xbloadbasis(long basis) {
        Basis b = get(basis, Basis.class);
        if (b != null)
            b.p.start = b;
    }

    /**
     * Works out the point of the start basis (non-basic columns at their bound, tight non-basic
     * rows solved for the basic columns) and reports whether it is feasible, and its objective.
     */
    private static void checkBasis(Prob p) {
        Basis b = p.start;
        p.start = null;
        List<Ctr> rows = rows(p);
        int n = p.vars.size();
        if (b.cols.length != n || b.rows.length != rows.size()) {
            log(p, 1, "Loaded basis does not fit problem " + p.name + ": ignored");
            return;
        }
        double[] x = new double[n];
        List<Integer> basic = new ArrayList<>();
        for (int j = 0; j < n; j++) {
            Var v = p.vars.get(j);
            x[j] = b.cols[j] == AT_LOWER ? v.lb : b.cols[j] == AT_UPPER ? v.ub : 0;
            if (b.cols[j] == BASIC)
                basic.add(j);
        }
        List<Integer> tight = new ArrayList<>();
        for (int i = 0; i < b.rows.length; i++)
            if (b.rows[i] != BASIC)
                tight.add(i);
        // at a degenerate point more rows are tight than columns are basic: the unknowns are padded to their number
        int nb = basic.size(), nt = tight.size();
        boolean ok = nt >= nb;
        if (ok && nb > 0) {
            double[][] a = new double[nt][nt + 1];
            for (int r = 0; r < nt; r++) {
                Ctr c = rows.get(tight.get(r));
                a[r][nt] = c.type != R ? -c.e.c : b.rows[tight.get(r)] == AT_UPPER ? c.rangeL : c.rangeU;
                for (Map.Entry<Long, Double> t : c.e.lin.entrySet()) {
                    int j = get(t.getKey(), Var.class).col, at = basic.indexOf(j);
                    if (at >= 0)
                        a[r][at] = t.getValue();
                    else
                        a[r][nt] -= t.getValue() * x[j];
                }
            }
            double[] xb = gauss(a);
            for (int k = 0; k < nb; k++)
                x[basic.get(k)] = xb[k];
        }
        for (int j = 0; ok && j < n; j++)
            ok = x[j] >= p.vars.get(j).lb - 1e-9 && x[j] <= p.vars.get(j).ub + 1e-9;
        for (Ctr c : rows) {
            double a = 0;
            for (Map.Entry<Long, Double> t : c.e.lin.entrySet())
                a += t.getValue() * x[get(t.getKey(), Var.class).col];
            double lo = c.type == R ? c.rangeL : c.type == L ? -INFINITY : -c.e.c;
            double hi = c.type == R ? c.rangeU : c.type == G ? INFINITY : -c.e.c;
            ok &= a >= lo - 1e-9 && a <= hi + 1e-9;
        }
        double z = p.obj == null ? 0 : p.obj.e.c;
        if (p.obj != null)
            for (Map.Entry<Long, Double> t : p.obj.e.lin.entrySet())
                z += t.getValue() * x[get(t.getKey(), Var.class).col];
        log(p, 3, ok ? "Loaded basis is feasible, objective " + fmt(z) : "Loaded basis is infeasible");
    }

    // ---- writing the problem

    /** Writes the problem as an LP file, or (flags MPS) has the optimizer stand-in write an MPS file. */
    static void xbexportprob(long prob, int flags, String filename) throws IOException {
        Prob p = get(prob, Prob.class);
        if (p == null)
            return;
        String name = filename == null || filename.isEmpty() ? p.name : filename;
        if (flags == MPS) {
            if (p.dirty)
                load(p);
            if (Optimizer.XPRSwriteprob(p.sprob, bytes(name), bytes("")) != 0)
                throw new IOException(lastError(p));
            return;
        }
        Path f = file(p, filename, ".lp");
        try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(f, StandardCharsets.ISO_8859_1))) {
            w.println("\\ Problem " + p.name);
            w.println(p.sense == MAXIM ? "Maximize" : "Minimize");
            Expr o = p.obj == null ? new Expr() : p.obj.e;
            StringBuilder obj = lpTerms(p, o, 2, " / 2");
            if (o.c != 0)
                term(p, obj, o.c, "");
            w.println(" obj: " + (obj.length() == 0 ? "0" : obj));
            w.println("Subject To");
            for (Ctr c : ctrsAndCuts(p))
                if (c.type != N && c != p.obj)
                    w.println(" " + c.name + ": " + (c.type == R ? num(p, c.rangeL) + " <= " : "")
                            + lpTerms(p, c.e, 1, "") + (c.type == L || c.type == R ? " <= " : c.type == G ? " >= "
                            : " = ") + num(p, c.type == R ? c.rangeU : -c.e.c));
            w.println("Bounds");
            for (Var v : p.vars)
                if (v.type != BV && (v.lb != 0 || v.ub < INFINITY))
                    w.println(" " + (v.lb <= -INFINITY && v.ub >= INFINITY ? v.name + " free"
                            : (v.lb == 0 ? "" : (v.lb <= -INFINITY ? "-inf" : num(p, v.lb)) + " <= ") + v.name
                            + (v.ub < INFINITY ? " <= " + num(p, v.ub) : "")));
            for (int type : new int[] {UI, BV}) {
                StringBuilder s = new StringBuilder();
                for (Var v : p.vars)
                    if (v.type == type)
                        s.append(' ').append(v.name);
                if (s.length() > 0)
                    w.println((type == UI ? "Generals\n" : "Binaries\n") + s);
            }
            w.println("End");
        }
    }

    /** An LP file's terms: the linear ones, then the quadratic ones times f in brackets, followed by tail. */
    private static StringBuilder lpTerms(Prob p, Expr e, double f, String tail) {
        StringBuilder s = terms(p, e.lin);
        if (!e.quad.isEmpty()) {
            StringBuilder q = new StringBuilder();
            e.quad.forEach((k, a) -> term(p, q, f * a, qname(k)));
            s.append(s.length() == 0 ? "" : " + ").append("[ ").append(q).append(" ]").append(tail);
        }
        return s;
    }

    private static StringBuilder terms(Prob p, Map<Long, Double> lin) {
        StringBuilder s = new StringBuilder();
        // in the order the variables were made (their handles')
        new TreeMap<>(lin).forEach((v, a) -> term(p, s, a, xbgetname(v)));
        return s;
    }

    private static void term(Prob p, StringBuilder s, double a, String var) {
        if (s.length() > 0)
            s.append(a < 0 ? " - " : " + ");
        else if (a < 0)
            s.append("- ");
        if (Math.abs(a) != 1 || var.isEmpty())
            s.append(num(p, Math.abs(a))).append(var.isEmpty() ? "" : " ");
        s.append(var);
    }

    private static String qname(QKey k) {
        return k.a() == k.b() ? xbgetname(k.a()) + " ^ 2" : xbgetname(k.a()) + " * " + xbgetname(k.b());
    }
}
