package com.pelriza.objects;
import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.XPRSbranchobject;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSexception;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSprobException;

/**
 * Each callback interface in CallbackAPI receives this subclass as its first argument, not the
 * base XPRSprob.
 */
public class XpressProblem extends XPRSprob {
    
 /**
  * Holds, for one problem, an add and remove pair for each callback kind. Every method here turns
  * a nonzero native return into an XPRSprobException built from that problem, so failures never
  * pass silently.
  */
 public static final class CallbackAPI {
    
  /**
   * The problem every registration and removal applies to. Its objPtr is the native handle for
   * each call, and it is also handed to every wrapper built around a user callback.
   */
  private final XpressProblem prob;
    
 /**
  * The SLP callbacks and CheckTimeCallback return an int to their caller, while the other
  * interfaces return void or an object.
  */
 @FunctionalInterface
	public static interface SlpConstructCallback {
		int slpConstruct(XpressProblem problem);
	}

 @FunctionalInterface
	public static interface SlpCascadeVarFailCallback {
		int slpCascadeVarFail(XpressProblem problem, int column);
	}

 @FunctionalInterface
	public static interface SlpCascadeVarCallback {
		int slpCascadeVar(XpressProblem problem, int column);
	}

 @FunctionalInterface
	public static interface SlpCascadeStartCallback {
		int slpCascadeStart(XpressProblem problem);
	}

 @FunctionalInterface
	public static interface SlpCascadeEndCallback {
		int slpCascadeEnd(XpressProblem problem);
	}

 /**
  * The action holder lets the callback hand a value back, because the method itself returns void.
  */
 @FunctionalInterface
	public static interface CutRoundCallback {
		void cutRound(XpressProblem problem, int flag, IntHolder action);
	}

 @FunctionalInterface
	public static interface CheckTimeCallback {
		int checkTime(XpressProblem problem);
	}

 @FunctionalInterface
	public static interface AfterObjectiveCallback {
		void afterObjective(XpressProblem problem);
	}

 @FunctionalInterface
	public static interface BeforeObjectiveCallback {
		void beforeObjective(XpressProblem problem);
	}

 @FunctionalInterface
	public static interface BeforeSolveCallback {
		void beforeSolve(XpressProblem problem);
	}

 @FunctionalInterface
	public static interface ComputeRestartCallback {
		void computeRestart(XpressProblem problem);
	}

 @FunctionalInterface
	public static interface NodeLPSolvedCallback {
		void nodeLPSolved(XpressProblem problem);
	}

 @FunctionalInterface
	public static interface UserSolNotifyCallback {
		void userSolNotify(XpressProblem problem, String solName, int status);
	}

 /**
  * All four targets arrive as DoubleHolder objects, so the callback can overwrite them in place.
  * Nothing is returned.
  */
 @FunctionalInterface
	public static interface GapNotifyCallback {
		void gapNotify(XpressProblem problem, DoubleHolder relGapTarget, DoubleHolder absGapTarget, DoubleHolder objTarget, DoubleHolder boundTarget);
	}

 /**
  * Unlike the notify callbacks, this one returns an object, an XPRSbranchobject, after receiving
  * one.
  */
 @FunctionalInterface
	public static interface ChangeBranchObjectCallback {
		XPRSbranchobject changeBranchObject(XpressProblem problem, XPRSbranchobject branchObject);
	}

 @FunctionalInterface
	public static interface PresolveCallback {
		void presolve(XpressProblem problem);
	}
	
	/** Removes the PresolveCallback 'presolve' from the callback list
	 * @param presolve The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removePresolveCallback(PresolveCallback presolve) throws XPRSexception {
		// Only removal is offered for presolve callbacks in this class. A null argument sends a
		// null listener and clears all of them, the same as removePresolveCallbacks.
		if(XPRSdll.XPRSremovecbpresolve(prob.objPtr, presolve == null ? null : new XPRSpresolveListener_DllToUser_XpressProblem(this.prob, this.prob, presolve),  null) != 0) {
		    throw new XPRSprobException(this.prob);
		}    
	}
		
	/** Removes ALL PresolveCallbacks from the callback list
	 * @throws XPRSexception  if unable to remove the callbacks
	 */
	public void removePresolveCallbacks() throws XPRSexception {			
		// A null listener clears every presolve callback on this problem at once.
		if(XPRSdll.XPRSremovecbpresolve(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		}
	}
		
	/** Adds the ChangeBranchObjectCallback 'chgbranchobject' to the callback list.
	 * by default the priority is set to 0.
	 * @param chgbranchobject  The given callback
	 * @throws XPRSexception  if unable to add the callback
	 */	
	public void addChangeBranchObjectCallback(ChangeBranchObjectCallback chgbranchobject) throws XPRSexception {
		// Delegates with priority 0, so the null handling and error check live only in the
		// two-argument overload.
		addChangeBranchObjectCallback(chgbranchobject, 0);
	}
		
	/** Adds the ChangeBranchObjectCallback 'chgbranchobject' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param chgbranchobject  The given callback
	 * @throws XPRSexception  if unable to add the callback
	 */	
	public void addChangeBranchObjectCallback(ChangeBranchObjectCallback chgbranchobject, int priority) throws XPRSexception {
				
		// A null callback is not rejected. It is handled as
		// removeChangeBranchObjectCallback(null), which clears every ChangeBranchObjectCallback on
		// this problem, so add(null) undoes all earlier adds of this kind.
		if(chgbranchobject == null) { 
			removeChangeBranchObjectCallback(null); return; 	
		}
		
		// The callback is wrapped in a listener bound to this problem before it reaches the native
		// list. The third argument is always null and priority is passed through unchanged. A
		// nonzero native result means the add failed and is raised as an exception built from the
		// owning problem.
		if(XPRSdll.XPRSaddcbchgbranchobject(prob.objPtr, new XPRSchangeBranchObjectListener_DllToUser_XpressProblem(this.prob, this.prob, chgbranchobject),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the ChangeBranchObjectCallback 'chgbranchobject' installed by {@code addChangeBranchObjectCallback} from the callback list
	 * @param chgbranchobject The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeChangeBranchObjectCallback(ChangeBranchObjectCallback chgbranchobject) throws XPRSexception {
     // A new wrapper is built around the callback here instead of reusing the one made when it was
     // added. Removal therefore cannot rest on the identity of the wrapper object, only on the
     // callback it wraps. A null callback sends a null listener, the same call
     // removeChangeBranchObjectCallbacks makes.
     if(XPRSdll.XPRSremovecbchgbranchobject(prob.objPtr, chgbranchobject == null ? null : new XPRSchangeBranchObjectListener_DllToUser_XpressProblem(this.prob, this.prob, chgbranchobject),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL ChangeBranchObjectCallbacks installed by {@code addChangeBranchObjectCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeChangeBranchObjectCallbacks() throws XPRSexception {			  
		// A null listener asks the native side to drop every callback of this kind. add(null) and
		// remove(null) both end up making this same call.
		if(XPRSdll.XPRSremovecbchgbranchobject(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the ComputeRestartCallback 'crestart' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param crestart The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addComputeRestartCallback(ComputeRestartCallback crestart) throws XPRSexception {
		// Default priority 0; the null check and error handling live in the overload.
		addComputeRestartCallback(crestart, 0);
	}
		
	/** Adds the ComputeRestartCallback 'crestart' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param crestart The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addComputeRestartCallback(ComputeRestartCallback crestart, int priority) throws XPRSexception {
				
		// Null clears all ComputeRestartCallbacks rather than failing.
		if(crestart == null) { 
			removeComputeRestartCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbcomputerestart(prob.objPtr, new XPRScomputeRestartListener_DllToUser_XpressProblem(this.prob, this.prob, crestart),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the ComputeRestartCallback 'crestart' installed by {@code addComputeRestartCallback} from the callback list
	 * @param crestart The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeComputeRestartCallback(ComputeRestartCallback crestart) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbcomputerestart(prob.objPtr, crestart == null ? null : new XPRScomputeRestartListener_DllToUser_XpressProblem(this.prob, this.prob, crestart),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL ComputeRestartCallbacks installed by {@code addComputeRestartCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeComputeRestartCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbcomputerestart(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the NodeLPSolvedCallback 'nlpsolved' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param nlpsolved The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addNodeLPSolvedCallback(NodeLPSolvedCallback nlpsolved) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addNodeLPSolvedCallback(nlpsolved, 0);
	}
		
	/** Adds the NodeLPSolvedCallback 'nlpsolved' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param nlpsolved The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addNodeLPSolvedCallback(NodeLPSolvedCallback nlpsolved, int priority) throws XPRSexception {
				
		// Null clears all NodeLPSolvedCallbacks rather than failing.
		if(nlpsolved == null) { 
			removeNodeLPSolvedCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbnodelpsolved(prob.objPtr, new XPRSnodeLPSolvedListener_DllToUser_XpressProblem(this.prob, this.prob, nlpsolved),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the NodeLPSolvedCallback 'nlpsolved' installed by {@code addNodeLPSolvedCallback} from the callback list
	 * @param nlpsolved The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeNodeLPSolvedCallback(NodeLPSolvedCallback nlpsolved) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbnodelpsolved(prob.objPtr, nlpsolved == null ? null : new XPRSnodeLPSolvedListener_DllToUser_XpressProblem(this.prob, this.prob, nlpsolved),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL NodeLPSolvedCallbacks installed by {@code addNodeLPSolvedCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeNodeLPSolvedCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbnodelpsolved(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the GapNotifyCallback 'gapnotify' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param gapnotify The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addGapNotifyCallback(GapNotifyCallback gapnotify) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addGapNotifyCallback(gapnotify, 0);
	}
		
	/** Adds the GapNotifyCallback 'gapnotify' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param gapnotify The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addGapNotifyCallback(GapNotifyCallback gapnotify, int priority) throws XPRSexception {
				
		// Null clears all GapNotifyCallbacks rather than failing.
		if(gapnotify == null) { 
			removeGapNotifyCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbgapnotify(prob.objPtr, new XPRSgapNotifyListener_DllToUser_XpressProblem(this.prob, this.prob, gapnotify),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the GapNotifyCallback 'gapnotify' installed by {@code addGapNotifyCallback} from the callback list
	 * @param gapnotify The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeGapNotifyCallback(GapNotifyCallback gapnotify) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbgapnotify(prob.objPtr, gapnotify == null ? null : new XPRSgapNotifyListener_DllToUser_XpressProblem(this.prob, this.prob, gapnotify),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL GapNotifyCallbacks installed by {@code addGapNotifyCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeGapNotifyCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbgapnotify(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the UserSolNotifyCallback 'usersolnotify' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param usersolnotify The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addUserSolNotifyCallback(UserSolNotifyCallback usersolnotify) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addUserSolNotifyCallback(usersolnotify, 0);
	}
		
	/** Adds the UserSolNotifyCallback 'usersolnotify' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param usersolnotify The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addUserSolNotifyCallback(UserSolNotifyCallback usersolnotify, int priority) throws XPRSexception {
				
		// Null clears all UserSolNotifyCallbacks rather than failing.
		if(usersolnotify == null) { 
			removeUserSolNotifyCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbusersolnotify(prob.objPtr, new XPRSuserSolNotifyListener_DllToUser_XpressProblem(this.prob, this.prob, usersolnotify),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the UserSolNotifyCallback 'usersolnotify' installed by {@code addUserSolNotifyCallback} from the callback list
	 * @param usersolnotify The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeUserSolNotifyCallback(UserSolNotifyCallback usersolnotify) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbusersolnotify(prob.objPtr, usersolnotify == null ? null : new XPRSuserSolNotifyListener_DllToUser_XpressProblem(this.prob, this.prob, usersolnotify),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL UserSolNotifyCallbacks installed by {@code addUserSolNotifyCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeUserSolNotifyCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbusersolnotify(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the BeforeSolveCallback 'bsolve' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param bsolve The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addBeforeSolveCallback(BeforeSolveCallback bsolve) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addBeforeSolveCallback(bsolve, 0);
	}
		
	/** Adds the BeforeSolveCallback 'bsolve' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param bsolve The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addBeforeSolveCallback(BeforeSolveCallback bsolve, int priority) throws XPRSexception {
				
		// Null clears all BeforeSolveCallbacks rather than failing.
		if(bsolve == null) { 
			removeBeforeSolveCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbbeforesolve(prob.objPtr, new XPRSbeforeSolveListener_DllToUser_XpressProblem(this.prob, this.prob, bsolve),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the BeforeSolveCallback 'bsolve' installed by {@code addBeforeSolveCallback} from the callback list
	 * @param bsolve The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeBeforeSolveCallback(BeforeSolveCallback bsolve) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbbeforesolve(prob.objPtr, bsolve == null ? null : new XPRSbeforeSolveListener_DllToUser_XpressProblem(this.prob, this.prob, bsolve),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL BeforeSolveCallbacks installed by {@code addBeforeSolveCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeBeforeSolveCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbbeforesolve(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the BeforeObjectiveCallback 'bobjective' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param bobjective The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addBeforeObjectiveCallback(BeforeObjectiveCallback bobjective) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addBeforeObjectiveCallback(bobjective, 0);
	}
		
	/** Adds the BeforeObjectiveCallback 'bobjective' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param bobjective The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addBeforeObjectiveCallback(BeforeObjectiveCallback bobjective, int priority) throws XPRSexception {
				
		// Null clears all BeforeObjectiveCallbacks rather than failing.
		if(bobjective == null) { 
			removeBeforeObjectiveCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbbeforeobjective(prob.objPtr, new XPRSbeforeObjectiveListener_DllToUser_XpressProblem(this.prob, this.prob, bobjective),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the BeforeObjectiveCallback 'bobjective' installed by {@code addBeforeObjectiveCallback} from the callback list
	 * @param bobjective The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeBeforeObjectiveCallback(BeforeObjectiveCallback bobjective) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbbeforeobjective(prob.objPtr, bobjective == null ? null : new XPRSbeforeObjectiveListener_DllToUser_XpressProblem(this.prob, this.prob, bobjective),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL BeforeObjectiveCallbacks installed by {@code addBeforeObjectiveCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeBeforeObjectiveCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbbeforeobjective(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the AfterObjectiveCallback 'aobjective' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param aobjective The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addAfterObjectiveCallback(AfterObjectiveCallback aobjective) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addAfterObjectiveCallback(aobjective, 0);
	}
		
	/** Adds the AfterObjectiveCallback 'aobjective' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param aobjective The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addAfterObjectiveCallback(AfterObjectiveCallback aobjective, int priority) throws XPRSexception {
				
		// Null clears all AfterObjectiveCallbacks rather than failing.
		if(aobjective == null) { 
			removeAfterObjectiveCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbafterobjective(prob.objPtr, new XPRSafterObjectiveListener_DllToUser_XpressProblem(this.prob, this.prob, aobjective),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the AfterObjectiveCallback 'aobjective' installed by {@code addAfterObjectiveCallback} from the callback list
	 * @param aobjective The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeAfterObjectiveCallback(AfterObjectiveCallback aobjective) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbafterobjective(prob.objPtr, aobjective == null ? null : new XPRSafterObjectiveListener_DllToUser_XpressProblem(this.prob, this.prob, aobjective),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL AfterObjectiveCallbacks installed by {@code addAfterObjectiveCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeAfterObjectiveCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbafterobjective(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the CheckTimeCallback 'checktime' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param checktime The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addCheckTimeCallback(CheckTimeCallback checktime) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addCheckTimeCallback(checktime, 0);
	}
		
	/** Adds the CheckTimeCallback 'checktime' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param checktime The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addCheckTimeCallback(CheckTimeCallback checktime, int priority) throws XPRSexception {
				
		// Null clears all CheckTimeCallbacks rather than failing.
		if(checktime == null) { 
			removeCheckTimeCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbchecktime(prob.objPtr, new XPRScheckTimeListener_DllToUser_XpressProblem(this.prob, this.prob, checktime),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the CheckTimeCallback 'checktime' installed by {@code addCheckTimeCallback} from the callback list
	 * @param checktime The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeCheckTimeCallback(CheckTimeCallback checktime) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbchecktime(prob.objPtr, checktime == null ? null : new XPRScheckTimeListener_DllToUser_XpressProblem(this.prob, this.prob, checktime),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL CheckTimeCallbacks installed by {@code addCheckTimeCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeCheckTimeCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbchecktime(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the CutRoundCallback 'cround' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param cround The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addCutRoundCallback(CutRoundCallback cround) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addCutRoundCallback(cround, 0);
	}
		
	/** Adds the CutRoundCallback 'cround' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param cround The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addCutRoundCallback(CutRoundCallback cround, int priority) throws XPRSexception {
				
		// Null clears all CutRoundCallbacks rather than failing.
		if(cround == null) { 
			removeCutRoundCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbcutround(prob.objPtr, new XPRScutRoundListener_DllToUser_XpressProblem(this.prob, this.prob, cround),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the CutRoundCallback 'cround' installed by {@code addCutRoundCallback} from the callback list
	 * @param cround The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeCutRoundCallback(CutRoundCallback cround) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbcutround(prob.objPtr, cround == null ? null : new XPRScutRoundListener_DllToUser_XpressProblem(this.prob, this.prob, cround),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL CutRoundCallbacks installed by {@code addCutRoundCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeCutRoundCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbcutround(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the SlpCascadeEndCallback 'scend' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param scend The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addSlpCascadeEndCallback(SlpCascadeEndCallback scend) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addSlpCascadeEndCallback(scend, 0);
	}
		
	/** Adds the SlpCascadeEndCallback 'scend' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param scend The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addSlpCascadeEndCallback(SlpCascadeEndCallback scend, int priority) throws XPRSexception {
				
		// Null clears all SlpCascadeEndCallbacks rather than failing.
		if(scend == null) { 
			removeSlpCascadeEndCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbslpcascadeend(prob.objPtr, new XPRSslpCascadeEndListener_DllToUser_XpressProblem(this.prob, this.prob, scend),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the SlpCascadeEndCallback 'scend' installed by {@code addSlpCascadeEndCallback} from the callback list
	 * @param scend The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeSlpCascadeEndCallback(SlpCascadeEndCallback scend) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbslpcascadeend(prob.objPtr, scend == null ? null : new XPRSslpCascadeEndListener_DllToUser_XpressProblem(this.prob, this.prob, scend),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL SlpCascadeEndCallbacks installed by {@code addSlpCascadeEndCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeSlpCascadeEndCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbslpcascadeend(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the SlpCascadeStartCallback 'scstart' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param scstart The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addSlpCascadeStartCallback(SlpCascadeStartCallback scstart) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addSlpCascadeStartCallback(scstart, 0);
	}
		
	/** Adds the SlpCascadeStartCallback 'scstart' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param scstart The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addSlpCascadeStartCallback(SlpCascadeStartCallback scstart, int priority) throws XPRSexception {
				
		// Null clears all SlpCascadeStartCallbacks rather than failing.
		if(scstart == null) { 
			removeSlpCascadeStartCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbslpcascadestart(prob.objPtr, new XPRSslpCascadeStartListener_DllToUser_XpressProblem(this.prob, this.prob, scstart),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the SlpCascadeStartCallback 'scstart' installed by {@code addSlpCascadeStartCallback} from the callback list
	 * @param scstart The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeSlpCascadeStartCallback(SlpCascadeStartCallback scstart) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbslpcascadestart(prob.objPtr, scstart == null ? null : new XPRSslpCascadeStartListener_DllToUser_XpressProblem(this.prob, this.prob, scstart),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL SlpCascadeStartCallbacks installed by {@code addSlpCascadeStartCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeSlpCascadeStartCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbslpcascadestart(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the SlpCascadeVarCallback 'scvar' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param scvar The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addSlpCascadeVarCallback(SlpCascadeVarCallback scvar) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addSlpCascadeVarCallback(scvar, 0);
	}
		
	/** Adds the SlpCascadeVarCallback 'scvar' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param scvar The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addSlpCascadeVarCallback(SlpCascadeVarCallback scvar, int priority) throws XPRSexception {
				
		// Null clears all SlpCascadeVarCallbacks rather than failing.
		if(scvar == null) { 
			removeSlpCascadeVarCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbslpcascadevar(prob.objPtr, new XPRSslpCascadeVarListener_DllToUser_XpressProblem(this.prob, this.prob, scvar),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the SlpCascadeVarCallback 'scvar' installed by {@code addSlpCascadeVarCallback} from the callback list
	 * @param scvar The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeSlpCascadeVarCallback(SlpCascadeVarCallback scvar) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbslpcascadevar(prob.objPtr, scvar == null ? null : new XPRSslpCascadeVarListener_DllToUser_XpressProblem(this.prob, this.prob, scvar),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL SlpCascadeVarCallbacks installed by {@code addSlpCascadeVarCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeSlpCascadeVarCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbslpcascadevar(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the SlpCascadeVarFailCallback 'scvarfail' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param scvarfail The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addSlpCascadeVarFailCallback(SlpCascadeVarFailCallback scvarfail) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addSlpCascadeVarFailCallback(scvarfail, 0);
	}
		
	/** Adds the SlpCascadeVarFailCallback 'scvarfail' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param scvarfail The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addSlpCascadeVarFailCallback(SlpCascadeVarFailCallback scvarfail, int priority) throws XPRSexception {
				
		// Null clears all SlpCascadeVarFailCallbacks rather than failing.
		if(scvarfail == null) { 
			removeSlpCascadeVarFailCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbslpcascadevarfail(prob.objPtr, new XPRSslpCascadeVarFailListener_DllToUser_XpressProblem(this.prob, this.prob, scvarfail),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the SlpCascadeVarFailCallback 'scvarfail' installed by {@code addSlpCascadeVarFailCallback} from the callback list
	 * @param scvarfail The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeSlpCascadeVarFailCallback(SlpCascadeVarFailCallback scvarfail) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbslpcascadevarfail(prob.objPtr, scvarfail == null ? null : new XPRSslpCascadeVarFailListener_DllToUser_XpressProblem(this.prob, this.prob, scvarfail),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL SlpCascadeVarFailCallbacks installed by {@code addSlpCascadeVarFailCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeSlpCascadeVarFailCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbslpcascadevarfail(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
	/** Adds the SlpConstructCallback 'slpconstruct' to the callback list.
	 * By default the callback priority is set to 0.
	 * @param slpconstruct The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addSlpConstructCallback(SlpConstructCallback slpconstruct) throws XPRSexception {
		// Default priority 0; see the overload for null handling.
		addSlpConstructCallback(slpconstruct, 0);
	}
		
	/** Adds the SlpConstructCallback 'slpconstruct' to the callback list.
	 * Sets the priority to 'priority'.
	 * @param slpconstruct The given callback
	 * @throws XPRSexception if unable to add the callback
	 */
	public void addSlpConstructCallback(SlpConstructCallback slpconstruct, int priority) throws XPRSexception {
				
		// Null clears all SlpConstructCallbacks rather than failing.
		if(slpconstruct == null) { 
			removeSlpConstructCallback(null); return; 	
		}
		
		if(XPRSdll.XPRSaddcbslpconstruct(prob.objPtr, new XPRSslpConstructListener_DllToUser_XpressProblem(this.prob, this.prob, slpconstruct),  null,  priority) != 0)
		 throw new XPRSprobException(this.prob);	
		
	}
		
	/** Removes the SlpConstructCallback 'slpconstruct' installed by {@code addSlpConstructCallback} from the callback list
	 * @param slpconstruct The callback object to be removed
	 * @throws XPRSexception if unable to remove the callback
	 */
	public void removeSlpConstructCallback(SlpConstructCallback slpconstruct) throws XPRSexception {
     // A fresh wrapper is matched by its callback; a null callback removes them all.
     if(XPRSdll.XPRSremovecbslpconstruct(prob.objPtr, slpconstruct == null ? null : new XPRSslpConstructListener_DllToUser_XpressProblem(this.prob, this.prob, slpconstruct),  null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }    	
	}
		
	/** Removes ALL SlpConstructCallbacks installed by {@code addSlpConstructCallback} from the callback list
	 * @throws XPRSexception if unable to remove the callbacks
	 */
	public void removeSlpConstructCallbacks() throws XPRSexception {			  
		if(XPRSdll.XPRSremovecbslpconstruct(prob.objPtr, null, null) != 0) {
		   throw new XPRSprobException(this.prob);
		 }	
	}
		
 }
    
}
