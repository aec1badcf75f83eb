package com.pelriza.objects;

import com.pelriza.DoubleHolder;
import com.pelriza.IntHolder;
import com.pelriza.XPRSdll;
import com.pelriza.XPRSmsJobEndListener_DllToUser;
import com.pelriza.XPRSmsJobStartListener_DllToUser;
import com.pelriza.XPRSmsWinnerListener_DllToUser;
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

/**
 Each optimization problem is represented as an object of the <code>
 XpressProblem</code> class.
 */

public final class XpressProblem extends XPRSprob {
	
	/**
	 The class collecting function prototypes for the various types
	 of callback functions supported by Xpress Optimizer.
	 
	 A callback function is a method (the "listener") defined by the user
	 which is then used to set up a relationship with the optimizer so that
	 every time an appropriate event occurs during the optimization process
	 the corresponding callback function registered by the user is
	 triggered to handle this event.
	 <p>
	 If a callback throws, the exception is stored on the user problem
	 and the optimization is interrupted.
     */
    public static final class CallbackAPI
    {

        /**
         The interface for the <i>MS Winner</i> Multistart callback.
         
         <p> This callback is called during <i>Multistart</i> optimization.
         */
        @FunctionalInterface
        public interface MsWinnerCallback
        {
            /**
             The actual callback function.
             
             @param prob The current problem.
             @param workerData The worker's data.
             @param workerName The worker's name.
             */
            public int msWinner(XpressProblem prob, Object workerData, String workerName);
        }
        
        /**
         The interface for the <i>MS JobEnd</i> Multistart callback.
         
         <p> This callback is called during <i>Multistart</i> optimization
         on a worker problem when a job ends.
         */
        @FunctionalInterface
        public interface MsJobEndCallback
        {
            /**
             The actual callback function.
             
             @param prob The current problem.
             @param workerData The worker's data.
             @param workerName The worker's name.
             @param status Job status holder.
             */
            public int msJobEnd(XpressProblem prob, Object workerData, String workerName, IntHolder status);
        }
        
        /**
         The interface for the <i>MS JobStart</i> Multistart callback.
         
         <p> This callback is called during <i>Multistart</i> optimization
         on a worker problem when a job is starting.
         */
        @FunctionalInterface
        public interface MsJobStartCallback
        {
            /**
             The actual callback function.
             
             @param prob The current problem.
             @param workerData The worker's data.
             @param workerName The worker's name.
             @param status Job status holder.
             */
            public int msJobStart(XpressProblem prob, Object workerData, String workerName, IntHolder status);
        }
        
        /**
         The interface for the <i>SLP DrCol</i> SLP callback.
         
         <p> This callback is called during SLP optimization for a column.
         */
        @FunctionalInterface
        public interface SlpDrColCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             @param iteration Current iteration number.
             @param col Column being considered.
             @param solval Current solution value.
             @param drl drl for this column.
             @param currentLB Current lower bound.
             @param currentUB Current upper bound.
             */
            public int slpDrCol(XpressProblem prob, int iteration, int col, double solval, DoubleHolder drl,
                                double currentLB, double currentUB);
        }
        
        /**
         The interface for the <i>SLP Iter Var</i> SLP callback.
         */
        @FunctionalInterface
        public interface SlpIterVarCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             @param iteration Current iteration number.
             */
            public int slpIterVar(XpressProblem prob, int iteration);
        }
        
        /**
         The interface for the <i>SLP Iter Start</i> SLP callback.
         
         <p> This callback is called during SLP optimization, before
         an iteration starts.
         */
        @FunctionalInterface
        public interface SlpIterStartCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             */
            public int slpIterStart(XpressProblem prob);
        }
        
        /**
         The interface for the <i>SLP Iter End</i> SLP callback.
         
         <p> This callback is called during SLP optimization after an
         iteration finishes.
         */
        @FunctionalInterface
        public interface SlpIterEndCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             */
            public int slpIterEnd(XpressProblem prob);
        }
        
        /**
         The interface for the <i>SLP IntSol</i> SLP callback
         
         <p> This callback is called during SLP optimization after an integer
         solution is found.
         */
        @FunctionalInterface
        public interface SlpIntSolCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             */
            public int slpIntSol(XpressProblem prob);
        }
        
        /**
         The interface for the <i>SLP Construct</i> SLP callback
         */
        @FunctionalInterface
        public interface SlpConstructCallback
        {
            /**
             The actual callback function.
             
             @param prob The problem.
             */
            public int slpConstruct(XpressProblem prob);
        }
        
        /**
         The interface for the <i>SLP CascadeVarFail</i> SLP callback
         */
        @FunctionalInterface
        public interface SlpCascadeVarFailCallback {
        	/**
        	 * The actual callback function
        	 * @param prob The current problem
        	 * @param var The index of the variable
        	 */
        	public int slpCascadeVarFail(XpressProblem prob, int var);
        }
        
        /**
         The interface for the <i>SLP CascadeVar</i> SLP callback
         */
        @FunctionalInterface
        public interface SlpCascadeVarCallback {
        	/**
        	 * The actual callback function
        	 * @param prob The current problem
        	 * @param var The index of the variable
        	 */
        	public int slpCascadeVar(XpressProblem prob, int var);
        }
        
        /**
         The interface for the <i>SLP Cascade Start</i> SLP callback
         */
        @FunctionalInterface
        public interface SlpCascadeStartCallback {
        	/**
        	 * The actual callback function
        	 * @param prob The current problem
        	 */
        	public int slpCascadeStart(XpressProblem prob);
        }
        
/**
 * Adapter that sends the native SLP Cascade Start event to a user SlpCascadeStartCallback. The
 * user's return value is passed back unchanged.
 */
final class XPRSslpCascadeStartListener_DllToUser_XpressProblem
        extends XPRSslpCascadeStartListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpCascadeStartCallback userListener;

        /**
         * prob goes to the base class. userProb is kept separately as the place where callback
         * exceptions are stored.
         */
        public XPRSslpCascadeStartListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpCascadeStartCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        /**
         * Equality depends only on the wrapped user callback. Two adapters around the same
         * callback are equal even when built for different problems. The listener must be
         * non-null, or this throws NullPointerException.
         */
        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpCascadeStartListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpCascadeStartListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        /**
         * Hashes the user callback alone, so it stays consistent with equals. A null listener
         * makes this throw.
         */
        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpcascadestart(long prob, Object cbdata)
        {
            try {
                // The native handle may have no Java object registered for it. In that case a new
                // XpressProblem is wrapped around the handle and tied to userProblem. If the
                // object found is not an XpressProblem, the cast throws, and that is handled below
                // like any callback failure.
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpCascadeStart((XpressProblem)p));
            }
            catch (Throwable e)
            {
            	// Every Throwable is caught, Errors included, so nothing escapes back into the
            	// native caller. The stack trace is printed only when callback stack traces are
            	// enabled.
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	// The exception is stored on userProblem, the problem the callback was registered
            	// with, and not on p. It is recorded before the solve is interrupted.
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, 7);
            }
            // Reached only after a failure, and then this adapter returns 0.
            return 0;
        }
    }

/**
 * Adapter for the SLP CascadeVar event. It wraps the problem and handles failures the same way as
 * the Cascade Start adapter.
 */
final class XPRSslpCascadeVarListener_DllToUser_XpressProblem
		extends XPRSslpCascadeVarListener_DllToUser
{
	private final XpressProblem userProblem;
	private final SlpCascadeVarCallback userListener;
	
	public XPRSslpCascadeVarListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
			SlpCascadeVarCallback listener)
	{
		super(prob);
		userListener = listener;
		userProblem = userProb;
	}
	
	public final boolean equals(Object obj)
	{
		if (obj != null && obj instanceof XPRSslpCascadeVarListener_DllToUser_XpressProblem) {
			return userListener.equals( ((XPRSslpCascadeVarListener_DllToUser_XpressProblem) obj).userListener );
		}
		else
			return false;
	}
	
	public final int hashCode()
	{
		return userListener.hashCode();
	}
	
	/**
	 * var is forwarded to the user callback as given.
	 */
	public int slpcascadevar(long prob, Object cbdata, int var)
	{
		try {
			XPRSobject p = findObject(prob, false);
			if (p == null ) p = new XpressProblem(prob, userProblem);
			return (userListener.slpCascadeVar((XpressProblem)p, var));
		}
		catch (Throwable e)
		{
			if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
				e.printStackTrace();
			}
			userProblem.storeCBException(e);
			/* Stop the execution of optimisation routine */
			XPRSdll.XPRSinterrupt(prob, 7);
		}
		// Reached only after a failure, and then 0 is returned.
		return 0;
	}
}

/**
 * Adapter for the SLP CascadeVarFail event. It uses the same problem wrapping and failure handling
 * as the other SLP adapters.
 */
final class XPRSslpCascadeVarFailListener_DllToUser_XpressProblem
		extends XPRSslpCascadeVarFailListener_DllToUser
{
	private final XpressProblem userProblem;
	private final SlpCascadeVarFailCallback userListener;
	
	public XPRSslpCascadeVarFailListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
			SlpCascadeVarFailCallback listener)
	{
		super(prob);
		userListener = listener;
		userProblem = userProb;
	}
	
	public final boolean equals(Object obj)
	{
		if (obj != null && obj instanceof XPRSslpCascadeVarFailListener_DllToUser_XpressProblem) {
			return userListener.equals( ((XPRSslpCascadeVarFailListener_DllToUser_XpressProblem) obj).userListener );
		}
		else
			return false;
	}
	
	public final int hashCode()
	{
		return userListener.hashCode();
	}
	
	/**
	 * var is forwarded to the user callback as given.
	 */
	public int slpcascadevarfail(long prob, Object cbdata, int var)
	{
		try {
			XPRSobject p = findObject(prob, false);
			if (p == null ) p = new XpressProblem(prob, userProblem);
			return (userListener.slpCascadeVarFail((XpressProblem)p, var));
		}
		catch (Throwable e)
		{
			if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
				e.printStackTrace();
			}
			userProblem.storeCBException(e);
			/* Stop the execution of optimisation routine */
			XPRSdll.XPRSinterrupt(prob, 7);
		}
		// Reached only after a failure, and then 0 is returned.
		return 0;
	}
}

/**
 * Adapter for the SLP Construct event. It takes no arguments beyond the problem.
 */
final class XPRSslpConstructListener_DllToUser_XpressProblem
    extends XPRSslpConstructListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpConstructCallback userListener;

        public XPRSslpConstructListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpConstructCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpConstructListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpConstructListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpconstruct(long prob, Object cbdata)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpConstruct((XpressProblem)p));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, 7);
            }
            // Reached only after a failure, and then 0 is returned.
            return 0;
        }
    }

/**
 * Adapter for the SLP IntSol event. It wraps the problem and handles failures the same way as the
 * other SLP adapters.
 */
final class XPRSslpIntSolListener_DllToUser_XpressProblem
    extends XPRSslpIntSolListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpIntSolCallback userListener;

        public XPRSslpIntSolListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpIntSolCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpIntSolListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpIntSolListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpintsol(long prob, Object cbdata)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpIntSol((XpressProblem)p));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, 7);
            }
            // Reached only after a failure, and then 0 is returned.
            return 0;
        }
    }

/**
 * Adapter for the SLP Iter End event.
 */
final class XPRSslpIterEndListener_DllToUser_XpressProblem
    extends XPRSslpIterEndListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpIterEndCallback userListener;

        public XPRSslpIterEndListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpIterEndCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpIterEndListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpIterEndListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpiterend(long prob, Object cbdata)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpIterEnd((XpressProblem)p));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, 7);
            }
            // After a failure this adapter returns 1, not the 0 used by the Cascade, Construct and
            // IntSol adapters.
            return 1;
        }
    }

/**
 * Adapter for the SLP Iter Start event.
 */
final class XPRSslpIterStartListener_DllToUser_XpressProblem
    extends XPRSslpIterStartListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpIterStartCallback userListener;

        public XPRSslpIterStartListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpIterStartCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpIterStartListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpIterStartListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpiterstart(long prob, Object cbdata)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpIterStart((XpressProblem)p));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, 7);
            }
            // After a failure this adapter returns 1, the same as Iter End.
            return 1;
        }
    }

/**
 * Adapter for the SLP Iter Var event. The native int argument is forwarded as the callback's
 * second argument.
 */
final class XPRSslpIterVarListener_DllToUser_XpressProblem
    extends XPRSslpIterVarListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpIterVarCallback userListener;

        public XPRSslpIterVarListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpIterVarCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpIterVarListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpIterVarListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpitervar(long prob, Object cbdata, int col)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                return (userListener.slpIterVar((XpressProblem)p, col));
            }
            catch (Throwable e)
            {
                if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
                    e.printStackTrace();
                }
                userProblem.storeCBException(e);
                /* Stop the execution of optimisation routine */
                XPRSdll.XPRSinterrupt(prob, 7);
            }
            // Reached only after a failure, and then 0 is returned.
            return 0;
        }
    }

/**
 * Adapter that sends the native SLP DrCol event to a SlpDrColCallback. The iteration, column,
 * solution value and current bounds are passed through unchanged.
 */
final class XPRSslpDrColListener_DllToUser_XpressProblem
    extends XPRSslpDrColListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final SlpDrColCallback userListener;

        public XPRSslpDrColListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   SlpDrColCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSslpDrColListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSslpDrColListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int slpdrcol(long prob, Object cbdata, int iter, int col, double solval,
                            DoubleHolder drl, double lb, double ub)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);

                // The user callback gets its own holder, seeded with the incoming drl value, and
                // never drl itself. A change only reaches drl through the copy-back below.
                DoubleHolder dh = new DoubleHolder();
                if (dh != null) dh.value = drl.value;
                int ret = userListener.slpDrCol((XpressProblem)p, iter, col, solval, dh, lb, ub);
                // The copy-back runs only after the callback returns normally. If the callback
                // throws, drl keeps the value it came in with.
                if (dh != null) drl.value = dh.value;
                return ret;
            }
            catch (Throwable e)
            {
                if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
                    e.printStackTrace();
                }
                userProblem.storeCBException(e);
                /* Stop the execution of optimisation routine */
                XPRSdll.XPRSinterrupt(prob, 7);
            }
            // Reached only after a failure, and then 0 is returned.
            return 0;
        }
    }

/**
 * Adapter for the Multistart JobStart event. The native worker name arrives as bytes and reaches
 * the user as a String. parentdata is not passed on to the user callback.
 */
final class XPRSmsJobStartListener_DllToUser_XpressProblem
    extends XPRSmsJobStartListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final MsJobStartCallback userListener;

        public XPRSmsJobStartListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                   MsJobStartCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSmsJobStartListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSmsJobStartListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int msjobstart(long prob, Object parentdata, Object workerdata, byte workername[], IntHolder status)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);
                // The conversion happens inside the try, so a failure while converting the name is
                // stored and interrupts the solve just like a callback failure.
                String workername_str = XPRSutils.fromByteArray(workername);
                // status is handed to the user as the same holder object, not a copy. workerdata
                // is also passed through as is.
                return (userListener.msJobStart((XpressProblem)p, workerdata, workername_str, status));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, 7);
            }
            // After a failure this adapter returns 1.
            return 1;
        }
    }

/**
 * Adapter for the Multistart JobEnd event. It follows the same pattern as JobStart: the name is
 * converted to a String, status is passed as the same holder, and parentdata is dropped.
 */
final class XPRSmsJobEndListener_DllToUser_XpressProblem
    extends XPRSmsJobEndListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final MsJobEndCallback userListener;

        public XPRSmsJobEndListener_DllToUser_XpressProblem(XPRSprob prob, XpressProblem userProb,
                                                                 MsJobEndCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSmsJobEndListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSmsJobEndListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int msjobend(long prob, Object parentdata, Object workerdata, byte workername[], IntHolder status)
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);                
                // Converted inside the try, so a failure here is handled like a callback failure.
                String workername_str = XPRSutils.fromByteArray(workername);
                return (userListener.msJobEnd((XpressProblem)p, workerdata, workername_str, status));
                
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, 7);
            }
            // After a failure this adapter returns 1.
            return 1;
        }
    }

/**
 * Adapter for the Multistart Winner event. Only the problem, workerdata and the worker name reach
 * the user, and there is no status holder.
 */
final class XPRSmsWinnerListener_DllToUser_XpressProblem
    extends XPRSmsWinnerListener_DllToUser
    {
        private final XpressProblem userProblem;
        private final MsWinnerCallback userListener;

        public XPRSmsWinnerListener_DllToUser_XpressProblem(XPRSprob prob, 
                XpressProblem userProb, MsWinnerCallback listener)
        {
            super(prob);
            userListener = listener;
            userProblem = userProb;
        }

        public final boolean equals(Object obj)
        {
            if (obj != null && obj instanceof XPRSmsWinnerListener_DllToUser_XpressProblem) {
                return userListener.equals( ((XPRSmsWinnerListener_DllToUser_XpressProblem) obj).userListener );
            }
            else
                return false;
        }

        public final int hashCode()
        {
            return userListener.hashCode();
        }

        public int mswinner(long prob, Object parentdata, Object workerdata, byte workername[])
        {
            try {
                XPRSobject p = findObject(prob, false);
                if (p == null ) p = new XpressProblem(prob, userProblem);                
                // Converted inside the try, so a failure here is handled like a callback failure.
                String workername_str = XPRSutils.fromByteArray(workername);
                return (userListener.msWinner((XpressProblem)p, workerdata, workername_str));
            }
            catch (Throwable e)
            {
            	if (com.pelriza.XPRS.debugGetEnableCallbackStackTrace()) {
            		e.printStackTrace();
            	}
            	userProblem.storeCBException(e);
            	/* Stop the execution of optimisation routine */
            	XPRSdll.XPRSinterrupt(prob, 7);
            }
            // After a failure this adapter returns 0, unlike the JobStart and JobEnd adapters.
            return 0;
        }
    }

    }
}
