package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/** Thrown when a query leaves nothing to search once parsed (only stop words, for one). */
public class EmptyQueryException extends ExtendedException {
	private static final long serialVersionUID = 1L;

	public EmptyQueryException() {
		super(new Message("S0077E.EMPTY_PARSED_QUERY"));
	}
}
