/*
 * Wraps another query so that scoring stops once a time budget has elapsed; documents already
 * scored are kept. createWeight wraps the inner weight in an EarlyTerminationWeight. Its scorer
 * wraps the inner scorer in an EarlyTerminationScorer. Each such scorer starts its own deadline
 * when it is created and checks the clock only at spaced document ids. When the deadline passes,
 * it sets the shared EarlyTerminationIndicator and then reports no more documents. rewrite keeps
 * the wrapper around the rewritten inner query, so the timeout is not lost.
 */
package com.ibm.es.nuvo.search.query.lucene;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.Weight;
import org.apache.lucene.util.ToStringUtils;

/**
 * EarlyTerminationQuery
 * 
 * A query that will abort after a certain time has elapsed, and return whatever
 * documents have been scored up to that time.
 * 
 */
public class EarlyTerminationQuery extends Query {
	private static final String copyright = "Acme Confidential " + //$NON-NLS-1$
			"OCO Source Materials " + //$NON-NLS-1$
			"Program Number: 5724-V36 " + //$NON-NLS-1$
			"(c) Copyright Acme Ltd. 2006, 2008. " + //$NON-NLS-1$
			"All Rights Reserved." + //$NON-NLS-1$
			"The source code for this program is not published or " + //$NON-NLS-1$
			"otherwise divested of its trade secrets, " + //$NON-NLS-1$
			"irrespective of what has been deposited with the " + //$NON-NLS-1$
			"U.S. Copyright Office."; //$NON-NLS-1$
	/**
	 * This indicator is shared with the caller and set to true by any scorer that times out;
	 * nothing here resets it.
	 */
	EarlyTerminationIndicator terminatedEarly;
	long timeoutMillis;
	/**
	 * The gap is measured in document ids, not in a count of scored documents: the clock is read
	 * when the current doc id reaches nextToCheck.
	 */
	final static int checkInterval = 1000; // Whenever we have scored another
											// 1000 docs
	private static final long serialVersionUID = 1L;
	private Query textQuery;
	
	public EarlyTerminationQuery(Query textQuery, long timeoutMillis,
	        EarlyTerminationIndicator terminatedEarly) {
		super();
		this.textQuery = textQuery;
		this.timeoutMillis = timeoutMillis;
		this.terminatedEarly = terminatedEarly;
	}
	
	/**
	 * @see org.apache.lucene.search.Query#toString(java.lang.String)
	 */
	@Override
	public String toString(String field) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<"); //$NON-NLS-1$
		buffer.append(timeoutMillis);
		buffer.append(" ms>"); //$NON-NLS-1$
		buffer.append(textQuery);
		buffer.append(ToStringUtils.boost(getBoost()));
		
		return buffer.toString();
	}
	
	@Override
	public boolean equals(final Object o) {
		if (!(o instanceof EarlyTerminationQuery)) {
			return false;
		}
		
		EarlyTerminationQuery query = (EarlyTerminationQuery) o;
		// terminatedEarly is not compared, so two wrappers that differ only in their indicator are
		// equal.
		return this.timeoutMillis == query.timeoutMillis
		        && this.getBoost() == query.getBoost()
		        && this.textQuery.equals(query.textQuery);
	}
	
	@Override
	public int hashCode() {
		// The cast keeps only the low 32 bits of timeoutMillis; equal queries still hash alike.
		int result = Float.floatToIntBits(getBoost()) ^ (int) this.timeoutMillis;
		return result ^ textQuery.hashCode();
	}
	
	@Override
	public Weight createWeight(final Searcher searcher) throws IOException {
		Weight terminationObject = this.textQuery.weight(searcher);
		return new EarlyTerminationWeight(searcher, terminationObject);
	}
	
	@Override
	public Query rewrite(IndexReader reader) throws IOException {
		Query id = this.textQuery.rewrite(reader);
		
		// A null rewrite of the inner query becomes a query matching nothing.
		if (id == null) {
			// If the underlying query rewrites into nothing,
			// return a MatchNoDocsQuery instead
			return new MatchNoDocsQuery();
		}
		else if (id != this.textQuery) {
			// The new wrapper shares the timeout and indicator, and copies the boost so scoring is
			// unchanged.
			Query rewritten = new EarlyTerminationQuery(id, this.timeoutMillis,
			        this.terminatedEarly);
			rewritten.setBoost(getBoost());
			return rewritten;
		}
		else {
			return this;
		}
	}
	
	/**
	 * Wrapper weight that creates the early terminating scorers.
	 */
	private class EarlyTerminationWeight implements Weight {
		private static final long serialVersionUID = 1L;
		private Searcher searcher;
		private Weight textWeight;
		
		public EarlyTerminationWeight(Searcher searcher,
		        final Weight textWeight) {
			super();
			
			this.searcher = searcher;
			this.textWeight = textWeight;
		}
		
		@Override
        public String toString() {
			return this.textWeight.toString();
		}
		
		public Query getQuery() {
			return EarlyTerminationQuery.this;
		}
		
		public float getValue() {
			return this.textWeight.getValue();
		}
		
		/**
		 * getBoost() here is the outer query's boost. For example, an inner sum of 4 with boost 2
		 * gives 16.
		 */
		public float sumOfSquaredWeights() throws IOException {
			float sum = textWeight.sumOfSquaredWeights();
			float v = getBoost();
			sum *= v * v;
			return sum;
		}
		
		/**
		 * The norm is passed through unchanged; the boost is applied only in sumOfSquaredWeights.
		 */
		public void normalize(float norm) {
			this.textWeight.normalize(norm);
		}
		
		public Scorer scorer(IndexReader reader) throws IOException {
			Scorer textScorer = this.textWeight.scorer(reader);
			// With no inner scorer, no wrapper is built, so no deadline starts.
			if (textScorer == null) {
				return null;
			}
			return new EarlyTerminationScorer(getSimilarity(this.searcher),
			        textScorer);
		}
		
		/**
		 * The explanation carries the timeout as its value rather than a score, and doc is
		 * ignored.
		 */
		public Explanation explain(IndexReader reader, int doc) {
			Explanation exp = new Explanation();
			exp.setDescription("EarlyTerminationQuery, timeout is:");
			exp.setValue(timeoutMillis);
			if (getBoost() != 1.0f) {
				exp.addDetail(new Explanation(getBoost(), "boost"));
			}
			return exp;
		}
	}
	
	// This is a wrapper scorer for a text query that will prematurely
	// terminate based on a timeout
	private class EarlyTerminationScorer extends Scorer {
		private Scorer textScorer;
		long timeoutNanoTime; // Timeout in nano time!
		int nextToCheck = checkInterval;
		int currentDoc = 0;
		
		EarlyTerminationScorer(final Similarity similarity,
		        final Scorer textScorer) {
			super(similarity);
			
			this.textScorer = textScorer;
			// The deadline is the creation time plus the budget in nanoseconds; for example, 250
			// ms adds 250,000,000 ns. The long multiply avoids int overflow.
			this.timeoutNanoTime = System.nanoTime()
			        + (EarlyTerminationQuery.this.timeoutMillis * 1000000L);
			this.nextToCheck = checkInterval;
		}
		
		private boolean checkTimeout() {
			// currentDoc starts at 0 and nextToCheck at 1000, so the first clock read happens once
			// the doc id reaches 1000, and the next one at that doc id plus 1000.
			if (this.currentDoc >= this.nextToCheck) {
				this.nextToCheck = this.currentDoc + checkInterval;
				// The clock is only read once the current doc passes the
				// next check point
				long currentNanoTime = System.nanoTime();
				if (currentNanoTime >= this.timeoutNanoTime) {
					// Returning false makes next and skipTo report the end of documents.
					EarlyTerminationQuery.this.terminatedEarly.set(true);
					return false;
				}
			}
			return true;
		}
		
		@Override
        public boolean next() throws IOException {
			if (checkTimeout()) {
				boolean rc = textScorer.next();
				if (rc) {
					this.currentDoc = textScorer.doc();
				}
				return rc;
			}
			return false;
		}
		
		@Override
        public boolean skipTo(int target) throws IOException {
			// The check uses the current doc, not target, so one long skip can pass several check
			// points before the clock is read.
			if (checkTimeout()) {
				boolean rc = textScorer.skipTo(target);
				if (rc) {
					this.currentDoc = textScorer.doc();
				}
				return rc;
			}
			return false;
		}
		
		@Override
        public int doc() {
			return this.currentDoc;
		}
		
		@Override
        public float score() throws IOException {
			return textScorer.score();
		}
		
		@Override
        public Explanation explain(int doc) {
			return null;
		}
	}
	
}
