/*
 * Accumulates per-node document counters for requests this node sends out and requests it receives
 * from others, and renders them as a remote_requests XML element. Two maps hold NodeStatistics
 * objects: the sent map is keyed by node plus send method, and the received map by node alone.
 * Every public method is synchronized on the instance. All lookups go through getStatsFor, which
 * creates a zeroed entry on first use.
 */
package com.ibm.es.nuvo.status;

import com.ibm.es.nuvo.util.XMLTagger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RemoteRequestStatistics {
	private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";

	// elements
	private static final String NodeNameElement = "name";
	private static final String NodeElement = "node";
	private static final String RemoteRequestStatusElement = "remote_requests";
	private static final String RequestsSentStatusElement = "sent";
	private static final String RequestReceivedStatusElement = "received";
	
	protected static final String DocsAttemptedToSendElement = "attempt_to_send";
	protected static final String DocsSentElement = "sent";
	protected static final String DocsReceivedElement = "received";
	protected static final String DocsReturnedElement = "docs_returned";
	protected static final String DocsProcessedLocallyElement = "processed_locally";
	protected static final String DocsReceivedForAnalysisElement = "docs_for_analysis";
	protected static final String DocsSuccessfullyAnalyzedElement = "docs_analyzed_ok";
	protected static final String DocsSuccessfullySentAnalysisReplyElement = "analysis_replies_sent_ok";

	/**
	 * Keys are "node:method", e.g. "n1:2"; entries hold the attempted, sent, received, returned
	 * and locally processed counts.
	 */
	private HashMap<String, NodeStatistics> sentToNodeStats = new HashMap<String, NodeStatistics>();
	/**
	 * Keys are bare node names because callers pass -1 as the method; entries hold the three
	 * analysis counters.
	 */
	private HashMap<String, NodeStatistics> receivedFromNodeStats = new HashMap<String, NodeStatistics>();

	
	/**
	 * Counts are added exactly as given, so a negative count lowers the stored total.
	 */
	public synchronized void incrementNodeDocsAttemptedToSend(String node, int sendMethodType, int count) {
		NodeStatistics ns = getStatsFor(this.sentToNodeStats, node, sendMethodType);
		ns.numDocsAttemptedToSend += count;
	}
	
	public synchronized void incrementNodeDocsSent(String node, int sendMethodType, int count) {
		NodeStatistics ns = getStatsFor(this.sentToNodeStats, node, sendMethodType);
		ns.numDocsSentToNode += count;
	}
	
	/**
	 * Received counts are stored in the sent map under the node and method key, not in the
	 * received map.
	 */
	public synchronized void incrementNodeDocsReceived(String node, int sendMethodType, int count) {
		NodeStatistics ns = getStatsFor(this.sentToNodeStats, node, sendMethodType);
		ns.numDocsReceivedFromNode += count;
	}
	
	public synchronized void incrementDocsReturnedToQueue(String node, int sendMethodType, int count) {
		NodeStatistics ns = getStatsFor(this.sentToNodeStats, node, sendMethodType);
		ns.numDocsReturnedToQueue += count;
	}
	
	public synchronized void incrementDocsProcessedLocally(String node, int sendMethodType, int count) {
		NodeStatistics ns = getStatsFor(this.sentToNodeStats, node, sendMethodType);
		ns.numDocsProcessedLocally += count;
	}
	
	/**
	 * Passing -1 makes getStatsFor omit the method suffix, so all analysis counts for one node
	 * share a single entry.
	 */
	public synchronized void incrementDocsReceivedForAnalysis(String node, int count) {
		NodeStatistics ns = getStatsFor(this.receivedFromNodeStats, node, -1);
		ns.numDocsForAnalysis += count;
	}
	
	public synchronized void incrementDocsAnalyzedSuccessfully(String node, int count) {
		NodeStatistics ns = getStatsFor(this.receivedFromNodeStats, node, -1);
		ns.numDocsSuccessfullyAnalyzed += count;	}
	
	public synchronized void incrementDocsSuccessfullyAnalysisReplySent(String node, int count) {
		NodeStatistics ns = getStatsFor(this.receivedFromNodeStats, node, -1);
		ns.numDocsSuccessfullySentAnalysisReply += count;
	}
	
	/**
	 * Sums only the analysed counter across the received map; with no entries the result is 0.
	 */
	public synchronized long getTotalNumDocsSuccessfullyAnalyzed() {
		Collection<NodeStatistics> nostats = this.receivedFromNodeStats.values();
		long numAnalyzed = 0;
		
		for(NodeStatistics ns : nostats)
			numAnalyzed += ns.numDocsSuccessfullyAnalyzed;
		
		return numAnalyzed;
	}
	
	/**
	 * Writes a sent element with one node per sent-map key, then a received element with one node
	 * per received-map key. Order within each follows HashMap iteration and is not stable between
	 * calls.
	 */
	public synchronized void getStatus(XMLTagger tagger) {
		Set<Map.Entry<String, NodeStatistics>> eSet;
		Iterator<Map.Entry<String, NodeStatistics>> itr;
		
		tagger.startElement(RemoteRequestStatusElement);
		
		tagger.startElement(RequestsSentStatusElement);
		
		eSet = this.sentToNodeStats.entrySet();
		itr = eSet.iterator();
		
		while(itr.hasNext()) {
			Map.Entry<String, NodeStatistics> me = itr.next();
			
			tagger.startElement(NodeElement);
			
			tagger.startElement(NodeNameElement);
			// The name written is the full map key, so sent-side names include the ":method"
			// suffix.
			tagger.writeText(me.getKey());
			tagger.endElement(NodeNameElement);
			
			NodeStatistics ns = me.getValue();
			
			tagger.startElement(DocsAttemptedToSendElement);
			tagger.writeText(String.valueOf(ns.numDocsAttemptedToSend));
			tagger.endElement(DocsAttemptedToSendElement);

			// This per-node counter reuses the element name "sent", so it appears nested inside
			// the outer sent element.
			tagger.startElement(DocsSentElement);
			tagger.writeText(String.valueOf(ns.numDocsSentToNode));
			tagger.endElement(DocsSentElement);

			tagger.startElement(DocsReceivedElement);
			tagger.writeText(String.valueOf(ns.numDocsReceivedFromNode));
			tagger.endElement(DocsReceivedElement);

			tagger.startElement(DocsReturnedElement);
			tagger.writeText(String.valueOf(ns.numDocsReturnedToQueue));
			tagger.endElement(DocsReturnedElement);

			tagger.startElement(DocsProcessedLocallyElement);
			tagger.writeText(String.valueOf(ns.numDocsProcessedLocally));
			tagger.endElement(DocsProcessedLocallyElement);
			
			tagger.endElement(NodeElement);
		}
		
		tagger.endElement(RequestsSentStatusElement);
		
		tagger.startElement(RequestReceivedStatusElement);

		eSet = this.receivedFromNodeStats.entrySet();
		itr = eSet.iterator();
		
		while(itr.hasNext()) {
			Map.Entry<String, NodeStatistics> me = itr.next();
			
			tagger.startElement(NodeElement);
			
			tagger.startElement(NodeNameElement);
			tagger.writeText(me.getKey());
			tagger.endElement(NodeNameElement);
			
			NodeStatistics ns = me.getValue();
			
			tagger.startElement(DocsReceivedForAnalysisElement);
			tagger.writeText(String.valueOf(ns.numDocsForAnalysis));
			tagger.endElement(DocsReceivedForAnalysisElement);

			tagger.startElement(DocsSuccessfullyAnalyzedElement);
			tagger.writeText(String.valueOf(ns.numDocsSuccessfullyAnalyzed));
			tagger.endElement(DocsSuccessfullyAnalyzedElement);

			tagger.startElement(DocsSuccessfullySentAnalysisReplyElement);
			tagger.writeText(String.valueOf(ns.numDocsSuccessfullySentAnalysisReply));
			tagger.endElement(DocsSuccessfullySentAnalysisReplyElement);

			tagger.endElement(NodeElement);
		}
		
		tagger.endElement(RequestReceivedStatusElement);
		
		tagger.endElement(RemoteRequestStatusElement);
	}
	
	/**
	 * Reads through getStatsFor, so asking about an unknown node and method adds an empty entry,
	 * which later shows up in getStatus with all zeros.
	 */
	public synchronized long getDocsReceivedFrom(String node, int methodType) {
		NodeStatistics nstats = getStatsFor(this.sentToNodeStats, node, methodType);
		long num = 0;
		
		if (nstats != null)
			num = nstats.numDocsReceivedFromNode;
		
		return num;
	}
	
	/**
	 * @param nodeStatsMap
	 * @param node
	 * @param methodType
	 * @return NodeStatistics
	 */
	private NodeStatistics getStatsFor(HashMap<String, NodeStatistics> nodeStatsMap, String node, int methodType) {
		// set up the stat key
		StringBuilder statsKey = new StringBuilder(100); 
		// The key is the node name, plus ":" and the method number when methodType is 0 or more;
		// e.g. node "n1" with method 3 gives "n1:3", and with -1 just "n1". This method is not
		// synchronized itself; each caller shown is synchronized, which protects the HashMap.
		statsKey.append(node);
		if (methodType >= 0) {
			statsKey.append(':');
			statsKey.append(String.valueOf(methodType));
		}
		
		String sKey = statsKey.toString();		
		NodeStatistics ns = nodeStatsMap.get(sKey);
		
		// create a stats object if this is a new node
		if (ns == null) {
			ns = new NodeStatistics();
			nodeStatsMap.put(sKey, ns);
		}
		
		return ns;
	}
}
