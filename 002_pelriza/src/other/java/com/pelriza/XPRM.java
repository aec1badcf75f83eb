package com.pelriza;

import com.pelriza.mmjava.Mosel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * XPRM is the Java class for interaction with the Xpress-Mosel
 * component.
 */
public class XPRM {
  /**
   * Lock shared by every instance. Construction and finalize both synchronise on it, so Mosel
   * initialisation and the release in finish never overlap.
   */
  static String synchro;
  /**
   * True while no release is due. It is set during construction until setup completes, and again
   * once finish has run, so finish is called at most once per instance.
   */
  private boolean finalised;

  /**
   * Default standard input stream.
   */
  static public final int F_INPUT = 0;
  /**
   * Default standard output stream.
   */
  static public final int F_OUTPUT = 2;
  /**
   * Default error stream.
   */
  static public final int F_ERROR = 8;
  /**
   * Mode flag for line buffering of output.
   */
  static public final int F_LINBUF = 0x10;

  /**
   * Returns true on failure, which setDefaultStream turns into an IOException.
   */
  static native boolean mmsetdefstream(long ptr, int stream, String filename);
  private native int mminit();
  private native int getVersions(int ver_type);
  private native void finish();

  /**
   * Bind a Java object to a name in Mosel.
   * @param bindName
   *    name under which the object is bound
   * @param javaObject
   *    the object to bind
   */
  static public void bind(String bindName, Object javaObject)
  {
    Mosel.bind(bindName,javaObject);
  }
  /**
   * Unbind the Java object that has the specified name.
   * @param bindName
   *    the corresponding name in Mosel
   */
  static public void unbind(String bindName)
  {
    Mosel.unbind(bindName,null);
  }
  /**
   * Unbind all previously bound Java objects.
   */
  static public void unbindAll()
  {
    Mosel.unbindAll();
  }

  /**
   * Returns a license object for the given license.
   */
  static public XPRMLicense license(String licName) { return new XPRMLicense(licName); }
  public static XPRMLicense license() { return new XPRMLicense(null); }
  public static void license(XPRMLicense lic)
    throws XPRMLicenseError
  {
    // The development-license flag is set only when license(1) returns 16 and is cleared for any
    // other result. An XPRMLicenseError from license propagates unchanged.
    lic.ifDevelopmentLicense=lic.license(1)==16;
  }

  /**
   * Initializes Mosel.
   * @see #XPRM(String)
   */
  public XPRM()
    throws XPRMLicenseError
  {
    this(null);
  }

  /**
   * Initializes Mosel.
   * @param modulesPath
   *    specifies the search path for named modules
   * @see #XPRM()
   */
  public XPRM(String modulesPath)
    throws XPRMLicenseError
  {
    synchronized(XPRM.synchro) {
    // Stays true if stream setup throws below, so finalize will not call finish on an instance
    // whose constructor did not complete.
    finalised = true;
    // The module path and default streams are only configured when mminit returns 0. On any other
    // result the instance is still built, without them.
    if (mminit()==0) {
      // A null path leaves the module search path as it is.
      if (modulesPath!=null) setModulesPath(modulesPath);

      try {
        // Set the default streams
        setDefaultStream(F_ERROR,null);
        setDefaultStream(F_OUTPUT,null);
        setDefaultStream(F_INPUT,null);
      }
      catch (Exception e) {
        // Any failure of the three stream calls, including the IOException from setDefaultStream,
        // is reported as this unchecked exception, and the cause is not attached.
        throw new RuntimeException("default streams cannot be set: is 'mmjava' properly installed?");
      }
    }
    // Reached whenever nothing was thrown, even if mminit returned nonzero, so finalize will then
    // call finish.
    finalised=false;
    }
  }

  /**
   * Loads a Mosel model from a BIM file.
   * @param bim
   *    name of the BIM file
   * @see #loadModel(String)
   */
  public XPRMModel loadModel(String bim, String extdata, String init,
                             String run, String oring)
    throws IOException
  {
    return new XPRMModel(this,bim,extdata,init,run,oring);
  }
  /**
   * Loads a Mosel model from a BIM file.
   * @param bim
   *    name of the BIM file
   * @see #loadModel(String,String,String,String,String)
   */
  public XPRMModel loadModel(String bim)
    throws IOException
  {
    return new XPRMModel(this,bim,null,null,null,null);
  }

  /**
   * Compiles a Mosel model.
   * Compiles a model written in Mosel's modelling language
   * into bytecode to be used afterwards by Xpress-Mosel.
   * @param sourcedir
   *    source file directory
   * @param model
   *    Mosel model source filename
   * @param bim
   *    BIM filename
   * @param options
   *    compilation options
   * @exception XPRMCompileException
   * @exception XPRMLicenseError
   *    not allowed to compile models
   */
  public void compile(String sourcedir, String model,
                      String bim, String options,
                      String forceoutput, String compath,
                      String compmode)
    throws XPRMCompileException,XPRMLicenseError
  {
    // Codes 1 to 3 become an XPRMCompileException carrying the same code, and 4 becomes an
    // XPRMLicenseError.
    switch(XPRMMC.compile(sourcedir,model,bim,options,
                          forceoutput,compath,compmode))
    {
      case 0:
        break;
      case 1:
        throw new XPRMCompileException(1,"Parsing failed");
      case 2:
        throw new XPRMCompileException(2,"Compilation failed");
      case 3:
        throw new XPRMCompileException(3,"Writing of BIM file failed");
      case 4:
        throw new XPRMLicenseError("Mosel compiler not authorized");
      default:
        // Any other code is an Error, not one of the declared exceptions, so callers catching
        // those will not catch it.
        throw new Error("Unexpected return value for 'compmod'.");
    }
  }

  /**
   * Compiles a Mosel model.
   * @param sourcedir
   *    source file directory
   * @param model
   *    Mosel model source filename
   * @param bim
   *    BIM filename
   * @param opt
   *    compilation options
   * @exception XPRMCompileException
   * @exception XPRMLicenseError
   *    not allowed to compile models
   * @see #compile(String,String,String)
   * @see #compile(String,String)
   * @see #compile(String)
   */
  public void compile(String sourcedir, String model,
                      String bim, String opt)
    throws XPRMCompileException, XPRMLicenseError
  {
    // The three trailing options are passed as null. The shorter overloads pass null for every
    // argument they omit.
    compile(sourcedir,model,bim,opt,null,null,null);
  }
  /**
   * Compiles a Mosel model.
   * @param model
   *    Mosel model source filename
   * @exception XPRMCompileException
   * @exception XPRMLicenseError
   *    not allowed to compile models
   * @see #compile(String,String)
   * @see #compile(String,String,String)
   * @see #compile(String,String,String,String)
   */
  public void compile(String model)
    throws XPRMCompileException, XPRMLicenseError
  {
    compile(null,model,null,null);
  }
  /**
   * Compiles a Mosel model.
   * @param sourcedir
   *    source file directory
   * @param model
   *    Mosel model source filename
   * @exception XPRMCompileException
   * @exception XPRMLicenseError
   *    not allowed to compile models
   * @see #compile(String)
   * @see #compile(String,String,String)
   * @see #compile(String,String,String,String)
   */
  public void compile(String sourcedir, String model)
    throws XPRMCompileException, XPRMLicenseError
  {
    compile(sourcedir,model,null,null);
  }
  /**
   * Compiles a Mosel model.
   * @param sourcedir
   *    source file directory
   * @param model
   *    Mosel model source filename
   * @param bim
   *    BIM filename
   * @exception XPRMCompileException
   * @exception XPRMLicenseError
   *    not allowed to compile models
   * @see #compile(String,String)
   * @see #compile(String,String,String,String)
   */
  public void compile(String sourcedir, String model,
                      String bim)
    throws XPRMCompileException, XPRMLicenseError
  {
    compile(sourcedir,model,bim,null);
  }



  /**
   * Sets whether modules are automatically unloaded.
   * @param onoff   if <I>true</I>, modules are automatically unloaded
   * @see #loadModule(String)
   */
  public native void setAutoUnloadModules(boolean onoff);
  /**
   * Unload all unused modules.
   */
  public native void flushModules();
  /**
   * Set the module search path.
   * @param searchPath
   * @see #loadModule(String)
   * @see #getModulesPath()
   */
  public native void setModulesPath(String searchPath);
  /**
   * Returns the module search path.
   * @see #setModulesPath(String)
   */
  public native String getModulesPath();

  /**
   * Loads a Mosel module.
   * @param modname
   *    name of the module to load
   * @exception FileNotFoundException
   *    the module could not be loaded
   * @see #modules()
   */
  public XPRMModule loadModule(String modname)
    throws FileNotFoundException
  {
    long l=XPRMModule.mmpreloaddso(modname);
    // A zero handle means the module could not be loaded.
    if (l==0) throw new FileNotFoundException();
    return new XPRMModule(l);
  }

  /**
   * Delivers a listing of the modules currently loaded.
   * @see #loadModule(String)
   */
  public XPRMModules modules() { return new XPRMModules(); }

  /**
   * Returns a module already previously loaded.
   * @param modname
   * @exception NoSuchElementException
   *    the module has not been loaded
   */
  public XPRMModule findModule(String modname) throws NoSuchElementException
  {
    long l=XPRMModule.mmfinddso(modname);
    // A zero handle means modname is not among the loaded modules.
    if (l==0) throw new NoSuchElementException();
    return new XPRMModule(l);
  }

  /**
   * Returns the list of all IO drivers currently loaded.
   */
  public XPRMIODrivers IODrivers() { return new XPRMIODrivers(); }

  /**
   * Set the directory that contains the locale files.
   */
  public native void setLocaleDir(String localedir);

  /**
   * Set the default working directory.
   * @param dir
   *    the default working directory
   * @see #getDefaultWorkDir
   */
  public native void setDefaultWorkDir(String dir);
  /**
   * Return the name of the default working directory.
   * @see #setDefaultWorkDir
   */
  public native String getDefaultWorkDir();
  /**
   * Delete the temporary directory.
   * @see #getDefaultWorkDir
   * @see #setDefaultWorkDir
   */
  public native boolean removeTmpDir();

  /**
   * Expands the given path.
   */
  public native String expandPath(String path);

  /**
   * Set a default stream for Mosel.
   * @param streamid
   *    any of F_OUTPUT, F_ERROR, F_INPUT, possibly combined with F_LINBUF
   * @param mode
   *    stream to use, or <I>null</I>
   * @see #F_ERROR
   * @see #F_OUTPUT
   * @see #F_INPUT
   * @see #F_LINBUF
   */
  public void setDefaultStream(int streamid, String mode)
    throws IOException
  {
    // mode is passed through unchanged, null included. streamid may carry F_LINBUF OR'd in, e.g.
    // F_OUTPUT|F_LINBUF = 0x12.
    if (mmsetdefstream(0,streamid,mode)) throw new IOException();
  }

  /**
   * Returns the version of Mosel.
   */
  public XPRMVersion getVersion() { return new XPRMVersion(getVersions(0)); }
  /**
   * Returns a version number.
   * @param ntype
   *    kind of version to return: 0, 1 or 2
   * @see XPRMVersion
   */
  public XPRMVersion getVersion(int ntype) {
    // The range is checked here, before the native call. For example, getVersion(3) throws without
    // reaching getVersions.
    if (ntype<0 || ntype>2) throw new RuntimeException("parameter for getVersion must be 0,1 or 2");
    return new XPRMVersion(getVersions(ntype));
  }

  static public native boolean beginLicensing();
  static public native void endLicensing();

  static {
    // Assigned before the library loads, so the lock exists before any constructor can run.
    synchro="";
    // Must run before any native method of this class is called.
    System.loadLibrary("xprm_rtJ");
  }

  /**
   * Calls finish once to release the resources held by Mosel.
   */
  public void finalize()
  {
    // Licensing is entered before taking the lock and always left in the finally block, even if
    // finish throws.
    beginLicensing();
    try {
      synchronized(XPRM.synchro) {
      // finish runs only if construction completed and it has not run yet.
      if (!finalised) { finish(); finalised = true; }
      }
    } finally {
      endLicensing();
    }
  }
}
