/*
 * Stands in for the native of XPRMMParameters in the runtime library xprm_rtJ. That class is
 * package-private, so its stand-in method lives in this package; stubs.Natives binds it here
 * instead of to stubs.Runtime, which keeps the models.
 */
package com.pelriza;

public final class RuntimeParameters {

    private RuntimeParameters() {
    }

    /** pos is the cursor: the index of the next parameter; at the end null. */
    static String mmgetnextparam(XPRMMParameters it, long mod, long pos) {
        String name = stubs.Runtime.parameterName(mod, pos);
        if (name != null)
            it.ref = pos + 1;
        return name;
    }
}
