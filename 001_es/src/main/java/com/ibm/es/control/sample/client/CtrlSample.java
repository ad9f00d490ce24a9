package com.ibm.es.control.sample.client;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.config.SessionConfig;

/**
 * The CtrlSample class contains APIs, which can be remotely called in the
 * server.
 */
public class CtrlSample extends CtrlBase {

	private static final String API_HELLO = "hello";

	public CtrlSample(SessionConfig sessionConfig) throws CtrlException {
		super(sessionConfig);
	}

	public String hello() throws CtrlException {
		// hello takes no input, so null is sent; the reply is cast to text, and any other reply
		// type throws ClassCastException.
		CtrlMessageText output = (CtrlMessageText) apiRequest(API_HELLO, null);
		return output.getText();
	}
}
