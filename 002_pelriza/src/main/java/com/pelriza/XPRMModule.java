package com.pelriza;

/** A native module loaded in the runtime environment.
    @see XPRM#loadModule
    @see XPRM#findModule */
public class XPRMModule
{
  /**
   * Native module reference, never 0.
   */
  final long dsoRef;

  /**
   * Returns 0 when the module cannot be loaded.
   */
  static native long mmpreloaddso(String name);
  /**
   * Returns 0 when no loaded module has that name.
   */
  static native long mmfinddso(String name);

  XPRMModule(long ref)
  { dsoRef= ref;
  }

  /** Get the name of the module.
      @return The name. */
  public native String getName();

  /** Get the constants published by the module.
      @return <code>XPRMConstants</code> (IMPLEMENTS <code>java.util.Iterator</code>). */
  public XPRMConstants constants()
  { return new XPRMConstants(this);
  }

  /** Get the parameters published by the module.
      @return <code>XPRMParameters</code> (IMPLEMENTS <code>java.util.Iterator</code>). */
  public XPRMParameters parameters()
  { return new XPRMDParameters(this);
  }

  /** Get the types published by the module.
      @return <code>XPRMNativeTypes</code> (IMPLEMENTS <code>java.util.Iterator</code>). */
  public XPRMNativeTypes types()
  { return new XPRMNativeTypes(this);
  }

  /** Get the procedures and functions published by the module.
      @return <code>XPRMProcedures</code> (IMPLEMENTS <code>java.util.Iterator</code>). */
  public XPRMProcedures procedures()
  { return new XPRMProcedures(this);
  }

  /** Get the i/o drivers published by the module.
      @return <code>XPRMIODrivers</code> (IMPLEMENTS <code>java.util.Iterator</code>). */
  public XPRMIODrivers IODrivers()
  { return new XPRMIODrivers(getName());
  }
}
