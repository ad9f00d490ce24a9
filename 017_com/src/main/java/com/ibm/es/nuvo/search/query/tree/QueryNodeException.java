/*
 * Checked error of the query-tree code; its constructors pass an optional message and an optional
 * cause straight to ExtendedException and add no state of their own.
 */
package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/** Error while parsing, processing or converting a query tree. */
public class QueryNodeException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public QueryNodeException() {
	}

	public QueryNodeException(Message message) {
		super(message);
	}

	public QueryNodeException(Throwable cause) {
		super(cause);
	}

	public QueryNodeException(Message message, Throwable cause) {
		super(message, cause);
	}
}
