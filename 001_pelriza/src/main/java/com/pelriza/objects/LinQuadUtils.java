package com.pelriza.objects;

/**
 * Internal helper functions for linear and quadratic terms.
 * @hidden
 */
public final class LinQuadUtils {
    // Map a null key to the null variable.
    static Variable unifyConstantKey(Variable term) {
        // Lets null and NULL_VARIABLE share one key for the constant.
        return term == null ? XpressProblem.NULL_VARIABLE : term;
    }

    // Check if a variable pair is ordered: the null variable may only come
    // first if the second is also the null variable; otherwise the variable
    // with the smaller or equal index must come first.
    static boolean isVariablePairOrdered(Variable v1, Variable v2) {
        // Examples: (null, null) is ordered and (null, x) is not. (x, null) is ordered. Index 3
        // before 5 is ordered, 5 before 3 is not.
        if (XpressProblem.isNullVariable(v1))
            return XpressProblem.isNullVariable(v2);
        else if (XpressProblem.isNullVariable(v2))
            return true;
        else if (v1.getIndex() <= v2.getIndex())
            return true;
        else
            return false;
    }

    /** Check whether the qpair is associated to a linear coefficient. 
     * @param var1 first variable
     * @param var2 second variable
     * @return true if exactly one of the variables is a null variable.
     */
    public static boolean isLinear(Variable var1, Variable var2) {
        // Inequality means exactly one is null. Two null variables form the constant, and none
        // forms a quadratic pair.
        return XpressProblem.isNullVariable(var1) != XpressProblem.isNullVariable(var2);
    }

    /** Check whether the variable is associated to a constant.
     * @param var variable
     * @return true if the variable is a null variable
     */
    public static boolean isConstant(Variable var) {
        return XpressProblem.isNullVariable(var);
    }

    /** Check whether the qpair is associated to a constant.
     * @param var1 first variable
     * @param var2 second variable
     * @return true if both elements are null variable.
     */
    public static boolean isConstant(Variable var1, Variable var2) {
        return XpressProblem.isNullVariable(var1) && XpressProblem.isNullVariable(var2);
    }

    /**
     * One shared instance serves as the key for the constant pair.
     */
    private static final QPair qConstantKey = new QPair(XpressProblem.NULL_VARIABLE, XpressProblem.NULL_VARIABLE);

    static QPair getQConstantKey() {
        return qConstantKey;
    }
}
