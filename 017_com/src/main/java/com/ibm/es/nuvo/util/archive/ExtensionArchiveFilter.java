/*
 * Rejects each non-directory entry whose last extension, dot included, appears in a list that
 * always holds ".zip", ".tar" and ".tgz" plus any extensions the caller supplies; every other
 * entry passes.
 */
package com.ibm.es.nuvo.util.archive;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Archive filter used to filter out files with certain extension
 */

public class ExtensionArchiveFilter implements ArchiveEntryFilter {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	final private List<String> excludedExtensionList;

	private ExtensionArchiveFilter() {
		excludedExtensionList = new ArrayList<String>();
		excludedExtensionList.add(".zip");
		excludedExtensionList.add(".tar");
		excludedExtensionList.add(".tgz");
	}

	public ExtensionArchiveFilter(List<String> extensionList) {
		this();
		// Caller extensions are stored as given, so they need the leading dot to match.
		excludedExtensionList.addAll(extensionList);
	}

	public boolean accept(ArchiveEntry entry) {
		String extension = null;
		if (entry != null && entry.isDirectory() == false) {
			int extStartIndex = entry.getName().lastIndexOf(".");
			// An index of 0 means the name starts with the dot, as in ".profile"; such names and
			// names without any dot are accepted.
			if (extStartIndex > 0) {
				extension = entry.getName().substring(extStartIndex,entry.getName().length());
				// Example: "Report.ZIP" gives ".ZIP", whose lowercase form is listed, so the entry
				// is rejected; only the all-lowercase and all-uppercase forms are looked up.
				if (excludedExtensionList.contains(extension.toLowerCase()) == true) {
					return false;
				} else if (excludedExtensionList.contains(extension.toUpperCase()) == true) {
					return false;
				}
			} else {
				return true;
			}
		}
		return true;
	}

}
