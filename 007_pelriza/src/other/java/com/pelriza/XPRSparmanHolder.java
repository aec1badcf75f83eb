package com.pelriza;

/**
 * An <code>XPRSparmanHolder</code> object is used to pass an XPRSparman by reference.
 * @see XPRSparman
 */
public class XPRSparmanHolder {
    /**
     * Starts as null unless set by the constructor; a call that fills the holder stores its result
     * here.
     */
    public XPRSparman value;
    public XPRSparmanHolder() { }
    public XPRSparmanHolder(XPRSparman value) { this.value = value; }
}
