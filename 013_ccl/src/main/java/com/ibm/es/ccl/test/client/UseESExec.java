/*
 * Runs one command on a remote host through ESExec with the given credentials. It prints the
 * returned content as text only when the return code is 0, so nonzero codes produce no output.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.sessionclient.ESExec;
import com.ibm.es.ccl.sessionclient.ESExecRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;

public class UseESExec {

	public static void main(String[] args) throws Exception {
		if (args.length != 5) {
			System.out.println("usage: java UseESExec <host> <port> <userId> <password> <exec command>");
			System.exit(0);
		}
		int connectcount = 10;
		String host = args[0];
		int port = Integer.parseInt(args[1]);
		String userId = args[2];
		String password = args[3];
		String command = args[4];
		
		ESExecRequest esprog = new ESExecRequest(host, port, ".", userId, password, command);
		ESResponse resp = ESExec.executeProgram(esprog);
		if (resp.getRc() == 0) {
			// The content bytes are decoded with the platform default charset.
			System.out.println(new String(resp.getContent()));
		}
	}

}
