/*
 * Command-line driver that parses connection options and one action name, echoes the settings to
 * standard error, builds a client configuration for the "controller" session, and makes the single
 * client call that matches the action, printing its result to standard output. Options that take a
 * value consume the next argument. Any other token becomes the action, and a later token replaces
 * an earlier one. Any exception thrown while creating the client or making the call is caught and
 * printed as a stack trace.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.config.SessionClientConfig;
import com.ibm.es.control.controller.client.CtrlControllerClient;

public class CtrlControllerClientTest {

	public static void main(String [] args) {
		
		// argNo counts the arguments not yet consumed and ind is the index of the current one;
		// each option with a value decrements argNo once more. For "-h srv getState", argNo goes
		// 3→2 (ind 0, "-h"), then 2→1 (ind 1, host "srv"), then 1→0 (ind 2, action "getState").
		int argNo=args.length;
		String host = null, userid = null, password=null;
		String domain = null;
		int port=0;		
		int ind = -1;
		String action = null;
		String cid = null;
		
		while(argNo > 0)
		{
			argNo--;
			ind++;

			String opt = args[ind];
			if(opt.equals("-h") || opt.equals("--host"))
			{
				// A value option given as the last argument drives argNo below zero; the program
				// reports it here and exits without contacting the controller.
				if((--argNo) < 0)
				{
					System.err.println("missing argument for -h or --host option");
					return;
				}
				ind ++;
				host = args[ind];
				continue;
			}

			if(opt.equals("-p") || opt.equals("--port"))
			{
				if((--argNo) < 0)
				{
					System.err.println("missing argument for -p or --port option");
					return;
				}
				ind ++;
				// A non-numeric port throws NumberFormatException here, outside the try block, so
				// main ends with that exception.
				port = Integer.parseInt(args[ind]);
				continue;
			}

			if(opt.equals("-u") || opt.equals("--userid"))
			{
				if((--argNo) < 0)
				{
					System.err.println("missing argument for -u or --userid option");
					// Unlike host and port, a missing value here only prints a message; argNo is
					// now negative, so the loop ends and parsing goes straight on to the echo
					// below.
					continue;
				}
				ind ++;
				userid = args[ind];
				continue;
			}

			if(opt.equals("-w") || opt.equals("--password"))
			{
				if((--argNo) < 0)
				{
					System.err.println("missing argument for -u or --userid option");
					continue;
				}
				ind ++;
				password = args[ind];
				continue;
			}

			if(opt.equals("-c") || opt.equals("--cid"))
			{
				if((--argNo) < 0)
				{
					System.err.println("missing argument for -c or --cid option");
					continue;
				}
				ind ++;
				cid = args[ind];
				continue;
			}
			
			if(opt.equals("-d") || opt.equals("--domain"))
			{
				if((--argNo) < 0)
				{
					System.err.println("missing argument for -d or --domain option");
					continue;
				}
				ind ++;
				domain = args[ind];
				continue;
			}
			
			if(argNo >= 0)
			{
				System.err.println("action is " + action);
				action = args[ind];
				continue;
			}
			else
			{
				System.err.println("missing action specification, possible actions:");
				System.err.println("\tgetDataListenerPort");
				System.err.println("\tgetDataListenerHost");
				System.err.println("\tgetSearchStatus");
				System.err.println("\tgetDataListenerStatus");			
				System.err.println("\tgetNumberOfDocumentsInStore");					
				System.err.println("\tremoveURIsMatchingPattern");											
				System.err.println("\tremoveIndexBuild");					
				System.err.println("\tisIndexBuildEnqueued");					
				System.err.println("\tgetIndexEnqueueMonitorStatus");									
				System.err.println("\tnotifyRemoveCollectionPartition");									
				System.err.println("\tgetState");			
				continue;
			}
		}

		System.err.println("host = " + host);
		System.err.println("port = " + port);
		System.err.println("userid = " + userid);
		// The password itself is not echoed: a set password prints as asterisks and an unset one
		// as null.
		System.err.println("password = " + (password != null ? "********" : null));
		System.err.println("action = " + action);
		if (cid != null)
			System.err.println("cid = " + cid);
		if (domain != null)
			System.err.println("domain = " + domain);

		SessionClientConfig con = new SessionClientConfig("controller", host, port, userid, password, "");
		try {
			CtrlControllerClient controllerClient = new CtrlControllerClient(con);
			// When no bare token was given, action is null, this comparison throws, and the catch
			// below prints the error. An unrecognised action matches no branch and prints no
			// result line.
			if (action.equals("getDataListenerPort")) {
				long dlport = controllerClient.getDataListenerPort();
				System.out.println("getDataListenerPort result: " + dlport);
			} else 
			if (action.equals("getDataListenerHost")) {
				String dlhost = controllerClient.getDataListenerHost();
				System.out.println("getDataListenerHost result: " + dlhost);
			} else 
			if (action.equals("getSearchStatus")) {
				long searchStatus = controllerClient.getSearchStatus(cid);
				System.out.println("getSearchStatus result: " + searchStatus);
			} else 
			if (action.equals("getDataListenerStatus")) {
				long dataListenerStatus = controllerClient.getDataListenerStatus();
				System.out.println("getDataListenerStatus result: " + dataListenerStatus);
			} else 
			if (action.equals("getNumberOfDocumentsInStore")) {
				long numDocs = controllerClient.getNumberOfDocumentsInStore(cid);
				System.out.println("getNumberOfDocumentsInStore result: " + numDocs);
			} else 
			if (action.equals("removeURIsMatchingPattern")) {
				// This action sends the fixed pattern "123" together with the cid option, which is
				// null unless -c was given.
				String pattern = "123";
				long rc = controllerClient.removeURIsMatchingPattern(pattern, cid);
				System.out.println(action + " result: " + rc);
			} else 
			if (action.equals("removeIndexBuild")){
				long rc = controllerClient.removeIndexBuild(cid, "main");
				System.out.println(action + " result: " + rc);
			} else 
			if (action.equals("isIndexBuildEnqueued")){
				boolean ret = controllerClient.isIndexBuildEnqueued(cid, "main");
				System.out.println(action + " result: " + ret);
			} else 
			if (action.equals("getIndexEnqueueMonitorStatus")){
				String status = controllerClient.getIndexEnqueueMonitorStatus(cid);
				System.out.println(action + " result: " + status);
			} else 
			if (action.equals("notifyRemoveCollectionPartition")){
				controllerClient.notifyRemoveCollectionPartition(cid, 0);
				System.out.println(action + " done ");
			} else 
			if (action.equals("getState")){
				long rc = controllerClient.getState();
				System.out.println(action + " result: " + rc);
			}

		}catch(Throwable t){
			t.printStackTrace();
		}
		return;			
	}
}
