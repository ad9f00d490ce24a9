package com.ibm.es.wc.th;

/**
 * Defines constants used by WCRunnable.
 * Termination manner constants TM_ are used
 * to identify the reason for termination,
 * run level constants RL_ define current 
 * run level.
 */
public interface WCRConstants 
	{
	int TM_NOT = 0;
	int TM_OKAY = 1;
	int TM_ERROR = 2;
	int TM_THROW = 3;

	/**
	 * Indexed by the TM_ values, so entries must stay in the order of constants 0 to 3.
	 */
	String s_tmNames[] =
		{
		"Unterminated", // 0
		"Success",      // 1
		"Error",        // 2
		"Exception"     // 3
		};

	int RL_BLANK = 0; /* Created */
	int RL_INIT = 1; /* Init in progress */
	int RL_READY = 2; /* Inited, not yet started */
	int RL_STARTING = 3; /* Start entered; not yet started */
	int RL_RUNNING = 4; /* Started till stopping */
	int RL_STOPPING = 5; /* Stopped, exiting run() */
	int RL_STOPPED = 6; /* run() exited and will not restart */
	int RL_PAUSING = 7; /* pause()d, not yet paused */
	int RL_PAUSED = 8; /* pause()d until resume() */
	int RL_RESUMING = 9; /* resumed from pause()d, starting again */
	int RL_RELEASING = 10; /* release()d, not yet released */
	int RL_LOW = RL_BLANK;
	/**
	 * RL_LOW and RL_HIGH bound the valid run levels and the indexes of s_rlNames.
	 */
	int RL_HIGH = RL_RELEASING;
	int RL_NOT = -1;

	/**
	 * Indexed by RL_LOW through RL_HIGH, so a new run level needs an entry here and an updated
	 * RL_HIGH. RL_NOT has no entry and cannot be used as an index.
	 */
	String s_rlNames[] =
		{
		"Blank", // 0
		"Init", // 1
		"Ready", // 2
		"Starting", // 3
		"Running", // 4
		"Stopping", // 5
		"Stopped", // 6
		"Pausing", // 7
		"Paused", // 8
		"Resuming", // 9
		"Releasing" // 10
		};
	}
