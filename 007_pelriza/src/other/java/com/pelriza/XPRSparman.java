/*
 * Wraps a native parallel work queue manager handle held in objPtr, forwarding each operation to
 * the matching XPRSdll call and turning a nonzero return code into an XPRSexception. The
 * constructor registers the object through addObject, and destroy unregisters it and zeroes the
 * handle under DESTRUCTOR_SYNC_OBJECT before freeing the native side. Callback registration comes
 * in one family per event kind. In every family the shorter overloads default the user object to
 * null and the flag to 1, and a null listener passed to add removes all listeners of that kind.
 * Each listener is wrapped in a matching _DllToUser adapter before it reaches the native layer.
 * getLastError moves the message text through a temporary byte array sized by the caller.
 */
package com.pelriza;

/**
 * XPRSparman - An object representing a manager of a parallel work queue.
 */
class XPRSparman extends XPRSobject {
    /**
     * Stores the native handle and the user-object flag before calling addObject, so the object is
     * registered with both already set.
     */
    XPRSparman(long objPtr, boolean isUserObject) throws XPRSexception {
        this.objPtr = objPtr;
        this.isUserObject = isUserObject;
        addObject(this);
    }
    /**
     * Destroys the parallel manager and releases its native resource.
     * Only user objects are destroyed, and only while the library is initialized.
     * @exception XPRSexception if the native object could not be destroyed
     */
    public void destroy() throws XPRSexception {
        // The handle is copied into a local inside the lock so the native destroy can run after
        // the lock is released, on a value no other thread can change.
        long ptr;
        synchronized(DESTRUCTOR_SYNC_OBJECT)
        {
            ptr = objPtr;
            // Objects not marked as user objects, and any object while the library reports it is
            // not initialized, return here with their handle left untouched.
            if(!isUserObject || !XPRS.isInitialized()) return;
            // A zero handle means destroy already ran: the first call sets objPtr to 0, so a
            // second call stops here and does not free the native object twice.
            if(ptr == 0) return;
            // Unregistration and zeroing both happen inside the same lock, so two threads calling
            // destroy together cannot both get past the zero check with the same pointer.
            removeObject(ptr);
            objPtr = 0;
        }
        // If the native destroy fails, the exception is thrown after the handle has already been
        // cleared and the object removed, so a retry through this object returns early at the zero
        // check.
        if(XPRSdll.XPRS_pwq_destroy(ptr)!=0)
            throw new XPRSexception(this);
    }

    /**
     * Shared by the public getLastError overloads: bufsize sets how many bytes the native call may
     * write, and errnum and pDummy are passed through unchanged and may be null.
     */
    void getLastError(IntHolder errnum,StringHolder buffer, int bufsize, IntHolder pDummy) throws XPRSexception {
        checkNullObject();
        byte[] tmpbuffer;
        // The array is allocated before the null check, so a negative bufsize throws
        // NegativeArraySizeException even when buffer is null.
        tmpbuffer=new byte[bufsize];
        // With no holder the temporary array is set to null, so the native call receives no
        // buffer; otherwise the holder's toByteArray is given the temporary array before the call.
        if(buffer==null)
            tmpbuffer=null;
        else
            buffer.toByteArray(tmpbuffer);
        int iRet=XPRSdll.XPRS_pwq_getlasterror(objPtr,errnum,tmpbuffer,bufsize,pDummy);
        // This failure builds a message containing the return code, for example "Error 3 returned
        // by XPRS_pwq_getlasterror" when iRet is 3, unlike the other methods, which pass only
        // this.
        if(iRet != 0)
            throw new XPRSexception(this,"Error "+iRet+" returned by XPRS_pwq_getlasterror");
        // The holder is updated only after a successful native call, so on an exception it keeps
        // whatever value it had before.
        if(buffer!=null)
            buffer.setValue(tmpbuffer);
    }

    /**
     * getLastError - Retrieves the last error message of the parallel manager.
     * @exception com.pelriza.XPRSexception
     */
    public String getLastError() throws XPRSexception {
        StringHolder sh = new StringHolder();
        // Requests the message into a 2*1024 = 2048 byte buffer with no error-number holder, so
        // only the text comes back.
        getLastError(null,sh,2*1024,null);
        return sh.value;
    }
    /**
     * getLastError - Retrieves the last error message of the parallel manager.
     * @param errnum Receives the error code
     * @exception com.pelriza.XPRSexception
     */
    public String getLastError(IntHolder errnum) throws XPRSexception {
        StringHolder sh = new StringHolder();
        // Same 2048 byte buffer as the no-argument overload, but the caller's errnum holder is
        // passed through so the code is filled in alongside the message.
        getLastError(errnum,sh,2*1024,null);
        return sh.value;
    }
    /**
     * parManSetMaxWorkers - Sets the maximum number of workers that can run at the same time.
     * @param limit An integer indicating the maximum number of workers that can run in parallel
     * @exception com.pelriza.XPRSexception
     */
    void parManSetMaxWorkers(int limit) throws XPRSexception
    {
        // The limit is forwarded unchanged, with no range check on the Java side; any check on
        // zero or negative values happens only in the native call.
        checkNullObject();
        int iRet=XPRSdll.XPRS_pwq_parmansetmaxworkers(objPtr,limit);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    /**
     * parManRun - Runs the parallel manager.
     * @see XPRSparman#wait(IntHolder, int)
     * @exception com.pelriza.XPRSexception
     */
    void parManRun() throws XPRSexception
    {
        checkNullObject();
        // The javadoc points to wait(IntHolder, int) as the counterpart; this method itself makes
        // just the single native run call and reports failure through the return code.
        int iRet=XPRSdll.XPRS_pwq_parmanrun(objPtr);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    /**
     * parManSignalWork - Signals the parallel manager that new work can be handled.
     * @exception com.pelriza.XPRSexception
     */
    void parManSignalWork() throws XPRSexception
    {
        checkNullObject();
        // Takes no arguments beyond the handle; the manager is only told that work is available,
        // and a nonzero return becomes an XPRSexception.
        int iRet=XPRSdll.XPRS_pwq_parmansignalwork(objPtr);
        if(iRet!=0)
                throw new XPRSexception(this);
    }
    /**
     * parManSignalError - Signals an error in the parallel work queue.
     * @see XPRSparman#parManSignalWork()  parManSignalWork
     * @exception com.pelriza.XPRSexception
     */
    void parManSignalError() throws XPRSexception
    {
        checkNullObject();
        // Mirrors parManSignalWork with a different native entry point; the Java side passes
        // nothing but the handle.
        int iRet=XPRSdll.XPRS_pwq_parmansignalerror(objPtr);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    /**
     * wait - Waits on the parallel manager, with the given timeout.
     * @param hWorker Holder passed to the native wait call
     * @param timeout The timeout of the wait
     * @exception com.pelriza.XPRSexception
     */
    void wait(IntHolder hWorker,int timeout) throws XPRSexception
    {
        // This is an overload, not an override, of Object.wait, because the parameter types
        // differ, so it does not need the object's monitor and never throws InterruptedException.
        checkNullObject();
        // hWorker and timeout go straight to the native call; the Java code does not read hWorker
        // afterwards, so any value the native side places in it is left for the caller.
        int iRet=XPRSdll.XPRS_pwq_wait(objPtr,hWorker,timeout);
        if(iRet!=0)
            throw new XPRSexception(this);
    }


    /**
     * Worker callbacks: this and the next two overloads fill in a null user object and a flag of 1
     * before delegating to the four-argument form.
     */
    void addPWQ_WorkerListener(XPRSpWQ_WorkerListener listener) throws XPRSexception
    {
        addPWQ_WorkerListener(listener,null,1);
    }
    void addPWQ_WorkerListener(XPRSpWQ_WorkerListener listener,Object object) throws XPRSexception
    {
        addPWQ_WorkerListener(listener,object,1);
    }
    void addPWQ_WorkerListener(XPRSpWQ_WorkerListener listener,int flag) throws XPRSexception
    {
        addPWQ_WorkerListener(listener,null,flag);
    }
    void addPWQ_WorkerListener(XPRSpWQ_WorkerListener listener,Object object,int flag) throws XPRSexception
    {
        // A null listener is treated as a request to clear every worker listener rather than an
        // error, so add(null) behaves like removePWQ_WorkerListeners().
        if(listener == null)
        {
            removePWQ_WorkerListeners();
            return;
        }
        // A new adapter object wraps the listener on each call, and the user object and flag are
        // handed to the native layer alongside it.
        int iRet=XPRSdll.XPRS_pwq_addcbpwq_worker(objPtr, listener==null?null:new XPRSpWQ_WorkerListener_DllToUser(listener),object,flag);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_WorkerListener(XPRSpWQ_WorkerListener listener) throws XPRSexception
    {
        removePWQ_WorkerListener(listener,null);
    }
    void removePWQ_WorkerListener(XPRSpWQ_WorkerListener listener,Object object) throws XPRSexception
    {
        // A null listener sends null to the native layer; with a null object that is the same call
        // removePWQ_WorkerListeners makes.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_worker(objPtr, listener==null?null:new XPRSpWQ_WorkerListener_DllToUser(listener),object);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_WorkerListener() throws XPRSexception
    {
        removePWQ_WorkerListeners();
    }
    void removePWQ_WorkerListeners() throws XPRSexception
    {
        // Passing null for both listener and object asks the native layer to drop all worker
        // callbacks on this manager.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_worker(objPtr, null,null);
        if(iRet!=0)
            throw new XPRSexception(this);
    }

    /**
     * Work-check callbacks follow the same pattern as the worker ones: defaults of null object and
     * flag 1, and a null listener means remove all.
     */
    void addPWQ_WorkCheckListener(XPRSpWQ_WorkCheckListener listener) throws XPRSexception
    {
        addPWQ_WorkCheckListener(listener,null,1);
    }
    void addPWQ_WorkCheckListener(XPRSpWQ_WorkCheckListener listener,Object object) throws XPRSexception
    {
        addPWQ_WorkCheckListener(listener,object,1);
    }
    void addPWQ_WorkCheckListener(XPRSpWQ_WorkCheckListener listener,int flag) throws XPRSexception
    {
        addPWQ_WorkCheckListener(listener,null,flag);
    }
    void addPWQ_WorkCheckListener(XPRSpWQ_WorkCheckListener listener,Object object,int flag) throws XPRSexception
    {
        // Returning after clearing keeps a null listener from ever being wrapped and registered.
        if(listener == null)
        {
            removePWQ_WorkCheckListeners();
            return;
        }
        int iRet=XPRSdll.XPRS_pwq_addcbpwq_workcheck(objPtr, listener==null?null:new XPRSpWQ_WorkCheckListener_DllToUser(listener),object,flag);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_WorkCheckListener(XPRSpWQ_WorkCheckListener listener) throws XPRSexception
    {
        removePWQ_WorkCheckListener(listener,null);
    }
    void removePWQ_WorkCheckListener(XPRSpWQ_WorkCheckListener listener,Object object) throws XPRSexception
    {
        // The caller's object goes to the native removal call along with a freshly built adapter
        // for the listener.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_workcheck(objPtr, listener==null?null:new XPRSpWQ_WorkCheckListener_DllToUser(listener),object);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_WorkCheckListener() throws XPRSexception
    {
        removePWQ_WorkCheckListeners();
    }
    void removePWQ_WorkCheckListeners() throws XPRSexception
    {
        // Clears all work-check callbacks by sending null for both listener and object.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_workcheck(objPtr, null,null);
        if(iRet!=0)
            throw new XPRSexception(this);
    }

    /**
     * Work-request callbacks, built on the same overload and default scheme as the families above.
     */
    void addPWQ_WorkRequestListener(XPRSpWQ_WorkRequestListener listener) throws XPRSexception
    {
        addPWQ_WorkRequestListener(listener,null,1);
    }
    void addPWQ_WorkRequestListener(XPRSpWQ_WorkRequestListener listener,Object object) throws XPRSexception
    {
        addPWQ_WorkRequestListener(listener,object,1);
    }
    void addPWQ_WorkRequestListener(XPRSpWQ_WorkRequestListener listener,int flag) throws XPRSexception
    {
        addPWQ_WorkRequestListener(listener,null,flag);
    }
    void addPWQ_WorkRequestListener(XPRSpWQ_WorkRequestListener listener,Object object,int flag) throws XPRSexception
    {
        // A null listener clears the work-request callbacks instead of registering anything.
        if(listener == null)
        {
            removePWQ_WorkRequestListeners();
            return;
        }
        int iRet=XPRSdll.XPRS_pwq_addcbpwq_workrequest(objPtr, listener==null?null:new XPRSpWQ_WorkRequestListener_DllToUser(listener),object,flag);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_WorkRequestListener(XPRSpWQ_WorkRequestListener listener) throws XPRSexception
    {
        removePWQ_WorkRequestListener(listener,null);
    }
    void removePWQ_WorkRequestListener(XPRSpWQ_WorkRequestListener listener,Object object) throws XPRSexception
    {
        // The removal builds a new adapter around the listener before handing it and the object to
        // the native call.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_workrequest(objPtr, listener==null?null:new XPRSpWQ_WorkRequestListener_DllToUser(listener),object);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_WorkRequestListener() throws XPRSexception
    {
        removePWQ_WorkRequestListeners();
    }
    void removePWQ_WorkRequestListeners() throws XPRSexception
    {
        // Null listener and null object together ask the native layer to remove every work-request
        // callback.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_workrequest(objPtr, null,null);
        if(iRet!=0)
            throw new XPRSexception(this);
    }

    /**
     * Work-done callbacks: the one-argument and two-argument forms supply flag 1, and the
     * flag-only form supplies a null object.
     */
    void addPWQ_WorkDoneListener(XPRSpWQ_WorkDoneListener listener) throws XPRSexception
    {
        addPWQ_WorkDoneListener(listener,null,1);
    }
    void addPWQ_WorkDoneListener(XPRSpWQ_WorkDoneListener listener,Object object) throws XPRSexception
    {
        addPWQ_WorkDoneListener(listener,object,1);
    }
    void addPWQ_WorkDoneListener(XPRSpWQ_WorkDoneListener listener,int flag) throws XPRSexception
    {
        addPWQ_WorkDoneListener(listener,null,flag);
    }
    void addPWQ_WorkDoneListener(XPRSpWQ_WorkDoneListener listener,Object object,int flag) throws XPRSexception
    {
        // As in the other families, add(null) is redirected to the remove-all method and returns
        // without a native add call.
        if(listener == null)
        {
            removePWQ_WorkDoneListeners();
            return;
        }
        int iRet=XPRSdll.XPRS_pwq_addcbpwq_workdone(objPtr, listener==null?null:new XPRSpWQ_WorkDoneListener_DllToUser(listener),object,flag);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_WorkDoneListener(XPRSpWQ_WorkDoneListener listener) throws XPRSexception
    {
        removePWQ_WorkDoneListener(listener,null);
    }
    void removePWQ_WorkDoneListener(XPRSpWQ_WorkDoneListener listener,Object object) throws XPRSexception
    {
        // A null listener here reaches the native call as null rather than as an adapter.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_workdone(objPtr, listener==null?null:new XPRSpWQ_WorkDoneListener_DllToUser(listener),object);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_WorkDoneListener() throws XPRSexception
    {
        removePWQ_WorkDoneListeners();
    }
    void removePWQ_WorkDoneListeners() throws XPRSexception
    {
        // Removes all work-done callbacks with a null listener and null object.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_workdone(objPtr, null,null);
        if(iRet!=0)
            throw new XPRSexception(this);
    }

    /**
     * Error callbacks, registered through the same four-argument funnel with null object and flag
     * 1 as defaults.
     */
    void addPWQ_ErrorListener(XPRSpWQ_ErrorListener listener) throws XPRSexception
    {
        addPWQ_ErrorListener(listener,null,1);
    }
    void addPWQ_ErrorListener(XPRSpWQ_ErrorListener listener,Object object) throws XPRSexception
    {
        addPWQ_ErrorListener(listener,object,1);
    }
    void addPWQ_ErrorListener(XPRSpWQ_ErrorListener listener,int flag) throws XPRSexception
    {
        addPWQ_ErrorListener(listener,null,flag);
    }
    void addPWQ_ErrorListener(XPRSpWQ_ErrorListener listener,Object object,int flag) throws XPRSexception
    {
        // A null listener clears the error callbacks rather than registering one.
        if(listener == null)
        {
            removePWQ_ErrorListeners();
            return;
        }
        int iRet=XPRSdll.XPRS_pwq_addcbpwq_error(objPtr, listener==null?null:new XPRSpWQ_ErrorListener_DllToUser(listener),object,flag);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_ErrorListener(XPRSpWQ_ErrorListener listener) throws XPRSexception
    {
        removePWQ_ErrorListener(listener,null);
    }

    void removePWQ_ErrorListener(XPRSpWQ_ErrorListener listener,Object object) throws XPRSexception
    {
        // The listener is wrapped in a new error adapter before the native removal call, and the
        // object is passed as given.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_error(objPtr, listener==null?null:new XPRSpWQ_ErrorListener_DllToUser(listener),object);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_ErrorListener() throws XPRSexception
    {
        removePWQ_ErrorListeners();
    }
    void removePWQ_ErrorListeners() throws XPRSexception
    {
        // Clears every error callback on this manager.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_error(objPtr, null,null);
        if(iRet!=0)
            throw new XPRSexception(this);
    }


    /**
     * Setup-worker-in-parent callbacks, using the same overload chain and defaults as the other
     * families.
     */
    void addPWQ_SetupWorkerInParentListener(XPRSpWQ_SetupWorkerInParentListener listener) throws XPRSexception
    {
        addPWQ_SetupWorkerInParentListener(listener,null,1);
    }
    void addPWQ_SetupWorkerInParentListener(XPRSpWQ_SetupWorkerInParentListener listener,Object object) throws XPRSexception
    {
        addPWQ_SetupWorkerInParentListener(listener,object,1);
    }
    void addPWQ_SetupWorkerInParentListener(XPRSpWQ_SetupWorkerInParentListener listener,int flag) throws XPRSexception
    {
        addPWQ_SetupWorkerInParentListener(listener,null,flag);
    }
    void addPWQ_SetupWorkerInParentListener(XPRSpWQ_SetupWorkerInParentListener listener,Object object,int flag) throws XPRSexception
    {
        // Passing a null listener removes all setup-worker-in-parent callbacks and skips the
        // native add.
        if(listener == null)
        {
            removePWQ_SetupWorkerInParentListeners();
            return;
        }
        int iRet=XPRSdll.XPRS_pwq_addcbpwq_setupworkerinparent(objPtr, listener==null?null:new XPRSpWQ_SetupWorkerInParentListener_DllToUser(listener),object,flag);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_SetupWorkerInParentListener(XPRSpWQ_SetupWorkerInParentListener listener) throws XPRSexception
    {
        removePWQ_SetupWorkerInParentListener(listener,null);
    }
    void removePWQ_SetupWorkerInParentListener(XPRSpWQ_SetupWorkerInParentListener listener,Object object) throws XPRSexception
    {
        // The listener and object pair is sent to the native removal call after the listener is
        // wrapped in its adapter.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_setupworkerinparent(objPtr, listener==null?null:new XPRSpWQ_SetupWorkerInParentListener_DllToUser(listener),object);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_SetupWorkerInParentListener() throws XPRSexception
    {
        removePWQ_SetupWorkerInParentListeners();
    }
    void removePWQ_SetupWorkerInParentListeners() throws XPRSexception
    {
        // Null for both listener and object removes every setup-worker-in-parent callback.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_setupworkerinparent(objPtr, null,null);
        if(iRet!=0)
            throw new XPRSexception(this);
    }


    /**
     * Setup-worker-in-thread callbacks, following the same structure as the parent variant above.
     */
    void addPWQ_SetupWorkerInThreadListener(XPRSpWQ_SetupWorkerInThreadListener listener) throws XPRSexception
    {
        addPWQ_SetupWorkerInThreadListener(listener,null,1);
    }
    void addPWQ_SetupWorkerInThreadListener(XPRSpWQ_SetupWorkerInThreadListener listener,Object object) throws XPRSexception
    {
        addPWQ_SetupWorkerInThreadListener(listener,object,1);
    }
    void addPWQ_SetupWorkerInThreadListener(XPRSpWQ_SetupWorkerInThreadListener listener,int flag) throws XPRSexception
    {
        addPWQ_SetupWorkerInThreadListener(listener,null,flag);
    }
    void addPWQ_SetupWorkerInThreadListener(XPRSpWQ_SetupWorkerInThreadListener listener,Object object,int flag) throws XPRSexception
    {
        // add(null) for this kind clears the existing callbacks and returns.
        if(listener == null)
        {
            removePWQ_SetupWorkerInThreadListeners();
            return;
        }
        int iRet=XPRSdll.XPRS_pwq_addcbpwq_setupworkerinthread(objPtr, listener==null?null:new XPRSpWQ_SetupWorkerInThreadListener_DllToUser(listener),object,flag);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_SetupWorkerInThreadListener(XPRSpWQ_SetupWorkerInThreadListener listener) throws XPRSexception
    {
        removePWQ_SetupWorkerInThreadListener(listener,null);
    }
    void removePWQ_SetupWorkerInThreadListener(XPRSpWQ_SetupWorkerInThreadListener listener,Object object) throws XPRSexception
    {
        // A null listener is forwarded as null; any other listener is wrapped in a new adapter
        // first.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_setupworkerinthread(objPtr, listener==null?null:new XPRSpWQ_SetupWorkerInThreadListener_DllToUser(listener),object);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_SetupWorkerInThreadListener() throws XPRSexception
    {
        removePWQ_SetupWorkerInThreadListeners();
    }
    void removePWQ_SetupWorkerInThreadListeners() throws XPRSexception
    {
        // Removes all setup-worker-in-thread callbacks in one native call.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_setupworkerinthread(objPtr, null,null);
        if(iRet!=0)
            throw new XPRSexception(this);
    }


    /**
     * Delete-worker callbacks, using the same defaults of null object and flag 1.
     */
    void addPWQ_DeleteWorkerListener(XPRSpWQ_DeleteWorkerListener listener) throws XPRSexception
    {
        addPWQ_DeleteWorkerListener(listener,null,1);
    }
    void addPWQ_DeleteWorkerListener(XPRSpWQ_DeleteWorkerListener listener,Object object) throws XPRSexception
    {
        addPWQ_DeleteWorkerListener(listener,object,1);
    }
    void addPWQ_DeleteWorkerListener(XPRSpWQ_DeleteWorkerListener listener,int flag) throws XPRSexception
    {
        addPWQ_DeleteWorkerListener(listener,null,flag);
    }
    void addPWQ_DeleteWorkerListener(XPRSpWQ_DeleteWorkerListener listener,Object object,int flag) throws XPRSexception
    {
        // A null listener clears the delete-worker callbacks instead of registering one.
        if(listener == null)
        {
            removePWQ_DeleteWorkerListeners();
            return;
        }
        int iRet=XPRSdll.XPRS_pwq_addcbpwq_deleteworker(objPtr, listener==null?null:new XPRSpWQ_DeleteWorkerListener_DllToUser(listener),object,flag);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_DeleteWorkerListener(XPRSpWQ_DeleteWorkerListener listener) throws XPRSexception
    {
        removePWQ_DeleteWorkerListener(listener,null);
    }

    void removePWQ_DeleteWorkerListener(XPRSpWQ_DeleteWorkerListener listener,Object object) throws XPRSexception
    {
        // The object is forwarded as given, and the listener is wrapped in a new adapter first.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_deleteworker(objPtr, listener==null?null:new XPRSpWQ_DeleteWorkerListener_DllToUser(listener),object);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    void removePWQ_DeleteWorkerListener() throws XPRSexception
    {
        removePWQ_DeleteWorkerListeners();
    }
    void removePWQ_DeleteWorkerListeners() throws XPRSexception
    {
        // Null listener and null object remove every delete-worker callback.
        int iRet=XPRSdll.XPRS_pwq_removecbpwq_deleteworker(objPtr, null,null);
        if(iRet!=0)
            throw new XPRSexception(this);
    }


    /**
     * Message-handler callbacks are the only family here declared public, but they use the same
     * defaults of null object and flag 1.
     */
    public void addMsgHandlerListener(XPRSmsgHandlerListener listener) throws XPRSexception
    {
        addMsgHandlerListener(listener,null,1);
    }
    public void addMsgHandlerListener(XPRSmsgHandlerListener listener,Object object,int flag) throws XPRSexception
    {
        // A null listener removes all message handlers and returns, matching the other families.
        if(listener == null)
        {
            removeMsgHandlerListeners();
            return;
        }
        // The listener is wrapped in an XPRSmsgHandlerListener_DllToUser adapter and handed to the
        // native layer together with the object and flag.
        int iRet=XPRSdll.XPRS_pwq_addcbmsghandler(objPtr, listener==null?null:new XPRSmsgHandlerListener_DllToUser(listener),object,flag);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    public void addMsgHandlerListener(XPRSmsgHandlerListener listener,Object object) throws XPRSexception
    {
        addMsgHandlerListener(listener,object,1);
    }
    public void addMsgHandlerListener(XPRSmsgHandlerListener listener,int flag) throws XPRSexception
    {
        addMsgHandlerListener(listener,null,flag);
    }
    public void removeMsgHandlerListener(XPRSmsgHandlerListener listener) throws XPRSexception
    {
        removeMsgHandlerListener(listener,null);
    }
    public void removeMsgHandlerListener(XPRSmsgHandlerListener listener,Object object) throws XPRSexception
    {
        // With a null listener and null object this makes the same native call as
        // removeMsgHandlerListeners.
        int iRet=XPRSdll.XPRS_pwq_removecbmsghandler(objPtr, listener==null?null:new XPRSmsgHandlerListener_DllToUser(listener),object);
        if(iRet!=0)
            throw new XPRSexception(this);
    }
    public void removeMsgHandlerListener() throws XPRSexception
    {
        removeMsgHandlerListeners();
    }

    /**
     * Removes every message handler from this manager by sending null for both listener and
     * object.
     */
    public void removeMsgHandlerListeners() throws XPRSexception
    {
        int iRet=XPRSdll.XPRS_pwq_removecbmsghandler(objPtr, null,null);
        if(iRet!=0)
            throw new XPRSexception(this);
    }


}
