/*
 * Opens a Java-class session with a pool size of five and closes it at once, without sending any
 * request. All six arguments are required and parsed before anything connects. An ESException from
 * createSession or closeSession ends main.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.sessionclient.ESSession;
import com.ibm.es.ccl.sessionclient.ESSessionConfig;

public class CreatePooledSession {

	public static void main(String[] args) throws ESException {
		int poolsize = 5;
		if (args.length != 6) {
			System.out.println("usage: java CreatePooledSession <host> <port> <userId> <password> <ccl.jar> <apicalls>");
			System.exit(0);
		}
		int connectcount = 10;
		String host = args[0];
		int port = Integer.parseInt(args[1]);
		String userId = args[2];
		String password = args[3];
		String jarpath = args[4];
		int apicalls = Integer.parseInt(args[5]);
		
		ESSessionConfig config = new ESSessionConfig(host,port,"PooledSession",".",userId,password);
		config.setLibType(ESSessionConfig.LIBTYPE_JAVA);
		config.setClassPath(jarpath);
		config.setJavaClass("com/ibm/es/ccl/test/server/JavaSessionService");
		config.setPoolSize(poolsize);
		
		ESSession session = new ESSession(config);
		session.createSession();
		session.closeSession();
	}

}
