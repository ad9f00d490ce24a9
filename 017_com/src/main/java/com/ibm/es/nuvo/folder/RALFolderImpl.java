/*
 * Holds a folder's name, system id, EDA flag and commit progress as values fixed at construction,
 * with no setters to change them afterwards.
 */
package com.ibm.es.nuvo.folder;

import com.ibm.es.nuvo.api.RALFolder;

public class RALFolderImpl implements RALFolder {
	
	private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";	
	
	private String name;
	private String systemid;
	private boolean isEDAFolder;
	private int commitProgress;
	
	/**
	 * Leaves systemid unset, so getId returns null for a folder built through this constructor.
	 */
	public RALFolderImpl( String name, boolean isEDAFolder, int commitProgress ) 
	{
		this.name = name;
		this.isEDAFolder = isEDAFolder;
		this.commitProgress = commitProgress;
	}

	/**
	 * Leaves commitProgress at the int default of zero, so getCommitProgress returns 0 for a
	 * folder built through this constructor.
	 */
	public RALFolderImpl( String name, String systemid, boolean isEDAFolder ) 
	{
		this.name = name;
		this.systemid = systemid;
		this.isEDAFolder = isEDAFolder;
	}
	
	public String getId() {
		return systemid;
	}

	public String getName() {
		return name;
	}

	public int getCommitProgress()
	{
		return commitProgress;
	}

	public boolean isEDAFolder()
	{
		return isEDAFolder;
	}
}
