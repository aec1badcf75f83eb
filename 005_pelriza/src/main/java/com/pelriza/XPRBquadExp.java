package com.pelriza;

/**
 * This class represent quadratic expressions.
 * @deprecated quadratic support has moved to XPRBexpr, no need to further distinguish between quadratic expressions
 * and linear expressions.
 */
@Deprecated
public class XPRBquadExp extends XPRBexpr {
  public XPRBquadExp() {
    super();
  }

  public XPRBquadExp(XPRBvar bvar) {
    super(bvar);
  }

  public XPRBquadExp(XPRBvar bvar, double coef) {
    super(bvar,coef);
  }

  public XPRBquadExp(double coef, XPRBvar bvar) {
    super(coef,bvar);
  }

  public XPRBquadExp(double constant) {
    super(constant);
  }

  public XPRBquadExp(XPRBvar bvar1, XPRBvar bvar2, double coef) {
    super(bvar1,bvar2,coef);
  }

  public XPRBquadExp(double c1, XPRBvar bvar1, XPRBvar bvar2) {
    super(c1,bvar1,bvar2);
  }

  /**
   * The expression may be null; it is handed unchanged to XPRBexpr.
   */
  public XPRBquadExp(/*@Nullable*/ XPRBexpr expr) {
    super(expr);
  }

  /**
   * Only delegates to XPRBexpr.finalize(); this class adds no state of its own.
   */
  @Override
  protected void finalize() {
    super.finalize();
  }
}
