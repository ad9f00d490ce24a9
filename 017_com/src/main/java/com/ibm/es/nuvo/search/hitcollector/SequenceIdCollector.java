/*
 * Records the document's sequence number from the searcher's SequenceNumberMap for each collected
 * hit, in collection order and without score or ranking.
 */
package com.ibm.es.nuvo.search.hitcollector;

import com.ibm.es.nuvo.search.SequenceNumberMap;
import com.ibm.es.nuvo.search.TextSearcher;
import com.ibm.es.nuvo.util.IntArraySequence;

import org.apache.lucene.search.HitCollector;

public class SequenceIdCollector extends HitCollector {
	 private static final String COPYRIGHT =  "Acme Confidential OCO Source Materials " +
     "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. " +
     "All Rights Reserved." + 
     "The source code for this program is not published or otherwise " +
     "divested of its trade secrets, irrespective of what has been " +
     "deposited with the U.S. Copyright Office."; 
	 	IntArraySequence sequenceIds = new IntArraySequence();
	    SequenceNumberMap seqMap;
	    public SequenceIdCollector(TextSearcher searcher) {
	    	// The map is fetched once here, so every collect call looks up against the same map.
	    	seqMap = searcher.getSequenceNumbers();
		}
		@Override
		public void collect(int doc, float score) {
			sequenceIds.add(seqMap.getSequenceNumber(doc));
			
		}
		 public int[] getSequenceIds() {
			 return sequenceIds.toArray();
		 }
}
