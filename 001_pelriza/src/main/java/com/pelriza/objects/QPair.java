package com.pelriza.objects;

import com.pelriza.maps.ComparableMapKey2;

public final class QPair extends ComparableMapKey2<Variable,Variable> {
    /**
     * Stores the pair in canonical order, so (a,b) and (b,a) produce equal keys.
     */
    public QPair(Variable Var1, Variable Var2) {
        super(LinQuadUtils.isVariablePairOrdered(Var1, Var2)?Var1:Var2,
              LinQuadUtils.isVariablePairOrdered(Var1, Var2)?Var2:Var1);
    }

    public QPair(QPair p) {
        this(p.getKey1(), p.getKey2());
    }

    /* Creates a pair of two null variables */
    QPair() {
        // With both variables null, isConstant() is true.
        super(XpressProblem.NULL_VARIABLE, XpressProblem.NULL_VARIABLE);
    }

    public Variable getVar1() { return getKey1(); }
    public Variable getVar2() { return getKey2(); }

    /* Is this pair linear, i.e. only the first variable is set? */
    public boolean isLinear() {
        return XpressProblem.isNullVariable(getVar2()) && !XpressProblem.isNullVariable(getVar1());
    }

    /* Is this pair a constant, i.e. no variable is set? */
    public boolean isConstant() {
        // Canonical order puts a set variable first, so a null first variable implies a null
        // second one.
        assert(!XpressProblem.isNullVariable(getVar1()) || XpressProblem.isNullVariable(getVar2()));
        return XpressProblem.isNullVariable(getVar1());
    }

    @Override public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("(");
        sb.append(getVar1().toString());
        sb.append(",");
        sb.append(getVar2().toString());
		sb.append(")");
        return sb.toString();
    }

}
