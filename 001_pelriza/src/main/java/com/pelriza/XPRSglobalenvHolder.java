/*
 * Holds one public, reassignable XPRSglobalenv reference that callers can read or replace.
 */
package com.pelriza;

/** Holder for com.pelriza.XPRSglobalenv */
public class XPRSglobalenvHolder {

	public XPRSglobalenv value;

	/**
	 * Leaves value null until a caller assigns it.
	 */
	public XPRSglobalenvHolder() { }

	public XPRSglobalenvHolder(XPRSglobalenv value) { this.value = value; }

}
