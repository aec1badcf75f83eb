package com.pelriza;

/**
 * A cut, held as its wrapped native pointer.
 * {@link XPRSbranchobject#addCuts} passes the pointers on to the library.
 */
public class XPRScut extends XPRSwrappedPointer {
	XPRScut(long ptr) {
		super(ptr);
	}
}
