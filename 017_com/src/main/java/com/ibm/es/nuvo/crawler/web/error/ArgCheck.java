/*
 * Static checks that throw a WCException subtype naming the parameter when a value fails.
 * NoValueException covers null or blank values and values that should be absent, and the numeric
 * checks throw NonpositiveException, NegativeException or RangeException. nonWSArg, notNull and
 * inRange return the value they checked, so a call can sit inline in an assignment.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class ArgCheck {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	public static void nonnullState(String name, Object o) throws WCException {
		if (o == null)
			throw new NoValueException(name);
	}
	
	/**
	 * Passes only when o is null, the reverse of nonnullState.
	 */
	public static void nullState(String name, Object o) throws WCException {
		if (o != null)
			throw new NoValueException(name);
	}

	public static String nonWSArg(String name, String o) throws WCException {
		// trim() strips leading and trailing characters up to space, so both "" and " \t " count
		// as blank and throw.
		if (o == null || o.trim().length() == 0)
			throw new NoValueException(name);
		return o;
	}

	public static void nonWSState(String name, String o) throws WCException {
		if (o == null || o.trim().length() == 0)
			throw new NoValueException(name);
	}
		
	public static Object notNull(String name, Object o) throws WCException {
		if (o == null)
			throw new NoValueException(name);
		return o;
	}
	
	public static void positive(String name, int i) throws WCException {
		// Zero fails here, while nonnegative below accepts it.
		if (i <= 0)
			throw new NonpositiveException(name);
	}
	
	public static void positive(String name, long i) throws WCException {
		if (i <= 0L)
			throw new NonpositiveException(name);
	}
	
	public static void nonnegative(String name, int i) throws WCException {
		if (i < 0)
			throw new NegativeException(name);
	}
	
	public static void nonnegative(String name, long i) throws WCException {
		if (i < 0L)
			throw new NegativeException(name);
	}
	
	public static int inRange(String name, int v, int min, int max) throws WCException {
		// Both bounds are inclusive: with min 1 and max 10, the values 1 and 10 pass, and 0 or 11
		// throws with all three numbers in the message.
		if (v < min || v > max)
			throw new RangeException(name, min, max, v);
		return v;
	}
}
