/*
 * Groups static helpers for the expression classes. They merge coefficients into a map and drop
 * entries whose sum is zero. They sort parallel key and value arrays within a range by gapped
 * insertion, grow primitive and Variable arrays, and format numbers without depending on the
 * locale. They also provide small Iterable adapters for linear and quadratic term views. All sort
 * overloads share one gap sequence from incsForSort, and each adapter builds a new iterator on
 * every iterator() call, so a view reflects its source at the moment it is traversed.
 */
package com.pelriza.objects;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** 
 * Internal utility functions
 * @hidden
 */
public final class InternalUtils {
    /**
     * This is the merge callback: returning null makes Map.merge remove the key, so a sum of
     * exactly 0.0 drops the entry.
     */
    private static Double updateCoef(Double coefficient, Double delta) {
        double result = coefficient + delta;
        return result == 0.0 ? null : result;
    }

    /**
     * Add coefficient value to variable coefficient
     * 
     * @param terms map from variable to coefficient
     * @param variable variable
     * @param coefficient coefficient of variable
     */
    public static <T> void mergeCoefficient(Map<T, Double> terms, T variable, Double coefficient) {
        // A zero coefficient is skipped so that no zero entry is ever inserted, and a null
        // coefficient fails on unboxing here. Otherwise an absent variable gets the coefficient
        // and a present one gets the sum; for example an existing 2.5 plus -2.5 gives 0.0 and the
        // variable is removed.
        if (coefficient == 0.0)
            return;
        terms.merge(variable, coefficient, (a, b) -> updateCoef(a, b));
    }

    /**
     * A decreasing gap sequence ending in 1, used by every sort below. The final pass with gap 1
     * is a plain insertion sort, which leaves the range fully ordered.
     */
    private static int[] incs = {1391376, 463792, 198768, 86961, 33936, 13776, 4592, 1968, 861, 336, 112, 48, 21, 7, 3, 1};

    /**
     * Returns the shared array itself, so callers must not modify it, because every sort reads it.
     */
    public static int[] incsForSort() {
        return incs;
    }

    /**
     * Sorts the range start to start+len-1 ascending by keys1 and moves each keys2 value along
     * with its key. For each gap, an element is shifted back past larger keys that lie gap
     * positions apart. Elements with equal keys may end up in any relative order.
     */
    public static void sortParallelArrays(int[] keys1, double[] keys2, int start, int len) {
        int[] incs = incsForSort();
        for (int i = 0; i < incs.length; ++i) {
            int inc = incs[i];
            for (int idx = inc - 1; idx < len; ++idx) {
                int x = keys1[start + idx];
                double y = keys2[start + idx];
                int j = idx;
                for (; j >= inc && keys1[start + j - inc] > x; j -= inc) {
                    keys1[start + j] = keys1[start + j - inc];
                    keys2[start + j] = keys2[start + j - inc];
                }
                keys1[start + j] = x;
                keys2[start + j] = y;
            }
        }
    }

    /**
     * Orders by keys1, then by keys2 when keys1 values are equal, and carries keys3 along. For
     * example, the pairs (2,5), (1,9), (2,3) end up as (1,9), (2,3), (2,5).
     */
    public static void sortParallelArrays(int[] keys1, int[] keys2, double[] keys3, int start, int len) {
        int[] incs = incsForSort();
        for (int i = 0; i < incs.length; ++i) {
            int inc = incs[i];
            for (int idx = inc - 1; idx < len; ++idx) {
                int x = keys1[start + idx];
                int y = keys2[start + idx];
                double z = keys3[start + idx];
                int j = idx;
                for (; j >= inc && (keys1[start + j - inc] > x || (keys1[start + j - inc] == x && keys2[start + j - inc] > y)); j -= inc) {
                    keys1[start + j] = keys1[start + j - inc];
                    keys2[start + j] = keys2[start + j - inc];
                    keys3[start + j] = keys3[start + j - inc];
                }
                keys1[start + j] = x;
                keys2[start + j] = y;
                keys3[start + j] = z;
            }
        }
    }

    /**
     * The same gapped sort, comparing with compareTo. compareTo is called on elements of the
     * range, so a null element there throws NullPointerException.
     */
    public static <T extends Comparable<T>> void sortParallelArrays(T[] keys1, double[] keys2, int start, int len) {
        int[] incs = incsForSort();
        for (int i = 0; i < incs.length; ++i) {
            int inc = incs[i];
            for (int idx = inc - 1; idx < len; ++idx) {
                T x = keys1[start + idx];
                double y = keys2[start + idx];
                int j = idx;
                for (; j >= inc && keys1[start + j - inc].compareTo(x) > 0; j -= inc) {
                    keys1[start + j] = keys1[start + j - inc];
                    keys2[start + j] = keys2[start + j - inc];
                }
                keys1[start + j] = x;
                keys2[start + j] = y;
            }
        }
    }

    /**
     * Orders by keys1 and breaks ties with keys2, both through compareTo, while carrying keys3
     * along.
     */
    public static <T extends Comparable<T>> void sortParallelArrays(T[] keys1, T[] keys2, double[] keys3, int start, int len) {
        int[] incs = incsForSort();
        for (int i = 0; i < incs.length; ++i) {
            int inc = incs[i];
            for (int idx = inc - 1; idx < len; ++idx) {
                T x = keys1[start + idx];
                T y = keys2[start + idx];
                double z = keys3[start + idx];
                int j = idx;
                for (; j >= inc && (keys1[start + j - inc].compareTo(x) > 0 || (keys1[start + j - inc].compareTo(x) == 0 && keys2[start + j - inc].compareTo(y) > 0)); j -= inc) {
                    keys1[start + j] = keys1[start + j - inc];
                    keys2[start + j] = keys2[start + j - inc];
                    keys3[start + j] = keys3[start + j - inc];
                }
                keys1[start + j] = x;
                keys2[start + j] = y;
                keys3[start + j] = z;
            }
        }
    }

    /**
     * Sorts lexicographically on (values1, values2) with primitive comparisons. A NaN is neither
     * greater than nor equal to anything, so a comparison involving NaN never causes a shift.
     */
    public static void sortParallelArraysLex(double[] values1, double[] values2, int start, int len) {
        int[] incs = incsForSort();
        for (int i = 0; i < incs.length; ++i) {
            int inc = incs[i];
            for (int idx = inc - 1; idx < len; ++idx) {
                double x = values1[start + idx];
                double y = values2[start + idx];
                int j = idx;
                for (; j >= inc && (values1[start + j - inc] > x || (values1[start + j - inc] == x && values2[start + j - inc] > y)); j -= inc) {
                    values1[start + j] = values1[start + j - inc];
                    values2[start + j] = values2[start + j - inc];
                }
                values1[start + j] = x;
                values2[start + j] = y;
            }
        }
    }

    /**
     * The new length is the largest of double the length, the length plus minimumExtra, and 8. For
     * example, length 10 with extra 3 gives 20, length 3 with extra 10 gives 13, and length 0 with
     * extra 5 gives 8.
     */
    private static int calcExtendedArraySize(int arrayLength, int minimumExtra) {
        // double the size.
        return Math.max(arrayLength * 2, Math.max(arrayLength + minimumExtra, 8));
    }

    /**
     * A null array gives a new array of at least 8 slots. With keepExistingData false the result
     * is a new zero-filled array and the old contents are not carried over. Otherwise
     * Arrays.copyOf keeps the old elements at their indices and zero-fills the rest.
     */
    public static int[] extendArray(int[] array, int minimumExtra, boolean keepExistingData) {
        if (array == null)
            return new int[Math.max(minimumExtra, 8)];
        else if (!keepExistingData)
            return new int[calcExtendedArraySize(array.length, minimumExtra)];
        else
            return Arrays.copyOf(array, calcExtendedArraySize(array.length, minimumExtra));
    }

    /**
     * Applies the same growth rules to byte arrays.
     */
    public static byte[] extendArray(byte[] array, int minimumExtra, boolean keepExistingData) {
        if (array == null)
            return new byte[Math.max(minimumExtra, 8)];
        else if (!keepExistingData)
            return new byte[calcExtendedArraySize(array.length, minimumExtra)];
        else
            return Arrays.copyOf(array, calcExtendedArraySize(array.length, minimumExtra));
    }

    public static char[] extendArray(char[] array, int minimumExtra, boolean keepExistingData) {
        if (array == null)
            return new char[Math.max(minimumExtra, 8)];
        else if (!keepExistingData)
            return new char[calcExtendedArraySize(array.length * 2, minimumExtra)];
        else
            return Arrays.copyOf(array, calcExtendedArraySize(array.length, minimumExtra));
    }

    public static double[] extendArray(double[] array, int minimumExtra, boolean keepExistingData) {
        if (array == null)
            return new double[Math.max(minimumExtra, 8)];
        else if (!keepExistingData)
            return new double[calcExtendedArraySize(array.length * 2, minimumExtra)];
        else
            return Arrays.copyOf(array, calcExtendedArraySize(array.length, minimumExtra));
    }

    public static Variable[] extendArray(Variable[] array, int minimumExtra, boolean keepExistingData) {
        if (array == null)
            return new Variable[Math.max(minimumExtra, 8)];
        else if (!keepExistingData)
            return new Variable[calcExtendedArraySize(array.length * 2, minimumExtra)];
        else
            return Arrays.copyOf(array, calcExtendedArraySize(array.length, minimumExtra));
    }

    /**
     * Wraps any Iterable of LinCoef as a LinearView by handing out the iterable's own iterator on
     * each call. Traversal order and whether the view can be traversed again both follow the
     * iterable.
     */
    static final class LinearViewFromIterable extends LinearView {
        private final Iterable<LinCoef> iterable;

        /**
         * @param iterable iterable of the linear terms
         */
        public LinearViewFromIterable(Iterable<LinCoef> iterable) {
            this.iterable = iterable;
        }

        @Override
        public Iterator<LinCoef> iterator() {
            return iterable.iterator();
        }
    }

    static final class QuadViewFromIterable extends QuadView {
        private final Iterable<QuadCoef> iterable;

        /**
         * @param iterable iterable of the quadratic terms
         */
        public QuadViewFromIterable(Iterable<QuadCoef> iterable) {
            this.iterable = iterable;
        }

        @Override
        public Iterator<QuadCoef> iterator() {
            return iterable.iterator();
        }
    }

    /**
     * Iterates an optional leading value followed by each element of data passed through xform.
     * The haveValue flag, not a null check, records whether the leading value exists, so a null
     * initial value is still produced.
     */
    static class ViewWithInitialBase<T, R> implements Iterable<T> {
        private final Iterable<R> data;
        private final T initialValue;
        private final boolean haveValue;
        private final Function<R, T> xform;

        public ViewWithInitialBase(Iterable<R> data, Function<R, T> xform) {
            this.data = data;
            this.initialValue = null;
            this.haveValue = false;
            this.xform = xform;
        }

        public ViewWithInitialBase(Iterable<R> data, T initialValue, Function<R, T> xform) {
            this.data = data;
            this.initialValue = initialValue;
            this.haveValue = true;
            this.xform = xform;
        }

        @Override
        public final Iterator<T> iterator() {
            // With initial value x, data [a, b] and transform f, the sequence is x, f(a), f(b);
            // the transform is never applied to the initial value. Each call builds a new stream
            // over data.
            if (haveValue)
                return Stream.concat(singletonStream(initialValue), StreamSupport.stream(data.spliterator(), false).map(xform)).iterator();
            else
                return StreamSupport.stream(data.spliterator(), false).map(xform).iterator();
        }
    }

    /**
     * A variant in which source and result types match. The one-argument constructor and the
     * initial-value constructor use the identity transform.
     */
    static class ViewWithInitial<T> extends ViewWithInitialBase<T, T> {
        public ViewWithInitial(Iterable<T> data) {
            super(data, t -> t);
        }

        public ViewWithInitial(Iterable<T> data, Function<T, T> xform) {
            super(data, xform);
        }

        public ViewWithInitial(Iterable<T> data, T initialValue) {
            super(data, initialValue, t -> t);
        }
    }

    /**
     * Turns each linear term (v, c) into a quadratic term whose pair is v with the null variable
     * and whose coefficient is c. No leading value is added.
     */
    static class LinToQuadView extends ViewWithInitialBase<QuadCoef, LinCoef> implements Iterable<QuadCoef> {
        public LinToQuadView(Iterable<LinCoef> iterable) {
            super(iterable, c -> new QuadCoef(new QPair(c.getVariable(), XpressProblem.NULL_VARIABLE), c.getCoefficient()));
        }
    }

    /**
     * Builds a view holding exactly one term, backed by an immutable singleton set.
     */
    static LinearView getSingletonLinView(Variable variable, double coef) {
        LinCoef lc = new LinCoef(variable, coef);
        return new LinearViewFromIterable(Collections.singleton(lc));
    }

    static QuadView getSingletonQuadView(Variable variable1, Variable variable2, double coef) {
        QuadCoef qc = new QuadCoef(new QPair(variable1, variable2), coef);
        return new QuadViewFromIterable(Collections.singleton(qc));
    }

    static <T> Iterable<T> singletonIterable(T t) {
        return Collections.singleton(t);
    }

    static <T> Stream<T> singletonStream(T t) {
        return Stream.of(t);
    }

    /**
     * Flattens the iterables produced for each array element, in array order. For example, data
     * [o1, o2] with newIterable giving [p, q] and [r] yields p, q, r. A fresh chain is built on
     * each iterator() call.
     */
    static final class MultiView<T, O> implements Iterable<T> {
        private final O[] data;
        private final Function<O, Iterable<T>> newIterable;

        public MultiView(O[] data, Function<O, Iterable<T>> newIterable) {
            this.data = data;
            this.newIterable = newIterable;
        }

        @Override
        public Iterator<T> iterator() {
            return Arrays.stream(data).map(o -> StreamSupport.stream(newIterable.apply(o).spliterator(), false)).flatMap(s -> s).iterator();
        }
    }

    /**
     * A single shared formatter, configured once in the static block below.
     */
    private static final DecimalFormat floatFormat;
    static {
        floatFormat = new DecimalFormat();
        // Grouping is off, so large values print without separators. At least one fraction digit
        // is always printed, and Locale.ROOT symbols fix the decimal separator whatever the
        // default locale is. For example, 3 prints as 3.0 and 1234567.25 prints as 1234567.25.
        floatFormat.setGroupingUsed(false);
        floatFormat.setMinimumFractionDigits(1);
        floatFormat.setMaximumFractionDigits(18);
        floatFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ROOT));
    }

    /**
     * Formats a number with between 1 and 18 fraction digits, independent of the default locale.
     * 
     * @param f number to convert to string
     * @return The number converted to a string
     */
    static String floatToString(double f) {
        return floatFormat.format(f);
    }
}
