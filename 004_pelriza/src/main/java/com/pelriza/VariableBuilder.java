/*
 * Collects per-element settings for a block of columns or variables (lower bound, upper bound,
 * limit, name and column type, plus a key filter for keyed blocks) and passes them to a problem
 * object. Array builders for one to five dimensions address elements by integer indices. Map
 * builders address them by keys drawn from one Iterable per dimension. Each setter stores a
 * function and returns the same builder, so a chain mutates one object and the last call for a
 * setting wins. The Column and Variable wrappers bind a builder to an XPRSprob or XpressProblem,
 * forward every setter, and end in prob.buildColumns or prob.buildVariables.
 */
package com.pelriza;

import com.pelriza.functional.Action3;
import com.pelriza.functional.Action4;
import com.pelriza.functional.Action5;
import com.pelriza.functional.Action6;
import com.pelriza.functional.Action7;
import com.pelriza.functional.Function3;
import com.pelriza.functional.Function4;
import com.pelriza.functional.Function5;
import com.pelriza.functional.IntFunction2;
import com.pelriza.functional.IntFunction3;
import com.pelriza.functional.IntFunction4;
import com.pelriza.functional.IntFunction5;
import com.pelriza.maps.HashMap2;
import com.pelriza.maps.HashMap3;
import com.pelriza.maps.HashMap4;
import com.pelriza.maps.HashMap5;
import com.pelriza.objects.Variable;
import com.pelriza.objects.XpressProblem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * an abstraction to simplify the declaration of arrays of (known dimensions) of variables
 */
public class VariableBuilder {
  /**
   * Index-based builder for a one-dimensional block. Every setting is held as an IntFunction of
   * the element index, so a constant, an array and a caller lambda all end up in the same shape.
   * The object is mutable: each with-method writes a field of this instance and returns it, so two
   * chains started from one builder change the same settings.
   */
  public static final class ArrayBuilder {
    /**
     * Extent of each dimension, set once in the constructor and read only through getDim; nothing
     * here rejects a zero or negative size.
     */
    private final int[] dims;
    /**
     * The five settings start as null and stay null until a with-method assigns them. They have
     * package visibility, so code in com.pelriza can read them directly as well as through the
     * getters.
     */
    IntFunction<Double> lb;
    IntFunction<Double> ub;
    IntFunction<Double> limit;
    IntFunction<String> name;
    IntFunction<ColumnType> type;

    /**
     * Records the single dimension and leaves every setting unset; the getters return that null
     * unchanged, so the code that consumes the builder decides what an unset value means.
     */
    public ArrayBuilder(final int dim0) {
      this.dims = new int[] { dim0 };
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
    }

    // INTERNAL accessors
    public int getDim(final int dim) {
      // dims has exactly one entry in this class, so any argument other than 0 throws
      // ArrayIndexOutOfBoundsException.
      return dims[dim];
    }

    /**
     * Getters hand back the stored function object itself, not a value, so the caller evaluates it
     * once per index and sees whatever the function computes at that moment.
     */
    public IntFunction<Double> getLB() {
      return lb;
    }

    public IntFunction<Double> getUB() {
      return ub;
    }

    public IntFunction<Double> getLimit() {
      return limit;
    }

    public IntFunction<String> getName() {
      return name;
    }

    public IntFunction<ColumnType> getType() {
      return type;
    }

    /**
     * Stores the caller's function as given; passing null clears the setting, as the array
     * overload does.
     */
    public ArrayBuilder withLB(IntFunction<Double> lb) {
      this.lb = lb;
      return this;
    }

    public ArrayBuilder withLB(double lb) {
      // The constant is captured once and boxed to a Double on each evaluation; with lb = 0.0,
      // every index from 0 to dim0 - 1 yields 0.0.
      this.lb = (ii) -> lb;
      return this;
    }

    public ArrayBuilder withLB(double[] lb) {
      // A null array resets the setting to unset rather than storing a lambda that would throw
      // NullPointerException when evaluated.
      if (lb == null) {
        this.lb = null;
      } else {
        // The lambda captures the array reference, not a copy, so writes to lb after this call
        // change what evaluation returns. Its length is never compared with the dimension: a
        // length-3 array with dim0 = 5 works for indices 0 to 2 and throws
        // ArrayIndexOutOfBoundsException at index 3, only when evaluated.
        this.lb = (ii) -> lb[ii];
      }
      return this;
    }

    /**
     * Same contract as the lower bound: the last setter called wins, and null clears the setting.
     */
    public ArrayBuilder withUB(IntFunction<Double> ub) {
      this.ub = ub;
      return this;
    }

    public ArrayBuilder withUB(double ub) {
      // Every index receives the same upper bound, boxed on each evaluation.
      this.ub = (ii) -> ub;
      return this;
    }

    public ArrayBuilder withUB(double[] ub) {
      if (ub == null) {
        this.ub = null;
      } else {
        // ub[ii] is read at evaluation time, so the array must stay at least dim0 long and is seen
        // with any later edits.
        this.ub = (ii) -> ub[ii];
      }
      return this;
    }

    /**
     * The limit setting follows the bound setters exactly: function, constant or array, with null
     * clearing it.
     */
    public ArrayBuilder withLimit(IntFunction<Double> limit) {
      this.limit = limit;
      return this;
    }

    public ArrayBuilder withLimit(double limit) {
      // The constant is captured by value here, so changing the caller's variable afterwards has
      // no effect.
      this.limit = (ii) -> limit;
      return this;
    }

    public ArrayBuilder withLimit(double[] limit) {
      if (limit == null) {
        this.limit = null;
      } else {
        // As with the bounds, the array is read lazily by index and never copied or checked
        // against the dimension.
        this.limit = (ii) -> limit[ii];
      }
      return this;
    }

    /**
     * Stores an index-to-name function; the function may return null or duplicate names, and
     * nothing here checks either.
     */
    public ArrayBuilder withName(IntFunction<String> name) {
      this.name = name;
      return this;
    }

    public ArrayBuilder withName(String name) {
      if (name == null) {
        this.name = null;
      } else {
        // String.format gets the index as its only argument, so the pattern "x_%d" turns index 4
        // into "x_4". A pattern without a conversion gives every element the same text. A pattern
        // asking for a second argument throws MissingFormatArgumentException, and only when a name
        // is first evaluated.
        this.name = (ii) -> String.format(name, ii);
      }
      return this;
    }

    public ArrayBuilder withName(String[] name) {
      if (name == null) {
        this.name = null;
      } else {
        // Names are looked up by index at evaluation time; an array shorter than the dimension
        // throws at the first index past its end.
        this.name = (ii) -> name[ii];
      }
      return this;
    }

    /**
     * Stores a per-index type function; null clears the setting.
     */
    public ArrayBuilder withType(IntFunction<ColumnType> type) {
      this.type = type;
      return this;
    }

    public ArrayBuilder withType(ColumnType type) {
      if (type == null) {
        this.type = null;
      } else {
        // The same ColumnType instance is returned for every index.
        this.type = (ii) -> type;
      }
      return this;
    }

    public ArrayBuilder withType(ColumnType[] type) {
      if (type == null) {
        this.type = null;
      } else {
        // Reads type[ii] lazily, so replacing an entry in the array after this call changes the
        // type seen later.
        this.type = (ii) -> type[ii];
      }
      return this;
    }

    /**
     * Hands the whole builder, not evaluated values, to prob.buildColumns and returns that int
     * array directly. All settings must therefore be in place before this call.
     */
    public int[] build(final XPRSprob prob) {
      return prob.buildColumns(this);
    }

    /**
     * The same hand-off for an XpressProblem, which returns Variable objects instead of int
     * results.
     */
    public Variable[] build(final XpressProblem prob) {
      return prob.buildVariables(this);
    }
  }

  /**
   * Entry point for a one-dimensional block; the returned builder has all settings unset.
   */
  public static ArrayBuilder array(final int dim0) {
    return new ArrayBuilder(dim0);
  }

  /**
   * Two-dimensional counterpart of ArrayBuilder. Every setting takes the index pair (ii, jj), and
   * the constant and nested-array overloads are wrapped into IntFunction2 lambdas the same way.
   */
  public static final class Array2Builder {
    private final int[] dims;
    IntFunction2<Double> lb;
    IntFunction2<Double> ub;
    IntFunction2<Double> limit;
    IntFunction2<String> name;
    IntFunction2<ColumnType> type;

    public Array2Builder(final int dim0, final int dim1) {
      // Dimension order matters: getDim(0) is the extent of ii and getDim(1) the extent of jj,
      // matching the order of the lambda parameters.
      this.dims = new int[] { dim0, dim1 };
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
    }

    // INTERNAL accessors
    public int getDim(final int dim) {
      // Valid arguments are 0 and 1; anything else throws ArrayIndexOutOfBoundsException.
      return dims[dim];
    }

    public IntFunction2<Double> getLB() {
      return lb;
    }

    public IntFunction2<Double> getUB() {
      return ub;
    }

    public IntFunction2<Double> getLimit() {
      return limit;
    }

    public IntFunction2<String> getName() {
      return name;
    }

    public IntFunction2<ColumnType> getType() {
      return type;
    }

    public Array2Builder withLB(IntFunction2<Double> lb) {
      this.lb = lb;
      return this;
    }

    public Array2Builder withLB(double lb) {
      // One value for every (ii, jj) pair, captured when this setter runs.
      this.lb = (ii, jj) -> lb;
      return this;
    }

    public Array2Builder withLB(double[][] lb) {
      if (lb == null) {
        this.lb = null;
      } else {
        // Reads lb[ii][jj] at evaluation time. Java allows ragged rows, so a row shorter than dim1
        // throws ArrayIndexOutOfBoundsException only at its first missing column: a row of length
        // 2 with dim1 = 3 fails at jj = 2. A null row throws NullPointerException at its first
        // access.
        this.lb = (ii, jj) -> lb[ii][jj];
      }
      return this;
    }

    public Array2Builder withUB(IntFunction2<Double> ub) {
      this.ub = ub;
      return this;
    }

    public Array2Builder withUB(double ub) {
      this.ub = (ii, jj) -> ub;
      return this;
    }

    public Array2Builder withUB(double[][] ub) {
      if (ub == null) {
        this.ub = null;
      } else {
        // Same lazy, uncopied lookup as the lower-bound array, so rows replaced in ub after this
        // call are what evaluation sees.
        this.ub = (ii, jj) -> ub[ii][jj];
      }
      return this;
    }

    public Array2Builder withLimit(IntFunction2<Double> limit) {
      this.limit = limit;
      return this;
    }

    public Array2Builder withLimit(double limit) {
      this.limit = (ii, jj) -> limit;
      return this;
    }

    public Array2Builder withLimit(double[][] limit) {
      if (limit == null) {
        this.limit = null;
      } else {
        // Nested arrays are indexed row first, so limit[ii] must exist for every ii below dim0.
        this.limit = (ii, jj) -> limit[ii][jj];
      }
      return this;
    }

    public Array2Builder withName(IntFunction2<String> name) {
      this.name = name;
      return this;
    }

    public Array2Builder withName(String name) {
      if (name == null) {
        this.name = null;
      } else {
        // Both indices go to String.format in order, so "x_%d_%d" yields "x_1_2" for (1, 2). The
        // explicit form "%2$d_%1$d" swaps them and yields "2_1".
        this.name = (ii, jj) -> String.format(name, ii, jj);
      }
      return this;
    }

    public Array2Builder withName(String[][] name) {
      if (name == null) {
        this.name = null;
      } else {
        this.name = (ii, jj) -> name[ii][jj];
      }
      return this;
    }

    public Array2Builder withType(IntFunction2<ColumnType> type) {
      this.type = type;
      return this;
    }

    public Array2Builder withType(ColumnType type) {
      if (type == null) {
        this.type = null;
      } else {
        // The single ColumnType is shared by every pair.
        this.type = (ii, jj) -> type;
      }
      return this;
    }

    public Array2Builder withType(ColumnType[][] type) {
      if (type == null) {
        this.type = null;
      } else {
        this.type = (ii, jj) -> type[ii][jj];
      }
      return this;
    }

    /**
     * Returns whatever two-dimensional int array prob.buildColumns produces for this builder.
     */
    public int[][] build(final XPRSprob prob) {
      return prob.buildColumns(this);
    }

    public Variable[][] build(final XpressProblem prob) {
      return prob.buildVariables(this);
    }
  }

  /**
   * Builder for a dim0 by dim1 block with every setting unset.
   */
  public static Array2Builder array2(final int dim0, final int dim1) {
    return new Array2Builder(dim0, dim1);
  }

  /**
   * Three-dimensional counterpart; settings are functions of (ii, jj, kk), and the arrays passed
   * to the array overloads are indexed in that same order.
   */
  public static final class Array3Builder {
    private final int[] dims;
    IntFunction3<Double> lb;
    IntFunction3<Double> ub;
    IntFunction3<Double> limit;
    IntFunction3<String> name;
    IntFunction3<ColumnType> type;

    public Array3Builder(final int dim0, final int dim1, final int dim2) {
      // getDim(k) returns entry k of this three-element array, so k runs from 0 to 2.
      this.dims = new int[] { dim0, dim1, dim2 };
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
    }

    // INTERNAL accessors
    public int getDim(final int dim) {
      // An argument outside 0..2 throws ArrayIndexOutOfBoundsException.
      return dims[dim];
    }

    public IntFunction3<Double> getLB() {
      return lb;
    }

    public IntFunction3<Double> getUB() {
      return ub;
    }

    public IntFunction3<Double> getLimit() {
      return limit;
    }

    public IntFunction3<String> getName() {
      return name;
    }

    public IntFunction3<ColumnType> getType() {
      return type;
    }

    public Array3Builder withLB(IntFunction3<Double> lb) {
      this.lb = lb;
      return this;
    }

    public Array3Builder withLB(double lb) {
      // A constant lower bound applied to all dim0 * dim1 * dim2 elements, for example 2 * 3 * 4 =
      // 24 of them.
      this.lb = (ii, jj, kk) -> lb;
      return this;
    }

    public Array3Builder withLB(double[][][] lb) {
      if (lb == null) {
        this.lb = null;
      } else {
        // Every level of the nested array is reached lazily. A null or short inner array only
        // fails when an index that reaches it is evaluated.
        this.lb = (ii, jj, kk) -> lb[ii][jj][kk];
      }
      return this;
    }

    public Array3Builder withUB(IntFunction3<Double> ub) {
      this.ub = ub;
      return this;
    }

    public Array3Builder withUB(double ub) {
      this.ub = (ii, jj, kk) -> ub;
      return this;
    }

    public Array3Builder withUB(double[][][] ub) {
      if (ub == null) {
        this.ub = null;
      } else {
        // Upper bounds are read from ub[ii][jj][kk] on each evaluation, never copied.
        this.ub = (ii, jj, kk) -> ub[ii][jj][kk];
      }
      return this;
    }

    public Array3Builder withLimit(IntFunction3<Double> limit) {
      this.limit = limit;
      return this;
    }

    public Array3Builder withLimit(double limit) {
      this.limit = (ii, jj, kk) -> limit;
      return this;
    }

    public Array3Builder withLimit(double[][][] limit) {
      if (limit == null) {
        this.limit = null;
      } else {
        // Limits follow the same lazy three-level lookup.
        this.limit = (ii, jj, kk) -> limit[ii][jj][kk];
      }
      return this;
    }

    public Array3Builder withName(IntFunction3<String> name) {
      this.name = name;
      return this;
    }

    public Array3Builder withName(String name) {
      if (name == null) {
        this.name = null;
      } else {
        // Three index arguments are passed in order: "y_%d_%d_%d" gives "y_0_1_2" for (0, 1, 2). A
        // pattern with only two conversions silently ignores kk, which can give several elements
        // the same name.
        this.name = (ii, jj, kk) -> String.format(name, ii, jj, kk);
      }
      return this;
    }

    public Array3Builder withName(String[][][] name) {
      if (name == null) {
        this.name = null;
      } else {
        // Names come straight from the nested array, so name[ii][jj][kk] must exist for each index
        // triple the consumer evaluates.
        this.name = (ii, jj, kk) -> name[ii][jj][kk];
      }
      return this;
    }

    public Array3Builder withType(IntFunction3<ColumnType> type) {
      this.type = type;
      return this;
    }

    public Array3Builder withType(ColumnType type) {
      if (type == null) {
        this.type = null;
      } else {
        this.type = (ii, jj, kk) -> type;
      }
      return this;
    }

    public Array3Builder withType(ColumnType[][][] type) {
      if (type == null) {
        this.type = null;
      } else {
        // Types are looked up per triple at evaluation time, so the array must cover the full
        // extent in every dimension.
        this.type = (ii, jj, kk) -> type[ii][jj][kk];
      }
      return this;
    }

    /**
     * Delegates to prob.buildColumns with this builder and returns its three-dimensional int array
     * unchanged.
     */
    public int[][][] build(final XPRSprob prob) {
      return prob.buildColumns(this);
    }

    /**
     * The XpressProblem form returns a three-dimensional Variable array from prob.buildVariables.
     */
    public Variable[][][] build(final XpressProblem prob) {
      return prob.buildVariables(this);
    }
  }

  /**
   * Creates an unset three-dimensional builder; the sizes are stored in argument order.
   */
  public static Array3Builder array3(final int dim0, final int dim1, final int dim2) {
    return new Array3Builder(dim0, dim1, dim2);
  }

  /**
   * Four-dimensional counterpart; each setting is an IntFunction4 of (ii, jj, kk, ll).
   */
  public static final class Array4Builder {
    private final int[] dims;
    IntFunction4<Double> lb;
    IntFunction4<Double> ub;
    IntFunction4<Double> limit;
    IntFunction4<String> name;
    IntFunction4<ColumnType> type;

    public Array4Builder(final int dim0, final int dim1, final int dim2, final int dim3) {
      // Four extents, so valid getDim arguments run from 0 to 3.
      this.dims = new int[] { dim0, dim1, dim2, dim3 };
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
    }

    // INTERNAL accessors
    public int getDim(final int dim) {
      // An argument outside 0..3 throws ArrayIndexOutOfBoundsException.
      return dims[dim];
    }

    public IntFunction4<Double> getLB() {
      return lb;
    }

    public IntFunction4<Double> getUB() {
      return ub;
    }

    public IntFunction4<Double> getLimit() {
      return limit;
    }

    public IntFunction4<String> getName() {
      return name;
    }

    public IntFunction4<ColumnType> getType() {
      return type;
    }

    public Array4Builder withLB(IntFunction4<Double> lb) {
      this.lb = lb;
      return this;
    }

    public Array4Builder withLB(double lb) {
      // One lower bound for every index quadruple.
      this.lb = (ii, jj, kk, ll) -> lb;
      return this;
    }

    public Array4Builder withLB(double[][][][] lb) {
      if (lb == null) {
        this.lb = null;
      } else {
        // Indexed as lb[ii][jj][kk][ll] on each evaluation; the array is neither copied nor
        // checked against the four extents.
        this.lb = (ii, jj, kk, ll) -> lb[ii][jj][kk][ll];
      }
      return this;
    }

    public Array4Builder withUB(IntFunction4<Double> ub) {
      this.ub = ub;
      return this;
    }

    public Array4Builder withUB(double ub) {
      this.ub = (ii, jj, kk, ll) -> ub;
      return this;
    }

    public Array4Builder withUB(double[][][][] ub) {
      if (ub == null) {
        this.ub = null;
      } else {
        // The same lazy, uncopied lookup applies to upper bounds.
        this.ub = (ii, jj, kk, ll) -> ub[ii][jj][kk][ll];
      }
      return this;
    }

    public Array4Builder withLimit(IntFunction4<Double> limit) {
      this.limit = limit;
      return this;
    }

    public Array4Builder withLimit(double limit) {
      this.limit = (ii, jj, kk, ll) -> limit;
      return this;
    }

    public Array4Builder withLimit(double[][][][] limit) {
      if (limit == null) {
        this.limit = null;
      } else {
        // Limits read from the four-level array when evaluated.
        this.limit = (ii, jj, kk, ll) -> limit[ii][jj][kk][ll];
      }
      return this;
    }

    public Array4Builder withName(IntFunction4<String> name) {
      this.name = name;
      return this;
    }

    public Array4Builder withName(String name) {
      if (name == null) {
        this.name = null;
      } else {
        // Four indices feed the pattern in order: "z_%d_%d_%d_%d" with (1, 0, 2, 3) yields
        // "z_1_0_2_3".
        this.name = (ii, jj, kk, ll) -> String.format(name, ii, jj, kk, ll);
      }
      return this;
    }

    public Array4Builder withName(String[][][][] name) {
      if (name == null) {
        this.name = null;
      } else {
        // Per-element names from a four-level array; any null level throws NullPointerException
        // when it is reached.
        this.name = (ii, jj, kk, ll) -> name[ii][jj][kk][ll];
      }
      return this;
    }

    public Array4Builder withType(IntFunction4<ColumnType> type) {
      this.type = type;
      return this;
    }

    public Array4Builder withType(ColumnType type) {
      if (type == null) {
        this.type = null;
      } else {
        this.type = (ii, jj, kk, ll) -> type;
      }
      return this;
    }

    public Array4Builder withType(ColumnType[][][][] type) {
      if (type == null) {
        this.type = null;
      } else {
        // Types come from type[ii][jj][kk][ll] at evaluation time.
        this.type = (ii, jj, kk, ll) -> type[ii][jj][kk][ll];
      }
      return this;
    }

    /**
     * Returns the four-dimensional int array built by prob.buildColumns.
     */
    public int[][][][] build(final XPRSprob prob) {
      return prob.buildColumns(this);
    }

    /**
     * Returns the four-dimensional Variable array built by prob.buildVariables.
     */
    public Variable[][][][] build(final XpressProblem prob) {
      return prob.buildVariables(this);
    }
  }

  /**
   * Builder for a four-dimensional block, sizes stored in argument order.
   */
  public static Array4Builder array4(final int dim0, final int dim1, final int dim2, final int dim3) {
    return new Array4Builder(dim0, dim1, dim2, dim3);
  }

  /**
   * Five-dimensional counterpart and the largest index-based builder here; settings are
   * IntFunction5 lambdas of (ii, jj, kk, ll, mm).
   */
  public static final class Array5Builder {
    private final int[] dims;
    IntFunction5<Double> lb;
    IntFunction5<Double> ub;
    IntFunction5<Double> limit;
    IntFunction5<String> name;
    IntFunction5<ColumnType> type;

    public Array5Builder(final int dim0, final int dim1, final int dim2, final int dim3, final int dim4) {
      // Five extents, so getDim accepts 0 through 4.
      this.dims = new int[] { dim0, dim1, dim2, dim3, dim4 };
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
    }

// INTERNAL accessors
    public int getDim(final int dim) {
      // Any other argument throws ArrayIndexOutOfBoundsException.
      return dims[dim];
    }

    public IntFunction5<Double> getLB() {
      return lb;
    }

    public IntFunction5<Double> getUB() {
      return ub;
    }

    public IntFunction5<Double> getLimit() {
      return limit;
    }

    public IntFunction5<String> getName() {
      return name;
    }

    public IntFunction5<ColumnType> getType() {
      return type;
    }

    public Array5Builder withLB(IntFunction5<Double> lb) {
      this.lb = lb;
      return this;
    }

    public Array5Builder withLB(double lb) {
      // The captured constant is returned for all five-index tuples; with sizes 2, 2, 2, 2, 2 that
      // is 32 elements.
      this.lb = (ii, jj, kk, ll, mm) -> lb;
      return this;
    }

    public Array5Builder withLB(double[][][][][] lb) {
      if (lb == null) {
        this.lb = null;
      } else {
        // Reads a five-level array lazily; a short level fails only for the indices that reach
        // past it.
        this.lb = (ii, jj, kk, ll, mm) -> lb[ii][jj][kk][ll][mm];
      }
      return this;
    }

    public Array5Builder withUB(IntFunction5<Double> ub) {
      this.ub = ub;
      return this;
    }

    public Array5Builder withUB(double ub) {
      this.ub = (ii, jj, kk, ll, mm) -> ub;
      return this;
    }

    public Array5Builder withUB(double[][][][][] ub) {
      if (ub == null) {
        this.ub = null;
      } else {
        // Upper bounds are resolved on demand from the five-level array, never copied.
        this.ub = (ii, jj, kk, ll, mm) -> ub[ii][jj][kk][ll][mm];
      }
      return this;
    }

    public Array5Builder withLimit(IntFunction5<Double> limit) {
      this.limit = limit;
      return this;
    }

    public Array5Builder withLimit(double limit) {
      this.limit = (ii, jj, kk, ll, mm) -> limit;
      return this;
    }

    public Array5Builder withLimit(double[][][][][] limit) {
      if (limit == null) {
        this.limit = null;
      } else {
        // Limits are resolved on demand in the same way.
        this.limit = (ii, jj, kk, ll, mm) -> limit[ii][jj][kk][ll][mm];
      }
      return this;
    }

    public Array5Builder withName(IntFunction5<String> name) {
      this.name = name;
      return this;
    }

    public Array5Builder withName(String name) {
      if (name == null) {
        this.name = null;
      } else {
        // All five indices are passed in order; "w_%d%d%d%d%d" with (0, 1, 0, 1, 1) gives
        // "w_01011", while "w_%d_%d_%d_%d_%d" keeps the indices apart.
        this.name = (ii, jj, kk, ll, mm) -> String.format(name, ii, jj, kk, ll, mm);
      }
      return this;
    }

    public Array5Builder withName(String[][][][][] name) {
      if (name == null) {
        this.name = null;
      } else {
        // Names are fetched from name[ii][jj][kk][ll][mm] per element.
        this.name = (ii, jj, kk, ll, mm) -> name[ii][jj][kk][ll][mm];
      }
      return this;
    }

    public Array5Builder withType(IntFunction5<ColumnType> type) {
      this.type = type;
      return this;
    }

    public Array5Builder withType(ColumnType type) {
      if (type == null) {
        this.type = null;
      } else {
        this.type = (ii, jj, kk, ll, mm) -> type;
      }
      return this;
    }

    public Array5Builder withType(ColumnType[][][][][] type) {
      if (type == null) {
        this.type = null;
      } else {
        // Types are fetched from the five-level array per element.
        this.type = (ii, jj, kk, ll, mm) -> type[ii][jj][kk][ll][mm];
      }
      return this;
    }

    /**
     * Returns the five-dimensional int array built by prob.buildColumns.
     */
    public int[][][][][] build(final XPRSprob prob) {
      return prob.buildColumns(this);
    }

    /**
     * Returns the five-dimensional Variable array built by prob.buildVariables.
     */
    public Variable[][][][][] build(final XpressProblem prob) {
      return prob.buildVariables(this);
    }
  }

  /**
   * Builder for a five-dimensional block with every setting unset.
   */
  public static Array5Builder array5(final int dim0, final int dim1, final int dim2, final int dim3, final int dim4) {
    return new Array5Builder(dim0, dim1, dim2, dim3, dim4);
  }

  /**
   * Binds a one-dimensional ArrayBuilder to the XPRSprob it will be built against, so a chain can
   * end in toArray without naming the problem again. Each with-method forwards to the wrapped
   * builder and returns this wrapper, which keeps the chain on the wrapper type and its toArray
   * methods.
   */
  public static final class ColumnArrayBuilder {
    /**
     * Created in the constructor and never exposed, so all settings live in this one ArrayBuilder
     * and the wrapper holds none of its own.
     */
    private ArrayBuilder wrapped;
    /**
     * Problem captured at construction and used by both toArray overloads; nothing here checks it
     * for null.
     */
    private XPRSprob prob;

    public ColumnArrayBuilder(int dim0, XPRSprob prob) {
      this.wrapped = new ArrayBuilder(dim0);
      this.prob = prob;
    }

    public ColumnArrayBuilder withLB(IntFunction<Double> lb) {
      // The wrapped setter's return value is dropped on purpose; returning it would switch the
      // chain to ArrayBuilder, whose build needs the problem passed again.
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArrayBuilder withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArrayBuilder withLB(double[] lb) {
      // Array arguments pass through unchanged, so the null-clearing and lazy-lookup rules of
      // ArrayBuilder apply here.
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArrayBuilder withUB(IntFunction<Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArrayBuilder withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArrayBuilder withUB(double[] ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArrayBuilder withLimit(IntFunction<Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArrayBuilder withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArrayBuilder withLimit(double[] limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArrayBuilder withName(IntFunction<String> name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArrayBuilder withName(String name) {
      // A pattern string is formatted by the wrapped builder with the element index as its only
      // argument.
      wrapped.withName(name);
      return this;
    }

    public ColumnArrayBuilder withName(String[] name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArrayBuilder withType(IntFunction<ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnArrayBuilder withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnArrayBuilder withType(ColumnType[] type) {
      wrapped.withType(type);
      return this;
    }

    /**
     * Equivalent to wrapped.build(prob); the settings chosen so far are all that prob.buildColumns
     * receives.
     */
    public int[] toArray() {
      return prob.buildColumns(wrapped);
    }

    /**
     * Passes a container supplier and a reduction action to prob.buildColumns along with the
     * builder. The action's type parameters are the container type I, one Integer per dimension,
     * and a trailing Integer that matches the int elements the plain toArray returns.
     */
    public <I> I toArray(Supplier<I> collection, Action3<I, Integer, Integer> reduction) {
      return prob.buildColumns(wrapped, collection, reduction);
    }
  }

  /**
   * Two-dimensional column wrapper: an Array2Builder plus its XPRSprob, with the same forwarding
   * pattern as ColumnArrayBuilder.
   */
  public static final class ColumnArray2Builder {
    private Array2Builder wrapped;
    private XPRSprob prob;

    public ColumnArray2Builder(int dim0, int dim1, XPRSprob prob) {
      // The sizes go straight into a new Array2Builder; this wrapper keeps no copy of them.
      this.wrapped = new Array2Builder(dim0, dim1);
      this.prob = prob;
    }

    public ColumnArray2Builder withLB(IntFunction2<Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray2Builder withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray2Builder withLB(double[][] lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray2Builder withUB(IntFunction2<Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray2Builder withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray2Builder withUB(double[][] ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray2Builder withLimit(IntFunction2<Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray2Builder withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray2Builder withLimit(double[][] limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray2Builder withName(IntFunction2<String> name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray2Builder withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray2Builder withName(String[][] name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray2Builder withType(IntFunction2<ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnArray2Builder withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnArray2Builder withType(ColumnType[][] type) {
      wrapped.withType(type);
      return this;
    }

    /**
     * Returns the two-dimensional int array from prob.buildColumns for the wrapped builder.
     */
    public int[][] toArray() {
      return prob.buildColumns(wrapped);
    }

    /**
     * The reduction here takes the container, two Integer indices and a trailing Integer for the
     * element.
     */
    public <I> I toArray(Supplier<I> collection, Action4<I, Integer, Integer, Integer> reduction) {
      return prob.buildColumns(wrapped, collection, reduction);
    }
  }

  /**
   * Three-dimensional column wrapper around an Array3Builder and an XPRSprob; every setter
   * forwards and returns the wrapper.
   */
  public static final class ColumnArray3Builder {
    private Array3Builder wrapped;
    private XPRSprob prob;

    public ColumnArray3Builder(int dim0, int dim1, int dim2, XPRSprob prob) {
      // Dimensions are stored only inside the wrapped builder.
      this.wrapped = new Array3Builder(dim0, dim1, dim2);
      this.prob = prob;
    }

    public ColumnArray3Builder withLB(IntFunction3<Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray3Builder withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray3Builder withLB(double[][][] lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray3Builder withUB(IntFunction3<Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray3Builder withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray3Builder withUB(double[][][] ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray3Builder withLimit(IntFunction3<Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray3Builder withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray3Builder withLimit(double[][][] limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray3Builder withName(IntFunction3<String> name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray3Builder withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray3Builder withName(String[][][] name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray3Builder withType(IntFunction3<ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnArray3Builder withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnArray3Builder withType(ColumnType[][][] type) {
      wrapped.withType(type);
      return this;
    }

    /**
     * Builds the three-dimensional int array through prob.buildColumns.
     */
    public int[][][] toArray() {
      return prob.buildColumns(wrapped);
    }

    /**
     * The reduction receives the container, three Integer indices and an Integer element value.
     */
    public <I> I toArray(Supplier<I> collection, Action5<I, Integer, Integer, Integer, Integer> reduction) {
      return prob.buildColumns(wrapped, collection, reduction);
    }
  }

  /**
   * Four-dimensional column wrapper; it follows the same pattern as the lower-rank wrappers.
   */
  public static final class ColumnArray4Builder {
    private Array4Builder wrapped;
    private XPRSprob prob;

    public ColumnArray4Builder(int dim0, int dim1, int dim2, int dim3, XPRSprob prob) {
      this.wrapped = new Array4Builder(dim0, dim1, dim2, dim3);
      this.prob = prob;
    }

    public ColumnArray4Builder withLB(IntFunction4<Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray4Builder withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray4Builder withLB(double[][][][] lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray4Builder withUB(IntFunction4<Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray4Builder withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray4Builder withUB(double[][][][] ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray4Builder withLimit(IntFunction4<Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray4Builder withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray4Builder withLimit(double[][][][] limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray4Builder withName(IntFunction4<String> name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray4Builder withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray4Builder withName(String[][][][] name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray4Builder withType(IntFunction4<ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnArray4Builder withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnArray4Builder withType(ColumnType[][][][] type) {
      wrapped.withType(type);
      return this;
    }

    /**
     * Builds the four-dimensional int array through prob.buildColumns.
     */
    public int[][][][] toArray() {
      return prob.buildColumns(wrapped);
    }

    /**
     * The reduction has four Integer indices between the container type and the trailing Integer.
     */
    public <I> I toArray(Supplier<I> collection, Action6<I, Integer, Integer, Integer, Integer, Integer> reduction) {
      return prob.buildColumns(wrapped, collection, reduction);
    }
  }

  /**
   * Five-dimensional column wrapper around an Array5Builder.
   */
  public static final class ColumnArray5Builder {
    private Array5Builder wrapped;
    private XPRSprob prob;

    public ColumnArray5Builder(int dim0, int dim1, int dim2, int dim3, int dim4, XPRSprob prob) {
      this.wrapped = new Array5Builder(dim0, dim1, dim2, dim3, dim4);
      this.prob = prob;
    }

    public ColumnArray5Builder withLB(IntFunction5<Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray5Builder withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray5Builder withLB(double[][][][][] lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnArray5Builder withUB(IntFunction5<Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray5Builder withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray5Builder withUB(double[][][][][] ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnArray5Builder withLimit(IntFunction5<Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray5Builder withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray5Builder withLimit(double[][][][][] limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnArray5Builder withName(IntFunction5<String> name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray5Builder withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray5Builder withName(String[][][][][] name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnArray5Builder withType(IntFunction5<ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnArray5Builder withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnArray5Builder withType(ColumnType[][][][][] type) {
      wrapped.withType(type);
      return this;
    }

    /**
     * Builds the five-dimensional int array through prob.buildColumns.
     */
    public int[][][][][] toArray() {
      return prob.buildColumns(wrapped);
    }

    /**
     * The reduction's seven type parameters are the container, five Integer indices and the
     * trailing Integer element.
     */
    public <I> I toArray(Supplier<I> collection,
        Action7<I, Integer, Integer, Integer, Integer, Integer, Integer> reduction) {
      return prob.buildColumns(wrapped, collection, reduction);
    }
  }

  /**
   * Binds a one-dimensional ArrayBuilder to an XpressProblem instead of an XPRSprob; its terminal
   * methods call buildVariables and yield Variable objects rather than int results.
   */
  public static final class VariableArrayBuilder {
    private ArrayBuilder wrapped;
    /**
     * Fixed at construction and used by both toArray overloads.
     */
    private XpressProblem prob;

    public VariableArrayBuilder(int dim0, XpressProblem prob) {
      this.wrapped = new ArrayBuilder(dim0);
      this.prob = prob;
    }

    public VariableArrayBuilder withLB(IntFunction<Double> lb) {
      // Forwards and returns this wrapper so the chain keeps access to toArray.
      wrapped.withLB(lb);
      return this;
    }

    public VariableArrayBuilder withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArrayBuilder withLB(double[] lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArrayBuilder withUB(IntFunction<Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArrayBuilder withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArrayBuilder withUB(double[] ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArrayBuilder withLimit(IntFunction<Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArrayBuilder withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArrayBuilder withLimit(double[] limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArrayBuilder withName(IntFunction<String> name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArrayBuilder withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArrayBuilder withName(String[] name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArrayBuilder withType(IntFunction<ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public VariableArrayBuilder withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public VariableArrayBuilder withType(ColumnType[] type) {
      wrapped.withType(type);
      return this;
    }

    /**
     * Equivalent to wrapped.build(prob) with the XpressProblem overload.
     */
    public Variable[] toArray() {
      return prob.buildVariables(wrapped);
    }

    /**
     * The reduction's trailing type is Variable, matching the element type of the plain toArray;
     * the Integer before it stands for the single dimension.
     */
    public <I> I toArray(Supplier<I> collection, Action3<I, Integer, Variable> reduction) {
      return prob.buildVariables(wrapped, collection, reduction);
    }
  }

  /**
   * Two-dimensional variable wrapper: an Array2Builder plus an XpressProblem, forwarding each
   * setter.
   */
  public static final class VariableArray2Builder {
    private Array2Builder wrapped;
    private XpressProblem prob;

    public VariableArray2Builder(int dim0, int dim1, XpressProblem prob) {
      this.wrapped = new Array2Builder(dim0, dim1);
      this.prob = prob;
    }

    public VariableArray2Builder withLB(IntFunction2<Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray2Builder withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray2Builder withLB(double[][] lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray2Builder withUB(IntFunction2<Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray2Builder withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray2Builder withUB(double[][] ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray2Builder withLimit(IntFunction2<Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray2Builder withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray2Builder withLimit(double[][] limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray2Builder withName(IntFunction2<String> name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray2Builder withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray2Builder withName(String[][] name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray2Builder withType(IntFunction2<ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public VariableArray2Builder withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public VariableArray2Builder withType(ColumnType[][] type) {
      wrapped.withType(type);
      return this;
    }

    /**
     * Returns the two-dimensional Variable array from prob.buildVariables.
     */
    public Variable[][] toArray() {
      return prob.buildVariables(wrapped);
    }

    /**
     * The reduction takes the container, two Integers and a Variable.
     */
    public <I> I toArray(Supplier<I> collection, Action4<I, Integer, Integer, Variable> reduction) {
      return prob.buildVariables(wrapped, collection, reduction);
    }
  }

  /**
   * Three-dimensional variable wrapper with the same forwarding pattern.
   */
  public static final class VariableArray3Builder {
    private Array3Builder wrapped;
    private XpressProblem prob;

    public VariableArray3Builder(int dim0, int dim1, int dim2, XpressProblem prob) {
      this.wrapped = new Array3Builder(dim0, dim1, dim2);
      this.prob = prob;
    }

    public VariableArray3Builder withLB(IntFunction3<Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray3Builder withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray3Builder withLB(double[][][] lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray3Builder withUB(IntFunction3<Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray3Builder withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray3Builder withUB(double[][][] ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray3Builder withLimit(IntFunction3<Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray3Builder withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray3Builder withLimit(double[][][] limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray3Builder withName(IntFunction3<String> name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray3Builder withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray3Builder withName(String[][][] name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray3Builder withType(IntFunction3<ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public VariableArray3Builder withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public VariableArray3Builder withType(ColumnType[][][] type) {
      wrapped.withType(type);
      return this;
    }

    /**
     * Returns the three-dimensional Variable array from prob.buildVariables.
     */
    public Variable[][][] toArray() {
      return prob.buildVariables(wrapped);
    }

    /**
     * The reduction takes the container, three Integers and a Variable.
     */
    public <I> I toArray(Supplier<I> collection, Action5<I, Integer, Integer, Integer, Variable> reduction) {
      return prob.buildVariables(wrapped, collection, reduction);
    }
  }

  /**
   * Four-dimensional variable wrapper around an Array4Builder.
   */
  public static final class VariableArray4Builder {
    private Array4Builder wrapped;
    private XpressProblem prob;

    public VariableArray4Builder(int dim0, int dim1, int dim2, int dim3, XpressProblem prob) {
      this.wrapped = new Array4Builder(dim0, dim1, dim2, dim3);
      this.prob = prob;
    }

    public VariableArray4Builder withLB(IntFunction4<Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray4Builder withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray4Builder withLB(double[][][][] lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray4Builder withUB(IntFunction4<Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray4Builder withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray4Builder withUB(double[][][][] ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray4Builder withLimit(IntFunction4<Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray4Builder withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray4Builder withLimit(double[][][][] limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray4Builder withName(IntFunction4<String> name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray4Builder withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray4Builder withName(String[][][][] name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray4Builder withType(IntFunction4<ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public VariableArray4Builder withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public VariableArray4Builder withType(ColumnType[][][][] type) {
      wrapped.withType(type);
      return this;
    }

    /**
     * Returns the four-dimensional Variable array from prob.buildVariables.
     */
    public Variable[][][][] toArray() {
      return prob.buildVariables(wrapped);
    }

    /**
     * The reduction takes the container, four Integers and a Variable.
     */
    public <I> I toArray(Supplier<I> collection, Action6<I, Integer, Integer, Integer, Integer, Variable> reduction) {
      return prob.buildVariables(wrapped, collection, reduction);
    }
  }

  /**
   * Five-dimensional variable wrapper around an Array5Builder.
   */
  public static final class VariableArray5Builder {
    private Array5Builder wrapped;
    private XpressProblem prob;

    public VariableArray5Builder(int dim0, int dim1, int dim2, int dim3, int dim4, XpressProblem prob) {
      this.wrapped = new Array5Builder(dim0, dim1, dim2, dim3, dim4);
      this.prob = prob;
    }

    public VariableArray5Builder withLB(IntFunction5<Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray5Builder withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray5Builder withLB(double[][][][][] lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableArray5Builder withUB(IntFunction5<Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray5Builder withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray5Builder withUB(double[][][][][] ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableArray5Builder withLimit(IntFunction5<Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray5Builder withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray5Builder withLimit(double[][][][][] limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableArray5Builder withName(IntFunction5<String> name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray5Builder withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray5Builder withName(String[][][][][] name) {
      wrapped.withName(name);
      return this;
    }

    public VariableArray5Builder withType(IntFunction5<ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public VariableArray5Builder withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public VariableArray5Builder withType(ColumnType[][][][][] type) {
      wrapped.withType(type);
      return this;
    }

    /**
     * Returns the five-dimensional Variable array from prob.buildVariables.
     */
    public Variable[][][][][] toArray() {
      return prob.buildVariables(wrapped);
    }

    /**
     * The reduction takes the container, five Integers and a Variable, seven type parameters in
     * all.
     */
    public <I> I toArray(Supplier<I> collection,
        Action7<I, Integer, Integer, Integer, Integer, Integer, Variable> reduction) {
      return prob.buildVariables(wrapped, collection, reduction);
    }
  }

  /**
   * Key-based builder for one dimension. Each setting is a Function of the key instead of an
   * index, and an extra filter function travels with the settings. The keys come from iterable1,
   * which is stored without being copied or read.
   */
  public static class MapBuilder<K1> {
    /**
     * Held by reference, so the key source must still be readable and hold the intended keys when
     * the builder is consumed.
     */
    private Iterable<K1> iterable1;
    private Function<K1, Double> lb;
    private Function<K1, Double> ub;
    private Function<K1, Double> limit;
    private Function<K1, String> name;
    private Function<K1, ColumnType> type;
    /**
     * Stored like the other settings and exposed through getFilter; withFilter(null) clears it.
     */
    private Function<K1, Boolean> filter;

    // INTERNAL Accessors
    Iterable<K1> getIterable1() {
      // These getters are package-private, unlike the public ones on the array builders, so only
      // code in com.pelriza can read the stored settings.
      return iterable1;
    }

    Function<K1, Double> getLB() {
      return lb;
    }

    Function<K1, Double> getUB() {
      return ub;
    }

    Function<K1, Double> getLimit() {
      return limit;
    }

    Function<K1, String> getName() {
      return name;
    }

    Function<K1, ColumnType> getType() {
      return type;
    }

    Function<K1, Boolean> getFilter() {
      return filter;
    }

    /**
     * Keeps the Iterable as given and starts with every setting, filter included, unset.
     */
    public MapBuilder(Iterable<K1> iterable1) {
      this.iterable1 = iterable1;
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
      this.filter = null;
    }

    @Deprecated
    public MapBuilder(K1[] iterable1) {
      // Arrays.asList returns a fixed-size list view backed by the array, so later writes to the
      // array's slots change the keys seen. A null array throws NullPointerException at this
      // point.
      this.iterable1 = Arrays.asList(iterable1);
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
      this.filter = null;
    }

    public MapBuilder(Stream<K1> iterable1) {
      // Each call to iterator() asks the same Stream for its iterator. A Stream can be consumed
      // only once, so this Iterable supports a single traversal, and a second one throws
      // IllegalStateException. The stream is not touched until that first traversal.
      this.iterable1 = () -> {
        return iterable1.iterator();
      };
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
      this.filter = null;
    }

    public MapBuilder<K1> withLB(Function<K1, Double> lb) {
      this.lb = lb;
      return this;
    }

    public MapBuilder<K1> withLB(double lb) {
      // Every key gets the same lower bound; unlike the array builders, no array overload exists
      // here.
      this.lb = (i) -> lb;
      return this;
    }

    public MapBuilder<K1> withUB(Function<K1, Double> ub) {
      this.ub = ub;
      return this;
    }

    public MapBuilder<K1> withUB(double ub) {
      // Constant upper bound for every key, boxed on each evaluation.
      this.ub = (i) -> ub;
      return this;
    }

    public MapBuilder<K1> withLimit(Function<K1, Double> limit) {
      this.limit = limit;
      return this;
    }

    public MapBuilder<K1> withLimit(double limit) {
      // Constant limit for every key.
      this.limit = (i) -> limit;
      return this;
    }

    public MapBuilder<K1> withName(Function<K1, String> name) {
      this.name = name;
      return this;
    }

    public MapBuilder<K1> withName(String name) {
      if (name == null) {
        this.name = null;
      } else {
        // The key itself is the format argument, so "%s" uses its toString: key "north" with
        // "flow_%s" yields "flow_north". A %d pattern works only for integral keys and otherwise
        // throws IllegalFormatConversionException when evaluated.
        this.name = (i) -> String.format(name, i);
      }
      return this;
    }

    public MapBuilder<K1> withType(Function<K1, ColumnType> type) {
      this.type = type;
      return this;
    }

    public MapBuilder<K1> withType(ColumnType type) {
      if (type == null) {
        this.type = null;
      } else {
        // The same ColumnType instance is returned for every key.
        this.type = (ii) -> type;
      }
      return this;
    }

    /**
     * The filter returns a boxed Boolean per key; the setter stores it without evaluating it.
     */
    public MapBuilder<K1> withFilter(Function<K1, Boolean> filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Hands this builder to prob.buildColumns and returns the HashMap keyed by K1 that it
     * produces.
     */
    public HashMap<K1, Integer> build(final XPRSprob prob) {
      return prob.buildColumns(this);
    }

    /**
     * The XpressProblem form maps each key to a Variable.
     */
    public HashMap<K1, Variable> build(final XpressProblem prob) {
      return prob.buildVariables(this);
    }
  }

  /**
   * Entry point for an Iterable of keys.
   */
  public static <K1> MapBuilder<K1> map(Iterable<K1> iterable1) {
    return new MapBuilder<>(iterable1);
  }

  /**
   * Not marked deprecated itself, yet it routes through the deprecated array constructor and so
   * shares its array-backed view.
   */
  public static <K1> MapBuilder<K1> map(K1[] iterable1) {
    return new MapBuilder<>(iterable1);
  }

  /**
   * Entry point for a Stream of keys, which inherits the single-traversal rule of that
   * constructor.
   */
  public static <K1> MapBuilder<K1> map(Stream<K1> iterable1) {
    return new MapBuilder<>(iterable1);
  }

  /**
   * Two keyed dimensions, one Iterable each, with every setting a BiFunction of the key pair. The
   * builder does not combine the two sources itself; it only stores them for the consumer.
   */
  public static class Map2Builder<K1, K2> {
    private Iterable<K1> iterable1;
    private Iterable<K2> iterable2;
    private BiFunction<K1, K2, Double> lb;
    private BiFunction<K1, K2, Double> ub;
    private BiFunction<K1, K2, Double> limit;
    private BiFunction<K1, K2, String> name;
    private BiFunction<K1, K2, ColumnType> type;
    private BiFunction<K1, K2, Boolean> filter;

    // INTERNAL Accessors
    Iterable<K1> getIterable1() {
      return iterable1;
    }

    Iterable<K2> getIterable2() {
      return iterable2;
    }

    BiFunction<K1, K2, Double> getLB() {
      return lb;
    }

    BiFunction<K1, K2, Double> getUB() {
      return ub;
    }

    BiFunction<K1, K2, Double> getLimit() {
      return limit;
    }

    BiFunction<K1, K2, String> getName() {
      return name;
    }

    BiFunction<K1, K2, ColumnType> getType() {
      return type;
    }

    BiFunction<K1, K2, Boolean> getFilter() {
      return filter;
    }

    /**
     * Both sources are kept by reference and read by whatever consumes the builder.
     */
    public Map2Builder(Iterable<K1> iterable1, Iterable<K2> iterable2) {
      this.iterable1 = iterable1;
      this.iterable2 = iterable2;
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
      this.filter = null;
    }

    @Deprecated
    public Map2Builder(K1[] iterable1, K2[] iterable2) {
      // Each array becomes a fixed-size list view backed by that array; either array being null
      // throws NullPointerException.
      this.iterable1 = Arrays.asList(iterable1);
      this.iterable2 = Arrays.asList(iterable2);
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
      this.filter = null;
    }

    public Map2Builder<K1, K2> withLB(BiFunction<K1, K2, Double> lb) {
      this.lb = lb;
      return this;
    }

    public Map2Builder<K1, K2> withLB(double lb) {
      // Ignores both keys and returns the captured constant.
      this.lb = (i, j) -> lb;
      return this;
    }

    public Map2Builder<K1, K2> withUB(BiFunction<K1, K2, Double> ub) {
      this.ub = ub;
      return this;
    }

    public Map2Builder<K1, K2> withUB(double ub) {
      this.ub = (i, j) -> ub;
      return this;
    }

    public Map2Builder<K1, K2> withLimit(BiFunction<K1, K2, Double> limit) {
      this.limit = limit;
      return this;
    }

    public Map2Builder<K1, K2> withLimit(double limit) {
      this.limit = (i, j) -> limit;
      return this;
    }

    public Map2Builder<K1, K2> withName(BiFunction<K1, K2, String> name) {
      this.name = name;
      return this;
    }

    public Map2Builder<K1, K2> withName(String name) {
      if (name == null) {
        this.name = null;
      } else {
        // Both keys are format arguments in order: "flow_%s_%s" with ("a", 3) gives "flow_a_3".
        this.name = (i, j) -> String.format(name, i, j);
      }
      return this;
    }

    public Map2Builder<K1, K2> withType(BiFunction<K1, K2, ColumnType> type) {
      this.type = type;
      return this;
    }

    public Map2Builder<K1, K2> withType(ColumnType type) {
      if (type == null) {
        this.type = null;
      } else {
        // One ColumnType for every key pair.
        this.type = (ii, jj) -> type;
      }
      return this;
    }

    /**
     * The filter is a BiFunction of the key pair returning a boxed Boolean, stored without
     * evaluation.
     */
    public Map2Builder<K1, K2> withFilter(BiFunction<K1, K2, Boolean> filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Returns the HashMap2 keyed by (K1, K2) that prob.buildColumns produces.
     */
    public HashMap2<K1, K2, Integer> build(final XPRSprob prob) {
      return prob.buildColumns(this);
    }

    public HashMap2<K1, K2, Variable> build(final XpressProblem prob) {
      return prob.buildVariables(this);
    }
  }

  /**
   * Factory for two Iterable key sources.
   */
  public static <K1, K2> Map2Builder<K1, K2> map2(Iterable<K1> iterable1, Iterable<K2> iterable2) {
    return new Map2Builder<>(iterable1, iterable2);
  }

  /**
   * Factory for two arrays; it uses the deprecated array constructor.
   */
  public static <K1, K2> Map2Builder<K1, K2> map2(K1[] iterable1, K2[] iterable2) {
    return new Map2Builder<>(iterable1, iterable2);
  }

  /**
   * Three keyed dimensions; settings are Function3 values of (K1, K2, K3), and the filter is held
   * alongside them.
   */
  public static class Map3Builder<K1, K2, K3> {
    private Iterable<K1> iterable1;
    private Iterable<K2> iterable2;
    private Iterable<K3> iterable3;
    private Function3<K1, K2, K3, Double> lb;
    private Function3<K1, K2, K3, Double> ub;
    private Function3<K1, K2, K3, Double> limit;
    private Function3<K1, K2, K3, String> name;
    private Function3<K1, K2, K3, ColumnType> type;
    private Function3<K1, K2, K3, Boolean> filter;

    // INTERNAL Accessors
    Iterable<K1> getIterable1() {
      return iterable1;
    }

    Iterable<K2> getIterable2() {
      return iterable2;
    }

    Iterable<K3> getIterable3() {
      return iterable3;
    }

    Function3<K1, K2, K3, Double> getLB() {
      return lb;
    }

    Function3<K1, K2, K3, Double> getUB() {
      return ub;
    }

    Function3<K1, K2, K3, Double> getLimit() {
      return limit;
    }

    Function3<K1, K2, K3, String> getName() {
      return name;
    }

    Function3<K1, K2, K3, ColumnType> getType() {
      return type;
    }

    Function3<K1, K2, K3, Boolean> getFilter() {
      return filter;
    }

    /**
     * Stores three key sources in order; later positions in every stored function follow the same
     * order.
     */
    public Map3Builder(Iterable<K1> iterable1, Iterable<K2> iterable2, Iterable<K3> iterable3) {
      this.iterable1 = iterable1;
      this.iterable2 = iterable2;
      this.iterable3 = iterable3;
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
      this.filter = null;
    }

    @Deprecated
    public Map3Builder(K1[] iterable1, K2[] iterable2, K3[] iterable3) {
      // All three arrays are wrapped as backed list views, and none may be null.
      this.iterable1 = Arrays.asList(iterable1);
      this.iterable2 = Arrays.asList(iterable2);
      this.iterable3 = Arrays.asList(iterable3);
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
      this.filter = null;
    }

    public Map3Builder<K1, K2, K3> withLB(Function3<K1, K2, K3, Double> lb) {
      this.lb = lb;
      return this;
    }

    public Map3Builder<K1, K2, K3> withLB(double lb) {
      this.lb = (i, j, k) -> lb;
      return this;
    }

    public Map3Builder<K1, K2, K3> withUB(Function3<K1, K2, K3, Double> ub) {
      this.ub = ub;
      return this;
    }

    public Map3Builder<K1, K2, K3> withUB(double ub) {
      this.ub = (i, j, k) -> ub;
      return this;
    }

    public Map3Builder<K1, K2, K3> withLimit(Function3<K1, K2, K3, Double> limit) {
      this.limit = limit;
      return this;
    }

    public Map3Builder<K1, K2, K3> withLimit(double limit) {
      this.limit = (i, j, k) -> limit;
      return this;
    }

    public Map3Builder<K1, K2, K3> withName(Function3<K1, K2, K3, String> name) {
      this.name = name;
      return this;
    }

    public Map3Builder<K1, K2, K3> withName(String name) {
      if (name == null) {
        this.name = null;
      } else {
        // Three keys are formatted in order: "%s-%s-%s" with ("a", "b", 1) gives "a-b-1".
        this.name = (i, j, k) -> String.format(name, i, j, k);
      }
      return this;
    }

    public Map3Builder<K1, K2, K3> withType(Function3<K1, K2, K3, ColumnType> type) {
      this.type = type;
      return this;
    }

    public Map3Builder<K1, K2, K3> withType(ColumnType type) {
      if (type == null) {
        this.type = null;
      } else {
        this.type = (ii, jj, kk) -> type;
      }
      return this;
    }

    /**
     * The three-key filter is stored as given.
     */
    public Map3Builder<K1, K2, K3> withFilter(Function3<K1, K2, K3, Boolean> filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Returns the HashMap3 produced by prob.buildColumns.
     */
    public HashMap3<K1, K2, K3, Integer> build(final XPRSprob prob) {
      return prob.buildColumns(this);
    }

    /**
     * Returns the HashMap3 of Variables produced by prob.buildVariables.
     */
    public HashMap3<K1, K2, K3, Variable> build(final XpressProblem prob) {
      return prob.buildVariables(this);
    }
  }

  /**
   * Factory for three Iterable key sources.
   */
  public static <K1, K2, K3> Map3Builder<K1, K2, K3> map3(Iterable<K1> iterable1, Iterable<K2> iterable2,
      Iterable<K3> iterable3) {
    return new Map3Builder<>(iterable1, iterable2, iterable3);
  }

  /**
   * Factory for three arrays, through the deprecated constructor.
   */
  public static <K1, K2, K3> Map3Builder<K1, K2, K3> map3(K1[] iterable1, K2[] iterable2, K3[] iterable3) {
    return new Map3Builder<>(iterable1, iterable2, iterable3);
  }

  /**
   * Four keyed dimensions with Function4 settings and a Function4 filter.
   */
  public static class Map4Builder<K1, K2, K3, K4> {
    private Iterable<K1> iterable1;
    private Iterable<K2> iterable2;
    private Iterable<K3> iterable3;
    private Iterable<K4> iterable4;
    private Function4<K1, K2, K3, K4, Double> lb;
    private Function4<K1, K2, K3, K4, Double> ub;
    private Function4<K1, K2, K3, K4, Double> limit;
    private Function4<K1, K2, K3, K4, String> name;
    private Function4<K1, K2, K3, K4, ColumnType> type;
    private Function4<K1, K2, K3, K4, Boolean> filter;

    // INTERNAL Accessors
    Iterable<K1> getIterable1() {
      return iterable1;
    }

    Iterable<K2> getIterable2() {
      return iterable2;
    }

    Iterable<K3> getIterable3() {
      return iterable3;
    }

    Iterable<K4> getIterable4() {
      return iterable4;
    }

    Function4<K1, K2, K3, K4, Double> getLB() {
      return lb;
    }

    Function4<K1, K2, K3, K4, Double> getUB() {
      return ub;
    }

    Function4<K1, K2, K3, K4, Double> getLimit() {
      return limit;
    }

    Function4<K1, K2, K3, K4, String> getName() {
      return name;
    }

    Function4<K1, K2, K3, K4, ColumnType> getType() {
      return type;
    }

    Function4<K1, K2, K3, K4, Boolean> getFilter() {
      return filter;
    }

    /**
     * Keeps four key sources by reference, in argument order.
     */
    public Map4Builder(Iterable<K1> iterable1, Iterable<K2> iterable2, Iterable<K3> iterable3, Iterable<K4> iterable4) {
      this.iterable1 = iterable1;
      this.iterable2 = iterable2;
      this.iterable3 = iterable3;
      this.iterable4 = iterable4;
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
      this.filter = null;
    }

    @Deprecated
    public Map4Builder(K1[] iterable1, K2[] iterable2, K3[] iterable3, K4[] iterable4) {
      // Four backed list views; a null array throws NullPointerException.
      this.iterable1 = Arrays.asList(iterable1);
      this.iterable2 = Arrays.asList(iterable2);
      this.iterable3 = Arrays.asList(iterable3);
      this.iterable4 = Arrays.asList(iterable4);
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
      this.filter = null;
    }

    public Map4Builder<K1, K2, K3, K4> withLB(Function4<K1, K2, K3, K4, Double> lb) {
      this.lb = lb;
      return this;
    }

    public Map4Builder<K1, K2, K3, K4> withLB(double lb) {
      this.lb = (i, j, k, l) -> lb;
      return this;
    }

    public Map4Builder<K1, K2, K3, K4> withUB(Function4<K1, K2, K3, K4, Double> ub) {
      this.ub = ub;
      return this;
    }

    public Map4Builder<K1, K2, K3, K4> withUB(double ub) {
      this.ub = (i, j, k, l) -> ub;
      return this;
    }

    public Map4Builder<K1, K2, K3, K4> withLimit(Function4<K1, K2, K3, K4, Double> limit) {
      this.limit = limit;
      return this;
    }

    public Map4Builder<K1, K2, K3, K4> withLimit(double limit) {
      this.limit = (i, j, k, l) -> limit;
      return this;
    }

    public Map4Builder<K1, K2, K3, K4> withName(Function4<K1, K2, K3, K4, String> name) {
      this.name = name;
      return this;
    }

    public Map4Builder<K1, K2, K3, K4> withName(String name) {
      if (name == null) {
        this.name = null;
      } else {
        // Four keys are passed to String.format in order; a pattern with fewer conversions ignores
        // the trailing keys.
        this.name = (i, j, k, l) -> String.format(name, i, j, k, l);
      }
      return this;
    }

    public Map4Builder<K1, K2, K3, K4> withType(Function4<K1, K2, K3, K4, ColumnType> type) {
      this.type = type;
      return this;
    }

    public Map4Builder<K1, K2, K3, K4> withType(ColumnType type) {
      if (type == null) {
        this.type = null;
      } else {
        this.type = (ii, jj, kk, ll) -> type;
      }
      return this;
    }

    /**
     * Stores the four-key filter unevaluated.
     */
    public Map4Builder<K1, K2, K3, K4> withFilter(Function4<K1, K2, K3, K4, Boolean> filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Returns the HashMap4 produced by prob.buildColumns.
     */
    public HashMap4<K1, K2, K3, K4, Integer> build(final XPRSprob prob) {
      return prob.buildColumns(this);
    }

    public HashMap4<K1, K2, K3, K4, Variable> build(final XpressProblem prob) {
      return prob.buildVariables(this);
    }
  }

  /**
   * Factory for four Iterable key sources.
   */
  public static <K1, K2, K3, K4> Map4Builder<K1, K2, K3, K4> map4(Iterable<K1> iterable1, Iterable<K2> iterable2,
      Iterable<K3> iterable3, Iterable<K4> iterable4) {
    return new Map4Builder<>(iterable1, iterable2, iterable3, iterable4);
  }

  /**
   * Factory for four arrays, through the deprecated constructor.
   */
  public static <K1, K2, K3, K4> Map4Builder<K1, K2, K3, K4> map4(K1[] iterable1, K2[] iterable2, K3[] iterable3,
      K4[] iterable4) {
    return new Map4Builder<>(iterable1, iterable2, iterable3, iterable4);
  }

  /**
   * Five keyed dimensions, the largest map builder here; settings and filter are Function5 values
   * of the five keys.
   */
  public static class Map5Builder<K1, K2, K3, K4, K5> {
    private Iterable<K1> iterable1;
    private Iterable<K2> iterable2;
    private Iterable<K3> iterable3;
    private Iterable<K4> iterable4;
    private Iterable<K5> iterable5;
    private Function5<K1, K2, K3, K4, K5, Double> lb;
    private Function5<K1, K2, K3, K4, K5, Double> ub;
    private Function5<K1, K2, K3, K4, K5, Double> limit;
    private Function5<K1, K2, K3, K4, K5, String> name;
    private Function5<K1, K2, K3, K4, K5, ColumnType> type;
    private Function5<K1, K2, K3, K4, K5, Boolean> filter;

    // INTERNAL Accessors
    Iterable<K1> getIterable1() {
      return iterable1;
    }

    Iterable<K2> getIterable2() {
      return iterable2;
    }

    Iterable<K3> getIterable3() {
      return iterable3;
    }

    Iterable<K4> getIterable4() {
      return iterable4;
    }

    Iterable<K5> getIterable5() {
      return iterable5;
    }

    Function5<K1, K2, K3, K4, K5, Double> getLB() {
      return lb;
    }

    Function5<K1, K2, K3, K4, K5, Double> getUB() {
      return ub;
    }

    Function5<K1, K2, K3, K4, K5, Double> getLimit() {
      return limit;
    }

    Function5<K1, K2, K3, K4, K5, String> getName() {
      return name;
    }

    Function5<K1, K2, K3, K4, K5, ColumnType> getType() {
      return type;
    }

    Function5<K1, K2, K3, K4, K5, Boolean> getFilter() {
      return filter;
    }

    /**
     * Keeps five key sources by reference, in argument order.
     */
    public Map5Builder(Iterable<K1> iterable1, Iterable<K2> iterable2, Iterable<K3> iterable3, Iterable<K4> iterable4,
        Iterable<K5> iterable5) {
      this.iterable1 = iterable1;
      this.iterable2 = iterable2;
      this.iterable3 = iterable3;
      this.iterable4 = iterable4;
      this.iterable5 = iterable5;
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
      this.filter = null;
    }

    @Deprecated
    public Map5Builder(K1[] iterable1, K2[] iterable2, K3[] iterable3, K4[] iterable4, K5[] iterable5) {
      // Five backed list views, each requiring a non-null array.
      this.iterable1 = Arrays.asList(iterable1);
      this.iterable2 = Arrays.asList(iterable2);
      this.iterable3 = Arrays.asList(iterable3);
      this.iterable4 = Arrays.asList(iterable4);
      this.iterable5 = Arrays.asList(iterable5);
      this.lb = null;
      this.ub = null;
      this.limit = null;
      this.name = null;
      this.type = null;
      this.filter = null;
    }

    public Map5Builder<K1, K2, K3, K4, K5> withLB(Function5<K1, K2, K3, K4, K5, Double> lb) {
      this.lb = lb;
      return this;
    }

    public Map5Builder<K1, K2, K3, K4, K5> withLB(double lb) {
      this.lb = (i, j, k, l, m) -> lb;
      return this;
    }

    public Map5Builder<K1, K2, K3, K4, K5> withUB(Function5<K1, K2, K3, K4, K5, Double> ub) {
      this.ub = ub;
      return this;
    }

    public Map5Builder<K1, K2, K3, K4, K5> withUB(double ub) {
      this.ub = (i, j, k, l, m) -> ub;
      return this;
    }

    public Map5Builder<K1, K2, K3, K4, K5> withLimit(Function5<K1, K2, K3, K4, K5, Double> limit) {
      this.limit = limit;
      return this;
    }

    public Map5Builder<K1, K2, K3, K4, K5> withLimit(double limit) {
      this.limit = (i, j, k, l, m) -> limit;
      return this;
    }

    public Map5Builder<K1, K2, K3, K4, K5> withName(Function5<K1, K2, K3, K4, K5, String> name) {
      this.name = name;
      return this;
    }

    public Map5Builder<K1, K2, K3, K4, K5> withName(String name) {
      if (name == null) {
        this.name = null;
      } else {
        // Five keys are formatted in order; "%s_%s_%s_%s_%s" with (1, 2, 3, 4, 5) yields
        // "1_2_3_4_5".
        this.name = (i, j, k, l, m) -> String.format(name, i, j, k, l, m);
      }
      return this;
    }

    public Map5Builder<K1, K2, K3, K4, K5> withType(Function5<K1, K2, K3, K4, K5, ColumnType> type) {
      this.type = type;
      return this;
    }

    public Map5Builder<K1, K2, K3, K4, K5> withType(ColumnType type) {
      if (type == null) {
        this.type = null;
      } else {
        this.type = (ii, jj, kk, ll, mm) -> type;
      }
      return this;
    }

    /**
     * Stores the five-key filter unevaluated.
     */
    public Map5Builder<K1, K2, K3, K4, K5> withFilter(Function5<K1, K2, K3, K4, K5, Boolean> filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Returns the HashMap5 produced by prob.buildColumns.
     */
    public HashMap5<K1, K2, K3, K4, K5, Integer> build(final XPRSprob prob) {
      return prob.buildColumns(this);
    }

    /**
     * Returns the HashMap5 of Variables produced by prob.buildVariables.
     */
    public HashMap5<K1, K2, K3, K4, K5, Variable> build(final XpressProblem prob) {
      return prob.buildVariables(this);
    }
  }

  /**
   * Factory for five Iterable key sources.
   */
  public static <K1, K2, K3, K4, K5> Map5Builder<K1, K2, K3, K4, K5> map5(Iterable<K1> iterable1, Iterable<K2> iterable2,
      Iterable<K3> iterable3, Iterable<K4> iterable4, Iterable<K5> iterable5) {
    return new Map5Builder<>(iterable1, iterable2, iterable3, iterable4, iterable5);
  }

  /**
   * Factory for five arrays, through the deprecated constructor.
   */
  public static <K1, K2, K3, K4, K5> Map5Builder<K1, K2, K3, K4, K5> map5(K1[] iterable1, K2[] iterable2,
      K3[] iterable3, K4[] iterable4, K5[] iterable5) {
    return new Map5Builder<>(iterable1, iterable2, iterable3, iterable4, iterable5);
  }

  /**
   * Binds a one-key MapBuilder to an XPRSprob. Every setter, including withFilter, forwards to the
   * wrapped builder and returns this wrapper, so a chain can end in toMap.
   */
  public static class ColumnMapBuilder<K1> {
    /**
     * Holds all settings; the wrapper adds only the problem reference.
     */
    private MapBuilder<K1> wrapped;
    private XPRSprob prob;

    /**
     * The key source is handed straight to a new MapBuilder and keeps its rules.
     */
    public ColumnMapBuilder(Iterable<K1> iterable, XPRSprob prob) {
      this.wrapped = new MapBuilder<>(iterable);
      this.prob = prob;
    }

    /**
     * Array keys become a backed list view through MapBuilder's deprecated constructor.
     */
    @Deprecated
    public ColumnMapBuilder(K1[] iterable, XPRSprob prob) {
      this.wrapped = new MapBuilder<>(iterable);
      this.prob = prob;
    }

    /**
     * Stream keys get MapBuilder's single-traversal Iterable.
     */
    public ColumnMapBuilder(Stream<K1> iterable, XPRSprob prob) {
      this.wrapped = new MapBuilder<>(iterable);
      this.prob = prob;
    }

    public ColumnMapBuilder<K1> withLB(Function<K1, Double> lb) {
      // Forwards and returns the wrapper, not the MapBuilder.
      wrapped.withLB(lb);
      return this;
    }

    public ColumnMapBuilder<K1> withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnMapBuilder<K1> withUB(Function<K1, Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnMapBuilder<K1> withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnMapBuilder<K1> withLimit(Function<K1, Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnMapBuilder<K1> withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnMapBuilder<K1> withName(Function<K1, String> name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnMapBuilder<K1> withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnMapBuilder<K1> withType(Function<K1, ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnMapBuilder<K1> withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    /**
     * The filter is set on the wrapped builder like any other setting.
     */
    public ColumnMapBuilder<K1> withFilter(Function<K1, Boolean> filter) {
      wrapped.withFilter(filter);
      return this;
    }

    /**
     * Equivalent to wrapped.build(prob); it returns the HashMap from prob.buildColumns.
     */
    public HashMap<K1, Integer> toMap() {
      return prob.buildColumns(wrapped);
    }

    /**
     * The reduction takes the container type, the key type K1, and a trailing Integer that matches
     * the map values of the plain toMap.
     */
    public <I> I toMap(Supplier<I> collection, Action3<I, K1, Integer> reduction) {
      return prob.buildColumns(wrapped, collection, reduction);
    }
  }

  /**
   * Two-key column wrapper around a Map2Builder; it has no Stream constructor.
   */
  public static class ColumnMap2Builder<K1, K2> {
    private Map2Builder<K1, K2> wrapped;
    private XPRSprob prob;

    /**
     * Both key sources go straight into the wrapped builder.
     */
    public ColumnMap2Builder(Iterable<K1> iterable1, Iterable<K2> iterable2, XPRSprob prob) {
      this.wrapped = new Map2Builder<>(iterable1, iterable2);
      this.prob = prob;
    }

    @Deprecated
    public ColumnMap2Builder(K1[] iterable1, K2[] iterable2, XPRSprob prob) {
      this.wrapped = new Map2Builder<>(iterable1, iterable2);
      this.prob = prob;
    }

    public ColumnMap2Builder<K1, K2> withLB(BiFunction<K1, K2, Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnMap2Builder<K1, K2> withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnMap2Builder<K1, K2> withUB(BiFunction<K1, K2, Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnMap2Builder<K1, K2> withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnMap2Builder<K1, K2> withLimit(BiFunction<K1, K2, Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnMap2Builder<K1, K2> withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnMap2Builder<K1, K2> withName(BiFunction<K1, K2, String> name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnMap2Builder<K1, K2> withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnMap2Builder<K1, K2> withType(BiFunction<K1, K2, ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnMap2Builder<K1, K2> withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnMap2Builder<K1, K2> withFilter(BiFunction<K1, K2, Boolean> filter) {
      wrapped.withFilter(filter);
      return this;
    }

    /**
     * Returns the HashMap2 from prob.buildColumns.
     */
    public HashMap2<K1, K2, Integer> toMap() {
      return prob.buildColumns(wrapped);
    }

    /**
     * The reduction's parameters are the container, K1, K2 and an Integer.
     */
    public <I> I toMap(Supplier<I> collection, Action4<I, K1, K2, Integer> reduction) {
      return prob.buildColumns(wrapped, collection, reduction);
    }
  }

  /**
   * Three-key column wrapper around a Map3Builder and an XPRSprob.
   */
  public static class ColumnMap3Builder<K1, K2, K3> {
    private Map3Builder<K1, K2, K3> wrapped;
    private XPRSprob prob;

    public ColumnMap3Builder(Iterable<K1> iterable1, Iterable<K2> iterable2, Iterable<K3> iterable3, XPRSprob prob) {
      this.wrapped = new Map3Builder<>(iterable1, iterable2, iterable3);
      this.prob = prob;
    }

    @Deprecated
    public ColumnMap3Builder(K1[] iterable1, K2[] iterable2, K3[] iterable3, XPRSprob prob) {
      this.wrapped = new Map3Builder<>(iterable1, iterable2, iterable3);
      this.prob = prob;
    }

    public ColumnMap3Builder<K1, K2, K3> withLB(Function3<K1, K2, K3, Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnMap3Builder<K1, K2, K3> withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnMap3Builder<K1, K2, K3> withUB(Function3<K1, K2, K3, Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnMap3Builder<K1, K2, K3> withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnMap3Builder<K1, K2, K3> withLimit(Function3<K1, K2, K3, Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnMap3Builder<K1, K2, K3> withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnMap3Builder<K1, K2, K3> withName(Function3<K1, K2, K3, String> name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnMap3Builder<K1, K2, K3> withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnMap3Builder<K1, K2, K3> withType(Function3<K1, K2, K3, ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnMap3Builder<K1, K2, K3> withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnMap3Builder<K1, K2, K3> withFilter(Function3<K1, K2, K3, Boolean> filter) {
      wrapped.withFilter(filter);
      return this;
    }

    /**
     * Returns the HashMap3 from prob.buildColumns.
     */
    public HashMap3<K1, K2, K3, Integer> toMap() {
      return prob.buildColumns(wrapped);
    }

    /**
     * The reduction takes the container, the three key types and an Integer.
     */
    public <I> I toMap(Supplier<I> collection, Action5<I, K1, K2, K3, Integer> reduction) {
      return prob.buildColumns(wrapped, collection, reduction);
    }
  }

  /**
   * Four-key column wrapper with the same forwarding pattern.
   */
  public static class ColumnMap4Builder<K1, K2, K3, K4> {
    private Map4Builder<K1, K2, K3, K4> wrapped;
    private XPRSprob prob;

    public ColumnMap4Builder(Iterable<K1> iterable1, Iterable<K2> iterable2, Iterable<K3> iterable3,
        Iterable<K4> iterable4, XPRSprob prob) {
      this.wrapped = new Map4Builder<>(iterable1, iterable2, iterable3, iterable4);
      this.prob = prob;
    }

    @Deprecated
    public ColumnMap4Builder(K1[] iterable1, K2[] iterable2, K3[] iterable3, K4[] iterable4, XPRSprob prob) {
      this.wrapped = new Map4Builder<>(iterable1, iterable2, iterable3, iterable4);
      this.prob = prob;
    }

    public ColumnMap4Builder<K1, K2, K3, K4> withLB(Function4<K1, K2, K3, K4, Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnMap4Builder<K1, K2, K3, K4> withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnMap4Builder<K1, K2, K3, K4> withUB(Function4<K1, K2, K3, K4, Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnMap4Builder<K1, K2, K3, K4> withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnMap4Builder<K1, K2, K3, K4> withLimit(Function4<K1, K2, K3, K4, Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnMap4Builder<K1, K2, K3, K4> withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnMap4Builder<K1, K2, K3, K4> withName(Function4<K1, K2, K3, K4, String> name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnMap4Builder<K1, K2, K3, K4> withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnMap4Builder<K1, K2, K3, K4> withType(Function4<K1, K2, K3, K4, ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnMap4Builder<K1, K2, K3, K4> withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnMap4Builder<K1, K2, K3, K4> withFilter(Function4<K1, K2, K3, K4, Boolean> filter) {
      wrapped.withFilter(filter);
      return this;
    }

    /**
     * Returns the HashMap4 from prob.buildColumns.
     */
    public HashMap4<K1, K2, K3, K4, Integer> toMap() {
      return prob.buildColumns(wrapped);
    }

    /**
     * The reduction takes the container, four key types and an Integer.
     */
    public <I> I toMap(Supplier<I> collection, Action6<I, K1, K2, K3, K4, Integer> reduction) {
      return prob.buildColumns(wrapped, collection, reduction);
    }
  }

  /**
   * Five-key column wrapper around a Map5Builder.
   */
  public static class ColumnMap5Builder<K1, K2, K3, K4, K5> {
    private Map5Builder<K1, K2, K3, K4, K5> wrapped;
    private XPRSprob prob;

    public ColumnMap5Builder(Iterable<K1> iterable1, Iterable<K2> iterable2, Iterable<K3> iterable3,
        Iterable<K4> iterable4, Iterable<K5> iterable5, XPRSprob prob) {
      this.wrapped = new Map5Builder<>(iterable1, iterable2, iterable3, iterable4, iterable5);
      this.prob = prob;
    }

    @Deprecated
    public ColumnMap5Builder(K1[] iterable1, K2[] iterable2, K3[] iterable3, K4[] iterable4, K5[] iterable5,
        XPRSprob prob) {
      this.wrapped = new Map5Builder<>(iterable1, iterable2, iterable3, iterable4, iterable5);
      this.prob = prob;
    }

    public ColumnMap5Builder<K1, K2, K3, K4, K5> withLB(Function5<K1, K2, K3, K4, K5, Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnMap5Builder<K1, K2, K3, K4, K5> withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public ColumnMap5Builder<K1, K2, K3, K4, K5> withUB(Function5<K1, K2, K3, K4, K5, Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnMap5Builder<K1, K2, K3, K4, K5> withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public ColumnMap5Builder<K1, K2, K3, K4, K5> withLimit(Function5<K1, K2, K3, K4, K5, Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnMap5Builder<K1, K2, K3, K4, K5> withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public ColumnMap5Builder<K1, K2, K3, K4, K5> withName(Function5<K1, K2, K3, K4, K5, String> name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnMap5Builder<K1, K2, K3, K4, K5> withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public ColumnMap5Builder<K1, K2, K3, K4, K5> withType(Function5<K1, K2, K3, K4, K5, ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnMap5Builder<K1, K2, K3, K4, K5> withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public ColumnMap5Builder<K1, K2, K3, K4, K5> withFilter(Function5<K1, K2, K3, K4, K5, Boolean> filter) {
      wrapped.withFilter(filter);
      return this;
    }

    /**
     * Returns the HashMap5 from prob.buildColumns.
     */
    public HashMap5<K1, K2, K3, K4, K5, Integer> toMap() {
      return prob.buildColumns(wrapped);
    }

    /**
     * The reduction takes the container, five key types and an Integer.
     */
    public <I> I toMap(Supplier<I> collection, Action7<I, K1, K2, K3, K4, K5, Integer> reduction) {
      return prob.buildColumns(wrapped, collection, reduction);
    }
  }

  /**
   * Binds a one-key MapBuilder to an XpressProblem; its toMap methods go through buildVariables
   * and yield Variable values.
   */
  public static class VariableMapBuilder<K1> {
    private MapBuilder<K1> wrapped;
    private XpressProblem prob;

    public VariableMapBuilder(Iterable<K1> iterable, XpressProblem prob) {
      this.wrapped = new MapBuilder<>(iterable);
      this.prob = prob;
    }

    @Deprecated
    public VariableMapBuilder(K1[] iterable1, XpressProblem prob) {
      this.wrapped = new MapBuilder<>(iterable1);
      this.prob = prob;
    }

    /**
     * Stream keys keep MapBuilder's single-traversal rule.
     */
    public VariableMapBuilder(Stream<K1> iterable1, XpressProblem prob) {
      this.wrapped = new MapBuilder<>(iterable1);
      this.prob = prob;
    }

    public VariableMapBuilder<K1> withLB(Function<K1, Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableMapBuilder<K1> withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableMapBuilder<K1> withUB(Function<K1, Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableMapBuilder<K1> withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableMapBuilder<K1> withLimit(Function<K1, Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableMapBuilder<K1> withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableMapBuilder<K1> withName(Function<K1, String> name) {
      wrapped.withName(name);
      return this;
    }

    public VariableMapBuilder<K1> withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public VariableMapBuilder<K1> withType(Function<K1, ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public VariableMapBuilder<K1> withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public VariableMapBuilder<K1> withFilter(Function<K1, Boolean> filter) {
      wrapped.withFilter(filter);
      return this;
    }

    /**
     * Returns the HashMap from K1 to Variable built by prob.buildVariables.
     */
    public HashMap<K1, Variable> toMap() {
      return prob.buildVariables(wrapped);
    }

    /**
     * The reduction takes the container, a K1 key and a Variable.
     */
    public <I> I toMap(Supplier<I> collection, Action3<I, K1, Variable> reduction) {
      return prob.buildVariables(wrapped, collection, reduction);
    }
  }

  /**
   * Two-key variable wrapper around a Map2Builder.
   */
  public static class VariableMap2Builder<K1, K2> {
    private Map2Builder<K1, K2> wrapped;
    private XpressProblem prob;

    public VariableMap2Builder(Iterable<K1> iterable1, Iterable<K2> iterable2, XpressProblem prob) {
      this.wrapped = new Map2Builder<>(iterable1, iterable2);
      this.prob = prob;
    }

    @Deprecated
    public VariableMap2Builder(K1[] iterable1, K2[] iterable2, XpressProblem prob) {
      this.wrapped = new Map2Builder<>(iterable1, iterable2);
      this.prob = prob;
    }

    public VariableMap2Builder<K1, K2> withLB(BiFunction<K1, K2, Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableMap2Builder<K1, K2> withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableMap2Builder<K1, K2> withUB(BiFunction<K1, K2, Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableMap2Builder<K1, K2> withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableMap2Builder<K1, K2> withLimit(BiFunction<K1, K2, Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableMap2Builder<K1, K2> withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableMap2Builder<K1, K2> withName(BiFunction<K1, K2, String> name) {
      wrapped.withName(name);
      return this;
    }

    public VariableMap2Builder<K1, K2> withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public VariableMap2Builder<K1, K2> withType(BiFunction<K1, K2, ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public VariableMap2Builder<K1, K2> withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public VariableMap2Builder<K1, K2> withFilter(BiFunction<K1, K2, Boolean> filter) {
      wrapped.withFilter(filter);
      return this;
    }

    /**
     * Returns the HashMap2 of Variables built by prob.buildVariables.
     */
    public HashMap2<K1, K2, Variable> toMap() {
      return prob.buildVariables(wrapped);
    }

    /**
     * The reduction takes the container, K1, K2 and a Variable.
     */
    public <I> I toMap(Supplier<I> collection, Action4<I, K1, K2, Variable> reduction) {
      return prob.buildVariables(wrapped, collection, reduction);
    }
  }

  /**
   * Three-key variable wrapper around a Map3Builder.
   */
  public static class VariableMap3Builder<K1, K2, K3> {
    private Map3Builder<K1, K2, K3> wrapped;
    private XpressProblem prob;

    public VariableMap3Builder(Iterable<K1> iterable1, Iterable<K2> iterable2, Iterable<K3> iterable3,
        XpressProblem prob) {
      this.wrapped = new Map3Builder<>(iterable1, iterable2, iterable3);
      this.prob = prob;
    }

    @Deprecated
    public VariableMap3Builder(K1[] iterable1, K2[] iterable2, K3[] iterable3, XpressProblem prob) {
      this.wrapped = new Map3Builder<>(iterable1, iterable2, iterable3);
      this.prob = prob;
    }

    public VariableMap3Builder<K1, K2, K3> withLB(Function3<K1, K2, K3, Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableMap3Builder<K1, K2, K3> withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableMap3Builder<K1, K2, K3> withUB(Function3<K1, K2, K3, Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableMap3Builder<K1, K2, K3> withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableMap3Builder<K1, K2, K3> withLimit(Function3<K1, K2, K3, Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableMap3Builder<K1, K2, K3> withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableMap3Builder<K1, K2, K3> withName(Function3<K1, K2, K3, String> name) {
      wrapped.withName(name);
      return this;
    }

    public VariableMap3Builder<K1, K2, K3> withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public VariableMap3Builder<K1, K2, K3> withType(Function3<K1, K2, K3, ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public VariableMap3Builder<K1, K2, K3> withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public VariableMap3Builder<K1, K2, K3> withFilter(Function3<K1, K2, K3, Boolean> filter) {
      wrapped.withFilter(filter);
      return this;
    }

    /**
     * Returns the HashMap3 of Variables built by prob.buildVariables.
     */
    public HashMap3<K1, K2, K3, Variable> toMap() {
      return prob.buildVariables(wrapped);
    }

    /**
     * The reduction takes the container, three key types and a Variable.
     */
    public <I> I toMap(Supplier<I> collection, Action5<I, K1, K2, K3, Variable> reduction) {
      return prob.buildVariables(wrapped, collection, reduction);
    }
  }

  /**
   * Four-key variable wrapper around a Map4Builder.
   */
  public static class VariableMap4Builder<K1, K2, K3, K4> {
    private Map4Builder<K1, K2, K3, K4> wrapped;
    private XpressProblem prob;

    public VariableMap4Builder(Iterable<K1> iterable1, Iterable<K2> iterable2, Iterable<K3> iterable3,
        Iterable<K4> iterable4, XpressProblem prob) {
      this.wrapped = new Map4Builder<>(iterable1, iterable2, iterable3, iterable4);
      this.prob = prob;
    }

    @Deprecated
    public VariableMap4Builder(K1[] iterable1, K2[] iterable2, K3[] iterable3, K4[] iterable4, XpressProblem prob) {
      this.wrapped = new Map4Builder<>(iterable1, iterable2, iterable3, iterable4);
      this.prob = prob;
    }

    public VariableMap4Builder<K1, K2, K3, K4> withLB(Function4<K1, K2, K3, K4, Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableMap4Builder<K1, K2, K3, K4> withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableMap4Builder<K1, K2, K3, K4> withUB(Function4<K1, K2, K3, K4, Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableMap4Builder<K1, K2, K3, K4> withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableMap4Builder<K1, K2, K3, K4> withLimit(Function4<K1, K2, K3, K4, Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableMap4Builder<K1, K2, K3, K4> withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableMap4Builder<K1, K2, K3, K4> withName(Function4<K1, K2, K3, K4, String> name) {
      wrapped.withName(name);
      return this;
    }

    public VariableMap4Builder<K1, K2, K3, K4> withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public VariableMap4Builder<K1, K2, K3, K4> withType(Function4<K1, K2, K3, K4, ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public VariableMap4Builder<K1, K2, K3, K4> withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public VariableMap4Builder<K1, K2, K3, K4> withFilter(Function4<K1, K2, K3, K4, Boolean> filter) {
      wrapped.withFilter(filter);
      return this;
    }

    /**
     * Returns the HashMap4 of Variables built by prob.buildVariables.
     */
    public HashMap4<K1, K2, K3, K4, Variable> toMap() {
      return prob.buildVariables(wrapped);
    }

    /**
     * The reduction takes the container, four key types and a Variable.
     */
    public <I> I toMap(Supplier<I> collection, Action6<I, K1, K2, K3, K4, Variable> reduction) {
      return prob.buildVariables(wrapped, collection, reduction);
    }
  }

  /**
   * Five-key variable wrapper around a Map5Builder.
   */
  public static class VariableMap5Builder<K1, K2, K3, K4, K5> {
    private Map5Builder<K1, K2, K3, K4, K5> wrapped;
    private XpressProblem prob;

    public VariableMap5Builder(Iterable<K1> iterable1, Iterable<K2> iterable2, Iterable<K3> iterable3,
        Iterable<K4> iterable4, Iterable<K5> iterable5, XpressProblem prob) {
      this.wrapped = new Map5Builder<>(iterable1, iterable2, iterable3, iterable4, iterable5);
      this.prob = prob;
    }

    @Deprecated
    public VariableMap5Builder(K1[] iterable1, K2[] iterable2, K3[] iterable3, K4[] iterable4, K5[] iterable5,
        XpressProblem prob) {
      this.wrapped = new Map5Builder<>(iterable1, iterable2, iterable3, iterable4, iterable5);
      this.prob = prob;
    }

    public VariableMap5Builder<K1, K2, K3, K4, K5> withLB(Function5<K1, K2, K3, K4, K5, Double> lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableMap5Builder<K1, K2, K3, K4, K5> withLB(double lb) {
      wrapped.withLB(lb);
      return this;
    }

    public VariableMap5Builder<K1, K2, K3, K4, K5> withUB(Function5<K1, K2, K3, K4, K5, Double> ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableMap5Builder<K1, K2, K3, K4, K5> withUB(double ub) {
      wrapped.withUB(ub);
      return this;
    }

    public VariableMap5Builder<K1, K2, K3, K4, K5> withLimit(Function5<K1, K2, K3, K4, K5, Double> limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableMap5Builder<K1, K2, K3, K4, K5> withLimit(double limit) {
      wrapped.withLimit(limit);
      return this;
    }

    public VariableMap5Builder<K1, K2, K3, K4, K5> withName(Function5<K1, K2, K3, K4, K5, String> name) {
      wrapped.withName(name);
      return this;
    }

    public VariableMap5Builder<K1, K2, K3, K4, K5> withName(String name) {
      wrapped.withName(name);
      return this;
    }

    public VariableMap5Builder<K1, K2, K3, K4, K5> withType(Function5<K1, K2, K3, K4, K5, ColumnType> type) {
      wrapped.withType(type);
      return this;
    }

    public VariableMap5Builder<K1, K2, K3, K4, K5> withType(ColumnType type) {
      wrapped.withType(type);
      return this;
    }

    public VariableMap5Builder<K1, K2, K3, K4, K5> withFilter(Function5<K1, K2, K3, K4, K5, Boolean> filter) {
      wrapped.withFilter(filter);
      return this;
    }

    /**
     * Returns the HashMap5 of Variables built by prob.buildVariables.
     */
    public HashMap5<K1, K2, K3, K4, K5, Variable> toMap() {
      return prob.buildVariables(wrapped);
    }

    /**
     * The reduction takes the container, five key types and a Variable, seven type parameters in
     * all.
     */
    public <I> I toMap(Supplier<I> collection, Action7<I, K1, K2, K3, K4, K5, Variable> reduction) {
      return prob.buildVariables(wrapped, collection, reduction);
    }
  }

}
