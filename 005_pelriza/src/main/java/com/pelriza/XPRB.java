package com.pelriza;

import java.util.concurrent.atomic.AtomicInteger;

/** 
    Access to Xpress-Optimizer environment for modeling with Xpress-Optimizer. Top of modeling hierarchy. 
    @see XPRBprob
*/
public class XPRB implements XOctrl, AutoCloseable {
    static {					// Load native lib
        // Runs on first use of the class, before any native method here can be called; if the
        // library cannot be loaded, class initialization fails.
        System.loadLibrary("xprb_J");
    }

    /**
     * Monitor shared by the static setup in the constructor and the teardown in dofinish.
     */
    static String synchro = "";			// locking for synchronized static operations
    /**
     * Counts live XPRB objects plus the problems made by newProb. Setup runs only when it is below
     * 1, and teardown only when dofinish brings it to 0 or less.
     */
    static final AtomicInteger init_cnt = new AtomicInteger();
    /**
     * Zero means no output stream has been set yet; the first constructor then installs
     * System.err.
     */
    static long streamRef;			// Reference to output stream
    boolean finalized;			// if object has been closed
	
    /** Makes sure Optimizer is initialized */
    private native void xbinit() throws XPRBlicenseError;

    /** final cleanup */
    private native void finish();

    /** Optimizer license control. */
    public static XPRBlicense license(String codes) { return new XPRBlicense(0, codes); }

    /** Optimizer license control */
	public static XPRBlicense license() { return new XPRBlicense(0, null); }

    /** Acquire a license using the given license object */
    public static void license(XPRBlicense lic) throws XPRBlicenseError { lic.license(1); }
    
    /** Create a new XPRB object, initializing whatever is necessary. */
    public XPRB() throws XPRBlicenseError {
	synchronized(synchro) {
	    // Marked closed until setup succeeds. If xbinit or the optimizer start throws, close and
	    // finalize then skip dofinish, so the shared count is not lowered for an instance that
	    // never raised it.
	    finalized = true;		// will change after successful init
	    if(init_cnt.get()<1) {
                xbinit();
                try {
                    XPRS.init();
		} catch(XPRSexception e) {
		    // Undo xbinit when the optimizer fails to start. The count stays below 1, so the next
		    // constructor retries the whole setup.
		    finish();
		    throw new XPRBerror(1, 
					 "Optimizer initialization failed: " + e.getCode() + ": " + e.getMessage());
                }
		if(streamRef==0) setOutputStream(System.err); // If not set by user, set default: stderr
                // Set rather than incremented: the count was below 1, so this instance is the
                // first holder.
                init_cnt.set(1);
	    } else
		init_cnt.incrementAndGet(); // count number of instances
	    finalized = false;
	}
    }

    /** Set verbosity of messages produced by BCL. The higher the value, the more verbosity. */
    public static native void setMsgLevel(int level);

    /** Set output stream. */
    public static native void setOutputStream(Object os);

    /** Set default output stream to std err
     */
    public static void setOutputStream() {setOutputStream(System.err);}

    /** Define number format for writing of floating point numbers to model or matrix file. */
    public static native void setRealFmt(String fmt);

    /** Define column order for writing to matrix file. */
    public static native void setColOrder(int flg);

    /** Obtain information on Optimizer version */
    public static native String getVersion();

    /** Create a new XPRBprob instance. 
        @param name problem name
        @return newly generated problem, or null if this object has been closed
    */
    public XPRBprob newProb(String name) { 
	// A closed environment yields null rather than an exception.
	if(finalized) return null;
	XPRBprob p = new XPRBprob(this, name);
	// A zero probRef means native creation failed. Each created problem raises the same count as
	// an XPRB instance, so the optimizer is kept while the count still includes it.
	if(p.probRef!=0) {
	    init_cnt.incrementAndGet();		// count number of instances
	    return p;
	} else
	    throw new XPRBerror(1, "Problem creation failed");
    }

    /** tells current tick count */
    @Deprecated
	public static native int getTime();

    /** get a thread lock ID.
	@deprecated
    */
    @Deprecated
	public static native boolean beginLicensing();
	
    /** release thread lock.
	@deprecated
    */
    @Deprecated
	public static native void endLicensing();

    /** Clean up variables and streams. Terminate use. */
    @Override
    public void close() {
	beginLicensing();
	if(!finalized) {
	    // Set before dofinish so a second close, or finalize after close, lowers the count only
	    // once.
	    finalized = true;		// don't finish more than once
	    dofinish();
	}
	endLicensing();
    }

    /** for backwards compatibility.
	@deprecated
    */
    @Override
    @Deprecated
	public void finalize() { close(); }

    void dofinish() {
	synchronized(synchro) {
	    if(init_cnt.decrementAndGet()<=0) {
                try {
                    // A failure to free the optimizer is ignored so that finish still runs.
                    XPRS.free();
                } catch(XPRSexception myexc) {
                }
		finish();
	    }
	}
    }

	/* Constants for XPRB */

	// Types of entity
	static final public int PL = 0, BV = 1, UI = 2, PI = 3, SC = 4, SI = 5;
	static final public int PR = 1, UP = 2, DN = 3, PU = 4, PD = 5;
	static final public int L = 1, G = 2, E = 3, N = 0, R = 4;
	static final public int S1 = 0, S2 = 1;
	static final public int UPACT = 0, LOACT = 1, UUP = 2, UDN = 3, UCOST = 4, LCOST = 5;

	// Types of file to read or write
	static final public int LP = 1, MPS = 2;
	static final public int XPRS_SOL = 1, XPRS_SOLMIP = 3, XPRS_PROB = 2;

	// min/max objective
	static final public int MAXIM = 1, MINIM = 0;
    
	// flags
	static final public int GEN = 0x01, DIR = 0x02, MOD = 0x04, SOL = 0x08;

	/* Return values for LP status. */
	/**
	 * Value indicating LP has been solved to optimality
	 */
	static final public int LP_OPTIMAL = 1;
	/**
	 * Value indicating LP is infeasible
	 */
	static final public int LP_INFEAS = 2;
	/**
	 * Value indicating LP HAS optimal solution worse than cutoff
	 */
	static final public int LP_CUTOFF = 3;
	/**
	 * Value indicating LP unfinished
	 */
	static final public int LP_UNFINISHED = 4;
	/**
	 * Value indicating LP is unbounded
	 */
	static final public int LP_UNBOUNDED = 5;
	/**
	 * Value indicating LP was cut off in dual
	 */
	static final public int LP_CUTOFF_IN_DUAL = 6;
	/**
	 * Value indicating LP has not yet been optimized
	 */
	static final public int LP_UNSOLVED = 7;
	/**
	 * Value indicating LP is nonconvex
	 */
	static final public int LP_NONCONVEX = 8;

	/* Return values for MIP status. */
	/**
	 * Value indicating MIP problem is not loaded
	 */
	static final public int MIP_NOT_LOADED = 0;
	/**
	 * Value indicating LP relaxation has not been optimized
	 */
	static final public int MIP_LP_NOT_OPTIMAL = 1;
	/**
	 * Value indicating LP relaxation has been optimized
	 */
	static final public int MIP_LP_OPTIMAL = 2;
	/**
	 * Value indicating no global solution found yet
	 */
	static final public int MIP_NO_SOL_FOUND = 3;
	/**
	 * Value indicating solution has been found
	 */
	static final public int MIP_SOLUTION = 4;
	/**
	 * Value indicating MIP has been solved and is infeasible
	 */
	static final public int MIP_INFEAS = 5;
	/**
	 * Value indicating MIP has been solved to optimality
	 */
	static final public int MIP_OPTIMAL = 6;
	/**
	 * Value indicating MIP is unbounded
	 */
	static final public int MIP_UNBOUNDED = 7;

	/* Types of object */
	static final public int VAR = 1, CTR = 3, SOS = 4, IDX = 5; 

	/* types for dictionary methods */
	static final public int DICT_NAMES = 0, DICT_IDX = 1;

	/** Number indicating infinite value */
	static final public double INFINITY = 1e20;
    
}
