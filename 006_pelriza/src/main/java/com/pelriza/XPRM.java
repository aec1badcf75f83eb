package com.pelriza;

import com.pelriza.mmjava.Mosel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.NoSuchElementException;

/** <p>Constructor class for creating a new <i>Mosel</i> runtime environment (instantiating this class
    will run the <i>Mosel</i> initialisation phase) and loading <i>Mosel</i> models in the runtime
    environment represented by the <code>XPRM</code> object.</p>

    <p>Using this class it is furthermore possible to set a search path for additional Mosel modules
    to be loaded, set configuration options such as default workdir and locale directory and define
    default stream destinations for all models loaded in this runtime environment.</p>

    <p>Thread synchronization is done using <code>synchronized</code> statements
    with a global <code>String</code> referenced by <code>synchro</code> used
    as synchronization object.</p>

 @see XPRMModel */

public class XPRM
{ /** The standard Mosel input stream. */
  public static final int F_INPUT  = 0x0000;
  /** The standard Mosel output stream. */
  public static final int F_OUTPUT = 0x0002;
  /** The standard Mosel error stream. */
  public static final int F_ERROR  = 0x0008;
  /** The flag for buffered line processing. */
  public static final int F_LINBUF = 0x0010;

  /**
   * The native library has to be loaded before any native method of this class or of the classes
   * that call into it runs. A static initialiser does this once, when the class is first
   * initialised.
   */
  static
  { System.loadLibrary("xprm_rtJ");
  }

  /**
   * This is the one lock shared by every XPRM instance. It is static, so environment creation,
   * model loading and finalize() run one at a time across all instances.
   */
  static String synchro= "";

  /**
   * This is true while construction is in progress and after finish() has run. finalize() only
   * tears down an environment whose flag is false.
   */
  private boolean finalised;
  
  /**
   * A ref of 0 sets the environment-wide default stream. XPRMModel passes its own modRef to set a
   * per-model default. A true result means the call failed.
   */
  static native boolean mmsetdefstream(long ref, int fid, String fname);
    
  /**
   * Setup in the constructor only happens when this returns 0.
   */
  private native int  mminit();
  private native int  getVersions(int mode);
  private native void finish();

  
  /** Bind a <i>Mosel</i> identifier to a Java object.
      @param name  Name of the (<i>Mosel</i>) identifier.
      @param value Value assigned to the <i>Mosel</i> identifier.
      @see com.pelriza.mmjava.Mosel#bind */
  public static void bind(String name, Object value)
  { Mosel.bind(name, value);
  }

  /** Unbind a <i>Mosel</i> identifier.
      @param name  Name of the (<i>Mosel</i>) identifier.
      @see com.pelriza.mmjava.Mosel#unbind */
  public static void unbind(String name)
  { Mosel.unbind(name, null);
  }

  /** Unbind all <i>Mosel</i> identifiers.
      @see com.pelriza.mmjava.Mosel#unbindAll */
  public static void unbindAll()
  { Mosel.unbindAll();
  }

  /** Initialise a Mosel runtime license.
      The returned <code>XPRMLicense</code> object can be used in subsequent calls
      to the <code>license(...)</code> method in order to obtain a <i>Mosel</i> runtime license.
      @param machine  The machine identifier or <code>null</code> for using the local machine identifier.
      @return <code>XPRMLicense</code> instance holding information for getting a <i>Mosel</i> runtime license. */
  public static XPRMLicense license(String machine)
  { return new XPRMLicense(machine);
  }

  /** Initialise a Mosel runtime license for using the local machine identifier.
      The returned <code>XPRMLicense</code> object can be used in subsequent calls
      to the <code>license(...)</code> method in order to obtain a <i>Mosel</i> runtime license.
      @return <code>XPRMLicense</code> instance holding information for getting a <i>Mosel</i> runtime license. */
  public static XPRMLicense license()
  { return new XPRMLicense(null);
  }

  /** Get a runtime license
      @param lic  <code>XPRMLicense</code> object containing license validation information.
      @throws XPRMLicenseError in case no or no valid runtime license is available. */
  public static void license(XPRMLicense lic) throws XPRMLicenseError
  { // a return value of 16 identifies a development license
    // XPRMLicense.license(1) returns 16 for a development license. Any other value that does not
    // throw leaves the flag false.
    lic.ifDevelopmentLicense= (lic.license(1)==16);
  }

  /** Create a <i>Mosel</i> runtime environment with default settings.
      @throws XPRMLicenseError if no or no valid runtime license is found. */
  public XPRM() throws XPRMLicenseError
  { this(null);
  }

  /** Create a <i>Mosel</i> runtime environment.
      @param modspath  Specification of the path for searching <i>Mosel</i> native
                       modules. This is a :-separated list of <b>directory names</b>.
                       If <code>null</code> the default path is kept.
      @throws XPRMLicenseError if no or no valid runtime license is found. */
  public XPRM(String modspath) throws XPRMLicenseError
  { synchronized(synchro)
    { finalised= true;
      // When mminit() returns nonzero, the modules path and the default streams are left as they
      // are.
      if (mminit() == 0){
        // A null modspath keeps the built-in search path, so setModulesPath is skipped.
        if (modspath!=null)
          this.setModulesPath(modspath);
        // All three standard streams are reset to null in the order error, output, input. Any
        // failure here, checked or not, becomes a RuntimeException.
        try
        { setDefaultStream(XPRM.F_ERROR, null);
          setDefaultStream(XPRM.F_OUTPUT, null);
          setDefaultStream(XPRM.F_INPUT, null);
        }
        catch (Exception e)
        { throw new RuntimeException("default streams cannot be set: "+
                                     "is 'mmjava' properly installed?");
        }
      }
      // This is only reached when nothing above threw. If construction aborts, the flag stays true
      // and finalize() will not call finish().
      finalised= false;
    }
  }

  /** Load a <i>Mosel</i> model in the current <i>Mosel</i> runtime environment.
      @param source    Name of the <i>Mosel</i> source file or name of the file containing
                       the binary encoded model as produced by <code>XPRMMC.compile(...)</code>.
      @param dataname  Name to be associated with the block containing the
                       model's data (<code>null</code> for default name).
      @param datasrc   Data source of the model or <code>null</code>.
      @param password  Decryption password or <code>null</code>.
      @param options   Options for the model specified as a :-separated list.
      @return <code>XPRMModel</code> object created to represent the <i>Mosel</i> model.
      @throws IOException if the file is not found or has the wrong format. */
  public XPRMModel loadModel(String source, String dataname, String datasrc,
                             String password, String options) throws IOException
  { synchronized(synchro)
    { return new XPRMModel(this, source, dataname, datasrc, password, options);
    }
  }

  /** Load a <i>Mosel</i> model in the current <i>Mosel</i> runtime environment.
      @param source  Name of the <i>Mosel</i> file or name of the file containing
                     the binary encoded model as produced by <code>XPRMMC.compile(...)</code> .
      @return <code>XPRMModel</code> object created to represent the <i>Mosel</i> model.
      @throws IOException if the file is not found or has the wrong format. */
  public XPRMModel loadModel(String source) throws IOException
  { synchronized(synchro)
    { return new XPRMModel(this, source, null, null, null, null);
    }
  }

  /** Compile a <i>Mosel</i> source file.
      @param directory  Main working directory (<code>null</code> for default).
      @param source     Name of the <i>Mosel</i> source file.
      @param output     Name of the file generated by the compilation, or <code>null</code>.
      @param options    Compilation options as a :-separated list.
      @param searchpath List of :-separated search paths for included files,
                        or <code>null</code>.
      @param defines    List of preprocessor definitions in the format "KEY=value" and
                        :-separated, or <code>null</code>.
      @param charset    Name of the charset used by the source text.
      @throws XPRMCompileException  if compilation did not succeed.
      @throws XPRMLicenseError      if the Mosel compiler is not authorized. */
  public void compile(String directory, String source, String output,
                      String options, String searchpath, String defines,
                      String charset)
         throws XPRMCompileException, XPRMLicenseError
  { switch (XPRMMC.compile(directory, source, output, options, searchpath, defines,
                           charset))
    { case 0:  break;
      // These cases translate XPRMMC.compile results. 1 to 3 are compile failures that keep their
      // code, and 4 is a licensing failure. Any other nonzero code is treated as a broken contract
      // and raises Error, not an exception.
      case 1:  throw new XPRMCompileException(1, "Parsing failed");
      case 2:  throw new XPRMCompileException(2, "Compilation failed");
      case 3:  throw new XPRMCompileException(3, "Writing of BIM file failed");
      case 4:  throw new XPRMLicenseError("Mosel compiler not authorized");
      default: throw new Error("Unexpected return value for 'compmod'.");
    }
  }

  /** Compile a <i>Mosel</i> source file with default search paths, definitions and charset.
      @param directory  Main working directory (<code>null</code> for default).
      @param source     Name of the <i>Mosel</i> source file.
      @param output     Name of the file generated by the compilation, or <code>null</code>.
      @param options    Compilation options as a :-separated list.
      @throws XPRMCompileException  if compilation did not succeed.
      @throws XPRMLicenseError      if the Mosel compiler is not authorized. */
  public void compile(String directory, String source, String output,
                      String options) throws XPRMCompileException, XPRMLicenseError
  { compile(directory, source, output, options, null, null, null);
  }

  /** Compile a <i>Mosel</i> source file with default settings.
      @param source     Name of the <i>Mosel</i> source file.
      @throws XPRMCompileException  if compilation did not succeed.
      @throws XPRMLicenseError      if the Mosel compiler is not authorized. */
  public void compile(String source) throws XPRMCompileException, XPRMLicenseError
  { compile(null, source, null, null);
  }

  /** Compile a <i>Mosel</i> source file in a specified directory.
      @param directory  Main working directory (<code>null</code> for default).
      @param source     Name of the <i>Mosel</i> source file.
      @throws XPRMCompileException  if compilation did not succeed.
      @throws XPRMLicenseError      if the Mosel compiler is not authorized. */
  public void compile(String directory, String source)
    throws XPRMCompileException, XPRMLicenseError
  { compile(directory, source, null, null);
  }

  /** Compile a <i>Mosel</i> source file and specifying the destination file.
      @param directory  Main working directory (<code>null</code> for default).
      @param source     Name of the <i>Mosel</i> source file.
      @param output     Name of the file generated by the compilation, or <code>null</code>.
      @throws XPRMCompileException  if compilation did not succeed. 
      @throws XPRMLicenseError      if the Mosel compiler is not authorized. */
  public void compile(String directory, String source, String output)
    throws XPRMCompileException, XPRMLicenseError
  { compile(directory, source, output, null);
  }

  /** Set the autounload flag for <i>Mosel</i> native modules.
      If the autounload flag is set a <i>Mosel</i> native module is automatically unloaded
      when it is no longer used, otherwise the modules must be unloaded explicitly.
      @param unload  <code>true</code> to set the autounload flag,
                     <code>false</code> to unset the flag. */
  public native void setAutoUnloadModules(boolean unload);

  /** Flush any unused <i>Mosel</i> modules in the current <i>Mosel</i> runtime environment. */
  public native void flushModules();

  /** Change the default search path for modules.
      @param modspath List of ':'-separated directory names (<b>not files!</b>). */
  public native void setModulesPath(String modspath);

  /** Get the default search path for modules.

   * @return :-separated list of directory names. */
  public native String getModulesPath();

  /** Load a <i>Mosel</i> native module (also called &quot;shared library&quot; or &quot;dynamical library&quot;).
      @param modname   Name of the module to be loaded (without platform specific suffixes
                       and prefixes).
      @throws FileNotFoundException if the module could not be loaded. */
  public XPRMModule loadModule(String modname) throws FileNotFoundException
  { long ref= XPRMModule.mmpreloaddso(modname);
    // mmpreloaddso returns 0 when the module could not be loaded, so no XPRMModule is created
    // around a zero reference.
    if (ref==0)
      throw new FileNotFoundException();
    return new XPRMModule(ref);
  }

  /** Get the list of native <i>Mosel</i> modules loaded in the current <i>Mosel</i> runtime environment.
      @return <code>XPRMModules</code> - IMPLEMENTS <code>java.util.Iterator</code> to get all
        <code>XPRMModule</code> objects representing the currently loaded Mosel modules. */
  public XPRMModules modules()
  { return new XPRMModules();
  }

  /** Get the implementation for a module name.
      @param name Name of a loaded native module without any platform specific
                  prefixes and suffixes.
      @return <code>XPRMModule</code> object. 
      @throws NoSuchElementException if the module was not found. */
  public XPRMModule findModule(String name) throws NoSuchElementException
  { long ref= XPRMModule.mmfinddso(name);
    // A 0 from mmfinddso means no loaded module has that name.
    if (ref==0)
      throw new NoSuchElementException();
    return new XPRMModule(ref);
  }

  /** Get the list of IO drivers loaded in the current <i>Mosel</i> runtime environment.
      @return <code>XPRMIODrivers</code> - IMPLEMENTS <code>java.util.Iterator</code> to
        get all <code>XPRMIODriver</code> objects representing the currently loaded driver. */
  public XPRMIODrivers IODrivers()
  { return new XPRMIODrivers();
  }

  /** Modify the location of <i>Mosel</i> resources.
      @param dir  Path to be used instead of the <i>Mosel</i> default path. */
  public native void setLocaleDir(String dir);

  /** Modify the default working directory for <i>Mosel</i> models.
      @param dir  The directory to be used as default working directory. */
  public native void setDefaultWorkDir(String dir);

  /** Get the default working directory for <i>Mosel</i> models.
      @return Working directory.
      @see #setDefaultWorkDir setDefaultWorkDir */
  public native String getDefaultWorkDir();

  /** Remove <i>Mosel</i>'s temporary directory.
      @return <code>true</code> in case of success. */
  public native boolean removeTmpDir();

  /** Expand a path that contains patterns to a fully resolved path.
      @param path Path to be resolved.
      @return Resolved path. */
  public native String expandPath(String path);

  /** Set the file name assigned by default to one of the standard <i>Mosel</i> streams.
      @param fid    ID of the stream (<code>F_INPUT</code>, <code>F_OUTPUT</code>,
                    or <code>F_ERROR</code>).
      @param fname  Name of the file to be assigned by default to the stream.
      @throws IOException if default stream could not be set. */
  public void setDefaultStream(int fid, String fname) throws IOException
  { if (mmsetdefstream(0, fid, fname)) throw new IOException();
  }

  /** Get version numbers of the <i>Mosel</i> runtime (same as <code>getVersion(0)</code>).
      @return Current versions (<code>XPRMVersion</code>). */
  public XPRMVersion getVersion()
  { return new XPRMVersion(getVersions(0));
  }

  /** Get version numbers of the <i>Mosel</i> runtime.
      @param  mode  0, 1 or 2
      @return Versions for the given <code>mode</code> (<code>XPRMVersion</code>). */
  public XPRMVersion getVersion(int mode)
  { if (mode<0 || mode>2) throw new RuntimeException("parameter for getVersion must be 0,1 or 2");
    // The mode is range-checked before it reaches native code. The no-argument overload skips the
    // check because it always passes 0.
    return new XPRMVersion(getVersions(mode));
  }

  /** Begin a licensing section (Java internal).
      @see #endLicensing */
  public static native boolean beginLicensing();

  /** End a licensing section (Java internal).
      @see #beginLicensing */
  public static native void endLicensing();

  /**
   * The licensing section is entered before the synchro lock is taken and left after it is
   * released, even when finish() throws.
   */
  public void finalize()
  { XPRM.beginLicensing();
    try
    { synchronized(synchro)
      { if(!finalised)
        { finish();
          // Setting the flag inside the lock means finish() runs at most once, even if finalize()
          // is invoked again.
          finalised= true;
        }
      }
    }
    finally
    { XPRM.endLicensing();
    }
  }
}
