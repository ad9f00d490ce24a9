/*
 * Exception type for taxonomy index failures; each constructor only forwards a Message or plain
 * string, with or without a cause, to IndexerException.
 */
package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.indexer.IndexerException;

public class TaxonomyIndexerException
	extends IndexerException {

	private static final String copyright = "Example Confidential OCO Source Materials"
		+ " Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights" + " Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -6942504771658662589L;

	/**
	 * Callers build the Message with arguments, such as a file path, before throwing, and the
	 * cause keeps the underlying I/O error chained.
	 */
	public TaxonomyIndexerException(Message m, Throwable cause) {
		super(m, cause);
	}

	public TaxonomyIndexerException(Message msg) {
		super(msg);
	}

	public TaxonomyIndexerException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public TaxonomyIndexerException(String msg) {
		super(msg);
	}

}
