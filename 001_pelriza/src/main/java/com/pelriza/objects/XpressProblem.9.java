package com.pelriza.objects;
import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.XPRS;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSnlpCoefEvalErrorListener_DllToUser;
import com.pelriza.XPRSobject;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSprobException;
import com.pelriza.XPRSslpPreUpdateLinearizationListener_DllToUser;

/**
 * The {@linkplain XpressProblem} class representing a {@linkplain XPRSprob problem}.
 * <p>See {@linkplain XPRSprob} API documentation for further details regarding APIs.
 */
public final class XpressProblem extends XPRSprob {

	/**
	 * Class providing access to the callback functions of an {@linkplain XpressProblem}.
	 */
	public static final class CallbackAPI {
		/**
		 * The problem whose objPtr every add and remove call below targets. Any native failure is
		 * reported against it through XPRSprobException.
		 */
		private final XpressProblem prob;

		/**
		 * A functional interface for a user defined SLP pre-update-linearization callback.
		 */
		@FunctionalInterface
		public static interface SlpPreUpdateLinearizationCallback {
			public int slpPreUpdateLinearization(XpressProblem prob, IntHolder isSolNew);
		}

		/**
		 * Adapts a SlpPreUpdateLinearizationCallback to the native listener type. As a non-static
		 * inner class, each instance also holds a reference to the enclosing CallbackAPI.
		 */
		final class XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem extends
				XPRSslpPreUpdateLinearizationListener_DllToUser {

			private final SlpPreUpdateLinearizationCallback userListener;
			private final XpressProblem userProblem;

			/**
			 * parentProb goes to the base class. userProblem is kept apart to build a problem for
			 * unknown pointers and to receive stored exceptions. The add and remove methods in
			 * this class pass the same problem for both.
			 */
			public XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem(XPRSprob parentProb,
					XpressProblem userProblem, SlpPreUpdateLinearizationCallback userListener) {
				super(parentProb);
				this.userListener = userListener;
				this.userProblem = userProblem;
			}

			/**
			 * Equality rests only on userListener and ignores which problem the wrapper carries.
			 * The remove methods never pass the registered wrapper; they build a fresh one around
			 * the same listener. Only this equality can relate the two, so changing it changes
			 * what removal matches.
			 */
			@Override
			public final boolean equals(Object obj) {
				if (obj != null && obj instanceof XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem) {
					return userListener.equals(((XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem) obj).userListener);
				} else {
					return false;
				}
			}

			/**
			 * The hash uses the same single field as equals, so equal wrappers always hash alike.
			 */
			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			/**
			 * p is the native problem pointer of the call, which may differ from userProblem's
			 * own. isSolNew is handed to the user listener unchanged.
			 */
			@Override
			public int slppreupdatelinearization(long p, Object data, IntHolder isSolNew) {
				// The cast to XpressProblem sits inside the try, so a found object of another type
				// ends in the failure path below instead of escaping to the native caller.
				try {
					// First reuse any Java object already known for this native pointer.
					XPRSobject temp_prob = findObject(p, false);
					if (temp_prob != null) {
						return userListener
								.slpPreUpdateLinearization((XpressProblem) temp_prob, isSolNew);
					} else {// try to create a new object
						// No Java object is known for p, so a new XpressProblem is built around
						// the pointer and tied to userProblem. The listener therefore always gets
						// a non-null problem. This object lives only for the call and is not kept
						// here.
						XpressProblem temp_problem = new XpressProblem(p, userProblem);
						return userListener.slpPreUpdateLinearization(temp_problem, isSolNew);
					}
				} catch (Throwable e) {
					// Stores the exception for later reference.
					if (XPRS.debugGetEnableCallbackStackTrace())
						e.printStackTrace();
					// No exception may cross back into the native solver, so every Throwable is
					// caught here. It is stored on userProblem, not on temp_problem, so it is
					// still reachable when temp_problem was only built for this one call. It is
					// stored before the interrupt so it is already recorded when the solver stops.
					userProblem.storeCBException(e);
					// Interrupt the running optimization.
					XPRSdll.XPRSinterrupt(p, 7);
					// This is the value the native caller gets after a failure. The coefficient
					// evaluation listener below returns 0 in the same case, so the two bodies are
					// not interchangeable when copied.
					return 1;
				}
			}
		}

		/**
		 * A functional interface for a user defined NLP coefficient evaluation error callback.
		 */
		@FunctionalInterface
		public static interface NlpCoefEvalErrorCallback {
			public int nlpCoefEvalError(XpressProblem prob, int nrow, int ncol);
		}

		/**
		 * Adapts a NlpCoefEvalErrorCallback to the native listener type, following the same rules
		 * as the SLP wrapper above.
		 */
		final class XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem extends
				XPRSnlpCoefEvalErrorListener_DllToUser {

			private final NlpCoefEvalErrorCallback userListener;
			private final XpressProblem userProblem;

			public XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem(XPRSprob parentProb,
					XpressProblem userProblem, NlpCoefEvalErrorCallback userListener) {
				super(parentProb);
				this.userListener = userListener;
				this.userProblem = userProblem;
			}

			/**
			 * Equality on userListener alone, as in the SLP wrapper, so a fresh wrapper around the
			 * same listener compares equal.
			 */
			@Override
			public final boolean equals(Object obj) {
				if (obj != null && obj instanceof XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem) {
					return userListener.equals(((XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem) obj).userListener);
				} else {
					return false;
				}
			}

			/**
			 * Kept consistent with equals.
			 */
			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			/**
			 * nlprow and nlpcol go to the user listener as nrow and ncol, unchanged.
			 */
			@Override
			public int nlpcoefevalerror(long p, Object data, int nlprow, int nlpcol) {
				try {
					// The cast is inside the try, as above, so a mismatched object type is handled
					// as a failure.
					XPRSobject temp_prob = findObject(p, false);
					if (temp_prob != null) {
						return userListener
								.nlpCoefEvalError((XpressProblem) temp_prob, nlprow, nlpcol);
					} else {// try to create a new object
						// Same fallback as above: an unknown pointer gets a new per-call
						// XpressProblem tied to userProblem.
						XpressProblem temp_problem = new XpressProblem(p, userProblem);
						return userListener.nlpCoefEvalError(temp_problem, nlprow, nlpcol);
					}
				} catch (Throwable e) {
					// Stores the exception for later reference.
					if (XPRS.debugGetEnableCallbackStackTrace())
						e.printStackTrace();
					// Stored on the user problem before the interrupt, for the same reason as in
					// the SLP wrapper.
					userProblem.storeCBException(e);
					// Interrupt the running optimization.
					XPRSdll.XPRSinterrupt(p, 7);
					// Failure value returned to the native caller by this listener.
					return 0;
				}
			}
		}

		/**
		 * Each interface below is wrapped in a matching XPRS...Listener_DllToUser_XpressProblem
		 * before it is passed to the native side. Some return int and some return void. That split
		 * is part of each wrapper's contract, so it must not be changed on one side only.
		 */
		@FunctionalInterface
		public static interface NewnodeCallback {
			public void newnode(XpressProblem prob, int parentNode, int node, int branch);
		}

		@FunctionalInterface
		public static interface BarIterationCallback {
			public void barIteration(XpressProblem prob, IntHolder action);
		}

		@FunctionalInterface
		public static interface DestroyMTCallback {
			public void destroyMT(XpressProblem prob);
		}

		@FunctionalInterface
		public static interface MipThreadCallback {
			public void mipThread(XpressProblem prob, XpressProblem threadProb);
		}

		@FunctionalInterface
		public static interface MessageCallback {
			/**
			 * len is passed next to msg instead of being taken from the string.
			 */
			public void message(XpressProblem prob, String msg, int len, int msgType);
		}

		@FunctionalInterface
		public static interface PreIntsolCallback {
			public void preIntsol(XpressProblem prob, int solType, IntHolder ifReject, DoubleHolder cutoff);
		}

		@FunctionalInterface
		public static interface IntSolCallback {
			public void intSol(XpressProblem prob);
		}

		@FunctionalInterface
		public static interface NodeCutoffCallback {
			public void nodeCutoff(XpressProblem prob, int node);
		}

		@FunctionalInterface
		public static interface InfNodeCallback {
			public void infNode(XpressProblem prob);
		}

		@FunctionalInterface
		public static interface PreNodeCallback {
			public int preNode(XpressProblem prob);
		}

		@FunctionalInterface
		public static interface OptNodeCallback {
			public int optNode(XpressProblem prob);
		}

		@FunctionalInterface
		public static interface BarLogCallback {
			public int barLog(XpressProblem prob);
		}

		@FunctionalInterface
		public static interface CutLogCallback {
			public int cutLog(XpressProblem prob);
		}

		@FunctionalInterface
		public static interface MipLogCallback {
			public int mipLog(XpressProblem prob);
		}

		@FunctionalInterface
		public static interface LpLogCallback {
			public int lpLog(XpressProblem prob);
		}

		/**
		 * Adds an {@linkplain LpLogCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addLpLogCallback(LpLogCallback listener) throws XPRSexception {
			// The default priority is 0. A null listener still means "remove all", as in the
			// two-argument form.
			addLpLogCallback(listener, 0);
		}

		/**
		 * Adds an {@linkplain LpLogCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addLpLogCallback(LpLogCallback listener, int priority) throws XPRSexception {
			// With a null listener the priority is ignored and every registered LpLogCallback is
			// removed, so add(null) never fails by doing nothing.
			if (listener == null) {
				removeLpLogCallback(null);
			} else {
				// Each add builds a new wrapper, with prob as both the parent and the user
				// problem. A non-zero return means the native side did not accept it, and the
				// failure is raised against prob.
				int ret = XPRSdll.XPRSaddcblplog(prob.objPtr, new XPRSlpLogListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes an {@linkplain LpLogCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeLpLogCallback(LpLogCallback listener) throws XPRSexception {
			// A null listener is passed through as null, which removes everything. Otherwise a
			// fresh wrapper is built, and matching it to a registered one relies on the wrapper's
			// equals on the user listener.
			int ret = XPRSdll.XPRSremovecblplog(prob.objPtr, listener == null ? null : new XPRSlpLogListener_DllToUser_XpressProblem(prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain LpLogCallback}.
		 * @throws XPRSexception
		 */
		public void removeLpLogCallbacks() throws XPRSexception {
			// The same native call as removeLpLogCallback(null).
			int ret = XPRSdll.XPRSremovecblplog(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain MipLogCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addMipLogCallback(MipLogCallback listener) throws XPRSexception {
			addMipLogCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain MipLogCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addMipLogCallback(MipLogCallback listener, int priority) throws XPRSexception {
			// Null delegates to the remove-all path and skips the priority, as in the LP log case.
			if (listener == null) {
				removeMipLogCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbmiplog(prob.objPtr, new XPRSmipLogListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain MipLogCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeMipLogCallback(MipLogCallback listener) throws XPRSexception {
			// A fresh wrapper, matched through equals on the listener. Null removes every
			// MipLogCallback.
			int ret = XPRSdll.XPRSremovecbmiplog(prob.objPtr,
					listener == null ? null : new XPRSmipLogListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain MipLogCallback}.
		 * @throws XPRSexception
		 */
		public void removeMipLogCallbacks() throws XPRSexception {
			// Equivalent to removeMipLogCallback(null).
			int ret = XPRSdll.XPRSremovecbmiplog(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain CutLogCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addCutLogCallback(CutLogCallback listener) throws XPRSexception {
			addCutLogCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain CutLogCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addCutLogCallback(CutLogCallback listener, int priority) throws XPRSexception {
			// A null listener removes all CutLogCallbacks instead of registering anything.
			if (listener == null) {
				removeCutLogCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbcutlog(prob.objPtr, new XPRScutLogListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain CutLogCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeCutLogCallback(CutLogCallback listener) throws XPRSexception {
			// Built anew on each call. Only equality on the wrapped listener links it to the
			// registered instance.
			int ret = XPRSdll.XPRSremovecbcutlog(prob.objPtr,
					listener == null ? null : new XPRScutLogListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain CutLogCallback}.
		 * @throws XPRSexception
		 */
		public void removeCutLogCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbcutlog(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain BarLogCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addBarLogCallback(BarLogCallback listener) throws XPRSexception {
			addBarLogCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain BarLogCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addBarLogCallback(BarLogCallback listener, int priority) throws XPRSexception {
			// A null listener removes all BarLogCallbacks. The priority is unused in that branch.
			if (listener == null) {
				removeBarLogCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbbarlog(prob.objPtr, new XPRSbarLogListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain BarLogCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeBarLogCallback(BarLogCallback listener) throws XPRSexception {
			// Null removes all, and a non-null listener is matched by equals on a new wrapper.
			int ret = XPRSdll.XPRSremovecbbarlog(prob.objPtr,
					listener == null ? null : new XPRSbarLogListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain BarLogCallback}.
		 * @throws XPRSexception
		 */
		public void removeBarLogCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbbarlog(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds an {@linkplain OptNodeCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addOptNodeCallback(OptNodeCallback listener) throws XPRSexception {
			addOptNodeCallback(listener, 0);
		}

		/**
		 * Adds an {@linkplain OptNodeCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addOptNodeCallback(OptNodeCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every OptNodeCallback.
			if (listener == null) {
				removeOptNodeCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcboptnode(prob.objPtr, new XPRSoptNodeListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes an {@linkplain OptNodeCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeOptNodeCallback(OptNodeCallback listener) throws XPRSexception {
			// Removal works through a newly built wrapper, so it depends on the wrapper's equals.
			int ret = XPRSdll.XPRSremovecboptnode(prob.objPtr,
					listener == null ? null : new XPRSoptNodeListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain OptNodeCallback}.
		 * @throws XPRSexception
		 */
		public void removeOptNodeCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecboptnode(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain PreNodeCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addPreNodeCallback(PreNodeCallback listener) throws XPRSexception {
			addPreNodeCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain PreNodeCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addPreNodeCallback(PreNodeCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every PreNodeCallback.
			if (listener == null) {
				removePreNodeCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbprenode(prob.objPtr, new XPRSpreNodeListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain PreNodeCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removePreNodeCallback(PreNodeCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbprenode(prob.objPtr,
					listener == null ? null : new XPRSpreNodeListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain PreNodeCallback}.
		 * @throws XPRSexception
		 */
		public void removePreNodeCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbprenode(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds an {@linkplain InfNodeCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addInfNodeCallback(InfNodeCallback listener) throws XPRSexception {
			addInfNodeCallback(listener, 0);
		}

		/**
		 * Adds an {@linkplain InfNodeCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addInfNodeCallback(InfNodeCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every InfNodeCallback.
			if (listener == null) {
				removeInfNodeCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbinfnode(prob.objPtr, new XPRSinfNodeListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes an {@linkplain InfNodeCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeInfNodeCallback(InfNodeCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbinfnode(prob.objPtr,
					listener == null ? null : new XPRSinfNodeListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain InfNodeCallback}.
		 * @throws XPRSexception
		 */
		public void removeInfNodeCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbinfnode(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain NodeCutoffCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addNodeCutoffCallback(NodeCutoffCallback listener) throws XPRSexception {
			addNodeCutoffCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain NodeCutoffCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addNodeCutoffCallback(NodeCutoffCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every NodeCutoffCallback.
			if (listener == null) {
				removeNodeCutoffCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbnodecutoff(prob.objPtr, new XPRSnodeCutoffListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain NodeCutoffCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeNodeCutoffCallback(NodeCutoffCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbnodecutoff(prob.objPtr,
					listener == null ? null : new XPRSnodeCutoffListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain NodeCutoffCallback}.
		 * @throws XPRSexception
		 */
		public void removeNodeCutoffCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbnodecutoff(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds an {@linkplain IntSolCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addIntSolCallback(IntSolCallback listener) throws XPRSexception {
			addIntSolCallback(listener, 0);
		}

		/**
		 * Adds an {@linkplain IntSolCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addIntSolCallback(IntSolCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every IntSolCallback.
			if (listener == null) {
				removeIntSolCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbintsol(prob.objPtr, new XPRSintSolListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes an {@linkplain IntSolCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeIntSolCallback(IntSolCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbintsol(prob.objPtr,
					listener == null ? null : new XPRSintSolListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain IntSolCallback}.
		 * @throws XPRSexception
		 */
		public void removeIntSolCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbintsol(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain PreIntsolCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addPreIntsolCallback(PreIntsolCallback listener) throws XPRSexception {
			addPreIntsolCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain PreIntsolCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addPreIntsolCallback(PreIntsolCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every PreIntsolCallback.
			if (listener == null) {
				removePreIntsolCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbpreintsol(prob.objPtr, new XPRSpreIntsolListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain PreIntsolCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removePreIntsolCallback(PreIntsolCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbpreintsol(prob.objPtr,
					listener == null ? null : new XPRSpreIntsolListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain PreIntsolCallback}.
		 * @throws XPRSexception
		 */
		public void removePreIntsolCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbpreintsol(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain MessageCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addMessageCallback(MessageCallback listener) throws XPRSexception {
			addMessageCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain MessageCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addMessageCallback(MessageCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every MessageCallback.
			if (listener == null) {
				removeMessageCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbmessage(prob.objPtr, new XPRSmessageListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain MessageCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeMessageCallback(MessageCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbmessage(prob.objPtr,
					listener == null ? null : new XPRSmessageListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain MessageCallback}.
		 * @throws XPRSexception
		 */
		public void removeMessageCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbmessage(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain MipThreadCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addMipThreadCallback(MipThreadCallback listener) throws XPRSexception {
			addMipThreadCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain MipThreadCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addMipThreadCallback(MipThreadCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every MipThreadCallback.
			if (listener == null) {
				removeMipThreadCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbmipthread(prob.objPtr, new XPRSmipThreadListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain MipThreadCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeMipThreadCallback(MipThreadCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbmipthread(prob.objPtr,
					listener == null ? null : new XPRSmipThreadListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain MipThreadCallback}.
		 * @throws XPRSexception
		 */
		public void removeMipThreadCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbmipthread(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain DestroyMTCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addDestroyMTCallback(DestroyMTCallback listener) throws XPRSexception {
			addDestroyMTCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain DestroyMTCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addDestroyMTCallback(DestroyMTCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every DestroyMTCallback.
			if (listener == null) {
				removeDestroyMTCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbdestroymt(prob.objPtr, new XPRSdestroyMTListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain DestroyMTCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeDestroyMTCallback(DestroyMTCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbdestroymt(prob.objPtr,
					listener == null ? null : new XPRSdestroyMTListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain DestroyMTCallback}.
		 * @throws XPRSexception
		 */
		public void removeDestroyMTCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbdestroymt(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain NewnodeCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addNewnodeCallback(NewnodeCallback listener) throws XPRSexception {
			addNewnodeCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain NewnodeCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addNewnodeCallback(NewnodeCallback listener, int priority) throws XPRSexception {
			// A null listener means remove every NewnodeCallback.
			if (listener == null) {
				removeNewnodeCallback(null);
			} else {
				int ret = XPRSdll.XPRSaddcbnewnode(prob.objPtr, new XPRSnewnodeListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

		/**
		 * Removes a {@linkplain NewnodeCallback}.
		 * If <tt>listener</tt> is null all registered callbacks are removed.
		 *
		 * @param listener The callback to remove
		 *                 or null to remove all callbacks.
		 * @throws XPRSexception
		 */
		public void removeNewnodeCallback(NewnodeCallback listener) throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbnewnode(prob.objPtr,
					listener == null ? null : new XPRSnewnodeListener_DllToUser_XpressProblem(
							prob, prob, listener), null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Removes all {@linkplain NewnodeCallback}.
		 * @throws XPRSexception
		 */
		public void removeNewnodeCallbacks() throws XPRSexception {
			int ret = XPRSdll.XPRSremovecbnewnode(prob.objPtr, null, null);
			if (ret != 0)
				throw new XPRSprobException(prob);
		}

		/**
		 * Adds a {@linkplain BarIterationCallback} with priority 0.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @throws XPRSexception
		 */
		public void addBarIterationCallback(BarIterationCallback listener) throws XPRSexception {
			addBarIterationCallback(listener, 0);
		}

		/**
		 * Adds a {@linkplain BarIterationCallback}.
		 * If <tt>listener</tt> is null, all registered callbacks are removed.
		 * @param listener The callback to add.
		 *                 If null, all callbacks are removed.
		 * @param priority Gives priority of this callback. Passed directly to the native side.
		 * @throws XPRSexception
		 */
		public void addBarIterationCallback(BarIterationCallback listener, int priority) throws XPRSexception {
			// A null listener takes the remove path for BarIterationCallback, and the priority is
			// unused there.
			if (listener == null) {
				removeBarIterationCallback(null);
			} else {
				// A new wrapper around the listener, with prob as both problems. Any non-zero
				// return is raised against prob.
				int ret = XPRSdll.XPRSaddcbbariteration(prob.objPtr, new XPRSbarIterationListener_DllToUser_XpressProblem(prob, prob, listener), null, priority);
				if (ret != 0)
					throw new XPRSprobException(prob);
			}
		}

	}

}
