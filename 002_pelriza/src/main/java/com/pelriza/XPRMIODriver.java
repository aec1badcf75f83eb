package com.pelriza;

/** An i/o driver of the runtime.
    @see XPRM#IODrivers() */
public class XPRMIODriver
{
  /** Driver name. */
  public final String name;
  /** Name of the module providing the driver (<code>null</code> for a built-in driver). */
  public final String dso;
  /** Driver information. */
  public final String info;

  XPRMIODriver(String name, String dso, String info)
  { this.name= name;
    this.dso= dso;
    this.info= info;
  }
}
