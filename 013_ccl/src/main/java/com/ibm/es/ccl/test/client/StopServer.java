/*
 * Sends a shutdown command through ESTCPClient to the server at the given host and port, then
 * exits the JVM.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.client.ESTCPClient;

public class StopServer {

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.out.println("usage: java StopServer <host> <port>");
			System.exit(0);
		}
		String host = args[0];
		int port = Integer.parseInt(args[1]);
		
		ESTCPClient esc = new ESTCPClient();		
		esc.sendShutdown(host, port);
		System.exit(0);
	}
}
