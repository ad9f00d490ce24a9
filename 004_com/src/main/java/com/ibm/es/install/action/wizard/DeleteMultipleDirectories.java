/*
 * Deletes one directory tree, or every directory whose name starts with a given prefix, through
 * the wizard file service. execute resolves directoryName, checks it with canRemoveDir and stores
 * the file service in fService. A trailing "*" sends the name to deleteMultipleDirs; any other
 * name goes straight to deleteDirectory. Both helpers read the shared fService field, so they need
 * execute, or some other caller, to have set it first.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

public class DeleteMultipleDirectories extends BaseFileAction 

{
		
	public static final String COPYRIGHT =  "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	protected String directoryName = "";
	protected String recurseFlag = "true";
	/**
	 * Set in execute; deleteDirectory and deleteMultipleDirs use this field without checking it.
	 */
	protected FileService fService = null;
    
	public String getRecurseFlag() {
		return recurseFlag;
	}

	public void setRecurseFlag(String recurseFlag) {
		this.recurseFlag = recurseFlag;
	}

	public String getDirectoryName() {
		return directoryName;
	}

	public void setDirectoryName(String directoryName) {
		this.directoryName = directoryName;
	}
	
	 // success
    protected boolean success = true;

    /** Return success flag
    @return true if success, false if failed
    */
    public boolean getSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }
    
	public void execute(WizardBeanEvent ev) 
	{
		
		String dDir= resolveString(directoryName);
		if (!canRemoveDir(dDir)) {
			return;
		}
		
		
		logEvent(this, "msg1","Deleting directory tree: " + dDir);
		try
		{
		fService = (FileService)getService("fileService");
		// A name ending in "*" is treated as a parent path plus a name prefix instead of a literal
		// directory.
		if (dDir.endsWith("*"))
		{
		//  Now delete multiple directories
				deleteMultipleDirs(dDir);
		} 
		else
		{
			deleteDirectory(dDir);
		}
		} catch (Exception e)
		{
			logEvent(this,"msg1",e);
		}
	}

	public void deleteDirectory(String dirName)
	{
		try 
		{
			int status=0;
			// Only the exact text "true" (ignoring case) selects the (false, true) flags; any
			// other value selects (true, true).
			if (recurseFlag.equalsIgnoreCase("true")) {
				status= fService.deleteDirectory(dirName, false, true);
			}
			else {
				status= fService.deleteDirectory(dirName, true, true);
			}
			// A status of zero is logged as an immediate delete. Any other status is logged as
			// deferred.
			if (status==0)
				logEvent(this,"msg1",dirName+" deleted successfully");
			else
				logEvent(this,"msg1",dirName+" deletion deferred");
		} catch (Exception e) 
		{
			logEvent(this,"msg1","Could not delete " + dirName + " "+e.getMessage());
			logEvent(this,"msg1",e);
		}
	}

	public void deleteMultipleDirs(String dirName)
	{
		try
		{
			//  Get the name of the parent directory
				String parentDirectory = dirName.substring(0,dirName.lastIndexOf(Utils.FS));
			//  check for multiple dir name
				String compareString = dirName.substring(dirName.lastIndexOf(Utils.FS)+1,dirName.length()-1);
				logEvent(this,"msg1","Parent of: "+dirName+" is "+parentDirectory+" compare string is "+compareString);
				if (parentDirectory != null && fService.isDirectory(parentDirectory))
				{
					String [] dirList = fService.getDirectoryList(parentDirectory,1);
					for (int i=0;i<dirList.length;i++)
					{
						logEvent(this,"msg1","dirlist contains "+dirList[i]);
						// Matching is a plain prefix test on each listed name; entries that are
						// not directories are skipped.
						if (dirList[i] != null && dirList[i].startsWith(compareString))
						{
							if (fService.isDirectory(parentDirectory+Utils.FS+dirList[i]))
							{
								deleteDirectory(parentDirectory+Utils.FS+dirList[i]);
							}
						}
					}
				}     
		} catch (Exception e)
		{
			logEvent(this,"msg1",e);
		}
	}

	public void build(WizardBuilderSupport support) {        
		try
		{
			// The file service is declared as required so that getService can supply it at run
			// time. A build failure is logged rather than thrown.
			super.build( support );
			support.putRequiredService( "fileService" );
		}
        catch( Exception e )
        {
        	support.logEvent(this, "err", "build"+e.getMessage());
        }        
    }
}
