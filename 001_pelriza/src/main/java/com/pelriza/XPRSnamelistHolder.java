package com.pelriza;

/**
 * <code>XPRSnamelistHolder</code> holds an XPRSnamelist object.
 * It provides an object that can be passed by reference to
 * methods which return an XPRSnamelist.
 * @see IntHolder
 * @see DoubleHolder
 * @see StringHolder
 */
public class XPRSnamelistHolder
{
	/**
	 * Public so a called method can store the namelist it returns.
	 */
	public XPRSnamelist value;

	public XPRSnamelistHolder()
	{
	}

	public XPRSnamelistHolder(XPRSnamelist value)
	{
		this.value = value;
	}
}
