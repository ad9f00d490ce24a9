package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.LogRecord;

/**
 * Holds the messages of one LogRecord in chain order; the list is built once in the constructor
 * and only read afterwards.
 */
public class ChainedMessages {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private ArrayList<Message> chainedMessages = null;
	
	/**
	 * Creates a chained exception from the throwable information (if any) in the LogRecord <br>
	 * If there is no throwable in the LogRecord, the list holds only the message of the LogRecord itself.
	 * @param logRecord
	 */
	public ChainedMessages(LogRecord logRecord) {
		Throwable t = logRecord.getThrown();
		// Without a thrown exception, the record's own message is the only entry.
		if (null==t) {
			Message msg = new Message(logRecord);
			chainedMessages = new ArrayList<Message>(1);
			chainedMessages.add(msg);
		}
		else {
			ExtendedException ee = null;
			// Other throwables are wrapped so their chain can be read through the same
			// ExtendedException accessor.
			if (t instanceof ExtendedException) {
				ee = (ExtendedException) t;
			}
			else {
				chainedMessages = new ArrayList<Message>();
				ee = new ExtendedException(t);
			}
			ArrayList<Message> chainedMessagesList = ee.getChainedMessages();
			// A new list is made from the exception's list, so later changes to that list do not
			// show through this iterator.
			chainedMessages = new ArrayList<Message>(chainedMessagesList);
		}
	}
	
	/**
	 * Gets an iterator for the list of chained messages from the logRecord
	 * @return Iterator<Message> iterator for the list of chained messages
	 */
	public Iterator<Message> iterator() {
		return chainedMessages.iterator();
	}

}
