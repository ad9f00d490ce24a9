/*
 * An unchecked exception that carries only a message; because it extends IllegalArgumentException,
 * callers catching that type also catch it.
 */
package com.ibm.es.nuvo.util.parser;

public class UnsupportedTypeException extends IllegalArgumentException {
	private static final String COPYRIGHT = "Licensed Materials - " +
			"Property of Example 5724-V36 " + "" +
			"(" + 'c' + ") Copyright Example Corp. 2008, 2010 " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Corp.";
	

	/**
	 * Fixed serial version identifier for serialization.
	 */
	private static final long serialVersionUID = -7905177475078385202L;

	public UnsupportedTypeException(String message) {
		super(message);
	}
}
