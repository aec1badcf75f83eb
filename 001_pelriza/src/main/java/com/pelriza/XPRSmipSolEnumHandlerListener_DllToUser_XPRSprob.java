package com.pelriza;

/** Solution enumerator callback handling.
 * This functions wraps a user provided listener to the callbacks provided by
 * the dll underneath. This is internal use only.
 */
final class XPRSmipSolEnumHandlerListener_DllToUser_XPRSprob extends XPRSmipSolEnumHandlerListener_DllToUser
{
	private final XPRSmipSolEnumHandlerListener userListener;

	public XPRSmipSolEnumHandlerListener_DllToUser_XPRSprob(XPRSobject obj, XPRSmipSolEnumHandlerListener listener)
	{
		super(obj);
		userListener = listener;
	}

	/**
	 * Equality follows the wrapped user listener, not this wrapper.
	 */
	public final boolean equals(Object o)
	{
		if (o != null && o instanceof XPRSmipSolEnumHandlerListener_DllToUser_XPRSprob)
			return userListener.equals(((XPRSmipSolEnumHandlerListener_DllToUser_XPRSprob)o).userListener);
		else
			return false;
	}

	public final int hashCode()
	{
		return userListener.hashCode();
	}

	public int mse_handler(long senum, long prob, long pool, Object data, IntHolder solidx, double sol[], int ncols, double objval, DoubleHolder discardedObjective, IntHolder Quit, IntHolder DoNotAdd)
	{
		try
		{
			// Each native handle maps back to its Java object; a wrong type fails the cast and
			// lands in the catch block.
			XPRSmipsolenum my_senum = (XPRSmipsolenum)XPRSobject.findObject(senum);
			XPRSprob my_prob = (XPRSprob)XPRSobject.findObject(prob);
			XPRSmipsolpool my_pool = (XPRSmipsolpool)XPRSobject.findObject(pool);
			// The listener sees Quit and DoNotAdd as booleans, where any nonzero native value
			// becomes true, and gets discardedObjective in a fresh holder.
			DoubleHolder d_discardedObjective = new DoubleHolder();
			if (d_discardedObjective != null) d_discardedObjective.value = discardedObjective.value;
			BoolHolder b_Quit = new BoolHolder();
			if (b_Quit != null) b_Quit.value = (Quit.value != 0);
			BoolHolder b_DoNotAdd = new BoolHolder();
			if (b_DoNotAdd != null) b_DoNotAdd.value = (DoNotAdd.value != 0);

			int ret = userListener.XPRSmipSolEnumHandlerEvent(my_senum, my_prob, my_pool, data, solidx, sol, ncols, objval, d_discardedObjective, b_Quit, b_DoNotAdd);

			// Copy the listener's changes back for the native side, with true as 1 and false as 0;
			// after an exception nothing is copied back.
			if (d_discardedObjective != null) discardedObjective.value = d_discardedObjective.value;
			if (b_Quit != null) Quit.value = (b_Quit.value ? 1 : 0);
			if (b_DoNotAdd != null) DoNotAdd.value = (b_DoNotAdd.value ? 1 : 0);
			return ret;
		}
		catch(Throwable t)
		{
			if (XPRS.debugGetEnableCallbackStackTrace()) t.printStackTrace();
			exhandler.storeCBException(t);
			XPRSdll.XPRSinterrupt(prob, XPRSconstants.STOP_GENERICERROR);
			return 0;
		}
	}
}
