package com.pelriza;

/**
 * Index sets are used when arrays of decision variables are constructed.
 * In this case each variable corresponds to a set index
 * and may be accessed by using its symbolic tag (i.e. the string that
 * was used to either create the set or to add the index to the set).
 *
 * Example of use:
 * @code
 [
 XPRBprob bprob = new XPRBprob();
 String[] abc = { "a", "b", "c" };
 XPRBindexSet xa = bprob.newIndexSet("xa", abc);
 w = bprob.newVar("w");
 x = bprob.newVar("x", PL, 0, 1);
 XPRBvar[] vara = bprob.newVar("vara", xa, PL, 0, 1);
 XPRBvar vara_b = vara[xa.getIndex("b")]; // Equivalent: vara_b = vara[1];
 ...
 ]
 * @endcode
 */
public class XPRBindexSet {
    // PRIVATE

    private long idxRef;

    private native static String getname(long idx);

    private native static int getsize(long idx);

    private native static int addel(long idx, String name);

    private native static int getidxel(long idx, String name);

    private native static String getidxname(long idx, int pos);

    /**
     * A zero reference leaves the set unlinked, and isValid() then reports false.
     */
    XPRBindexSet(long ref) {
        idxRef = ref;
    }

    // PUBLIC

    /**
     * Test if XPRBindexSet object is linked to valid data.
     */
    public boolean isValid() {
        return idxRef != 0;
    }


    /**
     * Get the name of an index set.
     */
    public String getName() {
        return getname(idxRef);
    }

    /**
     * Get the size of an index set.
     */
    public int getSize() {
        return getsize(idxRef);
    }


    /**
     * Add an extra index to an existing set. The order in which subsequent indices
     * are added is the natural order for this set.
     */
    public int addElement(String name) {
        // The native int result is returned as is.
        return addel(idxRef, name);
    }

    /**
     * Get the position of an index.
     */
    public int getIndex(String name) {
        // The position indexes arrays built from this set; with { "a", "b", "c" }, "b" gives 1.
        return getidxel(idxRef, name);
    }

    /**
     * Get the name (or alias) of an element of an index set.
     */
    public String getIndexName(int pos) {
        return getidxname(idxRef, pos);
    }

    /**
     * Print out the name of a set and all its index names.
     */
    public void print() {
        // For a set "xa" with a, b, c this prints "xa: a b c". Each ' ' + name is string
        // concatenation because one operand is a String.
        int i = 0;
        System.out.print(getName() + ':');
        // getSize() is a native call and is evaluated again on every iteration.
        for (i = 0; i < getSize(); i++) {
            System.out.print(' ' + getIndexName(i));
        }
        System.out.println();
    }

    /**
     * Generate string representation of model element (name).
     */
    @Override
    public String toString() {
        return getName();
    }
}
