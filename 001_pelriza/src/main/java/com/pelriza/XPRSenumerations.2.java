package com.pelriza;

/**
 * The interface only groups the nested enumeration classes. Each class repeats the same fromValue,
 * fromValues, getValues and compareTo helpers over its own constants.
 */
public interface XPRSenumerations {
	/**
	 * Base class for all enumeration types.
	 */
	public static abstract class EnumerationEntry extends Number {
		/**
		 * Number is Serializable, so every entry type carries a fixed serial version.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * Equality depends only on this value; the name plays no part. Deserializing an entry
		 * creates a new object, so compare entries with equals rather than ==.
		 */
		final int value;
		final String name;
		
		/**
		 * The constructor is package-private, so only code in this package can create entries.
		 * Each enumeration exposes its instances as public constants.
		 */
		EnumerationEntry(int value, String name) {
			this.value = value;
			this.name = name;
		}
		
	
		/**
		 * Get the enumeration name. 
		 * @return the name 
		 */
		public final String getName() {
			return name;
		}
		
		/**
		 * Get this enumeration instance actual value.
		 * @return the value 
		 */
		public final int getValue() {
			return value;
		}
		
		/**
		 * Get the instance string value. This is the enumeration name.
		 */
		@Override
		public final String toString() {
		    return name;
		}
		
		/**
		 * Check enumeration equality.
		 */
		@Override
		public final boolean equals(Object ob) {
			if (ob == this)
				return true;
			// Classes are matched by name, not by identity. A same-named class loaded by another
			// class loader therefore counts as equal when the values match. Entries of different
			// enumerations that share a number stay unequal, for example OnOff.ON and
			// AlwaysNeverAutomatic.ALWAYS, which are both 1.
			if (ob == null || !ob.getClass().getName().equals(this.getClass().getName()))
				return false;
			return value == ((EnumerationEntry)ob).value;
		}
		
		@Override
		public byte byteValue() {
			// The cast keeps only the low 8 bits, so a value of 300 would become 44. Every value
			// in this file fits in a byte, and -1 stays -1.
			return (byte)value;
		}

		@Override
		public double doubleValue() {
			// An int always converts to double exactly, so the value can be recovered from
			// doubleValue without loss.
			return value;
		}

		@Override
		public float floatValue() {
			return value;
		}

		@Override
		public int intValue() {
			return value;
		}

		@Override
		public long longValue() {
			return value;
		}

		@Override
		public short shortValue() {
			// The cast keeps only the low 16 bits; every value in this file fits unchanged.
			return (short)value;
		}
	} /* EnumerationEntry */

	

	/**
	 * Reason the solver stopped.
	 */
	public final static class StopType extends EnumerationEntry 
	implements Comparable<StopType> 
	{
		private final static long serialVersionUID = 1L;
		StopType(int value, String name) {
			super(value, name);
		}
		/**
		 * The solver stopped for an unspecified reason
		 */
		public static final StopType NONE = new StopType(0, "None");
		/**
		 * A time limit was set and reached
		 */
		public static final StopType TIMELIMIT = new StopType(1, "TimeLimit");
		/**
		 * The process received a termination signal
		 */
		public static final StopType CTRLC = new StopType(2, "CtrlC");
		/**
		 * A node limit was reached
		 */
		public static final StopType NODELIMIT = new StopType(3, "NodeLimit");
		/**
		 * An iteration limit was reached
		 */
		public static final StopType ITERLIMIT = new StopType(4, "IterLimit");
		/**
		 * A mip gap was reached
		 */
		public static final StopType MIPGAP = new StopType(5, "MIPGap");
		/**
		 * A solution limit was reached
		 */
		public static final StopType SOLLIMIT = new StopType(6, "SolLimit");
		/**
		 * A generic error occurred
		 */
		public static final StopType GENERICERROR = new StopType(7, "GenericError");
		/**
		 * A memory allocation error occurred
		 */
		public static final StopType MEMORYERROR = new StopType(8, "MemoryError");
		/**
		 * A User solve event occured
		 */
		public static final StopType USER = new StopType(9, "User");
		/**
		 * A Solve is complete, now running callbacks
		 */
		public static final StopType SOLVECOMPLETE = new StopType(10, "SolveComplete");
		/**
		 * The XPress license was lost.
		 */
		public static final StopType LICENSELOST = new StopType(11, "LicenseLost");
		/**
		 * A numerical error occurred.
		 */
		public static final StopType NUMERICALERROR = new StopType(13, "NumericalError");
		/**
		 * A work limit was reached
		 */
		public static final StopType WORKLIMIT = new StopType(14, "WorkLimit");
		/**
		 * This maps a raw code back to the shared constant, so the returned entry is the same
		 * object (==) as the field.
		 */
		public static StopType fromValue(int stopType) {
			switch (stopType) {
				case 0:
				return NONE;
				case 1:
				return TIMELIMIT;
				case 2:
				return CTRLC;
				case 3:
				return NODELIMIT;
				case 4:
				return ITERLIMIT;
				case 5:
				return MIPGAP;
				case 6:
				return SOLLIMIT;
				case 7:
				return GENERICERROR;
				case 8:
				return MEMORYERROR;
				case 9:
				return USER;
				case 10:
				return SOLVECOMPLETE;
				case 11:
				return LICENSELOST;
				// There is no entry for 12, so fromValue(12) throws like any other unknown value.
				case 13:
				return NUMERICALERROR;
				case 14:
				return WORKLIMIT;
				default:
					// Unknown values raise IndexOutOfBoundsException, not
					// IllegalArgumentException. A caller catching one of these will not catch the
					// other.
					throw new IndexOutOfBoundsException("Value " + stopType + " unknown in enumeration StopType");
			}
		}

		/**
		 * A null array gives null, and an empty array gives an empty array. Any single unknown
		 * element makes the whole call throw, and no partial array is returned.
		 */
		public static StopType[] fromValues(int[] stopType) {
			if (stopType == null) {
				return null;
			}
			StopType[] result = new StopType[stopType.length];
			fromValues(stopType, result);
			return result;
		}

		/**
		 * This returns early only when both arrays are null. Otherwise both must be non-null, and
		 * result must be at least as long as the input. An unknown value throws part way through,
		 * leaving the earlier slots of result already filled.
		 */
		static void fromValues(int[] stopType, StopType[] result) {
			if (stopType == null && result == null) {
				return;
			}
			for (int i = 0; i < stopType.length; i++) {
				result[i] = fromValue(stopType[i]);
			}
		}

		/**
		 * No default is passed here, so any null element throws IllegalArgumentException.
		 */
		public static int[] getValues(StopType[] stopType) {
			return getValues(stopType, null);
		}

		/**
		 * When defaultValue is non-null, it is written for each null element instead of throwing.
		 * For example, {ALWAYS, null} with a default of -1 gives {1, -1}.
		 */
		static int[] getValues(StopType[] stopType, Integer defaultValue) {
			if (stopType == null) {
				return null;
			}
			int[] result = new int[stopType.length];
			getValues(stopType, result, defaultValue);
			return result;
		}

		/**
		 * The same null rule applies as in fromValues: both arrays must be non-null unless both
		 * are null, and result must be at least as long as the input. If a null element has no
		 * default, the slots before it are already written when the exception is thrown.
		 */
		static void getValues(StopType[] stopType, int[] result, Integer defaultValue) {
			if (stopType == null && result == null) {
				return;
			}
			for (int i = 0; i < stopType.length; i++) {
				if (stopType[i] == null) {
					if (defaultValue == null) {
						throw new IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = defaultValue;
					}
				} else {
					result[i] = stopType[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(StopType o) {
			// The subtraction cannot overflow, because every value in this file lies between -1
			// and 14. Entries are ordered by numeric value, not by the order they are declared in.
			return this.getValue() - o.getValue();
		}
	} /* StopType */

	/**
	 * Three-state setting: -1 means automatic, 0 never and 1 always. DualGradient uses the same
	 * numbering.
	 */
	public final static class AlwaysNeverAutomatic extends EnumerationEntry 
	implements Comparable<AlwaysNeverAutomatic> 
	{
		private final static long serialVersionUID = 1L;
		AlwaysNeverAutomatic(int value, String name) {
			super(value, name);
		}
		public static final AlwaysNeverAutomatic AUTOMATIC = new AlwaysNeverAutomatic(-1, "Automatic");
		public static final AlwaysNeverAutomatic NEVER = new AlwaysNeverAutomatic(0, "Never");
		public static final AlwaysNeverAutomatic ALWAYS = new AlwaysNeverAutomatic(1, "Always");
		public static AlwaysNeverAutomatic fromValue(int alwaysNeverAutomatic) {
			switch (alwaysNeverAutomatic) {
				case -1:
				return AUTOMATIC;
				case 0:
				return NEVER;
				case 1:
				return ALWAYS;
				default:
					throw new IndexOutOfBoundsException("Value " + alwaysNeverAutomatic + " unknown in enumeration AlwaysNeverAutomatic");
			}
		}

		public static AlwaysNeverAutomatic[] fromValues(int[] alwaysNeverAutomatic) {
			if (alwaysNeverAutomatic == null) {
				return null;
			}
			AlwaysNeverAutomatic[] result = new AlwaysNeverAutomatic[alwaysNeverAutomatic.length];
			fromValues(alwaysNeverAutomatic, result);
			return result;
		}

		static void fromValues(int[] alwaysNeverAutomatic, AlwaysNeverAutomatic[] result) {
			if (alwaysNeverAutomatic == null && result == null) {
				return;
			}
			for (int i = 0; i < alwaysNeverAutomatic.length; i++) {
				result[i] = fromValue(alwaysNeverAutomatic[i]);
			}
		}

		public static int[] getValues(AlwaysNeverAutomatic[] alwaysNeverAutomatic) {
			return getValues(alwaysNeverAutomatic, null);
		}

		static int[] getValues(AlwaysNeverAutomatic[] alwaysNeverAutomatic, Integer defaultValue) {
			if (alwaysNeverAutomatic == null) {
				return null;
			}
			int[] result = new int[alwaysNeverAutomatic.length];
			getValues(alwaysNeverAutomatic, result, defaultValue);
			return result;
		}

		static void getValues(AlwaysNeverAutomatic[] alwaysNeverAutomatic, int[] result, Integer defaultValue) {
			if (alwaysNeverAutomatic == null && result == null) {
				return;
			}
			for (int i = 0; i < alwaysNeverAutomatic.length; i++) {
				if (alwaysNeverAutomatic[i] == null) {
					if (defaultValue == null) {
						throw new IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = defaultValue;
					}
				} else {
					result[i] = alwaysNeverAutomatic[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(AlwaysNeverAutomatic o) {
			// Sorting by value puts AUTOMATIC (-1) before NEVER (0) and ALWAYS (1).
			return this.getValue() - o.getValue();
		}
	} /* AlwaysNeverAutomatic */

	/**
	 * On/off setting
	 */
	public final static class OnOff extends EnumerationEntry 
	implements Comparable<OnOff> 
	{
		private final static long serialVersionUID = 1L;
		OnOff(int value, String name) {
			super(value, name);
		}
		/**
		 * OFF is 0 and ON is 1, so getValues turns an array of these settings directly into 0/1
		 * flags.
		 */
		public static final OnOff OFF = new OnOff(0, "Off");
		public static final OnOff ON = new OnOff(1, "On");
		public static OnOff fromValue(int onOff) {
			switch (onOff) {
				case 0:
				return OFF;
				case 1:
				return ON;
				default:
					throw new IndexOutOfBoundsException("Value " + onOff + " unknown in enumeration OnOff");
			}
		}

		public static OnOff[] fromValues(int[] onOff) {
			if (onOff == null) {
				return null;
			}
			OnOff[] result = new OnOff[onOff.length];
			fromValues(onOff, result);
			return result;
		}

		static void fromValues(int[] onOff, OnOff[] result) {
			if (onOff == null && result == null) {
				return;
			}
			for (int i = 0; i < onOff.length; i++) {
				result[i] = fromValue(onOff[i]);
			}
		}

		public static int[] getValues(OnOff[] onOff) {
			return getValues(onOff, null);
		}

		static int[] getValues(OnOff[] onOff, Integer defaultValue) {
			if (onOff == null) {
				return null;
			}
			int[] result = new int[onOff.length];
			getValues(onOff, result, defaultValue);
			return result;
		}

		static void getValues(OnOff[] onOff, int[] result, Integer defaultValue) {
			if (onOff == null && result == null) {
				return;
			}
			for (int i = 0; i < onOff.length; i++) {
				if (onOff[i] == null) {
					if (defaultValue == null) {
						throw new IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = defaultValue;
					}
				} else {
					result[i] = onOff[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(OnOff o) {
			return this.getValue() - o.getValue();
		}
	} /* OnOff */

	/**
	 * Backtracking strategy
	 */
	public final static class BacktrackAlg extends EnumerationEntry 
	implements Comparable<BacktrackAlg> 
	{
		private final static long serialVersionUID = 1L;
		BacktrackAlg(int value, String name) {
			super(value, name);
		}
		public static final BacktrackAlg BEST_ESTIMATE = new BacktrackAlg(2, "BestEstimate");
		public static final BacktrackAlg BEST_BOUND = new BacktrackAlg(3, "BestBound");
		public static final BacktrackAlg DEEPEST_NODE = new BacktrackAlg(4, "DeepestNode");
		public static final BacktrackAlg HIGHEST_NODE = new BacktrackAlg(5, "HighestNode");
		public static final BacktrackAlg EARLIEST_NODE = new BacktrackAlg(6, "EarliestNode");
		public static final BacktrackAlg LATEST_NODE = new BacktrackAlg(7, "LatestNode");
		public static final BacktrackAlg RANDOM = new BacktrackAlg(8, "Random");
		public static final BacktrackAlg MIN_INFEAS = new BacktrackAlg(9, "MinimumInfeas");
		public static final BacktrackAlg BEST_ESTIMATE_MIN_INFEAS = new BacktrackAlg(10, "BestEstimateWithMinimumInfeas");
		public static final BacktrackAlg DEEPEST_BEST_ESTIMATE = new BacktrackAlg(11, "DeepestBestEstimate");
		/**
		 * Values start at 2, so fromValue(0) and fromValue(1) throw.
		 */
		public static BacktrackAlg fromValue(int backtrackAlg) {
			switch (backtrackAlg) {
				case 2:
				return BEST_ESTIMATE;
				case 3:
				return BEST_BOUND;
				case 4:
				return DEEPEST_NODE;
				case 5:
				return HIGHEST_NODE;
				case 6:
				return EARLIEST_NODE;
				case 7:
				return LATEST_NODE;
				case 8:
				return RANDOM;
				case 9:
				return MIN_INFEAS;
				case 10:
				return BEST_ESTIMATE_MIN_INFEAS;
				case 11:
				return DEEPEST_BEST_ESTIMATE;
				default:
					throw new IndexOutOfBoundsException("Value " + backtrackAlg + " unknown in enumeration BacktrackAlg");
			}
		}

		public static BacktrackAlg[] fromValues(int[] backtrackAlg) {
			if (backtrackAlg == null) {
				return null;
			}
			BacktrackAlg[] result = new BacktrackAlg[backtrackAlg.length];
			fromValues(backtrackAlg, result);
			return result;
		}

		static void fromValues(int[] backtrackAlg, BacktrackAlg[] result) {
			if (backtrackAlg == null && result == null) {
				return;
			}
			for (int i = 0; i < backtrackAlg.length; i++) {
				result[i] = fromValue(backtrackAlg[i]);
			}
		}

		public static int[] getValues(BacktrackAlg[] backtrackAlg) {
			return getValues(backtrackAlg, null);
		}

		static int[] getValues(BacktrackAlg[] backtrackAlg, Integer defaultValue) {
			if (backtrackAlg == null) {
				return null;
			}
			int[] result = new int[backtrackAlg.length];
			getValues(backtrackAlg, result, defaultValue);
			return result;
		}

		static void getValues(BacktrackAlg[] backtrackAlg, int[] result, Integer defaultValue) {
			if (backtrackAlg == null && result == null) {
				return;
			}
			for (int i = 0; i < backtrackAlg.length; i++) {
				if (backtrackAlg[i] == null) {
					if (defaultValue == null) {
						throw new IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = defaultValue;
					}
				} else {
					result[i] = backtrackAlg[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(BacktrackAlg o) {
			return this.getValue() - o.getValue();
		}
	} /* BacktrackAlg */

	/**
	 * MIP Branch Selection Criteria
	 */
	public final static class BranchChoice extends EnumerationEntry 
	implements Comparable<BranchChoice> 
	{
		private final static long serialVersionUID = 1L;
		BranchChoice(int value, String name) {
			super(value, name);
		}
		/**
		 * 0 the value of the Estimated Objective Function in the child nodes is compared 
where the branching decision is compared. The child node with the smallest value 
will be solved first.
		 */
		public static final BranchChoice MIN_EST_FIRST = new BranchChoice(0, "MinimumEstimateFirst");
		/**
		 * 1 the value of the Estimated Objective Function in the child nodes is compared.
The child node with the largest value will be solved first.
		 */
		public static final BranchChoice MAX_EST_FIRST = new BranchChoice(1, "MaximumEstimateFirst");
		public static BranchChoice fromValue(int branchChoice) {
			switch (branchChoice) {
				case 0:
				return MIN_EST_FIRST;
				case 1:
				return MAX_EST_FIRST;
				default:
					throw new IndexOutOfBoundsException("Value " + branchChoice + " unknown in enumeration BranchChoice");
			}
		}

		public static BranchChoice[] fromValues(int[] branchChoice) {
			if (branchChoice == null) {
				return null;
			}
			BranchChoice[] result = new BranchChoice[branchChoice.length];
			fromValues(branchChoice, result);
			return result;
		}

		static void fromValues(int[] branchChoice, BranchChoice[] result) {
			if (branchChoice == null && result == null) {
				return;
			}
			for (int i = 0; i < branchChoice.length; i++) {
				result[i] = fromValue(branchChoice[i]);
			}
		}

		public static int[] getValues(BranchChoice[] branchChoice) {
			return getValues(branchChoice, null);
		}

		static int[] getValues(BranchChoice[] branchChoice, Integer defaultValue) {
			if (branchChoice == null) {
				return null;
			}
			int[] result = new int[branchChoice.length];
			getValues(branchChoice, result, defaultValue);
			return result;
		}

		static void getValues(BranchChoice[] branchChoice, int[] result, Integer defaultValue) {
			if (branchChoice == null && result == null) {
				return;
			}
			for (int i = 0; i < branchChoice.length; i++) {
				if (branchChoice[i] == null) {
					if (defaultValue == null) {
						throw new IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = defaultValue;
					}
				} else {
					result[i] = branchChoice[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(BranchChoice o) {
			return this.getValue() - o.getValue();
		}
	} /* BranchChoice */

	/**
	 * Determines which sparse Cholesky algorithm is used.
	 */
	public final static class CholeskyAlgorithm extends EnumerationEntry 
	implements Comparable<CholeskyAlgorithm> 
	{
		private final static long serialVersionUID = 1L;
		CholeskyAlgorithm(int value, String name) {
			super(value, name);
		}
		/**
		 * 0 The first algorithm, the one based on calculations relative to the L factor,
is used.
		 */
		public static final CholeskyAlgorithm PULL_CHOLESKY = new CholeskyAlgorithm(0, "PullCholesky");
		/**
		 * 1 The second algorithm, the one based on calculations relative to the R factor,
is used.
		 */
		public static final CholeskyAlgorithm PUSH_CHOLESKY = new CholeskyAlgorithm(1, "PushCholesky");
		public static CholeskyAlgorithm fromValue(int cholesky) {
			switch (cholesky) {
				case 0:
				return PULL_CHOLESKY;
				case 1:
				return PUSH_CHOLESKY;
				default:
					throw new IndexOutOfBoundsException("Value " + cholesky + " unknown in enumeration CholeskyAlgorithm");
			}
		}

		public static CholeskyAlgorithm[] fromValues(int[] cholesky) {
			if (cholesky == null) {
				return null;
			}
			CholeskyAlgorithm[] result = new CholeskyAlgorithm[cholesky.length];
			fromValues(cholesky, result);
			return result;
		}

		static void fromValues(int[] cholesky, CholeskyAlgorithm[] result) {
			if (cholesky == null && result == null) {
				return;
			}
			for (int i = 0; i < cholesky.length; i++) {
				result[i] = fromValue(cholesky[i]);
			}
		}

		public static int[] getValues(CholeskyAlgorithm[] cholesky) {
			return getValues(cholesky, null);
		}

		static int[] getValues(CholeskyAlgorithm[] cholesky, Integer defaultValue) {
			if (cholesky == null) {
				return null;
			}
			int[] result = new int[cholesky.length];
			getValues(cholesky, result, defaultValue);
			return result;
		}

		static void getValues(CholeskyAlgorithm[] cholesky, int[] result, Integer defaultValue) {
			if (cholesky == null && result == null) {
				return;
			}
			for (int i = 0; i < cholesky.length; i++) {
				if (cholesky[i] == null) {
					if (defaultValue == null) {
						throw new IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = defaultValue;
					}
				} else {
					result[i] = cholesky[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(CholeskyAlgorithm o) {
			return this.getValue() - o.getValue();
		}
	} /* CholeskyAlgorithm */

	/**
	 * Determines when to do dynamic reductions in crossover procedure.
	 */
	public final static class CrossoverDynamicReduction extends EnumerationEntry 
	implements Comparable<CrossoverDynamicReduction> 
	{
		private final static long serialVersionUID = 1L;
		CrossoverDynamicReduction(int value, String name) {
			super(value, name);
		}
		public static final CrossoverDynamicReduction BEFORE_CROSSOVER = new CrossoverDynamicReduction(1, "BeforeCrossover");
		public static final CrossoverDynamicReduction INSIDE_CROSSOVER = new CrossoverDynamicReduction(2, "InsideCrossover");
		public static final CrossoverDynamicReduction AGGRESSIVE_BEFORE_CROSSOVER = new CrossoverDynamicReduction(4, "AggressiveBeforeCrossover");
		/**
		 * Only 1, 2 and 4 are accepted. A combined value such as 3 or 5 throws instead of mapping
		 * to several entries.
		 */
		public static CrossoverDynamicReduction fromValue(int crossoverDynamicReduction) {
			switch (crossoverDynamicReduction) {
				case 1:
				return BEFORE_CROSSOVER;
				case 2:
				return INSIDE_CROSSOVER;
				case 4:
				return AGGRESSIVE_BEFORE_CROSSOVER;
				default:
					throw new IndexOutOfBoundsException("Value " + crossoverDynamicReduction + " unknown in enumeration CrossoverDynamicReduction");
			}
		}

		public static CrossoverDynamicReduction[] fromValues(int[] crossoverDynamicReduction) {
			if (crossoverDynamicReduction == null) {
				return null;
			}
			CrossoverDynamicReduction[] result = new CrossoverDynamicReduction[crossoverDynamicReduction.length];
			fromValues(crossoverDynamicReduction, result);
			return result;
		}

		static void fromValues(int[] crossoverDynamicReduction, CrossoverDynamicReduction[] result) {
			if (crossoverDynamicReduction == null && result == null) {
				return;
			}
			for (int i = 0; i < crossoverDynamicReduction.length; i++) {
				result[i] = fromValue(crossoverDynamicReduction[i]);
			}
		}

		public static int[] getValues(CrossoverDynamicReduction[] crossoverDynamicReduction) {
			return getValues(crossoverDynamicReduction, null);
		}

		static int[] getValues(CrossoverDynamicReduction[] crossoverDynamicReduction, Integer defaultValue) {
			if (crossoverDynamicReduction == null) {
				return null;
			}
			int[] result = new int[crossoverDynamicReduction.length];
			getValues(crossoverDynamicReduction, result, defaultValue);
			return result;
		}

		static void getValues(CrossoverDynamicReduction[] crossoverDynamicReduction, int[] result, Integer defaultValue) {
			if (crossoverDynamicReduction == null && result == null) {
				return;
			}
			for (int i = 0; i < crossoverDynamicReduction.length; i++) {
				if (crossoverDynamicReduction[i] == null) {
					if (defaultValue == null) {
						throw new IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = defaultValue;
					}
				} else {
					result[i] = crossoverDynamicReduction[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(CrossoverDynamicReduction o) {
			return this.getValue() - o.getValue();
		}
	} /* CrossoverDynamicReduction */

	/**
	 * Determines the use of Devex or Steepest Edge algorithm.
	 */
	public final static class DualGradient extends EnumerationEntry 
	implements Comparable<DualGradient> 
	{
		private final static long serialVersionUID = 1L;
		DualGradient(int value, String name) {
			super(value, name);
		}
		/**
		 * -1 Automatically chosen by the Xpress-Optimizer
		 */
		public static final DualGradient AUTOMATIC = new DualGradient(-1, "Automatic");
		/**
		 * 0 Use the Devex algorithm.
		 */
		public static final DualGradient DEVEX = new DualGradient(0, "Devex");
		/**
		 * 1 Use the Steepest Edge algorithm.
		 */
		public static final DualGradient STEEPESTEDGE = new DualGradient(1, "SteepestEdge");
		public static DualGradient fromValue(int dualGradient) {
			switch (dualGradient) {
				case -1:
				return AUTOMATIC;
				case 0:
				return DEVEX;
				case 1:
				return STEEPESTEDGE;
				default:
					throw new IndexOutOfBoundsException("Value " + dualGradient + " unknown in enumeration DualGradient");
			}
		}

		public static DualGradient[] fromValues(int[] dualGradient) {
			if (dualGradient == null) {
				return null;
			}
			DualGradient[] result = new DualGradient[dualGradient.length];
			fromValues(dualGradient, result);
			return result;
		}

		static void fromValues(int[] dualGradient, DualGradient[] result) {
			if (dualGradient == null && result == null) {
				return;
			}
			for (int i = 0; i < dualGradient.length; i++) {
				result[i] = fromValue(dualGradient[i]);
			}
		}

		public static int[] getValues(DualGradient[] dualGradient) {
			return getValues(dualGradient, null);
		}

		static int[] getValues(DualGradient[] dualGradient, Integer defaultValue) {
			if (dualGradient == null) {
				return null;
			}
			int[] result = new int[dualGradient.length];
			getValues(dualGradient, result, defaultValue);
			return result;
		}

		static void getValues(DualGradient[] dualGradient, int[] result, Integer defaultValue) {
			if (dualGradient == null && result == null) {
				return;
			}
			for (int i = 0; i < dualGradient.length; i++) {
				if (dualGradient[i] == null) {
					if (defaultValue == null) {
						throw new IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = defaultValue;
					}
				} else {
					result[i] = dualGradient[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(DualGradient o) {
			return this.getValue() - o.getValue();
		}
	} /* DualGradient */

	/**
	 * Determines the choice of algorithm to remove dual infeasibilities.
	 */
	public final static class DualStrategy extends EnumerationEntry 
	implements Comparable<DualStrategy> 
	{
		private final static long serialVersionUID = 1L;
		DualStrategy(int value, String name) {
			super(value, name);
		}
		/**
		 * 0 Objective is perturbed and primal simplex runs.
		 */
		public static final DualStrategy REMOVE_INFEAS_WITH_PRIMAL = new DualStrategy(0, "RemoveInfeasibilitiesWithPrimal");
		/**
		 * 1 Objective remains unchanged and dual simplex runs directly.
		 */
		public static final DualStrategy REMOVE_INFEAS_WITH_DUAL = new DualStrategy(1, "RemoveInfeasibilitiesWithDual");
		public static DualStrategy fromValue(int dualStrategy) {
			switch (dualStrategy) {
				case 0:
				return REMOVE_INFEAS_WITH_PRIMAL;
				case 1:
				return REMOVE_INFEAS_WITH_DUAL;
				default:
					throw new IndexOutOfBoundsException("Value " + dualStrategy + " unknown in enumeration DualStrategy");
			}
		}

		public static DualStrategy[] fromValues(int[] dualStrategy) {
			if (dualStrategy == null) {
				return null;
			}
			DualStrategy[] result = new DualStrategy[dualStrategy.length];
			fromValues(dualStrategy, result);
			return result;
		}

		static void fromValues(int[] dualStrategy, DualStrategy[] result) {
			if (dualStrategy == null && result == null) {
				return;
			}
			for (int i = 0; i < dualStrategy.length; i++) {
				result[i] = fromValue(dualStrategy[i]);
			}
		}

		public static int[] getValues(DualStrategy[] dualStrategy) {
			return getValues(dualStrategy, null);
		}

		static int[] getValues(DualStrategy[] dualStrategy, Integer defaultValue) {
			if (dualStrategy == null) {
				return null;
			}
			int[] result = new int[dualStrategy.length];
			getValues(dualStrategy, result, defaultValue);
			return result;
		}

		static void getValues(DualStrategy[] dualStrategy, int[] result, Integer defaultValue) {
			if (dualStrategy == null && result == null) {
				return;
			}
			for (int i = 0; i < dualStrategy.length; i++) {
				if (dualStrategy[i] == null) {
					if (defaultValue == null) {
						throw new IllegalArgumentException("Enumeration value may not be null");
					} else {
						result[i] = defaultValue;
					}
				} else {
					result[i] = dualStrategy[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(DualStrategy o) {
			return this.getValue() - o.getValue();
		}
	} /* DualStrategy */

}
