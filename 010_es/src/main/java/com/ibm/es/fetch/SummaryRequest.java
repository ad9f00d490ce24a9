package com.ibm.es.fetch;

import com.ibm.siapi.search.Query;

/** A request for a document's summary in a format ("html" or "miml"), for the query it was found by. */
public class SummaryRequest extends FetchRequest {

	private Query query;
	private String format;

	public SummaryRequest(String documentID, String aclConstraints) {
		super(documentID, aclConstraints);
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
