package com.ibm.es.ccl.server;

import com.ibm.es.ccl.server.impl.ESServer;

/**
 * Factory to create ESServer - the default OSS ES implementation
 *
 */
public class ESDefaultServerFactory implements IESServerFactory
{
	/**
	 * Each call builds a new, separate ESServer; no instance is shared.
	 */
	public IESServer create()
	{
		return new ESServer();
	}
}
