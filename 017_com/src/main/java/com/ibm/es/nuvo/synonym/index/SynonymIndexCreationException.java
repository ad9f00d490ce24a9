/*
 * Reports a failure to add a synonym group to the index; the writer throws it when a Lucene write
 * fails or when a group has too few members.
 */
package com.ibm.es.nuvo.synonym.index;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class SynonymIndexCreationException extends ExtendedException {

	private static final String COPYRIGHT=
			"Example Confidential OCO Source Materials Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade " +
			"secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -6984728491148717377L;

	/**
	 * Wraps the underlying cause under a fixed message key, with the group text as the message
	 * argument.
	 */
	public SynonymIndexCreationException(String message,Throwable e) {
		super(new Message("S0021E.SYNONYM_INDEX_CREATION_FAILED",message),e);
	}

	    /**
	     * 
	     * @param msg
	     *            The message associated with this exception
	     */

	public SynonymIndexCreationException(Message msg)
	    {
		super(msg);
	    }


}
