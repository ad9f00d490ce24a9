/*
 * Entry point of the session process: it reads the parent id and port, connects back over a local
 * socket, loads and instantiates the named session class, and writes a startup code. It then loops
 * reading requests and starts a CallThread for each one, so several calls can run at once over the
 * same connection. Any error while waiting for a message ends the loop and closes the connection.
 */
package com.ibm.es.ccl.sessionwrapper;

public class MessageDispatcher {
	private static long parentProcessId;
	private static int debuglevel;
	private static Class cls;
	private static Object userObject;

	/**
	 * Prints only when the DEBUG_ESTASK system property is 1 or more; level 2 also lists system
	 * properties and arguments.
	 */
	public static void log(String msg) {
		if(debuglevel >= 1) {
			System.out.println("estask (pid=" + parentProcessId + ") " + msg + "\n");
			System.out.flush();
		}
	}

	public static void main(String[] args) {
		// Parsed before CommandArgs checks the count so that log lines carry the pid; a missing
		// argument throws here, before any connection exists.
		parentProcessId = Long.parseLong(args[0]); 
		int serverPort = Integer.parseInt(args[1]);
		
		debuglevel = Integer.parseInt(System.getProperty("DEBUG_ESTASK", "0"));
		String s = System.getProperty("java.library.path");
		if(s != null) { 
			log("java.library.path=" + s);
		} else {
			log("java.library.path is NULL");
		}

		log("parent process id=" + parentProcessId + ", server listening port=" + serverPort);

		if(debuglevel >= 2) {
			log("Environment Listing ===>");
			System.getProperties().list(System.out);
			log("<=== Enf og Environment Listing");
		}

		log("current debug level is " + debuglevel);
		log("creating socket connection back to the java side..");
		SocketConnection connection = new SocketConnection(parentProcessId, serverPort);
		log("got a socket connection to the java side.");

		try {

	if(debuglevel >= 2) {
		log("Command argument Listing ===>");
		for(int i = 0; i < args.length; i++) {
			log("args[" + i + "] "+ args[i]);
		}
		log("<=== Command argument Listing");
	}

			log("parsing command line arguments..");
			CommandArgs c = new CommandArgs(args);

		log("loading the user written session class .:" + c.getUserSessionClassName() + ":.");
			cls = Class.forName(c.getUserSessionClassName());

			log("instantiating the user written session class..");
			userObject = cls.newInstance();

			// Must be set before the loop below starts threads, because each CallThread reads
			// these static fields.
			CallThread.setCls(cls);
			CallThread.setUserObject(userObject);
			
			log("initialization of the user written session class done fine.");

		} catch (Throwable t) {
			t.printStackTrace();
			// A null cls means argument parsing or class loading failed; otherwise instantiation
			// failed, and each case sends its own code.
			if(cls == null) {
				connection.writeStartupReturnCode(251658485, "not okay");
			} else {
				connection.writeStartupReturnCode(251658504, "not okay");
			}
			connection.close();
			return;
		}

		connection.writeStartupReturnCode(0, "okay");
		log("ready for a session api call.");

		while(true) {
			try {
				ESRequestWrapper requestWrapper = connection.waitForMessage();
				CallThread ct = new CallThread(connection, requestWrapper);
				ct.start();
				log("a session api call thread started fine.");
			} catch (Throwable t) {
				log("terminating java process normally.");
				connection.close();
				break;
			}
		}
	}
}
