/*
 * Command-line test that parses connection and filter options, builds a SessionClientConfig for
 * the configmanager service and runs one named action on a CtrlConfigManagerClient, printing the
 * result. The parse loop fills one local variable per option, and a word that matches no option
 * becomes the action. Several actions use fixed values rather than options, such as node1, the
 * scheduler lock owner, a fixed file path and partition 0.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionClientConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManagerClient;

public class CtrlConfigManagerClientTest {
	
	public static void main(String[] args) {
		int argc = args.length;
		int index = -1;
		String host = null;
		String userid = null;
		String password = null;
		String domain = null;
		int port = 0;
		String action = null;
		String cid = null;
		String nid = null;
		String type = null;
		String subtype = null;
		
		// argc counts the arguments not yet consumed and index points at the current one, and an
		// option with a value consumes two. For -h myhost getSessionInfo, argc goes from 3 to 2
		// and then to 1 after -h, and falls to 0 when the action is read.
		while( argc>0 ){
			argc--;
			index++;

			String opt = args[index];
			if( opt.equals("-h") || opt.equals("--host") ){
				// A missing host or port value ends the program. For the other options the continue
				// leaves argc negative, so the loop ends.
				if( --argc < 0 ){
					System.err.println("missing argument for -h or --host option");
					return;
				}
				host = args[++index];
				continue;
			}
			
			if (opt.equals("-p") || opt.equals("--port") ) {
				if( --argc < 0 ){
					System.err.println("missing argument for -p or --port option");
					return;
				}
				// Integer.parseInt throws NumberFormatException for a non-numeric port; this is
				// outside the try below, so the program ends with that exception.
				port = Integer.parseInt(args[++index]);
				continue;
			}
			
			if (opt.equals("-u") || opt.equals("--userid") ) {
				if( --argc < 0 ){
					System.err.println("missing argument for -u or --userid option");
					continue;
				}
				userid = args[++index];
				continue;
			}
			
			if (opt.equals("-w") || opt.equals("--password") ) {
				if( --argc < 0 ){
					System.err.println("missing argument for -w or --password option");
					continue;
				}
				password = args[++index];
				continue;
			}
			
			if( opt.equals("-c") || opt.equals("--cid") ) {
				if( --argc < 0 ){
					System.err.println("missing argument for -c or --cid option");
					continue;
				}
				cid = args[++index];
				continue;
			}
			
			if( opt.equals("-d") || opt.equals("--domain") ) {
				if( --argc < 0 ){
					System.err.println("missing argument for -d or --domain option");
					continue;
				}
				domain = args[++index];
				continue;
			}
			
			if( opt.equals("-n") || opt.equals("--nid") ) {
				if( --argc < 0 ){
					System.err.println("missing argument for -n or --nid option");
					continue;
				}
				nid = args[++index];
				continue;
			}
			
			if( opt.equals("-s") || opt.equals("--subtype") ) {
				if( --argc < 0 ){
					System.err.println("missing argument for -s or --subtype option");
					continue;
				}
				subtype = args[++index];
				continue;
			}
			
			if( opt.equals("-t") || opt.equals("--type") ) {
				if( --argc < 0 ){
					System.err.println("missing argument for -t or --type option");
					continue;
				}
				type = args[++index];
				continue;
			}
			
			// A word that matches no option becomes the action, so the last such word wins. The
			// line printed before the assignment shows the previous action, which is null the
			// first time.
			if( argc >= 0 ){
				System.err.println("action is "+action);
				action = args[index];
				continue;
			} else {
				System.err.println("missing action specification, possible actions:");
				System.err.println("\tgetCollection");
				System.err.println("\taddCollectionPartition");
				System.err.println("\tremoveCollectionPartition");
				System.err.println("\tsyncConfigFile");
				System.err.println("\tisNodeActive");
				System.err.println("\tgetCollectionDataDirOnNode");
				System.err.println("\tfreeLocksHeldBy");
				System.err.println("\tgetSessionInfo");
				continue;
			}
			
		}		
		
		System.err.println("host = "+host);
		System.err.println("port = "+port);
		System.err.println("userid = "+userid);
		// the password itself is not printed
		System.err.println("password = "+(password == null ? null : "********"));
		System.err.println("action = "+action);
		if( cid != null )
			System.err.println("cid = "+cid);
		if( domain != null )		
			System.err.println("domain = "+domain);
		
		// Host, port, userid and password come only from the options, so host stays null and port
		// stays 0 when they are not given.
		SessionClientConfig config =
			new SessionClientConfig(
			    "configmanager", host, port, userid, password, "");
		
		try {
		
			CtrlConfigManagerClient cfgMgrClient = 
						new CtrlConfigManagerClient( config );
			
			// Actions are matched by exact, case-sensitive name, and an unrecognized name runs
			// nothing.
			if( action.equals("getCollection") ) {
				CollectionConfig colConfig = cfgMgrClient.getCollection(cid);
				
				System.out.println("getCollection result: "+colConfig.toString());
			}
			else if( action.equals("addCollectionPartition") ) {
				long rc = cfgMgrClient.addCollectionPartition(cid);
				System.out.println(action+" result: "+rc);
			}
			else if( action.equals("removeCollectionPartition") ) {
				// Removes partition "0" of the collection given with -c.
				long rc = cfgMgrClient.removeCollectionPartition(cid,"0");
				System.out.println(action+" result: "+rc);
			}
			else if( action.equals("syncConfigFile") ) {
				long rc = 
					cfgMgrClient.syncConfigFile("/home/testuser/deleteURLs1");
				System.out.println(action+" result: "+rc);
			}
			else if( action.equals("isNodeActive") ) {
				boolean ret = cfgMgrClient.isNodeActive("node1");
				System.out.println(action+" result: "+ret);
			}
			else if( action.equals( "getCollectionDataDirOnNode"  ))
			{
				String dir =
					cfgMgrClient.getCollectionDataDirOnNode(cid,"node1");

				System.out.println(action+" result: "+dir);
			}
			else if( action.equals("freeLocksHeldBy") )
			{
				boolean ret =
					cfgMgrClient.freeLocksHeldBy("scheduler");

				System.out.println(action+" result: "+ret);
			}
			else if( action.equals("getSessionInfo") )
			{
				// The -n, -c, -t and -s values are passed as filters, and any option not given is
				// passed as null.
				String[] ret =
					cfgMgrClient.getSessionInfo(nid,
												cid,
												type,
												subtype);

				// A null reply prints nothing; otherwise each returned string is printed on its
				// own line.
				if( ret != null )
				{
					for( int ii = 0; ii < ret.length; ++ii )
					{
						System.out.println( action+" result: "+ret[ii] );
					}
				}
			}
		}
		
		
		catch(Throwable t) {
			// Any Throwable from building the client or running the action is formatted by
			// SimpleFormatter and printed to standard output.
			SimpleFormatter formatter = new SimpleFormatter();
			System.out.println(formatter.format(t));
		}
	}
}
