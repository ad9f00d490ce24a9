/*
 * Client for a remote setMessage API. The name-value overload checks that a "msg" entry exists,
 * throwing CtrlException if it does not, and then passes the text to the String overload. That
 * overload sends the text as a CtrlMessageText and returns the long value of the reply. It never
 * throws CtrlException; instead it logs the exception and returns its code.
 */
package com.ibm.es.control.samplecpp.client;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.oss.Logger;

/**
 * You can call APIs in the C++ component in the ControllerServer from UI
 * like this example.
 */
public class CtrlSampleCPP extends CtrlBase {

	private static final String API_SET_MESSAGE = "setMessage";

	public CtrlSampleCPP(SessionConfig sessionConfig) throws CtrlException {
		super(sessionConfig);
	}

	public long setMessage(CtrlMessageNameValuePairs input)
			throws CtrlException {
		long rc = 0;
		int functionId = 855639216;

		String msg = input.getValue("msg");
		// Only null is rejected; an empty message is still sent on.
		if (msg == null) { // The message is required.
			CtrlException ctrlEx = new CtrlException(functionId,
					50336459);
			ctrlEx.getErrorMessage().addArgument(
					"msg");
			throw ctrlEx;
		}

		rc = setMessage(msg);
		return rc;
	}

	public long setMessage(String msg) {
		long rc = 0;

		try {
			CtrlMessageText input = new CtrlMessageText(msg);

			// Implementation is done on the component side.
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(
					API_SET_MESSAGE, input);
			rc = output.getLong();

		} catch (CtrlException e) {
			Logger.log(e);
			rc = e.getCode();
		}

		return rc;
	}
}
