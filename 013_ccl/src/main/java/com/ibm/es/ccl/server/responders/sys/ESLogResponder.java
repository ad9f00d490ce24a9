/*
 * Responder named "Logger" whose only setup is to register one LogMessageHandler with the name
 * "es_log" when the responder is initialised.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.server.impl.ESResponder;
import com.ibm.es.ccl.server.responders.sys.logger.LogMessageHandler;

import java.util.Map;

/**
 * sample ES responder for Logger Modules
 */
public class ESLogResponder extends ESResponder {

	public ESLogResponder() { }
	public ESLogResponder(Map initparms) {
		super( initparms );
	}

	public String getName() {
		return "Logger";
	}

	public String getDescription() {
		return "ES Logger";
	}

	/**
	 * Reports ESSysResponder's class name, not this class's own.
	 */
	public String getFullyQualifiedClassName() {
		return ESSysResponder.class.getName();
	}

	public int initResponder() throws ESException {		     
		registerMsgHandler(new LogMessageHandler(this, "es_log"));
		return 0;
 	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need not
	 * catch ClassNotFoundException.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
