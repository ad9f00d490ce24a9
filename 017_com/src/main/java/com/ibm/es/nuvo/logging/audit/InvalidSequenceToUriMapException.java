package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * This exception is thrown when an invalid sequence id to URI mapping is 
 * encountered.
 * 
 */
public class InvalidSequenceToUriMapException extends ExtendedException {
	private static final long serialVersionUID = -869358418908268018L;
	private static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
			"The source code for this program is not published or otherwise " + //$NON-NLS-1$
			"divested of its trade secrets, irrespective of what has been " + //$NON-NLS-1$
			"deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * Constructor. 
	 * @param seqId specified sequence id
	 * @param uri specified URI
	 */
	public InvalidSequenceToUriMapException(String seqId, String uri) {
		super(new Message("G0117E.SEQID_MAPPING_INVALID", seqId, uri)); //$NON-NLS-1$
	}
}
