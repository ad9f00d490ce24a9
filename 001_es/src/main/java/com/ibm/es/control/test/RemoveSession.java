package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

/**
 * This program does the following:
 * 1.  removes a session
 */
public class RemoveSession {
	public static void main(String[] argv) {
		try {
			// Get the system configuration info
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			// A missing argument is handled here rather than by a usage message. Any exception
			// while reading argv[0] ends the program quietly.
			String sid = null;
			try {
				// Read the sid parameter
				sid = argv[0];
			}
			catch ( Exception ex ) {
				System.out.println("No sid specified");
				return;
			}
			
			System.out.println("Test remove session: "+sid );
			
			// Get the configuration manager client stub
			CtrlConfigManager configManager = (CtrlConfigManager)sysConfig.getSessionClientStub("configmanager");
			
			if (configManager == null) {
				System.out.println("Session configmanager is not configured. ");
			}
			else {		
				
				// remove the session
				long rc = configManager.removeSession( sid );

				// Release the client stub
				configManager.release();
				
				// The stub is released before this print, so only the stored return code is used.
				System.out.println("Remove session return code: "+rc );
			}
			
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
