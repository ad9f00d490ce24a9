/*
 * Responder labelled "Exec Manager" that, when initialised, registers one ESExecMessageHandler
 * under the message name es_rexec and reports success with 0.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.server.impl.ESResponder;

public class ESExecManager extends ESResponder
{

	public String getName()
	{
		return "Exec Manager";
	}

	public String getDescription()
	{
		return "Exec Manager";
	}

	public String getFullyQualifiedClassName()
	{
		return ESExecManager.class.getName();
	}

	public int initResponder() throws ESException
	{
		registerMsgHandler(new ESExecMessageHandler(this, "es_rexec"));
		return 0;
	}
}
