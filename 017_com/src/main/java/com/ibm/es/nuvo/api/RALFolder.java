package com.ibm.es.nuvo.api;

/** A folder of a case in the case-management layer, with the progress of its commit. */
public interface RALFolder {

	String getId();

	String getName();

	/** How far the commit of the folder has got. */
	int getCommitProgress();

	boolean isEDAFolder();
}
