package com.pelriza;

/**
 * This class encapsulates a Mosel procedure or function.
 *
 * @see XPRMValue
 * @see XPRMDicoIdent
 */
public class XPRMProcedure extends XPRMDicoIdent
{
  private long	ref;
  private String	partyp;
  private String	typename;
  private int	nbpar;

  /**
   * Procedure natives that work from the Mosel structure reference.
   */
  private native long mmgetprocinfo(long ref);
  private native long mmnextproc(long ref);
  private static native int mmfindloc(long model,long ref);

  /**
   * Constructor from a reference to a procedure of a model.
   *
   * @param m    Model object
   * @param r    Mosel structure reference
   * @param nm   Name of the procedure
   */
  XPRMProcedure(XPRMModel m,long r,String nm)
			{ super(m,nm,0); ref=r; mmgetprocinfo(r); typename=null; }
  /**
   * Constructor from module iterator
   *
   * @param r    Mosel structure reference
   * @param tp   Return type
   * @param nm   Name of the procedure
   * @param nbp  Number of parameters
   * @param pt   Parameter types, prefixed by "typename:" for type 4095
   */
  XPRMProcedure(long r,int tp,String nm,int nbp,String pt)
  {
    // Module procedures have no model, so next() and findLocation() return null for them.
    super(null,nm,tp);
    ref=r;
    nbpar=nbp;
    // For type 4095, pt may carry "typename:types". It is split at the first colon, so "T:abc"
    // gives typename "T" and partyp "abc". A colon at index 0 does not split.
    if(tp==TYP_EXTN && pt!=null && pt.indexOf(':')>0)
    {
	int	i=pt.indexOf(':');
	typename=pt.substring(0,i);
	partyp=pt.substring(i+1);
    }
    else
    {
	partyp=pt;
	typename=null;
    }
  }

  /**
   * Return the number of parameters 
   */
  public int getNbParameters()				{ return nbpar; }
  /**
   * Return a String containing the parameter types
   */
  public String getParameterTypes()			{ return partyp; }

  /**
   * Returns the next procedure with the same name.
   *
   * @return     The next {@link XPRMProcedure}, or {@code null} if there is
   *  none or this procedure has no model.
   */
  public XPRMProcedure next()
  {
    // Following to the next procedure needs a model.
    if(model!=null)
    {
	long	rn=mmnextproc(ref);
	// A result of 0 means there is no further procedure with this name.
	return (rn!=0 ? new XPRMProcedure(model,rn,name) : null);
    }
    return null;
  }

  /**
   * Get the corresponding source code location in a Mosel model. This method
   * can only be successful if the procedure object has a model.
   *
   * @return The {@link XPRMLocation} of the procedure, or {@code null} if
   *         it could not be found.
   */
  public XPRMLocation	findLocation()
  {
    if(model!=null)
    {
	// A negative index means no location was found.
	int	i=mmfindloc(model.modRef,ref);
	return (i>=0 ? new XPRMLocation(model,i) : null);
    }
    return null;
  }


  /**
   * Get the structure code
   */
  public final int getStructCode() {return STR_PROC; }
  /**
   * Get the name of the data structure
   */
  public final String getStructName() {
    // A nonzero return type code marks a function. Type code 0 marks a procedure.
    return ((getTypeCode()!=0) ? "function" : "procedure"); }
  /**
   * Get the type name
   */
  public final String getTypeName() {
    // The name split off in the module constructor takes precedence over the inherited lookup.
    return ((typename!=null)?
				typename:
				super.getTypeName());
  }
}
