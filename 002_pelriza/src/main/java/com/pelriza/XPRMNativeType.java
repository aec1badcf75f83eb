package com.pelriza;

/**
 * Mosel native types.
 * The properties of a native type are given by its flag.
 */
public class XPRMNativeType extends XPRMDicoIdent
{
  /**
   * A combination of the MTP_ bits below. For example, 0x003 means the type can both create and
   * delete.
   */
  final int flag;

  // Type flag constants
  static final int MTP_CREAT	= 0x001;	/*can create           */
  /**
   * Each constant is a single bit, from 0x001 to 0x4000, and is tested by one has/is method.
   */
  static final int MTP_DELET	= 0x002;	/*can delete           */
  static final int MTP_TOSTR	= 0x004;	/*can store as string   */
  static final int MTP_FRSTR	= 0x008;	/*can restore from string*/
  static final int MTP_PRTBL	= 0x010;	/*printable list       */
  static final int MTP_RFCNT	= 0x020;	/*reference-counted    */
  static final int MTP_COPY	= 0x040;	/*can copy             */
  static final int MTP_APPND	= 0x080;	/*can append           */
  static final int MTP_ORSET	= 0x100;	/*only allows one reset*/
  static final int MTP_PROB	= 0x200;	/*problem structure    */
  static final int MTP_CMP	= 0x400;	/*comparable objects   */
  static final int MTP_SHARE	= 0x800;	/*dynamic objects      */
  static final int MTP_TFBIN	= 0x1000;	/*binary transfer      */
  static final int MTP_ORD	= 0x2000;	/*objects have order   */
  static final int MTP_CONST	= 0x4000;	/*read-only state      */

  /**
   * Constructor of a NativeType object without model
   */
  XPRMNativeType(String tname,int tf)
		{ super(null,tname,TYP_EXTN); flag=tf; }

  /**
   * Constructor of a NativeType object
   */
  XPRMNativeType(XPRMModel m,String tname,int tp,int tf)
		{ super(m,tname,tp); flag=tf; }

  /**
   * Get the internal code for the native type properties
   */
  public int getFlag()			{ return flag; }

  /**
   * Can create
   */
  public boolean hasCreate()		{ return (flag&MTP_CREAT)!=0; }
  /**
   * Can delete
   */
  public boolean hasDelete()		{ return (flag&MTP_DELET)!=0; }
  /**
   * Has reference counting
   */
  public boolean hasRefCount()		{ return (flag&MTP_RFCNT)!=0; }
  /**
   * Can convert to string
   */
  public boolean hasToString()		{ return (flag&MTP_TOSTR)!=0; }
  /**
   * Can convert from string
   */
  public boolean hasFromString()	{ return (flag&MTP_FRSTR)!=0; }
  /**
   * Only allows one reset
   */
  public boolean hasResetOnly()		{ return (flag&MTP_ORSET)!=0; }
  /**
   * Can copy
   */
  public boolean hasCopy()		{ return (flag&MTP_COPY)!=0; }
  /**
   * Can append
   */
  public boolean hasAppend()		{ return (flag&MTP_APPND)!=0; }
  /**
   * Objects are comparable
   */
  public boolean hasCompare()		{ return (flag&MTP_CMP)!=0; }
  /**
   * Printable list
   */
  public boolean hasPRTBL()		{ return (flag&MTP_PRTBL)!=0; }
  /**
   * Objects of this type are problems
   */
  public boolean isProblem()		{ return (flag&MTP_PROB)!=0; }
  /**
   * Dynamic objects
   */
  public boolean hasShare()		{ return (flag&MTP_SHARE)!=0; }
  /**
   * Supports binary transfer
   */
  public boolean hasBinary()		{ return (flag&MTP_TFBIN)!=0; }
  /**
   * Objects have ordered elements
   */
  public boolean isOrdered()		{ return (flag&MTP_ORD)!=0; }
  /**
   * Has read-only state
   */
  public boolean hasConst()		{ return (flag&MTP_CONST)!=0; }

  /**
   * Get the type name
   */
  public String toString()		{ return name; }

  /**
   * Get the name of the Mosel type
   */
  public String getTypeName()		{ return name; }

  /**
   * Get the structure code
   */
  public int getStructCode()		{ return STR_NTYP; }

  /**
   * Get the name of the structure
   */
  public String getStructName()		{ return "native type"; }
}
