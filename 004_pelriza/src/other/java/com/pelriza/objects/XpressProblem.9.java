/*
 * Lets Java code register and unregister handlers for events raised by the native optimiser during
 * a solve, through the CallbackAPI nested in a problem class that extends XPRSprob. Each kind of
 * handler is a one-method functional interface. An add method wraps the user handler in a listener
 * object built from the bound problem and the handler, then passes that listener, a null extra
 * argument and a priority to the matching XPRSdll registration call. Remove methods pass either an
 * equivalent wrapper or null to the matching native removal call. A nonzero result from any
 * registration or removal call becomes an XPRSprobException built from the bound problem.
 */
package com.pelriza.objects;
import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSobject;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSprobException;
import com.pelriza.XPRSslpPreUpdateLinearizationListener_DllToUser;

/**
 * Extends XPRSprob so that its instances can be handed to the callback interfaces below, and so
 * that native pointers can be mapped back to them through findObject.
 */
public class XpressProblem extends XPRSprob {

    /**
     * Groups the registration methods for one problem. Every method targets the native handle in
     * prob.objPtr, so all registrations made through one CallbackAPI land on the same problem.
     */
    public static final class CallbackAPI {
        /**
         * Problem whose objPtr receives every registration and removal. It is passed to each
         * wrapper twice, once as the native-side problem and once as the problem later handed to
         * user code, and it is also the source of every thrown XPRSprobException.
         */
        private final XpressProblem prob;

        /* Type-safe callback function interfaces */
        @FunctionalInterface
        public interface LpLogCallback {
            /**
             * Receives the problem that raised the event and returns an int to the caller. The
             * MIP, cut and barrier log handlers and the node handlers below share this shape.
             */
            public int lpLog(XpressProblem prob);
        }
        @FunctionalInterface
        public interface MipLogCallback {
            public int mipLog(XpressProblem prob);
        }
        @FunctionalInterface
        public interface CutLogCallback {
            public int cutLog(XpressProblem prob);
        }

        @FunctionalInterface
        public interface BarLogCallback {
            public int barLog(XpressProblem prob);
        }
        @FunctionalInterface
        public interface OptNodeCallback {
            public int optNode(XpressProblem prob);
        }

        @FunctionalInterface
        public interface PreNodeCallback {
            public int preNode(XpressProblem prob);
        }

        @FunctionalInterface
        public interface InfNodeCallback {
            public void infNode(XpressProblem prob);
        }
        @FunctionalInterface
        public interface NodeCutoffCallback {
            /**
             * Along with the problem, receives the number of the node being cut off.
             */
            public void nodeCutoff(XpressProblem prob, int cutoffnode);
        }
        @FunctionalInterface
        public interface IntSolCallback {
            public void intSol(XpressProblem prob);
        }
        @FunctionalInterface
        public interface PreIntsolCallback {
            /**
             * Receives the kind of solution as soltype, plus holder objects for a status and a
             * value rather than plain numbers.
             */
            public void preIntsol(XpressProblem prob, int soltype, IntHolder p_status, DoubleHolder p_value);
        }
        @FunctionalInterface
        public interface MessageCallback {
            /**
             * Receives the message text together with the thread number and message type as
             * separate ints.
             */
            public void message(XpressProblem prob, String message, int ThreadNo, int MessageType);
        }
        @FunctionalInterface
        public interface MipThreadCallback {
            /**
             * Receives two problems, the one that registered the handler and the one for the
             * thread that raised the event, so code can tell them apart.
             */
            public void mipThread(XpressProblem prob, XpressProblem thread);
        }
        @FunctionalInterface
        public interface DestroyMTCallback {
            /**
             * Unlike the other handlers, receives only the thread problem and no owning problem.
             */
            public void destroyMT(XpressProblem thread);
        }
        @FunctionalInterface
        public interface BarIterationCallback {
            /**
             * The iteration value comes in an IntHolder rather than a plain int.
             */
            public void barIteration(XpressProblem prob, IntHolder iteration);
        }
        @FunctionalInterface
        public interface PresolveCallback {
            public void presolve(XpressProblem prob);
        }
        @FunctionalInterface
        public interface NewnodeCallback {
            /**
             * Receives the parent node number, the new node number and the branch as three ints.
             */
            public void newnode(XpressProblem prob, int parentnode, int node, int branch);
        }

        @FunctionalInterface
        public interface SlpPreUpdateLinearizationCallback {
            /**
             * The int this returns is handed back unchanged to the native caller by the wrapper
             * below.
             */
            public int slpPreUpdateLinearization(XpressProblem xp, IntHolder nSlpStatus);
        }

        /*
         * Wrapper classes to convert from DllCallback types to user-specified
         * callbacks.
         */

        final class XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem
                extends XPRSslpPreUpdateLinearizationListener_DllToUser {
            /**
             * User handler that this wrapper forwards to. It is also the only field used by equals
             * and hashCode.
             */
            private final SlpPreUpdateLinearizationCallback userListener;
            /**
             * Problem used to wrap unknown native pointers and to store exceptions thrown by the
             * handler.
             */
            private final XpressProblem userProblem;

            /**
             * sprob goes to the superclass, while userProblem and userListener stay in this class
             * for dispatch and error handling.
             */
            public XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem(
                    XPRSprob sprob,
                    XpressProblem userProblem,
                    SlpPreUpdateLinearizationCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }

            /**
             * Two wrappers are equal when their user handlers are equal, whichever problem they
             * were built for. A new wrapper around the same lambda instance therefore matches one
             * built earlier. A second lambda with identical code does not match, because lambdas
             * keep Object identity equality.
             */
            @Override
            public final boolean equals(Object o) {
                // The instanceof test alone would already reject null. The explicit check keeps
                // the intent visible.
                if (o == null
                        || !(o instanceof XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem)) {
                    return false;
                }
                return this.userListener
                        .equals(((XPRSslpPreUpdateLinearizationListener_DllToUser_XpressProblem) o).userListener);
            }

            /**
             * Hashes only the user handler, which keeps hashCode consistent with equals.
             */
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            /**
             * Entry point called from native code with the raw problem pointer l. It resolves l to
             * an XpressProblem, runs the user handler and returns the handler's int. Any failure
             * is turned into a stored exception plus an interrupt request, and the method returns
             * 0.
             */
            @Override
            public int slppreupdatelinearization(long l, Object arg, IntHolder nSlpStatus) {
                try {
                    // Looks for a Java object already tied to pointer l, so the handler receives
                    // the same XpressProblem instance when one exists.
                    XPRSobject x = XpressProblem.findObject(l, false);
                    // When nothing is found, a fresh XpressProblem is built around l and
                    // userProblem. If the found object is some other XPRSobject, the cast throws
                    // and the catch below handles it.
                    XpressProblem thisProb = (x != null) ? (XpressProblem) x
                            : new XpressProblem(l, this.userProblem);
                    // The handler's return value is the value native code sees.
                    return userListener.slpPreUpdateLinearization(thisProb, nSlpStatus);
                } catch (Throwable t) {
                    // Catching Throwable keeps every exception and error from propagating out into
                    // the native caller. The failure is recorded on userProblem rather than lost.
                    userProblem.storeCBException(t);
                    // interrupt the solve after a callback error
                    XPRSdll.XPRSinterrupt(l, 7);
                    // Returns 0 in place of the handler's value once the error has been stored and
                    // the interrupt requested.
                    return 0;
                }
            }
        }

        /* LP Logging callbacks */
        public void addLpLogCallback(LpLogCallback cb) throws XPRSexception {
            // Registers with priority 0. For example, addLpLogCallback(cb) behaves exactly like
            // addLpLogCallback(cb, 0).
            addLpLogCallback(cb, 0);
        }

        /**
         * A non-null cb is wrapped together with prob and registered at the given priority.
         * Passing null registers nothing and removes instead.
         */
        public void addLpLogCallback(LpLogCallback cb, int priority) throws XPRSexception {
            if (cb == null) {
                // For a null cb this reaches XPRSremovecblplog(objPtr, null, null), the same
                // native call that removeLpLogCallbacks makes.
                removeLpLogCallback(null);
            } else if (XPRSdll.XPRSaddcblplog(prob.objPtr,
                    new XPRSlpLogListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0)
                throw new XPRSprobException(prob);
        }

        public void removeLpLogCallback(LpLogCallback cb) throws XPRSexception {
            // For a non-null cb, builds a new wrapper for the native removal call to match against
            // the registered one. A null cb is passed through as null.
            if (XPRSdll.XPRSremovecblplog(prob.objPtr,
                    cb == null ? null : new XPRSlpLogListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0)
                throw new XPRSprobException(prob);
        }

        public void removeLpLogCallbacks() throws XPRSexception {
            // Passes null for both the listener and the extra argument, with no wrapper built.
            if (XPRSdll.XPRSremovecblplog(prob.objPtr, null, null) != 0)
                throw new XPRSprobException(prob);
        }

        /* MIP Logging callbacks */
        public void addMipLogCallback(MipLogCallback cb) throws XPRSexception {
            // The default priority is 0, as with every single-argument add method here.
            addMipLogCallback(cb, 0);
        }

        /**
         * Uses the same pattern as the LP log registration, but through XPRSaddcbmiplog. A null
         * handler turns the call into a removal.
         */
        public void addMipLogCallback(MipLogCallback cb, int priority) throws XPRSexception {
            if (cb == null) {
                removeMipLogCallback(null);
            } else if (XPRSdll.XPRSaddcbmiplog(prob.objPtr,
                    new XPRSmipLogListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0)
                throw new XPRSprobException(prob);
        }

        public void removeMipLogCallback(MipLogCallback cb) throws XPRSexception {
            // Matching depends on the new wrapper being equal to the registered one, so the same
            // handler instance must be passed that was given to add.
            if (XPRSdll.XPRSremovecbmiplog(prob.objPtr,
                    cb == null ? null : new XPRSmipLogListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0)
                throw new XPRSprobException(prob);
        }

        public void removeMipLogCallbacks() throws XPRSexception {
            // Makes the same native call as removeMipLogCallback(null).
            if (XPRSdll.XPRSremovecbmiplog(prob.objPtr, null, null) != 0)
                throw new XPRSprobException(prob);
        }

        /* Cut Logging callbacks */
        public void addCutLogCallback(CutLogCallback cb) throws XPRSexception {
            // Delegates with priority 0.
            addCutLogCallback(cb, 0);
        }

        /**
         * A null handler goes to removeCutLogCallback(null). A non-null one is wrapped and
         * registered through XPRSaddcbcutlog.
         */
        public void addCutLogCallback(CutLogCallback cb, int priority) throws XPRSexception {
            if (cb == null) {
                removeCutLogCallback(null);
            } else if (XPRSdll.XPRSaddcbcutlog(prob.objPtr,
                    new XPRScutLogListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0)
                throw new XPRSprobException(prob);
        }

        public void removeCutLogCallback(CutLogCallback cb) throws XPRSexception {
            // A new wrapper is built on each call, so the handler given here must be the same
            // instance passed to add.
            if (XPRSdll.XPRSremovecbcutlog(prob.objPtr,
                    cb == null ? null : new XPRScutLogListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0)
                throw new XPRSprobException(prob);
        }

        public void removeCutLogCallbacks() throws XPRSexception {
            // Makes the same native call as passing null to removeCutLogCallback.
            if (XPRSdll.XPRSremovecbcutlog(prob.objPtr, null, null) != 0)
                throw new XPRSprobException(prob);
        }

        /* Barrier Logging callbacks */
        public void addBarLogCallback(BarLogCallback cb) throws XPRSexception {
            // Delegates with priority 0.
            addBarLogCallback(cb, 0);
        }

        /**
         * Registers through XPRSaddcbbarlog. A nonzero native result throws before anything else
         * happens in the method.
         */
        public void addBarLogCallback(BarLogCallback cb, int priority) throws XPRSexception {
            if (cb == null) {
                removeBarLogCallback(null);
            } else if (XPRSdll.XPRSaddcbbarlog(prob.objPtr,
                    new XPRSbarLogListener_DllToUser_XpressProblem(prob, prob, cb), null, priority) != 0)
                throw new XPRSprobException(prob);
        }

        public void removeBarLogCallback(BarLogCallback cb) throws XPRSexception {
            // Null becomes a null listener argument, with no wrapper built.
            if (XPRSdll.XPRSremovecbbarlog(prob.objPtr,
                    cb == null ? null : new XPRSbarLogListener_DllToUser_XpressProblem(prob, prob, cb), null) != 0)
                throw new XPRSprobException(prob);
        }

        public void removeBarLogCallbacks() throws XPRSexception {
            // Same native call as removeBarLogCallback(null).
            if (XPRSdll.XPRSremovecbbarlog(prob.objPtr, null, null) != 0)
                throw new XPRSprobException(prob);
        }

        /* Optimiser control callbacks */
        public void addOptNodeCallback(OptNodeCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addOptNodeCallback(lstnr, 0);
        }

        /**
         * lstnr and pri play the same roles as cb and priority in the log methods. A null lstnr
         * turns the call into a removal.
         */
        public void addOptNodeCallback(OptNodeCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removeOptNodeCallback(null);
            } else if (XPRSdll.XPRSaddcboptnode(prob.objPtr,
                    new XPRSoptNodeListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0)
                throw new XPRSprobException(prob);
        }

        public void removeOptNodeCallback(OptNodeCallback lstnr) throws XPRSexception {
            // Builds a fresh XPRSoptNode wrapper only when lstnr is non-null.
            if (XPRSdll.XPRSremovecboptnode(prob.objPtr,
                    lstnr == null ? null : new XPRSoptNodeListener_DllToUser_XpressProblem(prob, prob, lstnr),
                    null) != 0)
                throw new XPRSprobException(prob);
        }

        public void removeOptNodeCallbacks() throws XPRSexception {
            // Removes through XPRSremovecboptnode with null for the listener and the extra
            // argument.
            if (XPRSdll.XPRSremovecboptnode(prob.objPtr, null, null) != 0)
                throw new XPRSprobException(prob);
        }

        public void addPreNodeCallback(PreNodeCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addPreNodeCallback(lstnr, 0);
        }

        /**
         * Registers through XPRSaddcbprenode, and a nonzero result throws XPRSprobException(prob).
         */
        public void addPreNodeCallback(PreNodeCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removePreNodeCallback(null);
            } else if (XPRSdll.XPRSaddcbprenode(prob.objPtr,
                    new XPRSpreNodeListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0)
                throw new XPRSprobException(prob);
        }

        public void removePreNodeCallback(PreNodeCallback lstnr) throws XPRSexception {
            // Removal matches by building a new wrapper around lstnr, or passes null when lstnr is
            // null.
            if (XPRSdll.XPRSremovecbprenode(prob.objPtr,
                    lstnr == null ? null : new XPRSpreNodeListener_DllToUser_XpressProblem(prob, prob, lstnr),
                    null) != 0)
                throw new XPRSprobException(prob);
        }

        public void removePreNodeCallbacks() throws XPRSexception {
            // Same native call as removePreNodeCallback(null).
            if (XPRSdll.XPRSremovecbprenode(prob.objPtr, null, null) != 0)
                throw new XPRSprobException(prob);
        }

        public void addInfNodeCallback(InfNodeCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addInfNodeCallback(lstnr, 0);
        }

        /**
         * A null lstnr is routed to removal. Otherwise the wrapper is registered through
         * XPRSaddcbinfnode.
         */
        public void addInfNodeCallback(InfNodeCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removeInfNodeCallback(null);
            } else if (XPRSdll.XPRSaddcbinfnode(prob.objPtr,
                    new XPRSinfNodeListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeInfNodeCallback(InfNodeCallback lstnr) throws XPRSexception {
            // Removal uses a fresh wrapper around lstnr, or null.
            if (XPRSdll.XPRSremovecbinfnode(prob.objPtr,
                    lstnr == null ? null : new XPRSinfNodeListener_DllToUser_XpressProblem(prob, prob, lstnr),
                    null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeInfNodeCallbacks() throws XPRSexception {
            // Same native call as removeInfNodeCallback(null).
            if (XPRSdll.XPRSremovecbinfnode(prob.objPtr, null, null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void addNodeCutoffCallback(NodeCutoffCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addNodeCutoffCallback(lstnr, 0);
        }

        /**
         * Registers through XPRSaddcbnodecutoff. A null lstnr removes instead of registering.
         */
        public void addNodeCutoffCallback(NodeCutoffCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removeNodeCutoffCallback(null);
            } else if (XPRSdll.XPRSaddcbnodecutoff(prob.objPtr,
                    new XPRSnodeCutoffListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeNodeCutoffCallback(NodeCutoffCallback lstnr) throws XPRSexception {
            // Passes a fresh wrapper, or null when lstnr is null.
            if (XPRSdll.XPRSremovecbnodecutoff(prob.objPtr,
                    lstnr == null ? null : new XPRSnodeCutoffListener_DllToUser_XpressProblem(prob, prob, lstnr),
                    null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeNodeCutoffCallbacks() throws XPRSexception {
            // Same native call as removeNodeCutoffCallback(null).
            if (XPRSdll.XPRSremovecbnodecutoff(prob.objPtr, null, null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void addIntSolCallback(IntSolCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addIntSolCallback(lstnr, 0);
        }

        /**
         * Registers through XPRSaddcbintsol. A null lstnr becomes a removal.
         */
        public void addIntSolCallback(IntSolCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removeIntSolCallback(null);
            } else if (XPRSdll.XPRSaddcbintsol(prob.objPtr,
                    new XPRSintSolListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeIntSolCallback(IntSolCallback lstnr) throws XPRSexception {
            // Builds a new wrapper around lstnr for the native call to match, or passes null.
            if (XPRSdll.XPRSremovecbintsol(prob.objPtr,
                    lstnr == null ? null : new XPRSintSolListener_DllToUser_XpressProblem(prob, prob, lstnr),
                    null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeIntSolCallbacks() throws XPRSexception {
            // Same native call as removeIntSolCallback(null).
            if (XPRSdll.XPRSremovecbintsol(prob.objPtr, null, null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void addPreIntsolCallback(PreIntsolCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addPreIntsolCallback(lstnr, 0);
        }

        /**
         * Registers through XPRSaddcbpreintsol. A null lstnr becomes a removal.
         */
        public void addPreIntsolCallback(PreIntsolCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removePreIntsolCallback(null);
            } else if (XPRSdll.XPRSaddcbpreintsol(prob.objPtr,
                    new XPRSpreIntsolListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removePreIntsolCallback(PreIntsolCallback lstnr) throws XPRSexception {
            // Passes a fresh wrapper around lstnr, or null when lstnr is null.
            if (XPRSdll.XPRSremovecbpreintsol(prob.objPtr,
                    lstnr == null
                            ? null : new XPRSpreIntsolListener_DllToUser_XpressProblem(prob, prob, lstnr),
                    null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removePreIntsolCallbacks() throws XPRSexception {
            // Same native call as removePreIntsolCallback(null).
            if (XPRSdll.XPRSremovecbpreintsol(prob.objPtr, null, null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        /* Message callback */
        public void addMessageCallback(MessageCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addMessageCallback(lstnr, 0);
        }

        /**
         * Registers through XPRSaddcbmessage. A null lstnr becomes a removal, the same as in every
         * add method here.
         */
        public void addMessageCallback(MessageCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removeMessageCallback(null);
            } else if (XPRSdll.XPRSaddcbmessage(prob.objPtr,
                    new XPRSmessageListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeMessageCallback(MessageCallback lstnr) throws XPRSexception {
            // Builds a fresh message wrapper only for a non-null lstnr.
            if (XPRSdll.XPRSremovecbmessage(prob.objPtr,
                    lstnr == null
                            ? null : new XPRSmessageListener_DllToUser_XpressProblem(prob, prob, lstnr),
                    null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeMessageCallbacks() throws XPRSexception {
            // Same native call as removeMessageCallback(null).
            if (XPRSdll.XPRSremovecbmessage(prob.objPtr, null, null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        /*
         * Parallel MIP callback
         */

        public void addMipThreadCallback(MipThreadCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addMipThreadCallback(lstnr, 0);
        }

        /**
         * Registers through XPRSaddcbmipthread. A null lstnr becomes a removal.
         */
        public void addMipThreadCallback(MipThreadCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removeMipThreadCallback(null);
            } else if (XPRSdll.XPRSaddcbmipthread(prob.objPtr,
                    new XPRSmipThreadListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeMipThreadCallback(MipThreadCallback lstnr) throws XPRSexception {
            // Passes a fresh wrapper around lstnr, or null.
            if (XPRSdll.XPRSremovecbmipthread(prob.objPtr,
                    lstnr == null
                            ? null : new XPRSmipThreadListener_DllToUser_XpressProblem(prob, prob, lstnr),
                    null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeMipThreadCallbacks() throws XPRSexception {
            // Same native call as removeMipThreadCallback(null).
            if (XPRSdll.XPRSremovecbmipthread(prob.objPtr, null, null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void addDestroyMTCallback(DestroyMTCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addDestroyMTCallback(lstnr, 0);
        }

        /**
         * Registers through XPRSaddcbdestroymt. A null lstnr becomes a removal.
         */
        public void addDestroyMTCallback(DestroyMTCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removeDestroyMTCallback(null);
            } else if (XPRSdll.XPRSaddcbdestroymt(prob.objPtr,
                    new XPRSdestroyMTListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeDestroyMTCallback(DestroyMTCallback lstnr) throws XPRSexception {
            // Builds a fresh wrapper only when lstnr is non-null.
            if (XPRSdll.XPRSremovecbdestroymt(prob.objPtr,
                    lstnr == null
                            ? null : new XPRSdestroyMTListener_DllToUser_XpressProblem(prob, prob, lstnr),
                    null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeDestroyMTCallbacks() throws XPRSexception {
            // Same native call as removeDestroyMTCallback(null).
            if (XPRSdll.XPRSremovecbdestroymt(prob.objPtr, null, null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        /*
         * New node callbacks
         */

        public void addNewnodeCallback(NewnodeCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addNewnodeCallback(lstnr, 0);
        }

        /**
         * Registers through XPRSaddcbnewnode. A null lstnr becomes a removal.
         */
        public void addNewnodeCallback(NewnodeCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removeNewnodeCallback(null);
            } else if (XPRSdll.XPRSaddcbnewnode(prob.objPtr,
                    new XPRSnewnodeListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeNewnodeCallback(NewnodeCallback lstnr) throws XPRSexception {
            // Passes a fresh wrapper around lstnr, or null.
            if (XPRSdll.XPRSremovecbnewnode(prob.objPtr,
                    lstnr == null
                            ? null : new XPRSnewnodeListener_DllToUser_XpressProblem(prob, prob, lstnr),
                    null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeNewnodeCallbacks() throws XPRSexception {
            // Same native call as removeNewnodeCallback(null).
            if (XPRSdll.XPRSremovecbnewnode(prob.objPtr, null, null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        /*
         * Barrier iteration callbacks
         */
        public void addBarIterationCallback(BarIterationCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addBarIterationCallback(lstnr, 0);
        }

        /**
         * Registers through XPRSaddcbbariteration. A null lstnr becomes a removal.
         */
        public void addBarIterationCallback(BarIterationCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removeBarIterationCallback(null);
            } else if (XPRSdll.XPRSaddcbbariteration(prob.objPtr,
                    new XPRSbarIterationListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeBarIterationCallback(BarIterationCallback lstnr)
                throws XPRSexception {
            // Builds a fresh wrapper only when lstnr is non-null.
            if (XPRSdll.XPRSremovecbbariteration(prob.objPtr,
                    lstnr == null
                            ? null : new XPRSbarIterationListener_DllToUser_XpressProblem(prob, prob, lstnr),
                    null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        public void removeBarIterationCallbacks() throws XPRSexception {
            // Same native call as removeBarIterationCallback(null).
            if (XPRSdll.XPRSremovecbbariteration(prob.objPtr, null, null) != 0) {
                throw new XPRSprobException(prob);
            }
        }

        /*
         * Presolve event callback
         */

        public void addPresolveCallback(PresolveCallback lstnr) throws XPRSexception {
            // Delegates with priority 0.
            addPresolveCallback(lstnr, 0);
        }

        /**
         * Registers through XPRSaddcbpresolve, while a null lstnr is sent to
         * removePresolveCallback(null). A nonzero native result throws XPRSprobException(prob).
         */
        public void addPresolveCallback(PresolveCallback lstnr, int pri) throws XPRSexception {
            if (lstnr == null) {
                removePresolveCallback(null);
            } else if (XPRSdll.XPRSaddcbpresolve(prob.objPtr,
                    new XPRSpresolveListener_DllToUser_XpressProblem(prob, prob, lstnr), null, pri) != 0) {
                throw new XPRSprobException(prob);
            }
        }

    }

}
