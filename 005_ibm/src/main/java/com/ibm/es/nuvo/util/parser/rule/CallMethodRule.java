package com.ibm.es.nuvo.util.parser.rule;

import java.lang.reflect.Method;

import org.xml.sax.Attributes;

/**
 * Rule implementation that calls a method on an object on the stack (normally
 * the top (parent) object), using arguments collected from attributes and the
 * body. This rule supports both begin and end method calling patterns.
 * 
 * This rule handles a null parameter in the argument list. This null
 * parameter is used to flag the rule that it needs to call the method based
 * upon text rather than xml attributes. The body of the element, not any of
 * the attributes, will be provided as the value for this parameter and the
 * method will be called in the #chars() method. The call is made only once,
 * even if the parser calls #chars more than once. Only the first null in the
 * argument list receives the body.
 * 
 * If there is a null in the argument list, then do not specify the
 * end-method. The caller will be notified with an exception if this pattern
 * is used.
 */
public class CallMethodRule extends MethodRule {
	private static final String COPYRIGHT = "Licensed Materials - " +
			"Property of Example 5724-V36 " + "" +
			"(" + 'c' + ") Copyright Example Corp. 2008, 2010 " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Corp.";
	

	/**
	 * Both arrays are copied, so later changes to the caller's arrays do not affect the rule. A
	 * null entry in args marks the parameter that receives the element body.
	 */
	public CallMethodRule(String startMethod, String endMethod, String[] args,
			Object[] defaults) {
		super(startMethod, endMethod);
		if (null != args) {
			this.args = new String[args.length];
			System.arraycopy(args, 0, this.args, 0, args.length);
			for (String a : this.args) {
				if (a == null) {
					needBody = true;
					break;
				}
			}

			// A body parameter and an end method cannot be combined, because both would consume
			// the element text.
			if (needBody && endMethod != null)
				throw new IllegalArgumentException(
						"Do not include null (to receive element body) in args."
								+ "  End method will receive element text.");
		}
		if (null != defaults) {
			this.defaults = new Object[defaults.length];
			System.arraycopy(defaults, 0, this.defaults, 0, defaults.length);
		}
	}

	public CallMethodRule(String method, String[] args, Object[] defaults) {
		this(method, null, args, defaults);
	}

	public CallMethodRule(String method) {
		this(method, null, null);
	}

	/**
	 * collect args, convert to appropriate object type
	 * 
	 * @throws Exception
	 */
	@Override
	public void begin(Attributes attributes) throws Exception {
		// treat missing args as no args
		if (this.args == null) {
			// Missing args mean the start method is looked up with zero parameters.
			this.args = new String[0];
		}

		// Aggregate attributes to pass as parameters
		Object[] arguements = new Object[args.length];
		// set defaults
		if (this.defaults != null && this.defaults.length == args.length) {
			// Defaults apply only when their count equals the args count; otherwise every argument
			// starts as null. A null left for a primitive parameter makes Method.invoke throw
			// IllegalArgumentException.
			System.arraycopy(defaults, 0, arguements, 0, arguements.length);
		}

		// The method is looked up on the top object of the digester stack, by case-insensitive
		// name and argument count.
		Object object = this.getParser().peek(); // the parent object
		Method m = getMethod(object.getClass().getMethods(), this
				.getStartMethod(), arguements.length);

		// If no method matches, nothing is called and no end call is flagged.
		if (m == null) {
			// unable to find method
			return;
		}

		Class<?>[] params = m.getParameterTypes();

		int i = 0;
		for (String argName : args) {
			String value = attributes.getValue(argName);
			Class<?> cls = params[i];

			if (value != null) {
				arguements[i] = convert(value, cls);
			}

			i++;
		}

		// invoke method now unless the body text is needed
		if (needBody && getEndMethod() == null) {
			// we'll make the call in #chars()
			this.method = m;
			// The call is held until chars() supplies the body text.
			this.obj = object;
			this.tmpargs = arguements;
		} else {
			// invoke method and flag the end method to be called
			this.invokeMethod(m, object, arguements);

			// This flag is consumed by chars() or end().
			if (getEndMethod() != null)
				this.invokeEnd = true;
		}
	}

	/**
	 * Invokes the pending method, the end method or the start method with the
	 * trimmed element text.
	 * 
	 * @see com.ibm.es.nuvo.util.parser.rule.Rule#chars(java.lang.String)
	 */
	@Override
	public void chars(String value) throws Exception {
		// don't do anything if there is no value
		if (value == null) {
			// A null body leaves any pending call in place.
			return;
		}

		// trim it!
		value = value.trim();

		if (method != null) {
			try {
				// invoke the pending method call
				Object[] arguements = tmpargs;
				// Clearing in finally means a call that threw is not retried on a later chars().
				tmpargs = null;

				// get the parameter types
				Class<?>[] params = method.getParameterTypes();

				// we have to figure which parameter to set
				int i = 0;
				// go through all the args until we find the null
				for (String a : args) {
					// i tracks the parameter position, so only the first null entry receives the
					// trimmed body.
					if (a != null) {
						// increment the counter
						i++;
						// next!
						continue;
					}

					Class<?> cls = params[i];

					if (value != null) {
						arguements[i] = convert(value, cls);
					}

					// we are done
					break;
				}

				invokeMethod(method, obj, arguements);
			} finally {
				method = null;
				obj = null;
				tmpargs = null;
			}

			return;
		} else if (invokeEnd) {
			// pass the text to the end method only once
			this.invokeMethod(this.getParser().peek(), getEndMethod(), value);

			// Clearing the flag stops end() from calling the end method a second time.
			invokeEnd = false;
			return;
		}

		// With args but no pending or end call, the body text is ignored.
		if (args != null && args.length > 0)
			return;

		// Only a rule without args reaches this point. Its start method was already looked up with
		// zero parameters in begin(); here a one-parameter overload of the same name receives the
		// text.
		this.invokeMethod(this.getParser().peek(), getStartMethod(), value);
		return;
	}

	/**
	 * Calls the end method with empty text if it was not called from #chars().
	 */
	@Override
	public void end() throws Exception {
		// if we're waiting for a call, do it now
		if (invokeEnd) {
			// invoke the effective "end" method call
			this.invokeMethod(this.getParser().peek(), getEndMethod(), "");
		}

		// not much to do
		super.end();
	}

	private String[] args;
	private Object[] defaults;

	private Method method;
	private Object obj;
	private Object[] tmpargs;
	private boolean needBody;
	private boolean invokeEnd;
}
