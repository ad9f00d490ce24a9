package com.ibm.es.nuvo.util.parser.rule;

import com.ibm.es.nuvo.util.parser.Digester;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xml.sax.Attributes;

/**
 * A rule gets begin, chars and end callbacks for an element and works on the digester's object
 * stack through getParser().
 */
public abstract class Rule {
	private static final String COPYRIGHT = "Licensed Materials - " +
			"Property of Example 5724-V36 " + "" +
			"(" + 'c' + ") Copyright Example Corp. 2008, 2010 " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Corp.";
	

	/**
	 * This gets called with the attributes of the element when it starts.
	 */
	public abstract void begin(Attributes attributes) throws Exception;

	/**
	 * This gets called at the end of the element.
	 * <p>
	 * The default implementation does nothing.
	 */
	public void end() throws Exception {
	}

	/**
	 * This gets called with the character data of the element.
	 * <p>
	 * The default implementation does nothing.
	 */
	public void chars(String bodyText) throws Exception {
	}

	private Digester parser;

	/**
	 * Retrieves the digester.
	 */
	protected Digester getParser() {
		return parser;
	}

	/**
	 * Allows the digester to be set.
	 * 
	 * @param parser
	 *            Digester: parser to notify
	 */
	public void setParser(Digester parser) {
		this.parser = parser;
	}

	/**
	 * Invokes a single parameter method on the object provided.
	 * 
	 * @param object
	 * @param name
	 * @param value
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	protected void invokeMethod(Object object, String name, String value)
			throws IllegalAccessException, InvocationTargetException {
		// Any null argument skips the call without an error.
		if (object == null || name == null || value == null) {
			// quiet return
			return;
		}

		Class<?> clazz = object.getClass();
		invokeMethod(object, clazz.getMethods(), name, value);
	}

	protected void invokeMethod(Object object, Method[] methods, String name,
			String value) throws IllegalAccessException, InvocationTargetException {
		if (object == null || methods == null || name == null || value == null)
			// quiet return
			return;

		// try and find a method that we can execute
		Method method = getMethod(methods, name, 1);

		// ignore
		if (method == null) {
			return;
		}

		// convert the value to the right class
		Class<?>[] types = method.getParameterTypes();
		Object param = convert(value, types[0]);

		// invoke the method
		invokeMethod(method, object, new Object[] { param });
	}

	protected Object invokeMethod(Method method, Object object, Object[] arguements)
			throws IllegalAccessException, InvocationTargetException {
		// An exception thrown by the target method arrives wrapped in InvocationTargetException.
		return method.invoke(object, arguements);
	}

	/**
	 * Converts the value to the given string, primitive or wrapper type;
	 * returns null for other types.
	 */
	protected Object convert(String value, Class<?> cls) {
		// take care of strings
		if (cls == String.class || cls == Object.class) {
			return value;
		}

		if (cls == int.class || cls == Integer.class) {
			// Attribute values are not trimmed here, so " 12" throws NumberFormatException. Body
			// text reaching this point through chars() is already trimmed.
			return Integer.parseInt(value);
		}
		if (cls == long.class || cls == Long.class) {
			return Long.parseLong(value);
		}
		if (cls == boolean.class || cls == Boolean.class) {
			// This never throws. Anything but "true", ignoring case, yields false; for example,
			// "yes" becomes false.
			return Boolean.parseBoolean(value);
		}
		if (cls == short.class || cls == Short.class) {
			return Short.parseShort(value);
		}
		if (cls == float.class || cls == Float.class) {
			return Float.parseFloat(value);
		}
		if (cls == double.class || cls == Double.class) {
			return Double.parseDouble(value);
		}

		System.out.println(value + " " + cls.getName());
		return null;
	}

	/**
	 * The first match in getMethods() order wins. That order is unspecified, so same-arity
	 * overloads or names differing only in case make the choice unpredictable.
	 */
	protected Method getMethod(Method[] methods, String startMethod, int argCount) {
		// first method with a case-insensitive name match and the argument count
		for (Method m : methods) {
			if (m.getName().equalsIgnoreCase(startMethod) &&
					m.getParameterTypes() != null && m.getParameterTypes().length == argCount) {
				return m;
			}
		}

		return null;
	}
}
