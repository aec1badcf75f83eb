package com.pelriza;

/** A dependency of a model (a module or package it requires) and its version.
    @see XPRMModel#dependencies() */
public class XPRMDependency
{
  /** Name of the module or package. */
  public final String name;
  /** Required version. */
  public final XPRMVersion version;

  // Called by the JNI code
  XPRMDependency(String name, int version)
  { this.name= name;
    this.version= new XPRMVersion(version);
  }
}
