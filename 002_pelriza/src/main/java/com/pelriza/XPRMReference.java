package com.pelriza;

/**
   <p>Mosel reference base class.</p>

   <p>The direct subclasses of this class describe a reference or pointer to a
   structured Mosel value. The difference between the structured Mosel values
   and their references results in the differences in the way of handling them
   on the Java side. In particular, structured values serve as pure containers
   for their elements (equal values are actually the same container, with the
   same elements), whereas references are pointers to containers (equal
   references point to the same container). A (non-dynamic) Mosel array is a
   container, holding its elements. A reference to a Mosel array describes a
   pointer to the array, this is all that is known inside the reference, if
   there is no implicit conversion to an array by indirection, the elements of
   the referenced array will not be known.</p>
*/
public abstract class XPRMReference extends XPRMValue {
    // Interface XPRMTyped

    @Override
    public final int getStructCode() {
        // Final, so every reference subclass reports STR_REF; the type code of the referred value
        // is left to each subclass.
        return XPRMTyped.STR_REF;
    }

    @Override
    public final String getStructName() {
        return "reference";
    }

    /**
     * Re-declared abstract so each reference kind must supply its own text form.
     */
    @Override
    public abstract String toString();
}
