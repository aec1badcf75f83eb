package com.pelriza;

/**
 * Xpress enumerations.
 * 
 * This class contains the enumerations used to represent possible values of some
 * of the Xpress control parameters and attributes.
 * 
 */
public interface XPRSenumerations
{

	/**
	 * Base for the value classes below. Each entry pairs an int code with a display name, and
	 * extends Number so the code can be read as any primitive type.
	 */
	abstract static class EnumerationEntry extends Number
	{
		private static final long serialVersionUID = 1L;

		final int value;

		final String name;

		EnumerationEntry(int value, String name)
		{
			this.value = value;
			this.name = name;
		}

		public final String getName()
		{
			return name;
		}

		public final int getValue()
		{
			return value;
		}

		@Override
		public final String toString()
		{
			return name;
		}

		/**
		 * Equality goes by runtime class and code, not identity, so an entry rebuilt with the same
		 * code (for example by deserialization) still matches its constant. Entries of different
		 * kinds with the same code, such as Presolve 1 and MipPresolve 1, never match.
		 */
		@Override
		public final boolean equals(Object obj)
		{
			if ( obj == this )
			{
				return true;
			}
			if ( obj == null )
			{
				return false;
			}
			// Class names are compared rather than Class objects, so same-named classes from
			// different class loaders count as one type here.
			if ( !obj.getClass().getName().equals(this.getClass().getName()) )
			{
				return false;
			}
			return value == ((EnumerationEntry) obj).value;
		}

		/**
		 * The code is narrowed without a check, so codes above 127 wrap: 128 gives -128 and 256
		 * gives 0.
		 */
		@Override
		public byte byteValue()
		{
			return (byte) value;
		}

		@Override
		public double doubleValue()
		{
			return value;
		}

		@Override
		public float floatValue()
		{
			return value;
		}

		@Override
		public int intValue()
		{
			return value;
		}

		@Override
		public long longValue()
		{
			return value;
		}

		/**
		 * The code is narrowed without a check: Scaling 32768 gives -32768, and 65536 gives 0.
		 */
		@Override
		public short shortValue()
		{
			return (short) value;
		}
	}

	/**
	 * Codes are single powers of two. fromValue accepts only these exact codes, so a sum such as 3
	 * throws instead of being split into parts.
	 */
	public final static class PresolveState extends EnumerationEntry implements Comparable<PresolveState>
	{
		private static final long serialVersionUID = 1L;

		PresolveState(int value, String name)
		{
			super(value, name);
		}

		public static final PresolveState PROBLEMLOADED = new PresolveState(1, "ProblemLoaded");

		public static final PresolveState PROBLEMLPPRESOLVED = new PresolveState(2, "ProblemLPPresolved");

		public static final PresolveState PROBLEMMIPPRESOLVED = new PresolveState(4, "ProblemMIPPresolved");

		public static final PresolveState SOLUTIONVALID = new PresolveState(128, "SolutionValid");

		/**
		 * Maps a code back to its shared constant. Any other code throws
		 * IndexOutOfBoundsException.
		 */
		public static PresolveState fromValue(int value)
		{
			switch (value)
			{
				case 1:
					return PROBLEMLOADED;
				case 2:
					return PROBLEMLPPRESOLVED;
				case 4:
					return PROBLEMMIPPRESOLVED;
				case 128:
					return SOLUTIONVALID;
				default:
					throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration PresolveState");
			}
		}

		/**
		 * A null array gives null and an empty array gives an empty array. The first unknown code
		 * throws.
		 */
		public static PresolveState[] fromValues(int[] value)
		{
			if ( value == null )
			{
				return null;
			}
			PresolveState[] res = new PresolveState[value.length];
			fromValues(value, res);
			return res;
		}

		/**
		 * Passes no substitute value, so any null element throws IllegalArgumentException.
		 */
		public static int[] getValues(PresolveState[] value)
		{
			return getValues(value, null);
		}

		/**
		 * Fills res in place, so res must be at least ind.length long. The early return covers
		 * only the case where both arrays are null; one null array alone throws
		 * NullPointerException. If a code is unknown, the slots before it are already written.
		 */
		static void fromValues(int[] ind, PresolveState[] res)
		{
			if ( ind == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < ind.length; ++i )
			{
				res[i] = fromValue(ind[i]);
			}
		}

		/**
		 * When nullValue is given, it is written for each null element instead of throwing.
		 */
		static int[] getValues(PresolveState[] value, Integer nullValue)
		{
			if ( value == null )
			{
				return null;
			}
			int[] res = new int[value.length];
			getValues(value, res, nullValue);
			return res;
		}

		/**
		 * The null-array and length rules are the same as in fromValues. The loop stops at the
		 * first null element that has no substitute, and earlier slots stay written.
		 */
		static void getValues(PresolveState[] value, int[] res, Integer nullValue)
		{
			if ( value == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < value.length; ++i )
			{
				if ( value[i] == null )
				{
					if ( nullValue == null )
					{
						throw new IllegalArgumentException("Enumeration value may not be null");
					}
					res[i] = nullValue;
				}
				else
				{
					res[i] = value[i].getValue();
				}
			}
		}

		/**
		 * Orders by code, not by declaration order. The subtraction cannot overflow, because every
		 * code in this file lies between -1 and 262144.
		 */
		@Override
		public int compareTo(PresolveState o)
		{
			return this.getValue() - o.getValue();
		}
	}

	/**
	 * Single-bit codes, but 4 has no constant, so fromValue throws on it. Array conversion and
	 * ordering follow the same rules as PresolveState.
	 */
	public final static class MipPresolve extends EnumerationEntry implements Comparable<MipPresolve>
	{
		private static final long serialVersionUID = 1L;

		MipPresolve(int value, String name)
		{
			super(value, name);
		}

		public static final MipPresolve REDUCED_COST_FIXING = new MipPresolve(1, "ReducedCostFixing");

		public static final MipPresolve LOGIC_PREPROCESSING = new MipPresolve(2, "LogicPreprossessing");

		public static final MipPresolve ALLOW_CHANGE_BOUNDS = new MipPresolve(8, "AllowChangeBounds");

		public static final MipPresolve DUAL_REDUCTIONS = new MipPresolve(16, "DualReductions");

		public static final MipPresolve GLOBAL_COEFFICIENT_TIGHTENING = new MipPresolve(32,
			"GlobalCoefficientTightening");

		public static final MipPresolve OBJECTIVE_BASED_REDUCTIONS = new MipPresolve(64, "ObjectiveBasedReductions");

		public static final MipPresolve ALLOW_TREE_RESTART = new MipPresolve(128, "AllowTreeRestart");

		public static final MipPresolve SYMMETRY_REDUCTIONS = new MipPresolve(256, "SymmetryReductions");

		/**
		 * Accepts one bit at a time, so a mask such as 3 throws.
		 */
		public static MipPresolve fromValue(int value)
		{
			switch (value)
			{
				case 1:
					return REDUCED_COST_FIXING;
				case 2:
					return LOGIC_PREPROCESSING;
				case 8:
					return ALLOW_CHANGE_BOUNDS;
				case 16:
					return DUAL_REDUCTIONS;
				case 32:
					return GLOBAL_COEFFICIENT_TIGHTENING;
				case 64:
					return OBJECTIVE_BASED_REDUCTIONS;
				case 128:
					return ALLOW_TREE_RESTART;
				case 256:
					return SYMMETRY_REDUCTIONS;
				default:
					throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration MipPresolve");
			}
		}

		public static MipPresolve[] fromValues(int[] value)
		{
			if ( value == null )
			{
				return null;
			}
			MipPresolve[] res = new MipPresolve[value.length];
			fromValues(value, res);
			return res;
		}

		public static int[] getValues(MipPresolve[] value)
		{
			return getValues(value, null);
		}

		static void fromValues(int[] ind, MipPresolve[] res)
		{
			if ( ind == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < ind.length; ++i )
			{
				res[i] = fromValue(ind[i]);
			}
		}

		static int[] getValues(MipPresolve[] value, Integer nullValue)
		{
			if ( value == null )
			{
				return null;
			}
			int[] res = new int[value.length];
			getValues(value, res, nullValue);
			return res;
		}

		static void getValues(MipPresolve[] value, int[] res, Integer nullValue)
		{
			if ( value == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < value.length; ++i )
			{
				if ( value[i] == null )
				{
					if ( nullValue == null )
					{
						throw new IllegalArgumentException("Enumeration value may not be null");
					}
					res[i] = nullValue;
				}
				else
				{
					res[i] = value[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(MipPresolve o)
		{
			return this.getValue() - o.getValue();
		}
	}

	/**
	 * Codes run from -1 to 2. compareTo places NOPRIMALINFEASIBILITY (-1) before NONE (0).
	 */
	public final static class Presolve extends EnumerationEntry implements Comparable<Presolve>
	{
		private static final long serialVersionUID = 1L;

		Presolve(int value, String name)
		{
			super(value, name);
		}

		public static final Presolve NOPRIMALINFEASIBILITY = new Presolve(-1, "NoPrimalInfeasibility");

		public static final Presolve NONE = new Presolve(0, "None");

		public static final Presolve DEFAULT = new Presolve(1, "Default");

		public static final Presolve KEEPREDUNDANTBOUNDS = new Presolve(2, "KeepRedundantBounds");

		/**
		 * Any code outside -1 to 2 throws IndexOutOfBoundsException.
		 */
		public static Presolve fromValue(int value)
		{
			switch (value)
			{
				case -1:
					return NOPRIMALINFEASIBILITY;
				case 0:
					return NONE;
				case 1:
					return DEFAULT;
				case 2:
					return KEEPREDUNDANTBOUNDS;
				default:
					throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration Presolve");
			}
		}

		public static Presolve[] fromValues(int[] value)
		{
			if ( value == null )
			{
				return null;
			}
			Presolve[] res = new Presolve[value.length];
			fromValues(value, res);
			return res;
		}

		public static int[] getValues(Presolve[] value)
		{
			return getValues(value, null);
		}

		static void fromValues(int[] ind, Presolve[] res)
		{
			if ( ind == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < ind.length; ++i )
			{
				res[i] = fromValue(ind[i]);
			}
		}

		static int[] getValues(Presolve[] value, Integer nullValue)
		{
			if ( value == null )
			{
				return null;
			}
			int[] res = new int[value.length];
			getValues(value, res, nullValue);
			return res;
		}

		static void getValues(Presolve[] value, int[] res, Integer nullValue)
		{
			if ( value == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < value.length; ++i )
			{
				if ( value[i] == null )
				{
					if ( nullValue == null )
					{
						throw new IllegalArgumentException("Enumeration value may not be null");
					}
					res[i] = nullValue;
				}
				else
				{
					res[i] = value[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(Presolve o)
		{
			return this.getValue() - o.getValue();
		}
	}

	/**
	 * Constants with the same name differ between kinds: Pricing.DEFAULT is 0, CutStrategy.DEFAULT
	 * is -1 and Presolve.DEFAULT is 1. Convert with the class that matches the setting.
	 */
	public final static class Pricing extends EnumerationEntry implements Comparable<Pricing>
	{
		private static final long serialVersionUID = 1L;

		Pricing(int value, String name)
		{
			super(value, name);
		}

		public static final Pricing PARTIAL = new Pricing(-1, "Partial");

		public static final Pricing DEFAULT = new Pricing(0, "Default");

		public static final Pricing DEVEX = new Pricing(1, "Devex");

		/**
		 * Any code outside -1 to 1 throws IndexOutOfBoundsException.
		 */
		public static Pricing fromValue(int value)
		{
			switch (value)
			{
				case -1:
					return PARTIAL;
				case 0:
					return DEFAULT;
				case 1:
					return DEVEX;
				default:
					throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration Pricing");
			}
		}

		public static Pricing[] fromValues(int[] value)
		{
			if ( value == null )
			{
				return null;
			}
			Pricing[] res = new Pricing[value.length];
			fromValues(value, res);
			return res;
		}

		public static int[] getValues(Pricing[] value)
		{
			return getValues(value, null);
		}

		static void fromValues(int[] ind, Pricing[] res)
		{
			if ( ind == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < ind.length; ++i )
			{
				res[i] = fromValue(ind[i]);
			}
		}

		static int[] getValues(Pricing[] value, Integer nullValue)
		{
			if ( value == null )
			{
				return null;
			}
			int[] res = new int[value.length];
			getValues(value, res, nullValue);
			return res;
		}

		static void getValues(Pricing[] value, int[] res, Integer nullValue)
		{
			if ( value == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < value.length; ++i )
			{
				if ( value[i] == null )
				{
					if ( nullValue == null )
					{
						throw new IllegalArgumentException("Enumeration value may not be null");
					}
					res[i] = nullValue;
				}
				else
				{
					res[i] = value[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(Pricing o)
		{
			return this.getValue() - o.getValue();
		}
	}

	/**
	 * Codes run from -1 to 3, and DEFAULT (-1) sorts before NONE (0).
	 */
	public final static class CutStrategy extends EnumerationEntry implements Comparable<CutStrategy>
	{
		private static final long serialVersionUID = 1L;

		CutStrategy(int value, String name)
		{
			super(value, name);
		}

		public static final CutStrategy DEFAULT = new CutStrategy(-1, "Default");

		public static final CutStrategy NONE = new CutStrategy(0, "None");

		public static final CutStrategy CONSERVATIVE = new CutStrategy(1, "Conservative");

		public static final CutStrategy MODERATE = new CutStrategy(2, "Moderate");

		public static final CutStrategy AGGRESSIVE = new CutStrategy(3, "Aggressive");

		/**
		 * Any code outside -1 to 3 throws IndexOutOfBoundsException.
		 */
		public static CutStrategy fromValue(int value)
		{
			switch (value)
			{
				case -1:
					return DEFAULT;
				case 0:
					return NONE;
				case 1:
					return CONSERVATIVE;
				case 2:
					return MODERATE;
				case 3:
					return AGGRESSIVE;
				default:
					throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration CutStrategy");
			}
		}

		public static CutStrategy[] fromValues(int[] value)
		{
			if ( value == null )
			{
				return null;
			}
			CutStrategy[] res = new CutStrategy[value.length];
			fromValues(value, res);
			return res;
		}

		public static int[] getValues(CutStrategy[] value)
		{
			return getValues(value, null);
		}

		static void fromValues(int[] ind, CutStrategy[] res)
		{
			if ( ind == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < ind.length; ++i )
			{
				res[i] = fromValue(ind[i]);
			}
		}

		static int[] getValues(CutStrategy[] value, Integer nullValue)
		{
			if ( value == null )
			{
				return null;
			}
			int[] res = new int[value.length];
			getValues(value, res, nullValue);
			return res;
		}

		static void getValues(CutStrategy[] value, int[] res, Integer nullValue)
		{
			if ( value == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < value.length; ++i )
			{
				if ( value[i] == null )
				{
					if ( nullValue == null )
					{
						throw new IllegalArgumentException("Enumeration value may not be null");
					}
					res[i] = nullValue;
				}
				else
				{
					res[i] = value[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(CutStrategy o)
		{
			return this.getValue() - o.getValue();
		}
	}

	/**
	 * Codes are -1 and 1 to 6. There is no constant for 0, so fromValue(0) throws.
	 */
	public final static class VariableSelection extends EnumerationEntry implements Comparable<VariableSelection>
	{
		private static final long serialVersionUID = 1L;

		VariableSelection(int value, String name)
		{
			super(value, name);
		}

		public static final VariableSelection AUTOMATIC = new VariableSelection(-1, "Automatic");

		public static final VariableSelection MIN_UPDOWN_PSEUDO_COSTS = new VariableSelection(1,
			"MinimumUpDownPseudoCosts");

		public static final VariableSelection SUM_UPDOWN_PSEUDO_COSTS = new VariableSelection(2,
			"SumupDownPseudoCosts");

		public static final VariableSelection MAX_UPDOWN_PSEUDO_COSTS_PLUS_TWICE_MIN = new VariableSelection(3,
			"MaximumUpDownPseudoCostsPlusTwiceMinimum");

		public static final VariableSelection MAX_UPDOWN_PSEUDO_COSTS = new VariableSelection(4,
			"MaximumUpDownPseudoCosts");

		public static final VariableSelection DOWN_PSEUDO_COST = new VariableSelection(5, "DownPseudoCost");

		public static final VariableSelection UP_PSEUDO_COST = new VariableSelection(6, "UpPseudoCost");

		/**
		 * The gap at 0 is deliberate in the switch: only the listed codes map back.
		 */
		public static VariableSelection fromValue(int value)
		{
			switch (value)
			{
				case -1:
					return AUTOMATIC;
				case 1:
					return MIN_UPDOWN_PSEUDO_COSTS;
				case 2:
					return SUM_UPDOWN_PSEUDO_COSTS;
				case 3:
					return MAX_UPDOWN_PSEUDO_COSTS_PLUS_TWICE_MIN;
				case 4:
					return MAX_UPDOWN_PSEUDO_COSTS;
				case 5:
					return DOWN_PSEUDO_COST;
				case 6:
					return UP_PSEUDO_COST;
				default:
					throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration VariableSelection");
			}
		}

		public static VariableSelection[] fromValues(int[] value)
		{
			if ( value == null )
			{
				return null;
			}
			VariableSelection[] res = new VariableSelection[value.length];
			fromValues(value, res);
			return res;
		}

		public static int[] getValues(VariableSelection[] value)
		{
			return getValues(value, null);
		}

		static void fromValues(int[] ind, VariableSelection[] res)
		{
			if ( ind == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < ind.length; ++i )
			{
				res[i] = fromValue(ind[i]);
			}
		}

		static int[] getValues(VariableSelection[] value, Integer nullValue)
		{
			if ( value == null )
			{
				return null;
			}
			int[] res = new int[value.length];
			getValues(value, res, nullValue);
			return res;
		}

		static void getValues(VariableSelection[] value, int[] res, Integer nullValue)
		{
			if ( value == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < value.length; ++i )
			{
				if ( value[i] == null )
				{
					if ( nullValue == null )
					{
						throw new IllegalArgumentException("Enumeration value may not be null");
					}
					res[i] = nullValue;
				}
				else
				{
					res[i] = value[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(VariableSelection o)
		{
			return this.getValue() - o.getValue();
		}
	}

	/**
	 * Each constant is one bit, from 1 up to 262144 (2 to the 18th). fromValue takes exactly one
	 * bit, so a mask such as 3 (ROW_SCALING plus COLUMN_SCALING) throws. The byte and short views
	 * drop the high bits of the larger codes.
	 */
	public final static class Scaling extends EnumerationEntry implements Comparable<Scaling>
	{
		private static final long serialVersionUID = 1L;

		Scaling(int value, String name)
		{
			super(value, name);
		}

		public static final Scaling ROW_SCALING = new Scaling(1, "RowScaling");

		public static final Scaling COLUMN_SCALING = new Scaling(2, "ColumnScaling");

		public static final Scaling ROW_SCALING_AGAIN = new Scaling(4, "RowScalingAgain");

		public static final Scaling MAXIMUM = new Scaling(8, "Maximum");

		public static final Scaling CURTIS_REID = new Scaling(16, "CurtisReid");

		public static final Scaling BY_MAX_ELEM_NOT_GEO_MEAN = new Scaling(32, "ByMaxElemNotGeoMean");

		public static final Scaling BIGM = new Scaling(64, "BigMScaling");

		public static final Scaling SIMPLEX_OBJECTIVE_SCALING = new Scaling(128, "SimplexObjectiveScaling");

		public static final Scaling IGNORE_QUADRATIC_ROW_PART = new Scaling(256, "IgnoreQuadraticRowPart");

		public static final Scaling BEFORE_PRESOLVE = new Scaling(512, "ScaleBeforePresolve");

		public static final Scaling NO_SCALING_ROWS_UP = new Scaling(1024, "NoScalingRowsUp");

		public static final Scaling NO_SCALING_COLUMNS_DOWN = new Scaling(2048, "NoScalingColumnsDown");

		public static final Scaling DISABLE_GLOBAL_OBJECTIVE_SCALING = new Scaling(4096, "ObjectiveScaling");

		public static final Scaling RHS_SCALING = new Scaling(8192, "RhsScaling");

		public static final Scaling NO_AGGRESSIVE_Q_SCALING = new Scaling(16384, "NoAggressiveQScaling");

		public static final Scaling SLACK_SCALING = new Scaling(32768, "SlackScaling");

		public static final Scaling RUIZ = new Scaling(65536, "Ruiz");

		public static final Scaling DOGLEG = new Scaling(131072, "DogLeg");

		public static final Scaling BEFORE_AND_AFTER_PRESOLVE = new Scaling(262144, "BeforeAfterPresolve");

		/**
		 * Combined settings must be built by adding getValue() results and cannot be turned back
		 * into a single entry here.
		 */
		public static Scaling fromValue(int value)
		{
			switch (value)
			{
				case 1:
					return ROW_SCALING;
				case 2:
					return COLUMN_SCALING;
				case 4:
					return ROW_SCALING_AGAIN;
				case 8:
					return MAXIMUM;
				case 16:
					return CURTIS_REID;
				case 32:
					return BY_MAX_ELEM_NOT_GEO_MEAN;
				case 64:
					return BIGM;
				case 128:
					return SIMPLEX_OBJECTIVE_SCALING;
				case 256:
					return IGNORE_QUADRATIC_ROW_PART;
				case 512:
					return BEFORE_PRESOLVE;
				case 1024:
					return NO_SCALING_ROWS_UP;
				case 2048:
					return NO_SCALING_COLUMNS_DOWN;
				case 4096:
					return DISABLE_GLOBAL_OBJECTIVE_SCALING;
				case 8192:
					return RHS_SCALING;
				case 16384:
					return NO_AGGRESSIVE_Q_SCALING;
				case 32768:
					return SLACK_SCALING;
				case 65536:
					return RUIZ;
				case 131072:
					return DOGLEG;
				case 262144:
					return BEFORE_AND_AFTER_PRESOLVE;
				default:
					throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration Scaling");
			}
		}

		public static Scaling[] fromValues(int[] value)
		{
			if ( value == null )
			{
				return null;
			}
			Scaling[] res = new Scaling[value.length];
			fromValues(value, res);
			return res;
		}

		public static int[] getValues(Scaling[] value)
		{
			return getValues(value, null);
		}

		static void fromValues(int[] ind, Scaling[] res)
		{
			if ( ind == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < ind.length; ++i )
			{
				res[i] = fromValue(ind[i]);
			}
		}

		/**
		 * Passing a nullValue such as 0 lets a null element stand for no bit set rather than
		 * throwing.
		 */
		static int[] getValues(Scaling[] value, Integer nullValue)
		{
			if ( value == null )
			{
				return null;
			}
			int[] res = new int[value.length];
			getValues(value, res, nullValue);
			return res;
		}

		/**
		 * res must be at least value.length long, and a null value array with a non-null res
		 * throws NullPointerException.
		 */
		static void getValues(Scaling[] value, int[] res, Integer nullValue)
		{
			if ( value == null && res == null )
			{
				return;
			}
			for ( int i = 0; i < value.length; ++i )
			{
				if ( value[i] == null )
				{
					if ( nullValue == null )
					{
						throw new IllegalArgumentException("Enumeration value may not be null");
					}
					res[i] = nullValue;
				}
				else
				{
					res[i] = value[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(Scaling o)
		{
			return this.getValue() - o.getValue();
		}
	}

}
