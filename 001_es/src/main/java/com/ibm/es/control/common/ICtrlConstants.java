/*
 * Holds the process id value 0 that marks a pid as invalid.
 */
package com.ibm.es.control.common;

public interface ICtrlConstants
{
	/**
	 * INVALID PID
	 */
	public static final long INVALID_PID = 0;
}
