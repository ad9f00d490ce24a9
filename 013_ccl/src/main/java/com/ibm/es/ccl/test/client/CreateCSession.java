/*
 * Benchmarks a session served by a native shared library. It builds an ESSessionConfig from the
 * command line and opens one ESSession, then sends the "fnEcho" request apicalls times with the
 * same payload. It then reports how many calls succeeded and their mean wall-clock time. The
 * session must be created before any sendRequest call, and it is closed only after the loop. The
 * TCP connection manager then prints its status.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.server.utils.ESTcpConnectionManager;
import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.ccl.sessionclient.ESSession;
import com.ibm.es.ccl.sessionclient.ESSessionConfig;

public class CreateCSession {

	static String content = "askdasjkhdajkshdaksjhdaksjhdsajkd";
	
	public static void main(String[] args) {
		if (args.length != 5) {
			System.out.println("usage: java CreateCSession <host> <port> <userId> <password> <apicalls>");
			System.exit(0);
		}
		int connectcount = 10;
		
		
		String host = args[0];
		int port = Integer.parseInt(args[1]);
		String userId = args[2];
		String password = args[3];
		int apicalls = Integer.parseInt(args[4]);
		
		ESSessionConfig config = new ESSessionConfig(host,port,"rssdTestCSession",".",userId,password);
		config.setLibType(ESSessionConfig.LIBTYPE_C);
		config.setSharedLibrary("libessample.so");
		
		ESSession ses = new ESSession(config);
		try {
			long pid = ses.createSession();
			System.out.println("pid=" + pid);
			
			long totalduration = 0;
			int success = 0;
			byte[] bytes = content.getBytes();
			// A call counts as a success only when rc is 0 and the response length equals the
			// number of bytes sent. An exception inside one call is printed and the loop goes on.
			for(int i=0; i<apicalls; i++) {
				try {
					long starttime = System.currentTimeMillis();
					ESRequest request = new ESRequest("fnEcho",bytes);
					ESResponse response = ses.sendRequest(request);
					long endtime = System.currentTimeMillis();
					totalduration += (endtime-starttime);
					
					if (response.getRc() == 0) {
						if (response.getContentLength() == bytes.length) {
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
			// The sum is divided by apicalls, not by the success count. For example, 500 ms over
			// 100 calls prints 5.0, and 0 calls prints NaN.
			System.out.println("average api call duration: " + (totalduration / (double)apicalls));
			
			ses.closeSession();
			ESTcpConnectionManager.getIntsance().showStatus();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
