package com.pelriza.objects;

import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.XPRSbranchobject;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSprobException;

/**
 * Final problem type whose callbacks are managed through the nested CallbackAPI. Every native call
 * there targets the objPtr of one instance of this class.
 */
public final class XpressProblem extends XPRSprob {

  /**
   * Provides an API to register problem callbacks by using lambdas. This class is static and reuses
   * the problem reference.
   */
  public static final class CallbackAPI {

    /**
     * The one problem every registration acts on. Its objPtr is the first argument of each native
     * call, and it is given twice to each listener wrapper.
     */
    private final XpressProblem prob;

    /**
     * Callback for integer solutions of the SLP solver.
     */

    @FunctionalInterface
    public interface SlpIntSolCallback {
      int slpIntSol(XpressProblem problem);
    }

    /**
     * Removal wraps the callback in a new listener built exactly as addSlpIntSolCallback builds
     * it. A null callback passes a null listener instead.
     */
    public void removeSlpIntSolCallback(SlpIntSolCallback callback) throws XPRSexception {
      // Any nonzero return from the native call counts as failure and becomes an XPRSprobException
      // for prob. Passing null as the third argument means no separate data object goes to the
      // library, because the wrapper already holds prob and the callback.
      if (0 != XPRSdll.XPRSremovecbslpintsol(
          prob.objPtr,
          (callback == null) ? null : new XPRSslpIntSolListener_DllToUser_XpressProblem(prob, prob, callback),
          null
      )) {
        throw new XPRSprobException(prob);
      }
    }

    @FunctionalInterface
    public interface SlpConstructCallback {
      int slpConstruct(XpressProblem problem);
    }

    public void removeSlpConstructCallback(SlpConstructCallback callback) throws XPRSexception {
      // Built with the same three arguments as in addSlpConstructCallback. A null callback turns
      // this into the same call removeSlpConstructCallbacks makes.
      if (0 != XPRSdll.XPRSremovecbslpconstruct(
          prob.objPtr,
          (callback == null) ? null : new XPRSslpConstructListener_DllToUser_XpressProblem(prob, prob, callback),
          null
      )) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * The parenthesised null is just a null listener. This is the exact call
     * removeSlpConstructCallback(null) makes, and it covers every SLP construct callback at once.
     */
    public void removeSlpConstructCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpconstruct(
          prob.objPtr,
          (null),
          null)) {
        throw new XPRSprobException(prob);
      }
    }


    /**
     * Callback called during SLP cascading phase.
     */
    @FunctionalInterface
    public interface SlpCascadeVarFailCallback {
      int slpCascadeVarFail(XpressProblem problem, int var);
    }

    /**
     * Callback called during SLP cascading phase.
     */
    @FunctionalInterface
    public interface SlpCascadeVarCallback {
      int slpCascadeVar(XpressProblem problem, int var);
    }

    /**
     * Callback called during SLP cascading phase.
     */
    @FunctionalInterface
    public interface SlpCascadeStartCallback {
      int slpCascadeStart(XpressProblem problem);
    }

    /**
     * Callback called during end of SLP Cascading phase.
     */
    @FunctionalInterface
    public interface SlpCascadeEndCallback {

      int slpCascadeEnd(XpressProblem problem);
    }

    @FunctionalInterface
    public interface CutRoundCallback {
      /**
       * infeas comes in an IntHolder, so the callback can assign to it. The method itself returns
       * nothing.
       */
      void cutRound(XpressProblem problem, int topNode, IntHolder infeas);
    }

    @FunctionalInterface
    public interface CheckTimeCallback {
      int checkTime(XpressProblem problem);
    }

    @FunctionalInterface
    public interface AfterObjectiveCallback {
      void afterObjective(XpressProblem problem);
    }

    @FunctionalInterface
    public interface BeforeObjectiveCallback {
      void beforeObjective(XpressProblem problem);
    }

    @FunctionalInterface
    public interface ComputeRestartCallback {
      void computeRestart(XpressProblem problem);
    }

    @FunctionalInterface
    public interface NodeLPSolvedCallback {
      void nodeLPSolved(XpressProblem problem);
    }

    @FunctionalInterface
    public interface GapNotifyCallback {
      /**
       * All four values arrive as DoubleHolder objects, so the callback can assign new values to
       * them in place.
       */
      void gapNotify(
          XpressProblem problem,
          DoubleHolder bestbound,
          DoubleHolder objval,
          DoubleHolder gap,
          DoubleHolder relgap);
    }

    @FunctionalInterface
    public interface UserSolNotifyCallback {
      void userSolNotify(XpressProblem problem, String solname, int status);
    }

    @FunctionalInterface
    public interface BarIterationCallback {
      void barIteration(XpressProblem problem, IntHolder num_it);
    }

    public void removeBarIterationCallback(BarIterationCallback callback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbbariteration(
          prob.objPtr,
          callback == null ? null
              : new XPRSbarIterationListener_DllToUser_XpressProblem(prob, prob, callback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeBarIterationCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbbariteration(
          prob.objPtr,
          null,
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    @FunctionalInterface
    public interface ChangeBranchObjectCallback {
      /**
       * Takes the current branch object and must return a branch object.
       */
      XPRSbranchobject changeBranchObject(XpressProblem problem, XPRSbranchobject branch);
    }

    @FunctionalInterface
    public interface PresolveCallback {
      void presolve(XpressProblem problem);
    }

    public void addPresolveCallback(PresolveCallback presolveCallback) throws XPRSexception {
      // Registers with priority 0. The overload below takes an explicit priority and holds the
      // null handling.
      addPresolveCallback(presolveCallback, 0);
    }

    /**
     * Specify the presolve call back.
     *
     * @param presolveCallback callback
     * @throws XPRSexception xpress exception
     */
    public void addPresolveCallback(PresolveCallback presolveCallback, int priority) throws XPRSexception {
      // A null callback is never registered. It is routed to removePresolveCallback(null), which
      // makes the same native call as removePresolveCallbacks, so passing null clears every
      // presolve callback instead of failing.
      if (presolveCallback == null) {
        removePresolveCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbpresolve(
          prob.objPtr,
          new XPRSpresolveListener_DllToUser_XpressProblem(prob, prob, presolveCallback),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removePresolveCallback(PresolveCallback presolveCallback) throws XPRSexception {
      // A new wrapper is built from (prob, prob, callback), the same arguments the add method
      // uses, so keep both places in step. A null callback sends a null listener, the same call
      // removePresolveCallbacks makes.
      if (0 != XPRSdll.XPRSremovecbpresolve(
          prob.objPtr,
          presolveCallback == null ? null
              : new XPRSpresolveListener_DllToUser_XpressProblem(prob, prob, presolveCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removePresolveCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbpresolve(
          prob.objPtr,
          null,
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the branch object call back.
     *
     * @param branchChangeCallback callback
     * @throws XPRSexception xpress exception
     */
    public void addChangeBranchObjectCallback(ChangeBranchObjectCallback branchChangeCallback) throws XPRSexception {
      // Registers with priority 0. Everything else, including the null case, is in the
      // two-argument form.
      addChangeBranchObjectCallback(branchChangeCallback, 0);
    }

    public void addChangeBranchObjectCallback(ChangeBranchObjectCallback branchChangeCallback, int priority)
        throws XPRSexception {
      // Null never reaches the native add call. It clears all change-branch-object callbacks
      // through the same call removeChangeBranchObjectCallbacks makes.
      if (branchChangeCallback == null) {
        removeChangeBranchObjectCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbchgbranchobject(
          prob.objPtr,
          new XPRSchangeBranchObjectListener_DllToUser_XpressProblem(prob, prob, branchChangeCallback),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeChangeBranchObjectCallback(ChangeBranchObjectCallback branchChangeCallback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbchgbranchobject(
          prob.objPtr,
          (branchChangeCallback == null) ? null
              : new XPRSchangeBranchObjectListener_DllToUser_XpressProblem(prob, prob, branchChangeCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeChangeBranchObjectCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbchgbranchobject(
          prob.objPtr,
          null,
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the compute restart call back.
     *
     * @param computeRestartCallback callback
     * @throws XPRSexception xpress exception
     */
    public void addComputeRestartCallback(ComputeRestartCallback computeRestartCallback) throws XPRSexception {
      addComputeRestartCallback(computeRestartCallback, 0);
    }

    public void addComputeRestartCallback(ComputeRestartCallback computeRestartCallback, int priority)
        throws XPRSexception {
      // Null clears all compute-restart callbacks, the same as removeComputeRestartCallbacks,
      // instead of registering anything.
      if (computeRestartCallback == null) {
        removeComputeRestartCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbcomputerestart(
          prob.objPtr,
          new XPRScomputeRestartListener_DllToUser_XpressProblem(prob, prob, computeRestartCallback),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeComputeRestartCallback(ComputeRestartCallback computeRestartCallback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbcomputerestart(
          prob.objPtr,
          (computeRestartCallback == null) ? null
              : new XPRScomputeRestartListener_DllToUser_XpressProblem(prob, prob, computeRestartCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeComputeRestartCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbcomputerestart(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the node LP solved call back.
     *
     * @param nodeLPSolvedCallback callback
     * @throws XPRSexception xpress
     */
    public void addNodeLPSolvedCallback(NodeLPSolvedCallback nodeLPSolvedCallback) throws XPRSexception {
      addNodeLPSolvedCallback(nodeLPSolvedCallback, 0);
    }

    public void addNodeLPSolvedCallback(NodeLPSolvedCallback nodeLPSolvedCallback, int priority) throws XPRSexception {
      // Null clears all node-LP-solved callbacks, the same as removeNodeLPSolvedCallbacks.
      if (nodeLPSolvedCallback == null) {
        removeNodeLPSolvedCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbnodelpsolved(
          prob.objPtr,
          new XPRSnodeLPSolvedListener_DllToUser_XpressProblem(prob, prob, nodeLPSolvedCallback),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeNodeLPSolvedCallback(NodeLPSolvedCallback nodeLPSolvedCallback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbnodelpsolved(
          prob.objPtr,
          nodeLPSolvedCallback == null ? null
              : new XPRSnodeLPSolvedListener_DllToUser_XpressProblem(prob, prob, nodeLPSolvedCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeNodeLPSolvedCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbnodelpsolved(
          prob.objPtr,
          null,
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the gap notify call back.
     *
     * @param gapNotifyCallback callback
     * @throws XPRSexception xpress
     */
    public void addGapNotifyCallback(GapNotifyCallback gapNotifyCallback) throws XPRSexception {
      addGapNotifyCallback(gapNotifyCallback, 0);
    }

    public void addGapNotifyCallback(GapNotifyCallback gapNotifyCallback, int priority) throws XPRSexception {
      // Null clears all gap-notify callbacks, the same as removeGapNotifyCallbacks.
      if (gapNotifyCallback == null) {
        removeGapNotifyCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbgapnotify(
          prob.objPtr,
          new XPRSgapNotifyListener_DllToUser_XpressProblem(prob, prob, gapNotifyCallback),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeGapNotifyCallback(GapNotifyCallback gapNotifyCallback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbgapnotify(
          prob.objPtr,
          gapNotifyCallback == null ? null
              : new XPRSgapNotifyListener_DllToUser_XpressProblem(prob, prob, gapNotifyCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeGapNotifyCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbgapnotify(
          prob.objPtr,
          null,
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the notify user solution call back.
     *
     * @param userSolNotifyCallback callback
     * @throws XPRSexception xpress
     */
    public void addUserSolNotifyCallback(UserSolNotifyCallback userSolNotifyCallback) throws XPRSexception {
      addUserSolNotifyCallback(userSolNotifyCallback, 0);
    }

    public void addUserSolNotifyCallback(UserSolNotifyCallback userSolNotifyCallback, int priority)
        throws XPRSexception {
      // Null clears all user-solution-notify callbacks, the same as removeUserSolNotifyCallbacks.
      if (userSolNotifyCallback == null) {
        removeUserSolNotifyCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbusersolnotify(
          prob.objPtr,
          new XPRSuserSolNotifyListener_DllToUser_XpressProblem(prob, prob, userSolNotifyCallback),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeUserSolNotifyCallback(UserSolNotifyCallback userSolNotifyCallback) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbusersolnotify(
          prob.objPtr,
          (userSolNotifyCallback == null) ? null
              : new XPRSuserSolNotifyListener_DllToUser_XpressProblem(prob, prob, userSolNotifyCallback),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeUserSolNotifyCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbusersolnotify(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the before objective call back.
     *
     * @param beforeObjective callback
     * @throws XPRSexception xpress
     */
    public void addBeforeObjectiveCallback(BeforeObjectiveCallback beforeObjective) throws XPRSexception {
      addBeforeObjectiveCallback(beforeObjective, 0);
    }

    public void addBeforeObjectiveCallback(BeforeObjectiveCallback beforeObjective, int priority)
        throws XPRSexception {
      // Null clears all before-objective callbacks, the same as removeBeforeObjectiveCallbacks.
      if (beforeObjective == null) {
        removeBeforeObjectiveCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbbeforeobjective(
          prob.objPtr,
          new XPRSbeforeObjectiveListener_DllToUser_XpressProblem(prob, prob, beforeObjective), null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeBeforeObjectiveCallback(BeforeObjectiveCallback beforeObjective) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbbeforeobjective(
          prob.objPtr,
          (beforeObjective == null) ? null
              : new XPRSbeforeObjectiveListener_DllToUser_XpressProblem(prob, prob, beforeObjective),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeBeforeObjectiveCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbbeforeobjective(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the after objective call back.
     *
     * @param afterObjective callback
     * @throws XPRSexception xpress
     */
    public void addAfterObjectiveCallback(AfterObjectiveCallback afterObjective) throws XPRSexception {
      addAfterObjectiveCallback(afterObjective, 0);
    }

    public void addAfterObjectiveCallback(AfterObjectiveCallback afterObjective, int priority) throws XPRSexception {
      // Null clears all after-objective callbacks, the same as removeAfterObjectiveCallbacks.
      if (afterObjective == null) {
        removeAfterObjectiveCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbafterobjective(
          prob.objPtr,
          new XPRSafterObjectiveListener_DllToUser_XpressProblem(prob, prob, afterObjective),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeAfterObjectiveCallback(AfterObjectiveCallback afterObjective) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbafterobjective(
          prob.objPtr,
          (afterObjective == null) ? null
              : new XPRSafterObjectiveListener_DllToUser_XpressProblem(prob, prob, afterObjective),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeAfterObjectiveCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbafterobjective(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the check time call back.
     *
     * @param checktimelistener callback
     * @throws XPRSexception xpress
     */
    public void addCheckTimeCallback(CheckTimeCallback checktimelistener) throws XPRSexception {
      addCheckTimeCallback(checktimelistener, 0);
    }

    public void addCheckTimeCallback(CheckTimeCallback checktimelistener, int priority) throws XPRSexception {
      // Null clears all check-time callbacks, the same as removeCheckTimeCallbacks.
      if (checktimelistener == null) {
        removeCheckTimeCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbchecktime(
          prob.objPtr,
          new XPRScheckTimeListener_DllToUser_XpressProblem(prob, prob, checktimelistener),
          null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeCheckTimeCallback(CheckTimeCallback checktimelistener) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbchecktime(
          prob.objPtr,
          checktimelistener == null ? null
              : new XPRScheckTimeListener_DllToUser_XpressProblem(prob, prob, checktimelistener), null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeCheckTimeCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbchecktime(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the cut round call back.
     *
     * @param cutroundlistener callback
     * @throws XPRSexception xpress
     */
    public void addCutRoundCallback(CutRoundCallback cutroundlistener) throws XPRSexception {
      addCutRoundCallback(cutroundlistener, 0);
    }

    public void addCutRoundCallback(CutRoundCallback cutroundlistener, int priority) throws XPRSexception {
      // Null clears all cut-round callbacks, the same as removeCutRoundCallbacks.
      if (cutroundlistener == null) {
        removeCutRoundCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbcutround(
          prob.objPtr,
          new XPRScutRoundListener_DllToUser_XpressProblem(prob, prob, cutroundlistener), null, priority)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeCutRoundCallback(CutRoundCallback checktimelistener) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbcutround(
          prob.objPtr,
          checktimelistener == null ? null
              : new XPRScutRoundListener_DllToUser_XpressProblem(prob, prob, checktimelistener), null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeCutRoundCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbcutround(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP call end Cascade call back.
     *
     * @param slpcascadeendlistener callback
     * @throws XPRSexception xpress
     */
    public void addSlpCascadeEndCallback(SlpCascadeEndCallback slpcascadeendlistener) throws XPRSexception {
      addSlpCascadeEndCallback(slpcascadeendlistener, 0);
    }

    public void addSlpCascadeEndCallback(SlpCascadeEndCallback slpcascadeendlistener, int priority)
        throws XPRSexception {
      // Null clears all SLP cascade-end callbacks, the same as removeSlpCascadeEndCallbacks.
      if (slpcascadeendlistener == null) {
        removeSlpCascadeEndCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpcascadeend(
          prob.objPtr,
          new XPRSslpCascadeEndListener_DllToUser_XpressProblem(prob, prob, slpcascadeendlistener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeEndCallback(SlpCascadeEndCallback slpcascadeendlistener) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadeend(
          prob.objPtr,
          (slpcascadeendlistener == null) ? null
              : new XPRSslpCascadeEndListener_DllToUser_XpressProblem(prob, prob, slpcascadeendlistener),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeEndCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadeend(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP start Cascade call back.
     *
     * @param slpcascadestartlistener callback
     * @throws XPRSexception xpress
     */
    public void addSlpCascadeStartCallback(SlpCascadeStartCallback slpcascadestartlistener) throws XPRSexception {
      addSlpCascadeStartCallback(slpcascadestartlistener, 0);
    }

    public void addSlpCascadeStartCallback(SlpCascadeStartCallback slpcascadestartlistener, int priority)
        throws XPRSexception {
      // Null clears all SLP cascade-start callbacks, the same as removeSlpCascadeStartCallbacks.
      if (slpcascadestartlistener == null) {
        removeSlpCascadeStartCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpcascadestart(
          prob.objPtr,
          new XPRSslpCascadeStartListener_DllToUser_XpressProblem(prob, prob, slpcascadestartlistener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeStartCallback(SlpCascadeStartCallback slpcascadestartlistener) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadestart(
          prob.objPtr,
          (slpcascadestartlistener == null) ? null
              : new XPRSslpCascadeStartListener_DllToUser_XpressProblem(prob, prob, slpcascadestartlistener),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeStartCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadestart(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP Cascade Var call back.
     *
     * @param slpcascadevarlistener callback
     * @throws XPRSexception xpress
     */
    public void addSlpCascadeVarCallback(SlpCascadeVarCallback slpcascadevarlistener) throws XPRSexception {
      addSlpCascadeVarCallback(slpcascadevarlistener, 0);
    }

    public void addSlpCascadeVarCallback(SlpCascadeVarCallback slpcascadevarlistener, int priority)
        throws XPRSexception {
      // Null clears all SLP cascade-var callbacks, the same as removeSlpCascadeVarCallbacks.
      if (slpcascadevarlistener == null) {
        removeSlpCascadeVarCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpcascadevar(
          prob.objPtr,
          new XPRSslpCascadeVarListener_DllToUser_XpressProblem(prob, prob, slpcascadevarlistener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeVarCallback(SlpCascadeVarCallback slpcascadevarlistener) throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadevar(
          prob.objPtr,
          (slpcascadevarlistener == null) ? null
              : new XPRSslpCascadeVarListener_DllToUser_XpressProblem(prob, prob, slpcascadevarlistener),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeVarCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadevar(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP Cascade Var Fail call back.
     *
     * @param xpressSlpCascadeVarFailListener callback
     * @throws XPRSexception xpress
     */
    public void addSlpCascadeVarFailCallback(SlpCascadeVarFailCallback xpressSlpCascadeVarFailListener)
        throws XPRSexception {
      addSlpCascadeVarFailCallback(xpressSlpCascadeVarFailListener, 0);
    }

    public void addSlpCascadeVarFailCallback(SlpCascadeVarFailCallback xpressSlpCascadeVarFailListener, int priority)
        throws XPRSexception {
      // Null clears all SLP cascade-var-fail callbacks, the same as
      // removeSlpCascadeVarFailCallbacks.
      if (xpressSlpCascadeVarFailListener == null) {
        removeSlpCascadeVarFailCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpcascadevarfail(
          prob.objPtr,
          new XPRSslpCascadeVarFailListener_DllToUser_XpressProblem(prob, prob, xpressSlpCascadeVarFailListener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeVarFailCallback(SlpCascadeVarFailCallback xpressSlpCascadeVarFailListener)
        throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadevarfail(
          prob.objPtr,
          (xpressSlpCascadeVarFailListener == null) ? null
              : new XPRSslpCascadeVarFailListener_DllToUser_XpressProblem(prob, prob, xpressSlpCascadeVarFailListener),
          null)) {
        throw new XPRSprobException(prob);
      }
    }

    public void removeSlpCascadeVarFailCallbacks() throws XPRSexception {
      if (0 != XPRSdll.XPRSremovecbslpcascadevarfail(prob.objPtr, null, null)) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP construct call back.
     *
     * @param slpConstructListener callback
     * @throws XPRSexception xpress
     */
    public void addSlpConstructCallback(SlpConstructCallback slpConstructListener) throws XPRSexception {
      addSlpConstructCallback(slpConstructListener, 0);
    }

    public void addSlpConstructCallback(SlpConstructCallback slpConstructListener, int priority)
        throws XPRSexception {
      // Null clears all SLP construct callbacks through removeSlpConstructCallback(null).
      if (slpConstructListener == null) {
        removeSlpConstructCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpconstruct(
          prob.objPtr,
          new XPRSslpConstructListener_DllToUser_XpressProblem(prob, prob, slpConstructListener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

    /**
     * Specify the SLP integer solution call back.
     *
     * @param slpIntSolListener callback
     * @throws XPRSexception xpress
     */
    public void addSlpIntSolCallback(SlpIntSolCallback slpIntSolListener) throws XPRSexception {
      addSlpIntSolCallback(slpIntSolListener, 0);
    }

    public void addSlpIntSolCallback(SlpIntSolCallback slpIntSolListener, int priority) throws XPRSexception {
      // Null clears all SLP integer-solution callbacks through removeSlpIntSolCallback(null),
      // which passes a null listener.
      if (slpIntSolListener == null) {
        removeSlpIntSolCallback(null);
      } else if (0 != XPRSdll.XPRSaddcbslpintsol(
          prob.objPtr,
          new XPRSslpIntSolListener_DllToUser_XpressProblem(prob, prob, slpIntSolListener),
          null,
          priority
      )) {
        throw new XPRSprobException(prob);
      }
    }

  }
}
