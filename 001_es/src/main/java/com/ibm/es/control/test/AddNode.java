/*
 * Test program that registers a fixed node, node2 on port 6002, through the config manager client
 * stub and prints the numeric result of addNode.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

/**
	Add a test node through the config manager.
*/

public class AddNode
{
	public static void main(String[] argv)
	{
		try {
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			// Test add node 
			NodeConfig nodeConfig = new NodeConfig("node2","testhost.example",6002);
			System.out.println("Test add node "+Env.line_separator+nodeConfig);
			CtrlConfigManager configManager = (CtrlConfigManager)sysConfig.getSessionClientStub("configmanager");
			// The stub is null when no configmanager session is configured, and the add is then
			// skipped.
			if( configManager==null )
				System.out.println("Session configmanager is not configured. ");
			else{
				long rc = configManager.addNode(nodeConfig);
				configManager.release();
				System.out.println("Result: "+rc);
			}
		}

		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
