package com.pelriza.objects;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Hands out one object per index for one kind of problem object (variables, inequalities, ...)
 * and keeps the objects' indices right when some of them are deleted.
 *
 * @param <T> the type of the objects
 */
abstract class IndexHandler<T extends Index> {
	/** The integer attribute that counts the objects of this kind. */
	final int attribute;
	/** The objects handed out so far, by index; null where none was asked for yet. */
	private final ArrayList<T> objects = new ArrayList<>();
	private long nextSerial = 0;

	IndexHandler(int attribute) {
		this.attribute = attribute;
	}

	/** Creates the object for an index. */
	protected abstract T makeInstance(XpressProblem prob, long serial, int index);

	/** Deletes the given indices from the problem. */
	protected abstract void delIndices(XpressProblem prob, int n, int[] indices);

	/** Returns the objects for the indices first..last. */
	abstract T[] objectsForIndices(XpressProblem prob, int first, int last);

	/**
	 * Returns the object for the given index, creating it on first use.
	 */
	synchronized T objectForIndex(XpressProblem prob, int index) {
		if (index < 0 || index >= prob.getIntAttrib(attribute))
			throw new IndexOutOfBoundsException("invalid index " + index);
		while (objects.size() <= index)
			objects.add(null);
		T obj = objects.get(index);
		if (obj == null) {
			obj = makeInstance(prob, nextSerial++, index);
			objects.set(index, obj);
		}
		return obj;
	}

	/**
	 * Stores the objects for the indices first..last into result[0..last-first].
	 */
	synchronized void fillObjects(XpressProblem prob, int first, int last, T[] result) {
		for (int i = first; i <= last; ++i)
			result[i - first] = objectForIndex(prob, i);
	}

	/**
	 * Deletes the given indices from the problem, marks their objects deleted and moves the
	 * objects behind them down. For example, deleting index 1 of 0,1,2 leaves the object of 2
	 * with index 1.
	 */
	synchronized void deleteIndices(XpressProblem prob, int n, int[] indices) {
		delIndices(prob, n, indices);
		if (n <= 0)
			return;
		int[] sorted = Arrays.stream(indices, 0, n).sorted().distinct().toArray();
		ArrayList<T> remaining = new ArrayList<>(objects.size());
		// shift counts the deleted indices below i
		int shift = 0;
		for (int i = 0; i < objects.size(); ++i) {
			T obj = objects.get(i);
			if (shift < sorted.length && sorted[shift] == i) {
				++shift;
				if (obj != null)
					obj.markDeleted();
				continue;
			}
			if (obj != null && shift > 0)
				obj.updateIndex(-shift);
			remaining.add(obj);
		}
		objects.clear();
		objects.addAll(remaining);
	}

	/** Deletes the given objects from the problem. */
	void deleteObjects(XpressProblem prob, T[] toDelete) {
		int[] indices = new int[toDelete.length];
		for (int i = 0; i < toDelete.length; ++i)
			indices[i] = toDelete[i].getIndexForProb(prob);
		deleteIndices(prob, indices.length, indices);
	}

	/** Marks every object handed out as deleted and forgets them. */
	synchronized void drop() {
		for (T obj : objects)
			if (obj != null)
				obj.markDeleted();
		objects.clear();
	}
}
