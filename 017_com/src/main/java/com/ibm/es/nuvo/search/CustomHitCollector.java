/*
 * Base for Lucene hit collectors that subclasses complete by implementing collect, which the
 * searcher calls once per matching document with its raw score. It holds the searcher, query,
 * requested action and score-normalization settings that the subclass reads while collecting.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.Query;

import org.apache.lucene.search.HitCollector;
import org.apache.lucene.search.IndexSearcher;

public abstract class CustomHitCollector extends HitCollector {

	private static final String copyright = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	protected IndexSearcher searcher;

	protected Query query;

	public enum ActionType {
		Score, Stream, ScoreAndStream
	};

	protected ActionType action;

	protected float maxRawScore;

	protected float scoreFactor;

	protected boolean toNormScore;

	protected int totalHits;

	@Override
	public abstract void collect(int doc, float score);

	public void setIndexSearcher(IndexSearcher searcher) {
		this.searcher = searcher;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public void setAction(ActionType actionType) {

		this.action = actionType;
	}

	public void normalizeScore(boolean toNormScore) {
		this.toNormScore = toNormScore;
	}

	public void setMaxRawScore(float factor) {

		// Non-positive values are ignored and the previous factor is kept, which also avoids
		// dividing by zero; e.g. 4.0 sets scoreFactor to 0.25, so a raw score of 4.0 times
		// scoreFactor gives 1.0.
		if (factor <= 0.0) {
			return;
		}

		this.maxRawScore = factor;
		this.scoreFactor = 1.0f / this.maxRawScore;
	}

	public float getMaxRawScore() {
		return this.maxRawScore;
	}

	/**
	 * This class never writes totalHits, so the count stays 0 unless a subclass updates it.
	 */
	public int getHitCount() {
		return this.totalHits;
	}
}
