/*
 * Runs the same echo benchmark against a session whose service is a Java class loaded from the
 * given jar path. It creates one ESSession, sends "echo" requests apicalls times, and prints the
 * call count, success count and mean duration. Unlike the native-library client, a failure in
 * createSession is not caught here and ends main with the exception.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.ccl.sessionclient.ESSession;
import com.ibm.es.ccl.sessionclient.ESSessionConfig;

public class CreateJavaSession {

	public static void main(String[] args) throws Exception {
		if (args.length != 6) {
			System.out.println("usage: java CreateJavaSession <host> <port> <userId> <password> <ccl.jar path> <apicalls>");
			System.exit(0);
		}
		int connectcount = 10;
		String host = args[0];
		int port = Integer.parseInt(args[1]);
		String userId = args[2];
		String password = args[3];
		String jarpath = args[4];
		int apicalls = Integer.parseInt(args[5]);
		
		ESSessionConfig config = new ESSessionConfig(host,port,"JSession",".",userId,password);
		config.setLibType(ESSessionConfig.LIBTYPE_JAVA);
		config.setClassPath(jarpath);
		// The service class is named in slash-separated form, not with dots.
		config.setJavaClass("com/ibm/es/ccl/test/server/JavaSessionService");		
		ESSession ses = new ESSession(config);
		ses.createSession();
		
		long totalduration = 0;
		int success = 0;
		String content = "sadsadsadsadsadsadsadsadsadsad";
		// Each pass builds a new request from the same string. An exception in one call is printed
		// and does not stop the loop.
		for(int i=0; i<apicalls; i++) {
			try {
				long starttime = System.currentTimeMillis();
				ESRequest request = new ESRequest("echo",content.getBytes());
				ESResponse response = ses.sendRequest(request);
				long endtime = System.currentTimeMillis();
				// Time is added only for calls that return, so a call that throws adds nothing but
				// still counts in the divisor below.
				totalduration += (endtime-starttime);
				
				if (response.getRc() == 0) {
					if (response.getContentLength() == content.length()) {
						success++;
					}
				} else {
					System.out.println("error=" + response.getRc());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		System.out.println("total function call count: " + apicalls);
		System.out.println("success count: " + success);
		System.out.println("average api call duration: " + (totalduration / (double)apicalls));
		
		ses.closeSession();
	}

}
