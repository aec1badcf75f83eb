/*
 * Stands in for the modelling-language runtime library xprm_rtJ (bound through stubs.Natives):
 * start/finish, versions, paths and work directory, default streams, the compiler (XPRMMC),
 * load/unload, run with parameters, stop/reset, model information, identifiers and parameters,
 * a model's data (scalars, sets, arrays, lists, records) with their types, initializations from
 * and to Java objects, streams and files, the modules and I/O drivers it has (mmjava and its java
 * driver, files), breakpoints and stack levels (kept), and the licence call, which always refuses.
 * Models are the plain ones that stubs.ModelRunner understands; the binary model file is the
 * checked source. A model holds no problem, no dependencies, requirements or annotations, and is
 * neither encrypted nor signed.
 */
package stubs;

import com.pelriza.XPRM;
import com.pelriza.XPRMAnnotation;
import com.pelriza.XPRMArray;
import com.pelriza.XPRMConstants;
import com.pelriza.XPRMDebugger;
import com.pelriza.XPRMDependencies;
import com.pelriza.XPRMDependency;
import com.pelriza.XPRMIODrivers;
import com.pelriza.XPRMIdentifier;
import com.pelriza.XPRMIdentifiers;
import com.pelriza.XPRMLicense;
import com.pelriza.XPRMList;
import com.pelriza.XPRMListElements;
import com.pelriza.XPRMModel;
import com.pelriza.XPRMModule;
import com.pelriza.XPRMNativeTypes;
import com.pelriza.XPRMProcedures;
import com.pelriza.XPRMRecordField;
import com.pelriza.XPRMRecordFields;
import com.pelriza.XPRMRequirements;
import com.pelriza.XPRMSet;
import com.pelriza.XPRMTyped;
import com.pelriza.XPRMValue;
import com.pelriza.mmjava.Mosel;
import com.pelriza.mmjava.MoselInitFrom;
import com.pelriza.mmjava.MoselInitTo;
import com.pelriza.mmjava.MoselStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

public final class Runtime {

    /** This stand-in's own version (the remote node stand-in's too), 6.0.0 in XPRMVersion's encoding. */
    static final int VERSION = 6000000;
    private static final int F_OUTPUT = 2, F_LINBUF = 0x10, F_INIT = 0x20, RT_OK = 0, RT_ERROR = 11, RT_IOERR = 13,
            RT_STOP = 128;
    /** The one module this runtime has (mmjava, the java I/O driver's), its handle; its drivers (file is built in). */
    private static final long MMJAVA = 1;
    private static final String[][] DRIVERS = {{"java", "mmjava", "Java objects and streams bound by name"},
        {"file", null, "files (also without the driver's name)"}};
    /** Class names of the basic types, by type code (XPRMD*Ref, XPRM*Ref). */
    private static final String[] KINDS = {null, "Int", "Real", "Str", "Bool"};
    /** The first type code of a model's record types (the next after the built-in ones). */
    private static final int FIRST_RECORD = XPRMTyped.TYP_LINCTR + 1;

    private static String workDir = System.getProperty("user.dir"), modulesPath = "";
    private static final Map<Integer, String> defaultStreams = new HashMap<>();
    private static final Map<Long, Model> models = new HashMap<>();
    private static long lastRef;
    private static boolean autoUnload;
    private static String localeDir;
    /** The handles of a model's data that the library's objects keep: handle to {value, its Decl}. */
    private static final Map<Long, Object[]> data = new HashMap<>();
    private static final Map<Object, Long> handles = new IdentityHashMap<>();
    /** Initializations contexts (the tokens an XPRMInitializationFrom sends) and raw strings. */
    private static final Map<Long, Sent> contexts = new HashMap<>();
    private static final Map<Long, String> strings = new HashMap<>();
    private static long lastHandle;

    static {
        // The typed arrays' and sets' readers differ from the integer ones (here) in their return
        // type only, so each type's are in a class of their own.
        for (Class<?> c : new Class<?>[] {Reals.class, Strings.class, Booleans.class})
            for (String k : new String[] {"XPRMArrayOf", "XPRMSetOf"})
                try {
                    Natives.bind(Class.forName("com.pelriza." + k + c.getSimpleName()), c);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
    }

    private static final class Model {
        final long ref;
        final ModelRunner runner;
        final String file;
        final Map<Integer, String> streams = new HashMap<>();
        /** Parameters and declared data (ModelRunner.data), changed by a run. */
        Map<String, Object> values;
        final Set<Integer> breakpoints = new TreeSet<>();
        int stackLevel;
        /** The thread running the model, null when it doesn't run. */
        volatile Thread running;

        Model(long ref, ModelRunner runner, String file) {
            this.ref = ref;
            this.runner = runner;
            this.file = file;
            values = runner.data(null);
        }
    }

    /** What an XPRMInitializationFrom has sent for a label: text form tokens, open brackets. */
    private static final class Sent {
        final List<Object> tokens = new ArrayList<>();
        int depth;
        boolean done;
    }

    private Runtime() {
    }

    // --- XPRM: the runtime environment

    static int mminit(XPRM x) {
        return 0;
    }

    static void finish(XPRM x) {
    }

    static int getVersions(XPRM x, int mode) {
        return VERSION;
    }

    static boolean beginLicensing() {
        return false;
    }

    static void endLicensing() {
    }

    static synchronized void setModulesPath(XPRM x, String path) {
        modulesPath = path;
    }

    static synchronized String getModulesPath(XPRM x) {
        return modulesPath;
    }

    static synchronized void setDefaultWorkDir(XPRM x, String dir) {
        workDir = dir;
    }

    static synchronized String getDefaultWorkDir(XPRM x) {
        return workDir;
    }

    static String expandPath(XPRM x, String path) {
        return file(null, path).getAbsolutePath();
    }

    /** The flag and the locale directory are kept; mmjava, the one module, is never unloaded. */
    static void setAutoUnloadModules(XPRM x, boolean unload) {
        autoUnload = unload;
    }

    static void flushModules(XPRM x) {
    }

    static synchronized void setLocaleDir(XPRM x, String dir) {
        localeDir = dir;
    }

    /** This runtime makes no temporary directory: none is removed. */
    static boolean removeTmpDir(XPRM x) {
        return false;
    }

    /** ref 0 sets the runtime's default for the stream, another ref that model's; true = failure. */
    static synchronized boolean mmsetdefstream(long ref, int fid, String fname) {
        Map<Integer, String> streams = ref == 0 ? defaultStreams : models.containsKey(ref) ? models.get(ref).streams : null;
        if (streams == null)
            return true;
        streams.put(fid & ~F_LINBUF, fname);
        return false;
    }

    /** No licence is granted: every request is refused. */
    static int license(XPRMLicense lic, int state) {
        throw (Error) make("com.pelriza.XPRMLicenseError", new Class<?>[] {String.class},
                "No licence: the runtime stand-in grants none");
    }

    // --- XPRMMC: the compiler

    /** 0 compiled, 1 or 2 the source does not parse (ModelRunner's codes), 3 the output not written. */
    static int compile(String directory, String source, String output, String options, String searchpath,
            String defines, String charset) {
        File src = file(directory, source);
        String text;
        try {
            text = Files.readString(src.toPath());
        } catch (IOException e) {
            return 1;
        }
        try {
            ModelRunner.compile(text);
        } catch (ModelRunner.CompileError e) {
            return e.code;
        }
        File bim = output != null ? file(directory, output)
                : new File(src.getParentFile(), src.getName().replaceFirst("\\.mos$", "") + ".bim");
        try {
            Files.writeString(bim.toPath(), text);
        } catch (IOException e) {
            return 3;
        }
        return 0;
    }

    // --- XPRMModel

    /** Loads a binary model file (the checked source); 0 when it can't be read or doesn't parse. */
    static synchronized long mmloadmod(String source, String dataname, String datasrc, String password,
            String options) {
        try {
            models.put(++lastRef, new Model(lastRef, ModelRunner.compile(Files.readString(file(null, source).toPath())),
                    source));
            return lastRef;
        } catch (IOException | ModelRunner.CompileError e) {
            return 0;
        }
    }

    static synchronized int mmunloadmod(long mod) {
        return models.remove(mod) != null ? 0 : 1;
    }

    /** The largest line index (a line index is the line number less one). */
    static int mmgetnblndx(long mod) {
        return (int) model(mod).runner.source.lines().count() - 1;
    }

    /**
     * Runs the model with the run parameters; its exit code goes to XPRMModel.result. A run
     * parameter or data that doesn't fit its type (an exit code that is no number) is an error, a
     * stream that fails an IO error, a run that stop interrupts RT_STOP.
     */
    static int mmrun(XPRMModel m, long mod, String params, XPRMDebugger dbg, Hashtable<?, ?> bindings) {
        Model md = model(mod);
        md.running = Thread.currentThread();
        try (Writer out = new OutputStreamWriter(open(md, m, bindings), StandardCharsets.UTF_8)) {
            md.values = md.runner.data(params);
            set(XPRMModel.class, m, "result", md.runner.run(md.values, out, null,
                    (name, output) -> source(md, m, bindings, name, output)));
            return RT_OK;
        } catch (IllegalArgumentException | ClassCastException e) {
            return RT_ERROR;
        } catch (IOException e) {
            return RT_IOERR;
        } catch (InterruptedException e) {
            return RT_STOP;
        } finally {
            synchronized (md) {
                md.running = null;
                Thread.interrupted(); // a stop that came after the last statement
            }
        }
    }

    static boolean isRunning(XPRMModel m) {
        return model(m).running != null;
    }

    static void stop(XPRMModel m) {
        Model md = model(m);
        synchronized (md) {
            if (md.running != null)
                md.running.interrupt();
        }
    }

    /** Back to the state after loading: parameters and data as declared. */
    static void mmreset(long mod) {
        Model md = model(mod);
        md.values = md.runner.data(null);
    }

    static int getpbstat(XPRMModel m) {
        return 0;
    }

    static int getmodversion(XPRMModel m) {
        return 0;
    }

    static String getName(XPRMModel m) {
        return model(m).runner.name;
    }

    static int getNumber(XPRMModel m) {
        return (int) model(m).ref;
    }

    static long getSize(XPRMModel m) {
        return model(m).runner.source.getBytes(StandardCharsets.UTF_8).length;
    }

    /** A parameter or declared object: an XPRMD*Ref holding a scalar's current value, else the object. */
    static XPRMIdentifier findIdentifier(XPRMModel m, String name) {
        Model md = model(m);
        Object v = md.values.get(name);
        if (v == null)
            throw new NoSuchElementException(name);
        return (XPRMIdentifier) value(m, md, name, v);
    }

    /** pos is the cursor: the index of the next name; at the end null. annd 1 (annotated) and 2 (local) have none. */
    static String mmgetnextident(XPRMIdentifiers it, long mod, long pos, int annd) {
        return annd == 0 ? next(it, model(mod).values.keySet(), pos) : null;
    }

    /** The same walk over the parameters; it is XPRMMParameters (package-private, so Object here). */
    static String mmgetnextparam(Object it, long mod, long pos) {
        return next(it, model(mod).runner.parameters().keySet(), pos);
    }

    private static <T> T next(Object it, Collection<T> items, long pos) {
        List<T> l = new ArrayList<>(items);
        if (pos >= l.size())
            return null;
        set(it.getClass(), it, "ref", pos + 1);
        return l.get((int) pos);
    }

    // --- modules and I/O drivers: mmjava with its java driver, and files

    static long mmpreloaddso(String name) {
        return mmfinddso(name);
    }

    static long mmfinddso(String name) {
        return "mmjava".equals(name) ? MMJAVA : 0;
    }

    static long mmgetnextdso(long ref) {
        return ref == 0 ? MMJAVA : 0;
    }

    static String getName(XPRMModule m) {
        return "mmjava";
    }

    /** mmjava publishes no constants, parameters, types or procedures. */
    static long mmgetnextdsoconst(XPRMConstants it, long dso, long prev) {
        return 0;
    }

    static long mmgetnextdsoparam(Object it, long dso, long prev) {
        return 0;
    }

    static XPRMValue mmgetdsoparam(long dso, long mod, String param) {
        return null;
    }

    static long mmgetnextdsotype(XPRMNativeTypes it, long dso, long prev) {
        return 0;
    }

    static long mmgetnextdsoproc(XPRMProcedures it, long dso, long prev) {
        return 0;
    }

    /** prev is the cursor (0 before the first); the driver goes to the iterator's fields. */
    static long mmgetnextiodriver(XPRMIODrivers it, long prev) {
        if (prev >= DRIVERS.length)
            return 0;
        String[] d = DRIVERS[(int) prev];
        set(XPRMIODrivers.class, it, "name", d[0]);
        set(XPRMIODrivers.class, it, "dso", d[1]);
        set(XPRMIODrivers.class, it, "info", d[2]);
        return prev + 1;
    }

    // --- what a model is and has

    /** A stand-in model has no dependencies, requirements or annotations. */
    static XPRMDependency mmgetnextdep(XPRMDependencies it, long mod, long pos) {
        return null;
    }

    static void mmskipalldep(long mod, long pos) {
    }

    static XPRMIdentifier mmgetnextreq(XPRMRequirements it, XPRMModel m, long pos) {
        return null;
    }

    static XPRMAnnotation[] mmgetann(XPRMModel m, String name, String type) {
        return new XPRMAnnotation[0];
    }

    /** Neither encrypted nor signed. */
    static int getsecstat(XPRMModel m) {
        return 0;
    }

    static String getSysComment(XPRMModel m) {
        return "";
    }

    static String getUserComment(XPRMModel m) {
        return "";
    }

    static String getKeyFingerprint(XPRMModel m) {
        return "";
    }

    /** A model holds no problem: none can be selected or exported, its objective value is 0. */
    static int mmselprob(XPRMModel m, int probtype, long ref) {
        return 1;
    }

    static double getObjectiveValue(XPRMModel m) {
        return 0;
    }

    static void exportProblem(XPRMModel m, String name, String format) throws IOException {
        throw new IOException("the model holds no problem");
    }

    /** Breakpoints are kept (the model runs without stopping at them). Returns the line index. */
    static synchronized int mmsetbrkp(long mod, int index) {
        if (index < 0 || index > mmgetnblndx(mod))
            return -1;
        model(mod).breakpoints.add(index);
        return index;
    }

    static synchronized void mmclsbrkp(long mod, int addr) {
        if (addr < 0)
            model(mod).breakpoints.clear();
        else
            model(mod).breakpoints.remove(addr);
    }

    /** A model has one stack frame, level 0, at its first line; another level is invalid (-1). */
    static synchronized int mmsetstlev(long mod, int stlev) {
        if (stlev != 0)
            return -1;
        model(mod).stackLevel = stlev;
        return 0;
    }

    /** A line index is the source line before the line number. */
    static int mmgetline(long mod, int loc) {
        return loc + 1;
    }

    static String mmgetfile(long mod, int loc) {
        return model(mod).file;
    }

    // --- types: the built-in ones and a model's record types

    static String mmgettypename(long mod, int rt) {
        List<ModelRunner.RecordType> r = model(mod).runner.recordTypes();
        return rt >= FIRST_RECORD && rt - FIRST_RECORD < r.size() ? r.get(rt - FIRST_RECORD).name : null;
    }

    static int findTypeCode(XPRMModel m, String name) {
        int t = ModelRunner.TYPES.indexOf(name);
        if (t > 0)
            return t;
        List<ModelRunner.RecordType> r = model(m).runner.recordTypes();
        for (int i = 0; i < r.size(); i++)
            if (r.get(i).name.equals(name))
                return FIRST_RECORD + i;
        throw new NoSuchElementException(name);
    }

    /** A record type as an XPRMUserType, another type unexpanded. */
    static XPRMTyped mmktype(XPRMModel m, int type) {
        String name = mmgettypename(model(m).ref, type & XPRMTyped.MSK_TYP);
        if (name != null && (type & XPRMTyped.MSK_STR) == XPRMTyped.STR_CONST)
            return (XPRMTyped) make("com.pelriza.XPRMUserType",
                    new Class<?>[] {XPRMModel.class, String.class, int.class, int.class}, m, name, type,
                    XPRMTyped.STR_REC);
        return (XPRMTyped) make("com.pelriza.XPRMType", new Class<?>[] {XPRMModel.class, int.class}, m, type);
    }

    /** pos is the cursor: the number of the next field. */
    static XPRMRecordField mmgetnextfield(XPRMRecordFields it, XPRMModel m, int type, long pos) {
        List<ModelRunner.RecordType> r = model(m).runner.recordTypes();
        ModelRunner.RecordType t = r.get(type - FIRST_RECORD);
        String name = next(it, t.fields, pos);
        return name == null ? null : (XPRMRecordField) make("com.pelriza.XPRMRecordField",
                new Class<?>[] {XPRMModel.class, String.class, int.class, int.class}, m, name, (int) pos,
                XPRMTyped.STR_REF | t.types.get((int) pos));
    }

    // --- records

    static XPRMValue getvalany(XPRMModel m, long mod, int type, long rec, int rtype, int fno) {
        return cell(field(rec, fno));
    }

    static int getvalint(long mod, int type, long rec, int fno) {
        return (Integer) field(rec, fno);
    }

    static double getvalreal(long mod, int type, long rec, int fno) {
        return (Double) field(rec, fno);
    }

    static String getvalstring(long mod, int type, long rec, int fno) {
        return (String) field(rec, fno);
    }

    static boolean getvalbool(long mod, int type, long rec, int fno) {
        return (Boolean) field(rec, fno);
    }

    private static Object field(long rec, int fno) {
        return ((Object[]) data(rec)[0])[fno];
    }

    // --- sets: a range's index is the element, another set's its position from 1

    static int getSize(XPRMSet s) {
        return elements(handle(XPRMSet.class, s, "setRef")).elements.size();
    }

    static int getFirstIndex(XPRMSet s) {
        return elements(handle(XPRMSet.class, s, "setRef")).first();
    }

    static int getLastIndex(XPRMSet s) {
        return elements(handle(XPRMSet.class, s, "setRef")).last();
    }

    /** The element type; a set that is no range is of the generic group. */
    static int mmgetsettype(long ref) {
        ModelRunner.Elements e = elements(ref);
        return e.type | (e.range ? 0 : XPRMTyped.GRP_GEN);
    }

    static XPRMValue mmgetelt(XPRMModel m, long ref, int ndx, int styp) {
        return cell(element(ref, ndx));
    }

    static int getndx(long mod, long ref, int v) {
        return elements(ref).index(v);
    }

    static int getndx(long mod, long ref, double v) {
        return elements(ref).index(v);
    }

    static int getndx(long mod, long ref, String v) {
        return elements(ref).index(v);
    }

    static int getndx(long mod, long ref, boolean v) {
        return elements(ref).index(v);
    }

    static int getelt(long mod, long ref, int ndx) {
        return (Integer) element(ref, ndx);
    }

    // --- arrays: indices are those of the index sets; a dynamic array's true indices its cells'

    static int getSize(XPRMArray a) {
        return table(handle(XPRMArray.class, a, "arrRef")).size();
    }

    static int gettype(long ref) {
        ModelRunner.Table t = table(ref);
        return t.decl.type | (t.decl.dynamic ? XPRMTyped.GRP_DYN : 0);
    }

    static int getdim(long ref) {
        return table(ref).sets.size();
    }

    static int[] getFirstIndex(XPRMArray a) {
        return table(handle(XPRMArray.class, a, "arrRef")).first(false, false);
    }

    static int[] getFirstTEIndex(XPRMArray a) {
        return table(handle(XPRMArray.class, a, "arrRef")).first(true, false);
    }

    static int[] getLastIndex(XPRMArray a) {
        return table(handle(XPRMArray.class, a, "arrRef")).first(false, true);
    }

    static boolean nextndx(long ref, int[] ndx) {
        return table(ref).next(ndx, false);
    }

    static boolean nexttendx(long ref, int[] ndx) {
        return table(ref).next(ndx, true);
    }

    static XPRMSet[] getIndexSets(XPRMArray a) {
        XPRMModel m = (XPRMModel) get(XPRMArray.class, a, "model");
        ModelRunner.Table t = table(handle(XPRMArray.class, a, "arrRef"));
        XPRMSet[] r = new XPRMSet[t.sets.size()];
        for (int i = 0; i < r.length; i++)
            r[i] = (XPRMSet) value(m, model(m), t.decl.index.get(i), t.sets.get(i));
        return r;
    }

    static XPRMValue getcell(XPRMModel m, long ref, int[] ndx, int type) {
        return cell(table(ref).get(ndx));
    }

    static XPRMValue getcell1(XPRMModel m, long ref, int i1, int type) {
        return cell(table(ref).get(new int[] {i1}));
    }

    static XPRMValue getcell2(XPRMModel m, long ref, int i1, int i2, int type) {
        return cell(table(ref).get(new int[] {i1, i2}));
    }

    static XPRMValue getcell3(XPRMModel m, long ref, int i1, int i2, int i3, int type) {
        return cell(table(ref).get(new int[] {i1, i2, i3}));
    }

    static int getcell(long ref, int[] ndx) {
        return (Integer) table(ref).get(ndx);
    }

    static int getcell1(long ref, int i1) {
        return getcell(ref, new int[] {i1});
    }

    static int getcell2(long ref, int i1, int i2) {
        return getcell(ref, new int[] {i1, i2});
    }

    static int getcell3(long ref, int i1, int i2, int i3) {
        return getcell(ref, new int[] {i1, i2, i3});
    }

    /** The readers of arrays and sets of reals. */
    static final class Reals {
        static double getcell(long ref, int[] ndx) {
            return (Double) table(ref).get(ndx);
        }

        static double getcell1(long ref, int i1) {
            return getcell(ref, new int[] {i1});
        }

        static double getcell2(long ref, int i1, int i2) {
            return getcell(ref, new int[] {i1, i2});
        }

        static double getcell3(long ref, int i1, int i2, int i3) {
            return getcell(ref, new int[] {i1, i2, i3});
        }

        static double getelt(long mod, long ref, int ndx) {
            return (Double) element(ref, ndx);
        }
    }

    /** The readers of arrays and sets of strings. */
    static final class Strings {
        static String getcell(long ref, int[] ndx) {
            return (String) table(ref).get(ndx);
        }

        static String getcell1(long ref, int i1) {
            return getcell(ref, new int[] {i1});
        }

        static String getcell2(long ref, int i1, int i2) {
            return getcell(ref, new int[] {i1, i2});
        }

        static String getcell3(long ref, int i1, int i2, int i3) {
            return getcell(ref, new int[] {i1, i2, i3});
        }

        static String getelt(long mod, long ref, int ndx) {
            return (String) element(ref, ndx);
        }
    }

    /** The readers of arrays and sets of booleans. */
    static final class Booleans {
        static boolean getcell(long ref, int[] ndx) {
            return (Boolean) table(ref).get(ndx);
        }

        static boolean getcell1(long ref, int i1) {
            return getcell(ref, new int[] {i1});
        }

        static boolean getcell2(long ref, int i1, int i2) {
            return getcell(ref, new int[] {i1, i2});
        }

        static boolean getcell3(long ref, int i1, int i2, int i3) {
            return getcell(ref, new int[] {i1, i2, i3});
        }

        static boolean getelt(long mod, long ref, int ndx) {
            return (Boolean) element(ref, ndx);
        }
    }

    // --- lists: the cursor is the position after the element given

    static int getSize(XPRMList l) {
        return list(handle(XPRMList.class, l, "listRef")).size();
    }

    static int mmgetlisttype(long ref) {
        return ((ModelRunner.Decl) data(ref)[1]).type;
    }

    static XPRMValue mmgetnextlelt(XPRMListElements it, XPRMModel m, long ref, long pos) {
        Object e = nextElement(it, ref, pos);
        return e == null ? null : cell(e);
    }

    static int mmgetnextlelti(XPRMListElements it, long ref, long pos) {
        Object e = nextElement(it, ref, pos);
        return e == null ? 0 : (Integer) e;
    }

    static double mmgetnextleltr(XPRMListElements it, long ref, long pos) {
        Object e = nextElement(it, ref, pos);
        return e == null ? 0 : (Double) e;
    }

    static String mmgetnextlelts(XPRMListElements it, long ref, long pos) {
        return (String) nextElement(it, ref, pos);
    }

    static boolean mmgetnextleltb(XPRMListElements it, long ref, long pos) {
        return Boolean.TRUE.equals(nextElement(it, ref, pos));
    }

    /** The element at pos; the iterator's cursor goes past it (to 0 at the end). */
    private static Object nextElement(XPRMListElements it, long ref, long pos) {
        Object e = next(it, list(ref), pos);
        if (e == null)
            set(XPRMListElements.class, it, "ref", 0L);
        return e;
    }

    // --- mmjava: raw strings and initializations from Java objects

    /** Keeps a string for a raw record; the id is what makeString takes. */
    static synchronized long storeString(long ctx, String s) {
        strings.put(++lastHandle, s);
        return lastHandle;
    }

    static synchronized String makeString(long id) {
        return strings.get(id);
    }

    static int cbsint(long ctx, int i, boolean complete) {
        return send(ctx, i, complete);
    }

    static int cbsreal(long ctx, double r, boolean complete) {
        return send(ctx, r, complete);
    }

    static int cbsstring(long ctx, String s, boolean complete) {
        return send(ctx, s, complete);
    }

    /** A control is a bracket of the text form: '[' ']' around structures, '(' ')' around indices. */
    static int cbsctrl(long ctx, int c, boolean complete) {
        return send(ctx, (char) c, complete);
    }

    /**
     * A token for the label being read: 0 taken, 2 after the value is complete (its brackets
     * closed, or complete given), 1 a control that is no bracket or closes none.
     */
    private static synchronized int send(long ctx, Object token, boolean complete) {
        Sent s = contexts.get(ctx);
        if (s == null || s.done)
            return 2;
        if (token instanceof Character) {
            char c = (Character) token;
            if (c != '[' && c != '(' && (c != ']' && c != ')' || s.depth == 0))
                return 1;
            s.depth += c == '[' || c == '(' ? 1 : -1;
        }
        s.tokens.add(token);
        s.done = complete || s.depth == 0;
        return 0;
    }

    /**
     * An initializations source: a "java:" name is opened through mmjava.Mosel.open with the
     * initializations flag (an XPRMInitializationFrom/To object is asked label by label, a stream
     * holds the text form), any other name is a file in the text form.
     */
    private static ModelRunner.Source source(Model md, XPRMModel m, Hashtable<?, ?> bindings, String name,
            boolean output) throws IOException {
        if (!name.startsWith("java:"))
            return output ? ModelRunner.text(new FileOutputStream(file(null, name)))
                    : ModelRunner.text(new FileInputStream(file(null, name)));
        MoselStream s = Mosel.open(output ? F_OUTPUT | F_INIT : F_INIT, name.substring(5), m, bindings);
        if (s == null)
            throw new IOException("cannot open " + name);
        if (!(s instanceof MoselInitFrom) && !(s instanceof MoselInitTo))
            return output ? ModelRunner.text(output(s)) : ModelRunner.text(input(s));
        return new ModelRunner.Source() {
            public List<Object> read(String label, String obj) throws IOException {
                if (!(s instanceof MoselInitFrom))
                    throw new IOException(name + " is not for reading");
                Sent sent = new Sent();
                long ctx;
                synchronized (Runtime.class) {
                    contexts.put(ctx = ++lastHandle, sent);
                }
                try {
                    if (((MoselInitFrom) s).transfer(ctx, label, typeCode(md, obj, md.values.get(obj))) != 0)
                        throw new IOException("initialization of " + label + " from " + name + " failed");
                } finally {
                    synchronized (Runtime.class) {
                        contexts.remove(ctx);
                    }
                }
                return sent.tokens;
            }

            public void write(String label, String obj, Object value) throws IOException {
                if (!(s instanceof MoselInitTo))
                    throw new IOException(name + " is not for writing");
                if (((MoselInitTo) s).transfer(label, value(m, md, obj, value)) != 0)
                    throw new IOException("initialization of " + label + " to " + name + " failed");
            }

            public void close() {
            }
        };
    }

    // --- a model's data as the library's objects

    /**
     * The library's object for a parameter or declared object: an XPRMD*Ref with a scalar's value,
     * an XPRMDSetOf*, XPRMDArrayOf*, XPRMDList or XPRMDRecord with a handle of the structure.
     */
    private static XPRMValue value(XPRMModel m, Model md, String name, Object v) {
        ModelRunner.Decl d = md.runner.declarations().get(name);
        if (d == null || d.kind == ModelRunner.SCALAR)
            return (XPRMValue) make("com.pelriza.XPRMD" + KINDS[code(v)] + "Ref", new Class<?>[] {String.class, type(v)},
                    name, v);
        long h = handle(v, d);
        int t = typeCode(md, name, v);
        if (d.kind == ModelRunner.SET || d.kind == ModelRunner.ARRAY)
            return (XPRMValue) make("com.pelriza.XPRMD" + (d.kind == ModelRunner.SET ? "SetOf" : "ArrayOf")
                    + KINDS[d.type].replace("Real", "Reals"), new Class<?>[] {String.class, XPRMModel.class, int.class,
                        long.class}, name, m, t, h);
        return (XPRMValue) make("com.pelriza.XPRMD" + (d.kind == ModelRunner.LIST ? "List" : "Record"),
                new Class<?>[] {XPRMModel.class, String.class, int.class, long.class}, m, name, t, h);
    }

    /** A cell, element or field as an XPRM*Ref. */
    private static XPRMValue cell(Object v) {
        return (XPRMValue) make("com.pelriza.XPRM" + KINDS[code(v)] + "Ref", new Class<?>[] {type(v)}, v);
    }

    /** The basic type code of a value and its Java type. */
    private static int code(Object v) {
        return v instanceof Integer ? XPRMTyped.TYP_INT : v instanceof Double ? XPRMTyped.TYP_REAL
                : v instanceof Boolean ? XPRMTyped.TYP_BOOL : XPRMTyped.TYP_STRING;
    }

    private static Class<?> type(Object v) {
        return new Class<?>[] {null, int.class, double.class, String.class, boolean.class}[code(v)];
    }

    /** The type code of a parameter or declared object. */
    private static int typeCode(Model md, String name, Object v) {
        ModelRunner.Decl d = md.runner.declarations().get(name);
        if (d == null || d.kind == ModelRunner.SCALAR)
            return code(v);
        if (d.kind == ModelRunner.RECORD)
            return FIRST_RECORD + md.runner.recordTypes().indexOf(d.record);
        if (d.kind == ModelRunner.SET)
            return XPRMTyped.STR_SET | mmgetsettype(handle(v, d));
        if (d.kind == ModelRunner.ARRAY)
            return XPRMTyped.STR_ARRAY | gettype(handle(v, d));
        return XPRMTyped.STR_LIST | d.type;
    }

    private static synchronized long handle(Object v, ModelRunner.Decl d) {
        Long h = handles.get(v);
        if (h == null) {
            handles.put(v, h = ++lastHandle);
            data.put(h, new Object[] {v, d});
        }
        return h;
    }

    private static synchronized Object[] data(long h) {
        Object[] o = data.get(h);
        if (o == null)
            throw new IllegalStateException("no data " + h);
        return o;
    }

    private static ModelRunner.Elements elements(long h) {
        return (ModelRunner.Elements) data(h)[0];
    }

    private static Object element(long h, int ndx) {
        Object e = elements(h).get(ndx);
        if (e == null)
            throw new ArrayIndexOutOfBoundsException("index out of range");
        return e;
    }

    private static ModelRunner.Table table(long h) {
        return (ModelRunner.Table) data(h)[0];
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(long h) {
        return (List<Object>) data(h)[0];
    }

    /** The handle in a field of a library object. */
    private static long handle(Class<?> c, Object o, String field) {
        return (Long) get(c, o, field);
    }

    // --- helpers

    private static synchronized Model model(long mod) {
        Model md = models.get(mod);
        if (md == null)
            throw new IllegalStateException("no model " + mod);
        return md;
    }

    private static Model model(XPRMModel m) {
        return model(handle(XPRMModel.class, m, "modRef"));
    }

    private static synchronized File file(String dir, String name) {
        name = name.startsWith("file:") ? name.substring(5) : name;
        File f = new File(name);
        return f.isAbsolute() ? f : new File(dir != null ? dir : workDir, name);
    }

    /**
     * The model's output stream: its own default, else the runtime's, else System.out. A "java:"
     * name is opened through mmjava.Mosel.open and written with the stream's transfer.
     */
    private static OutputStream open(Model md, XPRMModel m, Hashtable<?, ?> bindings) throws IOException {
        String name;
        synchronized (Runtime.class) {
            name = md.streams.get(F_OUTPUT) != null ? md.streams.get(F_OUTPUT) : defaultStreams.get(F_OUTPUT);
        }
        if (name == null)
            return new OutputStream() {
                public void write(int b) {
                    System.out.write(b);
                }

                public void close() {
                    System.out.flush();
                }
            };
        if (!name.startsWith("java:"))
            return new FileOutputStream(file(null, name));
        MoselStream s = Mosel.open(F_OUTPUT, name.substring(5), m, bindings);
        if (s == null)
            throw new IOException("cannot open " + name);
        return output(s);
    }

    /** Writes to a runtime stream with its transfer. */
    private static OutputStream output(MoselStream s) {
        return new OutputStream() {
            public void write(int b) throws IOException {
                write(new byte[] {(byte) b}, 0, 1);
            }

            public void write(byte[] b, int off, int len) throws IOException {
                ByteBuffer buf = ByteBuffer.allocateDirect(len);
                buf.put(b, off, len).flip();
                if (s.transfer(buf, 0) < 0)
                    throw new IOException(s.errmsg());
            }
        };
    }

    /** Reads a runtime stream with its transfer. */
    private static InputStream input(MoselStream s) {
        return new InputStream() {
            public int read() throws IOException {
                byte[] b = new byte[1];
                return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
            }

            public int read(byte[] b, int off, int len) throws IOException {
                ByteBuffer buf = ByteBuffer.allocateDirect(len);
                int n = s.transfer(buf, 0);
                if (n < 0)
                    throw new IOException(s.errmsg());
                buf.flip().get(b, off, n);
                return n == 0 ? -1 : n;
            }
        };
    }

    private static Object get(Class<?> c, Object o, String field) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> c, Object o, String field, Object value) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object make(String cls, Class<?>[] types, Object... args) {
        try {
            var c = Class.forName(cls).getDeclaredConstructor(types);
            c.setAccessible(true);
            return c.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
