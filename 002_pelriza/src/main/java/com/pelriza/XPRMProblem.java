package com.pelriza;

/**
 * A problem object of a Mosel model.
 */
public class XPRMProblem extends XPRMValue
{
  /**
   * 0 means the object is not initialised.
   */
  final long	probRef;
  /**
   * This holds the full code. getTypeCode() keeps only the low 12 bits (type&0xfff).
   */
  final int	type;
  final XPRMModel	model;

  /**  
   * An XPRMProblem can only be instantiated within this package.
   * @param m       Model object
   * @param tp      Type code of the problem
   * @param probref Problem pointer
   */
  XPRMProblem(XPRMModel m,int tp,long probref)
  {
    // The model is used to resolve non-built-in type names and to list components.
    model=m;
    type=tp;
    probRef=probref;
  }

  /**
   * Get this (a problem)
   */
  public final XPRMProblem asProblem() { return this; }

  /**
   * Test for initialization
   * @return true for an initialised XPRMProblem object
   */
  public final boolean isInitialised()	{ return probRef!=0; }

  /**
   * Problem components iterator.
   * @see            XPRMNativeType
   * @return         An iterator over all problem components
   */
  public XPRMProblemComps components()
			{ return new XPRMProblemComps(model,getTypeCode()); }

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
  public final int getStructCode()	{ return STR_PROB; }
  /**
   * Get the name of the data structure
   */
  public final String getStructName()
					{ return "problem"; }
}
