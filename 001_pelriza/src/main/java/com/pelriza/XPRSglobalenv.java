package com.pelriza;

/**
 * XPRSglobalenv class.
 * This class wraps the global environment object of the native
 * optimizer library.
 */
public final class XPRSglobalenv extends XPRSobject {

	/**
	 * Fetches the library's existing global environment handle rather than creating one, and
	 * registers it with XPRSobject.addObject; on failure it throws and nothing is registered.
	 */
	XPRSglobalenv() throws XPRSexception {
		super();
		objPtr = 0L;
		LongHolder objPtrHldr = new LongHolder();
		int xprserr=XPRSdll.XPRS_ge_getglobalenv(objPtrHldr);
		if (xprserr==0) {
			objPtr=objPtrHldr.value;
			isUserObject=false;
			XPRSobject.addObject(this);
		} else
			throw new XPRSexception(null, "ERROR getting XPRSglobalenv pointer!");
	}

	@Override
	public void close() throws XPRSexception {
		// the global environment is not destroyed through this object
	}
	
	// * License functions *

	// Note that XPRSlicense, XPRSbeginlicensing, XPRSendlicensing and XPRSgetversionnumbers
	// are defined as class methods, and there is not any requirement of knowing the objptr
	// in this 4 cases.

	/**
	 * Get the licensing status from the underlying XPRS instance, also setting
	 * the license password for being used.
	 * 
	 * @param stat   license status response holder, feasible to be null 
	 * @param pass the licensing password, use <b>null</b> to use the default one.
	 * @return feasible optimizer default error return code, 0 for no error
	 * @throws XPRSexception if the library version check fails
	 */
	public static int license(IntHolder stat, StringHolder pass) throws XPRSexception {
		// Static methods run the library version check first; instance methods start with
		// checkNullObject instead.
		XPRS.checkJavaXprsDllVersion();
		// Status goes in and out through a private holder so that a null stat is allowed.
		IntHolder holder = new IntHolder();
		if (stat != null) {
			holder.value=stat.value;
		}
		// The password is sent as a 260-byte buffer and its content is copied back into pass after
		// the call.
		byte[] pass_b = (pass==null) ? null : pass.toByteArray(260);
		int ret=XPRSdll.XPRSlicense(holder,pass_b);
		
		if (stat!=null) {
			stat.value=holder.value;
		}
		if (pass!=null) {
			pass.setValue(pass_b);
		}
		// The return code is handed back as is, unlike the other methods here, which throw on
		// nonzero.
		return ret;	
	}

	/**
	 * Get the licensing status from the underlying XPRS instance.
	 * 
	 * @param status   license status response holder
	 * @return feasible optimizer default error return code, 0 for no error
	 * @throws XPRSexception if the library version check fails
	 */
	public static int license(IntHolder status) throws XPRSexception {
		return license(status,null);
	}

	/**
	 * Begin a licensing procedure from the underlying XPRS instance.
	 * 
	 * @param isztext the returned value as a boolean
	 * @throws XPRSexception if a nonzero code is returned
	 */
	static void beginLicensing(BoolHolder isztext) throws XPRSexception {
		XPRS.checkJavaXprsDllVersion();
		IntHolder holder = new IntHolder();
		if (isztext != null) {
			// The flag is passed as 1 or 0; any nonzero result reads back as true.
			holder.value=isztext.value?1:0;
		}
		int ret=XPRSdll.XPRSbeginlicensing(holder);
		// On a nonzero return isztext keeps its entry value.
		if (ret!=0)
			throw new XPRSexception("Unexpected error returned by XPRSbeginlicensing - return code "+ret);
		if (isztext != null) {
			isztext.value = holder.value!=0?true:false;
		}
	}
	
	/**
	 * Convenience form that returns the flag reported through the holder.
	 */
	public static boolean beginLicensing() throws XPRSexception {
		BoolHolder isztext = new BoolHolder();
		beginLicensing(isztext);
		return isztext.value;
	}

	/**
	 * End a licensing procedure from the underlying XPRS instance.
	 * 
	 * @throws XPRSexception if a nonzero code is returned
	 */
	public static void endLicensing() throws XPRSexception {
		XPRS.checkJavaXprsDllVersion();
		int ret=XPRSdll.XPRSendlicensing();
		if (ret!=0)
			throw new XPRSexception("Unexpected error returned by XPRSendlicensing - return code "+ret);
	}

	/**
	 * Set the checked mode from the underlying XPRS instance.
	 * 
	 * @param enabled set checked mode, or unset it
	 * @throws XPRSexception if a nonzero code is returned
	 */
	public void setCheckedMode(boolean enabled) throws XPRSexception {
		// Instance calls follow one order: check the handle, call the library, consume any
		// exception stored by a callback, then examine the return code.
		checkNullObject();
		int ret=XPRSdll.XPRSsetcheckedmode(enabled?1:0);
		consumeCBException();
		if (ret!=0)
			throw XPRSexception.fromRetCode(this,ret);
	}

	/**
	 * Get the checked mode from the underlying XPRS instance.
	 * 
	 * @param enabled is checked mode set, or unset
	 * @throws XPRSexception if a nonzero code is returned
	 */
	public void getCheckedMode(BoolHolder enabled) throws XPRSexception {
		checkNullObject();
		IntHolder holder = new IntHolder();

		// The holder's current value is sent in; on a nonzero return enabled is left unchanged.
		if (enabled!=null) {
			holder.value=enabled.value?1:0;
		}

		int ret=XPRSdll.XPRSgetcheckedmode(holder);
		consumeCBException();
		if (ret!=0)
			throw XPRSexception.fromRetCode(this,ret);
		if (enabled!=null) {
			enabled.value = holder.value!=0?true:false;
		}
	}

	/**
	 * Get the checked mode from the underlying XPRS instance.
	 * @return enabled is checked mode set, or unset
	 * @throws XPRSexception if a nonzero code is returned
	 */
	public boolean getCheckedMode() throws XPRSexception {
		BoolHolder enabled = new BoolHolder();
		getCheckedMode(enabled);
		return enabled.value;
	}
	
	/**
	 * Get the banner string from the underlying XPRS instance.
	 * @param banner target String holder
	 * @throws XPRSexception if a nonzero code is returned
	 */
	public void getBanner(StringHolder banner) throws XPRSexception {
		checkNullObject();
		// A null holder sends a null buffer; otherwise a 512-byte buffer is filled and copied back
		// only on success.
		byte[] banner_b = (banner==null) ?null:banner.toByteArray(512);

		int ret=XPRSdll.XPRSgetbanner(banner_b);
		consumeCBException();
		if (ret!=0)
			throw XPRSexception.fromRetCode(this,ret);
		
		if (banner!=null) {
			banner.setValue(banner_b);
		}
	}

	/**
	 * Get the banner string from the underlying XPRS instance.
	 * @return banner string
	 * @throws XPRSexception if a nonzero code is returned
	 */
	public String getBanner() throws XPRSexception {
		StringHolder banner = new StringHolder();
		getBanner(banner);
		return banner.value;
	}

	/**
	 * Get the full version string of the underlying XPRS instance.
	 * @param version target String holder
	 * @throws XPRSexception if a nonzero code is returned
	 */
	public static void getVersion(StringHolder version) throws XPRSexception {
		XPRS.checkJavaXprsDllVersion();
		// Same buffer pattern as getBanner, with a 16-byte buffer.
		byte[] version_b = (version==null) ?null:version.toByteArray(16);
		int ret=XPRSdll.XPRSgetversion(version_b);
		if (ret!=0)
			throw new XPRSexception("Unexpected error returned by XPRSgetversion - return code "+ret);
		
		if (version!=null) {
			version.setValue(version_b);
		}
	}

	/**
	 * Get the full version of the underlying XPRS instance.
	 * @return version string
	 * @throws XPRSexception if a nonzero code is returned
	 */
	public static String getVersion() throws XPRSexception {
		StringHolder version = new StringHolder();
		getVersion(version);
		return version.value;
	}
	
	/**
	 * Get the version of the underlying XPRS instance as numbers.
	 * @param vMAJOR reference for the major version holder
	 * @param vMINOR reference for the minor version holder
	 * @param vBUILD reference for the build version holder
	 * @throws XPRSexception if a nonzero code is returned
	 */
	public static void getVersionNumbers(IntHolder vMAJOR, IntHolder vMINOR, IntHolder vBUILD) throws XPRSexception {
		XPRS.checkJavaXprsDllVersion();
		// The holders go straight to the library without copying.
		int ret=XPRSdll.XPRSgetversionnumbers(vMAJOR,vMINOR,vBUILD);
		if (ret!=0)
			throw new XPRSexception("Unexpected error returned by XPRSgetversionnumbers - return code "+ret);
	}

	/**
	 * Get how many days left are available for the underlying XPRS evaluation
	 * license. An exception is thrown for non evaluation licenses.
	 * 
	 * @param nudays reference for the remaining days holder
	 * @throws XPRSexception must be an evaluation license
	 */
	public void getDaysLeft(IntHolder nudays) throws XPRSexception	{		
		checkNullObject();
		int ret=XPRSdll.XPRSgetdaysleft(nudays);
		consumeCBException();
		// Any nonzero return is reported as a non-evaluation license, whatever the actual code.
		if (ret!=0)
			throw new XPRSexception(this,"You are not using an evaluation license");
	}

	/**
	 * Get how many days left are available for the underlying XPRS evaluation
	 * license. An exception is thrown for non evaluation licenses.
	 * 
	 * @return remaining days left
	 * @throws XPRSexception must be an evaluation license
	 */
	public int getDaysLeft() throws XPRSexception	{
		IntHolder nudays = new IntHolder();
		getDaysLeft(nudays);
		return nudays.value;
	}

	/**
	 * Query a specific XPRS feature to the underlying native object.
	 * 
	 * @param feature string for the query
	 * @param avail query result response
	 * @throws XPRSexception if a nonzero code is returned
	 */
	public void featureQuery(String feature, IntHolder avail)
		throws XPRSexception {
		checkNullObject();
		// The feature name is converted with XPRSutils.toByteArray; avail goes straight to the
		// library.
		int ret=XPRSdll.XPRSfeaturequery(XPRSutils.toByteArray(feature),avail);
		consumeCBException();
		if (ret!=0)
			throw XPRSexception.fromRetCode(this,ret);
	}

	/**
	 * Get an error message for a specific recording error code.
	 * 
	 * @param errmsg reference for the error message holder
	 * @param errcode code error
	 * @throws XPRSexception if a nonzero code is returned 
	 */
	static void getRecordingErrorMessage(StringHolder errmsg, int errcode) throws XPRSexception {	
		XPRS.checkJavaXprsDllVersion();
		// Same buffer pattern as getBanner, with a 1024-byte buffer; the message is copied back
		// only on success.
		byte[] errmsg_b = (errmsg==null) ?null:errmsg.toByteArray(1024);
		int ret=XPRSdll.XPRSgetrecordingerrmsg(errmsg_b,errcode);
		if (ret!=0)
			throw new XPRSexception("Unexpected error returned by XPRSgetrecordingerrmsg - return code "+ret);
		if (errmsg!=null) {
			errmsg.setValue(errmsg_b);
		}
	}
	/**
	 * Set the arc consistency setting.
	 * 
	 * @param consistency the arc consistency setting
	 * @throws XPRSexception if a nonzero code is returned 
	 * @deprecated
	 */
	@Deprecated
	public void setArchConsistency(int consistency) throws XPRSexception {
		checkNullObject();
		int ret=XPRSdll.XPRS_ge_setarchconsistency(consistency);
		consumeCBException();
		if (ret!=0)
			throw XPRSexception.fromRetCode(this,ret);
	}
	
	public void setDebugMode(int value) throws XPRSexception {
		checkNullObject();
		int ret=XPRSdll.XPRS_ge_setdebugmode(value);
		consumeCBException();
		if (ret!=0)
			throw XPRSexception.fromRetCode(this,ret);
	}
	
	public void getDebugMode(IntHolder value) throws XPRSexception {
		checkNullObject();
		int ret=XPRSdll.XPRS_ge_getdebugmode(value);
		consumeCBException();
		if (ret!=0)
			throw XPRSexception.fromRetCode(this,ret);
	}

	void getLastError(IntHolder errorcode, StringHolder errmsg, int maxstringsize, IntHolder strsize) throws XPRSexception {
		checkNullObject();
		// maxstringsize both sizes the buffer and is passed to the library, so the two always
		// agree.
		byte[] errmsg_b = (errmsg==null) ?null:errmsg.toByteArray(maxstringsize);
		int ret=XPRSdll.XPRS_ge_getlasterror(errorcode, errmsg_b, maxstringsize, strsize);
		consumeCBException();
		// fromRetCode is not used here, since for most codes it calls getLastError on this object
		// again.
		if (ret!=0)
			throw new XPRSexception(this, "Error " + ret + " returned by XPRS_ge_getlasterror");
		if (errmsg!=null) {
			errmsg.setValue(errmsg_b);
		}
	}
	
	/**
	 * Get the expanded error message.
	 * This action consume the method <b>XPRSglobalenv.consumeCBException()</b> on exit.
	 * 
	 * @return last error message
	 */
	@Override
	public String getLastError() throws XPRSexception {
		StringHolder msg = new StringHolder();
		// Uses a 2048-byte buffer and asks for neither the error code nor the string size.
		getLastError(null, msg, 2048, null);
		return msg.value;
	}

	/**
	 * Get the expanded error message.
	 * This action consume the method <b>XPRSglobalenv.consumeCBException()</b> on exit.
	 * 
	 * @param iRetCode return code reference
	 * @return last error message
	 */	
	public String getLastError(IntHolder iRetCode) throws XPRSexception {
		StringHolder msg = new StringHolder();
		// Same as getLastError(), but the error code is also returned through iRetCode.
		getLastError(iRetCode, msg, 2048, null);
		return msg.value;
	}
	
	/**
	 * Control the compute resources allowed in this process
	 * 
	 * @param action the allowed compute setting
	 * @throws XPRSexception if a nonzero code is returned 
	 */

	public void setComputeAllowed(XPRSenumerations.AllowCompute action) throws XPRSexception {
		checkNullObject();
		// action must be non-null, since its value is read before the call.
		int ret=XPRSdll.XPRS_ge_setcomputeallowed (action.getValue());
		consumeCBException();
		if (ret!=0)
			throw XPRSexception.fromRetCode(this,ret);
	}
	
	void getComputeAllowed(XPRSenumerationHolders.AllowCompute action) throws XPRSexception {
		checkNullObject();
		IntHolder x = new IntHolder();
		// The holder's current enum value is sent in; action.value is replaced only on success,
		// through fromValue.
		x.value = action.getEnumValue();
		int ret=XPRSdll.XPRS_ge_getcomputeallowed(x);
		consumeCBException();
		if (ret!=0)
			throw XPRSexception.fromRetCode(this,ret);
		action.value = XPRSenumerations.AllowCompute.fromValue(x.value);
	}

	public XPRSenumerations.AllowCompute getComputeAllowed() throws XPRSexception {
		XPRSenumerationHolders.AllowCompute action = new XPRSenumerationHolders.AllowCompute();
		getComputeAllowed(action);
		return action.value;
	}

	/**
	 * Register a message handler listener callback
	 * 
	 * @param listener The message handler listener to add.
	 * @throws XPRSexception
	 */
	@Override
	public void addMsgHandlerListener(XPRSmsgHandlerListener listener) throws XPRSexception {
		// Defaults: no argument and priority 1.
		addMsgHandlerListener(listener, null, 1);
	}
	
	/**
	 * Register a message handler listener callback
	 * 
	 * @param listener The message handler listener to add.
	 * @param arg  callback argument pointer
	 * @throws XPRSexception
	 */
	@Override
	public void addMsgHandlerListener(XPRSmsgHandlerListener listener, Object arg) throws XPRSexception {
		addMsgHandlerListener(listener, arg, 1);
	}
	
	/**
	 * Register a message handler listener callback
	 * 
	 * @param listener The message handler listener to add.
	 * @param priority Priority
	 * @throws XPRSexception
	 */
	public void addMsgHandlerListener(XPRSmsgHandlerListener listener, int priority) throws XPRSexception {
		addMsgHandlerListener(listener, null, priority);
	}
	
	/**
	 * Register a message handler listener callback.
	 * A null listener removes all message handler listeners.
	 * 
	 * @param listener The message handler listener to add.
	 * @param arg  callback argument pointer
	 * @param priority Priority
	 * @throws XPRSexception
	 */	
	public void addMsgHandlerListener(XPRSmsgHandlerListener listener, Object arg, int priority) throws XPRSexception {
		// A null listener means remove all, so the native add is never reached with null.
		if (listener == null ) {
			removeMsgHandlerListeners();
			return;
		}		
		// Each registration wraps the listener in a new bridge.
		int ret = XPRSdll.XPRS_ge_addcbmsghandler(
				(listener==null)
					? null 
					: new XPRSmsgHandlerListener_DllToUser_XPRSprob(this, listener)
				, arg, priority);
		if (ret!=0)
			throw new XPRSexception(this);
	}
	
	/**
	 * Remove a single instance of this message handler listener callback
	 * 
	 * @param listener The message handler listener to remove.
	 * @throws XPRSexception
	 */
	public void removeMsgHandlerListener(XPRSmsgHandlerListener listener) throws XPRSexception {
		removeMsgHandlerListener(listener, null);
	}	
		
	/**
	 * Remove a single instance of this message handler listener callback
	 * 
	 * @param listener The message handler listener to remove.
	 * @param arg  callback argument pointer
	 * @throws XPRSexception
	 */	
	public void removeMsgHandlerListener(XPRSmsgHandlerListener listener, Object arg) throws XPRSexception {
		// Bridge equality depends only on the user listener, so this fresh bridge equals the one
		// built when adding; a null listener passes null.
		int ret = XPRSdll.XPRS_ge_removecbmsghandler(
				(listener==null)
					? null 
					: new XPRSmsgHandlerListener_DllToUser_XPRSprob(this, listener)
				, arg);
		if (ret!=0)
			throw new XPRSexception(this);
	}

	/**
	 * Removes all instances of this message handler listener callback
	 * 
	 * @throws XPRSexception
	 */
	public void removeMsgHandlerListeners() throws XPRSexception {
		// remove all 
		int ret = XPRSdll.XPRS_ge_removecbmsghandler(null, null);
		if (ret!=0)
			throw new XPRSexception(this);
	}
	
}
