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
			DoubleHolder gap, DoubleHolder ggap, 
			DoubleHolder abs, DoubleHolder ret) {
		try {
			// cast
			XPRSprob prob = (XPRSprob) XPRSobject.findObject(sprob);
			// The listener works on private copies; the caller's holders are updated only after it
			// returns normally, so a throwing listener changes none of them.
			DoubleHolder gapCpy = new DoubleHolder();
			if (gapCpy != null) gapCpy.value = gap.value;
			DoubleHolder ggapCpy = new DoubleHolder();
			if (ggapCpy != null) ggapCpy.value = ggap.value;
			DoubleHolder absCpy = new DoubleHolder();
			if (absCpy != null) absCpy.value = abs.value;
			DoubleHolder retCpy = new DoubleHolder();
			if (retCpy != null) retCpy.value = ret.value;
			
			this.userListener.XPRSgapNotifyEvent(prob, arg, gapCpy, ggapCpy, absCpy, retCpy);
			
			// All four are written back, including any the listener left alone, which keep their
			// entry value.
			if (gapCpy != null) { gap.value = gapCpy.value; }
			if (ggapCpy != null) { ggap.value = ggapCpy.value; }
			if (absCpy != null) { abs.value = absCpy.value; }
			if (retCpy != null) { ret.value = retCpy.value; }
		} catch (Throwable e) {
			if (XPRS.debugGetEnableCallbackStackTrace()) {
				e.printStackTrace();
			}
			exhandler.storeCBException(e);
			XPRSdll.XPRSinterrupt(sprob, 7);
		}
	}

}
