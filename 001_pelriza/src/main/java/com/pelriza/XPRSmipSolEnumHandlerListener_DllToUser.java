package com.pelriza;

/** Interface for solution enumerator callback. */
public abstract class XPRSmipSolEnumHandlerListener_DllToUser extends XPRSdll.DllMipSolEnumHandlerHandler
{
	public XPRSmipSolEnumHandlerListener_DllToUser(XPRSobject obj)
	{
		super(obj);
	}

	/**
	 * discardedObjective, Quit and DoNotAdd are in-out holders; their values after the handler
	 * returns are read back.
	 */
	public abstract int mse_handler(long senum, long prob, long pool, Object data, IntHolder solidx, double sol[], int ncols, double objval, DoubleHolder discardedObjective, IntHolder Quit, IntHolder DoNotAdd);
}
