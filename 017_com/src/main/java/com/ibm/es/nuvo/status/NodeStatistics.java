/*
 * Holds mutable per-key document counters as public fields. RemoteRequestStatistics creates one on
 * first use of a node key and updates it under its own lock.
 */
package com.ibm.es.nuvo.status;

public class NodeStatistics {
	private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";

	public long numDocsAttemptedToSend = 0;
	public long numDocsReturnedToQueue = 0;
	public long numDocsSentToNode = 0;
	public long numDocsReceivedFromNode = 0;
	public long numDocsProcessedLocally = 0;
	public long numDocsForAnalysis = 0;
	public long numDocsSuccessfullyAnalyzed = 0;
	public long numDocsSuccessfullySentAnalysisReply = 0;
};
