package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.controller.client.CtrlController;

/**
 * This program does the following:
 * 1.  removes URIs matching patterns from a collection
 * 2.  removes URIs from a collection
 */
public class RemoveURITest {

	public static void main(String[] argv) {
		// Space-separated lists. The first holds trailing-wildcard patterns for pattern removal;
		// the second holds exact URIs for plain removal.
		String uris = "http://www.company.example/* "+
										"http://hostone.example/app/* "+
										"http://hosttwo.example/app/config/*";
		String uris2 = "http://www.company.example "+
										"http://hostone.example/app.ini "+
										"http://hosttwo.example/app/config";
		try {
			// Get the system configuration info
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			// This check runs before argv[0] is read, so that read cannot throw; System.exit ends
			// the JVM with status 1.
			if (argv.length == 0) {
				System.out.println("Please specify collection id.");
				System.exit(1);
			}
			
			// Get the collection id
			String cid = argv[0];

			// Validate the collection id
			CollectionConfig colConfig = sysConfig.getCollectionConfig(cid);
			// An unknown collection id stops the process before any controller call is made.
			if (colConfig == null) {
				System.out.println("Invalid collection "+cid);
				System.exit(1);
			}
			
			// Get the controller client stub
			CtrlController clientCtrl = (CtrlController)sysConfig.getSessionClientStub("controller");
			
			if (clientCtrl == null) {
				System.out.println("Controller is not configured. ");
			}
			else {		
				// rc stays 0 when the controller is not running, and neither command is sent.
				long rc = 0;
				if ( !clientCtrl.isRunning() ) {
					System.out.println("Controller is not running. ");
				} else {
					// Send the remove commands to the controller
					rc = clientCtrl.removeURIsMatchingPattern( uris, cid );
					System.out.println("remove URIs matching pattern rc: "+rc);
					// This pauses two seconds between the pattern removal and the exact removal,
					// so the two commands are never sent back to back.
					Thread.sleep(2000);
					rc = clientCtrl.removeURIs( uris2, cid );
					System.out.println("remove URIs rc: "+rc);
				}
				
				// Release the client stub
				clientCtrl.release();
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
