package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

import java.util.Date;

/**
 * This program does the following:
 * 1.  reads the config file specified in the command line parameter
 * 2.  update the config file specified in the command line parameter
 * 3.  reads the config file specified in the command line parameter
 */
public class ReadWriteConfig {
	/**
	 * Only the exact, case-sensitive session id "system" selects the system config file calls;
	 * every other id is treated as a component session.
	 */
	private static final String SYSTEM_CONFIG = "system";

	public static void main(String[] argv) {
		try {
			// Get the system configuration info
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			System.out.println("configRoot: "+Env.getConfigRoot());

			// Read the session id and filename parameters
			String sid = argv[0];
			// A missing argument throws ArrayIndexOutOfBoundsException, which is caught below to
			// print usage. This happens after the config root was already initialised.
			String filename = argv[1];
			
			System.out.println("Test reading configuation file, "+
					"sid: "+sid+
					" file: "+filename);
			
			// Get the configuration manager client stub
			CtrlConfigManager configManager = (CtrlConfigManager)sysConfig.getSessionClientStub("configmanager");
			
			if (configManager == null) {
				System.out.println("Session configmanager is not configured. ");
			}
			else {		

				String content = null;
				if (!sid.equals(SYSTEM_CONFIG))
					content = configManager.readComponentConfigFile( sid, filename );
				else
					content = configManager.readSystemConfigFile( filename );
				System.out.println( "1st read result: " + Env.line_separator +
									"----------------------");
				System.out.print( content );
				System.out.println( "----------------------");
				// The appended timestamp line makes the second read differ from the first. A null
				// first read would be concatenated as the text "null".
				content = content +
					"testname="+(new Date()).toString() + Env.line_separator;
				if (!sid.equals(SYSTEM_CONFIG))
					configManager.writeComponentConfigFile( sid, filename, content );
				else
					configManager.writeSystemConfigFile( filename, content );
				System.out.println("********* Modified config file **********");
				if (!sid.equals(SYSTEM_CONFIG))
					content = configManager.readComponentConfigFile( sid, filename );
				else
					content = configManager.readSystemConfigFile( filename );
				System.out.println( "2nd read result: " + Env.line_separator +
									"----------------------");
				System.out.print( content );
				System.out.println( "----------------------");

				// Release the client stub
				configManager.release();
			}
			
			
		} catch(ArrayIndexOutOfBoundsException e){
			// Reached when fewer than two arguments are given.
			System.out.println("Usage: estest ReadWriteConfig <session id> <config filename>");
			System.out.println("Example: estest ReadWriteConfig col1.nntp1 nntpcrawl.cnf");
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
