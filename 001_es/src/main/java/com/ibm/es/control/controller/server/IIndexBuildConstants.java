/*
 * Shared index-build constants: three store directory names and six job status codes, 0 for idle
 * and 1, 2, 4, 8 and 16 for the running, copying and done states.
 */
package com.ibm.es.control.controller.server;

public interface IIndexBuildConstants {
	// constants for index building
	public static final String INDEX_DIR_TREVISTORE		= "trevistore";
	public static final String INDEX_DIR_DELTASTORE	= "deltastore";
	public static final String INDEX_DIR_TEMPSTORE		= "tempstore";

	// Index Build Job status constants
	public static final long STATUS_IDLE = 0;
	public static final long STATUS_MAIN_RUNNING  = 1;
	public static final long STATUS_DELTA_RUNNING = 2;
	public static final long STATUS_GA_RUNNING    = 4;
	public static final long STATUS_COPYING			  = 8;
	public static final long STATUS_DONE					= 16;
}
