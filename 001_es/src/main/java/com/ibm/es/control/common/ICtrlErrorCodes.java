/*
 * Holds the long error code 0 that denotes success, no error.
 */
package com.ibm.es.control.common;

public interface ICtrlErrorCodes
{
	/**
	 * NO ERROR
	 */
	public static final long NO_ERROR = 0L;
}
