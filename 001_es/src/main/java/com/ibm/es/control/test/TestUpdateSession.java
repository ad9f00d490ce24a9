/*
 * Command-line check that adds a session for the single crawler node through the configmanager
 * client stub, asks for an update of it and syncs. It then reloads the system configuration and
 * prints the session as stored, so it can be compared with the one that was sent.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

/**
 * Test adding and updating a session through the config manager.
 */
 	
public class TestUpdateSession {

	/**
	 * Main routine.
	 * @param	argv command line parameters
	 */
	public static void main(String[] argv) {

	   try {  

			SystemConfig sysConfig = new SystemConfig();
		  sysConfig.init(Env.getConfigRoot());
		  NodeConfig[] node = sysConfig.getNodesWithRole("crawler");
		  
	   	// Everything below reads node[0], so the run stops with exit status 1 unless exactly one
	   	// node has the crawler role.
	   	if (node.length!=1) {
	   	  System.out.println("Expecting one crawler node. Found " + node.length + " crawler.");
	   	  System.exit(1);
	   	}	   	
	   	
	   	SessionConfig sc;
	   	// With an argument, argv[0] becomes the first constructor value and the other values
	   	// differ from the no-argument branch; the usage text calls that argument a collection id.
	   	if (argv.length!=0)
	     sc = new SessionConfig(argv[0], node[0].getNodeId(), "crawler", "sample", "trevi", "search"); 
      else
	     sc = new SessionConfig(null, node[0].getNodeId(), "sample", null, "trevi", "search"); 
	    sc.setDescription("My first description!");
	    sc.setDisplayName("My first display name!");

      System.out.println("Test add session " + Env.line_separator + sc);
      
      CtrlConfigManager configManager = (CtrlConfigManager)sysConfig.getSessionClientStub("configmanager");
      if (configManager == null) {
        System.out.println("Session configmanager is not configured. ");
        return;
      }
      
      long rc = configManager.addSession(sc);
      System.out.println("Result: " + rc);

      System.out.println("Updating session " + sc.getSessionId() + "...");
      // The update passes only the session id, with null for both other values. sync runs before
      // reinit so that the configuration read next already holds the change.
      configManager.updateSession(sc.getSessionId(), null, null);
      configManager.sync();
      
   	  // reinit rereads the configuration, so sNew shows what the config manager stored rather than
   	  // the local sc object.
   	  sysConfig.reinit(); 
   	  SessionConfig sNew = sysConfig.getSessionConfig(sc.getSessionId());
      System.out.println("Test update session " + Env.line_separator + sNew);
      configManager.release();
      
    }
    catch (ArrayIndexOutOfBoundsException e) {
      System.out.println("Usage: estest TestUpdateSession [ <collection_id> ]");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
