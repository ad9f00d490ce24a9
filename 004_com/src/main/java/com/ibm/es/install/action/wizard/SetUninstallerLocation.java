/*
 * Records the directory holding the installer launcher as the UNINST_DIR variable, taking the
 * launcher path from the is.launcher.file system property. A missing property, a path that is not
 * a file or a path with no parent only logs a warning.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.io.File;
import java.io.IOException;

public class SetUninstallerLocation extends WizardAction {

	public void execute(WizardBeanEvent event) 
	{
		String launcher = System.getProperty("is.launcher.file");
		try {
			File fi;
			if (launcher == null) 
			{
				logEvent(this, "wrn", "no launcher");
			} 
			else if ((fi = new File(launcher)).isFile() == false) 
			{
				logEvent(this, "wrn", "not a file "+fi);
			} 
			else 
			{
				File parentDir = fi.getParentFile();
				if (parentDir == null) 
				{
					logEvent(this, "wrn", "Parent was null "+fi);
				} 
				else 
				{
					String parentName;
					try 
					{
						parentName = parentDir.getCanonicalPath();
					} 
					catch (IOException ioe) 
					{
						// The absolute path can keep a trailing ".": a launcher given as "./setup"
						// and run from /home/u has parent "/home/u/.", which the check below trims
						// to "/home/u".
						parentName = parentDir.getAbsolutePath();
					}
					if (parentName.endsWith(File.separator + ".")) 
					{
						parentName = parentName.substring(0, parentName.length()-2);
					}
					getServices().getISDatabase().setVariableValue("UNINST_DIR", parentName);
					logEvent(this, "msg1", "Uninstaller dir is '"+parentName+"'");
				}
			}
		} 
		catch (Exception e) 
		{
			logEvent(this, "err.internal", e);
		}
		
	}

}
