/*
 * Client stub for the stellent component session. The constructor hands the session config to
 * CtrlBase, and getPort sends the API_GET_PORT request through apiRequest and returns the long
 * carried in the reply.
 */
package com.ibm.es.control.stellent.client;

import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.stellent.common.IComponentStellentConstants;
import com.ibm.es.oss.BaseException;

public class CtrlStellent extends CtrlBase implements
											ICtrlErrorCodes,
											IComponentStellentConstants {

	public CtrlStellent(SessionConfig sessionConfig)
		throws CtrlException {
			
			super(sessionConfig);
	}
	
	public long getPort() throws BaseException {
		// The reply is cast to CtrlMessageLong, so a reply of any other type throws
		// ClassCastException.
		CtrlMessageLong output =
			(CtrlMessageLong) apiRequest(API_GET_PORT, null);
		return output.getLong();
	}
	
	
}
