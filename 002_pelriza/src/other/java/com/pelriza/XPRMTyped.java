package com.pelriza;

/** Mosel generic type interface. */
public interface XPRMTyped {
  /*--------------------------
   * Type properties bitfields
   *--------------------------*/
  int MSK_TYP = 0xfff; // Basic type mask
  /**
   * The masks cover disjoint bits, so a full code is basic type | structure | group | property,
   * e.g. STR_SET | TYP_INT = 0x3001.
   */
  int MSK_STR = 0x1f000; // Value structure mask
  /**
   * MSK_GRP is GRP_DYN | GRP_GEN (0x20000 | 0x40000).
   */
  int MSK_GRP = 0x60000; // Type group mask
  int MSK_FIX = 0x80000; // Type property mask
  int GRP_DYN = 1<<17; // Dynamic group
  int GRP_GEN = 1<<18; // Generic group

  /*-----------------------
   * Basic type definitions
   *-----------------------*/
  int TYP_NOT = 0; // Not defined
  int TYP_INT = 1; // Integer
  int TYP_REAL = 2; // Real (double precision)
  int TYP_STRING = 3; // String of characters
  int TYP_BOOL = 4; // Boolean
  int TYP_MPVAR = 5; // MP variable
  int TYP_LINCTR = 6; // MP linear constraint
  /**
   * Same bits as MSK_TYP.
   */
  int TYP_EXTN = 0xfff; // Extension code mask

  /*-------------------------
   * Value structure literals
   *-------------------------*/
  int STR_CONST = 0x0; // Explicitly constant data item
  /**
   * Structure codes are multiples of 0x1000 inside MSK_STR; STR_CONST being 0, a code with no
   * structure bits counts as constant.
   */
  int STR_REF = 0x1000; // Structured value reference
  int STR_ARRAY = 0x2000; // Array of values
  int STR_SET = 0x3000; // Set of values
  int STR_LIST = 0x4000; // Ordered list of values
  int STR_PROC = 0x5000; // Procedure entity
  int STR_MEM = 0x7000; // Problem and problem-related data
  int STR_UTYP = 0x8000; // User type
  int STR_NTYP = 0x9000; // Type union
  int STR_REC = 0xa000; // User record
  int STR_PROB = 0xb000; // Problem type
  int STR_CSREF = 0xd000;

  /*---------------
   * Type interface
   *---------------*/

  /** Return the value type. */
  int getTypeCode();

  /** Return the value type as a string. The value type is defined in
     the Mosel language (int, real, string, bool, mpvar, linctr,
     record names, array/set/list/of) */
  String getTypeName();

  /** Return the value structure. */
  int getStructCode();

  /** Return the structure type as a string. The value structure is
     defined in the Mosel language (array,procedure,record,set,list) */
  String getStructName();
}
