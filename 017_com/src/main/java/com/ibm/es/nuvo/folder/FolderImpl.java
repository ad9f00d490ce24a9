package com.ibm.es.nuvo.folder;

import com.ibm.es.nuvo.api.Folder;

/**
 * A folder of a collection as FolderManagerImpl hands it out: the id of its row in the folder
 * table and its name.
 */
public class FolderImpl implements Folder {

	private String name;
	private int id;

	public FolderImpl( String name, int id )
	{
		this.name = name;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
