/*
 * Builds ID strings by joining the current time in milliseconds, a sequence number and the hash
 * code of a new object. The static counter is shared by all instances and advanced under the class
 * lock, while generateNewID locks only its own instance.
 */
package com.ibm.es.nuvo.crawler.config.id;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 
 * SimpleIDGenerator builds IDs from the current time, a sequence number and
 * an object hash code.
 *
 */

public final class SimpleIDGenerator implements IDGenerator {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or " +
			"otherwise divested of its trade secrets, irrespective of what has " +
			"been deposited with the U.S. Copyright Office.";
	
	
	static long seqno = 0;
	
	private synchronized static long getSequenceNo() {
		// Post-increment, so the first call returns 0.
		return seqno++;
	}
	SimpleIDGenerator() {
		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.config.id.IDGenerator#generateNewID()
	 */
	
	public synchronized String generateNewID() {
		
		long millis = System.currentTimeMillis();
		long localseqno = getSequenceNo();
		long hashObject = (new Object()).hashCode();
		StringWriter sw = null;
		PrintWriter pw = null;
		
		sw = new StringWriter(5);
		pw = new PrintWriter(sw);
		
		// No separators: millis 1000, sequence 7 and hash 42 give "1000000742". The sequence is
		// zero-padded to four digits and widens past 9999.
		pw.printf("%d%04d%d", millis, localseqno, hashObject);
		pw.close();
		
		return (sw.toString());
	}
}
