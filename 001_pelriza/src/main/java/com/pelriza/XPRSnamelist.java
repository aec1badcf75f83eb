package com.pelriza;

/**
 * Java handle on a native name list. The public constructor creates and owns the native list,
 * which close destroys. The pointer-wrapping constructors own it only when isUserObject is true.
 */
@Deprecated
public final class XPRSnamelist extends XPRSobject {

	private XPRSprob prob;

	/**
	 * Creates a new name list object.
	 * 
	 * @throws XPRSexception
	 */
	@Deprecated
	public XPRSnamelist() throws XPRSexception {
		// Native name-list calls need the library initialised first.
		if (!XPRS.isInitialized()) {
			throw new XPRSexception(null, "Cannot create XPRSnamelist before calling XPRS.init!");
		}
		LongHolder objPtrHolder = new LongHolder();
		if (XPRSdll.XPRS_nml_create(objPtrHolder) != 0) {
			throw new XPRSexception(null, "ERROR creating XPRSnamelist!");
		}
		objPtr = objPtrHolder.value;
		isUserObject = true;
		// objPtr is assigned before registration, because findObject and removeObject work by
		// pointer.
		addObject(this);
		this.prob = null;
	}

	@Deprecated
	XPRSnamelist(long ptr) throws XPRSexception {
		this.objPtr = ptr;
		this.prob = null;
		isUserObject = false;
		addObject(this);
	}

	@Deprecated
	XPRSnamelist(long ptr, XPRSprob prob) throws XPRSexception {
		this.objPtr = ptr;
		this.prob = prob;
		isUserObject = false;
		addObject(this);
	}

	@Deprecated
	XPRSnamelist(long ptr, boolean isUserObject) throws XPRSexception {
		this.objPtr = ptr;
		this.prob = null;
		this.isUserObject = isUserObject;
		addObject(this);
	}

	/**
	 * Returns a String[] array containing a subset of the stored names. The
	 * elements of names[] each reference strings that contain the stored name,
	 * or a zero length string if no name is associated with the index. The
	 * length of the String[] array is determined by the values of n1 and n2.
	 * 
	 * @param first
	 *            The first index.
	 * @param names
	 *            The array to fill.
	 * @param n1
	 *            The lower bound.
	 * @param n2
	 *            The upper bound.
	 * @throws XPRSexception
	 */
	@Deprecated
	public void getNames(int first, String[] names, int n1, int n2) throws XPRSexception {
		checkNullObject();
		IntHolder nsumnambytes = new IntHolder();
		StringArrayBuffer nambuf = null;
		// Two passes: with a null buffer and size 0, the first call only reports the total byte
		// size of the names. The second call fills a buffer of exactly that size.
		int r = XPRSdll.XPRS_nml_getnames(objPtr, first, null, 0, nsumnambytes, n1, n2);
		if (r == 0) {
			// The buffer holds n2 - n1 + 1 names, e.g. n1 = 2 and n2 = 4 gives 3.
			nambuf = new StringArrayBuffer(new byte[nsumnambytes.value], n2 - n1 + 1);
			r = XPRSdll.XPRS_nml_getnames(objPtr, first, nambuf, nsumnambytes.value, null, n1, n2);
		}
		if (r != 0) {
			throw XPRSexception.fromRetCode(this, r);
		}
		// With a null array the native calls and the error check still run, but nothing is copied
		// out.
		if (names != null) {
			nambuf.toStringArray(names);
		}
	}

	/**
	 * Returns a String[] array containing a subset of the stored names. The
	 * elements of names[] each reference strings that contain the stored name,
	 * or a zero length string if no name is associated with the index. The
	 * length of the String[] array is determined by the values of n1 and n2.
	 * 
	 * @param names
	 *            The array to fill.
	 * @param n1
	 *            The lower bound.
	 * @param n2
	 *            The upper bound.
	 * @throws XPRSexception
	 */
	@Deprecated
	public void getNames(String[] names, int n1, int n2) throws XPRSexception {
		getNames(0, names, n1, n2);
	}

	/**
	 * Returns a String[] array containing a subset of the stored names. The
	 * length of the String[] array is determined by the values of n1 and n2.
	 * 
	 * @param n1
	 *            The lower bound.
	 * @param n2
	 *            The upper bound.
	 * @throws XPRSexception
	 */
	@Deprecated
	public String[] getNames(int n1, int n2) throws XPRSexception {
		// n2 = n1 - 1 gives an empty array. A smaller n2 makes the array size negative, and new
		// throws NegativeArraySizeException.
		String[] names = new String[n2 - n1 + 1];
		getNames(names, n1, n2);
		return names;
	}

	/**
	 * Returns a String[] array containing all of the stored names. The length
	 * of the String[] array is determined by the number of stored names.
	 * 
	 * @throws XPRSexception
	 */
	@Deprecated
	public String[] getNames() throws XPRSexception {
		int count = getNameCount();
		// An empty list returns at once instead of asking for the range 0..-1.
		if (count == 0) {
			return new String[0];
		}
		return getNames(0, count - 1);
	}

	/**
	 * Adds an index to name mapping for the range n1 ≤ i ≤ n2. All existing
	 * names whose index values are in this range are discarded and replaced by
	 * the newly added names. An existing name (not one of those within the
	 * index range specified by n1 and n2) can be reused by specifying the same
	 * name for i. The elements of names[] each reference strings that contain
	 * the names to be added, or a reference to NULL or an empty string if no
	 * name is to be associated with the index. the length of the names[] array
	 * must be at least n2-n1+1.
	 * 
	 * @param names
	 *            A String[] array containing the names to add.
	 * @param n1
	 *            The lower bound of the index range.
	 * @param n2
	 *            The upper bound.
	 * @throws XPRSexception
	 */
	@Deprecated
	public void addNames(String[] names, int n1, int n2) throws XPRSexception {
		checkNullObject();
		int status;
		// The callback receives encoded names for indices beg..end and wraps them as 1 + end - beg
		// entries, e.g. beg = 5 and end = 7 gives 3.
		status = XPRSutils.addNames(names, n1, n2, new XPRSutils.AddNames() {
			public int addNames(byte[] data, int beg, int end) {
				return XPRSdll.XPRS_nml_addnames(objPtr, new StringArrayBuffer(data, 1 + end - beg, data.length), beg, end);
			}
		});
		if (status != 0) {
			throw XPRSexception.fromRetCode(this, status);
		}
	}

	/**
	 * Adds an index to name mapping for the range n1 ≤ i ≤ n1+length(names)-1. All existing
	 * names whose index values are in this range are discarded and replaced by
	 * the newly added names. The elements of names[] each reference strings that contain
	 * the names to be added, or a reference to NULL or an empty string if no
	 * name is to be associated with the index.
	 * 
	 * @param n1
	 *            The lower bound of the index range.
	 * @param names
	 *            A String[] array containing the names to add.
	 * @throws XPRSexception
	 */
	@Deprecated
	public void addNames(String[] names, int n1) throws XPRSexception {
		// The upper bound comes from the array length: n1 = 10 with 3 names covers 10..12. A null
		// array throws NullPointerException.
		addNames(names, n1, n1 + names.length - 1);
	}

	/**
	 * Releases this object; the native name list is destroyed only if this
	 * object owns it.
	 */
	@Override
	public void close() {
		long ptrCopy;
		// Under the destructor lock the pointer is cleared before anything else, so a repeated or
		// concurrent close sees 0 and returns. Deregistration also happens before any destroy.
		synchronized (XPRSobject.DESTRUCTOR_SYNC_OBJECT) {
			ptrCopy = this.objPtr;
			this.objPtr = 0;

			if (ptrCopy == 0) return;

			removeObject(ptrCopy);

			// Once the library is no longer initialised, the native destroy is skipped.
			if (!XPRS.isInitialized()) return;
		}

		// Only owned lists are destroyed, and the native call runs outside the lock.
		if (!isUserObject) return;

		int rc = XPRSdll.XPRS_nml_destroy(ptrCopy);
		if (rc != 0) {
			// objPtr is already 0, so the object stays closed even when this throws.
			throw new XPRSexception(this, "Error " + rc + " returned by XPRS_nml_destroy");
		}
	}

	@Deprecated
	void getNameCount(IntHolder namecount) throws XPRSexception {
		checkNullObject();
		int r = XPRSdll.XPRS_nml_getnamecount(objPtr, namecount);
		// Any exception a callback stored during the native call is consumed before the return
		// code is checked.
		consumeCBException();
		if (r != 0) {
			throw XPRSexception.fromRetCode(this, r);
		}

	}

	/**
	 * Returns the current number of stored names.
	 * 
	 * @throws XPRSexception
	 */
	@Deprecated
	public int getNameCount() throws XPRSexception {
		IntHolder holder = new IntHolder();
		getNameCount(holder);
		return holder.value;
	}

	@Deprecated
	void getMaxNameLen(IntHolder maxnamelen) throws XPRSexception {
		checkNullObject();
		int r = XPRSdll.XPRS_nml_getmaxnamelen(objPtr, maxnamelen);
		consumeCBException();
		if (r != 0) {
			throw XPRSexception.fromRetCode(this, r);
		}

	}

	/**
	 * Returns the current maximum length of any stored names.
	 * 
	 * @throws XPRSexception
	 */
	@Deprecated
	public int getMaxNameLen() throws XPRSexception {
		IntHolder holder = new IntHolder();
		getMaxNameLen(holder);
		return holder.value;
	}

	/**
	 * Discards names for a range of entities.
	 * 
	 * @param n1
	 *            The lower bound.
	 * @param n2
	 *            The upper bound.
	 * @throws XPRSexception
	 */
	@Deprecated
	public void removeNames(int n1, int n2) throws XPRSexception {
		checkNullObject();
		int r = XPRSdll.XPRS_nml_removenames(objPtr, n1, n2);
		consumeCBException();
		if (r != 0) {
			throw XPRSexception.fromRetCode(this, r);
		}

	}

	/**
	 * This finds the first entry that contains the given name.
	 * 
	 * @param name
	 *            The name to look for.
	 * @param index
	 *            The index of the name in the list.
	 * @throws XPRSexception
	 */
	@Deprecated
	public void findName(String name, IntHolder index) throws XPRSexception {
		checkNullObject();
		int r = XPRSdll.XPRS_nml_findname(objPtr, XPRSutils.toByteArray(name), index);
		consumeCBException();
		if (r != 0) {
			throw XPRSexception.fromRetCode(this, r);
		}

	}

	/**
	 * This finds the first entry that contains the given name.
	 * 
	 * @param name
	 *            The name to look for.
	 * @return The index of the name.
	 * @throws XPRSexception
	 */
	@Deprecated
	public int findName(String name) throws XPRSexception {
		IntHolder index = new IntHolder();
		findName(name, index);
		return index.value;
	}

	/**
	 * Gets the name mappings from one list and sets another to have the
	 * identical values.
	 * 
	 * @param dst
	 *            The destination nameobj.
	 * @throws XPRSexception
	 */
	@Deprecated
	public void copyNames(XPRSnamelist dst) throws XPRSexception {
		checkNullObject();
		// A null destination passes pointer 0 to the native copy.
		if (dst != null) dst.checkNullObject();
		long dstObj = (dst == null) ? 0 : dst.objPtr;
		int r = XPRSdll.XPRS_nml_copynames(dstObj, objPtr);
		consumeCBException();
		if (r != 0) {
			throw XPRSexception.fromRetCode(this, r);
		}

		if (dst != null) dst.checkNullObject();
	}

	@Deprecated
	void getLastError(IntHolder ifail, StringHolder sErrMsgHolder, int strlen, IntHolder nsizeHolder) throws XPRSexception {
		checkNullObject();
		// The native call writes into a buffer of strlen bytes. A null holder passes a null buffer
		// and gets no message back.
		byte[] errmsg = (sErrMsgHolder == null) ? null : sErrMsgHolder.toByteArray(strlen);
		int r = XPRSdll.XPRS_nml_getlasterror(objPtr, ifail, errmsg, strlen, nsizeHolder);
		consumeCBException();
		if (r != 0) {
			throw new XPRSexception(this, "Error " + r + " returned by XPRS_nml_getlasterror");
		}

		if (!(sErrMsgHolder == null)) {
			sErrMsgHolder.setValue(errmsg);
		}
	}

	/**
	 * The function returns a string containing a description of the last
	 * unsuccessful call made to a nameobj routine. Only the first 2048 bytes
	 * of the message are returned.
	 * 
	 * @return The readable error message.
	 * @throws XPRSexception
	 */
	@Override
	@Deprecated
	public String getLastError() throws XPRSexception {
		StringHolder sErrMsgHolder = new StringHolder();
		// The message is limited to 2048 bytes, as documented above.
		getLastError(null, sErrMsgHolder, 2048, null);
		return sErrMsgHolder.value;
	}

	@Deprecated
	public String getLastError(IntHolder ifail) throws XPRSexception {
		StringHolder sErrMsgHolder = new StringHolder();
		getLastError(ifail, sErrMsgHolder, 2048, null);
		return sErrMsgHolder.value;
	}

	@Override
	public void addMsgHandlerListener(XPRSmsgHandlerListener listener) throws XPRSexception {
		// Defaults are no user data and priority 1.
		addMsgHandlerListener(listener, null, 1);
	}

	@Override
	public void addMsgHandlerListener(XPRSmsgHandlerListener listener, Object data) throws XPRSexception {
		addMsgHandlerListener(listener, data, 1);
	}

	public void addMsgHandlerListener(XPRSmsgHandlerListener listener, int priority) throws XPRSexception {
		addMsgHandlerListener(listener, null, priority);
	}

	public void addMsgHandlerListener(XPRSmsgHandlerListener listener, Object data, int priority) throws XPRSexception {
		// A null listener removes every message handler instead of registering one.
		if (listener == null) {
			removeMsgHandlerListeners();
		} else {
			// The wrapper passes this list as the object, so the listener receives this name list.
			if (XPRSdll.XPRS_nml_addcbmsghandler(objPtr, (listener == null) ? null : new XPRSmsgHandlerListener_DllToUser_XPRSprob(this, listener), data, priority) != 0) {
				throw new XPRSexception(this);
			}
		}
	}

	public void removeMsgHandlerListener(XPRSmsgHandlerListener listener) throws XPRSexception {
		removeMsgHandlerListener(listener, null);
	}

	public void removeMsgHandlerListener(XPRSmsgHandlerListener listener, Object data) throws XPRSexception {
		// A fresh wrapper is built for removal. It matches the registered one only through the
		// wrapper's equals and hashCode, which compare the wrapped listener.
		if (XPRSdll.XPRS_nml_removecbmsghandler(objPtr, (listener == null) ? null : new XPRSmsgHandlerListener_DllToUser_XPRSprob(this, listener), data) != 0) {
			throw new XPRSexception(this);
		}
	}

	public void removeMsgHandlerListeners() throws XPRSexception {
		// A null listener and null data remove all message handlers.
		if (XPRSdll.XPRS_nml_removecbmsghandler(objPtr, null, null) != 0) {
			throw new XPRSexception(this);
		}
	}

}
