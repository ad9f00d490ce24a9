/*
 * Test program that sets a collection's security flag true and then false, then does the same for
 * its data listener disabled flag. It calls the config manager's sync after each change and prints
 * the flag read back from the same local CollectionConfig object.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

/**
	Toggle the security and data listener flags of a collection.
*/

public class CollectionFlags
{
	public static void main(String[] argv)
	{
		// Uses collection col1 when no argument is given.
		String colId = "col1";
		if (argv.length > 0)
		{
			colId = argv[0];
		}
		
		try {
			SystemConfig sysConfig = new SystemConfig();
			sysConfig.init(Env.getConfigRoot());
			
			CtrlConfigManager configManager = (CtrlConfigManager)sysConfig.getSessionClientStub("configmanager");
			if( configManager==null )
				System.out.println("Session configmanager is not configured. ");

			CollectionConfig colConfig = sysConfig.getCollectionConfig(colId);

			System.out.println("Collection "+colId +" report:");
			System.out.println(colConfig.toString());
			
			// The flag is read from the CollectionConfig object taken from sysConfig, and each
			// later print reads that same object after sync.
			boolean secure=colConfig.getSecurity();
			System.out.println("Security enabled: "+secure);
			System.out.println("Set security true");
			colConfig.setSecurity(true);
			
			configManager.sync();
			
			secure=colConfig.getSecurity();
			System.out.println("Security enabled: "+secure);
			System.out.println("Set security false");
			colConfig.setSecurity(false);
			
			configManager.sync();
			
			secure=colConfig.getSecurity();
			System.out.println("Security enabled: "+secure);



			// The data listener flag follows the same pattern: print it, set it true, sync, print,
			// set it false, sync, print.
			boolean dlDisabled=colConfig.getDataListenerDisabled();
			System.out.println("DL disabled: "+dlDisabled);
			System.out.println("Set DL disabled true");
			colConfig.setDataListenerDisabled(true);
			
			configManager.sync();
			
			dlDisabled=colConfig.getDataListenerDisabled();
			System.out.println("DL disabled: "+dlDisabled);
			System.out.println("Set DL disabled false");
			colConfig.setDataListenerDisabled(false);
			
			configManager.sync();
			
			dlDisabled=colConfig.getDataListenerDisabled();
			System.out.println("DL disabled: "+dlDisabled);
			
			configManager.release();
		}

		catch( ArrayIndexOutOfBoundsException e){
			System.out.println("Usage: estest CollectionFlags <collection_id>");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
