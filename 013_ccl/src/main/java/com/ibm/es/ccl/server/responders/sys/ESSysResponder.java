/*
 * Responder named "Ping" that registers one PingMessageHandler named "es_ping" at init. That
 * handler echoes payloads, returns request history and switches trace level.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.server.impl.ESResponder;

/**
 * sample ES responder for Sys Modules
 */
public class ESSysResponder extends ESResponder {

	public String getName() {
		return "Ping";
	}

	public String getDescription() {
		return "ES Ping";
	}

	public String getFullyQualifiedClassName() {
		return ESSysResponder.class.getName();
	}

	public int initResponder() throws ESException {
		registerMsgHandler(new PingMessageHandler(this, "es_ping"));
		return 0;
 	}

	/**
	 * Wraps ClassNotFoundException as the unchecked NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
