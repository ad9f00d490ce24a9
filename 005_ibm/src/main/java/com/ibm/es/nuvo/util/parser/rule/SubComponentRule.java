/*
 * Extends the method-calling rule so that a non-null result of the called method is pushed onto
 * the digester stack. There it is the parent object for rules of nested elements until end pops
 * it.
 */
package com.ibm.es.nuvo.util.parser.rule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SubComponentRule extends CallMethodRule {
	private static final String COPYRIGHT = "Licensed Materials - " +
			"Property of Example 5724-V36 " + "" +
			"(" + 'c' + ") Copyright Example Corp. 2008, 2010 " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Corp.";
	

	public SubComponentRule(String method) {
		super(method);
	}
	
	public SubComponentRule(String method, String[] args, Object[] defaults) {
		super(method, args, defaults);
	}

	/**
	 * Every reflective call of this rule, from begin or from the text path, passes through here; a
	 * void or null result pushes nothing.
	 */
	@Override
	protected Object invokeMethod(Method method, Object object, Object[] arguments)
			throws IllegalAccessException, InvocationTargetException {
		Object obj = super.invokeMethod(method, object, arguments);
		
		if (obj != null) {
			pushed = true;
			getParser().push(obj);
		}
		
		return obj;
	}

	@Override
	public void end() {
		if (pushed) {
			pushed = false;
			getParser().pop();
		}
	}
	
	private boolean pushed;

}
