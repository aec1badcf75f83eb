package com.pelriza;

import java.io.IOException;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/** Class representing a <i>Mosel</i> model loaded in the <i>Mosel</i> runtime environment.
    
    <p>Various properties of the model can be accessed using this class
    such as the model's name, its size in bytes, its identifiers and annotations.</p>
    
    <p>The execution of the model is done and controlled within this class: the 
    current model parameter settings are set via methods 
    <code>setExecParam</code>, <code>resetExecParam</code> and <code>clearExecParams</code>,
    the model is executed using the current parameter settings by calling method
    <code>run</code> and information about the outcome of the execution can be retrieved 
    (such as <code>execStatus</code>, <code>problemStatus</code>
    and <code>objectiveValue</code>).</p>
    
    <p>Java objects can be bound to <i>Mosel</i> identifiers using method <code>bind</code>
    before the model is run.</p>

   @see XPRM */

public class XPRMModel implements Runnable
{
  
  /** The standard <i>Mosel</i> input stream. */
  public static final int F_INPUT = 0x0000;

  /** The standard <i>Mosel</i> output stream. */
  public static final int F_OUTPUT = 0x0002;

  /** The standard <i>Mosel</i> error stream. */
  public static final int F_ERROR = 0x0008;

  /** The flag for buffered line processing. */
  public static final int F_LINBUF = 0x0010;


  /** Execution status: successful execution. */
  public static final int RT_OK      =  0;

  /** Execution status: mathematical error. */
  public static final int RT_MATHERR =  3;

  /** Execution status: error. */
  public static final int RT_ERROR   = 11;

  /** Execution status: input/output error. */
  public static final int RT_IOERR   = 13;

  /** Execution status: breakpoint encountered. */
  public static final int RT_BREAK   = 14;

  /** Execution status: undefined function. */
  public static final int RT_NIFCT   = 15;

  /** Execution status: null reference. */
  public static final int RT_NULL    = 16;

  /** Execution status: runtime license error. */
  public static final int RT_LICERR  = 17;

  /** Execution status: 'stop' called. */
  public static final int RT_STOP    = 128;

  /** Problem status: optimal solution found. */
  public static final int PB_OPTIMAL     =  2;

  /** Problem status: solution unfinished. */
  public static final int PB_UNFINISHED  =  4;

  /** Problem status: no feasible solution found. */
  public static final int PB_INFEASIBLE  =  6;

  /** Problem status: unbounded problem. */
  public static final int PB_UNBOUNDED   =  8;

  /** Problem status: other problem status. */
  public static final int PB_OTHER       =  10;

  static native String        mmgettypename(long ref, int rt);
  static native XPRMTyped     mmktype(XPRMModel mod, int type);

  /**
   * Returns 0 when the source cannot be loaded. The constructor turns that into an IOException.
   */
  private static native long mmloadmod(String source, String dataname,
                                       String datasrc, String password, 
                                       String options);
  private static native int  mmgetnblndx(long mod);
  private        native int  mmrun(long mod, String p, XPRMDebugger dbg, 
                                   Hashtable bindings);
  private static native int  mmsetbrkp(long mod, int index);
  /**
   * An address of -1 clears every breakpoint (see clearAllBreakpoints).
   */
  private static native void mmclsbrkp(long mod, int addr);
  private static native int  mmsetstlev(long mod, int stlev); 
  private static native void mmreset(long mod);
  private static native int  mmunloadmod(long mod);
  
  private        native int  getpbstat();
  private        native int  getsecstat();
  private        native int  getmodversion();
  private        native int  mmselprob(int probtype, long ref);

  native XPRMAnnotation[] mmgetann(String name, String type);
  
  /** Parameters for the execution of the model. Each parameter is stored in the
      format <code>param=value</code> and different parameters are
      separated by commas, for example <code>"PARNAME=10,DEBUG=true"</code>.
      For Mosel parameters of type integer, double, boolean or string
      the corresponding values can be assigned directly if
      using one of the <code>setExecParam(...)</code> methods (for example
      <code>setExecParam("PARTEXT", "abc");</code>). */
  public String  execParams;

  /** Reference to the current debugger (<code>null</code> for no debugger). */
  public XPRMDebugger debugger;

  /** Largest line reference number in the model. */
  public final int lastLineIndex;

  /**
   * This is the environment the model was loaded into. It stays reachable for as long as the model
   * object does.
   */
  final XPRM mosel;

  /**
   * This is 0 only before a successful load or after finalize() has unloaded the model. Every
   * native call passes it.
   */
  long modRef;

  private int    result;
  private int    execStatus;
  /**
   * Bindings are only handed to native code when run() starts, so changes made during a run do not
   * affect that run.
   */
  private Hashtable bindings;
    
  XPRMModel(XPRM mosel, String source, String dataname, String datasrc, 
            String password, String options) throws IOException
  { this.mosel= mosel;
    // The native load happens first. A zero reference aborts construction before any field that
    // depends on the model is set.
    modRef= mmloadmod(source, dataname, datasrc, password, options);
    if (modRef==0)
      throw new IOException("Model not found or wrong file format");
    // Valid line indexes for getLocation are 0 to lastLineIndex inclusive.
    lastLineIndex= mmgetnblndx(modRef);
    bindings= new Hashtable<String,Object>();
    result= 0;  
    execParams= "";
    this.debugger= null;
  }

  /** Bind a <i>Mosel</i> identifier to an Java object. In order for the binding to take effect it
      must be defined before the execution of the model begins.
      @param name   Name of the (<i>Mosel</i>) identifier (must not contain a '.').
      @param value  Java value assigned to <i>Mosel</i> identifier.
     @throws IllegalArgumentException if the <i>Mosel</i> identifier is already bound, the name
                  is empty or contains a '.', or a parameter <code>null</code> was passed. */
  public void bind(String name, Object value)
  { if ((name==null)||(value==null)||(name.length()==0)||(name.indexOf('.')>=0)||
        (bindings.containsKey(name)))
      throw new IllegalArgumentException();
    // An identifier can be bound only once. Rebinding it needs an unbind first.
    bindings.put(name, value);
  }

  /** Unbind a <i>Mosel</i> identifier.
      @param name  Name of the (<i>Mosel</i>) identifier.*/
  public void unbind(String name)
  { bindings.remove(name);
  }

  /** Unbind all <i>Mosel</i> identifiers. */
  public void unbindAll()
  { bindings.clear();
  }

  /** Set a <code>integer</code> type parameter for executing this model.
      @param name   Name of the <code>integer</code> parameter.
      @param value  Parameter value. */
  public void setExecParam(String name, int value)
  { resetExecParam(name);
    // resetExecParam ran first, so setting the same name twice replaces the old entry instead of
    // adding a second one.
    if (execParams.length()>0)
      execParams= execParams + "," + name + "=" + Integer.toString(value);
    else
      execParams= name + "=" + Integer.toString(value);
  }

  /** Set a <code>real</code> type parameter for executing this model.
      @param name   Name of the <code>real</code> parameter.
      @param value  Parameter value. */
  public void setExecParam(String name, double value)
  { resetExecParam(name);
    if (execParams.length()>0)
      execParams= execParams + "," + name + "=" + Double.toString(value);
    else
      execParams= name + "=" + Double.toString(value);
  }

  /** Set a <code>boolean</code> type parameter for executing this model.
      @param name   Name of the <code>boolean</code> parameter.
      @param value  Parameter value. */
  public void setExecParam(String name, boolean value)
  { resetExecParam(name);
    if (execParams.length()>0)
      execParams= execParams + "," + name + "=" + (value ? "true" : "false");
    else
      execParams= name + "=" + (value ? "true" : "false");
  }

  /** Set a <code>string</code> type parameter for executing this model.
      The value is enclosed in single quotes, or in double quotes with
      '=' and '"' escaped if it contains '=' or a single quote.
      @param name   Name of the <code>string</code> parameter.
      @param value  Parameter value. */
  public void setExecParam(String name, String value)
  { resetExecParam(name);
    // Plain values are wrapped in single quotes, for example x becomes 'x'. A value containing '='
    // or a single quote goes in double quotes, with each '=' and '"' escaped by a backslash. For
    // example a=b becomes "a\=b" and it's becomes "it's". The value must not be null, because
    // indexOf is called on it.
    String vstring;
    if (value.indexOf('=')>=0 || value.indexOf('\'')>=0)
    { vstring= value.replaceAll("=","\\\\=");
      vstring= "\"" + vstring.replaceAll("\"","\\\\\"") + "\"";
    }
    else
      vstring= "'" + value+ "'";
    if (execParams.length()>0)
      execParams= execParams + "," + name + "=" + vstring;
    else
      execParams= name + "=" + vstring;
  }

  /** Remove the parameter with the name <code>name</code> from the current
      parameter settings. */
  public void resetExecParam(String name)
  { char ch;
    int  p0,p1;
    // Only an occurrence of name= at the very start, or right after whitespace or a comma, counts
    // as a match. Only the first such occurrence is removed.
    execParams= execParams.trim();
    p0= execParams.indexOf(name+"=");
    while ((p0>0) && !Character.isWhitespace(ch= execParams.charAt(p0-1)) && (ch!=','))
      p0= execParams.indexOf(name+"=", p0+1);
    if (p0>=0)
    { p1= p0+name.length()+1;
      // p1 is moved to the first character of the value, so a quote there can be detected.
      while (Character.isWhitespace(ch= execParams.charAt(p1)))
        ++p1;
      // p0 is stepped back over whitespace, the separating comma and more whitespace, so it ends
      // on the last character of the previous entry. For example, in "A=1, B='x,y', C=3", removing
      // B leaves p0 on the '1' at index 2.
      if (p0>0)
      { --p0;
        while (Character.isWhitespace(execParams.charAt(p0)))
          --p0;
        --p0;
        while (Character.isWhitespace(execParams.charAt(p0)))
          --p0;
      }
      // skip quoted values (escaped double quotes do not end the value)
      if (ch=='\'')
        p1= execParams.indexOf('\'', p1+1);
      else if (ch=='"')
      { do 
          p1=execParams.indexOf('"',p1+1);
        while ((p1>0) && (execParams.charAt(p1-1)=='\\'));
      }
      // p1 is now at the closing quote, or still at the value start when the value is unquoted.
      // Searching for the next comma from there skips any commas inside the quotes. In the example
      // above, p1 goes from 11 to 12, and the result is "A=1" + ", C=3".
      if (p1>0)
        p1= execParams.indexOf(',', p1);
      // With no following comma, the removed entry was the last one and everything from p0+1 is
      // dropped (all of it if the entry was the only one). If p0 is 0, the entry was the first one
      // and the text after its comma is kept.
      if (p1<0)
        execParams= execParams.substring(0,(p0>0) ? p0+1 : 0);
      else if (p0==0)
        execParams= execParams.substring(p1+1,execParams.length());
      else
        execParams= execParams.substring(0,p0+1) + execParams.substring(p1,execParams.length());
    }
  } 

  /** Clear all parameters for executing the model. */
  public void clearExecParams()
  { execParams= "";
  }  
  

  /** Execute the model with the current parameter settings.
      @throws RuntimeException if the model is already running. */
  public void run()
  { if (this.isRunning())
      throw new RuntimeException("Model already running");
    // execStatus is only updated when the native run returns. Bindings and parameters are read at
    // this point.
    execStatus= mmrun(modRef, execParams, debugger, bindings);
  }

  /** Set a breakpoint in the <i>Mosel</i> model code.
      @param loc  Location of the breakpoint.
      @return Line reference number the breakpoint was finally set for. */
  public int setBreakpoint(XPRMLocation loc)
  { return mmsetbrkp(modRef, loc.lineIndex);
  }

  /** Remove the breakpoint set at the location <code>loc</code>.
      @param loc  Location of the breakpoint. */
  public void clearBreakpoint(XPRMLocation loc)
  { mmclsbrkp(modRef, loc.lineIndex);
  }

  /** Clear all breakpoints defined in the current model. */
  public void clearAllBreakpoints()
  { mmclsbrkp(modRef, -1);
  }

  /** Change the current stack frame level.
      On change of the stack frame level also the new location is returned.
      @param level  Stack frame level.
      @return Current location, or <code>null</code> for invalid stack frame level. */
  public XPRMLocation setStackFrame(int level)
  { int addr= mmsetstlev(modRef, level);
    // A negative address means the stack frame level is not valid.
    if (addr>=0)
      return new XPRMLocation(this, addr);
    return null;
  }  
      
  /** Get an object reference to a <i>Mosel</i> model line.
      The line reference can be used for setting breakpoints in the model.
      @param index  Line reference number (0 to <code>lastLineIndex</code>).
      @return Reference to a location in the <i>Mosel</i> model.
      @throws RuntimeException if the line index is out of range. */
  public XPRMLocation getLocation(int index) 
  { if ((index<0) || (index>lastLineIndex))
      throw new RuntimeException("Invalid line index");
    return new XPRMLocation(this, index);
  }

  /** Stop the model execution. */
  public native void stop();

  /** Ask whether the model is running.
      @return <code>boolean</code> indicating whether <code>run()</code> is
               currently in progress or not. */
  public native boolean isRunning();
  
  /** Reset the model allowing a new execution of the model.
      The model parameters are kept (see {@link #resetExecParam} and
      {@link #clearExecParams} for resetting the parameters).
      @throws RuntimeException if the model is running. */
  public void reset()
  { if (this.isRunning())
      throw new RuntimeException("Model running");
    // Parameters and bindings survive a reset. Only the native model state is reinitialised.
    mmreset(modRef);
  }

  /** Get the version of the <i>Mosel</i> model.
      @return <code>XPRMVersion</code> - version number. */
  public XPRMVersion getVersion()
  { return new XPRMVersion(getmodversion());
  }

  /** Get the result code returned by the model.
      @return Result returned. */
  public int getResult()
  { return result;
  }

  /** Get the result code returned by the model.
      @return Model's exit code (same as {@link #getResult getResult}). */
  public int getExitCode()
  { return result;
  }

  /** Get the <i>Mosel</i> model execution status.
      @return Status code returned after the last execution of the model. */
  public int getExecStatus()
  { return execStatus;
  }

  /** Get the problem status.
      @return Status code of the problem. */
  public int getProblemStatus()
  { return getpbstat() & 0x0000000E;
  }

  /** Get the solution status.
      @return Whether a problem solution is available. */
  public boolean solutionAvailable()
  { return (getpbstat() & 0x00000001) == 1;
  }

  /** Get the problem validity status.
      @return Whether a problem is valid. */
  public boolean problemIsValid()
  { return (getpbstat() & 0x000000030) == 0;
  }

  /** Get the solution objective value.
      The existence of a solution can be tested using
      method {@link #solutionAvailable}.
      @return Objective function value. */
  public native double getObjectiveValue();
  
  /** Get the model name.
      @return The name. */
  public native String getName();

  /** Get the model's system comment
      @return The text. */
  public native String getSysComment();

  /** Get the model's user comment
      @return The text. */
  public native String getUserComment();
  
  /** Get the model's key fingerprint.
      @return The fingerprint. */
  public native String getKeyFingerprint();
  
  /** Determine whether the model is encrypted. */
  public boolean isEncrypted()
  { return (getsecstat() & 0x0001) != 0;
  }

  /** Determine whether the model is signed. */
  public boolean isSigned()
  { return (getsecstat() & 0x0002) != 0;
  }

  /** Determine whether the model has a verified signature. */
  public boolean isSignatureVerified()
  { return (getsecstat() & 0x0006) == 0x0006;
  }
  
  /** Determine whether the model's signature is checked. */
  public boolean isSignatureChecked()
  { return (getsecstat() & 0x000E) >= 0x0006;
  }

  /**
   * This returns the number given to the model by the runtime.
   */
  public native int getNumber();
  
  /** Calculate the size of the current model (in bytes). */
  public native long getSize();

  /** Set the stream name assigned by default to one of the standard <i>Mosel</i> streams
      for this model.
      @param fid    ID of the stream (<code>F_INPUT</code>, <code>F_OUTPUT</code>,
                    or <code>F_ERROR</code>).
      @param fname  Name of the file to be assigned by default to the stream.
      @throws IOException if default stream could not be set. */
  public void setDefaultStream(int fid, String fname) throws IOException
  { if (XPRM.mmsetdefstream(modRef, fid, fname)) throw new IOException();
  }

  /** Get the annotations of the <i>Mosel</i> model.
      @param name   Annotation name.
      @return Array of <code>XPRMAnnotation</code> objects. */
  public XPRMAnnotation[] getAnnotations(String name)
  { return mmgetann(null, name);
  }
  
  /** Get the annotations for a <i>Mosel</i> identifier.
      @param identifier   Identifier for which annotations are requested.
      @param name   Annotation name.
      @return Array of <code>XPRMAnnotation</code> objects. */
  public XPRMAnnotation[] getAnnotations(XPRMIdentifier identifier, String name)
  { return mmgetann(identifier.getName(), name);
  }

  /** Get the annotations for a <i>Mosel</i> identifier.
      @param identifier   Name of the identifier for which annotations are requested.
      @param name   Annotation name.
      @return Array of <code>XPRMAnnotation</code> objects. */
  public XPRMAnnotation[] getAnnotations(String identifier, String name)
  { return mmgetann(identifier, name);
  }

  /** Get the list of identifiers used in the <i>Mosel</i> model.
      @return <code>XPRMIdentifiers</code> - IMPLEMENTS <code>java.util.Iterator</code> to get
      identifiers */
  public XPRMIdentifiers identifiers()
  { return new XPRMIdentifiers(this, 0);
  }
  
  /** Get the annotated identifiers of a model.
      @return <code>XPRMIdentifiers</code> - IMPLEMENTS <code>java.util.Iterator</code> to get
              identifiers. */   
  public XPRMIdentifiers annotatedIdentifiers()
  { return new XPRMIdentifiers(this, 1);
  }
  
  /** Get the identifiers existing in a model's current stack frame level.
      @return <code>XPRMIdentifiers</code> - IMPLEMENTS <code>java.util.Iterator</code> to get
              objects of type <code>XPRMIdentifier</code>. */   
  public XPRMIdentifiers localIdentifiers()
  { return new XPRMIdentifiers(this, 2);
  }
  
  /** Find an identifier from its name.
      @param name  Name of the identifier to be found.
      @return Found <code>XPRMIdentifier</code> object.
      @throws NoSuchElementException if the <i>Mosel</i> identifier was
              not found. */
  public native XPRMIdentifier findIdentifier(String name) 
    throws NoSuchElementException;
  
  /** Find a type or structure from its name.
      @param name     Name of the type or structure to be found.
      @return Type/structure code. */
  public native int findTypeCode(String name)
         throws NoSuchElementException;

  /** Provide access to the set of model parameters.
      @return <code>XPRMParameters</code> (IMPLEMENTS <code>java.util.Iterator</code>). */
  public XPRMParameters parameters()
  { return new XPRMMParameters(this);
  }

  /** Provide access to the set of dependencies.
      @return <code>XPRMDependencies</code> (IMPLEMENTS <code>java.util.Iterator</code>). */
  public XPRMDependencies dependencies()
  { return new XPRMDependencies(this);
  }

  /** Provide access to the set of requirements.
      @return <code>XPRMRequirements</code> (IMPLEMENTS <code>java.util.Iterator</code>). */
  public XPRMRequirements requirements()
  { return new XPRMRequirements(this);
  }

  /** Select a problem for exports/imports.
      @param p Object representing the problem (<code>null</code> for the main problem).
      @throws RuntimeException if the problem cannot be selected. */
  public void selectProblem(XPRMProblem p)
  { int e;
    // A null problem selects the main problem, using type 0 and ref 0.
    if (p==null)
      e= mmselprob(0, 0);
    else
      e= mmselprob(p.type, p.probRef);
    if (e!=0)
      throw new RuntimeException("Problem selection failed");
  }

  /** Select an external problem for exports/imports.
      @param p External problem object representing the problem (<code>null</code> for the main problem).
      @throws RuntimeException if the problem cannot be selected. */
  public void selectProblem(XPRMExternal p)
  { int e;
    if (p==null)
      e= mmselprob(0, 0);
    else
      e= mmselprob(p.rt, p.ref);
    if (e!=0)
      throw new RuntimeException("Problem selection failed");
  }

  /** Select the main problem of the model for exports and imports. */
  public void selectMainProblem()
  { int e= mmselprob(0, 0);
    if (e!=0)
      throw new RuntimeException("Problem selection failed");
  }

  /** Export the currently selected problem from a <i>Mosel</i> model into a file.
      @param name    The name of the file that is created by this method.
      @param format  The format in which the problem is to be exported. */
  public native void exportProblem(String name, String format) throws IOException;

  /** Expand a <i>Mosel</i> type code.
      @param type  The <i>Mosel</i> type code.
      @return  The type corresponding to the <i>Mosel</i> type code. */
  public XPRMTyped expandType(int type)
  { return makeType(this, type);
  }

  /**
   * Built-in type names are resolved in Java. Any other code needs the model's native type table,
   * and there is a fixed fallback when no model is given.
   */
  static String getTypeName(XPRMModel model,int type)
  { switch (type)
    { case XPRMTyped.TYP_NOT    : return("");
      case XPRMTyped.TYP_INT    : return("integer");
      case XPRMTyped.TYP_REAL   : return("real");
      case XPRMTyped.TYP_STRING : return("string");
      case XPRMTyped.TYP_BOOL   : return("boolean");
      case XPRMTyped.TYP_MPVAR  : return("mpvar");
      case XPRMTyped.TYP_LINCTR : return("linctr");
      default                   : return((model!=null) ? 
                                         mmgettypename(model.modRef,type) : 
                                         "native unknown type");
    }
  }
    
  static String getStructName(int type)
  { switch (type)
    { case XPRMTyped.STR_CONST   : return("constant");
      case XPRMTyped.STR_ARRAY   : return("array");
      case XPRMTyped.STR_SET     : return("set");
      case XPRMTyped.STR_LIST    : return("list");
      case XPRMTyped.STR_REF     : return("reference");
      case XPRMTyped.STR_REC     : return("record");
      case XPRMTyped.STR_NTYP    : return("native type");
      case XPRMTyped.STR_UTYP    : return("user type");
      case XPRMTyped.STR_MEM     : return("memory block");
      case XPRMTyped.STR_PROC    : return("procedure");
      case XPRMTyped.STR_UNION   : return("union");
      case XPRMTyped.STR_PROB    : return("problem");
      default                    : return("unknown structure");
    }
  }
  
  // scalar or reference structures of a non-builtin type are expanded natively
  static XPRMTyped makeType(XPRMModel m, int type)
  { if ((type&XPRMTyped.MSK_STR) < XPRMTyped.STR_ARRAY && (type&XPRMTyped.MSK_TYP) > XPRMTyped.TYP_LINCTR)
      return mmktype(m, type);
    return new XPRMType(m, type);
  }
  
  public void finalize()
  { if (modRef != 0)
    { mmunloadmod(modRef);
      // Zeroing the reference makes sure the model is unloaded at most once.
      modRef= 0;
    }
  }
}
