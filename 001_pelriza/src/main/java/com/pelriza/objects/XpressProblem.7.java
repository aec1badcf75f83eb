package com.pelriza.objects;
import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.LongHolder;
import com.pelriza.XPRS;
import com.pelriza.XPRSafterObjectiveListener_DllToUser;
import com.pelriza.XPRSbeforeObjectiveListener_DllToUser;
import com.pelriza.XPRSbranchobject;
import com.pelriza.XPRSchangeBranchObjectListener_DllToUser;
import com.pelriza.XPRScheckTimeListener_DllToUser;
import com.pelriza.XPRScomputeRestartListener_DllToUser;
import com.pelriza.XPRScutRoundListener_DllToUser;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSgapNotifyListener_DllToUser;
import com.pelriza.XPRSnewnodeListener_DllToUser;
import com.pelriza.XPRSnodeLPSolvedListener_DllToUser;
import com.pelriza.XPRSobject;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSslpCascadeEndListener_DllToUser;
import com.pelriza.XPRSstrongBranchSolveListener_DllToUser;
import com.pelriza.XPRSuserSolNotifyListener_DllToUser;
import com.pelriza.XPRSutils;

public final class XpressProblem extends XPRSprob {

    /**
     * Typed functional interfaces for XPRSprob listeners.
     *
     * Each adapter below forwards a native callback to the matching interface, passing an
     * {@link XpressProblem} for the native problem. Exceptions thrown by the user callback are
     * stored on the problem and the solve is interrupted.
     */
    public static final class CallbackAPI {
        /**
         * Each typed callback receives an XpressProblem in place of the raw pointer and user
         * object that the native listener gets.
         */
        @FunctionalInterface
        public interface NewnodeCallback {
            /**
             * parent_node, node and branch are forwarded unchanged from the native call.
             */
            void newnode(XpressProblem prob, int parent_node, int node, int branch);
        }

        /**
         * This is an inner class, not a static one, so an adapter can only be created through a
         * CallbackAPI instance. It keeps both the native problem given to its superclass and the
         * XpressProblem that collects exceptions.
         */
        final class XPRSnewnodeListener_DllToUser_XpressProblem
        extends XPRSnewnodeListener_DllToUser {

            /**
             * prob is handed to the superclass. jprob is where exceptions from the callback are
             * stored, and it is also passed to any wrapper built for a pointer with no registered
             * object.
             */
            public XPRSnewnodeListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, NewnodeCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                // Equality depends only on the wrapped user callback, not on either problem.
                // Wrapping the same callback instance twice therefore gives equal adapters. A
                // lambda expression evaluated twice may yield two unequal instances, so an
                // identical registration needs the same reference.
                if (o == null) return false;
                if (!(o instanceof XPRSnewnodeListener_DllToUser_XpressProblem)) return false;

                XPRSnewnodeListener_DllToUser_XpressProblem t = (XPRSnewnodeListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                // This matches equals, since both use only the user callback.
                return userListener.hashCode();
            }

            @Override
            public void newnode(long dllprob, Object userprob, int parentnode, int node, int branch) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    // The wrapper already registered for this native pointer is reused, so the
                    // callback sees the same XpressProblem across calls. A new one is built around
                    // the pointer, together with the listener's own problem, only when none is
                    // found.
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    userListener.newnode(p, parentnode, node, branch);
                } catch (Throwable e) {
                    // The stack trace is printed only when the debug switch is on. The exception
                    // is stored either way.
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    // Every adapter here interrupts with the same code, 7.
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                }
            }

            /**
             * This is what equals and hashCode compare. It is final, so an adapter's identity
             * never changes after construction.
             */
            private final NewnodeCallback userListener;
            /**
             * This is the problem that receives stored callback exceptions, whichever wrapper the
             * callback was given.
             */
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface ChangeBranchObjectCallback {
            /**
             * Returning null sends pointer 0 back. A non-null result is passed back by its pointer
             * and then marked with markNonUser.
             */
            XPRSbranchobject changeBranchObject(XpressProblem prob, XPRSbranchobject bo);
        }

        final class XPRSchangeBranchObjectListener_DllToUser_XpressProblem
        extends XPRSchangeBranchObjectListener_DllToUser {

            public XPRSchangeBranchObjectListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, ChangeBranchObjectCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSchangeBranchObjectListener_DllToUser_XpressProblem)) return false;

                XPRSchangeBranchObjectListener_DllToUser_XpressProblem t = (XPRSchangeBranchObjectListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void chgbranchobject(long dllprob, Object userprob, long object, LongHolder newbranch_dll) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The cast assumes the object registered for this pointer is an
                    // XPRSbranchobject.
                    XPRSbranchobject branchobject = (XPRSbranchobject)XpressProblem.findObject(object);
                    XPRSbranchobject result = userListener.changeBranchObject(p, branchobject);
                    // A null result is sent to the native side as pointer 0. Otherwise the pointer
                    // of the returned object is sent, whether that is the object passed in or a
                    // different one.
                    newbranch_dll.value = result == null ? 0 : XpressProblem.getObjectPointer(result);
                    // Marking happens only after the pointer has been read, and is skipped for a
                    // null result, so markNonUser never receives null from here.
                    if(result != null) XpressProblem.markNonUser(result);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                }
            }

            private final ChangeBranchObjectCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface GapNotifyCallback {
            /**
             * The holders passed in are copies. Values set in them reach the solver only if the
             * method returns without throwing.
             */
            void gapNotify(XpressProblem prob, DoubleHolder bound, DoubleHolder solution, DoubleHolder absolute_gap, DoubleHolder relative_gap);
        }

        final class XPRSgapNotifyListener_DllToUser_XpressProblem
        extends XPRSgapNotifyListener_DllToUser {

            public XPRSgapNotifyListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, GapNotifyCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSgapNotifyListener_DllToUser_XpressProblem)) return false;

                XPRSgapNotifyListener_DllToUser_XpressProblem t = (XPRSgapNotifyListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void gapnotify(long dllprob, Object userprob, DoubleHolder bound, DoubleHolder solution, DoubleHolder absolute_gap, DoubleHolder relative_gap) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The callback gets fresh copies of the four holders, and their values are
                    // written back only after it returns normally. If it throws, the native
                    // holders keep the values they arrived with, so the solver never sees a
                    // half-finished update.
                    DoubleHolder bound2 = new DoubleHolder();
                    if (bound2 != null)
                        bound2.value = bound.value;
                    DoubleHolder solution2 = new DoubleHolder();
                    if (solution2 != null)
                        solution2.value = solution.value;
                    DoubleHolder absolute_gap2 = new DoubleHolder();
                    if (absolute_gap2 != null)
                        absolute_gap2.value = absolute_gap.value;
                    DoubleHolder relative_gap2 = new DoubleHolder();
                    if (relative_gap2 != null)
                        relative_gap2.value = relative_gap.value;
                    userListener.gapNotify(p, bound2, solution2, absolute_gap2, relative_gap2);
                    // All four holders are written back, so a value the callback leaves alone is
                    // just copied back as it was.
                    if (bound2 != null)
                        bound.value = bound2.value;
                    if (solution2 != null)
                        solution.value = solution2.value;
                    if (absolute_gap2 != null)
                        absolute_gap.value = absolute_gap2.value;
                    if (relative_gap2 != null)
                        relative_gap.value = relative_gap2.value;
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                }
            }

            private final GapNotifyCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface UserSolNotifyCallback {
            /**
             * what is the native byte array already converted to a String, and status_flag is
             * forwarded unchanged.
             */
            void userSolNotify(XpressProblem prob, String what, int status_flag);
        }

        final class XPRSuserSolNotifyListener_DllToUser_XpressProblem
        extends XPRSuserSolNotifyListener_DllToUser {

            public XPRSuserSolNotifyListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, UserSolNotifyCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSuserSolNotifyListener_DllToUser_XpressProblem)) return false;

                XPRSuserSolNotifyListener_DllToUser_XpressProblem t = (XPRSuserSolNotifyListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void usersolnotify(long dllprob, Object userprob, byte[] what_dll, int status_flag) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The native bytes are turned into a String before the call, so the callback
                    // never handles the raw array.
                    String what = XPRSutils.fromByteArray(what_dll);
                    userListener.userSolNotify(p, what, status_flag);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                }
            }

            private final UserSolNotifyCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface NodeLPSolvedCallback {
            /**
             * This takes only the problem, because the native call supplies nothing beyond the
             * pointer and user object.
             */
            void nodeLPSolved(XpressProblem prob);
        }

        final class XPRSnodeLPSolvedListener_DllToUser_XpressProblem
        extends XPRSnodeLPSolvedListener_DllToUser {

            public XPRSnodeLPSolvedListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, NodeLPSolvedCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSnodeLPSolvedListener_DllToUser_XpressProblem)) return false;

                XPRSnodeLPSolvedListener_DllToUser_XpressProblem t = (XPRSnodeLPSolvedListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void nodelpsolved(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    userListener.nodeLPSolved(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                }
            }

            private final NodeLPSolvedCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface ComputeRestartCallback {
            void computeRestart(XpressProblem prob);
        }

        final class XPRScomputeRestartListener_DllToUser_XpressProblem
        extends XPRScomputeRestartListener_DllToUser {

            public XPRScomputeRestartListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, ComputeRestartCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRScomputeRestartListener_DllToUser_XpressProblem)) return false;

                XPRScomputeRestartListener_DllToUser_XpressProblem t = (XPRScomputeRestartListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void computerestart(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    userListener.computeRestart(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                }
            }

            private final ComputeRestartCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface StrongBranchSolveCallback {
            /**
             * phase is forwarded unchanged, and the int returned goes back to the native side as
             * is.
             */
            int strongBranchSolve(XpressProblem prob, int phase);
        }

        final class XPRSstrongBranchSolveListener_DllToUser_XpressProblem
        extends XPRSstrongBranchSolveListener_DllToUser {

            public XPRSstrongBranchSolveListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, StrongBranchSolveCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSstrongBranchSolveListener_DllToUser_XpressProblem)) return false;

                XPRSstrongBranchSolveListener_DllToUser_XpressProblem t = (XPRSstrongBranchSolveListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public int strongbranchsolve(long dllprob, Object userprob, int phase) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The callback's int is returned to the native side unchanged.
                    return userListener.strongBranchSolve(p, phase);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                    // After an exception, 0 goes back to the native side along with the interrupt
                    // request.
                    return 0;
                }
            }

            private final StrongBranchSolveCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface BeforeObjectiveCallback {
            void beforeObjective(XpressProblem prob);
        }

        final class XPRSbeforeObjectiveListener_DllToUser_XpressProblem
        extends XPRSbeforeObjectiveListener_DllToUser {

            public XPRSbeforeObjectiveListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, BeforeObjectiveCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSbeforeObjectiveListener_DllToUser_XpressProblem)) return false;

                XPRSbeforeObjectiveListener_DllToUser_XpressProblem t = (XPRSbeforeObjectiveListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void beforeobjective(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    userListener.beforeObjective(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                }
            }

            private final BeforeObjectiveCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface AfterObjectiveCallback {
            void afterObjective(XpressProblem prob);
        }

        final class XPRSafterObjectiveListener_DllToUser_XpressProblem
        extends XPRSafterObjectiveListener_DllToUser {

            public XPRSafterObjectiveListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, AfterObjectiveCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSafterObjectiveListener_DllToUser_XpressProblem)) return false;

                XPRSafterObjectiveListener_DllToUser_XpressProblem t = (XPRSafterObjectiveListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void afterobjective(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    userListener.afterObjective(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                }
            }

            private final AfterObjectiveCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface CheckTimeCallback {
            /**
             * The int returned goes back to the native side as is. If the method throws, 1 is
             * returned in its place.
             */
            int checkTime(XpressProblem prob);
        }

        final class XPRScheckTimeListener_DllToUser_XpressProblem
        extends XPRScheckTimeListener_DllToUser {

            public XPRScheckTimeListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, CheckTimeCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRScheckTimeListener_DllToUser_XpressProblem)) return false;

                XPRScheckTimeListener_DllToUser_XpressProblem t = (XPRScheckTimeListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public int checktime(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The callback's int is returned to the native side unchanged.
                    return userListener.checkTime(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                    // On an exception this adapter returns 1, whereas the strong branch and
                    // cascade end adapters return 0. The interrupt has already been requested by
                    // then.
                    return 1;
                }
            }

            private final CheckTimeCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface CutRoundCallback {
            /**
             * infeas is the solver's own holder, so writes to it take effect even if the method
             * throws afterwards.
             */
            void cutRound(XpressProblem prob, int cutround, IntHolder infeas);
        }

        final class XPRScutRoundListener_DllToUser_XpressProblem
        extends XPRScutRoundListener_DllToUser {

            public XPRScutRoundListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, CutRoundCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRScutRoundListener_DllToUser_XpressProblem)) return false;

                XPRScutRoundListener_DllToUser_XpressProblem t = (XPRScutRoundListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public void cutround(long dllprob, Object userprob, int cutround, IntHolder ifinfeas) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The native holder is passed straight through, unlike in the gap adapter. A
                    // value the callback sets before throwing is still seen by the solver.
                    userListener.cutRound(p, cutround, ifinfeas);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                }
            }

            private final CutRoundCallback userListener;
            private final XpressProblem userProblem;
        }

        @FunctionalInterface
        public interface SlpCascadeEndCallback {
            /**
             * The int returned goes back to the native side as is. If the method throws, 0 is
             * returned in its place.
             */
            int slpCascadeEnd(XpressProblem prob);
        }

        final class XPRSslpCascadeEndListener_DllToUser_XpressProblem
        extends XPRSslpCascadeEndListener_DllToUser {

            public XPRSslpCascadeEndListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem jprob, SlpCascadeEndCallback listener) {
                super(prob);
                userListener = listener;
                userProblem = jprob;
            }

            // Duplicate listeners should not be added
            @Override
            public final boolean equals(Object o) {
                if (o == null) return false;
                if (!(o instanceof XPRSslpCascadeEndListener_DllToUser_XpressProblem)) return false;

                XPRSslpCascadeEndListener_DllToUser_XpressProblem t = (XPRSslpCascadeEndListener_DllToUser_XpressProblem) o;
                return userListener.equals(t.userListener);
            }

            @Override
            public final int hashCode() {
                return userListener.hashCode();
            }

            @Override
            public int slpcascadeend(long dllprob, Object userprob) {
                try {
                    XPRSobject r;
                    XpressProblem p;
                    r = XpressProblem.findObject(dllprob, false);
                    if (r != null)
                        p = (XpressProblem)r;
                    else
                        p = new XpressProblem(dllprob, userProblem);
                    // The callback's int is returned to the native side unchanged.
                    return userListener.slpCascadeEnd(p);
                } catch (Throwable e) {
                    if (XPRS.debugGetEnableCallbackStackTrace()) e.printStackTrace();
                    userProblem.storeCBException(e);
                    XPRSdll.XPRSinterrupt(dllprob, 7);
                    // After an exception, 0 goes back to the native side along with the interrupt
                    // request.
                    return 0;
                }
            }

            private final SlpCascadeEndCallback userListener;
            private final XpressProblem userProblem;
        }
    }
}
