package com.pelriza;

/**
 * XPRSmipsolenumHolder is used to send XPRSmipsolenum parameter objects by reference.
 */
public class XPRSmipsolenumHolder
{
	/**
	 * May be null; the callee sets it when the holder is used as an output argument.
	 */
	public XPRSmipsolenum value;

	/**
	 * Default constructor.
	 */
	public XPRSmipsolenumHolder()
	{
	}

	/**
	 * The primary constructor.
	 * @param value The object to pass by reference.
	 */
	public XPRSmipsolenumHolder(XPRSmipsolenum value)
	{
		this.value = value;
	}
}
