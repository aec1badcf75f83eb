package com.pelriza;

/** Interface describing a <i>Mosel</i> type.
    All types have a <code>type code</code> (<code>TYP_...</code>) and a <code>structure code</code>
    (<code>STR_...</code>) which can be expanded into a <code>type/structure name</code>.
 */

public interface  XPRMTyped
{
  /** Mask for type code field. */
  int MSK_TYP = 0x00000FFF;
  /** Mask for structure code field. */
  int MSK_STR = 0x0001F000;
  /** Mask for type group field. */
  int MSK_GRP = 0x00060000;
  /** Mask for special type field. */
  int MSK_FIX = 0x00080000;

  /** Type group field: dynamical types. */
  int GRP_DYN = 0x00020000;
  /** Type group field: generic types. */
  int GRP_GEN = 0x00040000;

  /** Type code: no type. */
  int TYP_NOT    = 0x00000000;
  /** Type code: integer. */
  int TYP_INT    = 0x00000001;
  /** Type code: real. */
  int TYP_REAL   = 0x00000002;
  /** Type code: string. */
  int TYP_STRING = 0x00000003;
  /** Type code: boolean. */
  int TYP_BOOL   = 0x00000004;
  /** Type code: decision variable. */
  int TYP_MPVAR  = 0x00000005;
  /** Type code: linear constraint. */
  int TYP_LINCTR = 0x00000006;
  /** Type code: external type. */
  int TYP_EXTN   = 0x00000FFF;

  /** Structure code: constant. */
  int STR_CONST  = 0x00000000;
  /** Structure code: reference. */
  int STR_REF    = 0x00001000;
  /** Structure code: array. */
  int STR_ARRAY  = 0x00002000;
  /** Structure code: set. */
  int STR_SET    = 0x00003000;
  /** Structure code: list. */
  int STR_LIST   = 0x00004000;
  /** Structure code: procedure. */
  int STR_PROC   = 0x00005000;
  /** Structure code: union. */
  int STR_UNION  = 0x00006000;
  /** Structure code: memory block. */
  int STR_MEM    = 0x00007000;
  /** Structure code: user type. */
  int STR_UTYP   = 0x00008000;
  /** Structure code: native type. */
  int STR_NTYP   = 0x00009000;
  /** Structure code: record. */
  int STR_REC    = 0x0000A000;
  /** Structure code: problem. */
  int STR_PROB   = 0x0000B000;

  /** Structure code: case sensitive reference. */
  int STR_CSREF  = 0x0000D000;	

  /** Return the <i>Mosel</i> type code.
      @return Type code. */
  int getTypeCode();

  /** Return the <i>Mosel</i> type name.
      @return Type name. */
  String getTypeName();

  /** Return the <i>Mosel</i> structure code.
      @return Structure code. */
  int getStructCode();

  /** Return the <i>Mosel</i> structure name.
      @return Structure name. */
  String getStructName();
}
