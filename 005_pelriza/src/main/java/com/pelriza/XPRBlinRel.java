package com.pelriza;

/**
 * @deprecated Class is for backwards compatibility only.
 * Use XPRBrelation instead.
 */
@Deprecated
public class XPRBlinRel extends XPRBrelation {
    // PUBLIC

    /**
     * Create a linear expression relation using the given linear expression
     * and linear constraint type.
     */
    public XPRBlinRel(XPRBexpr a, int b) {
        // b is the relation type code, using the same codes XPRBexpr passes: 1 is '<=', 2 is '>=',
        // 3 is '='.
        super(a, b);
    }

    /**
     * Create a linear expression relation using the given linear expression.
     */
    public XPRBlinRel(XPRBexpr a) {
        super(a);
    }

    /**
     * Create a linear expression relation using a linear expression
     * consisting of a single term with unit coefficient.
     */
    public XPRBlinRel(XPRBvar a) {
        super(a);
    }

    /**
     * Deallocation method - automatic deallocation of an allocated expression.
     */
    @Override
    protected void finalize() {
        // Only defers to XPRBrelation's finalize; no cleanup of its own is added.
        super.finalize();
    }
}
