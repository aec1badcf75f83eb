/*
 * Holds one immutable linear term, coeff times var, rendered as coefficient and variable joined by
 * an asterisk.
 */
package com.pelriza;

/**
 * a(k) = coeff * var
 */
public class XPRBterm {
  public final double coeff;
  public final XPRBvar var;

  public XPRBterm(double coeff, XPRBvar var) {
    this.coeff = coeff;
    this.var = var;
  }

  @Override
  public String toString() {
    return coeff + "*" + var + "";
  }
}
