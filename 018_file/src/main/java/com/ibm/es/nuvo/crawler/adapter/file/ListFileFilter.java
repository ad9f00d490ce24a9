package com.ibm.es.nuvo.crawler.adapter.file;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains user-defined "in/exclude"="+"/"-" regex pattern filters, and
 * provides <code>accept</code> method
 */
public class ListFileFilter implements FSFileFilter {

    private List<SimpleFileFilter> filters;

    /**
     * Constructor
     */
    public ListFileFilter() {
	this.filters = new ArrayList<SimpleFileFilter>();
    }

    /**
     * Adds a filter of normal files(files/directories), regardless of
     * directory rule
     */
    public void addNextFilter(SimpleFileFilter filter) {
	this.filters.add(filter);
    }

    /**
     * Predicate a file is accepted referring to the filters added by
     * addNextFilter method
     * 
     * @param file
     *            subject file
     * @return True if the file is accepted, otherwise False
     */
    public boolean accept(FSFile file) {
	// The first rule that decides wins. A matching include rule accepts. An exclude rule whose
	// pattern matches (its accept returns false) rejects. Other rules fall through, and a file no
	// rule decides is accepted. Directory rules ("!" prefix) are ignored here.
	for (SimpleFileFilter filter : this.filters) {
	    // at first, skip directory rule
	    if (filter.isDirRule())
		continue;

	    // continue if the decisions of include/exclude seems to be neutral
	    if (!filter.isExclude() && filter.accept(file))
		// include when true and include rule
		return true;
	    else if (filter.isExclude() && !filter.accept(file))
		// exclude when false and exclude rule
		return false;
	}
	return true;
    }

    /**
     * Predicate whether a file is accepted referring to the filters added by
     * addNextFilter method
     * 
     * @param file
     *            subject file
     * @return True if the file is accepted, otherwise False
     */
    public boolean acceptChildren(FSFile file) {
	// This uses the same first-decision-wins order as accept, but over directory rules only; with
	// none deciding, children are accepted.
	for (SimpleFileFilter filter : this.filters) {
	    // at first, skip non-directory rules
	    if (!filter.isDirRule())
		continue;

	    // continue if the decisions of include/exclude seems to be neutral
	    if (!filter.isExclude() && filter.acceptChildren(file))
		return true;
	    else if (filter.isExclude() && !filter.acceptChildren(file))
		return false;
	}
	return true;
    }
}
