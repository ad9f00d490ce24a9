package com.ibm.es.nuvo.util.parser.rule;

/**
 * Base class for rules that hold the names of the methods to invoke.
 */
public abstract class MethodRule extends Rule {
	private static final String COPYRIGHT = "Licensed Materials - " +
	"Property of Example 5724-V36 " + "" +
	"(" + 'c' + ") Copyright Example Corp. 2008, 2010 " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Create a new instance.
	 * 
	 * @param startMethod
	 *            Name of the method to execute
	 * @param endMethod
	 *            the method to call on end of an element.
	 */
	public MethodRule(String startMethod, String endMethod) {
		// Either name may be null. A null end method means no end call is made. Names are matched
		// case-insensitively against the object's public methods.
		this.startMethod = startMethod;
		this.endMethod = endMethod;
	}

	/** The method to invoke when the element starts. */
	/**
	 * A rule that calls one method (the form that the CallMethodRule of 017_com builds).
	 */
	public MethodRule(String method) {
		this(method, null);
	}

	/**
	 * @return the name of the method called when the element starts.
	 */
	public String getMethod() {
		return startMethod;
	}

	private String startMethod;
	/** The method to invoke when the element ends. */
	private String endMethod;

	public String getStartMethod() {
		return startMethod;
	}

	public String getEndMethod() {
		return endMethod;
	}

}
