/*
 * Parses one status string in two ways: into a build history, and into properties from which the
 * "mainindex" and "nextindex" groups are extracted. The getters return these results. Any failure
 * while loading or extracting is swallowed, which leaves that group null.
 */
package com.ibm.es.control.controller.common;

import com.ibm.es.util.ExtendedProperties;

/**
 * Model of an index build: history, status
 */

public class IndexBuildDetail {

	private ExtendedProperties mainIndexProps = null;
	private ExtendedProperties nextIndexProps = null;
	private IndexBuildHistory indexBuildHistory = null;

	public IndexBuildDetail(String ibStatus) {

		ExtendedProperties props = new ExtendedProperties();

		indexBuildHistory = new IndexBuildHistory();
		indexBuildHistory.initFromStream(ibStatus);

		try {
			props.loadFromString(ibStatus);
			mainIndexProps = IndexBuildProperties.extractIndexBuildProps(props,
					"mainindex");
		} catch (Throwable e) {
			// do nothing
		}

		try {
			// This runs on props whether or not loading the string above succeeded.
			nextIndexProps = IndexBuildProperties.extractIndexBuildProps(props,
					"nextindex");
		} catch (Throwable e) {
			// do nothing
		}
	}

	public IndexBuildHistory getIndexBuildHistory() {
		return indexBuildHistory;
	}

	/**
	 * Returns null when the "mainindex" group could not be loaded or extracted.
	 */
	public ExtendedProperties getCurrentIndexProperties() {
		return mainIndexProps;
	}

	public ExtendedProperties getNextIndexProperties() {
		return nextIndexProps;
	}
}
