/*
 * Models a piecewise linear function of one argument, given either as a raw column index or as a
 * Variable, with at least two breakpoints held in parallel x and y arrays sorted at construction.
 * evaluate reads the argument from a solution vector, interpolates linearly inside the breakpoint
 * range and extends the first and last segments outside it. extract writes the same function as
 * postfix tokens, and toString prints it.
 */
package com.pelriza.objects;

import com.pelriza.PwlBreakpoint;
import com.pelriza.XPRSconstants;

/** Represents a piece-wise linear expression. Evaluation interpolates between the break points
 *  and extrapolates beyond the first and last one.
 */
public class PWLExpression extends FormulaExpression
{
    private static double[] breakToX(PwlBreakpoint[] breakpoints) {
        if( breakpoints == null )
            return null;

        double[] x = new double[breakpoints.length];
        for(int i = 0; i < x.length; ++i )
            x[i] = breakpoints[i].getX();
        return x;
    }

    private static double[] breakToY(PwlBreakpoint[] breakpoints) {
        if( breakpoints == null )
            return null;

        double[] y = new double[breakpoints.length];
        for(int i = 0; i < y.length; ++i )
            y[i] = breakpoints[i].getY();
        return y;
    }

    /* The argument of the PWL expression. If it is given as a column index,
       then argumentColumn holds that index and argumentVariable is null;
       otherwise argumentColumn is -1.
    */
    private final int argumentColumn;
    private final Variable argumentVariable;
    private final double[] breakX, breakY;

    public int getArgumentColumn() { return argumentColumn; }
    public Variable getArgumentVariable() { return argumentVariable; }
    public double[] getBreakX() { return breakX; }
    public double[] getBreakY() { return breakY; }

    /**
     * The x and y arrays are kept by reference and sorted in place, so the caller's arrays are
     * reordered; their lengths must match and be at least 2.
     */
    public PWLExpression(Variable varg, double[] x, double[] y) {
        argumentColumn = -1;
        argumentVariable = varg;

        this.breakX = x;
        this.breakY = y;
        if( x.length != y.length )
            throw new IllegalArgumentException("arrays have different lengths");
        if( x.length < 2 )
            throw new IllegalArgumentException("at least two breakpoints are required");
        InternalUtils.sortParallelArraysLex(breakX, breakY, 0, breakX.length);
    }

    public PWLExpression(Variable variable1, PwlBreakpoint... breakpoints) {
        // A null breakpoint array yields null arrays, so the delegated constructor throws
        // NullPointerException on x.length.
        this(variable1, breakToX(breakpoints), breakToY(breakpoints));
    }

    public PWLExpression(int arg, double[] x, double[] y) {
        this.argumentColumn = arg;
        argumentVariable = null;

        this.breakX = x;
        this.breakY = y;
        if( x.length != y.length )
            throw new IllegalArgumentException("arrays have different lengths");
        if( x.length < 2 )
            throw new IllegalArgumentException("at least two breakpoints are required");
        InternalUtils.sortParallelArraysLex(breakX, breakY, 0, breakX.length);
    }

    public PWLExpression(int arg1, PwlBreakpoint... breakpoints) {
        this(arg1, breakToX(breakpoints), breakToY(breakpoints));
    }

    @Override public double evaluate(double colSol[])
    {
        // Example with breakpoints (0,0), (1,2), (3,3): arg -1 uses the first slope 2 and gives
        // -2; arg 5 uses the last slope 0.5 and gives 4.
        double arg = getArgumentVariable() == null ? colSol[getArgumentColumn()] :
            getArgumentVariable().getValue(colSol);
        int N = breakX.length-1;

        double coef;

        if( arg <= breakX[0] ) {
            coef = (breakY[1] - breakY[0])/(breakX[1] - breakX[0]);
            return breakY[0] - coef*(breakX[0] - arg);
        }

        if( arg >= breakX[N] ) {
            coef = (breakY[N] - breakY[N-1])/(breakX[N] - breakX[N-1]);
            return breakY[N] + coef*(arg - breakX[N]);
        }

        // Both edges were handled above, so breakX[0] < arg < breakX[N] and the scan stops before
        // N; arg 2 in the example stops at i 1 and gives 2 + 0.5*1 = 2.5.
        int i = 0;
        while( breakX[i+1] < arg )
            i++;
        assert( i < N );
        coef = (breakY[i+1] - breakY[i])/(breakX[i+1] - breakX[i]);
        return breakY[i] + coef*(arg - breakX[i]);
    }

    @Override public void extract(PostfixExtractor p) {
        p.startExpression();

        // Tokens come out as RB, then the y and x of each breakpoint from last to first, then the
        // argument column, then the PWL function; for (0,0),(1,2) that is RB, 2, 1, 0, 0, column,
        // PWL.
        p.addToken(XPRSconstants.TOK_RB, 0);

        for(int i = breakX.length-1; i >= 0; --i ) {
            p.addToken(XPRSconstants.TOK_CON, breakY[i]);
            p.addToken(XPRSconstants.TOK_CON, breakX[i]);
        }

        if( getArgumentVariable() == null ) {
            p.addToken(XPRSconstants.TOK_COL, getArgumentColumn());
        } else {
            // A Variable argument is turned into a column number by the extractor rather than by
            // the expression.
            p.addToken(XPRSconstants.TOK_COL, p.dereferenceVariable( getArgumentVariable()));
        }

        p.addToken(XPRSconstants.TOK_IFUN, XPRSconstants.IFUN_PWL);

        p.endExpression();
    }

    @Override public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("pwl");
        sb.append("(");

        if( getArgumentVariable() == null ) {
            sb.append("column["); sb.append(getArgumentColumn()); sb.append("]");
        } else {
            sb.append(getArgumentVariable().toString());
        }
        sb.append(", ");

        // sep becomes ", " before its first use inside a pair, so each pair prints as (x, y) and
        // pairs are joined by ", ".
        String sep="";
        for( int i = 0; i < breakX.length; ++i ) {
            sb.append(sep);
            sep = ", ";
            sb.append("(");
            sb.append(InternalUtils.floatToString(breakX[i]));
            sb.append(sep);
            sb.append(InternalUtils.floatToString(breakY[i]));
            sb.append(")");
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Reports no finite polynomial degree.
     */
    @Override public int getMaxDegree() { return Integer.MAX_VALUE; }
}
