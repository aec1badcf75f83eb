/*
 * Pairs each row type with a one-byte character code, and fromValue maps the code back, throwing
 * IllegalArgumentException on any other byte.
 */
package com.pelriza;

public enum RowType implements Comparable<RowType> {
	LEQ((byte)'L'), 
	EQ((byte)'E'), 
	GEQ((byte)'G'), 
	Range((byte)'R'), 
	N((byte)'N'); 

	RowType(byte v) {
		value = v;
	}
	public final byte value;

	public static RowType fromValue(byte v) {
		switch (v) {
			case 'L': return LEQ;
			case 'E': return EQ;
			case 'G': return GEQ;
			case 'R': return Range;
			case 'N': return N;
			default: throw new IllegalArgumentException(String.format("invalid value '%s' for RowType", v));
		}
	}
}
