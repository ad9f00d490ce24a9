package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.api.RALCaseCommitStatus;
import com.ibm.es.nuvo.api.RALFolder;

import java.util.List;

/**
 * Mutable holder for one case's commit progress: a single audit value plus a list of per-folder
 * entries. Nothing is computed here; the values come only through the setters.
 */
public class RALCaseCommitStatusImpl implements RALCaseCommitStatus
{
    private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 " +
                                            "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
                                            "The source code for this program is not published or otherwise divested of " +
                                            "its trade secrets, irrespective of what has been deposited with the U.S. " +
                                            "Copyright Office.";

    private List<RALFolder> folderProgress;
    private int auditProgress;
    /**
     * Get the collection folder progress.
     * @return Returns list of RALFolder, which has the name of folder and its progress.
     */
    public List<RALFolder> getFolderCommitProgress()
    {
    	// Returns the list as stored, which is null until setFolderCommitProgress is called.
    	return this.folderProgress;
    }
    
    /**
     * Get the commit progress of collection audit.
     * @return Returns an integer stands for the commit of audit, if not exists will return 0
     */
    public int getAuditCommitProgress()
    {
    	// Returns 0 until setAuditCommitProgress is called, because an int field starts at 0.
    	return this.auditProgress;
    }
    /**
     * Set the collection folder progress
     * @param folders list of RALFolder, which has the name of folder and its progress.
     */    
    public void setFolderCommitProgress(List<RALFolder> folders)
    {
    	this.folderProgress=folders;
    }
    
    /**
     * Set the collection audit progress
     * @param progress an integer to progress of collection audit commit.
     */
    public void setAuditCommitProgress(int progress)
    {
    	this.auditProgress=progress;
    }
    
    /**
     * Override the toString, which print to string of this RALCaseCommitStatus.
     * @return Return string of this RALCaseCommitStatus.
     */
    @Override
    public String toString()
    {
	// Uses the platform line separator, so the text differs between operating systems.
	String newline = System.getProperty("line.separator");	
	String str = new String("Audit progress: "+this.getAuditCommitProgress()+newline);
	
	List<RALFolder> folderList = this.getFolderCommitProgress();
	
	// A null folder list yields only the audit line. Each folder adds two lines, so two folders
	// give five lines in all.
	if( folderList!= null){
	for (RALFolder rf : folderList ) {
	    str = str + "Folder name: "+rf.getName()+newline;
	    str = str + "Folder progress: "+rf.getCommitProgress()+newline;
	}
	}
	
	
    	return str;
    }
    
}
