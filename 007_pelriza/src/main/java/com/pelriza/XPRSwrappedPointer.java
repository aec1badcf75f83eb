/*
 * Holds a native handle as a long and flattens arrays of these holders into long arrays for native
 * calls, writing 0 for any null entry.
 */
package com.pelriza;

abstract class XPRSwrappedPointer {
	long ptr;
	XPRSwrappedPointer(long ptr) { this.ptr = ptr; }
	void setValue(long ptr) { this.ptr = ptr; }
	void setValue(LongHolder ptr) { this.ptr = ptr.value; };
	static long[] unwrapArray(XPRSwrappedPointer[] arrayOfPointers) { 
		if (arrayOfPointers == null) return null;
		long[] ptrs = new long[arrayOfPointers.length];
		unwrapArray(arrayOfPointers, ptrs);
		return ptrs;
	}
	/**
	 * Fills the caller's ptrs array in place, which must be at least as long as the source array
	 * or an ArrayIndexOutOfBoundsException is thrown.
	 */
	static void unwrapArray(XPRSwrappedPointer[] arrayOfPointers, long[] ptrs) { 
		if (ptrs == null && arrayOfPointers == null) return;
		if (ptrs.length < arrayOfPointers.length)
			throw new ArrayIndexOutOfBoundsException("Array not long enough!");
		for(int i=0; i<arrayOfPointers.length; ++i) 
	        ptrs[i] = (arrayOfPointers[i] == null)?0:arrayOfPointers[i].ptr; 
	}
}
