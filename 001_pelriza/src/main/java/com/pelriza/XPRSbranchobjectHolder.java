/*
 * Mutable box holding one XPRSbranchobject in its public field.
 */
package com.pelriza;

public class XPRSbranchobjectHolder {
	public XPRSbranchobject value;
	
	/**
	 * Leaves value null until it is assigned.
	 */
	public XPRSbranchobjectHolder() {
	}

	public XPRSbranchobjectHolder(XPRSbranchobject value) {
		this.value = value;
	}
}
