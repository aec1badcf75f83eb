package com.pelriza;

/**
 * Holds the integer-coded option types. Each nested class fixes its allowed codes as static
 * constants and maps codes to and from them.
 */
public interface XPRSenumerations {
	/**
	 * Base for every coded option. The int code drives equality, ordering and the Number views,
	 * while the name is used only by getName and toString.
	 */
	abstract class EnumerationEntry extends Number {
		private static final long serialVersionUID = 1L;
		final int value;
		final String name;
		EnumerationEntry(int value, String name) {
			this.value = value;
			this.name = name;
		}
		public final String getName() { return name; }
		public final int getValue() { return value; }
		public final String toString() { return name; }
		/**
		 * Two entries are equal only when their runtime class names and their codes both match.
		 * LPFlags.DUAL and TunerRootAlg.DUAL are both coded 1, but they are not equal.
		 */
		public final boolean equals(Object rhs) {
			if(rhs == this) {
				return true;
			}
			if(rhs == null || !rhs.getClass().getName().equals(getClass().getName())) {
				return false;
			}
			return value == ((EnumerationEntry)rhs).value;
		}
		/**
		 * Narrowing keeps only the low bits. ObjControl.PRIORITY, coded 20001, gives 33 here.
		 * shortValue still returns 20001, because the code stays below 32768.
		 */
		public byte byteValue() { return (byte)value; }
		public double doubleValue() { return value; }
		public float floatValue() { return value; }
		public int intValue() { return value; }
		public long longValue() { return value; }
		public short shortValue() { return (short)value; }
	}
	/**
	 * Codes run from -1 to 10, and AUTOMATIC is the only negative one.
	 */
	public final class TunerTarget extends EnumerationEntry implements Comparable<TunerTarget> {
		private static final long serialVersionUID = 1L;
		TunerTarget(int value, String name){
			super(value, name);}
		/** Automatic target */
		public final static TunerTarget AUTOMATIC = new TunerTarget(-1, "Automatic");
		/** Optimal solution, to gap at least as good as the tuner option TargetGap */
		public final static TunerTarget TIMEGAP = new TunerTarget(0, "TimeGap");
		/** Proven global optimum (close local certificate for non-MIP problems) */
		public final static TunerTarget TIMEBOUND = new TunerTarget(1, "TimeBound");
		/** Target best solution found with same solve time */
		public final static TunerTarget TIMEOBJVAL = new TunerTarget(2, "TimeObjval");
		/** Minimal primal integral for MIP */
		public final static TunerTarget INTEGRAL = new TunerTarget(3, "Integral");
		/** Minimal solving time for SLP stages */
		public final static TunerTarget SLPTIME = new TunerTarget(4, "SlpTime");
		/** Best solution for SLP stages */
		public final static TunerTarget SLPOBJVAL = new TunerTarget(5, "SlpObjval");
		/** Best solution for SLP with additional validation phase */
		public final static TunerTarget SLPVALIDATION = new TunerTarget(6, "SlpValidation");
		/** Smallest gap */
		public final static TunerTarget GAP = new TunerTarget(7, "Gap");
		/** Smallest bound (or pseudo-bound at end of first phase for non-MIP problems) */
		public final static TunerTarget BOUND = new TunerTarget(8, "Bound");
		/** Best solution without time limit (emulates solve) */
		public final static TunerTarget OBJVAL = new TunerTarget(9, "Objval");
		/** Minimize primal integral for best solution found (similar to SLPValidation but for MIP problems) */
		public final static TunerTarget PRIMALINTEGRAL = new TunerTarget(10, "PrimalIntegral");
		/**
		 * Accepts exactly the codes declared above and returns the matching shared constant. Any
		 * other code, such as 11, throws IndexOutOfBoundsException.
		 */
		public static TunerTarget fromValue(int value) {
			switch(value) {
				case -1: return AUTOMATIC;
				case 0: return TIMEGAP;
				case 1: return TIMEBOUND;
				case 2: return TIMEOBJVAL;
				case 3: return INTEGRAL;
				case 4: return SLPTIME;
				case 5: return SLPOBJVAL;
				case 6: return SLPVALIDATION;
				case 7: return GAP;
				case 8: return BOUND;
				case 9: return OBJVAL;
				case 10: return PRIMALINTEGRAL;
				default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration TunerTarget");
			}
		}
		/**
		 * A null input array gives null. Otherwise the result is a new array of the same length,
		 * and the first unknown code aborts the whole conversion with the exception from
		 * fromValue.
		 */
		public static TunerTarget[] fromValues(int[] values) {
			if(values == null) {
				return null;
			}
			TunerTarget[] result = new TunerTarget[values.length];
			fromValues(values, result);
			return result;
		}
		/**
		 * Returns early only when both arrays are null. If just one is null, the loop fails with
		 * NullPointerException, and result must be at least as long as values. When fromValue
		 * throws, the entries before the unknown code have already been written.
		 */
		static void fromValues(int[] values, TunerTarget[] result) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				result[i] = fromValue(values[i]);
			}
		}
		/**
		 * Passes no substitute for null, so any null element makes this throw
		 * IllegalArgumentException.
		 */
		public static int[] getValues(TunerTarget[] values) {
			return getValues(values, null);
		} 
		/**
		 * A null array gives null. Null elements become nullValue when one is given.
		 */
		static int[] getValues(TunerTarget[] values, Integer nullValue) {
			if(values == null) {
				return null;
			}
			int[] result = new int[values.length];
			getValues(values, result, nullValue);
			return result;
		}
		/**
		 * Follows the same null rule as the fromValues fill: both null returns, and just one null
		 * fails. Each null element takes nullValue, or throws IllegalArgumentException when
		 * nullValue is itself null.
		 */
		static void getValues(TunerTarget[] values, int[] result, Integer nullValue) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				if(values[i] == null) {
					if(nullValue == null) {
						throw new java.lang.IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = nullValue ;
					}
				} else {
					result[i] = values[i].getValue();
				}
			}
		}
		/**
		 * Orders by code, not by declaration order or name. The subtraction cannot overflow,
		 * because every code in this file lies between -1 and 20005. AUTOMATIC against
		 * PRIMALINTEGRAL gives -1 - 10 = -11.
		 */
		public int compareTo(TunerTarget rhs) {
			return getValue() - rhs.getValue();
		}
	}
	/**
	 * Codes 0 to 2 are plain indexes, not bits.
	 */
	public final class TunerHistory extends EnumerationEntry implements Comparable<TunerHistory> {
		private static final long serialVersionUID = 1L;
		TunerHistory(int value, String name){
			super(value, name);}
		/** Do not use a tuner history for this solve */
		public final static TunerHistory IGNORE = new TunerHistory(0, "Ignore");
		/** Add this run to tuner history once completed (includes Reuse functionality) */
		public final static TunerHistory APPEND = new TunerHistory(1, "Append");
		/** Reuse existing tuner history without adding current results to the history */
		public final static TunerHistory REUSE = new TunerHistory(2, "Reuse");
		public static TunerHistory fromValue(int value) {
			switch(value) {
				case 0: return IGNORE;
				case 1: return APPEND;
				case 2: return REUSE;
				default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration TunerHistory");
			}
		}
		public static TunerHistory[] fromValues(int[] values) {
			if(values == null) {
				return null;
			}
			TunerHistory[] result = new TunerHistory[values.length];
			fromValues(values, result);
			return result;
		}
		static void fromValues(int[] values, TunerHistory[] result) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				result[i] = fromValue(values[i]);
			}
		}
		public static int[] getValues(TunerHistory[] values) {
			return getValues(values, null);
		} 
		static int[] getValues(TunerHistory[] values, Integer nullValue) {
			if(values == null) {
				return null;
			}
			int[] result = new int[values.length];
			getValues(values, result, nullValue);
			return result;
		}
		static void getValues(TunerHistory[] values, int[] result, Integer nullValue) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				if(values[i] == null) {
					if(nullValue == null) {
						throw new java.lang.IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = nullValue ;
					}
				} else {
					result[i] = values[i].getValue();
				}
			}
		}
		public int compareTo(TunerHistory rhs) {
			return getValue() - rhs.getValue();
		}
	}
	/**
	 * Codes are single bits 1, 2, 4 and 8. fromValue maps only one bit at a time, so a combined
	 * value such as 3, for DUAL plus PRIMAL, throws instead of decoding.
	 */
	public final class TunerRootAlg extends EnumerationEntry implements Comparable<TunerRootAlg> {
		private static final long serialVersionUID = 1L;
		TunerRootAlg(int value, String name){
			super(value, name);}
		/** Enable the dual simplex algorithm */
		public final static TunerRootAlg DUAL = new TunerRootAlg(1, "Dual");
		/** Enable the primal simplex algorithm */
		public final static TunerRootAlg PRIMAL = new TunerRootAlg(2, "Primal");
		/** Enable the barrier algorithm */
		public final static TunerRootAlg BARRIER = new TunerRootAlg(4, "Barrier");
		public final static TunerRootAlg NETWORK = new TunerRootAlg(8, "Network");
		public static TunerRootAlg fromValue(int value) {
			switch(value) {
				case 1: return DUAL;
				case 2: return PRIMAL;
				case 4: return BARRIER;
				case 8: return NETWORK;
				default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration TunerRootAlg");
			}
		}
		public static TunerRootAlg[] fromValues(int[] values) {
			if(values == null) {
				return null;
			}
			TunerRootAlg[] result = new TunerRootAlg[values.length];
			fromValues(values, result);
			return result;
		}
		static void fromValues(int[] values, TunerRootAlg[] result) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				result[i] = fromValue(values[i]);
			}
		}
		public static int[] getValues(TunerRootAlg[] values) {
			return getValues(values, null);
		} 
		static int[] getValues(TunerRootAlg[] values, Integer nullValue) {
			if(values == null) {
				return null;
			}
			int[] result = new int[values.length];
			getValues(values, result, nullValue);
			return result;
		}
		static void getValues(TunerRootAlg[] values, int[] result, Integer nullValue) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				if(values[i] == null) {
					if(nullValue == null) {
						throw new java.lang.IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = nullValue ;
					}
				} else {
					result[i] = values[i].getValue();
				}
			}
		}
		public int compareTo(TunerRootAlg rhs) {
			return getValue() - rhs.getValue();
		}
	}
	/**
	 * Uses the same bit codes as TunerRootAlg, but is a separate type. equals never matches across
	 * the two, and compareTo accepts only LPFlags.
	 */
	public final class LPFlags extends EnumerationEntry implements Comparable<LPFlags> {
		private static final long serialVersionUID = 1L;
		LPFlags(int value, String name){
			super(value, name);}
		public final static LPFlags DUAL = new LPFlags(1, "Dual");
		public final static LPFlags PRIMAL = new LPFlags(2, "Primal");
		public final static LPFlags BARRIER = new LPFlags(4, "Barrier");
		public final static LPFlags NETWORK = new LPFlags(8, "Network");
		public static LPFlags fromValue(int value) {
			switch(value) {
				case 1: return DUAL;
				case 2: return PRIMAL;
				case 4: return BARRIER;
				case 8: return NETWORK;
				default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration LPFlags");
			}
		}
		public static LPFlags[] fromValues(int[] values) {
			if(values == null) {
				return null;
			}
			LPFlags[] result = new LPFlags[values.length];
			fromValues(values, result);
			return result;
		}
		static void fromValues(int[] values, LPFlags[] result) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				result[i] = fromValue(values[i]);
			}
		}
		public static int[] getValues(LPFlags[] values) {
			return getValues(values, null);
		} 
		static int[] getValues(LPFlags[] values, Integer nullValue) {
			if(values == null) {
				return null;
			}
			int[] result = new int[values.length];
			getValues(values, result, nullValue);
			return result;
		}
		static void getValues(LPFlags[] values, int[] result, Integer nullValue) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				if(values[i] == null) {
					if(nullValue == null) {
						throw new java.lang.IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = nullValue ;
					}
				} else {
					result[i] = values[i].getValue();
				}
			}
		}
		public int compareTo(LPFlags rhs) {
			return getValue() - rhs.getValue();
		}
	}
	/**
	 * Codes 0 to 4 are plain indexes, not bits, so they cannot be combined.
	 */
	public final class GenConsType extends EnumerationEntry implements Comparable<GenConsType> {
		private static final long serialVersionUID = 1L;
		GenConsType(int value, String name){
			super(value, name);}
		/** Maximum */
		public final static GenConsType MAX = new GenConsType(0, "max");
		/** Minimum */
		public final static GenConsType MIN = new GenConsType(1, "min");
		/** And relationship */
		public final static GenConsType AND = new GenConsType(2, "and");
		/** Or relationship */
		public final static GenConsType OR = new GenConsType(3, "or");
		/** Absolute value */
		public final static GenConsType ABS = new GenConsType(4, "abs");
		public static GenConsType fromValue(int value) {
			switch(value) {
				case 0: return MAX;
				case 1: return MIN;
				case 2: return AND;
				case 3: return OR;
				case 4: return ABS;
				default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration GenConsType");
			}
		}
		public static GenConsType[] fromValues(int[] values) {
			if(values == null) {
				return null;
			}
			GenConsType[] result = new GenConsType[values.length];
			fromValues(values, result);
			return result;
		}
		static void fromValues(int[] values, GenConsType[] result) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				result[i] = fromValue(values[i]);
			}
		}
		public static int[] getValues(GenConsType[] values) {
			return getValues(values, null);
		} 
		static int[] getValues(GenConsType[] values, Integer nullValue) {
			if(values == null) {
				return null;
			}
			int[] result = new int[values.length];
			getValues(values, result, nullValue);
			return result;
		}
		static void getValues(GenConsType[] values, int[] result, Integer nullValue) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				if(values[i] == null) {
					if(nullValue == null) {
						throw new java.lang.IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = nullValue ;
					}
				} else {
					result[i] = values[i].getValue();
				}
			}
		}
		public int compareTo(GenConsType rhs) {
			return getValue() - rhs.getValue();
		}
	}
	/**
	 * Bit codes run from 1 to 8. As with the other flag types, fromValue rejects a combined value
	 * such as 5, for PRIMAL plus SLACKS.
	 */
	public final class Clamping extends EnumerationEntry implements Comparable<Clamping> {
		private static final long serialVersionUID = 1L;
		Clamping(int value, String name){
			super(value, name);}
		/** Clamp column primal values */
		public final static Clamping PRIMAL = new Clamping(1, "Primal");
		/** Clamp row and column dual values */
		public final static Clamping DUAL = new Clamping(2, "Dual");
		/** Clamp row slack values */
		public final static Clamping SLACKS = new Clamping(4, "Slacks");
		/** Fix reduced costs only */
		public final static Clamping RDJ = new Clamping(8, "RDJ");
		public static Clamping fromValue(int value) {
			switch(value) {
				case 1: return PRIMAL;
				case 2: return DUAL;
				case 4: return SLACKS;
				case 8: return RDJ;
				default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration Clamping");
			}
		}
		public static Clamping[] fromValues(int[] values) {
			if(values == null) {
				return null;
			}
			Clamping[] result = new Clamping[values.length];
			fromValues(values, result);
			return result;
		}
		static void fromValues(int[] values, Clamping[] result) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				result[i] = fromValue(values[i]);
			}
		}
		public static int[] getValues(Clamping[] values) {
			return getValues(values, null);
		} 
		static int[] getValues(Clamping[] values, Integer nullValue) {
			if(values == null) {
				return null;
			}
			int[] result = new int[values.length];
			getValues(values, result, nullValue);
			return result;
		}
		static void getValues(Clamping[] values, int[] result, Integer nullValue) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				if(values[i] == null) {
					if(nullValue == null) {
						throw new java.lang.IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = nullValue ;
					}
				} else {
					result[i] = values[i].getValue();
				}
			}
		}
		public int compareTo(Clamping rhs) {
			return getValue() - rhs.getValue();
		}
	}
	/**
	 * Bit codes run from 1 to 16. fromValue accepts one flag at a time, so a value carrying both
	 * QUADRATIC and INDICATOR (9) needs splitting into single bits before conversion.
	 */
	public final class RowFlag extends EnumerationEntry implements Comparable<RowFlag> {
		private static final long serialVersionUID = 1L;
		RowFlag(int value, String name){
			super(value, name);}
		/** Quadratic rhs */
		public final static RowFlag QUADRATIC = new RowFlag(1, "Quadratic");
		/** Don't automatically merge */
		public final static RowFlag DELAYED = new RowFlag(2, "Delayed");
		/** Cuts stored in cutpool should be merged also if the problem is stored */
		public final static RowFlag MODELCUT = new RowFlag(4, "ModelCut");
		public final static RowFlag INDICATOR = new RowFlag(8, "Indicator");
		public final static RowFlag NONLINEAR = new RowFlag(16, "Nonlinear");
		public static RowFlag fromValue(int value) {
			switch(value) {
				case 1: return QUADRATIC;
				case 2: return DELAYED;
				case 4: return MODELCUT;
				case 8: return INDICATOR;
				case 16: return NONLINEAR;
				default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration RowFlag");
			}
		}
		public static RowFlag[] fromValues(int[] values) {
			if(values == null) {
				return null;
			}
			RowFlag[] result = new RowFlag[values.length];
			fromValues(values, result);
			return result;
		}
		static void fromValues(int[] values, RowFlag[] result) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				result[i] = fromValue(values[i]);
			}
		}
		public static int[] getValues(RowFlag[] values) {
			return getValues(values, null);
		} 
		static int[] getValues(RowFlag[] values, Integer nullValue) {
			if(values == null) {
				return null;
			}
			int[] result = new int[values.length];
			getValues(values, result, nullValue);
			return result;
		}
		static void getValues(RowFlag[] values, int[] result, Integer nullValue) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				if(values[i] == null) {
					if(nullValue == null) {
						throw new java.lang.IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = nullValue ;
					}
				} else {
					result[i] = values[i].getValue();
				}
			}
		}
		public int compareTo(RowFlag rhs) {
			return getValue() - rhs.getValue();
		}
	}
	/**
	 * Codes start at 20001, so byteValue on these entries does not return the code. For example,
	 * RHS (20005) gives 37.
	 */
	public final class ObjControl extends EnumerationEntry implements Comparable<ObjControl> {
		private static final long serialVersionUID = 1L;
		ObjControl(int value, String name){
			super(value, name);}
		/** Priority */
		public final static ObjControl PRIORITY = new ObjControl(20001, "Priority");
		/** Weight */
		public final static ObjControl WEIGHT = new ObjControl(20002, "Weight");
		/** Objective absolute tolerance */
		public final static ObjControl ABSTOL = new ObjControl(20003, "AbsTol");
		/** Objective relative tolerance */
		public final static ObjControl RELTOL = new ObjControl(20004, "RelTol");
		/** Objective right hand side */
		public final static ObjControl RHS = new ObjControl(20005, "Rhs");
		public static ObjControl fromValue(int value) {
			switch(value) {
				case 20001: return PRIORITY;
				case 20002: return WEIGHT;
				case 20003: return ABSTOL;
				case 20004: return RELTOL;
				case 20005: return RHS;
				default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration ObjControl");
			}
		}
		public static ObjControl[] fromValues(int[] values) {
			if(values == null) {
				return null;
			}
			ObjControl[] result = new ObjControl[values.length];
			fromValues(values, result);
			return result;
		}
		static void fromValues(int[] values, ObjControl[] result) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				result[i] = fromValue(values[i]);
			}
		}
		public static int[] getValues(ObjControl[] values) {
			return getValues(values, null);
		} 
		static int[] getValues(ObjControl[] values, Integer nullValue) {
			if(values == null) {
				return null;
			}
			int[] result = new int[values.length];
			getValues(values, result, nullValue);
			return result;
		}
		static void getValues(ObjControl[] values, int[] result, Integer nullValue) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				if(values[i] == null) {
					if(nullValue == null) {
						throw new java.lang.IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = nullValue ;
					}
				} else {
					result[i] = values[i].getValue();
				}
			}
		}
		public int compareTo(ObjControl rhs) {
			return getValue() - rhs.getValue();
		}
	}
	/**
	 * Constants are declared from 1 down to -1, but compareTo orders by code, so DEFAULT sorts
	 * before NEVER and ALWAYS.
	 */
	public final class AllowCompute extends EnumerationEntry implements Comparable<AllowCompute> {
		private static final long serialVersionUID = 1L;
		AllowCompute(int value, String name){
			super(value, name);}
		/** Do anything necessary to bring the problem state to optimal */
		public final static AllowCompute ALWAYS = new AllowCompute(1, "Always");
		/** Do not run any part of a solve to change the problem state. */
		public final static AllowCompute NEVER = new AllowCompute(0, "Never");
		/** Use the default setting. */
		public final static AllowCompute DEFAULT = new AllowCompute(-1, "Default");
		public static AllowCompute fromValue(int value) {
			switch(value) {
				case -1: return DEFAULT;
				case 0: return NEVER;
				case 1: return ALWAYS;
				default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration AllowCompute");
			}
		}
		public static AllowCompute[] fromValues(int[] values) {
			if(values == null) {
				return null;
			}
			AllowCompute[] result = new AllowCompute[values.length];
			fromValues(values, result);
			return result;
		}
		static void fromValues(int[] values, AllowCompute[] result) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				result[i] = fromValue(values[i]);
			}
		}
		public static int[] getValues(AllowCompute[] values) {
			return getValues(values, null);
		} 
		static int[] getValues(AllowCompute[] values, Integer nullValue) {
			if(values == null) {
				return null;
			}
			int[] result = new int[values.length];
			getValues(values, result, nullValue);
			return result;
		}
		static void getValues(AllowCompute[] values, int[] result, Integer nullValue) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				if(values[i] == null) {
					if(nullValue == null) {
						throw new java.lang.IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = nullValue ;
					}
				} else {
					result[i] = values[i].getValue();
				}
			}
		}
		public int compareTo(AllowCompute rhs) {
			return getValue() - rhs.getValue();
		}
	}
	/**
	 * Codes 0 to 3 are plain indexes, not bits.
	 */
	public final class ComputeLog extends EnumerationEntry implements Comparable<ComputeLog> {
		private static final long serialVersionUID = 1L;
		ComputeLog(int value, String name){
			super(value, name);}
		/** Do not display any output from the solve. */
		public final static ComputeLog NEVER = new ComputeLog(0, "Never");
		/** Display output from the solver in real time. */
		public final static ComputeLog REALTIME = new ComputeLog(1, "RealTime");
		/** Display all output from the solver once the solve is complete. */
		public final static ComputeLog ONCOMPLETION = new ComputeLog(2, "OnCompletion");
		/** Display output from the solver only if an error is encountered. */
		public final static ComputeLog ONERROR = new ComputeLog(3, "OnError");
		public static ComputeLog fromValue(int value) {
			switch(value) {
				case 0: return NEVER;
				case 1: return REALTIME;
				case 2: return ONCOMPLETION;
				case 3: return ONERROR;
				default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration ComputeLog");
			}
		}
		public static ComputeLog[] fromValues(int[] values) {
			if(values == null) {
				return null;
			}
			ComputeLog[] result = new ComputeLog[values.length];
			fromValues(values, result);
			return result;
		}
		static void fromValues(int[] values, ComputeLog[] result) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				result[i] = fromValue(values[i]);
			}
		}
		public static int[] getValues(ComputeLog[] values) {
			return getValues(values, null);
		} 
		static int[] getValues(ComputeLog[] values, Integer nullValue) {
			if(values == null) {
				return null;
			}
			int[] result = new int[values.length];
			getValues(values, result, nullValue);
			return result;
		}
		static void getValues(ComputeLog[] values, int[] result, Integer nullValue) {
			if(values == null && result == null) {
				return;
			}
			for(int i=0; i<values.length; ++i) {
				if(values[i] == null) {
					if(nullValue == null) {
						throw new java.lang.IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = nullValue ;
					}
				} else {
					result[i] = values[i].getValue();
				}
			}
		}
		public int compareTo(ComputeLog rhs) {
			return getValue() - rhs.getValue();
		}
	}
}
