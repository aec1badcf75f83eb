/*
 * Token is an immutable (type, value) pair for one element of a formula's token stream: the type
 * code picks a category and the value picks a member or carries a number, column index or function
 * id. Fixed tokens such as brackets, operators, delimiters and internal functions are shared
 * constants. The of factory checks a raw pair and returns the matching shared constant, or a new
 * instance for constants, columns and user functions. Equality, hashing and ordering all compare
 * type first, then value, so a token built by hand equals the shared constant with the same pair.
 */
package com.pelriza.objects;

import java.util.Objects;

public final class Token implements Comparable<Token>
{
	/**
	 * The single-argument constructor stores the type as the value too, so EOF is (0, 0.0), LB is
	 * (21, 21.0) and RB is (22, 22.0).
	 */
	public static final Token EOF = new Token(0);
	public static final Token LB = new Token(21);
	public static final Token RB = new Token(22);
	/**
	 * The operators share type 31 and differ only by value 1 to 6; of(31, v) maps each value back
	 * to the same instance.
	 */
	public static final Token UMINUS = new Token(31, 1.0);
	public static final Token EXPONENT = new Token(31, 2.0);
	public static final Token MULTIPLY = new Token(31, 3.0);
	public static final Token DIVIDE = new Token(31, 4.0);
	public static final Token PLUS = new Token(31, 5.0);
	public static final Token MINUS = new Token(31, 6.0);
	public static final Token COMMA = new Token(24, 1.0);
	public static final Token COLON = new Token(24, 2.0);
	/**
	 * The internal function codes are not contiguous, and of and toString must list the same set
	 * of codes.
	 */
	public static final Token LOG10 = new Token(12, 14.0);
	public static final Token LN = new Token(12, 15.0);
	public static final Token EXP = new Token(12, 16.0);
	public static final Token ABS = new Token(12, 17.0);
	public static final Token SQRT = new Token(12, 18.0);
	public static final Token SIN = new Token(12, 27.0);
	public static final Token COS = new Token(12, 28.0);
	public static final Token TAN = new Token(12, 29.0);
	public static final Token ARCSIN = new Token(12, 30.0);
	public static final Token ARCCOS = new Token(12, 31.0);
	public static final Token ARCTAN = new Token(12, 32.0);
	public static final Token MIN = new Token(12, 33.0);
	public static final Token MAX = new Token(12, 34.0);
	public static final Token PWL = new Token(12, 35.0);
	public static final Token SUM = new Token(12, 36.0);
	public static final Token PROD = new Token(12, 37.0);
	public static final Token SIGN = new Token(12, 46.0);
	
	public static Token constant(final double value) {
		return new Token(1, value);
	}
	
	/**
	 * An int index is always integral, so only the sign needs checking here; of applies the same
	 * rule to double values.
	 */
	public static Token column(final int index) {
		if(index < 0) {
			throw new IllegalArgumentException("illegal column value");
		}
		return new Token(10, index);
	}
	
	/**
	 * User function ids start at 1, so 0 is rejected as well as negative ids.
	 */
	public static Token function(final int id) {
		if(id < 1) {
			throw new IllegalArgumentException("illegal user function value");
		}
		return new Token(11, id);
	}
	
	/**
	 * This delegates to of, so a known id returns the shared constant and an unknown id throws.
	 */
	public static Token internalFunction(final int id) {
		return of(12, id);
	}
	
	/**
	 * of(31, 3.0) returns MULTIPLY itself, while of(10, 2.5) throws because (int)2.5 is 2, which
	 * differs from 2.5. For types 0, 21 and 22 the value is ignored.
	 */
	public static Token of(final int type, final double value) {
		switch(type) {
		case 0: return EOF;
		case 1: return new Token(type, value);
		case 10:
			// NaN fails the integer test because (int)NaN is 0. The value -0.0 passes both tests
			// and is accepted.
			if((int)value == value && !(value < 0.0)) { // force integer value
				return new Token(type, value);
			}
			throw new IllegalArgumentException("illegal column value");
		case 11:
			if((int)value == value && !(value < 1.0)) { // force integer value
				return new Token(type, value);
			}
			throw new IllegalArgumentException("illegal user function value");
		case 12:
			// The value is checked as a whole number before the int switch, so a value like 14.5
			// cannot truncate to LOG10.
			if((int)value != value) {
				throw new IllegalArgumentException("unknown internal function");
			}
			switch((int)value) { // force integer value
			case 14: return LOG10;
			case 15: return LN;
			case 16: return EXP;
			case 17: return ABS;
			case 18: return SQRT;
			case 27: return SIN;
			case 28: return COS;
			case 29: return TAN;
			case 30: return ARCSIN;
			case 31: return ARCCOS;
			case 32: return ARCTAN;
			case 33: return MIN;
			case 34: return MAX;
			case 35: return PWL;
			case 36: return SUM;
			case 37: return PROD;
			case 46: return SIGN;
			default: throw new IllegalArgumentException("unknown internal function");
			}
		case 31:
			if((int)value != value) {
				throw new IllegalArgumentException("unknown operator");
			}
			switch((int)value) { // force integer value
			case 1: return UMINUS;
			case 2: return EXPONENT;
			case 3: return MULTIPLY;
			case 4: return DIVIDE;
			case 5: return PLUS;
			case 6: return MINUS;
			default: throw new IllegalArgumentException("unknown operator");
			}
		case 21: return LB;
		case 22: return RB;
		case 24:
			if((int)value != value) {
				throw new IllegalArgumentException("unknown delimiter");
			}
			switch((int)value) { // force integer value
			case 1: return COMMA;
			case 2: return COLON;
			default: throw new IllegalArgumentException("unknown delimiter");
			}
		default: throw new IllegalArgumentException("unknown token type");
		}
	}
	
	private Token(final int type, final double value) {
		this.type = type;
		this.value = value;
	}
	
	// the token type doubles as its value
	private Token(final int type) {
		this(type, type);
	}
	
	public int getType() {
		return type;
	}
	
	public double getValue() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		// This delegates to the typed overload below, which treats null as unequal.
		return obj instanceof Token && equals((Token)obj);
	}
	
	/*
	 * Make class a value type.
	 * 
	 */
	public boolean equals(Token other) {
		if(other == null) {
			return false;
		}
		// The == test on doubles treats 0.0 and -0.0 as equal and NaN as unequal to itself.
		return type == other.type && value == other.value;
	}
	
	@Override
	public int compareTo(Token other) {
		// The type codes are small non-negative numbers, so the difference keeps the correct sign.
		int dt = type - other.type;
		if(dt != 0) {
			return dt;
		}
		// If either value is NaN, neither branch fires and 0 is returned.
		if(value < other.value) {
			return -1;
		}
		else if(value > other.value) {
			return 1;
		}
		return 0;
	}
	
	@Override
	public int hashCode() {
		// -0.0 == 0.0 is true, so -0.0 is hashed as 0.0, which keeps the hash consistent with
		// equals.
		return Objects.hash(type, value == 0.0 ? 0.0 : value);
	}
	
	@Override
	public String toString() {
		switch(type) {
		case 0: return "EOF";
		case 1:
			return InternalUtils.floatToString(value);
		case 10:
			// Columns are normally integral and print as column[3]; any other value falls back to
			// float formatting.
			if(Math.round(value) == value) {
				return "column[" + (int)Math.round(value) + "]";
			}
			else {
				return "column[" + InternalUtils.floatToString(value) + "]";
			}
		case 11:
			if(Math.round(value) == value) {
				return "func[" + (int)Math.round(value) + "]";
			}
			else {
				return "func[" + InternalUtils.floatToString(value) + "]";
			}
		case 12:
			// An unknown code breaks out of the switch and is printed by the generic form at the
			// end.
			switch((int)value) {
			case 14: return "LOG10";
			case 15: return "LN";
			case 16: return "EXP";
			case 17: return "ABS";
			case 18: return "SQRT";
			case 27: return "SIN";
			case 28: return "COS";
			case 29: return "TAN";
			case 30: return "ARCSIN";
			case 31: return "ARCCOS";
			case 32: return "ARCTAN";
			case 33: return "MIN";
			case 34: return "MAX";
			case 35: return "PWL";
			case 36: return "SUM";
			case 37: return "PROD";
			case 46: return "SIGN";
			}
			break;
		case 31:
			switch((int)value) {
			case 1: return "UMINUS";
			case 2: return "EXPONENT";
			case 3: return "MULTIPLY";
			case 4: return "DIVIDE";
			case 5: return "PLUS";
			case 6: return "MINUS";
			}
			break;
		case 21: return "LB";
		case 22: return "RB";
		case 24:
			switch((int)value) {
			case 1: return "COMMA";
			case 2: return "COLON";
			}
		}
		// For example, an internal function token with an unlisted code prints as its type and
		// value in parentheses.
		return "(" + type + "," + InternalUtils.floatToString(value) + ")";
	}
	
	
	private final int type;
	private final double value;
}
