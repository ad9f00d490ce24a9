/*
 * Contract for looking up the URI stored for a sequence number.
 */
package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;

public interface SequenceToUriMapper {
    
	public String getUri(int seqId) throws ExtendedException;
	
}
