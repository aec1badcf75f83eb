package com.pelriza;

/**
 * This class is used to identify error messages related to FICO Xpress Libraries licensing.
 */
public class XPRBlicenseError extends XPRBerror {
    // PRIVATE

    XPRBlicenseError(String msg) {
        super(msg);
    }

    /**
     * The type and message go unchanged to XPRBerror; no licensing-specific state is kept here.
     */
    XPRBlicenseError(int type, String msg) {
        super(type, msg);
    }
}
