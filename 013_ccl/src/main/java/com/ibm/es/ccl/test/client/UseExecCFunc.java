/*
 * Calls the "fnEcho" function of a native shared library on a remote host one hundred times
 * through ESExec. Each call sends a 40-byte buffer filled with one repeated byte.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.sessionclient.ESExec;
import com.ibm.es.ccl.sessionclient.ESExecFuncRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;

public class UseExecCFunc {

	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.out.println("usage: java UseExecCFunc <host> <port> <userId> <password>");
			System.exit(0);
		}
		int connectcount = 10;
		String host = args[0];
		int port = Integer.parseInt(args[1]);
		String userId = args[2];
		String password = args[3];
		byte[] content = new byte[40];
		for(int i=0; i<content.length; i++) {
			content[i] = '\114';
		}
		
		ESExecFuncRequest esprog = new ESExecFuncRequest(host,port,".",userId, password, "libessample.so", "fnEcho");
		for(int i=0; i<100; i++) {
			// The same request object and buffer are reused for every call. Each response is
			// printed without checking its return code.
			ESResponse resp = ESExec.executeFunction(esprog, content);
			System.out.println(new String(resp.getContent()));
		}
	}

}
