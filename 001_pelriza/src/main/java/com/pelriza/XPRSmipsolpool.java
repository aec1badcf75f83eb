/*
 * Wraps a native solution-pool handle held in objPtr. Each native function is exposed through the
 * same steps: check this object's handle and any problem or name-list argument, call the matching
 * XPRSdll function, run consumeCBException, then turn a nonzero return code into an XPRSexception.
 * Holder-based methods make the native call, and value-returning overloads allocate a holder,
 * delegate and unwrap it. The handle is created natively or adopted from an existing pointer, and
 * close frees it only for user-owned objects. Attributes and Controls route fixed ids through the
 * generic getters and setters.
 */
package com.pelriza;

import java.util.ArrayList;
import java.util.Collection;

/**
 * objPtr, isUserObject, DESTRUCTOR_SYNC_OBJECT, checkNullObject and consumeCBException come from
 * XPRSobject, and final means no subclass can change close or the handle handling shown here.
 */
public final class XPRSmipsolpool extends XPRSobject {

	/**
	 * Builds a new user-owned native pool. XPRS.init must have run first. The native create call
	 * writes the new pointer into a LongHolder, and a nonzero return aborts construction before
	 * objPtr is assigned.
	 */
	public XPRSmipsolpool()
	throws XPRSexception {
		if (!XPRS.isInitialized()) {
			throw new XPRSexception(null, "Cannot create XPRSmipsolpool before calling XPRS.init!");
		}
		LongHolder newPtr = new LongHolder();
		if (XPRSdll.XPRS_msp_create(newPtr) != 0) {
			throw new XPRSexception(null, "ERROR creating XPRSmipsolpool!");
		}
		objPtr = newPtr.value;
		// Setting isUserObject is what later lets close call XPRS_msp_destroy, and registering
		// with XPRSobject.addObject pairs with the removeObject call in close.
		isUserObject = true;
		XPRSobject.addObject(this);
	}

	/**
	 * Adopts a pointer obtained elsewhere. Only user-owned wrappers are registered here and
	 * destroyed by close, so a wrapper built with isUserObject false never frees the native pool
	 * it points to.
	 */
	XPRSmipsolpool(long objPtr, boolean isUserObject)
	throws XPRSexception {
		if (!XPRS.isInitialized()) {
			throw new XPRSexception(null, "Cannot create XPRSmipsolpool before calling XPRS.init!");
		}
		this.objPtr = objPtr;
		this.isUserObject = isUserObject;
		if (isUserObject) {
			XPRSobject.addObject(this);
		}
	}

	/**
	 * Entries change only after the native attach or detach returns 0, so a failed call leaves the
	 * list as it was. ArrayList keeps duplicates: attaching the same problem twice adds two
	 * entries, and one detach removes just one.
	 */
	private Collection<XPRSprob> attachedProbs = new ArrayList<XPRSprob>();
	
	/**
	 * sprob must not be null, because its objPtr is read directly. The native attach links the
	 * problem to this pool, and a nonzero code is turned into an exception through fromRetCode.
	 */
	public void probAttach(XPRSprob sprob) throws XPRSexception {
		checkNullObject();
		long probPtr = sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_probattach(objPtr, probPtr);
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		attachedProbs.add(sprob);
	}

	/**
	 * Mirrors probAttach. The problem is dropped from attachedProbs only after the native detach
	 * succeeds.
	 */
	public void probDetach(XPRSprob sprob) throws XPRSexception {
		checkNullObject();
		long probPtr = sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_probdetach(objPtr, probPtr);
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		attachedProbs.remove(sprob);
	}

	/**
	 * Makes teardown idempotent. The pointer is swapped to 0 inside the lock, so a second or
	 * concurrent close sees 0 and returns at once. Deregistration still happens when the library
	 * is no longer initialized, but the native destroy is then skipped. Because close declares no
	 * throws clause yet throws XPRSexception, that type must be unchecked.
	 */
	@Override
	public void close()
	{
		long tmpPtr;
		synchronized (DESTRUCTOR_SYNC_OBJECT) {
			tmpPtr = objPtr;
			objPtr = 0;
			if (tmpPtr == 0) return;
			XPRSobject.removeObject(tmpPtr);
			if (!XPRS.isInitialized()) return;
		}
		// Only objects that own their pool destroy it. The call runs outside the lock on the saved
		// copy, since objPtr is already 0 by this point.
		if (isUserObject) {
			int code = XPRSdll.XPRS_msp_destroy(tmpPtr);
			if (code != 0) {
				throw new XPRSexception(this, "Error " + code + " returned by XPRS_msp_destroy");
			}
		}
	}

	/**
	 * Fills solIds with solution ids and reports counts through outCount and totalSolCountLength.
	 * A null sprob is sent to the native side as pointer 0 rather than rejected.
	 */
	public void getSolList (	XPRSprob sprob, int type, int solOff, int solCnt, int full,
					int [] solIds, IntHolder outCount, IntHolder totalSolCountLength) throws XPRSexception {
		checkNullObject ();
		if (sprob != null) {
			sprob.checkNullObject ();
		}
		long tmpPrbPtr = (sprob == null)?0:sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_getsollist (	objPtr, tmpPrbPtr, type, solOff, solCnt,
							full, solIds, outCount, totalSolCountLength);
		// consumeCBException runs straight after the native call and before the return code is
		// examined, so it runs whether the call succeeded or failed.
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		// The problem handle is checked again once the native call returns, as well as before it.
		if (sprob != null) sprob.checkNullObject ();
	}
	/**
	 * Follows the same steps as getSolList. The length and integer-count arguments are passed to
	 * XPRS_msp_getsollist2 unchanged.
	 */
	public void getSolList2 (	XPRSprob sprob, int type, int solOff, int solCnt, int full,
					int minLen, int maxLen, int lenOff, int lenCnt, int fixLen, int nInt,
					int [] solIds, IntHolder outCount, IntHolder totalSolCountLength
			) throws XPRSexception {
		checkNullObject ();
		if (sprob != null) {
			sprob.checkNullObject ();
		}
		long tmpPrbPtr = (sprob == null)?0:sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_getsollist2 (	objPtr, tmpPrbPtr, type, solOff, solCnt, full, 
							minLen, maxLen, lenOff, lenCnt, fixLen, nInt, solIds,
							outCount, totalSolCountLength);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		if (sprob != null) sprob.checkNullObject ();
	}

	/**
	 * Hands solId, the offset, the count and the sol array to the native call as given, so sol
	 * must be sized for colCnt values. outNcols and solIdHolder are holders the native side can
	 * write.
	 */
	public void getSol (int solId, IntHolder solIdHolder, double [] sol, int colOff, int colCnt, IntHolder outNcols) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_getsol (	objPtr, solId, solIdHolder,
						sol, colOff, colCnt, outNcols);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}
	/**
	 * A null sprob becomes pointer 0. Slack values for slkCnt rows starting at slkOff go into sol,
	 * and slkCntUsed is a holder the native call can write.
	 */
	public void getSlack (	XPRSprob sprob, int solId, IntHolder solIdHolderIn, double [] sol,
						int slkOff, int slkCnt, IntHolder slkCntUsed) throws XPRSexception {
		checkNullObject ();
		if (sprob != null) {
			sprob.checkNullObject ();
		}
		long tmpPrbPtr = (sprob == null)?0:sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_getslack (	objPtr, tmpPrbPtr, solId, solIdHolderIn, sol,
							slkOff, slkCnt, slkCntUsed);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		if (sprob != null) sprob.checkNullObject ();
	}

	/**
	 * The name is converted with XPRSutils.toByteArray before the call. solId, outCount and
	 * solCount are holders, so the native side can report values back through them.
	 */
	public void loadSol (IntHolder solId, double [] sol, int colCnt, String name, IntHolder outCount, IntHolder solCount) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_loadsol (	objPtr, solId, sol, colCnt, (XPRSutils.toByteArray(name)), outCount, solCount);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}

	/**
	 * Deletes solution solId natively. outSolIds is passed as a holder for the native call to
	 * fill.
	 */
	public void delSol (int solId, IntHolder outSolIds) throws XPRSexception
	{
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_delsol (	objPtr, solId, outSolIds);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}

	/**
	 * Reads an integer attribute for the problem and the given solution ids. The holders are
	 * passed to the native call exactly as supplied, and a null sprob becomes pointer 0.
	 */
	public void getIntAttribProbSol (	XPRSprob sprob, int attrId, IntHolder solIds, int solCount, IntHolder retValArr
			) throws XPRSexception {
		checkNullObject ();
		if (sprob != null) {
			sprob.checkNullObject ();
		}
		long tmpPrbPtr = (sprob == null)?0:sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_getintattribprobsol (	objPtr, tmpPrbPtr, attrId, solIds, solCount, retValArr);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		if (sprob != null) sprob.checkNullObject ();
	}
	/**
	 * Double-valued counterpart of getIntAttribProbSol, with identical checks and error handling.
	 */
	public void getDblAttribProbSol (	XPRSprob sprob, int attrId, IntHolder solIds, int solCount, DoubleHolder retValArr
			) throws XPRSexception {
		checkNullObject ();
		if (sprob != null) {
			sprob.checkNullObject ();
		}
		long tmpPrbPtr = (sprob == null)?0:sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_getdblattribprobsol (	objPtr, tmpPrbPtr, attrId, solIds, solCount, retValArr);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		if (sprob != null) sprob.checkNullObject ();
	}

	/**
	 * Reads an integer attribute of the problem as held in the pool. Only the problem pointer is
	 * given, with no solution id.
	 */
	public void getIntAttribProb (	XPRSprob sprob, int attrId, IntHolder retValArr) throws XPRSexception {
		checkNullObject ();
		if (sprob != null) {
			sprob.checkNullObject ();
		}
		long tmpPrbPtr = (sprob == null)?0:sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_getintattribprob (	objPtr, tmpPrbPtr, attrId, retValArr);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		if (sprob != null) sprob.checkNullObject ();
	}
	/**
	 * Double-valued counterpart of getIntAttribProb.
	 */
	public void getDblAttribProb (	XPRSprob sprob, int attrId, DoubleHolder retValArr) throws XPRSexception {
		checkNullObject ();
		if (sprob != null) {
			sprob.checkNullObject ();
		}
		long tmpPrbPtr = (sprob == null)?0:sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_getdblattribprob (	objPtr, tmpPrbPtr, attrId, retValArr);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		if (sprob != null) sprob.checkNullObject ();
	}

	/**
	 * Reads a per-solution integer attribute. It is the base that both value-returning overloads
	 * below delegate to.
	 */
	public void getIntAttribSol (	int solId, IntHolder solIdHolderIn, int attrId, IntHolder retValArr) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_getintattribsol (	objPtr, solId, solIdHolderIn, attrId, retValArr);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}
	/**
	 * Allocates a holder, calls the four-argument form and returns the value it received. A native
	 * failure surfaces as the exception from that form.
	 */
	public int getIntAttribSol (	int solId, IntHolder solIdHolder, int attrId) throws XPRSexception {
		IntHolder retValHolder = new IntHolder ();
		getIntAttribSol (solId, solIdHolder, attrId, retValHolder);
		return retValHolder.value;
	}
	/**
	 * Same as the overload above but passes null as the id holder. For example, getIntAttribSol(3,
	 * attrId) returns whatever the native call wrote for solution 3.
	 */
	public int getIntAttribSol (	int solId, int attrId) throws XPRSexception {
		IntHolder retValHolder = new IntHolder ();
		getIntAttribSol (solId, null, attrId, retValHolder);
		return retValHolder.value;
	}
	/**
	 * Double-valued counterpart of getIntAttribSol, with the same two convenience overloads below
	 * it.
	 */
	public void getDblAttribSol (	int solId, IntHolder solIdHolderIn, int attrId, DoubleHolder retValArr) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_getdblattribsol (	objPtr, solId, solIdHolderIn, attrId, retValArr);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}
	public double getDblAttribSol (	int solId, IntHolder solIdHolder, int attrId) throws XPRSexception {
		DoubleHolder retValHolder = new DoubleHolder ();
		getDblAttribSol (solId, solIdHolder, attrId, retValHolder);
		return retValHolder.value;
	}
	public double getDblAttribSol (	int solId, int attrId) throws XPRSexception {
		DoubleHolder retValHolder = new DoubleHolder ();
		getDblAttribSol (solId, null, attrId, retValHolder);
		return retValHolder.value;
	}

	/**
	 * Reads a per-solution integer control. The overloads below wrap it the same way the attribute
	 * overloads do.
	 */
	public void getIntControlSol (	int solId, IntHolder solIdHolderIn, int controlId, IntHolder retValArr) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_getintcontrolsol (	objPtr, solId, solIdHolderIn, controlId, retValArr);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}
	public int getIntControlSol (	int solId, IntHolder solIdHolder, int controlId) throws XPRSexception {
		IntHolder retValHolder = new IntHolder ();
		getIntControlSol (solId, solIdHolder, controlId, retValHolder);
		return retValHolder.value;
	}
	public int getIntControlSol (	int solId, int controlId) throws XPRSexception {
		IntHolder retValHolder = new IntHolder ();
		getIntControlSol (solId, null, controlId, retValHolder);
		return retValHolder.value;
	}
	/**
	 * Double-valued per-solution control read.
	 */
	public void getDblControlSol (	int solId, IntHolder solIdHolderIn, int controlId, DoubleHolder retValArr) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_getdblcontrolsol (	objPtr, solId, solIdHolderIn, controlId, retValArr);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}
	public double getDblControlSol (	int solId, IntHolder solIdHolder, int controlId) throws XPRSexception {
		DoubleHolder retValHolder = new DoubleHolder ();
		getDblControlSol (solId, solIdHolder, controlId, retValHolder);
		return retValHolder.value;
	}
	public double getDblControlSol (	int solId, int controlId) throws XPRSexception {
		DoubleHolder retValHolder = new DoubleHolder ();
		getDblControlSol (solId, null, controlId, retValHolder);
		return retValHolder.value;
	}

	/**
	 * Writes a per-solution integer control. It returns nothing, so errors appear only as
	 * exceptions.
	 */
	public void setIntControlSol (	int solId, IntHolder solIdHolder, int controlId, int controlVal) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_setintcontrolsol (	objPtr, solId, solIdHolder, controlId, controlVal);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}
	/**
	 * Double-valued counterpart of setIntControlSol.
	 */
	public void setDblControlSol (	int solId, IntHolder solIdHolder, int controlId, double controlVal) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_setdblcontrolsol (	objPtr, solId, solIdHolder, controlId, controlVal);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}

	/**
	 * solIdExSolHolder and attrVal are holders the native call can write, and tarExVal is
	 * forwarded unchanged. A null sprob becomes pointer 0.
	 */
	public void getIntAttribProbExtreme (	XPRSprob sprob, int attrId, IntHolder solIdExSolHolder, int tarExVal, IntHolder attrVal
			) throws XPRSexception {
		checkNullObject ();
		if (sprob != null) {
			sprob.checkNullObject ();
		}
		long tmpPrbPtr = (sprob == null)?0:sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_getintattribprobextreme (	objPtr, tmpPrbPtr, attrId, solIdExSolHolder, tarExVal, attrVal);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		if (sprob != null) sprob.checkNullObject ();
	}
	/**
	 * Double-valued counterpart of getIntAttribProbExtreme.
	 */
	public void getDblAttribProbExtreme (	XPRSprob sprob, int attrId, IntHolder solIdExSolHolder, int tarExVal, DoubleHolder attrVal
			) throws XPRSexception {
		checkNullObject ();
		if (sprob != null) {
			sprob.checkNullObject ();
		}
		long tmpPrbPtr = (sprob == null)?0:sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_getdblattribprobextreme (	objPtr, tmpPrbPtr, attrId, solIdExSolHolder, tarExVal, attrVal);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		if (sprob != null) sprob.checkNullObject ();
	}

	/**
	 * Pool-wide integer attribute read. The Attributes view reaches the native side through the
	 * int-returning overload below it.
	 */
	public void getIntAttrib (int attrId, IntHolder out) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_getintattrib (objPtr, attrId, out);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}
	public int getIntAttrib (int attrId) throws XPRSexception {
		IntHolder ret = new IntHolder ();
		getIntAttrib (attrId, ret);
		return ret.value;
	}
	/**
	 * Pool-wide double attribute read, used by the double getters in Attributes.
	 */
	public void getDblAttrib (int attrId, DoubleHolder out) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_getdblattrib (objPtr, attrId, out);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}
	public double getDblAttrib (int attrId) throws XPRSexception {
		DoubleHolder ret = new DoubleHolder ();
		getDblAttrib (attrId, ret);
		return ret.value;
	}
	/**
	 * Pool-wide integer control read, used by the int getters in Controls.
	 */
	public void getIntControl (int controlId, IntHolder out) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_getintcontrol (objPtr, controlId, out);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}
	public int getIntControl (int controlId) throws XPRSexception {
		IntHolder ret = new IntHolder ();
		getIntControl (controlId, ret);
		return ret.value;
	}
	public void getDblControl (int controlId, DoubleHolder out) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_getdblcontrol (objPtr, controlId, out);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}
	public double getDblControl (int controlId) throws XPRSexception {
		DoubleHolder ret = new DoubleHolder ();
		getDblControl (controlId, ret);
		return ret.value;
	}
	/**
	 * Pool-wide integer control write, which every int setter in Controls forwards to.
	 */
	public void setIntControl (int controlId, int controlVal) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_setintcontrol (objPtr, controlId, controlVal);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}
	public void setDblControl (int controlId, double controlVal) throws XPRSexception {
		checkNullObject ();
		int iRet = XPRSdll.XPRS_msp_setdblcontrol (objPtr, controlId, controlVal);
		consumeCBException ();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}

	/**
	 * The name is converted to bytes before the call. outCount and outSolCount are holders that
	 * come back through the native call.
	 */
	public void setSolName(int solId, String name, IntHolder outCount, IntHolder outSolCount) throws XPRSexception {
		checkNullObject();
		byte[] nameBytes = XPRSutils.toByteArray(name);
		int iRet = XPRSdll.XPRS_msp_setsolname(objPtr, solId, nameBytes, outCount, outSolCount);
		consumeCBException();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}

	/**
	 * out.toByteArray(namelen) supplies the buffer the native call fills. The buffer is copied
	 * back into out only after a zero return code, so on failure out keeps its old value. A null
	 * out sends a null buffer.
	 */
	public void getSolName(int solId, StringHolder out, int namelen, IntHolder outCount, IntHolder outSolCount) throws XPRSexception {
		checkNullObject();
		byte[] nameBytes = (out == null) ? null : out.toByteArray(namelen);
		int iRet = XPRSdll.XPRS_msp_getsolname(objPtr, solId, nameBytes, namelen, outCount, outSolCount);
		consumeCBException();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		if (out != null) {
			out.setValue(nameBytes);
		}
	}

	/**
	 * Uses a fixed buffer length of 1024 * 2 = 2048 and passes null for outCount, so only the name
	 * and the optional solution count come back.
	 */
	public String getSolName(int solId, IntHolder outSolCount) throws XPRSexception {
		StringHolder name = new StringHolder();
		getSolName(solId, name, 1024 * 2, null, outSolCount);
		return name.value;
	}

	/**
	 * Same as above, with both count holders null.
	 */
	public String getSolName(int solId) throws XPRSexception {
		StringHolder name = new StringHolder();
		getSolName(solId, name, 1024 * 2, null, null);
		return name.value;
	}

	/**
	 * The name is converted with XPRSutils.toByteArray, and the matching id is written into
	 * outSolId.
	 */
	public void findSolByName(String name, IntHolder outSolId) throws XPRSexception {
		checkNullObject();
		byte[] nameBytes = XPRSutils.toByteArray(name);
		int iRet = XPRSdll.XPRS_msp_findsolbyname(objPtr, nameBytes, outSolId);
		consumeCBException();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
	}

	/**
	 * Returns the id from a fresh holder, so a nonzero native code surfaces as an exception rather
	 * than a sentinel value.
	 */
	public int findSolByName(String name) throws XPRSexception {
		IntHolder outSolId = new IntHolder();
		findSolByName(name, outSolId);
		return outSolId.value;
	}

	/**
	 * A null sprob is sent as pointer 0. Both filename and flags go through XPRSutils.toByteArray
	 * before the native write.
	 */
	public void writeSlxSol(XPRSprob sprob, int solId, IntHolder solIdHolder, String filename, String flags) throws XPRSexception {
		checkNullObject();
		if (sprob != null) {
			sprob.checkNullObject();
		}
		long tmpPrbPtr = (sprob == null) ? 0 : sprob.objPtr;
		int iRet = XPRSdll.XPRS_msp_writeslxsol(objPtr, tmpPrbPtr, solId, solIdHolder, XPRSutils.toByteArray(filename), XPRSutils.toByteArray(flags));
		consumeCBException();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		if (sprob != null) {
			sprob.checkNullObject();
		}
	}

	/**
	 * A null name list is sent as pointer 0. nIds and outSolIds are holders for the results of the
	 * native read.
	 */
	public void readSlxSol(XPRSnamelist snamelist, String filename, String flags, IntHolder nIds, IntHolder outSolIds) throws XPRSexception {
		checkNullObject();
		if (snamelist != null) {
			snamelist.checkNullObject();
		}
		long tmpSnmPtr = (snamelist == null) ? 0 : snamelist.objPtr;
		int iRet = XPRSdll.XPRS_msp_readslxsol(objPtr, tmpSnmPtr, XPRSutils.toByteArray(filename), XPRSutils.toByteArray(flags), nIds, outSolIds);
		consumeCBException();
		if (iRet != 0) {
			throw XPRSexception.fromRetCode(this, iRet);
		}
		if (snamelist != null) {
			snamelist.checkNullObject();
		}
	}

	/**
	 * Unlike the other wrappers, a failure here is reported with a message built from the raw code
	 * instead of fromRetCode. For example, a return of 5 yields "Error 5 returned by
	 * XPRS_msp_getlasterror". The reply buffer is copied into out only on success.
	 */
	void getLastError(IntHolder errCode, StringHolder out, int len, IntHolder replyLen) throws XPRSexception {
		checkNullObject();
		byte[] reply = out == null ? null : out.toByteArray(len);
		int iRet = XPRSdll.XPRS_msp_getlasterror(objPtr, errCode, reply, len, replyLen);
		consumeCBException();
		if (iRet != 0) {
			throw new XPRSexception(this, "Error " + iRet + " returned by XPRS_msp_getlasterror");
		}
		if (out != null) out.setValue(reply);
	}

	/**
	 * Asks for up to 2048 bytes of message text and discards the error code.
	 */
	@Override
	public String getLastError() throws XPRSexception {
		StringHolder out = new StringHolder();
		getLastError(null, out, 1024 * 2, null);
		return out.value;
	}
	
	/**
	 * Same 2048-byte buffer, but the caller's holder also receives the error code.
	 */
	public String getLastError(IntHolder errCode) throws XPRSexception {
		StringHolder out = new StringHolder();
		getLastError(errCode, out, 1024 * 2, null);
		return out.value;
	}
	
	/**
	 * Registers with priority 1 and no user data.
	 */
	@Override
	public void addMsgHandlerListener(XPRSmsgHandlerListener mhandler)
	throws XPRSexception {
		addMsgHandlerListener(mhandler, null, 1);
	}

	@Override
	public void addMsgHandlerListener(XPRSmsgHandlerListener mhandler, Object userData)
	throws XPRSexception {
		addMsgHandlerListener(mhandler, userData, 1);
	}

	public void addMsgHandlerListener(XPRSmsgHandlerListener mhandler, int prio)
	throws XPRSexception {
		addMsgHandlerListener(mhandler, null, prio);
	}

	/**
	 * A null handler clears every message handler on this pool instead of adding one. Otherwise
	 * the listener is wrapped in an XPRSmsgHandlerListener_DllToUser_XPRSprob adapter tied to this
	 * pool, and a nonzero return becomes an XPRSexception built from this object.
	 */
	public void addMsgHandlerListener(XPRSmsgHandlerListener mhandler, Object userData, int prio)
	throws XPRSexception {
		if (mhandler == null) removeMsgHandlerListeners();
		else {
			int iRet = XPRSdll.XPRS_msp_addcbmsghandler(
				objPtr,
				((mhandler == null)?null:(new XPRSmsgHandlerListener_DllToUser_XPRSprob(this, mhandler))),
				userData, prio);
			if (iRet != 0) {
				throw new XPRSexception(this);
			}
		}
	}

	public void removeMsgHandlerListener(XPRSmsgHandlerListener mhandler)
	throws XPRSexception {
		removeMsgHandlerListener(mhandler, null);
	}

	/**
	 * Builds a fresh adapter around mhandler for the removal call. A null handler is passed as
	 * null together with userData.
	 */
	public void removeMsgHandlerListener(XPRSmsgHandlerListener mhandler, Object userData)
	throws XPRSexception {
		int iRet = XPRSdll.XPRS_msp_removecbmsghandler(objPtr, ((mhandler == null)?null:(new XPRSmsgHandlerListener_DllToUser_XPRSprob(this, mhandler))), userData);
		if (iRet != 0) {
			throw new XPRSexception(this);
		}
	}

	/**
	 * Passing null for both the handler and the user data is the form used to clear all handlers;
	 * addMsgHandlerListener(null) ends up here.
	 */
	public void removeMsgHandlerListeners()
	throws XPRSexception {
		int iRet = XPRSdll.XPRS_msp_removecbmsghandler(objPtr, null, null);
		if (iRet != 0) {
			throw new XPRSexception(this);
		}
	}

	// Attributes

	public final class Attributes {
		/**
		 * Package-private, so the only instance is attributesAccessObject. Each getter is bound to
		 * its enclosing pool and reads one fixed id through getIntAttrib or getDblAttrib, so it
		 * throws whatever those throw.
		 */
		Attributes() {}
		public int getSolutions() { return getIntAttrib(XPRSconstants.MSP_SOLUTIONS); }
		public int getPrb_ValidSols() { return getIntAttrib(XPRSconstants.MSP_PRB_VALIDSOLS); }
		public int getPrb_FeasibleSols() { return getIntAttrib(XPRSconstants.MSP_PRB_FEASIBLESOLS); }
		public int getSol_Cols() { return getIntAttrib(XPRSconstants.MSP_SOL_COLS); }
		public int getSol_NonZeros() { return getIntAttrib(XPRSconstants.MSP_SOL_NONZEROS); }
		public int getSol_IsUserSolution() { return getIntAttrib(XPRSconstants.MSP_SOL_ISUSERSOLUTION); }
		public int getSol_IsReProcessedUserSolution() { return getIntAttrib(XPRSconstants.MSP_SOL_ISREPROCESSEDUSERSOLUTION); }
		public int getSol_BitFieldsSys() { return getIntAttrib(XPRSconstants.MSP_SOL_BITFIELDSSYS); }
		public double getSolPrb_Obj() { return getDblAttrib(XPRSconstants.MSP_SOLPRB_OBJ); }
		public int getSolPrb_InfeasCount() { return getIntAttrib(XPRSconstants.MSP_SOLPRB_INFEASCOUNT); }
		public double getSolPrb_InfSum_Primal() { return getDblAttrib(XPRSconstants.MSP_SOLPRB_INFSUM_PRIMAL); }
		public int getSolPrb_InfCnt_Primal() { return getIntAttrib(XPRSconstants.MSP_SOLPRB_INFCNT_PRIMAL); }
		public double getSolPrb_InfSum_Mip() { return getDblAttrib(XPRSconstants.MSP_SOLPRB_INFSUM_MIP); }
		public int getSolPrb_InfCnt_Mip() { return getIntAttrib(XPRSconstants.MSP_SOLPRB_INFCNT_MIP); }
	}

	/**
	 * Returns the same shared instance on every call, not a snapshot, so each getter reads the
	 * live native value.
	 */
	public Attributes attributes() {
		return attributesAccessObject;
	}

	/**
	 * Created once, when the pool object is constructed.
	 */
	private Attributes attributesAccessObject = new Attributes();

	// Controls

	public final class Controls {
		/**
		 * Package-private, so the only instance is controlsAccessObject. Each pair forwards one
		 * fixed id to getIntControl/setIntControl or getDblControl/setDblControl on the enclosing
		 * pool.
		 */
		Controls() {}
		public int getDuplicateSolutionsPolicy() { return getIntControl(XPRSconstants.MSP_DUPLICATESOLUTIONSPOLICY); }
		public void setDuplicateSolutionsPolicy(int value) { setIntControl(XPRSconstants.MSP_DUPLICATESOLUTIONSPOLICY, value); }
		public double getDefaultUserSolFeasTol() { return getDblControl(XPRSconstants.MSP_DEFAULTUSERSOLFEASTOL); }
		public void setDefaultUserSolFeasTol(double value) { setDblControl(XPRSconstants.MSP_DEFAULTUSERSOLFEASTOL, value); }
		public double getDefaultUserSolMipTol() { return getDblControl(XPRSconstants.MSP_DEFAULTUSERSOLMIPTOL); }
		public void setDefaultUserSolMipTol(double value) { setDblControl(XPRSconstants.MSP_DEFAULTUSERSOLMIPTOL, value); }
		public int getIncludeProbNameInLogging() { return getIntControl(XPRSconstants.MSP_INCLUDEPROBNAMEINLOGGING); }
		public void setIncludeProbNameInLogging(int value) { setIntControl(XPRSconstants.MSP_INCLUDEPROBNAMEINLOGGING, value); }
		public int getWriteSlxSolLogging() { return getIntControl(XPRSconstants.MSP_WRITESLXSOLLOGGING); }
		public void setWriteSlxSolLogging(int value) { setIntControl(XPRSconstants.MSP_WRITESLXSOLLOGGING, value); }
		public int getEnableSlackStorage() { return getIntControl(XPRSconstants.MSP_ENABLESLACKSTORAGE); }
		public void setEnableSlackStorage(int value) { setIntControl(XPRSconstants.MSP_ENABLESLACKSTORAGE, value); }
		
		public int getOutputLog() { return getIntControl(XPRSconstants.MSP_OUTPUTLOG); }
		public void setOutputLog(int value) { setIntControl(XPRSconstants.MSP_OUTPUTLOG, value); }

		public double getSol_FeasTol () { return getDblControl(XPRSconstants.MSP_SOL_FEASTOL); }
		public void setSol_FeasTol (double value) { setDblControl (XPRSconstants.MSP_SOL_FEASTOL, value); }
		public double getSol_MipTol () { return getDblControl(XPRSconstants.MSP_SOL_MIPTOL); }
		public void setSol_MipTol (double value) { setDblControl (XPRSconstants.MSP_SOL_MIPTOL, value); }
		public int getSol_BitFieldsUsr () { return getIntControl(XPRSconstants.MSP_SOL_BITFIELDSUSR); }
		public void setSol_BitFieldsUsr(int value) { setIntControl (XPRSconstants.MSP_SOL_BITFIELDSUSR, value); }
	}

	/**
	 * Returns the single shared Controls view, so setters act on this pool immediately.
	 */
	public Controls controls()
	{
		return controlsAccessObject;
	}

	/**
	 * Created once, when the pool object is constructed, like attributesAccessObject.
	 */
	private Controls controlsAccessObject = new Controls();

}
