/*
 * Finds a db2 install on Windows by reading the "DB2 Path Name" value under
 * HKEY_LOCAL_MACHINE\Software\IBM\DB2, and records in installer variables whether db2 must be
 * installed. execute calls retrieveDb2Path, which walks the key path level by level, reads the
 * value through getRegistryValue and stores it in DB2_INSTALL_DIR. When no path is found, execute
 * falls back to a default path and chooses between a full and a runtime-client install from
 * REMOTE_DB_SELECTED; db2Found and db2InstallPath hold the outcome.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class waDetectDb2Win extends WizardAction
{
	public final static String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private boolean db2Found = false;
	private String db2InstallPath=""; 
   

	public boolean isDb2Found() {
	    return db2Found;
	} 
  
	public String getDb2InstallPath() {
	    return db2InstallPath;
	} 
	 		
	public void execute(WizardBeanEvent event) {
		db2Found = false;
		// Reset so each run starts from no result; if an exception occurs before the lookup
		// returns, the path stays null.
		db2InstallPath=null;
		try {
			Win32RegistryService win32RegistryService = (Win32RegistryService) getService("win32RegistryService");	
			db2InstallPath = retrieveDb2Path(win32RegistryService);
			
			if (db2InstallPath == null || db2InstallPath.trim().length()==0) {
				logEvent(this,"msg1","Could not find DB2 install path.");
				logEvent(this,"msg1","DB2 is not installed in the target machine.");
				// Default location under the install directory, used as the target for a new
				// install.
				db2InstallPath = resolveString("$N($D(install)/IBM/sqllib)");
				String remoteDb2String = resolveString("$V(REMOTE_DB_SELECTED)");
				// A remote database selection means only the runtime client is installed;
				// otherwise the full product is.
				if (remoteDb2String.equalsIgnoreCase("true")) {
					getServices().getISDatabase().setVariableValue("DB2_INSTALL", "false");
			  	getServices().getISDatabase().setVariableValue("DB2_RTCL_INSTALL", "true");
			  } else { 
					getServices().getISDatabase().setVariableValue("DB2_INSTALL", "true");
			  	getServices().getISDatabase().setVariableValue("DB2_RTCL_INSTALL", "false");
			  }			  
			} else {
				db2Found = true;
				// DB2_RTCL_INSTALL is left as it was in this branch.
				getServices().getISDatabase().setVariableValue("DB2_INSTALL", "false");
				logEvent(this,"msg1","DB2 is installed in " + db2InstallPath + " in the target machine");
				
			}
			
		} catch(Exception e) {
			logEvent(this,"msg1",e.getMessage());
			logEvent(this,"msg1",getBeanId()+": Failed to get DB2 information from the windows registry.");
		}	
	}
   
	// root key 4 is HKEY_LOCAL_MACHINE
	public String getRegistryValue(Win32RegistryService win32RegistryService,String registryKey,String valueName) throws ServiceException {
		String value = null;
		// Returns null when the value is absent instead of reading it.
		if (win32RegistryService.valueExists(4,registryKey,valueName)) {
     	value = win32RegistryService.getStringValue(4,registryKey,valueName, false);
	  }
		return value;
	}
   
	public String retrieveDb2Path(Win32RegistryService win32RegistryService) {
	  String db2PathName = null;
	  String currentkey = null;
		try {
		
			currentkey = "Software";
			// Each level is checked in turn so the log names the first missing key; any missing
			// level returns null.
			if (!win32RegistryService.keyExists(4,currentkey)) {
				logEvent(this,"msg1",currentkey + " key does not exists under HKEY_LOCAL_MACHINE");
        return db2PathName;					
			}

			currentkey = "Software\\IBM";
			if (!win32RegistryService.keyExists(4,currentkey)) {
				logEvent(this,"msg1",currentkey + " key does not exists under HKEY_LOCAL_MACHINE");
        return db2PathName;					
			}		

			currentkey = "Software\\IBM\\DB2";
			if (!win32RegistryService.keyExists(4,currentkey)) {
				logEvent(this,"msg1",currentkey + " key does not exists under HKEY_LOCAL_MACHINE");
        return db2PathName;				
  		}	
      
  		db2PathName = getRegistryValue(win32RegistryService,"Software\\IBM\\DB2","DB2 Path Name");
      
  		// Removes one trailing backslash, so "C:\SQLLIB\" becomes "C:\SQLLIB". If the value is
  		// absent, getRegistryValue gives null, this call throws, the handler below logs it, and
  		// null is returned.
  		if (db2PathName.endsWith("\\")) {
	  		db2PathName = db2PathName.substring(0,db2PathName.lastIndexOf("\\"));
  		}
  		// Set only when a value was read; the missing-key paths leave DB2_INSTALL_DIR untouched.
  		getServices().getISDatabase().setVariableValue("DB2_INSTALL_DIR",db2PathName);			
 			logEvent(this,"msg1","DB2 Path Name is " + db2PathName);
  	  
		} catch (Exception e) {
					logEvent(this,"msg1",e.getMessage());
					logEvent(this,"msg1",getBeanId()+": Failed to get DB2 information"+
                         " from windows registry.");
		}
		return db2PathName;
	}  
	public void build( WizardBuilderSupport support ) 
	{
		super.build(support);
		
		// Require the Win32RegistryService for accessing the registry.
		
		support.putRequiredService("win32RegistryService");
		support.logEvent(this,"msg1","build waDetectDb2Win");
	} 
}
