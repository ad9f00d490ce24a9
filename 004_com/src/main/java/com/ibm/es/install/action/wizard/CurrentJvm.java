package com.ibm.es.install.action.wizard;

import com.installshield.database.runtime.ISDatabase;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.jvm.PureJavaJVMServiceImpl;

import java.io.File;

/**
 * Finds the running JVM's home, sets jvmDirectory and javaExec from it, and stores it in
 * INSTALLER_JAVA_HOME and IS_JAVA_HOME.
 */
public class CurrentJvm extends WizardAction 
{
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	protected String jvmDirectory;
	protected String javaExec;

	/**
	 * Sets the JVM directory used by this install
	 */

	public void setJvmDirectory(String jvmDirectory) 
	{
		this.jvmDirectory = jvmDirectory;
	}

	/**
	 * Gets the JVM directory used by this install
	 *  
	 */

	public String getJvmDirectory() 
	{
		return jvmDirectory;
	}

	public void setJavaExec(String string) 
	{
		javaExec = string;
	}

	/**
	 * Gets the java executable at the JVM directory used by
	 * this install
	 *  
	 */

	public String getJavaExec() 
	{
		return javaExec;
	}

	/**
	 * Implements <code>execute</code> in <code>WizardAction</code>.
	 */

	public void execute(WizardBeanEvent event) 
	{

		try 
		{
			PureJavaJVMServiceImpl peer = new PureJavaJVMServiceImpl();
			String classPath = peer.getCurrentJVMFile();
			logEvent(this, "msg1", "Current jvm file is " + classPath);
			if (classPath != null) 
			{
				// Drops the last four characters of the reported JVM file path; a 20-character
				// path keeps its first 16.
				jvmDirectory = classPath.substring(0, classPath.length() - 4);
			} 
			else 
			{
				// Fallback when no JVM file is reported; a home ending in "jre" is replaced by its
				// parent, so "/opt/java/jre" becomes "/opt/java".
				jvmDirectory = System.getProperty("java.home");
				//Check if the directory ends with \jre, if so, get the parent
				//directory and return that instead, since we must return the main
				//java installation.
				if (jvmDirectory.endsWith("jre")) 
				{
					File jvmDir = new File(jvmDirectory);
					jvmDirectory = jvmDir.getParent();
				}
			}

			//Build the exec path
			javaExec = resolveString("$N(" + jvmDirectory + "$W(defaults.jreAddedDir)/bin/java" + ")");

			//Set installer and IS java home variables to the current jvm directory
			ISDatabase isDatabase = ((ISDatabase)(getServices().getISDatabase()));
			// Both variables receive the same directory.
			isDatabase.setVariableValue("INSTALLER_JAVA_HOME", jvmDirectory);
			isDatabase.setVariableValue("IS_JAVA_HOME", jvmDirectory);

			logEvent(this, "msg1", "Current jvm directory is " + jvmDirectory + " and the java exec is " + javaExec);

			logEvent(this, "msg2", "INSTALLER_JAVA_HOME=" + resolveString("$V(INSTALLER_JAVA_HOME)"));
			logEvent(this, "msg2", "IS_JAVA_HOME=" + resolveString("$V(IS_JAVA_HOME)"));
		} 
		catch (Exception e) 
		{
			// The error is logged and not rethrown; fields set before the failure keep their new
			// values.
			logEvent(this, "msg1", "Error trying to find current jvm directory " + e);
		}
	}

	/**
	 * Implements <code>build</code> in <code>WizardAction</code>.
	 */

	public void build(WizardBuilderSupport support) 
	{
		try 
		{
			super.build(support);
		}
		catch( Exception ex)
		{
			support.logEvent(this, "err", "build" + ex.getMessage());
		}
	}

}
