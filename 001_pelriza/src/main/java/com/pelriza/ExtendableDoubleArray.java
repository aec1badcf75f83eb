package com.pelriza;

import java.util.Arrays;

/**
 * Simple, non-thread safe, self-growing array of doubles
 *
 */
public final class ExtendableDoubleArray {
	/**
	 * The given array becomes the storage directly, and its contents count as empty. len always
	 * stays at or below data.length.
	 */
	public ExtendableDoubleArray(double[] data) {
		this.data = data;
		this.len = 0;
	}

	public void append(double value) {
		if (len >= data.length) {
			// Capacity at least doubles and never drops below 8, so an empty start grows to 8,
			// then 16.
			int newCapacity = Math.max(Math.max(data.length + 1, data.length * 2), 8);
			data = Arrays.copyOf(data, newCapacity);
		}
		data[len++] = value;
	}

	public void append(double[] values) {
		int inLen = values.length;
		if (inLen == 0) return;
		// Growth also happens when the block would exactly fill the array. For example, capacity
		// 10 with length 4 plus 6 more grows to 20.
		if (len + inLen >= data.length) {
			int newCapacity = Math.max(Math.max(data.length + inLen, data.length * 2), 8);
			data = Arrays.copyOf(data, newCapacity);
		}

		System.arraycopy(values, 0, data, len, inLen);
		len += inLen;
	}
	
	public int getLength() {
		return len;
	}
	
	public int getCapacity() {
		return data.length;
	}
	
	/**
	 * Returns the backing array, which may be longer than getLength and is replaced on growth.
	 */
	public double[] getData() {
		return data;
	}

	public void reset() {
		len = 0;
	}

	/**
	 * A negative length clamps to 0. Growing past capacity pads with zeros, while growing within
	 * capacity exposes old values.
	 */
	public void setLength(final int newLength) {
		if (newLength < len) {
			len = Math.max(newLength, 0);
		} else if (newLength > data.length) {
			data = Arrays.copyOf(data, newLength);
			len = newLength;
		} else {
			len = newLength;
		}
	}
	
	/**
	 * Return a subrange of the contained data
	 * The case where from is >= the length will return an array of length 0
	 * 
	 * @param from the first element from the list to include
	 * @return a (possibly zero-length) copy of the elements from {@code from} up to the current length
	 */
	public double[] copyOfRange(int from) {
		// A from at or past the length gives an empty array.
		if (from >= len) {
			from = len;
		}		
		return Arrays.copyOfRange(data, from, len);
	}

	private double[] data;
	private int len;
}
