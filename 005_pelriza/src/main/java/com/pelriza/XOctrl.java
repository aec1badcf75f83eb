/*
 * Supplies named integer codes for the optimizer: control parameter numbers, attribute numbers,
 * and the values that some of those controls and attributes can take. The codes are grouped by
 * number range. Controls use the 7000s and 8000s, and attributes use the 1000s, 2000s, 4000s and
 * 5000s. XPRB implements this interface, so every constant here can be used through XPRB as well.
 * Numbers within a group are not contiguous, so code must use the names and never loop over a
 * numeric range. XPRB also declares its own LP_ and MIP_ status constants with the same values as
 * the XPRS_LP_ and XPRS_MIP_ codes here. It adds LP_NONCONVEX = 8 and MIP_UNBOUNDED = 7, which
 * have no counterpart in this interface.
 */
package com.pelriza;

/** Interface giving optimizer control parameter numbers. */
public interface XOctrl {

    /** Control parameter numbers. */
    public static final int XPRS_MATRIXTOL = 7001,
        XPRS_PIVOTTOL = 7002,
        XPRS_FEASTOL = 7003,
        XPRS_OUTPUTTOL = 7004,
        XPRS_SOSREFTOL = 7005,
        XPRS_OPTIMALITYTOL = 7006,
        XPRS_ETATOL = 7007,
        XPRS_RELPIVOTTOL = 7008,
        XPRS_MIPTOL = 7009,
        XPRS_DEGRADEFACTOR = 7010,
        XPRS_MIPTARGET = 7011,
        XPRS_MIPADDCUTOFF = 7012,
        XPRS_MIPABSCUTOFF = 7013,
        XPRS_MIPRELCUTOFF = 7014,
        XPRS_PSEUDOCOST = 7015,
        XPRS_PENALTY = 7016,
        XPRS_BIGM = 7018,
        XPRS_MIPABSSTOP = 7019,
        XPRS_MIPRELSTOP = 7020,
        XPRS_CHOLESKYTOL = 7031,
        XPRS_BARGAPSTOP = 7032,
        XPRS_BARDUALSTOP = 7033,
        XPRS_BARPRIMALSTOP = 7034,
        XPRS_BARSTEPSTOP = 7035,
        XPRS_ELIMTOL = 7041,
        XPRS_PERTURB = 7043,
        XPRS_MARKOWITZTOL = 7046,
        XPRS_PPFACTOR = 7068;

    /**
     * Control parameter numbers in the 8000 range. The list skips values: for example,
     * XPRS_INVERTMIN is 8015 and XPRS_MAXNODE is 8018, so adjacent names can differ by more than
     * one.
     */
    public static final int XPRS_EXTRAROWS = 8004,
        XPRS_EXTRACOLS = 8005,
        XPRS_EXTRAELEMS = 8006,
        XPRS_LPITERLIMIT = 8007,
        XPRS_LPLOG = 8009,
        XPRS_SCALING = 8010,
        XPRS_PRESOLVE = 8011,
        XPRS_CRASH = 8012,
        XPRS_PRICINGALG = 8013,
        XPRS_INVERTFREQ = 8014,
        XPRS_INVERTMIN = 8015,
        XPRS_MAXNODE = 8018,
        XPRS_MAXTIME = 8020,
        XPRS_MAXMIPSOL = 8021,
        XPRS_KEEPMIPSOL = 8022,
        XPRS_DEFAULTALG = 8023,
        XPRS_VARSELECTION = 8025,
        XPRS_NODESELECTION = 8026,
        XPRS_BACKTRACK = 8027,
        XPRS_MIPLOG = 8028,
        XPRS_MPSERRIGNORE = 8029,
        XPRS_KEEPNROWS = 8030,
        XPRS_MPSECHO = 8032,
        XPRS_MAXPAGELINES = 8034,
        XPRS_OUTPUTLOG = 8035,
        XPRS_EXTRAPRESOLVE = 8037,
        XPRS_CPMAXCUTS = 8038,
        XPRS_CPMAXELEMS = 8039,
        XPRS_CPKEEPALLCUTS = 8041,
        XPRS_CACHESIZE = 8043,
        XPRS_CROSSOVER = 8044,
        XPRS_BARITERLIMIT = 8045,
        XPRS_CHOLESKYALG = 8046,
        XPRS_BAROUTPUT = 8047,
        XPRS_CSTYLE = 8050,
        XPRS_EXTRAMIPENTS = 8051,
        XPRS_REFACTOR = 8052,
        XPRS_BARTHREADS = 8053,
        XPRS_KEEPBASIS = 8054,
        XPRS_OMNIFORMAT = 8058,
        XPRS_VERSION = 8061,
        XPRS_BIGMMETHOD = 8068,
        XPRS_REL10STYLE = 8069,
        XPRS_MPSNAMELENGTH = 8071,
        XPRS_SOLUTIONFILE = 8072,
        XPRS_PRESOLVEOPS = 8077,
        XPRS_MIPPRESOLVE = 8078,
        XPRS_MIPTHREADS = 8079,
        XPRS_BARORDER = 8080,
        XPRS_BREADTHFIRST = 8082,
        XPRS_AUTOPERTURB = 8084,
        XPRS_DENSECOLLIMIT = 8086,
        XPRS_CUTFREQ = 8116,
        XPRS_TRACE = 8130,
        XPRS_MAXIIS = 8131,
        XPRS_CPUTIME = 8133,
        XPRS_COVERCUTS = 8134,
        XPRS_GOMCUTS = 8135,
        XPRS_MPSFORMAT = 8137,
        XPRS_CUTSTRATEGY = 8138,
        XPRS_CUTDEPTH = 8139,
        XPRS_TREECOVERCUTS = 8140,
        XPRS_TREEGOMCUTS = 8141,
        XPRS_DUALIZE = 8144,
        XPRS_DUALGRADIENT = 8145,
        XPRS_SBITERLIMIT = 8146,
        XPRS_SBBEST = 8147,
        XPRS_MAXCUTTIME = 8149,
        XPRS_ACTIVESET = 8152,
        XPRS_BARINDEFLIMIT = 8153,
        XPRS_HEURSTRATEGY = 8154,
        XPRS_HEURFREQ = 8155,
        XPRS_HEURDEPTH = 8156,
        XPRS_HEURMAXSOL = 8157,
        XPRS_HEURNODES = 8158,
        XPRS_CONBRANCH = 8159,
        XPRS_LNPBEST = 8160,
        XPRS_LNPITERLIMIT = 8161,
        XPRS_BRANCHCHOICE = 8162,
        XPRS_SBSELECT = 8164,
        XPRS_SBTHREADS = 8172,
        XPRS_HEURDIVESTRATEGY = 8176,
        XPRS_HEURSELECT = 8177;

    /** Attribute numbers. */
    public static final int XPRS_ROWS = 1001,
        XPRS_SETS = 1004,
        XPRS_SETMEMBERS = 1005,
        XPRS_ELEMS = 1006,
        XPRS_PRIMALINFEAS = 1007,
        XPRS_DUALINFEAS = 1008,
        XPRS_SIMPLEXITER = 1009,
        XPRS_LPSTATUS = 1010,
        XPRS_MIPSTATUS = 1011,
        XPRS_CUTS = 1012,
        XPRS_NODES = 1013,
        XPRS_NODEDEPTH = 1014,
        XPRS_ACTIVENODES = 1015,
        XPRS_MIPSOLNODE = 1016,
        XPRS_MIPSOLS = 1017,
        XPRS_COLS = 1018,
        XPRS_SPAREROWS = 1019,
        XPRS_SPARECOLS = 1020,
        XPRS_SPAREELEMS = 1021,
        XPRS_SPAREMIPENTS = 1022,
        XPRS_ERRORCODE = 1023,
        XPRS_MIPINFEAS = 1024,
        XPRS_PRESOLVESTATE = 1026,
        XPRS_PARENTNODE = 1027,
        XPRS_NAMELENGTH = 1028,
        XPRS_QELEMS = 1030,
        XPRS_IIS = 1031,
        XPRS_NUMIIS = 1031,
        XPRS_MIPENTS = 1032,
        XPRS_BRANCHVAR = 1036,
        XPRS_MIPTHREADID = 1037;

    /**
     * Attribute numbers in the 5000 range. They form a separate block from the 1000-range
     * attributes above and the 2000 and 4000 ranges that follow.
     */
    public static final int XPRS_BARITER = 5001,
        XPRS_BARAASIZE = 5002,
        XPRS_BARLSIZE = 5003,
        XPRS_BARDENSECOL = 5004,
        XPRS_BARCROSSOVER = 5005;

    /**
     * Attribute numbers in the 2000 range. 2007 is skipped, so XPRS_OBJSENSE follows XPRS_OBJFIXED
     * as 2008 rather than 2007.
     */
    public static final int XPRS_LPOBJVAL = 2001,
        XPRS_SUMPRIMALINF = 2002,
        XPRS_MIPOBJVAL = 2003,
        XPRS_BESTBOUND = 2004,
        XPRS_OBJRHS = 2005,
        XPRS_OBJFIXED = 2006,
        XPRS_OBJSENSE = 2008,
        XPRS_BRANCHVALUE = 2009;

    /**
     * Attribute numbers in the 4000 range. Unlike several other blocks, these five values run
     * consecutively from 4001 to 4005.
     */
    public static final int XPRS_BARPRIMALOBJ = 4001,
        XPRS_BARDUALOBJ = 4002,
        XPRS_BARPRIMALINF = 4003,
        XPRS_BARDUALINF = 4004,
        XPRS_BARSTOP = 4005;

    /** Values of return code for XPRS_LPSTATUS attribute. */
    public static final int XPRS_LP_OPTIMAL = 1,
        XPRS_LP_INFEAS = 2,
        XPRS_LP_CUTOFF = 3,
        XPRS_LP_UNFINISHED = 4,
        XPRS_LP_UNBOUNDED = 5,
        XPRS_LP_CUTOFF_IN_DUAL = 6,
        XPRS_LP_UNSOLVED = 7;

    /** Values of return code for XPRS_MIPSTATUS attribute. */
    public static final int XPRS_MIP_NOT_LOADED = 0,
        XPRS_MIP_LP_NOT_OPTIMAL = 1,
        XPRS_MIP_LP_OPTIMAL = 2,
        XPRS_MIP_NO_SOL_FOUND = 3,
        XPRS_MIP_SOLUTION = 4,
        XPRS_MIP_INFEAS = 5,
        XPRS_MIP_OPTIMAL = 6;

    /** Reordering algorithms used in barrier method for reducing number of non-zeros in Cholesky factor. */
    public static final int XPRS_BAR_DEFAULT = 0,
        XPRS_BAR_MIN_DEGREE = 1,
        XPRS_BAR_MIN_LOCAL_FILL = 2,
        XPRS_BAR_NESTED_DISSECTION = 3;

    /** Values for parameter controlling the algorithm used to solve problems. */
    public static final int XPRS_ALG_DEFAULT = 1,
        XPRS_ALG_DUAL = 2,
        XPRS_ALG_PRIMAL = 3,
        XPRS_ALG_BARRIER = 4;
}
