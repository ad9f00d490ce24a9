/*
 * Wraps every IOException raised while opening, reading, writing or closing the synonym index, and
 * reports the formatted message text through the standard exception accessors.
 */
package com.ibm.es.nuvo.synonym.index;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.io.IOException;

public class SynonymIndexReadException extends ExtendedException {

    /**
     * Returns the formatted text so that plain exception printing and logging show the resolved
     * message rather than a raw value.
     */
    @Override
	public String getMessage() {
    	return getFormattedText();
    }

    @Override
	public String getLocalizedMessage() {
    	return getFormattedText();
    }

    private static final String COPYRIGHT=
            "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
            "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
            "The source code for this program is not published or otherwise divested of its trade " +
            "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 2713930251542159097L;

	/**
	 * Keeps the IOException as the cause so that its stack trace is not lost.
	 */
	public SynonymIndexReadException(IOException e) {
		super(new Message("S0019E.SYNONYM_INDEX_READ_FAILED"),e);
	}

}
