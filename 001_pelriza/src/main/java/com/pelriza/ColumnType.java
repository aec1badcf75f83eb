/*
 * Pairs each column type with a one-byte character code, and fromValue maps a code back to its
 * constant.
 */
package com.pelriza;

/**
 * Possible values for column types
 */
public enum ColumnType implements Comparable<ColumnType> {
	Continuous((byte)'C'),
	Integer((byte)'I'),
	Binary((byte)'B'),
	SemiContinuous((byte)'S'),
	SemiInteger((byte)'R'),
	PartialInteger((byte)'P');

	ColumnType(byte v) {
		value = v;
	}
	public final byte value;

	public static ColumnType fromValue(byte v) {
		switch (v) {
			case 'C': return Continuous;
			case 'I': return Integer;
			case 'B': return Binary;
			case 'S': return SemiContinuous;
			case 'R': return SemiInteger;
			case 'P': return PartialInteger;
			// %s prints the byte as a number, so an unknown code 'X' is reported as 88.
			default: throw new IllegalArgumentException(String.format("invalid value '%s' for ColumnType", v));
		}
	}
}
