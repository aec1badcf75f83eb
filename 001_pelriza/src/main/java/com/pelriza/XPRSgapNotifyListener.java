package com.pelriza;

import java.util.EventListener;

/**
 * XPRSgapNotifyListener callback interface
 * 
 */
public interface XPRSgapNotifyListener extends EventListener {

	/**
	 * Callback event invoked when a gap target is reached.
	 * 
	 * @param prob The problem for which event happened.
	 * @param data The object given when the listener was added.
	 * @param relGapTrigger Relative gap target; the listener may set a new one.
	 * @param absGapTrigger Absolute gap target; the listener may set a new one.
	 * @param absBoundTrigger Absolute bound target; the listener may set a new one.
	 * @param relBoundTrigger Relative bound target; the listener may set a new one.
	 */
	void XPRSgapNotifyEvent(XPRSprob prob, Object data, DoubleHolder relGapTrigger, DoubleHolder absGapTrigger, DoubleHolder absBoundTrigger, DoubleHolder relBoundTrigger);
}
