/*
 * On Windows only, rewrites the uninstall command registered for the Control Panel so that it
 * points at uninstall.exe under the configured uninstall folder. execute lists the subkeys of the
 * Windows Uninstall key and sets the UninstallString value of every subkey whose name starts with
 * a fixed prefix. build declares the registry service that execute looks up at run time.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;

public class waRestoreWinUninstall extends WizardAction
{
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials" +
				" DB2 Information Integrator OmniFind Edition" +
				" Version 8.2 (Program Number:  5724-C74)" +
				"(c ) Copyright IBM Corp. 2003, 2004, 2005." +
				"  The source code for this program is not " +
				"published or otherwise divested of its trade " +
				"secrets, irrespective of what has been " +
				"deposited with the U.S. Copyright Office.";

	/**
	 * Folder where OmniFind will be uninstalled
	 */
	private String _uninstallDir = "";

	/**
	 * Set OmniFind uninstall location
	 */
	public void setUninstallDir(String lvalue)
	{
		// Stored as given; execute passes it through $N resolution, both to log it and to build
		// the written value.
		_uninstallDir = lvalue;
	}

	/**
	 * Get OmniFind uninstall location
	 */
	public String getUninstallDir()
	{
		return _uninstallDir;
	}

	public void execute(WizardBeanEvent event)
	{
		// On other platforms it returns at once, before any registry access.
		if(!Utils.isWindows()) return;

		String tUninstallDir = _uninstallDir;
		logEvent(this, "msg1", resolveString("$N("+tUninstallDir+")"));

		// Replace the uninstall directory in the Windows Control Panel.
		try
		{
			Win32RegistryService rs = (Win32RegistryService)getService("win32RegistryService");

			String uninstallKey = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
			String uninstallValueName = "UninstallString";
			// Subkeys are matched by prefix rather than by equality, so every subkey whose name
			// begins with this string is updated.
			String omnifindKey = "ba92af2fef8a805ad6c4ccb9e30e8acf";

			// 4 selects the HKEY_LOCAL_MACHINE hive
			String regkeys[] = rs.getSubkeyNames(4, uninstallKey);
			logEvent( this, "msg1", "Number of uninstall instances defined in Windows registry is "+regkeys.length);

			// Go through the list of uninstall location and find the omnifind key.
			String genkey = null;
			for ( int i = 0; i < regkeys.length; i++ )
			{
				logEvent(this, "msg1", "key found: "+regkeys[i]);
				if ( regkeys[i].startsWith(omnifindKey) )
				{
					genkey = uninstallKey+"\\"+regkeys[i];
					// The full key path is checked again before writing; a missing key is skipped
					// silently.
					if (rs.keyExists(4, genkey))
		            {
						logEvent( this, "msg1", "Omnifind uninstall instances found in Windows registry is "+uninstallKey+"\\"+regkeys[i]);
						// Writes the resolved path of uninstall.exe under the uninstall folder. An
						// exception on one key jumps to the catch, so later matching keys are left
						// unchanged and the error is only logged.
						rs.setStringValue(
							4,
							genkey,
							uninstallValueName,
							false,
							resolveString("$N("+tUninstallDir+"/uninstall.exe)"));
					}
				}
			}
		}
			catch(Exception e){ logEvent(this, "msg1", e); }
	}

	/**
	 * This method is called when the wizard is built.
	 */
	public void build(WizardBuilderSupport support){
		try {
		// Declaring the service at build time lets getService find it in execute; a failure here
		// is logged and does not stop the build.
		support.putRequiredService("win32RegistryService");
		support.logEvent(this, "msg1", "build waRestoreWinUninstall");
		}catch(Exception e){support.logEvent( this, "err","Unable to build "+getClass().getName()+": "+e );}
	}

}
