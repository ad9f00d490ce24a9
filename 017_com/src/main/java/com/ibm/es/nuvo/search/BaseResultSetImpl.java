/*
 * Stores the metadata shared by result sets: predefined results, synonym expansions, spell
 * corrections, evaluation time, estimated total, truncation flag and a list of messages. The
 * public constructor fills all fields and creates an empty message list. The package-private one
 * leaves every field at its default, so messageList stays null until setMessageList is called.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.BaseResultSet;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.SearchState;
import com.ibm.es.nuvo.api.search.SpellCorrection;
import com.ibm.es.nuvo.api.search.SynonymExpansion;
import com.ibm.es.nuvo.common.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class BaseResultSetImpl implements BaseResultSet {

	private static final String copyright = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -4093703744211224987L;

	private Result[] predefinedResults;

	private SynonymExpansion[] synonymExpansions;

	private SpellCorrection[] spellCorrections;

	private long evaluationTime;

	/**
	 * Created only by the public constructor; addMessage, addMessages and clearMessages throw a
	 * NullPointerException if the no-argument constructor was used and setMessageList was never
	 * called.
	 */
	private ArrayList<Message> messageList;

	private int totalResults;

	private boolean isTruncated;

	public BaseResultSetImpl(Result[] predefinedResults,
			SynonymExpansion[] synonymExpansions,
			SpellCorrection[] spellCorrections, long evaluationTime,
			int totalResults, boolean isTruncated) {
		this.predefinedResults = predefinedResults;
		this.synonymExpansions = synonymExpansions;
		this.spellCorrections = spellCorrections;
		this.evaluationTime = evaluationTime;
		messageList = new ArrayList<Message>();
		this.totalResults = totalResults;
		this.isTruncated = isTruncated;
	}

	/**
	 * Leaves messageList null; subclasses built this way, such as AsynchronousResultSet(String),
	 * must call setMessageList before adding messages.
	 */
	BaseResultSetImpl() {

	}

	void setPredefinedResults(Result[] predefinedResults) {
		this.predefinedResults = predefinedResults;

	}

	void setSynonymExpansions(SynonymExpansion[] synonymExpansions) {
		this.synonymExpansions = synonymExpansions;
	}

	void setSpellCorrections(SpellCorrection[] spellCorrections) {
		this.spellCorrections = spellCorrections;
	}

	void setEvaluationTime(long evaluationTime) {
		this.evaluationTime = evaluationTime;
	}

	/**
	 * Stores the caller's list itself, so later changes by either side are shared.
	 */
	void setMessageList(ArrayList<Message> messageList) {
		this.messageList = messageList;
	}

	void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}

	void setTruncated(boolean isTruncated) {
		this.isTruncated = isTruncated;
	}

	public int getEstimatedNumberOfResults() {

		// The estimate is the totalResults value supplied at construction or through
		// setTotalResults.
		return totalResults;
	}

	public Properties getProperties() {
		return null;
	}

	public String getProperty(String key) {
		return null;
	}

	public Result[] getPredefinedResults() {

		return predefinedResults;
	}

	public SpellCorrection[] getSpellCorrections() {

		return spellCorrections;
	}

	public SynonymExpansion[] getSynonymExpansions() {

		return synonymExpansions;
	}

	public long getQueryEvaluationTime() {

		return evaluationTime;
	}

	public SearchState getSearchState() {
		return null;
	}

	/**
	 * Always -1; no count of unconstrained results is kept.
	 */
	public int hasUnconstrainedResults() {

		return -1;
	}

	public boolean isEvaluationTruncated() {

		return isTruncated;
	}

	public void addMessage(Message message) {
		messageList.add(message);

	}

	public void addMessages(List<Message> messageList) {

		// Appends in the given order; duplicates are kept.
		this.messageList.addAll(messageList);
	}

	public void clearMessages() {
		messageList.clear();
	}

	public List<Message> getMessages() {
		// Returns the live list, not a copy, so callers can change the stored messages.
		return messageList;
	}

}
