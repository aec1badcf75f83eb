package com.pelriza;

/**
 * A relation is a complex expression.
 * defined by comparison of two {@link com.pelriza.XPRBexpr} of arbitrary complexity.
 */
public class XPRBrelation extends XPRBexpr {
  /**
   * Set to 0 by the constructors that take no type.
   */
  int qrtype;  // XPRS_EQ/XPRS_GE/XPRS_LE/XPRS_NE/XPRS_NONE

  public XPRBrelation(XPRBexpr bexpr, int qrtype) {
    super(bexpr);
    this.qrtype=qrtype;
  }

  public XPRBrelation(XPRBexpr bexpr) {
    super(bexpr);
    qrtype=XPRB.N;
  }

  public XPRBrelation(XPRBvar bvar) {
    super(bvar);
    qrtype=XPRB.N;
  }

  @Override
  protected void finalize() {
    super.finalize();
  }

  /**
   * Prints the given relation.
   **/
  @Override
  public void print() {
    // Both print and toString pass the relation type along with the expression, unlike a plain
    // XPRBexpr.
    xbprint(expr.get(),qrtype);
  }

  @Override
  public String toString() {
    return xb2str(expr.get(),qrtype);
  }
}
