package com.pelriza;

/**
 * This class provides additional details for an indicator constraint. 
 */
public final class IndicatorInfo {
	public int indicator;
	public boolean complemented;
	public int row;

	/**
	 * Plain holder with public mutable fields. The constructor arguments map to indicator,
	 * complemented and row in order.
	 */
	public IndicatorInfo(int i, boolean c, int r) {
		indicator = i;
		complemented = c;
		row = r;
	}
}
