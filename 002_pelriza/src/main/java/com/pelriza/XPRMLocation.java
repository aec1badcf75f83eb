package com.pelriza;

/** The Dash implementation for the concept of location.<br>
 *
 * Location is a combination of a file name and line number.<br><br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
 *
*/
public class XPRMLocation
{
  /** Retrieve the line number from a location.
   *  @param mod The model.
   *  @param loc The location reference.
   *  @return The line number.
   */
  private static native int mmgetline(long mod, int loc);

  /** Retrieve the file name from a location.
   *  @param mod The model.
   *  @param loc The location reference.
   *  @return The file name.
   */
  private static native String mmgetfile(long mod, int loc);

  /**
   * This is a location reference, not a line number; getLine() converts it.
   */
  public final int lineIndex;
  public final XPRMModel model;

  XPRMLocation(XPRMModel m, int v)
  {
    lineIndex = v;
    model = m;
  }

  /** Get the line number of a location.
   *  @return The line.
   */
  public int getLine() { return mmgetline(model.modRef,lineIndex); }

  /** Get the file of a location.
   *  @return The file name.
   */
  public String getFileName() { return mmgetfile(model.modRef,lineIndex); }

  /**
   * Gives "file:line", for example "model.mos:12", using two native calls each time.
   */
  public String toString() { return getFileName()+":"+getLine(); }
}
