package com.pelriza;

/**
 * A block of names passed across JNI: each name is ISO-8859-1 encoded and ends with a NUL byte,
 * and the names follow each other without gaps.
 * 
 * This is only used internally.
 */
final class StringArrayBuffer {
	/** The packed names. */
	final byte[] buffer;
	/** The number of names in the buffer. */
	final int count;
	/** The number of bytes of the buffer in use. */
	final int length;

	/**
	 * A buffer of count names using the whole array, e.g. one for the native side to fill.
	 */
	StringArrayBuffer(byte[] buffer, int count) {
		this(buffer, count, buffer.length);
	}

	/**
	 * A buffer of count names in the first length bytes of the array.
	 */
	StringArrayBuffer(byte[] buffer, int count, int length) {
		this.buffer = buffer;
		this.count = count;
		this.length = length;
	}

	/**
	 * Unpacks the names into names[0] .. names[count - 1].
	 */
	void toStringArray(String[] names) {
		int start = 0;
		for (int i = 0; i < count; i++) {
			int end = start;
			while (end < length && buffer[end] != 0)
				end++;
			names[i] = new String(buffer, start, end - start, XPRSutils.XPRESS_CHARSET);
			start = end + 1;
		}
	}
}
