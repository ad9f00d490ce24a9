/*
 * Checks a text search server from the command line. It parses host, port, auth token and an
 * optional shutdown flag, then connects through TextSearchServer. It prints availability and
 * several inspection results, then sets the timeout and retry count. It shuts the server down only
 * when the flag was given. If building the client fails, the message is printed and the run ends;
 * any later exception prints its stack trace and message.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.CollectionConfiguration;
import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.TextSearchServer;

public class GeneralSystemTest {

	private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Acme Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Prints the usage of the general test.  
	 *
	 */
	public static void usage(){
		String use =  "GeneralSystemTest [options] \n" +
				"  where options are  --host / -h  <hostname> \n" + 
				"                    --port / -p  <port>     \n" + 
				"                    --auth / -a  <authtoken> \n" +
				"                    --Shutdown / -s  \n \n";

		System.err.println(use);

	}
	
	/**
	 * Tests the system APIs 
	 */
	public static void main(String[] args){
		String host = null;

		int port = -1;
		String token = null;
		boolean shutdown = false;

		
		// Host, port and auth each take a value, so fewer than six tokens cannot hold all three
		// pairs, and only the usage text is printed.
		if (args.length < 6){
			usage();
			return;
		}
		else{
			// Tokens are read as name/value pairs, stepping by two; an unrecognised name is
			// skipped together with the token after it.
			for (int i=0; i < args.length; i=i+2){			
				if ( args[i].equalsIgnoreCase("--host") || args[i].equalsIgnoreCase("-h"))
					host = args[i+1];
				else if ( args[i].equalsIgnoreCase("--port") || args[i].equalsIgnoreCase("-p"))
					port = Integer.parseInt(args[i+1]);
				else if ( args[i].equalsIgnoreCase("--auth") || args[i].equalsIgnoreCase("-a"))
					token = args[i+1];
				else if ( args[i].equalsIgnoreCase("--Shutdown") || args[i].equalsIgnoreCase("-s")){
					shutdown = true;
					// The shutdown flag takes no value, so stepping back one cancels half of the
					// loop's step of two. Example: with -s at index 0, i becomes -1 and then 1, so
					// the next name read is args[1].
					i--;
				}
			}
		}
				
		//////////////////////////////////////////////////////////////// 
		// Create the server instance
		////////////////////////////////////////////////////////////////
		TextSearchServer server = null;
		try {
			// The port is -1 when no port option was given, and host and token are null when their
			// options are missing.
			server = new TextSearchServer(host, port, null, token);
		} 
		catch (GeneralClientException ex) {			
			System.out.println(ex.getLocalizedMessage());
			return;
		}

		try{

		if (server.isServerUp())
			System.out.println("System is available ");
		else
			System.out.println("System is not available");
		
		System.out.println("Collection status retrieved: "+server.getServerInspection().getCollectionsStatus());
		// The collection name here and the constructor name on the next line are fixed in the
		// code, not taken from the arguments.
		System.out.println("Collection Status is " + server.getServerInspection().getCollectionStatus(new CollectionConfiguration("TestNewer")));
		System.out.println("Constructors list is " + server.getServerInspection().getConstructorsList());
		System.out.println("Constructors customConfiguration is " + server.getServerInspection().getConstructorCustomConfig("ICC1"));
		System.out.println("Printing Server version:" + server.getServerInspection().getServerVersion());
		
		//////////////////////////////////////////////////////////////////// 
		//		Set APIs timeout and retries
		////////////////////////////////////////////////////////////////////
		server.setTimeout(30000);
		// Timeout and retries are set after the inspection calls, so among the calls in this
		// method they apply only to the optional shutdown that follows.
		server.setNumRetries(3);
						
		//////////////////////////////////////////////////////////////////// 
		//		Shut the system down
		////////////////////////////////////////////////////////////////////
		if (shutdown){
			server.shutdown();
			System.out.println("System was shut down");
		}
		}
		catch(Exception ex){
			ex.printStackTrace();
			System.err.println("Message Text " + ex.getLocalizedMessage());
		}
		
		
	}
}
