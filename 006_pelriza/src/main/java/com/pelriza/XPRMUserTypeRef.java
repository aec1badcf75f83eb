/*
 * Wraps a native reference and a type code from a model, and resolves the type name natively
 * through the owning model's handle.
 */
package com.pelriza;

public class XPRMUserTypeRef extends XPRMReference
{
  final long ref;
  final int rt;
  final XPRMModel model;
  
  final long getRef() { return ref; }
            	
  XPRMUserTypeRef(XPRMModel m, long ref, int rt)
  { super();
    this.model= m;
    this.ref= ref;
    this.rt= rt;
  }

  public final XPRMUserTypeRef asUserTypeRef() { return this; }

  /**
   * Gives the fixed text "subroutine" rather than the referenced value.
   */
  public final String toString()
  { return "subroutine";
  }
  
  public int getTypeCode()
  { return rt;
  }
  
  public String getTypeName()
  { return XPRMModel.mmgettypename(model.modRef, rt);
  }
}
