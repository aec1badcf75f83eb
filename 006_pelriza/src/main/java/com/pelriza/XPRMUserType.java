package com.pelriza;

public class XPRMUserType extends XPRMDicoIdent
{
  /**
   * expn holds the defining type's structure and type codes. The structure bits decide which of
   * the accessors below return a result.
   */
  final int expn;	
  
  private static native String mmgetsignature(long ref, int pr);
  private static native int mmgetnbpar(long ref, int pr);

  XPRMUserType(XPRMModel m, String name, int n, int e)
  { super(m, name, n);
    this.expn= e;
  }

  /** Expand the type defining user type used as a record structure.
      @return Record iterator (IMPLEMENTS <code>java.util.Iterator</code>),
              or <code>null</code> if not a record type. */
  public XPRMRecordFields fields()
  { if ((expn & MSK_STR) == STR_REC)
      return new XPRMRecordFields(model, getTypeCode());
    return null;
  }

  /** Expand the type defining user type used as a union structure.
      @return Union iterator (IMPLEMENTS <code>java.util.Iterator</code>),
              or <code>null</code> if not a union type. */
  public XPRMUnionTypes types()
  { if ((expn & MSK_STR) == STR_UNION)
      return new XPRMUnionTypes(model, getTypeCode());
    return null;
  }
  
  /** Expand the type defining user type as a problem.
      @return Problem components, or <code>null</code> if not a problem. */
  public XPRMProblemComps components()
  { if ((expn & MSK_STR) == STR_PROB)
      return new XPRMProblemComps(model, getTypeCode());
    return null;
  }
      	
  /** Get number of parameters.
      @return Number of parameters or -1 if not a <i>Mosel</i> procedure. */
  public int getNbParameters()
  { if ((expn & MSK_STR) == STR_PROC)
      return mmgetnbpar(model.modRef, getTypeCode());
    // -1 and null are the "not a procedure" results of these accessors. The native lookups run
    // only for procedure types.
    return -1;
  }
 
  /** Get parameter types.
      @return Signature string.
               Returns null if not a <i>Mosel</i> procedure.
      @see XPRMTyped */
  public String getParameterTypes()
  { if ((expn & MSK_STR) == STR_PROC)
      return mmgetsignature(model.modRef, getTypeCode());
    return null;
  }

  /** Get return type code.
      @return  return type code or -1 if not a Mosel procedure.
      @see XPRMTyped */
  public int getReturnTypeCode()
  { if ((expn & MSK_STR) == STR_PROC)
      return expn & MSK_TYP;
    // For a procedure, the low 12 bits of expn are its return type code.
    return -1;
  }

  /** Get return type name.
      @return  The return type name in the model.
               Returns null if not a <i>Mosel</i> procedure.
      @see XPRMTyped */
  public String getReturnTypeName()
  { if ((expn & MSK_STR) == STR_PROC)
      return XPRMModel.getTypeName(model, getReturnTypeCode());
    return null;
  }

  /** Determine whether the object identifies a problem.
      @return <code>true</code> if the type is a problem. */
  public boolean isProblem()
  { return (expn & MSK_STR) == STR_PROB;
  }

  /** Determine whether the object identifies a record type.
      @return <code>true</code> if the type is a record type. */
  public boolean isRecord()
  { return (expn & MSK_STR) == STR_REC;
  }

  /** Determine whether the object identifies a union type.
      @return <code>true</code> if the type is a union type. */
  public boolean isUnion()
  { return (expn & MSK_STR) == STR_UNION;
  }

  /** Determine whether the object identifies a procedure.
      @return <code>true</code> if the object is a procedure. */
  public boolean isProcedure()
  { return (expn & MSK_STR) == STR_PROC;
  }

  /** Calculate external type of the object.
      @return <code>this</code> if the type identifies
              a record, problem, union or procedure, the expanded type
              otherwise. */
  public XPRMTyped expand()
  { return ((expn & MSK_STR)==STR_REC || (expn & MSK_STR)==STR_PROB || 
            (expn & MSK_STR)==STR_UNION || (expn & MSK_STR) == STR_PROC) ? 
           this : XPRMModel.makeType(model, expn);
  }

  /**
   * For a user type, the type name is the identifier's own name.
   */
  public String getTypeName()
  { return name;
  }
  
  public int getStructCode()
  { return STR_UTYP;
  }
  
  public String getStructName()
  { return "user type";
  }
  
  public String toString()
  { return name;
  }
}
