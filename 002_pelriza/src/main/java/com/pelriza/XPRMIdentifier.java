package com.pelriza;

/** A named entity: a typed object that also has a name. */
public interface XPRMIdentifier extends XPRMTyped
{
  /** Return the name of the identifier.
      @return Name. */
  String getName();
}
