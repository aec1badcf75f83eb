package com.pelriza.objects;

import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.LongHolder;
import com.pelriza.XPRSafterObjectiveListener_DllToUser;
import com.pelriza.XPRSbeforeObjectiveListener_DllToUser;
import com.pelriza.XPRSbeforeSolveListener_DllToUser;
import com.pelriza.XPRSbranchobject;
import com.pelriza.XPRSchangeBranchObjectListener_DllToUser;
import com.pelriza.XPRScheckTimeListener_DllToUser;
import com.pelriza.XPRScomputeRestartListener_DllToUser;
import com.pelriza.XPRScutRoundListener_DllToUser;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSgapNotifyListener_DllToUser;
import com.pelriza.XPRSnodeLPSolvedListener_DllToUser;
import com.pelriza.XPRSobject;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSslpCascadeEndListener_DllToUser;
import com.pelriza.XPRSstrongBranchSolveListener_DllToUser;
import com.pelriza.XPRSuserSolNotifyListener_DllToUser;
import com.pelriza.XPRSutils;

public class XpressProblem extends XPRSprob {

	/**
	 * Adapters that turn native callback invocations into calls on the functional interfaces
	 * below. Each adapter is a non-static inner class, so it can only be created through an
	 * instance of this class. Every adapter follows one pattern: resolve the problem wrapper, call
	 * the user code, and on any Throwable store it on the context problem and interrupt the
	 * optimizer rather than let it reach the native caller.
	 */
	public final static class CallbackAPI {

		/**
		 * Adapter for gap notifications. Unlike the other adapters, it hands the user fresh
		 * holders instead of the native ones.
		 */
		final class XPRSgapNotifyListener_DllToUser_XpressProblem extends XPRSgapNotifyListener_DllToUser {
			private final GapNotifyCallback userListener;
			private final XpressProblem userProblem;

			/**
			 * i goes to the superclass. p becomes the fallback context and the owner of any stored
			 * callback exception. ul must be non-null, because equals and hashCode dereference it.
			 */
			public XPRSgapNotifyListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p, GapNotifyCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				// Equality looks only at the user listener, so two adapters wrapping the same
				// callback compare equal whatever their problem or context. A newly built adapter
				// around an existing callback therefore matches the existing one in a hash-based
				// collection.
				if (obj == null || !(obj instanceof XPRSgapNotifyListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRSgapNotifyListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				// Kept consistent with equals: both depend on the user listener alone.
				return userListener.hashCode();
			}

			@Override
			public void gapnotify(long iptr, Object object, DoubleHolder relgap, DoubleHolder absgapobj,
					DoubleHolder absgappro, DoubleHolder absgapobjmip) {
				// Catching Throwable, not just Exception, means even an Error thrown by user code
				// stops here instead of unwinding into the native caller.
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					// When findObject returns nothing, a new wrapper around iptr is built on every
					// call. The problem argument the user sees is therefore not guaranteed to be
					// the same object across invocations.
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// Each native holder's value is copied into a new holder before the call and
					// copied back after it returns. If the user callback throws, the copy-back is
					// skipped and the native holders keep their incoming values.
					DoubleHolder relgap_c = new DoubleHolder();
					if (relgap_c != null)
						relgap_c.value = relgap.value;
					DoubleHolder absgapobj_c = new DoubleHolder();
					if (absgapobj_c != null)
						absgapobj_c.value = absgapobj.value;
					DoubleHolder absgappro_c = new DoubleHolder();
					if (absgappro_c != null)
						absgappro_c.value = absgappro.value;
					DoubleHolder absgapobjmip_c = new DoubleHolder();
					if (absgapobjmip_c != null)
						absgapobjmip_c.value = absgapobjmip.value;
					// access java level listener
					userListener.gapNotify(p, relgap_c, absgapobj_c, absgappro_c, absgapobjmip_c);
					// copy the results back to the native level holders
					if (relgap_c != null)
						relgap.value = relgap_c.value;
					if (absgapobj_c != null)
						absgapobj.value = absgapobj_c.value;
					if (absgappro_c != null)
						absgappro.value = absgappro_c.value;
					if (absgapobjmip_c != null)
						absgapobjmip.value = absgapobjmip_c.value;

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					// The exception is stored on userProblem, the context given at construction,
					// not on the wrapper p resolved for this call. Every adapter in this class
					// passes the same code 7 to XPRSinterrupt.
					XPRSdll.XPRSinterrupt(iptr, 7);
				}
			}

		}; // XPRSgapNotifyListener_DllToUser_XpressProblem

		/**
		 * The callback type for gap notifications.
		 */
		@FunctionalInterface
		public interface GapNotifyCallback {
			/**
			 * The holders may be changed. Their values reach the native side only if this method
			 * returns normally.
			 */
			void gapNotify(XpressProblem problem, DoubleHolder relgap, DoubleHolder absgapobj, DoubleHolder absgappro,
					DoubleHolder absgapobjmip);
		}

		/**
		 * Adapter for before-solve notifications. It resolves the wrapper and handles exceptions
		 * like the gap adapter, passing nothing beyond the problem.
		 */
		final class XPRSbeforeSolveListener_DllToUser_XpressProblem extends XPRSbeforeSolveListener_DllToUser {
			private final BeforeSolveCallback userListener;
			private final XpressProblem userProblem;

			public XPRSbeforeSolveListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p, BeforeSolveCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRSbeforeSolveListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRSbeforeSolveListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public void beforesolve(long iptr, Object object) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// access java level listener
					userListener.beforeSolve(p);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, 7);
				}
			}

		}; // XPRSbeforeSolveListener_DllToUser_XpressProblem

		/**
		 * The callback type for before-solve notifications.
		 */
		@FunctionalInterface
		public interface BeforeSolveCallback {
			void beforeSolve(XpressProblem problem);
		}

		/**
		 * Adapter for before-objective notifications, following the same resolve, call and catch
		 * pattern.
		 */
		final class XPRSbeforeObjectiveListener_DllToUser_XpressProblem extends XPRSbeforeObjectiveListener_DllToUser {
			private final BeforeObjectiveCallback userListener;
			private final XpressProblem userProblem;

			public XPRSbeforeObjectiveListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p,
					BeforeObjectiveCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRSbeforeObjectiveListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRSbeforeObjectiveListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public void beforeobjective(long iptr, Object object) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// access java level listener
					userListener.beforeObjective(p);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, 7);
				}
			}

		}; // XPRSbeforeObjectiveListener_DllToUser_XpressProblem

		/**
		 * The callback type for before-objective notifications.
		 */
		@FunctionalInterface
		public interface BeforeObjectiveCallback {
			void beforeObjective(XpressProblem problem);
		}

		/**
		 * Adapter for after-objective notifications, following the same resolve, call and catch
		 * pattern.
		 */
		final class XPRSafterObjectiveListener_DllToUser_XpressProblem extends XPRSafterObjectiveListener_DllToUser {
			private final AfterObjectiveCallback userListener;
			private final XpressProblem userProblem;

			public XPRSafterObjectiveListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p,
					AfterObjectiveCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRSafterObjectiveListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRSafterObjectiveListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public void afterobjective(long iptr, Object object) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// access java level listener
					userListener.afterObjective(p);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, 7);
				}
			}

		}; // XPRSafterObjectiveListener_DllToUser_XpressProblem

		/**
		 * The callback type for after-objective notifications.
		 */
		@FunctionalInterface
		public interface AfterObjectiveCallback {
			void afterObjective(XpressProblem problem);
		}

		/**
		 * Adapter for time checks. The user's int result is returned to the native caller
		 * unchanged.
		 */
		final class XPRScheckTimeListener_DllToUser_XpressProblem extends XPRScheckTimeListener_DllToUser {
			private final CheckTimeCallback userListener;
			private final XpressProblem userProblem;

			public XPRScheckTimeListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p, CheckTimeCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRScheckTimeListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRScheckTimeListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public int checktime(long iptr, Object object) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// access java level listener
					return userListener.checkTime(p);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, 7);
					// When user code throws, this adapter reports 1 to the native caller in
					// addition to interrupting. The other int-returning adapters report 0 in that
					// case.
					return 1;
				}
			}

		}; // XPRScheckTimeListener_DllToUser_XpressProblem

		/**
		 * The callback type for time checks.
		 */
		@FunctionalInterface
		public interface CheckTimeCallback {
			/**
			 * Whatever this returns is passed straight back to the native caller.
			 */
			int checkTime(XpressProblem problem);
		}

		/**
		 * Adapter for cut round notifications. Unlike the gap adapter, it passes the native ncuts
		 * holder through directly, without a copy. Any change the callback makes to it stays
		 * visible even if the callback later throws.
		 */
		final class XPRScutRoundListener_DllToUser_XpressProblem extends XPRScutRoundListener_DllToUser {
			private final CutRoundCallback userListener;
			private final XpressProblem userProblem;

			public XPRScutRoundListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p, CutRoundCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRScutRoundListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRScutRoundListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public void cutround(long iptr, Object object, int cutround, IntHolder ncuts) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// access java level listener
					userListener.cutRound(p, cutround, ncuts);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, 7);
				}
			}

		}; // XPRScutRoundListener_DllToUser_XpressProblem

		/**
		 * The callback type for cut round notifications.
		 */
		@FunctionalInterface
		public interface CutRoundCallback {
			/**
			 * ncuts is the native holder itself, so writes take effect immediately.
			 */
			public void cutRound(XpressProblem problem, int cutround, IntHolder ncuts);
		}

		/**
		 * Adapter for SLP cascade end notifications. The user's int result is returned unchanged.
		 */
		final class XPRSslpCascadeEndListener_DllToUser_XpressProblem extends XPRSslpCascadeEndListener_DllToUser {
			private final SlpCascadeEndCallback userListener;
			private final XpressProblem userProblem;

			public XPRSslpCascadeEndListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p,
					SlpCascadeEndCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRSslpCascadeEndListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRSslpCascadeEndListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public int slpcascadeend(long iptr, Object object) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// access java level listener
					return userListener.slpCascadeEnd(p);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, 7);
					// Result reported to the native caller when user code throws.
					return 0;
				}
			}

		}; // XPRSslpCascadeEndListener_DllToUser_XpressProblem

		/**
		 * The callback type for SLP cascade end notifications.
		 */
		@FunctionalInterface
		public interface SlpCascadeEndCallback {
			public int slpCascadeEnd(XpressProblem problem);
		}

		/**
		 * Adapter for strong branch solves. iteration is forwarded as given, and the user's int
		 * result is returned unchanged.
		 */
		final class XPRSstrongBranchSolveListener_DllToUser_XpressProblem
				extends XPRSstrongBranchSolveListener_DllToUser {
			private final StrongBranchSolveCallback userListener;
			private final XpressProblem userProblem;

			public XPRSstrongBranchSolveListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p,
					StrongBranchSolveCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRSstrongBranchSolveListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRSstrongBranchSolveListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public int strongbranchsolve(long iptr, Object object, int iteration) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// access java level listener
					return userListener.strongBranchSolve(p, iteration);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, 7);
					// Result reported to the native caller when user code throws, as in the
					// cascade-end adapter.
					return 0;
				}
			}

		}; // XPRSstrongBranchSolveListener_DllToUser_XpressProblem

		/**
		 * The callback type for strong branch solve notifications.
		 */
		@FunctionalInterface
		public interface StrongBranchSolveCallback {
			public int strongBranchSolve(XpressProblem problem, int iteration);
		}

		/**
		 * Adapter for compute restart notifications, following the same resolve, call and catch
		 * pattern.
		 */
		final class XPRScomputeRestartListener_DllToUser_XpressProblem extends XPRScomputeRestartListener_DllToUser {
			private final ComputeRestartCallback userListener;
			private final XpressProblem userProblem;

			public XPRScomputeRestartListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p,
					ComputeRestartCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRScomputeRestartListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRScomputeRestartListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public void computerestart(long iptr, Object object) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// access java level listener
					userListener.computeRestart(p);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, 7);
				}
			}

		}; // XPRScomputeRestartListener_DllToUser_XpressProblem

		/**
		 * The callback type for compute restart notifications.
		 */
		@FunctionalInterface
		public interface ComputeRestartCallback {
			public void computeRestart(XpressProblem problem);
		}

		/**
		 * Adapter for node LP solved notifications, following the same resolve, call and catch
		 * pattern.
		 */
		final class XPRSnodeLPSolvedListener_DllToUser_XpressProblem extends XPRSnodeLPSolvedListener_DllToUser {
			private final NodeLPSolvedCallback userListener;
			private final XpressProblem userProblem;

			public XPRSnodeLPSolvedListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p,
					NodeLPSolvedCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRSnodeLPSolvedListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRSnodeLPSolvedListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public void nodelpsolved(long iptr, Object object) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// access java level listener
					userListener.nodeLPSolved(p);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, 7);
				}
			}

		}; // XPRSnodeLPSolvedListener_DllToUser_XpressProblem

		/**
		 * The callback type for node LP solved notifications.
		 */
		@FunctionalInterface
		public interface NodeLPSolvedCallback {
			public void nodeLPSolved(XpressProblem problem);
		}

		/**
		 * Adapter for user solution notifications. The solution name arrives as bytes and is
		 * handed on as a String.
		 */
		final class XPRSuserSolNotifyListener_DllToUser_XpressProblem extends XPRSuserSolNotifyListener_DllToUser {
			private final UserSolNotifyCallback userListener;
			private final XpressProblem userProblem;

			public XPRSuserSolNotifyListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p,
					UserSolNotifyCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRSuserSolNotifyListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRSuserSolNotifyListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public void usersolnotify(long iptr, Object object, byte[] solname, int status) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// The conversion happens inside the try block. A failure here is stored and
					// interrupts the optimizer exactly like an exception from the user callback.
					String s = XPRSutils.fromByteArray(solname);

					// access java level listener
					userListener.userSolNotify(p, s, status);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, 7);
				}
			}

		}; // XPRSuserSolNotifyListener_DllToUser_XpressProblem

		/**
		 * The callback type for user solution notifications.
		 */
		@FunctionalInterface
		public interface UserSolNotifyCallback {
			/**
			 * solname is already decoded from the native bytes. status is forwarded as received.
			 */
			public void userSolNotify(XpressProblem problem, String solname, int status);
		}

		/**
		 * Adapter that lets user code replace the branch object the native side is about to use.
		 */
		final class XPRSchangeBranchObjectListener_DllToUser_XpressProblem
				extends XPRSchangeBranchObjectListener_DllToUser {
			private final ChangeBranchObjectCallback userListener;
			private final XpressProblem userProblem;

			public XPRSchangeBranchObjectListener_DllToUser_XpressProblem(XPRSprob i, XpressProblem p,
					ChangeBranchObjectCallback ul) {
				super(i);
				userListener = ul;
				// userProblem is the problem given at creation time and
				// serves as the context.
				userProblem = p;
			}

			// Two objects of this class are equal if their user listeners
			// are equal.
			@Override
			public final boolean equals(Object obj) {
				if (obj == null || !(obj instanceof XPRSchangeBranchObjectListener_DllToUser_XpressProblem))
					return false;
				return userListener.equals(((XPRSchangeBranchObjectListener_DllToUser_XpressProblem) obj).userListener);
			}

			@Override
			public final int hashCode() {
				return userListener.hashCode();
			}

			@Override
			public void chgbranchobject(long iptr, Object object, long brobpointer, LongHolder newObject) {
				try {
					// find java object associated with iptr
					XPRSobject ob = XpressProblem.findObject(iptr, false);
					XpressProblem p;
					if (ob != null)
						p = (XpressProblem) ob;
					else
						// if no object associated with iptr use context
						// instead.
						p = new XpressProblem(iptr, userProblem);

					// find java object associated with brobpointer
					XPRSbranchobject br = (XPRSbranchobject) XpressProblem.findObject(brobpointer);

					// access java level listener
					br = userListener.changeBranchObject(p, br);

					// pass the returned branch object back to the native level
					newObject.value = (br == null) ? 0l : XpressProblem.getObjectPointer(br);
					// markNonUser runs only for a non-null result, and only after that object's
					// pointer has been written to newObject. A null result is reported as pointer
					// 0. If user code throws, newObject is left as it was.
					if (br != null)
						XpressProblem.markNonUser(br);

				} catch (Throwable ot) {
					// store exception and interrupt optimizer
					userProblem.storeCBException(ot);
					XPRSdll.XPRSinterrupt(iptr, 7);
				}
			}

		}; // XPRSchangeBranchObjectListener_DllToUser_XpressProblem

		/**
		 * The callback type for changing branch objects.
		 */
		@FunctionalInterface
		public interface ChangeBranchObjectCallback {
			/**
			 * Returning null hands pointer 0 to the native side. Returning the given object, or
			 * another one, hands that object's pointer.
			 */
			public XPRSbranchobject changeBranchObject(XpressProblem problem, XPRSbranchobject br);
		}
	}
}
