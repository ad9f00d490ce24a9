package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/** Thrown when a search would exceed the number of queries allowed per day. */
public class QueryLimitExceededException extends ExtendedException {
	private static final long serialVersionUID = 1L;

	public QueryLimitExceededException() {
		super(new Message("S0215E.PER_DAY_QUERY_LIMIT_EXCEEDED"));
	}
}
