/*
 * Writes the indexer monitor's trace vector as an index_trace XML element, with each string
 * wrapped in an l2 inside an l1. When the system has no indexer monitor, nothing at all is
 * written, not even an empty element.
 */
package com.ibm.es.nuvo.status;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.indexer.IndexerMonitor;
import com.ibm.es.nuvo.util.XMLTagger;

import java.util.Vector;

public class IndexTraceStatus {
	private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";

	private static final String IndexerTraceElement = "index_trace";
	private static final String Line1Element = "l1";
	private static final String Line2Element = "l2";

	
	public static void getStatus(XMLTagger tagger) {
		GlobalSystem gs = GlobalSystem.getSingleInstance();
		IndexerMonitor indexerMon = gs.getIndexerMonitor();
		
		// only report the trace when an indexer monitor exists; newest entries first
		if (indexerMon != null) {			
			Vector v = indexerMon.getIndexerObjTrace();
			
			tagger.startElement(IndexerTraceElement);
			
			// Walks from the last element down to index 0; an empty trace yields an empty
			// index_trace element.
			for(int i = v.size()-1; i >= 0; i--) {
				tagger.startElement(Line1Element);
				tagger.startElement(Line2Element);
				tagger.writeText((String)v.get(i));
				tagger.endElement(Line2Element);
				tagger.endElement(Line1Element);
			}
			
			tagger.endElement(IndexerTraceElement);			
		}
	}
}
