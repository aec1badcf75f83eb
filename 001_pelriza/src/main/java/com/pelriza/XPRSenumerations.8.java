package com.pelriza;

/** XPRSenumerations is an interface containing enumeration classes used in the
 Xpress Optimizer. */

public interface XPRSenumerations
{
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


   /** Base class of the enumeration types: a named integer code.
   */
   abstract static class EnumerationEntry extends java.lang.Number
   {
      private static final long serialVersionUID = 1L;
      /**
       * The integer code used by the optimizer. fromValue, equals, compareTo and all the Number
       * conversions depend only on this field.
       */
      final int value;
      /**
       * Display name only; it takes no part in equality or ordering.
       */
      final String name;

      /**
       * Package-private, so only code in this package can create entries. Each subclass builds its
       * constants once, in static final fields.
       */
      EnumerationEntry( int value, String name )
      {
         this.value = value;
         this.name = name;
      }

      /** Return the name of the enumeration value. */
      public final java.lang.String getName()
      {
         return name;
      }

      /** Return the internal value of the enumeration. */
      public final int getValue()
      {
         return value;
      }

      /** Return the name of the enumeration value. */
      public final java.lang.String toString()
      {
         // Returns the display name given to the constructor, for example "ZeroLower" for
         // ZEROLOWER, not the Java field name.
         return name;
      }

      /**
       * This class defines no readResolve, so deserializing gives a new object rather than the
       * shared constant. Compare entries with equals, which checks only the type and the integer
       * code, never with ==.
       */
      public final boolean equals( java.lang.Object obj )
      {
         if( obj == this ) return true;
         if( obj == null ) return false;
         // Classes are matched by name, not by Class object. So the same enumeration type loaded
         // by two class loaders still compares equal when the codes match.
         if( obj.getClass().getName().equals(this.getClass().getName()) == false ) return false;
         // The name plays no part here. Two entries of one type with the same code are equal even
         // if they were built with different names.
         return value==((EnumerationEntry)obj).value;
      }


      @Override
      public byte byteValue() {
         // Narrowing keeps only the low eight bits. IISOps.PWL (128) gives -128 and
         // IISOps.CONSTRAINT (2048) gives 0, so use intValue or getValue for codes above 127.
         return (byte)value;
      }


      @Override
      public double doubleValue() {
         return (double)value;
      }


      @Override
      public float floatValue() {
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
         // Every code in this interface lies between -1 and 2048, so this narrowing is exact for
         // all of them.
         return (short)value;
      }


   }


}
