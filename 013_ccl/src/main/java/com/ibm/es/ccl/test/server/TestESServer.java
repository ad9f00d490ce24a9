package com.ibm.es.ccl.test.server;

import com.ibm.es.ccl.server.impl.ESServer;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class TestESServer {
	
	static ESServer testserver;
	
	public static void main(String[] args) throws Exception {
		Object orba = null;
		Object orbb = null;

		// Pick up the server configuration file from the command line
		String serverPropFile = args[0];
		Properties props = new Properties();

		// Load the server configuration parameters defined in the file
		props.load(new FileInputStream(serverPropFile));
		testserver = new ESServer();
		File jarfile = new File(".\\jar\\ccl.jar");
		testserver.addResponder("com.ibm.es.ccl.server.responders.test.ESBrokerResponder", jarfile.toURL(), 1);
		testserver.addResponder("com.ibm.es.ccl.server.responders.test.ESLinkResponder", jarfile.toURL(), 8);
		
		// Start the server
		testserver.start(props);
		
	}
}
