package com.pelriza;

/**
 * A record object.
 *
 * @see XPRMRecordFields
 */
public class XPRMRecord extends XPRMValue
{
  /**
   * 0 means the record is not initialised, and toString() then gives "[]".
   */
  final long	recRef;
  /**
   * This holds the full code. getTypeCode() masks it with 0xfff.
   */
  final int	type;
  final XPRMModel	model;

  /**
   * getvalany() also receives the model object, so it can build values tied to it.
   */
  private static native XPRMValue getvalany(XPRMModel m,long model,int type,
		long rec,int rtype,int fno);
  private static native int getvalint(long model,int type,long rec,int fno);
  private static native double getvalreal(long model,int type,long rec,int fno);
  private static native String getvalstring(long model,int type,long rec,int fno);
  private static native boolean getvalbool(long model,int type,long rec,int fno);

  /**
   * An XPRMRecord can only be instantiated within this package.
   *
   * @param m   Model object
   * @param tp  Type code of the record
   * @param ra  Record pointer
   */
  XPRMRecord(XPRMModel m,int tp,long ra)
  {
    model=m;
    type=tp;
    recRef=ra;
  }

  /**
   * Get this (a record)
   */
  public final XPRMRecord asRecord() { return this; }

  /**
   * Test for initialization
   * @return true for an initialized XPRMRecord object
   */
  public final boolean isInitialised()	{ return recRef!=0; }

  /**
   * Record fields iterator.
   *
   * @return An iterator over all fields
   */
  public XPRMRecordFields fields()
			{ return new XPRMRecordFields(model,getTypeCode()); }

  /**
   * Get the value of the record field f
   *
   * @param f  The field
   * @return   The value of the record field
   */
  public XPRMValue getValue(XPRMRecordField f)
  { return getvalany(model,model.modRef,type,recRef,f.type,f.number); }

  /**
   * Get the value of the record field f as integer
   *
   * @param f  The field
   * @return   The value of the record field
   * @throws RuntimeException If the field is not an integer
   */
  public int getValueAsInteger(XPRMRecordField f)
  {
    // 4097 = 4096 (reference) + 1 (integer). The field type is checked before the native read, so
    // a field of the wrong type fails with an exception.
    if(f.type!=4097) throw new RuntimeException("Not an integer");
    return getvalint(model.modRef,type,recRef,f.number);
  }

  /**
   * Get the value of the record field f as real
   *
   * @param f  The field
   * @return   The value of the record field
   * @throws RuntimeException If the field is not a real
   */
  public double getValueAsReal(XPRMRecordField f)
  {
    // 4098 = 4096 (reference) + 2 (real).
    if(f.type!=4098) throw new RuntimeException("Not a real");
    return getvalreal(model.modRef,type,recRef,f.number);
  }

  /**
   * Get the value of the record field f as String
   *
   * @param f  The field
   * @return   The value of the record field
   * @throws RuntimeException If the field is not a string
   */
  public String getValueAsString(XPRMRecordField f)
  {
    // 4099 = 4096 (reference) + 3 (string).
    if(f.type!=4099) throw new RuntimeException("Not a string");
    return getvalstring(model.modRef,type,recRef,f.number);
  }

  /**
   * Get the value of the record field f as boolean
   *
   * @param f  The field
   * @return   The value of the record field
   * @throws RuntimeException If the field is not a boolean
   */
  public boolean getValueAsBoolean(XPRMRecordField f)
  {
    // 4100 = 4096 (reference) + 4 (boolean).
    if(f.type!=4100) throw new RuntimeException("Not a boolean");
    return getvalbool(model.modRef,type,recRef,f.number);
  }

  /**
   * Get the type code
   */
  public final int getTypeCode()	{ return type&MSK_TYP; }
  /**
   * Get the name of the Mosel type
   */
  public final String getTypeName()
			{ return XPRMModel.getTypeName(model,getTypeCode()); }
  /**
   * Get the structure code
   */
  public final int getStructCode()	{ return STR_REC; }
  /**
   * Get the name of the data structure
   */
  public final String getStructName() { return "record"; }

  /**
   * Get contents as String
   */
  public final String toString()
  {
    if(isInitialised())
    {
	String	res="[";
	XPRMRecordFields	rf=fields();
	while(rf.hasNext())
	{
	  XPRMValue	 val=getValue((XPRMRecordField)rf.next());
	  // Each value is followed by a comma, and the last one by ']', giving for example
	  // "[1,2.5,abc]".
	  res+=val.toString()+(rf.hasNext()?",":"]");
	}
	return res.equals("[")?"[]":res;
    }
    return "[]";
  }
}
