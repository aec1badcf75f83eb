/*
 * Represents a call to a built-in math function over a list of argument expressions, stored as a
 * FunctionType and an argument array. The constructors all end in the array form. That constructor
 * rejects a wrong argument count for one-argument functions by testing the function's numeric code
 * against a bit mask. evaluate computes every argument at a solution and then applies the
 * function. extract writes the call as postfix tokens that open with a right bracket, and toString
 * renders it as a lowercase call.
 */
package com.pelriza.objects;

import com.pelriza.XPRSconstants;

/** 
 * Expression applying one of the built-in mathematical functions to its arguments.
 * Instances are obtained through the mathematical functions of the {@link Expression} interface
 * rather than by using this class directly.
 * @see Expression
 */
public final class InternalFunctionExpression extends FormulaExpression {
    /** Bit mask of the function values that take exactly one argument. */
    private static final long unary = 0x4001f807c000L;
    private final FunctionType function;
    private final Expression[] arguments;

    /**
     * Each constant carries the numeric code that extract writes as the function token. fromValue
     * maps a code back to its constant and throws IllegalArgumentException for any code not
     * listed, such as 35.
     */
    public enum FunctionType implements Comparable<FunctionType> {
        Log10(14), Ln(15), Exp(16), Abs(17), Sqrt(18), Sin(27), Cos(28), Tan(29), ArcSin(
                30), ArcCos(31), ArcTan(32), Min(33), Max(34), Sum(36), Prod(
                        37), Sign(46);

        public final int value;

        FunctionType(int value) {
            this.value = value;
        }

        public static FunctionType fromValue(int value) {
            switch (value) {
                case 14:
                    return Log10;
                case 15:
                    return Ln;
                case 16:
                    return Exp;
                case 17:
                    return Abs;
                case 18:
                    return Sqrt;
                case 27:
                    return Sin;
                case 28:
                    return Cos;
                case 29:
                    return Tan;
                case 30:
                    return ArcSin;
                case 31:
                    return ArcCos;
                case 32:
                    return ArcTan;
                case 33:
                    return Min;
                case 34:
                    return Max;
                case 36:
                    return Sum;
                case 37:
                    return Prod;
                case 46:
                    return Sign;
                default:
                    throw new IllegalArgumentException(String.format("invalid value '%s' for FunctionType", value));
            }
        }
    }

    /**
     * Get function
     *
     * @return function
     */
    public FunctionType getFunction() {
        return function;
    }

    /**
     * Get function arguments
     *
     * @return function arguments
     */
    public Expression[] getArguments() {
        // Returns the stored array itself, so changes a caller makes to it alter this expression.
        return arguments;
    }

    public InternalFunctionExpression(FunctionType function, Expression[] arguments) {
        this.function = function;
        this.arguments = arguments;
        // Shifting 1 left by the function's code and masking with unary picks out that code's bit;
        // a set bit demands exactly one argument. Functions whose bit is clear accept any count,
        // including zero. The array is kept as given, not copied.
        if ((1L << function.value & unary) != 0 && arguments.length != 1)
            throw new IllegalArgumentException("unary function requires exactly one argument");
    }

    public InternalFunctionExpression(FunctionType function, Expression argument) {
        this(function, new Expression[] {argument});
    }

    public InternalFunctionExpression(FunctionType function, Expression argument1, Expression argument2) {
        this(function, new Expression[] {argument1, argument2});
    }

    /**
     * Joins the two leading arguments with the varargs tail; for example a, b and [c, d] give [a,
     * b, c, d]. The one- and two-argument constructors do not go through this method.
     */
    private static Expression[] collectArguments(Expression argument1, Expression argument2, Expression... arguments) {
        Expression[] newArguments = new Expression[2 + arguments.length];
        newArguments[0] = argument1;
        newArguments[1] = argument2;
        System.arraycopy(arguments, 0, newArguments, 2, arguments.length);
        return newArguments;
    }

    public InternalFunctionExpression(FunctionType function, Expression argument1, Expression argument2, Expression... arguments) {
        this(function, collectArguments(argument1, argument2, arguments));
    }

    @Override
    public double evaluate(double[] solution) {
        double result = 0.0;
        // All arguments are evaluated first, in order, even for functions that read only
        // values[0]. The unary cases rely on the constructor's check that exactly one argument
        // exists.
        double[] values = new double[arguments.length];
        for (int i = 0; i < arguments.length; i++)
            values[i] = arguments[i].evaluate(solution);
        switch (function) {
            case Log10:
                result = Math.log10(values[0]);
                break;
            case Ln:
                result = Math.log(values[0]);
                break;
            case Exp:
                result = Math.exp(values[0]);
                break;
            case Abs:
                result = Math.abs(values[0]);
                break;
            case Sqrt:
                result = Math.sqrt(values[0]);
                break;
            case Sin:
                result = Math.sin(values[0]);
                break;
            case Cos:
                result = Math.cos(values[0]);
                break;
            case Tan:
                result = Math.tan(values[0]);
                break;
            case ArcSin:
                result = Math.asin(values[0]);
                break;
            case ArcCos:
                result = Math.acos(values[0]);
                break;
            case ArcTan:
                result = Math.atan(values[0]);
                break;
            // Each fold starts from its identity value, so an empty argument list yields +infinity
            // for Min, -infinity for Max, 0 for Sum and 1 for Prod.
            case Min:
                result = Double.POSITIVE_INFINITY;
                for (double v : values)
                    result = Math.min(result, v);
                break;
            case Max:
                result = Double.NEGATIVE_INFINITY;
                for (double v : values)
                    result = Math.max(result, v);
                break;
            case Sum:
                result = 0.0;
                for (double v : values)
                    result += v;
                break;
            case Prod:
                result = 1.0;
                for (double v : values)
                    result *= v;
                break;
            case Sign:
                // Both comparisons are false for NaN, so a NaN argument yields 0.0.
                if (values[0] > 0)
                    result = 1.0;
                else if (values[0] < 0)
                    result = -1.0;
                else
                    result = 0.0;
                break;
        }
        return result;
    }

    @Override
    public void extract(PostfixExtractor result) {
        // The tokens sit between startExpression and endExpression. They are a right bracket, then
        // the arguments from last to first with a comma token between neighbours, then the
        // function token carrying its code. For max(a, b) the sequence is RB, b, comma, a, IFUN
        // 34, and each argument is extracted with factor 1.0.
        result.startExpression();
        result.addToken(XPRSconstants.TOK_RB, 0.0);
        boolean needComma = false;
        // arguments are emitted in reverse order, separated by comma tokens
        for (int i = arguments.length - 1; i >= 0; --i) {
            if (needComma)
                result.addToken(XPRSconstants.TOK_DEL, XPRSconstants.DEL_COMMA);
            arguments[i].extract(1.0, result);
            needComma = true;
        }
        result.addToken(XPRSconstants.TOK_IFUN, function.value);
        result.endExpression();
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // The enum name is lowercased and each argument prints through its own toString, so ArcTan
        // over x and y prints as arctan(x, y).
        buffer.append(function.toString().toLowerCase());
        String sep = "";
        buffer.append("(");
        for (int i = 0; i < arguments.length; i++) {
            buffer.append(sep);
            sep = ", ";
            buffer.append(arguments[i].toString());
        }
        buffer.append(")");
        return buffer.toString();
    }
    
    @Override
    public int getMaxDegree() {
        // Reports Integer.MAX_VALUE whatever the arguments are, even when the only argument is
        // linear.
        return Integer.MAX_VALUE;
    }
}
