/*
 * Rejects files that lie under one root path, either at any depth or only within a given number of
 * directory levels below the root, comparing paths case-insensitively when the separator is a
 * backslash. The constructor turns the root into a prefix string, contains tests paths against it,
 * and accept applies the level limit; acceptChildren only stops descent into directories in the
 * unlimited case.
 */
package com.ibm.es.nuvo.crawler.adapter.file;

import java.io.File;

public class SubDirectoryFilter implements FSFileFilter {
	
	private static final String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 © Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * filterLevel value meaning every depth under the root is rejected, in both accept and
	 * acceptChildren.
	 */
	public static final int LEVEL_INFINITE = -1;

	private final FSFile filterRoot;
	private String filter;
	private final int filterLevel;
	private final boolean caseSensitive;

	/**
	 * Filter by absolute path
	 */
	public SubDirectoryFilter(FSFile filterRoot, int filterLevel) {
		this.filterRoot = filterRoot;
		this.filterLevel = filterLevel;
		this.filterRoot.activate();
		this.caseSensitive = (File.separatorChar != '\\');
		this.filter = (this.caseSensitive) ? this.filterRoot.getAbsolutePath()
				: this.filterRoot.getAbsolutePath().toLowerCase();
		// A trailing "*" is dropped so the root works as a plain string prefix, e.g. a root ending
		// "data*" also covers "data2".
		if (this.filter.endsWith("*")) {
			this.filter = this.filter.substring(0, this.filter.length()
					- "*".length());
		}		

	}

	public boolean accept(FSFile file) {
		String filename = file.getAbsolutePath();
		if (this.contains(filename)) {
			if (this.filterLevel == LEVEL_INFINITE)
				return false;

			// Example: with the root at level 2 and filterLevel 1, a file at level 3 gives 1 and
			// is rejected, while one at level 4 gives 2 and is accepted.
			int diffLevel = file.getDirLevel() - this.filterRoot.getDirLevel();
			if (diffLevel >= 0 && diffLevel <= this.filterLevel)
				return false;
		}

		return true;
	}

	public boolean acceptChildren(FSFile file) {
		// Null and non-directory entries return false, so no children are accepted for them.
		if (file != null && file.isDirectory()) {
			String filename = file.getAbsolutePath();
			if (this.filterLevel == LEVEL_INFINITE && this.contains(filename))
				return false;
			return true;
		}

		return false;
	}

	private boolean contains(String filepath) {
		if (filepath != null) {
			if (!this.caseSensitive)
				filepath = filepath.toLowerCase();

			return filepath.startsWith(this.filter);
		}
		return false;
	}
}
