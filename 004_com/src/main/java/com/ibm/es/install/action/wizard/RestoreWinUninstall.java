/*
 * On Windows, rewrites the UninstallString value of matching entries under the registry's
 * Uninstall key so that each points to uninstall.exe inside the configured uninstallDir. The
 * execute method asks for the registry service by name, and build registers that same service with
 * the builder. Entries are picked by a fixed name prefix and checked before each write.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;

public class RestoreWinUninstall extends WizardAction {

	public static final String COPYRIGHT= "Example ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private String uninstallDir = "";
	
	public void setUninstallDir(String a_uninstallDir) {
		uninstallDir = a_uninstallDir;
	}
	
	public String getUninstallDir() {
		return uninstallDir;
	}
	
	public void execute( WizardBeanEvent evt ) {
		// On any other platform the action returns without logging or touching the registry.
		if (!Utils.isWindows()) {
			return;
		}
		this.logEvent(this,"msg1",resolveString("$N("+uninstallDir+")"));
		try {
			Win32RegistryService service = (Win32RegistryService) getService( "win32RegistryService" );
			
			String	keyUninstall	= "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
			String  productCodePrefix = "ba92af2fef8a805ad6c4ccb9e30e8acf";
			
			// iterate over all subkeys in the Windows uninstall area
			String[]	subkeys		= service.getSubkeyNames( 4, keyUninstall );
			this.logEvent(this,"msg1","Number of uninstall instances defined in Windows registry is "+subkeys.length);
			for( int i = 0; i < subkeys.length; ++i ) {
				// Subkeys without this prefix are left alone.
				if (subkeys[i].startsWith(productCodePrefix)) { // only look at omnifind keys
					if ( service.keyExists( 4, keyUninstall + "\\" + subkeys[i] ) ) {
						this.logEvent(this,"msg1","Omnifind uninstall instances found in Windows registry is "+ keyUninstall + "\\" + subkeys[i]);
						// The new value is uninstallDir with "/uninstall.exe" appended, resolved
						// through the $N(...) form, so one resolved path is written to every
						// match.
						service.setStringValue( 4, keyUninstall + "\\" + subkeys[i], "UninstallString", false,
								resolveString("$N("+uninstallDir+"/uninstall.exe)" ));
					}
				}
			}
		}
		catch( Exception e ) {
			// A failure ends the loop, so any remaining matching subkeys keep their old value.
			this.logEvent(this,"msg1",e);
		}
	}

	public void build( WizardBuilderSupport support ) {
		try {
			// execute looks up this service by the same name, so the two names must match.
			support.putRequiredService( "win32RegistryService" );
		}
		catch( Exception e ) {
			support.logEvent( this,"err", "Unable to build " + this.getClass().getName() + ": " + e );
		}
	}
}
