/*
 * Read-only, iterable sequence of quadratic coefficient terms.
 */
package com.pelriza.objects;

import java.util.Iterator;

public abstract class QuadView implements Iterable<QuadCoef> {
	@Override
	abstract public Iterator<QuadCoef> iterator();
}
