package com.ibm.es.oss;

/**
 * The TraceApi class defines the public interface to the instrumentation
 * for java code in the oss library. Trace records are added to the trace
 * session returned by TraceSession.getTraceSession() when the current trace
 * level allows it.
 * @see Trace
 */
public final class TraceApi {

	/**
	 * Traces function entry
	 *
	 * @param probe the identifier of the entry probe
	 * @param level the trace levels
	 *
	 * @see Trace
	 */
	public static void entry(int probe, Trace.Level level) {
		// Check the record should be traced
		if (wouldTrace(level) == true) {
			// The record is built only after the level check, so nothing is allocated while
			// tracing is off for this level.
			TraceSession.RecordEntry entryRecord =
				new TraceSession.RecordEntry(probe, level);
			TraceSession.getTraceSession().addTraceRecord(entryRecord);
		}
	}

	/**
	 * Traces function exit. Writes out trace exit with rc returned
	 *
	 * @param probe the identifier of the exit probe
	 * @param level the trace levels
	 * @param rc returning value
	 *
	 * @see Trace
	 */
	public static void exit(int probe, Trace.Level level, int rc) {
		// Check the record should be traced
		if (wouldTrace(level) == true) {
			TraceSession.RecordExit exitRecord =
				new TraceSession.RecordExit(probe, level, rc);
			TraceSession.getTraceSession().addTraceRecord(exitRecord);
		}
	}

	/**
	 * Traces the string passed.
	 *
	 * @param probe the identifier of the data probe
	 * @param level the trace levels
	 * @param abbreviated the abbreviated level
	 * @param traceString the string to trace
	 *
	 * @see Trace
	 */
	public static void data(int probe, Trace.Level level, int abbreviated, String traceString) {
		// Check the record should be traced
		if (wouldTrace(level) == true) {
			TraceSession.RecordData dataRecord =
				new TraceSession.RecordData(probe, level, abbreviated, traceString);
			TraceSession.getTraceSession().addTraceRecord(dataRecord);
		}
	}

	/**
	 * Traces the object passed.
	 *
	 * @param probe the identifier of the data probe
	 * @param level the trace levels
	 * @param abbreviated the abbreviated level
	 * @param traceObject the object to trace
	 *
	 * @see Trace
	 */
	public static void data(int probe, Trace.Level level, int abbreviated, Object traceObject) {
		// Check the record should be traced
		if (wouldTrace(level) == true) {
			TraceSession.RecordData dataRecord =
				new TraceSession.RecordData(probe, level, abbreviated, traceObject);
			TraceSession.getTraceSession().addTraceRecord(dataRecord);
		}
	}

	/**
	 * Record an error at the trace level specified.
	 *
	 * @param probe the identifier of the probe
	 * @param level the trace levels
	 * @param errCode the error code to set as last error
	 * @param errType the error class to set last error
	 */
	public static void error(int probe, Trace.Level level, int errCode, int errType) {
		// Check the record should be traced
		if (wouldTrace(level) == true) {
			TraceSession.RecordError dataRecord =
				new TraceSession.RecordError(probe, level, errCode, errType);
			TraceSession.getTraceSession().addTraceRecord(dataRecord);
		}
	}

	/**
	 * Dumps the current trace session.
	 *
	 * @throws BaseException - if any tracing exception occurs
	 */
	public static void dump() throws BaseException {
		// Delegates to the current session; any tracing failure surfaces as BaseException.
		TraceSession.getTraceSession().dump();
	}

	/**
	 * Check whether a trace record should be traced. The result is dependent on the trace
	 * level at the time of the call.
	 *
	 * @return true if the trace level is sufficient, else false
	 */
	public static boolean wouldTrace(Trace.Level level) {
		// A record is traced when its level shares any bit with the current level. For example,
		// current level 7 traces Medium (2), while current level 1 does not trace High (4).
		if ((TraceSession.getTraceSession().getCurrentTraceLevel() & level.value) != 0) {
			return true;
		}
		return false;
	}

	public static void main(String args[]) {
		// check the arguements and print a message
		if (args.length != 3) {
			System.out.println("usage: TraceSession.test sessionId resourceDir Trace.cfg");
			return;
		}

		try {
			// Called before initialize(), so this shows the session's level before any
			// configuration.
			System.out.println("Would trace " + wouldTrace(Trace.LevelLow));

			// try to initialize trace
			System.out.println("initialize(" + args[0] + "," + args[1] + ")");
			// The session must be initialized before startTraceAllocate() reads the configuration
			// file.
			TraceSession.getTraceSession().initialize(args[0], args[1]);

			// try to start the trace cfg file
			TraceSession.getTraceSession().startTraceAllocate(args[2]);

			System.out.println("printControlStructure()");
			TraceSession.getTraceSession().printControlStructure();

			// The same probe ID is used for the entry, data and exit records.
			entry(16780210, Trace.LevelLow);

			// One record per level; which ones are kept depends on the level set by the
			// configuration file.
			data(16780210, Trace.LevelLow, 0, "Testing");
			data(16780210, Trace.LevelMedium, 0, "Testing2");
			data(16780210, Trace.LevelHigh, 0, "Testing3");

			exit(16780210, Trace.LevelLow, 0);

			System.out.println("dump()");

			// Stop the tracing
			System.out.println("stopTrace()");
			// Tracing is stopped before cleanupTrace() releases the session.
			TraceSession.getTraceSession().stopTrace();

			// And clear everything up
			System.out.println("cleanupTrace()");
			TraceSession.getTraceSession().cleanupTrace();


		} catch (Throwable e) {
			// Any failure ends the test; a Throwable without a message prints "null".
			System.out.println("Throwable: " + e.getMessage());
		}
	}
}
