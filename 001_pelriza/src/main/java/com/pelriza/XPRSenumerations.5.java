package com.pelriza;

/**
 * Each nested class is a fixed set of shared constants for one integer control. fromValue maps an
 * int back to those same instances.
 */
public interface XPRSenumerations {

	/** Base class for enumeration types (dummy-value design pattern) */
    abstract static class EnumerationEntry extends Number
    {
    	/**
    	 * Deserializing yields a new object, so compare entries with equals. == holds only between
    	 * the shared constants, which fromValue also returns.
    	 */
    	private static final long serialVersionUID = 1L;

		/**
		 * value is what gets converted, compared and ordered; name only feeds getName and
		 * toString.
		 */
		final int value;
    	final String name;
    	
    	/**
    	 * Package-private, so only this package can create entries. A new instance with an
    	 * existing value equals that constant but is not the same object.
    	 */
    	EnumerationEntry(int value, String name)
    	{
    		this.value=value;
    		this.name=name;
    	}
    	
    	/** Get the string representation */
    	public final String getName() { return this.name; }
    	
    	/** Get the numeric value associated to this enumeration entry */
    	public final int getValue() { return this.value; }
    	
    	/** Get the string representation */
    	@Override
		public final String toString() { return this.name; }
    	
    	/** Checks two objects for equality (same type, and same numeric values) */
    	@Override
		public final boolean equals(Object o)
    	{
    		if (o==this)
    			return true;
    		if (o==null)
    			return false;
    		// Compares class names, not Class objects, so same-named classes loaded by different
    		// class loaders count as equal. The name field plays no part; only value decides.
    		if (!o.getClass().getName().equals(this.getClass().getName()))
    			return false;
    		return value==((EnumerationEntry) o).value;
    	}
    	
    	// Methods inherited from Number
    	@SuppressWarnings("cast")
		@Override public byte byteValue() { return (byte) value; }
    	@Override public double doubleValue() { return value; }
    	@Override public float floatValue() { return value; }
		@Override public int intValue() { return value; }
    	@Override public long longValue() { return value; }
    	/**
    	 * Only byteValue and shortValue lose bits; they keep the low 8 and 16 bits. GUB_COVER
    	 * (0x871F = 34591) gives shortValue -30945 and byteValue 31 (0x1F).
    	 */
    	@SuppressWarnings("cast")
		@Override public short shortValue() { return (short) value; }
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
    

}
