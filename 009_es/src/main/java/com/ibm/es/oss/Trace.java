package com.ibm.es.oss;

/**
 * The Trace class defines the trace levels, modes and data types used by
 * the tracing environment, together with helpers for trace probe IDs.
 */
public final class Trace {
	/**
	 * The trace levels
	 * <dl>
	 * <dt>LevelOff</dt><dd>switch tracing off</dd>
	 * <dt>LevelLow</dt><dd>essential entry/exit functions</dd>
	 * <dt>LevelMedium</dt><dd>medium trace points (implied by 'High')</dd>
	 * <dt>LevelHigh</dt><dd>include lengthy/sensitive trace points</dd>
	 * <dt>LevelDebug</dt><dd>requests debug trace points</dd>
	 * <dt>LevelPerformance</dt><dd>requests performance trace points</dd>
	 * <dt>ModeDumpWhenFull</dt><dd>Selects dump when full mode</dd>
	 * <dt>ModeDumpOnDemand</dt><dd>Selects dump on demand mode</dd>
	 * <dt>DataTypeNull</dt><dd>No data represented by a Trace.data call</dd>
	 * <dt>DataTypeText</dt><dd>Text represented by a Trace.data call</dd>
	 * <dt>DataTypeBinary</dt><dd>Binary represented by a Trace.data call</dd>
	 * </dl>
	 */
	public static final Level	   LevelOff				  = new Level(0x0000);
	/**
	 * Levels are single bits so they can be combined into a mask. LevelOff (0) shares no bit with
	 * any mask, so it is never traced.
	 */
	public static final Level	   LevelLow				  = new Level(0x0001);
	public static final Level	   LevelMedium			  = new Level(0x0002);
	public static final Level	   LevelHigh			  = new Level(0x0004);
	public static final Level	   LevelDebug			  = new Level(0x0008);
	public static final Level	   LevelPerformance 	  = new Level(0x0010);

	/**
	 * Modes and data types are plain enumerated values, not bit flags.
	 */
	public static final Mode	   ModeDumpWhenFull 	  = new Mode(0x0000);
	public static final Mode	   ModeDumpOnDemand 	  = new Mode(0x0001);

	/**
	 * Data type values must fit in the low 8 bits, because makeProbe and getProbeDataType keep
	 * only that byte.
	 */
	public static final DataType	DataTypeNull		  = new DataType(0x0000);
	public static final DataType	DataTypeText		  = new DataType(0x0001);
	public static final DataType	DataTypeBinary		  = new DataType(0x0002);

	/**
	 * Represents a set of trace levels
	 */
	public static final class Level {
		/**
		 * The value of the level set
		 */
		public final int value;

		/**
		 * Private constructor to prevent creation
		 * of user instances
		 */
		private Level(int value) {
			this.value = value;
		}

		/**
		 * Default constructor to make tracing off
		 */
		private Level() {
			this.value = 0;
		}
	}

	/**
	 * Represents a trace session mode.
	 *
	 * @see Trace.ModeDumpWhenFull
	 * @see Trace.ModeDumpOnDemand
	 */
	public static final class Mode {
		/**
		 * The value of the mode
		 */
		public final int value;

		/**
		 * Constructor - private to prevent creation
		 * of user instances
		 */
		private Mode(int value) {
			this.value = value;
		}

		/**
		 * Default mode - DumpWhenFull.
		 * Private to prevent creation of user instances
		 */
		private Mode() {
			this.value = 0;
		}
	}

	/**
	 * Represents the data type formatted by a Trace.data call
	 *
	 * @see Trace.DataTypeBinary
	 * @see Trace.DataTypeText
	 */
	public static final class DataType {
		/**
		 * The value of the data type
		 */
		public final int value;

		/**
		 * Constructor - private to prevent creation of user
		 * instances
		 */
		private DataType(int value) {
			this.value = value;
		}

		/**
		 * Default constructor - null data type.
		 * Private to prevent creation of user instances
		 */
		private DataType() {
			this.value = 0;
		}
	}

	/**
	 * Construct a trace probe ID from a probe number and data type
	 */
	public static int makeProbe(int probeNumber, DataType type) {
		// Example: probe number 5 with DataTypeText gives (5 << 8) | 1 = 0x0501 = 1281. Bits of
		// probeNumber above the lowest 24 are shifted out.
		return (probeNumber << probeValueModeShift) | type.value;
	}

	/**
	 * Extract the probe number from a trace probe ID
	 */
	public static int getProbeNumber(int probe) {
		// Arithmetic shift, e.g. 1281 >> 8 = 5; a negative probe ID yields a negative number.
		return (probe >> probeValueModeShift);
	}

	/**
	 * Extract the probe data type from a trace probe ID
	 */
	public static DataType getProbeDataType(int probe) {
		/* Data type is held in the lowest byte */
		int rawValue = (probe & probeValueModeMask);

		// Low-byte values that match no known type fall back to DataTypeNull.
		DataType result = DataTypeNull;

		if (rawValue == DataTypeText.value) {
			result = DataTypeText;
		}
		else if (rawValue == DataTypeBinary.value) {
			result = DataTypeBinary;
		}

		return result;
	}

	/**
	 * Translate a native trace level value into a Trace.Level object
	 */
	public static Level toLevel(int value) {
		// Only Low, Medium and High are recognised; Debug, Performance, combined and unknown
		// values all map to LevelOff.
		Level result = LevelOff;

		if (LevelLow.value == value) {
			result = LevelLow;
		}
		else if (LevelMedium.value == value) {
			result = LevelMedium;
		}
		else if (LevelHigh.value == value) {
			result = LevelHigh;
		}

		return result;
	}

	/**
	 * Fill in trace level implied by compound level (eg including
	 * low implied by high, etc)
	 */
	public static int fillLevel(Level level) {
		// Example: High (4) becomes 4 | 2 = 6, then 6 | 1 = 7. High is checked first, so the
		// Medium it implies also brings in Low.
		int resultLevel = level.value;

		if (0 != (resultLevel & LevelHigh.value)) {
			resultLevel |= LevelMedium.value;
		}

		if (0 != (resultLevel & LevelMedium.value)) {
			resultLevel |= LevelLow.value;
		}

		return resultLevel;
	}

	/* Amount to shift the probe value */
	private final static int probeValueModeShift = 8;
	/* Mask for getting data types */
	private final static int probeValueModeMask = 0x00ff;


}
