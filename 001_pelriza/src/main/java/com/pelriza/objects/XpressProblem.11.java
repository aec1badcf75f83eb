package com.pelriza.objects;
import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.XPRSbranchobject;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSprobException;
import com.pelriza.XPRSutils;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Problem class whose methods accept Variable and Inequality objects, turn them into column and
 * row indices before each native call, and turn index results back into objects.
 */
public final class XpressProblem extends XPRSprob {

	/**
	 * Every add and remove method here acts on the native handle of prob and throws
	 * XPRSprobException for any nonzero native return code.
	 */
	public static final class CallbackAPI {
		/**
		 * The problem all callbacks of this instance are registered on and removed from.
		 */
		private final XpressProblem prob;

		/**
		 * Removes all installed slp intsol callbacks.
		 */
		public void removeSlpIntSolCallbacks() throws XPRSexception {
			// A null listener with null data asks the native routine to drop every callback of
			// this kind, not just one.
			if(XPRSdll.XPRSremovecbslpintsol(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		@FunctionalInterface public interface SlpIntSolCallback {
			/**
			 * Called when a feasible solution is found during Slp optimization.
			 *
			 * @param p representation of Xpress-SLP optimization problem
			 * @return callback result
			 */
			int slpIntSol(XpressProblem p);
		}
		@FunctionalInterface public interface SlpConstructCallback {
			/**
			 * Called on Slp construction.
			 *
			 * @param p representation of Xpress-SLP optimization problem
			 * @return callback result
			 */
			int slpConstruct(XpressProblem p);
		}
		@FunctionalInterface public interface SlpCascadeStartCallback {
			/**
			 * Called at the start of solution cascading.
			 * @param p representation of Xpress-SLP optimization problem
			 * @return callback result
			 */
			int slpCascadeStart(XpressProblem p);
		}
		@FunctionalInterface public interface SlpCascadeEndCallback {
			/**
			 * Called at the end of solution cascading.
			 * @param p representation of Xpress-SLP optimization problem
			 * @return callback result
			 */
			int slpCascadeEnd(XpressProblem p);
		}
		@FunctionalInterface public interface SlpCascadeVarCallback {
			/**
			 * Called when cascading a variable.
			 * @param p representation of Xpress-SLP optimization problem
			 * @param varno variable index
			 * @return callback result
			 */
			int slpCascadeVar(XpressProblem p,int varno);
		}
		@FunctionalInterface public interface SlpCascadeVarFailCallback {
			/**
			 * Called when cascading a variable fails.
			 * @param p representation of Xpress-SLP optimization problem
			 * @param varno variable index
			 * @return callback result
			 */
			int slpCascadeVarFail(XpressProblem p,int varno);
		}
		@FunctionalInterface public interface SlpIterEndCallback {
			/**
				 * Called at the end of each major iteration.
					* @param p representation of Xpress-SLP optimization problem
					* @return callback result
					*/
			int slpIterEnd(XpressProblem p);
		}
		/**
				* Adds a callback at the end of each major iteration.
				* Same as {@link #addSlpIterEndCallback(SlpIterEndCallback, int)} with priority set to 0.
				 *
				 * @param cb callback to install
				 */
		public void addSlpIterEndCallback(SlpIterEndCallback cb) throws XPRSexception {
			addSlpIterEndCallback(cb, 0);
		}
		/**
			* Adds a callback at the end of each major iteration.
			* A null callback removes all slp iteration end callbacks.
				 *
				 * @param cb callback to install
				 * @param priority callback priority
				 */
		public void addSlpIterEndCallback(SlpIterEndCallback cb, int priority) throws XPRSexception {
			// A null callback is never installed; it clears the whole queue instead, so add(null)
			// is not a no-op.
			if(cb == null) {
				removeSlpIterEndCallback(null);
			} else {
				// The priority goes to the native queue unchanged; the one-argument overload
				// always passes 0.
				if(XPRSdll.XPRSaddcbslpiterend(prob.objPtr, new XPRSslpIterEndListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
			* Removes a callback from slp iteration end callback queue; null removes all of them.
			 *
			 * @param cb callback to remove from the given problem
			 */
		public void removeSlpIterEndCallback(SlpIterEndCallback cb) throws XPRSexception {
			// A given callback is wrapped in a fresh listener only for the removal call; null
			// skips the wrapping and clears the whole queue.
			if(XPRSdll.XPRSremovecbslpiterend(prob.objPtr, cb == null ? null : new XPRSslpIterEndListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
			* Removes all callbacks from slp iteration end callback queue.
			 */
		public void removeSlpIterEndCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpiterend(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		@FunctionalInterface public interface SlpIterStartCallback {
			/**
				   * Called at the start of each major iteration.
				   * @param p representation of Xpress-SLP optimization problem
				   * @return callback result
				   */
			int slpIterStart(XpressProblem p);
		}
		/**
				  * Adds a callback at start of each major iteration.
				  * Same as {@link #addSlpIterStartCallback(SlpIterStartCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addSlpIterStartCallback(SlpIterStartCallback cb) throws XPRSexception {
			addSlpIterStartCallback(cb, 0);
		}
		/**
		 * Adds a callback at start of each major iteration.
		 * A null callback removes all slp iteration start callbacks.
		 *
		 * @param cb callback to install
		 * @param priority callback priority
		 */
		public void addSlpIterStartCallback(SlpIterStartCallback cb, int priority) throws XPRSexception {
			// Same null rule as the other add methods: null clears every iteration start callback.
			if(cb == null) {
				removeSlpIterStartCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbslpiterstart(prob.objPtr, new XPRSslpIterStartListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from slp iteration start callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
	public void removeSlpIterStartCallback(SlpIterStartCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpiterstart(prob.objPtr, cb == null ? null : new XPRSslpIterStartListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from slp iteration start callback queue.
		 */
		public void removeSlpIterStartCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpiterstart(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		@FunctionalInterface public interface SlpIterVarCallback {
			/**
				   * Called at the processing of each variable.
				   * @param p representation of Xpress-SLP optimization problem
				   * @param col variable index operated on
				   * @return callback result
				   */
			int slpIterVar(XpressProblem p,int col);
		}
		/**
				  * Adds a callback at the processing of each variable.
				  * Same as {@link #addSlpIterVarCallback(SlpIterVarCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addSlpIterVarCallback(SlpIterVarCallback cb) throws XPRSexception {
			addSlpIterVarCallback(cb, 0);
		}
		/**
				  * Adds a callback at the processing of each variable.
				  * A null callback removes all slp iteration variable callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addSlpIterVarCallback(SlpIterVarCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every iteration variable callback rather than installing
			// one.
			if(cb == null) {
				removeSlpIterVarCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbslpitervar(prob.objPtr, new XPRSslpIterVarListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from slp iteration variable callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeSlpIterVarCallback(SlpIterVarCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpitervar(prob.objPtr, cb == null ? null : new XPRSslpIterVarListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from slp iteration variable callback queue.
		 */
		public void removeSlpIterVarCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpitervar(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		@FunctionalInterface public interface SlpDrColCallback {
			/**
				   * Slp dr col callback.
				   * @param p representation of Xpress-SLP optimization problem
				   * @param row row index
				   * @param col variable index operated on
				   * @param coefout coefficient value
				   * @param rc holder for a value returned by the callback
				   * @param limin lower limit
				   * @param limax upper limit
				   * @return callback result
				   */
			int slpDrCol(XpressProblem p,int row,int col,double coefout,DoubleHolder rc,double limin,double limax);
		}
		/**
				  * Adds a slp dr col callback.
				  * Same as {@link #addSlpDrColCallback(SlpDrColCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addSlpDrColCallback(SlpDrColCallback cb) throws XPRSexception {
			addSlpDrColCallback(cb, 0);
		}
		/**
				  * Adds a slp dr col callback.
				  * A null callback removes all slp dr col callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addSlpDrColCallback(SlpDrColCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every dr col callback rather than installing one.
			if(cb == null) {
				removeSlpDrColCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbslpdrcol(prob.objPtr, new XPRSslpDrColListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from slp dr col callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeSlpDrColCallback(SlpDrColCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpdrcol(prob.objPtr, cb == null ? null : new XPRSslpDrColListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from slp dr col callback queue.
		 */
		public void removeSlpDrColCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbslpdrcol(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		@FunctionalInterface public interface MsJobStartCallback {
			/**
				   * Called at the start of a multistart job.
				   *
				   * @param problem representation of Xpress-SLP optimization problem
				   * @param subProb the subproblem started
				   * @param msg message
				   * @param status status of the subproblem
				   */
			int msJobStart(XpressProblem problem, Object subProb, String msg, IntHolder status);
		}
		/**
				  * Adds a callback on ms job start.
				  * Same as {@link #addMsJobStartCallback(MsJobStartCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addMsJobStartCallback(MsJobStartCallback cb) throws XPRSexception {
			addMsJobStartCallback(cb, 0);
		}
		/**
				  * Adds a callback on ms job start.
				  * A null callback removes all ms job start callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addMsJobStartCallback(MsJobStartCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every ms job start callback rather than installing one.
			if(cb == null) {
				removeMsJobStartCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbmsjobstart(prob.objPtr, new XPRSmsJobStartListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from ms job start callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeMsJobStartCallback(MsJobStartCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbmsjobstart(prob.objPtr, cb == null ? null : new XPRSmsJobStartListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from ms job start callback queue.
		 */
		public void removeMsJobStartCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbmsjobstart(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		@FunctionalInterface public interface MsJobEndCallback {
			/**
				   * Called at the end of a multistart job.
				   *
				   * @param problem representation of Xpress-SLP optimization problem
				   * @param subProb the sub problem ending
				   * @param msg message
				   * @param status status of the subproblem
				   */
			int msJobEnd(XpressProblem problem, Object subProb, String msg, IntHolder status);
		}
		/**
				  * Adds a callback on ms job end.
				  * Same as {@link #addMsJobEndCallback(MsJobEndCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addMsJobEndCallback(MsJobEndCallback cb) throws XPRSexception {
			addMsJobEndCallback(cb, 0);
		}
		/**
				  * Adds a callback on ms job end.
				  * A null callback removes all ms job end callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addMsJobEndCallback(MsJobEndCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every ms job end callback rather than installing one.
			if(cb == null) {
				removeMsJobEndCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbmsjobend(prob.objPtr, new XPRSmsJobEndListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from ms job end callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeMsJobEndCallback(MsJobEndCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbmsjobend(prob.objPtr, cb == null ? null : new XPRSmsJobEndListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from ms job end callback queue.
		 */
		public void removeMsJobEndCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbmsjobend(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}

		@FunctionalInterface public interface MsWinnerCallback {
			/**
				   * Called when a multistart winner is selected.
				   *
				   * @param problem representation of Xpress-SLP optimization problem
				   * @param subProb the winner problem
				   * @param info information message
				   */
			int msWinner(XpressProblem problem, Object subProb, String info);
		}
		/**
				  * Adds a callback on ms winner.
				  * Same as {@link #addMsWinnerCallback(MsWinnerCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addMsWinnerCallback(MsWinnerCallback cb) throws XPRSexception {
			addMsWinnerCallback(cb, 0);
		}
		/**
				  * Adds a callback on ms winner.
				  * A null callback removes all ms winner callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addMsWinnerCallback(MsWinnerCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every ms winner callback rather than installing one.
			if(cb == null) {
				removeMsWinnerCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbmswinner(prob.objPtr, new XPRSmsWinnerListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from ms winner callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeMsWinnerCallback(MsWinnerCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbmswinner(prob.objPtr, cb == null ? null : new XPRSmsWinnerListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from ms winner callback queue.
		 */
		public void removeMsWinnerCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbmswinner(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		@FunctionalInterface public interface NlpCoefEvalErrorCallback {
			/**
				   * Called when the evaluation of a non-linear coefficient fails.
				   * @param p representation of Xpress-SLP optimization problem
				   * @param row the row of the non-linear coefficient
				   * @param col the column of the non-linear coefficient
				   * @return callback result
				   */
			int nlpCoefEvalError(XpressProblem p,int row,int col);
		}
		/**
				  * Adds a callback on non-linear coefficient evaluation error.
				  * Same as {@link #addNlpCoefEvalErrorCallback(NlpCoefEvalErrorCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addNlpCoefEvalErrorCallback(NlpCoefEvalErrorCallback cb) throws XPRSexception {
			addNlpCoefEvalErrorCallback(cb, 0);
		}
		/**
				  * Adds a callback on non-linear coefficient evaluation error.
				  * A null callback removes all nlp evaluation error callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addNlpCoefEvalErrorCallback(NlpCoefEvalErrorCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every coefficient evaluation error callback rather than
			// installing one.
			if(cb == null) {
				removeNlpCoefEvalErrorCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbnlpcoefevalerror(prob.objPtr, new XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from nlp evaluation error callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeNlpCoefEvalErrorCallback(NlpCoefEvalErrorCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbnlpcoefevalerror(prob.objPtr, cb == null ? null : new XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from nlp evaluation error callback queue.
		 */
		public void removeNlpCoefEvalErrorCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbnlpcoefevalerror(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/** Called before updating the linearization.
		 */
		@FunctionalInterface public interface SlpPreUpdateLinearizationCallback {
			 /**
				* @param p representation of Xpress-SLP optimization problem
				* @param status status holder
				* @return callback result
				*/
			int slpPreUpdateLinearization(XpressProblem p, IntHolder status);
		}
		/**
				  * Adds a callback done before updating the linearization.
				  * Same as {@link #addSlpPreUpdateLinearizationCallback(SlpPreUpdateLinearizationCallback, int)} with priority set to 0.
				   *
				   * @param cb callback to install
				   */
		public void addSlpPreUpdateLinearizationCallback(SlpPreUpdateLinearizationCallback cb) throws XPRSexception {
			addSlpPreUpdateLinearizationCallback(cb, 0);
		}
		/**
				  * Adds a callback done before updating the linearization.
				  * A null callback removes all such callbacks.
				   *
				   * @param cb callback to install
				   * @param priority callback priority
				   */
		public void addSlpPreUpdateLinearizationCallback(SlpPreUpdateLinearizationCallback cb, int priority) throws XPRSexception {
			// Same null rule: null clears every pre-update-linearization callback rather than
			// installing one.
			if(cb == null) {
				removeSlpPreUpdateLinearizationCallback(null);
			} else {
				if(XPRSdll.XPRSaddcbslppreupdatelinearization(prob.objPtr, new XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0) {
					throw new XPRSprobException(prob);
				}
			}
		}
		/**
		 * Removes a callback from the callback queue; null removes all of them.
		 *
		 * @param cb callback to remove from the given problem
		 */
		public void removeSlpPreUpdateLinearizationCallback(SlpPreUpdateLinearizationCallback cb) throws XPRSexception {
			if(XPRSdll.XPRSremovecbslppreupdatelinearization(prob.objPtr, cb == null ? null : new XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0) {
				throw new XPRSprobException(prob);
			}
		}
		/**
		 * Removes all callbacks from the callback queue.
		 */
		public void removeSlpPreUpdateLinearizationCallbacks() throws XPRSexception {
			if(XPRSdll.XPRSremovecbslppreupdatelinearization(prob.objPtr, null, null) != 0) {
				throw new XPRSprobException(prob);
			}
		}

		/**
		 * In several of these interfaces the IntHolder and DoubleHolder arguments carry values
		 * back from the callback, unlike the plain int and double arguments.
		 */
		@FunctionalInterface public interface CutRoundCallback {
			void cutRound(XpressProblem p, int ifxpresscuts, IntHolder action);
		}

		@FunctionalInterface public interface CheckTimeCallback {
			int checkTime(XpressProblem p);
		}

		@FunctionalInterface public interface AfterObjectiveCallback {
			void afterObjective(XpressProblem p);
		}

		@FunctionalInterface public interface BeforeObjectiveCallback {
			void beforeObjective(XpressProblem p);
		}

		@FunctionalInterface public interface StrongBranchSolveCallback {
			int strongBranchSolve(XpressProblem p, int bndidx);
		}

		@FunctionalInterface public interface ComputeRestartCallback {
			void computeRestart(XpressProblem p);
		}

		@FunctionalInterface public interface NodeLPSolvedCallback {
			void nodeLPSolved(XpressProblem p);
		}

		@FunctionalInterface public interface UserSolNotifyCallback {
			void userSolNotify(XpressProblem p, String solname, int status);
		}

		@FunctionalInterface public interface GapNotifyCallback {
			void gapNotify(XpressProblem p, DoubleHolder relgapnotifytarget, DoubleHolder absgapnotifytarget, DoubleHolder absgapnotifyobjtarget, DoubleHolder absgapnotifyboundtarget);
		}

		@FunctionalInterface public interface ChangeBranchObjectCallback {
			XPRSbranchobject changeBranchObject(XpressProblem p, XPRSbranchobject branch);
		}

		@FunctionalInterface public interface NewnodeCallback {
			void newnode(XpressProblem p, int parentnode, int node, int branch);
		}

		@FunctionalInterface public interface PresolveCallback {
			void presolve(XpressProblem p);
		}

		@FunctionalInterface public interface BarIterationCallback {
			void barIteration(XpressProblem p, IntHolder barrier_action);
		}

		@FunctionalInterface public interface DestroyMTCallback {
			void destroyMT(XpressProblem p);
		}

		@FunctionalInterface public interface MipThreadCallback {
			void mipThread(XpressProblem p, XpressProblem threadProb);
		}

		@FunctionalInterface public interface MessageCallback {
			void message(XpressProblem p, String msg, int len, int msglvl);
		}

		@FunctionalInterface public interface PreIntsolCallback {
			void preIntsol(XpressProblem p, int soltype, IntHolder p_reject, DoubleHolder p_cutoff);
		}

		@FunctionalInterface public interface IntSolCallback {
			void intSol(XpressProblem p);
		}

		@FunctionalInterface public interface NodeCutoffCallback {
			void nodeCutoff(XpressProblem p, int node);
		}

		@FunctionalInterface public interface InfNodeCallback {
			void infNode(XpressProblem p);
		}

		@FunctionalInterface public interface PreNodeCallback {
			int preNode(XpressProblem p);
		}

		@FunctionalInterface public interface OptNodeCallback {
			int optNode(XpressProblem p);
		}

		@FunctionalInterface public interface BarLogCallback {
			int barLog(XpressProblem p);
		}

		@FunctionalInterface public interface CutLogCallback {
			int cutLog(XpressProblem p);
		}

		@FunctionalInterface public interface MipLogCallback {
			int mipLog(XpressProblem p);
		}

		@FunctionalInterface public interface LpLogCallback {
			int lpLog(XpressProblem p);
		}
	}

	/**
	 * When non-null, Variable arguments are mapped to indices against this problem instead of
	 * against this, so every caller uses the same "toplevel if set, else this" choice.
	 */
	final XpressProblem toplevel;

	/**
	 * Fills rows and cols in place with the presolve mapping; the length of each caller array sets
	 * how many entries are asked for, and a null array skips that side.
	 */
	public void getPresolveMap(Inequality[] rows, Variable[] cols) throws XPRSprobException {
		checkNullObject();
		// The index buffers match the caller arrays in length, so the native routine writes one
		// index per slot the caller provided.
		int[] rowsInd = rows != null ? new int[rows.length] : null;
		int[] colsInd = cols != null ? new int[cols.length] : null;

		int ret = XPRSdll.XPRSgetpresolvemap(objPtr, rowsInd, colsInd);
		// Runs right after the native call, before the return code is checked, on success and
		// failure alike.
		consumeCBException();
		if(ret != 0) {
			throw XPRSprobException.fromRetCode(this, ret);
		}

		if(rows != null) {
			for(int i = 0; i < rows.length; ++i) {
				// A negative native index has no matching inequality and is stored as null rather
				// than looked up.
				rows[i] = rowsInd[i] >= 0 ? inequalityForIndex(rowsInd[i]) : null;
			}
		}
		if(cols != null) {
			for(int i = 0; i < cols.length; ++i) {
				// Same rule for columns: a negative index becomes a null Variable.
				cols[i] = colsInd[i] >= 0 ? variableForIndex(colsInd[i]) : null;
			}
		}
	}

	public void addManagedCuts(int ncuts, int rowtype, byte[] sense, double[] rhs, int[] start, Variable[] cutcol, double[] cutcoef) throws XPRSprobException {
		checkNullObject();
		// Only cutcol is mapped to indices; ncuts, sense, rhs, start and cutcoef go to the native
		// call as given, so their lengths must already agree with it.
		int[] ind = cutcol != null ? getIndicesForProb(toplevel != null ? toplevel : this, cutcol, false) : null;

		int ret = XPRSdll.XPRSaddmanagedcuts(objPtr, ncuts, rowtype, sense, rhs, start, ind, cutcoef);
		consumeCBException();
		if(ret != 0) {
			throw XPRSprobException.fromRetCode(this, ret);
		}
	}

	/** Presolver API */
	public void presolveRow(char rowType, int numrowvars, Variable[] rowcolind, double[] rowcolcoef, double rowrhs, int maxcoefs, IntHolder nodelinfeas, int[] outrowcolind, double[] outrowcolcoef, DoubleHolder outrowrhs, IntHolder nout) throws XPRSprobException {
		checkNullObject();
		// Variables are mapped against the top-level problem when one is set; the output index
		// array outrowcolind stays in raw indices and is not mapped back to Variables.
		int[] ind = rowcolind != null ? getIndicesForProb(toplevel != null ? toplevel : this, rowcolind, false) : null;

		int ret = XPRSdll.XPRSpresolverow(objPtr, rowType, numrowvars, ind, rowcolcoef, rowrhs, maxcoefs, nodelinfeas, outrowcolind, outrowcolcoef, outrowrhs, nout);
		consumeCBException();
		if(ret != 0) {
			throw XPRSprobException.fromRetCode(this, ret);
		}
	}

	public void addMipSol(int length, double[] dsol, Variable[] colind, String name) throws XPRSprobException {
		checkNullObject();
		int[] ind = colind != null ? getIndicesForProb(toplevel != null ? toplevel : this, colind, false) : null;

		// The name is converted to bytes for the native call; the column indices follow the same
		// mapping rule as the other methods.
		int ret = XPRSdll.XPRSaddmipsol(objPtr, length, dsol, ind, XPRSutils.toByteArray(name));
		consumeCBException();
		if(ret != 0) {
			throw XPRSprobException.fromRetCode(this, ret);
		}
	}

	/** Returns status code */
	public <K> int getSolution(Map<K,Variable> vars, Map<? super K,Double> dst) {
		// Receives the status from the native solution query; the method returns it as its result.
		IntHolder flag = new IntHolder();
		// The code reads range[0] and range[1] as the lowest and highest column index among the
		// variables.
		int[] range = getIndicesForProb(toplevel == null ? this : toplevel, vars.values());
		// One slot per column in the inclusive span; for indices 3, 5 and 7 this is 1 + 7 - 3 = 5
		// slots.
		double[] xSorted = new double[1 + range[1] - range[0]];
		// Fetches only the columns from range[0] to range[1] inclusive, not the whole solution.
		getSolution(flag, xSorted, range[0], range[1]);
		for(Map.Entry<K,Variable> e : vars.entrySet()) {
			// Offsets each variable's own index by the span start, so index 7 with span start 3
			// reads slot 4.
			dst.put(e.getKey(), xSorted[e.getValue().getIndex() - range[0]]);
		}
		return flag.value;
	}

	/** Stores the status code in flag if it is not null */
	public <K> Map<K,Double> getSolution(IntHolder flag, Map<K,Variable> vars) {
		// A new map is built on every call, so the result never shares entries with earlier
		// results.
		Map<K,Double> res = new HashMap<>();
		int flagInt = getSolution(vars, res);
		// A null flag just discards the status; the map is returned either way.
		if(flag != null) {
			flag.value = flagInt;
		}
		return res;
	}

	public double[] getSolution(IntHolder flag, Variable[] vars) {
		// A local holder stands in for a null flag, so the status is read and then dropped.
		if(flag == null) {
			flag = new IntHolder();
		}
		// The lambda builds a new iterator on every call, so the array can be walked more than
		// once through this Iterable.
		int[] range = getIndicesForProb(toplevel == null ? this : toplevel, () -> Arrays.stream(vars).iterator());
		double[] xSorted = new double[1 + range[1] - range[0]];
		// The code reads entries from range[2] on as the indices of the variables in input order,
		// so the result has one value per input variable, duplicates included.
		double[] xLin = new double[range.length - 2];
		getSolution(flag, xSorted, range[0], range[1]);
		// For input indices 7, 3, 5, range is {3, 7, 7, 3, 5}, and the result is the values of
		// columns 7, 3 and 5 in that order.
		for(int i = 0; i < xLin.length; ++i) {
			xLin[i] = xSorted[range[i+2] - range[0]];
		}
		return xLin;
	}

	public double[] getSolution(IntHolder flag, Iterable<Variable> vars) {
		if(flag == null) {
			flag = new IntHolder();
		}
		// Same layout as the array overload: span bounds first, then one index per variable in
		// iteration order.
		int[] range = getIndicesForProb(toplevel == null ? this : toplevel, vars);
		double[] xSorted = new double[1 + range[1] - range[0]];
		double[] xLin = new double[range.length - 2];
		getSolution(flag, xSorted, range[0], range[1]);
		// Restores input order from the span buffer, one entry per variable as produced by
		// getIndicesForProb.
		for(int i = 0; i < xLin.length; ++i) {
			xLin[i] = xSorted[range[i+2] - range[0]];
		}
		return xLin;
	}

}
