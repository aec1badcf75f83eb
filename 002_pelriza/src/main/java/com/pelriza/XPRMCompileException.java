package com.pelriza;

/** Exception raised when the compilation of a source fails.
 */
public class XPRMCompileException extends Exception
{
  private int errorCode;

  XPRMCompileException(int code, String msg)
  {
    super(msg);
    errorCode=code;
  }

  /** Retrieve the compiler's return code (1 parsing, 2 compilation, 3 writing of the BIM file).
   *  @return The code of the error.
   */
  public int getErrorCode() { return errorCode; }
}
