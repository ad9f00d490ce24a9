package com.ibm.es.nuvo.crawler.adapter.file;

/**
 * Filter of the file system. Implementations of this interface determine
 * whether an entry and its children should be included or excluded during
 * an iterative traversal of the file system.
 */
public interface FSFileFilter {

	
	/**
	 * Whether a directory's subdirectories are stored for traversal.
	 */
	public boolean acceptChildren(FSFile file);
	
	/**
	 * Whether files are stored; asked of the parent and each file.
	 */
	public boolean accept(FSFile file);
	
}
