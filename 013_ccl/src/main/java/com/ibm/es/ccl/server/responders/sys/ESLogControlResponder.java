/*
 * Defines a responder named "LoggerControl" that, when initialized, registers one log-control
 * message handler for the "es_log_control" message and otherwise relies on ESResponder for
 * behaviour.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.server.impl.ESResponder;
import com.ibm.es.ccl.server.responders.sys.logger.LogControlMessageHandler;

import java.util.Map;

public class ESLogControlResponder extends ESResponder {
	/**
	 * The attribute map is handed unchanged to the ESResponder constructor.
	 */
	public ESLogControlResponder(Map attrs) {
		super(attrs);
	}
	/**
	 * @see com.ibm.es.ccl.server.impl.ESResponder#getName()
	 */
	public String getName() {
		return "LoggerControl";
	}
	/**
	 * @see com.ibm.es.ccl.server.impl.ESResponder#getDescription()
	 */
	public String getDescription() {
		return "ES Logger Control";
	}
	/**
	 * @see com.ibm.es.ccl.server.impl.ESResponder#getFullyQualifiedClassName()
	 */
	public String getFullyQualifiedClassName() {
		return ESSysResponder.class.getName();
	}
	/**
	 * @see com.ibm.es.ccl.server.impl.ESResponder#initResponder()
	 */
	public int initResponder() throws ESException {
		// The handler is given this responder and the "es_log_control" string; registration
		// happens here, not in the constructor, so it takes effect only once initResponder is
		// called.
		registerMsgHandler(new LogControlMessageHandler(this, "es_log_control"));
		return 0;
	}

}
