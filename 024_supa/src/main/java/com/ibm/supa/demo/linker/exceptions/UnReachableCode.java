/*
 * Unchecked exception thrown by the query visitors' base-type visit overload.
 */
package com.ibm.supa.demo.linker.exceptions;

public class UnReachableCode extends RuntimeException {

	private static final long serialVersionUID = 1L;

}
