/*
 * Holds one immutable quadratic term, coeff times var1 times var2, and renders it as the three
 * parts joined by asterisks.
 */
package com.pelriza;

/**
 * b(k) = coeff * var1 * var2
 */
public class XPRBqterm {
  public final double coeff;
  public final XPRBvar var1, var2;

  public XPRBqterm(double coeff, XPRBvar var1, XPRBvar var2) {
    this.coeff = coeff;
    this.var1 = var1;
    this.var2 = var2;
  }

  @Override
  public String toString() {
    return coeff + "*" + var1 + "*" + var2;
  }
}
