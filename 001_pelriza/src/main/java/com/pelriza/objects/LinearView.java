package com.pelriza.objects;

import java.util.Iterator;

/**
 * Iterable over the LinCoef terms of an expression.
 */
public abstract class LinearView implements Iterable<LinCoef> {
	@Override
	abstract public Iterator<LinCoef> iterator();
}
