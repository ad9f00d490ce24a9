/*
 * Test program that round-trips admin.prp through the config manager. It reads the file for the
 * first admin session, appends a testname line stamped with the current date, writes it back,
 * reads it again to show the change, then syncs every admin session.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

import java.util.Date;

/**
	Use the config manager to read and write the admin configuration file.
*/

public class AdminConfig
{
	public static void main(String[] argv)
	{
		try {
			SystemConfig sysConfig = SystemConfig.getSystemConfig();
			SessionConfig[] adminSessions =
			 sysConfig.getSessions(null,"admin");
				
			// Stops early when no admin session exists, since the file is addressed by a session
			// ID.
			if( adminSessions==null || adminSessions.length==0 ){
				System.out.println("No admin session found. configuration error.");
				return;
			}
			
			CtrlConfigManager configManager = (CtrlConfigManager)sysConfig.getSessionClientStub("configmanager");
			// Just choose the first admin session.
			String sid = adminSessions[0].getSessionId();
			String configFileName = "admin.prp";
				
			String content = configManager.readComponentConfigFile(sid, configFileName);
			System.out.println("--- get content: ");
			System.out.println(content);
				
			// Each run appends one more line, so the file grows with repeated runs.
			content += "testname="+new Date().toString()+Env.line_separator;
			configManager.writeComponentConfigFile(sid, configFileName, content);
			System.out.println("--- write content: ");
			System.out.println(content);

			content = configManager.readComponentConfigFile(sid, configFileName);
			System.out.println("--- get content again: ");
			System.out.println(content);

			// Synchronize all admin sessions.
			for( int i=0; i<adminSessions.length; i++ )
				configManager.syncComponent(adminSessions[i].getSessionId());
			configManager.release();
		}

		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
