package com.pelriza;

/**
 * Abstract implementation of a Mosel parameter.
 */
public abstract class XPRMParameter extends XPRMDicoIdent
{
  // Access flags
  static final int CPAR_READ	= 0x1000;
  /**
   * Access flags sit above the 12-bit type code in the same type field. For example, 0x2001 means
   * writeable, type code 1.
   */
  static final int CPAR_WRITE	= 0x2000;

  /**
   * Constructor for name, type of parameter
   */
  XPRMParameter(XPRMModel m,String n,int tp) { super(m,n,tp); }

  /**
   * Get the description of the parameter
   */
  public abstract String getDescription();

  /**
   * Get the value of the parameter
   */
  public abstract XPRMValue getValue();

  /**
   * Get the value of the parameter
   */
  public abstract XPRMValue getValue(XPRMModel m);

  /**
   * Parameter is writeable
   */
  public boolean isWriteable() { return (type&CPAR_WRITE)!=0; }

  /**
   * Parameter is readable
   */
  public boolean isReadable() { return (type&CPAR_READ)!=0; }

  /**
   * Get the structure code
   */
  public int getStructCode() { return 0; }

  /**
   * Get the name of the structure
   */
  public String getStructName() { return ""; }
}
