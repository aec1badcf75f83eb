package com.pelriza;

/**
 * XPRSmipsolpoolHolder is used to send XPRSmipsolpool parameter objects by reference.
 */
public class XPRSmipsolpoolHolder
{
	/**
	 * May be null; the callee sets it when the holder is used as an output argument.
	 */
	public XPRSmipsolpool value;

	/**
	 * Default constructor.
	 */
	public XPRSmipsolpoolHolder()
	{
	}

	/**
	 * The primary constructor.
	 * @param value The object to pass by reference.
	 */
	public XPRSmipsolpoolHolder(XPRSmipsolpool value)
	{
		this.value = value;
	}
}
