/*
 * Abstract base that binds the native gap-notify handler to an XPRSprob and leaves gapnotify, with
 * its four trigger holders, to subclasses.
 */
package com.pelriza;

/**
 * Utility class for calling back to user
 */
public abstract class XPRSgapNotifyListener_DllToUser extends
		XPRSdll.DllGapNotifyHandler {
	public XPRSgapNotifyListener_DllToUser(XPRSprob sprob) {
		super(sprob);
	}

	@Override
	abstract public void gapnotify(long sprob, Object arg,
			DoubleHolder relGapTrigger, DoubleHolder absGapTrigger,
			DoubleHolder absBoundTrigger, DoubleHolder relBoundTrigger);
}
