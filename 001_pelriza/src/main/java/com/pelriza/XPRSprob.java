/*
 * Wraps one native optimizer problem in a Java object. The constructors create or adopt a native
 * pointer and register the wrapper, and close and destroyProb release it. Most other methods pass
 * their arguments to one XPRSdll call and run the return code through check, which first rethrows
 * any exception a callback stored and then turns a nonzero code into an XPRSprobException. The
 * listener methods wrap each user listener in an adapter bound to this problem and add or remove
 * it natively. RowCreator, ConstraintCreator and ColumnCreator collect rows, sets, piecewise
 * linear constraints and columns in growing arrays and add them in batches; the buildColumns
 * overloads feed array and map builders through ColumnCreator and delete the new columns again if
 * anything fails.
 */
package com.pelriza;

import com.pelriza.functional.Action3;
import com.pelriza.functional.Action4;
import com.pelriza.functional.Action5;
import com.pelriza.functional.Action6;
import com.pelriza.functional.Action7;
import com.pelriza.functional.Function3;
import com.pelriza.functional.Function4;
import com.pelriza.functional.Function5;
import com.pelriza.functional.IntFunction2;
import com.pelriza.functional.IntFunction3;
import com.pelriza.functional.IntFunction4;
import com.pelriza.functional.IntFunction5;
import com.pelriza.maps.HashMap2;
import com.pelriza.maps.HashMap3;
import com.pelriza.maps.HashMap4;
import com.pelriza.maps.HashMap5;
import com.pelriza.maps.MapKey2;
import com.pelriza.maps.MapKey3;
import com.pelriza.maps.MapKey4;
import com.pelriza.maps.MapKey5;
import com.pelriza.objects.InternalUtils;
import com.pelriza.objects.PostfixExtractor;
import com.pelriza.objects.Variable;
import com.pelriza.objects.XpressProblem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Supplier;

/**
 * A problem of the optimizer library. Each method wraps one library call: a nonzero return code
 * becomes an {@link XPRSprobException}, and an exception stored by a callback during the call is
 * rethrown after it.
 */
public class XPRSprob extends XPRSobject
{
    /** Creates a new, empty problem that this object owns. */
    public XPRSprob() throws XPRSprobException
    {
        // Delegates with a null name, which the other constructor treats like an empty one, so the
        // problem stays unnamed.
        this(null);
    }

    /**
     * Creates a new, empty problem that this object owns.
     * @param name the problem name; not set if null or empty
     */
    public XPRSprob(String name) throws XPRSprobException
    {
        // The library must be initialized before any problem exists. Otherwise no native call is
        // made, and the exception carries a null problem because the wrapper has no pointer yet.
        if (!XPRS.isInitialized())
            throw new XPRSprobException(null, "Cannot create XPRSprob before calling XPRS.init!");
        // XPRScreateprob writes the new native pointer into the holder. A nonzero return throws
        // before objPtr is set or the wrapper is registered, so a failed creation leaves nothing
        // to close.
        LongHolder newPtr = new LongHolder();
        if (XPRSdll.XPRScreateprob(newPtr) != 0)
            throw new XPRSprobException(null, "ERROR creating XPRSprob!");
        // Setting isUserObject marks the native problem as owned, which sends close through
        // destroyProb. addObject is matched by the removeObject calls in close and destroyProb,
        // both of which use the same pointer.
        objPtr = newPtr.value;
        isUserObject = true;
        XPRSobject.addObject(this);
        // An empty name counts as no name. For example, new XPRSprob("") leaves the problem
        // unnamed, just like the no-argument constructor.
        if ((name != null) && !name.equals("")) {
            // The problem is never handed back when naming fails, so it is released here.
            boolean success = false;
            // If setProbname throws, success stays false and the finally block runs close. Because
            // the problem is owned, close destroys it natively, and the original exception still
            // reaches the caller.
            try {
                setProbname(name);
                success = true;
            } finally {
                if (!success)
                    close();
            }
        }
    }

    /**
     * Wraps a child problem (e.g. the problem a callback receives) of the given problem. The
     * native problem belongs to the library and is never destroyed through this object.
     */
    protected XPRSprob(long childPtr, XPRSprob parent)
    {
        // With isUserObject false, close takes its second branch: it only zeroes objPtr and
        // unregisters the wrapper, and never reaches XPRSdestroyprob.
        objPtr = childPtr;
        isUserObject = false;
        XPRSobject.addObject(this);
    }

    /**
     * Wraps a native problem created elsewhere; close destroys it only when isUserObject is true.
     */
    XPRSprob(long probPtr, boolean isUserObject)
    {
        // Unlike the public constructors, this one makes no initialization check. The pointer must
        // already be a live native problem, and the caller alone decides whether close may destroy
        // it.
        objPtr = probPtr;
        this.isUserObject = isUserObject;
        XPRSobject.addObject(this);
    }

    /** Creates the wrapper of a child problem that a callback hands over as a raw pointer. */
    protected XPRSprob makeChild(long childPtr)
    {
        // Each call builds a new XPRScallbackprob wrapper with this problem as parent, so two
        // calls with the same pointer give two distinct wrapper objects.
        return new XPRScallbackprob(childPtr, this);
    }

    /** Called before the whole content of the problem is replaced (read or loaded). */
    protected void drop()
    {
    }

    /** Releases the problem: a problem this object owns is destroyed through destroyProb(). */
    @Override
    public void close()
    {
        // An owned problem is destroyed natively. destroyProb also zeroes objPtr and unregisters
        // the wrapper, so the method returns right after it.
        if (isUserObject) {
            destroyProb();
            return;
        }
        // A problem the library owns is only detached. The pointer is swapped to objPtr_NULL under
        // the same lock destroyProb uses, so a concurrent destroyProb sees either the old pointer
        // or the null one. The wrapper is then unregistered under its old pointer.
        synchronized (DESTRUCTOR_SYNC_OBJECT) {
            long tmpPtr = objPtr;
            objPtr = objPtr_NULL;
            XPRSobject.removeObject(tmpPtr);
        }
    }

    /** Destroys the native problem; later calls do nothing. */
    public void destroyProb()
    {
        long tmpPtr;
        // Only the caller that swaps the pointer to zero goes on to destroy it.
        synchronized (DESTRUCTOR_SYNC_OBJECT) {
            // Reading and clearing objPtr inside one synchronized block makes the swap atomic.
            // When two threads call destroyProb at once, only one gets the real pointer.
            tmpPtr = objPtr;
            objPtr = objPtr_NULL;
            // A second call finds objPtr_NULL here and returns without touching the library, so
            // destroyProb may be called any number of times.
            if (tmpPtr == objPtr_NULL) return;
            XPRSobject.removeObject(tmpPtr);
            // If the library is no longer initialized, the wrapper is still detached and
            // unregistered, but XPRSdestroyprob is skipped and no exception is raised.
            if (!XPRS.isInitialized()) return;
        }
        // The native destroy runs outside the lock. objPtr is already zero when a nonzero code
        // raises the exception, so a later destroyProb or close on this wrapper does nothing.
        int code = XPRSdll.XPRSdestroyprob(tmpPtr);
        if (code != 0)
            throw new XPRSprobException(this, "Error " + code + " returned by XPRSdestroyprob", code);
    }

    /** Rethrows a stored callback exception, then turns a nonzero return code into an exception. */
    private void check(int ret) throws XPRSprobException
    {
        // The stored callback exception is rethrown before the return code is examined. So when a
        // callback threw and the library call then failed, the caller sees the callback's
        // exception rather than one built from the code.
        consumeCBException();
        if (ret != 0)
            throw XPRSprobException.fromRetCode(this, ret);
    }

    @Override
    public String getLastError() throws XPRSexception
    {
        // checkNullObject comes first, so a closed problem fails before any native call. The
        // message is read into a fixed 512-byte buffer, which fromByteArray decodes after the
        // return code is tested.
        checkNullObject();
        byte[] msg = new byte[512];
        int ret = XPRSdll.XPRSgetlasterror(objPtr, msg);
        // fromRetCode is not used here, since it asks this method for the message again.
        if (ret != 0)
            throw new XPRSprobException(this, "Error " + ret + " returned by XPRSgetlasterror", ret);
        return XPRSutils.fromByteArray(msg);
    }

    // * Callbacks *

    @Override
    public void addMsgHandlerListener(XPRSmsgHandlerListener listener) throws XPRSexception
    {
        // Registers with null data; the message handler has no priority argument in this API,
        // unlike the listener groups below.
        addMsgHandlerListener(listener, null);
    }

    /** Adds a message handler; a null listener removes all message handlers of this problem. */
    @Override
    public void addMsgHandlerListener(XPRSmsgHandlerListener listener, Object data) throws XPRSexception
    {
        checkNullObject();
        // A non-null listener is wrapped with this problem in a new adapter. The last argument is
        // fixed at 1, in the place where the listener adders below pass their prio.
        int ret = (listener == null)
            ? XPRSdll.XPRSremovecbmsghandler(objPtr, null, null)
            : XPRSdll.XPRSaddcbmsghandler(objPtr, new XPRSmsgHandlerListener_DllToUser_XPRSprob(this, listener), data, 1);
        // Like every add and remove method in this section, the code is tested directly instead of
        // through check. So a callback exception stored earlier is not rethrown here, and the
        // thrown exception is built from this problem alone.
        if (ret != 0)
            throw new XPRSprobException(this);
    }

    /** Adds a message listener; a null listener removes all message listeners. */
    public void addMessageListener(XPRSmessageListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeMessageListener();
            return;
        }
        // The adapter binds the listener to this problem. 0 is passed where the other adders pass
        // a priority, and the data object goes with the registration unchanged.
        if (XPRSdll.XPRSaddcbmessage(objPtr, new XPRSmessageListener_DllToUser_XPRSprob(this, listener), data, 0) != 0)
            throw new XPRSprobException(this);
    }

    /** Removes all message listeners. */
    public void removeMessageListener() throws XPRSprobException
    {
        checkNullObject();
        // Passing null for both adapter and data is the form this class uses throughout to clear
        // every registration of one callback.
        if (XPRSdll.XPRSremovecbmessage(objPtr, null, null) != 0)
            throw new XPRSprobException(this);
    }

    /** {@link XPRSafterObjectiveListener}s (XPRSaddcbafterobjective); a null listener removes all of them. */
    public void addAfterObjectiveListener(XPRSafterObjectiveListener listener) throws XPRSprobException
    {
        // Shorthand with null data and priority 1. Every listener group below defaults the same
        // two values.
        addAfterObjectiveListener(listener, null, 1);
    }

    public void addAfterObjectiveListener(XPRSafterObjectiveListener listener, Object data) throws XPRSprobException
    {
        // Only the priority is defaulted here, to 1; the caller's data goes with the registration.
        addAfterObjectiveListener(listener, data, 1);
    }

    public void addAfterObjectiveListener(XPRSafterObjectiveListener listener, Object data, int prio) throws XPRSprobException
    {
        // Every listener method starts with checkNullObject, so a closed problem fails before any
        // registration change is attempted.
        checkNullObject();
        // A null listener turns the call into removeAfterObjectiveListeners, and the data and prio
        // given here are then ignored.
        if (listener == null) {
            removeAfterObjectiveListeners();
            return;
        }
        // Each add wraps the listener in a new adapter bound to this problem. The adapter is what
        // the library holds, while data and prio are passed through as given.
        if (XPRSdll.XPRSaddcbafterobjective(objPtr, new XPRSafterObjectiveListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeAfterObjectiveListener(XPRSafterObjectiveListener listener) throws XPRSprobException
    {
        // Removes with null data.
        removeAfterObjectiveListener(listener, null);
    }

    public void removeAfterObjectiveListener(XPRSafterObjectiveListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // A non-null listener is wrapped in a fresh adapter just for this call. A null listener
        // passes a null adapter, which is how removeAfterObjectiveListeners asks for all of them.
        if (XPRSdll.XPRSremovecbafterobjective(objPtr, (listener == null) ? null : new XPRSafterObjectiveListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeAfterObjectiveListeners() throws XPRSprobException
    {
        // Null listener and null data together are the clear-all form of the remove call.
        removeAfterObjectiveListener(null, null);
    }

    /** {@link XPRSbarIterationListener}s (XPRSaddcbbariteration); a null listener removes all of them. */
    public void addBarIterationListener(XPRSbarIterationListener listener) throws XPRSprobException
    {
        // Same defaults as the other groups: null data, priority 1.
        addBarIterationListener(listener, null, 1);
    }

    public void addBarIterationListener(XPRSbarIterationListener listener, Object data) throws XPRSprobException
    {
        addBarIterationListener(listener, data, 1);
    }

    public void addBarIterationListener(XPRSbarIterationListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeBarIterationListeners();
            return;
        }
        // The adapter hands each barrier iteration to the listener together with this problem, the
        // data given here and an IntHolder the listener may set to act on the barrier run.
        if (XPRSdll.XPRSaddcbbariteration(objPtr, new XPRSbarIterationListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeBarIterationListener(XPRSbarIterationListener listener) throws XPRSprobException
    {
        removeBarIterationListener(listener, null);
    }

    public void removeBarIterationListener(XPRSbarIterationListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal builds a new adapter around the same listener and passes the given data along
        // with it.
        if (XPRSdll.XPRSremovecbbariteration(objPtr, (listener == null) ? null : new XPRSbarIterationListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeBarIterationListeners() throws XPRSprobException
    {
        // Clears every barrier iteration registration on this problem through the null-listener
        // form.
        removeBarIterationListener(null, null);
    }

    /** {@link XPRSbarLogListener}s (XPRSaddcbbarlog); a null listener removes all of them. */
    public void addBarLogListener(XPRSbarLogListener listener) throws XPRSprobException
    {
        addBarLogListener(listener, null, 1);
    }

    public void addBarLogListener(XPRSbarLogListener listener, Object data) throws XPRSprobException
    {
        addBarLogListener(listener, data, 1);
    }

    public void addBarLogListener(XPRSbarLogListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeBarLogListeners();
            return;
        }
        // XPRSbarLogListener returns an int for each barrier log line, and the adapter carries
        // that value back to the library. Null handling, data and priority follow the same pattern
        // as the groups above.
        if (XPRSdll.XPRSaddcbbarlog(objPtr, new XPRSbarLogListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeBarLogListener(XPRSbarLogListener listener) throws XPRSprobException
    {
        removeBarLogListener(listener, null);
    }

    public void removeBarLogListener(XPRSbarLogListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // The one-argument remove above passes null data to this method.
        if (XPRSdll.XPRSremovecbbarlog(objPtr, (listener == null) ? null : new XPRSbarLogListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeBarLogListeners() throws XPRSprobException
    {
        removeBarLogListener(null, null);
    }

    /** {@link XPRSbeforeObjectiveListener}s (XPRSaddcbbeforeobjective); a null listener removes all of them. */
    public void addBeforeObjectiveListener(XPRSbeforeObjectiveListener listener) throws XPRSprobException
    {
        addBeforeObjectiveListener(listener, null, 1);
    }

    public void addBeforeObjectiveListener(XPRSbeforeObjectiveListener listener, Object data) throws XPRSprobException
    {
        addBeforeObjectiveListener(listener, data, 1);
    }

    public void addBeforeObjectiveListener(XPRSbeforeObjectiveListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeBeforeObjectiveListeners();
            return;
        }
        // Wraps an XPRSbeforeObjectiveListener, the counterpart of the after-objective group, with
        // the same defaults of null data and priority 1.
        if (XPRSdll.XPRSaddcbbeforeobjective(objPtr, new XPRSbeforeObjectiveListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeBeforeObjectiveListener(XPRSbeforeObjectiveListener listener) throws XPRSprobException
    {
        removeBeforeObjectiveListener(listener, null);
    }

    public void removeBeforeObjectiveListener(XPRSbeforeObjectiveListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Null turns into a full removal here as well, because removeBeforeObjectiveListeners
        // passes null for both arguments.
        if (XPRSdll.XPRSremovecbbeforeobjective(objPtr, (listener == null) ? null : new XPRSbeforeObjectiveListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeBeforeObjectiveListeners() throws XPRSprobException
    {
        removeBeforeObjectiveListener(null, null);
    }

    /** {@link XPRSbeforeSolveListener}s (XPRSaddcbbeforesolve); a null listener removes all of them. */
    public void addBeforeSolveListener(XPRSbeforeSolveListener listener) throws XPRSprobException
    {
        addBeforeSolveListener(listener, null, 1);
    }

    public void addBeforeSolveListener(XPRSbeforeSolveListener listener, Object data) throws XPRSprobException
    {
        addBeforeSolveListener(listener, data, 1);
    }

    public void addBeforeSolveListener(XPRSbeforeSolveListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeBeforeSolveListeners();
            return;
        }
        // The prio given is passed through unchanged. Any ordering among several listeners of this
        // kind is decided by the library, not by this class.
        if (XPRSdll.XPRSaddcbbeforesolve(objPtr, new XPRSbeforeSolveListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeBeforeSolveListener(XPRSbeforeSolveListener listener) throws XPRSprobException
    {
        removeBeforeSolveListener(listener, null);
    }

    public void removeBeforeSolveListener(XPRSbeforeSolveListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal mirrors addition: a fresh XPRSbeforeSolveListener adapter around the same
        // listener, plus the data.
        if (XPRSdll.XPRSremovecbbeforesolve(objPtr, (listener == null) ? null : new XPRSbeforeSolveListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeBeforeSolveListeners() throws XPRSprobException
    {
        removeBeforeSolveListener(null, null);
    }

    /** {@link XPRSchangeBranchObjectListener}s (XPRSaddcbchgbranchobject); a null listener removes all of them. */
    public void addChangeBranchObjectListener(XPRSchangeBranchObjectListener listener) throws XPRSprobException
    {
        addChangeBranchObjectListener(listener, null, 1);
    }

    public void addChangeBranchObjectListener(XPRSchangeBranchObjectListener listener, Object data) throws XPRSprobException
    {
        addChangeBranchObjectListener(listener, data, 1);
    }

    public void addChangeBranchObjectListener(XPRSchangeBranchObjectListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeChangeBranchObjectListeners();
            return;
        }
        // The listener receives the branch object created for a node and an
        // XPRSbranchobjectHolder. It may put another branch object, or null, into that holder.
        if (XPRSdll.XPRSaddcbchgbranchobject(objPtr, new XPRSchangeBranchObjectListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeChangeBranchObjectListener(XPRSchangeBranchObjectListener listener) throws XPRSprobException
    {
        removeChangeBranchObjectListener(listener, null);
    }

    public void removeChangeBranchObjectListener(XPRSchangeBranchObjectListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // As in every group, a failed native removal throws an XPRSprobException built from this
        // problem.
        if (XPRSdll.XPRSremovecbchgbranchobject(objPtr, (listener == null) ? null : new XPRSchangeBranchObjectListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeChangeBranchObjectListeners() throws XPRSprobException
    {
        removeChangeBranchObjectListener(null, null);
    }

    /** {@link XPRScheckTimeListener}s (XPRSaddcbchecktime); a null listener removes all of them. */
    public void addCheckTimeListener(XPRScheckTimeListener listener) throws XPRSprobException
    {
        addCheckTimeListener(listener, null, 1);
    }

    public void addCheckTimeListener(XPRScheckTimeListener listener, Object data) throws XPRSprobException
    {
        addCheckTimeListener(listener, data, 1);
    }

    public void addCheckTimeListener(XPRScheckTimeListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeCheckTimeListeners();
            return;
        }
        // The listener's int result, computed on each regular check during a solve, is what the
        // adapter returns to the library.
        if (XPRSdll.XPRSaddcbchecktime(objPtr, new XPRScheckTimeListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeCheckTimeListener(XPRScheckTimeListener listener) throws XPRSprobException
    {
        removeCheckTimeListener(listener, null);
    }

    public void removeCheckTimeListener(XPRScheckTimeListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // A null listener here removes every check-time registration on the problem.
        if (XPRSdll.XPRSremovecbchecktime(objPtr, (listener == null) ? null : new XPRScheckTimeListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeCheckTimeListeners() throws XPRSprobException
    {
        removeCheckTimeListener(null, null);
    }

    /** {@link XPRSchgBranchListener}s (XPRSaddcbchgbranch); a null listener removes all of them. */
    public void addChgBranchListener(XPRSchgBranchListener listener) throws XPRSprobException
    {
        addChgBranchListener(listener, null, 1);
    }

    public void addChgBranchListener(XPRSchgBranchListener listener, Object data) throws XPRSprobException
    {
        addChgBranchListener(listener, data, 1);
    }

    public void addChgBranchListener(XPRSchgBranchListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeChgBranchListeners();
            return;
        }
        // Same pattern again: checkNullObject, a null listener becomes a full removal, and
        // otherwise a new XPRSchgBranchListener adapter bound to this problem is added with the
        // given data and prio.
        if (XPRSdll.XPRSaddcbchgbranch(objPtr, new XPRSchgBranchListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeChgBranchListener(XPRSchgBranchListener listener) throws XPRSprobException
    {
        removeChgBranchListener(listener, null);
    }

    public void removeChgBranchListener(XPRSchgBranchListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal wraps the listener anew; the one-argument form passes null data.
        if (XPRSdll.XPRSremovecbchgbranch(objPtr, (listener == null) ? null : new XPRSchgBranchListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeChgBranchListeners() throws XPRSprobException
    {
        removeChgBranchListener(null, null);
    }

    /** {@link XPRSchgNodeListener}s (XPRSaddcbchgnode); a null listener removes all of them. */
    public void addChgNodeListener(XPRSchgNodeListener listener) throws XPRSprobException
    {
        addChgNodeListener(listener, null, 1);
    }

    public void addChgNodeListener(XPRSchgNodeListener listener, Object data) throws XPRSprobException
    {
        addChgNodeListener(listener, data, 1);
    }

    public void addChgNodeListener(XPRSchgNodeListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeChgNodeListeners();
            return;
        }
        // XPRSchgNodeListener is wrapped the same way. As everywhere in this section, the return
        // code is not passed through check.
        if (XPRSdll.XPRSaddcbchgnode(objPtr, new XPRSchgNodeListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeChgNodeListener(XPRSchgNodeListener listener) throws XPRSprobException
    {
        removeChgNodeListener(listener, null);
    }

    public void removeChgNodeListener(XPRSchgNodeListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Null listener and null data clear all change-node registrations.
        if (XPRSdll.XPRSremovecbchgnode(objPtr, (listener == null) ? null : new XPRSchgNodeListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeChgNodeListeners() throws XPRSprobException
    {
        removeChgNodeListener(null, null);
    }

    /** {@link XPRScomputeRestartListener}s (XPRSaddcbcomputerestart); a null listener removes all of them. */
    public void addComputeRestartListener(XPRScomputeRestartListener listener) throws XPRSprobException
    {
        addComputeRestartListener(listener, null, 1);
    }

    public void addComputeRestartListener(XPRScomputeRestartListener listener, Object data) throws XPRSprobException
    {
        addComputeRestartListener(listener, data, 1);
    }

    public void addComputeRestartListener(XPRScomputeRestartListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeComputeRestartListeners();
            return;
        }
        // The listener receives only this problem and the data object, since
        // XPRScomputeRestartListener takes no holders and returns nothing.
        if (XPRSdll.XPRSaddcbcomputerestart(objPtr, new XPRScomputeRestartListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeComputeRestartListener(XPRScomputeRestartListener listener) throws XPRSprobException
    {
        removeComputeRestartListener(listener, null);
    }

    public void removeComputeRestartListener(XPRScomputeRestartListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // removeComputeRestartListeners relies on this method receiving null for both arguments.
        if (XPRSdll.XPRSremovecbcomputerestart(objPtr, (listener == null) ? null : new XPRScomputeRestartListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeComputeRestartListeners() throws XPRSprobException
    {
        removeComputeRestartListener(null, null);
    }

    /** {@link XPRScutLogListener}s (XPRSaddcbcutlog); a null listener removes all of them. */
    public void addCutLogListener(XPRScutLogListener listener) throws XPRSprobException
    {
        addCutLogListener(listener, null, 1);
    }

    public void addCutLogListener(XPRScutLogListener listener, Object data) throws XPRSprobException
    {
        addCutLogListener(listener, data, 1);
    }

    public void addCutLogListener(XPRScutLogListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeCutLogListeners();
            return;
        }
        // Each cut log line calls the listener, and its int result goes back to the library
        // through the adapter.
        if (XPRSdll.XPRSaddcbcutlog(objPtr, new XPRScutLogListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeCutLogListener(XPRScutLogListener listener) throws XPRSprobException
    {
        removeCutLogListener(listener, null);
    }

    public void removeCutLogListener(XPRScutLogListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal with a fresh adapter and the given data.
        if (XPRSdll.XPRSremovecbcutlog(objPtr, (listener == null) ? null : new XPRScutLogListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeCutLogListeners() throws XPRSprobException
    {
        removeCutLogListener(null, null);
    }

    /** {@link XPRScutMgrListener}s (XPRSaddcbcutmgr); a null listener removes all of them. */
    public void addCutMgrListener(XPRScutMgrListener listener) throws XPRSprobException
    {
        addCutMgrListener(listener, null, 1);
    }

    public void addCutMgrListener(XPRScutMgrListener listener, Object data) throws XPRSprobException
    {
        addCutMgrListener(listener, data, 1);
    }

    public void addCutMgrListener(XPRScutMgrListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeCutMgrListeners();
            return;
        }
        // Wraps an XPRScutMgrListener with this problem; the adder and remover are otherwise
        // identical to the other groups.
        if (XPRSdll.XPRSaddcbcutmgr(objPtr, new XPRScutMgrListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeCutMgrListener(XPRScutMgrListener listener) throws XPRSprobException
    {
        removeCutMgrListener(listener, null);
    }

    public void removeCutMgrListener(XPRScutMgrListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // A null listener passes a null adapter, so all cut manager registrations are removed.
        if (XPRSdll.XPRSremovecbcutmgr(objPtr, (listener == null) ? null : new XPRScutMgrListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeCutMgrListeners() throws XPRSprobException
    {
        removeCutMgrListener(null, null);
    }

    /** {@link XPRScutRoundListener}s (XPRSaddcbcutround); a null listener removes all of them. */
    public void addCutRoundListener(XPRScutRoundListener listener) throws XPRSprobException
    {
        addCutRoundListener(listener, null, 1);
    }

    public void addCutRoundListener(XPRScutRoundListener listener, Object data) throws XPRSprobException
    {
        addCutRoundListener(listener, data, 1);
    }

    public void addCutRoundListener(XPRScutRoundListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeCutRoundListeners();
            return;
        }
        // XPRScutRoundListener registrations use the same defaults of null data and priority 1 in
        // the shorter overloads.
        if (XPRSdll.XPRSaddcbcutround(objPtr, new XPRScutRoundListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeCutRoundListener(XPRScutRoundListener listener) throws XPRSprobException
    {
        removeCutRoundListener(listener, null);
    }

    public void removeCutRoundListener(XPRScutRoundListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // The one-argument removeCutRoundListener passes null data to this method.
        if (XPRSdll.XPRSremovecbcutround(objPtr, (listener == null) ? null : new XPRScutRoundListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeCutRoundListeners() throws XPRSprobException
    {
        removeCutRoundListener(null, null);
    }

    /** {@link XPRSdestroyMTListener}s (XPRSaddcbdestroymt); a null listener removes all of them. */
    public void addDestroyMTListener(XPRSdestroyMTListener listener) throws XPRSprobException
    {
        addDestroyMTListener(listener, null, 1);
    }

    public void addDestroyMTListener(XPRSdestroyMTListener listener, Object data) throws XPRSprobException
    {
        addDestroyMTListener(listener, data, 1);
    }

    public void addDestroyMTListener(XPRSdestroyMTListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeDestroyMTListeners();
            return;
        }
        // The listener receives the problem and the data object each time a MIP thread is
        // destroyed; it returns nothing.
        if (XPRSdll.XPRSaddcbdestroymt(objPtr, new XPRSdestroyMTListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeDestroyMTListener(XPRSdestroyMTListener listener) throws XPRSprobException
    {
        removeDestroyMTListener(listener, null);
    }

    public void removeDestroyMTListener(XPRSdestroyMTListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Null here clears every destroy-thread registration.
        if (XPRSdll.XPRSremovecbdestroymt(objPtr, (listener == null) ? null : new XPRSdestroyMTListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeDestroyMTListeners() throws XPRSprobException
    {
        removeDestroyMTListener(null, null);
    }

    /** {@link XPRSgapNotifyListener}s (XPRSaddcbgapnotify); a null listener removes all of them. */
    public void addGapNotifyListener(XPRSgapNotifyListener listener) throws XPRSprobException
    {
        addGapNotifyListener(listener, null, 1);
    }

    public void addGapNotifyListener(XPRSgapNotifyListener listener, Object data) throws XPRSprobException
    {
        addGapNotifyListener(listener, data, 1);
    }

    public void addGapNotifyListener(XPRSgapNotifyListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeGapNotifyListeners();
            return;
        }
        // The four DoubleHolders the listener receives carry the relative gap, absolute gap,
        // absolute bound and relative bound targets. Values it writes into them become the new
        // targets.
        if (XPRSdll.XPRSaddcbgapnotify(objPtr, new XPRSgapNotifyListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeGapNotifyListener(XPRSgapNotifyListener listener) throws XPRSprobException
    {
        removeGapNotifyListener(listener, null);
    }

    public void removeGapNotifyListener(XPRSgapNotifyListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal follows the same adapter-and-data pattern as the add above.
        if (XPRSdll.XPRSremovecbgapnotify(objPtr, (listener == null) ? null : new XPRSgapNotifyListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeGapNotifyListeners() throws XPRSprobException
    {
        removeGapNotifyListener(null, null);
    }

    /** {@link XPRSinfNodeListener}s (XPRSaddcbinfnode); a null listener removes all of them. */
    public void addInfNodeListener(XPRSinfNodeListener listener) throws XPRSprobException
    {
        addInfNodeListener(listener, null, 1);
    }

    public void addInfNodeListener(XPRSinfNodeListener listener, Object data) throws XPRSprobException
    {
        addInfNodeListener(listener, data, 1);
    }

    public void addInfNodeListener(XPRSinfNodeListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeInfNodeListeners();
            return;
        }
        // Fires when a node is found infeasible. The listener gets no holder, so it can observe
        // the event but not change the node through this call.
        if (XPRSdll.XPRSaddcbinfnode(objPtr, new XPRSinfNodeListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeInfNodeListener(XPRSinfNodeListener listener) throws XPRSprobException
    {
        removeInfNodeListener(listener, null);
    }

    public void removeInfNodeListener(XPRSinfNodeListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // A null listener removes all infeasible-node registrations.
        if (XPRSdll.XPRSremovecbinfnode(objPtr, (listener == null) ? null : new XPRSinfNodeListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeInfNodeListeners() throws XPRSprobException
    {
        removeInfNodeListener(null, null);
    }

    /** {@link XPRSintSolListener}s (XPRSaddcbintsol); a null listener removes all of them. */
    public void addIntSolListener(XPRSintSolListener listener) throws XPRSprobException
    {
        addIntSolListener(listener, null, 1);
    }

    public void addIntSolListener(XPRSintSolListener listener, Object data) throws XPRSprobException
    {
        addIntSolListener(listener, data, 1);
    }

    public void addIntSolListener(XPRSintSolListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeIntSolListeners();
            return;
        }
        // Each integer solution found reaches the listener with this problem and the data given
        // here.
        if (XPRSdll.XPRSaddcbintsol(objPtr, new XPRSintSolListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeIntSolListener(XPRSintSolListener listener) throws XPRSprobException
    {
        removeIntSolListener(listener, null);
    }

    public void removeIntSolListener(XPRSintSolListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Null listener and data form the clear-all call that removeIntSolListeners makes.
        if (XPRSdll.XPRSremovecbintsol(objPtr, (listener == null) ? null : new XPRSintSolListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeIntSolListeners() throws XPRSprobException
    {
        removeIntSolListener(null, null);
    }

    /** {@link XPRSlpLogListener}s (XPRSaddcblplog); a null listener removes all of them. */
    public void addLpLogListener(XPRSlpLogListener listener) throws XPRSprobException
    {
        addLpLogListener(listener, null, 1);
    }

    public void addLpLogListener(XPRSlpLogListener listener, Object data) throws XPRSprobException
    {
        addLpLogListener(listener, data, 1);
    }

    public void addLpLogListener(XPRSlpLogListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeLpLogListeners();
            return;
        }
        // The LP log listener returns an int for each log line, which the adapter hands back to
        // the library.
        if (XPRSdll.XPRSaddcblplog(objPtr, new XPRSlpLogListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeLpLogListener(XPRSlpLogListener listener) throws XPRSprobException
    {
        removeLpLogListener(listener, null);
    }

    public void removeLpLogListener(XPRSlpLogListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Same removal pattern: a fresh adapter around the listener plus the data.
        if (XPRSdll.XPRSremovecblplog(objPtr, (listener == null) ? null : new XPRSlpLogListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeLpLogListeners() throws XPRSprobException
    {
        removeLpLogListener(null, null);
    }

    /** {@link XPRSmipLogListener}s (XPRSaddcbmiplog); a null listener removes all of them. */
    public void addMipLogListener(XPRSmipLogListener listener) throws XPRSprobException
    {
        addMipLogListener(listener, null, 1);
    }

    public void addMipLogListener(XPRSmipLogListener listener, Object data) throws XPRSprobException
    {
        addMipLogListener(listener, data, 1);
    }

    public void addMipLogListener(XPRSmipLogListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeMipLogListeners();
            return;
        }
        // The MIP log listener's int result per log line goes back to the library through the
        // adapter.
        if (XPRSdll.XPRSaddcbmiplog(objPtr, new XPRSmipLogListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeMipLogListener(XPRSmipLogListener listener) throws XPRSprobException
    {
        removeMipLogListener(listener, null);
    }

    public void removeMipLogListener(XPRSmipLogListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // A null listener removes every MIP log registration.
        if (XPRSdll.XPRSremovecbmiplog(objPtr, (listener == null) ? null : new XPRSmipLogListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeMipLogListeners() throws XPRSprobException
    {
        removeMipLogListener(null, null);
    }

    /** {@link XPRSmipThreadListener}s (XPRSaddcbmipthread); a null listener removes all of them. */
    public void addMipThreadListener(XPRSmipThreadListener listener) throws XPRSprobException
    {
        addMipThreadListener(listener, null, 1);
    }

    public void addMipThreadListener(XPRSmipThreadListener listener, Object data) throws XPRSprobException
    {
        addMipThreadListener(listener, data, 1);
    }

    public void addMipThreadListener(XPRSmipThreadListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeMipThreadListeners();
            return;
        }
        // Besides this problem, the listener receives threadProb, the problem of the MIP thread
        // just created.
        if (XPRSdll.XPRSaddcbmipthread(objPtr, new XPRSmipThreadListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeMipThreadListener(XPRSmipThreadListener listener) throws XPRSprobException
    {
        removeMipThreadListener(listener, null);
    }

    public void removeMipThreadListener(XPRSmipThreadListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal wraps the listener anew; the one-argument form passes null data.
        if (XPRSdll.XPRSremovecbmipthread(objPtr, (listener == null) ? null : new XPRSmipThreadListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeMipThreadListeners() throws XPRSprobException
    {
        removeMipThreadListener(null, null);
    }

    /** {@link XPRSmsJobEndListener}s (XPRSaddcbmsjobend); a null listener removes all of them. */
    public void addMsJobEndListener(XPRSmsJobEndListener listener) throws XPRSprobException
    {
        addMsJobEndListener(listener, null, 1);
    }

    public void addMsJobEndListener(XPRSmsJobEndListener listener, Object data) throws XPRSprobException
    {
        addMsJobEndListener(listener, data, 1);
    }

    public void addMsJobEndListener(XPRSmsJobEndListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeMsJobEndListeners();
            return;
        }
        // Wraps an XPRSmsJobEndListener with this problem, with data and prio passed through
        // unchanged.
        if (XPRSdll.XPRSaddcbmsjobend(objPtr, new XPRSmsJobEndListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeMsJobEndListener(XPRSmsJobEndListener listener) throws XPRSprobException
    {
        removeMsJobEndListener(listener, null);
    }

    public void removeMsJobEndListener(XPRSmsJobEndListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // A null listener clears all job-end registrations on the problem.
        if (XPRSdll.XPRSremovecbmsjobend(objPtr, (listener == null) ? null : new XPRSmsJobEndListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeMsJobEndListeners() throws XPRSprobException
    {
        removeMsJobEndListener(null, null);
    }

    /** {@link XPRSmsJobStartListener}s (XPRSaddcbmsjobstart); a null listener removes all of them. */
    public void addMsJobStartListener(XPRSmsJobStartListener listener) throws XPRSprobException
    {
        addMsJobStartListener(listener, null, 1);
    }

    public void addMsJobStartListener(XPRSmsJobStartListener listener, Object data) throws XPRSprobException
    {
        addMsJobStartListener(listener, data, 1);
    }

    public void addMsJobStartListener(XPRSmsJobStartListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeMsJobStartListeners();
            return;
        }
        // XPRSmsJobStartListener uses the same adder pattern, including the shortcut where null
        // means remove all.
        if (XPRSdll.XPRSaddcbmsjobstart(objPtr, new XPRSmsJobStartListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeMsJobStartListener(XPRSmsJobStartListener listener) throws XPRSprobException
    {
        removeMsJobStartListener(listener, null);
    }

    public void removeMsJobStartListener(XPRSmsJobStartListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal with a fresh adapter and the given data.
        if (XPRSdll.XPRSremovecbmsjobstart(objPtr, (listener == null) ? null : new XPRSmsJobStartListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeMsJobStartListeners() throws XPRSprobException
    {
        removeMsJobStartListener(null, null);
    }

    /** {@link XPRSmsWinnerListener}s (XPRSaddcbmswinner); a null listener removes all of them. */
    public void addMsWinnerListener(XPRSmsWinnerListener listener) throws XPRSprobException
    {
        addMsWinnerListener(listener, null, 1);
    }

    public void addMsWinnerListener(XPRSmsWinnerListener listener, Object data) throws XPRSprobException
    {
        addMsWinnerListener(listener, data, 1);
    }

    public void addMsWinnerListener(XPRSmsWinnerListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeMsWinnerListeners();
            return;
        }
        // XPRSmsWinnerListener registrations default to null data and priority 1 in the shorter
        // overloads.
        if (XPRSdll.XPRSaddcbmswinner(objPtr, new XPRSmsWinnerListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeMsWinnerListener(XPRSmsWinnerListener listener) throws XPRSprobException
    {
        removeMsWinnerListener(listener, null);
    }

    public void removeMsWinnerListener(XPRSmsWinnerListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Null listener and null data together clear every winner registration.
        if (XPRSdll.XPRSremovecbmswinner(objPtr, (listener == null) ? null : new XPRSmsWinnerListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeMsWinnerListeners() throws XPRSprobException
    {
        removeMsWinnerListener(null, null);
    }

    /** {@link XPRSnewnodeListener}s (XPRSaddcbnewnode); a null listener removes all of them. */
    public void addNewnodeListener(XPRSnewnodeListener listener) throws XPRSprobException
    {
        addNewnodeListener(listener, null, 1);
    }

    public void addNewnodeListener(XPRSnewnodeListener listener, Object data) throws XPRSprobException
    {
        addNewnodeListener(listener, data, 1);
    }

    public void addNewnodeListener(XPRSnewnodeListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeNewnodeListeners();
            return;
        }
        // The listener receives the parent node, the new node and the branch of the parent as
        // plain ints; nothing is handed back.
        if (XPRSdll.XPRSaddcbnewnode(objPtr, new XPRSnewnodeListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeNewnodeListener(XPRSnewnodeListener listener) throws XPRSprobException
    {
        removeNewnodeListener(listener, null);
    }

    public void removeNewnodeListener(XPRSnewnodeListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal builds a new adapter around the same listener.
        if (XPRSdll.XPRSremovecbnewnode(objPtr, (listener == null) ? null : new XPRSnewnodeListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeNewnodeListeners() throws XPRSprobException
    {
        removeNewnodeListener(null, null);
    }

    /** {@link XPRSnlpCoefEvalErrorListener}s (XPRSaddcbnlpcoefevalerror); a null listener removes all of them. */
    public void addNlpCoefEvalErrorListener(XPRSnlpCoefEvalErrorListener listener) throws XPRSprobException
    {
        addNlpCoefEvalErrorListener(listener, null, 1);
    }

    public void addNlpCoefEvalErrorListener(XPRSnlpCoefEvalErrorListener listener, Object data) throws XPRSprobException
    {
        addNlpCoefEvalErrorListener(listener, data, 1);
    }

    public void addNlpCoefEvalErrorListener(XPRSnlpCoefEvalErrorListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeNlpCoefEvalErrorListeners();
            return;
        }
        // The listener receives the row and column whose nonlinear coefficient could not be
        // evaluated, and returns an int for the library.
        if (XPRSdll.XPRSaddcbnlpcoefevalerror(objPtr, new XPRSnlpCoefEvalErrorListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeNlpCoefEvalErrorListener(XPRSnlpCoefEvalErrorListener listener) throws XPRSprobException
    {
        removeNlpCoefEvalErrorListener(listener, null);
    }

    public void removeNlpCoefEvalErrorListener(XPRSnlpCoefEvalErrorListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // A null listener removes all coefficient-evaluation-error registrations.
        if (XPRSdll.XPRSremovecbnlpcoefevalerror(objPtr, (listener == null) ? null : new XPRSnlpCoefEvalErrorListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeNlpCoefEvalErrorListeners() throws XPRSprobException
    {
        removeNlpCoefEvalErrorListener(null, null);
    }

    /** {@link XPRSnodeCutoffListener}s (XPRSaddcbnodecutoff); a null listener removes all of them. */
    public void addNodeCutoffListener(XPRSnodeCutoffListener listener) throws XPRSprobException
    {
        addNodeCutoffListener(listener, null, 1);
    }

    public void addNodeCutoffListener(XPRSnodeCutoffListener listener, Object data) throws XPRSprobException
    {
        addNodeCutoffListener(listener, data, 1);
    }

    public void addNodeCutoffListener(XPRSnodeCutoffListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeNodeCutoffListeners();
            return;
        }
        // The listener receives the number of the node that was cut off.
        if (XPRSdll.XPRSaddcbnodecutoff(objPtr, new XPRSnodeCutoffListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeNodeCutoffListener(XPRSnodeCutoffListener listener) throws XPRSprobException
    {
        removeNodeCutoffListener(listener, null);
    }

    public void removeNodeCutoffListener(XPRSnodeCutoffListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Same remove pattern: a fresh adapter plus the given data.
        if (XPRSdll.XPRSremovecbnodecutoff(objPtr, (listener == null) ? null : new XPRSnodeCutoffListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeNodeCutoffListeners() throws XPRSprobException
    {
        removeNodeCutoffListener(null, null);
    }

    /** {@link XPRSnodeLPSolvedListener}s (XPRSaddcbnodelpsolved); a null listener removes all of them. */
    public void addNodeLPSolvedListener(XPRSnodeLPSolvedListener listener) throws XPRSprobException
    {
        addNodeLPSolvedListener(listener, null, 1);
    }

    public void addNodeLPSolvedListener(XPRSnodeLPSolvedListener listener, Object data) throws XPRSprobException
    {
        addNodeLPSolvedListener(listener, data, 1);
    }

    public void addNodeLPSolvedListener(XPRSnodeLPSolvedListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeNodeLPSolvedListeners();
            return;
        }
        // Fires after a node's LP has been solved; the listener gets only the problem and the data
        // object.
        if (XPRSdll.XPRSaddcbnodelpsolved(objPtr, new XPRSnodeLPSolvedListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeNodeLPSolvedListener(XPRSnodeLPSolvedListener listener) throws XPRSprobException
    {
        removeNodeLPSolvedListener(listener, null);
    }

    public void removeNodeLPSolvedListener(XPRSnodeLPSolvedListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Null clears all node-LP-solved registrations.
        if (XPRSdll.XPRSremovecbnodelpsolved(objPtr, (listener == null) ? null : new XPRSnodeLPSolvedListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeNodeLPSolvedListeners() throws XPRSprobException
    {
        removeNodeLPSolvedListener(null, null);
    }

    /** {@link XPRSoptNodeListener}s (XPRSaddcboptnode); a null listener removes all of them. */
    public void addOptNodeListener(XPRSoptNodeListener listener) throws XPRSprobException
    {
        addOptNodeListener(listener, null, 1);
    }

    public void addOptNodeListener(XPRSoptNodeListener listener, Object data) throws XPRSprobException
    {
        addOptNodeListener(listener, data, 1);
    }

    public void addOptNodeListener(XPRSoptNodeListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeOptNodeListeners();
            return;
        }
        // The listener receives an IntHolder feas, which it may set to mark a node whose LP was
        // solved to optimality as infeasible.
        if (XPRSdll.XPRSaddcboptnode(objPtr, new XPRSoptNodeListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeOptNodeListener(XPRSoptNodeListener listener) throws XPRSprobException
    {
        removeOptNodeListener(listener, null);
    }

    public void removeOptNodeListener(XPRSoptNodeListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal wraps the listener anew with the given data.
        if (XPRSdll.XPRSremovecboptnode(objPtr, (listener == null) ? null : new XPRSoptNodeListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeOptNodeListeners() throws XPRSprobException
    {
        removeOptNodeListener(null, null);
    }

    /** {@link XPRSpreIntsolListener}s (XPRSaddcbpreintsol); a null listener removes all of them. */
    public void addPreIntsolListener(XPRSpreIntsolListener listener) throws XPRSprobException
    {
        addPreIntsolListener(listener, null, 1);
    }

    public void addPreIntsolListener(XPRSpreIntsolListener listener, Object data) throws XPRSprobException
    {
        addPreIntsolListener(listener, data, 1);
    }

    public void addPreIntsolListener(XPRSpreIntsolListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removePreIntsolListeners();
            return;
        }
        // Wraps an XPRSpreIntsolListener with this problem, following the same defaults and null
        // handling as the other groups.
        if (XPRSdll.XPRSaddcbpreintsol(objPtr, new XPRSpreIntsolListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removePreIntsolListener(XPRSpreIntsolListener listener) throws XPRSprobException
    {
        removePreIntsolListener(listener, null);
    }

    public void removePreIntsolListener(XPRSpreIntsolListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // A null listener passes a null adapter, clearing every pre-integer-solution registration.
        if (XPRSdll.XPRSremovecbpreintsol(objPtr, (listener == null) ? null : new XPRSpreIntsolListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removePreIntsolListeners() throws XPRSprobException
    {
        removePreIntsolListener(null, null);
    }

    /** {@link XPRSpreNodeListener}s (XPRSaddcbprenode); a null listener removes all of them. */
    public void addPreNodeListener(XPRSpreNodeListener listener) throws XPRSprobException
    {
        addPreNodeListener(listener, null, 1);
    }

    public void addPreNodeListener(XPRSpreNodeListener listener, Object data) throws XPRSprobException
    {
        addPreNodeListener(listener, data, 1);
    }

    public void addPreNodeListener(XPRSpreNodeListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removePreNodeListeners();
            return;
        }
        // The listener receives an IntHolder nodinfeas before the node is solved, and may set it
        // to mark the node infeasible.
        if (XPRSdll.XPRSaddcbprenode(objPtr, new XPRSpreNodeListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removePreNodeListener(XPRSpreNodeListener listener) throws XPRSprobException
    {
        removePreNodeListener(listener, null);
    }

    public void removePreNodeListener(XPRSpreNodeListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Same remove pattern as every group: a new adapter and the given data.
        if (XPRSdll.XPRSremovecbprenode(objPtr, (listener == null) ? null : new XPRSpreNodeListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removePreNodeListeners() throws XPRSprobException
    {
        removePreNodeListener(null, null);
    }

    /** {@link XPRSpresolveListener}s (XPRSaddcbpresolve); a null listener removes all of them. */
    public void addPresolveListener(XPRSpresolveListener listener) throws XPRSprobException
    {
        addPresolveListener(listener, null, 1);
    }

    public void addPresolveListener(XPRSpresolveListener listener, Object data) throws XPRSprobException
    {
        addPresolveListener(listener, data, 1);
    }

    public void addPresolveListener(XPRSpresolveListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removePresolveListeners();
            return;
        }
        // Fires after presolve; the listener gets the problem and the data object only.
        if (XPRSdll.XPRSaddcbpresolve(objPtr, new XPRSpresolveListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removePresolveListener(XPRSpresolveListener listener) throws XPRSprobException
    {
        removePresolveListener(listener, null);
    }

    public void removePresolveListener(XPRSpresolveListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Null listener and data clear all presolve registrations.
        if (XPRSdll.XPRSremovecbpresolve(objPtr, (listener == null) ? null : new XPRSpresolveListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removePresolveListeners() throws XPRSprobException
    {
        removePresolveListener(null, null);
    }

    /** {@link XPRSslpCascadeEndListener}s (XPRSaddcbslpcascadeend); a null listener removes all of them. */
    public void addSlpCascadeEndListener(XPRSslpCascadeEndListener listener) throws XPRSprobException
    {
        addSlpCascadeEndListener(listener, null, 1);
    }

    public void addSlpCascadeEndListener(XPRSslpCascadeEndListener listener, Object data) throws XPRSprobException
    {
        addSlpCascadeEndListener(listener, data, 1);
    }

    public void addSlpCascadeEndListener(XPRSslpCascadeEndListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeSlpCascadeEndListeners();
            return;
        }
        // XPRSslpCascadeEndListener is wrapped with this problem and added with the given data and
        // prio.
        if (XPRSdll.XPRSaddcbslpcascadeend(objPtr, new XPRSslpCascadeEndListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpCascadeEndListener(XPRSslpCascadeEndListener listener) throws XPRSprobException
    {
        removeSlpCascadeEndListener(listener, null);
    }

    public void removeSlpCascadeEndListener(XPRSslpCascadeEndListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal with a fresh adapter; the one-argument form passes null data.
        if (XPRSdll.XPRSremovecbslpcascadeend(objPtr, (listener == null) ? null : new XPRSslpCascadeEndListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpCascadeEndListeners() throws XPRSprobException
    {
        removeSlpCascadeEndListener(null, null);
    }

    /** {@link XPRSslpCascadeStartListener}s (XPRSaddcbslpcascadestart); a null listener removes all of them. */
    public void addSlpCascadeStartListener(XPRSslpCascadeStartListener listener) throws XPRSprobException
    {
        addSlpCascadeStartListener(listener, null, 1);
    }

    public void addSlpCascadeStartListener(XPRSslpCascadeStartListener listener, Object data) throws XPRSprobException
    {
        addSlpCascadeStartListener(listener, data, 1);
    }

    public void addSlpCascadeStartListener(XPRSslpCascadeStartListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeSlpCascadeStartListeners();
            return;
        }
        // The cascade-start group follows the same shape: checkNullObject, the null shortcut, then
        // one native add.
        if (XPRSdll.XPRSaddcbslpcascadestart(objPtr, new XPRSslpCascadeStartListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpCascadeStartListener(XPRSslpCascadeStartListener listener) throws XPRSprobException
    {
        removeSlpCascadeStartListener(listener, null);
    }

    public void removeSlpCascadeStartListener(XPRSslpCascadeStartListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // A null listener removes every cascade-start registration.
        if (XPRSdll.XPRSremovecbslpcascadestart(objPtr, (listener == null) ? null : new XPRSslpCascadeStartListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpCascadeStartListeners() throws XPRSprobException
    {
        removeSlpCascadeStartListener(null, null);
    }

    /** {@link XPRSslpCascadeVarListener}s (XPRSaddcbslpcascadevar); a null listener removes all of them. */
    public void addSlpCascadeVarListener(XPRSslpCascadeVarListener listener) throws XPRSprobException
    {
        addSlpCascadeVarListener(listener, null, 1);
    }

    public void addSlpCascadeVarListener(XPRSslpCascadeVarListener listener, Object data) throws XPRSprobException
    {
        addSlpCascadeVarListener(listener, data, 1);
    }

    public void addSlpCascadeVarListener(XPRSslpCascadeVarListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeSlpCascadeVarListeners();
            return;
        }
        // Wraps an XPRSslpCascadeVarListener; the shorter overloads default to null data and
        // priority 1.
        if (XPRSdll.XPRSaddcbslpcascadevar(objPtr, new XPRSslpCascadeVarListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpCascadeVarListener(XPRSslpCascadeVarListener listener) throws XPRSprobException
    {
        removeSlpCascadeVarListener(listener, null);
    }

    public void removeSlpCascadeVarListener(XPRSslpCascadeVarListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Same removal pattern with a fresh adapter.
        if (XPRSdll.XPRSremovecbslpcascadevar(objPtr, (listener == null) ? null : new XPRSslpCascadeVarListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpCascadeVarListeners() throws XPRSprobException
    {
        removeSlpCascadeVarListener(null, null);
    }

    /** {@link XPRSslpCascadeVarFailListener}s (XPRSaddcbslpcascadevarfail); a null listener removes all of them. */
    public void addSlpCascadeVarFailListener(XPRSslpCascadeVarFailListener listener) throws XPRSprobException
    {
        addSlpCascadeVarFailListener(listener, null, 1);
    }

    public void addSlpCascadeVarFailListener(XPRSslpCascadeVarFailListener listener, Object data) throws XPRSprobException
    {
        addSlpCascadeVarFailListener(listener, data, 1);
    }

    public void addSlpCascadeVarFailListener(XPRSslpCascadeVarFailListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeSlpCascadeVarFailListeners();
            return;
        }
        // XPRSslpCascadeVarFailListener registrations are added through XPRSaddcbslpcascadevarfail
        // with the adapter, data and prio.
        if (XPRSdll.XPRSaddcbslpcascadevarfail(objPtr, new XPRSslpCascadeVarFailListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpCascadeVarFailListener(XPRSslpCascadeVarFailListener listener) throws XPRSprobException
    {
        removeSlpCascadeVarFailListener(listener, null);
    }

    public void removeSlpCascadeVarFailListener(XPRSslpCascadeVarFailListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Null clears all cascade-variable-failure registrations.
        if (XPRSdll.XPRSremovecbslpcascadevarfail(objPtr, (listener == null) ? null : new XPRSslpCascadeVarFailListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpCascadeVarFailListeners() throws XPRSprobException
    {
        removeSlpCascadeVarFailListener(null, null);
    }

    /** {@link XPRSslpConstructListener}s (XPRSaddcbslpconstruct); a null listener removes all of them. */
    public void addSlpConstructListener(XPRSslpConstructListener listener) throws XPRSprobException
    {
        addSlpConstructListener(listener, null, 1);
    }

    public void addSlpConstructListener(XPRSslpConstructListener listener, Object data) throws XPRSprobException
    {
        addSlpConstructListener(listener, data, 1);
    }

    public void addSlpConstructListener(XPRSslpConstructListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeSlpConstructListeners();
            return;
        }
        // Wraps an XPRSslpConstructListener in an adapter bound to this problem.
        if (XPRSdll.XPRSaddcbslpconstruct(objPtr, new XPRSslpConstructListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpConstructListener(XPRSslpConstructListener listener) throws XPRSprobException
    {
        removeSlpConstructListener(listener, null);
    }

    public void removeSlpConstructListener(XPRSslpConstructListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal builds a new adapter around the same listener and passes the data.
        if (XPRSdll.XPRSremovecbslpconstruct(objPtr, (listener == null) ? null : new XPRSslpConstructListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpConstructListeners() throws XPRSprobException
    {
        removeSlpConstructListener(null, null);
    }

    /** {@link XPRSslpDrColListener}s (XPRSaddcbslpdrcol); a null listener removes all of them. */
    public void addSlpDrColListener(XPRSslpDrColListener listener) throws XPRSprobException
    {
        addSlpDrColListener(listener, null, 1);
    }

    public void addSlpDrColListener(XPRSslpDrColListener listener, Object data) throws XPRSprobException
    {
        addSlpDrColListener(listener, data, 1);
    }

    public void addSlpDrColListener(XPRSslpDrColListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeSlpDrColListeners();
            return;
        }
        // XPRSslpDrColListener follows the common pattern; a failed add throws an
        // XPRSprobException built from this problem.
        if (XPRSdll.XPRSaddcbslpdrcol(objPtr, new XPRSslpDrColListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpDrColListener(XPRSslpDrColListener listener) throws XPRSprobException
    {
        removeSlpDrColListener(listener, null);
    }

    public void removeSlpDrColListener(XPRSslpDrColListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // A null listener passes a null adapter, removing all registrations of this kind.
        if (XPRSdll.XPRSremovecbslpdrcol(objPtr, (listener == null) ? null : new XPRSslpDrColListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpDrColListeners() throws XPRSprobException
    {
        removeSlpDrColListener(null, null);
    }

    /** {@link XPRSslpIntSolListener}s (XPRSaddcbslpintsol); a null listener removes all of them. */
    public void addSlpIntSolListener(XPRSslpIntSolListener listener) throws XPRSprobException
    {
        addSlpIntSolListener(listener, null, 1);
    }

    public void addSlpIntSolListener(XPRSslpIntSolListener listener, Object data) throws XPRSprobException
    {
        addSlpIntSolListener(listener, data, 1);
    }

    public void addSlpIntSolListener(XPRSslpIntSolListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeSlpIntSolListeners();
            return;
        }
        // Wraps an XPRSslpIntSolListener with this problem, separate from the XPRSintSolListener
        // group above.
        if (XPRSdll.XPRSaddcbslpintsol(objPtr, new XPRSslpIntSolListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpIntSolListener(XPRSslpIntSolListener listener) throws XPRSprobException
    {
        removeSlpIntSolListener(listener, null);
    }

    public void removeSlpIntSolListener(XPRSslpIntSolListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Same remove pattern: fresh adapter plus the given data.
        if (XPRSdll.XPRSremovecbslpintsol(objPtr, (listener == null) ? null : new XPRSslpIntSolListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpIntSolListeners() throws XPRSprobException
    {
        removeSlpIntSolListener(null, null);
    }

    /** {@link XPRSslpIterEndListener}s (XPRSaddcbslpiterend); a null listener removes all of them. */
    public void addSlpIterEndListener(XPRSslpIterEndListener listener) throws XPRSprobException
    {
        addSlpIterEndListener(listener, null, 1);
    }

    public void addSlpIterEndListener(XPRSslpIterEndListener listener, Object data) throws XPRSprobException
    {
        addSlpIterEndListener(listener, data, 1);
    }

    public void addSlpIterEndListener(XPRSslpIterEndListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeSlpIterEndListeners();
            return;
        }
        // The iteration-end adapter is added with the given data and prio; null instead removes
        // them all.
        if (XPRSdll.XPRSaddcbslpiterend(objPtr, new XPRSslpIterEndListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpIterEndListener(XPRSslpIterEndListener listener) throws XPRSprobException
    {
        removeSlpIterEndListener(listener, null);
    }

    public void removeSlpIterEndListener(XPRSslpIterEndListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // removeSlpIterEndListeners passes null for both arguments here.
        if (XPRSdll.XPRSremovecbslpiterend(objPtr, (listener == null) ? null : new XPRSslpIterEndListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpIterEndListeners() throws XPRSprobException
    {
        removeSlpIterEndListener(null, null);
    }

    /** {@link XPRSslpIterStartListener}s (XPRSaddcbslpiterstart); a null listener removes all of them. */
    public void addSlpIterStartListener(XPRSslpIterStartListener listener) throws XPRSprobException
    {
        addSlpIterStartListener(listener, null, 1);
    }

    public void addSlpIterStartListener(XPRSslpIterStartListener listener, Object data) throws XPRSprobException
    {
        addSlpIterStartListener(listener, data, 1);
    }

    public void addSlpIterStartListener(XPRSslpIterStartListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeSlpIterStartListeners();
            return;
        }
        // Wraps an XPRSslpIterStartListener; the defaults and null shortcut match the other
        // groups.
        if (XPRSdll.XPRSaddcbslpiterstart(objPtr, new XPRSslpIterStartListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpIterStartListener(XPRSslpIterStartListener listener) throws XPRSprobException
    {
        removeSlpIterStartListener(listener, null);
    }

    public void removeSlpIterStartListener(XPRSslpIterStartListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Removal with a fresh adapter and the data.
        if (XPRSdll.XPRSremovecbslpiterstart(objPtr, (listener == null) ? null : new XPRSslpIterStartListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpIterStartListeners() throws XPRSprobException
    {
        removeSlpIterStartListener(null, null);
    }

    /** {@link XPRSslpIterVarListener}s (XPRSaddcbslpitervar); a null listener removes all of them. */
    public void addSlpIterVarListener(XPRSslpIterVarListener listener) throws XPRSprobException
    {
        addSlpIterVarListener(listener, null, 1);
    }

    public void addSlpIterVarListener(XPRSslpIterVarListener listener, Object data) throws XPRSprobException
    {
        addSlpIterVarListener(listener, data, 1);
    }

    public void addSlpIterVarListener(XPRSslpIterVarListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeSlpIterVarListeners();
            return;
        }
        // XPRSslpIterVarListener registrations go through XPRSaddcbslpitervar with the adapter,
        // data and prio.
        if (XPRSdll.XPRSaddcbslpitervar(objPtr, new XPRSslpIterVarListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpIterVarListener(XPRSslpIterVarListener listener) throws XPRSprobException
    {
        removeSlpIterVarListener(listener, null);
    }

    public void removeSlpIterVarListener(XPRSslpIterVarListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // A null listener clears every iteration-variable registration.
        if (XPRSdll.XPRSremovecbslpitervar(objPtr, (listener == null) ? null : new XPRSslpIterVarListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpIterVarListeners() throws XPRSprobException
    {
        removeSlpIterVarListener(null, null);
    }

    /** {@link XPRSslpPreUpdateLinearizationListener}s (XPRSaddcbslppreupdatelinearization); a null listener removes all of them. */
    public void addSlpPreUpdateLinearizationListener(XPRSslpPreUpdateLinearizationListener listener) throws XPRSprobException
    {
        addSlpPreUpdateLinearizationListener(listener, null, 1);
    }

    public void addSlpPreUpdateLinearizationListener(XPRSslpPreUpdateLinearizationListener listener, Object data) throws XPRSprobException
    {
        addSlpPreUpdateLinearizationListener(listener, data, 1);
    }

    public void addSlpPreUpdateLinearizationListener(XPRSslpPreUpdateLinearizationListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeSlpPreUpdateLinearizationListeners();
            return;
        }
        // Wraps an XPRSslpPreUpdateLinearizationListener in an adapter bound to this problem.
        if (XPRSdll.XPRSaddcbslppreupdatelinearization(objPtr, new XPRSslpPreUpdateLinearizationListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpPreUpdateLinearizationListener(XPRSslpPreUpdateLinearizationListener listener) throws XPRSprobException
    {
        removeSlpPreUpdateLinearizationListener(listener, null);
    }

    public void removeSlpPreUpdateLinearizationListener(XPRSslpPreUpdateLinearizationListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Same removal pattern as the other groups.
        if (XPRSdll.XPRSremovecbslppreupdatelinearization(objPtr, (listener == null) ? null : new XPRSslpPreUpdateLinearizationListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeSlpPreUpdateLinearizationListeners() throws XPRSprobException
    {
        removeSlpPreUpdateLinearizationListener(null, null);
    }

    /** {@link XPRSuserSolNotifyListener}s (XPRSaddcbusersolnotify); a null listener removes all of them. */
    public void addUserSolNotifyListener(XPRSuserSolNotifyListener listener) throws XPRSprobException
    {
        addUserSolNotifyListener(listener, null, 1);
    }

    public void addUserSolNotifyListener(XPRSuserSolNotifyListener listener, Object data) throws XPRSprobException
    {
        addUserSolNotifyListener(listener, data, 1);
    }

    public void addUserSolNotifyListener(XPRSuserSolNotifyListener listener, Object data, int prio) throws XPRSprobException
    {
        checkNullObject();
        if (listener == null) {
            removeUserSolNotifyListeners();
            return;
        }
        // XPRSuserSolNotifyListener is the last listener group and uses the same defaults of null
        // data and priority 1.
        if (XPRSdll.XPRSaddcbusersolnotify(objPtr, new XPRSuserSolNotifyListener_DllToUser_XPRSprob(this, listener), data, prio) != 0)
            throw new XPRSprobException(this);
    }

    public void removeUserSolNotifyListener(XPRSuserSolNotifyListener listener) throws XPRSprobException
    {
        removeUserSolNotifyListener(listener, null);
    }

    public void removeUserSolNotifyListener(XPRSuserSolNotifyListener listener, Object data) throws XPRSprobException
    {
        checkNullObject();
        // Null listener and null data clear all user-solution-notify registrations.
        if (XPRSdll.XPRSremovecbusersolnotify(objPtr, (listener == null) ? null : new XPRSuserSolNotifyListener_DllToUser_XPRSprob(this, listener), data) != 0)
            throw new XPRSprobException(this);
    }

    public void removeUserSolNotifyListeners() throws XPRSprobException
    {
        removeUserSolNotifyListener(null, null);
    }

    /** Strong branching (XPRSstrongbranchcb) that calls the listener during each bound's solve. */
    public void strongBranchCB(int nbnds, int[] bndind, byte[] bndtype, double[] bndval, int itrlimit,
                               double[] objval, int[] status, XPRSstrongBranchSolveListener listener,
                               Object data) throws XPRSprobException
    {
        checkNullObject();
        // A null listener is passed to the library as a null adapter. Unlike the listener adders,
        // the result goes through check, so an exception the listener stored during the strong
        // branching solves is rethrown here.
        check(XPRSdll.XPRSstrongbranchcb(objPtr, nbnds, bndind, bndtype, bndval, itrlimit, objval, status,
                                         (listener == null) ? null : new XPRSstrongBranchSolveListener_DllToUser_XPRSprob(this, listener),
                                         data));
    }

    // * Problem input and output *

    public void setProbname(String name) throws XPRSprobException
    {
        checkNullObject();
        // The name is converted by XPRSutils.toByteArray before it crosses into the library. The
        // constructor uses this method for its name argument.
        check(XPRSdll.XPRSsetprobname(objPtr, XPRSutils.toByteArray(name)));
    }

    public void readProb(String filename, String flags) throws XPRSprobException
    {
        checkNullObject();
        // drop() runs before the read and whether or not the read then fails, so a subclass must
        // treat its cached state as gone in either case.
        drop();
        check(XPRSdll.XPRSreadprob(objPtr, XPRSutils.toByteArray(filename), XPRSutils.toByteArray(flags)));
    }

    public void writeProb(String filename, String flags) throws XPRSprobException
    {
        checkNullObject();
        // Writing does not call drop(), because the problem content is left as it is.
        check(XPRSdll.XPRSwriteprob(objPtr, XPRSutils.toByteArray(filename), XPRSutils.toByteArray(flags)));
    }

    public void loadLP(String probname, int ncols, int nrows, byte[] rowtype, double[] rhs, double[] range,
                       double[] obj, int[] start, int[] collen, int[] rowind, double[] rowcoef,
                       double[] lb, double[] ub) throws XPRSprobException
    {
        checkNullObject();
        // As with readProb, the drop hook runs before the whole problem is replaced by the loaded
        // data.
        drop();
        // No argument is checked here; array lengths must agree with ncols and nrows as the
        // library expects.
        check(XPRSdll.XPRSloadlp(objPtr, XPRSutils.toByteArray(probname), ncols, nrows, rowtype, rhs, range,
                                 obj, start, collen, rowind, rowcoef, lb, ub));
    }

    public void loadQP(String probname, int ncols, int nrows, byte[] rowtype, double[] rhs, double[] range,
                       double[] obj, int[] start, int[] collen, int[] rowind, double[] rowcoef,
                       double[] lb, double[] ub, int nobjqcoefs, int[] objqcol1, int[] objqcol2,
                       double[] objqcoef) throws XPRSprobException
    {
        checkNullObject();
        // Same sequence as loadLP, plus the quadratic objective entries given as nobjqcoefs column
        // pairs with their coefficients.
        drop();
        check(XPRSdll.XPRSloadqp(objPtr, XPRSutils.toByteArray(probname), ncols, nrows, rowtype, rhs, range,
                                 obj, start, collen, rowind, rowcoef, lb, ub, nobjqcoefs, objqcol1, objqcol2,
                                 objqcoef));
    }

    public void loadMIP(String probname, int ncols, int nrows, byte[] rowtype, double[] rhs, double[] range,
                        double[] obj, int[] start, int[] collen, int[] rowind, double[] rowcoef,
                        double[] lb, double[] ub, int nentities, int nsets, byte[] coltype,
                        int[] entind, double[] limit, byte[] settype, int[] setstart, int[] setind,
                        double[] refval) throws XPRSprobException
    {
        checkNullObject();
        // Same sequence again; the entity and set arrays travel with the LP data in a single
        // native call.
        drop();
        check(XPRSdll.XPRSloadmip(objPtr, XPRSutils.toByteArray(probname), ncols, nrows, rowtype, rhs, range,
                                  obj, start, collen, rowind, rowcoef, lb, ub, nentities, nsets, coltype,
                                  entind, limit, settype, setstart, setind, refval));
    }

    /**
     * Adds names for the entities first..last of the given kind; names[i] names entity first+i.
     */
    public void addNames(XPRSenumerations.Namespaces type, String[] names, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        // The enum is converted to its int value once, outside the callback that may run for each
        // block.
        final int itype = type.getValue();
        // XPRSutils.addNames packs the names and calls back with a byte block and the entity range
        // that block covers. Its result is the code that check examines.
        int ret = XPRSutils.addNames(names, first, last, new XPRSutils.AddNames() {
            public int addNames(byte[] data, int beg, int end) {
                // The buffer counts 1 + end - beg names and spans the whole array. For example,
                // beg 4 and end 6 give 3 names.
                return XPRSdll.XPRSaddnames(objPtr, itype, new StringArrayBuffer(data, 1 + end - beg, data.length), beg, end);
            }
        });
        check(ret);
    }

    // * Rows, columns and sets *

    public void addRows(int nrows, int ncoefs, byte[] rowtype, double[] rhs, double[] range, int[] start,
                        int[] colind, double[] rowcoef) throws XPRSprobException
    {
        checkNullObject();
        // range is passed straight through; RowCreator.commit passes null for it.
        check(XPRSdll.XPRSaddrows(objPtr, nrows, ncoefs, rowtype, rhs, range, start, colind, rowcoef));
    }

    public void delRows(int nrows, int[] rowind) throws XPRSprobException
    {
        checkNullObject();
        // ConstraintCreator.undo uses this method to delete the rows it has added.
        check(XPRSdll.XPRSdelrows(objPtr, nrows, rowind));
    }

    public void addCols(int ncols, int ncoefs, double[] obj, int[] start, int[] rowind, double[] rowcoef,
                        double[] lb, double[] ub) throws XPRSprobException
    {
        checkNullObject();
        // ColumnCreator.commit calls this with zero coefficients and null index arrays, adding
        // empty columns with bounds only.
        check(XPRSdll.XPRSaddcols(objPtr, ncols, ncoefs, obj, start, rowind, rowcoef, lb, ub));
    }

    public void delCols(int ncols, int[] colind) throws XPRSprobException
    {
        checkNullObject();
        // ColumnCreator.undo deletes its columns through this method.
        check(XPRSdll.XPRSdelcols(objPtr, ncols, colind));
    }

    public void delSets(int nsets, int[] setind) throws XPRSprobException
    {
        checkNullObject();
        // Used by ConstraintCreator.undo for the sets it added.
        check(XPRSdll.XPRSdelsets(objPtr, nsets, setind));
    }

    public void delPwlCons(int npwls, int[] pwlind) throws XPRSprobException
    {
        checkNullObject();
        // Used by ConstraintCreator.undo for the piecewise linear constraints it added.
        check(XPRSdll.XPRSdelpwlcons(objPtr, npwls, pwlind));
    }

    public void delGenCons(int ngencons, int[] gencons) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSdelgencons(objPtr, ngencons, gencons));
    }

    public void getRows(int[] start, int[] colind, double[] colcoef, int maxcoefs, IntHolder ncoefs,
                        int first, int last) throws XPRSprobException
    {
        checkNullObject();
        // Called twice by the overload below: first with null arrays and maxcoefs 0, then with
        // arrays sized to the count.
        check(XPRSdll.XPRSgetrows(objPtr, start, colind, colcoef, maxcoefs, ncoefs, first, last));
    }

    /** The nonzeros of the rows first..last, in arrays of exactly their count. */
    public MatrixInfo getRows(int first, int last) throws XPRSprobException
    {
        IntHolder ncoefs = new IntHolder();
        // start needs one entry per row plus a closing one, so rows 3..5 take 4 entries. Math.max
        // keeps the size non-negative when last is below first.
        int[] start = new int[Math.max(0, last - first + 2)];
        // The first call only counts the nonzeros; the second fills arrays of that size.
        getRows(start, null, null, 0, ncoefs, first, last);
        // Both arrays are sized to the reported count, so the second call's maxcoefs covers every
        // nonzero exactly.
        int[] ind = new int[ncoefs.value];
        double[] val = new double[ncoefs.value];
        getRows(start, ind, val, ncoefs.value, ncoefs, first, last);
        // The result holds the column indices and values; start stays local to this method.
        return new MatrixInfo(ind, val);
    }

    /** Nonzeros of a range of rows or columns. */
    public static final class MatrixInfo
    {
        /**
         * Both arrays are stored as given, with length equal to the nonzero count of the range.
         */
        public final int[] ind;
        public final double[] val;

        MatrixInfo(int[] ind, double[] val)
        {
            this.ind = ind;
            this.val = val;
        }
    }

    public void getQRowQMatrix(int row, int[] start, int[] colind, double[] coef, int maxcoefs,
                               IntHolder ncoefs, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        // Same output layout as getRows, restricted to the quadratic entries of the given row.
        check(XPRSdll.XPRSgetqrowqmatrix(objPtr, row, start, colind, coef, maxcoefs, ncoefs, first, last));
    }

    public void getPwlCons(int[] colind, int[] resultant, int[] start, double[] xval, double[] yval,
                           int maxpoints, IntHolder npoints, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        // The points of each constraint are returned through start into xval and yval, bounded by
        // maxpoints, with npoints reporting the total.
        check(XPRSdll.XPRSgetpwlcons(objPtr, colind, resultant, start, xval, yval, maxpoints, npoints, first, last));
    }

    public void setIndicators(int nrows, int[] rowind, int[] colind, int[] complement) throws XPRSprobException
    {
        checkNullObject();
        // For each of the nrows rows, colind and complement give its indicator column and whether
        // the complement is used.
        check(XPRSdll.XPRSsetindicators(objPtr, nrows, rowind, colind, complement));
    }

    public void getIndicators(int[] colind, int[] complement, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSgetindicators(objPtr, colind, complement, first, last));
    }

    public void delIndicators(int first, int last) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSdelindicators(objPtr, first, last));
    }

    public void loadDelayedRows(int nrows, int[] rowind) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSloaddelayedrows(objPtr, nrows, rowind));
    }

    public void loadModelCuts(int nrows, int[] rowind) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSloadmodelcuts(objPtr, nrows, rowind));
    }

    public void addCuts(int ncuts, int[] cuttype, byte[] rowtype, double[] rhs, int[] start, int[] colind,
                        double[] cutcoef) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSaddcuts(objPtr, ncuts, cuttype, rowtype, rhs, start, colind, cutcoef));
    }

    public void addManagedCuts(int globalvalid, int ncuts, byte[] rowtype, double[] rhs, int[] start,
                               int[] colind, double[] cutcoef) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSaddmanagedcuts(objPtr, globalvalid, ncuts, rowtype, rhs, start, colind, cutcoef));
    }

    public void presolveRow(char rowtype, int norigcoefs, int[] origcolind, double[] origrowcoef,
                            double origrhs, int maxcoefs, IntHolder ncoefs, int[] colind, double[] rowcoef,
                            DoubleHolder rhs, IntHolder status) throws XPRSprobException
    {
        checkNullObject();
        // rowtype is a single char here, whereas the row-adding methods take row types as a byte
        // array.
        check(XPRSdll.XPRSpresolverow(objPtr, rowtype, norigcoefs, origcolind, origrowcoef, origrhs, maxcoefs,
                                      ncoefs, colind, rowcoef, rhs, status));
    }

    /** Adds a known solution; cols may be null when values holds every column. */
    public void addMipSol(double[] values, int[] cols, String name) throws XPRSprobException
    {
        checkNullObject();
        // The count passed is values.length, so values must not be null. The name goes through
        // toByteArray like every string argument.
        check(XPRSdll.XPRSaddmipsol(objPtr, values.length, values, cols, XPRSutils.toByteArray(name)));
    }

    // * Changing the problem *

    public void chgBounds(int nbounds, int[] colind, byte[] bndtype, double[] bndval) throws XPRSprobException
    {
        checkNullObject();
        // Like the other change methods, this passes the arrays unchanged and reports failure
        // through check.
        check(XPRSdll.XPRSchgbounds(objPtr, nbounds, colind, bndtype, bndval));
    }

    public void chgColType(int ncols, int[] colind, byte[] coltype) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSchgcoltype(objPtr, ncols, colind, coltype));
    }

    public void chgCoef(int row, int col, double coef) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSchgcoef(objPtr, row, col, coef));
    }

    public void chgMCoef(int ncoefs, int[] rowind, int[] colind, double[] rowcoef) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSchgmcoef(objPtr, ncoefs, rowind, colind, rowcoef));
    }

    public void chgRHS(int nrows, int[] rowind, double[] rhs) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSchgrhs(objPtr, nrows, rowind, rhs));
    }

    public void chgRHSrange(int nrows, int[] rowind, double[] range) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSchgrhsrange(objPtr, nrows, rowind, range));
    }

    public void chgRowType(int nrows, int[] rowind, byte[] rowtype) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSchgrowtype(objPtr, nrows, rowind, rowtype));
    }

    /** Changes objective coefficients; column -1 holds the negative of the objective constant. */
    public void chgObj(int ncols, int[] colind, double[] objcoef) throws XPRSprobException
    {
        checkNullObject();
        // clearObjective relies on this method accepting column -1 to zero the objective constant.
        check(XPRSdll.XPRSchgobj(objPtr, ncols, colind, objcoef));
    }

    public void chgObjN(int objidx, int ncols, int[] colind, double[] objcoef) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSchgobjn(objPtr, objidx, ncols, colind, objcoef));
    }

    public void chgMQObj(int ncoefs, int[] objqcol1, int[] objqcol2, double[] objqcoef) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSchgmqobj(objPtr, ncoefs, objqcol1, objqcol2, objqcoef));
    }

    public void chgObjSense(int objsense) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSchgobjsense(objPtr, objsense));
    }

    public void addObj(int ncols, int[] colind, double[] objcoef, int priority, double weight) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSaddobj(objPtr, ncols, colind, objcoef, priority, weight));
    }

    /** Sets the linear objective, its constant and its quadratic part to zero. */
    public void clearObjective() throws XPRSprobException
    {
        // Index -1 holds the negative of the objective constant, so one change call covers it and every column.
        int[] colind = new int[attributes().getCols() + 1];
        // Entry i holds column i - 1. For example, with 3 columns colind is {-1, 0, 1, 2}, and the
        // zero array of the same length clears the constant and every coefficient.
        for (int i = 0; i < colind.length; ++i)
            colind[i] = i - 1;
        chgObj(colind.length, colind, new double[colind.length]);
        // The quadratic part is cleared by a second native call after the linear change. If chgObj
        // throws, this call is never made.
        check(XPRSdll.XPRSdelqmatrix(objPtr, -1));
    }

    public void getObj(double[] obj, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSgetobj(objPtr, obj, first, last));
    }

    public void getObjN(int objidx, double[] obj, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSgetobjn(objPtr, objidx, obj, first, last));
    }

    public double getCoef(int row, int col) throws XPRSprobException
    {
        checkNullObject();
        // The holder starts at 0.0 and is read only after check has passed.
        DoubleHolder coef = new DoubleHolder();
        check(XPRSdll.XPRSgetcoef(objPtr, row, col, coef));
        return coef.value;
    }

    // * Nonlinear formulas *

    public void nlpSetInitVal(int nvars, int[] colind, double[] initial) throws XPRSprobException
    {
        checkNullObject();
        // Sets starting values for nvars columns given by colind.
        check(XPRSdll.XPRSnlpsetinitval(objPtr, nvars, colind, initial));
    }

    public void nlpGetFormula(int row, int parsed, int maxtypes, IntHolder ntypes, int[] type, double[] value) throws XPRSprobException
    {
        checkNullObject();
        // Fills type and value with up to maxtypes tokens of the row's formula and reports their
        // count in ntypes.
        check(XPRSdll.XPRSnlpgetformula(objPtr, row, parsed, maxtypes, ntypes, type, value));
    }

    public void nlpChgFormula(int row, int parsed, int[] type, double[] value) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSnlpchgformula(objPtr, row, parsed, type, value));
    }

    public void slpSetDetRow(int nvars, int[] colind, int[] rowind) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSslpsetdetrow(objPtr, nvars, colind, rowind));
    }

    // * Controls and attributes *

    public void setIntControl(int control, int value) throws XPRSprobException
    {
        checkNullObject();
        // Controls are identified by int constants; the value is passed as is.
        check(XPRSdll.XPRSsetintcontrol(objPtr, control, value));
    }

    public int getIntControl(int control) throws XPRSprobException
    {
        checkNullObject();
        // The holder is read only after check has passed, so a failed call never returns a stale
        // 0.
        IntHolder value = new IntHolder();
        check(XPRSdll.XPRSgetintcontrol(objPtr, control, value));
        return value.value;
    }

    public void setDblControl(int control, double value) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSsetdblcontrol(objPtr, control, value));
    }

    public double getDblControl(int control) throws XPRSprobException
    {
        checkNullObject();
        DoubleHolder value = new DoubleHolder();
        check(XPRSdll.XPRSgetdblcontrol(objPtr, control, value));
        return value.value;
    }

    public void setStrControl(int control, String value) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSsetstrcontrol(objPtr, control, XPRSutils.toByteArray(value)));
    }

    public String getStrControl(int control) throws XPRSprobException
    {
        checkNullObject();
        // The first call asks for the size, the second fills a buffer of that size.
        IntHolder needed = new IntHolder();
        check(XPRSdll.XPRSgetstringcontrol(objPtr, control, null, 0, needed));
        // The buffer is exactly needed.value bytes, and fromByteArray decodes it. A needed size of
        // 0 gives an empty buffer.
        byte[] buf = new byte[needed.value];
        check(XPRSdll.XPRSgetstringcontrol(objPtr, control, buf, buf.length, needed));
        return XPRSutils.fromByteArray(buf);
    }

    public int getIntAttrib(int attrib) throws XPRSprobException
    {
        checkNullObject();
        IntHolder value = new IntHolder();
        check(XPRSdll.XPRSgetintattrib(objPtr, attrib, value));
        return value.value;
    }

    public double getDblAttrib(int attrib) throws XPRSprobException
    {
        checkNullObject();
        DoubleHolder value = new DoubleHolder();
        check(XPRSdll.XPRSgetdblattrib(objPtr, attrib, value));
        return value.value;
    }

    public String getStrAttrib(int attrib) throws XPRSprobException
    {
        checkNullObject();
        IntHolder needed = new IntHolder();
        // Same two-call pattern as getStrControl: the first call only reports the size, the second
        // fills a buffer of exactly that size.
        check(XPRSdll.XPRSgetstringattrib(objPtr, attrib, null, 0, needed));
        byte[] buf = new byte[needed.value];
        check(XPRSdll.XPRSgetstringattrib(objPtr, attrib, buf, buf.length, needed));
        return XPRSutils.fromByteArray(buf);
    }

    public void setObjIntControl(int objidx, XPRSenumerations.ObjControl control, int value) throws XPRSprobException
    {
        checkNullObject();
        // The ObjControl enum crosses as its int value, and objidx selects which objective it
        // applies to.
        check(XPRSdll.XPRSsetobjintcontrol(objPtr, objidx, control.getValue(), value));
    }

    public int getObjIntControl(int objidx, XPRSenumerations.ObjControl control) throws XPRSprobException
    {
        checkNullObject();
        IntHolder value = new IntHolder();
        check(XPRSdll.XPRSgetobjintcontrol(objPtr, objidx, control.getValue(), value));
        return value.value;
    }

    public void setObjDblControl(int objidx, XPRSenumerations.ObjControl control, double value) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSsetobjdblcontrol(objPtr, objidx, control.getValue(), value));
    }

    public double getObjDblControl(int objidx, XPRSenumerations.ObjControl control) throws XPRSprobException
    {
        checkNullObject();
        DoubleHolder value = new DoubleHolder();
        check(XPRSdll.XPRSgetobjdblcontrol(objPtr, objidx, control.getValue(), value));
        return value.value;
    }

    /** Named access to the attributes the library's callers read. */
    public final class Attributes
    {
        /**
         * The constructor is package-private, so attributes() is the way callers reach the single
         * instance.
         */
        Attributes() {}
        /**
         * Each getter goes through the outer problem's getIntAttrib, with its checks and exception
         * handling.
         */
        public int getRows() { return getIntAttrib(XPRSconstants.ROWS); }
        public int getCols() { return getIntAttrib(XPRSconstants.COLS); }
        public int getPresolveState() { return getIntAttrib(XPRSconstants.PRESOLVESTATE); }
        public int getOriginalSets() { return getIntAttrib(XPRSconstants.ORIGINALSETS); }
        public int getOriginalPwls() { return getIntAttrib(XPRSconstants.ORIGINALPWLS); }
        public int getOriginalGencons() { return getIntAttrib(XPRSconstants.ORIGINALGENCONS); }
        public int getObjectives() { return getIntAttrib(XPRSconstants.OBJECTIVES); }
        public int getInputRows() { return getIntAttrib(XPRSconstants.INPUTROWS); }
        public int getInputCols() { return getIntAttrib(XPRSconstants.INPUTCOLS); }
    }

    public Attributes attributes()
    {
        // Always returns the same instance. Being an inner class, it reads whatever native pointer
        // the problem holds at the time of each call.
        return attributesAccessObject;
    }

    /** One Attributes instance per problem, returned on every call to attributes(). */
    private final Attributes attributesAccessObject = new Attributes();

    // * Solving *

    public void lpOptimize(String flags) throws XPRSprobException
    {
        checkNullObject();
        // The flags string is converted with toByteArray. A callback exception stored during the
        // solve surfaces through check when the call returns.
        check(XPRSdll.XPRSlpoptimize(objPtr, XPRSutils.toByteArray(flags)));
    }

    public void mipOptimize(String flags) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSmipoptimize(objPtr, XPRSutils.toByteArray(flags)));
    }

    public void optimize(String flags, IntHolder solvestatus, IntHolder solstatus) throws XPRSprobException
    {
        checkNullObject();
        // The two holders receive the solve status and the solution status reported by the
        // library.
        check(XPRSdll.XPRSoptimize(objPtr, XPRSutils.toByteArray(flags), solvestatus, solstatus));
    }

    public void minim(String flags) throws XPRSprobException
    {
        checkNullObject();
        // Same wrapping as lpOptimize for the minimizing call; maxim below differs only in the
        // native function.
        check(XPRSdll.XPRSminim(objPtr, XPRSutils.toByteArray(flags)));
    }

    public void maxim(String flags) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSmaxim(objPtr, XPRSutils.toByteArray(flags)));
    }

    // * Solution *

    public void getSolution(IntHolder status, double[] x, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        // status and x are filled for the columns first..last.
        check(XPRSdll.XPRSgetsolution(objPtr, status, x, first, last));
    }

    public double getSolution(int col) throws XPRSprobException
    {
        // A one-element array covers first = last = col. The status goes into a throwaway holder
        // and is not returned.
        double[] x = new double[1];
        getSolution(new IntHolder(), x, col, col);
        return x[0];
    }

    public void getSlacks(IntHolder status, double[] slacks, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSgetslacks(objPtr, status, slacks, first, last));
    }

    public double getSlack(int row) throws XPRSprobException
    {
        double[] x = new double[1];
        // Same single-entry pattern as getSolution(int), for the slack of one row.
        getSlacks(new IntHolder(), x, row, row);
        return x[0];
    }

    public void getDuals(IntHolder status, double[] duals, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSgetduals(objPtr, status, duals, first, last));
    }

    public double getDual(int row) throws XPRSprobException
    {
        double[] x = new double[1];
        // Same single-entry pattern, for the dual of one row.
        getDuals(new IntHolder(), x, row, row);
        return x[0];
    }

    public void getRedCosts(IntHolder status, double[] djs, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        check(XPRSdll.XPRSgetredcosts(objPtr, status, djs, first, last));
    }

    public double getRedCost(int col) throws XPRSprobException
    {
        double[] x = new double[1];
        // Same single-entry pattern, for the reduced cost of one column.
        getRedCosts(new IntHolder(), x, col, col);
        return x[0];
    }

    public void getCallbackSolution(BoolHolder available, double[] x, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        // The library reports availability as an int, and any nonzero value counts as available. A
        // null holder is allowed and simply receives nothing.
        IntHolder avail = new IntHolder();
        check(XPRSdll.XPRSgetcallbacksolution(objPtr, avail, x, first, last));
        if (available != null)
            available.value = avail.value != 0;
    }

    public double[] getCallbackSolution(BoolHolder available, int first, int last) throws XPRSprobException
    {
        // Sized for first..last inclusive, so 2..5 gives 4 values. Math.max gives an empty array
        // when last is below first.
        double[] x = new double[Math.max(0, last - first + 1)];
        getCallbackSolution(available, x, first, last);
        return x;
    }

    public double getCallbackSolution(int col) throws XPRSprobException
    {
        // Passes a null holder, so availability is not reported. The result is element 0 of a
        // one-element array that starts zero-filled.
        return getCallbackSolution(null, col, col)[0];
    }

    public void getCallbackSlacks(BoolHolder available, double[] slacks, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        IntHolder avail = new IntHolder();
        // Same int-to-boolean conversion of availability as getCallbackSolution.
        check(XPRSdll.XPRSgetcallbackslacks(objPtr, avail, slacks, first, last));
        if (available != null)
            available.value = avail.value != 0;
    }

    public double getCallbackSlack(int row) throws XPRSprobException
    {
        double[] x = new double[1];
        // A null holder again: only the single slack value is returned.
        getCallbackSlacks(null, x, row, row);
        return x[0];
    }

    public void getCallbackDuals(BoolHolder available, double[] duals, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        IntHolder avail = new IntHolder();
        // Same pattern as the callback slacks, for duals.
        check(XPRSdll.XPRSgetcallbackduals(objPtr, avail, duals, first, last));
        if (available != null)
            available.value = avail.value != 0;
    }

    public double getCallbackDual(int row) throws XPRSprobException
    {
        double[] x = new double[1];
        // A null holder, so availability is not reported.
        getCallbackDuals(null, x, row, row);
        return x[0];
    }

    public void getCallbackRedCosts(BoolHolder available, double[] djs, int first, int last) throws XPRSprobException
    {
        checkNullObject();
        IntHolder avail = new IntHolder();
        // Same availability conversion, for reduced costs.
        check(XPRSdll.XPRSgetcallbackredcosts(objPtr, avail, djs, first, last));
        if (available != null)
            available.value = avail.value != 0;
    }

    public double[] getCallbackRedCosts(BoolHolder available, int first, int last) throws XPRSprobException
    {
        // Sized for first..last inclusive; empty when last is below first.
        double[] x = new double[Math.max(0, last - first + 1)];
        getCallbackRedCosts(available, x, first, last);
        return x;
    }

    public double getCallbackRedCost(int col) throws XPRSprobException
    {
        // Asks for the single column col and returns its value without availability.
        return getCallbackRedCosts(null, col, col)[0];
    }

    // * Sensitivity, infeasibility and repair *

    public void objSA(int ncols, int[] colind, double[] lower, double[] upper) throws XPRSprobException
    {
        checkNullObject();
        // lower and upper receive one value per column listed in colind.
        check(XPRSdll.XPRSobjsa(objPtr, ncols, colind, lower, upper));
    }

    public void rhsSA(int nrows, int[] rowind, double[] lower, double[] upper) throws XPRSprobException
    {
        checkNullObject();
        // lower and upper receive one value per row listed in rowind.
        check(XPRSdll.XPRSrhssa(objPtr, nrows, rowind, lower, upper));
    }

    public void bndSA(int ncols, int[] colind, double[] lblower, double[] lbupper, double[] ublower,
                      double[] ubupper) throws XPRSprobException
    {
        checkNullObject();
        // Four output arrays, one entry each per column in colind, for the ranges of its lower and
        // upper bound.
        check(XPRSdll.XPRSbndsa(objPtr, ncols, colind, lblower, lbupper, ublower, ubupper));
    }

    /** Finds all irreducible infeasible sets. */
    public void iisAll() throws XPRSprobException
    {
        checkNullObject();
        // Works on the problem in place; results are read afterwards through getIISData.
        check(XPRSdll.XPRSiisall(objPtr));
    }

    public void getIISData(int num, IntHolder rownumber, IntHolder colnumber, int[] miisrow, int[] miiscol,
                           byte[] constrainttype, byte[] colbndtype, double[] duals, double[] djs,
                           byte[] isolationrows, byte[] isolationcols) throws XPRSprobException
    {
        checkNullObject();
        // num selects which irreducible infeasible set is read; rownumber and colnumber receive
        // its sizes.
        check(XPRSdll.XPRSgetiisdata(objPtr, num, rownumber, colnumber, miisrow, miiscol, constrainttype,
                                     colbndtype, duals, djs, isolationrows, isolationcols));
    }

    public void repairWeightedInfeas(IntHolder status, double[] lepref, double[] gepref, double[] lbpref,
                                     double[] ubpref, char phase2, double delta, String flags) throws XPRSprobException
    {
        checkNullObject();
        // phase2 is passed as a char, and the preference arrays are passed through as given.
        check(XPRSdll.XPRSrepairweightedinfeas(objPtr, status, lepref, gepref, lbpref, ubpref, phase2, delta,
                                               XPRSutils.toByteArray(flags)));
    }

    // * Helpers for subclasses *

    protected static long getObjectPointer(XPRSbranchobject bo)
    {
        // Reads the branch object's objPtr directly, for subclasses that hand it to native calls.
        return bo.objPtr;
    }

    /** Hands ownership of a branch object to the library, so that closing it does not destroy it. */
    protected static void markNonUser(XPRSbranchobject bo)
    {
        // After this call the branch object no longer counts as owned by the user.
        bo.isUserObject = false;
    }

    protected static byte[] columnTypeToArray(ColumnType[] types)
    {
        // One byte per entry, taken from each enum's value field. A null entry throws
        // NullPointerException.
        byte[] ret = new byte[types.length];
        for (int i = 0; i < types.length; ++i)
            ret[i] = types[i].value;
        return ret;
    }

    protected static byte[] rowTypeToArray(RowType[] types)
    {
        // Same conversion for row types.
        byte[] ret = new byte[types.length];
        for (int i = 0; i < types.length; ++i)
            ret[i] = types[i].value;
        return ret;
    }

    /** Thrown when an operation needs the original problem but gets a presolved or callback one. */
    public static class CannotPerformOperationException extends XPRSexception
    {
        private static final long serialVersionUID = 1L;

        public CannotPerformOperationException(String message)
        {
            super(message);
        }

        public CannotPerformOperationException(String operation, String objectType)
        {
            // For example, ("add names", "set") gives "cannot add names for set objects in a
            // presolved or callback problem".
            super("cannot " + operation + " for " + objectType + " objects in a presolved or callback problem");
        }
    }

    /** Thrown when a presolved or callback problem is asked to resolve variable objects. */
    public static class CannotReferenceVariablesException extends XPRSexception
    {
        private static final long serialVersionUID = 1L;

        public CannotReferenceVariablesException()
        {
            // Thrown by RowCreator.checkForVariables when the creator was built as naive.
            super("cannot reference variables in a presolved or callback problem");
        }
    }

    // * User functions *

    /** A function that formulas call by its id. */
    public static abstract class AbstractUserFunction
    {
        public abstract String getName();
        public abstract int getId();
        public abstract boolean isMultiOutput();
        /** The value of output number output for the given arguments. */
        public abstract double evaluate(int output, double[] args);
    }

    /** Single output, one call per point. */
    public static abstract class MapFunction extends AbstractUserFunction {}
    /** Single output, several points per call. */
    public static abstract class VecMapFunction extends AbstractUserFunction {}
    /** Several outputs. */
    public static abstract class MultiMapFunction extends AbstractUserFunction {}
    /** Single output with derivatives. */
    public static abstract class MapDeltaFunction extends AbstractUserFunction {}
    /** Several points per call, with derivatives. */
    public static abstract class VecMapDeltaFunction extends AbstractUserFunction {}
    /** Several outputs, with derivatives. */
    public static abstract class MultiMapDeltaFunction extends AbstractUserFunction {}

    // * Building rows and columns *

    /**
     * Collects rows (linear part, quadratic part, formulas, right-hand side and type) in growing
     * arrays; commit() adds the finished rows to the problem. Each row's nonzeros start at
     * start[r]; rhsvals has one more entry than there are finished rows, the last one belonging to
     * the row being built.
     */
    public static class RowCreator
    {
        /**
         * The problem that rows are committed to. commit also reads its ROWS attribute to find
         * where each batch starts.
         */
        public final XPRSprob prob;
        /** Quadratic entries are kept per row (for constraints) rather than for a single row. */
        private final boolean handleQuadratic;
        /** Variables cannot be referenced (presolved or callback problem). */
        private final boolean naive;
        /**
         * start[r] is where row r's nonzeros begin in colinds. It always holds one entry more than
         * there are finished rows; the last entry is where the row under construction begins.
         */
        public final ExtendableIntArray start;
        /**
         * One row type per finished row, appended by finishRow.
         */
        public final ExtendableTypeArray types;
        public final ExtendableDoubleArray rhsvals;
        public final ExtendableIntArray colinds;
        public final ExtendableDoubleArray rowcoefs;
        /** Created with the first quadratic entry. */
        public ExtendableIntArray qind1;
        public ExtendableIntArray qind2;
        public ExtendableDoubleArray qcoef;
        /** Row (counted from the first row of this creator) of each quadratic entry. */
        public ExtendableIntArray qrows;
        /** Created with the first formula: the row of each formula and where its tokens start. */
        public ExtendableIntArray formulaRows;
        public ExtendableIntArray formulaStart;
        public final ExtendableIntArray formulaType;
        public final ExtendableDoubleArray formulaValue;
        /** Rows already committed by this creator. */
        private int committedRows;
        /**
         * The type given to the next finished row. finishRow does not reset it, so consecutive
         * rows keep it until setType changes it; it starts as 'N'.
         */
        private byte type = (byte) 'N';
        /**
         * Index in qind1 of the first quadratic entry of the row under construction.
         * normalizeQuadratic only touches entries from here on.
         */
        private int qrowStart;
        /**
         * One extractor per creator; its depth and addPlus state carry over across the nested
         * expressions of one row.
         */
        private final PostfixExtractor extractor = new RowExtractor();

        public RowCreator(XPRSprob prob, int initialSize, int initialNonzeros, boolean handleQuadratic, boolean naive)
        {
            this.prob = prob;
            this.handleQuadratic = handleQuadratic;
            this.naive = naive;
            // Capacity initialSize + 1 leaves room for the closing start entry. The leading 0 is
            // where the first row's nonzeros begin.
            start = new ExtendableIntArray(new int[initialSize + 1]);
            start.append(0);
            types = new ExtendableTypeArray(new byte[initialSize]);
            // The leading 0.0 is the right-hand side of the first row to be built; addRhs
            // accumulates into it.
            rhsvals = new ExtendableDoubleArray(new double[initialSize + 1]);
            rhsvals.append(0.0);
            colinds = new ExtendableIntArray(new int[initialNonzeros]);
            rowcoefs = new ExtendableDoubleArray(new double[initialNonzeros]);
            // The formula token arrays exist from the start, while formulaRows and formulaStart
            // are created with the first formula.
            formulaType = new ExtendableIntArray(new int[8]);
            formulaValue = new ExtendableDoubleArray(new double[8]);
        }

        /** The row being built, counted from the first row of this creator. */
        int currentRow()
        {
            // For example, after 5 committed rows and 2 finished rows in the buffer, the row being
            // built is row 7.
            return committedRows + types.getLength();
        }

        public void checkForVariables()
        {
            // Only a naive creator refuses; otherwise the caller may go on and reference
            // variables.
            if (naive)
                throw new CannotReferenceVariablesException();
        }

        /** Adds a linear coefficient to the current row; column -1 holds the negative of the objective constant. */
        public void addNonzero(int col, double coef)
        {
            // The row under construction owns everything from the last start entry to the end of
            // colinds. Duplicate columns are allowed here until normalizeCurrentRow merges them.
            colinds.append(col);
            rowcoefs.append(coef);
        }

        /** Adds a quadratic coefficient to the current row. */
        public void addNonzero(int col1, int col2, double coef)
        {
            // The three quadratic arrays are created together on first use, so a non-null qind1
            // means qind2 and qcoef exist too. qrows exists only when handleQuadratic was set.
            if (qind1 == null) {
                qind1 = new ExtendableIntArray(new int[8]);
                qind2 = new ExtendableIntArray(new int[8]);
                qcoef = new ExtendableDoubleArray(new double[8]);
                if (handleQuadratic)
                    qrows = new ExtendableIntArray(new int[8]);
            }
            qind1.append(col1);
            qind2.append(col2);
            qcoef.append(coef);
            // Recording currentRow() per entry ties each quadratic entry to its row, even across
            // several finished rows in one batch. commit uses these values to group the entries.
            if (qrows != null)
                qrows.append(currentRow());
        }

        public void addRhs(double rhs)
        {
            // Accumulates into the last entry, which belongs to the row under construction. For
            // example, addRhs(2) then addRhs(-0.5) leaves 1.5; repeated calls add up rather than
            // overwrite.
            rhsvals.getData()[rhsvals.getLength() - 1] += rhs;
        }

        public void setType(byte rowtype)
        {
            type = rowtype;
        }

        /**
         * Merges the repeated columns of the current row and drops zero coefficients, in the
         * linear and in the quadratic part (where (i,j) and (j,i) are the same entry).
         */
        public void normalizeCurrentRow()
        {
            // first is the current row's start, so only its nonzeros are touched and earlier
            // finished rows stay as they are.
            final int first = start.getData()[start.getLength() - 1];
            final int end = colinds.getLength();
            final int[] cols = colinds.getData();
            final double[] coefs = rowcoefs.getData();
            // Merging below only compares neighbours, so it relies on the sort placing equal
            // columns next to each other.
            InternalUtils.sortParallelArrays(cols, coefs, first, end - first);
            int len = first;
            // Worked example: columns {3, 1, 3, 2} with coefficients {1, 2, -1, 5} sort to {1, 2,
            // 3, 3} and {2, 5, 1, -1}. The two 3s merge to 0, and the check after the loop drops
            // that entry, leaving columns {1, 2} with {2, 5}.
            for (int i = first; i < end; ++i) {
                // A repeated column adds into the last kept entry instead of taking a new slot.
                if (len > first && cols[len - 1] == cols[i]) {
                    coefs[len - 1] += coefs[i];
                    continue;
                }
                // a merged sum of zero is overwritten by the next column
                if (len > first && coefs[len - 1] == 0.0)
                    --len;
                cols[len] = cols[i];
                coefs[len++] = coefs[i];
            }
            // Inside the loop a zero is only dropped when another column follows it, so the last
            // kept entry needs this separate check.
            if (len > first && coefs[len - 1] == 0.0)
                --len;
            // Both arrays shrink to the same length, keeping colinds and rowcoefs parallel.
            colinds.setLength(len);
            rowcoefs.setLength(len);
            // Quadratic entries are only normalized when some exist.
            if (qind1 != null)
                normalizeQuadratic();
        }

        private void normalizeQuadratic()
        {
            final int end = qind1.getLength();
            final int[] ind1 = qind1.getData(), ind2 = qind2.getData();
            final double[] coefs = qcoef.getData();
            // Ordering each pair as (smaller, larger) makes (2, 1) and (1, 2) the same key. For
            // example, entries (2, 1, 3.0) and (1, 2, -3.0) merge to 0 and are dropped.
            for (int i = qrowStart; i < end; ++i)
                if (ind1[i] > ind2[i]) {
                    int c = ind1[i];
                    ind1[i] = ind2[i];
                    ind2[i] = c;
                }
            // Sorting from qrowStart leaves the entries of earlier rows in place.
            InternalUtils.sortParallelArrays(ind1, ind2, coefs, qrowStart, end - qrowStart);
            int len = qrowStart;
            for (int i = qrowStart; i < end; ++i) {
                // Both indices must match for a merge, and the swap above makes symmetric pairs
                // compare equal.
                if (len > qrowStart && ind1[len - 1] == ind1[i] && ind2[len - 1] == ind2[i]) {
                    coefs[len - 1] += coefs[i];
                    continue;
                }
                // a merged sum of zero is overwritten by the next pair
                if (len > qrowStart && coefs[len - 1] == 0.0)
                    --len;
                ind1[len] = ind1[i];
                ind2[len] = ind2[i];
                coefs[len++] = coefs[i];
            }
            // As in the linear part, a trailing zero sum needs its own check.
            if (len > qrowStart && coefs[len - 1] == 0.0)
                --len;
            qind1.setLength(len);
            qind2.setLength(len);
            qcoef.setLength(len);
            // the row's entries in qrows all hold the current row
            if (qrows != null)
                qrows.setLength(len);
        }

        /**
         * Closes the current row (normalizing it first if asked) and starts the next one; the
         * closed row may be committed at once when the buffers have grown large.
         */
        public void finishRow(boolean normalize)
        {
            // Normalizing is optional; without it, duplicate columns and zero coefficients go to
            // the library as they are.
            if (normalize)
                normalizeCurrentRow();
            // A formula of this row is terminated by an end token.
            if (formulaRows != null && formulaRows.getLength() > 0
                && formulaRows.getData()[formulaRows.getLength() - 1] == currentRow()) {
                // TOK_EOF with operand 0.0 closes this row's token run. It is written once per
                // row, after all of the row's formula parts.
                formulaType.append(XPRSconstants.TOK_EOF);
                formulaValue.append(0.0);
            }
            // The type, the closing start entry and a fresh right-hand side are all appended
            // before conditionalCommit, so a commit at this point sees the row complete.
            types.append(type);
            start.append(colinds.getLength());
            rhsvals.append(0.0);
            // The next row's quadratic entries begin after everything stored so far, or at 0 when
            // there are none.
            qrowStart = (qind1 == null) ? 0 : qind1.getLength();
            conditionalCommit();
        }

        /** Receives the tokens of formula parts of the current row. */
        public PostfixExtractor getPostfixExtractor()
        {
            return extractor;
        }

        /**
         * Writes the tokens into formulaType/formulaValue. Each formula of a row starts with a
         * right bracket token (22) that is not part of it; a second formula part of the same row
         * is added to the first one.
         */
        private final class RowExtractor implements PostfixExtractor
        {
            /**
             * Nesting depth of startExpression calls; only the outermost start and end of a row's
             * formula part take action.
             */
            private int depth;
            /**
             * True while the outermost expression is a second or later formula part of the same
             * row.
             */
            private boolean addPlus;

            @Override
            public void startExpression()
            {
                // Nested starts only raise depth.
                if (depth++ == 0) {
                    final int row = currentRow();
                    // A later part of the same row is recognized when the last recorded formula
                    // row equals the current row.
                    addPlus = formulaRows != null && formulaRows.getLength() > 0
                        && formulaRows.getData()[formulaRows.getLength() - 1] == row;
                    if (!addPlus) {
                        if (formulaRows == null) {
                            formulaRows = new ExtendableIntArray(new int[8]);
                            formulaStart = new ExtendableIntArray(new int[8]);
                        }
                        formulaRows.append(row);
                        // The recorded start points one past the bracket token added next. For
                        // example, with 5 tokens already stored, the start is 6 and the bracket
                        // takes index 5.
                        formulaStart.append(formulaType.getLength() + 1);
                        addToken(XPRSconstants.TOK_RB, 0.0);
                    }
                }
            }

            @Override
            public void endExpression()
            {
                // In postfix, the plus written after a later part adds it to the earlier part of
                // the row, so the row still ends up with one formula.
                if (--depth == 0 && addPlus)
                    addToken(XPRSconstants.TOK_OP, XPRSconstants.OP_PLUS);
            }

            @Override
            public PostfixExtractor addToken(int token, double operand)
            {
                // Returns this extractor so that calls can be chained.
                formulaType.append(token);
                formulaValue.append(operand);
                return this;
            }

            @Override
            public int dereferenceVariable(Variable variable)
            {
                // Refuses in a naive creator. Otherwise the variable's index is looked up for
                // prob, which the cast requires to be an XpressProblem.
                checkForVariables();
                return variable.getIndexForProb((XpressProblem) prob);
            }
        }

        /** Adds the finished rows to the problem and empties the buffers. */
        public void commit()
        {
            // Only finished rows count. Nonzeros of a row still being built are cleared by the
            // resets below without being added, so commit belongs between rows.
            final int nrows = types.getLength();
            if (nrows > 0) {
                // The row count before adding gives the index of this batch's first row, which is
                // needed to place quadratic entries and formulas.
                final int firstRow = prob.getIntAttrib(XPRSconstants.ROWS);
                // rhsvals holds one extra entry for the next row, but the library is told nrows.
                // range is null.
                prob.addRows(nrows, colinds.getLength(), types.getData(), rhsvals.getData(), null,
                             start.getData(), colinds.getData(), rowcoefs.getData());
                if (qrows != null) {
                    // The entries of one row are adjacent, so each run goes into one call.
                    final int nq = qrows.getLength();
                    // Each pass finds the run of entries [b, e) that share one row and adds it
                    // with one XPRSaddqmatrix call on copies of that slice.
                    for (int b = 0, e; b < nq; b = e) {
                        for (e = b; e < nq && qrows.getData()[e] == qrows.getData()[b]; ++e) {}
                        // qrows counts rows from the creator's first row, so subtracting
                        // committedRows gives the position in this batch. With committedRows 5,
                        // firstRow 100 and a qrows value of 7, the entries go to row 102.
                        prob.check(XPRSdll.XPRSaddqmatrix(prob.objPtr, firstRow + qrows.getData()[b] - committedRows, e - b,
                                                          Arrays.copyOfRange(qind1.getData(), b, e),
                                                          Arrays.copyOfRange(qind2.getData(), b, e),
                                                          Arrays.copyOfRange(qcoef.getData(), b, e)));
                    }
                }
                if (formulaRows != null && formulaRows.getLength() > 0) {
                    final int nf = formulaRows.getLength();
                    int[] rows = new int[nf];
                    for (int i = 0; i < nf; ++i)
                        rows[i] = firstRow + formulaRows.getData()[i] - committedRows;
                    prob.check(XPRSdll.XPRSnlpaddformulas(prob.objPtr, nf, rows, formulaStart.getData(), 1,
                                                          formulaType.getData(), formulaValue.getData()));
                }
            }
            // committedRows grows before the buffers are reset, which keeps currentRow()
            // continuous across batches.
            committedRows += nrows;
            start.reset();
            // start and rhsvals are seeded again, so the one-extra-entry layout holds for the next
            // row.
            start.append(0);
            types.reset();
            rhsvals.reset();
            rhsvals.append(0.0);
            colinds.reset();
            rowcoefs.reset();
            if (qind1 != null) {
                qind1.reset();
                qind2.reset();
                qcoef.reset();
                if (qrows != null)
                    qrows.reset();
            }
            // No quadratic entries remain, so the next row's quadratic part starts at index 0.
            qrowStart = 0;
            if (formulaRows != null) {
                formulaRows.reset();
                formulaStart.reset();
            }
            formulaType.reset();
            formulaValue.reset();
        }

        /** Commits the finished rows once the buffers hold many nonzeros. */
        public void conditionalCommit()
        {
            // The threshold is 1 << 16 = 65536 entries, counting linear nonzeros and formula
            // tokens together. For example, 60000 nonzeros plus 6000 tokens trigger a commit.
            if (colinds.getLength() + formulaType.getLength() >= (1 << 16))
                commit();
        }
    }

    /**
     * Collects constraints of every kind (rows, special ordered sets, piecewise linear
     * constraints) and their names; commit() adds them to the problem and undo() deletes what this
     * creator has added.
     */
    public static class ConstraintCreator extends RowCreator
    {
        /**
         * Whether commit passes the collected names to the problem.
         */
        private final boolean addNames;
        /**
         * These counts are taken at construction; undo deletes everything from these indices on.
         */
        private final int firstRow;
        private final int firstSet;
        private final int firstPwl;
        /**
         * Name for the row that finishRow closes next. It is null unless set by the two-argument
         * finishRow.
         */
        private String rowName;
        /**
         * One entry per finished row not yet committed, in row order, with null for unnamed rows.
         */
        private final ArrayList<String> rowNames = new ArrayList<>();
        private final ArrayList<String> setNames = new ArrayList<>();
        private final ArrayList<String> pwlNames = new ArrayList<>();
        private final ExtendableTypeArray setTypes = new ExtendableTypeArray(new byte[8]);
        /**
         * setStart gets one entry per set; commit appends the closing entry, giving nsets + 1.
         */
        private final ExtendableIntArray setStart = new ExtendableIntArray(new int[8]);
        private final ExtendableIntArray setCols = new ExtendableIntArray(new int[8]);
        private final ExtendableDoubleArray setRefs = new ExtendableDoubleArray(new double[8]);
        private final ExtendableIntArray pwlCols = new ExtendableIntArray(new int[8]);
        private final ExtendableIntArray pwlResultants = new ExtendableIntArray(new int[8]);
        /**
         * Same layout for piecewise linear constraints: one start per constraint, plus a closing
         * entry added in commit.
         */
        private final ExtendableIntArray pwlStart = new ExtendableIntArray(new int[8]);
        private final ExtendableDoubleArray pwlX = new ExtendableDoubleArray(new double[8]);
        private final ExtendableDoubleArray pwlY = new ExtendableDoubleArray(new double[8]);

        public ConstraintCreator(XPRSprob prob, boolean addNames, boolean naive)
        {
            // Starts small (1 row, 16 nonzeros) and grows as needed. Quadratic entries are tracked
            // per row, so commit adds them for each constraint.
            super(prob, 1, 16, true, naive);
            this.addNames = addNames;
            // INPUTROWS, ORIGINALSETS and ORIGINALPWLS give the indices that the first new row,
            // set and piecewise linear constraint will take.
            firstRow = prob.getIntAttrib(XPRSconstants.INPUTROWS);
            firstSet = prob.getIntAttrib(XPRSconstants.ORIGINALSETS);
            firstPwl = prob.getIntAttrib(XPRSconstants.ORIGINALPWLS);
        }

        /** Closes the current row and records its name. */
        public void finishRow(boolean normalize, String name)
        {
            // The name is parked in rowName for the override below to pick up.
            rowName = name;
            finishRow(normalize);
        }

        @Override
        public void finishRow(boolean normalize)
        {
            // The name goes in first, as the closed row may be committed at once.
            rowNames.add(rowName);
            // Clearing rowName means a following plain finishRow(normalize) records null rather
            // than this name again.
            rowName = null;
            super.finishRow(normalize);
        }

        /** Adds a special ordered set; null weights mean 1, 2, 3, ... */
        public void addSet(SetType settype, int[] colind, double[] refval, String name)
        {
            // Each set's members begin at the current end of setCols.
            setTypes.append(settype.value);
            setStart.append(setCols.getLength());
            for (int i = 0; i < colind.length; ++i) {
                setCols.append(colind[i]);
                // Without refval, the weights are the positions counted from 1; for example, three
                // columns get 1, 2 and 3.
                setRefs.append(refval == null ? i + 1 : refval[i]);
            }
            setNames.add(name);
        }

        /** Adds the constraint resultant = f(col), f the piecewise linear function through (xval[i], yval[i]). */
        public void addPWL(int col, int resultant, double[] xval, double[] yval, String name)
        {
            pwlCols.append(col);
            pwlResultants.append(resultant);
            // The points of one constraint sit together in pwlX and pwlY, starting at pwlStart;
            // xval and yval are appended whole.
            pwlStart.append(pwlX.getLength());
            pwlX.append(xval);
            pwlY.append(yval);
            pwlNames.add(name);
        }

        @Override
        public void commit()
        {
            // The row count and the first row index are read before super.commit, which resets
            // types and adds the rows.
            final int nrows = types.getLength();
            final int row0 = prob.getIntAttrib(XPRSconstants.INPUTROWS);
            super.commit();
            final int nsets = setTypes.getLength();
            // Read after the rows are added but before the sets, so set0 is the index of this
            // batch's first set.
            final int set0 = prob.getIntAttrib(XPRSconstants.ORIGINALSETS);
            if (nsets > 0) {
                // The closing start entry makes setStart nsets + 1 long, matching the
                // count-plus-one layout of the other start arrays.
                setStart.append(setCols.getLength());
                prob.check(XPRSdll.XPRSaddsets(prob.objPtr, nsets, setCols.getLength(), setTypes.getData(),
                                               setStart.getData(), setCols.getData(), setRefs.getData()));
            }
            final int npwls = pwlCols.getLength();
            final int pwl0 = prob.getIntAttrib(XPRSconstants.ORIGINALPWLS);
            if (npwls > 0) {
                // Same closing entry for the piecewise linear starts.
                pwlStart.append(pwlX.getLength());
                prob.check(XPRSdll.XPRSaddpwlcons(prob.objPtr, npwls, pwlX.getLength(), pwlCols.getData(),
                                                  pwlResultants.getData(), pwlStart.getData(), pwlX.getData(),
                                                  pwlY.getData()));
            }
            // Names are added after all entities exist, each kind at the index range recorded
            // above.
            if (addNames) {
                addNamesOf(XPRSenumerations.Namespaces.ROW, rowNames, row0, nrows);
                addNamesOf(XPRSenumerations.Namespaces.SET, setNames, set0, nsets);
                addNamesOf(XPRSenumerations.Namespaces.PWLCONS, pwlNames, pwl0, npwls);
            }
            // Everything is cleared whether or not names were added, so the next batch starts
            // empty.
            rowNames.clear();
            setNames.clear();
            pwlNames.clear();
            setTypes.reset();
            setStart.reset();
            setCols.reset();
            setRefs.reset();
            pwlCols.reset();
            pwlResultants.reset();
            pwlStart.reset();
            pwlX.reset();
            pwlY.reset();
        }

        /** Names the count entities from first on, if any of them has a name. */
        private void addNamesOf(XPRSenumerations.Namespaces kind, ArrayList<String> names, int first, int count)
        {
            // Names are added only when the list length matches count and at least one name is
            // non-null. For example, three unnamed rows add nothing, while one name among three
            // passes all three names, nulls included.
            if (count > 0 && names.size() == count && names.stream().anyMatch(n -> n != null))
                prob.addNames(kind, names.toArray(new String[count]), first, first + count - 1);
        }

        /** Deletes every row, set and piecewise linear constraint added since this creator was made. */
        public void undo()
        {
            // Deletes the rows from firstRow up to the current INPUTROWS, which covers every
            // commit since construction, including those made by conditionalCommit.
            int[] rows = range(firstRow, prob.getIntAttrib(XPRSconstants.INPUTROWS));
            if (rows.length > 0)
                prob.delRows(rows.length, rows);
            int[] sets = range(firstSet, prob.getIntAttrib(XPRSconstants.ORIGINALSETS));
            if (sets.length > 0)
                prob.delSets(sets.length, sets);
            int[] pwls = range(firstPwl, prob.getIntAttrib(XPRSconstants.ORIGINALPWLS));
            if (pwls.length > 0)
                prob.delPwlCons(pwls.length, pwls);
        }
    }

    /** The indices from..to-1 (none when to &lt;= from). */
    private static int[] range(int from, int to)
    {
        // For example, range(3, 6) is {3, 4, 5} and range(6, 3) is empty.
        int[] ret = new int[Math.max(0, to - from)];
        for (int i = 0; i < ret.length; ++i)
            ret[i] = from + i;
        return ret;
    }

    /**
     * Collects columns without coefficients; commit(prob) adds them with their types, limits and
     * names, undo(prob) deletes the columns added since this creator was made.
     */
    public static class ColumnCreator
    {
        /**
         * INPUTCOLS at construction, which is the index the first added column will get.
         */
        private final int firstCol;
        private final ExtendableDoubleArray lbs;
        private final ExtendableDoubleArray ubs;
        private final ExtendableTypeArray coltypes;
        private final ExtendableDoubleArray limits;
        private final ArrayList<String> names;

        public ColumnCreator(XPRSprob prob, int initialSize, boolean withNames)
        {
            firstCol = prob.getIntAttrib(XPRSconstants.INPUTCOLS);
            lbs = new ExtendableDoubleArray(new double[initialSize]);
            ubs = new ExtendableDoubleArray(new double[initialSize]);
            coltypes = new ExtendableTypeArray(new byte[initialSize]);
            limits = new ExtendableDoubleArray(new double[initialSize]);
            // Names are collected only when asked for; otherwise names stays null and commit adds
            // none.
            names = withNames ? new ArrayList<>(initialSize) : null;
        }

        /**
         * Adds a column and returns the index it gets; limit is the semi-continuous limit or
         * partial integer limit of such columns.
         */
        public int addColumn(XPRSprob prob, double lb, double ub, byte coltype, double limit, String name)
        {
            lbs.append(lb);
            ubs.append(ub);
            coltypes.append(coltype);
            limits.append(limit);
            if (names != null)
                names.add(name);
            // The index is firstCol plus the column's position; with firstCol 10, the third column
            // gets 12.
            return firstCol + lbs.getLength() - 1;
        }

        public void commit(XPRSprob prob)
        {
            final int n = lbs.getLength();
            // With nothing to add, no native call is made.
            if (n == 0)
                return;
            // Columns go in with a zero objective, no coefficients (n + 1 zero start entries) and
            // their bounds. Types and limits follow in separate calls.
            prob.addCols(n, 0, new double[n], new int[n + 1], null, null, lbs.getData(), ubs.getData());
            ExtendableIntArray typed = new ExtendableIntArray(new int[8]);
            ExtendableTypeArray types = new ExtendableTypeArray(new byte[8]);
            ExtendableIntArray limited = new ExtendableIntArray(new int[8]);
            ExtendableDoubleArray limitVals = new ExtendableDoubleArray(new double[8]);
            for (int i = 0; i < n; ++i) {
                final byte t = coltypes.getData()[i];
                // Only types other than continuous are collected for the type change.
                if (t != ColumnType.Continuous.value) {
                    typed.append(firstCol + i);
                    types.append(t);
                }
                // Only these three types have their limit passed on; the limit values of other
                // columns are ignored.
                if (t == ColumnType.SemiContinuous.value || t == ColumnType.SemiInteger.value
                    || t == ColumnType.PartialInteger.value) {
                    limited.append(firstCol + i);
                    limitVals.append(limits.getData()[i]);
                }
            }
            if (typed.getLength() > 0)
                prob.chgColType(typed.getLength(), typed.getData(), types.getData());
            if (limited.getLength() > 0)
                prob.check(XPRSdll.XPRSchgglblimit(prob.objPtr, limited.getLength(), limited.getData(), limitVals.getData()));
            // As for rows, names are added only when at least one of them is non-null.
            if (names != null && names.stream().anyMatch(s -> s != null))
                prob.addNames(XPRSenumerations.Namespaces.COLUMN, names.toArray(new String[n]), firstCol, firstCol + n - 1);
        }

        public void undo(XPRSprob prob)
        {
            // Deletes every column from firstCol up to the current INPUTCOLS, whichever call added
            // them.
            final int ncols = prob.getIntAttrib(XPRSconstants.INPUTCOLS);
            if (ncols > firstCol)
                prob.delCols(ncols - firstCol, range(firstCol, ncols));
        }
    }

    /**
     * Adds n columns whose attributes are functions of 0..n-1 (a null function gives the default:
     * bounds 0 and infinity, continuous, limit 0, no name), then hands their indices to done. When
     * anything fails the columns are deleted again.
     */
    private void buildColumns(int n, IntFunction<Double> lb, IntFunction<Double> ub, IntFunction<Double> limit,
                              IntFunction<String> name, IntFunction<ColumnType> type, Consumer<int[]> done)
    {
        // Names are collected only when a name function is given.
        final ColumnCreator creator = new ColumnCreator(this, n, name != null);
        final int[] cols = new int[n];
        boolean success = false;
        try {
            for (int i = 0; i < n; ++i) {
                // A null function and a null result both mean the default. For example, an ub
                // function returning null gives positive infinity for that column.
                Double l = (lb == null) ? null : lb.apply(i);
                Double u = (ub == null) ? null : ub.apply(i);
                Double lim = (limit == null) ? null : limit.apply(i);
                ColumnType t = (type == null) ? null : type.apply(i);
                cols[i] = creator.addColumn(this, l == null ? 0.0 : l, u == null ? Double.POSITIVE_INFINITY : u,
                                            (t == null ? ColumnType.Continuous : t).value, lim == null ? 0.0 : lim,
                                            name == null ? null : name.apply(i));
            }
            // done runs inside the try, so an exception thrown by the caller's consumer also
            // deletes the new columns.
            creator.commit(this);
            done.accept(cols);
            success = true;
        } finally {
            // undo deletes from the creator's firstCol on, which also covers a commit that failed
            // partway after addCols.
            if (!success)
                creator.undo(this);
        }
    }

    // Adapters from the builders' functions of array positions to functions of the flat index.

    private static <T> IntFunction<T> flat(IntFunction2<T> f, int d1)
    {
        // Row-major split: with d1 = 3, index 7 becomes (2, 1).
        return f == null ? null : k -> f.apply(k / d1, k % d1);
    }

    private static <T> IntFunction<T> flat(IntFunction3<T> f, int d1, int d2)
    {
        // With d1 = 3 and d2 = 4, index 17 becomes (1, 1, 1), since 17 = 1·12 + 1·4 + 1.
        return f == null ? null : k -> f.apply(k / (d1 * d2), k / d2 % d1, k % d2);
    }

    private static <T> IntFunction<T> flat(IntFunction4<T> f, int d1, int d2, int d3)
    {
        // Same row-major split into four indices; the first dimension's size is never needed.
        return f == null ? null : k -> f.apply(k / (d1 * d2 * d3), k / (d2 * d3) % d1, k / d3 % d2, k % d3);
    }

    private static <T> IntFunction<T> flat(IntFunction5<T> f, int d1, int d2, int d3, int d4)
    {
        // Five-index version; each index is the flat index divided by the product of the later
        // sizes, taken modulo its own size.
        return f == null ? null
            : k -> f.apply(k / (d1 * d2 * d3 * d4), k / (d2 * d3 * d4) % d1, k / (d3 * d4) % d2, k / d4 % d3, k % d4);
    }

    public void buildColumns(VariableBuilder.ArrayBuilder b, Consumer<int[]> done)
    {
        // A one-dimensional builder needs no index conversion.
        buildColumns(b.getDim(0), b.getLB(), b.getUB(), b.getLimit(), b.getName(), b.getType(), done);
    }

    public int[] buildColumns(VariableBuilder.ArrayBuilder b)
    {
        // A one-element array lets the lambda pass the result out.
        final int[][] out = new int[1][];
        buildColumns(b, cols -> out[0] = cols);
        return out[0];
    }

    public <I> I buildColumns(VariableBuilder.ArrayBuilder b, Supplier<I> make, Action3<I, Integer, Integer> add)
    {
        // The container is made before any column is created, and add is called once per column
        // with its position and index.
        final I out = make.get();
        buildColumns(b, cols -> {
            for (int i = 0; i < cols.length; ++i)
                add.accept(out, i, cols[i]);
        });
        return out;
    }

    public void buildColumns(VariableBuilder.Array2Builder b, Consumer<int[][]> done)
    {
        // The flat index runs over d0·d1 columns in row-major order; for example, 2 by 3 gives 6
        // columns.
        final int d0 = b.getDim(0), d1 = b.getDim(1);
        buildColumns(d0 * d1, flat(b.getLB(), d1), flat(b.getUB(), d1), flat(b.getLimit(), d1),
                     flat(b.getName(), d1), flat(b.getType(), d1), cols -> {
            int[][] out = new int[d0][d1];
            // The fill loop walks the same row-major order as flat, so out[i][j] receives the
            // column built for (i, j).
            int k = 0;
            for (int i = 0; i < d0; ++i)
                for (int j = 0; j < d1; ++j)
                    out[i][j] = cols[k++];
            done.accept(out);
        });
    }

    public int[][] buildColumns(VariableBuilder.Array2Builder b)
    {
        final int[][][] out = new int[1][][];
        buildColumns(b, cols -> out[0] = cols);
        return out[0];
    }

    public <I> I buildColumns(VariableBuilder.Array2Builder b, Supplier<I> make, Action4<I, Integer, Integer, Integer> add)
    {
        final I out = make.get();
        buildColumns(b, cols -> {
            // Walks the finished array, so add sees each (i, j) with its column in row-major
            // order.
            for (int i = 0; i < cols.length; ++i)
                for (int j = 0; j < cols[i].length; ++j)
                    add.accept(out, i, j, cols[i][j]);
        });
        return out;
    }

    public void buildColumns(VariableBuilder.Array3Builder b, Consumer<int[][][]> done)
    {
        final int d0 = b.getDim(0), d1 = b.getDim(1), d2 = b.getDim(2);
        buildColumns(d0 * d1 * d2, flat(b.getLB(), d1, d2), flat(b.getUB(), d1, d2), flat(b.getLimit(), d1, d2),
                     flat(b.getName(), d1, d2), flat(b.getType(), d1, d2), cols -> {
            // Same fill in row-major order for three indices.
            int[][][] out = new int[d0][d1][d2];
            int k = 0;
            for (int i = 0; i < d0; ++i)
                for (int j = 0; j < d1; ++j)
                    for (int l = 0; l < d2; ++l)
                        out[i][j][l] = cols[k++];
            done.accept(out);
        });
    }

    public int[][][] buildColumns(VariableBuilder.Array3Builder b)
    {
        final int[][][][] out = new int[1][][][];
        buildColumns(b, cols -> out[0] = cols);
        return out[0];
    }

    public <I> I buildColumns(VariableBuilder.Array3Builder b, Supplier<I> make,
                              Action5<I, Integer, Integer, Integer, Integer> add)
    {
        final I out = make.get();
        buildColumns(b, cols -> {
            for (int i = 0; i < cols.length; ++i)
                for (int j = 0; j < cols[i].length; ++j)
                    for (int l = 0; l < cols[i][j].length; ++l)
                        add.accept(out, i, j, l, cols[i][j][l]);
        });
        return out;
    }

    public void buildColumns(VariableBuilder.Array4Builder b, Consumer<int[][][][]> done)
    {
        final int d0 = b.getDim(0), d1 = b.getDim(1), d2 = b.getDim(2), d3 = b.getDim(3);
        buildColumns(d0 * d1 * d2 * d3, flat(b.getLB(), d1, d2, d3), flat(b.getUB(), d1, d2, d3),
                     flat(b.getLimit(), d1, d2, d3), flat(b.getName(), d1, d2, d3), flat(b.getType(), d1, d2, d3),
                     cols -> {
            // Same fill for four indices.
            int[][][][] out = new int[d0][d1][d2][d3];
            int k = 0;
            for (int i = 0; i < d0; ++i)
                for (int j = 0; j < d1; ++j)
                    for (int l = 0; l < d2; ++l)
                        for (int m = 0; m < d3; ++m)
                            out[i][j][l][m] = cols[k++];
            done.accept(out);
        });
    }

    public int[][][][] buildColumns(VariableBuilder.Array4Builder b)
    {
        final int[][][][][] out = new int[1][][][][];
        buildColumns(b, cols -> out[0] = cols);
        return out[0];
    }

    public <I> I buildColumns(VariableBuilder.Array4Builder b, Supplier<I> make,
                              Action6<I, Integer, Integer, Integer, Integer, Integer> add)
    {
        final I out = make.get();
        buildColumns(b, cols -> {
            for (int i = 0; i < cols.length; ++i)
                for (int j = 0; j < cols[i].length; ++j)
                    for (int l = 0; l < cols[i][j].length; ++l)
                        for (int m = 0; m < cols[i][j][l].length; ++m)
                            add.accept(out, i, j, l, m, cols[i][j][l][m]);
        });
        return out;
    }

    public void buildColumns(VariableBuilder.Array5Builder b, Consumer<int[][][][][]> done)
    {
        final int d0 = b.getDim(0), d1 = b.getDim(1), d2 = b.getDim(2), d3 = b.getDim(3), d4 = b.getDim(4);
        buildColumns(d0 * d1 * d2 * d3 * d4, flat(b.getLB(), d1, d2, d3, d4), flat(b.getUB(), d1, d2, d3, d4),
                     flat(b.getLimit(), d1, d2, d3, d4), flat(b.getName(), d1, d2, d3, d4),
                     flat(b.getType(), d1, d2, d3, d4), cols -> {
            // Same fill for five indices.
            int[][][][][] out = new int[d0][d1][d2][d3][d4];
            int k = 0;
            for (int i = 0; i < d0; ++i)
                for (int j = 0; j < d1; ++j)
                    for (int l = 0; l < d2; ++l)
                        for (int m = 0; m < d3; ++m)
                            for (int p = 0; p < d4; ++p)
                                out[i][j][l][m][p] = cols[k++];
            done.accept(out);
        });
    }

    public int[][][][][] buildColumns(VariableBuilder.Array5Builder b)
    {
        final int[][][][][][] out = new int[1][][][][][];
        buildColumns(b, cols -> out[0] = cols);
        return out[0];
    }

    public <I> I buildColumns(VariableBuilder.Array5Builder b, Supplier<I> make,
                              Action7<I, Integer, Integer, Integer, Integer, Integer, Integer> add)
    {
        final I out = make.get();
        buildColumns(b, cols -> {
            for (int i = 0; i < cols.length; ++i)
                for (int j = 0; j < cols[i].length; ++j)
                    for (int l = 0; l < cols[i][j].length; ++l)
                        for (int m = 0; m < cols[i][j][l].length; ++m)
                            for (int p = 0; p < cols[i][j][l][m].length; ++p)
                                add.accept(out, i, j, l, m, p, cols[i][j][l][m][p]);
        });
        return out;
    }

    // Map builders: the keys are the combinations of the builder's iterables that pass its filter,
    // in nested iteration order.

    private static <K, T> IntFunction<T> over(List<K> keys, Function<K, T> f)
    {
        // Maps a position to its key, so a builder function over keys becomes one over positions.
        return f == null ? null : i -> f.apply(keys.get(i));
    }

    public <K1> void buildColumns(VariableBuilder.MapBuilder<K1> b, BiConsumer<K1, Integer> each, Runnable after)
    {
        // Keeps the keys that pass the filter, in iteration order; a null filter keeps all of
        // them.
        final ArrayList<K1> keys = new ArrayList<>();
        for (K1 k1 : b.getIterable1())
            if (b.getFilter() == null || b.getFilter().apply(k1))
                keys.add(k1);
        buildColumns(keys.size(), over(keys, b.getLB()), over(keys, b.getUB()), over(keys, b.getLimit()),
                     over(keys, b.getName()), over(keys, b.getType()), cols -> {
            // each runs for every key, then after runs once, both inside the failure guard of
            // buildColumns.
            for (int i = 0; i < cols.length; ++i)
                each.accept(keys.get(i), cols[i]);
            after.run();
        });
    }

    public <K1> HashMap<K1, Integer> buildColumns(VariableBuilder.MapBuilder<K1> b)
    {
        final HashMap<K1, Integer> out = new HashMap<>();
        // With java.util.HashMap.put, a key that the iterable yields twice gets two columns built,
        // and the map keeps the later index.
        buildColumns(b, out::put, () -> {});
        return out;
    }

    public <I, K1> I buildColumns(VariableBuilder.MapBuilder<K1> b, Supplier<I> make, Action3<I, K1, Integer> add)
    {
        final I out = make.get();
        buildColumns(b, (k1, i) -> add.accept(out, k1, i), () -> {});
        return out;
    }

    private static <K1, K2, T> Function<MapKey2<K1, K2>, T> keyed2(BiFunction<K1, K2, T> f)
    {
        // Unpacks a MapKey2 for the two-argument function; null stays null, so the default
        // applies.
        return f == null ? null : k -> f.apply(k.getKey1(), k.getKey2());
    }

    public <K1, K2> void buildColumns(VariableBuilder.Map2Builder<K1, K2> b, Action3<K1, K2, Integer> each, Runnable after)
    {
        // Keys are all pairs in nested order, k1 outermost, then filtered. For example, {a, b} ×
        // {x, y} give (a,x), (a,y), (b,x), (b,y).
        final ArrayList<MapKey2<K1, K2>> keys = new ArrayList<>();
        for (K1 k1 : b.getIterable1())
            for (K2 k2 : b.getIterable2())
                if (b.getFilter() == null || b.getFilter().apply(k1, k2))
                    keys.add(new MapKey2<>(k1, k2));
        buildColumns(keys.size(), over(keys, keyed2(b.getLB())), over(keys, keyed2(b.getUB())),
                     over(keys, keyed2(b.getLimit())), over(keys, keyed2(b.getName())), over(keys, keyed2(b.getType())),
                     cols -> {
            for (int i = 0; i < cols.length; ++i)
                each.accept(keys.get(i).getKey1(), keys.get(i).getKey2(), cols[i]);
            after.run();
        });
    }

    public <K1, K2> HashMap2<K1, K2, Integer> buildColumns(VariableBuilder.Map2Builder<K1, K2> b)
    {
        final HashMap2<K1, K2, Integer> out = new HashMap2<>();
        buildColumns(b, (k1, k2, i) -> out.put(k1, k2, i), () -> {});
        return out;
    }

    public <I, K1, K2> I buildColumns(VariableBuilder.Map2Builder<K1, K2> b, Supplier<I> make,
                                      Action4<I, K1, K2, Integer> add)
    {
        final I out = make.get();
        buildColumns(b, (k1, k2, i) -> add.accept(out, k1, k2, i), () -> {});
        return out;
    }

    private static <K1, K2, K3, T> Function<MapKey3<K1, K2, K3>, T> keyed3(Function3<K1, K2, K3, T> f)
    {
        return f == null ? null : k -> f.apply(k.getKey1(), k.getKey2(), k.getKey3());
    }

    public <K1, K2, K3> void buildColumns(VariableBuilder.Map3Builder<K1, K2, K3> b, Action4<K1, K2, K3, Integer> each,
                                          Runnable after)
    {
        // Three nested loops with k1 outermost; sizes 2, 3 and 4 give up to 24 keys before
        // filtering.
        final ArrayList<MapKey3<K1, K2, K3>> keys = new ArrayList<>();
        for (K1 k1 : b.getIterable1())
            for (K2 k2 : b.getIterable2())
                for (K3 k3 : b.getIterable3())
                    if (b.getFilter() == null || b.getFilter().apply(k1, k2, k3))
                        keys.add(new MapKey3<>(k1, k2, k3));
        buildColumns(keys.size(), over(keys, keyed3(b.getLB())), over(keys, keyed3(b.getUB())),
                     over(keys, keyed3(b.getLimit())), over(keys, keyed3(b.getName())), over(keys, keyed3(b.getType())),
                     cols -> {
            for (int i = 0; i < cols.length; ++i) {
                MapKey3<K1, K2, K3> k = keys.get(i);
                each.accept(k.getKey1(), k.getKey2(), k.getKey3(), cols[i]);
            }
            after.run();
        });
    }

    public <K1, K2, K3> HashMap3<K1, K2, K3, Integer> buildColumns(VariableBuilder.Map3Builder<K1, K2, K3> b)
    {
        final HashMap3<K1, K2, K3, Integer> out = new HashMap3<>();
        buildColumns(b, (k1, k2, k3, i) -> out.put(k1, k2, k3, i), () -> {});
        return out;
    }

    public <I, K1, K2, K3> I buildColumns(VariableBuilder.Map3Builder<K1, K2, K3> b, Supplier<I> make,
                                          Action5<I, K1, K2, K3, Integer> add)
    {
        final I out = make.get();
        buildColumns(b, (k1, k2, k3, i) -> add.accept(out, k1, k2, k3, i), () -> {});
        return out;
    }

    private static <K1, K2, K3, K4, T> Function<MapKey4<K1, K2, K3, K4>, T> keyed4(Function4<K1, K2, K3, K4, T> f)
    {
        return f == null ? null : k -> f.apply(k.getKey1(), k.getKey2(), k.getKey3(), k.getKey4());
    }

    public <K1, K2, K3, K4> void buildColumns(VariableBuilder.Map4Builder<K1, K2, K3, K4> b,
                                              Action5<K1, K2, K3, K4, Integer> each, Runnable after)
    {
        // Same nested collection for four keys; the filter sees each complete combination.
        final ArrayList<MapKey4<K1, K2, K3, K4>> keys = new ArrayList<>();
        for (K1 k1 : b.getIterable1())
            for (K2 k2 : b.getIterable2())
                for (K3 k3 : b.getIterable3())
                    for (K4 k4 : b.getIterable4())
                        if (b.getFilter() == null || b.getFilter().apply(k1, k2, k3, k4))
                            keys.add(new MapKey4<>(k1, k2, k3, k4));
        buildColumns(keys.size(), over(keys, keyed4(b.getLB())), over(keys, keyed4(b.getUB())),
                     over(keys, keyed4(b.getLimit())), over(keys, keyed4(b.getName())), over(keys, keyed4(b.getType())),
                     cols -> {
            for (int i = 0; i < cols.length; ++i) {
                MapKey4<K1, K2, K3, K4> k = keys.get(i);
                each.accept(k.getKey1(), k.getKey2(), k.getKey3(), k.getKey4(), cols[i]);
            }
            after.run();
        });
    }

    public <K1, K2, K3, K4> HashMap4<K1, K2, K3, K4, Integer> buildColumns(VariableBuilder.Map4Builder<K1, K2, K3, K4> b)
    {
        final HashMap4<K1, K2, K3, K4, Integer> out = new HashMap4<>();
        buildColumns(b, (k1, k2, k3, k4, i) -> out.put(k1, k2, k3, k4, i), () -> {});
        return out;
    }

    public <I, K1, K2, K3, K4> I buildColumns(VariableBuilder.Map4Builder<K1, K2, K3, K4> b, Supplier<I> make,
                                              Action6<I, K1, K2, K3, K4, Integer> add)
    {
        final I out = make.get();
        buildColumns(b, (k1, k2, k3, k4, i) -> add.accept(out, k1, k2, k3, k4, i), () -> {});
        return out;
    }

    private static <K1, K2, K3, K4, K5, T> Function<MapKey5<K1, K2, K3, K4, K5>, T> keyed5(
        Function5<K1, K2, K3, K4, K5, T> f)
    {
        return f == null ? null : k -> f.apply(k.getKey1(), k.getKey2(), k.getKey3(), k.getKey4(), k.getKey5());
    }

    public <K1, K2, K3, K4, K5> void buildColumns(VariableBuilder.Map5Builder<K1, K2, K3, K4, K5> b,
                                                  Action6<K1, K2, K3, K4, K5, Integer> each, Runnable after)
    {
        // Five nested loops; the number of columns is the number of combinations that pass the
        // filter.
        final ArrayList<MapKey5<K1, K2, K3, K4, K5>> keys = new ArrayList<>();
        for (K1 k1 : b.getIterable1())
            for (K2 k2 : b.getIterable2())
                for (K3 k3 : b.getIterable3())
                    for (K4 k4 : b.getIterable4())
                        for (K5 k5 : b.getIterable5())
                            if (b.getFilter() == null || b.getFilter().apply(k1, k2, k3, k4, k5))
                                keys.add(new MapKey5<>(k1, k2, k3, k4, k5));
        buildColumns(keys.size(), over(keys, keyed5(b.getLB())), over(keys, keyed5(b.getUB())),
                     over(keys, keyed5(b.getLimit())), over(keys, keyed5(b.getName())), over(keys, keyed5(b.getType())),
                     cols -> {
            for (int i = 0; i < cols.length; ++i) {
                MapKey5<K1, K2, K3, K4, K5> k = keys.get(i);
                each.accept(k.getKey1(), k.getKey2(), k.getKey3(), k.getKey4(), k.getKey5(), cols[i]);
            }
            after.run();
        });
    }

    public <K1, K2, K3, K4, K5> HashMap5<K1, K2, K3, K4, K5, Integer> buildColumns(
        VariableBuilder.Map5Builder<K1, K2, K3, K4, K5> b)
    {
        final HashMap5<K1, K2, K3, K4, K5, Integer> out = new HashMap5<>();
        buildColumns(b, (k1, k2, k3, k4, k5, i) -> out.put(k1, k2, k3, k4, k5, i), () -> {});
        return out;
    }

    public <I, K1, K2, K3, K4, K5> I buildColumns(VariableBuilder.Map5Builder<K1, K2, K3, K4, K5> b,
                                                  Supplier<I> make, Action7<I, K1, K2, K3, K4, K5, Integer> add)
    {
        final I out = make.get();
        buildColumns(b, (k1, k2, k3, k4, k5, i) -> add.accept(out, k1, k2, k3, k4, k5, i), () -> {});
        return out;
    }
}
