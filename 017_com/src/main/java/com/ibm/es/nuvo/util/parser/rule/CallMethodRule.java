package com.ibm.es.nuvo.util.parser.rule;

import java.lang.reflect.Method;

import org.xml.sax.Attributes;

/**
  * A Rule implementation that looks for attributes in the tag and uses
  * the values as parameters in a method call. Note: Only String, int, long,
  * short, float, double, boolean are supported parameter types. All element
  * attributes are converted to one of these types or recognized by the following:
  * <code>Object</code>: String.
  * <br><br>
  * <b>CallMethodRule Example</b>
  * <br>
  * Creates a CharConverter with parameters "UTF-8" and "UTF-16".
  * <pre>&lt;convert sourceCodePage="UTF-8" targetCodePage="UTF-16"/>
  *&nbsp;
  * parserForNuvo.addRule("tokenizer/convert", new CallMethodRule("setConverter", new String[]{"sourceCodePage","targetCodePage"}, null));
  *&nbsp;
  * public class ParserForNuvo {
  *    ...
  *    public void setConverter(String source, Object target){
  *        // converts from UTF-8 to UTF-16
  *        converter = new CharConverter(source, target);
  *    }
  * }</pre>
  * <br>
  */
public class CallMethodRule extends MethodRule {

	private final static String copyright = "Acme Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Acme Corp. 2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published " +
    "or otherwise divested of its trade secrets, " +
    "irrespective of what has been deposited "  +
    "with the U.S. Copyright Office.";
	private String[] args = null;
	private Object[] defaults = null;

	// method is deferred until after the contents of the tag are read in.
	private Method method = null;
	private Object obj = null;
	private Object[] tmpargs = null;

	public CallMethodRule(String method, String[] attributes,
			Object[] defaultValues) {
		super(method);
		if (null != attributes) {
			this.args = new String[attributes.length];
			System.arraycopy(attributes, 0, this.args, 0, attributes.length);
		}
		if (null != defaultValues) {
			this.defaults = new Object[defaultValues.length];
			System.arraycopy(defaultValues, 0, this.defaults, 0,
					defaultValues.length);
		}
	}


	public CallMethodRule(String method) {
		super(method);
	}

    public void begin(Attributes attribs) throws Exception {

		// Look up the method
		//  extract the element attribute values
		if (this.args == null) {
			this.args = new String[0];
		}
		Object[] tmpArgs = new Object[this.args.length];
		if ((defaults != null) && (defaults.length == this.args.length)) {
			System.arraycopy(defaults, 0, tmpArgs, 0, tmpArgs.length);
		}

		// The last object in the parser's object stack
		Object obj = getParser().peek();

		Method method = getMethod(obj.getClass().getMethods(), getMethod(),
				tmpArgs.length);

		if (method == null) {
			return; // method not found.
		}

		Class[] paramClasses = method.getParameterTypes();

		int argPos = 0;
		boolean deferred = false;
		for (String arg : this.args) {
			if (arg == null) {
				deferred = true;
			}
			String value = attribs.getValue(arg);
			Class paramClass = paramClasses[argPos];
			if (value != null) {
				tmpArgs[argPos] = convert(value, paramClass);
			}
			argPos++;
		}

		if (!deferred) {
			invokeMethod(method, obj, tmpArgs);
		} else {
			this.method = method;
			this.obj = obj;
			tmpargs = tmpArgs;
		}
	}



	public void chars(String bodytext) throws Exception {
		if (bodytext == null) {
			return;
		}
		String value = bodytext.trim();

		if (method != null) {
			try {
				Object tmpargs[] = this.tmpargs;
				this.tmpargs = null;

				Class[] paramClasses = method.getParameterTypes();

				int posArg = 0;
				for (String arg : this.args) {
					if (arg != null) {
						posArg++;
						continue;
					}
					Class paramClass = paramClasses[posArg];
					if (value != null) {
						tmpargs[posArg] = convert(value, paramClass);
					}
					break;
				}
				invokeMethod(method, obj, tmpargs);
			} finally {
				method = null;
				obj = null;
				tmpargs = null;
			}
		} else {
			if ((this.args == null) || (this.args.length <= 0)) {
				// No attribute, the element value goes to a function with a
				// single argument.
				Object obj = getParser().peek();
				invokeMethod(obj, getMethod(), value);
			}
		}
	}

}
