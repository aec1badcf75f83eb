package com.pelriza;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Class representing a problem.
 */
public class XPRBprob implements AutoCloseable {
  /**
   * Held in an AtomicReference so close() can take the XPRB out with getAndSet(null), which closes
   * an owned instance at most once even if close and finalize both run.
   */
  final AtomicReference<com.pelriza.XPRB> bcl = new AtomicReference<>();
  /**
   * Zero means no native problem: close() sets it to 0 once the problem is deleted, and isValid()
   * tests for it.
   */
  long probRef;   // Reference to the problem maintained by BCL
  long streamRef; // Reference to the print stream used

  XPRSprobBCL XPprob; // Used to access XPRESS subroutine library

  // true if the XPRB object is owned by this XPRBprob object
  private final boolean releaseBcl;

  /**
   * On by default, so a plain close() runs System.gc() and System.runFinalization() before
   * deleting the native problem.
   */
  private boolean explicitGarbageCollect = true;

  private native long xbnewprob(String name, long streamRef);
  private static native void xbdelprob(long probRef, long streamRef, boolean flush);
  private static native void xbresetprob(long probRef);
  private static native long xbgetsprob(long probRef);
  private static native void xbsetmsglevel(long probRef, int msglevel);
  private static native void xbsetrealfmt(long probRef, String format);
  private static native void xbsetcolorder(long probRef, int colOrder);
  private static native long xbnewvar(long probRef, String name, int charType, double lb, double ub);
  private static native long xbnewctr(long probRef, String name, int qrtype);
  private static native void xbdelctr(long ctrRef);
  private static native void xbsetobj(long probRef, long ctrRef);
  private static native void xbsetobje(long probRef, long objref);
  private static native long xbnewsol(long probRef);
  private static native void xbdelsol(long solRef);
  private static native long xbnewsos(long probRef, String name, int type);
  private static native void xbdelsos(long sosRef);
  private static native long xbnewidxset(long probRef, String name, int size);
  private static native void xbcleardir(long probRef);
  private static native void xbsetsense(long probRef, int sense);
  private static native int xbgetsense(long probRef);
  private static native String xbgetprobname(long probRef);
  private static native void xbexportprob(long probRef, int flags, String filename) throws IOException;
  private static native void xbfixglobals(long probRef, boolean fix);
  private static native void xbsetprobname(long probRef, String name);
  private static native void xbaddmipsol(long probRef, long solRef, String options);
  private static native void xbwritedir(long probRef, String filename) throws IOException;
  private static native void xbloadmat(long probRef);
  private static native void xblpoptimize(long probRef, String flags);
  private static native void xbmipoptimize(long probRef, String flags);
  private static native void xbsolve(long probRef, String flags);
  private static native void xbminim(long probRef, String flags);
  private static native void xbmaxim(long probRef, String flags);
  private static native int xbgetprobstat(long probRef);
  private static native int xbgetlpstat(long probRef);
  private static native int xbgetmipstat(long probRef);
  private static native void xbsync(long probRef, int type);
  private static native void xbbegincb(long probRef, long sprobRef);
  private static native void xbendcb(long probRef);
  private static native double xbgetobjval(long probRef);
  private static native long xbgetbyname(long probRef, String name, int type);
  private static native void xbsetdictsize(long probRef, int type, int size);
  private static native long xbsavebasis(long probRef);
  private static native void xbloadbasis(long basRef);
  private static native int xbgetintattr(long probRef, int attrib);
  private static native double xbgetdblattr(long probRef, int attrib);
  private static native int xbgetintctrl(long probRef, int ctrl);
  private static native double xbgetdblctrl(long probRef, int ctrl);
  private static native void xbsetintctrl(long probRef, int ctrl, int value);
  private static native void xbsetdblctrl(long probRef, int ctrl, double value);
  private static native void xbsetcutmode(long probRef, int cut_option);
  private static native long xbnewcut(long probRef, int type, int level);
  private static native void xbaddcuts(long probRef, XPRBcut[] cuts);
  private static native void xbwritesol(long probRef, String filename, String options);
  private static native void xbwritebinsol(long probRef, String filename, String options);
  private static native void xbwriteprtsol(long probRef, String filename, String options);
  private static native void xbwriteslxsol(long probRef, String filename, String options);
  private static native void xbreadbinsol(long probRef, String filename, String options);
  private static native void xbreadslxsol(long probRef, String filename, String options);
  private static native long xbgetnextctr(long bprobRef,long bctrRef);

  /**
   * Uses an XPRB supplied by the caller, so releaseBcl is false and close() never closes it.
   * Unlike the public constructor, this one does not increment XPRB.init_cnt.
   */
  XPRBprob(XPRB bcl, String probname) {
    // Initialize pointer to problem
    this.bcl.set(bcl);
    releaseBcl = false;
    probRef = xbnewprob(probname, XPRB.streamRef);
  }

  /**
   * Create a new problem. The name of the problem is optional (i.e. may be null).
   * The output medium can be modified through the method {@link #setOutputStream()}
   * and the column order of the matrix can be changed using the method {@link #setColOrder}.
   * <p>
   * Whenever a new problem is created, link to BCL and allocate the necessary internal
   * data structures.
   * @param name Problem name
   */
  public XPRBprob(String name) {
    // This instance is owned by the problem, so close() closes it.
    bcl.set(new XPRB());
    releaseBcl = true;
    // Stays true unless every step below completes, so the finally block can tell success from an
    // exception.
    boolean error = true;
    try {
      // Initialize pointer to problem
      probRef = xbnewprob(name, XPRB.streamRef);

      // Incremented only after xbnewprob returns, so a failed creation does not count.
      XPRB.init_cnt.incrementAndGet();
      error = false;
    } finally {
      // On failure the freshly created XPRB is closed and bcl is left null; the exception still
      // propagates.
      if (error) {
        bcl.getAndSet(null).close();
      }
    }
  }

  /**
   * Determines if this XPRBprob is a valid object, contains a link to a problem
   * Returns False if the problem has been deleted or contains no memory reference
   * @return true is this is a valid problem
   */
  public boolean isValid() {
    // Only close() zeroes probRef; reset() clears the problem's content but leaves it valid.
    return (probRef != 0);
  }

  /**
   * Reset a problem. All information contained within this problem is lost.
   * Related {@link XPRBvar}'s, {@link XPRBctr}'s, etc. objects are no longer linked to
   * any problem.
   */
  public void reset() {
    // Existing XPRBvar, XPRBctr and similar objects keep their Java handles but no longer belong
    // to any problem.
    xbresetprob(probRef);
  }

  /**
   * Set the amount of message displayed from the Xpress problem.
   * @param msglevel The message level can be set to one of:
   * <ul>
   * <li value="0">No messages are produced for the specified Xpress problem,
   *   except for the error messages.</li>
   * <li value="1">Generate warnings on rows and columns of the specified Xpress problem.</li>
   * <li value="2">No dual and primal information for the iterations is displayed.</li>
   * <li value="3">Display summary results concerning the solved LP problems.</li>
   * <li value="4">Display additional standard logging information for the solving process.</li>
   * <li value="5">Display advanced information for the solving process.</li>
   * </ul>
   */
  public void setMsgLevel(int msglevel) {
    xbsetmsglevel(probRef, msglevel);
  }

  /**
   * Redirect output from this problem to the specified stream.
   *
   * @param stream Output stream you wish to redirect to.
   */
  public native void setOutputStream(/*@Nullable*/ Object stream);

  /**
   * Redirect all output from this problem to {@link System#err}.
   */
  public void setOutputStream() {
    setOutputStream(System.err);
  }

  /**
   * Set the format used for entering real number values in the output.
   * @param format A string with the format for the output, e.g. "%lf" or "%10.2f".
   */
  public void setRealFmt(String format) {
    xbsetrealfmt(probRef, format);
  }

  /**
   * Set the ordering of the coefficients in the matrix of constraints in the optimizer.
   * @param colOrder Possible types: Xprb.XPRB_OPT_COLS - column major ordering; XPRB.XPRB_OPT_ROWS - row major ordering.
   */
  public void setColOrder(int colOrder) {
    xbsetcolorder(probRef, colOrder);
  }

  /**
   * Create a new variable. A decision variable is created with the following
   * characteristics: (1) added
   * to the current problem, (2) lower bound equal to <code>lb</code>, (3) upper bound
   * equal to <code>ub</code>, (4) is of type <code>qrtype</code>
   * @param name Name for the variable.
   * @param qrtype Qualitative type.
   * @param lb Initial lower bound.
   * @param ub Initial upper bound.
   * @return The created {@link com.pelriza.XPRBvar} object.
   */
  public XPRBvar newVar(String name, int qrtype, double lb, double ub) {

    return new XPRBvar(xbnewvar(probRef, name, qrtype, lb, ub));
  }

  public XPRBvar newVar(String name, int qrtype) {
    // The short overloads default the bounds to 0 and INFINITY, and the type to PL when none is
    // given.
    return newVar(name, qrtype, 0.0, XPRB.INFINITY);
  }

  public XPRBvar newVar(String name, double lb, double ub) {
    return newVar(name, 0, lb, ub);
  }

  public XPRBvar newVar(String name) {
    return newVar(name, XPRB.PL, 0.0, XPRB.INFINITY);
  }


  public XPRBvar newVar(int qrtype) {
    return newVar(null, qrtype, 0.0, XPRB.INFINITY);
  }

  public XPRBvar newVar(int qrtype, double lb, double ub) {
    return newVar(null, qrtype, lb, ub);
  }

  public XPRBvar newVar(double lb, double ub) {
    return newVar(null, 0, lb, ub);
  }

  public XPRBvar newVar() {
    // This overload passes an empty name, where the other unnamed overloads pass null.
    return newVar("", XPRB.PL, 0.0, XPRB.INFINITY);
  }

  /**
   * Create a new constraint. A {@link com.pelriza.XPRBrelation} is associated to the newly created
   * object, which is specified at creation.
   *
   * @param name Name for the newly created constraint.
   * @param brelation Expression representing the relation of the constraint.
   * @see XPRBrelation
   * @return The newly created constraint.
   */
  public XPRBctr newCtr(String name, XPRBrelation brelation) {
    // Type 0 is passed to the native call here; the relation is attached by the XPRBctr
    // constructor.
    return new XPRBctr(xbnewctr(probRef, name, XPRB.N), brelation);
  }

  /**
   * Create a new constraint without any associated relation.
   * The constraint is added to the current problem.
   *
   * @param name Symbolic name for the constraint.
   * @return The newly created constraint object.
   */
  public XPRBctr newCtr(String name) {
    return new XPRBctr(xbnewctr(probRef, name, XPRB.N));
  }

  public XPRBctr newCtr() {
    return new XPRBctr(xbnewctr(probRef, null, XPRB.N));
  }

  public XPRBctr newCtr(XPRBrelation brelation) {
    return newCtr(null, brelation);
  }

  public XPRBctr newCtr(XPRBexpr bexpr) {
    return newCtr(null, new XPRBrelation(bexpr));
  }

  public XPRBctr newCtr(String name, XPRBexpr bexpr) {
    return newCtr(name, new XPRBrelation(bexpr));
  }

  /**
   * Removes the given constraint from the associated problem.
   * @param bctr Constraint to be deleted.
   */
  public void delCtr(XPRBctr bctr) {
    // Deletes the native constraint first, then clears the Java handle so bctr.isValid() returns
    // false.
    xbdelctr(bctr.ctrRef);
    bctr.reset();
  }

  /**
   * Sets the objective function of the associated problem to the value of the
   * specified constraint.
   * @param bctr new objective
   */
  public void setObj(XPRBctr bctr) {
    xbsetobj(probRef, bctr.ctrRef);
  }

  /**
   * Sets the objective function of the associated problem to the expression specified.
   * @param bexpr new objective
   */
  public void setObj(XPRBexpr bexpr) {
    // Passes the native reference held inside the expression; the expression object itself is not
    // stored.
    xbsetobje(probRef, bexpr.expr.get());
  }

  public void setObj(XPRBvar bvar) {
    // Wraps the variable in a one-term expression and uses the expression overload.
    setObj(new XPRBexpr(bvar));
  }

  /**
   * Create a new solution which will hold all the primal information for each
   * variable of the current problem. The new object is empty, and can be
   * filled through {@link com.pelriza.XPRBsol#setVar} and {@link com.pelriza.XPRBsol#delVar}.
   * @return the newly created object.
   */
  public XPRBsol newSol() {
    return new XPRBsol(xbnewsol(probRef));
  }

  /**
   * Create a new special order set of the specified type.
   * @param type XPRB_SOS_1 or XPRB_SOS_2
   * @return the created object
   */
  public XPRBsos newSos(int type) {
    // The unnamed overloads pass a null name.
    return new XPRBsos(xbnewsos(probRef, null, type));
  }

  public XPRBsos newSos(String name, int type) {
    return new XPRBsos(xbnewsos(probRef, name, type));
  }

  public XPRBsos newSos(int type, XPRBexpr bexpr) {
    return new XPRBsos(xbnewsos(probRef, null, type), bexpr);
  }

  public XPRBsos newSos(String name, int type, XPRBexpr bexpr) {
    return new XPRBsos(xbnewsos(probRef, name, type), bexpr);
  }

  /**
   * Deletes the specified solution, together with all values for individual variables.
   * <b>Warning: </b>This action cannot be undone.
   * @param bsol Solution to be erased.
   */
  public void delSol(XPRBsol bsol) {
    // Native deletion comes before the handle is cleared, because reset() zeroes solRef.
    xbdelsol(bsol.solRef);
    bsol.reset();
  }

  /**
   * Deletes the specified special order set.
   * <strong>Warning:</strong>This action cannot be undone.
   * @param bsos special order set to be erased.
   */
  public void delSos(XPRBsos bsos) {
    // Same order as delSol: free natively, then zero the Java handle.
    xbdelsos(bsos.sosRef);
    bsos.reset();
  }

  /**
   * Creates a new index-set.
   * @return the newly created index set
   */
  public XPRBindexSet newIndexSet() {
    // The overloads without a size pass 0; the ones without a name pass null.
    return new XPRBindexSet(xbnewidxset(probRef, null, 0));
  }

  /**
   * Creates a new index-set.
   * @param idxname Name of the new index-set
   * @return the newly created index set
   */
  public XPRBindexSet newIndexSet(String idxname) {
    return new XPRBindexSet(xbnewidxset(probRef, idxname, 0));
  }

  /**
   * Creates a new index-set.
   * @param idxnb Size of the new index-set
   * @return the newly created index set
   */
  public XPRBindexSet newIndexSet(int idxnb) {
    return new XPRBindexSet(xbnewidxset(probRef, null, idxnb));
  }

  /**
   * Creates a new index-set.
   * @param idxname Name of the new index-set
   * @param idxnb Size of the new index-set
   * @return the newly created index set
   */
  public XPRBindexSet newIndexSet(String idxname, int idxnb) {
    return new XPRBindexSet(xbnewidxset(probRef, idxname, idxnb));
  }

  /**
   * Saves the Basis of the current solution, and returns the saved basis.
   * @return The saved basis, see {@link XPRBbasis} for details.
   * @see #loadBasis
   */
  public XPRBbasis saveBasis() {
    return new XPRBbasis(xbsavebasis(probRef));
  }

  /**
   * Load a saved basis.
   * This function is used to restore the basis to a previously saved basis.
   * @param bbasis The saved basis, see {@link com.pelriza.XPRBbasis} for details.
   * @see #saveBasis
   */
  public void loadBasis(XPRBbasis bbasis) {
    // Reads the native basis reference held by the XPRBbasis.
    xbloadbasis(bbasis.basRef.get());
  }

  /**
   * Removes all directives stored for the problem.
   */
  public void clearDir() {
    xbcleardir(probRef);
  }

  /**
   * Set the sense of optimization.
   * @param direction 0 for minimization, otherwise maximization.
   */
  public void setSense(int direction) {
    xbsetsense(probRef, direction);
  }

  /**
   * Returns the sense of the current objective function.
   * @return 0 for minimization, 1 for maximization.
   */
  public int getSense() {
    return xbgetsense(probRef);
  }

  public String getName() {
    return xbgetprobname(probRef);
  }

  public void setName(String name) {
    xbsetprobname(probRef, name);
  }

  /**
   * Writes problem data in the format given by <code>flags</code>.
   * @param flags format of the exported file.
   * @throws IOException
   */
  public void exportProb(int flags) throws IOException {
    // An empty filename is passed when none is given.
    xbexportprob(probRef, flags, "");
  }

  public void exportProb(String filename) throws IOException {
    // Format flag 1 is the default used by the overloads that take no flags.
    xbexportprob(probRef, XPRB.LP, filename);
  }

  public void exportProb() throws IOException {
    xbexportprob(probRef, XPRB.LP, "");
  }

  public void exportProb(int flags, String filename) throws IOException {
    xbexportprob(probRef, flags, filename);
  }

  /**
   * Fixes all the MIP entities in the problem at the value present in the
   * solution.
   */
  public void fixMIPEntities() {
    // Same as fixMIPEntities(true).
    xbfixglobals(probRef, true);
  }

  /**
   * Fixes the MIP entities in the problem at the value present in the solution.
   * @param fix true to restrict bounds, false to reset bounds
   */
  public void fixMIPEntities(boolean fix) {
    xbfixglobals(probRef, fix);
  }

  /**
   * Writes the directives of the problem to the default file.
   * @throws IOException
   */
  public void writeDir() throws IOException {
    // An empty filename selects the default file.
    xbwritedir(probRef, "");
  }

  /**
   * Writes the directives of the problem to the specified file.
   * @throws IOException
   */
  public void writeDir(String filename) throws IOException {
    xbwritedir(probRef, filename);
  }

  public void loadMat() {
    xbloadmat(probRef);
  }

  /**
   * Optimize an LP problem.
   */
  public void lpOptimise() {
    // The lpOptimise and lpOptimize overloads are aliases for the same native call, with "" when
    // no options are given.
    xblpoptimize(probRef, "");
  }

  /**
   * Optimize an LP problem.
   */
  public void lpOptimise(String options) {
    xblpoptimize(probRef,options);
  }

  public void lpOptimize() {
    xblpoptimize(probRef, "");
  }

  public void lpOptimize(String options) {
    xblpoptimize(probRef,options);
  }

  /**
   * Optimize a MIP problem.
   */
  public void mipOptimise() {
    // The mipOptimise and mipOptimize overloads are aliases for the same native call.
    xbmipoptimize(probRef,"");
  }

  /**
   * Optimize a MIP problem.
   */
  public void mipOptimise(String options) {
    xbmipoptimize(probRef,options);
  }

  public void mipOptimize() {
    xbmipoptimize(probRef,"");
  }

  public void mipOptimize(String options) {
    xbmipoptimize(probRef,options);
  }

  /**
   * Solve the problem.
   * {@link #mipOptimise} or {@link #lpOptimise} should be used instead.
   */
  @Deprecated
  public void solve() {
    xbsolve(probRef,"");
  }

  /**
   * Solve the problem.
   * {@link #mipOptimise} or {@link #lpOptimise} should be used instead.
   */
  @Deprecated
  public void solve(String options) {
    xbsolve(probRef,options);
  }

  /**
   * Minimize the objective.
   * {@link #mipOptimise} or {@link #lpOptimise} should be used instead.
   */
  @Deprecated
  public void minim() {
    xbminim(probRef,"");
  }

  /**
   * Minimize the objective.
   * {@link #mipOptimise} or {@link #lpOptimise} should be used instead.
   */
  @Deprecated
  public void minim(String options) {
    xbminim(probRef,options);
  }

  /**
   * Maximize the objective.
   * {@link #mipOptimise} or {@link #lpOptimise} should be used instead.
   */
  @Deprecated
  public void maxim() {
    xbmaxim(probRef,"");
  }

  @Deprecated
  public void maxim(String options) {
    xbmaxim(probRef,options);
  }

  /**
   * Return the current problem status.
   */
  public int getProbStat() {
    return xbgetprobstat(probRef);
  }

  /**
   * Return the current LP status.
   */
  public int getLPStat() {
    return xbgetlpstat(probRef);
  }

  /**
   * Return the current MIP status.
   */
  public int getMIPStat() {
    return xbgetmipstat(probRef);
  }

  public void sync(int syncop) {
    xbsync(probRef, syncop);
  }

  /**
   * Passes the optimizer problem's native pointer; endCB() takes no argument and ends the section
   * this call begins.
   */
  public void beginCB(XPRSprob sprob) {
    xbbegincb(probRef,sprob.objPtr);
  }

  public void endCB() {
    xbendcb(probRef);
  }

  /**
   * Loads a new MIP solution into the problem.
   *
   * @param primalValues Array containing the MIP solution for all the matrix's columns.
   * @param forLocalSearch true if the MIP solution is different from the relaxed one, false otherwise.
   */
  public native int loadMIPSol(double[] primalValues, boolean forLocalSearch);

  public int loadMIPSol(double[] primalValues) {
    // Treats the solution as not intended for local search.
    return loadMIPSol(primalValues, false);
  }

  /**
   * Loads a new integer solution, e.g. use to define an initial solution for the optimizer.
   * @param bsol The solution of this parameter is constructed by using
   * the routines {@link com.pelriza.XPRBsol#setVar} and {@link com.pelriza.XPRBsol#delVar}.
   * @param options XPRB_IMS_ROUND - in general the values in the solution are not expected to be
   * integral; XPRB_IMS_CHECK - feasibility of the loaded solution is checked automatically.
   */
  public void addMIPSol(XPRBsol bsol, String options) {
    // The solution is passed by its native reference. The overload without options passes null
    // rather than "".
    xbaddmipsol(probRef,bsol.solRef,options);
  }

  public void addMIPSol(XPRBsol bsol) {
    xbaddmipsol(probRef,bsol.solRef,null);
  }

  /**
   * Return the objective function's value.
   * @return objective function's value.
   */
  public double getObjVal() {
    return xbgetobjval(probRef);
  }

  /**
   * Gives the number of computed IIS;
   * @return number of computed IIS
   */
  public native int getNumIIS();

  /**
   * Provides the first IIS to the two given lists;
   * @param ctres List receiving the IIS constraints.
   * List of {@link com.pelriza.XPRBctr}
   * @param vars List receiving the IIS variables.
   * List of {@link com.pelriza.XPRBvar}
   */
  public void getIIS(ArrayList ctres, ArrayList vars) {
    // The overloads without a number request IIS number 1. When bounds is null, no bounds
    // information is collected.
    getIIS(ctres, vars, null, 1);
  }

  /**
   * Provides the first IIS to the given lists;
   * @param ctres List receiving the IIS constraints.
   * List of {@link com.pelriza.XPRBctr}
   * @param vars List receiving the IIS variables.
   * List of {@link com.pelriza.XPRBvar}
   * @param bounds List receiving the bounds of the IIS.
   * if set to null, no bounds information is returned;
   */
  public void getIIS(ArrayList ctres, ArrayList vars, ArrayList bounds) {
    getIIS(ctres, vars, bounds, 1);
  }

  /**
   * Provides the selected IIS to the two given lists;
   * @param ctres List receiving the IIS constraints.
   * List of {@link com.pelriza.XPRBctr}
   * @param vars List receiving the IIS variables.
   * List of {@link com.pelriza.XPRBvar}
   * @param iisnb number of the IIS to be returned;
   */
  public void getIIS(ArrayList ctres, ArrayList vars, int iisnb) {
    getIIS(ctres, vars, null, iisnb);
  }

  /**
   * Provides the selected IIS to the given lists;
   * @param ctres List receiving the IIS constraints.
   * List of {@link com.pelriza.XPRBctr}
   * @param vars List receiving the IIS variables.
   * List of {@link com.pelriza.XPRBvar}
   * @param bounds List receiving the bounds of the IIS.
   * each set of three entries in the list contain the information about the bound:
   * [0]XPRBvar, [1]Character for XPRB_LB or XPRB_UB, [2]double value.
   * if set to null, no bounds information is returned;
   * List of {@link com.pelriza.XPRBvar}, {@link Character} and {@link Double}
   * @param iisnb number of the IIS to be returned;
   */
  public native void getIIS(ArrayList ctres, ArrayList vars, ArrayList bounds, int iisnb);

  /**
   * Look up a variable by name.
   * @param name Name of the requested variable.
   * @return The {@link com.pelriza.XPRBvar} object.
   */
  public XPRBvar getVarByName(String name) {
    // The type code selects which kind of object is looked up. The other by-name lookups use 3 for
    // constraints, 4 for SOS and 5 for index sets.
    return new XPRBvar(xbgetbyname(probRef,name,XPRB.VAR));
  }

  /**
   * Look up a constraint by name.
   * @param name Name of the requested constraint.
   * @return The {@link com.pelriza.XPRBctr} object.
   */
  public XPRBctr getCtrByName(String name) {
    return new XPRBctr(xbgetbyname(probRef,name,XPRB.CTR));
  }

  /**
   * Each call to iterator() walks the constraints again from the start. xbgetnextctr is given the
   * previous reference (0 for the first) and returns 0 at the end.
   */
  public Iterable<XPRBctr> getCtrs() {
    return new Iterable<XPRBctr>() {
      @Override
      public Iterator<XPRBctr> iterator() {
        return new Iterator<XPRBctr>() {
          long ref = 0;
          {
            // Fetches the first reference ahead of time so hasNext() can simply test for 0 before
            // next() is called.
            getNext();
          }
          void getNext() {
            ref = xbgetnextctr(probRef, ref);
          }
          @Override
          public boolean hasNext() {
            return ref != 0;
          }
          @Override
          public void remove() {
            // Constraints cannot be removed through the iterator; use delCtr instead.
            throw new UnsupportedOperationException();
          }
          @Override
          public XPRBctr next() {
            if(!hasNext())
              throw new NoSuchElementException();
            // The current reference is wrapped before advancing, because getNext() overwrites ref.
            XPRBctr bctr = new XPRBctr(ref);
            getNext();
            return bctr;
          }
        };
      }
    };
  }

  /**
   * Look up a SOS by name.
   * @param name Name of the requested SOS.
   * @return The {@link com.pelriza.XPRBsos} object.
   */
  public XPRBsos getSosByName(String name) {
    return new XPRBsos(xbgetbyname(probRef,name,XPRB.SOS));
  }

  /**
   * Look up an index set by name.
   * @param name Name of the requested index set.
   * @return The {@link com.pelriza.XPRBindexSet} object.
   */
  public XPRBindexSet getIndexSetByName(String name) {
    return new XPRBindexSet(xbgetbyname(probRef,name,XPRB.IDX));
  }

  /**
   * Set the size of the Dictionary.
   * @param type Dictionary type.
   * @param newsize New size of the dictionary.
   */
  public void setDictionarySize(int type, int newsize) {
    xbsetdictsize(probRef,type,newsize);
  }

  @Override
  public String toString() {
    // Returns exactly what getName() returns, with no formatting added.
    return getName();
  }

  public native void print();

  @Deprecated
  public int getXPRSintAttrib (int attribid) {
    return xbgetintattr(probRef,attribid);
  }

  @Deprecated
  public double getXPRSdblAttrib (int attribid) {
    return xbgetdblattr(probRef,attribid);
  }

  @Deprecated
  public int getXPRSintControl (int controlid) {
    return xbgetintctrl(probRef,controlid);
  }

  @Deprecated
  public double getXPRSdblControl (int controlid) {
    return xbgetdblctrl(probRef,controlid);
  }

  /**
   * Set a control parameter to a specified value.
   * @param controlid Identifier of the control parameter, as in Xpress-Optimizer.
   * @param value Value.
   */
  @Deprecated
  public void setXPRSintControl(int controlid, int value) {
    xbsetintctrl(probRef,controlid,value);
  }

  @Deprecated
  public void setXPRSdblControl(int controlid, double value) {
    xbsetdblctrl(probRef,controlid,value);
  }

  public XPRSprob getXPRSprob() {
    // Created lazily on first use and cached. close() releases it and deletes the problem without
    // flushing when it exists.
    if (XPprob==null)
      try
      {
        XPprob = new XPRSprobBCL(xbgetsprob(probRef));
      } catch (XPRSprobException e) {
        // Reported as an XPRBerror with code 1, carrying the original message.
        throw new XPRBerror (1,e.getMessage());
      }
    return XPprob;
  }

  /**
   * Sets the way in which the cuts are used to solve the current problem.
   * @param cut_option cut mode
   */
  public void setCutMode(int cut_option) {
    xbsetcutmode(probRef, cut_option);
  }

  /**
   * Create a new cut of level <code>level</code>. The relation supplied at creation time is
   * associated to the newly created cut.
   * @param brelation Expression specifying the cut.
   * @param level The cut level.
   * @see XPRBrelation
   * @return The newly created cut.
   */
  public XPRBcut newCut(XPRBrelation brelation, int level) {
    // All cut constructors pass type E to xbnewcut, and the overloads without a level use 0.
    return new XPRBcut(xbnewcut(probRef, XPRB.E, level), brelation);
  }

  public XPRBcut newCut() {
    return new XPRBcut(xbnewcut(probRef, XPRB.E, 0));
  }

  public XPRBcut newCut(int level) {
    return new XPRBcut(xbnewcut(probRef, XPRB.E, level));
  }

  public XPRBcut newCut(XPRBrelation brelation) {
    return newCut(brelation, 0);
  }

  public XPRBcut newCut(XPRBexpr bexpr) {
    // The relation is built with the same type 3 used for the native cut.
    return newCut(new XPRBrelation(bexpr, XPRB.E));
  }

  public XPRBcut newCut(XPRBexpr bexpr, int level) {
    return newCut(new XPRBrelation(bexpr, XPRB.E),level);
  }

  /**
   * Add the given cuts to the active problem.
   * @param bcuts Array of cut objects that will be added.
   */
  public void addCuts(XPRBcut[] bcuts) {
    xbaddcuts(probRef, bcuts);
  }

  /**
   * Write the solution of the problem to a file.
   * To write the solution in other formats, please use respectively
   * {@link #writeBinSol}, {@link #writePrtSol}, {@link #writeSlxSol}.
   */
  public void writeSol() {
    // Empty filename and options select the defaults; the other write and read overloads follow
    // the same pattern.
    xbwritesol(probRef, "", "");
  }

  public void writeSol(String filename) {
    xbwritesol(probRef, filename,"");
  }

  public void writeSol(String filename, String options) throws IOException {
    xbwritesol(probRef, filename, options);
  }

  public void writeBinSol() {
    xbwritebinsol(probRef, "", "");
  }

  // written in bin format
  public void writeBinSol(String filename) {
    xbwritebinsol(probRef, filename,"");
  }

  // written in bin format
  public void writeBinSol(String filename, String options) throws IOException {
    xbwritebinsol(probRef, filename, options);
  }

  public void writePrtSol() {
    xbwriteprtsol(probRef, "", "");
  }

  // written in prt format
  public void writePrtSol(String filename) {
    xbwriteprtsol(probRef,filename,"");
  }

  // written in prt format
  public void writePrtSol(String filename, String options) throws IOException {
    xbwriteprtsol(probRef,filename,options);
  }

  public void writeSlxSol() {
    xbwriteslxsol(probRef, "", "");
  }

  // written in slx format
  public void writeSlxSol(String filename) {
    xbwriteslxsol(probRef, filename,"");
  }

  // written in slx format
  public void writeSlxSol(String filename, String options) throws IOException {
    xbwriteslxsol(probRef, filename, options);
  }

  public void readBinSol() {
    xbreadbinsol(probRef, "", "");
  }

  public void readBinSol(String filename) {
    xbreadbinsol(probRef, filename,"");
  }

  // read in bin format
  public void readBinSol(String filename, String options) throws IOException {
    xbreadbinsol(probRef, filename, options);
  }

  public void readSlxSol() {
    xbreadslxsol(probRef, "", "");
  }

  public void readSlxSol(String filename) {
    xbreadslxsol(probRef, filename,"");
  }

  // read in slx format
  public void readSlxSol(String filename, String options) throws IOException {
    xbreadslxsol(probRef, filename, options);
  }

  /**
   * Close this XPRBprob and release all resources related to it.
   */
  @Override
  public void close() {
    close(true);
  }

  /**
   * Sets whether closing this problem calls System.gc() and
   * System.runFinalization() before releasing its resources.
   * @return old previous state
   */
  public boolean setExplicitGarbageCollect(boolean newState) {
    // Returns the previous setting, so a caller can restore it afterwards.
    boolean ret = explicitGarbageCollect;
    explicitGarbageCollect = newState;
    return ret;
  }

  /**
   * The parameter shadows the field. The collection runs only when both the parameter and the
   * field are true, so finalize(), which passes false, never triggers it.
   */
  private void close(boolean explicitGarbageCollect) {
    if (explicitGarbageCollect && this.explicitGarbageCollect) {
      // Release objects that are no longer reachable and run their
      // finalizers before the problem is deleted.
      System.gc();
      System.runFinalization();
    }

    try {
      // This guard makes a second close() or a later finalize() skip deletion and dofinish().
      if (probRef!=0) {
        // If the optimizer view was obtained, the problem is deleted with flush false and the view
        // is released afterwards. Otherwise it is deleted with flush true.
        if (XPprob != null)
        {
          xbdelprob(probRef,streamRef,false);
          XPprob.release();
          XPprob=null;
        }
        else
          xbdelprob(probRef,streamRef,true);

        // Runs once per deleted problem, before probRef is cleared.
        bcl.get().dofinish();

        // Zeroed only after deletion succeeds; if an exception is thrown above, probRef keeps its
        // value.
        probRef = 0;
      }
    } finally {
      // Runs even if deletion throws. An XPRB passed in by the caller is never closed here.
      if (releaseBcl) {
        com.pelriza.XPRB previousBcl = bcl.getAndSet(null);
        // Null if the constructor failed or close already ran, so the XPRB is closed at most once.
        if (previousBcl != null)
          previousBcl.close();
      }
    }
  }

  @Deprecated
  @Override
  public void finalize () {
    // Skips the explicit garbage collection, since this already runs during finalization.
    close(false);
  }
}
