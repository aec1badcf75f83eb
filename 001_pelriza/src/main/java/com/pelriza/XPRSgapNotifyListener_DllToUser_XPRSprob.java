/*
 * Adapts the native gap-notify callback to a user XPRSgapNotifyListener. The problem is looked up
 * from the handle, and the four trigger values are copied into new holders. The listener receives
 * those copies, and their values are written back to the native holders only after it returns
 * normally. Throwables are printed when callback stack traces are enabled, stored through
 * exhandler, and followed by XPRSinterrupt.
 */
package com.pelriza;

/**
 * Bridge class that catches exceptions, casts problem object and invokes user
 * listener.
 * 
 * This is only used internally (package-private).
 */
final class XPRSgapNotifyListener_DllToUser_XPRSprob extends XPRSgapNotifyListener_DllToUser {
	private final XPRSgapNotifyListener userListener;

	public XPRSgapNotifyListener_DllToUser_XPRSprob(XPRSprob sprob, XPRSgapNotifyListener userListener) {
		super(sprob);
		this.userListener = userListener;
	}

	@Override
	public final boolean equals(Object obj) {
		// Equality and hash delegate to the wrapped listener, so a new bridge matches a registered
		// one around the same listener.
		if (obj == null || !(obj instanceof XPRSgapNotifyListener_DllToUser_XPRSprob)) {
			return false;
		}
		return this.userListener.equals(((XPRSgapNotifyListener_DllToUser_XPRSprob) obj).userListener);
	}

	@Override
	public final int hashCode() {
		return this.userListener.hashCode();
	}

	@Override
	public void gapnotify(long sprob, Object arg, 
			DoubleHolder relGapTrigger, DoubleHolder absGapTrigger, 
			DoubleHolder absBoundTrigger, DoubleHolder relBoundTrigger) {
		try {
			// cast
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(sprob);
			// The listener works on copies. For example, if relGapTrigger is 0.05 and the listener
			// sets its copy to 0.01, the native holder keeps 0.05 until the write-back below runs.
			DoubleHolder relGapTriggerCpy = new DoubleHolder();
			if (relGapTriggerCpy != null) relGapTriggerCpy.value = relGapTrigger.value;
			DoubleHolder absGapTriggerCpy = new DoubleHolder();
			if (absGapTriggerCpy != null) absGapTriggerCpy.value = absGapTrigger.value;
			DoubleHolder absBoundTriggerCpy = new DoubleHolder();
			if (absBoundTriggerCpy != null) absBoundTriggerCpy.value = absBoundTrigger.value;
			DoubleHolder relBoundTriggerCpy = new DoubleHolder();
			if (relBoundTriggerCpy != null) relBoundTriggerCpy.value = relBoundTrigger.value;
			
			this.userListener.XPRSgapNotifyEvent(prob, arg, relGapTriggerCpy, absGapTriggerCpy, absBoundTriggerCpy, relBoundTriggerCpy);
			
			// Write-back happens only on normal return, so a listener that changes a copy and then
			// throws leaves all four native triggers unchanged.
			if (relGapTriggerCpy != null) { relGapTrigger.value = relGapTriggerCpy.value; }
			if (absGapTriggerCpy != null) { absGapTrigger.value = absGapTriggerCpy.value; }
			if (absBoundTriggerCpy != null) { absBoundTrigger.value = absBoundTriggerCpy.value; }
			if (relBoundTriggerCpy != null) { relBoundTrigger.value = relBoundTriggerCpy.value; }
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) {
				e.printStackTrace();
			}
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(sprob, XPRSconstants.STOP_GENERICERROR);
		}
	}

}
