/*
 * Wraps a native solution-enumerator handle. The constructor creates the handle through XPRSdll
 * and registers the object, which requires XPRS.init first. Every operation then follows the same
 * pattern: check the handle, call the matching XPRSdll function, pick up any exception a callback
 * stored, and turn a nonzero return code into an XPRSexception. The minim/maxim/opt methods wrap
 * the listener in an adapter and copy the in/out counts through a private holder. close() zeroes
 * the handle under a shared lock and destroys only user-owned handles natively. The nested
 * Attributes and Controls objects give named getters and setters over the generic int and double
 * calls.
 */
package com.pelriza;

/**
* Java API of XPRSmipsolenum object.
*/
public final class XPRSmipsolenum extends XPRSobject
{
    // *******************************************************************************************
    // * CONSTRUCTORS
    // *******************************************************************************************

    /**
    * Creates a new XPRSmipsolenum object.
    * Before this constructor can be used, {@link XPRS#init}() must be called.
    * @exception XPRSexception if called before {@link XPRS#init}() or if creation of the
    *            underlying native object failed.
    */
    public XPRSmipsolenum() throws XPRSexception
    {
        // The native library must be initialized before a handle can be created, so this fails
        // early without touching XPRSdll.
        if (!XPRS.isInitialized())
            throw new XPRSexception(null, 
            "Cannot create XPRSmipsolenum before calling XPRS.init!");
        // The native create call writes the new handle into this holder as an out parameter.
        LongHolder objPtrRef = new LongHolder();
        int errorCode = XPRSdll.XPRS_mse_create(objPtrRef);
        // A nonzero code means no handle was made, so the object is neither given a handle nor
        // registered.
        if (errorCode != 0)
            throw new XPRSexception(null, "ERROR creating XPRSmipsolenum!");                    
        this.objPtr = objPtrRef.value;
        this.isUserObject = true;
        // Registration happens after objPtr is set, so that close can later unregister the object
        // by handle with removeObject(objPtr).
        addObject(this);
    }
    
    /**
    * Creates a XPRSmipsolenum object that is a Java representation of the given
    * {@code objPtr} handle to an existing native object.
    * @param objPtr value of the handle to the underlying native object.
    * @param isUserObject is true if and only if the object 'belongs to the user'.
    */
    XPRSmipsolenum(long objPtr, boolean isUserObject) throws XPRSexception
    {
        // Wraps a handle that already exists; no native create call is made here.
        this.objPtr = objPtr;
        this.isUserObject = isUserObject;
        // Only user-owned wrappers are registered, matching close, which destroys a handle
        // natively only when isUserObject is true.
        if (isUserObject) addObject(this);
    }

    
    // *************************************************************************************************************
    // * SOLUTION ENUMERATION                                                                                      *
    // *************************************************************************************************************

    /**
     * Minimizes with the solution enumerator, using the default handler.
     * @param prob problem to optimize
     * @param pool the solution pool to use
     * @param counts in/out value passed to the native call
     * @exception XPRSexception if anything goes wrong
     */
    public void minim(XPRSprob prob, XPRSmipsolpool pool, IntHolder counts)
        throws XPRSexception
    {
        // Delegates to the full overload with a fresh default handler and no extra data, so counts
        // is copied in and out the same way.
        minim(prob, pool, new XPRSdefaultMipSolEnumHandler(),null, counts);
    }

    /**
     * Maximizes with the solution enumerator, using the default handler.
     * @param prob problem to optimize
     * @param pool the solution pool to use
     * @param counts in/out value passed to the native call
     * @exception XPRSexception if anything goes wrong
     */
    public void maxim(XPRSprob prob, XPRSmipsolpool pool, IntHolder counts)
        throws XPRSexception
    {
        // Same delegation as minim, with the maximizing entry point.
        maxim(prob, pool, new XPRSdefaultMipSolEnumHandler(),null, counts);
    }

    /**
     * Optimizes with the solution enumerator, using the default handler.
     * @param prob problem to optimize
     * @param pool the solution pool to use
     * @param counts in/out value passed to the native call
     * @exception XPRSexception if anything goes wrong
     */
    public void opt(XPRSprob prob, XPRSmipsolpool pool, IntHolder counts)
        throws XPRSexception
    {
        // Same delegation as minim, with the entry point that uses the problem's own sense.
        opt(prob, pool, new XPRSdefaultMipSolEnumHandler(),null, counts);
    }
    
    
    // *******************************************************************************************
    // * DESTRUCTOR                                                                              *
    // *******************************************************************************************

    /**
    * Destroys the underlying native structure in the DLL.
    */
    @Override
    public void close()
    {
        // Local copy of the handle, so the native destroy can run after the lock is released.
        long objPtr;
        // The shared lock lets only one caller see a nonzero handle. That caller sets the field to
        // 0, and any later or concurrent close reads 0 and returns, so the native handle is
        // destroyed at most once.
        synchronized (DESTRUCTOR_SYNC_OBJECT)
        {
            objPtr = this.objPtr;
            // Mark this Java object as closed
            this.objPtr = 0;
            // Already closed
            if (objPtr == 0L) return;
            
            // The object is unregistered while still under the lock, before the field change is
            // visible to other closers.
            removeObject(objPtr);
            
            // The library is gone, nothing left to free
            if (!XPRS.isInitialized()) return;
        }
        
        // Only objects owned by the user are destroyed natively
        if (!isUserObject) return;
        
        // The destroy runs outside the lock on the local copy. The field is already 0, so even if
        // this throws, the object stays closed and a retry returns early.
        int retCode = XPRSdll.XPRS_mse_destroy(objPtr);
        if (retCode != 0)
            throw new XPRSexception(this, "Error " + retCode + 
                " returned by XPRS_mse_destroy");
    }
    
    
    // *******************************************************************************************
    // * OPTIMIZATION WITH A USER HANDLER                                                        *
    // *******************************************************************************************

    public void minim(XPRSprob sprob, XPRSmipsolpool pool,
            XPRSmipSolEnumHandlerListener listener, Object extra,
            IntHolder counts) throws XPRSexception
    {
      // This enumerator must be open. The problem and pool may be null, and a null one is passed
      // to the native call as handle 0.
      checkNullObject();
      if (sprob != null) sprob.checkNullObject();
      if (pool != null) pool.checkNullObject();
      long problemPtr = (sprob == null ? 0 : sprob.objPtr);
      long poolPtr = (pool == null ? 0 : pool.objPtr);
      // The adapter carries this enumerator and the user listener, so native handler calls are
      // routed to the listener.
      XPRSmipSolEnumHandlerListener_DllToUser_XPRSprob listenerPtr = new
        XPRSmipSolEnumHandlerListener_DllToUser_XPRSprob(this, listener);
      // The native call writes into a private holder, and the caller's counts is updated only
      // after success. For example, with counts 5 going in and 12 written by the native side,
      // counts becomes 12 if retCode is 0 and stays 5 on failure.
      IntHolder countsPtr = new IntHolder();
      if (counts != null) countsPtr.value = counts.value;
  
      int retCode = XPRSdll.XPRS_mse_minim(objPtr, problemPtr, poolPtr, listenerPtr, extra, countsPtr);
      // An exception stored by a callback during the call is picked up before the return code is
      // examined, so it takes precedence over the generic code-based error.
      consumeCBException();
      if (retCode != 0)
        throw XPRSexception.fromRetCode(this, retCode);
      // A null counts sends 0 in and receives nothing back.
      if (counts != null) counts.value = countsPtr.value;  
      if (sprob != null) sprob.checkNullObject();
      if (pool != null) pool.checkNullObject();
    }
    
    /**
     * Convenience overload that passes null extra data.
     */
    public void minim(XPRSprob sprob, XPRSmipsolpool pool,
            XPRSmipSolEnumHandlerListener listener, IntHolder counts) throws XPRSexception {
        minim(sprob, pool, listener, null, counts);
    }
    
    /**
     * Same steps as minim; only the native entry point differs.
     */
    public void maxim(XPRSprob sprob, XPRSmipsolpool pool,
            XPRSmipSolEnumHandlerListener listener, Object extra,
            IntHolder counts) throws XPRSexception
    {
      checkNullObject();
      if (sprob != null) sprob.checkNullObject();
      if (pool != null) pool.checkNullObject();
      long problemPtr = (sprob == null ? 0 : sprob.objPtr);
      long poolPtr = (pool == null ? 0 : pool.objPtr);
      XPRSmipSolEnumHandlerListener_DllToUser_XPRSprob listenerPtr = new
        XPRSmipSolEnumHandlerListener_DllToUser_XPRSprob(this, listener);
      IntHolder countsPtr = new IntHolder();
      if (counts != null) countsPtr.value = counts.value;
  
      int retCode = XPRSdll.XPRS_mse_maxim(objPtr, problemPtr, poolPtr, listenerPtr, extra, countsPtr);
      consumeCBException();
      if (retCode != 0)
        throw XPRSexception.fromRetCode(this, retCode);
      if (counts != null) counts.value = countsPtr.value;  
      if (sprob != null) sprob.checkNullObject();
      if (pool != null) pool.checkNullObject();
    }
    
    /**
     * Convenience overload that passes null extra data.
     */
    public void maxim(XPRSprob sprob, XPRSmipsolpool pool,
            XPRSmipSolEnumHandlerListener listener, IntHolder counts) throws XPRSexception {
        maxim(sprob, pool, listener, null, counts);
    }
    
    /**
     * Same steps as minim; only the native entry point differs.
     */
    public void opt(XPRSprob sprob, XPRSmipsolpool pool,
            XPRSmipSolEnumHandlerListener listener, Object extra,
            IntHolder counts) throws XPRSexception
    {
      checkNullObject();
      if (sprob != null) sprob.checkNullObject();
      if (pool != null) pool.checkNullObject();
      long problemPtr = (sprob == null ? 0 : sprob.objPtr);
      long poolPtr = (pool == null ? 0 : pool.objPtr);
      XPRSmipSolEnumHandlerListener_DllToUser_XPRSprob listenerPtr = new
        XPRSmipSolEnumHandlerListener_DllToUser_XPRSprob(this, listener);
      IntHolder countsPtr = new IntHolder();
      if (counts != null) countsPtr.value = counts.value;
  
      int retCode = XPRSdll.XPRS_mse_opt(objPtr, problemPtr, poolPtr, listenerPtr, extra, countsPtr);
      consumeCBException();
      if (retCode != 0)
        throw XPRSexception.fromRetCode(this, retCode);
      if (counts != null) counts.value = countsPtr.value;  
      if (sprob != null) sprob.checkNullObject();
      if (pool != null) pool.checkNullObject();
    }
    
    /**
     * Convenience overload that passes null extra data.
     */
    public void opt(XPRSprob sprob, XPRSmipsolpool pool,
            XPRSmipSolEnumHandlerListener listener, IntHolder counts) throws XPRSexception {
        opt(sprob, pool, listener, null, counts);
    }    
    
    
    // *******************************************************************************************
    // * ADDITIONAL FUNCTIONS TO CALL ABOUT THE (MIP)SOLUTIONS                                   *
    // *******************************************************************************************

    public void getSolList(int solid, int n, int skip, int[] solids, IntHolder cnt_sols, IntHolder iteration) throws XPRSexception 
    {
     checkNullObject();
     // Unlike minim, the caller's solids array and holders go straight to the native call, with no
     // private copies, so the native side writes into them directly.
     int retCode = XPRSdll.XPRS_mse_getsollist(objPtr, solid, n, skip, solids, cnt_sols, iteration);
     consumeCBException();
     if (retCode != 0)
      throw XPRSexception.fromRetCode(this, retCode);
    }

    public void getSolMetric(int solid, IntHolder idx, int tab, DoubleHolder result) throws XPRSexception 
    {
     checkNullObject();
     // idx and result are passed through as holders, so the native side reads and writes the
     // caller's objects directly.
     int retCode = XPRSdll.XPRS_mse_getsolmetric(objPtr, solid, idx, tab, result);
     consumeCBException();
     if (retCode != 0)
      throw XPRSexception.fromRetCode(this, retCode);
    }

    public void getCullChoice(int solid, int[] solids, int solids_len, IntHolder solid_cull,
                              double coef, double[] max_contrib, int max_contrib_len,
                              BoolHolder do_uncull) throws XPRSexception 
    {
     checkNullObject();
     // The native side takes the flag as an int, so true becomes 1 and false becomes 0. A null
     // do_uncull sends 0 and gets no write-back.
     IntHolder do_uncull_int = new IntHolder();
     if (do_uncull != null) do_uncull_int.value = do_uncull.value ? 1 : 0;
     int retCode = XPRSdll.XPRS_mse_getcullchoice(objPtr, solid, solids, solids_len, solid_cull, coef, max_contrib, max_contrib_len, do_uncull_int);
     consumeCBException();
     if (retCode != 0)
      throw XPRSexception.fromRetCode(this, retCode);
     // Any nonzero value the native side leaves is read back as true.
     if (do_uncull != null) do_uncull.value = (do_uncull_int.value != 0);
    }
    
    public int getCullChoice(int solid, int[] solids, int solids_len, 
            double coef, double[] max_contrib, int max_contrib_len,
            BoolHolder do_uncull) throws XPRSexception 
    {
      // The culled solution id comes back through this holder and is returned as the result.
      IntHolder result = new IntHolder();
      getCullChoice(solid, solids, solids_len, result, coef, max_contrib, max_contrib_len, do_uncull);
      return result.value;
    }
    
    public int getCullChoice(int solid, int[] solids, int solids_len, 
            double coef,
            BoolHolder do_uncull) throws XPRSexception 
    {
      IntHolder result = new IntHolder();
      // Passes no max_contrib array, with length 0.
      getCullChoice(solid, solids, solids_len, result, coef, null, 0, do_uncull);
      return result.value;
    }

    
    // *******************************************************************************************
    // * CONTROLS AND ATTRIBUTES                                                                 *
    // *******************************************************************************************

    public void getIntAttrib(int attribute, IntHolder value) throws XPRSexception
    {
        checkNullObject();
        // value is the caller's holder and is filled directly by the native call.
        int retCode = XPRSdll.XPRS_mse_getintattrib(objPtr, attribute, value);
        consumeCBException();
        if (retCode != 0)
            throw XPRSexception.fromRetCode(this, retCode);
    }

    public int getIntAttrib(int attribute) throws XPRSexception
    {
        IntHolder value = new IntHolder();
        // The value is returned through a fresh holder, so callers need not manage one.
        getIntAttrib(attribute, value);
        return value.value;
    }

    public void getDblAttrib(int attribute, DoubleHolder value) throws XPRSexception
    {
        checkNullObject();
        // Same pattern as getIntAttrib, for double attributes.
        int retCode = XPRSdll.XPRS_mse_getdblattrib(objPtr, attribute, value);
        consumeCBException();
        if (retCode != 0)
            throw XPRSexception.fromRetCode(this, retCode);
    }

    public double getDblAttrib(int attribute) throws XPRSexception
    {
        DoubleHolder value = new DoubleHolder();
        getDblAttrib(attribute, value);
        return value.value;
    }


    public void getIntControl(int control, IntHolder value) throws XPRSexception
    {
        checkNullObject();
        // Same pattern as getIntAttrib, for integer controls.
        int retCode = XPRSdll.XPRS_mse_getintcontrol(objPtr, control, value);
        consumeCBException();
        if (retCode != 0)
            throw XPRSexception.fromRetCode(this, retCode);
    }

    public int getIntControl(int control) throws XPRSexception
    {
        IntHolder value = new IntHolder();
        getIntControl(control, value);
        return value.value;
    }

    public void getDblControl(int control, DoubleHolder value) throws XPRSexception
    {
        checkNullObject();
        // Same pattern as getIntAttrib, for double controls.
        int retCode = XPRSdll.XPRS_mse_getdblcontrol(objPtr, control, value);
        consumeCBException();
        if (retCode != 0)
            throw XPRSexception.fromRetCode(this, retCode);
    }

    public double getDblControl(int control) throws XPRSexception
    {
        DoubleHolder value = new DoubleHolder();
        getDblControl(control, value);
        return value.value;
    }


    public void setIntControl(int control, int value) throws XPRSexception
    {
        checkNullObject();
        // Setters pass the value by value, so there is nothing to copy back.
        int retCode = XPRSdll.XPRS_mse_setintcontrol(objPtr, control, value);
        consumeCBException();
        if (retCode != 0)
            throw XPRSexception.fromRetCode(this, retCode);
    }

    public void setDblControl(int control, double value) throws XPRSexception
    {
        checkNullObject();
        int retCode = XPRSdll.XPRS_mse_setdblcontrol(objPtr, control, value);
        consumeCBException();
        if (retCode != 0)
            throw XPRSexception.fromRetCode(this, retCode);
    }


    // *******************************************************************************************
    // * INFO AND MESSAGES                                                                       *
    // *******************************************************************************************

    void getLastError(IntHolder errCode, StringHolder errMsg, 
            int bufferSize, IntHolder length)
            throws XPRSexception
    {
        // The handle must be open before the native buffer is read.
        checkNullObject(); // may throw XPRSexception

        // Buffer filled by the native call, copied back into errMsg afterwards
        byte[] bytes = (errMsg == null ? null : errMsg.toByteArray(bufferSize));

        // The native side fills bytes up to bufferSize. errCode and length may be null, as the
        // one-argument overload passes them.
        int retCode = XPRSdll.XPRS_mse_getlasterror(objPtr, errCode, bytes, bufferSize, length);

        consumeCBException();
        // A failure here builds its message from the code alone rather than through fromRetCode.
        if (retCode != 0)
            throw new XPRSexception(this,
                "Error " + retCode + " returned by XPRS_mse_getlasterror");

        // The filled buffer is copied back into the caller's StringHolder only after success.
        if (errMsg != null) errMsg.setValue(bytes);
    }

    @Override
    public String getLastError() throws XPRSexception
    {
        StringHolder errMsg = new StringHolder();
        // Uses a 2048-byte buffer and discards the error code and length.
        getLastError(null, errMsg, 2048, null);
        return errMsg.value;
    }

    public String getLastError(IntHolder errCode) throws XPRSexception
    {
        StringHolder errMsg = new StringHolder();
        // Same 2048-byte buffer, but also fills the caller's errCode holder.
        getLastError(errCode, errMsg, 2048, null);
        return errMsg.value;
    }


    // ********************************************************************************************
    // * Solution basename                                                                        *
    // ********************************************************************************************

    public void setSolBaseName(String filenameBase) throws XPRSexception
    {
        checkNullObject();

        // The base name is converted to bytes with XPRSutils before it crosses into native code.
        int retCode = XPRSdll.XPRS_mse_setsolbasename(objPtr, XPRSutils.toByteArray(filenameBase));
        consumeCBException();
        if (retCode != 0)
            throw XPRSexception.fromRetCode(this, retCode);
    }

    public void getSolBaseName(StringHolder filenameBase, int bufferSize, IntHolder length) throws XPRSexception
    {
        checkNullObject();

        // Buffer filled by the native call, copied back into filenameBase afterwards
      byte[] filenameBaseBytes = (filenameBase == null) ? null : filenameBase.toByteArray(bufferSize);
        // length receives the size reported by the native side. The buffer is bufferSize bytes, or
        // null when no holder is given.
        int retCode = XPRSdll.XPRS_mse_getsolbasename(objPtr, filenameBaseBytes, bufferSize, length);
        consumeCBException();
        if (retCode != 0)
            throw XPRSexception.fromRetCode(this, retCode);
        // The name is copied back from the buffer only after a successful call.
        if (filenameBase != null) filenameBase.setValue(filenameBaseBytes);
    }    

    
    // ********************************************************************************************
    // * Callbacks.                                                                               *
    // ********************************************************************************************
    
    public void addGetSolutionDiffListener(XPRSmseGetSolutionDiffListener listener) throws
            XPRSexception {
        // Defaults are null extra data and priority 1; the other two short overloads use the same
        // defaults.
        addGetSolutionDiffListener(listener, null, 1);
    }

    public void addGetSolutionDiffListener(XPRSmseGetSolutionDiffListener listener, Object extra)
            throws XPRSexception {
        addGetSolutionDiffListener(listener, extra, 1);
    }

    public void addGetSolutionDiffListener(XPRSmseGetSolutionDiffListener listener, int priority)
            throws XPRSexception {
        addGetSolutionDiffListener(listener, null, priority);
    }
    
    public void addGetSolutionDiffListener(XPRSmseGetSolutionDiffListener listener, Object extra, int priority)
            throws XPRSexception {
        // A null listener removes every solution-diff callback instead of adding one.
        if (listener == null)
            // Remove all listeners
            removeGetSolutionDiffListeners();
        else {
            // Each registration wraps the listener in a new adapter tied to this enumerator,
            // together with extra and priority.
            int retCode = XPRSdll.XPRS_mse_addcbgetsolutiondiff(objPtr,
                    listener == null ? null : new XPRSmseGetSolutionDiffListener_DllToUser_XPRSprob(this, listener),
                    extra, priority);
            // Unlike the solve calls, the callback registration calls skip consumeCBException and
            // throw without a code-based message.
            if (retCode != 0)
                throw new XPRSexception(this);
        }
    }
    
    public void removeGetSolutionDiffListener(XPRSmseGetSolutionDiffListener listener) throws 
            XPRSexception {
        removeGetSolutionDiffListener(listener, null);
    }
    
    public void removeGetSolutionDiffListener(XPRSmseGetSolutionDiffListener listener,
            Object extra) throws XPRSexception {
        // A null listener is passed as null, which is the same call removeGetSolutionDiffListeners
        // makes when extra is also null.
        int retCode = XPRSdll.XPRS_mse_removecbgetsolutiondiff(objPtr,
                listener == null ? null : new XPRSmseGetSolutionDiffListener_DllToUser_XPRSprob(this, listener),
                extra);
        if (retCode != 0)
            throw new XPRSexception(this);        
    }
    
    public void removeGetSolutionDiffListeners() throws XPRSexception {
        // Null listener and null extra remove all solution-diff callbacks in one call.
        int retCode = XPRSdll.XPRS_mse_removecbgetsolutiondiff(objPtr, null, null);
        if (retCode != 0)
            throw new XPRSexception(this);
    }
    

    /**
     * Adds a message callback.
     *
     * @param listener Object implementation of the {@link XPRSmsgHandlerListener} interface
     * @throws XPRSexception if the callback cannot be added
     */
    @Override
    public void addMsgHandlerListener(XPRSmsgHandlerListener listener) throws XPRSexception {
        // Defaults are null extra data and priority 1.
        addMsgHandlerListener(listener, null, 1);
    }
    

    /**
     * Adds a message callback.
     * 
     * @param listener Object implementation of the {@link XPRSmsgHandlerListener} interface
     * @param extra Object passed on to the callback
     * @throws XPRSexception if the callback cannot be added
     */
    @Override
    public void addMsgHandlerListener(XPRSmsgHandlerListener listener, Object extra)
            throws XPRSexception {
        addMsgHandlerListener(listener, extra, 1);
    }

    /**
     * Adds a message callback.
     * 
     * @param listener Object implementation of the {@link XPRSmsgHandlerListener} interface
     * @param priority priority of the callback
     * @throws XPRSexception if the callback cannot be added
     */
    public void addMsgHandlerListener(XPRSmsgHandlerListener listener, int priority) throws
            XPRSexception {
        addMsgHandlerListener(listener, null, priority);
    }
    
    /**
     * Adds a message callback. A null listener removes all message callbacks.
     * 
     * @param listener Object implementation of the {@link XPRSmsgHandlerListener} interface
     * @param extra Object passed on to the callback
     * @param priority priority of the callback
     * @throws XPRSexception if the callback cannot be added
     */
    public void addMsgHandlerListener(XPRSmsgHandlerListener listener, Object extra, int priority)
            throws XPRSexception {
        // A null listener removes all message callbacks instead of adding one.
        if (listener == null)
            // Remove all listeners
            removeMsgHandlerListeners();
        else {
            // The message listener is wrapped in an adapter tied to this enumerator before it is
            // handed to native code.
            int retCode = XPRSdll.XPRS_mse_addcbmsghandler(objPtr,
                    listener == null ? null : new XPRSmsgHandlerListener_DllToUser_XPRSprob(this, listener),
                    extra, priority);
            if (retCode != 0)
                throw new XPRSexception(this);
        }
    }

    public void removeMsgHandlerListener(XPRSmsgHandlerListener listener) throws 
            XPRSexception {
        removeMsgHandlerListener(listener, null);
    }
    
    public void removeMsgHandlerListener(XPRSmsgHandlerListener listener,
            Object extra) throws XPRSexception {
        // As with solution-diff callbacks, a null listener is passed as null.
        int retCode = XPRSdll.XPRS_mse_removecbmsghandler(objPtr,
                listener == null ? null : new XPRSmsgHandlerListener_DllToUser_XPRSprob(this, listener),
                extra);
        if (retCode != 0)
            throw new XPRSexception(this);        
    }
    
    public void removeMsgHandlerListeners() throws XPRSexception {
        // Null listener and null extra remove all message callbacks in one call.
        int retCode = XPRSdll.XPRS_mse_removecbmsghandler(objPtr, null, null);
        if (retCode != 0)
            throw new XPRSexception(this);
    }
    

    // ********************************************************************************************
    // * Attributes and controls access objects.                                                  *
    // ********************************************************************************************

    // ** Attributes.

    public final class Attributes {
      /**
       * Package-private, so the outer class creates the instance held in attributesAccessObject.
       */
      Attributes()
      {
      }
    
      /**
       * Each getter reads through the enclosing enumerator's getIntAttrib, so it fails once that
       * enumerator is closed. The getters declare no throws, which the language allows only
       * because XPRSexception is unchecked, as close also shows.
       */
      public int getSolutions()
      {
       return getIntAttrib(XPRSconstants.MSE_SOLUTIONS);
      }
      public int getMetric_MipObject(){ return getIntAttrib(XPRSconstants.MSE_METRIC_MIPOBJECT); }
      public int getMetric_Diversity(){ return getIntAttrib(XPRSconstants.MSE_METRIC_DIVERSITY); }
      public int getMetric_ModObject(){ return getIntAttrib(XPRSconstants.MSE_METRIC_MODOBJECT); }
      
      /**
       * The only double attribute here, read through getDblAttrib.
       */
      public double getDiversitySum(){ return getDblAttrib(XPRSconstants.MSE_DIVERSITYSUM); }
    };

    /**
     * Returns the same shared instance on every call.
     */
    public Attributes attributes() {
        return attributesAccessObject;
    }

    /**
     * Inner-class instance bound to this enumerator when the object is constructed.
     */
    private Attributes attributesAccessObject = new Attributes();
    

    // ** Controls

    public final class Controls {
      Controls()
      {
      }
    
      /**
       * Each control has a getter and setter pair keyed by the same constant, delegating to the
       * generic int or double control calls.
       */
      public int getCallbackCullSols_MipObject()  { return getIntControl(XPRSconstants.MSE_CALLBACKCULLSOLS_MIPOBJECT); }
      public void setCallbackCullSols_MipObject(int v)  { setIntControl(XPRSconstants.MSE_CALLBACKCULLSOLS_MIPOBJECT, v); }
      public int getCallbackCullSols_Diversity()  { return getIntControl(XPRSconstants.MSE_CALLBACKCULLSOLS_DIVERSITY); }
      public void setCallbackCullSols_Diversity(int v)  { setIntControl(XPRSconstants.MSE_CALLBACKCULLSOLS_DIVERSITY, v); }
      public int getCallbackCullSols_ModObject()  { return getIntControl(XPRSconstants.MSE_CALLBACKCULLSOLS_MODOBJECT); }
      public void setCallbackCullSols_ModObject(int v)  { setIntControl(XPRSconstants.MSE_CALLBACKCULLSOLS_MODOBJECT, v); }
      public int getOptimizeDiversity()  { return getIntControl(XPRSconstants.MSE_OPTIMIZEDIVERSITY); }
      public void setOptimizeDiversity(int v)  { setIntControl(XPRSconstants.MSE_OPTIMIZEDIVERSITY, v); }
      
      /**
       * The output tolerance is the only double control in this group.
       */
      public double getOutputTol()  { return getDblControl(XPRSconstants.MSE_OUTPUTTOL); }
      public void   setOutputTol(double v)  { setDblControl(XPRSconstants.MSE_OUTPUTTOL, v); }
      public int getOutputLog()  { return getIntControl(XPRSconstants.MSE_OUTPUTLOG); }
      public void setOutputLog(int v)  { setIntControl(XPRSconstants.MSE_OUTPUTLOG, v); }
    };

    /**
     * Returns the same shared instance on every call.
     */
    public Controls controls() {
        return controlsAccessObject;
    }

    /**
     * Inner-class instance bound to this enumerator, like attributesAccessObject.
     */
    private Controls controlsAccessObject = new Controls();
}
