/*
 * Registers user callbacks with a native optimisation library on behalf of one XpressProblem, and
 * declares the functional interfaces those callbacks implement. Each register method wraps the
 * user's lambda in a per-kind listener object, built from the problem and the lambda, and passes
 * it with a priority to the matching XPRSdll add function. Each remove method builds the same kind
 * of wrapper, or passes null, to the matching remove function. Every native call is checked: any
 * nonzero status is turned into an XPRSprobException built from the same problem, so no failure
 * returns silently. All calls go through the problem's objPtr, so a CallbackAPI acts on one native
 * problem for its whole life.
 */
package com.pelriza.objects;
import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.XPRSbranchobject;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSprobException;

public class XpressProblem extends com.pelriza.XPRSprob
{
  /**
   * Groups the callback interfaces and their add and remove methods. The constructor is private,
   * so instances can only be made by code inside XpressProblem, and each one is tied to the single
   * problem it was given.
   */
  public static final class CallbackAPI
  {
    /**
     * The problem every native call targets through its objPtr, and the one passed to each
     * listener wrapper and to each thrown XPRSprobException; it is final, so a CallbackAPI never
     * switches problems.
     */
    private final XpressProblem prob;

    /**
     * Log-style hooks such as this one take only the problem and return an int, unlike the void
     * notification hooks further down.
     */
    @FunctionalInterface
    public interface LpLogCallback
    {
      int lpLog(XpressProblem prob);
    }

    @FunctionalInterface
    public interface MipLogCallback
    {
      int mipLog(XpressProblem prob);
    }

    @FunctionalInterface
    public interface CutLogCallback
    {
      int cutLog(XpressProblem prob);
    }

    @FunctionalInterface
    public interface BarLogCallback
    {
      int barLog(XpressProblem prob);
    }

    @FunctionalInterface
    public interface OptNodeCallback
    {
      int optNode(XpressProblem prob);
    }

    @FunctionalInterface
    public interface PreNodeCallback
    {
      int preNode(XpressProblem prob);
    }

    /**
     * Void hook with the problem as its only argument, so it can report nothing back through its
     * signature.
     */
    @FunctionalInterface
    public interface InfNodeCallback
    {
      void infNode(XpressProblem prob);
    }

    /**
     * Receives one int besides the problem and returns nothing.
     */
    @FunctionalInterface
    public interface NodeCutoffCallback
    {
      void nodeCutoff(XpressProblem prob, int param1);
    }

    @FunctionalInterface
    public interface IntSolCallback
    {
      void intSol(XpressProblem prob);
    }

    /**
     * Mixes a plain int with an IntHolder and a DoubleHolder, which are objects rather than
     * primitives, so the callee receives references it can act on instead of copies.
     */
    @FunctionalInterface
    public interface PreIntsolCallback
    {
      void preIntsol(XpressProblem prob, int param1, IntHolder param2, DoubleHolder param3);
    }

    @FunctionalInterface
    public interface MessageCallback
    {
      /**
       * The only interface here that receives a String together with two ints.
       */
      void message(XpressProblem prob, String param1, int param2, int param3);
    }

    @FunctionalInterface
    public interface MipThreadCallback
    {
      /**
       * Receives two XpressProblem references: the problem the callback is registered on, and a
       * second one passed as param1.
       */
      void mipThread(XpressProblem prob, XpressProblem param1);
    }

    @FunctionalInterface
    public interface DestroyMTCallback
    {
      void destroyMT(XpressProblem prob);
    }

    @FunctionalInterface
    public interface BarIterationCallback
    {
      void barIteration(XpressProblem prob, IntHolder param1);
    }

    @FunctionalInterface
    public interface PresolveCallback
    {
      void presolve(XpressProblem prob);
    }

    @FunctionalInterface
    public interface NewnodeCallback
    {
      void newnode(XpressProblem prob, int param1, int param2, int param3);
    }

    /**
     * Unlike the other hooks, this one returns an object: the XPRSbranchobject it hands back is
     * the callback's result, and it receives one as param1.
     */
    @FunctionalInterface
    public interface ChangeBranchObjectCallback
    {
      XPRSbranchobject changeBranchObject(XpressProblem prob, XPRSbranchobject param1);
    }

    /**
     * Takes four DoubleHolder references and no plain values, so every value beyond the problem
     * arrives as a holder object.
     */
    @FunctionalInterface
    public interface GapNotifyCallback
    {
      void gapNotify(XpressProblem prob, DoubleHolder param1, DoubleHolder param2, DoubleHolder param3, DoubleHolder param4);
    }

    @FunctionalInterface
    public interface UserSolNotifyCallback
    {
      void userSolNotify(XpressProblem prob, String param1, int param2);
    }

    @FunctionalInterface
    public interface NodeLPSolvedCallback
    {
      void nodeLPSolved(XpressProblem prob);
    }

    @FunctionalInterface
    public interface ComputeRestartCallback
    {
      void computeRestart(XpressProblem prob);
    }

    /**
     * Takes one int and returns an int, the same shape as the Slp var hooks below.
     */
    @FunctionalInterface
    public interface StrongBranchSolveCallback
    {
      int strongBranchSolve(XpressProblem prob, int param1);
    }

    @FunctionalInterface
    public interface BeforeSolveCallback
    {
      void beforeSolve(XpressProblem prob);
    }

    @FunctionalInterface
    public interface BeforeObjectiveCallback
    {
      void beforeObjective(XpressProblem prob);
    }

    @FunctionalInterface
    public interface AfterObjectiveCallback
    {
      void afterObjective(XpressProblem prob);
    }

    @FunctionalInterface
    public interface CheckTimeCallback
    {
      int checkTime(XpressProblem prob);
    }

    @FunctionalInterface
    public interface CutRoundCallback
    {
      void cutRound(XpressProblem prob, int param1, IntHolder param2);
    }

    @FunctionalInterface
    public interface SlpCascadeEndCallback
    {
      int slpCascadeEnd(XpressProblem prob);
    }

    @FunctionalInterface
    public interface SlpCascadeStartCallback
    {
      int slpCascadeStart(XpressProblem prob);
    }

    @FunctionalInterface
    public interface SlpCascadeVarCallback
    {
      int slpCascadeVar(XpressProblem prob, int param1);
    }

    @FunctionalInterface
    public interface SlpCascadeVarFailCallback
    {
      int slpCascadeVarFail(XpressProblem prob, int param1);
    }

    @FunctionalInterface
    public interface SlpConstructCallback
    {
      int slpConstruct(XpressProblem prob);
    }

    @FunctionalInterface
    public interface SlpIntSolCallback
    {
      int slpIntSol(XpressProblem prob);
    }

    @FunctionalInterface
    public interface SlpIterEndCallback
    {
      int slpIterEnd(XpressProblem prob);
    }

    @FunctionalInterface
    public interface SlpIterStartCallback
    {
      int slpIterStart(XpressProblem prob);
    }

    @FunctionalInterface
    public interface SlpIterVarCallback
    {
      int slpIterVar(XpressProblem prob, int param1);
    }

    @FunctionalInterface
    public interface SlpDrColCallback
    {
      /**
       * Combines two ints, three plain doubles and one DoubleHolder; only param4 is passed as a
       * holder object, the rest as primitive copies.
       */
      int slpDrCol(XpressProblem prob, int param1, int param2, double param3, DoubleHolder param4, double param5, double param6);
    }

    @FunctionalInterface
    public interface MsJobStartCallback
    {
      /**
       * Receives an untyped Object, a String and an IntHolder, and returns an int;
       * MsJobEndCallback below has the identical shape.
       */
      int msJobStart(XpressProblem prob, Object param1, String param2, IntHolder param3);
    }

    @FunctionalInterface
    public interface MsJobEndCallback
    {
      int msJobEnd(XpressProblem prob, Object param1, String param2, IntHolder param3);
    }

    /**
     * Same as the job hooks but without the IntHolder.
     */
    @FunctionalInterface
    public interface MsWinnerCallback
    {
      int msWinner(XpressProblem prob, Object param1, String param2);
    }

    @FunctionalInterface
    public interface NlpCoefEvalErrorCallback
    {
      int nlpCoefEvalError(XpressProblem prob, int param1, int param2);
    }

    @FunctionalInterface
    public interface SlpPreUpdateLinearizationCallback
    {
      int slpPreUpdateLinearization(XpressProblem prob, IntHolder param1);
    }

    /**
     * Private, so callers reach this API through XpressProblem rather than constructing it for an
     * arbitrary problem.
     */
    private CallbackAPI(XpressProblem prob)
    {
      this.prob = prob;
    }

    /**
     * Shorthand for registering with priority 0; the two-argument overload does the work.
     */
    public void addSlpIntSolCallback(SlpIntSolCallback slpintsol) throws XPRSexception
    {
      addSlpIntSolCallback(slpintsol, 0);
    }

    /**
     * Registers slpintsol at the given priority. A null callback is not an error: it is routed to
     * removeSlpIntSolCallback(null), which passes a null listener to the native remove, the same
     * call removeSlpIntSolCallbacks makes.
     */
    public void addSlpIntSolCallback(SlpIntSolCallback slpintsol, int priority) throws XPRSexception
    {
      if (slpintsol == null)
      {
        removeSlpIntSolCallback(null);
      }
      else
      {
        // The wrapper receives prob twice and the user callback; the third native argument is
        // always null here. A nonzero status from the native add means registration failed, and
        // the exception is built from prob.
        if (XPRSdll.XPRSaddcbslpintsol(prob.objPtr, new XPRSslpIntSolListener_DllToUser_XpressProblem(prob, prob, slpintsol), null, priority) != 0)
          throw new XPRSprobException(prob);
      }
    }

    /**
     * Builds a new wrapper from the same prob and callback that registration uses, so the native
     * remove receives arguments matching the ones the add received; the wrapper itself is a
     * different object from the one created at registration.
     */
    public void removeSlpIntSolCallback(SlpIntSolCallback slpintsol) throws XPRSexception
    {
      // A null callback becomes a null listener instead of a wrapper around null, which makes this
      // call match removeSlpIntSolCallbacks.
      if (XPRSdll.XPRSremovecbslpintsol(prob.objPtr, slpintsol == null ? null : new XPRSslpIntSolListener_DllToUser_XpressProblem(prob, prob, slpintsol), null) != 0)
        throw new XPRSprobException(prob);
    }

    /**
     * Passes null for both listener and extra argument. Like every method here, it throws
     * XPRSprobException if the native call returns nonzero.
     */
    public void removeSlpIntSolCallbacks() throws XPRSexception
    {
      if (XPRSdll.XPRSremovecbslpintsol(prob.objPtr, null, null) != 0)
        throw new XPRSprobException(prob);
    }

    public void addSlpIterEndCallback(SlpIterEndCallback slpiterend) throws XPRSexception
    {
      addSlpIterEndCallback(slpiterend, 0);
    }

    /**
     * Same null-to-remove routing and nonzero-status check as addSlpIntSolCallback, using the
     * iteration-end native add and its own wrapper class.
     */
    public void addSlpIterEndCallback(SlpIterEndCallback slpiterend, int priority) throws XPRSexception
    {
      if (slpiterend == null)
      {
        removeSlpIterEndCallback(null);
      }
      else
      {
        if (XPRSdll.XPRSaddcbslpiterend(prob.objPtr, new XPRSslpIterEndListener_DllToUser_XpressProblem(prob, prob, slpiterend), null, priority) != 0)
          throw new XPRSprobException(prob);
      }
    }

    public void removeSlpIterEndCallback(SlpIterEndCallback slpiterend) throws XPRSexception
    {
      // Null maps to a null listener, otherwise a fresh XPRSslpIterEndListener wrapper around the
      // same callback is passed.
      if (XPRSdll.XPRSremovecbslpiterend(prob.objPtr, slpiterend == null ? null : new XPRSslpIterEndListener_DllToUser_XpressProblem(prob, prob, slpiterend), null) != 0)
        throw new XPRSprobException(prob);
    }

    public void removeSlpIterEndCallbacks() throws XPRSexception
    {
      if (XPRSdll.XPRSremovecbslpiterend(prob.objPtr, null, null) != 0)
        throw new XPRSprobException(prob);
    }

    public void addSlpIterStartCallback(SlpIterStartCallback slpiterstart) throws XPRSexception
    {
      addSlpIterStartCallback(slpiterstart, 0);
    }

    /**
     * Follows the same pattern: a null callback removes, and a nonzero native status throws.
     * Priority is passed unchanged to the native add, with no range check here.
     */
    public void addSlpIterStartCallback(SlpIterStartCallback slpiterstart, int priority) throws XPRSexception
    {
      if (slpiterstart == null)
      {
        removeSlpIterStartCallback(null);
      }
      else
      {
        if (XPRSdll.XPRSaddcbslpiterstart(prob.objPtr, new XPRSslpIterStartListener_DllToUser_XpressProblem(prob, prob, slpiterstart), null, priority) != 0)
          throw new XPRSprobException(prob);
      }
    }

    public void removeSlpIterStartCallback(SlpIterStartCallback slpiterstart) throws XPRSexception
    {
      // The wrapper type has to match the one used in addSlpIterStartCallback, or the native side
      // is given a listener of a different class.
      if (XPRSdll.XPRSremovecbslpiterstart(prob.objPtr, slpiterstart == null ? null : new XPRSslpIterStartListener_DllToUser_XpressProblem(prob, prob, slpiterstart), null) != 0)
        throw new XPRSprobException(prob);
    }

    public void removeSlpIterStartCallbacks() throws XPRSexception
    {
      if (XPRSdll.XPRSremovecbslpiterstart(prob.objPtr, null, null) != 0)
        throw new XPRSprobException(prob);
    }

    public void addSlpIterVarCallback(SlpIterVarCallback slpitervar) throws XPRSexception
    {
      addSlpIterVarCallback(slpitervar, 0);
    }

    /**
     * SlpIterVarCallback receives an int index besides the problem, but the registration path is
     * identical to the parameterless hooks because the wrapper carries the callback.
     */
    public void addSlpIterVarCallback(SlpIterVarCallback slpitervar, int priority) throws XPRSexception
    {
      if (slpitervar == null)
      {
        removeSlpIterVarCallback(null);
      }
      else
      {
        if (XPRSdll.XPRSaddcbslpitervar(prob.objPtr, new XPRSslpIterVarListener_DllToUser_XpressProblem(prob, prob, slpitervar), null, priority) != 0)
          throw new XPRSprobException(prob);
      }
    }

    public void removeSlpIterVarCallback(SlpIterVarCallback slpitervar) throws XPRSexception
    {
      // Null means a null listener, as in the other remove methods.
      if (XPRSdll.XPRSremovecbslpitervar(prob.objPtr, slpitervar == null ? null : new XPRSslpIterVarListener_DllToUser_XpressProblem(prob, prob, slpitervar), null) != 0)
        throw new XPRSprobException(prob);
    }

    public void removeSlpIterVarCallbacks() throws XPRSexception
    {
      if (XPRSdll.XPRSremovecbslpitervar(prob.objPtr, null, null) != 0)
        throw new XPRSprobException(prob);
    }

    public void addSlpDrColCallback(SlpDrColCallback slpdrcol) throws XPRSexception
    {
      addSlpDrColCallback(slpdrcol, 0);
    }

    /**
     * The six-argument callback is wrapped just like the one-argument ones; any argument
     * adaptation happens inside XPRSslpDrColListener_DllToUser_XpressProblem, not here.
     */
    public void addSlpDrColCallback(SlpDrColCallback slpdrcol, int priority) throws XPRSexception
    {
      if (slpdrcol == null)
      {
        removeSlpDrColCallback(null);
      }
      else
      {
        if (XPRSdll.XPRSaddcbslpdrcol(prob.objPtr, new XPRSslpDrColListener_DllToUser_XpressProblem(prob, prob, slpdrcol), null, priority) != 0)
          throw new XPRSprobException(prob);
      }
    }

    public void removeSlpDrColCallback(SlpDrColCallback slpdrcol) throws XPRSexception
    {
      // Builds an XPRSslpDrColListener wrapper, matching the class used when the callback was
      // added.
      if (XPRSdll.XPRSremovecbslpdrcol(prob.objPtr, slpdrcol == null ? null : new XPRSslpDrColListener_DllToUser_XpressProblem(prob, prob, slpdrcol), null) != 0)
        throw new XPRSprobException(prob);
    }

    public void removeSlpDrColCallbacks() throws XPRSexception
    {
      if (XPRSdll.XPRSremovecbslpdrcol(prob.objPtr, null, null) != 0)
        throw new XPRSprobException(prob);
    }

    public void addMsJobStartCallback(MsJobStartCallback msjobstart) throws XPRSexception
    {
      addMsJobStartCallback(msjobstart, 0);
    }

    /**
     * Registers a job-start hook; a null msjobstart removes instead of adding, and a nonzero
     * status throws XPRSprobException.
     */
    public void addMsJobStartCallback(MsJobStartCallback msjobstart, int priority) throws XPRSexception
    {
      if (msjobstart == null)
      {
        removeMsJobStartCallback(null);
      }
      else
      {
        if (XPRSdll.XPRSaddcbmsjobstart(prob.objPtr, new XPRSmsJobStartListener_DllToUser_XpressProblem(prob, prob, msjobstart), null, priority) != 0)
          throw new XPRSprobException(prob);
      }
    }

    public void removeMsJobStartCallback(MsJobStartCallback msjobstart) throws XPRSexception
    {
      // The native remove is given a null listener for a null argument and a fresh wrapper
      // otherwise.
      if (XPRSdll.XPRSremovecbmsjobstart(prob.objPtr, msjobstart == null ? null : new XPRSmsJobStartListener_DllToUser_XpressProblem(prob, prob, msjobstart), null) != 0)
        throw new XPRSprobException(prob);
    }

    public void removeMsJobStartCallbacks() throws XPRSexception
    {
      if (XPRSdll.XPRSremovecbmsjobstart(prob.objPtr, null, null) != 0)
        throw new XPRSprobException(prob);
    }

    public void addMsJobEndCallback(MsJobEndCallback msjobend) throws XPRSexception
    {
      addMsJobEndCallback(msjobend, 0);
    }

    /**
     * Same pattern as addMsJobStartCallback, with the job-end native add and wrapper class.
     */
    public void addMsJobEndCallback(MsJobEndCallback msjobend, int priority) throws XPRSexception
    {
      if (msjobend == null)
      {
        removeMsJobEndCallback(null);
      }
      else
      {
        if (XPRSdll.XPRSaddcbmsjobend(prob.objPtr, new XPRSmsJobEndListener_DllToUser_XpressProblem(prob, prob, msjobend), null, priority) != 0)
          throw new XPRSprobException(prob);
      }
    }

    public void removeMsJobEndCallback(MsJobEndCallback msjobend) throws XPRSexception
    {
      // Mirrors addMsJobEndCallback's wrapping so the arguments match those of registration.
      if (XPRSdll.XPRSremovecbmsjobend(prob.objPtr, msjobend == null ? null : new XPRSmsJobEndListener_DllToUser_XpressProblem(prob, prob, msjobend), null) != 0)
        throw new XPRSprobException(prob);
    }

    public void removeMsJobEndCallbacks() throws XPRSexception
    {
      if (XPRSdll.XPRSremovecbmsjobend(prob.objPtr, null, null) != 0)
        throw new XPRSprobException(prob);
    }

    public void addMsWinnerCallback(MsWinnerCallback mswinner) throws XPRSexception
    {
      addMsWinnerCallback(mswinner, 0);
    }

    /**
     * A null mswinner removes; otherwise it is wrapped and added at the given priority.
     */
    public void addMsWinnerCallback(MsWinnerCallback mswinner, int priority) throws XPRSexception
    {
      if (mswinner == null)
      {
        removeMsWinnerCallback(null);
      }
      else
      {
        if (XPRSdll.XPRSaddcbmswinner(prob.objPtr, new XPRSmsWinnerListener_DllToUser_XpressProblem(prob, prob, mswinner), null, priority) != 0)
          throw new XPRSprobException(prob);
      }
    }

    public void removeMsWinnerCallback(MsWinnerCallback mswinner) throws XPRSexception
    {
      // Same null handling and error check as the other remove methods.
      if (XPRSdll.XPRSremovecbmswinner(prob.objPtr, mswinner == null ? null : new XPRSmsWinnerListener_DllToUser_XpressProblem(prob, prob, mswinner), null) != 0)
        throw new XPRSprobException(prob);
    }

    public void removeMsWinnerCallbacks() throws XPRSexception
    {
      if (XPRSdll.XPRSremovecbmswinner(prob.objPtr, null, null) != 0)
        throw new XPRSprobException(prob);
    }

    public void addNlpCoefEvalErrorCallback(NlpCoefEvalErrorCallback nlpcoefevalerror) throws XPRSexception
    {
      addNlpCoefEvalErrorCallback(nlpcoefevalerror, 0);
    }

    /**
     * The callback receives two ints and returns an int; registration still only wraps it and
     * forwards the priority.
     */
    public void addNlpCoefEvalErrorCallback(NlpCoefEvalErrorCallback nlpcoefevalerror, int priority) throws XPRSexception
    {
      if (nlpcoefevalerror == null)
      {
        removeNlpCoefEvalErrorCallback(null);
      }
      else
      {
        if (XPRSdll.XPRSaddcbnlpcoefevalerror(prob.objPtr, new XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem(prob, prob, nlpcoefevalerror), null, priority) != 0)
          throw new XPRSprobException(prob);
      }
    }

    public void removeNlpCoefEvalErrorCallback(NlpCoefEvalErrorCallback nlpcoefevalerror) throws XPRSexception
    {
      // Uses the XPRSnlpCoefEvalErrorListener wrapper class, as the add method does.
      if (XPRSdll.XPRSremovecbnlpcoefevalerror(prob.objPtr, nlpcoefevalerror == null ? null : new XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem(prob, prob, nlpcoefevalerror), null) != 0)
        throw new XPRSprobException(prob);
    }

    public void removeNlpCoefEvalErrorCallbacks() throws XPRSexception
    {
      if (XPRSdll.XPRSremovecbnlpcoefevalerror(prob.objPtr, null, null) != 0)
        throw new XPRSprobException(prob);
    }

    public void addSlpPreUpdateLinearizationCallback(SlpPreUpdateLinearizationCallback slppreupdatelinearization) throws XPRSexception
    {
      addSlpPreUpdateLinearizationCallback(slppreupdatelinearization, 0);
    }

    /**
     * A null argument is routed to removal; the IntHolder in the callback's signature plays no
     * part in registration, since only the wrapper and priority are passed.
     */
    public void addSlpPreUpdateLinearizationCallback(SlpPreUpdateLinearizationCallback slppreupdatelinearization, int priority) throws XPRSexception
    {
      if (slppreupdatelinearization == null)
      {
        removeSlpPreUpdateLinearizationCallback(null);
      }
      else
      {
        if (XPRSdll.XPRSaddcbslppreupdatelinearization(prob.objPtr, new XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem(prob, prob, slppreupdatelinearization), null, priority) != 0)
          throw new XPRSprobException(prob);
      }
    }

    public void removeSlpPreUpdateLinearizationCallback(SlpPreUpdateLinearizationCallback slppreupdatelinearization) throws XPRSexception
    {
      // A null argument gives a null listener; otherwise a new wrapper is built, as in every
      // remove method.
      if (XPRSdll.XPRSremovecbslppreupdatelinearization(prob.objPtr, slppreupdatelinearization == null ? null : new XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem(prob, prob, slppreupdatelinearization), null) != 0)
        throw new XPRSprobException(prob);
    }

    /**
     * Last of the remove-all methods; it passes null for both listener and extra argument, as the
     * others do.
     */
    public void removeSlpPreUpdateLinearizationCallbacks() throws XPRSexception
    {
      if (XPRSdll.XPRSremovecbslppreupdatelinearization(prob.objPtr, null, null) != 0)
        throw new XPRSprobException(prob);
    }
  }

  /**
   * Private nested interface, so it can be implemented and called only inside XpressProblem; apply
   * takes an XPRSprob, not an XpressProblem, and two ints, and returns a double array.
   */
  @FunctionalInterface
  private interface GetValuesFunctor
  {
    double[] apply(XPRSprob prob, int param1, int param2);
  }

}
