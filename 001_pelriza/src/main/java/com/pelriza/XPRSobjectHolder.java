package com.pelriza;

/**
 * XPRSobjectHolder is a <code>Holder</code> that holds an XPRSobject

 * @see IntHolder
 * @see DoubleHolder
 * @see StringHolder
 * @see ObjectHolder
 */

public class XPRSobjectHolder
{
	/**
	 * Public so a called method can store its result.
	 */
	public XPRSobject value;

	public XPRSobjectHolder()
	{
	}

	public XPRSobjectHolder(XPRSobject newValue)
	{
		value=newValue;
	}

}
