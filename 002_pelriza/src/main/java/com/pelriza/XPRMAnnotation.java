package com.pelriza;

/** An annotation of a model or identifier: a name and its value.
    @see XPRMModel#getAnnotations(String) */
public class XPRMAnnotation
{
  /** Annotation name. */
  public final String name;
  /** Annotation value. */
  public final String value;

  // Called by the JNI code
  XPRMAnnotation(String name, String value)
  { this.name= name;
    this.value= value;
  }
}
