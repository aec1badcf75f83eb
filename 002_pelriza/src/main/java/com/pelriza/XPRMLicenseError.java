package com.pelriza;

/** The Dash implementation for the concept of error related to a license.<br>
 *
  * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br>  
*/
public class XPRMLicenseError extends Error
{
  private String message;
  private int errorCode;

  private XPRMLicenseError() { }

  /**
   * A message-only error always gets code 1.
   */
  XPRMLicenseError(String msg)
  {
    message = msg;
    errorCode = 1;
  }

  XPRMLicenseError(int code, String msg)
  {
    // Code 0 is replaced by code 1 with a fixed message, so this constructor never produces code
    // 0.
    if (code == 0)
    {
      message = "No authorization found for Java interface.";
      errorCode = 1;
    }
    else
    {
      message = msg;
      errorCode = code;
    }
  }

  /** Retrieve the error message string.
   *  @return error message.
   */
  public String getMessage() { return message; }

  /** Retrieve the numerical code of the error.
   *  @return The code of the error.
   */
  public int getErrorCode() { return errorCode; }
}
