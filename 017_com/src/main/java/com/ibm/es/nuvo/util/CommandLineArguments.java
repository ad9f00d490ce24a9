package com.ibm.es.nuvo.util;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The "-name value" parameters of a command line. A name is given with a leading '-' and is kept
 * without it; the words up to the next name are its value (joined by blanks); a name without a
 * value has the empty string.
 */
public class CommandLineArguments {

	private final Hashtable<String, String> params = new Hashtable<String, String>();

	public CommandLineArguments(String[] args) {
		String name = null;
		StringBuilder value = new StringBuilder();
		for (String arg : args) {
			if (arg.startsWith("-") && arg.length() > 1) {
				if (name != null) {
					params.put(name, value.toString());
				}
				name = arg.substring(1);
				value.setLength(0);
			} else if (name != null) {
				if (value.length() > 0) {
					value.append(' ');
				}
				value.append(arg);
			}
		}
		if (name != null) {
			params.put(name, value.toString());
		}
	}

	public boolean doesParamExist(String name) {
		return params.containsKey(name);
	}

	/** @return the value of the parameter, or null if it was not given */
	public String getParam(String name) {
		return params.get(name);
	}

	public int getParamsCount() {
		return params.size();
	}

	/** @return the names of the given parameters */
	public Enumeration<String> getParamsList() {
		return params.keys();
	}

	/** @return the first of the required names that was not given, or null */
	public String getMissingRequiredParam(String[] required) {
		for (String name : required) {
			if (!params.containsKey(name)) {
				return name;
			}
		}
		return null;
	}
}
