/*
 * Base class for parser rules. The parser calls begin with a matched element's attributes, chars
 * with its body text and end when the element closes, and a subclass reaches the parser's object
 * stack through getParser once setParser has supplied the parser. The protected helpers find a
 * public method by name and argument count, convert string values to its parameter types and
 * invoke it. Every reflective call ends in the three-argument invokeMethod, so a subclass that
 * overrides it sees each call's result; SubComponentRule uses this to push returned objects onto
 * the stack.
 */
package com.ibm.es.nuvo.util.parser.rule;

import com.ibm.es.nuvo.util.parser.Parser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xml.sax.Attributes;

public abstract class Rule {

	private final static String copyright = "Acme Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Acme Corp. 2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published " +
    "or otherwise divested of its trade secrets, " +
    "irrespective of what has been deposited "  +
    "with the U.S. Copyright Office.";
	/**
	 * Stays null until setParser is called, so a subclass that calls getParser().peek() needs the
	 * parser set first.
	 */
	private Parser parser = null;





    /**
     * A tag with the pattern has been found.
     * @param attribs The element's attributes
     * @throws Exception
     */
    public abstract void begin(Attributes attribs) throws Exception;


    /**
     * The element has ended.
     * @throws Exception
     */
    public void end() throws Exception {
    }



    /**
     * The body text for an element value.
     * @throws Exception
     */
    public void chars(String data) throws Exception {
    }







    protected Parser getParser() {
        return(parser);
    }



    public void setParser(Parser parser) {
        this.parser = parser;
    }




    /**
     * Looks the method up among obj's public methods, inherited ones included, and calls its
     * one-argument form with the converted text; a null object, name or value makes the call do
     * nothing.
     */
    protected void invokeMethod(Object obj, String method,
    								  String argvalue)
    		throws IllegalAccessException, InvocationTargetException {
    	if ((obj == null) || (method == null) || (argvalue == null)){
    		return;
    	}

    	Method[] methods = obj.getClass().getMethods();
    	invokeMethod(obj, methods, method, argvalue);
    }


    protected void invokeMethod(Object obj,
    							Method[] methods,
    							String method,
    							String argvalue)
    			throws IllegalAccessException, InvocationTargetException
    {

    	if ((obj == null) || (methods == null) || (method == null)
    																 || (argvalue == null)){
    		return;
    	}

    	// Only methods with exactly one parameter qualify, and the first match in getMethods order
    	// wins, so with overloads such as setX(int) and setX(String) either one may be chosen.
    	Method meth = getMethod(methods, method, 1);
    	if (meth == null) {
    		return;
    	}

    	// The parameter type decides the conversion: for setSize(int) the text "42" becomes the
    	// Integer 42, which invoke unboxes.
    	Class paramClass = meth.getParameterTypes()[0];
    	Object arg = convert(argvalue, paramClass);
    	invokeMethod(meth, obj, new Object[]{arg});
    }


    /**
     * Returns the invoked method's result, or null for a void method; an exception thrown inside
     * the method arrives wrapped in InvocationTargetException.
     */
    protected Object invokeMethod(Method meth, Object obj, Object[] args)
    		throws IllegalAccessException, InvocationTargetException {

    	return(meth.invoke(obj, args));
    }


    /**
     * Convert a value into an object of the given class.
     * @param value
     * @param paramClass
     * @return
     */
    protected Object convert(String value, Class<?> paramClass) {
    	Object arg = null;
    	// String and Object parameters get the text unchanged; the numeric parsers throw
    	// NumberFormatException on text such as "12a", and parseBoolean yields true only for
    	// "true" in any letter case, so "yes" gives false.
    	if ((paramClass == String.class) || (paramClass == Object.class)) {
    		arg = (Object)value;
    	} else if ((paramClass == Integer.TYPE) || (paramClass == Integer.class)) {
    		arg = Integer.parseInt(value);
    	} else if ((paramClass == Long.TYPE) || (paramClass == Long.class)) {
    		arg = Long.parseLong(value);
    	} else if ((paramClass == Boolean.TYPE) || (paramClass == Boolean.class)) {
    		arg = Boolean.parseBoolean(value);
    	} else if ((paramClass == Short.TYPE) || (paramClass == Short.class)) {
    		arg = Short.parseShort(value);
    	} else if ((paramClass == Float.TYPE) || (paramClass == Float.class)) {
    		arg = Float.parseFloat(value);
    	} else if ((paramClass == Double.TYPE) || (paramClass == Double.class)) {
    		arg = Double.parseDouble(value);
    	} else {
    		// For any other parameter type the value and the class name are printed and null is
    		// returned as the argument.
    		System.out.println(value + " " + paramClass.getName());
    	}

    	return(arg);
    }


    /**
     * The name is compared ignoring case, so "setconverter" matches setConverter; null is returned
     * when no method has that name and parameter count.
     */
    protected Method getMethod(Method[] methods, String name, int numargs) {
    	Method meth = null;
    	for (Method tmp : methods) {
    		if ((tmp.getName().equalsIgnoreCase(name))
    				&& (tmp.getParameterTypes() != null)
    				&& (tmp.getParameterTypes().length == numargs)) {
    			meth = tmp;
    			break;
    		}
    	}
    	return(meth);
    }

}
