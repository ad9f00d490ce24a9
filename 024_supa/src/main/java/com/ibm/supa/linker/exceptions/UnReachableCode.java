/*
 * Unchecked exception type that adds nothing beyond a serialization id.
 */
package com.ibm.supa.linker.exceptions;

public class UnReachableCode extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	

}
