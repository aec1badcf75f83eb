/*
 * Declares the Java half of a JNI binding to the native library javaxprs. A static initializer
 * loads the library, and static native methods forward licensing, problem building and solving,
 * controls and attributes, solution pools, enumerators, branch objects, nonlinear work and
 * callback registration; every public one returns an int code. Native objects travel as long
 * handles, which create methods produce and matching destroy methods release. Strings travel as
 * byte arrays, and scalar outputs come back through IntHolder, LongHolder and DoubleHolder
 * arguments. Each nested Dll*Handler extends CallbackContextHolder and pairs an abstract user
 * method with a package-private dispatch that inserts the stored context before delegating.
 */
package com.pelriza;

/**
 * The class is abstract and declares only static members and nested classes. It is therefore never
 * instantiated here and works only as a container for the native entry points and the handler
 * types.
 */
public abstract class XPRSdll {

	static {
		// Runs once, when the class is first initialized. Java does that on the first call to any
		// of its static methods, so the natives are bound before any of them can run.
		// System.loadLibrary maps the name through System.mapLibraryName, for example to
		// libjavaxprs.so on Linux or javaxprs.dll on Windows, and searches java.library.path. If
		// loading fails, the UnsatisfiedLinkError escapes initialization, and later uses of the
		// class fail with NoClassDefFoundError. Loading a nested handler class does not initialize
		// this outer class, so handler subclasses can be defined before the library is found.
		System.loadLibrary("javaxprs");
	}


	/* JAVA XPRS */
	static native int     javainit(byte[] callerVersion);
	static native int     javafree();
	/**
	 * The method returns nothing, so the version text can only come back by being written into the
	 * array the caller supplies. A Java array's length is fixed at creation, so the caller decides
	 * how many bytes are available.
	 */
	static native void    getJavaXprsDllVersion(byte[] version);

	/**
	 * newGlobalRef turns an object into a long token, and deleteGlobalRef takes a long of the same
	 * kind. This class keeps no table of issued tokens, so releasing each token is left to
	 * whichever package code holds it.
	 */
	static native long    newGlobalRef(Object obj);
	static native void    deleteGlobalRef(long oidx);

	/* LICENSE OPERATIONS */
	public static native int     XPRSgetlicerrmsg(byte[] licerrmsg,int msglen);
	/**
	 * lictype is a holder rather than an int, so a value can be placed in it before the call and
	 * read from it afterwards. The configuration goes in as bytes.
	 */
	public static native int     XPRSlicense(IntHolder lictype,byte[] liccfg);
	/**
	 * beginlicensing uses the same lictype holder shape as XPRSlicense, while endlicensing takes
	 * no arguments at all.
	 */
	public static native int     XPRSbeginlicensing(IntHolder lictype);
	public static native int     XPRSendlicensing();
	/**
	 * Checked mode follows the setter/getter shape repeated throughout this class. The setter
	 * takes a plain int, and the getter needs a holder because a Java method cannot write back
	 * through a primitive parameter.
	 */
	public static native int     XPRSsetcheckedmode(int checked_mode);
	public static native int     XPRSgetcheckedmode(IntHolder checked_mode);


	/* PROBLEM OPERATIONS */
	public static native int     XPRScreateprob(LongHolder prob);
	/**
	 * Destroying does not alter the caller's copy of the handle, because a long is passed by
	 * value. This class records nothing about which handles are still live, so dropping the stale
	 * value is the caller's job.
	 */
	public static native int     XPRSdestroyprob(long probHndl);
	/**
	 * Names and file paths are byte arrays. Converting from a String, including the choice of
	 * character set and whether a terminating zero is appended, happens before the call.
	 */
	public static native int     XPRSsetprobname(long probHndl,byte[] name);
	public static native int     XPRSsetlogfile(long probHndl,byte[] filename);
	/**
	 * setdefaultcontrol narrows the reset to the control named by id, whereas setdefaults takes
	 * only the handle.
	 */
	public static native int     XPRSsetdefaultcontrol(long probHndl,int id);
	public static native int     XPRSsetdefaults(long probHndl);
	public static native int     XPRSreadprob(long probHndl,byte[] probname,byte[] flags);

	/* Load Functions */
	// /LP
	public static native int     XPRSloadlp(long probHndl,byte[] probname,int ncol,int nrow,byte[] qrtypein,double[] rhsin,double[] rngin,double[] objin,int[] mstartin,int[] mclen,int[] mrwindin,double[] dmatvalin,double[] dbdlin,double[] dbdrin);

	// /MIP
	public static native int     XPRSloadqp(long probHndl,byte[] probname,int nrows,int ncols,byte[] rtype,double[] rhsin,double[] rngin,double[] objin,int[] mstartin,int[] mclen,int[] mrwindin,double[] dmatvalin,double[] dbdlin,double[] dbdrin,int nrqtr,int[] qrtind,int[] qrtqcol,double[] dqrtval);
	/**
	 * XPRSloadmiqp repeats XPRSloadqp's list and then appends nine parameters. Their types match,
	 * position by position, the trailing nine of XPRSloadmip: int, int, byte[], int[], double[],
	 * byte[], int[], int[], double[].
	 */
	public static native int     XPRSloadmiqp(long probHndl,byte[] probname,int nrows,int ncols,byte[] rtype,double[] rhsin,double[] rngin,double[] objin,int[] mstartin,int[] mclen,int[] mrwindin,double[] dmatvalin,double[] dbdlin,double[] dbdrin,int nrqtr,int[] qrtind,int[] qrtqcol,double[] dqrtval,int nnms,int npwl,byte[] styin,int[] nspn,double[] maref,byte[] ctyin,int[] msmel,int[] mmnsetv,double[] weightin);
	public static native int     XPRSfixmipentities(long probHndl,int mipentrigger);
	/**
	 * XPRSloadmodelcuts and XPRSloaddelayedrows share one shape, a count ngms followed by an int
	 * index array, so the same index array can be prepared for either.
	 */
	public static native int     XPRSloadmodelcuts(long probHndl,int ngms,int[] mindex);
	public static native int     XPRSloaddelayedrows(long probHndl,int ngms,int[] mindex);
	/**
	 * XPRSloaddirs and XPRSloadpresolvedirs take identical parameter lists. XPRSloadbranchdirs
	 * takes just the count, mgcdirs and mydir from that list.
	 */
	public static native int     XPRSloaddirs(long probHndl,int engdirs,int[] mgcdirs,int[] mydir,byte[] mtdir,double[] mdpri,double[] mdupd);
	public static native int     XPRSloadbranchdirs(long probHndl,int engdirs,int[] mgcdirs,int[] mydir);
	public static native int     XPRSloadpresolvedirs(long probHndl,int engdirs,int[] mgcdirs,int[] mydir,byte[] mtdir,double[] mdpri,double[] mdupd);
	/**
	 * After the bound arrays, XPRSloadmip goes straight to its nine trailing parameters with no
	 * quadratic block. XPRSloadmip64 widens mstart and msmel to long[] and keeps everything else.
	 */
	public static native int     XPRSloadmip(long probHndl,byte[] probname,int nrows,int ncols,byte[] rtype,double[] rhs,double[] rng,double[] obj,int[] mstart,int[] mclen,int[] mrwind,double[] dmatval,double[] dbdl,double[] dbdr,int nnms,int npwl,byte[] _ctype,int[] nspn,double[] maref,byte[] styin,int[] msmel,int[] mmnsetv,double[] weightin);
	/**
	 * Names pass through a StringArrayBuffer rather than a String[]. first and last pick the index
	 * range, and ntype is an int selector handed straight through.
	 */
	public static native int     XPRSaddnames(long probHndl,int ntype,StringArrayBuffer names,int first,int last);
	@Deprecated
	public static native int     XPRSaddsetnames(long probHndl,StringArrayBuffer names,int first,int last);
	public static native int     XPRSscale(long probHndl,int[] rowscales,int[] colscales);
	/**
	 * XPRSreaddirs and XPRSwritedirs take only a file name, as bytes. The file's layout is decided
	 * entirely on the native side.
	 */
	public static native int     XPRSreaddirs(long probHndl,byte[] fn);
	public static native int     XPRSwritedirs(long probHndl,byte[] fn);
	@Deprecated
	public static native int     XPRSunloadprob(long probHndl);
	/**
	 * nrows counts the entries in three parallel int arrays, mindex, mrwind and migiven, which are
	 * read side by side.
	 */
	public static native int     XPRSsetindicators(long probHndl,int nrows,int[] mindex,int[] mrwind,int[] migiven);
	/**
	 * XPRSaddpwlcons takes two counts, npwl and nxpt. Its twin XPRSaddpwlcons64 widens nxpt to
	 * long and mpwlftpt to long[], leaving mcolind and mpwlnpt as int[].
	 */
	public static native int     XPRSaddpwlcons(long probHndl,int npwl,int nxpt,int[] mcolind,int[] mpwlnpt,int[] mpwlftpt,double[] dpwlx,double[] dpwly);
	/**
	 * maxpnts states how many points the caller's dpwlx and dpwly arrays can take, and a count
	 * comes back in nxpt. npwlfirst and npwllast choose which constraints are read.
	 */
	public static native int     XPRSgetpwlcons(long probHndl,int[] mcolind,int[] mpwlnpt,int[] mpwlftpt,double[] dpwlx,double[] dpwly,int maxpnts,IntHolder nxpt,int npwlfirst,int npwllast);
	/**
	 * XPRSaddgencons64 widens ngmel and ngmtot to long and mgmstart and mgmcolid to long[], while
	 * ngmco and the other arrays stay int.
	 */
	public static native int     XPRSaddgencons(long probHndl,int ngmel,int ngmco,int ngmtot,int[] mgcotype,int[] mgcoid,int[] mgmstart,int[] mgmrowcnt,int[] mgmcolid,double[] dgmcoref);
	/**
	 * The getter has two capacity and count pairs, maxgen with ngen and maxgmco with ngmco, so its
	 * two groups of output arrays are sized independently.
	 */
	public static native int     XPRSgetgencons(long probHndl,int[] mgcotype,int[] mgcoid,int[] mgmstart,int[] mgmrowcnt,int maxgen,IntHolder ngen,int[] mgmcolid,double[] dgmcoref,int maxgmco,IntHolder ngmco,int genfirst,int genlast);
	/**
	 * Both deletions take a count and an int array of indices, the same shape used by XPRSdelrows,
	 * XPRSdelcols and XPRSdelsets.
	 */
	public static native int     XPRSdelpwlcons(long probHndl,int ngm,int[] mgmdel);
	public static native int     XPRSdelgencons(long probHndl,int ngm,int[] mgmdel);
	public static native int     XPRSdumpcontrols(long probHndl);
	/**
	 * XPRSgetindicators passes two counts, ngm and ngmids, as plain ints alongside its two output
	 * arrays.
	 */
	public static native int     XPRSgetindicators(long probHndl,int[] mgmasin,int[] mgmrwidx,int ngm,int ngmids);
	public static native int     XPRSdelindicators(long probHndl,int first,int last);
	@Deprecated
	public static native int     XPRSminim(long probHndl,byte[] aflags);
	@Deprecated
	public static native int     XPRSmaxim(long probHndl,byte[] aflags);
	/**
	 * The only direct result is the int code. Solution values are read through separate getters
	 * such as XPRSgetsolution or XPRSgetlpsol.
	 */
	public static native int     XPRSlpoptimize(long probHndl,byte[] aflags);
	public static native int     XPRSmipoptimize(long probHndl,byte[] aflags);
	/**
	 * Besides the flags, here named rflags, XPRSoptimize hands back two holders, objsense and
	 * objval.
	 */
	public static native int     XPRSoptimize(long probHndl,byte[] rflags,IntHolder objsense,IntHolder objval);
	/**
	 * The read functions each pair a file name with a second byte array of flags, so passing a
	 * flags string in the name position changes which file is opened.
	 */
	public static native int     XPRSreadslxsol(long probHndl,byte[] name,byte[] _xctype);
	@Deprecated
	public static native int     XPRSalter(long probHndl,byte[] name);
	public static native int     XPRSreadbasis(long probHndl,byte[] name,byte[] _xctype);
	public static native int     XPRSreadbinsol(long probHndl,byte[] solname,byte[] _xctype);
	/**
	 * XPRSgetinfeas and XPRSgetscaledinfeas have identical signatures: four IntHolders and four
	 * int arrays. The arrays must be allocated before the call, because native code cannot grow a
	 * Java array.
	 */
	public static native int     XPRSgetinfeas(long probHndl,IntHolder pnpr,IntHolder dnpr,IntHolder nspr,IntHolder nnpr,int[] pnrow,int[] dncol,int[] nsrow,int[] smcol);
	public static native int     XPRSgetscaledinfeas(long probHndl,IntHolder pnpr,IntHolder dnpr,IntHolder nspr,IntHolder nnpr,int[] pnrow,int[] dncol,int[] nsrow,int[] smcol);
	/**
	 * XPRSgetunbvec and XPRScrossoverlpsol each return their single scalar through one IntHolder.
	 */
	public static native int     XPRSgetunbvec(long probHndl,IntHolder rindex);
	public static native int     XPRScrossoverlpsol(long probHndl,IntHolder lpstatus);
	/**
	 * XPRStune takes flags only, and XPRStuneprobsetfile takes a file name and an int range
	 * probfirst to probl. The tuner method read and write calls take just a file name.
	 */
	public static native int     XPRStune(long probHndl,byte[] aflags);
	public static native int     XPRStuneprobsetfile(long probHndl,byte[] fname,int probfirst,int probl);
	public static native int     XPRStunerwritemethod(long probHndl,byte[] fname);
	public static native int     XPRStunerreadmethod(long probHndl,byte[] fname);
	@Deprecated
	public static native int     XPRSgetbarnumstability(long probHndl,int[] normalProducts,int[] backwardSweeps);
	/**
	 * Four double arrays and a dInfeas holder, the same parameter types in the same order as
	 * XPRSloadlpsol.
	 */
	public static native int     XPRSgetlastbarsol(long probHndl,double[] x,double[] slack,double[] yd,double[] slackdbl,IntHolder dInfeas);
	/**
	 * The IIS calls all take the problem handle. iisfirst takes an int flag plus a status holder,
	 * iisnext only the status holder, and iisclear and iisall nothing more than the handle.
	 */
	public static native int     XPRSiisclear(long probHndl);
	public static native int     XPRSiisfirst(long probHndl,int flag,IntHolder status);
	public static native int     XPRSiisnext(long probHndl,IntHolder status);
	public static native int     XPRSiisprint(long probHndl,int iisnumber);
	/**
	 * Besides the status holder, every result lands in caller-allocated arrays, including _nIIS,
	 * which is passed as an int array.
	 */
	public static native int     XPRSiisstatus(long probHndl,IntHolder status,int[] _iStatus,int[] _iCol,double[] _iduals,int[] _nIIS);
	public static native int     XPRSiisall(long probHndl);
	/**
	 * iisnumber picks which set to write, followed by a file name, an int flag and a second byte
	 * array, nameToUse.
	 */
	public static native int     XPRSiiswrite(long probHndl,int iisnumber,byte[] filename,int inCharFlag,byte[] nameToUse);
	public static native int     XPRSiisisolations(long probHndl,int flags);
	/**
	 * Two holders carry the row and column counts, and eight arrays carry the details. Four of
	 * those arrays are byte arrays, used for constraint type, bound type and the two isolation
	 * flags.
	 */
	public static native int     XPRSgetiisdata(long probHndl,int iisnumber,IntHolder _nRows,IntHolder _nCols,int[] _rowind,int[] _colind,byte[] _constrainttype,byte[] _boundtype,double[] _duals,double[] _rdcs,byte[] _isolationrows,byte[] _isolationcols);
	/**
	 * XPRSloadpresolvebasis has the same shape as XPRSloadbasis and XPRSgetpresolvebasis: the
	 * handle plus one int array for rows and one for columns.
	 */
	public static native int     XPRSloadpresolvebasis(long probHndl,int[] ibasisr,int[] ibasisc);
	public static native int     XPRSloadsecurevecs(long probHndl,int nr,int nc,int[] mrind,int[] mcind);
	/**
	 * XPRSaddrows and XPRSaddcols pass the item count and the coefficient count as separate ints.
	 * Their 64 forms widen only the coefficient count and the start array to long.
	 */
	public static native int     XPRSaddrows(long probHndl,int nrows,int ncoeffs,byte[] qrtypein,double[] rhsin,double[] rngin,int[] mstartin,int[] mclen,double[] dmatvalin);
	public static native int     XPRSdelrows(long probHndl,int ndel,int[] mrwidx);
	/**
	 * XPRSaddcols lists the objective coefficients before the matrix block and ends with lower and
	 * upper bound arrays, whereas XPRSaddrows leads with row types, right-hand sides and ranges.
	 */
	public static native int     XPRSaddcols(long probHndl,int ncols,int ncoeffs,double[] objCoeff,int[] mstrtCol,int[] mrwindCol,double[] dmatvalCol,double[] dColLB,double[] dColUB);
	public static native int     XPRSdelcols(long probHndl,int ndel,int[] mrwidx);
	/**
	 * colind and coltype are parallel arrays of length ncolchg, one int index and one type byte
	 * per changed column.
	 */
	public static native int     XPRSchgcoltype(long probHndl,int ncolchg,int[] colind,byte[] coltype);
	public static native int     XPRSloadbasis(long probHndl,int[] ibasisr,int[] ibasisc);
	public static native int     XPRSpostsolve(long probHndl);
	/**
	 * XPRSaddsets passes the number of sets and the total number of set elements. XPRSaddsets64
	 * widens that total to long and msstart to long[].
	 */
	public static native int     XPRSdelsets(long probHndl,int ndel,int[] mseidx);
	public static native int     XPRSaddsets(long probHndl,int nset,int nsetel,byte[] qstype,int[] msstart,int[] mscol,double[] dref);
	/**
	 * XPRSstrongbranch takes candidate indices, direction bytes and bound values, with output
	 * arrays etaOut and iterOut. XPRSstrongbranchcb repeats this list and adds a
	 * DllStrongBranchSolveHandler and optData.
	 */
	public static native int     XPRSstrongbranch(long probHndl,int nCand,int[] mCandIdx,byte[] qCandUD,double[] etaVal,int maxiters,double[] etaOut,int[] iterOut);
	public static native int     XPRSestimaterowdualranges(long probHndl,int nConstr,int[] mConstrIndex,int nBasisIter,double[] ydlow,double[] ydup);
	/**
	 * The setter takes the status as an int. The getter returns it through an IntHolder named
	 * error.
	 */
	public static native int     XPRSsetmessagestatus(long probHndl,int emsgno,int istatus);
	public static native int     XPRSgetmessagestatus(long probHndl,int emsgno,IntHolder error);
	/**
	 * XPRSchgobjsense takes just one int, and XPRSchgglblimit takes a count with an index array
	 * and a value array.
	 */
	public static native int     XPRSchgobjsense(long probHndl,int objsense);
	public static native int     XPRSchgglblimit(long probHndl,int ngmidx,int[] mgmidx,double[] dgmbnd);
	/**
	 * XPRSsave takes only the handle, while XPRSsaveas names the file. XPRSrestore names the file
	 * and also passes flags.
	 */
	public static native int     XPRSsave(long probHndl);
	public static native int     XPRSsaveas(long probHndl,byte[] filename);
	/**
	 * XPRSrestore takes a file name and a flags string, both as bytes, and acts on the handle
	 * passed in.
	 */
	public static native int     XPRSrestore(long probHndl,byte[] filename,byte[] flags);
	/**
	 * Both pivot arguments are plain ints, so nothing comes back from XPRSpivot except its int
	 * code.
	 */
	public static native int     XPRSpivot(long probHndl,int ientidx,int ixitidx);
	/**
	 * dInfeas is the only holder. The four arrays are inputs taken from the caller.
	 */
	public static native int     XPRSloadlpsol(long probHndl,double[] x,double[] pSlack,double[] yd,double[] slackdbl,IntHolder dInfeas);
	@Deprecated
	public static native int     XPRSbasiscondition(long probHndl,DoubleHolder tol,DoubleHolder maxsumcols);
	/**
	 * gf_l is a Java char, a 16-bit value. chCtrl is a separate byte array, and MaxRelaxation a
	 * plain double.
	 */
	public static native int     XPRSrepairweightedinfeas(long probHndl,IntHolder status,double[] refrhs,double[] referdbl,double[] _xlow,double[] _xup,char gf_l,double MaxRelaxation,byte[] chCtrl);
	public static native int     XPRSrepairweightedinfeasbounds(long probHndl,IntHolder status,double[] relaxgelo,double[] relaxleup,double[] relaxlblo,double[] relaxubup,double[] _xlow,double[] _xup,double[] refwtgelo,double[] refwtleup,char gf_l,double MaxRelaxation,byte[] chCtrl);
	/**
	 * XPRSrepairinfeas takes no arrays at all, only three char flags and five doubles. Its one
	 * output is the rstatus holder.
	 */
	public static native int     XPRSrepairinfeas(long probHndl,IntHolder rstatus,char relaxlim,char relaxBnds,char relaxElem,double maxRelaxCons,double maxRelaxElem,double maxRelax,double weightlim,double weightsol);
	/**
	 * Returns the stability figure through a DoubleHolder. The three ints are inputs.
	 */
	public static native int     XPRSbasisstability(long probHndl,int iinorm,int iterLimit,int IBSType,DoubleHolder bstab);
	/**
	 * The three sensitivity calls take a count and an index array. They then take output arrays:
	 * two for XPRSobjsa, four for XPRSbndsa and two for XPRSrhssa.
	 */
	public static native int     XPRSobjsa(long probHndl,int ncols,int[] mindex,double[] supobj,double[] suplobj);
	public static native int     XPRSbndsa(long probHndl,int ncols,int[] mindex,double[] lbup,double[] lbdown,double[] ublow,double[] ubup);
	public static native int     XPRSrhssa(long probHndl,int nrows,int[] mindex,double[] suprhs,double[] suplrhs);
	/**
	 * XPRSaddqmatrix adds entries for the row or column selected by icol from three parallel
	 * arrays of length nelems. XPRSdelqmatrix takes only icol.
	 */
	public static native int     XPRSaddqmatrix(long probHndl,int icol,int nelems,int[] mqcol1,int[] mqcol2,double[] dqval);
	public static native int     XPRSdelqmatrix(long probHndl,int icol);
	/**
	 * XPRSloadqcqp takes XPRSloadqp's parameters and appends six more: an int count, three int
	 * arrays and a double array.
	 */
	public static native int     XPRSloadqcqp(long probHndl,byte[] probname,int nrows,int ncols,byte[] rtype,double[] rhsin,double[] rngin,double[] objin,int[] mstartin,int[] mclen,int[] mrwindin,double[] dmatvalin,double[] dbdlin,double[] dbdrin,int nrqtr,int[] qrtind,int[] qrtqcol,double[] dqrtval,int nqrows,int[] qmindex,int[] qmstart,int[] qmrowndx1,int[] qmrowndx2,double[] dqmrwval);
	/**
	 * XPRSloadmiqcqp extends XPRSloadqcqp's list with the same nine trailing parameter types as
	 * XPRSloadmip.
	 */
	public static native int     XPRSloadmiqcqp(long probHndl,byte[] probname,int nrows,int ncols,byte[] rtype,double[] rhsin,double[] rngin,double[] objin,int[] mstartin,int[] mclen,int[] mrwindin,double[] dmatvalin,double[] dbdlin,double[] dbdrin,int nrqtr,int[] qrtind,int[] qrtqcol,double[] dqrtval,int nqrows,int[] qmindex,int[] qmstart,int[] qmrowndx1,int[] qmrowndx2,double[] dqmrwval,int nnms,int npwl,byte[] _ctype,int[] nspn,double[] maref,byte[] styin,int[] msmel,int[] mmnsetv,double[] weightin);
	/**
	 * XPRSaddobj passes an objective index and a priority after the coefficient arrays.
	 * XPRSchgobjn puts objidx before the arrays, and XPRSdelobj takes a single int.
	 */
	public static native int     XPRSaddobj(long probHndl,int nel,int[] objndx,double[] objval,int objidx,double objprio);
	public static native int     XPRSchgobjn(long probHndl,int objidx,int nel,int[] objndx,double[] objval);
	public static native int     XPRSdelobj(long probHndl,int ndel);
	/**
	 * All three copy calls take the destination handle first and the source second. Swapping them
	 * copies in the opposite direction with no error from this side.
	 */
	public static native int     XPRScopycallbacks(long destHdnl,long srcHdnl);
	public static native int     XPRScopycontrols(long destHdnl,long srcHdnl);
	public static native int     XPRScopyprob(long destHdnl,long srcHdnl,byte[] aflags);

	/**
	 * The banner, version, version-number, days-left and feature-query calls take no problem
	 * handle. They can be used before any problem exists, although the first call still runs the
	 * static initializer and so loads the library.
	 */
	public static native int     XPRSgetbanner(byte[] banner);
	public static native int     XPRSgetversion(byte[] verstr);
	/**
	 * Three separate IntHolders receive the major, minor and build parts, so no parsing of a
	 * version string is needed.
	 */
	public static native int     XPRSgetversionnumbers(IntHolder llMajor,IntHolder llMinor,IntHolder llBuild);
	public static native int     XPRSgetdaysleft(IntHolder llDaysLeft);
	/**
	 * szFeature goes in as bytes, and licensed comes back through an IntHolder.
	 */
	public static native int     XPRSfeaturequery(byte[] szFeature,IntHolder licensed);

	public static native int     XPRSinterrupt(long hndl,int reason);

	/* ATTRIB OPERATIONS */
	public static native int     XPRSgetprobname(long probHndl,byte[] name);
	/**
	 * The control setters split by value type, int, double or bytes, all keyed by an int id.
	 * XPRSsetintcontrol64 is the long-valued twin.
	 */
	public static native int     XPRSsetintcontrol(long probHndl,int id,int value);
	public static native int     XPRSsetdblcontrol(long probHndl,int id,double value);
	public static native int     XPRSsetstrcontrol(long probHndl,int id,byte[] value);
	public static native int     XPRSgetintcontrol(long probHndl,int id,IntHolder value);
	public static native int     XPRSgetdblcontrol(long probHndl,int id,DoubleHolder value);
	/**
	 * XPRSgetstrcontrol passes only the array. XPRSgetstringcontrol also passes the buffer size
	 * and an IntHolder named needed, so a caller can learn the required size from needed.
	 */
	public static native int     XPRSgetstrcontrol(long probHndl,int id,byte[] value);
	public static native int     XPRSgetstringcontrol(long probHndl,int id,byte[] buf,int size,IntHolder needed);
	public static native int     XPRSgetintattrib(long probHndl,int id,IntHolder value);
	/**
	 * The string attribute getters mirror the control getters: XPRSgetstrattrib takes a bare
	 * array, and XPRSgetstringattrib adds a size and a needed holder.
	 */
	public static native int     XPRSgetstrattrib(long probHndl,int id,byte[] value);
	public static native int     XPRSgetstringattrib(long probHndl,int id,byte[] buf,int size,IntHolder needed);
	public static native int     XPRSgetdblattrib(long probHndl,int id,DoubleHolder value);
	/**
	 * Each lookup takes a name as bytes and writes an int id and a type code into two holders. The
	 * id is the same kind of int that the get and set control and attribute methods take.
	 */
	public static native int     XPRSgetcontrolinfo(long probHndl,byte[] name,IntHolder id,IntHolder _type);
	public static native int     XPRSgetattribinfo(long probHndl,byte[] name,IntHolder id,IntHolder _type);
	/**
	 * itype selects the kind of name being looked up, and the index found comes back in the mindex
	 * holder.
	 */
	public static native int     XPRSgetindex(long probHndl,int itype,byte[] name,IntHolder mindex);
	/**
	 * errmsg is passed without any length. XPRS_ge_getlasterror and the other _getlasterror calls
	 * below pass maxbytes and return nbytes instead.
	 */
	public static native int     XPRSgetlasterror(long probHndl,byte[] errmsg);
	/**
	 * An array of byte arrays means the result can be delivered by storing a new array into an
	 * element of the outer one. Its length therefore need not be fixed by the caller in advance.
	 */
	public static native int     XPRSgetobjecttypename(long probHndl,byte[][] typename);
	/**
	 * The master problem is reported as another long handle in a LongHolder, of the same kind
	 * XPRScreateprob returns.
	 */
	public static native int     XPRSgetprobmaster(long probHndl,LongHolder master);

	/* Multiobjective Control Operations */
	/* Set Operations */
	public static native int     XPRSsetobjintcontrol(long probHndl,int objidx,int id,int value);
	public static native int     XPRSsetobjdblcontrol(long probHndl,int objidx,int id,double value);

	/* Get Operations */
	public static native int     XPRSgetobjintcontrol(long probHndl,int objidx,int id,IntHolder value);
	public static native int     XPRSgetobjdblcontrol(long probHndl,int objidx,int id,DoubleHolder value);

	/* Multiobjective Attribute Operations */
	public static native int     XPRSgetobjintattrib(long probHndl,int objidx,int id,IntHolder value);
	public static native int     XPRSgetobjdblattrib(long probHndl,int objidx,int id,DoubleHolder value);
	/**
	 * XPRSgetqobj reads one coefficient selected by two int indices and returns it through a
	 * DoubleHolder.
	 */
	public static native int     XPRSgetqobj(long probHndl,int ient1,int ient2,DoubleHolder qval);
	/**
	 * Unlike XPRSloaddirs, the count engdirs is an IntHolder here, because it is an output.
	 */
	public static native int     XPRSgetdirs(long probHndl,IntHolder engdirs,int[] mgcdirs,int[] mydir,byte[] mtdir,double[] mdpri,double[] mdupd);
	public static native int     XPRSgetscale(long probHndl,int[] browFlags,int[] bcolFlags);
	/**
	 * XPRSgetpivotorder fills one int array, and XPRSgetpresolvemap fills two, origrow and
	 * origcol.
	 */
	public static native int     XPRSgetpivotorder(long probHndl,int[] piVarRow);
	public static native int     XPRSgetpresolvemap(long probHndl,int[] origrow,int[] origcol);
	/**
	 * XPRSbtran and XPRSftran take a single double array and no other output, so any result vector
	 * has to come back in dvec itself, overwriting the input.
	 */
	public static native int     XPRSbtran(long probHndl,double[] dvec);
	public static native int     XPRSftran(long probHndl,double[] dvec);
	/**
	 * The sparse forms add an int array of positions and an nnz holder, so the caller learns how
	 * many entries of sparsevec are meaningful after the call.
	 */
	public static native int     XPRSsparsebtran(long probHndl,double[] dvec,int[] sparsevec,IntHolder nnz);
	public static native int     XPRSsparseftran(long probHndl,double[] dvec,int[] sparsevec,IntHolder nnz);
	/**
	 * These getters share the shape array, first, last. The array is preallocated by the caller
	 * and covers the index range first to last.
	 */
	public static native int     XPRSgetobj(long probHndl,double[] dobjval,int first,int last);
	public static native int     XPRSgetobjn(long probHndl,int objidx,double[] dobjval,int first,int last);
	public static native int     XPRSgetrhs(long probHndl,double[] dRHSVal,int first,int last);
	public static native int     XPRSgetrhsrange(long probHndl,double[] drng,int first,int last);
	public static native int     XPRSgetlb(long probHndl,double[] dBndLow,int first,int last);
	public static native int     XPRSgetub(long probHndl,double[] dBndUp,int first,int last);
	/**
	 * maxmat states the capacity of the index and value arrays, and nels receives a count. The 64
	 * forms widen maxmat, nels and mstartVal to long.
	 */
	public static native int     XPRSgetcols(long probHndl,int[] mstartVal,int[] mrwindNrw,double[] dmatvalMatVal,int maxmat,IntHolder nels,int first,int last);
	public static native int     XPRSgetrows(long probHndl,int[] mstartVal,int[] mrwindNrw,double[] dmatvalMatVal,int maxmat,IntHolder nels,int first,int last);
	/**
	 * Two IntHolders and seven arrays. XPRSgetmipentities64 changes only qscol to long[].
	 */
	public static native int     XPRSgetmipentities(long probHndl,IntHolder nvars,IntHolder nints,byte[] ctype,int[] qstart,double[] refval,byte[] qstype,int[] qscol,int[] qsstart,double[] qsrefval);
	/**
	 * XPRSgetrowflags and XPRSclearrowflags share the same signature: an int array and a first to
	 * last range.
	 */
	public static native int     XPRSgetrowflags(long probHndl,int[] qrtype,int qrfirst,int qrlast);
	public static native int     XPRSclearrowflags(long probHndl,int[] qrtype,int qrfirst,int qrlast);
	public static native int     XPRSgetcoef(long probHndl,int irow,int icol,DoubleHolder dval);
	/**
	 * maxcoefs bounds the three output arrays, and icoefs receives a count.
	 */
	public static native int     XPRSgetmqobj(long probHndl,int[] icol1,int[] icol2,double[] dqobj,int maxcoefs,IntHolder icoefs,int first,int last);
	/**
	 * The write calls pair a file name with a flags byte array, both as bytes.
	 */
	public static native int     XPRSwritebasis(long probHndl,byte[] filename,byte[] _xctype);
	public static native int     XPRSwritesol(long probHndl,byte[] filename,byte[] _xctype);
	public static native int     XPRSwritebinsol(long probHndl,byte[] solname,byte[] _xctype);
	@Deprecated
	public static native int     XPRSgetsol(long probHndl,double[] x,double[] pSlack,double[] yd,double[] slackdbl);
	public static native int     XPRSwriteprtsol(long probHndl,byte[] filename,byte[] _xctype);
	public static native int     XPRSwriteslxsol(long probHndl,byte[] filename,byte[] _xctype);
	/**
	 * pValidRay comes back through a holder beside the ray array, so a caller can check that
	 * holder before reading dPrimalRay or dDualRay.
	 */
	public static native int     XPRSgetprimalray(long probHndl,double[] dPrimalRay,IntHolder pValidRay);
	public static native int     XPRSgetdualray(long probHndl,double[] dDualRay,IntHolder pValidRay);
	/**
	 * Like XPRSstrongbranch, with a DllStrongBranchSolveHandler and optData added. The handler's
	 * int result flows back through its dispatch.
	 */
	public static native int     XPRSstrongbranchcb(long probHndl,int nCand,int[] mCandIdx,byte[] qCandUD,double[] etaVal,int maxiters,double[] etaOut,int[] iterOut,DllStrongBranchSolveHandler sbrCallback,Object optData);
	/**
	 * XPRSloadmipsol takes a solution array in and returns its verdict through the status holder.
	 */
	public static native int     XPRSloadmipsol(long probHndl,double[] x,IntHolder status);
	public static native int     XPRSgetbasis(long probHndl,int[] rowStatus,int[] colStatus);
	public static native int     XPRSgetbasisval(long probHndl,int iDevice,int iClass,IntHolder pStatus,IntHolder pVal);
	/**
	 * XPRSaddmanagedcuts and XPRSaddcuts take different leading arrays. XPRSaddmanagedcuts has a
	 * byte cut type and a dlimit array; XPRSaddcuts has an int array and a byte array of row
	 * types. Both 64 forms widen only the start array to long[].
	 */
	public static native int     XPRSaddmanagedcuts(long probHndl,int newcuts,int ncoeffs,byte[] cuttype,double[] dlimit,int[] mstart,int[] mrwind,double[] dmatval);
	public static native int     XPRSaddcuts(long probHndl,int newcuts,int[] qrtype,byte[] srtype,double[] drrhs,int[] mrstart,int[] mrwind,double[] dmatval);
	/**
	 * Cuts are referred to by long handles in a long array here and in the other cut calls.
	 * XPRSgetcutslack takes a single handle instead.
	 */
	public static native int     XPRSdelcuts(long probHndl,int first,int altered,int ctype,double tol,int ideltype,long[] cutsHndls);
	public static native int     XPRSdelcpcuts(long probHndl,int ncuts,int altered,int idelparl,long[] cutsHndls);
	/**
	 * size gives the capacity of cutsHndls, and ncuts receives a count. The cp form adds a delta
	 * and a violation array.
	 */
	public static native int     XPRSgetcutlist(long probHndl,int ctype,int interp,IntHolder ncuts,int size,long[] cutsHndls);
	public static native int     XPRSgetcpcutlist(long probHndl,int ctype,int interp,double delta,IntHolder ncuts,int size,long[] cutsHndls,double[] dviol);
	/**
	 * XPRSgetcpcuts64 widens first to long and mrwind to long[], keeping the other arrays.
	 */
	public static native int     XPRSgetcpcuts(long probHndl,long[] cutsHndls,int ncuts,int first,int[] qrstart,byte[] qrtype,int[] mrwind,int[] cpstart,double[] dmatval,double[] drhs);
	public static native int     XPRSloadcuts(long probHndl,int cuttype,int nrows,int idele,long[] cutsHndls);
	/**
	 * XPRSstorecuts takes row data together with a long array of cut handles. XPRSstorecuts64
	 * widens mstart to long[].
	 */
	public static native int     XPRSstorecuts(long probHndl,int ncuts,int savecuts,int[] qrtype,byte[] rowtype,double[] drrhs,int[] mstart,long[] cutsHndls,int[] mrwind,double[] dmatval);
	/**
	 * qrtype is a single Java char, and five holders of mixed kinds return the computed row.
	 */
	public static native int     XPRSpresolverow(long probHndl,char qrtype,int nrowent,int[] mcolv,double[] drowent,double rrhs,int colub,IntHolder mcol,int[] mcolno,double[] dcolval,DoubleHolder drhsx,IntHolder nerr);
	public static native int     XPRSpostsolvesol(long probHndl,double[] x,double[] pSlack);
	/**
	 * nMaxCount limits colList and valList, nCount receives a count, and dObjDelta comes back
	 * through a DoubleHolder.
	 */
	public static native int     XPRSgetpivots(long probHndl,int iPivot,int[] colList,double[] valList,DoubleHolder dObjDelta,IntHolder nCount,int nMaxCount);
	public static native int     XPRSwriteprob(long probHndl,byte[] filename,byte[] _xctype);
	/**
	 * The calc functions compute from vectors the caller supplies rather than from a stored
	 * solution. Outputs go into caller arrays or a DoubleHolder.
	 */
	public static native int     XPRScalcslacks(long probHndl,double[] duals,double[] slacks);
	public static native int     XPRScalcreducedcosts(long probHndl,double[] duals,double[] slacks,double[] redcosts);
	public static native int     XPRScalcobjective(long probHndl,double[] duals,DoubleHolder objval);
	public static native int     XPRScalcobjn(long probHndl,int objidx,double[] duals,DoubleHolder objval);
	/**
	 * iItem is an int selector for which value XPRScalcsolinfo computes, and dValue receives it.
	 */
	public static native int     XPRScalcsolinfo(long probHndl,double[] sol,double[] slack,int iItem,DoubleHolder dValue);
	public static native int     XPRSgetrowtype(long probHndl,byte[] rowtype,int first,int last);
	public static native int     XPRSgetpresolvebasis(long probHndl,int[] rowstat,int[] colstat);
	/**
	 * XPRSgetrowtype and XPRSgetcoltype return one type byte per index in the first to last range.
	 */
	public static native int     XPRSgetcoltype(long probHndl,byte[] ctype,int first,int last);
	public static native int     XPRSgetqrowcoeff(long probHndl,int irow,int icol1,int icol2,DoubleHolder dval);
	/**
	 * XPRSgetqrowqmatrix has a maxcoefs capacity and a count holder. XPRSgetqrowqmatrixtriplets
	 * takes neither a range nor a capacity, only an nqels holder.
	 */
	public static native int     XPRSgetqrowqmatrix(long probHndl,int irow,int[] icol1,int[] icol2,double[] dqrw,int maxcoefs,IntHolder icoefs,int first,int last);
	public static native int     XPRSgetqrowqmatrixtriplets(long probHndl,int irow,IntHolder nqels,int[] mqc1,int[] mqc2,double[] dqrw);
	public static native int     XPRSchgqrowcoeff(long probHndl,int irow,int icol1,int icol2,double dval);

	/**
	 * nqrows is a holder, and mqrind receives the row indices.
	 */
	public static native int XPRSgetqrows(long probHndl,IntHolder nqrows,int[] mqrind);

	/**
	 * names_len tells the native side how large the StringArrayBuffer is, and names_len_reqd
	 * receives the size it needs.
	 */
	public static native int     XPRSgetnamelist(long probHndl,int itype,StringArrayBuffer names,int names_len,IntHolder names_len_reqd,int first,int last);
	@Deprecated
	public static native int     XPRSgetnamelistobject(long probHndl,int itype,LongHolder nml);
	/**
	 * The recording calls take no object handle. errmsg for XPRSgetrecordingerrmsg is bounded by
	 * msglen.
	 */
	public static native int     XPRSstartrecord(byte[] directory,byte[] flags,int level);
	public static native int     XPRSstoprecord();
	public static native int     XPRSgetrecordingerrmsg(byte[] errmsg,int msglen);
	@Deprecated
	public static native int     XPRSrefinemipsol(long probHndl,int options,byte[] sflags,double[] solution,double[] refined,IntHolder status);
	/**
	 * ilength gives the number of entries read from mipsolval and mipsolcol. solname is passed as
	 * bytes.
	 */
	public static native int     XPRSaddmipsol(long probHndl,int ilength,double[] mipsolval,int[] mipsolcol,byte[] solname);
	public static native int     XPRSgetcutslack(long probHndl,long cutHndl,DoubleHolder dslack);
	/**
	 * ncuts cut handles in, one int per handle out in cutmap.
	 */
	public static native int     XPRSgetcutmap(long probHndl,int ncuts,long[] cutsHndls,int[] cutmap);
	public static native int     XPRSgetpresolvesol(long probHndl,double[] x,double[] pSlack,double[] yd,double[] slackdbl);
	@Deprecated
	public static native int     XPRSgetnames(long probHndl,int itype,StringArrayBuffer names,int first,int last);
	/**
	 * The four solution getters each return a status holder alongside the values for first to
	 * last, so a caller can check status before trusting the array.
	 */
	public static native int     XPRSgetsolution(long probHndl,IntHolder status,double[] x,int first,int last);
	public static native int     XPRSgetslacks(long probHndl,IntHolder status,double[] slacks,int first,int last);
	public static native int     XPRSgetduals(long probHndl,IntHolder status,double[] duals,int first,int last);
	public static native int     XPRSgetredcosts(long probHndl,IntHolder status,double[] djs,int first,int last);
	/**
	 * XPRSgetlpsol fills up to four arrays in one call, where the getters above return one vector
	 * each.
	 */
	public static native int     XPRSgetlpsol(long probHndl,double[] x,double[] pSlack,double[] yd,double[] slackdbl);
	@Deprecated
	public static native int     XPRSgetlpsolval(long probHndl,int col,int row,DoubleHolder x,DoubleHolder slack,DoubleHolder dual,DoubleHolder dj);
	@Deprecated
	public static native int     XPRSgetmipsol(long probHndl,double[] x,double[] pSlack);
	@Deprecated
	public static native int     XPRSgetmipsolval(long probHndl,int col,int row,DoubleHolder x,DoubleHolder slack);
	/**
	 * The callback getters mirror XPRSgetsolution's layout, but the holder is named available
	 * rather than status.
	 */
	public static native int     XPRSgetcallbacksolution(long probHndl,IntHolder available,double[] x,int first,int last);
	public static native int     XPRSgetcallbackslacks(long probHndl,IntHolder available,double[] slacks,int first,int last);
	public static native int     XPRSgetcallbackduals(long probHndl,IntHolder available,double[] duals,int first,int last);
	public static native int     XPRSgetcallbackredcosts(long probHndl,IntHolder available,double[] djs,int first,int last);
	/**
	 * The presolve callback getters repeat the same four-way split with an available holder each.
	 */
	public static native int     XPRSgetcallbackpresolvesolution(long probHndl,IntHolder available,double[] x,int first,int last);
	public static native int     XPRSgetcallbackpresolveslacks(long probHndl,IntHolder available,double[] slacks,int first,int last);
	public static native int     XPRSgetcallbackpresolveduals(long probHndl,IntHolder available,double[] duals,int first,int last);
	public static native int     XPRSgetcallbackpresolveredcosts(long probHndl,IntHolder available,double[] djs,int first,int last);


	/* MODIFY OPERATIONS */
	public static native int     XPRSchgbounds(long probHndl,int ncb,int[] mindex,byte[] boundtype,double[] dbdv);
	public static native int     XPRSchgobj(long probHndl,int ncols,int[] mindex,double[] objcoef);
	public static native int     XPRSchgcoef(long probHndl,int irow,int icol,double dval);
	/**
	 * XPRSchgmcoef takes parallel row, column and value arrays. XPRSchgmcoef64 only widens the
	 * count to long.
	 */
	public static native int     XPRSchgmcoef(long probHndl,int ncols,int[] mrow,int[] mcol,double[] dval);
	public static native int     XPRSchgmqobj(long probHndl,int ncols,int[] mcol1,int[] mcol2,double[] dval);
	public static native int     XPRSchgqobj(long probHndl,int icol,int jcol,double dval);
	public static native int     XPRSchgrhs(long probHndl,int nrows,int[] mindex,double[] rhs);
	public static native int     XPRSchgrhsrange(long probHndl,int nrows,int[] mindex,double[] rng);
	/**
	 * The change calls below share a pattern: a count, an int index array and a parallel array of
	 * new values or types.
	 */
	public static native int     XPRSchgrowtype(long probHndl,int nrows,int[] mindex,byte[] rowtype);
	/**
	 * The 64 methods widen only counts and arrays whose values scale with the number of matrix or
	 * set elements, such as newElem and mstart. Row and column indices stay int[]. For example,
	 * 50,000 columns with 60,000 entries each make 3,000,000,000 elements, which exceeds
	 * 2,147,483,647. The later start offsets could then not be held in an int[], but the column
	 * index 49,999 still fits an int.
	 */
	public static native int     XPRSaddcols64(long probHndl,int newcol,long newElem,double[] objx,long[] mstart,int[] mrowind,double[] dmatval,double[] bdl,double[] bdu);
	public static native int     XPRSaddrows64(long probHndl,int newrow,long newElem,byte[] rowtype,double[] rhs,double[] range,long[] mstart,int[] mrwind,double[] dmatval);
	/**
	 * XPRSloadlp64 takes the same list as XPRSloadlp, with mstart as long[].
	 */
	public static native int     XPRSloadlp64(long probHndl,byte[] pn,int ncol,int nrow,byte[] rowtype,double[] rhs,double[] _range,double[] objx,long[] mstart,int[] ncoef,int[] mrow,double[] dmatval,double[] bdl,double[] bdu);
	/**
	 * XPRSloadmiqp64 widens the quadratic count nel to long. Its trailing nine parameter types
	 * match those of XPRSloadmip64, including one long[] in the seventh position.
	 */
	public static native int     XPRSloadmiqp64(long probHndl,byte[] pn,int ncol,int nrow,byte[] rowtype,double[] rhs,double[] _range,double[] objx,long[] mstart,int[] ncoef,int[] mrow,double[] dmatval,double[] bdl,double[] bdu,long nel,int[] qrow,int[] qcol,double[] dqmat,int nqc,int npwl,byte[] _type,int[] nelx,double[] limit,byte[] peno,long[] colno,int[] sos,double[] mcomp);
	public static native int     XPRSloadmip64(long probHndl,byte[] probname,int nrows,int ncols,byte[] rtype,double[] rhs,double[] rng,double[] obj,long[] mstart,int[] mclen,int[] mrwind,double[] dmatval,double[] dbdl,double[] dbdr,int nnms,int npwl,byte[] _ctype,int[] nspn,double[] maref,byte[] styin,long[] msmel,int[] mmnsetv,double[] weightin);

	/**
	 * XPRSloadqp64 widens mstartin and nrqtr. XPRSloadqcqp64 and XPRSloadmiqcqp64 also widen
	 * qmstart to long[].
	 */
	public static native int     XPRSloadqp64(long probHndl,byte[] probname,int nrows,int ncols,byte[] rtype,double[] rhsin,double[] rngin,double[] objin,long[] mstartin,int[] mclen,int[] mrwindin,double[] dmatvalin,double[] dbdlin,double[] dbdrin,long nrqtr,int[] qrtind,int[] qrtqcol,double[] dqrtval);
	public static native int     XPRSloadqcqp64(long probHndl,byte[] probname,int nrows,int ncols,byte[] rtype,double[] rhsin,double[] rngin,double[] objin,long[] mstartin,int[] mclen,int[] mrwindin,double[] dmatvalin,double[] dbdlin,double[] dbdrin,long nrqtr,int[] qrtind,int[] qrtqcol,double[] dqrtval,int nqrows,int[] qmindex,long[] qmstart,int[] qmrowndx1,int[] qmrowndx2,double[] dqmrwval);
	public static native int     XPRSloadmiqcqp64(long probHndl,byte[] probname,int nrows,int ncols,byte[] rtype,double[] rhsin,double[] rngin,double[] objin,long[] mstartin,int[] mclen,int[] mrwindin,double[] dmatvalin,double[] dbdlin,double[] dbdrin,long nrqtr,int[] qrtind,int[] qrtqcol,double[] dqrtval,int nqrows,int[] qmindex,long[] qmstart,int[] qmrowndx1,int[] qmrowndx2,double[] dqmrwval,int nnms,int npwl,byte[] _ctype,int[] nspn,double[] maref,byte[] styin,long[] msmel,int[] mmnsetv,double[] weightin);

	/**
	 * The pwl 64 forms widen the point count and point-start array. The getter widens its maxpnts
	 * capacity and returns the count through a LongHolder.
	 */
	public static native int     XPRSaddpwlcons64(long probHndl,int npwl,long nxpt,int[] mcolind,int[] mpwlnpt,long[] mpwlftpt,double[] dpwlx,double[] dpwly);
	public static native int     XPRSgetpwlcons64(long probHndl,int[] mcolind,int[] mpwlnpt,long[] mpwlftpt,double[] dpwlx,double[] dpwly,long maxpnts,LongHolder nxpt,int npwlfirst,int npwllast);
	/**
	 * XPRSgetgencons64 widens both capacities and both count holders to long.
	 */
	public static native int     XPRSaddgencons64(long probHndl,int ngmco,long ngmel,long ngmtot,int[] mgmcotype,int[] mgmcoid,long[] mgmstart,int[] mgmrowcnt,long[] mgmcolid,double[] dgmcoref);
	public static native int     XPRSgetgencons64(long probHndl,int[] mgmcotype,int[] mgmcoid,long[] mgmstart,int[] mgmrowcnt,long maxgen,LongHolder ngen,long[] mgmcolid,double[] dgmcoref,long maxgmco,LongHolder ngmco,int genfirst,int genlast);
	public static native int     XPRSaddsets64(long probHndl,int nset,long nsetel,byte[] qstype,long[] msstart,int[] mscol,double[] dref);

	public static native int     XPRSaddqmatrix64(long probHndl,int icol,long nelems,int[] mqcol1,int[] mqcol2,double[] dqval);

	/**
	 * The 64 control and attribute accessors differ from their int twins only in using long and
	 * LongHolder for the value.
	 */
	public static native int     XPRSsetintcontrol64(long probHndl,int id,long value);
	public static native int     XPRSgetintcontrol64(long probHndl,int id,LongHolder value);
	public static native int     XPRSgetintattrib64(long probHndl,int id,LongHolder value);

	public static native int     XPRSgetobjintattrib64(long probHndl,int objidx,int id,LongHolder value);

	/**
	 * XPRSgetcols64 and XPRSgetrows64 widen the start array, the capacity and the count holder,
	 * but the index array stays int[].
	 */
	public static native int     XPRSgetcols64(long probHndl,long[] mstartVal,int[] mrwindNrw,double[] dmatvalMatVal,long maxmat,LongHolder nels,int first,int last);
	public static native int     XPRSgetrows64(long probHndl,long[] mstartVal,int[] mrwindNrw,double[] dmatvalMatVal,long maxmat,LongHolder nels,int first,int last);
	public static native int     XPRSgetmipentities64(long probHndl,IntHolder nvars,IntHolder nints,byte[] ctype,int[] qstart,double[] refval,byte[] qstype,long[] qscol,int[] qsstart,double[] qsrefval);
	/**
	 * In XPRSgetmqobj64, icol1 is long[] while icol2 stays int[], and maxcoefs and icoefs are
	 * widened.
	 */
	public static native int     XPRSgetmqobj64(long probHndl,long[] icol1,int[] icol2,double[] dqobj,long maxcoefs,LongHolder icoefs,int first,int last);
	public static native int     XPRSaddmanagedcuts64(long probHndl,int newcuts,int ncoeffs,byte[] cuttype,double[] dlimit,long[] mstart,int[] mrwind,double[] dmatval);
	public static native int     XPRSaddcuts64(long probHndl,int newcuts,int[] qrtype,byte[] srtype,double[] drrhs,long[] mrstart,int[] mrwind,double[] dmatval);
	public static native int     XPRSgetcpcuts64(long probHndl,long[] cutsHndls,int ncuts,long first,int[] qrstart,byte[] qrtype,long[] mrwind,int[] cpstart,double[] dmatval,double[] drrhs);
	public static native int     XPRSstorecuts64(long probHndl,int ncuts,int savecuts,int[] qrtype,byte[] rowtype,double[] drrhs,long[] mstart,long[] cutsHndls,int[] mrwind,double[] dmatval);
	/**
	 * XPRSchgmcoef64 and XPRSchgmqobj64 take long counts with int index arrays and double values.
	 */
	public static native int     XPRSchgmcoef64(long probHndl,long ncols,int[] mrowind,int[] mcolind,double[] dmatcoef);
	public static native int     XPRSchgmqobj64(long probHndl,long nelems,int[] mqcol1,int[] mqcol2,double[] dqval);

	/* GLOBAL ENVIRONMENT OPERATIONS */
	public static native int     XPRS_ge_getglobalenv(LongHolder env);
	/**
	 * XPRS_ge_setarchconsistency passes its flag as a plain int.
	 */
	public static native int     XPRS_ge_setarchconsistency(int ifArchConsistent);
	public static native int     XPRS_ge_setsafemode(int safemode);
	public static native int     XPRS_ge_getsafemode(IntHolder safemode);
	public static native int     XPRS_ge_setdebugmode(int debugmode);
	public static native int     XPRS_ge_getdebugmode(IntHolder debugmode);
	/**
	 * This bounded error getter takes a capacity maxbytes and returns nbytes and a msgcode. The
	 * same layout recurs for pools, name lists, enumerators and branch objects.
	 */
	public static native int     XPRS_ge_getlasterror(IntHolder msgcode,byte[] msg,int maxbytes,IntHolder nbytes);
	public static native int     XPRS_ge_setcomputeallowed(int allow);
	public static native int     XPRS_ge_getcomputeallowed(IntHolder allow);

	/* SOLUTION POOL OPERATIONS */
	public static native int     XPRS_msp_create(LongHolder msp);
	public static native int     XPRS_msp_destroy(long msp);
	/**
	 * Attach and detach take both the pool and the problem handle. Several pool getters below also
	 * take both.
	 */
	public static native int     XPRS_msp_probattach(long msp,long probHndl);
	public static native int     XPRS_msp_probdetach(long msp,long probHndl);
	/**
	 * The rank attribute, the ascending flag as an int and the rank range choose which solutions
	 * are listed. iSolutionIds receives the ids, nReturnedSolIds the number written and nSols a
	 * second count.
	 */
	public static native int     XPRS_msp_getsollist(long msp,long probHndl,int iRankAttrib,int bRankAscending,int iRankFirstIndex,int iRankLastIndex,int[] iSolutionIds,IntHolder nReturnedSolIds,IntHolder nSols);
	/**
	 * Like XPRS_msp_getsollist, with two filters added, a user one and an internal one. Each
	 * filter is a use flag, a mask and a pattern, all plain ints.
	 */
	public static native int     XPRS_msp_getsollist2(long msp,long probHndl,int iRankAttrib,int bRankAscending,int iRankFirstIndex,int iRankLastIndex,int bUseUserBitFilter,int iUserBitMask,int iUserBitPattern,int bUseInternalBitFilter,int iInternalBitMask,int iInternalBitPattern,int[] iSolutionIds,IntHolder nReturnedSolIds,IntHolder nSols);
	public static native int     XPRS_msp_getsol(long msp,int iSolutionId,IntHolder iSolutionIdStatus,double[] x,int iColFirst,int iColLast,IntHolder nValuesReturned);
	public static native int     XPRS_msp_getslack(long msp,long probHndl,int iSolutionId,IntHolder iSolutionIdStatus,double[] slack,int iRowFirst,int iRowLast,IntHolder nValuesReturned);
	/**
	 * Besides the new id, XPRS_msp_loadsol reports through holders whether the name was changed to
	 * be unique and the id of any existing duplicate.
	 */
	public static native int     XPRS_msp_loadsol(long msp,IntHolder iSolutionId,double[] x,int nCols,byte[] sSolutionName,IntHolder bNameModifiedForUniqueness,IntHolder iSolutionIdOfExistingDuplicate);
	public static native int     XPRS_msp_delsol(long msp,int iSolutionId,IntHolder iSolutionIdStatus);
	/**
	 * Most per-solution pool calls return an iSolutionIdStatus holder beside their main result, so
	 * a bad id can be detected from that holder.
	 */
	public static native int     XPRS_msp_getintattribprobsol(long msp,long probHndl,int iSolutionId,IntHolder iSolutionIdStatus,int iAttribId,IntHolder value);
	public static native int     XPRS_msp_getdblattribprobsol(long msp,long probHndl,int iSolutionId,IntHolder iSolutionIdStatus,int iAttribId,DoubleHolder value);
	public static native int     XPRS_msp_getintattribprob(long msp,long probHndl,int iAttribId,IntHolder value);
	public static native int     XPRS_msp_getdblattribprob(long msp,long probHndl,int iAttribId,DoubleHolder value);
	public static native int     XPRS_msp_getintattribsol(long msp,int iSolutionId,IntHolder iSolutionIdStatus,int iAttribId,IntHolder value);
	public static native int     XPRS_msp_getdblattribsol(long msp,int iSolutionId,IntHolder iSolutionIdStatus,int iAttribId,DoubleHolder value);
	public static native int     XPRS_msp_getintcontrolsol(long msp,int iSolutionId,IntHolder iSolutionIdStatus,int iControlId,IntHolder value);
	public static native int     XPRS_msp_getdblcontrolsol(long msp,int iSolutionId,IntHolder iSolutionIdStatus,int iControlId,DoubleHolder value);
	public static native int     XPRS_msp_setintcontrolsol(long msp,int iSolutionId,IntHolder iSolutionIdStatus,int iControlId,int value);
	public static native int     XPRS_msp_setdblcontrolsol(long msp,int iSolutionId,IntHolder iSolutionIdStatus,int iControlId,double value);
	/**
	 * bGetMax is an int flag choosing maximum or minimum. The id of the solution holding the
	 * extreme value comes back in a holder.
	 */
	public static native int     XPRS_msp_getintattribprobextreme(long msp,long probHndl,int bGetMax,IntHolder iSolutionId,int iAttribId,IntHolder extremeValue);
	public static native int     XPRS_msp_getdblattribprobextreme(long msp,long probHndl,int bGetMax,IntHolder iSolutionId,int iAttribId,DoubleHolder extremeValue);
	public static native int     XPRS_msp_getintattrib(long msp,int iAttribId,IntHolder value);
	public static native int     XPRS_msp_getdblattrib(long msp,int iAttribId,DoubleHolder value);
	public static native int     XPRS_msp_getintcontrol(long msp,int iControlId,IntHolder value);
	public static native int     XPRS_msp_getdblcontrol(long msp,int iControlId,DoubleHolder value);
	public static native int     XPRS_msp_setintcontrol(long msp,int iControlId,int value);
	public static native int     XPRS_msp_setdblcontrol(long msp,int iControlId,double value);
	/**
	 * bNameModifiedForUniqueness tells the caller whether the base name given was altered.
	 */
	public static native int     XPRS_msp_setsolname(long msp,int iSolutionId,byte[] sNewSolutionBaseName,IntHolder bNameModifiedForUniqueness,IntHolder iSolutionIdStatus);
	public static native int     XPRS_msp_getsolname(long msp,int iSolutionId,byte[] sname,int maxbytes,IntHolder nbytes,IntHolder iSolutionIdStatus);
	public static native int     XPRS_msp_findsolbyname(long msp,byte[] sSolutionName,IntHolder iSolutionId);
	public static native int     XPRS_msp_writeslxsol(long msp,long probHndl,int iSolutionId,IntHolder iSolutionIdStatus,byte[] sFileName,byte[] sFlags);
	public static native int     XPRS_msp_readslxsol(long msp,long probHndl,byte[] sFileName,byte[] sFlags,IntHolder iSolutionIdBeg,IntHolder iSolutionIdEnd);
	/**
	 * This error getter follows the maxbytes and nbytes layout of XPRS_ge_getlasterror, with the
	 * pool handle first.
	 */
	public static native int     XPRS_msp_getlasterror(long msp,IntHolder msgcode,byte[] msg,int maxbytes,IntHolder nbytes);

	/* NAME LIST OPERATIONS */
	@Deprecated
	public static native int     XPRS_nml_create(LongHolder nml);
	@Deprecated
	public static native int     XPRS_nml_destroy(long nml);
	@Deprecated
	public static native int     XPRS_nml_getnamecount(long nml,IntHolder count);
	@Deprecated
	public static native int     XPRS_nml_getmaxnamelen(long nml,IntHolder namlen);
	@Deprecated
	public static native int     XPRS_nml_getnames(long nml,int padlen,StringArrayBuffer names,int names_len,IntHolder names_len_reqd,int first,int last);
	@Deprecated
	public static native int     XPRS_nml_addnames(long nml,StringArrayBuffer names,int first,int last);
	@Deprecated
	public static native int     XPRS_nml_removenames(long nml,int first,int last);
	@Deprecated
	public static native int     XPRS_nml_findname(long nml,byte[] name,IntHolder index);
	/**
	 * XPRS_nml_copynames takes the destination first, like the problem copy calls.
	 */
	@Deprecated
	public static native int     XPRS_nml_copynames(long dest,long src);
	@Deprecated
	public static native int     XPRS_nml_getlasterror(long nml,IntHolder msgcode,byte[] msg,int maxbytes,IntHolder nbytes);

	/* MIP SOLUTION ENUMERATOR OPERATIONS */
	public static native int     XPRS_mse_create(LongHolder mse);
	public static native int     XPRS_mse_destroy(long mse);
	/**
	 * XPRS_mse_minim, XPRS_mse_maxim and XPRS_mse_opt share one parameter list: enumerator,
	 * problem and pool handles, a DllMipSolEnumHandlerHandler, optData and an nMaxSols holder.
	 */
	public static native int     XPRS_mse_minim(long mse,long probHndl,long msp,DllMipSolEnumHandlerHandler oMseHandler_Cb,Object optData,IntHolder nMaxSols);
	public static native int     XPRS_mse_maxim(long mse,long probHndl,long msp,DllMipSolEnumHandlerHandler oMseHandler_Cb,Object optData,IntHolder nMaxSols);
	public static native int     XPRS_mse_opt(long mse,long probHndl,long msp,DllMipSolEnumHandlerHandler oMseHandler_Cb,Object optData,IntHolder nMaxSols);
	/**
	 * The enumerator's list call ranks by a metric id over an index range and writes two counts,
	 * as the pool version does.
	 */
	public static native int     XPRS_mse_getsollist(long mse,int iMetricId,int iRankFirstIndex,int iRankLastIndex,int[] iSolutionIds,IntHolder nReturnedSolIds,IntHolder nSols);
	public static native int     XPRS_mse_getsolmetric(long mse,int iSolutionId,IntHolder iSolutionIdStatus,int iMetricId,DoubleHolder dMetric);
	/**
	 * XPRS_mse_getcullchoice takes a candidate solution x with its metric and returns the ids to
	 * cull. bRejectSoln is an IntHolder.
	 */
	public static native int     XPRS_mse_getcullchoice(long mse,int iMetricId,int[] cullSolIdList,int nMaxSolsToCull,IntHolder nSolsToCull,double dNewSolMetric,double[] x,int nCols,IntHolder bRejectSoln);
	public static native int     XPRS_mse_getintattrib(long mse,int iAttribId,IntHolder value);
	public static native int     XPRS_mse_getdblattrib(long mse,int iAttribId,DoubleHolder value);
	public static native int     XPRS_mse_getintcontrol(long mse,int iControlId,IntHolder value);
	public static native int     XPRS_mse_getdblcontrol(long mse,int iControlId,DoubleHolder value);
	public static native int     XPRS_mse_setintcontrol(long mse,int iControlId,int value);
	public static native int     XPRS_mse_setdblcontrol(long mse,int iControlId,double value);
	public static native int     XPRS_mse_getlasterror(long mse,IntHolder msgcode,byte[] msg,int maxbytes,IntHolder nbytes);
	/**
	 * XPRS_mse_setsolbasename takes the name as a bare array. The getter adds maxbytes and returns
	 * nbytes.
	 */
	public static native int     XPRS_mse_setsolbasename(long mse,byte[] sans);
	public static native int     XPRS_mse_getsolbasename(long mse,byte[] sans,int maxbytes,IntHolder nbytes);

	/* BRANCH OBJECT OPERATIONS */
	public static native int     XPRS_bo_create(LongHolder bo,long probHndl,int isoriginal);
	public static native int     XPRS_bo_destroy(long bo);
	/**
	 * XPRS_bo_createfromglobal matches XPRS_bo_create's parameter list exactly, LongHolder first.
	 */
	public static native int     XPRS_bo_createfromglobal(LongHolder bo,long probHndl,int isoriginal);
	/**
	 * XPRS_bo_store reports through a status holder. XPRS_bo_validate, further down, uses the same
	 * shape.
	 */
	public static native int     XPRS_bo_store(long bo,IntHolder status);
	public static native int     XPRS_bo_addbranches(long bo,int nbranches);
	public static native int     XPRS_bo_getbranches(long bo,IntHolder nbranches);
	public static native int     XPRS_bo_setpriority(long bo,int ipriority);
	public static native int     XPRS_bo_setpreferredbranch(long bo,int ibranch);
	/**
	 * Bounds for branch ibranch come as parallel byte type, int column and double value arrays.
	 */
	public static native int     XPRS_bo_addbounds(long bo,int ibranch,int nbounds,byte[] cbndtype,int[] mbndcol,double[] dbndval);
	public static native int     XPRS_bo_getbounds(long bo,int ibranch,IntHolder nbounds,int nbounds_size,byte[] cbndtype,int[] mbndcol,double[] dbndval);
	public static native int     XPRS_bo_addrows(long bo,int ibranch,int nrows,int nelems,byte[] crtype,double[] drrhs,int[] mrbeg,int[] mcol,double[] dval);
	/**
	 * The getters pass capacities such as nrows_size and nelems_size and receive the actual counts
	 * through holders.
	 */
	public static native int     XPRS_bo_getrows(long bo,int ibranch,IntHolder nrows,int nrows_size,IntHolder nelems,int nelems_size,byte[] crtype,double[] drrhs,int[] mrbeg,int[] mcol,double[] dval);
	public static native int     XPRS_bo_addcuts(long bo,int ibranch,int ncuts,long[] cutsHndls);
	public static native int     XPRS_bo_getid(long bo,IntHolder id);
	public static native int     XPRS_bo_getprob(long bo,LongHolder probHndl);
	public static native int     XPRS_bo_getlasterror(long bo,IntHolder msgcode,byte[] msg,int maxbytes,IntHolder nbytes);
	/**
	 * XPRS_bo_validate returns its verdict through the status holder, not the int code alone.
	 */
	public static native int     XPRS_bo_validate(long bo,IntHolder status);

	/* MULTISTART OPERATIONS */
	public static native int     XPRSmsaddjob(long probHndl,byte[] sDescription,int nInitialValues,int[] colIndex,double[] initialValues,int nIntControls,int[] intControlIndex,int[] intControlValue,int nDblControls,int[] dblControlIndex,double[] dblControlValue,long jobData);
	/**
	 * XPRSmsaddpreset adds only a preset id and count. XPRSmsaddcustompreset combines them with
	 * the initial values and control overrides of XPRSmsaddjob.
	 */
	public static native int     XPRSmsaddpreset(long probHndl,byte[] sDescription,int preset,int count,long jobData);
	public static native int     XPRSmsaddcustompreset(long probHndl,byte[] sDescription,int preset,int count,int nInitialValues,int[] colIndex,double[] initialValues,int nIntControls,int[] intControlIndex,int[] intControlValue,int nDblControls,int[] dblControlIndex,double[] dblControlValue,long jobData);

	/* CALLBACK OPERATIONS */
	public static native int     XPRSsetcblplog(long probHndl,DllLplogHandler oLplog_Cb,Object optData);
	/**
	 * priority is the only difference from the set form, and the value is passed straight through
	 * as an int.
	 */
	public static native int     XPRSaddcblplog(long probHndl,DllLplogHandler oLplog_Cb,Object optData,int priority);
	/**
	 * remove matches on both the handler object and optData, so a caller should keep references to
	 * the exact objects it registered with.
	 */
	public static native int     XPRSremovecblplog(long probHndl,DllLplogHandler oLplog_Cb,Object optData);
	/**
	 * The handler array is allocated by the caller, and nCb carries a count back. The array's
	 * fixed length is the only room available.
	 */
	public static native int     XPRSgetcbarraylplog(long probHndl,DllLplogHandler[] oLplog_Cb,IntHolder nCb);

	public static native int     XPRSsetcbmiplog(long probHndl,DllMiplogHandler oMiplog_Cb,Object optData);
	public static native int     XPRSaddcbmiplog(long probHndl,DllMiplogHandler oMiplog_Cb,Object optData,int priority);
	public static native int     XPRSremovecbmiplog(long probHndl,DllMiplogHandler oMiplog_Cb,Object optData);
	public static native int     XPRSgetcbarraymiplog(long probHndl,DllMiplogHandler[] oMiplog_Cb,IntHolder nCb);

	public static native int     XPRSsetcbcutlog(long probHndl,DllCutlogHandler oCutlog_Cb,Object optData);
	public static native int     XPRSaddcbcutlog(long probHndl,DllCutlogHandler oCutlog_Cb,Object optData,int priority);
	public static native int     XPRSremovecbcutlog(long probHndl,DllCutlogHandler oCutlog_Cb,Object optData);
	public static native int     XPRSgetcbarraycutlog(long probHndl,DllCutlogHandler[] oCutlog_Cb,IntHolder nCb);

	public static native int     XPRSsetcbbarlog(long probHndl,DllBarlogHandler oBarlog_Cb,Object optData);
	public static native int     XPRSaddcbbarlog(long probHndl,DllBarlogHandler oBarlog_Cb,Object optData,int priority);
	public static native int     XPRSremovecbbarlog(long probHndl,DllBarlogHandler oBarlog_Cb,Object optData);
	public static native int     XPRSgetcbarraybarlog(long probHndl,DllBarlogHandler[] oBarlog_Cb,IntHolder nCb);

	@Deprecated
	public static native int     XPRSsetcbcutmgr(long probHndl,DllCutmgrHandler oCutmgr_Cb,Object optData);
	@Deprecated
	public static native int     XPRSaddcbcutmgr(long probHndl,DllCutmgrHandler oCutmgr_Cb,Object optData,int priority);
	public static native int     XPRSremovecbcutmgr(long probHndl,DllCutmgrHandler oCutmgr_Cb,Object optData);
	public static native int     XPRSgetcbarraycutmgr(long probHndl,DllCutmgrHandler[] oCutmgr_Cb,IntHolder nCb);

	@Deprecated
	public static native int     XPRSsetcbchgnode(long probHndl,DllChgnodeHandler oChgnode_Cb,Object optData);
	@Deprecated
	public static native int     XPRSaddcbchgnode(long probHndl,DllChgnodeHandler oChgnode_Cb,Object optData,int priority);
	public static native int     XPRSremovecbchgnode(long probHndl,DllChgnodeHandler oChgnode_Cb,Object optData);
	public static native int     XPRSgetcbarraychgnode(long probHndl,DllChgnodeHandler[] oChgnode_Cb,IntHolder nCb);

	public static native int     XPRSsetcboptnode(long probHndl,DllOptnodeHandler oOptnode_Cb,Object optData);
	public static native int     XPRSaddcboptnode(long probHndl,DllOptnodeHandler oOptnode_Cb,Object optData,int priority);
	public static native int     XPRSremovecboptnode(long probHndl,DllOptnodeHandler oOptnode_Cb,Object optData);
	public static native int     XPRSgetcbarrayoptnode(long probHndl,DllOptnodeHandler[] oOptnode_Cb,IntHolder nCb);

	public static native int     XPRSsetcbprenode(long probHndl,DllPrenodeHandler oPrenode_Cb,Object optData);
	public static native int     XPRSaddcbprenode(long probHndl,DllPrenodeHandler oPrenode_Cb,Object optData,int priority);
	public static native int     XPRSremovecbprenode(long probHndl,DllPrenodeHandler oPrenode_Cb,Object optData);
	public static native int     XPRSgetcbarrayprenode(long probHndl,DllPrenodeHandler[] oPrenode_Cb,IntHolder nCb);

	public static native int     XPRSsetcbinfnode(long probHndl,DllInfnodeHandler oInfnode_Cb,Object optData);
	public static native int     XPRSaddcbinfnode(long probHndl,DllInfnodeHandler oInfnode_Cb,Object optData,int priority);
	public static native int     XPRSremovecbinfnode(long probHndl,DllInfnodeHandler oInfnode_Cb,Object optData);
	public static native int     XPRSgetcbarrayinfnode(long probHndl,DllInfnodeHandler[] oInfnode_Cb,IntHolder nCb);

	public static native int     XPRSsetcbnodecutoff(long probHndl,DllNodecutoffHandler oNodecutoff_Cb,Object optData);
	public static native int     XPRSaddcbnodecutoff(long probHndl,DllNodecutoffHandler oNodecutoff_Cb,Object optData,int priority);
	public static native int     XPRSremovecbnodecutoff(long probHndl,DllNodecutoffHandler oNodecutoff_Cb,Object optData);
	public static native int     XPRSgetcbarraynodecutoff(long probHndl,DllNodecutoffHandler[] Cb,IntHolder nCb);

	/**
	 * The node-drop callback is exposed here only through remove and getcbarray.
	 */
	public static native int     XPRSremovecbnodedrop(long probHndl,DllNodeDropHandler oNodeDrop_Cb,Object optData);
	public static native int     XPRSgetcbarraynodedrop(long probHndl,DllNodeDropHandler[] oNodeDrop_Cb,IntHolder nCb);

	public static native int     XPRSsetcbintsol(long probHndl,DllIntsolHandler oIntsol_Cb,Object optData);
	public static native int     XPRSaddcbintsol(long probHndl,DllIntsolHandler oIntsol_Cb,Object optData,int priority);
	public static native int     XPRSremovecbintsol(long probHndl,DllIntsolHandler oIntsol_Cb,Object optData);
	public static native int     XPRSgetcbarrayintsol(long probHndl,DllIntsolHandler[] oIntsol_Cb,IntHolder nCb);

	public static native int     XPRSsetcbpreintsol(long probHndl,DllPreIntsolHandler oPreIntsol_Cb,Object optData);
	public static native int     XPRSaddcbpreintsol(long probHndl,DllPreIntsolHandler oPreIntsol_Cb,Object optData,int priority);
	public static native int     XPRSremovecbpreintsol(long probHndl,DllPreIntsolHandler oPreIntsol_Cb,Object optData);
	public static native int     XPRSgetcbarraypreintsol(long probHndl,DllPreIntsolHandler[] oPreIntsol_Cb,IntHolder nCb);

	@Deprecated
	public static native int     XPRSsetcbchgbranch(long probHndl,DllChgbranchHandler oChgbranch_Cb,Object optData);
	@Deprecated
	public static native int     XPRSaddcbchgbranch(long probHndl,DllChgbranchHandler oChgbranch_Cb,Object optData,int priority);
	public static native int     XPRSremovecbchgbranch(long probHndl,DllChgbranchHandler oChgbranch_Cb,Object optData);
	public static native int     XPRSgetcbarraychgbranch(long probHndl,DllChgbranchHandler[] oChgbranch_Cb,IntHolder nCb);

	/**
	 * The message callback's handler receives the text as bytes plus a separate len and msgtype.
	 */
	public static native int     XPRSsetcbmessage(long probHndl,DllMessageHandler oMessage_Cb,Object optData);
	public static native int     XPRSaddcbmessage(long probHndl,DllMessageHandler oMessage_Cb,Object optData,int priority);
	public static native int     XPRSremovecbmessage(long probHndl,DllMessageHandler oMessage_Cb,Object optData);
	public static native int     XPRSgetcbarraymessage(long probHndl,DllMessageHandler[] oMessage_Cb,IntHolder nCb);

	public static native int     XPRSsetcbmipthread(long probHndl,DllMipThreadHandler oMipThread_Cb,Object optData);
	public static native int     XPRSaddcbmipthread(long probHndl,DllMipThreadHandler oMipThread_Cb,Object optData,int priority);
	public static native int     XPRSremovecbmipthread(long probHndl,DllMipThreadHandler oMipThread_Cb,Object optData);
	public static native int     XPRSgetcbarraymipthread(long probHndl,DllMipThreadHandler[] oMipThread_Cb,IntHolder nCb);

	public static native int     XPRSsetcbdestroymt(long probHndl,DllMipThreadDestroyHandler oDestroyMt_Cb,Object optData);
	public static native int     XPRSaddcbdestroymt(long probHndl,DllMipThreadDestroyHandler oDestroyMt_Cb,Object optData,int priority);
	public static native int     XPRSremovecbdestroymt(long probHndl,DllMipThreadDestroyHandler oDestroyMt_Cb,Object optData);
	public static native int     XPRSgetcbarraydestroymt(long probHndl,DllMipThreadDestroyHandler[] oDestroyMt_Cb,IntHolder nCb);

	public static native int     XPRSsetcbnewnode(long probHndl,DllNewnodeHandler oNewnode_Cb,Object optData);
	public static native int     XPRSaddcbnewnode(long probHndl,DllNewnodeHandler oNewnode_Cb,Object optData,int priority);
	public static native int     XPRSremovecbnewnode(long probHndl,DllNewnodeHandler oNewnode_Cb,Object optData);
	public static native int     XPRSgetcbarraynewnode(long probHndl,DllNewnodeHandler[] oNewnode_Cb,IntHolder nCb);

	public static native int     XPRSsetcbbariteration(long probHndl,DllBarIterationHandler oBariteration_Cb,Object optData);
	public static native int     XPRSaddcbbariteration(long probHndl,DllBarIterationHandler oBariteration_Cb,Object optData,int priority);
	public static native int     XPRSremovecbbariteration(long probHndl,DllBarIterationHandler oBariteration_Cb,Object optData);
	public static native int     XPRSgetcbarraybariteration(long probHndl,DllBarIterationHandler[] oBariteration_Cb,IntHolder nCb);

	public static native int     XPRSsetcbpresolve(long probHndl,DllPresolveHandler oPresolve_Cb,Object optData);
	public static native int     XPRSaddcbpresolve(long probHndl,DllPresolveHandler oPresolve_Cb,Object optData,int priority);
	public static native int     XPRSremovecbpresolve(long probHndl,DllPresolveHandler oPresolve_Cb,Object optData);
	public static native int     XPRSgetcbarraypresolve(long probHndl,DllPresolveHandler[] oPresolve_Cb,IntHolder nCb);

	public static native int     XPRSsetcbchgbranchobject(long probHndl,DllChangeBranchObjectHandler oChgBranchObject_Cb,Object optData);
	public static native int     XPRSaddcbchgbranchobject(long probHndl,DllChangeBranchObjectHandler oChgBranchObject_Cb,Object optData,int priority);
	public static native int     XPRSremovecbchgbranchobject(long probHndl,DllChangeBranchObjectHandler oChgBranchObject_Cb,Object optData);
	public static native int     XPRSgetcbarraychgbranchobject(long probHndl,DllChangeBranchObjectHandler[] oChgBranchObject_Cb,IntHolder nCb);

	public static native int     XPRSsetcbcomputerestart(long probHndl,DllComputeRestartHandler oComputeRestart_Cb,Object optData);
	public static native int     XPRSaddcbcomputerestart(long probHndl,DllComputeRestartHandler oComputeRestart_Cb,Object optData,int priority);
	public static native int     XPRSremovecbcomputerestart(long probHndl,DllComputeRestartHandler oComputeRestart_Cb,Object optData);
	public static native int     XPRSgetcbarraycomputerestart(long probHndl,DllComputeRestartHandler[] oComputeRestart_Cb,IntHolder nCb);

	public static native int     XPRSremovecbtreestart(long probHndl,DllTreeStartHandler oTreeStart_Cb,Object optData);
	public static native int     XPRSgetcbarraytreestart(long probHndl,DllTreeStartHandler[] oTreeStart_Cb,IntHolder nCb);

	public static native int     XPRSremovecbtreesavingmemory(long probHndl,DllTreeSavingMemoryHandler oTreeSavingMemory_Cb,Object optData);
	public static native int     XPRSgetcbarraytreesavingmemory(long probHndl,DllTreeSavingMemoryHandler[] oTreeSavingMemory_Cb,IntHolder nCb);

	public static native int     XPRSremovecbtreesavedmemory(long probHndl,DllTreeSavedMemoryHandler oTreeSavedMemory_Cb,Object optData);
	public static native int     XPRSgetcbarraytreesavedmemory(long probHndl,DllTreeSavedMemoryHandler[] oTreeSavedMemory_Cb,IntHolder nCb);

	public static native int     XPRSsetcbnodelpsolved(long probHndl,DllNodeLPSolvedHandler oNodeLPSolved_Cb,Object optData);
	public static native int     XPRSaddcbnodelpsolved(long probHndl,DllNodeLPSolvedHandler oNodeLPSolved_Cb,Object optData,int priority);
	public static native int     XPRSremovecbnodelpsolved(long probHndl,DllNodeLPSolvedHandler oNodeLPSolved_Cb,Object optData);
	public static native int     XPRSgetcbarraynodelpsolved(long probHndl,DllNodeLPSolvedHandler[] oNodeLPSolved_Cb,IntHolder nCb);

	public static native int     XPRSsetcbgapnotify(long probHndl,DllGapNotifyHandler oGapnotify_Cb,Object optData);
	public static native int     XPRSaddcbgapnotify(long probHndl,DllGapNotifyHandler oGapnotify_Cb,Object optData,int priority);
	public static native int     XPRSremovecbgapnotify(long probHndl,DllGapNotifyHandler oGapnotify_Cb,Object optData);
	public static native int     XPRSgetcbarraygapnotify(long probHndl,DllGapNotifyHandler[] oGapnotify_Cb,IntHolder nCb);

	public static native int     XPRSsetcbusersolnotify(long probHndl,DllUserSolNotifyHandler oUsersolnotify_Cb,Object optData);
	public static native int     XPRSaddcbusersolnotify(long probHndl,DllUserSolNotifyHandler oUsersolnotify_Cb,Object optData,int priority);
	public static native int     XPRSremovecbusersolnotify(long probHndl,DllUserSolNotifyHandler oUsersolnotify_Cb,Object optData);
	public static native int     XPRSgetcbarrayusersolnotify(long probHndl,DllUserSolNotifyHandler[] oUsersolnotify_Cb,IntHolder nCb);

	public static native int     XPRSremovecbinput(long probHndl,DllInputHandler oInput_Cb,Object optData);
	public static native int     XPRSgetcbarrayinput(long probHndl,DllInputHandler[] oInput_Cb,IntHolder nCb);

	public static native int     XPRSsetcbbeforesolve(long probHndl,DllBeforeSolveHandler oBeforesolve_Cb,Object optData);
	public static native int     XPRSaddcbbeforesolve(long probHndl,DllBeforeSolveHandler oBeforesolve_Cb,Object optData,int priority);
	public static native int     XPRSremovecbbeforesolve(long probHndl,DllBeforeSolveHandler oBeforesolve_Cb,Object optData);
	public static native int     XPRSgetcbarraybeforesolve(long probHndl,DllBeforeSolveHandler[] oBeforesolve_Cb,IntHolder nCb);

	public static native int     XPRSsetcbbeforeobjective(long probHndl,DllBeforeObjectiveHandler oBeforeobjective_Cb,Object optData);
	public static native int     XPRSaddcbbeforeobjective(long probHndl,DllBeforeObjectiveHandler oBeforeobjective_Cb,Object optData,int priority);
	public static native int     XPRSremovecbbeforeobjective(long probHndl,DllBeforeObjectiveHandler oBeforeobjective_Cb,Object optData);
	public static native int     XPRSgetcbarraybeforeobjective(long probHndl,DllBeforeObjectiveHandler[] oBeforeobjective_Cb,IntHolder nCb);

	public static native int     XPRSsetcbafterobjective(long probHndl,DllAfterObjectiveHandler oAfterobjective_Cb,Object optData);
	public static native int     XPRSaddcbafterobjective(long probHndl,DllAfterObjectiveHandler oAfterobjective_Cb,Object optData,int priority);
	public static native int     XPRSremovecbafterobjective(long probHndl,DllAfterObjectiveHandler oAfterobjective_Cb,Object optData);
	public static native int     XPRSgetcbarrayafterobjective(long probHndl,DllAfterObjectiveHandler[] oAfterobjective_Cb,IntHolder nCb);

	public static native int     XPRSremovecbafterinvert(long probHndl,DllAfterInvertHandler oAfterInvert_Cb,Object optData);
	public static native int     XPRSgetcbarrayafterinvert(long probHndl,DllAfterInvertHandler[] oAfterInvert_Cb,IntHolder nCb);

	public static native int     XPRSsetcbchecktime(long probHndl,DllCheckTimeHandler oChecktime_Cb,Object optData);
	public static native int     XPRSaddcbchecktime(long probHndl,DllCheckTimeHandler oChecktime_Cb,Object optData,int priority);
	public static native int     XPRSremovecbchecktime(long probHndl,DllCheckTimeHandler oChecktime_Cb,Object optData);
	public static native int     XPRSgetcbarraychecktime(long probHndl,DllCheckTimeHandler[] oChecktime_Cb,IntHolder nCb);

	public static native int     XPRSremovecbtreerestart(long probHndl,DllTreeRestartHandler oTreeRestart_Cb,Object optData);
	public static native int     XPRSgetcbarraytreerestart(long probHndl,DllTreeRestartHandler[] oTreeRestart_Cb,IntHolder nCb);

	public static native int     XPRSsetcbcutround(long probHndl,DllCutRoundHandler oCutround_Cb,Object optData);
	public static native int     XPRSaddcbcutround(long probHndl,DllCutRoundHandler oCutround_Cb,Object optData,int priority);
	public static native int     XPRSremovecbcutround(long probHndl,DllCutRoundHandler oCutround_Cb,Object optData);
	public static native int     XPRSgetcbarraycutround(long probHndl,DllCutRoundHandler[] oCutround_Cb,IntHolder nCb);

	public static native int     XPRSremovecbnlpUFcallwrapper(long probHndl,DllNlpUFCallWrapperHandler oNlpUFCallWrapper_Cb,Object optData);
	public static native int     XPRSgetcbarraynlpUFcallwrapper(long probHndl,DllNlpUFCallWrapperHandler[] oNlpUFCallWrapper_Cb,IntHolder nCb);

	public static native int     XPRSsetcbslpcascadeend(long probHndl,DllSlpCascadeEndHandler oSlpCascadeEnd_Cb,Object optData);
	public static native int     XPRSaddcbslpcascadeend(long probHndl,DllSlpCascadeEndHandler oSlpCascadeEnd_Cb,Object optData,int priority);
	public static native int     XPRSremovecbslpcascadeend(long probHndl,DllSlpCascadeEndHandler oSlpCascadeEnd_Cb,Object optData);
	public static native int     XPRSgetcbarrayslpcascadeend(long probHndl,DllSlpCascadeEndHandler[] oSlpCascadeEnd_Cb,IntHolder nCb);

	public static native int     XPRSsetcbslpcascadestart(long probHndl,DllSlpCascadeStartHandler oSlpCascadeStart_Cb,Object optData);
	public static native int     XPRSaddcbslpcascadestart(long probHndl,DllSlpCascadeStartHandler oSlpCascadeStart_Cb,Object optData,int priority);
	public static native int     XPRSremovecbslpcascadestart(long probHndl,DllSlpCascadeStartHandler oSlpCascadeStart_Cb,Object optData);
	public static native int     XPRSgetcbarrayslpcascadestart(long probHndl,DllSlpCascadeStartHandler[] oSlpCascadeStart_Cb,IntHolder nCb);

	public static native int     XPRSsetcbslpcascadevar(long probHndl,DllSlpCascadeVarHandler oSlpCascadeVar_Cb,Object optData);
	public static native int     XPRSaddcbslpcascadevar(long probHndl,DllSlpCascadeVarHandler oSlpCascadeVar_Cb,Object optData,int priority);
	public static native int     XPRSremovecbslpcascadevar(long probHndl,DllSlpCascadeVarHandler oSlpCascadeVar_Cb,Object optData);
	public static native int     XPRSgetcbarrayslpcascadevar(long probHndl,DllSlpCascadeVarHandler[] oSlpCascadeVar_Cb,IntHolder nCb);

	public static native int     XPRSsetcbslpcascadevarfail(long probHndl,DllSlpCascadeVarFailHandler oSlpCascadeVarFail_Cb,Object optData);
	public static native int     XPRSaddcbslpcascadevarfail(long probHndl,DllSlpCascadeVarFailHandler oSlpCascadeVarFail_Cb,Object optData,int priority);
	public static native int     XPRSremovecbslpcascadevarfail(long probHndl,DllSlpCascadeVarFailHandler oSlpCascadeVarFail_Cb,Object optData);
	public static native int     XPRSgetcbarrayslpcascadevarfail(long probHndl,DllSlpCascadeVarFailHandler[] oSlpCascadeVarFail_Cb,IntHolder nCb);

	public static native int     XPRSsetcbslpconstruct(long probHndl,DllSlpConstructHandler oSlpConstruct_Cb,Object optData);
	public static native int     XPRSaddcbslpconstruct(long probHndl,DllSlpConstructHandler oSlpConstruct_Cb,Object optData,int priority);
	public static native int     XPRSremovecbslpconstruct(long probHndl,DllSlpConstructHandler oSlpConstruct_Cb,Object optData);
	public static native int     XPRSgetcbarrayslpconstruct(long probHndl,DllSlpConstructHandler[] oSlpConstruct_Cb,IntHolder nCb);

	public static native int     XPRSremovecbnlpdestroy(long probHndl,DllNlpDestroyHandler oNlpDestroy_Cb,Object optData);
	public static native int     XPRSgetcbarraynlpdestroy(long probHndl,DllNlpDestroyHandler[] oNlpDestroy_Cb,IntHolder nCb);

	public static native int     XPRSsetcbslpintsol(long probHndl,DllSlpIntSolHandler oSlpIntSol_Cb,Object optData);
	public static native int     XPRSaddcbslpintsol(long probHndl,DllSlpIntSolHandler oSlpIntSol_Cb,Object optData,int priority);
	public static native int     XPRSremovecbslpintsol(long probHndl,DllSlpIntSolHandler oSlpIntSol_Cb,Object optData);
	public static native int     XPRSgetcbarrayslpintsol(long probHndl,DllSlpIntSolHandler[] oSlpIntSol_Cb,IntHolder nCb);

	public static native int     XPRSsetcbslpiterend(long probHndl,DllSlpIterEndHandler oSlpIterEnd_Cb,Object optData);
	public static native int     XPRSaddcbslpiterend(long probHndl,DllSlpIterEndHandler oSlpIterEnd_Cb,Object optData,int priority);
	public static native int     XPRSremovecbslpiterend(long probHndl,DllSlpIterEndHandler oSlpIterEnd_Cb,Object optData);
	public static native int     XPRSgetcbarrayslpiterend(long probHndl,DllSlpIterEndHandler[] oSlpIterEnd_Cb,IntHolder nCb);

	public static native int     XPRSsetcbslpiterstart(long probHndl,DllSlpIterStartHandler oSlpIterStart_Cb,Object optData);
	public static native int     XPRSaddcbslpiterstart(long probHndl,DllSlpIterStartHandler oSlpIterStart_Cb,Object optData,int priority);
	public static native int     XPRSremovecbslpiterstart(long probHndl,DllSlpIterStartHandler oSlpIterStart_Cb,Object optData);
	public static native int     XPRSgetcbarrayslpiterstart(long probHndl,DllSlpIterStartHandler[] oSlpIterStart_Cb,IntHolder nCb);

	public static native int     XPRSsetcbslpitervar(long probHndl,DllSlpIterVarHandler oSlpIterVar_Cb,Object optData);
	public static native int     XPRSaddcbslpitervar(long probHndl,DllSlpIterVarHandler oSlpIterVar_Cb,Object optData,int priority);
	public static native int     XPRSremovecbslpitervar(long probHndl,DllSlpIterVarHandler oSlpIterVar_Cb,Object optData);
	public static native int     XPRSgetcbarrayslpitervar(long probHndl,DllSlpIterVarHandler[] oSlpIterVar_Cb,IntHolder nCb);

	public static native int     XPRSremovecbnlpmessage(long probHndl,DllNlpMessageHandler oNlpMessage_Cb,Object optData);
	public static native int     XPRSgetcbarraynlpmessage(long probHndl,DllNlpMessageHandler[] oNlpMessage_Cb,IntHolder nCb);

	public static native int     XPRSremovecbnlpoptnode(long probHndl,DllNlpOptNodeHandler oNlpOptNode_Cb,Object optData);
	public static native int     XPRSgetcbarraynlpoptnode(long probHndl,DllNlpOptNodeHandler[] oNlpOptNode_Cb,IntHolder nCb);

	public static native int     XPRSremovecbnlpprenode(long probHndl,DllNlpPrenodeHandler oNlpPrenode_Cb,Object optData);
	public static native int     XPRSgetcbarraynlpprenode(long probHndl,DllNlpPrenodeHandler[] oNlpPrenode_Cb,IntHolder nCb);

	public static native int     XPRSremovecbnlpslpend(long probHndl,DllNlpSlpEndHandler oNlpSlpEnd_Cb,Object optData);
	public static native int     XPRSgetcbarraynlpslpend(long probHndl,DllNlpSlpEndHandler[] oNlpSlpEnd_Cb,IntHolder nCb);

	public static native int     XPRSremovecbnlpslpnode(long probHndl,DllNlpSlpNodeHandler oNlpSlpNode_Cb,Object optData);
	public static native int     XPRSgetcbarraynlpslpnode(long probHndl,DllNlpSlpNodeHandler[] oNlpSlpNode_Cb,IntHolder nCb);

	public static native int     XPRSremovecbnlpslpstart(long probHndl,DllNlpSlpStartHandler oNlpSlpStart_Cb,Object optData);
	public static native int     XPRSgetcbarraynlpslpstart(long probHndl,DllNlpSlpStartHandler[] oNlpSlpStart_Cb,IntHolder nCb);

	public static native int     XPRSsetcbslpdrcol(long probHndl,DllSlpDrColHandler oSlpDrCol_Cb,Object optData);
	public static native int     XPRSaddcbslpdrcol(long probHndl,DllSlpDrColHandler oSlpDrCol_Cb,Object optData,int priority);
	public static native int     XPRSremovecbslpdrcol(long probHndl,DllSlpDrColHandler oSlpDrCol_Cb,Object optData);
	public static native int     XPRSgetcbarrayslpdrcol(long probHndl,DllSlpDrColHandler[] oSlpDrCol_Cb,IntHolder nCb);

	public static native int XPRSsetcbmsjobstart(long probHndl,DllMsJobStartHandler oMsJobStart_Cb,Object optData);
	public static native int XPRSaddcbmsjobstart(long probHndl,DllMsJobStartHandler oMsJobStart_Cb,Object optData,int priority);
	public static native int XPRSremovecbmsjobstart(long probHndl,DllMsJobStartHandler oMsJobStart_Cb,Object optData);
	public static native int XPRSgetcbarraymsjobstart(long probHndl,DllMsJobStartHandler[] oMsJobStart_Cb,IntHolder nCb);

	public static native int XPRSsetcbmsjobend(long probHndl,DllMsJobEndHandler oMsJobEnd_Cb,Object optData);
	public static native int XPRSaddcbmsjobend(long probHndl,DllMsJobEndHandler oMsJobEnd_Cb,Object optData,int priority);
	public static native int XPRSremovecbmsjobend(long probHndl,DllMsJobEndHandler oMsJobEnd_Cb,Object optData);
	public static native int XPRSgetcbarraymsjobend(long probHndl,DllMsJobEndHandler[] oMsJobEnd_Cb,IntHolder nCb);

	public static native int XPRSsetcbmswinner(long probHndl,DllMsWinnerHandler oMsWinner_Cb,Object optData);
	public static native int XPRSaddcbmswinner(long probHndl,DllMsWinnerHandler oMsWinner_Cb,Object optData,int priority);
	public static native int XPRSremovecbmswinner(long probHndl,DllMsWinnerHandler oMsWinner_Cb,Object optData);
	public static native int XPRSgetcbarraymswinner(long probHndl,DllMsWinnerHandler[] oMsWinner_Cb,IntHolder nCb);

	public static native int XPRSsetcbnlpcoefevalerror(long probHndl,DllNlpCoefEvalErrorHandler oNlpCoefEvalError_Cb,Object optData);
	public static native int XPRSaddcbnlpcoefevalerror(long probHndl,DllNlpCoefEvalErrorHandler oNlpCoefEvalError_Cb,Object optData,int priority);
	public static native int XPRSremovecbnlpcoefevalerror(long probHndl,DllNlpCoefEvalErrorHandler oNlpCoefEvalError_Cb,Object optData);
	public static native int XPRSgetcbarraynlpcoefevalerror(long probHndl,DllNlpCoefEvalErrorHandler[] oNlpCoefEvalError_Cb,IntHolder nCb);

	public static native int XPRSsetcbslppreupdatelinearization(long probHndl,DllSlpPreUpdateLinearizationHandler oSlpPreUpdateLinearization_Cb,Object optData);
	public static native int XPRSaddcbslppreupdatelinearization(long probHndl,DllSlpPreUpdateLinearizationHandler oSlpPreUpdateLinearization_Cb,Object optData,int priority);
	public static native int XPRSremovecbslppreupdatelinearization(long probHndl,DllSlpPreUpdateLinearizationHandler oSlpPreUpdateLinearization_Cb,Object optData);
	public static native int XPRSgetcbarrayslppreupdatelinearization(long probHndl,DllSlpPreUpdateLinearizationHandler[] oSlpPreUpdateLinearization_Cb,IntHolder nCb);

	public static native int XPRSremovecbnlpinterrupt(long probHndl,DllNlpInterruptHandler oNlpInterrupt_Cb,Object optData);
	public static native int XPRSgetcbarraynlpinterrupt(long probHndl,DllNlpInterruptHandler[] oNlpInterrupt_Cb,IntHolder nCb);

	public static native int XPRSremovecbnlppresolved(long probHndl,DllNlpPresolvedHandler oNlpPresolved_Cb,Object optData);
	public static native int XPRSgetcbarraynlppresolved(long probHndl,DllNlpPresolvedHandler[] oNlpPresolved_Cb,IntHolder nCb);

	/**
	 * For the problem's msghandler callback there are add, remove and getcbarray forms, but no set
	 * form.
	 */
	public static native int     XPRSaddcbmsghandler(long probHndl,DllMsgHandlerHandler oMsgHandler_Cb,Object optData,int priority);
	public static native int     XPRSremovecbmsghandler(long probHndl,DllMsgHandlerHandler oMsgHandler_Cb,Object optData);
	public static native int     XPRSgetcbarraymsghandler(long probHndl,DllMsgHandlerHandler[] oMsgHandler_Cb,IntHolder nCb);

	/**
	 * The enumerator's solution-difference callback has its own quartet keyed by the enumerator
	 * handle instead of a problem.
	 */
	public static native int     XPRS_mse_setcbgetsolutiondiff(long mse,DllMseGetSolutionDiffHandler oGetSolutionDiff_Cb,Object optData);
	public static native int     XPRS_mse_addcbgetsolutiondiff(long mse,DllMseGetSolutionDiffHandler oGetSolutionDiff_Cb,Object optData,int priority);
	public static native int     XPRS_mse_removecbgetsolutiondiff(long mse,DllMseGetSolutionDiffHandler oGetSolutionDiff_Cb,Object optData);
	public static native int     XPRS_mse_getcbarraygetsolutiondiff(long mse,DllMseGetSolutionDiffHandler[] oGetSolutionDiff_Cb,IntHolder nCb);

	/**
	 * The object_destroyed registration takes no handle, so it applies at global-environment
	 * level.
	 */
	public static native int     XPRS_ge_addcbobject_destroyed(DllObjectDestroyedHandler oObjectDestroyed_Cb,Object optData,int priority);
	public static native int     XPRS_ge_removecbobject_destroyed(DllObjectDestroyedHandler oObjectDestroyed_Cb,Object optData);
	public static native int     XPRS_ge_getcbarrayobject_destroyed(DllObjectDestroyedHandler[] oObjectDestroyed_Cb,IntHolder nCb);

	/**
	 * callback_added, callback_removed and thread_event are exposed here only through remove and
	 * getcbarray.
	 */
	public static native int     XPRS_ge_removecbuser_callback_added(DllCallbackAddedHandler oCallbackAdded_Cb,Object optData);
	public static native int     XPRS_ge_getcbarrayuser_callback_added(DllCallbackAddedHandler[] oCallbackAdded_Cb,IntHolder nCb);

	public static native int     XPRS_ge_removecbuser_callback_removed(DllCallbackRemovedHandler oCallbackRemoved_Cb,Object optData);
	public static native int     XPRS_ge_getcbarrayuser_callback_removed(DllCallbackRemovedHandler[] oCallbackRemoved_Cb,IntHolder nCb);

	public static native int     XPRS_ge_removecbthread_event(DllThreadEventHandler oThreadEvent_Cb,Object optData);
	public static native int     XPRS_ge_getcbarraythread_event(DllThreadEventHandler[] oThreadEvent_Cb,IntHolder nCb);

	/**
	 * The global msghandler has a full quartet with no handle argument.
	 */
	public static native int     XPRS_ge_setcbmsghandler(DllMsgHandlerHandler oMsgHandler_Cb,Object optData);
	public static native int     XPRS_ge_addcbmsghandler(DllMsgHandlerHandler oMsgHandler_Cb,Object optData,int priority);
	public static native int     XPRS_ge_removecbmsghandler(DllMsgHandlerHandler oMsgHandler_Cb,Object optData);
	public static native int     XPRS_ge_getcbarraymsghandler(DllMsgHandlerHandler[] oMsgHandler_Cb,IntHolder nCb);

	/**
	 * The same DllMsgHandlerHandler type is registered on pools, name lists, enumerators, branch
	 * objects and an ma handle. This matches its constructor accepting any XPRSobject rather than
	 * an XPRSprob.
	 */
	public static native int     XPRS_msp_setcbmsghandler(long msp,DllMsgHandlerHandler oMsgHandler_Cb,Object optData);
	public static native int     XPRS_msp_addcbmsghandler(long msp,DllMsgHandlerHandler oMsgHandler_Cb,Object optData,int priority);
	public static native int     XPRS_msp_removecbmsghandler(long msp,DllMsgHandlerHandler oMsgHandler_Cb,Object optData);
	public static native int     XPRS_msp_getcbarraymsghandler(long msp,DllMsgHandlerHandler[] oMsgHandler_Cb,IntHolder nCb);

	/**
	 * The ma handle is exposed here only through remove and getcbarray for msghandler.
	 */
	public static native int     XPRS_ma_removecbmsghandler(long ma,DllMsgHandlerHandler oMsgHandler_Cb,Object optData);
	public static native int     XPRS_ma_getcbarraymsghandler(long ma,DllMsgHandlerHandler[] oMsgHandler_Cb,IntHolder nCb);

	public static native int     XPRS_nml_addcbmsghandler(long nml,DllMsgHandlerHandler oMsgHandler_Cb,Object optData,int priority);
	public static native int     XPRS_nml_removecbmsghandler(long nml,DllMsgHandlerHandler oMsgHandler_Cb,Object optData);
	public static native int     XPRS_nml_getcbarraymsghandler(long nml,DllMsgHandlerHandler[] oMsgHandler_Cb,IntHolder nCb);

	public static native int     XPRS_mse_setcbmsghandler(long mse,DllMsgHandlerHandler oMsgHandler_Cb,Object optData);
	public static native int     XPRS_mse_addcbmsghandler(long mse,DllMsgHandlerHandler oMsgHandler_Cb,Object optData,int priority);
	public static native int     XPRS_mse_removecbmsghandler(long mse,DllMsgHandlerHandler oMsgHandler_Cb,Object optData);
	public static native int     XPRS_mse_getcbarraymsghandler(long mse,DllMsgHandlerHandler[] oMsgHandler_Cb,IntHolder nCb);

	public static native int     XPRS_bo_addcbmsghandler(long bo,DllMsgHandlerHandler oMsgHandler_Cb,Object optData,int priority);
	public static native int     XPRS_bo_removecbmsghandler(long bo,DllMsgHandlerHandler oMsgHandler_Cb,Object optData);
	public static native int     XPRS_bo_getcbarraymsghandler(long bo,DllMsgHandlerHandler[] oMsgHandler_Cb,IntHolder nCb);


	/* NLP OPERATIONS */
	public static native int     XPRSnlpsetfunctionerror(long probHndl);
	public static native int     XPRSnlpprintevalinfo(long probHndl);
	public static native int     XPRSnlpvalidate(long probHndl);
	public static native int     XPRSnlpoptimize(long probHndl,byte[] flags);
	@Deprecated
	public static native int     XPRSgetnlpsol(long probHndl,double[] x,double[] pSlack,double[] yd,double[] slackdbl);
	public static native int     XPRSnlpsetcurrentiv(long probHndl);
	public static native int     XPRSnlpvalidaterow(long probHndl,int irow);
	public static native int     XPRSnlpvalidatekkt(long probHndl,int dovalidate,int reliso,int allcons,double stationaritytol);
	public static native int     XPRSmsclear(long probHndl);
	public static native int     XPRSnlpevaluateformula(long probHndl,int iform,int[] origcol,double[] argval,DoubleHolder fval);
	public static native int     XPRSnlpvalidatevector(long probHndl,double[] x,DoubleHolder obj,DoubleHolder feas,DoubleHolder cob);
	/**
	 * The user-function registrations take function objects of types nested in XPRSprob, with no
	 * optData argument and no handler class from this file. The vec forms add cnt, and the multi
	 * forms add dim and gradientmode.
	 */
	public static native int     XPRSnlpadduserfunctionmap(long probHndl,byte[] functionname,int farity,XPRSprob.MapFunction ufcn);
	public static native int     XPRSnlpadduserfunctionvecmap(long probHndl,byte[] functionname,int cnt, int arity,XPRSprob.VecMapFunction ucf);
	public static native int     XPRSnlpadduserfunctionmultimap(long probHndl,byte[] functionname,int farity,int dim,int gradientmode,XPRSprob.MultiMapFunction umcf);
	public static native int     XPRSnlpadduserfunctionmapdelta(long probHndl,byte[] functionname,int farity,XPRSprob.MapDeltaFunction ucf);
	public static native int     XPRSnlpadduserfunctionvecmapdelta(long probHndl,byte[] functionname,int cnt, int arity,XPRSprob.VecMapDeltaFunction ucf);
	public static native int     XPRSnlpadduserfunctionmultimapdelta(long probHndl,byte[] functionname,int farity,int dim,int gradientmode,XPRSprob.MultiMapDeltaFunction umcf);
	public static native int     XPRSnlpdeluserfunction(long probHndl,int ufunc);
	/**
	 * The imported function comes back as a long in cfunc, and its arity in an IntHolder.
	 */
	public static native int     XPRSnlpimportlibfunc(long probHndl,byte[] libname,byte[] funcname,LongHolder cfunc,IntHolder arity);
	public static native int     XPRSnlpaddformulas(long probHndl,int aform,int[] ftypes,int[] formulas,int nnz,int[] bascol,double[] basval);
	@Deprecated
	public static native int     XPRSnlpchgformulastring(long probHndl,int form,byte[] s);
	public static native int     XPRSnlpchgformulastr(long probHndl,int form,byte[] s);
	public static native int     XPRSnlpchgformula(long probHndl,int form,int nnz,int[] basecol,double[] baseval);
	public static native int     XPRSnlpgetformula(long probHndl,int form,int first,int last,IntHolder nnz,int[] basecol,double[] baseval);
	public static native int     XPRSnlpgetformularows(long probHndl,IntHolder nrows,int[] formrow);
	public static native int     XPRSnlploadformulas(long probHndl,int aform,int[] ftypes,int[] formulas,int nnz,int[] bascol,double[] basval);
	public static native int     XPRSnlpdelformulas(long probHndl,int aform,int[] formulas);
	@Deprecated
	public static native int     XPRSnlpgetformulastring(long probHndl,int form,byte[] cb,int size);
	/**
	 * size bounds what can be written into cb, and length carries a value back.
	 */
	public static native int     XPRSnlpgetformulastr(long probHndl,int form,byte[] cb,int size,IntHolder length);
	public static native int     XPRSnlpsetinitval(long probHndl,int len,int[] index,double[] value );
	/**
	 * arrLen limits ind and val, nnz receives a count, and zerobase is passed as an int flag.
	 */
	public static native int     XPRSslpgetcoefformula(long probHndl,int form,int type,DoubleHolder coeffValue,int arrLen,int zerobase,IntHolder nnz,int[] ind,double[] val );
	public static native int     XPRSslpgetcoefs(long probHndl,IntHolder alen,int[] formlist,int[] type);
	public static native int     XPRSslploadcoefs(long probHndl,int alen,int[] justtypes,int[] origcons,double[] valuenum,int[] valuestart,int nnz,int[] basecol,double[] baseval);
	public static native int     XPRSslpdelcoefs(long probHndl,int alen,int[] origcons,int[] destcons);
	@Deprecated
	public static native int     XPRSslpgetccoef(long probHndl,int arow,int acol,DoubleHolder d,byte[] cb,int csize);
	public static native int     XPRSslpgetcoefstr(long probHndl,int arow,int acol,DoubleHolder d,byte[] cb,int csize,IntHolder length);
	public static native int     XPRSslpsetdetrow(long probHndl,int afrow,int[] delcoefcols,int[] deltadircols);
	public static native int     XPRSslpaddcoefs(long probHndl,int alen,int[] justtypes,int[] origcons,double[] valuenum,int[] valuestart,int nnz,int[] basecol,double[] baseval);
	@Deprecated
	public static native int     XPRSslpchgccoef(long probHndl,int arow,int acol,DoubleHolder d,byte[] cb);
	/**
	 * XPRSslpchgcoefstr takes the same arguments as the deprecated XPRSslpchgccoef. XPRSslpchgcoef
	 * replaces the string with a count and base column and value arrays.
	 */
	public static native int     XPRSslpchgcoefstr(long probHndl,int arow,int acol,DoubleHolder d,byte[] cb);
	public static native int     XPRSslpchgcoef(long probHndl,int arow,int acol,DoubleHolder d,int nnz,int[] basecol,double[] baseval);
	/**
	 * XPRSslpcascade and XPRSslpcascadeorder take only the handle, and XPRSslpchgcascadenlimit two
	 * ints.
	 */
	public static native int     XPRSslpcascade(long probHndl);
	public static native int     XPRSslpcascadeorder(long probHndl);
	public static native int     XPRSslpchgrowstatus(long probHndl,int arow,IntHolder s);
	public static native int     XPRSslpchgrowwt(long probHndl,int arow,DoubleHolder d);
	public static native int     XPRSslpchgdeltatype(long probHndl,int alen,int[] types,int[] origvar,double[] lb);
	public static native int     XPRSslpchgcascadenlimit(long probHndl,int limit,int minCascades);
	public static native int     XPRSslpconstruct(long probHndl);
	public static native int     XPRSslpgetrowstatus(long probHndl,int arow,IntHolder s);
	public static native int     XPRSslpgetrowwt(long probHndl,int arow,DoubleHolder d);
	public static native int     XPRSslpevaluatecoef(long probHndl,int arow,int acol,DoubleHolder d);

	/**
	 * XPRSslpreinitialize takes only the problem handle.
	 */
	public static native int     XPRSslpreinitialize(long probHndl);

	/**
	 * XPRSslpunconstruct pairs with XPRSslpconstruct by name, and both take only the handle.
	 */
	public static native int     XPRSslpunconstruct(long probHndl);
	public static native int     XPRSslpupdatelinearization(long probHndl);
	public static native int     XPRSslpfixpenalties(long probHndl,IntHolder n);
	public static native int     XPRSnlppostsolve(long probHndl);
	public static native int     XPRSnlpcalcslacks(long probHndl,double[] duals,double[] slacks);


	/* CALLBACK INVOKERS */

	/*
	 * Base of the callback wrappers: native code calls dispatch() on a handler,
	 * which forwards the stored user context to the callback method.
	 */
	abstract static class CallbackContextHolder extends ReferenceCountedObject {
		/**
		 * Every Dll*Handler constructor below calls the one-argument super constructor, so ctx
		 * starts as null. ctx is protected and not final, so whatever it holds when dispatch runs
		 * is what the user method receives.
		 */
		protected Object ctx;
		/**
		 * The owning object, fixed at construction. Its only use here is as the target that
		 * storeCBException forwards to.
		 */
		protected final XPRSobject exhandler;

		/**
		 * Delegates with a null context. This is the path every handler subclass in this file
		 * takes.
		 */
		public CallbackContextHolder(XPRSobject sobject) {
			this(sobject, null);
		}

		/**
		 * The only place both fields are assigned.
		 */
		public CallbackContextHolder(XPRSobject exhandler, Object ctx) {
			this.ctx = ctx;
			this.exhandler = exhandler;
		}

		/* Hands an exception thrown inside a callback to the owning object, if there is one. */
		public void storeCBException(Throwable e) {
			// When the handler was built with a null owner, the exception is dropped without any
			// record. None of the dispatch methods here call this, so it has to be invoked
			// elsewhere.
			if (exhandler != null) {
				exhandler.storeCBException(e);
			}
		}
	}

	/**
	 * The user's lplog result is returned from dispatch as an int. The XPRSprob constructor
	 * argument compiles only because super expects an XPRSobject, so XPRSprob is a subtype of it.
	 */
	abstract static class DllLplogHandler extends CallbackContextHolder {
		DllLplogHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int lplog(long cbprob, Object cbdata);

		/**
		 * cbprob arrives as a long and is forwarded unchanged. The user method gets the native
		 * handle, not the XPRSprob object that owns the handler.
		 */
		int dispatch(long cbprob) {
			return lplog(cbprob, ctx);
		}
	}

	/**
	 * Same shape as the lplog handler: a long handle plus the stored context in, and an int result
	 * out.
	 */
	abstract static class DllMiplogHandler extends CallbackContextHolder {
		DllMiplogHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int miplog(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return miplog(cbprob, ctx);
		}
	}

	/**
	 * The cutlog handler also returns an int from dispatch to its caller.
	 */
	abstract static class DllCutlogHandler extends CallbackContextHolder {
		DllCutlogHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int cutlog(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return cutlog(cbprob, ctx);
		}
	}

	/**
	 * The barlog handler follows the same int-returning pattern as the other log handlers.
	 */
	abstract static class DllBarlogHandler extends CallbackContextHolder {
		DllBarlogHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int barlog(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return barlog(cbprob, ctx);
		}
	}

	abstract static class DllCutmgrHandler extends CallbackContextHolder {
		DllCutmgrHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int cutmgr(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return cutmgr(cbprob, ctx);
		}
	}

	/**
	 * chgnode returns void, so the only way the user method can pass a value back is by setting
	 * the nodnum holder.
	 */
	abstract static class DllChgnodeHandler extends CallbackContextHolder {
		DllChgnodeHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void chgnode(long cbprob, Object cbdata, IntHolder nodnum);

		void dispatch(long cbprob, IntHolder nodnum) {
			chgnode(cbprob, ctx, nodnum);
		}
	}

	/**
	 * optnode returns void. The feas holder is its only channel back to the caller of dispatch.
	 */
	abstract static class DllOptnodeHandler extends CallbackContextHolder {
		DllOptnodeHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void optnode(long cbprob, Object cbdata, IntHolder feas);

		void dispatch(long cbprob, IntHolder feas) {
			optnode(cbprob, ctx, feas);
		}
	}

	/**
	 * prenode returns void and reports through the nodinfeas holder.
	 */
	abstract static class DllPrenodeHandler extends CallbackContextHolder {
		DllPrenodeHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void prenode(long cbprob, Object cbdata, IntHolder nodinfeas);

		void dispatch(long cbprob, IntHolder nodinfeas) {
			prenode(cbprob, ctx, nodinfeas);
		}
	}

	/**
	 * infnode gets no holder and returns void, so nothing but a thrown exception can flow back out
	 * of dispatch.
	 */
	abstract static class DllInfnodeHandler extends CallbackContextHolder {
		DllInfnodeHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void infnode(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			infnode(cbprob, ctx);
		}
	}

	/**
	 * nodnum is a plain int here, unlike chgnode's holder, so the value is only readable by the
	 * user method.
	 */
	abstract static class DllNodecutoffHandler extends CallbackContextHolder {
		DllNodecutoffHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void nodecutoff(long cbprob, Object cbdata, int nodnum);

		void dispatch(long cbprob, int nodnum) {
			nodecutoff(cbprob, ctx, nodnum);
		}
	}

	/**
	 * Same parameter list as the node-cutoff handler, with the node number passed by value.
	 */
	abstract static class DllNodeDropHandler extends CallbackContextHolder {
		DllNodeDropHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void nodedrop(long cbprob, Object cbdata, int nodnum);

		void dispatch(long cbprob, int nodnum) {
			nodedrop(cbprob, ctx, nodnum);
		}
	}

	/**
	 * intsol has no holder and no return value, so it can only observe.
	 */
	abstract static class DllIntsolHandler extends CallbackContextHolder {
		DllIntsolHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void intsol(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			intsol(cbprob, ctx);
		}
	}

	/**
	 * soltype is input only. reject and cutoff are holders, so the user method can set them before
	 * dispatch returns.
	 */
	abstract static class DllPreIntsolHandler extends CallbackContextHolder {
		DllPreIntsolHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void preintsol(long cbprob, Object cbdata, int soltype, IntHolder reject, DoubleHolder cutoff);

		void dispatch(long cbprob, int soltype, IntHolder reject, DoubleHolder cutoff) {
			preintsol(cbprob, ctx, soltype, reject, cutoff);
		}
	}

	/**
	 * The entity, up and estdeg holders are all writable by the user method, and the method itself
	 * returns void.
	 */
	abstract static class DllChgbranchHandler extends CallbackContextHolder {
		DllChgbranchHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void chgbranch(long cbprob, Object cbdata, IntHolder entity, IntHolder up, DoubleHolder estdeg);

		void dispatch(long cbprob, IntHolder entity, IntHolder up, DoubleHolder estdeg) {
			chgbranch(cbprob, ctx, entity, up, estdeg);
		}
	}

	/**
	 * msg, len and msgtype are forwarded exactly as dispatch received them.
	 */
	abstract static class DllMessageHandler extends CallbackContextHolder {
		DllMessageHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void message(long cbprob, Object cbdata, byte[] msg, int len, int msgtype);

		void dispatch(long cbprob, byte[] msg, int len, int msgtype) {
			message(cbprob, ctx, msg, len, msgtype);
		}
	}

	/**
	 * threadprob is a second long handle, passed alongside cbprob.
	 */
	abstract static class DllMipThreadHandler extends CallbackContextHolder {
		DllMipThreadHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void mipthread(long cbprob, Object cbdata, long threadprob);

		void dispatch(long cbprob, long threadprob) {
			mipthread(cbprob, ctx, threadprob);
		}
	}

	/**
	 * destroymt receives only the handle and the context.
	 */
	abstract static class DllMipThreadDestroyHandler extends CallbackContextHolder {
		DllMipThreadDestroyHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void destroymt(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			destroymt(cbprob, ctx);
		}
	}

	/**
	 * The constructor takes any XPRSobject, not just an XPRSprob. The argument order differs from
	 * most handlers: obj first, then the context, then thread, msg, msgtype and msgcode. No
	 * separate message length is passed.
	 */
	abstract static class DllMsgHandlerHandler extends CallbackContextHolder {
		DllMsgHandlerHandler(XPRSobject owner) {
			super(owner);
		}

		public abstract int msghandler(long obj, Object cbdata, long thread, byte[] msg, int msgtype, int msgcode);

		int dispatch(long obj, long thread, byte[] msg, int msgtype, int msgcode) {
			return msghandler(obj, ctx, thread, msg, msgtype, msgcode);
		}
	}

	abstract static class DllBarIterationHandler extends CallbackContextHolder {
		DllBarIterationHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void bariteration(long cbprob, Object cbdata, IntHolder action);

		void dispatch(long cbprob, IntHolder action) {
			bariteration(cbprob, ctx, action);
		}
	}

	abstract static class DllPresolveHandler extends CallbackContextHolder {
		DllPresolveHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void presolve(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			presolve(cbprob, ctx);
		}
	}

	abstract static class DllNewnodeHandler extends CallbackContextHolder {
		DllNewnodeHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void newnode(long cbprob, Object cbdata, int parentnode, int node, int branch);

		void dispatch(long cbprob, int parentnode, int node, int branch) {
			newnode(cbprob, ctx, parentnode, node, branch);
		}
	}

	/**
	 * The context is the fourth argument, after the enumerator, problem and pool handles.
	 * solutionId, discardedObjective, rejectSolution and updateMetric are holders, and the int
	 * result is also returned.
	 */
	abstract static class DllMipSolEnumHandlerHandler extends CallbackContextHolder {
		DllMipSolEnumHandlerHandler(XPRSobject owner) {
			super(owner);
		}

		public abstract int mse_handler(long mse, long cbprob, long msp, Object cbdata, IntHolder solutionId, double[] x,
				int ncols, double objective, DoubleHolder discardedObjective, IntHolder rejectSolution,
				IntHolder updateMetric);

		int dispatch(long mse, long cbprob, long msp, IntHolder solutionId, double[] x, int ncols, double objective,
				DoubleHolder discardedObjective, IntHolder rejectSolution, IntHolder updateMetric) {
			return mse_handler(mse, cbprob, msp, ctx, solutionId, x, ncols, objective, discardedObjective,
					rejectSolution, updateMetric);
		}
	}

	/**
	 * Each of the two solutions arrives as an id, an element count, an objective, a value array
	 * and an index array. The result goes into the difference holder as well as the int return.
	 */
	abstract static class DllMseGetSolutionDiffHandler extends CallbackContextHolder {
		DllMseGetSolutionDiffHandler(XPRSobject owner) {
			super(owner);
		}

		public abstract int mse_getsolutiondiff(long mse, Object cbdata, int ncols, int solutionId1, int nelems1,
				double objective1, double[] values1, int[] indices1, int solutionId2, int nelems2, double objective2,
				double[] values2, int[] indices2, DoubleHolder difference);

		int dispatch(long mse, int ncols, int solutionId1, int nelems1, double objective1, double[] values1,
				int[] indices1, int solutionId2, int nelems2, double objective2, double[] values2, int[] indices2,
				DoubleHolder difference) {
			return mse_getsolutiondiff(mse, ctx, ncols, solutionId1, nelems1, objective1, values1, indices1,
					solutionId2, nelems2, objective2, values2, indices2, difference);
		}
	}

	/**
	 * buffer and length are both writable. This void handler can pass data back only through the
	 * array contents and the holder.
	 */
	abstract static class DllInputHandler extends CallbackContextHolder {
		DllInputHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void input(long cbprob, Object cbdata, byte[] buffer, IntHolder length);

		void dispatch(long cbprob, byte[] buffer, IntHolder length) {
			input(cbprob, ctx, buffer, length);
		}
	}

	/**
	 * cbfunc and cbuserdata reach the user method as raw longs, beside the target handle and the
	 * callback name bytes.
	 */
	abstract static class DllCallbackAddedHandler extends CallbackContextHolder {
		DllCallbackAddedHandler(XPRSobject owner) {
			super(owner);
		}

		public abstract void callback_added(long obj, Object cbdata, long target, byte[] cbname, long cbfunc,
				long cbuserdata);

		void dispatch(long obj, long target, byte[] cbname, long cbfunc, long cbuserdata) {
			callback_added(obj, ctx, target, cbname, cbfunc, cbuserdata);
		}
	}

	/**
	 * Mirrors the callback-added handler argument for argument.
	 */
	abstract static class DllCallbackRemovedHandler extends CallbackContextHolder {
		DllCallbackRemovedHandler(XPRSobject owner) {
			super(owner);
		}

		public abstract void callback_removed(long obj, Object cbdata, long target, byte[] cbname, long cbfunc,
				long cbuserdata);

		void dispatch(long obj, long target, byte[] cbname, long cbfunc, long cbuserdata) {
			callback_removed(obj, ctx, target, cbname, cbfunc, cbuserdata);
		}
	}

	/**
	 * destroyed is the handle of the object being destroyed, and objtype is a plain int.
	 */
	abstract static class DllObjectDestroyedHandler extends CallbackContextHolder {
		DllObjectDestroyedHandler(XPRSobject owner) {
			super(owner);
		}

		public abstract void object_destroyed(long obj, Object cbdata, long destroyed, int objtype);

		void dispatch(long obj, long destroyed, int objtype) {
			object_destroyed(obj, ctx, destroyed, objtype);
		}
	}

	/**
	 * thread is a long handle, and event a plain int.
	 */
	abstract static class DllThreadEventHandler extends CallbackContextHolder {
		DllThreadEventHandler(XPRSobject owner) {
			super(owner);
		}

		public abstract void thread_event(long obj, Object cbdata, long thread, int event);

		void dispatch(long obj, long thread, int event) {
			thread_event(obj, ctx, thread, event);
		}
	}

	/**
	 * newbranch is a LongHolder, so the user method can hand back a branch-object handle in place
	 * of the branch it was given.
	 */
	abstract static class DllChangeBranchObjectHandler extends CallbackContextHolder {
		DllChangeBranchObjectHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void chgbranchobject(long cbprob, Object cbdata, long branch, LongHolder newbranch);

		void dispatch(long cbprob, long branch, LongHolder newbranch) {
			chgbranchobject(cbprob, ctx, branch, newbranch);
		}
	}

	/**
	 * All four trigger values are DoubleHolders, so the user method can update any of them.
	 */
	abstract static class DllGapNotifyHandler extends CallbackContextHolder {
		DllGapNotifyHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void gapnotify(long cbprob, Object cbdata, DoubleHolder relGapTrigger,
				DoubleHolder absGapTrigger, DoubleHolder absBoundTrigger, DoubleHolder relBoundTrigger);

		void dispatch(long cbprob, DoubleHolder relGapTrigger, DoubleHolder absGapTrigger,
				DoubleHolder absBoundTrigger, DoubleHolder relBoundTrigger) {
			gapnotify(cbprob, ctx, relGapTrigger, absGapTrigger, absBoundTrigger, relBoundTrigger);
		}
	}

	/**
	 * solname arrives as bytes, next to an int status.
	 */
	abstract static class DllUserSolNotifyHandler extends CallbackContextHolder {
		DllUserSolNotifyHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void usersolnotify(long cbprob, Object cbdata, byte[] solname, int status);

		void dispatch(long cbprob, byte[] solname, int status) {
			usersolnotify(cbprob, ctx, solname, status);
		}
	}

	/**
	 * reason is a plain int, read-only for the user method.
	 */
	abstract static class DllTreeStartHandler extends CallbackContextHolder {
		DllTreeStartHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void treestart(long cbprob, Object cbdata, int reason);

		void dispatch(long cbprob, int reason) {
			treestart(cbprob, ctx, reason);
		}
	}

	/**
	 * Only the handle and the context are passed, and the method returns void.
	 */
	abstract static class DllTreeSavingMemoryHandler extends CallbackContextHolder {
		DllTreeSavingMemoryHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void treesavingmemory(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			treesavingmemory(cbprob, ctx);
		}
	}

	/**
	 * Same shape as the tree-saving-memory handler.
	 */
	abstract static class DllTreeSavedMemoryHandler extends CallbackContextHolder {
		DllTreeSavedMemoryHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void treesavedmemory(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			treesavedmemory(cbprob, ctx);
		}
	}

	/**
	 * nodelpsolved returns void with no holder.
	 */
	abstract static class DllNodeLPSolvedHandler extends CallbackContextHolder {
		DllNodeLPSolvedHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void nodelpsolved(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			nodelpsolved(cbprob, ctx);
		}
	}

	/**
	 * computerestart returns void with no holder.
	 */
	abstract static class DllComputeRestartHandler extends CallbackContextHolder {
		DllComputeRestartHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void computerestart(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			computerestart(cbprob, ctx);
		}
	}

	/**
	 * The formula comes as bytes with a type and an index, and status is a holder the user method
	 * may set.
	 */
	abstract static class DllSLPParseFormulaHandler extends CallbackContextHolder {
		DllSLPParseFormulaHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void SLPparseformula(long cbprob, Object cbdata, int type, int index, byte[] formula,
				IntHolder status);

		void dispatch(long cbprob, int type, int index, byte[] formula, IntHolder status) {
			SLPparseformula(cbprob, ctx, type, index, formula, status);
		}
	}

	/**
	 * name, type and data arrive as bytes together with row and col ints. Only status is writable.
	 */
	abstract static class DllSLPParseDataHandler extends CallbackContextHolder {
		DllSLPParseDataHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void SLPparsedata(long cbprob, Object cbdata, byte[] name, byte[] type, int row, int col,
				byte[] data, IntHolder status);

		void dispatch(long cbprob, byte[] name, byte[] type, int row, int col, byte[] data, IntHolder status) {
			SLPparsedata(cbprob, ctx, name, type, row, col, data, status);
		}
	}

	/**
	 * This handler is the one XPRSstrongbranchcb takes. bndidx is the only per-call input besides
	 * the handle.
	 */
	abstract static class DllStrongBranchSolveHandler extends CallbackContextHolder {
		DllStrongBranchSolveHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int strongbranchsolve(long cbprob, Object cbdata, int bndidx);

		int dispatch(long cbprob, int bndidx) {
			return strongbranchsolve(cbprob, ctx, bndidx);
		}
	}

	/**
	 * beforesolve returns void with no holder.
	 */
	abstract static class DllBeforeSolveHandler extends CallbackContextHolder {
		DllBeforeSolveHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void beforesolve(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			beforesolve(cbprob, ctx);
		}
	}

	/**
	 * beforeobjective returns void with no holder.
	 */
	abstract static class DllBeforeObjectiveHandler extends CallbackContextHolder {
		DllBeforeObjectiveHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void beforeobjective(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			beforeobjective(cbprob, ctx);
		}
	}

	/**
	 * afterobjective returns void with no holder.
	 */
	abstract static class DllAfterObjectiveHandler extends CallbackContextHolder {
		DllAfterObjectiveHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void afterobjective(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			afterobjective(cbprob, ctx);
		}
	}

	/**
	 * afterinvert returns void with no holder.
	 */
	abstract static class DllAfterInvertHandler extends CallbackContextHolder {
		DllAfterInvertHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void afterinvert(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			afterinvert(cbprob, ctx);
		}
	}

	/**
	 * checktime returns an int, which dispatch passes back.
	 */
	abstract static class DllCheckTimeHandler extends CallbackContextHolder {
		DllCheckTimeHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int checktime(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return checktime(cbprob, ctx);
		}
	}

	/**
	 * treerestart returns void with no holder.
	 */
	abstract static class DllTreeRestartHandler extends CallbackContextHolder {
		DllTreeRestartHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void treerestart(long cbprob, Object cbdata);

		void dispatch(long cbprob) {
			treerestart(cbprob, ctx);
		}
	}

	/**
	 * ifxpresscuts is read-only, while action is a holder the user method can set.
	 */
	abstract static class DllCutRoundHandler extends CallbackContextHolder {
		DllCutRoundHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract void cutround(long cbprob, Object cbdata, int ifxpresscuts, IntHolder action);

		void dispatch(long cbprob, int ifxpresscuts, IntHolder action) {
			cutround(cbprob, ctx, ifxpresscuts, action);
		}
	}

	/**
	 * The argument order differs from the other handlers: ufcall comes before the context. An
	 * implementation reading cbdata from the second position would get the ufcall long.
	 */
	abstract static class DllNlpUFCallWrapperHandler extends CallbackContextHolder {
		DllNlpUFCallWrapperHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int nlpUFcallwrapper(long cbprob, long ufcall, Object cbdata);

		int dispatch(long cbprob, long ufcall) {
			return nlpUFcallwrapper(cbprob, ufcall, ctx);
		}
	}

	/**
	 * From here on, the SLP and NLP handlers return int results from dispatch.
	 */
	abstract static class DllSlpCascadeEndHandler extends CallbackContextHolder {
		DllSlpCascadeEndHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int slpcascadeend(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return slpcascadeend(cbprob, ctx);
		}
	}

	/**
	 * Same handle and context shape as the cascade-end handler.
	 */
	abstract static class DllSlpCascadeStartHandler extends CallbackContextHolder {
		DllSlpCascadeStartHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int slpcascadestart(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return slpcascadestart(cbprob, ctx);
		}
	}

	/**
	 * col identifies the variable being processed.
	 */
	abstract static class DllSlpCascadeVarHandler extends CallbackContextHolder {
		DllSlpCascadeVarHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int slpcascadevar(long cbprob, Object cbdata, int col);

		int dispatch(long cbprob, int col) {
			return slpcascadevar(cbprob, ctx, col);
		}
	}

	/**
	 * Same parameter list as the cascade-var handler.
	 */
	abstract static class DllSlpCascadeVarFailHandler extends CallbackContextHolder {
		DllSlpCascadeVarFailHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int slpcascadevarfail(long cbprob, Object cbdata, int col);

		int dispatch(long cbprob, int col) {
			return slpcascadevarfail(cbprob, ctx, col);
		}
	}

	/**
	 * slpconstruct receives the handle and context only.
	 */
	abstract static class DllSlpConstructHandler extends CallbackContextHolder {
		DllSlpConstructHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int slpconstruct(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return slpconstruct(cbprob, ctx);
		}
	}

	/**
	 * nlpdestroy receives the handle and context only.
	 */
	abstract static class DllNlpDestroyHandler extends CallbackContextHolder {
		DllNlpDestroyHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int nlpdestroy(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return nlpdestroy(cbprob, ctx);
		}
	}

	/**
	 * slpintsol receives the handle and context only.
	 */
	abstract static class DllSlpIntSolHandler extends CallbackContextHolder {
		DllSlpIntSolHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int slpintsol(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return slpintsol(cbprob, ctx);
		}
	}

	/**
	 * slpiterend receives the handle and context only.
	 */
	abstract static class DllSlpIterEndHandler extends CallbackContextHolder {
		DllSlpIterEndHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int slpiterend(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return slpiterend(cbprob, ctx);
		}
	}

	/**
	 * slpiterstart receives the handle and context only.
	 */
	abstract static class DllSlpIterStartHandler extends CallbackContextHolder {
		DllSlpIterStartHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int slpiterstart(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return slpiterstart(cbprob, ctx);
		}
	}

	/**
	 * col is passed by value, as in the cascade-var handler.
	 */
	abstract static class DllSlpIterVarHandler extends CallbackContextHolder {
		DllSlpIterVarHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int slpitervar(long cbprob, Object cbdata, int col);

		int dispatch(long cbprob, int col) {
			return slpitervar(cbprob, ctx, col);
		}
	}

	/**
	 * Same inputs as DllMessageHandler, but this handler returns an int.
	 */
	abstract static class DllNlpMessageHandler extends CallbackContextHolder {
		DllNlpMessageHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int nlpmessage(long cbprob, Object cbdata, byte[] msg, int len, int msgtype);

		int dispatch(long cbprob, byte[] msg, int len, int msgtype) {
			return nlpmessage(cbprob, ctx, msg, len, msgtype);
		}
	}

	/**
	 * Like DllOptnodeHandler, but with an int return in addition to the feas holder.
	 */
	abstract static class DllNlpOptNodeHandler extends CallbackContextHolder {
		DllNlpOptNodeHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int nlpoptnode(long cbprob, Object cbdata, IntHolder feas);

		int dispatch(long cbprob, IntHolder feas) {
			return nlpoptnode(cbprob, ctx, feas);
		}
	}

	/**
	 * Like DllPrenodeHandler, with an int return added.
	 */
	abstract static class DllNlpPrenodeHandler extends CallbackContextHolder {
		DllNlpPrenodeHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int nlpprenode(long cbprob, Object cbdata, IntHolder nodinfeas);

		int dispatch(long cbprob, IntHolder nodinfeas) {
			return nlpprenode(cbprob, ctx, nodinfeas);
		}
	}

	/**
	 * nlpslpend receives the handle and context only.
	 */
	abstract static class DllNlpSlpEndHandler extends CallbackContextHolder {
		DllNlpSlpEndHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int nlpslpend(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return nlpslpend(cbprob, ctx);
		}
	}

	/**
	 * Uses a feas holder, like the NLP opt-node handler.
	 */
	abstract static class DllNlpSlpNodeHandler extends CallbackContextHolder {
		DllNlpSlpNodeHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int nlpslpnode(long cbprob, Object cbdata, IntHolder feas);

		int dispatch(long cbprob, IntHolder feas) {
			return nlpslpnode(cbprob, ctx, feas);
		}
	}

	/**
	 * nlpslpstart receives the handle and context only.
	 */
	abstract static class DllNlpSlpStartHandler extends CallbackContextHolder {
		DllNlpSlpStartHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int nlpslpstart(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return nlpslpstart(cbprob, ctx);
		}
	}

	/**
	 * Only value is a holder. col, detcol, detval, lb and ub are read-only inputs.
	 */
	abstract static class DllSlpDrColHandler extends CallbackContextHolder {
		DllSlpDrColHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int slpdrcol(long cbprob, Object cbdata, int col, int detcol, double detval, DoubleHolder value,
				double lb, double ub);

		int dispatch(long cbprob, int col, int detcol, double detval, DoubleHolder value, double lb, double ub) {
			return slpdrcol(cbprob, ctx, col, detcol, detval, value, lb, ub);
		}
	}

	/**
	 * jobdata arrives as an Object, while the multistart job-adding methods take jobData as a
	 * long. status is a holder the user method can set.
	 */
	abstract static class DllMsJobStartHandler extends CallbackContextHolder {
		DllMsJobStartHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int msjobstart(long cbprob, Object cbdata, Object jobdata, byte[] jobdesc, IntHolder status);

		int dispatch(long cbprob, Object jobdata, byte[] jobdesc, IntHolder status) {
			return msjobstart(cbprob, ctx, jobdata, jobdesc, status);
		}
	}

	/**
	 * Same parameter list as the job-start handler.
	 */
	abstract static class DllMsJobEndHandler extends CallbackContextHolder {
		DllMsJobEndHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int msjobend(long cbprob, Object cbdata, Object jobdata, byte[] jobdesc, IntHolder status);

		int dispatch(long cbprob, Object jobdata, byte[] jobdesc, IntHolder status) {
			return msjobend(cbprob, ctx, jobdata, jobdesc, status);
		}
	}

	/**
	 * mswinner has no status holder, only jobdata and jobdesc.
	 */
	abstract static class DllMsWinnerHandler extends CallbackContextHolder {
		DllMsWinnerHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int mswinner(long cbprob, Object cbdata, Object jobdata, byte[] jobdesc);

		int dispatch(long cbprob, Object jobdata, byte[] jobdesc) {
			return mswinner(cbprob, ctx, jobdata, jobdesc);
		}
	}

	/**
	 * row and col are passed by value.
	 */
	abstract static class DllNlpCoefEvalErrorHandler extends CallbackContextHolder {
		DllNlpCoefEvalErrorHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int nlpcoefevalerror(long cbprob, Object cbdata, int row, int col);

		int dispatch(long cbprob, int row, int col) {
			return nlpcoefevalerror(cbprob, ctx, row, col);
		}
	}

	/**
	 * ifRepeat is a holder the user method can set before returning its int.
	 */
	abstract static class DllSlpPreUpdateLinearizationHandler extends CallbackContextHolder {
		DllSlpPreUpdateLinearizationHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int slppreupdatelinearization(long cbprob, Object cbdata, IntHolder ifRepeat);

		int dispatch(long cbprob, IntHolder ifRepeat) {
			return slppreupdatelinearization(cbprob, ctx, ifRepeat);
		}
	}

	/**
	 * nlpinterrupt receives the handle and context only.
	 */
	abstract static class DllNlpInterruptHandler extends CallbackContextHolder {
		DllNlpInterruptHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int nlpinterrupt(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return nlpinterrupt(cbprob, ctx);
		}
	}

	/**
	 * nlppresolved receives the handle and context only.
	 */
	abstract static class DllNlpPresolvedHandler extends CallbackContextHolder {
		DllNlpPresolvedHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int nlppresolved(long cbprob, Object cbdata);

		int dispatch(long cbprob) {
			return nlppresolved(cbprob, ctx);
		}
	}

	/**
	 * The first argument is named model rather than cbprob. var, varData and link are raw longs.
	 */
	abstract static class DllBclDelVarHandler extends CallbackContextHolder {
		DllBclDelVarHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int bcldelvar(long model, Object cbdata, long var, long varData, long link);

		int dispatch(long model, long var, long varData, long link) {
			return bcldelvar(model, ctx, var, varData, link);
		}
	}

	/**
	 * errnum and errtype are ints, and msg comes as bytes.
	 */
	abstract static class DllBclErrHandler extends CallbackContextHolder {
		DllBclErrHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int bclerr(long model, Object cbdata, int errnum, int errtype, byte[] msg);

		int dispatch(long model, int errnum, int errtype, byte[] msg) {
			return bclerr(model, ctx, errnum, errtype, msg);
		}
	}

	/**
	 * bclmsg receives the model handle, the context and the message bytes.
	 */
	abstract static class DllBclMsgHandler extends CallbackContextHolder {
		DllBclMsgHandler(XPRSprob prob) {
			super(prob);
		}

		public abstract int bclmsg(long model, Object cbdata, byte[] msg);

		int dispatch(long model, byte[] msg) {
			return bclmsg(model, ctx, msg);
		}
	}
}
