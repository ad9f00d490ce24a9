/*
 * Deletes a directory tree, named by a resolvable property, through the wizard file service after
 * a path check inherited from BaseFileAction. A deferred deletion is recorded in the
 * DELETION_DEFERRED variable, while an exception clears the success flag. A static helper also
 * deletes a tree directly with java.io.File.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.io.File;

public class DeleteDirectory extends BaseFileAction 
{
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	protected String directoryName = "";
	protected boolean recurseFlag = true;
	protected boolean success = true;
	
	public boolean getRecurseFlag()
	{
		return recurseFlag;
	}

	public void setRecurseFlag(boolean inRecurseFlag)
	{
		recurseFlag = inRecurseFlag;
	}

	public String getDirectoryName() 
	{
		return directoryName;
	}

	public void setDirectoryName(String dname) 
	{
		directoryName = dname;
	}
	
	public boolean getSuccess()
	{
		return success;
	}	

	public void setSuccess(boolean s)
	{
		success = s;
	}


	/**
	 * Implements <code>execute</code> in <code>WizardAction</code>.
	 */
	public void execute(WizardBeanEvent event) 
	{
		String temp = resolveString(directoryName);

		// When canRemoveDir rejects the path, execute returns without deleting anything and leaves
		// success as it was.
		if (!canRemoveDir(temp))
		{
			return;
		}

		logEvent(this, "msg1", "Deleting directory tree: " + temp);

		try 
		{
			FileService fileService = (FileService) getService("fileService");
			
			// A status of 0 means the tree is gone. Any other status is treated as deferred, which
			// leaves success true.
			if (fileService.deleteDirectory(temp, false, recurseFlag) == 0)
			{
				logEvent(this, "msg1", temp + " deleted successfully");
			}
			else
			{
				logEvent(this, "msg1", temp + " deletion deferred");
				getServices().getISDatabase().setVariableValue("DELETION_DEFERRED", "true");
			}
			
		}
		catch (Exception e) 
		{
			logEvent(this, "msg1", e);
			setSuccess(false);
		}
	}

	/**
	 * Deletes children before their directory, since File.delete removes only empty directories.
	 * It keeps going after a failure and returns false if any delete failed, the root's included.
	 */
	public static boolean deleteTree(File tree) 
	{
		boolean success = true;

		if (tree.isDirectory()) 
		{
			String[] list = tree.list();

			for (int i = 0; i < list.length; i++) 
			{
				if (!deleteTree(new File(tree, list[i]))) 
				{
					success = false;
				}
			}
		}

		if (!tree.delete()) 
		{
			success = false;
		}

		return success;
	}

	public void build(WizardBuilderSupport support) 
	{
		try 
		{
			super.build(support);
			support.putRequiredService("fileService");
		}
		catch( Exception ex)
		{
			support.logEvent(this, "err", "build" + ex.getMessage());
		}
	}
}
