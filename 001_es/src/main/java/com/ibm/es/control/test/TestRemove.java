/*
 * Asks the config manager to remove one component config file for a session, then prints the
 * numeric result. It loads the system configuration, requires exactly two arguments (session id,
 * then file), fetches the "configmanager" stub, calls removeComponentConfigFile with true as the
 * third argument, and releases the stub.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

public class TestRemove
{
	public static void main(String[] argv)
	{

		try
		{
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			if (argv.length != 2)
			{
				System.out.println("Please specify session id and file to remove.");
				System.exit(1);
			}

			String sid = argv[0];
			String file = argv[1];

			System.out.println("Remove config file " + file + " for session: " + sid);

			CtrlConfigManager configManager =
					(CtrlConfigManager) sysConfig.getSessionClientStub("configmanager");

			if (configManager == null)
			{
				System.out.println("Session configmanager is not configured. ");
			}
			else
			{
				long rc = configManager.removeComponentConfigFile(sid, file, true);
				configManager.release();
				System.out.println("Result: " + rc);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
