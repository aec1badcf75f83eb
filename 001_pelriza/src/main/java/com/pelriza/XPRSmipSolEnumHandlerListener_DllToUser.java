package com.pelriza;

/** Interface for solution enumerator callback. */
public abstract class XPRSmipSolEnumHandlerListener_DllToUser extends XPRSdll.DllMipSolEnumHandlerHandler
{
	public XPRSmipSolEnumHandlerListener_DllToUser(XPRSobject obj)
	{
		super(obj);
	}

	/**
	 * objrange, Quit and DoNotAdd are in-out holders; their values after the handler returns are
	 * read back.
	 */
	public abstract int mse_handler(long senum, long prob, long pool, Object data, IntHolder solidx, double sol[], int nsols, double objval, DoubleHolder objrange, IntHolder Quit, IntHolder DoNotAdd);
}
