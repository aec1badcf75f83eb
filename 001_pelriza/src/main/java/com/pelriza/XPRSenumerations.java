package com.pelriza;

/**The <code>XPRSenumerations</code> interface contains inner classes for enumerations.
 */
public interface XPRSenumerations {

	/**This is the base class for all classes in {@link XPRSenumerations} which represent enumeration values. 
	 */
	abstract static class EnumerationEntry extends Number {
		/**
		 * Serializable through Number; the fixed UID keeps serialized entries readable as long as
		 * the two fields stay the same.
		 */
		private static final long serialVersionUID = 1L;
		
		/**The value of the enumeration entry.
		 */
		final int value;

		/**The name of the enumeration entry.
		 */
		final String name;
		
		/**
		 * Package-private, so outside the package only the constants declared in each subclass
		 * exist; the value and name are fixed once the entry is constructed.
		 */
		EnumerationEntry(int value, String name) { 
			this.value = value;
			this.name = name;
			}
		
        /**Get the name of an enumeration entry.
        *
        * @return a string containing the name of the enumeration entry
        */
		public final String getName() { return name; }
		
        /**Get the numeric value of an enumeration entry.
        *
        * @return a integer containing the value of the enumeration entry
        */
		public final int getValue() { return value; }
		
        /**Get the name (equivalent to {@link #getName}) of an enumeration entry.
        *
        * @return a string containing the name of the enumeration entry
        */
		@Override
		public final String toString() { return name; }

        /** Indicates whether some other enumeration entry is "equal to" this one. 
         * Two enumeration entries are equal when they are of the same type and have 
         * the same numeric values.
         * 
         * @param o the object to compare with
         * @return true if this object is the same as the o argument; false otherwise
         */
        @Override
		public final boolean equals(Object o) { 
         // Instances other than the shared constants, such as deserialized copies, fail this
         // identity check and fall through to the value comparison.
         if(o == this) return(true);
         if(o == null) return(false);
         // Compares class names rather than Class objects, so the same entry loaded through two
         // class loaders still counts as equal, while entries of two different enumeration types
         // never do, even with equal values.
         if(! o.getClass().getName().equals(getClass().getName())) return(false);
         // The cast cannot fail, because the class-name check above guarantees that o is the same
         // enumeration type; equality then rests on the numeric value alone and ignores the name.
         return(value == (((EnumerationEntry)o).value));
        }

		@Override
		public byte byteValue() {
	    // The narrowing cast keeps only the low 8 bits; every value declared in this interface
	    // lies between -1 and 8, so it comes back unchanged.
	    return ((byte)value);
		} 
		@Override
		public double doubleValue() {
	    // An int converts exactly to double, and to float for magnitudes up to 2^24, which covers
	    // every declared value.
	    return (value);
		} 
		@Override
		public float floatValue() {
	    return (value);
		} 
		@Override
		public int intValue() {
	    return (value);
		} 
		@Override
		public long longValue() {
	    return (value);
		} 
		@Override
		public short shortValue() {
	    // The narrowing cast keeps only the low 16 bits, which leaves every declared value
	    // unchanged.
	    return ((short)value);
		} 
	}

	/** 
	 *  Solution status values.
	 */
	static final class SolStatus extends EnumerationEntry implements Comparable<SolStatus> {
		private static final long serialVersionUID = 1L;
		SolStatus(int v, String n) { super(v, n); }

		/**
		 * Each constant's value must match its case in fromValue, and no two constants of one type
		 * may share a value, or the value-to-entry mapping and equals would stop agreeing.
		 */
		public static final SolStatus NOTFOUND  =  new SolStatus(0, "NotFound");
		public static final SolStatus OPTIMAL   =  new SolStatus(1, "Optimal");
		public static final SolStatus FEASIBLE  =  new SolStatus(2, "Feasible");
		public static final SolStatus INFEASIBLE  =  new SolStatus(3, "Infeasible");
		public static final SolStatus UNBOUNDED  =  new SolStatus(4, "Unbounded");

		/** Get the instance for the given numeric value.
		 *
		 * @param v  the numeric value.
		 * @return the instance for the given numeric value
		 * @throws IndexOutOfBoundsException if the value is not defined
		 */
		public static SolStatus fromValue( final int v ) {
			// Returns the shared constants, so entries obtained here compare equal with == to the
			// fields above.
			switch(v) {
			case  0:
				return NOTFOUND;
			case  1:
				return OPTIMAL;
			case  2:
				return FEASIBLE;
			case  3:
				return INFEASIBLE;
			case  4:
				return UNBOUNDED;
			default:
				// Any value outside 0 to 4 ends here, including negative ones.
				throw new IndexOutOfBoundsException("Value " + v + " unknown in enumeration SolStatus");
			}
		}

		/** Get the array of instances for the given array of numerical values.
		 *
		 * @param v  the array of numerical values.
		 * @return the instances for the given numerical values
		 * @throws IndexOutOfBoundsException if at least one value is not defined
		 */
		public static SolStatus[] fromValues( final int[] v) {
			// A null array gives null and an empty array gives an empty array.
			if(v== null) return null;
			SolStatus []a = new SolStatus[v.length];
			fromValues(v, a);
			return a;
		}

		/**
		 * Fills a in place, and a must be at least as long as v. Only the pair of nulls returns
		 * early; a null v with a non-null a, or a null a with a non-empty v, throws
		 * NullPointerException.
		 */
		static void fromValues( final int[] v,  final SolStatus[] a) {
			if(v== null && a==null) return;
			// An unknown value throws at its position, leaving the earlier slots of a already
			// filled.
			for(int i = 0; i < v.length; i++)
				a[i] = fromValue(v[i]);
		}

		/** Get the numerical value for the given array of instances.
		*
		* @param a  the array of enumeration values.
		* @return the array of corresponding numerical values
	    * @throws IllegalArgumentException if at least one element of the array is null.
	    */
		public static int[] getValues( final SolStatus[] a ){
			// Passing no substitute makes every null element an error.
			return getValues( a, null );
		}
		
		/**
		 * When nullValue is given, it is written in place of each null element; for example,
		 * {OPTIMAL, null} with nullValue -1 gives {1, -1}.
		 */
		static int[] getValues( final SolStatus[] a, Integer nullValue ) {
			if(a== null) return null;
			int []v = new int[a.length];
			getValues(a, v, nullValue);
			return v;
		}

		/**
		 * Writes into v, which must be at least as long as a; as in fromValues, only the pair of
		 * nulls returns early.
		 */
		static void getValues(final SolStatus[] a, final int[] v, Integer nullValue) {
			if(a== null && v==null) return;
			// A null element with no substitute throws after the earlier slots of v have been
			// written.
			for(int i = 0; i < a.length; i++)
				if(a[i] == null)
		        	if(nullValue==null)  
		        		throw new IllegalArgumentException("Enumeration value may not be null");
		        	else
		        		v[i] = nullValue;
				else
					v[i] = a[i].getValue();
		}

	    /**Compares two enumeration entries numerically for order.
	     */
		@Override
		public int compareTo(final SolStatus o) {
			// The subtraction cannot overflow because all values are small; NOTFOUND against
			// UNBOUNDED gives 0 - 4 = -4. Order follows the value, not the name.
			return(getValue() - o.getValue());
		}

	}


	/** 
	 *  Optimization run status values.
	 */
	static final class SolveStatus extends EnumerationEntry implements Comparable<SolveStatus> {
		private static final long serialVersionUID = 1L;
		SolveStatus(int v, String n) { super(v, n); }

		/**
		 * Values run from 0 to 3 with no gaps and must stay in step with the cases in fromValue.
		 */
		public static final SolveStatus UNSTARTED  =  new SolveStatus(0, "Unstarted");
		public static final SolveStatus STOPPED  =  new SolveStatus(1, "Stopped");
		public static final SolveStatus FAILED  =  new SolveStatus(2, "Failed");
		public static final SolveStatus COMPLETED  =  new SolveStatus(3, "Completed");

		/** Get the instance for the given numeric value.
		 *
		 * @param v  the numeric value.
		 * @return the instance for the given numeric value
		 * @throws IndexOutOfBoundsException if the value is not defined
		 */
		public static SolveStatus fromValue( final int v ) {
			switch(v) {
			case  0:
				return UNSTARTED;
			case  1:
				return STOPPED;
			case  2:
				return FAILED;
			case  3:
				return COMPLETED;
			default:
				// Any value outside 0 to 4 ends here, including negative ones.
				throw new IndexOutOfBoundsException("Value " + v + " unknown in enumeration SolveStatus");
			}
		}

		/** Get the array of instances for the given array of numerical values.
		 *
		 * @param v  the array of numerical values.
		 * @return the instances for the given numerical values
		 * @throws IndexOutOfBoundsException if at least one value is not defined
		 */
		public static SolveStatus[] fromValues( final int[] v) {
			if(v== null) return null;
			SolveStatus []a = new SolveStatus[v.length];
			fromValues(v, a);
			return a;
		}

		static void fromValues( final int[] v,  final SolveStatus[] a) {
			if(v== null && a==null) return;
			for(int i = 0; i < v.length; i++)
				a[i] = fromValue(v[i]);
		}

		/** Get the numerical value for the given array of instances.
		*
		* @param a  the array of enumeration values.
		* @return the array of corresponding numerical values
	    * @throws IllegalArgumentException if at least one element of the array is null.
	    */
		public static int[] getValues( final SolveStatus[] a ){
			return getValues( a, null );
		}
		
		static int[] getValues( final SolveStatus[] a, Integer nullValue ) {
			if(a== null) return null;
			int []v = new int[a.length];
			getValues(a, v, nullValue);
			return v;
		}

		static void getValues(final SolveStatus[] a, final int[] v, Integer nullValue) {
			if(a== null && v==null) return;
			for(int i = 0; i < a.length; i++)
				if(a[i] == null)
		        	if(nullValue==null)  
		        		throw new IllegalArgumentException("Enumeration value may not be null");
		        	else
		        		v[i] = nullValue;
				else
					v[i] = a[i].getValue();
		}

	    /**Compares two enumeration entries numerically for order.
	     */
		@Override
		public int compareTo(final SolveStatus o) {
			return(getValue() - o.getValue());
		}

	}


	/** 
	 *  Optimization run status values for an LP solve.
	 */
	static final class LPStatus extends EnumerationEntry implements Comparable<LPStatus> {
		private static final long serialVersionUID = 1L;
		LPStatus(int v, String n) { super(v, n); }

		/**
		 * Field names and entry names differ here: INFEAS prints as "Infeasible" and
		 * CUTOFF_IN_DUAL as "CutOffInDual", because toString returns the stored name.
		 */
		public static final LPStatus UNSTARTED  =  new LPStatus(0, "Unstarted");
		public static final LPStatus OPTIMAL  =  new LPStatus(1, "Optimal");
		public static final LPStatus INFEAS  =  new LPStatus(2, "Infeasible");
		public static final LPStatus CUTOFF  =  new LPStatus(3, "CutOff");
		public static final LPStatus UNFINISHED  =  new LPStatus(4, "Unfinished");
		public static final LPStatus UNBOUNDED  =  new LPStatus(5, "Unbounded");
		public static final LPStatus CUTOFF_IN_DUAL  =  new LPStatus(6, "CutOffInDual");
		public static final LPStatus UNSOLVED  =  new LPStatus(7, "Unsolved");
		public static final LPStatus NONCONVEX  =  new LPStatus(8, "Nonconvex");

		/** Get the instance for the given numeric value.
		 *
		 * @param v  the numeric value.
		 * @return the instance for the given numeric value
		 * @throws IndexOutOfBoundsException if the value is not defined
		 */
		public static LPStatus fromValue( final int v ) {
			// Covers 0 to 8 with no gaps; the value 9 or higher throws.
			switch(v) {
			case  0:
				return UNSTARTED;
			case  1:
				return OPTIMAL;
			case  2:
				return INFEAS;
			case  3:
				return CUTOFF;
			case  4:
				return UNFINISHED;
			case  5:
				return UNBOUNDED;
			case  6:
				return CUTOFF_IN_DUAL;
			case  7:
				return UNSOLVED;
			case  8:
				return NONCONVEX;
			default:
				throw new IndexOutOfBoundsException("Value " + v + " unknown in enumeration LPStatus");
			}
		}

		/** Get the array of instances for the given array of numerical values.
		 *
		 * @param v  the array of numerical values.
		 * @return the instances for the given numerical values
		 * @throws IndexOutOfBoundsException if at least one value is not defined
		 */
		public static LPStatus[] fromValues( final int[] v) {
			if(v== null) return null;
			LPStatus []a = new LPStatus[v.length];
			fromValues(v, a);
			return a;
		}

		static void fromValues( final int[] v,  final LPStatus[] a) {
			// As in every fromValues here, a must be at least as long as v.
			if(v== null && a==null) return;
			for(int i = 0; i < v.length; i++)
				a[i] = fromValue(v[i]);
		}

		/** Get the numerical value for the given array of instances.
		*
		* @param a  the array of enumeration values.
		* @return the array of corresponding numerical values
	    * @throws IllegalArgumentException if at least one element of the array is null.
	    */
		public static int[] getValues( final LPStatus[] a ){
			return getValues( a, null );
		}
		
		static int[] getValues( final LPStatus[] a, Integer nullValue ) {
			if(a== null) return null;
			int []v = new int[a.length];
			getValues(a, v, nullValue);
			return v;
		}

		static void getValues(final LPStatus[] a, final int[] v, Integer nullValue) {
			if(a== null && v==null) return;
			for(int i = 0; i < a.length; i++)
				if(a[i] == null)
		        	if(nullValue==null)  
		        		throw new IllegalArgumentException("Enumeration value may not be null");
		        	else
		        		v[i] = nullValue;
				else
					v[i] = a[i].getValue();
		}

	    /**Compares two enumeration entries numerically for order.
	     */
		@Override
		public int compareTo(final LPStatus o) {
			// The order is numeric, so CUTOFF (3) sorts before UNBOUNDED (5), and the difference
			// here is 3 - 5 = -2.
			return(getValue() - o.getValue());
		}

	}


	/** 
	 *  Global optimization run status values.
	 */
	static final class MIPStatus extends EnumerationEntry implements Comparable<MIPStatus> {
		private static final long serialVersionUID = 1L;
		MIPStatus(int v, String n) { super(v, n); }

		/**
		 * MIPStatus values run from 0 to 7; ordering by value puts OPTIMAL (6) just below
		 * UNBOUNDED (7).
		 */
		public static final MIPStatus NOT_LOADED  =  new MIPStatus(0, "NotLoaded");
		public static final MIPStatus LP_NOT_OPTIMAL  =  new MIPStatus(1, "LPNotOptimal");
		public static final MIPStatus LP_OPTIMAL  =  new MIPStatus(2, "LPOptimal");
		public static final MIPStatus NO_SOL_FOUND  =  new MIPStatus(3, "NoSolutionFound");
		public static final MIPStatus SOLUTION  =  new MIPStatus(4, "Solution");
		public static final MIPStatus INFEAS  =  new MIPStatus(5, "Infeasible");
		public static final MIPStatus OPTIMAL  =  new MIPStatus(6, "Optimal");
		public static final MIPStatus UNBOUNDED  =  new MIPStatus(7, "Unbounded");

		/** Get the instance for the given numeric value.
		 *
		 * @param v  the numeric value.
		 * @return the instance for the given numeric value
		 * @throws IndexOutOfBoundsException if the value is not defined
		 */
		public static MIPStatus fromValue( final int v ) {
			switch(v) {
			case  0:
				return NOT_LOADED;
			case  1:
				return LP_NOT_OPTIMAL;
			case  2:
				return LP_OPTIMAL;
			case  3:
				return NO_SOL_FOUND;
			case  4:
				return SOLUTION;
			case  5:
				return INFEAS;
			case  6:
				return OPTIMAL;
			case  7:
				return UNBOUNDED;
			default:
				// Any value outside 0 to 7 ends here, including negative ones.
				throw new IndexOutOfBoundsException("Value " + v + " unknown in enumeration MIPStatus");
			}
		}

		/** Get the array of instances for the given array of numerical values.
		 *
		 * @param v  the array of numerical values.
		 * @return the instances for the given numerical values
		 * @throws IndexOutOfBoundsException if at least one value is not defined
		 */
		public static MIPStatus[] fromValues( final int[] v) {
			if(v== null) return null;
			MIPStatus []a = new MIPStatus[v.length];
			fromValues(v, a);
			return a;
		}

		static void fromValues( final int[] v,  final MIPStatus[] a) {
			if(v== null && a==null) return;
			for(int i = 0; i < v.length; i++)
				a[i] = fromValue(v[i]);
		}

		/** Get the numerical value for the given array of instances.
		*
		* @param a  the array of enumeration values.
		* @return the array of corresponding numerical values
	    * @throws IllegalArgumentException if at least one element of the array is null.
	    */
		public static int[] getValues( final MIPStatus[] a ){
			return getValues( a, null );
		}
		
		static int[] getValues( final MIPStatus[] a, Integer nullValue ) {
			if(a== null) return null;
			int []v = new int[a.length];
			getValues(a, v, nullValue);
			return v;
		}

		static void getValues(final MIPStatus[] a, final int[] v, Integer nullValue) {
			if(a== null && v==null) return;
			for(int i = 0; i < a.length; i++)
				if(a[i] == null)
		        	if(nullValue==null)  
		        		throw new IllegalArgumentException("Enumeration value may not be null");
		        	else
		        		v[i] = nullValue;
				else
					v[i] = a[i].getValue();
		}

	    /**Compares two enumeration entries numerically for order.
	     */
		@Override
		public int compareTo(final MIPStatus o) {
			return(getValue() - o.getValue());
		}

	}


	/** 
	 *  IIS solution status values.
	 */
	static final class IISSolStatus extends EnumerationEntry implements Comparable<IISSolStatus> {
		private static final long serialVersionUID = 1L;
		IISSolStatus(int v, String n) { super(v, n); }

		/**
		 * UNFINISHED has the value 3 and so sorts after COMPLETED (2) in compareTo.
		 */
		public static final IISSolStatus UNSTARTED  =  new IISSolStatus(0, "Unstarted");
		public static final IISSolStatus FEASIBLE  =  new IISSolStatus(1, "Feasible");
		public static final IISSolStatus COMPLETED  =  new IISSolStatus(2, "Completed");
		public static final IISSolStatus UNFINISHED  =  new IISSolStatus(3, "Unfinished");

		/** Get the instance for the given numeric value.
		 *
		 * @param v  the numeric value.
		 * @return the instance for the given numeric value
		 * @throws IndexOutOfBoundsException if the value is not defined
		 */
		public static IISSolStatus fromValue( final int v ) {
			switch(v) {
			case  0:
				return UNSTARTED;
			case  1:
				return FEASIBLE;
			case  2:
				return COMPLETED;
			case  3:
				return UNFINISHED;
			default:
				// Any value outside 0 to 3 ends here, including negative ones.
				throw new IndexOutOfBoundsException("Value " + v + " unknown in enumeration IISSolStatus");
			}
		}

		/** Get the array of instances for the given array of numerical values.
		 *
		 * @param v  the array of numerical values.
		 * @return the instances for the given numerical values
		 * @throws IndexOutOfBoundsException if at least one value is not defined
		 */
		public static IISSolStatus[] fromValues( final int[] v) {
			if(v== null) return null;
			IISSolStatus []a = new IISSolStatus[v.length];
			fromValues(v, a);
			return a;
		}

		static void fromValues( final int[] v,  final IISSolStatus[] a) {
			if(v== null && a==null) return;
			for(int i = 0; i < v.length; i++)
				a[i] = fromValue(v[i]);
		}

		/** Get the numerical value for the given array of instances.
		*
		* @param a  the array of enumeration values.
		* @return the array of corresponding numerical values
	    * @throws IllegalArgumentException if at least one element of the array is null.
	    */
		public static int[] getValues( final IISSolStatus[] a ){
			return getValues( a, null );
		}
		
		static int[] getValues( final IISSolStatus[] a, Integer nullValue ) {
			if(a== null) return null;
			int []v = new int[a.length];
			getValues(a, v, nullValue);
			return v;
		}

		static void getValues(final IISSolStatus[] a, final int[] v, Integer nullValue) {
			if(a== null && v==null) return;
			for(int i = 0; i < a.length; i++)
				if(a[i] == null)
		        	if(nullValue==null)  
		        		throw new IllegalArgumentException("Enumeration value may not be null");
		        	else
		        		v[i] = nullValue;
				else
					v[i] = a[i].getValue();
		}

	    /**Compares two enumeration entries numerically for order.
	     */
		@Override
		public int compareTo(final IISSolStatus o) {
			return(getValue() - o.getValue());
		}

	}


	/** 
	 *  Solution mode values.
	 */
	static final class SolAvailable extends EnumerationEntry implements Comparable<SolAvailable> {
		private static final long serialVersionUID = 1L;
		SolAvailable(int v, String n) { super(v, n); }

		/**
		 * These share names and values with the first three SolStatus entries, but equals never
		 * matches across the two types because their class names differ.
		 */
		public static final SolAvailable NOTFOUND  =  new SolAvailable(0, "NotFound");
		public static final SolAvailable OPTIMAL  =  new SolAvailable(1, "Optimal");
		public static final SolAvailable FEASIBLE  =  new SolAvailable(2, "Feasible");

		/** Get the instance for the given numeric value.
		 *
		 * @param v  the numeric value.
		 * @return the instance for the given numeric value
		 * @throws IndexOutOfBoundsException if the value is not defined
		 */
		public static SolAvailable fromValue( final int v ) {
			switch(v) {
			case  0:
				return NOTFOUND;
			case  1:
				return OPTIMAL;
			case  2:
				return FEASIBLE;
			default:
				// Only 0, 1 and 2 are members; SolStatus values 3 and 4 throw here.
				throw new IndexOutOfBoundsException("Value " + v + " unknown in enumeration SolAvailable");
			}
		}

		/** Get the array of instances for the given array of numerical values.
		 *
		 * @param v  the array of numerical values.
		 * @return the instances for the given numerical values
		 * @throws IndexOutOfBoundsException if at least one value is not defined
		 */
		public static SolAvailable[] fromValues( final int[] v) {
			if(v== null) return null;
			SolAvailable []a = new SolAvailable[v.length];
			fromValues(v, a);
			return a;
		}

		static void fromValues( final int[] v,  final SolAvailable[] a) {
			if(v== null && a==null) return;
			for(int i = 0; i < v.length; i++)
				a[i] = fromValue(v[i]);
		}

		/** Get the numerical value for the given array of instances.
		*
		* @param a  the array of enumeration values.
		* @return the array of corresponding numerical values
	    * @throws IllegalArgumentException if at least one element of the array is null.
	    */
		public static int[] getValues( final SolAvailable[] a ){
			return getValues( a, null );
		}
		
		static int[] getValues( final SolAvailable[] a, Integer nullValue ) {
			if(a== null) return null;
			int []v = new int[a.length];
			getValues(a, v, nullValue);
			return v;
		}

		static void getValues(final SolAvailable[] a, final int[] v, Integer nullValue) {
			if(a== null && v==null) return;
			for(int i = 0; i < a.length; i++)
				if(a[i] == null)
		        	if(nullValue==null)  
		        		throw new IllegalArgumentException("Enumeration value may not be null");
		        	else
		        		v[i] = nullValue;
				else
					v[i] = a[i].getValue();
		}

	    /**Compares two enumeration entries numerically for order.
	     */
		@Override
		public int compareTo(final SolAvailable o) {
			return(getValue() - o.getValue());
		}

	}


	/** 
	 *  optimization type values.
	 */
	static final class OptimizeType extends EnumerationEntry implements Comparable<OptimizeType> {
		private static final long serialVersionUID = 1L;
		OptimizeType(int v, String n) { super(v, n); }

		/**
		 * NONE uses -1, so it sorts before every other type, and its byte and short values stay -1
		 * after narrowing.
		 */
		public static final OptimizeType NONE  =  new OptimizeType(-1, "None");
		public static final OptimizeType LP  =  new OptimizeType(0, "Lp");
		public static final OptimizeType MIP  =  new OptimizeType(1, "Mip");
		public static final OptimizeType LOCAL  =  new OptimizeType(2, "Local");
		public static final OptimizeType GLOBAL  =  new OptimizeType(3, "Global");

		/** Get the instance for the given numeric value.
		 *
		 * @param v  the numeric value.
		 * @return the instance for the given numeric value
		 * @throws IndexOutOfBoundsException if the value is not defined
		 */
		public static OptimizeType fromValue( final int v ) {
			switch(v) {
			// Unlike the other types, a negative input is accepted here, but only -1.
			case -1:
				return NONE;
			case  0:
				return LP;
			case  1:
				return MIP;
			case  2:
				return LOCAL;
			case  3:
				return GLOBAL;
			default:
				throw new IndexOutOfBoundsException("Value " + v + " unknown in enumeration OptimizeType");
			}
		}

		/** Get the array of instances for the given array of numerical values.
		 *
		 * @param v  the array of numerical values.
		 * @return the instances for the given numerical values
		 * @throws IndexOutOfBoundsException if at least one value is not defined
		 */
		public static OptimizeType[] fromValues( final int[] v) {
			if(v== null) return null;
			OptimizeType []a = new OptimizeType[v.length];
			fromValues(v, a);
			return a;
		}

		static void fromValues( final int[] v,  final OptimizeType[] a) {
			if(v== null && a==null) return;
			for(int i = 0; i < v.length; i++)
				a[i] = fromValue(v[i]);
		}

		/** Get the numerical value for the given array of instances.
		*
		* @param a  the array of enumeration values.
		* @return the array of corresponding numerical values
	    * @throws IllegalArgumentException if at least one element of the array is null.
	    */
		public static int[] getValues( final OptimizeType[] a ){
			return getValues( a, null );
		}
		
		static int[] getValues( final OptimizeType[] a, Integer nullValue ) {
			if(a== null) return null;
			int []v = new int[a.length];
			getValues(a, v, nullValue);
			return v;
		}

		static void getValues(final OptimizeType[] a, final int[] v, Integer nullValue) {
			if(a== null && v==null) return;
			for(int i = 0; i < a.length; i++)
				if(a[i] == null)
		        	if(nullValue==null)  
		        		throw new IllegalArgumentException("Enumeration value may not be null");
		        	else
		        		v[i] = nullValue;
				else
					v[i] = a[i].getValue();
		}

	    /**Compares two enumeration entries numerically for order.
	     */
		@Override
		public int compareTo(final OptimizeType o) {
			// The smallest minus the largest value gives -1 - 3 = -4 for NONE against GLOBAL.
			return(getValue() - o.getValue());
		}

	}


	/** 
	 *  Type of ordering values.
	 */
	static final class BarOrder extends EnumerationEntry implements Comparable<BarOrder> {
		private static final long serialVersionUID = 1L;
		BarOrder(int v, String n) { super(v, n); }

		/**
		 * Here DEFAULT has the value 0, while DefaultAlg.DEFAULT has the value 1; the two never
		 * compare equal because they are different types.
		 */
		public static final BarOrder DEFAULT  =  new BarOrder(0, "Default");
		public static final BarOrder MIN_DEGREE  =  new BarOrder(1, "MinDegree");
		public static final BarOrder MIN_LOCAL_FILL  =  new BarOrder(2, "MinLocalFill");
		public static final BarOrder NESTED_DISSECTION  =  new BarOrder(3, "NestedDissection");

		/** Get the instance for the given numeric value.
		 *
		 * @param v  the numeric value.
		 * @return the instance for the given numeric value
		 * @throws IndexOutOfBoundsException if the value is not defined
		 */
		public static BarOrder fromValue( final int v ) {
			switch(v) {
			case  0:
				return DEFAULT;
			case  1:
				return MIN_DEGREE;
			case  2:
				return MIN_LOCAL_FILL;
			case  3:
				return NESTED_DISSECTION;
			default:
				throw new IndexOutOfBoundsException("Value " + v + " unknown in enumeration BarOrder");
			}
		}

		/** Get the array of instances for the given array of numerical values.
		 *
		 * @param v  the array of numerical values.
		 * @return the instances for the given numerical values
		 * @throws IndexOutOfBoundsException if at least one value is not defined
		 */
		public static BarOrder[] fromValues( final int[] v) {
			if(v== null) return null;
			BarOrder []a = new BarOrder[v.length];
			fromValues(v, a);
			return a;
		}

		static void fromValues( final int[] v,  final BarOrder[] a) {
			if(v== null && a==null) return;
			for(int i = 0; i < v.length; i++)
				a[i] = fromValue(v[i]);
		}

		/** Get the numerical value for the given array of instances.
		*
		* @param a  the array of enumeration values.
		* @return the array of corresponding numerical values
	    * @throws IllegalArgumentException if at least one element of the array is null.
	    */
		public static int[] getValues( final BarOrder[] a ){
			return getValues( a, null );
		}
		
		static int[] getValues( final BarOrder[] a, Integer nullValue ) {
			if(a== null) return null;
			int []v = new int[a.length];
			getValues(a, v, nullValue);
			return v;
		}

		static void getValues(final BarOrder[] a, final int[] v, Integer nullValue) {
			if(a== null && v==null) return;
			for(int i = 0; i < a.length; i++)
				if(a[i] == null)
		        	if(nullValue==null)  
		        		throw new IllegalArgumentException("Enumeration value may not be null");
		        	else
		        		v[i] = nullValue;
				else
					v[i] = a[i].getValue();
		}

	    /**Compares two enumeration entries numerically for order.
	     */
		@Override
		public int compareTo(final BarOrder o) {
			return(getValue() - o.getValue());
		}

	}


	/** 
	 *  Type of algorithm values.
	 */
	static final class DefaultAlg extends EnumerationEntry implements Comparable<DefaultAlg> {
		private static final long serialVersionUID = 1L;
		DefaultAlg(int v, String n) { super(v, n); }

		/**
		 * Values start at 1, so 0 is not a member.
		 */
		public static final DefaultAlg DEFAULT  =  new DefaultAlg(1, "Default");
		public static final DefaultAlg DUAL  =  new DefaultAlg(2, "Dual");
		public static final DefaultAlg PRIMAL  =  new DefaultAlg(3, "Primal");
		public static final DefaultAlg BARRIER  =  new DefaultAlg(4, "Barrier");
		public static final DefaultAlg NETWORK  =  new DefaultAlg(5, "Network");

		/** Get the instance for the given numeric value.
		 *
		 * @param v  the numeric value.
		 * @return the instance for the given numeric value
		 * @throws IndexOutOfBoundsException if the value is not defined
		 */
		public static DefaultAlg fromValue( final int v ) {
			// fromValue(0) reaches the default branch and throws, even though 0 is a valid value
			// in most other types here.
			switch(v) {
			case  1:
				return DEFAULT;
			case  2:
				return DUAL;
			case  3:
				return PRIMAL;
			case  4:
				return BARRIER;
			case  5:
				return NETWORK;
			default:
				throw new IndexOutOfBoundsException("Value " + v + " unknown in enumeration DefaultAlg");
			}
		}

		/** Get the array of instances for the given array of numerical values.
		 *
		 * @param v  the array of numerical values.
		 * @return the instances for the given numerical values
		 * @throws IndexOutOfBoundsException if at least one value is not defined
		 */
		public static DefaultAlg[] fromValues( final int[] v) {
			if(v== null) return null;
			DefaultAlg []a = new DefaultAlg[v.length];
			fromValues(v, a);
			return a;
		}

		static void fromValues( final int[] v,  final DefaultAlg[] a) {
			if(v== null && a==null) return;
			for(int i = 0; i < v.length; i++)
				a[i] = fromValue(v[i]);
		}

		/** Get the numerical value for the given array of instances.
		*
		* @param a  the array of enumeration values.
		* @return the array of corresponding numerical values
	    * @throws IllegalArgumentException if at least one element of the array is null.
	    */
		public static int[] getValues( final DefaultAlg[] a ){
			return getValues( a, null );
		}
		
		static int[] getValues( final DefaultAlg[] a, Integer nullValue ) {
			if(a== null) return null;
			int []v = new int[a.length];
			getValues(a, v, nullValue);
			return v;
		}

		static void getValues(final DefaultAlg[] a, final int[] v, Integer nullValue) {
			if(a== null && v==null) return;
			for(int i = 0; i < a.length; i++)
				if(a[i] == null)
		        	if(nullValue==null)  
		        		throw new IllegalArgumentException("Enumeration value may not be null");
		        	else
		        		v[i] = nullValue;
				else
					v[i] = a[i].getValue();
		}

	    /**Compares two enumeration entries numerically for order.
	     */
		@Override
		public int compareTo(final DefaultAlg o) {
			// DEFAULT is the smallest value here, so DEFAULT against NETWORK gives 1 - 5 = -4.
			return(getValue() - o.getValue());
		}

	}

}
