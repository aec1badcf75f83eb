package com.pelriza;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * This class represents a breakpoint on a piece-wise linear function.
 */
public final class PwlBreakpoint implements Comparable<PwlBreakpoint> {
	/** The x coordinate of this breakpoint */
	public double getX() { return x; }
	/**
	 * Setters change the values hashCode uses, so do not modify a breakpoint while it serves as a
	 * hash key.
	 */
	public void setX(final double x) { this.x = x; }

	/** The y coordinate of this breakpoint */
	public double getY() { return y; }
	public void setY(final double y) { this.y = y; }

	public PwlBreakpoint() {
		this(0, 0);
	}

	/**
	 * Construct a new breakpoint with the given coordinates
	 * @param xv the x coordinate of this breakpoint
	 * @param yv the y coordinate of this breakpoint
	 */
	public PwlBreakpoint(double xv, double yv) { x = xv; y = yv; }

	/**
	 * Test for equality with another breakpoint.
	 * @param other the other breakpoint
	 * @return true if this breakpoint has the same coordinates as @other, false otherwise
	 */
	public boolean equals(PwlBreakpoint other) { 
		// Coordinates must match exactly under double ==.
		return this.getX() == other.getX() 
				&& this.getY() == other.getY(); 
	}

	@Override
	public int compareTo(PwlBreakpoint other) {
		// Orders by x, then by y, so (1,5) comes before (2,0), which comes before (2,3).
		if (this.getX() < other.getX()) return -1;
		if (this.getX() > other.getX()) return +1;
		if (this.getY() < other.getY()) return -1;
		if (this.getY() > other.getY()) return +1;
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (other == null)
			return false;
		if (other instanceof PwlBreakpoint)
			return this.equals((PwlBreakpoint)other);
		return false;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(getX() == 0.0 ? 0.0 : getX(), getY() == 0.0 ? 0.0 : getY());
	}

	private double x,y;

	/**
	 * Convert an array of breakpoints to a 2D array
	 */
	public static double[][] convert(PwlBreakpoint[] bps) {
		// Row 0 holds the x values and row 1 the y values, each as long as bps. For example,
		// {(1,2),(3,4)} becomes {{1,3},{2,4}}.
		double[][] res = new double[][] { new double[bps.length], new double[bps.length] };
		int i = 0;
		for (PwlBreakpoint bp : bps) {
			res[0][i] = bp.getX();
			res[1][i] = bp.getY();
			i++;
		}
		return res;
	}

	/**
	 * Convert a stream of breakpoints to a 2D array
	 * @param bps stream of breakpoints
	 * @param estSize estimated size of the breakpoint collection (>=0 if known, useful to prevent unnecessary reallocations)
	 * @return x and y coordinates of the breakpoints
	 */
	private static double[][] convert(Stream<PwlBreakpoint> bps, int estSize) {
		// A non-negative estSize must be at least the stream's element count, or writing past the
		// arrays throws. Unused slots stay 0.
		if (estSize >= 0) {
			double[][] res = new double[][] { new double[estSize], new double[estSize] };
			int i = 0;
			// The lambda lets a for-each loop walk the stream, and it consumes the stream.
			for (PwlBreakpoint bp : (Iterable<PwlBreakpoint>) () -> bps.iterator()) {
				res[0][i] = bp.getX();
				res[1][i] = bp.getY();
				i++;
			}
			return res;
		} else {
			// With no size known, values are collected into lists, then unboxed into arrays.
			ArrayList<Double> xs = new ArrayList<>(), ys = new ArrayList<>();
			for (PwlBreakpoint bp : (Iterable<PwlBreakpoint>) () -> bps.iterator()) {
				xs.add(bp.getX());
				ys.add(bp.getY());
			}
			return new double[][] {
				xs.stream().mapToDouble(e -> e).toArray(),
				ys.stream().mapToDouble(e -> e).toArray()
			};
		}
	}

	/**
	 * Convert an iterable of breakpoints to a 2D array.
	 */
	@Deprecated
	public static double[][] convert(Iterable<PwlBreakpoint> bps) {
		// A non-negative size hint takes the preallocating path, otherwise the list path.
		return convert(StreamSupport.stream(bps.spliterator(), false), XPRSutils.sizeHint(bps));
	}

	/**
	 * Convert a stream of breakpoints to a 2D array
	 */
	public static double[][] convert(Stream<PwlBreakpoint> bps) {
		return convert(bps, XPRSutils.sizeHint(bps));
	}

	/**
	 * Convert a pair of x,y coordinates to an array of breakpoints.
	 */
	public static PwlBreakpoint[] convert(double[] xval, double[] yval) {
		// Both arrays must have equal length, and breakpoint i pairs xval[i] with yval[i].
		if (xval.length != yval.length)
			throw new IllegalArgumentException("xval and yval have different length");
		PwlBreakpoint[] res = new PwlBreakpoint[xval.length];
		for (int i=0; i<xval.length; i++)
			res[i] = new PwlBreakpoint(xval[i], yval[i]);
		return res;
	}
}
