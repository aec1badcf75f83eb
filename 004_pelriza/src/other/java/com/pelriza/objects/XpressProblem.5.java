/*
 * Creates solver columns and hands them back as Variable objects, either one at a time or as
 * arrays and keyed maps of two to five dimensions. A single variable goes through a ColumnCreator
 * that is committed on success and undone on any failure. For groups, an addVariables overload
 * returns a builder bound to this problem, and the matching buildVariables overload passes that
 * builder to the inherited buildColumns and turns the column indices it reports into Variables
 * through variableForIndex. The nested CallbackAPI holds adapters that forward native LP and MIP
 * log events to user lambdas, resolving the native problem handle to an XpressProblem first.
 */
package com.pelriza.objects;
import com.pelriza.ColumnType;
import com.pelriza.VariableBuilder.Array2Builder;
import com.pelriza.VariableBuilder.Array3Builder;
import com.pelriza.VariableBuilder.Array4Builder;
import com.pelriza.VariableBuilder.Array5Builder;
import com.pelriza.VariableBuilder.Map2Builder;
import com.pelriza.VariableBuilder.Map3Builder;
import com.pelriza.VariableBuilder.Map4Builder;
import com.pelriza.VariableBuilder.Map5Builder;
import com.pelriza.VariableBuilder.VariableArray2Builder;
import com.pelriza.VariableBuilder.VariableArray3Builder;
import com.pelriza.VariableBuilder.VariableArray4Builder;
import com.pelriza.VariableBuilder.VariableArray5Builder;
import com.pelriza.VariableBuilder.VariableMap2Builder;
import com.pelriza.VariableBuilder.VariableMap3Builder;
import com.pelriza.VariableBuilder.VariableMap4Builder;
import com.pelriza.VariableBuilder.VariableMap5Builder;
import com.pelriza.VariableBuilder.VariableMapBuilder;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSlpLogListener_DllToUser;
import com.pelriza.XPRSmipLogListener_DllToUser;
import com.pelriza.XPRSobject;
import com.pelriza.XPRSprob;
import com.pelriza.functional.Action4;
import com.pelriza.functional.Action5;
import com.pelriza.functional.Action6;
import com.pelriza.functional.Action7;
import com.pelriza.maps.HashMap2;
import com.pelriza.maps.HashMap3;
import com.pelriza.maps.HashMap4;
import com.pelriza.maps.HashMap5;
import com.pelriza.maps.MapKey2;
import com.pelriza.maps.MapKey3;
import com.pelriza.maps.MapKey4;
import com.pelriza.maps.MapKey5;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class XpressProblem extends XPRSprob {
    /**
     * Only wraps the stream and this problem in a VariableMapBuilder; no column is created until
     * that builder is used.
     */
    public <K1> VariableMapBuilder<K1> addVariables(Stream<K1> values) {
        return new VariableMapBuilder<>(values, this);
    }

    /**
     * Creates exactly one column, and the creator is told to keep names only when a name is given.
     * The 0.0 passed to addColumn sits in the slot that the priority overload below fills with its
     * priority.
     */
    public Variable addVariable(double lb, double ub, ColumnType ct, String name) {
        XPRSprob.ColumnCreator cr = new XPRSprob.ColumnCreator(this, 1, (name != null));
        // The flag stays true unless addColumn, commit and variableForIndex all return normally.
        // If any of them throws, the finally block undoes the pending column and the exception
        // still propagates, so result is never returned half-built.
        boolean failed = true;
        Variable result = null;
        try {
            int pos = cr.addColumn(this, lb, ub, ct.value, 0.0, name);
            cr.commit(this);
            result = variableForIndex(pos);
            failed = false;
        }
        finally {
            if(failed)
                cr.undo(this);
        }
        return result;
    }

    public Variable addVariable(double lb, double ub, ColumnType ct, double priority, String name) {
        XPRSprob.ColumnCreator cr = new XPRSprob.ColumnCreator(this, 1, (name != null));
        boolean failed = true;
        Variable result = null;
        try {
            // The priority reaches the column only for SemiContinuous, SemiInteger and
            // PartialInteger columns; any other type gets 0.0. For example, a Continuous column
            // with priority 5 is added exactly as the overload without a priority would add it.
            int pos = cr.addColumn(this, lb, ub, ct.value,
                    (ct == ColumnType.SemiContinuous || ct == ColumnType.SemiInteger || ct == ColumnType.PartialInteger ? priority : 0.0), name);
            cr.commit(this);
            result = variableForIndex(pos);
            failed = false;
        }
        finally {
            if(failed)
                cr.undo(this);
        }
        return result;
    }

    /**
     * Passing a null name makes the creator skip names entirely.
     */
    public Variable addVariable(double lb, double ub, ColumnType ct) {
        return addVariable(lb, ub, ct, null);
    }

    /**
     * Defaults are a lower bound of 0, no upper bound and a continuous column.
     */
    public Variable addVariable(String name) {
        return addVariable(0.0, Double.POSITIVE_INFINITY, ColumnType.Continuous, name);
    }

    /**
     * Same default bounds of 0 and positive infinity, with the caller's column type and no name.
     */
    public Variable addVariable(ColumnType ct) {
        return addVariable(0.0, Double.POSITIVE_INFINITY, ct, null);
    }

    public Variable addVariable(ColumnType ct, String name) {
        return addVariable(0.0, Double.POSITIVE_INFINITY, ct, name);
    }

    /**
     * The most basic form, an unnamed continuous variable with bounds 0 and positive infinity.
     */
    public Variable addVariable() {
        return addVariable(ColumnType.Continuous);
    }

    /**
     * The result array is sized from the builder before any column exists, and buildColumns
     * reports the new column indices in an int[][] of the same shape. Each index is converted to a
     * Variable in its cell, so a 2 by 3 builder yields six Variables where a[1][2] wraps
     * vec[1][2]. A zero dimension gives an empty array.
     */
    public Variable[][] buildVariables(Array2Builder dim) {
        Variable[][] a = new Variable[dim.getDim(0)][dim.getDim(1)];
        buildColumns(dim, (int[][] vec) -> {
            for(int d0 = 0; d0 < dim.getDim(0); d0++)
            for(int d1 = 0; d1 < dim.getDim(1); d1++)
                a[d0][d1] = variableForIndex(vec[d0][d1]);
        });
        return a;
    }

    /**
     * The container comes from pre before any column is built, and fill is called once per cell in
     * row-major order, d0 outer and d1 inner, with the cell's indices and its Variable. The same
     * container object is returned.
     */
    public <I> I buildVariables(Array2Builder dim, Supplier<I> pre, Action4<I, Integer, Integer, Variable> fill) {
        I a = pre.get();
        buildColumns(dim, (int[][] vec) -> {
            for(int d0 = 0; d0 < dim.getDim(0); d0++)
            for(int d1 = 0; d1 < dim.getDim(1); d1++)
                fill.accept(a, d0, d1, variableForIndex(vec[d0][d1]));
        });
        return a;
    }

    /**
     * The first callback runs per created column and appends the key and column index to two
     * parallel lists, so position i in k always belongs to position i in v. The second callback
     * walks both lists together and puts each key with its Variable into the result map.
     */
    public <K1, K2> HashMap2<K1, K2, Variable> buildVariables(Map2Builder<K1, K2> b) {
        HashMap2<K1, K2, Variable> r = new HashMap2<K1, K2, Variable>();
        List<MapKey2<K1, K2>> k = new ArrayList<MapKey2<K1, K2>>();
        List<Integer> v = new ArrayList<Integer>();
        super.buildColumns(b, (K1 k1, K2 k2, Integer id) -> {
                                k.add(new MapKey2<K1, K2>(k1, k2));
                                v.add(id); },
                       () -> {
                                int cnt = k.size();
                                for(int i = 0; i < cnt; i++)
                                    r.put(k.get(i), variableForIndex(v.get(i)));
                              });
        return r;
    }

    /**
     * Works like the map overload above, but instead of storing into a HashMap2 it unpacks each
     * key back into its two parts and passes them, with the Variable, to fill on the container
     * from pre, in the order the columns were reported.
     */
    public <I, K1, K2> I buildVariables(Map2Builder<K1, K2> b, Supplier<I> pre, Action4<I, K1, K2, Variable> fill) {
        I r = pre.get();
        List<MapKey2<K1, K2>> k = new ArrayList<MapKey2<K1, K2>>();
        List<Integer> v = new ArrayList<Integer>();
        super.buildColumns(b, (K1 k1, K2 k2, Integer id) -> {
                                k.add(new MapKey2<K1, K2>(k1, k2));
                                v.add(id); },
                       () -> {
                                int cnt = k.size();
                                for(int i = 0; i < cnt; i++) {
                                    MapKey2<K1, K2> key = k.get(i);
                                    fill.accept(r, key.getKey1(), key.getKey2(), variableForIndex(v.get(i)));
                                }
                             });
        return r;
    }

    /**
     * Returns a builder for an i0 by i1 array; nothing is created until it reaches buildVariables.
     */
    public VariableArray2Builder addVariables(int i0, int i1) {
        return new VariableArray2Builder(i0, i1, this);
    }

    /**
     * Builder for a map keyed by pairs drawn from the two iterables.
     */
    public <K1, K2> VariableMap2Builder<K1, K2> addVariables(Iterable<K1> i1, Iterable<K2> i2) {
        return new VariableMap2Builder<K1, K2>(i1, i2, this);
    }

    /**
     * Same as the iterable form, taking the key values from arrays.
     */
    public <K1, K2> VariableMap2Builder<K1, K2> addVariables(K1[] i1, K2[] i2) {
        return new VariableMap2Builder<K1, K2>(i1, i2, this);
    }

    /**
     * Three-dimensional form of the array builder above: the array is sized from the three
     * dimensions and each cell wraps the column index at the same position in vec.
     */
    public Variable[][][] buildVariables(Array3Builder dim) {
        Variable[][][] a = new Variable[dim.getDim(0)][dim.getDim(1)][dim.getDim(2)];
        buildColumns(dim, (int[][][] vec) -> {
            for(int d0 = 0; d0 < dim.getDim(0); d0++)
            for(int d1 = 0; d1 < dim.getDim(1); d1++)
            for(int d2 = 0; d2 < dim.getDim(2); d2++)
                a[d0][d1][d2] = variableForIndex(vec[d0][d1][d2]);
        });
        return a;
    }

    /**
     * Calls fill once per cell, with d2 varying fastest, then d1, then d0.
     */
    public <I> I buildVariables(Array3Builder dim, Supplier<I> pre, Action5<I, Integer, Integer, Integer, Variable> fill) {
        I a = pre.get();
        buildColumns(dim, (int[][][] vec) -> {
            for(int d0 = 0; d0 < dim.getDim(0); d0++)
            for(int d1 = 0; d1 < dim.getDim(1); d1++)
            for(int d2 = 0; d2 < dim.getDim(2); d2++)
                fill.accept(a, d0, d1, d2, variableForIndex(vec[d0][d1][d2]));
        });
        return a;
    }

    /**
     * Parallel lists of three-part keys and column indices are filled per column, then merged into
     * the HashMap3 in the second callback.
     */
    public <K1, K2, K3> HashMap3<K1, K2, K3, Variable> buildVariables(Map3Builder<K1, K2, K3> b) {
        HashMap3<K1, K2, K3, Variable> r = new HashMap3<K1, K2, K3, Variable>();
        List<MapKey3<K1, K2, K3>> k = new ArrayList<MapKey3<K1, K2, K3>>();
        List<Integer> v = new ArrayList<Integer>();
        super.buildColumns(b, (K1 k1, K2 k2, K3 k3, Integer id) -> {
                                k.add(new MapKey3<K1, K2, K3>(k1, k2, k3));
                                v.add(id); },
                       () -> {
                                int cnt = k.size();
                                for(int i = 0; i < cnt; i++)
                                    r.put(k.get(i), variableForIndex(v.get(i)));
                              });
        return r;
    }

    /**
     * Unpacks each three-part key and calls fill with its parts and the Variable for the matching
     * index.
     */
    public <I, K1, K2, K3> I buildVariables(Map3Builder<K1, K2, K3> b, Supplier<I> pre, Action5<I, K1, K2, K3, Variable> fill) {
        I r = pre.get();
        List<MapKey3<K1, K2, K3>> k = new ArrayList<MapKey3<K1, K2, K3>>();
        List<Integer> v = new ArrayList<Integer>();
        super.buildColumns(b, (K1 k1, K2 k2, K3 k3, Integer id) -> {
                                k.add(new MapKey3<K1, K2, K3>(k1, k2, k3));
                                v.add(id); },
                       () -> {
                                int cnt = k.size();
                                for(int i = 0; i < cnt; i++) {
                                    MapKey3<K1, K2, K3> key = k.get(i);
                                    fill.accept(r, key.getKey1(), key.getKey2(), key.getKey3(), variableForIndex(v.get(i)));
                                }
                             });
        return r;
    }

    /**
     * Builder for an i0 by i1 by i2 array.
     */
    public VariableArray3Builder addVariables(int i0, int i1, int i2) {
        return new VariableArray3Builder(i0, i1, i2, this);
    }

    /**
     * Builder for a map keyed by triples from the three iterables.
     */
    public <K1, K2, K3> VariableMap3Builder<K1, K2, K3> addVariables(Iterable<K1> i1, Iterable<K2> i2, Iterable<K3> i3) {
        return new VariableMap3Builder<K1, K2, K3>(i1, i2, i3, this);
    }

    /**
     * Array-argument form of the triple-keyed map builder.
     */
    public <K1, K2, K3> VariableMap3Builder<K1, K2, K3> addVariables(K1[] i1, K2[] i2, K3[] i3) {
        return new VariableMap3Builder<K1, K2, K3>(i1, i2, i3, this);
    }

    /**
     * Four-dimensional array form, filled from the column indices in vec at matching positions.
     */
    public Variable[][][][] buildVariables(Array4Builder dim) {
        Variable[][][][] a = new Variable[dim.getDim(0)][dim.getDim(1)][dim.getDim(2)][dim.getDim(3)];
        buildColumns(dim, (int[][][][] vec) -> {
            for(int d0 = 0; d0 < dim.getDim(0); d0++)
            for(int d1 = 0; d1 < dim.getDim(1); d1++)
            for(int d2 = 0; d2 < dim.getDim(2); d2++)
            for(int d3 = 0; d3 < dim.getDim(3); d3++)
                a[d0][d1][d2][d3] = variableForIndex(vec[d0][d1][d2][d3]);
        });
        return a;
    }

    /**
     * Row-major fill over four indices; d3 changes fastest.
     */
    public <I> I buildVariables(Array4Builder dim, Supplier<I> pre, Action6<I, Integer, Integer, Integer, Integer, Variable> fill) {
        I a = pre.get();
        buildColumns(dim, (int[][][][] vec) -> {
            for(int d0 = 0; d0 < dim.getDim(0); d0++)
            for(int d1 = 0; d1 < dim.getDim(1); d1++)
            for(int d2 = 0; d2 < dim.getDim(2); d2++)
            for(int d3 = 0; d3 < dim.getDim(3); d3++)
                fill.accept(a, d0, d1, d2, d3, variableForIndex(vec[d0][d1][d2][d3]));
        });
        return a;
    }

    /**
     * Four-part keys and indices are gathered in order, then turned into HashMap4 entries.
     */
    public <K1, K2, K3, K4> HashMap4<K1, K2, K3, K4, Variable> buildVariables(Map4Builder<K1, K2, K3, K4> b) {
        HashMap4<K1, K2, K3, K4, Variable> r = new HashMap4<K1, K2, K3, K4, Variable>();
        List<MapKey4<K1, K2, K3, K4>> k = new ArrayList<MapKey4<K1, K2, K3, K4>>();
        List<Integer> v = new ArrayList<Integer>();
        super.buildColumns(b, (K1 k1, K2 k2, K3 k3, K4 k4, Integer id) -> {
                                k.add(new MapKey4<K1, K2, K3, K4>(k1, k2, k3, k4));
                                v.add(id); },
                       () -> {
                                int cnt = k.size();
                                for(int i = 0; i < cnt; i++)
                                    r.put(k.get(i), variableForIndex(v.get(i)));
                              });
        return r;
    }

    /**
     * Each four-part key is unpacked and passed to fill with the Variable for its column index.
     */
    public <I, K1, K2, K3, K4> I buildVariables(Map4Builder<K1, K2, K3, K4> b, Supplier<I> pre, Action6<I, K1, K2, K3, K4, Variable> fill) {
        I r = pre.get();
        List<MapKey4<K1, K2, K3, K4>> k = new ArrayList<MapKey4<K1, K2, K3, K4>>();
        List<Integer> v = new ArrayList<Integer>();
        super.buildColumns(b, (K1 k1, K2 k2, K3 k3, K4 k4, Integer id) -> {
                                k.add(new MapKey4<K1, K2, K3, K4>(k1, k2, k3, k4));
                                v.add(id); },
                       () -> {
                                int cnt = k.size();
                                for(int i = 0; i < cnt; i++) {
                                    MapKey4<K1, K2, K3, K4> key = k.get(i);
                                    fill.accept(r, key.getKey1(), key.getKey2(), key.getKey3(), key.getKey4(), variableForIndex(v.get(i)));
                                }
                             });
        return r;
    }

    /**
     * Builder for a four-dimensional array of the given sizes.
     */
    public VariableArray4Builder addVariables(int i0, int i1, int i2, int i3) {
        return new VariableArray4Builder(i0, i1, i2, i3, this);
    }

    /**
     * Builder for a map keyed by four-part keys from the iterables.
     */
    public <K1, K2, K3, K4> VariableMap4Builder<K1, K2, K3, K4> addVariables(Iterable<K1> i1, Iterable<K2> i2, Iterable<K3> i3, Iterable<K4> i4) {
        return new VariableMap4Builder<K1, K2, K3, K4>(i1, i2, i3, i4, this);
    }

    /**
     * Array-argument form of the four-key map builder.
     */
    public <K1, K2, K3, K4> VariableMap4Builder<K1, K2, K3, K4> addVariables(K1[] i1, K2[] i2, K3[] i3, K4[] i4) {
        return new VariableMap4Builder<K1, K2, K3, K4>(i1, i2, i3, i4, this);
    }

    /**
     * Five-dimensional array form, following the same pattern as the lower dimensions.
     */
    public Variable[][][][][] buildVariables(Array5Builder dim) {
        Variable[][][][][] a = new Variable[dim.getDim(0)][dim.getDim(1)][dim.getDim(2)][dim.getDim(3)][dim.getDim(4)];
        buildColumns(dim, (int[][][][][] vec) -> {
            for(int d0 = 0; d0 < dim.getDim(0); d0++)
            for(int d1 = 0; d1 < dim.getDim(1); d1++)
            for(int d2 = 0; d2 < dim.getDim(2); d2++)
            for(int d3 = 0; d3 < dim.getDim(3); d3++)
            for(int d4 = 0; d4 < dim.getDim(4); d4++)
                a[d0][d1][d2][d3][d4] = variableForIndex(vec[d0][d1][d2][d3][d4]);
        });
        return a;
    }

    /**
     * Row-major fill over five indices; d4 changes fastest.
     */
    public <I> I buildVariables(Array5Builder dim, Supplier<I> pre, Action7<I, Integer, Integer, Integer, Integer, Integer, Variable> fill) {
        I a = pre.get();
        buildColumns(dim, (int[][][][][] vec) -> {
            for(int d0 = 0; d0 < dim.getDim(0); d0++)
            for(int d1 = 0; d1 < dim.getDim(1); d1++)
            for(int d2 = 0; d2 < dim.getDim(2); d2++)
            for(int d3 = 0; d3 < dim.getDim(3); d3++)
            for(int d4 = 0; d4 < dim.getDim(4); d4++)
                fill.accept(a, d0, d1, d2, d3, d4, variableForIndex(vec[d0][d1][d2][d3][d4]));
        });
        return a;
    }

    /**
     * Five-part keys and column indices are gathered in parallel, then stored in the HashMap5.
     */
    public <K1, K2, K3, K4, K5> HashMap5<K1, K2, K3, K4, K5, Variable> buildVariables(Map5Builder<K1, K2, K3, K4, K5> b) {
        HashMap5<K1, K2, K3, K4, K5, Variable> r = new HashMap5<K1, K2, K3, K4, K5, Variable>();
        List<MapKey5<K1, K2, K3, K4, K5>> k = new ArrayList<MapKey5<K1, K2, K3, K4, K5>>();
        List<Integer> v = new ArrayList<Integer>();
        super.buildColumns(b, (K1 k1, K2 k2, K3 k3, K4 k4, K5 k5, Integer id) -> {
                                k.add(new MapKey5<K1, K2, K3, K4, K5>(k1, k2, k3, k4, k5));
                                v.add(id); },
                       () -> {
                                int cnt = k.size();
                                for(int i = 0; i < cnt; i++)
                                    r.put(k.get(i), variableForIndex(v.get(i)));
                              });
        return r;
    }

    /**
     * Each five-part key is unpacked and handed to fill with its Variable.
     */
    public <I, K1, K2, K3, K4, K5> I buildVariables(Map5Builder<K1, K2, K3, K4, K5> b, Supplier<I> pre, Action7<I, K1, K2, K3, K4, K5, Variable> fill) {
        I r = pre.get();
        List<MapKey5<K1, K2, K3, K4, K5>> k = new ArrayList<MapKey5<K1, K2, K3, K4, K5>>();
        List<Integer> v = new ArrayList<Integer>();
        super.buildColumns(b, (K1 k1, K2 k2, K3 k3, K4 k4, K5 k5, Integer id) -> {
                                k.add(new MapKey5<K1, K2, K3, K4, K5>(k1, k2, k3, k4, k5));
                                v.add(id); },
                       () -> {
                                int cnt = k.size();
                                for(int i = 0; i < cnt; i++) {
                                    MapKey5<K1, K2, K3, K4, K5> key = k.get(i);
                                    fill.accept(r, key.getKey1(), key.getKey2(), key.getKey3(), key.getKey4(), key.getKey5(), variableForIndex(v.get(i)));
                                }
                             });
        return r;
    }

    /**
     * Builder for a five-dimensional array of the given sizes.
     */
    public VariableArray5Builder addVariables(int i0, int i1, int i2, int i3, int i4) {
        return new VariableArray5Builder(i0, i1, i2, i3, i4, this);
    }

    /**
     * Builder for a map keyed by five-part keys from the iterables.
     */
    public <K1, K2, K3, K4, K5> VariableMap5Builder<K1, K2, K3, K4, K5> addVariables(Iterable<K1> i1, Iterable<K2> i2, Iterable<K3> i3, Iterable<K4> i4, Iterable<K5> i5) {
        return new VariableMap5Builder<K1, K2, K3, K4, K5>(i1, i2, i3, i4, i5, this);
    }

    /**
     * Array-argument form of the five-key map builder.
     */
    public <K1, K2, K3, K4, K5> VariableMap5Builder<K1, K2, K3, K4, K5> addVariables(K1[] i1, K2[] i2, K3[] i3, K4[] i4, K5[] i5) {
        return new VariableMap5Builder<K1, K2, K3, K4, K5>(i1, i2, i3, i4, i5, this);
    }

    /** Callback interfaces and their adapters to the native listeners. */
    public static final class CallbackAPI {

        /**
         * User hook for LP log events; the int it returns becomes the return value of the
         * adapter's lplog.
         */
        @FunctionalInterface
        public interface LpLogCallback {
            public int lpLog(XpressProblem prob);
        }

        /**
         * User hook for MIP log events; its int result is returned from the adapter's miplog.
         */
        @FunctionalInterface
        public interface MipLogCallback {
            public int mipLog(XpressProblem prob);
        }

        /** The problem with respect to which the callbacks will be invoked. */
        private final XpressProblem prob;

        /**
         * The constructor is private, so only code in XpressProblem can create a CallbackAPI.
         */
        private CallbackAPI(XpressProblem prob) {
            this.prob = prob;
        }

        /* MIPLOG CALLBACKS */
        /* Forwards native MIP log events to a user callback */
        final class XPRSmipLogListener_DllToUser_XpressProblem extends XPRSmipLogListener_DllToUser {
            /**
             * The user lambda to call and the problem that receives any exception it throws and
             * serves as parent for wrappers made for unknown handles.
             */
            private final MipLogCallback userListener;
            private final XpressProblem userProblem;
            /**
             * Passes the native-side problem to the superclass and keeps the user's problem
             * separately.
             */
            public XPRSmipLogListener_DllToUser_XpressProblem(XPRSprob theProb, XpressProblem userProb, MipLogCallback userListener) {
                super(theProb);
                this.userListener = userListener;
                this.userProblem = userProb;
            }
            /**
             * Equality depends only on the wrapped user callback, so two adapters around equal
             * lambdas compare equal even when they were built for different problems.
             */
            @Override
            public final boolean equals(Object object) {
                if(object == null || !(object instanceof XPRSmipLogListener_DllToUser_XpressProblem))
                    return false;
                XpressProblem.CallbackAPI.XPRSmipLogListener_DllToUser_XpressProblem other =
                        (XpressProblem.CallbackAPI.XPRSmipLogListener_DllToUser_XpressProblem)object;
                return this.userListener.equals(other.userListener);
            }

            /**
             * Kept consistent with equals by hashing only the user callback.
             */
            @Override
            public final int hashCode() {
                return this.userListener.hashCode();
            }

            @Override
            public int miplog(long dllPrb, Object obj) {
                try {
                    XPRSobject o = XpressProblem.findObject(dllPrb, false);
                    if (o != null)
                        return userListener.mipLog((XpressProblem)o);
                    else
                        return userListener.mipLog(new XpressProblem(dllPrb, userProblem));
                } catch (Throwable t) { userProblem.storeCBException(t); XPRSdll.XPRSinterrupt(dllPrb, 7); return 1; }
            }
        }

        /* Forwards native LP log events to a user callback */
        final class XPRSlpLogListener_DllToUser_XpressProblem extends XPRSlpLogListener_DllToUser {

            /**
             * Same roles as in the MIP adapter: the user lambda and the problem that collects its
             * exceptions.
             */
            private final LpLogCallback userListener;
            private final XpressProblem userProblem;

            /**
             * Mirrors the MIP adapter's constructor for LP log events.
             */
            public XPRSlpLogListener_DllToUser_XpressProblem(XPRSprob theProb, XpressProblem userProb, LpLogCallback userListener) {
                super(theProb);
                this.userListener = userListener;
                this.userProblem = userProb;
            }
            /**
             * Matches other LP adapters by their user callback alone.
             */
            @Override
            public final boolean equals(Object object) {
                if(object == null || !(object instanceof XPRSlpLogListener_DllToUser_XpressProblem))
                    return false;
                XpressProblem.CallbackAPI.XPRSlpLogListener_DllToUser_XpressProblem other =
                        (XpressProblem.CallbackAPI.XPRSlpLogListener_DllToUser_XpressProblem)object;
                return this.userListener.equals(other.userListener);
            }

            /**
             * Hashes the user callback only, matching equals.
             */
            @Override
            public final int hashCode() {
                return this.userListener.hashCode();
            }

            @Override
            public int lplog(long dllPrb, Object obj) {
                try {
                    XPRSobject o = XpressProblem.findObject(dllPrb, false);
                    if (o != null)
                        return userListener.lpLog((XpressProblem) o);
                    else
                        return userListener.lpLog(new XpressProblem(dllPrb, userProblem));
                } catch (Throwable t) { userProblem.storeCBException(t); XPRSdll.XPRSinterrupt(dllPrb, 7); return 1; }
            }
        }

    }
}
