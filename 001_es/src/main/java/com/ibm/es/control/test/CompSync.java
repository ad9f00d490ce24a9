/*
 * Test program that asks the config manager to synchronize the config files of the session whose
 * ID is the first argument, and prints the numeric result.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

/**
	Synchronize the config files of a component session.
*/

public class CompSync
{
	public static void main(String[] argv)
	{
		try {
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			// Without a session ID the program exits with status 1 before the config manager stub
			// is fetched.
			if( argv.length==0 ){
				System.out.println("Please specify session id.");
				System.exit(1);
			}
			
			String sid = argv[0];
			System.out.println("Synchronize config files for session: "+sid);
			
			CtrlConfigManager configManager = (CtrlConfigManager)sysConfig.getSessionClientStub("configmanager");
			if( configManager==null )
				System.out.println("Session configmanager is not configured. ");
			else{
				long rc = configManager.syncComponent(sid);
				configManager.release();
				System.out.println("Result: "+rc);
			}
		}

		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
