package com.pelriza;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The Dash implementation for the concept of memory block.<br>
 *
 * A memory block in Mosel is a non-parsed string, the content of which is unknown to Mosel.<br><br>
 *
 * Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
 *
*/
public class XPRMMemBlock
                      extends XPRMDicoIdent
{
  ByteBuffer value;

  XPRMMemBlock(XPRMModel m, String descr, int ty, ByteBuffer val)
  {
    super(m,descr,ty);
    value = val;
    // ByteBuffer.order changes the given buffer itself, so the caller's buffer also reads in
    // native byte order.
    if (value!=null) value.order(ByteOrder.nativeOrder());
  }

  /** Get the value of a parameter of type XPRMMemBlock.
   *  @return The value.
   */
  public ByteBuffer getValue() { return value; }

  /** Retrieve the structure code of the parameter's value.
   *  @return The structure code (28672).
   */
  public final int getStructCode() { return STR_MEM; }

  /** Retrieve the structure name of an XPRMMemBlock object.
   *  @return The structure name ("memory block").
   */
  public final String getStructName() { return "memory block"; }

  /** Return a string representation of an object.
   *  @return The image of the object.
   */
  public String toString() { return value!=null ? value.toString() : ""; }
}
