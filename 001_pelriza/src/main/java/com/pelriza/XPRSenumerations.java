package com.pelriza;

/**The <code>XPRSenumerations</code> interface contains inner classes for enumerations.
 */
public interface XPRSenumerations {
    /**
     * This defines the abstract implementation and common methods
     * for all Xpress enumerations.
     *
     */
    public static abstract class EnumerationEntry
        extends Number
    {
        /**
         * Number is Serializable, so every entry class is serializable and carries its own
         * serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /**
         * This is the integer exchanged with the Xpress library. Equality, ordering and every
         * Number conversion below depend on it.
         */
        final int value;
        /**
         * This is the display text returned by getName and toString. It can differ from the Java
         * constant name: OutputDetail.ERRORS carries "ErrorsOnly".
         */
        final String name;

        /**
         * This constructor and every subclass constructor are package-private, and the subclasses
         * are final. Code outside this package can therefore obtain only the declared constants.
         */
        EnumerationEntry(final int _value, final String _name) {
            value = _value;
            name = _name;
        }

        /**
         * The name associated with this enumeration entry
         */
        public final String getName() {
            return name;
        }

        /**
         * The integer value associated with this enumeration entry
         */
        public final int getValue() {
            return value;
        }

        @Override
        public final String toString() {
            // This returns the stored name, not the constant identifier.
            // PresolveOperations.NOGLOBALDOMAINCHANGE prints as "NoGlobalChange".
            return this.name;
        }

        /**
         * Deserializing an entry creates a new object rather than returning one of the static
         * constants. Callers should compare with equals, because == can fail on such copies.
         */
        @Override
        public final boolean equals(final Object o) {
            if (o == this)
                return true;
            if (o == null)
                return false;
            // Classes are matched by name string, not by Class object. Two entries are equal only
            // when both their class names and their integer values match. A FeasibilityPump and a
            // PreProbing that both hold 0 are therefore never equal.
            if (!o.getClass().getName().equals(this.getClass().getName()))
                return false;
            // The name field takes no part in equality. Once the class names match, the integer
            // value alone decides.
            return this.value == ((EnumerationEntry)o).value;
        }

        @Override
        public final int hashCode() {
            // Uses the same class name and integer value that equals compares.
            return 31 * this.getClass().getName().hashCode() + this.value;
        }

        @Override
        public byte byteValue() {
            // Narrowing keeps only the low eight bits. PresolveOperations 128 becomes -128, and
            // 536870912 becomes 0.
            return (byte)value;
        }

        @Override
        public double doubleValue() {
            return (double)value;
        }

        @Override
        public float floatValue() {
            // Every value declared in this file converts to float exactly, because each one is
            // either below 2^24 or a power of two.
            return (float)value;
        }

        @Override
        public int intValue() {
            return value;
        }

        @Override
        public long longValue() {
            return (long)value;
        }

        @Override
        public short shortValue() {
            // Narrowing keeps only the low sixteen bits. 32768 becomes -32768, and 65536 and
            // 131072 both become 0, so distinct entries can share a short value.
            return (short)value;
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

    /**
     * An enumeration to instruct the Feasibility Pump heuristic when to run.
     *
     */
    public static final class FeasibilityPump
        extends EnumerationEntry
        implements Comparable<FeasibilityPump>
    {
        private static final long serialVersionUID = 1L;

        FeasibilityPump(final int _value, final String _name) {
            super(_value, _name);
        }

        /**
         * Automatic selection of the most appropriate behaviour for this problem.
         */
        public final static FeasibilityPump AUTOMATIC = new FeasibilityPump(-1, "Automatic");
        /**
         * Never run the Feasibility Pump heuristic.
         */
        public final static FeasibilityPump NEVER = new FeasibilityPump(0, "Never");
        /**
         * Always run the Feasibility Pump heuristic.
         */
        public final static FeasibilityPump ALWAYS = new FeasibilityPump(1, "Always");
        /**
         * Run the Feasibility Pump heuristic only as a last resort.
         */
        public final static FeasibilityPump LASTRESORT = new FeasibilityPump(2, "LastResort");

        /**
         * Get an enumeration value from an integer value
         * @param value The integer value as retrieved from Xpress.
         * @return The corresponding enumeration value as defined in XPRSenumerations.
         * @throws IndexOutOfBoundsException if no enumeration value exists for the integer value.
         */
        public static FeasibilityPump fromValue(final int value) {
            // Only -1 through 2 are accepted. Any other integer throws IndexOutOfBoundsException
            // rather than IllegalArgumentException, so a caller catching only the latter will not
            // intercept it.
            switch(value) {
            case -1: return AUTOMATIC;
            case 0: return NEVER;
            case 1: return ALWAYS;
            case 2: return LASTRESORT;
            default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration FeasibilityPump");
            }
        }

        /**
         * Bulk conversion of integer values to XPRSenumerations values
         * @param values Array of integer values to be converted as defined in XPRS library
         * @return An array of converted enumeration values as found in XPRSenumerations
         */
        public static FeasibilityPump[] fromValues(final int[] values) {
            // A null array is returned as null, and an empty array yields an empty array. An
            // unknown integer anywhere in the input throws and no array is returned.
            if(values == null)
                return null;
            FeasibilityPump[] ret = new FeasibilityPump[values.length];
            fromValues(values, ret);
            return ret;
        }

        /**
         * This fills targets slot by slot up to values.length, so targets must be at least as long
         * as values. If an unknown integer throws, the slots before it have already been written.
         */
        static void fromValues(final int[] values, final FeasibilityPump[] targets) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                targets[i] = fromValue(values[i]);
            }
        }

        /**
         * Bulk conversion of XPRSenumerations values to integer values
         * @param values Array of enumeration values as defined in XPRSenumerations
         * @return An array of converted integer values as found in XPRSenumerations
         */
        public static int[] getValues(final FeasibilityPump[] values) {
            // No substitute is supplied here, so any null element in values makes the call throw
            // IllegalArgumentException.
            return getValues(values, null);
        }

        /**
         * nullVal is the integer written in place of null elements. If nullVal is itself null, a
         * null element becomes an error instead.
         */
        static int[] getValues(final FeasibilityPump[] values, final Integer nullVal) {
            if(values == null)
                return null;
            int[] ret = new int[values.length];
            getValues(values, ret, nullVal);
            return ret;
        }

        /**
         * targets must be at least values.length long. If a null element throws, the entries
         * written before it stay written.
         */
        static void getValues(final FeasibilityPump[] values, final int[] targets, final Integer nullVal) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                if(values[i] == null) {
                    if(nullVal == null)
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    else
                        targets[i] = nullVal;
                }
                else
                    targets[i] = values[i].getValue();
            }
        }

        @Override
        public int compareTo(final FeasibilityPump other) {
            // Subtraction cannot overflow here because values range from -1 to 2, so the result
            // lies between -3 and 3. Sorting places AUTOMATIC first and LASTRESORT last.
            return getValue() - other.getValue();
        }
    }

    /**
     * An enumeration for selecting the type of local search.
     *
     */
    public static final class HeuristicSearchSelect
        extends EnumerationEntry
        implements Comparable<HeuristicSearchSelect>
    {
        private static final long serialVersionUID = 1L;

        HeuristicSearchSelect(final int _value, final String _name) {
            super(_value, _name);
        }

        /**
         * Local search with a large neighbourhood.
         */
        public final static HeuristicSearchSelect LOCAL_SEARCH_LARGE_NEIGHBOURHOOD = new HeuristicSearchSelect(0, "LocalSearchLargeNeighbourhood");
        /**
         * Local search with a node neighbourhood.
         */
        public final static HeuristicSearchSelect LOCAL_SEARCH_NODE_NEIGHBOURHOOD = new HeuristicSearchSelect(1, "LocalSearchNodeNeighbourhood");
        /**
         * Local search with a solution neighbourhood.
         */
        public final static HeuristicSearchSelect LOCAL_SEARCH_SOLUTION_NEIGHBOURHOOD = new HeuristicSearchSelect(2, "LocalSearchSolutionNeighbourhood");

        /**
         * Get an enumeration value from an integer value
         * @param value The integer value as retrieved from Xpress.
         * @return The corresponding enumeration value as defined in XPRSenumerations.
         * @throws IndexOutOfBoundsException if no enumeration value exists for the integer value.
         */
        public static HeuristicSearchSelect fromValue(final int value) {
            // Values 0 to 2 map one-to-one onto the three neighbourhood kinds. -1, and anything
            // above 2, throw IndexOutOfBoundsException.
            switch(value) {
            case 0: return LOCAL_SEARCH_LARGE_NEIGHBOURHOOD;
            case 1: return LOCAL_SEARCH_NODE_NEIGHBOURHOOD;
            case 2: return LOCAL_SEARCH_SOLUTION_NEIGHBOURHOOD;
            default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration HeuristicSearchSelect");
            }
        }

        /**
         * Bulk conversion of integer values to XPRSenumerations values
         * @param values Array of integer values to be converted as defined in XPRS library
         * @return An array of converted enumeration values as found in XPRSenumerations
         */
        public static HeuristicSearchSelect[] fromValues(final int[] values) {
            if(values == null)
                return null;
            HeuristicSearchSelect[] ret = new HeuristicSearchSelect[values.length];
            fromValues(values, ret);
            return ret;
        }

        /**
         * targets must be at least values.length long. Conversion stops at the first unknown
         * integer, and earlier slots keep their new entries.
         */
        static void fromValues(final int[] values, final HeuristicSearchSelect[] targets) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                targets[i] = fromValue(values[i]);
            }
        }

        /**
         * Bulk conversion of XPRSenumerations values to integer values
         * @param values Array of enumeration values as defined in XPRSenumerations
         * @return An array of converted integer values as found in XPRSenumerations
         */
        public static int[] getValues(final HeuristicSearchSelect[] values) {
            return getValues(values, null);
        }

        static int[] getValues(final HeuristicSearchSelect[] values, final Integer nullVal) {
            if(values == null)
                return null;
            int[] ret = new int[values.length];
            getValues(values, ret, nullVal);
            return ret;
        }

        /**
         * A null element is replaced by nullVal when one is given. Otherwise it throws, and the
         * slots before it are already filled.
         */
        static void getValues(final HeuristicSearchSelect[] values, final int[] targets, final Integer nullVal) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                if(values[i] == null) {
                    if(nullVal == null)
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    else
                        targets[i] = nullVal;
                }
                else
                    targets[i] = values[i].getValue();
            }
        }

        @Override
        public int compareTo(final HeuristicSearchSelect other) {
            // Ordering follows the integer value, which here matches declaration order from
            // LOCAL_SEARCH_LARGE_NEIGHBOURHOOD (0) to LOCAL_SEARCH_SOLUTION_NEIGHBOURHOOD (2).
            return getValue() - other.getValue();
        }
    }

    /**
     * This class follows the same conversion, equality and ordering rules as the other entries,
     * with values -1 through 3.
     */
    @Deprecated
    public static final class HeuristicStrategy
        extends EnumerationEntry
        implements Comparable<HeuristicStrategy>
    {
        private static final long serialVersionUID = 1L;

        @Deprecated
        HeuristicStrategy(final int _value, final String _name) {
            super(_value, _name);
        }

        @Deprecated
        public final static HeuristicStrategy AUTOMATIC = new HeuristicStrategy(-1, "Automatic");
        @Deprecated
        public final static HeuristicStrategy NONE = new HeuristicStrategy(0, "None");
        @Deprecated
        public final static HeuristicStrategy BASIC = new HeuristicStrategy(1, "Basic");
        @Deprecated
        public final static HeuristicStrategy ENHANCED = new HeuristicStrategy(2, "Enhanced");
        @Deprecated
        public final static HeuristicStrategy EXTENSIVE = new HeuristicStrategy(3, "Extensive");

        @Deprecated
        public static HeuristicStrategy fromValue(final int value) {
            // Only -1 through 3 are accepted. Any other integer throws IndexOutOfBoundsException.
            switch(value) {
            case -1: return AUTOMATIC;
            case 0: return NONE;
            case 1: return BASIC;
            case 2: return ENHANCED;
            case 3: return EXTENSIVE;
            default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration HeuristicStrategy");
            }
        }

        @Deprecated
        public static HeuristicStrategy[] fromValues(final int[] values) {
            if(values == null)
                return null;
            HeuristicStrategy[] ret = new HeuristicStrategy[values.length];
            fromValues(values, ret);
            return ret;
        }

        @Deprecated
        static void fromValues(final int[] values, final HeuristicStrategy[] targets) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                targets[i] = fromValue(values[i]);
            }
        }

        @Deprecated
        public static int[] getValues(final HeuristicStrategy[] values) {
            return getValues(values, null);
        }

        @Deprecated
        static int[] getValues(final HeuristicStrategy[] values, final Integer nullVal) {
            if(values == null)
                return null;
            int[] ret = new int[values.length];
            getValues(values, ret, nullVal);
            return ret;
        }

        @Deprecated
        static void getValues(final HeuristicStrategy[] values, final int[] targets, final Integer nullVal) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                if(values[i] == null) {
                    if(nullVal == null)
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    else
                        targets[i] = nullVal;
                }
                else
                    targets[i] = values[i].getValue();
            }
        }

        @Override
        public int compareTo(final HeuristicStrategy other) {
            // Values span -1 to 3, so the difference stays between -4 and 4.
            return getValue() - other.getValue();
        }
    }

    /**
     * An enumeration of node selection criteria.
     *
     */
    public static final class NodeSelectionCriteria
        extends EnumerationEntry
        implements Comparable<NodeSelectionCriteria>
    {
        private static final long serialVersionUID = 1L;

        NodeSelectionCriteria(final int _value, final String _name) {
            super(_value, _name);
        }

        /**
         * Local first node selection.
         */
        public final static NodeSelectionCriteria LOCAL_FIRST = new NodeSelectionCriteria(1, "LocalFirst");
        /**
         * Best first node selection.
         */
        public final static NodeSelectionCriteria BEST_FIRST = new NodeSelectionCriteria(2, "BestFirst");
        /**
         * Local depth first node selection.
         */
        public final static NodeSelectionCriteria LOCAL_DEPTH_FIRST = new NodeSelectionCriteria(3, "LocalDepthFirst");
        /**
         * Best first, then local first node selection.
         */
        public final static NodeSelectionCriteria BEST_FIRST_THEN_LOCAL_FIRST = new NodeSelectionCriteria(4, "BestFirstThenLocalFirst");
        /**
         * Depth first node selection.
         */
        public final static NodeSelectionCriteria DEPTH_FIRST = new NodeSelectionCriteria(5, "DepthFirst");

        /**
         * Get an enumeration value from an integer value
         * @param value The integer value as retrieved from Xpress.
         * @return The corresponding enumeration value as defined in XPRSenumerations.
         * @throws IndexOutOfBoundsException if no enumeration value exists for the integer value.
         */
        public static NodeSelectionCriteria fromValue(final int value) {
            // Numbering starts at 1, so 0 is not a valid criterion and throws like any other
            // unlisted value.
            switch(value) {
            case 1: return LOCAL_FIRST;
            case 2: return BEST_FIRST;
            case 3: return LOCAL_DEPTH_FIRST;
            case 4: return BEST_FIRST_THEN_LOCAL_FIRST;
            case 5: return DEPTH_FIRST;
            default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration NodeSelectionCriteria");
            }
        }

        /**
         * Bulk conversion of integer values to XPRSenumerations values
         * @param values Array of integer values to be converted as defined in XPRS library
         * @return An array of converted enumeration values as found in XPRSenumerations
         */
        public static NodeSelectionCriteria[] fromValues(final int[] values) {
            if(values == null)
                return null;
            NodeSelectionCriteria[] ret = new NodeSelectionCriteria[values.length];
            fromValues(values, ret);
            return ret;
        }

        /**
         * targets must be at least values.length long. A 0 or any value above 5 in values throws
         * partway through the fill.
         */
        static void fromValues(final int[] values, final NodeSelectionCriteria[] targets) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                targets[i] = fromValue(values[i]);
            }
        }

        /**
         * Bulk conversion of XPRSenumerations values to integer values
         * @param values Array of enumeration values as defined in XPRSenumerations
         * @return An array of converted integer values as found in XPRSenumerations
         */
        public static int[] getValues(final NodeSelectionCriteria[] values) {
            return getValues(values, null);
        }

        static int[] getValues(final NodeSelectionCriteria[] values, final Integer nullVal) {
            if(values == null)
                return null;
            int[] ret = new int[values.length];
            getValues(values, ret, nullVal);
            return ret;
        }

        static void getValues(final NodeSelectionCriteria[] values, final int[] targets, final Integer nullVal) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                if(values[i] == null) {
                    if(nullVal == null)
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    else
                        targets[i] = nullVal;
                }
                else
                    targets[i] = values[i].getValue();
            }
        }

        @Override
        public int compareTo(final NodeSelectionCriteria other) {
            // Values span 1 to 5, so the difference stays between -4 and 4. Sorting places
            // LOCAL_FIRST first and DEPTH_FIRST last.
            return getValue() - other.getValue();
        }
    }

    /**
     * An enumeration for selecting the level of printed output.
     *
     */
    public static final class OutputDetail
        extends EnumerationEntry
        implements Comparable<OutputDetail>
    {
        private static final long serialVersionUID = 1L;

        OutputDetail(final int _value, final String _name) {
            super(_value, _name);
        }

        /**
         * No output.
         */
        public final static OutputDetail NO_OUTPUT = new OutputDetail(0, "NoOutput");
        /**
         * Full output.
         */
        public final static OutputDetail FULL_OUTPUT = new OutputDetail(1, "FullOutput");
        /**
         * Only errors and warnings.
         */
        public final static OutputDetail ERRORS_AND_WARNINGS = new OutputDetail(3, "ErrorsAndWarnings");
        /**
         * Only errors.
         */
        public final static OutputDetail ERRORS = new OutputDetail(4, "ErrorsOnly");

        /**
         * Get an enumeration value from an integer value
         * @param value The integer value as retrieved from Xpress.
         * @return The corresponding enumeration value as defined in XPRSenumerations.
         * @throws IndexOutOfBoundsException if no enumeration value exists for the integer value.
         */
        public static OutputDetail fromValue(final int value) {
            // Value 2 has no entry, so fromValue(2) throws even though it lies between the
            // accepted values 1 and 3.
            switch(value) {
            case 0: return NO_OUTPUT;
            case 1: return FULL_OUTPUT;
            case 3: return ERRORS_AND_WARNINGS;
            case 4: return ERRORS;
            default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration OutputDetail");
            }
        }

        /**
         * Bulk conversion of integer values to XPRSenumerations values
         * @param values Array of integer values to be converted as defined in XPRS library
         * @return An array of converted enumeration values as found in XPRSenumerations
         */
        public static OutputDetail[] fromValues(final int[] values) {
            if(values == null)
                return null;
            OutputDetail[] ret = new OutputDetail[values.length];
            fromValues(values, ret);
            return ret;
        }

        /**
         * targets must be at least values.length long. A 2 in values throws like any other
         * unlisted integer.
         */
        static void fromValues(final int[] values, final OutputDetail[] targets) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                targets[i] = fromValue(values[i]);
            }
        }

        /**
         * Bulk conversion of XPRSenumerations values to integer values
         * @param values Array of enumeration values as defined in XPRSenumerations
         * @return An array of converted integer values as found in XPRSenumerations
         */
        public static int[] getValues(final OutputDetail[] values) {
            return getValues(values, null);
        }

        static int[] getValues(final OutputDetail[] values, final Integer nullVal) {
            if(values == null)
                return null;
            int[] ret = new int[values.length];
            getValues(values, ret, nullVal);
            return ret;
        }

        static void getValues(final OutputDetail[] values, final int[] targets, final Integer nullVal) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                if(values[i] == null) {
                    if(nullVal == null)
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    else
                        targets[i] = nullVal;
                }
                else
                    targets[i] = values[i].getValue();
            }
        }

        @Override
        public int compareTo(final OutputDetail other) {
            // Ordering is by integer, not by amount of output. NO_OUTPUT (0) sorts before
            // FULL_OUTPUT (1), which sorts before ERRORS_AND_WARNINGS (3) and ERRORS (4).
            return getValue() - other.getValue();
        }
    }

    /**
     * An enumeration for specifying how much probing should be done during the pre-processing.
     *
     */
    public static final class PreProbing
        extends EnumerationEntry
        implements Comparable<PreProbing>
    {
        private static final long serialVersionUID = 1L;

        PreProbing(final int _value, final String _name) {
            super(_value, _name);
        }

        /**
         * Automatic selection of probing amount.
         */
        public final static PreProbing AUTOMATIC = new PreProbing(-1, "Automatic");
        /**
         * Do not do probing.
         */
        public final static PreProbing DISABLED = new PreProbing(0, "Disabled");
        /**
         * Do a light amount of probing.
         */
        public final static PreProbing LIGHT = new PreProbing(1, "LightProbing");
        /**
         * Do full amount of probing.
         */
        public final static PreProbing FULL = new PreProbing(2, "FullProbing");
        /**
         * Do full amount of probing and repeat.
         */
        public final static PreProbing FULL_AND_REPEAT = new PreProbing(3, "FullProbingAndRepeat");

        /**
         * Get an enumeration value from an integer value
         * @param value The integer value as retrieved from Xpress.
         * @return The corresponding enumeration value as defined in XPRSenumerations.
         * @throws IndexOutOfBoundsException if no enumeration value exists for the integer value.
         */
        public static PreProbing fromValue(final int value) {
            // Only -1 through 3 are accepted. AUTOMATIC is -1, so it sorts before DISABLED (0).
            switch(value) {
            case -1: return AUTOMATIC;
            case 0: return DISABLED;
            case 1: return LIGHT;
            case 2: return FULL;
            case 3: return FULL_AND_REPEAT;
            default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration PreProbing");
            }
        }

        /**
         * Bulk conversion of integer values to XPRSenumerations values
         * @param values Array of integer values to be converted as defined in XPRS library
         * @return An array of converted enumeration values as found in XPRSenumerations
         */
        public static PreProbing[] fromValues(final int[] values) {
            if(values == null)
                return null;
            PreProbing[] ret = new PreProbing[values.length];
            fromValues(values, ret);
            return ret;
        }

        /**
         * targets must be at least values.length long. Any value outside -1 through 3 throws
         * partway through the fill.
         */
        static void fromValues(final int[] values, final PreProbing[] targets) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                targets[i] = fromValue(values[i]);
            }
        }

        /**
         * Bulk conversion of XPRSenumerations values to integer values
         * @param values Array of enumeration values as defined in XPRSenumerations
         * @return An array of converted integer values as found in XPRSenumerations
         */
        public static int[] getValues(final PreProbing[] values) {
            return getValues(values, null);
        }

        static int[] getValues(final PreProbing[] values, final Integer nullVal) {
            if(values == null)
                return null;
            int[] ret = new int[values.length];
            getValues(values, ret, nullVal);
            return ret;
        }

        static void getValues(final PreProbing[] values, final int[] targets, final Integer nullVal) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                if(values[i] == null) {
                    if(nullVal == null)
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    else
                        targets[i] = nullVal;
                }
                else
                    targets[i] = values[i].getValue();
            }
        }

        @Override
        public int compareTo(final PreProbing other) {
            // Values span -1 to 3, so the difference stays between -4 and 4.
            return getValue() - other.getValue();
        }
    }

    /**
     * An enumeration of presolve operations.
     *
     */
    public static final class PresolveOperations
        extends EnumerationEntry
        implements Comparable<PresolveOperations>
    {
        private static final long serialVersionUID = 1L;

        PresolveOperations(final int _value, final String _name) {
            super(_value, _name);
        }

        /**
         * Remove singleton columns.
         */
        public final static PresolveOperations SINGLETONCOLUMNREMOVAL = new PresolveOperations(1, "SingletonColumnRemoval");
        /**
         * Remove singleton rows.
         */
        public final static PresolveOperations SINGLETONROWREMOVAL = new PresolveOperations(2, "SingletonRowRemoval");
        /**
         * Remove forcing rows.
         */
        public final static PresolveOperations FORCINGROWREMOVAL = new PresolveOperations(4, "ForcingRowRemoval");
        /**
         * Dual reductions.
         */
        public final static PresolveOperations DUALREDUCTIONS = new PresolveOperations(8, "DualReductions");
        /**
         * Remove redundant rows.
         */
        public final static PresolveOperations REDUNDANTROWREMOVAL = new PresolveOperations(16, "RedundantRowRemoval");
        /**
         * Remove duplicate columns.
         */
        public final static PresolveOperations DUPLICATECOLUMNREMOVAL = new PresolveOperations(32, "DuplicateColumnRemoval");
        /**
         * Remove duplicate rows.
         */
        public final static PresolveOperations DUPLICATEROWREMOVAL = new PresolveOperations(64, "DuplicateRowRemoval");
        /**
         * Strong dual reductions.
         */
        public final static PresolveOperations STRONGDUALREDUCTIONS = new PresolveOperations(128, "StrongDualReductions");
        /**
         * Variable eliminations.
         */
        public final static PresolveOperations VARIABLEELIMINATIONS = new PresolveOperations(256, "VariableEliminations");
        /**
         * Disable integer reductions.
         */
        public final static PresolveOperations NOIPREDUCTIONS = new PresolveOperations(512, "NoIPReductions");
        /**
         * Disable global domain changes.
         */
        public final static PresolveOperations NOGLOBALDOMAINCHANGE = new PresolveOperations(1024, "NoGlobalChange");
        /**
         * Disable advanced IP reductions.
         */
        public final static PresolveOperations NOADVANCEDIPREDUCTIONS = new PresolveOperations(2048, "NoAdvancedIPReductions");
        /**
         * Disable integer eliminations.
         */
        public final static PresolveOperations NOINTEGERELIMINATIONS = new PresolveOperations(4096, "NoIntegerEliminations");
        /**
         * Disable solution enumeration.
         */
        public final static PresolveOperations NOSOLUTIONENUMERATION = new PresolveOperations(8192, "NoSolutionEnumeration");
        /**
         * Remove linearly dependent rows.
         */
        public final static PresolveOperations LINEARLYDEPENDANTROWREMOVAL = new PresolveOperations(16384, "LinearlyDependantRowRemoval");
        /**
         * Disable detection of integer variables and SOSs.
         */
        public final static PresolveOperations NOINTEGERVARIABLEANDSOSDETECTION = new PresolveOperations(32768, "NoIntegerVariableAndSOSDetection");
        /**
         * Disable implied bounds.
         */
        public final static PresolveOperations NOIMPLIEDBOUNDS = new PresolveOperations(65536, "NoImpliedBounds");
        /**
         * Disable clique presolve.
         */
        public final static PresolveOperations NOCLIQUEPRESOLVE = new PresolveOperations(131072, "NoCliquePresolve");
        /**
         * Disable modulo2 reductions.
         */
        public final static PresolveOperations NOMOD2REDUCTIONS = new PresolveOperations(262144, "NoMod2Reductions");
        /**
         * Disallow dual reductions on globals.
         */
        public final static PresolveOperations NODUALREDONGLOBALS = new PresolveOperations(536870912, "NoDualReductionsOnGlobals");

        /**
         * Get an enumeration value from an integer value
         * @param value The integer value as retrieved from Xpress.
         * @return The corresponding enumeration value as defined in XPRSenumerations.
         * @throws IndexOutOfBoundsException if no enumeration value exists for the integer value.
         */
        public static PresolveOperations fromValue(final int value) {
            // Each entry is a single bit, and only single bits are accepted. A combined mask such
            // as 3 (1 | 2) throws, as do 0 and the unused bits 524288 through 268435456. Split a
            // mask into its individual bits before converting.
            switch(value) {
            case 1: return SINGLETONCOLUMNREMOVAL;
            case 2: return SINGLETONROWREMOVAL;
            case 4: return FORCINGROWREMOVAL;
            case 8: return DUALREDUCTIONS;
            case 16: return REDUNDANTROWREMOVAL;
            case 32: return DUPLICATECOLUMNREMOVAL;
            case 64: return DUPLICATEROWREMOVAL;
            case 128: return STRONGDUALREDUCTIONS;
            case 256: return VARIABLEELIMINATIONS;
            case 512: return NOIPREDUCTIONS;
            case 1024: return NOGLOBALDOMAINCHANGE;
            case 2048: return NOADVANCEDIPREDUCTIONS;
            case 4096: return NOINTEGERELIMINATIONS;
            case 8192: return NOSOLUTIONENUMERATION;
            case 16384: return LINEARLYDEPENDANTROWREMOVAL;
            case 32768: return NOINTEGERVARIABLEANDSOSDETECTION;
            case 65536: return NOIMPLIEDBOUNDS;
            case 131072: return NOCLIQUEPRESOLVE;
            case 262144: return NOMOD2REDUCTIONS;
            case 536870912: return NODUALREDONGLOBALS;
            default: throw new IndexOutOfBoundsException("Value " + value + " unknown in enumeration PresolveOperations");
            }
        }

        /**
         * Bulk conversion of integer values to XPRSenumerations values
         * @param values Array of integer values to be converted as defined in XPRS library
         * @return An array of converted enumeration values as found in XPRSenumerations
         */
        public static PresolveOperations[] fromValues(final int[] values) {
            if(values == null)
                return null;
            PresolveOperations[] ret = new PresolveOperations[values.length];
            fromValues(values, ret);
            return ret;
        }

        /**
         * Each element of values must be one accepted bit. A combined mask in any slot throws, and
         * earlier slots keep their new entries.
         */
        static void fromValues(final int[] values, final PresolveOperations[] targets) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                targets[i] = fromValue(values[i]);
            }
        }

        /**
         * Bulk conversion of XPRSenumerations values to integer values
         * @param values Array of enumeration values as defined in XPRSenumerations
         * @return An array of converted integer values as found in XPRSenumerations
         */
        public static int[] getValues(final PresolveOperations[] values) {
            return getValues(values, null);
        }

        static int[] getValues(final PresolveOperations[] values, final Integer nullVal) {
            if(values == null)
                return null;
            int[] ret = new int[values.length];
            getValues(values, ret, nullVal);
            return ret;
        }

        /**
         * One integer is written per element, and the elements are never combined. Building a
         * single mask from the result is left to the caller.
         */
        static void getValues(final PresolveOperations[] values, final int[] targets, final Integer nullVal) {
            if(values == null && targets == null) return;
            for(int i = 0; i < values.length; i++) {
                if(values[i] == null) {
                    if(nullVal == null)
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    else
                        targets[i] = nullVal;
                }
                else
                    targets[i] = values[i].getValue();
            }
        }

        @Override
        public int compareTo(final PresolveOperations other) {
            // The largest possible difference is 536870912 - 1 = 536870911, which fits in an int,
            // so the subtraction always gives the correct sign.
            return getValue() - other.getValue();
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
    
    /**
     * Codes are matched exactly. fromValue knows only the nine listed values, so OR-ing two
     * entries throws: CLIQUE | MIR = 0x073F | 0x075F = 0x077F, which has no case.
     */
    public static final class CutSelect extends EnumerationEntry implements Comparable<CutSelect>
    {
		private static final long serialVersionUID = 1L;

		CutSelect(int value, String name)
		{
			super(value, name);
		}

		
    	public static final CutSelect CLIQUE = new CutSelect(0x073F, "Clique");

    	public static final CutSelect MIR = new CutSelect(0x075F, "Mir");

    	public static final CutSelect COVER = new CutSelect(0x079F, "Cover");

    	public static final CutSelect FLOWPATH = new CutSelect(0x0F1F, "Flowpath");

    	public static final CutSelect IMPLICATION = new CutSelect(0x171F, "Implication");

    	public static final CutSelect LIFT_AND_PROJECT = new CutSelect(0x271F, "LiftAndProject");

    	public static final CutSelect DISABLE_CUT_ROWS = new CutSelect(0x471F, "DisableCutRows");

    	public static final CutSelect GUB_COVER = new CutSelect(0x871F, "GubCover");

    	/**
    	 * -1 sorts before every other entry; CLIQUE.compareTo(DEFAULT) = 0x073F + 1 = 1856.
    	 */
    	public static final CutSelect DEFAULT = new CutSelect(-1, "Default");


    	/**
    	 * Returns the shared constant, so == works on the result. Unknown values throw
    	 * IndexOutOfBoundsException, not IllegalArgumentException.
    	 */
    	public static CutSelect fromValue(int value)
		{
			switch (value) {
				case -1: return DEFAULT;
				case 0x073F: return CLIQUE;
				case 0x075F: return MIR;
				case 0x079F: return COVER;
				case 0x0F1F: return FLOWPATH;
				case 0x171F: return IMPLICATION;
				case 0x271F: return LIFT_AND_PROJECT;
				case 0x471F: return DISABLE_CUT_ROWS;
				case 0x871F: return GUB_COVER;
			}
			throw new IndexOutOfBoundsException("Value "+value+" unknown in enumeration CutSelect");
		}

		/**
		 * A null input returns null, and an empty input gives an empty array. The first unknown
		 * element throws, and no array is returned.
		 */
		public static CutSelect [] fromValues(int [] values)
		{
			if (values==null)
				return null;
			CutSelect [] array = new CutSelect [values.length];
			fromValues(values,array);
			return array;
		}

		/**
		 * array needs at least values.length slots. Slots before an unknown element are already
		 * filled when it throws. This returns early only when both arguments are null.
		 */
		static void fromValues(int [] values, CutSelect [] array)
		{
			if (values==null && array==null)
				return;
			for (int i=0 ; i<values.length ; i++)
				array[i] = fromValue(values[i]);
		}
		
		/**
		 * No replacement value is given here, so any null element throws IllegalArgumentException.
		 */
		public static int [] getValues(CutSelect [] array)
		{
			return getValues(array, null);
		}

		/**
		 * A non-null nullValue is written in place of each null element. For example, {null, MIR}
		 * with nullValue -1 gives {-1, 0x075F}.
		 */
		static int [] getValues(CutSelect [] array, Integer nullValue)
		{
			if (array==null)
				return null;
			int [] values = new int [array.length];
			getValues(array,values,nullValue);
			return  values;
		}

		/**
		 * values needs at least array.length slots. A null element without nullValue stops the
		 * loop, leaving earlier slots already written.
		 */
		static void getValues(CutSelect [] array, int [] values, Integer nullValue)
		{
			if (array==null && values==null)
				return;
			for (int i=0 ; i<array.length ; i++)
			{
				if (array[i] == null)
				{
					if (nullValue == null)
						throw new IllegalArgumentException("Enumeration value may not be null");
					else
						values[i] = nullValue;
				} else {
					values[i] = array[i].getValue();
				}
			}
		}

		/**
		 * Orders by numeric value. Differences of the listed codes stay far inside int range; the
		 * widest is GUB_COVER - DEFAULT = 0x871F + 1 = 34592.
		 */
		@Override
		public int compareTo(CutSelect cd) 
		{
			return getValue()-cd.getValue();
		}
    			
    }
    
    /**
     * Each constant here is a single bit, and 0x0004 has no entry, so fromValue(4) throws. Any sum
     * of entries also throws, e.g. LPOPTIMAL + MIPSOLUTION = 3.
     */
    public static final class RefineOps extends EnumerationEntry implements Comparable<RefineOps>
    {
		private static final long serialVersionUID = 1L;

		RefineOps(int value, String name)
		{
			super(value, name);
		}

		
    	public static final RefineOps LPOPTIMAL = new RefineOps(0x0001, "LPOptimal");

    	public static final RefineOps MIPSOLUTION = new RefineOps(0x0002, "MIPSolution");

    	/**
    	 * getName and toString return "LP" for this constant, not the field name.
    	 */
    	public static final RefineOps MIPNODELP = new RefineOps(0x0008, "LP");

    	public static final RefineOps LPPRESOLVE = new RefineOps(0x0010, "LPPresolve");

    	public static final RefineOps ITERATIVEREFINER = new RefineOps(0x0020, "IterativeRefiner");

    	public static final RefineOps REFINERPRECISION = new RefineOps(0x0040, "RefinerPrecision");

    	public static final RefineOps REFINERUSEPRIMAL = new RefineOps(0x0080, "RefinerUsePrimal");

    	public static final RefineOps REFINERUSEDUAL = new RefineOps(0x0100, "RefinerUseDual");

    	public static final RefineOps MIPFIXGLOBALS = new RefineOps(0x0200, "MIPfixglobals");

    	public static final RefineOps MIPFIXGLOBALSTARGET = new RefineOps(0x0400, "MIPfixglobalstarget");


    	public static RefineOps fromValue(int value)
		{
			switch (value) {
				case 0x0001: return LPOPTIMAL;
				case 0x0002: return MIPSOLUTION;
				case 0x0008: return MIPNODELP;
				case 0x0010: return LPPRESOLVE;
				case 0x0020: return ITERATIVEREFINER;
				case 0x0040: return REFINERPRECISION;
				case 0x0080: return REFINERUSEPRIMAL;
				case 0x0100: return REFINERUSEDUAL;
				case 0x0200: return MIPFIXGLOBALS;
				case 0x0400: return MIPFIXGLOBALSTARGET;
			}
			throw new IndexOutOfBoundsException("Value "+value+" unknown in enumeration RefineOps");
		}

		public static RefineOps [] fromValues(int [] values)
		{
			if (values==null)
				return null;
			RefineOps [] array = new RefineOps [values.length];
			fromValues(values,array);
			return array;
		}

		static void fromValues(int [] values, RefineOps [] array)
		{
			if (values==null && array==null)
				return;
			for (int i=0 ; i<values.length ; i++)
				array[i] = fromValue(values[i]);
		}
		
		public static int [] getValues(RefineOps [] array)
		{
			return getValues(array, null);
		}

		static int [] getValues(RefineOps [] array, Integer nullValue)
		{
			if (array==null)
				return null;
			int [] values = new int [array.length];
			getValues(array,values,nullValue);
			return  values;
		}

		static void getValues(RefineOps [] array, int [] values, Integer nullValue)
		{
			if (array==null && values==null)
				return;
			for (int i=0 ; i<array.length ; i++)
			{
				if (array[i] == null)
				{
					if (nullValue == null)
						throw new IllegalArgumentException("Enumeration value may not be null");
					else
						values[i] = nullValue;
				} else {
					values[i] = array[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(RefineOps cd) 
		{
			return getValue()-cd.getValue();
		}
    			
    }
    
    /**
     * Only 1 is known here; fromValue(0) and every other value throw.
     */
    public static final class DualizeOps extends EnumerationEntry implements Comparable<DualizeOps>
    {
		private static final long serialVersionUID = 1L;

		DualizeOps(int value, String name)
		{
			super(value, name);
		}

		
    	public static final DualizeOps SWITCHALGORITHM = new DualizeOps(0x0001, "SwitchAlgorithm");


    	public static DualizeOps fromValue(int value)
		{
			switch (value) {
				case 0x0001: return SWITCHALGORITHM;
			}
			throw new IndexOutOfBoundsException("Value "+value+" unknown in enumeration DualizeOps");
		}

		public static DualizeOps [] fromValues(int [] values)
		{
			if (values==null)
				return null;
			DualizeOps [] array = new DualizeOps [values.length];
			fromValues(values,array);
			return array;
		}

		static void fromValues(int [] values, DualizeOps [] array)
		{
			if (values==null && array==null)
				return;
			for (int i=0 ; i<values.length ; i++)
				array[i] = fromValue(values[i]);
		}
		
		public static int [] getValues(DualizeOps [] array)
		{
			return getValues(array, null);
		}

		static int [] getValues(DualizeOps [] array, Integer nullValue)
		{
			if (array==null)
				return null;
			int [] values = new int [array.length];
			getValues(array,values,nullValue);
			return  values;
		}

		static void getValues(DualizeOps [] array, int [] values, Integer nullValue)
		{
			if (array==null && values==null)
				return;
			for (int i=0 ; i<array.length ; i++)
			{
				if (array[i] == null)
				{
					if (nullValue == null)
						throw new IllegalArgumentException("Enumeration value may not be null");
					else
						values[i] = nullValue;
				} else {
					values[i] = array[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(DualizeOps cd) 
		{
			return getValue()-cd.getValue();
		}
    			
    }
    
    /**
     * Only 1 and 2 are known; 3, both bits together, throws.
     */
    public static final class TreeDiagnostics extends EnumerationEntry implements Comparable<TreeDiagnostics>
    {
		private static final long serialVersionUID = 1L;

		TreeDiagnostics(int value, String name)
		{
			super(value, name);
		}

		
    	public static final TreeDiagnostics MEMORY_USAGE_SUMMARIES = new TreeDiagnostics(0x01, "MemoryUsageSummaries");

    	public static final TreeDiagnostics MEMORY_SAVED_REPORTS = new TreeDiagnostics(0x02, "MemorySavedReports");


    	public static TreeDiagnostics fromValue(int value)
		{
			switch (value) {
				case 0x01: return MEMORY_USAGE_SUMMARIES;
				case 0x02: return MEMORY_SAVED_REPORTS;
			}
			throw new IndexOutOfBoundsException("Value "+value+" unknown in enumeration TreeDiagnostics");
		}

		public static TreeDiagnostics [] fromValues(int [] values)
		{
			if (values==null)
				return null;
			TreeDiagnostics [] array = new TreeDiagnostics [values.length];
			fromValues(values,array);
			return array;
		}

		static void fromValues(int [] values, TreeDiagnostics [] array)
		{
			if (values==null && array==null)
				return;
			for (int i=0 ; i<values.length ; i++)
				array[i] = fromValue(values[i]);
		}
		
		public static int [] getValues(TreeDiagnostics [] array)
		{
			return getValues(array, null);
		}

		static int [] getValues(TreeDiagnostics [] array, Integer nullValue)
		{
			if (array==null)
				return null;
			int [] values = new int [array.length];
			getValues(array,values,nullValue);
			return  values;
		}

		static void getValues(TreeDiagnostics [] array, int [] values, Integer nullValue)
		{
			if (array==null && values==null)
				return;
			for (int i=0 ; i<array.length ; i++)
			{
				if (array[i] == null)
				{
					if (nullValue == null)
						throw new IllegalArgumentException("Enumeration value may not be null");
					else
						values[i] = nullValue;
				} else {
					values[i] = array[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(TreeDiagnostics cd) 
		{
			return getValue()-cd.getValue();
		}
    			
    }
    
    /**
     * Zero maps to STANDARD_PRESOLVE here, so a zero code is a real entry, not a missing value.
     */
    public static final class BarPresolveOps extends EnumerationEntry implements Comparable<BarPresolveOps>
    {
		private static final long serialVersionUID = 1L;

		BarPresolveOps(int value, String name)
		{
			super(value, name);
		}

		
    	public static final BarPresolveOps STANDARD_PRESOLVE = new BarPresolveOps(0x00, "StandardPresolve");

    	public static final BarPresolveOps EXTRA_BARRIER_PRESOLVE = new BarPresolveOps(0x01, "ExtraBarrierPresolve");


    	public static BarPresolveOps fromValue(int value)
		{
			switch (value) {
				case 0x00: return STANDARD_PRESOLVE;
				case 0x01: return EXTRA_BARRIER_PRESOLVE;
			}
			throw new IndexOutOfBoundsException("Value "+value+" unknown in enumeration BarPresolveOps");
		}

		public static BarPresolveOps [] fromValues(int [] values)
		{
			if (values==null)
				return null;
			BarPresolveOps [] array = new BarPresolveOps [values.length];
			fromValues(values,array);
			return array;
		}

		static void fromValues(int [] values, BarPresolveOps [] array)
		{
			if (values==null && array==null)
				return;
			for (int i=0 ; i<values.length ; i++)
				array[i] = fromValue(values[i]);
		}
		
		public static int [] getValues(BarPresolveOps [] array)
		{
			return getValues(array, null);
		}

		static int [] getValues(BarPresolveOps [] array, Integer nullValue)
		{
			if (array==null)
				return null;
			int [] values = new int [array.length];
			getValues(array,values,nullValue);
			return  values;
		}

		static void getValues(BarPresolveOps [] array, int [] values, Integer nullValue)
		{
			if (array==null && values==null)
				return;
			for (int i=0 ; i<array.length ; i++)
			{
				if (array[i] == null)
				{
					if (nullValue == null)
						throw new IllegalArgumentException("Enumeration value may not be null");
					else
						values[i] = nullValue;
				} else {
					values[i] = array[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(BarPresolveOps cd) 
		{
			return getValue()-cd.getValue();
		}
    			
    }
    
    public static final class MipRestart extends EnumerationEntry implements Comparable<MipRestart>
    {
		private static final long serialVersionUID = 1L;

		MipRestart(int value, String name)
		{
			super(value, name);
		}

		
    	/**
    	 * -1 sorts first: DEFAULT.compareTo(OFF) = -1 - 0 = -1.
    	 */
    	public static final MipRestart DEFAULT = new MipRestart(-1, "Default");

    	public static final MipRestart OFF = new MipRestart(0, "Off");

    	public static final MipRestart MODERATE = new MipRestart(1, "Moderate");

    	public static final MipRestart AGGRESSIVE = new MipRestart(2, "Aggressive");


    	public static MipRestart fromValue(int value)
		{
			switch (value) {
				case -1: return DEFAULT;
				case 0: return OFF;
				case 1: return MODERATE;
				case 2: return AGGRESSIVE;
			}
			throw new IndexOutOfBoundsException("Value "+value+" unknown in enumeration MipRestart");
		}

		public static MipRestart [] fromValues(int [] values)
		{
			if (values==null)
				return null;
			MipRestart [] array = new MipRestart [values.length];
			fromValues(values,array);
			return array;
		}

		static void fromValues(int [] values, MipRestart [] array)
		{
			if (values==null && array==null)
				return;
			for (int i=0 ; i<values.length ; i++)
				array[i] = fromValue(values[i]);
		}
		
		public static int [] getValues(MipRestart [] array)
		{
			return getValues(array, null);
		}

		static int [] getValues(MipRestart [] array, Integer nullValue)
		{
			if (array==null)
				return null;
			int [] values = new int [array.length];
			getValues(array,values,nullValue);
			return  values;
		}

		static void getValues(MipRestart [] array, int [] values, Integer nullValue)
		{
			if (array==null && values==null)
				return;
			for (int i=0 ; i<array.length ; i++)
			{
				if (array[i] == null)
				{
					if (nullValue == null)
						throw new IllegalArgumentException("Enumeration value may not be null");
					else
						values[i] = nullValue;
				} else {
					values[i] = array[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(MipRestart cd) 
		{
			return getValue()-cd.getValue();
		}
    			
    }
    
    /**
     * The codes do not rise with caution. CAUTIOUS (2) sorts after AGGRESSIVE (1), so compareTo
     * follows the code, not the strength.
     */
    public static final class PresolveCoefElim extends EnumerationEntry implements Comparable<PresolveCoefElim>
    {
		private static final long serialVersionUID = 1L;

		PresolveCoefElim(int value, String name)
		{
			super(value, name);
		}

	   /** If this control is set to 0, the presolve coefficient elimination step is disabled. */
    	public static final PresolveCoefElim DISABLED = new PresolveCoefElim(0, "Disabled");

	   /** If this control is set to 1, the presolve coefficient elimination step is enabled. */
    	public static final PresolveCoefElim AGGRESSIVE = new PresolveCoefElim(1, "Aggressive");

	   /** The presolve coefficient elimination step is enabled and takes a "cautious" approach. */
    	public static final PresolveCoefElim CAUTIOUS = new PresolveCoefElim(2, "Cautious");


    	public static PresolveCoefElim fromValue(int value)
		{
			switch (value) {
				case 0: return DISABLED;
				case 1: return AGGRESSIVE;
				case 2: return CAUTIOUS;
			}
			throw new IndexOutOfBoundsException("Value "+value+" unknown in enumeration PresolveCoefElim");
		}

		public static PresolveCoefElim [] fromValues(int [] values)
		{
			if (values==null)
				return null;
			PresolveCoefElim [] array = new PresolveCoefElim [values.length];
			fromValues(values,array);
			return array;
		}

		static void fromValues(int [] values, PresolveCoefElim [] array)
		{
			if (values==null && array==null)
				return;
			for (int i=0 ; i<values.length ; i++)
				array[i] = fromValue(values[i]);
		}
		
		public static int [] getValues(PresolveCoefElim [] array)
		{
			return getValues(array, null);
		}

		static int [] getValues(PresolveCoefElim [] array, Integer nullValue)
		{
			if (array==null)
				return null;
			int [] values = new int [array.length];
			getValues(array,values,nullValue);
			return  values;
		}

		static void getValues(PresolveCoefElim [] array, int [] values, Integer nullValue)
		{
			if (array==null && values==null)
				return;
			for (int i=0 ; i<array.length ; i++)
			{
				if (array[i] == null)
				{
					if (nullValue == null)
						throw new IllegalArgumentException("Enumeration value may not be null");
					else
						values[i] = nullValue;
				} else {
					values[i] = array[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(PresolveCoefElim cd) 
		{
			return getValue()-cd.getValue();
		}
    			
    }
    
    /**
     * AUTOMATIC (-1) sorts first; the levels CAUTIOUS, MEDIUM and AGGRESSIVE follow as 1, 2 and 3.
     */
    public static final class PresolveDomRow extends EnumerationEntry implements Comparable<PresolveDomRow>
    {
		private static final long serialVersionUID = 1L;

		PresolveDomRow(int value, String name)
		{
			super(value, name);
		}

   /** Let the Optimizer choose the best settings. */
    	public static final PresolveDomRow AUTOMATIC = new PresolveDomRow(-1, "Automatic");

   /** Disables this presolve step. */
    	public static final PresolveDomRow DISABLED = new PresolveDomRow(0, "Disabled");

    	public static final PresolveDomRow CAUTIOUS = new PresolveDomRow(1, "Cautious");

    	public static final PresolveDomRow MEDIUM = new PresolveDomRow(2, "Medium");

    	public static final PresolveDomRow AGGRESSIVE = new PresolveDomRow(3, "Aggressive");


    	public static PresolveDomRow fromValue(int value)
		{
			switch (value) {
				case -1: return AUTOMATIC;
				case 0: return DISABLED;
				case 1: return CAUTIOUS;
				case 2: return MEDIUM;
				case 3: return AGGRESSIVE;
			}
			throw new IndexOutOfBoundsException("Value "+value+" unknown in enumeration PresolveDomRow");
		}

		public static PresolveDomRow [] fromValues(int [] values)
		{
			if (values==null)
				return null;
			PresolveDomRow [] array = new PresolveDomRow [values.length];
			fromValues(values,array);
			return array;
		}

		static void fromValues(int [] values, PresolveDomRow [] array)
		{
			if (values==null && array==null)
				return;
			for (int i=0 ; i<values.length ; i++)
				array[i] = fromValue(values[i]);
		}
		
		public static int [] getValues(PresolveDomRow [] array)
		{
			return getValues(array, null);
		}

		static int [] getValues(PresolveDomRow [] array, Integer nullValue)
		{
			if (array==null)
				return null;
			int [] values = new int [array.length];
			getValues(array,values,nullValue);
			return  values;
		}

		static void getValues(PresolveDomRow [] array, int [] values, Integer nullValue)
		{
			if (array==null && values==null)
				return;
			for (int i=0 ; i<array.length ; i++)
			{
				if (array[i] == null)
				{
					if (nullValue == null)
						throw new IllegalArgumentException("Enumeration value may not be null");
					else
						values[i] = nullValue;
				} else {
					values[i] = array[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(PresolveDomRow cd) 
		{
			return getValue()-cd.getValue();
		}
    			
    }
    
    /**
     * Same scheme as PresolveDomRow but without a MEDIUM entry, so AGGRESSIVE is 2 here and 3
     * there. Entries of the two types never compare equal, because their class names differ.
     */
    public static final class PresolveDomColumn extends EnumerationEntry implements Comparable<PresolveDomColumn>
    {
		private static final long serialVersionUID = 1L;

		PresolveDomColumn(int value, String name)
		{
			super(value, name);
		}

   /** Let the Optimizer choose the best settings. */
    	public static final PresolveDomColumn AUTOMATIC = new PresolveDomColumn(-1, "Automatic");

   /** Disables this presolve step. */
    	public static final PresolveDomColumn DISABLED = new PresolveDomColumn(0, "Disabled");

    	public static final PresolveDomColumn CAUTIOUS = new PresolveDomColumn(1, "Cautious");

    	public static final PresolveDomColumn AGGRESSIVE = new PresolveDomColumn(2, "Aggressive");


    	public static PresolveDomColumn fromValue(int value)
		{
			switch (value) {
				case -1: return AUTOMATIC;
				case 0: return DISABLED;
				case 1: return CAUTIOUS;
				case 2: return AGGRESSIVE;
			}
			throw new IndexOutOfBoundsException("Value "+value+" unknown in enumeration PresolveDomColumn");
		}

		public static PresolveDomColumn [] fromValues(int [] values)
		{
			if (values==null)
				return null;
			PresolveDomColumn [] array = new PresolveDomColumn [values.length];
			fromValues(values,array);
			return array;
		}

		static void fromValues(int [] values, PresolveDomColumn [] array)
		{
			if (values==null && array==null)
				return;
			for (int i=0 ; i<values.length ; i++)
				array[i] = fromValue(values[i]);
		}
		
		public static int [] getValues(PresolveDomColumn [] array)
		{
			return getValues(array, null);
		}

		static int [] getValues(PresolveDomColumn [] array, Integer nullValue)
		{
			if (array==null)
				return null;
			int [] values = new int [array.length];
			getValues(array,values,nullValue);
			return  values;
		}

		static void getValues(PresolveDomColumn [] array, int [] values, Integer nullValue)
		{
			if (array==null && values==null)
				return;
			for (int i=0 ; i<array.length ; i++)
			{
				if (array[i] == null)
				{
					if (nullValue == null)
						throw new IllegalArgumentException("Enumeration value may not be null");
					else
						values[i] = nullValue;
				} else {
					values[i] = array[i].getValue();
				}
			}
		}

		@Override
		public int compareTo(PresolveDomColumn cd) 
		{
			return getValue()-cd.getValue();
		}
    			
    }

    /**
     * Solution-information selectors with codes 0 to 6.
     */
    public final static class SolInfo extends EnumerationEntry implements Comparable<SolInfo> {

        private static final long serialVersionUID = 1L;

        SolInfo(int value, String name) {
            super(value, name);
        }

        public static final SolInfo ABSPRIMALINFEAS = new SolInfo(0, "AbsPrimalInfeas");

        public static final SolInfo RELPRIMALINFEAS = new SolInfo(1, "RelPrimalInfeas");

        public static final SolInfo ABSDUALINFEAS = new SolInfo(2, "AbsDualInfeas");

        public static final SolInfo RELDUALINFEAS = new SolInfo(3, "RelDualInfeas");

        public static final SolInfo MAXMIPFRACTIONAL = new SolInfo(4, "MaxMIPFractional");

        public static final SolInfo ABSMIPINFEAS = new SolInfo(5, "AbsMIPInfeas");

        public static final SolInfo RELMIPINFEAS = new SolInfo(6, "RelMIPInfeas");

        /**
         * Returns the shared constant for a code, so results can be compared with ==. Codes
         * outside 0..6 throw, for example 7.
         */
        public static SolInfo fromValue(int testValue) {
            switch (testValue) {
            case 0:
                return ABSPRIMALINFEAS;
            case 1:
                return RELPRIMALINFEAS;
            case 2:
                return ABSDUALINFEAS;
            case 3:
                return RELDUALINFEAS;
            case 4:
                return MAXMIPFRACTIONAL;
            case 5:
                return ABSMIPINFEAS;
            case 6:
                return RELMIPINFEAS;
            }
            // An unknown code is never mapped to null or to a default entry.
            throw new IndexOutOfBoundsException("Value " + testValue + " unknown in enumeration SolInfo");
        }

        /**
         * A null array gives null. An empty array gives an empty array. One unknown code throws
         * and no array is returned.
         */
        public static SolInfo[] fromValues(int[] value) {
            if (value == null) {
                return null;
            }
            // The result has exactly the input length, which the two-argument overload relies on.
            SolInfo[] ret = new SolInfo[value.length];
            fromValues(value , ret);
            return ret;
        }
        
        /**
         * ret must be at least as long as value. Only the case where both are null returns early,
         * so one null argument without the other throws NullPointerException. Entries are written
         * in order, so an unknown code leaves the earlier slots already filled.
         */
        static void fromValues(int[] value , SolInfo[] ret) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                ret[i] = fromValue(value[i]);
            }
        }
        
        /**
         * Passes no substitute, so any null element throws IllegalArgumentException.
         */
        public static int[] getValues(SolInfo[] value) {
            return getValues(value, null);
        }
        
        /**
         * nullValue is the code written for null elements. When nullValue is null, null elements
         * are rejected. A null array gives null.
         */
        static int[] getValues(SolInfo[] value, Integer nullValue) {
            if (value == null) {
                return null;
            }
            int[] ret = new int[value.length];
            getValues(value, ret, nullValue);
            return ret;
        }
        
        /**
         * ret must be at least as long as value. The early return covers only both arguments being
         * null, and ret is filled from index 0 onward.
         */
        static void getValues(SolInfo[] value, int[] ret, Integer nullValue) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                // With nullValue 0, the input {ABSDUALINFEAS, null} gives {2, 0}. With nullValue
                // null, the same input throws at index 1.
                if (value[i] == null) {
                    if (nullValue == null) {
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    } else {
                        ret[i] = nullValue;
                    }
                } else {
                    ret[i] = value[i].getValue();
                }
            }
        }

        public int compareTo(SolInfo other) {
            // Orders entries by code. Subtraction cannot overflow here because the codes are
            // small, for example 1 - 6 = -5. Codes near the int limits would need Integer.compare.
            return getValue() - other.getValue();
        }
    }

    // Constants defining objective sense type (objsense)

    public final static class ObjSense extends EnumerationEntry implements Comparable<ObjSense> {

        /**
         * Objective sense uses the nonconsecutive codes 1 and -1, so fromValue rejects 0.
         */
        private static final long serialVersionUID = 1L;

        ObjSense(int value, String name) {
            super(value, name);
        }

        public static final ObjSense MINIMIZE = new ObjSense(1, "Minimize");

        /**
         * With the code order in compareTo, MAXIMIZE sorts before MINIMIZE: -1 - 1 = -2.
         */
        public static final ObjSense MAXIMIZE = new ObjSense(-1, "Maximize");

        public static ObjSense fromValue(int testValue) {
            switch (testValue) {
            case 1:
                return MINIMIZE;
            case -1:
                return MAXIMIZE;
            }
            // Any code other than 1 or -1 throws, including 0.
            throw new IndexOutOfBoundsException("Value " + testValue + " unknown in enumeration ObjSense");
        }

        public static ObjSense[] fromValues(int[] value) {
            if (value == null) {
                return null;
            }
            ObjSense[] ret = new ObjSense[value.length];
            fromValues(value , ret);
            return ret;
        }
        
        static void fromValues(int[] value , ObjSense[] ret) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                ret[i] = fromValue(value[i]);
            }
        }
        
        public static int[] getValues(ObjSense[] value) {
            return getValues(value, null);
        }
        
        static int[] getValues(ObjSense[] value, Integer nullValue) {
            if (value == null) {
                return null;
            }
            int[] ret = new int[value.length];
            getValues(value, ret, nullValue);
            return ret;
        }
        
        static void getValues(ObjSense[] value, int[] ret, Integer nullValue) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                if (value[i] == null) {
                    if (nullValue == null) {
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    } else {
                        ret[i] = nullValue;
                    }
                } else {
                    ret[i] = value[i].getValue();
                }
            }
        }

        public int compareTo(ObjSense other) {
            // MAXIMIZE compared with MINIMIZE gives -2, and the reverse gives 2. Only the sign
            // matters to callers of compareTo.
            return getValue() - other.getValue();
        }

    }

    // Defines Types of Parameters

    public final static class ParameterType extends EnumerationEntry implements Comparable<ParameterType> {

        private static final long serialVersionUID = 1L;

        ParameterType(int value, String name) {
            super(value, name);
        }

        public static final ParameterType NOTDEFINED = new ParameterType(0, "NotDefined");

        public static final ParameterType INT = new ParameterType(1, "Integer");

        public static final ParameterType INT64 = new ParameterType(2, "Integer64");

        public static final ParameterType DOUBLE = new ParameterType(3, "Double");

        public static final ParameterType STRING = new ParameterType(4, "String");

        public static ParameterType fromValue(int testValue) {
            switch (testValue) {
            case 0:
                return NOTDEFINED;
            case 1:
                return INT;
            case 2:
                return INT64;
            case 3:
                return DOUBLE;
            case 4:
                return STRING;
            }
            throw new IndexOutOfBoundsException("Value " + testValue + " unknown in enumeration ParameterType");
        }

        public static ParameterType[] fromValues(int[] value) {
            if (value == null) {
                return null;
            }
            ParameterType[] ret = new ParameterType[value.length];
            fromValues(value , ret);
            return ret;
        }
        
        static void fromValues(int[] value , ParameterType[] ret) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                ret[i] = fromValue(value[i]);
            }
        }
        
        public static int[] getValues(ParameterType[] value) {
            return getValues(value, null);
        }
        
        static int[] getValues(ParameterType[] value, Integer nullValue) {
            if (value == null) {
                return null;
            }
            int[] ret = new int[value.length];
            getValues(value, ret, nullValue);
            return ret;
        }
        
        static void getValues(ParameterType[] value, int[] ret, Integer nullValue) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                if (value[i] == null) {
                    if (nullValue == null) {
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    } else {
                        ret[i] = nullValue;
                    }
                } else {
                    ret[i] = value[i].getValue();
                }
            }
        }

        public int compareTo(ParameterType other) {
            return getValue() - other.getValue();
        }
    }

    public final static class TunerMode extends EnumerationEntry implements Comparable<TunerMode> {

        private static final long serialVersionUID = 1L;

        TunerMode(int value, String name) {
            super(value, name);
        }

        /**
         * Codes -1 to 1. AUTOMATIC has the lowest code, so it sorts before OFF and ON.
         */
        public static final TunerMode AUTOMATIC = new TunerMode(-1, "Automatic");

        public static final TunerMode OFF = new TunerMode(0, "Off");

        public static final TunerMode ON = new TunerMode(1, "On");

        public static TunerMode fromValue(int testValue) {
            switch (testValue) {
            case -1:
                return AUTOMATIC;
            case 0:
                return OFF;
            case 1:
                return ON;
            }
            // Codes other than -1, 0 and 1 throw.
            throw new IndexOutOfBoundsException("Value " + testValue + " unknown in enumeration TunerMode");
        }

        public static TunerMode[] fromValues(int[] value) {
            if (value == null) {
                return null;
            }
            TunerMode[] ret = new TunerMode[value.length];
            fromValues(value , ret);
            return ret;
        }
        
        static void fromValues(int[] value , TunerMode[] ret) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                ret[i] = fromValue(value[i]);
            }
        }
        
        public static int[] getValues(TunerMode[] value) {
            return getValues(value, null);
        }
        
        static int[] getValues(TunerMode[] value, Integer nullValue) {
            if (value == null) {
                return null;
            }
            int[] ret = new int[value.length];
            getValues(value, ret, nullValue);
            return ret;
        }
        
        static void getValues(TunerMode[] value, int[] ret, Integer nullValue) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                if (value[i] == null) {
                    if (nullValue == null) {
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    } else {
                        ret[i] = nullValue;
                    }
                } else {
                    ret[i] = value[i].getValue();
                }
            }
        }

        public int compareTo(TunerMode other) {
            return getValue() - other.getValue();
        }
    }

    public final static class TunerMethod extends EnumerationEntry implements Comparable<TunerMethod> {

        private static final long serialVersionUID = 1L;

        TunerMethod(int value, String name) {
            super(value, name);
        }

        /**
         * Codes -1 to 10, with no gaps. AUTOMATIC sorts first and LPNUMERICS last.
         */
        public static final TunerMethod AUTOMATIC = new TunerMethod(-1, "Automatic");

        public static final TunerMethod LPQUICK = new TunerMethod(0, "LpQuick");

        public static final TunerMethod MIPQUICK = new TunerMethod(1, "MipQuick");

        public static final TunerMethod MIPCOMPREHENSIVE = new TunerMethod(2, "MipComprehensive");

        public static final TunerMethod MIPROOTFOCUS = new TunerMethod(3, "MipRootFocus");

        public static final TunerMethod MIPTREEFOCUS = new TunerMethod(4, "MipTreeFocus");

        public static final TunerMethod MIPSIMPLE = new TunerMethod(5, "MipSimple");

        public static final TunerMethod SLPQUICK = new TunerMethod(6, "SlpQuick");

        public static final TunerMethod MISLPQUICK = new TunerMethod(7, "MiSlpQuick");

        public static final TunerMethod MIPHEURISTICS = new TunerMethod(8, "MipHeuristics");

        public static final TunerMethod GLOBALQUICK = new TunerMethod(9, "GlobalQuick");

        public static final TunerMethod LPNUMERICS = new TunerMethod(10, "LpNumerics");

        /**
         * Adding an entry means adding both a constant and a case here. Otherwise fromValue throws
         * for its code while getValues still returns it.
         */
        public static TunerMethod fromValue(int testValue) {
            switch (testValue) {
            case -1:
                return AUTOMATIC;
            case 0:
                return LPQUICK;
            case 1:
                return MIPQUICK;
            case 2:
                return MIPCOMPREHENSIVE;
            case 3:
                return MIPROOTFOCUS;
            case 4:
                return MIPTREEFOCUS;
            case 5:
                return MIPSIMPLE;
            case 6:
                return SLPQUICK;
            case 7:
                return MISLPQUICK;
            case 8:
                return MIPHEURISTICS;
            case 9:
                return GLOBALQUICK;
            case 10:
                return LPNUMERICS;
            }
            throw new IndexOutOfBoundsException("Value " + testValue + " unknown in enumeration TunerMethod");
        }

        public static TunerMethod[] fromValues(int[] value) {
            if (value == null) {
                return null;
            }
            TunerMethod[] ret = new TunerMethod[value.length];
            fromValues(value , ret);
            return ret;
        }
        
        static void fromValues(int[] value , TunerMethod[] ret) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                ret[i] = fromValue(value[i]);
            }
        }
        
        public static int[] getValues(TunerMethod[] value) {
            return getValues(value, null);
        }

        static int[] getValues(TunerMethod[] value, Integer nullValue) {
            if (value == null) {
                return null;
            }
            int[] ret = new int[value.length];
            getValues(value, ret, nullValue);
            return ret;            
        }
        
        static void getValues(TunerMethod[] value, int[] ret, Integer nullValue) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                if (value[i] == null) {
                    if (nullValue == null) {
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    } else {
                        ret[i] = nullValue;
                    }
                } else {
                    ret[i] = value[i].getValue();
                }
            }
        }

        public int compareTo(TunerMethod other) {
            return getValue() - other.getValue();
        }
    }

    public final static class QConvexity extends EnumerationEntry implements Comparable<QConvexity> {

        private static final long serialVersionUID = 1L;

        QConvexity(int value, String name) {
            super(value, name);
        }

        /**
         * Codes -1 to 4. UNKNOWN is an ordinary entry with code -1, and fromValue returns it for
         * -1.
         */
        public static final QConvexity UNKNOWN = new QConvexity(-1, "Unknown");

        public static final QConvexity NONCONVEX = new QConvexity(0, "NonConvex");

        public static final QConvexity CONVEX = new QConvexity(1, "Convex");

        public static final QConvexity REPAIRABLE = new QConvexity(2, "Repairable");

        public static final QConvexity CONVEXCONE = new QConvexity(3, "ConvexCone");

        public static final QConvexity CONECONVERTABLE = new QConvexity(4, "ConeConvertable");

        public static QConvexity fromValue(int testValue) {
            switch (testValue) {
            case -1:
                return UNKNOWN;
            case 0:
                return NONCONVEX;
            case 1:
                return CONVEX;
            case 2:
                return REPAIRABLE;
            case 3:
                return CONVEXCONE;
            case 4:
                return CONECONVERTABLE;
            }
            // Only -1 through 4 are mapped. Anything else throws rather than being treated as
            // UNKNOWN.
            throw new IndexOutOfBoundsException("Value " + testValue + " unknown in enumeration QConvexity");
        }

        public static QConvexity[] fromValues(int[] value) {
            if (value == null) {
                return null;
            }
            QConvexity[] ret = new QConvexity[value.length];
            fromValues(value , ret);
            return ret;
        }
        
        static void fromValues(int[] value , QConvexity[] ret) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                ret[i] = fromValue(value[i]);
            }
        }
        
        public static int[] getValues(QConvexity[] value) {
            return getValues(value, null);
        }
        
        static int[] getValues(QConvexity[] value, Integer nullValue) {
            if (value == null) {
                return null;
            }
            int[] ret = new int[value.length];
            getValues(value, ret, nullValue);
            return ret;
        }
        
        static void getValues(QConvexity[] value, int[] ret, Integer nullValue) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                if (value[i] == null) {
                    if (nullValue == null) {
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    } else {
                        ret[i] = nullValue;
                    }
                } else {
                    ret[i] = value[i].getValue();
                }
            }
        }

        public int compareTo(QConvexity other) {
            return getValue() - other.getValue();
        }
    }

    public final static class RepairIndefiniteQuadratic extends EnumerationEntry implements
            Comparable<RepairIndefiniteQuadratic> {

        private static final long serialVersionUID = 1L;

        RepairIndefiniteQuadratic(int value, String name) {
            super(value, name);
        }

        /**
         * REPAIR_IF_POSSIBLE has code 0 and NO_REPAIR has code 1. No other code is accepted.
         */
        public static final RepairIndefiniteQuadratic REPAIR_IF_POSSIBLE = new RepairIndefiniteQuadratic(0,
                "RepairIfPossible");

        public static final RepairIndefiniteQuadratic NO_REPAIR = new RepairIndefiniteQuadratic(1, "NoRepair");

        public static RepairIndefiniteQuadratic fromValue(int testValue) {
            switch (testValue) {
            case 0:
                return REPAIR_IF_POSSIBLE;
            case 1:
                return NO_REPAIR;
            }
            throw new IndexOutOfBoundsException("Value " + testValue + " unknown in enumeration RepairIndefiniteQuadratic");
        }

        public static RepairIndefiniteQuadratic[] fromValues(int[] value) {
            if (value == null) {
                return null;
            }
            RepairIndefiniteQuadratic[] ret = new RepairIndefiniteQuadratic[value.length];
            fromValues(value , ret);
            return ret;
        }
        
        static void fromValues(int[] value , RepairIndefiniteQuadratic[] ret) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                ret[i] = fromValue(value[i]);
            }
        }
        
        public static int[] getValues(RepairIndefiniteQuadratic[] value) {
            return getValues(value, null);
        }
        
        static int[] getValues(RepairIndefiniteQuadratic[] value, Integer nullValue) {
            if (value == null) {
                return null;
            }
            int[] ret = new int[value.length];
            getValues(value, ret, nullValue);
            return ret;
        }
        
        static void getValues(RepairIndefiniteQuadratic[] value, int[] ret, Integer nullValue) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                if (value[i] == null) {
                    if (nullValue == null) {
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    } else {
                        ret[i] = nullValue;
                    }
                } else {
                    ret[i] = value[i].getValue();
                }
            }
        }

        public int compareTo(RepairIndefiniteQuadratic other) {
            return getValue() - other.getValue();
        }
    }

    /**
     * ALLOW_DUAL_UNSHIFT has code 0 and NO_DUAL_UNSHIFT has code 1. fromValue throws for any other
     * code.
     */
    public final static class PrimalUnshift extends EnumerationEntry implements Comparable<PrimalUnshift> {

        private static final long serialVersionUID = 1L;

        PrimalUnshift(int value, String name) {
            super(value, name);
        }

        public static final PrimalUnshift ALLOW_DUAL_UNSHIFT = new PrimalUnshift(0, "AllowDualUnshift");

        public static final PrimalUnshift NO_DUAL_UNSHIFT = new PrimalUnshift(1, "NoDualUnshift");

        public static PrimalUnshift fromValue(int testValue) {
            switch (testValue) {
            case 0:
                return ALLOW_DUAL_UNSHIFT;
            case 1:
                return NO_DUAL_UNSHIFT;
            }
            throw new IndexOutOfBoundsException("Value " + testValue + " unknown in enumeration PrimalUnshift");
        }

        public static PrimalUnshift[] fromValues(int[] value) {
            if (value == null) {
                return null;
            }
            PrimalUnshift[] ret = new PrimalUnshift[value.length];
            fromValues(value , ret);
            return ret;
        }
        
        static void fromValues(int[] value , PrimalUnshift[] ret) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                ret[i] = fromValue(value[i]);
            }
        }
        
        public static int[] getValues(PrimalUnshift[] value) {
            return getValues(value, null);
        }
        
        static int[] getValues(PrimalUnshift[] value, Integer nullValue) {
            if (value == null) {
                return null;
            }
            int[] ret = new int[value.length];
            getValues(value, ret, nullValue);
            return ret;
        }
        
        static void getValues(PrimalUnshift[] value, int[] ret, Integer nullValue) {
            if (value == null && ret == null) {
                return;
            }
            for (int i = 0; i < value.length; i++) {
                if (value[i] == null) {
                    if (nullValue == null) {
                        throw new IllegalArgumentException("Enumeration value may not be null");
                    } else {
                        ret[i] = nullValue;
                    }
                } else {
                    ret[i] = value[i].getValue();
                }
            }
        }

        /**
         * Same code order as the other enumerations. ALLOW_DUAL_UNSHIFT sorts before
         * NO_DUAL_UNSHIFT: 0 - 1 = -1.
         */
        public int compareTo(PrimalUnshift other) {
            return getValue() - other.getValue();
        }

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
   /** Controls the use of the Global bounding box to identify
      semi-continuous and semi-continuous integer variable types.
   */
   public final static class Globalboundingbox extends EnumerationEntry implements Comparable<Globalboundingbox>
   {
      /**
       * Kept fixed so that serialized instances stay readable while the fields of this class are
       * unchanged.
       */
      private static final long serialVersionUID = 1L;

      /**
       * Package-private, so outside code can obtain instances only through the constants and
       * fromValue.
       */
      Globalboundingbox( int value, String name )
      {
         super( value, name );
      }

      /** Global bounding box not applied */
      public final static Globalboundingbox NOT_APPLIED = new Globalboundingbox(0, "NotApplied");

      /** Map the defined bounds to the global */
      public final static Globalboundingbox ORIGINAL = new Globalboundingbox(1, "Original");

      /** Widen the defined bounds to the global */
      public final static Globalboundingbox AUXILIARY = new Globalboundingbox(2, "Auxiliary");

      /** Get the instance for the specified integer code.
         @param iVal an integer code value
         @return an enumeration object
       */
      public static Globalboundingbox fromValue( int iVal )
      {
         // Only codes 0 to 2 are accepted. Any other value throws the unchecked
         // IndexOutOfBoundsException instead of returning null.
         switch(iVal)
         {
            case 0:
               return Globalboundingbox.NOT_APPLIED;
            case 1:
               return Globalboundingbox.ORIGINAL;
            case 2:
               return Globalboundingbox.AUXILIARY;
            default:
               throw new IndexOutOfBoundsException("Value " + iVal + " unknown in enumeration Globalboundingbox");
         }
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @return an array of enumeration values
       */
      public static Globalboundingbox[] fromValues( int[] values )
      {
         // A null array gives null, not an empty array. An empty array gives an empty result.
         if( values==null ) return null;
         // The result has the same length as the input, so slot i holds the decoding of values[i].
         Globalboundingbox[] results = new Globalboundingbox[values.length];
         fromValues( values, results );
         return results;
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @param results the array for the enumeration values
       */
      static void fromValues( int[] values, Globalboundingbox[] results )
      {
         // Returns early only when both arrays are null. Otherwise values must be non-null, and
         // results must have at least values.length slots. An unknown code stops the loop with the
         // exception from fromValue: earlier slots are filled and later ones are left as they
         // were.
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            results[i] = Globalboundingbox.fromValue(values[i]);
         }
      }

      /** Convert an array of enumeration type instances to integers.
         @param values an array of enumeration type instances
         @return an array of integer codes
       */
      public static int[] getValues( Globalboundingbox[] values )
      {
         // No substitute code is given, so any null element makes this throw
         // IllegalArgumentException.
         return getValues(values, null);
      }

      /**
       * _null is the code written in place of a null element. When _null is itself null, null
       * elements are rejected instead.
       */
      static int[] getValues( Globalboundingbox[] values, Integer _null )
      {
         // A null array gives null; an empty array gives an empty int array.
         if( values==null ) return null;
         int[] results = new int[values.length];
         getValues( values, results, _null );
         return results;
      }

      static void getValues( Globalboundingbox[] values, int[] results, Integer _null )
      {
         // Returns early only when both arrays are null. Otherwise results must have at least
         // values.length slots. If a null element is rejected, the entries before it have already
         // been written.
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            if( values[i] == null ) {
               if( _null == null ) {
                  throw new IllegalArgumentException("Enumeration value may not be null");
               }
               else {
                  // For example, with _null = -1 the input {ORIGINAL, null} becomes {1, -1}.
                  results[i] = _null.intValue();
               }
            } else {
               results[i] = values[i].getValue();
            }
         }
      }

      public int compareTo( Globalboundingbox e )
      {
         // Subtraction cannot overflow, because every code here lies between -1 and 2048. A null
         // argument throws NullPointerException. The ordering agrees with equals, since both
         // depend only on the code.
         return getValue()-e.getValue();
      }
   }


   /** This type is used to group Xpress-Optimizer supported namespaces.
   */
   public final static class Namespaces extends EnumerationEntry implements Comparable<Namespaces>
   {
      private static final long serialVersionUID = 1L;

      Namespaces( int value, String name )
      {
         super( value, name );
      }

      /** Row namespace (constraint, cut, lazy constraint). */
      public final static Namespaces ROW = new Namespaces(1, "Row");

      /** Column namespace (variables). */
      public final static Namespaces COLUMN = new Namespaces(2, "Column");

      /** Set namespace. */
      public final static Namespaces SET = new Namespaces(3, "Set");

      /** Piecewise linear constraint namespace. */
      public final static Namespaces PWLCONS = new Namespaces(4, "PwlCons");

      /** General constraint namespace. */
      public final static Namespaces GENCONS = new Namespaces(5, "GenCons");

      /** Objective namespace. */
      public final static Namespaces OBJECTIVE = new Namespaces(6, "Objective");

      /** User function namespace. In this namespace, the char is case sensitive. */
      public final static Namespaces USERFUNC = new Namespaces(7, "Userfunc");

      /** Internal function namespace. In this namespace, the char is case sensitive. */
      public final static Namespaces INTERNALFUNC = new Namespaces(8, "InternalFunc");

      /** User function namespace. In this namespace, the char is not case sensitive. */
      public final static Namespaces USERFUNCNOCASE = new Namespaces(9, "UserFuncNoCase");

      /** Internal function namespace. In this namespace, the char is not case sensitive. */
      public final static Namespaces INTERNALFUNCNOCASE = new Namespaces(10, "InternalFuncNoCase");

      /** Get the instance for the specified integer code.
         @param iVal an integer code value
         @return an enumeration object
       */
      public static Namespaces fromValue( int iVal )
      {
         // Codes start at 1, so 0 is not a namespace and throws, as does anything above 10.
         switch(iVal)
         {
            case 1:
               return Namespaces.ROW;
            case 2:
               return Namespaces.COLUMN;
            case 3:
               return Namespaces.SET;
            case 4:
               return Namespaces.PWLCONS;
            case 5:
               return Namespaces.GENCONS;
            case 6:
               return Namespaces.OBJECTIVE;
            case 7:
               return Namespaces.USERFUNC;
            case 8:
               return Namespaces.INTERNALFUNC;
            case 9:
               return Namespaces.USERFUNCNOCASE;
            case 10:
               return Namespaces.INTERNALFUNCNOCASE;
            default:
               throw new IndexOutOfBoundsException("Value " + iVal + " unknown in enumeration Namespaces");
         }
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @return an array of enumeration values
       */
      public static Namespaces[] fromValues( int[] values )
      {
         if( values==null ) return null;
         Namespaces[] results = new Namespaces[values.length];
         fromValues( values, results );
         return results;
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @param results the array for the enumeration values
       */
      static void fromValues( int[] values, Namespaces[] results )
      {
         // Same rules as the other array decoders: both null returns at once, results must be at
         // least as long as values, and the first unknown code stops the loop.
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            results[i] = Namespaces.fromValue(values[i]);
         }
      }

      /** Convert an array of enumeration type instances to integers.
         @param values an array of enumeration type instances
         @return an array of integer codes
       */
      public static int[] getValues( Namespaces[] values )
      {
         return getValues(values, null);
      }

      static int[] getValues( Namespaces[] values, Integer _null )
      {
         if( values==null ) return null;
         int[] results = new int[values.length];
         getValues( values, results, _null );
         return results;
      }

      static void getValues( Namespaces[] values, int[] results, Integer _null )
      {
         // A null element is replaced by _null when it is given; otherwise it throws, leaving the
         // earlier entries written.
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            if( values[i] == null ) {
               if( _null == null ) {
                  throw new IllegalArgumentException("Enumeration value may not be null");
               }
               else {
                  results[i] = _null.intValue();
               }
            } else {
               results[i] = values[i].getValue();
            }
         }
      }

      public int compareTo( Namespaces e )
      {
         return getValue()-e.getValue();
      }
   }


   /** This type holds a number of integers, defining properties of the
      constraints, variables, and dual information to include in an IIS. They may be
      added bitwise. Input is not case sensitive.
   */
   public final static class IISOps extends EnumerationEntry implements Comparable<IISOps>
   {
      private static final long serialVersionUID = 1L;

      IISOps( int value, String name )
      {
         super( value, name );
      }

      /** Select binary variables for inclusion. */
      public final static IISOps BINARY = new IISOps(1, "Binary");

      /** Select variables with both bounds at zero for inclusion. */
      public final static IISOps ZEROLOWER = new IISOps(2, "ZeroLower");

      /** Select fixed variables for inclusion. */
      public final static IISOps FIXEDVAR = new IISOps(4, "FixedVar");

      /** Select variables with bounds other than those implied by their status in the problem for inclusion. */
      public final static IISOps BOUND = new IISOps(8, "Bound");

      /** Select integer variables for inclusion. */
      public final static IISOps GENINTEGRALITY = new IISOps(16, "GenIntegrality");

      /** Select general integer and binary variables for inclusion. */
      public final static IISOps INTEGRALITY = new IISOps(17, "Integrality");

      /** Select general integer, binary and bounded continuous variables for inclusion. */
      public final static IISOps VARIABLE = new IISOps(25, "Variable");

      /** Select equality constraints for inclusion. */
      public final static IISOps EQUALITY = new IISOps(32, "Equality");

      /** Select 'greater-than or equal to' and 'less-than or equal to' constraints for inclusion. */
      public final static IISOps GENERAL = new IISOps(64, "General");

      /** Select PWL constraints for inclusion. */
      public final static IISOps PWL = new IISOps(128, "PwL");

      /** Select SET constraints for inclusion. */
      public final static IISOps SET = new IISOps(256, "SET");

      /** Select indicator constraints for inclusion. */
      public final static IISOps INDICATOR = new IISOps(512, "Indicator");

      /** Select delayed rows for inclusion. */
      public final static IISOps DELAYED = new IISOps(1024, "Delayed");

      /** Select all constraints for inclusion. */
      public final static IISOps CONSTRAINT = new IISOps(2048, "Constraint");

      /** Get the instance for the specified integer code.
         @param iVal an integer code value
         @return an enumeration object
       */
      public static IISOps fromValue( int iVal )
      {
         // Only the exact codes listed are accepted. Flags may be added, but a sum that is not
         // itself listed throws: BINARY + ZEROLOWER = 3 is one such sum. INTEGRALITY is 17 =
         // GENINTEGRALITY 16 + BINARY 1, and VARIABLE is 25 = 16 + BOUND 8 + BINARY 1. Both
         // therefore decode to their own constant rather than to their parts.
         switch(iVal)
         {
            case 1:
               return IISOps.BINARY;
            case 2:
               return IISOps.ZEROLOWER;
            case 4:
               return IISOps.FIXEDVAR;
            case 8:
               return IISOps.BOUND;
            case 16:
               return IISOps.GENINTEGRALITY;
            case 17:
               return IISOps.INTEGRALITY;
            case 25:
               return IISOps.VARIABLE;
            case 32:
               return IISOps.EQUALITY;
            case 64:
               return IISOps.GENERAL;
            case 128:
               return IISOps.PWL;
            case 256:
               return IISOps.SET;
            case 512:
               return IISOps.INDICATOR;
            case 1024:
               return IISOps.DELAYED;
            case 2048:
               return IISOps.CONSTRAINT;
            default:
               throw new IndexOutOfBoundsException("Value " + iVal + " unknown in enumeration IISOps");
         }
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @return an array of enumeration values
       */
      public static IISOps[] fromValues( int[] values )
      {
         if( values==null ) return null;
         IISOps[] results = new IISOps[values.length];
         fromValues( values, results );
         return results;
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @param results the array for the enumeration values
       */
      static void fromValues( int[] values, IISOps[] results )
      {
         // Same rules as the other array decoders: both null returns at once, results must be at
         // least as long as values, and the first unknown code stops the loop.
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            results[i] = IISOps.fromValue(values[i]);
         }
      }

      /** Convert an array of enumeration type instances to integers.
         @param values an array of enumeration type instances
         @return an array of integer codes
       */
      public static int[] getValues( IISOps[] values )
      {
         return getValues(values, null);
      }

      static int[] getValues( IISOps[] values, Integer _null )
      {
         if( values==null ) return null;
         int[] results = new int[values.length];
         getValues( values, results, _null );
         return results;
      }

      /**
       * A null element is replaced by _null when it is given; otherwise it throws, leaving the
       * earlier entries written.
       */
      static void getValues( IISOps[] values, int[] results, Integer _null )
      {
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            if( values[i] == null ) {
               if( _null == null ) {
                  throw new IllegalArgumentException("Enumeration value may not be null");
               }
               else {
                  results[i] = _null.intValue();
               }
            } else {
               results[i] = values[i].getValue();
            }
         }
      }

      /**
       * Orders by raw code, so INTEGRALITY (17) sorts between GENINTEGRALITY (16) and VARIABLE
       * (25).
       */
      public int compareTo( IISOps e )
      {
         return getValue()-e.getValue();
      }
   }


   /** Types of user solution checking.
   */
   public final static class UserSolStatus extends EnumerationEntry implements Comparable<UserSolStatus>
   {
      private static final long serialVersionUID = 1L;

      UserSolStatus( int value, String name )
      {
         super( value, name );
      }

      /** Solution checking disabled. */
      public final static UserSolStatus NOT_CHECKED = new UserSolStatus(0, "NotChecked");

      /** Solution checked and accepted feasible. */
      public final static UserSolStatus ACCEPTED_FEASIBLE = new UserSolStatus(1, "AcceptedFeasible");

      /** Solution checked and accepted optimized. */
      public final static UserSolStatus ACCEPTED_OPTIMIZED = new UserSolStatus(2, "AcceptedOptimized");

      /** Solution checked, and a new different solution has been found, and given to checking routine. */
      public final static UserSolStatus SEARCHED_SOL = new UserSolStatus(3, "SearchedSol");

      /** Solution checked, and a new different solution has been searched, but none was found. */
      public final static UserSolStatus SEARCHED_NOSOL = new UserSolStatus(4, "SearchedNoSol");

      /** Solution checked and rejected clearly infeasible, no search for a new solution was attempted. */
      public final static UserSolStatus REJECTED_INFEAS_NOSEARCH = new UserSolStatus(5, "RejectedInfeasNoSearch");

      /** Solution checked, though it is not fully feasible, but since it is partial, no search was attempted. */
      public final static UserSolStatus REJECTED_PARTIAL_NOSEARCH = new UserSolStatus(6, "RejectedPartialNoSearch");

      /** Solution checked, and it failed the optimization because it as rather far from optimal, but no search for a new solution was attempted. */
      public final static UserSolStatus REJECTED_FAILED_OPTIMIZE = new UserSolStatus(7, "RejectedFailedOptimize");

      /** Solution checked and dropped because a limit test failed but no other was attempted. */
      public final static UserSolStatus DROPPED = new UserSolStatus(8, "Dropped");

      /** Solution checked and dropped because it was cutoff and we don't do new search. */
      public final static UserSolStatus REJECTED_CUTOFF = new UserSolStatus(9, "RejectedCutoff");

      /** Get the instance for the specified integer code.
         @param iVal an integer code value
         @return an enumeration object
       */
      public static UserSolStatus fromValue( int iVal )
      {
         // Codes run without gaps from 0 to 9; anything outside that range throws.
         switch(iVal)
         {
            case 0:
               return UserSolStatus.NOT_CHECKED;
            case 1:
               return UserSolStatus.ACCEPTED_FEASIBLE;
            case 2:
               return UserSolStatus.ACCEPTED_OPTIMIZED;
            case 3:
               return UserSolStatus.SEARCHED_SOL;
            case 4:
               return UserSolStatus.SEARCHED_NOSOL;
            case 5:
               return UserSolStatus.REJECTED_INFEAS_NOSEARCH;
            case 6:
               return UserSolStatus.REJECTED_PARTIAL_NOSEARCH;
            case 7:
               return UserSolStatus.REJECTED_FAILED_OPTIMIZE;
            case 8:
               return UserSolStatus.DROPPED;
            case 9:
               return UserSolStatus.REJECTED_CUTOFF;
            default:
               throw new IndexOutOfBoundsException("Value " + iVal + " unknown in enumeration UserSolStatus");
         }
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @return an array of enumeration values
       */
      public static UserSolStatus[] fromValues( int[] values )
      {
         if( values==null ) return null;
         UserSolStatus[] results = new UserSolStatus[values.length];
         fromValues( values, results );
         return results;
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @param results the array for the enumeration values
       */
      static void fromValues( int[] values, UserSolStatus[] results )
      {
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            results[i] = UserSolStatus.fromValue(values[i]);
         }
      }

      /** Convert an array of enumeration type instances to integers.
         @param values an array of enumeration type instances
         @return an array of integer codes
       */
      public static int[] getValues( UserSolStatus[] values )
      {
         return getValues(values, null);
      }

      static int[] getValues( UserSolStatus[] values, Integer _null )
      {
         if( values==null ) return null;
         int[] results = new int[values.length];
         getValues( values, results, _null );
         return results;
      }

      static void getValues( UserSolStatus[] values, int[] results, Integer _null )
      {
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            if( values[i] == null ) {
               if( _null == null ) {
                  throw new IllegalArgumentException("Enumeration value may not be null");
               }
               else {
                  results[i] = _null.intValue();
               }
            } else {
               results[i] = values[i].getValue();
            }
         }
      }

      /**
       * Orders by code, so NOT_CHECKED (0) sorts first and REJECTED_CUTOFF (9) last.
       */
      public int compareTo( UserSolStatus e )
      {
         return getValue()-e.getValue();
      }
   }


   /** Strategy for local search heuristic
   */
   public final static class GlobalLSHEURStrategy extends EnumerationEntry implements Comparable<GlobalLSHEURStrategy>
   {
      private static final long serialVersionUID = 1L;

      GlobalLSHEURStrategy( int value, String name )
      {
         super( value, name );
      }

      /** Use default strategy. */
      public final static GlobalLSHEURStrategy DEFAULT = new GlobalLSHEURStrategy(-1, "Default");

      /** Do not use local search heuristic. */
      public final static GlobalLSHEURStrategy NONE = new GlobalLSHEURStrategy(0, "None");

      /** Conservative strategy. */
      public final static GlobalLSHEURStrategy CONSERVATIVE = new GlobalLSHEURStrategy(1, "Conservative");

      /** Moderate strategy. */
      public final static GlobalLSHEURStrategy MODERATE = new GlobalLSHEURStrategy(2, "Moderate");

      /** Aggressive strategy. */
      public final static GlobalLSHEURStrategy AGGRESSIVE = new GlobalLSHEURStrategy(3, "Aggressive");

      /** Get the instance for the specified integer code.
         @param iVal an integer code value
         @return an enumeration object
       */
      public static GlobalLSHEURStrategy fromValue( int iVal )
      {
         switch(iVal)
         {
            // -1 is a valid code (DEFAULT), so a negative value is not an error by itself; -2 and
            // below throw.
            case -1:
               return GlobalLSHEURStrategy.DEFAULT;
            case 0:
               return GlobalLSHEURStrategy.NONE;
            case 1:
               return GlobalLSHEURStrategy.CONSERVATIVE;
            case 2:
               return GlobalLSHEURStrategy.MODERATE;
            case 3:
               return GlobalLSHEURStrategy.AGGRESSIVE;
            default:
               throw new IndexOutOfBoundsException("Value " + iVal + " unknown in enumeration GlobalLSHEURStrategy");
         }
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @return an array of enumeration values
       */
      public static GlobalLSHEURStrategy[] fromValues( int[] values )
      {
         if( values==null ) return null;
         GlobalLSHEURStrategy[] results = new GlobalLSHEURStrategy[values.length];
         fromValues( values, results );
         return results;
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @param results the array for the enumeration values
       */
      static void fromValues( int[] values, GlobalLSHEURStrategy[] results )
      {
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            results[i] = GlobalLSHEURStrategy.fromValue(values[i]);
         }
      }

      /** Convert an array of enumeration type instances to integers.
         @param values an array of enumeration type instances
         @return an array of integer codes
       */
      public static int[] getValues( GlobalLSHEURStrategy[] values )
      {
         return getValues(values, null);
      }

      static int[] getValues( GlobalLSHEURStrategy[] values, Integer _null )
      {
         if( values==null ) return null;
         int[] results = new int[values.length];
         getValues( values, results, _null );
         return results;
      }

      static void getValues( GlobalLSHEURStrategy[] values, int[] results, Integer _null )
      {
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            if( values[i] == null ) {
               if( _null == null ) {
                  throw new IllegalArgumentException("Enumeration value may not be null");
               }
               else {
                  results[i] = _null.intValue();
               }
            } else {
               results[i] = values[i].getValue();
            }
         }
      }

      /**
       * DEFAULT (-1) sorts before NONE (0); the difference is at most 4, so it cannot overflow.
       */
      public int compareTo( GlobalLSHEURStrategy e )
      {
         return getValue()-e.getValue();
      }
   }


   /** Enables barrier heuristics and certain computation methods.
   */
   public final static class BARHGOps extends EnumerationEntry implements Comparable<BARHGOps>
   {
      private static final long serialVersionUID = 1L;

      BARHGOps( int value, String name )
      {
         super( value, name );
      }

      /** Enable asymmetric average heuristics. */
      public final static BARHGOps ASYM_AVG = new BARHGOps(1, "AsymAvg");

      /** Enable l1 heuristics for starting primal and dual guess. */
      public final static BARHGOps START_L1 = new BARHGOps(2, "StartL1");

      /** Enable l2 heuristics for starting primal and dual guess. */
      public final static BARHGOps START_L2 = new BARHGOps(4, "StartL2");

      /** Enable linfinity heuristics for starting primal and dual guess. */
      public final static BARHGOps START_LINF = new BARHGOps(8, "StartLInf");

      /** Try to contract omega during the Newton iteration tp avoid to far stepping. */
      public final static BARHGOps OMEGA_CONTRACT = new BARHGOps(32, "OmegaContract");

      /** Use the linfinity norm on the steps omega in the Newton iteration. */
      public final static BARHGOps OMEGA_INF = new BARHGOps(64, "OmegaInf");

      /** Turn on MaxObjScale solve. */
      public final static BARHGOps MAX_OBJSCALE = new BARHGOps(128, "MaxObjScale");

      /** Turn off MaxObjScale solve. */
      public final static BARHGOps NO_OBJSCALE = new BARHGOps(256, "NoObjScale");

      /** Turn on pure homogeneous primal dual solve. */
      public final static BARHGOps HPDHG = new BARHGOps(512, "HPDHG");

      /** Include the seperated variables on the diagonal in the Cholesky factorization */
      public final static BARHGOps HBASE = new BARHGOps(1024, "HBASE");

      /** Get the instance for the specified integer code.
         @param iVal an integer code value
         @return an enumeration object
       */
      public static BARHGOps fromValue( int iVal )
      {
         // Each code is a single bit, and 16 is not assigned. A combined mask such as START_L1 +
         // START_L2 = 6, or 16 alone, throws IndexOutOfBoundsException, so combined options must
         // be handled as a plain int.
         switch(iVal)
         {
            case 1:
               return BARHGOps.ASYM_AVG;
            case 2:
               return BARHGOps.START_L1;
            case 4:
               return BARHGOps.START_L2;
            case 8:
               return BARHGOps.START_LINF;
            case 32:
               return BARHGOps.OMEGA_CONTRACT;
            case 64:
               return BARHGOps.OMEGA_INF;
            case 128:
               return BARHGOps.MAX_OBJSCALE;
            case 256:
               return BARHGOps.NO_OBJSCALE;
            case 512:
               return BARHGOps.HPDHG;
            case 1024:
               return BARHGOps.HBASE;
            default:
               throw new IndexOutOfBoundsException("Value " + iVal + " unknown in enumeration BARHGOps");
         }
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @return an array of enumeration values
       */
      public static BARHGOps[] fromValues( int[] values )
      {
         if( values==null ) return null;
         BARHGOps[] results = new BARHGOps[values.length];
         fromValues( values, results );
         return results;
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @param results the array for the enumeration values
       */
      static void fromValues( int[] values, BARHGOps[] results )
      {
         // Same rules as the other array decoders: both null returns at once, results must be at
         // least as long as values, and the first unknown code stops the loop.
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            results[i] = BARHGOps.fromValue(values[i]);
         }
      }

      /** Convert an array of enumeration type instances to integers.
         @param values an array of enumeration type instances
         @return an array of integer codes
       */
      public static int[] getValues( BARHGOps[] values )
      {
         return getValues(values, null);
      }

      static int[] getValues( BARHGOps[] values, Integer _null )
      {
         if( values==null ) return null;
         int[] results = new int[values.length];
         getValues( values, results, _null );
         return results;
      }

      static void getValues( BARHGOps[] values, int[] results, Integer _null )
      {
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            if( values[i] == null ) {
               if( _null == null ) {
                  throw new IllegalArgumentException("Enumeration value may not be null");
               }
               else {
                  results[i] = _null.intValue();
               }
            } else {
               results[i] = values[i].getValue();
            }
         }
      }

      public int compareTo( BARHGOps e )
      {
         return getValue()-e.getValue();
      }
   }


   /** Variable/slack basis status.
   */
   public final static class BasisStatus extends EnumerationEntry implements Comparable<BasisStatus>
   {
      private static final long serialVersionUID = 1L;

      BasisStatus( int value, String name )
      {
         super( value, name );
      }

      /** Nonbasic at lower bound. */
      public final static BasisStatus NONBASIC_LOWER = new BasisStatus(0, "NonbasicLower");

      /** Basic. */
      public final static BasisStatus BASIC = new BasisStatus(1, "Basic");

      /** Nonbasic at upper bound. */
      public final static BasisStatus NONBASIC_UPPER = new BasisStatus(2, "NonbasicUpper");

      /** Superbasic. */
      public final static BasisStatus SUPERBASIC = new BasisStatus(3, "Superbasic");

      /** Get the instance for the specified integer code.
         @param iVal an integer code value
         @return an enumeration object
       */
      public static BasisStatus fromValue( int iVal )
      {
         // Codes run from 0 to 3; anything outside that range throws.
         switch(iVal)
         {
            case 0:
               return BasisStatus.NONBASIC_LOWER;
            case 1:
               return BasisStatus.BASIC;
            case 2:
               return BasisStatus.NONBASIC_UPPER;
            case 3:
               return BasisStatus.SUPERBASIC;
            default:
               throw new IndexOutOfBoundsException("Value " + iVal + " unknown in enumeration BasisStatus");
         }
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @return an array of enumeration values
       */
      public static BasisStatus[] fromValues( int[] values )
      {
         if( values==null ) return null;
         BasisStatus[] results = new BasisStatus[values.length];
         fromValues( values, results );
         return results;
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @param results the array for the enumeration values
       */
      static void fromValues( int[] values, BasisStatus[] results )
      {
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            results[i] = BasisStatus.fromValue(values[i]);
         }
      }

      /** Convert an array of enumeration type instances to integers.
         @param values an array of enumeration type instances
         @return an array of integer codes
       */
      public static int[] getValues( BasisStatus[] values )
      {
         return getValues(values, null);
      }

      static int[] getValues( BasisStatus[] values, Integer _null )
      {
         if( values==null ) return null;
         int[] results = new int[values.length];
         getValues( values, results, _null );
         return results;
      }

      static void getValues( BasisStatus[] values, int[] results, Integer _null )
      {
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            if( values[i] == null ) {
               if( _null == null ) {
                  throw new IllegalArgumentException("Enumeration value may not be null");
               }
               else {
                  results[i] = _null.intValue();
               }
            } else {
               results[i] = values[i].getValue();
            }
         }
      }

      /**
       * Orders by code: NONBASIC_LOWER 0, BASIC 1, NONBASIC_UPPER 2, SUPERBASIC 3.
       */
      public int compareTo( BasisStatus e )
      {
         return getValue()-e.getValue();
      }
   }


   /** These control entities apply to multi-objective optimization.
   */
   public final static class MultiObjOps extends EnumerationEntry implements Comparable<MultiObjOps>
   {
      private static final long serialVersionUID = 1L;

      MultiObjOps( int value, String name )
      {
         super( value, name );
      }

      /** Activate multi-objective support. */
      public final static MultiObjOps ENABLED = new MultiObjOps(1, "Enabled");

      /** Use a presolved version of the problem. */
      public final static MultiObjOps PRESOLVE = new MultiObjOps(2, "Presolve");

      /** Use reduced cost fixing. */
      public final static MultiObjOps RCFIXING = new MultiObjOps(4, "RCFixing");

      /** Get the instance for the specified integer code.
         @param iVal an integer code value
         @return an enumeration object
       */
      public static MultiObjOps fromValue( int iVal )
      {
         // Each code is a single bit. A combined mask such as ENABLED + PRESOLVE = 3 is not a
         // listed code and throws, so combinations must stay a plain int.
         switch(iVal)
         {
            case 1:
               return MultiObjOps.ENABLED;
            case 2:
               return MultiObjOps.PRESOLVE;
            case 4:
               return MultiObjOps.RCFIXING;
            default:
               throw new IndexOutOfBoundsException("Value " + iVal + " unknown in enumeration MultiObjOps");
         }
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @return an array of enumeration values
       */
      public static MultiObjOps[] fromValues( int[] values )
      {
         if( values==null ) return null;
         MultiObjOps[] results = new MultiObjOps[values.length];
         fromValues( values, results );
         return results;
      }

      /** Convert an array of integers to an array of enumeration class references.
         @param values the array of integer codes
         @param results the array for the enumeration values
       */
      static void fromValues( int[] values, MultiObjOps[] results )
      {
         // Same rules as the other array decoders: both null returns at once, results must be at
         // least as long as values, and the first unknown code stops the loop.
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            results[i] = MultiObjOps.fromValue(values[i]);
         }
      }

      /** Convert an array of enumeration type instances to integers.
         @param values an array of enumeration type instances
         @return an array of integer codes
       */
      public static int[] getValues( MultiObjOps[] values )
      {
         return getValues(values, null);
      }

      static int[] getValues( MultiObjOps[] values, Integer _null )
      {
         if( values==null ) return null;
         int[] results = new int[values.length];
         getValues( values, results, _null );
         return results;
      }

      static void getValues( MultiObjOps[] values, int[] results, Integer _null )
      {
         if( values==null && results==null ) return;
         for( int i=0; i<values.length; i++ ) {
            if( values[i] == null ) {
               if( _null == null ) {
                  throw new IllegalArgumentException("Enumeration value may not be null");
               }
               else {
                  results[i] = _null.intValue();
               }
            } else {
               results[i] = values[i].getValue();
            }
         }
      }

      public int compareTo( MultiObjOps e )
      {
         return getValue()-e.getValue();
      }
   }

}
