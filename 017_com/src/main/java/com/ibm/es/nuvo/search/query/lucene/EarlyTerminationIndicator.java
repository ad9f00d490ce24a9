package com.ibm.es.nuvo.search.query.lucene;

/**
 * Set by an EarlyTerminationQuery whose time ran out before all matches were scored; the search
 * then reports its results as truncated.
 */
public class EarlyTerminationIndicator {

	private volatile boolean terminatedEarly;

	public void set(boolean terminatedEarly) {
		this.terminatedEarly = terminatedEarly;
	}

	public boolean isTerminatedEarly() {
		return terminatedEarly;
	}
}
