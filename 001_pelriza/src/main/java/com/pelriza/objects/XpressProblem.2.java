package com.pelriza.objects;
import com.pelriza.IntHolder;
import com.pelriza.VariableBuilder;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSenumerations;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSutils;
import com.pelriza.functional.Action4;
import com.pelriza.functional.Action7;
import com.pelriza.functional.Function5;
import com.pelriza.maps.HashMap2;
import com.pelriza.maps.HashMap5;
import com.pelriza.maps.MapKey2;
import com.pelriza.maps.MapKey5;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Supplier;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class XpressProblem extends XPRSprob {

    final GeneralConstraintHandler generalConstraintHandler;
    final InequalityHandler rowHandler;
    final XpressProblem toplevel;

    @FunctionalInterface
    private interface GetValuesFunctor {
        double[] apply(XPRSprob prob, int first, int last);
    }

    public <K1, K2, K3, K4> VariableBuilder.VariableMap4Builder<K1, K2, K3, K4>
            addVariables(Iterable<K1> d0, Iterable<K2> d1, Iterable<K3> d2, Iterable<K4> d3) {
        return new VariableBuilder.VariableMap4Builder<>(d0, d1, d2, d3, this);
    }

    public <K1, K2, K3, K4> VariableBuilder.VariableMap4Builder<K1, K2, K3, K4>
            addVariables(K1[] d0, K2[] d1, K3[] d2, K4[] d3) {
        return new VariableBuilder.VariableMap4Builder<>(d0, d1, d2, d3, this);
    }

    /**
     * Reads all values for one contiguous index range with a single call, then picks out the
     * requested entries. getIndicesForProb returns the lowest index at [0], the highest at [1],
     * and the index of each element from [2] on. For example, elements at indices 5, 2 and 7 give
     * first 2 and last 7, so six values are fetched and result[0] is allValues[3].
     */
    private <T extends Index> double[] getValues(IndexHandler<T> handler, Index[] indices, GetValuesFunctor functor) {
        // A null or empty array returns an empty result without calling the functor.
        if (indices == null || indices.length == 0)
            return new double[0];
        // Indices are resolved against toplevel when it is set, otherwise against this problem.
        // The values themselves are always read from this problem.
        int[] indicesIdx = getIndicesForProb(toplevel != null ? toplevel : this, indices);
        double[] allValues = functor.apply(this, indicesIdx[0], indicesIdx[1]);
        double[] result = new double[indices.length];
        for (int i = 0; i < indices.length; i++)
            result[i] = allValues[indicesIdx[2 + i] - indicesIdx[0]];
        return result;
    }

    private <T extends Index> double[] getValues(IndexHandler<T> handler, Iterable<T> indices, GetValuesFunctor functor) {
        // A null iterable yields an empty result. Otherwise the iterable is streamed sequentially
        // in its own iteration order.
        if (indices == null)
            return new double[0];
        return getValues(handler, StreamSupport.stream(indices.spliterator(), false), functor, XPRSutils.sizeHint(indices));
    }

    private <T extends Index> double[] getValues(IndexHandler<T> handler, Stream<T> indices, GetValuesFunctor functor,
            int sizeHint) {
        // A size hint of zero returns early, before the stream is consumed or the functor is
        // called.
        if (indices == null || sizeHint == 0)
            return new double[0];
        int[] indicesIdx = getIndicesForProb(toplevel != null ? toplevel : this, indices);
        int first = indicesIdx[0];
        double[] allValues = functor.apply(this, first, indicesIdx[1]);
        // The stream's length is only known after it has been resolved, so the result size comes
        // from the returned array minus its two range slots.
        double[] result = new double[indicesIdx.length - 2];
        for (int i = 0; i < result.length; ++i)
            result[i] = allValues[indicesIdx[2 + i] - first];
        return result;
    }

    private <T extends Index> double[] getValues(IndexHandler<T> handler, Stream<T> indices, GetValuesFunctor functor) {
        return getValues(handler, indices, functor, XPRSutils.sizeHint(indices));
    }

    /**
     * Returns the {@link GeneralConstraint GeneralConstraints} in the problem.
     *
     * @return the general constraints in the problem
     */
    public GeneralConstraint[] getGeneralConstraints() {
        // With no general constraints, this asks for 0..-1 and gets an empty array.
        return generalConstraintForIndices(0, attributes().getOriginalGencons() - 1);
    }

    static final class GeneralConstraintHandler extends IndexHandler<GeneralConstraint> {
        public GeneralConstraintHandler() {
            super(1338);
        }

        @Override
        protected final GeneralConstraint makeInstance(XpressProblem prob, long objptr, int index) {
            return new GeneralConstraint(prob, objptr, index);
        }

        static void lowLevelDelete(XpressProblem prob, int n, int[] indices) {
            prob.checkNullObject();
            // Zero or negative counts return before any native call, so no exception is raised for
            // them.
            if (n <= 0) {
                return;
            }

            int retc = XPRSdll.XPRSdelgencons(prob.objPtr, n, indices);
            // This runs before the return code is checked, so it happens whether or not the
            // deletion failed.
            prob.consumeCBException();
            if (retc != 0) {
                throw new XPRSexception(prob);
            }
        }

        @Override
        protected final void delIndices(XpressProblem prob, int length, int[] indices) {
            lowLevelDelete(prob, length, indices);
        }

        @Override
        GeneralConstraint[] objectsForIndices(XpressProblem prob, int first, int last) {
            // An inverted range returns an empty array instead of a negative-sized one.
            if (last < first)
                return new GeneralConstraint[0];
            GeneralConstraint[] indices = new GeneralConstraint[last - first + 1];
            super.fillObjects(prob, first, last, indices);
            return indices;
        }
    }

    /**
     * Returns the {@link GeneralConstraint general constraint} with the given
     * index.
     *
     * @param index
     *            the requested general constraint index
     * @return the general constraint with the given index
     */
    public GeneralConstraint generalConstraintForIndex(int index) {
        return generalConstraintHandler.objectForIndex(this, index);
    }

    /**
     * Returns all {@link GeneralConstraint GeneralConstraints} between the
     * given starting and ending indices (inclusive).
     *
     * @param first
     *            index of the first general constraint to be returned
     * @param last
     *            index of the last general constraint to be returned
     * @return the general constraints with indices between {@code first} and
     *         {@code last}
     */
    public GeneralConstraint[] generalConstraintForIndices(int first, int last) {
        // Math.max keeps the array size at zero when last is below first.
        GeneralConstraint[] result = new GeneralConstraint[Math.max(0, last - first + 1)];
        generalConstraintHandler.fillObjects(this, first, last, result);
        return result;
    }

    @Override
    public void delGenCons(int n, int[] indices) {
        checkNullObject();
        // Without a handler, the deletion goes straight to the native call and bypasses handler
        // bookkeeping.
        if (generalConstraintHandler != null) {
            generalConstraintHandler.deleteIndices(this, n, indices);
        } else {
            GeneralConstraintHandler.lowLevelDelete(this, n, indices);
        }
    }

    /**
     * Deletes the specified general constraints from the problem.
     *
     * @param cons
     *            the constraints to delete
     */
    public void delGeneralConstraints(GeneralConstraint[] cons) {
        // The operation check runs before any handler work, so a rejected delete leaves the
        // problem unchanged.
        checkOperation("delete", "GeneralConstraint");
        generalConstraintHandler.deleteObjects(this, cons);
    }

    private static <T> void appendArray(ArrayList<T> dest, T[] src) {
        // Arrays.asList wraps the array so its elements can be added via addAll.
        dest.addAll(Arrays.asList(src));
    }

    private static final class DereferenceIndices<T, C extends Index>
            implements Function5<XpressProblem, IndexHandler<C>, Integer, Integer, Stream<T>, Stream<C>> {
        @Override
        public Stream<C> apply(XpressProblem prob, IndexHandler<C> handler, Integer first, Integer last, Stream<T> input) {
            // The last argument is the count read after commit, which is one past the final new
            // index, hence last - 1. The input stream is ignored; only the new objects are
            // returned.
            return Arrays.stream(handler.objectsForIndices(prob, first, last - 1));
        }
    }

    /**
     * The hint controls whether inputs are kept for f. A value of zero or more keeps them in a
     * list presized to the hint. -1 keeps them in a default-sized list. Anything lower, such as
     * the -2 used by the array and stream overloads, keeps nothing and passes null to f.
     */
    private <R, C extends Index, T> R makeConstraints(Iterator<T> it, Function<T, ConstraintDefinition<C>> map,
            Function5<XpressProblem, IndexHandler<C>, Integer, Integer, Stream<T>, R> f, int hint) {
        // Constraints can only be added to the original problem. This check runs before the
        // creator is made, so nothing has to be undone.
        if (!this.isOriginal())
            throw new CannotPerformOperationException("cannot add constraints from callback or in presolved model");
        IndexHandler<C> handler = null;
        int firstIdx = -1;
        ConstraintCreator creator = makeConstraintCreator(true);
        boolean success = false;
        boolean storeDefs = false;
        ArrayList<T> origDefs = null;
        if (hint >= 0) {
            origDefs = new ArrayList<>(hint);
            storeDefs = true;
        } else if (hint == -1) {
            origDefs = new ArrayList<>();
            storeDefs = true;
        }
        try {
            while (it.hasNext()) {
                T obj = it.next();
                if (storeDefs)
                    origDefs.add(obj);
                ConstraintDefinition<C> def = map.apply(obj);
                // The handler comes from the first definition only. Every later definition is
                // assumed to use the same handler. The count read here is the index the first new
                // constraint will receive.
                if (handler == null) {
                    handler = def.getIndexHandler(this);
                    firstIdx = getIntAttrib(handler.attribute);
                }
                def.create(creator);
            }
            creator.commit();
            // New constraints occupy indices firstIdx up to, but not including, the count read
            // after commit. With no inputs the handler stays null and last is passed as firstIdx -
            // 1, an empty range.
            R out = f.apply(this, handler, firstIdx, handler == null ? firstIdx - 1 : getIntAttrib(handler.attribute),
                    storeDefs ? StreamSupport.stream(origDefs.spliterator(), false) : null);
            success = true;
            return out;
        } finally {
            // Any exception from map, create, commit or f reaches this point with success still
            // false, so everything added through the creator is undone.
            if (!success)
                creator.undo();
        }
    }

    private <C extends Index, T extends ConstraintDefinition<C>> Stream<C> makeConstraints(Iterator<T> it) {
        if (!this.isOriginal())
            throw new CannotPerformOperationException("cannot add constraints from callback or in presolved model");
        IndexHandler<C> handler = null;
        int firstIdx = -1;
        ConstraintCreator creator = makeConstraintCreator(true);
        boolean success = false;
        try {
            while (it.hasNext()) {
                T def = it.next();
                if (handler == null) {
                    handler = def.getIndexHandler(this);
                    firstIdx = getIntAttrib(handler.attribute);
                }
                def.create(creator);
            }
            creator.commit();
            ArrayList<C> all;
            // An empty iterator never resolves a handler and returns an empty stream.
            if (handler == null) {
                all = new ArrayList<>();
            } else {
                int lastIdx = getIntAttrib(handler.attribute);
                // Capacity is the number of constraints just added. For example, counts of 10
                // before and 13 after give three objects, for indices 10 to 12.
                all = new ArrayList<>(lastIdx - firstIdx);
                appendArray(all, handler.objectsForIndices(this, firstIdx, lastIdx - 1));
            }
            Stream<C> out = StreamSupport.stream(all.spliterator(), false);
            success = true;
            return out;
        } finally {
            if (!success)
                creator.undo();
        }
    }

    public <T, C extends Index> Stream<Map.Entry<T, C>> addConstraints(Iterator<T> it, Function<T, ConstraintDefinition<C>> map) {
        ArrayList<Map.Entry<T, C>> all = new ArrayList<>();
        // Hint -1 keeps every input so each one can be paired by position with index first,
        // first+1, and so on. This assumes each input adds exactly one constraint.
        return makeConstraints(it, map, (prob, handler, first, last, origDefs) -> {
            int idx = first;
            for (T obj : (Iterable<T>) origDefs::iterator) {
                all.add(new AbstractMap.SimpleImmutableEntry<>(obj, handler.objectForIndex(prob, idx)));
                ++idx;
            }
            return StreamSupport.stream(all.spliterator(), false);
        }, -1);
    }

    /**
     * Adds a single constraint to the problem and returns it.
     */
    public <C extends Index> C addConstraint(ConstraintDefinition<C> con) {
        // Exactly one definition goes in, so the single element of the returned stream is the new
        // constraint.
        return makeConstraints(InternalUtils.singletonStream(con).iterator()).iterator().next();
    }

    public <C extends Index, T extends ConstraintDefinition<C>> Stream<C> addConstraints(Stream<T> definitions) {
        return makeConstraints(definitions.iterator());
    }

    public <C extends Index, T extends ConstraintDefinition<C>> Stream<C> addConstraints(Iterable<T> definitions) {
        return makeConstraints(definitions.iterator());
    }

    public <C extends Index> Stream<C> addConstraints(ConstraintDefinition<C>[] definitions) {
        // The iterator yields positions rather than elements, and the map looks each definition up
        // by its position.
        return makeConstraints(IntStream.range(0, definitions.length).iterator(), i -> definitions[i],
                new DereferenceIndices<>(), -2);
    }

    public <C extends Index> Stream<C> addConstraints(int n, IntFunction<ConstraintDefinition<C>> f) {
        return makeConstraints(IntStream.range(0, n).iterator(), f != null ? i -> f.apply(i) : null, new DereferenceIndices<>(),
                -2);
    }

    public <T, C extends Index> Stream<C> addConstraints(Stream<T> data, Function<T, ConstraintDefinition<C>> map) {
        return makeConstraints(data.iterator(), map, new DereferenceIndices<>(), -2);
    }

    public <T, C extends Index> Stream<C> addConstraints(T[] data, Function<T, ConstraintDefinition<C>> map) {
        return makeConstraints(Arrays.asList(data).iterator(), map, new DereferenceIndices<>(), -2);
    }

    public <T, C extends Index> Stream<C> addConstraints(Iterable<T> data, Function<T, ConstraintDefinition<C>> map) {
        return makeConstraints(data.iterator(), map, new DereferenceIndices<>(), -2);
    }

    public <C extends Index> Stream<C> addConstraints(int[] data, IntFunction<ConstraintDefinition<C>> f) {
        return makeConstraints(Arrays.stream(data).boxed().iterator(), f != null ? i -> f.apply(i) : null,
                new DereferenceIndices<>(), -2);
    }

    public <C extends Index> Stream<C> addConstraints(IntStream data, IntFunction<ConstraintDefinition<C>> f) {
        // The stream is boxed so that it goes through the generic Stream overload.
        return addConstraints(data.boxed(), f != null ? i -> f.apply(i) : null);
    }

    public Variable[][][][][] buildVariables(VariableBuilder.Array5Builder size) {
        // The array is allocated up front with the builder's dimensions, so any zero dimension
        // yields an empty array and the fill loops do nothing.
        Variable[][][][][] vars = new Variable[size.getDim(0)][size.getDim(1)][size.getDim(2)][size.getDim(3)][size
                .getDim(4)];
        // The callback receives column indices laid out in the same shape as the array. Each index
        // is turned into a Variable at the same position.
        buildColumns(size, idx -> {
            for (int i = 0; i < size.getDim(0); ++i)
                for (int j = 0; j < size.getDim(1); ++j)
                    for (int k = 0; k < size.getDim(2); ++k)
                        for (int l = 0; l < size.getDim(3); ++l)
                            for (int m = 0; m < size.getDim(4); ++m)
                                vars[i][j][k][l][m] = variableForIndex(idx[i][j][k][l][m]);
        });
        return vars;
    }

    public <I> I buildVariables(VariableBuilder.Array5Builder size, Supplier<I> factory,
            Action7<I, Integer, Integer, Integer, Integer, Integer, Variable> adder) {
        // The container is created before any column is built. The adder is called once per cell,
        // in row-major order.
        I out = factory.get();
        buildColumns(size, idx -> {
            for (int i = 0; i < size.getDim(0); ++i)
                for (int j = 0; j < size.getDim(1); ++j)
                    for (int k = 0; k < size.getDim(2); ++k)
                        for (int l = 0; l < size.getDim(3); ++l)
                            for (int m = 0; m < size.getDim(4); ++m)
                                adder.accept(out, i, j, k, l, m, variableForIndex(idx[i][j][k][l][m]));
        });
        return out;
    }

    public <K1, K2, K3, K4, K5> HashMap5<K1, K2, K3, K4, K5, Variable> buildVariables(VariableBuilder.Map5Builder<K1, K2, K3, K4, K5> size) {
        HashMap5<K1, K2, K3, K4, K5, Variable> out = new HashMap5<>();
        // keys and idx are parallel lists filled in the same order, so entry i of one matches
        // entry i of the other. Variables are looked up only in the second callback, from these
        // buffered indices.
        ArrayList<MapKey5<K1, K2, K3, K4, K5>> keys = new ArrayList<>();
        ArrayList<Integer> idx = new ArrayList<>();
        super.buildColumns(size, (k1, k2, k3, k4, k5, i) -> {
            keys.add(new MapKey5<>(k1, k2, k3, k4, k5));
            idx.add(i);
        }, () -> {
            final int len = keys.size();
            for (int i = 0; i < len; ++i) {
                out.put(keys.get(i), variableForIndex(idx.get(i)));
            }
        });
        return out;
    }

    public <I, K1, K2, K3, K4, K5> I buildVariables(VariableBuilder.Map5Builder<K1, K2, K3, K4, K5> size, Supplier<I> factory,
            Action7<I, K1, K2, K3, K4, K5, Variable> adder) {
        I out = factory.get();
        ArrayList<MapKey5<K1, K2, K3, K4, K5>> keys = new ArrayList<>();
        ArrayList<Integer> idx = new ArrayList<>();
        // The keys are buffered so that the adder receives them unpacked, together with the
        // Variable at the matching position.
        super.buildColumns(size, (k1, k2, k3, k4, k5, i) -> {
            keys.add(new MapKey5<>(k1, k2, k3, k4, k5));
            idx.add(i);
        }, () -> {
            final int len = keys.size();
            for (int i = 0; i < len; ++i) {
                MapKey5<K1, K2, K3, K4, K5> key = keys.get(i);
                adder.accept(out, key.getKey1(), key.getKey2(), key.getKey3(), key.getKey4(), key.getKey5(),
                        variableForIndex(idx.get(i)));
            }
        });
        return out;
    }

    public VariableBuilder.VariableArray5Builder addVariables(int d0, int d1, int d2, int d3, int d4) {
        return new VariableBuilder.VariableArray5Builder(d0, d1, d2, d3, d4, this);
    }

    public <K1, K2, K3, K4, K5> VariableBuilder.VariableMap5Builder<K1, K2, K3, K4, K5> addVariables(Iterable<K1> d0, Iterable<K2> d1,
            Iterable<K3> d2, Iterable<K4> d3, Iterable<K5> d4) {
        return new VariableBuilder.VariableMap5Builder<>(d0, d1, d2, d3, d4, this);
    }

    public <K1, K2, K3, K4, K5> VariableBuilder.VariableMap5Builder<K1, K2, K3, K4, K5> addVariables(K1[] d0, K2[] d1, K3[] d2, K4[] d3,
            K5[] d4) {
        return new VariableBuilder.VariableMap5Builder<>(d0, d1, d2, d3, d4, this);
    }

    public Variable[][] buildVariables(VariableBuilder.Array2Builder args) {
        // Array dimensions are fixed before the columns are built. Each cell receives the Variable
        // for the column index at the same [i][j].
        Variable[][] out = new Variable[args.getDim(0)][args.getDim(1)];
        buildColumns(args, indices -> {
            for (int i = 0; i < args.getDim(0); ++i)
                for (int j = 0; j < args.getDim(1); ++j)
                    out[i][j] = variableForIndex(indices[i][j]);
        });
        return out;
    }

    public <I> I buildVariables(VariableBuilder.Array2Builder args, Supplier<I> factory, Action4<I, Integer, Integer, Variable> adder) {
        I out = factory.get();
        buildColumns(args, indices -> {
            for (int i = 0; i < args.getDim(0); ++i)
                for (int j = 0; j < args.getDim(1); ++j)
                    adder.accept(out, i, j, variableForIndex(indices[i][j]));
        });
        return out;
    }

    public <K1, K2> HashMap2<K1, K2, Variable> buildVariables(VariableBuilder.Map2Builder<K1, K2> size) {
        HashMap2<K1, K2, Variable> out = new HashMap2<>();
        // Same parallel-list scheme as the five-key map. The key at position i belongs with the
        // column index at position i.
        ArrayList<MapKey2<K1, K2>> keys = new ArrayList<>();
        ArrayList<Integer> idx = new ArrayList<>();
        super.buildColumns(size, (k1, k2, i) -> {
            keys.add(new MapKey2<>(k1, k2));
            idx.add(i);
        }, () -> {
            final int len = keys.size();
            for (int i = 0; i < len; ++i) {
                out.put(keys.get(i), variableForIndex(idx.get(i)));
            }
        });
        return out;
    }

    public <I, K1, K2> I buildVariables(VariableBuilder.Map2Builder<K1, K2> size, Supplier<I> factory,
            Action4<I, K1, K2, Variable> adder) {
        I out = factory.get();
        ArrayList<MapKey2<K1, K2>> keys = new ArrayList<>();
        ArrayList<Integer> idx = new ArrayList<>();
        super.buildColumns(size, (k1, k2, i) -> {
            keys.add(new MapKey2<>(k1, k2));
            idx.add(i);
        }, () -> {
            final int len = keys.size();
            for (int i = 0; i < len; ++i) {
                MapKey2<K1, K2> key = keys.get(i);
                adder.accept(out, key.getKey1(), key.getKey2(), variableForIndex(idx.get(i)));
            }
        });
        return out;
    }

    public VariableBuilder.VariableArray2Builder addVariables(int d0, int d1) {
        return new VariableBuilder.VariableArray2Builder(d0, d1, this);
    }

    public <K1, K2> VariableBuilder.VariableMap2Builder<K1, K2> addVariables(Iterable<K1> d0, Iterable<K2> d1) {
        return new VariableBuilder.VariableMap2Builder<>(d0, d1, this);
    }

    public <K1, K2> VariableBuilder.VariableMap2Builder<K1, K2> addVariables(K1[] d0, K2[] d1) {
        return new VariableBuilder.VariableMap2Builder<>(d0, d1, this);
    }

    // --------- Rows ------------------------------------------------------------------

    static final class InequalityHandler extends IndexHandler<Inequality> {
        public InequalityHandler() {
            super(1408);
        }

        @Override
        protected final Inequality makeInstance(XpressProblem prob, long objptr, int index) {
            return new Inequality(prob, objptr, index);
        }

        static void lowLevelDelete(XpressProblem prob, int n, int[] indices) {
            prob.checkNullObject();
            if (n <= 0) {
                return;
            }
            int retc = XPRSdll.XPRSdelrows(prob.objPtr, n, indices);
            prob.consumeCBException();
            if (retc != 0) {
                throw new XPRSexception(prob);
            }
        }

        @Override
        protected final void delIndices(XpressProblem prob, int length, int[] indices) {
            lowLevelDelete(prob, length, indices);
        }

        @Override
        Inequality[] objectsForIndices(XpressProblem prob, int first, int last) {
            if (last < first)
                return new Inequality[0];
            Inequality[] indices = new Inequality[last - first + 1];
            super.fillObjects(prob, first, last, indices);
            return indices;
        }
    }

    /**
     * Returns the {@link Inequality Inequality} with the given index.
     *
     * @param index
     *            the requested inequality index
     * @return the inequality with the given index
     */
    public Inequality inequalityForIndex(int index) {
        return rowHandler.objectForIndex(this, index);
    }

    /**
     * Returns all {@link Inequality Inequalities} between the given starting and
     * ending indices (inclusive).
     *
     * @param first
     *            index of the first inequality to be returned
     * @param last
     *            index of the last inequality to be returned
     * @return the inequalities with indices between {@code first} and {@code last}
     */
    public Inequality[] inequalitiesForIndices(int first, int last) {
        // Math.max keeps the array size at zero when last is below first.
        Inequality[] result = new Inequality[Math.max(0, last - first + 1)];
        rowHandler.fillObjects(this, first, last, result);
        return result;
    }

    /**
     * Returns all the {@link Inequality Inequalities} in the problem.
     *
     * @return the inequalities in the problem
     */
    public Inequality[] getInequalities() {
        // The range runs from 0 to the input row count minus one, so a problem with no rows gives
        // an empty array.
        return inequalitiesForIndices(0, attributes().getInputRows() - 1);
    }

    @Override
    public void delRows(int n, int[] indices) {
        checkNullObject();
        // Without a handler, rows are deleted directly through the native call.
        if (rowHandler != null) {
            rowHandler.deleteIndices(this, n, indices);
        } else {
            InequalityHandler.lowLevelDelete(this, n, indices);
        }
    }

    /**
     * Deletes the specified inequalities from the problem.
     *
     * @param rows
     *            the inequalities to delete
     */
    public void delInequalities(Inequality[] rows) {
        rowHandler.deleteObjects(this, rows);
    }

    private static final GetValuesFunctor getValuesSlacks = new GetValuesFunctor() {
        @Override
        public double[] apply(XPRSprob prob, int first, int last) {
            // The buffer covers first..last inclusive and is clamped to zero for an inverted
            // range.
            double[] result = new double[Math.max(0, last - first + 1)];
            IntHolder status = new IntHolder();
            prob.getSlacks(status, result, first, last);
            // A NOTFOUND status means no solution provides slacks. This is reported as an
            // exception rather than returning the unfilled zeros.
            if (status.value == XPRSenumerations.SolStatus.NOTFOUND.getValue()) {
                throw new IllegalArgumentException("no slacks available");
            }
            return result;
        }
    };

}
