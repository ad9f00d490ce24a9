package com.ibm.supa.cics;

public class CicsConstants {

	/**
	 * Maximum penalty for a critical CICS command
	 */
	static final int COMMAND_MAX_PENALTY = 10;
	/**
	 * Medium penalty for an important CICS command
	 */
	static final int COMMAND_MID_PENALTY = 5;
	/**
	 * Minimum penalty for a 'regular' CICS command
	 */
	static final int COMMAND_MIN_PENALTY = 1;
	
	/**
	 * Each call returns a new Integer object, so compare results with equals, never with ==.
	 */
	public Integer maxPenalty() { return new Integer(COMMAND_MAX_PENALTY); }
	public Integer minPenalty() { return new Integer(COMMAND_MIN_PENALTY); }
	public Integer midPenalty() { return new Integer(COMMAND_MID_PENALTY); }
}
