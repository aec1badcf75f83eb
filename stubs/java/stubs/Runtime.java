/*
 * Stands in for the modelling-language runtime library xprm_rtJ (bound through stubs.Natives):
 * start/finish, versions, paths and work directory, default streams, the compiler (XPRMMC),
 * load/unload, run with parameters, stop/reset, model information, identifiers and parameters,
 * and the licence call, which always refuses. Models are the plain ones that stubs.ModelRunner
 * understands; the binary model file is the checked source.
 */
package stubs;

import com.pelriza.XPRM;
import com.pelriza.XPRMDebugger;
import com.pelriza.XPRMIdentifier;
import com.pelriza.XPRMIdentifiers;
import com.pelriza.XPRMLicense;
import com.pelriza.XPRMModel;
import com.pelriza.mmjava.Mosel;
import com.pelriza.mmjava.MoselStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class Runtime {

    /** This stand-in's own version (the remote node stand-in's too), 6.0.0 in XPRMVersion's encoding. */
    static final int VERSION = 6000000;
    private static final int F_OUTPUT = 2, F_LINBUF = 0x10, RT_OK = 0, RT_ERROR = 11, RT_IOERR = 13, RT_STOP = 128;

    private static String workDir = System.getProperty("user.dir"), modulesPath = "";
    private static final Map<Integer, String> defaultStreams = new HashMap<>();
    private static final Map<Long, Model> models = new HashMap<>();
    private static long lastRef;

    private static final class Model {
        final long ref;
        final ModelRunner runner;
        final Map<Integer, String> streams = new HashMap<>();
        Map<String, Object> values;
        /** The thread running the model, null when it doesn't run. */
        volatile Thread running;

        Model(long ref, ModelRunner runner) {
            this.ref = ref;
            this.runner = runner;
            values = runner.parameters();
        }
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
            models.put(++lastRef, new Model(lastRef, ModelRunner.compile(Files.readString(file(null, source).toPath()))));
            return lastRef;
        } catch (IOException | ModelRunner.CompileError e) {
            return 0;
        }
    }

    static synchronized int mmunloadmod(long mod) {
        return models.remove(mod) != null ? 0 : 1;
    }

    static int mmgetnblndx(long mod) {
        return (int) model(mod).runner.source.lines().count();
    }

    /**
     * Runs the model with the run parameters; its exit code goes to XPRMModel.result. A run
     * parameter that doesn't fit its type is an error, a stream that fails an IO error, a run
     * that stop interrupts RT_STOP.
     */
    static int mmrun(XPRMModel m, long mod, String params, XPRMDebugger dbg, Hashtable<?, ?> bindings) {
        Model md = model(mod);
        md.running = Thread.currentThread();
        try (Writer out = new OutputStreamWriter(open(md, m, bindings), StandardCharsets.UTF_8)) {
            md.values = md.runner.parameters(params);
            set(XPRMModel.class, m, "result", md.runner.run(params, out));
            return RT_OK;
        } catch (IllegalArgumentException e) {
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

    /** Back to the state after loading: parameters at their defaults. */
    static void mmreset(long mod) {
        Model md = model(mod);
        md.values = md.runner.parameters();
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

    /** A parameter as an XPRMD*Ref holding its current value. */
    static XPRMIdentifier findIdentifier(XPRMModel m, String name) {
        Object v = model(m).values.get(name);
        if (v == null)
            throw new NoSuchElementException(name);
        String cls = v instanceof Integer ? "Int" : v instanceof Double ? "Real" : v instanceof Boolean ? "Bool" : "Str";
        Class<?> type = v instanceof Integer ? int.class : v instanceof Double ? double.class
                : v instanceof Boolean ? boolean.class : String.class;
        return (XPRMIdentifier) make("com.pelriza.XPRMD" + cls + "Ref", new Class<?>[] {String.class, type}, name, v);
    }

    /** pos is the cursor: the index of the next name; at the end null. annd 1 (annotated) and 2 (local) have none. */
    static String mmgetnextident(XPRMIdentifiers it, long mod, long pos, int annd) {
        return annd == 0 ? mmgetnextparam(it, mod, pos) : null;
    }

    /** The same walk over the parameters; it is XPRMMParameters (package-private, so Object here). */
    static String mmgetnextparam(Object it, long mod, long pos) {
        List<String> names = new ArrayList<>(model(mod).values.keySet());
        if (pos >= names.size())
            return null;
        set(it.getClass(), it, "ref", pos + 1);
        return names.get((int) pos);
    }

    // --- helpers

    private static synchronized Model model(long mod) {
        Model md = models.get(mod);
        if (md == null)
            throw new IllegalStateException("no model " + mod);
        return md;
    }

    private static Model model(XPRMModel m) {
        try {
            Field f = XPRMModel.class.getDeclaredField("modRef");
            f.setAccessible(true);
            return model(f.getLong(m));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized File file(String dir, String name) {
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
