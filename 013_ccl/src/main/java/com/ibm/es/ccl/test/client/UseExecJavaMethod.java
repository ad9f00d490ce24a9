/*
 * Invokes the "echo" method of a Java service class once through ESExec, loading the class from
 * the given jar path on the remote host. It sends a 40-byte buffer of one repeated byte and prints
 * the response content as text.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.sessionclient.ESExec;
import com.ibm.es.ccl.sessionclient.ESExecFuncRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;

public class UseExecJavaMethod {

	public static void main(String[] args) throws ESException {
		if (args.length != 5) {
			System.out.println("usage: java UseExecJavaMethod <host> <port> <userId> <password> <ccl.jar>");
			System.exit(0);
		}
		int connectcount = 10;
		String host = args[0];
		int port = Integer.parseInt(args[1]);
		String userId = args[2];
		String password = args[3];
		String jarpath = args[4];
		byte[] content = new byte[40];
		for(int i=0; i<content.length; i++) {
			content[i] = '\114';
		}
		
		// This constructor takes a slash-separated class name and a class path, where the
		// native-function client passes a library name instead.
		ESExecFuncRequest esprog = new ESExecFuncRequest(host,port,".",userId, password, "com/ibm/es/ccl/test/server/JavaSessionService", jarpath, "echo");
		ESResponse resp = ESExec.executeFunction(esprog, content);
		// The content is printed without checking the return code.
		System.out.println(new String(resp.getContent()));
	}

}
