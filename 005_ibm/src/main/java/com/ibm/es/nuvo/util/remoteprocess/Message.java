/*
 * Holds a message key and its format arguments as one serializable value; it is the detail of
 * RemoteProcessException and one of the classes allowed through when a serialized throwable is
 * read back.
 */
package com.ibm.es.nuvo.util.remoteprocess;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Message implements Serializable {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Holdings 5724-V36 " +
		"(c) Copyright Acme Holdings 2008, 2010 " +
		"US Government Users Restricted Rights - Use, duplication or disclosure" +
		" restricted by GSA ADP Schedule Contract with Acme Holdings";
	
	private static final long serialVersionUID = -7478398614667404858L;

	private String key;

	private Object[] args;

	public static final String TRACE_MESSAGE = "G0002I.TRACE_MESSAGE";
	
	public Message(String key, Object... args) {
		this.key = key;
		this.args = args;
	}

	public Message(String key) {
		this(key, new Object[0]);
	}

	public String getKey() {
		return key;
	}

	public Object[] getArgs() {
		// Copies the arguments into a fresh array on each call, so callers who change the result
		// leave the stored array untouched, though the argument objects are shared.
		List<Object> argList = new ArrayList<Object>();
		for (Object o : args){
			argList.add(o);
		}
		return argList.toArray();
	}

	public void addArgument(Object... arg) {
		args = arg;
	}
}
