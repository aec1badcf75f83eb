package com.pelriza;

/**
 * @deprecated Class is for backwards compatibility only. Use XPRBexpr instead.
 */
@Deprecated
public class XPRBlinExp extends XPRBexpr {
    // PUBLIC

    /**
     * Create a linear expression.
     */
    public XPRBlinExp() {
        super();
    }

    /**
     * Create a new expression consisting of a single term
     * with unit coefficient.
     */
    public XPRBlinExp(XPRBvar a) {
        // Gives a single term with coefficient 1, through XPRBexpr(XPRBvar).
        super(a);
    }

    /**
     * Create a new expression consisting of a single term
     * with the given coefficient.
     */
    public XPRBlinExp(XPRBvar a, double b) {
        super(a, b);
    }

    /**
     * Create a new expression consisting of a single term.
     */
    public XPRBlinExp(double a, XPRBvar b) {
        super(a, b);
    }

    /**
     * Create a new expression consisting of a constant term.
     */
    public XPRBlinExp(double a) {
        super(a);
    }

    /**
     * Create a new expression consisting of a linear expression.
     */
    public XPRBlinExp(XPRBexpr a) {
        // Uses the copying constructor, so this object gets a duplicate of a rather than sharing
        // a's pointer.
        super(a);
    }

    /**
     * Deallocation method - automatic deallocation of an allocated expression.
     */
    @Override
    protected void finalize() {
        // Goes through XPRBexpr.close(), whose atomic swap frees the native data at most once.
        super.finalize();
    }
}
