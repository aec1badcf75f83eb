package com.pelriza;

/**
 * This class is used to report errors of the problem builder.
 */
public class XPRBerror extends RuntimeException {
    // PRIVATE
    private int type;

    XPRBerror(String msg) {
        this(1, msg);
    }

    XPRBerror(int type, String msg) {
        super(msg);
        this.type = type;
    }

    /**
     * Retrieve the type of the error.
     * @return The type of the error.
     */
    public int getErrorType() { return type; }
}
