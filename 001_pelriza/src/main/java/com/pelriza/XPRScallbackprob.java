/*
 * XPRSprob subclass built from a native pointer and a parent problem. Its minim, maxim and global
 * methods each throw XPRSprobException instead of running an optimization.
 */
package com.pelriza;

class XPRScallbackprob extends XPRSprob
{
	XPRScallbackprob(long _objPtr, XPRSprob _parent)
	{
		super(_objPtr, _parent);
	}

	@Override
	public void minim(String _flags)
	{
		throw new XPRSprobException(this, "You may not call optimization functions on child problems!");
	}

	@Override
	public void maxim(String _flags)
	{
		throw new XPRSprobException(this, "You may not call optimization functions on child problems!");
	}

	public void global()
	{
		throw new XPRSprobException(this, "You may not call optimization functions on child problems!");
	}
}
