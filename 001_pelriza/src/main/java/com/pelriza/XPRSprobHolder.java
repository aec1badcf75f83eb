package com.pelriza;

/**
 * XPRSprobHolder is a <code>Holder</code> that holds an XPRSprob object

 * @see IntHolder
 * @see DoubleHolder
 * @see StringHolder
 * @see ObjectHolder
 */
public class XPRSprobHolder
{
	/**
	 * Public so a called method can store its result.
	 */
	public XPRSprob value;

	public XPRSprobHolder()
	{
	}

	public XPRSprobHolder(XPRSprob newValue)
	{
		value=newValue;
	}

}
