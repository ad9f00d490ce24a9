/*
 * Test program that adds a sample crawler session for the collection named by the first argument.
 * It places the session on the one node that has the crawler role and prints the config manager's
 * result.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

/**
	Add a sample crawler session to a collection.
*/

public class AddSampleCrawler
{
	public static void main(String[] argv)
	{
		try {
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			// This assumes that there is only one crawler node.
			// Its NodeId is used for the session.
			NodeConfig nodes[] = sysConfig.getNodesWithRole("crawler");
			// Zero crawler nodes, or several, end the program with status 1, since the session
			// takes exactly one node ID.
			if( nodes.length!=1 ){
				System.out.println("Expecting one crawler node. Found "+nodes.length+" crawler.");
				System.exit(1);
			}
			// With no argument this throws ArrayIndexOutOfBoundsException, which the catch below
			// turns into the usage line.
			String col_id = argv[0];
			SessionConfig sc =
			 new SessionConfig(
			   col_id,nodes[0].getNodeId(),
			   "crawler","sample","trevi","search");

			// Test add session
			System.out.println("Test add session "+Env.line_separator+sc);
			CtrlConfigManager configManager = (CtrlConfigManager)sysConfig.getSessionClientStub("configmanager");
			if( configManager==null )
				System.out.println("Session configmanager is not configured. ");
			else{
				long rc = configManager.addSession(sc);
				configManager.release();
				System.out.println("Result: "+rc);
			}
		}
		catch( ArrayIndexOutOfBoundsException e){
			System.out.println("Usage: estest AddSampleCrawler <collection_id>");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
