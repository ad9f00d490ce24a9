/*
 * Command-line test that builds a collection config from optional arguments, submits it to the
 * config manager session and prints the returned collection ID.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

/**
	Add a test collection through the config manager.
*/

public class AddCollection
{
	public static void main(String[] argv)
	{
		try {
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());

			
			String cid = "coltest";
			String name= "";
			String desc= "";
			// Arguments are read in order, and a missing one throws an exception that is
			// swallowed, so earlier values stay set and later ones keep their defaults; with one
			// argument only cid changes.
			try{
				cid = argv[0];
				name = argv[1];
				desc = argv[2];
			}catch(Exception e){
				
			}
			
			// Test add collection
			CollectionConfig collectionConfig = new CollectionConfig(cid,1,name,desc);
			try{
				// The second argument is also used as the data directory; with fewer than two
				// arguments this call is skipped.
				collectionConfig.setCollectionDataDir(argv[1]);
			}catch(Exception e){
					
			}
			System.out.println("Test add collection "+Env.line_separator+collectionConfig);
			CtrlConfigManager configManager = (CtrlConfigManager)sysConfig.getSessionClientStub("configmanager");
			if( configManager==null )
				System.out.println("Session configmanager is not configured. ");
			else{
				String colId = configManager.addCollection(collectionConfig);
				configManager.release();
				System.out.println("Collection ID: "+colId);
			}
		}

		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
