package com.ibm.es.nuvo.httplistener;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.IOException;

public class HttpListenerFactory 
{
	private static final String copyright =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been deposited " +
		"with the U.S. Copyright Office.";
	
	/**
	 * Creates a new HTTP listener server instance from configuration
	 * @return the configured listener server
	 * @throws IOException if a Jetty configuration file cannot be read
	 */
	public static HttpListenerServer createAndConfigureListenerServer() throws IOException {
		// HttpListenerServer creates a separate search server only when the search configuration
		// path names an existing file; otherwise search runs on the admin server.
		GlobalConfiguration gc = GlobalConfiguration.getConfiguration();
		String jettyConfigPath = gc.getJettyConfigFilePath();
		String searchConfigPath = gc.getJettySearchConfigFilePath();
		
		return new HttpListenerServer(jettyConfigPath, searchConfigPath);
	}

}
