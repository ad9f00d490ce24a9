/*
 * Maps each attribute of an element onto a setter of the object on top of the digester stack.
 * begin builds "set" plus the mapped or raw attribute name, with its first letter capitalised. The
 * inherited invokeMethod then finds a one-argument method by case-insensitive name, converts the
 * value and calls it. Attributes without a matching setter are passed over quietly.
 */
package com.ibm.es.nuvo.util.parser.rule;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public class SetAttributeRule extends Rule {
	private static final String COPYRIGHT = "Licensed Materials - " +
			"Property of Example 5724-V36 " + "" +
			"(" + 'c' + ") Copyright Example Corp. 2008, 2010 " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Corp.";
	

	/**
	 * Attribute qualified name to property name; unmapped attributes keep their own name, so with
	 * {"id" -> "key"} attribute id calls setKey and attribute name calls setName.
	 */
	private Map<String, String> names;

	public SetAttributeRule(Map<String, String> names) {
		this.names = names;
		if (names == null) {
			this.names = new HashMap<String, String>(0);
		}
	}

	public SetAttributeRule() {
		names = new HashMap<String, String>(0);
	}

	/**
	 * Calls a setter on the parent object for each attribute, using the mapped
	 * name or the attribute name.
	 */
	@Override
	public void begin(Attributes attributes) throws Exception {
		Object object = this.getParser().peek(); // the parent object
		int length = attributes.getLength();

		Method[] methods = object.getClass().getMethods();

		for (int i = 0; i < length; i++) {
			String qname = attributes.getQName(i);
			String value = attributes.getValue(i);
			String name = names.get(qname);
			if (name == null) {
				name = qname;
			}
			
			// make the first character uppercase
			if (Character.isLowerCase(name.charAt(0))) {				
				name = name.substring(0,1).toUpperCase() + name.substring(1);
			}

			name = "set" + name;
			invokeMethod(object, methods, name, value);
		}
	}

}
