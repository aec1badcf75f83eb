package com.pelriza;

/**
 * class XPRBlicense
 *
 * This class is used internally in FICO Xpress Libraries.
 */
public class XPRBlicense {
    // PRIVATE
    native int license(int state);

    // PUBLIC
    public int number;
    public String message;

    XPRBlicense(int number, String message) {
        this.number = number;
        // A null or empty message leaves the field null rather than storing an empty string.
        if ((message != null) && (message.length() != 0))
            this.message = message;
        license(0);
    }
}
