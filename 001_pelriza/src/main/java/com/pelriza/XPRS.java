package com.pelriza;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**	
 * Class handling global XPRESS environment
 *
 */
public final class XPRS implements XPRSconstants, XPRSenumerations, AutoCloseable {
	/**
	 * Counts init calls not yet matched by free, changed only under syncObj. Only the first init
	 * and the last free reach the native library.
	 */
	private static int initCount = 0;

	/**
	 * Check if XPRS library has been initialized.
	 *	@return true if the library is initialized
	 */
	public static boolean isInitialized() {
		return initCount>0;
	}

	/**
	 * Makes close take effect once per instance, so each instance releases at most one init count.
	 */
	private final AtomicBoolean closed = new AtomicBoolean(false);

	/**
	 * Initialize the XPRESS library with the given options string.
	 */
	public XPRS(String options) {
		init(options);
	}

	public XPRS() {
		this((String)null);
	}

	/**
	 * Free any native resources associated with this object. 
	 * After a call to close() the object is no longer usable.
	 * If this object has already been closed then this call has no effect.
	 * 
	 * @see #free()
	 */
	@Override
	public void close() {
		// Exceptions from free are swallowed so close never throws, for example when the count was
		// already brought to zero by a direct free call.
		if (!closed.getAndSet(true)) {
			try {
				XPRS.free();
			} catch (XPRSexception e) {
				// ignore
			}
		}
	}

	private static XPRSglobalenv globenv = null;
	static XPRSglobalenv getGlobalEnvironment() {
		// Checks the init count first, then that the environment object exists.
		if (!isInitialized()) throw new XPRSexception("XPRS not initialized - please call XPRS.Init() before using this function");
		if (globenv==null) throw new XPRSexception("Global environment unavailable");
		return globenv;
	}

	// Reference to XPRS_VERSION_STRING which the jar version is required to match - this should not be seen as part of the API!
	private final static String XPRS_VERSION_STRING_Required = "47.01.01";

    static void checkJavaXprsDllVersion() throws XPRSexception {
		final byte[] buffer = new byte[32];
		XPRSdll.getJavaXprsDllVersion(buffer);
	    final String actualVer = new StringHolder(buffer).value;
	 	// The jar and native library must come from the same distribution. A mismatch throws with
	 	// code -100 before initCount changes.
	 	if (!XPRS_VERSION_STRING_Required.equals(actualVer)) 
	 		throw new XPRSexception("VERSION MISMATCH - xprs.jar version " + XPRS_VERSION_STRING_Required + " does not match javaxprs library version " + actualVer + " - please check both files came from same distribution of Xpress.", -100);
    }
    
	/**
	 * The same lock as XPRSobject.DESTRUCTOR_SYNC_OBJECT, held by init and free.
	 */
	private static Object syncObj = XPRSobject.DESTRUCTOR_SYNC_OBJECT;
	private final static XPRSdll.DllObjectDestroyedHandler objectDestroyedListener = new XPRSdll.DllObjectDestroyedHandler(null) {
		@Override
		public void object_destroyed(long hLocal, Object cbObject, long objPtr, int objType) {
			XPRSobject  xpo;

			// When the native side destroys an object, its wrapper is removed from the registry
			// and its stored pointer set to 0.
			if ( (xpo = XPRSobject.removeObject(objPtr))!=null )
				xpo.objPtr = 0L;
		}			
	};

	/**
	 * Initialize the XPRESS Java RunTime (XPRJ) system.
	 */
	public static void init(String options) throws XPRSexception {
		synchronized(syncObj) {
			/*
			 * Initialise application here 
			 */
			if (initCount==0) {
				// Runs before javainit, so a version mismatch leaves the library uninitialized and
				// the count at 0.
				checkJavaXprsDllVersion();
				int ret = XPRSdll.javainit(XPRSutils.toByteArray(options));
				// 16 is tolerated as a non-fatal return code
				if ( (ret != 0) 
						&&	(ret != 16) ) {
					throw new XPRSexception("Failed to initialise solver - unexpected return code "+ret+" returned by XPRSdll.javainit but no exception thrown!");
				}

				globenv = new XPRSglobalenv();

				// Raised only after javainit succeeded and globenv exists.
				initCount++;

				if (XPRSdll.XPRS_ge_addcbobject_destroyed(objectDestroyedListener, null, 1) != 0)
					throw new XPRSexception(globenv);
			} else {
				// Later calls only count, and options given after the first init are not used.
				initCount++;
			}
		}
	}

	/** 
	 * Initialize the XPRESS Java RunTime (XPRJ)
	 */
	public static void init() throws XPRSexception {
		init("");
	}

	/**
	 * Free any resources associated with XPRESS 
	 */
	public static void free() throws XPRSexception {
		synchronized(syncObj) {
			// Every free must pair with an earlier init. An unmatched call throws with code -176.
			if(initCount==0) throw new XPRSexception("XPRS.free() has already been called!", -176);
			if(initCount==1) {
				// If we're closing for the last time, do any clean-up required
				// Use a copy of the list in case closing objects causes the list to self-modify
				for(WeakReference<XPRSobject> weakRef : new ArrayList<>(XPRSobject.knownObjects.values())) {
					// Cleared weak references and already destroyed objects are skipped.
					final XPRSobject xObj = weakRef.get();
					if(xObj!=null && !xObj.isDestroyed()) {
						xObj.close();
					}
				}

				XPRSobject.knownObjects.clear();

				// Clear globenv so we can GC and be re-initialised 
				globenv = null;
				// Objects are closed and globenv cleared first, then the destroy callback is
				// removed, and javafree comes last.
				XPRSdll.XPRS_ge_removecbobject_destroyed(objectDestroyedListener, null);			
				XPRSdll.javafree();
			}
			// The decrement also runs after the final cleanup, returning the count to 0 so a later
			// init starts afresh.
			--initCount; 
		}
	}

	public static int getLicErrMsg( StringHolder errmsg ) throws XPRSexception
	{
		final int length = 1024;
		// Uses a 1024-byte buffer. errmsg is updated only when it and the buffer are non-null, and
		// rc is returned either way.
		byte[] array = XPRSutils.toByteArray(errmsg, length);
		final int rc = XPRSdll.XPRSgetlicerrmsg(array, length);
		if(errmsg != null && array != null) {
			errmsg.setValue(array);
		}
		return rc;
	}

	/**
	 * <p>Return the license error message generated by the library.</p>
	 * 
	 * <p><strong>See also </strong>
	 * {@link #getLicErrMsg(StringHolder)}
	 * </p>
	 */
	public static String getLicErrMsg() throws XPRSexception {
		StringHolder sh = new StringHolder();
		getLicErrMsg(sh);
		return sh.value;
	}

	public static void startRecord(String recordFileName, String appname, int flags) throws XPRSexception {
		if( XPRSdll.XPRSstartrecord( XPRSutils.toByteArray(recordFileName), XPRSutils.toByteArray(appname), flags) != 0 ){
			// On a non-zero result, the recording error text is read into 2048 bytes and thrown
			// with code 0.
			byte[] errmsg = new byte[2048];
			XPRSdll.XPRSgetrecordingerrmsg(errmsg, errmsg.length);
			throw new XPRSexception(XPRSutils.fromByteArray(errmsg), 0);
		}
	}
	
	public static void startRecord(String recordFileName, int flags) throws XPRSexception {
		startRecord(recordFileName, null, flags);
	}
	public static void startRecord(String recordFileName) throws XPRSexception {
		startRecord(recordFileName, null, 0);
	}
	
	public static void stopRecord() throws XPRSexception{
		if( XPRSdll.XPRSstoprecord() != 0 ) throw new XPRSexception("Failure from XPRSstoprecord", 0);
	}

	
	public native static boolean debugGetEnableCallbackStackTrace();
	public native static void debugSetEnableCallbackStackTrace(boolean enable);
	
	/** 
	Check if the current platform is licensed.
	 */
	public static int license(IntHolder i1, StringHolder s1) throws XPRSexception {
		return XPRSglobalenv.license(i1, s1);
	}
	public static int license(IntHolder i1) throws XPRSexception {
		return license(i1, null);
	}


	static void beginLicensing(BoolHolder status) throws XPRSexception {
		XPRSglobalenv.beginLicensing(status);
	}

	public static boolean beginLicensing() throws XPRSexception {
		BoolHolder status = new BoolHolder();
		beginLicensing(status);
		return status.value;
	}
	
	public static void endLicensing() throws XPRSexception {
		XPRSglobalenv.endLicensing();
	}	

	public static void setCheckedMode(boolean yes_no) throws XPRSexception {
		getGlobalEnvironment().setCheckedMode(yes_no);
	}
	
	public static void getCheckedMode(BoolHolder yes_no) throws XPRSexception {
		getGlobalEnvironment().getCheckedMode(yes_no);
	}	
	public static boolean getCheckedMode() throws XPRSexception {
		BoolHolder ret = new BoolHolder();
		getCheckedMode(ret);
		return ret.value;
	}
	
	public static void getBanner(StringHolder banner) throws XPRSexception {
		getGlobalEnvironment().getBanner(banner);
	}
	public static String getBanner() throws XPRSexception {
		StringHolder banner = new StringHolder();
		getBanner(banner);
		return banner.value;
	}
	
	public static void getVersion(StringHolder version) throws XPRSexception {
		XPRSglobalenv.getVersion(version);
	}
	public static String getVersion() throws XPRSexception {
		StringHolder version = new StringHolder();
		getVersion(version);
		return version.value;
	}

	public static void getVersionNumbers( IntHolder major, IntHolder minor, IntHolder build ) throws XPRSexception {
		XPRSglobalenv.getVersionNumbers(major, minor, build);
	}

	public static void getDaysLeft(IntHolder daysLeft) throws XPRSexception {
		getGlobalEnvironment().getDaysLeft(daysLeft);
	}
	public static int getDaysLeft() throws XPRSexception {
		IntHolder ret = new IntHolder();
		getDaysLeft(ret);
		return ret.value;
	}
	
	public static void featureQuery(String feature, IntHolder value) throws XPRSexception {
		getGlobalEnvironment().featureQuery(feature, value);
	}

	static void getRecordingErrorMessage(StringHolder message, int size) throws XPRSexception {
		XPRSglobalenv.getRecordingErrorMessage(message, size);
	}
	
	/**
	 * Set the architectural consistency checking flag.
	 */
	@Deprecated
	public static void setArchConsistency(int yes_no) throws XPRSexception {
		getGlobalEnvironment().setArchConsistency(yes_no);
	}
	
	public static void setDebugMode(int yes_no) throws XPRSexception {
		getGlobalEnvironment().setDebugMode(yes_no);
	}
	public static void getDebugMode(IntHolder yes_no) throws XPRSexception {
		getGlobalEnvironment().getDebugMode(yes_no);
	}

	static void getLastError(IntHolder ierror, StringHolder errmsg, int maxbytes, IntHolder nbytes) throws XPRSexception {
		getGlobalEnvironment().getLastError(ierror, errmsg, maxbytes, nbytes);
	}
	/**
	 * This method returns the last error generated by the Optimizer library
	 */
	public static String getLastError() throws XPRSexception {
		StringHolder ret = new StringHolder();
		// Reads up to 2048 bytes of message and requests neither the error number nor the byte
		// count.
		getLastError(null, ret, 2048, null);
		return ret.value;
	}
	/**
	 * This method returns the last error generated by the Optimizer library and the associated error number
	 */
	public static String getLastError(IntHolder errorNo) throws XPRSexception {
		StringHolder ret = new StringHolder();
		getLastError(errorNo, ret, 2048, null); 
		return ret.value;
	}

	public static void setComputeAllowed(AllowCompute acFlags) throws XPRSexception {
		getGlobalEnvironment().setComputeAllowed(acFlags);
	}
	
	static void getComputeAllowed(XPRSenumerationHolders.AllowCompute acFlags) throws XPRSexception {
		getGlobalEnvironment().getComputeAllowed(acFlags);
	}
	
	public static AllowCompute getComputeAllowed() throws XPRSexception {
		XPRSenumerationHolders.AllowCompute res = new XPRSenumerationHolders.AllowCompute();
		getComputeAllowed(res);
		return res.value;
	}
	
	public static void addMsgHandlerListener(XPRSmsgHandlerListener listener) throws XPRSexception {
		getGlobalEnvironment().addMsgHandlerListener(listener);
	}
	public static void addMsgHandlerListener(XPRSmsgHandlerListener listener, Object data) throws XPRSexception {
		getGlobalEnvironment().addMsgHandlerListener(listener,data);
	}
	public static void addMsgHandlerListener(Writer console) throws XPRSexception {
		addMsgHandlerListener(new XPRSmsgHandlerToWriter(console));
	}
	public static void addMsgHandlerListener(OutputStream console) throws XPRSexception {
		// OutputStreamWriter encodes with the platform default charset.
		addMsgHandlerListener(new OutputStreamWriter(console));
	}

}
