package com.pelriza;

/** The Dash implementation for the concept of model parameter.<br>
*
* Documentation available in the help made for Mosel Language (host interface) in the Mosel documentation.<br> 
* 
*/
class XPRMMParameter extends XPRMParameter
{
  private final XPRMValue value;

  XPRMMParameter(XPRMModel m, String nm)
  { 
    // The type is passed as 0 for now and set from the value found below.
    super(m,nm,0); 
    // The value is looked up once, so every getValue() call returns the same object.
    value = (XPRMValue)m.findIdentifier(nm);
    type = value.getTypeCode();
  }

  public final String getDescription() { return ""; }

  public final XPRMValue getValue() { return value; }

  public final XPRMValue getValue(XPRMModel currentModel)
  {
    // Compared by identity: only the model this parameter was built from is accepted.
    if (currentModel == model)
      return value;
    else
      throw new UnsupportedOperationException();
  }
}
