package com.pelriza;

import java.io.IOException;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * Wrapper for a Mosel model loaded for execution.
 *
 * @see XPRM
 */
public class XPRMModel implements Runnable {
	// Stream flags
	public static final int F_INPUT    = 000; /* Input file */
	/**
	 * These are octal literals: 002 is 2, 010 is 8 and 020 is 16, so each flag is a distinct bit.
	 */
	public static final int F_OUTPUT   = 002; /* Output file */
	public static final int F_ERROR    = 010; /* Error file */
	public static final int F_LINBUF   = 020; /* Line-buffered */

 	// Execution return codes
	public static final int RT_OK        =  0;
	public static final int RT_MATHERR   =  3; /* Error in mathematical routine*/
	public static final int RT_ERROR     = 11; /* Any error/warning message */
	public static final int RT_IOERR     = 13; /* IO error */
	public static final int RT_BREAK     = 14; /* Model interrupted */
	public static final int RT_NIFCT     = 15; /* Function not implemented */
	public static final int RT_NULL      = 16; /* Model not executed */
	public static final int RT_LICERR    = 17; /* License error during run */
	public static final int RT_STOP      = 128; /* Terminated with stop */

	// Problem status definitions
	public static final int PB_OPTIMAL      = 2;
	/**
	 * Problem statuses are even numbers because getProblemStatus() masks the native status with
	 * 0xE, leaving bit 0 for solutionAvailable(). For example, a native status of 3 gives 3&0xE =
	 * 2 (PB_OPTIMAL) with a solution available.
	 */
	public static final int PB_UNFINISHED   = 4;
	public static final int PB_INFEASIBLE   = 6;
	public static final int PB_UNBOUNDED    = 8;
	public static final int PB_OTHER        = 10;

	/**
	 * Execution parameters
	 */
	public String execParams;
	/**
	 * If not {@code null}, a {@link XPRMDebugger} to be called during model
	 * execution.
	 */
	public XPRMDebugger debugger;

	/**
	 * The last valid line index of the model
	 */
	public final int	lastLineIndex;

	/**
	 * The XPRM object this model was loaded through.
	 */
	final XPRM	mosel;
	/**
	 * Native model pointer. 0 means no model is loaded: the constructor rejects 0, and finalize()
	 * resets it to 0 after unloading.
	 */
	long		modRef;
	/**
	 * Last return code from a Mosel model execution.
	 */
	private int	result;
	/**
	 * Status returned by the last execution.
	 */
	private int	execStatus;
	/**
	 * Hashtable for the dynamic binding
	 */
	private Hashtable	hbt;

	/**
	 * Get the name of a Mosel type with given type code in the
	 * current model.
	 *
	 * @param dso   Model pointer
	 * @param type  Type code
	 * @return The name of the Mosel type
	 */
	static native String mmgettypename(long dso, int type);
	/**
	 * Make a type object for a given type code.
	 *
	 * @param m       Mosel model
	 * @param typecode integer encoding the type
	 * @return The type
	 */
	static native XPRMTyped mmktype(XPRMModel m,int typecode);

	/**
	 * Loads a model.
	 *
	 * @param mname    Model name
	 * @param dname    Name of data file to load (may be {@code null})
	 * @param cparam   Compilation/Loading parameters
	 * @param iparam   Input parameters
	 * @param dso      If not {@code null} a DSO name
	 * @return Model pointer, 0 on failure
	 */
	private static native long mmloadmod(String mname,String dname,
							String cparam,String iparam,String dso)
											;
	/**
	 * This function is part of the interface to Mosel and should not be used
	 * directly
	 */
	private static native int mmgetnblndx(long dso);
	/**
	 * Execute Mosel model ({@code dso}).
	 *
	 * @param dso       Model pointer
	 * @param iparam    String containing comma-separated assignments of the
	 *                  model parameters
	 * @param dbg       If not {@code null} the debugger to be called during
	 *                  model execution
	 * @param hbt       Hashtable containing the predefined model
	 *                  identifiers/values (binding)
	 * @return Execution status
	 */
	private native int mmrun(long dso,String iparam,
				XPRMDebugger dbg,Hashtable hbt)
												;
	/**
	 * This function is part of the interface to Mosel and should not be used
	 * directly
	 */
	private static native int mmsetbrkp(long dso,int i);
	/**
	 * This function is part of the interface to Mosel and should not be used
	 * directly
	 */
	private static native void mmclsbrkp(long dso,int i);
	/**
	 * This function is part of the interface to Mosel and should not be used
	 * directly
	 */
	private static native int mmsetstlev(long dso,int lev);
	/**
	 * This function is part of the interface to Mosel and should not be used
	 * directly
	 */
	private static native void mmreset(long dso);
	/**
	 * This function is part of the interface to Mosel and should not be used
	 * directly
	 */
	private static native int mmunloadmod(long dso);
	/**
	 * This function is part of the interface to Mosel and should not be used
	 * directly
	 */
	private native int getpbstat();
	/**
	 * This function is part of the interface to Mosel and should not be used
	 * directly
	 */
	private native int getsecstat();
	/**
	 * This function is part of the interface to Mosel and should not be used
	 * directly
	 */
	private native int getmodversion();
	/**
	 * This function is part of the interface to Mosel and should not be used
	 * directly
	 */
	private native int mmselprob(int rt,long ref);

	native XPRMAnnotation[] mmgetann(String id,String ann);

	/**
	 * Constructor that loads a model.
	 *
	 * @param dash    XPRM object
	 * @param mname   Model name
	 * @param dname   Name of data file to load (may be {@code null})
	 * @param cparam  Compilation/Loading parameters
	 * @param iparam  Input parameters
	 * @param dso     DSO name (may be {@code null})
	 * @throws IOException If the model cannot be loaded
	 */
	XPRMModel(XPRM dash,String mname,String dname,
					String cparam,String iparam,String dso)
											throws IOException
	{
	  mosel=dash;
	  modRef = mmloadmod(mname,dname,cparam,iparam,dso);
	  // A 0 pointer means loading failed. Throwing here leaves no half-built object, because the
	  // final lastLineIndex is set only after a successful load.
	  if(modRef==0)
		throw new IOException("Model not found or wrong file format");

	  // This is the upper bound, inclusive, that getLocation() checks against.
	  lastLineIndex = mmgetnblndx(modRef);
	  // Bindings start empty. They are passed to mmrun() on every run().
	  hbt=new Hashtable();
	  result=RT_OK;
	  execParams="";
	  debugger = null;
	}

	/**
	 * Create a dynamic binding for the identifier name with given value.
	 *
	 * @param name  Model identifier (empty, {@code null}, dotted or already
	 *              bound names are not allowed)
	 * @param val   Bound value ({@code null} not allowed)
	 */
	public void	bind(String name,Object val)
	{
	  // Empty, null, dotted or already bound names are rejected, as are null values. To rebind a
	  // name, call unbind() first.
	  if(name==null || val==null || name.length()==0 || 
	     name.indexOf('.')>=0 || hbt.containsKey(name))
		throw new IllegalArgumentException();
	  hbt.put(name,val);
	}

	/**
	 * Removes the binding for the identifier name.
	 *
	 * @param name  Model identifier
	 */
	public void	unbind(String name)		{ hbt.remove(name); }

	/**
	 * Removes all bindings.
	 */
	public void	unbindAll()			{ hbt.clear(); }

	/**
	 * Append model parameter assignment ("name=value"). First, previous
	 * assignments are removed by calling {@code resetExecParam(paramname)}.
	 *
	 * @param paramname   Parameter name
	 * @param paramval    Parameter value
	 */
	public void	setExecParam(String paramname,int paramval)
	{
	  // Any earlier assignment of this name is removed first, so the name appears only once. For
	  // example, "A=1,B=2" then setExecParam("A",5) gives "B=2,A=5".
	  resetExecParam(paramname);
	  // A comma is added only between assignments, never in front of the first one.
	  if(execParams.length()>0) execParams+=",";
	  execParams+=paramname+"="+Integer.toString(paramval);
	}

	/**
	 * @see #setExecParam(String,int)
	 */
	public void	setExecParam(String paramname,double paramval)
	{
	  resetExecParam(paramname);
	  if(execParams.length()>0) execParams+=",";
	  execParams+=paramname+"="+Double.toString(paramval);
	}

	/**
	 * @see #setExecParam(String,int)
	 */
	public void	setExecParam(String paramname,boolean paramval)
	{
	  resetExecParam(paramname);
	  if(execParams.length()>0) execParams+=",";
	  execParams+=paramname+"="+(paramval?"true":"false");
	}

	/**
	 * @see #setExecParam(String,int)
	 */
	public void	setExecParam(String paramname,String paramval)
	{
	  resetExecParam(paramname);
	  String	s;
	  // A value with no '=' and no single quote is wrapped in single quotes, so abc becomes 'abc'.
	  // paramval must not be null.
	  if(paramval.indexOf('=')<0 && paramval.indexOf("'")<0)
		s="'"+paramval+"'";
	  else
	  {
		// Otherwise '=' and '"' are escaped with a backslash and the whole value is double-quoted,
		// so x=y becomes "x\=y". In the replacement string, "\\\\" stands for one literal
		// backslash.
		s=paramval.replaceAll("=","\\\\=");
		s=s.replaceAll("\"","\\\\\"");
		s="\""+s+"\"";
	  }

	  if(execParams.length()>0) execParams+=",";
	  execParams+=paramname+"="+s;
	}

	/**
	 * Remove any previous assignment of parameter pn
	 *
	 * @param pn  Parameter name
	 */
	public void	resetExecParam(String pn)
	{
	  // Trimming first lets the start-of-string and end-of-string cases below rely on positions 0
	  // and length().
	  execParams=execParams.trim();
	  int	i;
	  // A match counts only at the start or after whitespace or a comma, so resetting "A" does not
	  // touch "BA=1". Only the first occurrence of pn+"=" is examined.
	  if((i=execParams.indexOf(pn+"="))>=0 && 
	     (i==0 || Character.isWhitespace(execParams.charAt(i-1)) ||
					execParams.charAt(i-1)==','))
	  {
		// j starts at the first character after '=', and leading whitespace of the value is
		// skipped.
		int	j=i+pn.length()+1;
		char	c;
		while(Character.isWhitespace(c=execParams.charAt(j))) ++j;
		// Move back before the separating comma
		if(i>0)
		{
		  // This steps back over whitespace to the separating comma.
		  for(i--; Character.isWhitespace(execParams.charAt(i)); i--);
		  // This steps past the comma and any whitespace, so i ends on the last character of the
		  // preceding assignment. For example, in "B=2,A=1" i moves from 4 to 2.
		  for(i--; Character.isWhitespace(execParams.charAt(i)); i--);
		}

		// A quoted value may contain commas, so the search for the next separator starts after its
		// closing quote. For double quotes, a closing quote preceded by a backslash is skipped.
		if(c=='\'')
		  j=execParams.indexOf('\'',j+1);
		else if(c=='"')
		  do { j=execParams.indexOf('"',j+1); }
		  while(j>0 && execParams.charAt(j-1)=='\\');

		// j becomes the comma that ends the removed assignment, or -1 if it ran to the end.
		if(j>0) j=execParams.indexOf(',',j);

		if(j<0)
		  execParams=execParams.substring(0,i+1);
		else
		{
		  // When the removed assignment was the first one, everything after its comma is kept. For
		  // example, "A=1,B=2" becomes "B=2".
		  if(i==0)
			execParams=execParams.substring(j+1,
						    execParams.length());
		  else
			execParams=execParams.substring(0,i+1)+
				  execParams.substring(j,execParams.length());
		}
	  }
	}

	/**
	 * Remove all parameter assignments.
	 */
	public void	clearExecParams()		{ execParams=""; }

	/**
	 * Executes the model with the parameters specified by setExecParam,
	 * the current debugger and the current bindings.
	 *
	 * @throws RuntimeException If the model is already running
	 */
	public void run()
	{
	  // One execution at a time: a second run() while the model is running throws instead of
	  // re-entering mmrun().
	  if(isRunning())
		throw new RuntimeException("Model already running");
	  // execParams, debugger and bindings are read at call time, so later changes affect only
	  // later runs.
	  execStatus=mmrun(modRef,execParams,debugger,hbt);
	}

	/**
	 * Define a breakpoint at the given location.
	 *
	 * @param l  Location
	 * @return Result of the breakpoint setting
	 */
	public int setBreakpoint(XPRMLocation l)	{return mmsetbrkp(modRef
								,l.lineIndex); }
	/**
	 * Remove breakpoint at given location.
	 *
	 * @param l  Location
	 */
	public void clearBreakpoint(XPRMLocation l)
						{ mmclsbrkp(modRef,l.lineIndex); }
	/**
	 * Remove any breakpoint
	 */
	public void clearAllBreakpoints()		{ mmclsbrkp(modRef,-1); }

	/**
	 * Change the stack level.
	 *
	 * @param lev   Stack level
	 * @return      The location for the new level, or {@code null} on failure
	 */
	public XPRMLocation setStackFrame(int lev)
	{ int stlev = mmsetstlev(modRef,lev); return
			  (stlev>=0 ? new XPRMLocation(this,stlev) : null); }

	/**
	 * Get the {@link XPRMLocation} corresponding to the given line index.
	 * This operation will fail if the line index is out of bounds.
	 *
	 * @param lineIndex Given line index
	 * @return The {@link XPRMLocation} for this line index
	 */
	public XPRMLocation getLocation(int lineIndex)
	{
	  // Valid indexes run from 0 to lastLineIndex inclusive.
	  if(lineIndex<0 || lineIndex>lastLineIndex)
		throw new RuntimeException("Invalid line index");
	  return new XPRMLocation(this,lineIndex);
	}

	/**
	 * Stop model execution.
	 */
	public native void stop();

	/**
	 * Check if this model is currently running
	 */
	public native boolean isRunning();

	/**
	 * Reset the model.
	 * An exception is thrown if the model is running.
	 */
	public void reset()
	{
	  // The model cannot be reset while it is executing.
	  if(isRunning())
		throw new RuntimeException("Model running");
	  mmreset(modRef);
	}

	/**
	 * Get the version of the model
	 */
	public XPRMVersion getVersion()
					{ return new XPRMVersion(getmodversion()); }

	/**
	 * Get return code from last model execution
	 */
	public int getResult()				{ return result; }

	/**
	 * alias for getResult()
	 */
	public int getExitCode()			{ return result; }

	/**
	 * Get status returned by the last execution
	 */
	public int getExecStatus()			{ return execStatus; }

	/**
	 * Get last problem status
	 */
	public int getProblemStatus()			{ return getpbstat()&0xE; }

	/**
	 * Returns {@code true} if a problem solution is available
	 */
	public boolean solutionAvailable()		{ return (getpbstat()&1)==1;}

	/**
	 * Returns {@code true} if the problem is valid
	 */
	public boolean problemIsValid()	{ return (getpbstat()&0x30)==0; }

	/**
	 * Get objective value associated with the currently selected problem
	 */
	public native double getObjectiveValue();

	/**
	 * Get name of the Mosel model associated with this object
	 */
	public native String getName();
	/**
	 * Get system comment of the model
	 */
	public native String getSysComment();
	/**
	 * Get user comment of the model
	 */
	public native String getUserComment();
	/**
	 * Get the key fingerprint
	 */
	public native String getKeyFingerprint();

	/**
	 * Returns {@code true} if this model is encrypted
	 */
	public boolean	isEncrypted()
					{return (getsecstat()&0x01)!=0;}
	/**
	 * Returns {@code true} if this model is signed
	 */
	public boolean	isSigned()
					{return (getsecstat()&0x02)!=0;}
	/**
	 * Returns {@code true} if this model signature is verified
	 */
	public boolean	isSignatureVerified()
					{return (getsecstat()&0x06)==0x06;}
	/**
	 * Returns {@code true} if this model signature has been checked
	 */
	public boolean	isSignatureChecked()
					{return (getsecstat()&0x0E)>=0x06;}

	/**
	 * Get model number
	 */
	public native int getNumber();
	/**
	 * Get model size
	 */
	public native long getSize();

	/**
	 * Set default stream of the model
	 *
	 * @param idx    Stream index
	 * @param sname  Name of the stream
	 * @throws IOException If the stream cannot be set
	 */
	public void	setDefaultStream(int idx,String sname)
							throws IOException
	{
	  // mmsetdefstream() returning true signals failure here.
	  if(XPRM.mmsetdefstream(modRef,idx,sname))
		throw new IOException();
	}

	/**
	 * Get annotations identified by annname in this model.
	 *
	 * @param annname  Annotation name
	 * @return Array of annotations
	 */
	public XPRMAnnotation[]	getAnnotations(String annname)
						{ return mmgetann(null,annname); }
	/**
	 * Get annotations of identifier idr identified by annname in this model.
	 *
	 * @param idr      XPRMIdentifier object
	 * @param annname  Annotation name
	 * @return Array of annotations
	 */
	public XPRMAnnotation[] getAnnotations(XPRMIdentifier idr,String annname)
						{ return mmgetann(idr.getName(),
								  annname); }

	/**
	 * Get annotations attached to the identifier id in this model.
	 *
	 * @param id       Identifier name as known in the model
	 * @param annname  Annotation name
	 * @return Array of annotations
	 */
	public XPRMAnnotation[]	getAnnotations(String id,String annname)
							{ return mmgetann(id,annname); }

	/**
	 * Returns an iterator over all identifiers of this model.
	 */
	public XPRMIdentifiers	identifiers()
					{ return new XPRMIdentifiers(this,0); }
	/**
	 * Returns an iterator over all annotated identifiers of this model.
	 */
	public XPRMIdentifiers	annotatedIdentifiers()
				{ return new XPRMIdentifiers(this,1); }
	/**
	 * Returns an iterator over all local identifiers of this model.
	 */
	public XPRMIdentifiers	localIdentifiers()
				{ return new XPRMIdentifiers(this,2); }

	/**
	 * Find an identifier by name.
	 *
	 * @param id   Identifier name
	 * @return  The identifier
	 */
	public native XPRMIdentifier findIdentifier(String id)
		throws NoSuchElementException;

	/**
	 * Get type code from type name.
	 *
	 * @param  typenm Type name
	 * @return Corresponding type code
	 */
	public native int findTypeCode(String typenm)
						throws NoSuchElementException;

	/**
	 * Get iterator over parameters of the current model.
	 */
	public XPRMParameters	parameters()
					{ return new XPRMMParameters(this); }

	/**
	 * Get iterator over dependencies of the current model.
	 */
	public XPRMDependencies	dependencies()
				{ return new XPRMDependencies(this); }
	/**
	 * Get iterator over requirements of the current model.
	 */
	public XPRMRequirements	requirements()
					{ return new XPRMRequirements(this); }

	/**
	 * Select problem pb ({@code null} selects the main problem).
	 *
	 * @param pb  Problem or {@code null}
	 * @throws RuntimeException  If the selection fails
	 */
	public void selectProblem(XPRMProblem pb)
	{ int err=(pb==null)?mmselprob(0,0)
				:mmselprob(pb.type,pb.probRef);
	  // mmselprob() returns 0 on success. Passing (0,0) selects the main problem.
	  if(err!=0) throw new RuntimeException("Problem selection failed"); }

	/**
	 * Select problem referenced by x ({@code null} selects the main
	 * problem).
	 *
	 * @param x  Problem reference or {@code null}
	 * @throws RuntimeException  If the selection fails
	 */
	public void selectProblem(XPRMExternal x)
	{ int err=(x==null)?mmselprob(0,0)
				:mmselprob(x.rt,x.ref);
	  if(err!=0) throw new RuntimeException("Problem selection failed"); }

	/**
	 * Set current problem to the main problem.
	 *
	 * @throws RuntimeException  If the selection fails
	 */
	public void selectMainProblem()
	{ if(mmselprob(0,0)!=0)
	    throw new RuntimeException("Problem selection failed");
	}

	/**
	 * Export current problem to a file.
	 *
	 * @param fname  Output file name
	 * @param fmt    Output file format
	 * @throws IOException If the export fails
	 */
	public native void exportProblem(String fname,String fmt)
							throws IOException;

	/**
	 * Get the type object for the type code.
	 *
	 * @param typecode Type code
	 * @return A {@link XPRMTyped} object corresponding to the type code
	 */
	public XPRMTyped expandType(int typecode)
						{ return makeType(this,typecode); }

	/* ---------------- package-level methods and attributes ---------------*/

	/**
	 * Get Mosel name of the type encoded by tc.
	 *
	 * @param dso    Model (may be {@code null})
	 * @param tc     Type code
	 * @return The name of the Mosel type encoded by tc
	 */
	static String getTypeName(XPRMModel dso,int tc)
	{
	  // Codes 0 to 6 are built-in names and need no model. Other codes are looked up in the model,
	  // and without a model a placeholder name is returned.
	  switch(tc)
	  {
		case 0:		return "";
		case 1:		return "integer";
		case 2:		return "real";
		case 3:		return "string";
		case 4:		return "boolean";
		case 5:		return "mpvar";
		case 6:		return "linctr";
		default:			return (dso!=null ?
					mmgettypename(dso.modRef,tc) :
			         "native unknown type");
	  }
	}

	/**
	 * Get Mosel name for the structure code.
	 *
	 * @param sc  Structure code
	 * @return The structure name
	 */
	static String getStructName(int sc)
	{
	  // Structure codes are multiples of 4096 (0x1000). For example, 8192 = 0x2000 is array and
	  // 45056 = 0xB000 is problem.
	  switch(sc)
	  {
		case 0:		return "constant";
		case 4096:  	return "reference";
		case 8192:	return "array";
		case 12288:  	return "set";
		case 16384: 	return "list";
		case 20480: 	return "procedure";
		case 28672: 	return "memory block";
		case 32768:	return "user type";
		case 36864:	return "native type";
		case 40960:	return "record";
		case 45056: 	return "problem";
		default:			return "unknown structure";
	  }
	}

	/**
	 * Make a type object for a type code (using mmktype() for
	 * non-basic scalar types).
	 *
	 * @param dso   Associated model
	 * @param tp    Type code
	 * @return A XPRMTyped object
	 */
	static XPRMTyped makeType(XPRMModel dso,int tp)
	{
	  // tp&0x1f000 is the structure part and tp&0xfff the type code. Values below 8192 mean
	  // constant or reference, and type codes above 6 are not built-in. So 4097 (reference,
	  // integer) gives an XPRMType, while 4103 (reference, type 7) goes through mmktype().
	  if((tp&0x1f000)<8192 && (tp&0xfff)>6)
		return mmktype(dso,tp);
	  return new XPRMType(dso,tp);
	}

	/* ---------------------------------------------------------------------*/

	public void finalize()
	{ if(modRef!=0) mmunloadmod(modRef); modRef=0; }
}
