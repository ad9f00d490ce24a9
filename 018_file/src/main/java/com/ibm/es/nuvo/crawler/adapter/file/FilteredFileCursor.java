package com.ibm.es.nuvo.crawler.adapter.file;

import java.util.ArrayList;
import java.util.List;

/**
 * A file passes only when every added filter accepts it; with no filters added, everything passes.
 */
public abstract class FilteredFileCursor implements FileCursor {
	private static final String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 © Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private List<FSFileFilter> filters = null;

	/**
	 * Gets whether the FSFile needs to be accepted. Tell that evaluating all the
	 * filters added through addFilter method
	 */
	protected boolean accept(FSFile file) {
		boolean b = true;

		if (this.filters != null) {
			int size = this.filters.size();
			// The loop stops at the first rejecting filter, so later filters are not consulted for
			// that file.
			for (int i=0; i<size && b; i++) {
				b &= this.filters.get(i).accept(file);
			}
		}

		return b;
	}

	/**
	 * Gets whether the FSFile children need to be accepted. Tell that evaluating all the
	 * filters added through addFilter method
	 */
	protected boolean acceptChildren(FSFile file) {
		boolean b = true;

		if (this.filters != null) {
			int size = this.filters.size();
			for (int i=0; i<size && b; i++) {
				b &= this.filters.get(i).acceptChildren(file);
			}
		}

		return b;
	}

	/**
	 * Add a filter
	 */
	public void addFilter(FSFileFilter filter) {
		if (this.filters == null) {
			this.filters = new ArrayList<FSFileFilter>();
		}
		this.filters.add(filter);
	}

	/**
	 * Remove a filter
	 */
	public void removeFilter(FSFileFilter filter) {
		if (this.filters != null) {
			this.filters.remove(filter);
			// Resetting to null once the last filter is removed returns to the no-filter state,
			// which accepts everything.
			if (this.filters.size() == 0) this.filters = null;
		}
	}

}
