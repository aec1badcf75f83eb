package com.pelriza;

/**
 * Java handle on a native branching object. objPtr is 0 once the object has been stored or closed.
 * isUserObject decides whether close() destroys the native side.
 */
public class XPRSbranchobject extends XPRSobject
{
	private XPRSprob ownerProb;

	/**
	 * Internal
	 */
	protected XPRSbranchobject(long _objPtr, boolean _isUserObject) throws XPRSexception
	{
		this.objPtr = _objPtr;
		this.isUserObject = _isUserObject;

		LongHolder _probPtrHolder = new LongHolder();
		int _errCode = XPRSdll.XPRS_bo_getprob(objPtr, _probPtrHolder);
		if(_errCode != 0)
		{
			throw new XPRSexception("Unable to determine owner of XPRSbranchobject!");
		}

		ownerProb = (XPRSprob) XPRSobject.findObject(_probPtrHolder.value);

		// Registration lets findObject map the native pointer back to this instance, as the
		// change-branch-object adapter does.
		XPRSobject.addObject(this);
	}

	/**
	 * objPtr is cleared whether or not the store succeeds. Afterwards every call fails
	 * checkNullObject and close() returns early without destroying anything.
	 */
	void store(IntHolder _branchHolder) throws XPRSexception
	{
		checkNullObject();

		int _errCode = XPRSdll.XPRS_bo_store(objPtr, _branchHolder);

		removeObject(objPtr);
		objPtr = 0L;

		// ownerProb is still set here because the exception is built from it. It is cleared only
		// on success.
		if(_errCode != 0)
		{
			throw new XPRSexception(ownerProb);
		}

		ownerProb = null;
	}

	/**
	 * Writes the branch out to the problem.
	 * @return The branch number
	 *  @throws XPRSexception
	 */
	public int store() throws XPRSexception
	{
		IntHolder _branch = new IntHolder();

		this.store(_branch);

		return _branch.value;
	}

	/**
	 * Idempotent. The pointer is swapped to 0 under DESTRUCTOR_SYNC_OBJECT, so concurrent closes
	 * destroy the native object at most once.
	 */
	@Override
	public void close()
	{
		long _objPtr;
		synchronized(XPRSobject.DESTRUCTOR_SYNC_OBJECT)
		{
			_objPtr = objPtr;
			objPtr = 0L;
			if(_objPtr == 0L)
			{
				/* If this object is already destroyed simply return ! */
				return;
			}
			// Unregistered before any destroy, so findObject can no longer hand out an object that
			// is being freed.
			removeObject(_objPtr);

			if(!XPRS.isInitialized())
			{
				/* XPRS was finalized . Local C library reference is invalid at this point
				 * NOTE: This will cause a memory leak in the C library! But since XPRS was finalized it
				 *       doesn't matter!
				 */
				return;
			}
		}

		// The destroy call runs outside the lock. Only the local copy of the pointer is used,
		// since objPtr is already 0.
		if(!isUserObject)
		{
			/* Object has been stored and should no longer be freed manually ! */
			return;
		}

		int _errCode = XPRSdll.XPRS_bo_destroy(_objPtr);
		if(_errCode != 0)
		{
			throw new XPRSexception(this, "Error " + _errCode + " returned by XPRS_bo_destroy");
		}
	}

	/**
	 * The same pattern runs in every native call below: check for a live pointer, call, consume
	 * any stored callback exception, then turn a nonzero return code into an exception.
	 */
	public void addBranches(int _branches) throws XPRSexception
	{
		checkNullObject();

		int _errCode = XPRSdll.XPRS_bo_addbranches(objPtr, _branches);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}
	}

	void getBranches(IntHolder _branchesHolder) throws XPRSexception
	{
		checkNullObject();

		int _errCode = XPRSdll.XPRS_bo_getbranches(objPtr, _branchesHolder);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}
	}

	/**
	 * Returns the number of branches in the object. 
	 * @return The number of branches
	 * @throws XPRSexception
	 */
	public int getBranches() throws XPRSexception
	{
		IntHolder branches = new IntHolder();
		this.getBranches(branches);
		return branches.value;
	}

	/**
	 * Sets the object's priority. 
	 *  @throws XPRSexception
	 * @param _priority Priority of the branching object. 
	 */
	public void setPriority(int _priority) throws XPRSexception
	{
		checkNullObject();

		int _errCode = XPRSdll.XPRS_bo_setpriority(objPtr, _priority);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}
	}

	/**
	 * Passed straight to XPRS_bo_setpreferredbranch; the value is not checked here.
	 */
	public void setPreferredBranch(int _preferredBranch) throws XPRSexception
	{
		checkNullObject();

		int _errCode = XPRSdll.XPRS_bo_setpreferredbranch(objPtr, _preferredBranch);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}
	}

	/**
	 * Sets new upper or lower bounds to the branch.
	 * @param _branch Branch number
	 * @param _nBounds Number of bounds
	 * @param _bndType Array of bound types, values are XPRS.UB or XPRS.LB
	 * @param _bndIndex Array of indices, where to put the bounds to be modified
	 * @param _bndValue Array of bound values
	 * @throws XPRSexception
	 */
	public void addBounds(int _branch, int _nBounds, byte[] _bndType, int[] _bndIndex, double[] _bndValue) throws XPRSexception
	{
		checkNullObject();

		int _errCode = XPRSdll.XPRS_bo_addbounds(objPtr, _branch, _nBounds, _bndType, _bndIndex, _bndValue);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}
	}

	/**
	 * _capacity bounds how many entries the native call may write into the three arrays.
	 * _nBoundsHolder receives the count.
	 */
	void getBounds(int _branch, IntHolder _nBoundsHolder, int _capacity, byte[] _bndType, int[] _bndIndex,	double[] _bndValue) throws XPRSexception
	{
		checkNullObject();

		int _errCode = XPRSdll.XPRS_bo_getbounds(objPtr, _branch, _nBoundsHolder, _capacity, _bndType, _bndIndex, _bndValue);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}
	}


	/**
	 * Gets the bounds for the branch heuristic. Returns the number of bounds which
	 * change for the given branch. The length of the argument arrays shall be adjusted
	 * according to this return value.
	 *  
	 * @param _branch Branch number
	 * @param _capacity Capacity of the argument arrays.
	 * @param _bndType Array where bound types will be placed. A value UB in this array means
	 * 		that the corresponding bound is an upper bound and it has been changed for the
	 * 		respective branch. A value LB means that the bound is a lower bound.
	 * @param _bndIndex Indices of the changed bounds, that is, index of the variable whose
	 * 		bound has been changed.
	 * @param _bndValue The new values of the changed bounds.
	 * @return The number of modified bounds (<b>not</b> the number of changed variables in
	 * 			a two-sided bound change).
	 * @throws XPRSexception
	 */
	public int getBounds(int _branch, int _capacity, byte[] _bndType, int[] _bndIndex,	double[] _bndValue) throws XPRSexception
	{
		IntHolder _nBounds = new IntHolder();
		this.getBounds(_branch, _nBounds, _capacity, _bndType, _bndIndex, _bndValue);
		return _nBounds.value;
	}

	/**
	 * Returns the number of bounds which change for the given branch. 
	 * @param _branch Branch number
	 * @return The number of bounds associated with this branch
	 * @throws XPRSexception
	 */
	public int getBounds(int _branch) throws XPRSexception
	{
		IntHolder _nBounds = new IntHolder();
		this.getBounds(_branch, _nBounds, 0, null, null, null);
		return _nBounds.value;
	}

	/**
	 * Define additional nRows to be added to a given branch of the problem.
	 * @param _branch Branch number
	 * @param _nRows Number of rows
	 * @param _nMaxCoefs Number of coefficients
	 * @param _rowTypes Row types. Values can be E, G, L or R.
	 * @param _rhs Array of right hand sides (or lower bounds for range rows). 
	 * @param _start Pointers to the first coefficient of each row
	 * @param _colIndex Index of the column of each coefficient in a row
	 * @param _coefficients Array of coefficients
	 * @throws XPRSexception
	 */
	public void addRows(int _branch, int _nRows, int _nMaxCoefs, byte[] _rowTypes, double[] _rhs, int[] _start, int[] _colIndex, double[] _coefficients) throws XPRSexception
	{
		checkNullObject();

		int _errCode = XPRSdll.XPRS_bo_addrows(objPtr, _branch, _nRows, _nMaxCoefs, _rowTypes, _rhs, _start, _colIndex, _coefficients);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}
	}

	/**
	 * _rowCapacity limits the per-row arrays and _coefficientCapacity limits _colIndex and
	 * _coefficients.
	 */
	void getRows(int _branch, IntHolder _nRowsHolder, int _rowCapacity, IntHolder _nMaxCoefsHolder, int _coefficientCapacity, 
			byte[] _rowTypes, double[] _rhs, int[] _start, int[] _colIndex, double[] _coefficients) throws XPRSexception
	{
		checkNullObject();

		int _errCode = XPRSdll.XPRS_bo_getrows(objPtr, _branch, _nRowsHolder, _rowCapacity, _nMaxCoefsHolder, _coefficientCapacity, 
				_rowTypes, _rhs, _start, _colIndex, _coefficients);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}
	}

	/**
	 * Returns the number of additional rows to be added to a given branch of
	 * the problem. 
	 * @param _branch Branch number
	 * @param _rowCapacity Number of rows specified in this branching direction of
	 * 	this branching object.
	 * @param _nMaxCoefsHolder nMaxCoefs
	 * @param _coefficientCapacity Capacity of the arrays to be filled
	 * @param _rowTypes Row types
	 * @param _rhs Array of right hand sides
	 * @param _start Pointers to the first coefficient of each row
	 * @param _colIndex Index of the column of each coefficient in a row
	 * @param _coefficients Array of coefficients
	 * @return The number of rows
	 * @throws XPRSexception
	 */
	public int getRows(int _branch, int _rowCapacity, IntHolder _nMaxCoefsHolder, int _coefficientCapacity, 
			byte[] _rowTypes, double[] _rhs, int[] _start, int[] _colIndex, double[] _coefficients) throws XPRSexception
	{
		IntHolder _nRowsHolder = new IntHolder();
		this.getRows(_branch, _nRowsHolder, 
				_rowCapacity,
				_nMaxCoefsHolder, _coefficientCapacity, 
				_rowTypes, _rhs, _start, _colIndex, _coefficients);
		return _nRowsHolder.value;
	}

	/**
	 * Returns the number of additional rows to be added to a given branch of
	 * the problem. 
	 * @param _branch Branch number
	 * @return The number of rows
	 * @throws XPRSexception
	 */
	public int getRows(int _branch) throws XPRSexception
	{
		IntHolder _nRowsHolder = new IntHolder();
		this.getRows(_branch, _nRowsHolder, 0, null, 0, null, null, null, null, null);
		return _nRowsHolder.value;
	}

	/**
	 * Attaches a set of cuts to a given branch of the problem.
	 * @param _branch Branch number
	 * @param _ncuts The number of rows to be added to the current branch
	 * @param _cuts separations array of separations objects
	 * @throws XPRSexception
	 */
	public void addCuts(int _branch, int _ncuts, XPRScut[] _cuts) throws XPRSexception
	{
		checkNullObject();

		// The cut wrappers are turned into native pointers in the same order, so _ncuts should not
		// exceed _cuts.length.
		long[] _cutPtrs = XPRSwrappedPointer.unwrapArray(_cuts);
		int _errCode = XPRSdll.XPRS_bo_addcuts(objPtr, _branch, _ncuts, _cutPtrs);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}
	}


	/**
	 * Retrieves the current branching object's ID.
	 * @param _idHolder ID of the branching object
	 * @throws XPRSexception
	 */
	public void getID(IntHolder _idHolder) throws XPRSexception
	{
		checkNullObject();

		int _errCode = XPRSdll.XPRS_bo_getid(objPtr, _idHolder);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}
	}

	/**
	 * Retrieves the current problem which owns this branching object.
	 * @param _probHolder Problem which owns this branching object
	 * @throws XPRSexception
	 */
	void getProb(XPRSprobHolder _probHolder) throws XPRSexception
	{
		checkNullObject();

		LongHolder _probPtr = new LongHolder();
		// Seeds the holder with the caller's current problem pointer, or 0, before the native call
		// overwrites it.
		_probPtr.value = (_probHolder == null || _probHolder.value == null) ? 0 : _probHolder.value.objPtr;

		int _errCode = XPRSdll.XPRS_bo_getprob(objPtr, _probPtr);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}

		// Resolves the returned pointer back to the registered Java problem.
		_probHolder.value = (XPRSprob) XPRSobject.findObject(_probPtr.value);
	}

	/**
	 * Returns information about last error occurred working on this object.
	 * @param _errcodeHolder Error code
	 * @param _msgHolder Error message
	 * @param _msgSize Size of the message buffer
	 * @param _msgLengthHolder Length of the message
	 * @throws XPRSexception
	 */
	void getLastError(IntHolder _errcodeHolder, StringHolder _msgHolder, int _msgSize, IntHolder _msgLengthHolder) throws XPRSexception
	{
		checkNullObject();

		// The native call writes into a scratch buffer of _msgSize bytes. It is copied into
		// _msgHolder only after success.
		byte[] _buffer = _msgHolder == null ? null : _msgHolder.toByteArray(_msgSize);

		int _errCode = XPRSdll.XPRS_bo_getlasterror(objPtr, _errcodeHolder, _buffer, _msgSize, _msgLengthHolder);
		consumeCBException();

		if(_errCode != 0)
		{
			// The message is built by hand, not from the object's last error.
			throw new XPRSexception(this, "Error " + _errCode + " returned by XPRS_bo_getlasterror");
		}

		if(_msgHolder != null)
		{
			_msgHolder.setValue(_buffer);
		}
	}

	@Override
	public String getLastError() throws XPRSexception
	{
		StringHolder _holder = new StringHolder();
		// Uses a 2048-byte message buffer and does not request the error code or length.
		this.getLastError(null, _holder, 2048, null);
		return _holder.value;
	}

	public String getLastError(IntHolder _errcodeHolder) throws XPRSexception
	{
		StringHolder _holder = new StringHolder();
		this.getLastError(_errcodeHolder, _holder, 2048, null);
		return _holder.value;
	}

	/**
	 * This method attempts to "validate" the branching object. 
	 * @throws XPRSexception
	 */
	public void validate(IntHolder _errcodeHolder) throws XPRSexception
	{
		checkNullObject();

		int _errCode = XPRSdll.XPRS_bo_validate(objPtr, _errcodeHolder);
		consumeCBException();

		if(_errCode != 0)
		{
			throw XPRSexception.fromRetCode(this, _errCode);
		}
	}

	/**
	 * Default priority is 1.
	 */
	@Override
	public void addMsgHandlerListener(XPRSmsgHandlerListener _msgHandlerListener) throws XPRSexception
	{
		addMsgHandlerListener(_msgHandlerListener, null, 1);
	}

	@Override
	public void addMsgHandlerListener(XPRSmsgHandlerListener _msgHandlerListener, Object _data) throws XPRSexception
	{
		addMsgHandlerListener(_msgHandlerListener, _data, 1);
	}

	public void addMsgHandlerListener(XPRSmsgHandlerListener _msgHandlerListener, int _priority) throws XPRSexception
	{
		addMsgHandlerListener(_msgHandlerListener, null, _priority);
	}

	/**
	 * A null listener means remove every message handler instead of adding one.
	 */
	public void addMsgHandlerListener(XPRSmsgHandlerListener _msgHandlerListener, Object _data, int _priority) throws XPRSexception
	{
		if(_msgHandlerListener == null)
		{
			removeMsgHandlerListeners();
		}
		else
		{
			int _errCode = XPRSdll.XPRS_bo_addcbmsghandler(objPtr,
					(_msgHandlerListener == null) ? null
					: new XPRSmsgHandlerListener_DllToUser_XPRSprob(this, _msgHandlerListener)
					, _data, _priority);

			if(_errCode != 0)
			{
				throw new XPRSexception(this);
			}
		}
	}

	public void removeMsgHandlerListener(XPRSmsgHandlerListener _msgHandlerListener) throws XPRSexception
	{
		removeMsgHandlerListener(_msgHandlerListener, null);
	}

	/**
	 * A new adapter is built only for matching: equals compares the wrapped listener. A null
	 * listener is passed to the native call as null.
	 */
	public void removeMsgHandlerListener(XPRSmsgHandlerListener _msgHandlerListener, Object _data) throws XPRSexception
	{
		int _errCode = XPRSdll.XPRS_bo_removecbmsghandler(objPtr,
				(_msgHandlerListener == null) ? null
				: new XPRSmsgHandlerListener_DllToUser_XPRSprob(this, _msgHandlerListener)
				, _data);

		if(_errCode != 0)
		{
			throw new XPRSexception(this);
		}
	}

	public void removeMsgHandlerListeners() throws XPRSexception
	{
		int _errCode = XPRSdll.XPRS_bo_removecbmsghandler(objPtr, null, null);
		if(_errCode != 0)
		{
			throw new XPRSexception(this);
		}
	}
}
