package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

/**
 * This program does the following:
 * 1.  removes a collection
 */
public class RemoveCollection {
	public static void main(String[] argv) {
		try {
			// Get the system configuration info
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			// Read the collection id parameter
			String col_id = argv[0];
			
			System.out.println("Test remove collection "+Env.line_separator+col_id);
			
			// Get the configuration manager client stub
			CtrlConfigManager configManager = (CtrlConfigManager)sysConfig.getSessionClientStub("configmanager");
			if (configManager == null) {
				System.out.println("Session configmanager is not configured. ");
			}
			else {		

				// remove the collection
				long rc = configManager.removeCollection( col_id );

				// Release the client stub
				configManager.release();
				
				// The return code was captured before the stub was released, so printing it here
				// needs no live connection.
				System.out.println("Result: "+rc);
			}
			
			
		} catch(ArrayIndexOutOfBoundsException e){
			// Reached when no collection id is given. The system config has already been
			// initialised by this point.
			System.out.println("Usage: estest RemoveCollection <collection_id>");
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
