package com.pelriza.objects;

import com.pelriza.BoolHolder;
import com.pelriza.IntHolder;
import com.pelriza.XPRSprob;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/*
 * Public overloads that read solution values, slacks, duals, reduced costs and callback data
 * into arrays or maps, using the indices of the requested variables or inequalities.
 */
public final class XpressProblem extends XPRSprob {
	@FunctionalInterface
	private interface GetValuesFunctor {
		public double[] apply(XPRSprob problem, int firstIndex, int lastIndex);
	}

	/**
	 * When non-null, every overload resolves the requested variables or inequalities against this
	 * problem rather than against this instance.
	 */
	final XpressProblem toplevel;

	/**
	 * A null holder is allowed: a fresh one receives the status, which is then dropped. The values
	 * are returned either way.
	 */
	public double[] getSolution(IntHolder res, Stream<Variable> indices) {
		var res1 = res != null ? res : new IntHolder();
		// The Iterable wraps a Stream, which allows only one terminal operation. The stream is
		// spent after this call and cannot be reused by the caller.
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		// raw_indices holds the lowest index at [0], the highest at [1], and one index per
		// requested item from [2] on. The buffer covers the whole inclusive span, so its length is
		// max - min + 1. For example, indices 5, 9, 7 give [5, 9, 5, 9, 7] and a buffer of 5
		// values for indices 5..9.
		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		// A single bulk read of the full span replaces one read per item. Cost and buffer size
		// grow with the gap between the lowest and highest index, not with how many items were
		// asked for.
		getSolution(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			// Shift each index by the span start to locate it in the buffer. In the 5, 9, 7
			// example the results are allValues[0], allValues[4] and allValues[2]. Output order
			// follows raw_indices from [2] on, and a repeated index yields a repeated value.
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Copies one slack per map entry into res, keyed like constraints, and returns the status the
	 * bulk read wrote. Existing entries in res under the same keys are overwritten by put.
	 */
	public <K> int getSlacks(Map<K, Inequality> constraints, Map<? super K, Double> res) {
		var res1 = new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, constraints.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var slacks = new double[1 + bounds];
		getSlacks(res1, slacks, raw_indices[0], raw_indices[1]);
		// The loop reads getIndex() directly and does not use raw_indices past [1]. Every index
		// must therefore lie inside the span computed from constraints.values(). Results are
		// written whether or not the returned status reports an error.
		for (var e: constraints.entrySet()) {
			res.put(e.getKey(), slacks[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Convenience form that returns a new HashMap. The status goes into res only when res is
	 * non-null.
	 */
	public <K> Map<K, Double> getSlacks(IntHolder res, Map<K, Inequality> constraints) {
		var resMap = new HashMap<K, Double>();
		int errcode = getSlacks(constraints, resMap);
		if (null != res) res.value = errcode;
		return resMap;
	}

	/**
	 * Array form. The lambda builds a new iterator from the array on each call, so the array can
	 * be traversed more than once, unlike the Stream form.
	 */
	public double[] getSlacks(IntHolder res, Inequality[] indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Iterable form. It is passed straight through, so it is traversed as often as
	 * getIndicesForProb needs.
	 */
	public double[] getSlacks(IntHolder res, Iterable<Inequality> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getSlacks(IntHolder res, Stream<Inequality> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Same layout as the slack map form, but copies duals. The returned int is the status from the
	 * bulk read, and res is filled even when that status reports an error.
	 */
	public <K> int getDuals(Map<K, Inequality> constraints, Map<? super K, Double> res) {
		var res1 = new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, constraints.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var duals = new double[1 + bounds];
		getDuals(res1, duals, raw_indices[0], raw_indices[1]);
		for (var e: constraints.entrySet()) {
			res.put(e.getKey(), duals[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap. The status is stored only if res is non-null.
	 */
	public <K> Map<K, Double> getDuals(IntHolder res, Map<K, Inequality> constraints) {
		var resMap = new HashMap<K, Double>();
		int errcode = getDuals(constraints, resMap);
		if (null != res) res.value = errcode;
		return resMap;
	}

	public double[] getDuals(IntHolder res, Inequality[] indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getDuals(IntHolder res, Iterable<Inequality> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getDuals(IntHolder res, Stream<Inequality> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Map form for reduced costs of variables. Keys of res mirror keys of variables, and values
	 * come from one read over the min..max index span.
	 */
	public <K> int getRedCosts(Map<K, Variable> variables, Map<? super K, Double> res) {
		var res1 = new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, variables.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var redcosts = new double[1 + bounds];
		getRedCosts(res1, redcosts, raw_indices[0], raw_indices[1]);
		for (var e: variables.entrySet()) {
			res.put(e.getKey(), redcosts[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap of reduced costs. A null holder discards the status.
	 */
	public <K> Map<K, Double> getRedCosts(IntHolder res, Map<K, Variable> variables) {
		var resMap = new HashMap<K, Double>();
		int errcode = getRedCosts(variables, resMap);
		if (null != res) res.value = errcode;
		return resMap;
	}

	public double[] getRedCosts(IntHolder res, Variable[] indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getRedCosts(IntHolder res, Iterable<Variable> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getRedCosts(IntHolder res, Stream<Variable> indices) {
		var res1 = res != null ? res : new IntHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Callback variants report a boolean flag instead of an int status. This method returns the
	 * flag the bulk read wrote into its own BoolHolder, and res is filled regardless of that flag.
	 */
	public <K> boolean getCallbackSolution(Map<K, Variable> indices, Map<? super K, Double> res) {
		var res1 = new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var values = new double[1 + bounds];
		getCallbackSolution(res1, values, raw_indices[0], raw_indices[1]);
		for (var e: indices.entrySet()) {
			res.put(e.getKey(), values[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap. The flag reaches res only if res is non-null.
	 */
	public <K> Map<K, Double> getCallbackSolution(BoolHolder res, Map<K, Variable> indices) {
		var resMap = new HashMap<K, Double>();
		boolean errcode = getCallbackSolution(indices, resMap);
		if (null != res) res.value = errcode;
		return resMap;
	}

	/**
	 * Callback array form. With a null holder the flag from the bulk read is dropped, and only the
	 * values are returned.
	 */
	public double[] getCallbackSolution(BoolHolder res, Variable[] indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSolution(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackSolution(BoolHolder res, Iterable<Variable> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSolution(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Stream form. The stream is consumed once when its iterator is taken, so it must not be
	 * reused.
	 */
	public double[] getCallbackSolution(BoolHolder res, Stream<Variable> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSolution(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Callback slack map form. It follows the same span-and-offset rule, so each constraint index
	 * must fall between the lowest and highest index of constraints.values().
	 */
	public <K> boolean getCallbackSlacks(Map<K, Inequality> constraints, Map<? super K, Double> res) {
		var res1 = new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, constraints.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var slacks = new double[1 + bounds];
		getCallbackSlacks(res1, slacks, raw_indices[0], raw_indices[1]);
		for (var e: constraints.entrySet()) {
			res.put(e.getKey(), slacks[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap of callback slacks. The flag is copied into res only when res is
	 * non-null.
	 */
	public <K> Map<K, Double> getCallbackSlacks(BoolHolder res, Map<K, Inequality> constraints) {
		var resMap = new HashMap<K, Double>();
		boolean errcode = getCallbackSlacks(constraints, resMap);
		if (null != res) res.value = errcode;
		return resMap;
	}

	public double[] getCallbackSlacks(BoolHolder res, Inequality[] indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackSlacks(BoolHolder res, Iterable<Inequality> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackSlacks(BoolHolder res, Stream<Inequality> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackSlacks(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Callback dual map form. Returns the flag from the bulk read, and res is filled regardless.
	 */
	public <K> boolean getCallbackDuals(Map<K, Inequality> constraints, Map<? super K, Double> res) {
		var res1 = new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, constraints.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var duals = new double[1 + bounds];
		getCallbackDuals(res1, duals, raw_indices[0], raw_indices[1]);
		for (var e: constraints.entrySet()) {
			res.put(e.getKey(), duals[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap of callback duals. A null holder drops the flag.
	 */
	public <K> Map<K, Double> getCallbackDuals(BoolHolder res, Map<K, Inequality> constraints) {
		var resMap = new HashMap<K, Double>();
		boolean errcode = getCallbackDuals(constraints, resMap);
		if (null != res) res.value = errcode;
		return resMap;
	}

	public double[] getCallbackDuals(BoolHolder res, Inequality[] indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackDuals(BoolHolder res, Iterable<Inequality> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackDuals(BoolHolder res, Stream<Inequality> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackDuals(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	/**
	 * Callback reduced-cost map form. Keys of res follow keys of variables, and the values come
	 * from one read over the whole index span.
	 */
	public <K> boolean getCallbackRedCosts(Map<K, Variable> variables, Map<? super K, Double> res) {
		var res1 = new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, variables.values());
		var bounds = raw_indices[1] - raw_indices[0];
		var redcosts = new double[1 + bounds];
		getCallbackRedCosts(res1, redcosts, raw_indices[0], raw_indices[1]);
		for (var e: variables.entrySet()) {
			res.put(e.getKey(), redcosts[e.getValue().getIndex() - raw_indices[0]]);
		}
		return res1.value;
	}

	/**
	 * Returns a new HashMap of callback reduced costs. The flag is written only into a non-null
	 * holder.
	 */
	public <K> Map<K, Double> getCallbackRedCosts(BoolHolder res, Map<K, Variable> variables) {
		var resMap = new HashMap<K, Double>();
		boolean errcode = getCallbackRedCosts(variables, resMap);
		if (null != res) res.value = errcode;
		return resMap;
	}

	public double[] getCallbackRedCosts(BoolHolder res, Variable[] indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> Arrays.stream(indices).iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackRedCosts(BoolHolder res, Iterable<Variable> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, indices);
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}

	public double[] getCallbackRedCosts(BoolHolder res, Stream<Variable> indices) {
		var res1 = res != null ? res : new BoolHolder();
		var raw_indices = getIndicesForProb(toplevel != null ? toplevel : this, () -> indices.iterator());
		var bounds = raw_indices[1] - raw_indices[0];

		var allValues = new double[bounds + 1];
		var res_array = new double[raw_indices.length - 2];
		getCallbackRedCosts(res1, allValues, raw_indices[0], raw_indices[1]);
		for (int i = 0; i < res_array.length; ++i) {
			res_array[i] = allValues[raw_indices[i + 2] - raw_indices[0]];
		}
		return res_array;
	}


}
