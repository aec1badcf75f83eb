package com.pelriza;

/**
 * This interface is used as a container to define nested classes and
 * enumerations.
 *
 */
public interface XPRSenumerations
{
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

}
