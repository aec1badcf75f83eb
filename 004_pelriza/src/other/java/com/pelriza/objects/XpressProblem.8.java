/*
 * Adapts native solver callback events to user-supplied Java callbacks. CallbackAPI declares one
 * functional interface per event, each taking the XpressProblem the event concerns, and one
 * adapter class per event that extends the matching DllToUser listener base. When the native side
 * fires an event, the adapter resolves the raw handle to an XpressProblem and converts arguments
 * where needed (byte[] job names to String, the dual value copied through a fresh holder). It then
 * returns the user's int result. Any Throwable from user code is stored on the owning problem
 * through storeCBException and the native run is interrupted, after which a fixed fallback value
 * is returned.
 */
package com.pelriza.objects;
import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSmsJobEndListener_DllToUser;
import com.pelriza.XPRSmsJobStartListener_DllToUser;
import com.pelriza.XPRSmsWinnerListener_DllToUser;
import com.pelriza.XPRSnlpCoefEvalErrorListener_DllToUser;
import com.pelriza.XPRSobject;
import com.pelriza.XPRSprob;
import com.pelriza.XPRSslpCascadeStartListener_DllToUser;
import com.pelriza.XPRSslpCascadeVarFailListener_DllToUser;
import com.pelriza.XPRSslpCascadeVarListener_DllToUser;
import com.pelriza.XPRSslpConstructListener_DllToUser;
import com.pelriza.XPRSslpDrColListener_DllToUser;
import com.pelriza.XPRSslpIntSolListener_DllToUser;
import com.pelriza.XPRSslpIterEndListener_DllToUser;
import com.pelriza.XPRSslpIterStartListener_DllToUser;
import com.pelriza.XPRSslpIterVarListener_DllToUser;
import com.pelriza.XPRSutils;

/** The (root) Xpress problem object. */
public class XpressProblem extends XPRSprob
{
    /* Callback interface definitions */

    public static final class CallbackAPI {
    /**
     * Each interface's int result is passed back unchanged to the native caller by its adapter;
     * only when the callback throws does the adapter return its own fallback instead.
     */
    @FunctionalInterface
    public interface SlpConstructCallback{ int slpConstruct(XpressProblem mosobj);}
    
    @FunctionalInterface
    public interface SlpIntSolCallback{int slpIntSol(XpressProblem mosobj);}
    
    @FunctionalInterface
    public interface SlpIterStartCallback{int slpIterStart(XpressProblem mosobj);}
    
    @FunctionalInterface
    public interface SlpIterEndCallback{int slpIterEnd(XpressProblem mosobj);}

    @FunctionalInterface
    public interface SlpCascadeStartCallback{int slpCascadeStart(XpressProblem mosobj);}
    
    /**
     * dual is the only holder here: the adapter copies any value the user writes into it back to
     * the native-side holder, while primal, rc and objcoef are plain copies the user cannot send
     * back.
     */
    @FunctionalInterface
    public interface SlpDrColCallback{int slpDrCol(XpressProblem mosobj, int colind, int coltype, double primal, DoubleHolder dual, double rc, double objcoef);}
    
    @FunctionalInterface
    public interface SlpIterVarCallback{int slpIterVar(XpressProblem mosobj, int varindex);}
    
    @FunctionalInterface
    public interface SlpCascadeVarCallback{int  slpCascadeVar(XpressProblem mosobj, int varindex);}
    
    @FunctionalInterface
    public interface SlpCascadeVarFailCallback{int  slpCascadeVarFail(XpressProblem mosobj, int varindex);}
    
    /**
     * jobid is the native-side holder itself, not a copy, so writes to it reach the caller
     * directly; probname is the decoded job name, and solverdata is the second opaque object the
     * native side passed, not the first.
     */
    @FunctionalInterface
    public interface MsJobStartCallback{int  msJobStart(XpressProblem mosobj, Object solverdata, String probname, IntHolder jobid);}
    
    @FunctionalInterface
    public interface MsJobEndCallback{int  msJobEnd(XpressProblem mosobj, Object solverdata, String probname,IntHolder jobid);}
    
    /**
     * Unlike the job start and end events, no job id is supplied here, only the decoded job name.
     */
    @FunctionalInterface
    public interface MsWinnerCallback{int  msWinner(XpressProblem mosobj, Object solverdata, String probname);}
    
    /**
     * rowind and colind are forwarded exactly as the native side passed them.
     */
    @FunctionalInterface
    public interface NlpCoefEvalErrorCallback{int nlpCoefEvalError(XpressProblem mosobj, int rowind, int colind);}
    
    /* Callback interface implementations (inner classes) */

    final class XPRSslpCascadeStartListener_DllToUser_XpressProblem extends 
              XPRSslpCascadeStartListener_DllToUser
    {
         /**
          * The user's callback; it is also the only key used by equals and hashCode below.
          */
         private final SlpCascadeStartCallback userListener;
         /**
          * Owning problem: parent for any fresh wrapper made in the dispatch method, and the place
          * where a thrown exception is stored.
          */
         private final XpressProblem userProblem;
        /**
         * _prob goes to the listener base; the other two arguments are kept for dispatch. As an
         * inner class of CallbackAPI, an instance needs an enclosing CallbackAPI object.
         */
        public XPRSslpCascadeStartListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     SlpCascadeStartCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        /**
         * Equality ignores the problem and compares only the wrapped callbacks, so two adapters
         * built around the same callback instance match, for example when looked up in a
         * hash-based collection. A lambda or any class that does not override equals compares by
         * identity.
         */
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSslpCascadeStartListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSslpCascadeStartListener_DllToUser_XpressProblem)obj).userListener); }
        /**
         * Matches equals: adapters around the same callback share a hash.
         */
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * Entry point from the native side with the raw handle; solverdata is not passed on to the
         * user.
         */
        public int slpcascadestart(long xprsprob, Object solverdata) {
            try {
				// Reuses the existing Java object for this handle when findObject returns one, so
				// the user sees that instance and its state.
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				// Otherwise the handle is wrapped in a new XpressProblem tied to userProblem. The
				// cast means a found object of another XPRSobject type raises ClassCastException,
				// which the catch below handles.
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

				// The user's result becomes the return value directly; no check is made on it.
				return userListener.slpCascadeStart(mosobj);
			} catch (Throwable e) {
				// Catching Throwable keeps exceptions and errors from propagating back into the
				// native caller; the exception is kept on userProblem rather than lost.
				userProblem.storeCBException(e);
				// After storing, the native run on the same handle is interrupted through
				// XPRSinterrupt with the value 7.
				XPRSdll.XPRSinterrupt(xprsprob, 7);
			}
			// Fallback result after a failure, 0 here; the iteration start and end and job start
			// and end adapters return 1 instead, so check which applies before changing one.
			return 0;
         }
    }

    final class XPRSslpCascadeVarListener_DllToUser_XpressProblem extends 
              XPRSslpCascadeVarListener_DllToUser
    {
         /**
          * Wrapped user callback, also the equality key.
          */
         private final SlpCascadeVarCallback userListener;
 	    private final XpressProblem userProblem;
        public XPRSslpCascadeVarListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     SlpCascadeVarCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSslpCascadeVarListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSslpCascadeVarListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * Same lookup, dispatch and failure flow as the cascade-start adapter, with varindex
         * forwarded unchanged.
         */
        public int slpcascadevar(long xprsprob, Object solverdata, int varindex){
			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

				return userListener.slpCascadeVar(mosobj, varindex);
			} catch (Throwable e) {
				userProblem.storeCBException(e);
				XPRSdll.XPRSinterrupt(xprsprob, 7);
			}
			// Returned only when the callback threw.
			return 0;
        }
    }

    final class XPRSslpCascadeVarFailListener_DllToUser_XpressProblem extends 
              XPRSslpCascadeVarFailListener_DllToUser
    {
         private final SlpCascadeVarFailCallback userListener;
 	    private final XpressProblem userProblem;
        public XPRSslpCascadeVarFailListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     SlpCascadeVarFailCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSslpCascadeVarFailListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSslpCascadeVarFailListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * Same flow as the cascade-var adapter; only the user method called differs.
         */
        public int slpcascadevarfail(long xprsprob, Object solverdata, int varindex){
			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

				return userListener.slpCascadeVarFail(mosobj, varindex);
			} catch (Throwable e) {
				userProblem.storeCBException(e);
				XPRSdll.XPRSinterrupt(xprsprob, 7);
			}
			// Failure fallback, 0.
			return 0;
        }
    }

    final class XPRSslpConstructListener_DllToUser_XpressProblem extends 
              XPRSslpConstructListener_DllToUser
    {
         private final SlpConstructCallback userListener;
 	    private final XpressProblem userProblem;
        public XPRSslpConstructListener_DllToUser_XpressProblem(XPRSprob _prob,
							 XpressProblem userProblem,
                                     SlpConstructCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSslpConstructListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSslpConstructListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * Same flow as the other no-argument SLP adapters; the user receives only the problem.
         */
        public int slpconstruct(long xprsprob, Object solverdata){
			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

				return userListener.slpConstruct(mosobj);
			} catch (Throwable e) {
				userProblem.storeCBException(e);
				XPRSdll.XPRSinterrupt(xprsprob, 7);
			}
			// Failure fallback, 0.
			return 0;
        }
    }

    final class XPRSslpIntSolListener_DllToUser_XpressProblem extends 
              XPRSslpIntSolListener_DllToUser
    {
         private final SlpIntSolCallback userListener;
 	    private final XpressProblem userProblem;
        public XPRSslpIntSolListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     SlpIntSolCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSslpIntSolListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSslpIntSolListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * Same flow; the user receives only the resolved problem.
         */
        public int slpintsol(long xprsprob, Object solverdata){
			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

				return userListener.slpIntSol(mosobj);
			} catch (Throwable e) {
				userProblem.storeCBException(e);
				XPRSdll.XPRSinterrupt(xprsprob, 7);
			}
			// Failure fallback, 0.
			return 0;
        }
    }

    final class XPRSslpIterEndListener_DllToUser_XpressProblem extends 
              XPRSslpIterEndListener_DllToUser
    {
         private final SlpIterEndCallback userListener;
 	    private final XpressProblem userProblem;
        public XPRSslpIterEndListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     SlpIterEndCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSslpIterEndListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSslpIterEndListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * Same lookup and dispatch as the other SLP adapters.
         */
        public int slpiterend(long xprsprob, Object solverdata){
			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

				return userListener.slpIterEnd(mosobj);
			} catch (Throwable e) {
				userProblem.storeCBException(e);
				XPRSdll.XPRSinterrupt(xprsprob, 7);
			}
			// Fallback here is 1, not 0 as in most adapters; keep the two iteration adapters in
			// step if this changes.
			return 1;
        }
    }

    final class XPRSslpIterStartListener_DllToUser_XpressProblem extends 
              XPRSslpIterStartListener_DllToUser
    {
         private final SlpIterStartCallback userListener;
         private final XpressProblem userProblem;
        public XPRSslpIterStartListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     SlpIterStartCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSslpIterStartListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSslpIterStartListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * Same flow as the iteration-end adapter.
         */
        public int slpiterstart(long xprsprob, Object solverdata){
			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

				return userListener.slpIterStart(mosobj);
			} catch (Throwable e) {
				userProblem.storeCBException(e);
				XPRSdll.XPRSinterrupt(xprsprob, 7);
			}
			// Also falls back to 1 after a failure, like the iteration-end adapter.
			return 1;
        }
    }

    final class XPRSslpIterVarListener_DllToUser_XpressProblem extends 
              XPRSslpIterVarListener_DllToUser
    {
         private final SlpIterVarCallback userListener;
 	    private final XpressProblem userProblem;
        public XPRSslpIterVarListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     SlpIterVarCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSslpIterVarListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSslpIterVarListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * Same flow as the cascade-var adapter, forwarding varindex unchanged.
         */
        public int slpitervar(long xprsprob, Object solverdata, int varindex){
			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

				return userListener.slpIterVar(mosobj, varindex);
			} catch (Throwable e) {
				userProblem.storeCBException(e);
				XPRSdll.XPRSinterrupt(xprsprob, 7);
			}
			// Failure fallback, 0.
			return 0;
        }
    }

    final class XPRSslpDrColListener_DllToUser_XpressProblem extends 
              XPRSslpDrColListener_DllToUser
    {
         private final SlpDrColCallback userListener;
 	    private final XpressProblem userProblem;
        public XPRSslpDrColListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     SlpDrColCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSslpDrColListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSslpDrColListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * Only adapter that copies a value out and back in; the other numeric arguments are
         * forwarded unchanged.
         */
        public int slpdrcol(long xprsprob, Object solverdata, int colind, int coltype, double primal, DoubleHolder dual, double rc, double objcoef){
 			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

 				// A fresh holder is handed to the user instead of the native one; it starts with
 				// the native dual value.
 				DoubleHolder dual_mosobj = new DoubleHolder();
 				if(dual_mosobj!=null) {
 					// If dual is null this line throws NullPointerException, which the catch turns
 					// into a stored exception, an interrupt and a return of 0.
 					dual_mosobj.value = dual.value;
 				}
 				// Example: native dual 2.5 and the user sets 3.0 on the holder; the next line
 				// writes 3.0 back, and res is returned as is.
 				int res =  userListener.slpDrCol(mosobj, colind, coltype, primal, dual_mosobj, rc, objcoef);
 				// The copy back runs only after a normal return; if the callback throws, the
 				// native holder keeps its original value.
 				if(dual_mosobj!=null) dual.value=dual_mosobj.value;
 				return res;
 			} catch (Throwable e) {
 				userProblem.storeCBException(e);
 				XPRSdll.XPRSinterrupt(xprsprob, 7);
 			}
 			// Failure fallback, 0.
 			return 0;
		}
    }

    final class XPRSmsJobStartListener_DllToUser_XpressProblem extends 
              XPRSmsJobStartListener_DllToUser
    {
         private final MsJobStartCallback userListener;
 	    private final XpressProblem userProblem;
        public XPRSmsJobStartListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     MsJobStartCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSmsJobStartListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSmsJobStartListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * solverdata is dropped; solverdata2 is what the user receives as solverdata.
         */
        public int msjobstart(long xprsprob, Object solverdata, Object solverdata2, byte[] jobname, IntHolder jobid)
 		{
 			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

	 			// The native job name arrives as bytes and is decoded with XPRSutils.fromByteArray
	 			// before dispatch.
	 			String jobname_mosobj = XPRSutils.fromByteArray(jobname);
 				// jobid is forwarded as the same holder, so no copy back is needed.
 				return userListener.msJobStart(mosobj, solverdata2, jobname_mosobj, jobid);
 			} catch (Throwable e) {
 				userProblem.storeCBException(e);
 				XPRSdll.XPRSinterrupt(xprsprob, 7);
 			}
 			// Failure fallback is 1, as in the job-end adapter.
 			return 1;
 		}
    }

    final class XPRSmsJobEndListener_DllToUser_XpressProblem extends 
              XPRSmsJobEndListener_DllToUser
    {
         private final MsJobEndCallback userListener;
 	    private final XpressProblem userProblem;
        public XPRSmsJobEndListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     MsJobEndCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSmsJobEndListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSmsJobEndListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
      /**
       * Mirrors the job-start adapter argument for argument; only the user method differs.
       */
      public int msjobend(long xprsprob, Object solverdata, Object solverdata2, byte[] jobname, IntHolder jobid)
 		{
 			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

	 			// Same byte-to-String decoding of the job name as at job start.
	 			String jobname_mosobj = XPRSutils.fromByteArray(jobname);
 				// jobid again shared with the native caller rather than copied.
 				return userListener.msJobEnd(mosobj, solverdata2, jobname_mosobj, jobid);
 			} catch (Throwable e) {
 				userProblem.storeCBException(e);
 				XPRSdll.XPRSinterrupt(xprsprob, 7);
 			}
 			// Failure fallback is 1, matching job start.
 			return 1;
        }
    }

    final class XPRSmsWinnerListener_DllToUser_XpressProblem extends 
              XPRSmsWinnerListener_DllToUser
    {
         private final MsWinnerCallback userListener;
 	    private final XpressProblem userProblem;
        public XPRSmsWinnerListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     MsWinnerCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSmsWinnerListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSmsWinnerListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * Like the job adapters but without a job id; solverdata2 is again what the user receives.
         */
        public int mswinner(long xprsprob, Object solverdata, Object solverdata2, byte[] jobname)
		{
			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

				// Job name decoded the same way as in the job adapters.
				String jobname_mosobj = XPRSutils.fromByteArray(jobname);
				return userListener.msWinner(mosobj, solverdata2, jobname_mosobj);
			} catch (Throwable e) {
				userProblem.storeCBException(e);
				XPRSdll.XPRSinterrupt(xprsprob, 7);
			}
			// Failure fallback is 0 here, unlike the job start and end adapters.
			return 0;
		}
   }

    final class XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem extends 
              XPRSnlpCoefEvalErrorListener_DllToUser
    {
         private final NlpCoefEvalErrorCallback userListener;
 	    private final XpressProblem userProblem;
        public XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem(XPRSprob _prob,
                                     XpressProblem userProblem,
                                     NlpCoefEvalErrorCallback _userListener)
            { super(_prob); userListener = _userListener; this.userProblem=userProblem; }
        public final boolean equals(Object obj)
            { if(obj==null || !(obj instanceof XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem)) return false;
              return userListener.equals(((XPRSnlpCoefEvalErrorListener_DllToUser_XpressProblem)obj).userListener); }
        public final int hashCode()
            { return userListener.hashCode(); }
        /**
         * Same lookup and failure flow as the SLP adapters, forwarding the row and column indices
         * unchanged.
         */
        public int nlpcoefevalerror(long xprsprob, Object solverdata, int rowind, int colind){
			try {
				XPRSobject obj = XpressProblem.findObject(xprsprob, false);
				XpressProblem mosobj = obj!=null ? (XpressProblem) obj : new XpressProblem(xprsprob, userProblem);

				// A throw from here is stored and interrupts the run, like any other callback
				// failure.
				return userListener.nlpCoefEvalError(mosobj, rowind, colind);
			} catch (Throwable e) {
				userProblem.storeCBException(e);
				XPRSdll.XPRSinterrupt(xprsprob, 7);
			}
			// Failure fallback, 0.
			return 0;
        }
    }

    }
}
