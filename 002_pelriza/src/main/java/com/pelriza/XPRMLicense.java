package com.pelriza;

/** Information for obtaining a runtime license.
    @see XPRM#license(XPRMLicense) */
public class XPRMLicense
{
  /** Machine identifier, <code>null</code> for the local machine. */
  final String machine;

  /** Set by <code>XPRM.license(XPRMLicense)</code> when a development license was granted. */
  public boolean ifDevelopmentLicense;

  /**
   * Returns 16 for a development license; throws XPRMLicenseError when no license is granted.
   */
  native int license(int state);

  XPRMLicense(String machine)
  { this.machine= machine;
  }
}
