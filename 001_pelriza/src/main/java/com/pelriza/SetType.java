/*
 * Pairs the two set types with the byte codes '1' and '2', and fromValue rejects any other byte
 * with IllegalArgumentException.
 */
package com.pelriza;

public enum SetType implements Comparable<SetType> {
	SOS1((byte)'1'),
	SOS2((byte)'2');

	SetType(byte v) {
		value = v;
	}
	public final byte value;

	public static SetType fromValue(byte v) {
		switch (v) {
			case '1': return SOS1;
			case '2': return SOS2;
			default: throw new IllegalArgumentException(String.format("invalid value '%s' for SetType", v));
		}
	}

}
