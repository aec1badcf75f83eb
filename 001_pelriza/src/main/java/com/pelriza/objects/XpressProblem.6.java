package com.pelriza.objects;
import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.XPRS;
import com.pelriza.XPRSbarIterationListener_DllToUser;
import com.pelriza.XPRSbarLogListener_DllToUser;
import com.pelriza.XPRScutLogListener_DllToUser;
import com.pelriza.XPRSdestroyMTListener_DllToUser;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSinfNodeListener_DllToUser;
import com.pelriza.XPRSintSolListener_DllToUser;
import com.pelriza.XPRSmessageListener_DllToUser;
import com.pelriza.XPRSmipThreadListener_DllToUser;
import com.pelriza.XPRSnodeCutoffListener_DllToUser;
import com.pelriza.XPRSobject;
import com.pelriza.XPRSoptNodeListener_DllToUser;
import com.pelriza.XPRSpreIntsolListener_DllToUser;
import com.pelriza.XPRSpreNodeListener_DllToUser;
import com.pelriza.XPRSpresolveListener_DllToUser;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSutils;

/**
 * Problem class for the object API. Its nested CallbackAPI turns native callback calls into calls
 * on functional interfaces that receive XpressProblem objects.
 */
public final class XpressProblem extends com.pelriza.XPRSprob {
    /** Container for functional interfaces of callbacks. */
    public static final class CallbackAPI {
        
        // - - Type definitions - -
        
        @FunctionalInterface
        public interface PresolveCallback {
            void presolve(XpressProblem prob);
        }

        @FunctionalInterface
        public interface BarIterationCallback {
            /**
             * action is the native holder itself, not a copy, so values set here reach the caller.
             */
            void barIteration(XpressProblem prob, IntHolder action);
        }

        @FunctionalInterface
        public interface DestroyMTCallback {
            void destroyMT(XpressProblem prob);
        }

        @FunctionalInterface
        public interface MipThreadCallback {
            /**
             * prob comes from the first native handle and mipThreadProb from the second, each
             * resolved to an XpressProblem.
             */
            void mipThread(XpressProblem prob, XpressProblem mipThreadProb);
        }

        @FunctionalInterface
        public interface MessageCallback {
            /**
             * msg is already decoded from bytes; len is the native value passed through unchanged.
             */
            void message(XpressProblem prob, String msg, int len, int msgType);
        }

        @FunctionalInterface
        public interface PreIntsolCallback {
            /**
             * cutoff is the native holder itself; newSol is a copy whose value is written back
             * only after a normal return.
             */
            void preIntsol(XpressProblem prob, int soltype, IntHolder cutoff, DoubleHolder newSol);
        }

        @FunctionalInterface
        public interface IntSolCallback {
            void intSol(XpressProblem prob);
        }

        @FunctionalInterface
        public interface NodeCutoffCallback {
            void nodeCutoff(XpressProblem prob, int node);
        }

        @FunctionalInterface
        public interface InfNodeCallback {
            void infNode(XpressProblem prob);
        }

        @FunctionalInterface
        public interface PreNodeCallback {
            /**
             * The returned value is stored into the native holder by the prenode adapter, and only
             * on a normal return.
             */
            int preNode(XpressProblem prob);
        }

        @FunctionalInterface
        public interface OptNodeCallback {
            /**
             * The returned value is stored into the native holder by the optnode adapter, and only
             * on a normal return.
             */
            int optNode(XpressProblem prob);
        }

        @FunctionalInterface
        public interface BarLogCallback {
            /**
             * The returned value becomes the return value of the native barlog call; after a
             * failure 1 is returned instead.
             */
            int barLog(XpressProblem prob);
        }

        @FunctionalInterface
        public interface CutLogCallback {
            /**
             * The returned value becomes the return value of the native cutlog call; after a
             * failure 0 is returned instead.
             */
            int cutLog(XpressProblem prob);
        }
        
        // - - Implementation of callback infrastructure - -
        
        final class XPRScutLogListener_DllToUser_XpressProblem extends XPRScutLogListener_DllToUser {
            /**
             * Adapter that receives the native cut-log call and forwards it to a CutLogCallback.
             * Like every adapter here, it is an inner, non-static class, so creating one needs an
             * enclosing CallbackAPI instance.
             */
            private final CutLogCallback userListener;
            private final XpressProblem userProblem;

            public XPRScutLogListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final CutLogCallback userListener) {
                // The base class gets sprob, the problem passed in for registration. userProblem
                // is kept apart: it receives stored exceptions and becomes the link for wrappers
                // built inside the call.
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                // Equality and hash depend only on the wrapped user callback, not on sprob or
                // userProblem. Two adapters built around the same callback therefore compare
                // equal, even for different problems.
                return other != null
                    && other instanceof XPRScutLogListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRScutLogListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                // Kept consistent with equals: the hash is that of the user callback alone.
                return userListener.hashCode();
            }
            @Override
            public int cutlog(final long XPRSprob, final Object XPRSprobPtr) {
                try {
                    // Reuse the Java object already registered for this native handle, so the
                    // callback sees the same XpressProblem instance when there is one. When none
                    // is found, a new wrapper is built around the handle and linked to
                    // userProblem, so prob may be a different object from userProblem.
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    final int res = userListener.cutLog(sprob);
                    return res;
                }
                catch (Throwable e) {
                    // The stack trace is printed only when the debug flag is on; the exception is
                    // stored either way.
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    // Every Throwable, Errors included, is caught here, so nothing propagates into
                    // the native caller. The exception is stored on userProblem, not on the
                    // per-call wrapper, and the native solve is then asked to interrupt.
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
                // After a failure cutlog returns 0; the callback's own value is returned only when
                // it completes normally.
                return 0;
            }
        }

        /**
         * Adapter forwarding the native bar-log call to a BarLogCallback, with the same lookup and
         * failure handling as the cut-log adapter.
         */
        final class XPRSbarLogListener_DllToUser_XpressProblem extends XPRSbarLogListener_DllToUser {
            private final BarLogCallback userListener;
            private final XpressProblem userProblem;

            public XPRSbarLogListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final BarLogCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSbarLogListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSbarLogListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public int barlog(final long XPRSprob, final Object XPRSprobPtr) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    final int res = userListener.barLog(sprob);
                    return res;
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
                // After a failure barlog returns 1, while cutlog returns 0. The two fallbacks
                // differ, so the adapters cannot share one failure path without keeping each
                // value.
                return 1;
            }
        }

        /**
         * Adapter forwarding the native opt-node call to an OptNodeCallback and storing its result
         * in k.
         */
        final class XPRSoptNodeListener_DllToUser_XpressProblem extends XPRSoptNodeListener_DllToUser {
            private final OptNodeCallback userListener;
            private final XpressProblem userProblem;

            public XPRSoptNodeListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final OptNodeCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSoptNodeListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSoptNodeListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void optnode(long XPRSprob, Object XPRSprobPtr, IntHolder k) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    final int res = userListener.optNode(sprob);
                    // k is written only when the callback returns normally; after an exception it
                    // keeps whatever the native caller put in it.
                    k.value = res;
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
            }
        }

        final class XPRSpreNodeListener_DllToUser_XpressProblem extends XPRSpreNodeListener_DllToUser {
            private final PreNodeCallback userListener;
            private final XpressProblem userProblem;

            public XPRSpreNodeListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final PreNodeCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSpreNodeListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSpreNodeListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void prenode(long XPRSprob, Object XPRSprobPtr, IntHolder k) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    final int res = userListener.preNode(sprob);
                    // Same rule as optnode: k changes only on a normal return.
                    k.value = res;
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
            }
        }

        /**
         * Adapter for the inf-node call; the callback returns nothing, so only the failure path
         * affects the native side.
         */
        final class XPRSinfNodeListener_DllToUser_XpressProblem extends XPRSinfNodeListener_DllToUser {
            private final InfNodeCallback userListener;
            private final XpressProblem userProblem;

            public XPRSinfNodeListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final InfNodeCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSinfNodeListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSinfNodeListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void infnode(long XPRSprob, Object XPRSprobPtr) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    userListener.infNode(sprob);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
            }
        }

        final class XPRSnodeCutoffListener_DllToUser_XpressProblem extends XPRSnodeCutoffListener_DllToUser {
            private final NodeCutoffCallback userListener;
            private final XpressProblem userProblem;

            public  XPRSnodeCutoffListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final NodeCutoffCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSnodeCutoffListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSnodeCutoffListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void nodecutoff(long XPRSprob, Object XPRSprobPtr, int node) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    userListener.nodeCutoff(sprob, node);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
            }
        }

        final class XPRSintSolListener_DllToUser_XpressProblem extends XPRSintSolListener_DllToUser {
            private final IntSolCallback userListener;
            private final XpressProblem userProblem;

            public XPRSintSolListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final IntSolCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSintSolListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSintSolListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void intsol(long XPRSprob, Object XPRSprobPtr) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    userListener.intSol(sprob);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
            }
        }

        /**
         * Adapter for the pre-integer-solution call, which also carries soltype and two holders.
         */
        final class XPRSpreIntsolListener_DllToUser_XpressProblem extends XPRSpreIntsolListener_DllToUser {
            private final PreIntsolCallback userListener;
            private final XpressProblem userProblem;

            public XPRSpreIntsolListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final PreIntsolCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSpreIntsolListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSpreIntsolListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void preintsol(long XPRSprob, Object XPRSprobPtr, int soltype, IntHolder p_cutoff, DoubleHolder p_solval) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    // The user callback works on a copy whose value is written back afterwards
                    final DoubleHolder p_solvalCopy = new DoubleHolder();
                    if (p_solvalCopy != null)
                        p_solvalCopy.value = p_solval.value;
                    // p_cutoff goes to the callback directly, so its writes reach the native
                    // caller at once, while the solution value goes through the copy. If the
                    // callback throws, the write-back below is skipped and p_solval keeps its
                    // incoming value.
                    userListener.preIntsol(sprob, soltype, p_cutoff, p_solvalCopy);
                    if (p_solvalCopy != null)
                        p_solval.value = p_solvalCopy.value;
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
            }
        }

        /**
         * Adapter for the message call; it decodes msg before handing it to the MessageCallback.
         */
        final class XPRSmessageListener_DllToUser_XpressProblem extends XPRSmessageListener_DllToUser {
            private final MessageCallback userListener;
            private final XpressProblem userProblem;

            public XPRSmessageListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final MessageCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSmessageListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSmessageListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void message(long XPRSprob, Object XPRSprobPtr, byte[] msg, int len, int msgtype) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    // The raw bytes are turned into a String before the call; len is passed on
                    // exactly as the native side gave it, not recomputed from the String.
                    final String msgStr = XPRSutils.fromByteArray(msg);
                    userListener.message(sprob, msgStr, len, msgtype);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) {
                        // Debug output labels a message with msgtype 0 or below as "flush", and
                        // shows empty text when len is 0 or negative, so msg is decoded only for a
                        // positive len.
                        System.err.printf("Exception '%s' in message callback for message '%s'%n",
                            e.getMessage(),
                            msgtype <= 0
                                ? "flush"
                                : (len > 0
                                    ? XPRSutils.fromByteArray(msg)
                                    : ""));
                        e.printStackTrace();
                    }
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
            }
        }

        /**
         * Adapter for the mip-thread call, which brings two native handles instead of one.
         */
        final class XPRSmipThreadListener_DllToUser_XpressProblem extends XPRSmipThreadListener_DllToUser {
            private final MipThreadCallback userListener;
            private final XpressProblem userProblem;

            public XPRSmipThreadListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final MipThreadCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSmipThreadListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSmipThreadListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void mipthread(long XPRSprob1, Object XPRSprobPtr, long XPRSprob2) {
                try {
                    // Both handles are resolved the same way. Either one may lack a registered
                    // object, in which case it gets a new wrapper linked to userProblem.
                    final XPRSobject sobject1 = XpressProblem.findObject(XPRSprob1, false);
                    final XpressProblem sprob1 = (sobject1 != null ? (XpressProblem)sobject1 : new XpressProblem(XPRSprob1, userProblem));
                    final XPRSobject sobject2 = XpressProblem.findObject(XPRSprob2, false);
                    final XpressProblem sprob2 = (sobject2 != null ? (XpressProblem)sobject2 : new XpressProblem(XPRSprob2, userProblem));
                    userListener.mipThread(sprob1, sprob2);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    // On failure the interrupt goes to the first handle, not to the second one
                    // handed to the callback.
                    XPRSdll.XPRSinterrupt(XPRSprob1, 7);
                }
            }
        }

        final class XPRSdestroyMTListener_DllToUser_XpressProblem extends XPRSdestroyMTListener_DllToUser {
            private final DestroyMTCallback userListener;
            private final XpressProblem userProblem;

            public XPRSdestroyMTListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final DestroyMTCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSdestroyMTListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSdestroyMTListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void destroymt(long XPRSprob, Object XPRSprobPtr) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    userListener.destroyMT(sprob);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
            }
        }

        /**
         * Adapter for the bar-iteration call; the native action holder is shared with the
         * callback.
         */
        final class XPRSbarIterationListener_DllToUser_XpressProblem extends XPRSbarIterationListener_DllToUser {
            private final BarIterationCallback userListener;
            private final XpressProblem userProblem;

            public XPRSbarIterationListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final BarIterationCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSbarIterationListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSbarIterationListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void bariteration(long XPRSprob, Object XPRSprobPtr, IntHolder action) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    // action is passed straight through, so any value the callback stores in it is
                    // what the native caller reads afterwards.
                    userListener.barIteration(sprob, action);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
            }
        }

        final class XPRSpresolveListener_DllToUser_XpressProblem extends XPRSpresolveListener_DllToUser {
            private final PresolveCallback userListener;
            private final XpressProblem userProblem;

            public XPRSpresolveListener_DllToUser_XpressProblem(final XPRSprob sprob, XpressProblem userProblem, final PresolveCallback userListener) {
                super(sprob);
                this.userListener = userListener;
                this.userProblem = userProblem;
            }
            @Override
            public final boolean equals(final Object other) {
                return other != null
                    && other instanceof XPRSpresolveListener_DllToUser_XpressProblem
                    && userListener.equals(((XPRSpresolveListener_DllToUser_XpressProblem)other).userListener);
            }
            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }
            @Override
            public void presolve(long XPRSprob, Object XPRSprobPtr) {
                try {
                    final XPRSobject sobject = XpressProblem.findObject(XPRSprob, false);
                    final XpressProblem sprob = (sobject != null ? (XpressProblem)sobject : new XpressProblem(XPRSprob, userProblem));
                    userListener.presolve(sprob);
                }
                catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace())
                        e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(XPRSprob, 7);
                }
            }
        }
    }
}
