package com.pelriza;

/**
 * Groups integer-coded option and status values as typed constants. Each nested class maps ints
 * both ways and raises IndexOutOfBoundsException for any int it does not list.
 */
public interface XPRSenumerations {

    /**
     * Base for every enumeration here. Extending Number lets an entry be used wherever a numeric
     * value is expected, and every conversion reads the same int.
     */
    abstract static class EnumerationEntry extends Number {

        private static final long serialVersionUID = 1L;

        /**
         * The int code that getValues and intValue return. It is set once in the constructor and
         * never changed.
         */
        final int value;

        final String name;

        /**
         * Package-private, so code outside this package cannot create entries and gets them only
         * from the public constants or fromValue.
         */
        EnumerationEntry(int newValue, String newName) {
            value = newValue;
            name = newName;
        }

        public final String getName() {
            return name;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Returns the display name, not the number. Use getValue or intValue when the code itself
         * is needed.
         */
        public final String toString() {
            return name;
        }

        /**
         * Two entries are equal only when they have the same class name and the same code. SolInfo
         * code 1 and TunerMode code 1 are therefore not equal.
         */
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other == null) {
                return false;
            }
            // Compares class names rather than Class objects, so entries of the same enumeration
            // loaded by different class loaders still compare by value.
            if (!other.getClass().getName().equals(getClass().getName())) {
                return false;
            }
            // The cast cannot fail once the class names match, because every subclass extends
            // EnumerationEntry.
            EnumerationEntry otherEntry = (EnumerationEntry) other;
            return value == otherEntry.value;
        }

        @Override
        public byte byteValue() {
            // Narrowing cast keeps only the low 8 bits. Every code defined here lies between -1
            // and 10, so nothing is lost.
            return (byte) value;
        }

        @Override
        public double doubleValue() {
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
            // Narrowing cast to 16 bits. It is exact for all codes defined here.
            return (short) value;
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
}
