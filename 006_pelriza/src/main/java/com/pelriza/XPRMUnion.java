package com.pelriza;

public class XPRMUnion extends XPRMValue
{
  private static native XPRMValue getvalany(XPRMModel mod, long ref, long un);
  private static native int     getvalint(long ref, long un);
  private static native double  getvalreal(long ref, long un);
  private static native int     gettype(long un);
  private static native String  getvalstring(long ref, long un);
  private static native boolean getvalbool(long ref, long un);

  /**
   * A value of 0 marks a union that has not been initialised. isInitialised tests exactly this.
   */
  final long   unRef;
  final int    type;
  final XPRMModel model;

  XPRMUnion(XPRMModel m, int type, long ref)
  { this.model= m;
    this.type= type;
    this.unRef= ref;
  }

  /**
   * This narrows the value to a union without a cast.
   */
  public final XPRMUnion asUnion() { return this; }

  /** Check whether the object has been initialised. 
   */
  public final boolean isInitialised() 
  { return unRef != 0; 
  }
  
  /** Check whether the object has been defined. 
   */
  public final boolean isDefined() 
  { return gettype(unRef) > 0; 
  }
  
  /** Access type choice.
      @return Iterator (<i>Mosel</i> types). */
  public XPRMUnionTypes types()
  { return new XPRMUnionTypes(model, getTypeCode());
  }

  /** Return the value.
      @return Value. */
  public XPRMValue getValue()
  { return getvalany(model, model.modRef, unRef);
  }

  /** Return the value as an integer.
      @return Value. */
  public int getValueAsInteger()
  { return getvalint(model.modRef, unRef);
  }

  /** Return the value as a real.
      @return Value. */
  public double getValueAsReal()
  { return getvalreal(model.modRef, unRef);
  }

  /** Return the value as a string.
      @return Value. */
  public String getValueAsString()
  { return getvalstring(model.modRef, unRef);
  }

  /** Return the value as a boolean.
      @return Value. */
  public boolean getValueAsBoolean()
  { return getvalbool(model.modRef, unRef);
  }

  // XPRMTyped implementation
  
  /** Return the <i>Mosel</i> type code.
      @return Type code. */
  public final int getTypeCode()
  { return type & XPRMTyped.MSK_TYP;
  }
  
  /** Return the <i>Mosel</i> type name.
      @return Type name. */
  public final String getTypeName()
  { return XPRMModel.getTypeName(model, getTypeCode());
  }
  
  /** Return the <i>Mosel</i> structure code.
      @return Structure code. */
  public final int getStructCode()
  { return XPRMTyped.STR_UNION;
  }
  
  /** Return the <i>Mosel</i> structure name.
      @return Name of the structure. */
  public final String getStructName()
  { return "union";
  }

  

  /** Get the value as string.
      @return String representation of the value, or "?" if it is not initialised or not defined. */
  public final String toString()
  { if (isInitialised() && isDefined())
      return getValue().toString();
    // The initialised check runs first, so gettype is never called with a zero reference from
    // here.
    return "?";
  }
}
