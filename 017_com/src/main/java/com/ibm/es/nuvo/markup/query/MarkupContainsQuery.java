/*
 * A markup query whose child clauses must match inside a context element, at a depth relative to
 * its parent. The constructor classifies the query by context type and limits depth for attribute
 * and annotation contexts. Scoring goes through MarkupWeight, which takes its weight from the
 * flattened query with the context included and builds a MarkupScorer. For target elements, one
 * handler query keeps a collector per thread, set by setTargetElementCollector. Each scorer built
 * for a query that shares the handler is added to the calling thread's collector, and the
 * handler's own scorer removes that entry. Scorers built later in that thread then fail with
 * IOException.
 */
package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.search.MarkupScorer;
import com.ibm.es.nuvo.markup.search.ScoreParameters;
import com.ibm.es.nuvo.markup.search.targetelement.TargetElementCollector;
import com.ibm.es.nuvo.markup.util.BooleanQueryToString;

import java.io.IOException;
import java.util.HashMap;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.Weight;

public class MarkupContainsQuery
	extends MarkupBooleanQuery {

	private static final long serialVersionUID = -1827760388593554411L;
	private MarkupContextQuery context;
	/**
	 * -1 is the value forced whenever a depth constraint is refused.
	 */
	private int depth;
	/**
	 * Set together with targetElementHandler, once, by setTargetElementHandlerAndRoot.
	 */
	private Query rootQuery;
	private MarkupContainsQuery targetElementHandler;
	/**
	 * Read through the handler instance during scoring, so only the handler's map matters for a
	 * given root.
	 */
	private HashMap targetElementMap;  // [key: Thread, value: TargetElementCollector]
	/**
	 * Null until set; the first scorer fills it with the default parameters.
	 */
	private ScoreParameters scoreParameters;

	private static final String COPYRIGHT = "(c) Copyright Example Corp. All Rights Reserved.";

	public MarkupContainsQuery(BooleanClause.Occur defaultOccur,
			MarkupContextQuery context, int depth) { 
		
		super(defaultOccur);
		this.context = context;
		this.depth = depth;
		this.setMinimumNumberShouldMatch(0);
		this.setContainsQuery();
		if (context instanceof MarkupAttributeQuery) {
			this.setAttributeQuery();
			// Attribute contexts accept only 0 or -1. For example, depth 2 becomes -1 with a
			// message.
			if (depth !=0 && depth != -1) {
				this.depth = -1;
				System.err.println("We do not allow depth constraint on attributes.");
			}
		}
		if (context instanceof MarkupConcatQuery || context instanceof MarkupIntersectQuery) {
			this.setAnnotationQuery();
			// Concatenation and intersection contexts accept only -1, so even 0 is replaced.
			if (depth !=-1) {
				this.depth = -1;
				System.err.println("We do not allow depth constraint on annotations constraints.");
			}			
		}
		this.targetElementMap = new HashMap();
	}

	public int getDepth () { return depth;}

	public MarkupContextQuery getMarkupContext() { return context;}

	protected Weight createWeight(Searcher searcher) throws IOException {
		return new MarkupWeight(searcher);
	}

	/**
	 * Builds a fresh clone on every call but returns it only if some child rewrote. The clone
	 * shares context, depth, boost, score parameters, target handler and root.
	 */
	public Query rewrite(IndexReader reader) throws IOException {
		MarkupContainsQuery clone = null;
		boolean changed=false;  // "changed" is set true only if clone has any rewritten children


		// The copy goes through the normal add path, so father links, the NOT mark and
		// should-match are recomputed. It starts with an empty collector map and no NOT mark of
		// its own.
		clone = new MarkupContainsQuery(defaultOccur, context, depth);
		clone.scoreParameters = scoreParameters;
		clone.rootQuery = rootQuery;
		clone.targetElementHandler = targetElementHandler;
		clone.setBoost(getBoost());

		BooleanClause[] clauses = this.getClauses();
		for (int i = 0; i < clauses.length; i++) {
			BooleanClause c = clauses[i];
			Query query = c.getQuery().rewrite(reader);
			clone.add(query, c.getOccur());
			// Compared by reference: a child that returns itself from rewrite counts as unchanged.
			if (query != c.getQuery()) { // clause rewrote: must clone
				changed=true;
			}
		}
		if (changed)
			return clone;
		else
			return this;
	}

	public Weight weight(Searcher searcher) throws IOException {
		return new MarkupWeight(searcher);
	}

	public String toString()  { return this.toString(0);}
	
	public String toString(String field) {return this.toString(0); }

	/**
	 * Expects every clause to be a MarkupQuery, since each one is cast before printing.
	 */
	public String toString(int space) {
		String s = "[depth to parent = " + depth + "] - ContainsQuery (";
		s += "Context : " + context.toString() + ")";
		s += "minShouldMatch : " + getMinimumNumberShouldMatch() + "\n";

		BooleanClause[] clauses = this.getClauses();

		for (int i=0; i<clauses.length;i++) {
			s += indentToStr(space + 4) + 
			BooleanQueryToString.OccurToString(clauses[i].getOccur()) + 
			" - ";

			s += ((MarkupQuery) clauses[i].getQuery()).toString(space + 4);

			s += "\n";
		}
		return s;
	}


	public class MarkupWeight implements Weight {
		private static final long serialVersionUID = -1951260489736065493L;
		private Similarity similarity;
		private Weight booleanWeight = null;
		
		public MarkupWeight(Searcher searcher) throws IOException {
			this.similarity = searcher.getSimilarity();
			// Flattens the query with its context added as MUST; that query's weight backs
			// getValue, sumOfSquaredWeights and normalize.
			booleanWeight = ((MarkupBooleanQuery) getQuery()).
			getBooleanQuery(true, BooleanClause.Occur.MUST).weight(searcher);
		}

		public Explanation explain(IndexReader reader, int doc) throws IOException {
			// A null reader fails; any other reader yields no explanation.
			if (reader == null) {
				throw new IOException("Empty reader in explain method");
			}
			return null;
		}

		/** The query that this scorer is pegged to. */
		public Query getQuery() { return MarkupContainsQuery.this; }

		/** The weight for this query. */
		public float getValue() { return booleanWeight.getValue(); }

		/**
		 * The sum of squared weights of contained query clauses.
		 */
		public float sumOfSquaredWeights() throws IOException {
			return booleanWeight.sumOfSquaredWeights();
		}

		/**
		 * Assigns the query normalization factor to this.
		 */
		public void normalize(float norm) { booleanWeight.normalize(norm); }
		
		/** Construct a scorer for this. */
		public Scorer scorer(IndexReader reader) throws IOException {
			// Writes the defaults into the query itself, so later scorers reuse the same
			// parameters.
			if(MarkupContainsQuery.this.scoreParameters == null) {
				MarkupContainsQuery.this.scoreParameters = ScoreParameters.getDefaultParameters();
			}
			MarkupScorer scorer = 
				new MarkupScorer(reader, this, similarity, MarkupContainsQuery.this.scoreParameters);

			if (MarkupContainsQuery.this.targetElementHandler != null) {
				MarkupContainsQuery handler = MarkupContainsQuery.this.targetElementHandler;
				// Locks the handler, the same lock its synchronized setTargetElementCollector
				// uses, because several queries and threads can reach its map.
				synchronized (handler) {
				Thread key = Thread.currentThread();
				TargetElementCollector collector = (TargetElementCollector) handler.targetElementMap.get(key);
				if (collector == null) {
					throw new IOException("TargetElementCollector missing for thread " + key.toString()); 
				}
				collector.addMarkupScorer(scorer);
				
				// The entry is removed only when the handler builds its own scorer.
				if (MarkupContainsQuery.this.selfHandler())
					handler.targetElementMap.remove(key);  // released value
				}
			}

			return scorer;
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof MarkupContainsQuery)) return false;
		
		MarkupContainsQuery markupContainsQuery = (MarkupContainsQuery) obj;
		
		// Depth and context must match before the clauses are compared; score parameters, handler
		// and root are ignored.
		if (markupContainsQuery.getDepth() != this.getDepth() || 
				!markupContainsQuery.getMarkupContext().equals(this.getMarkupContext()))
			return false;
		
		return super.equals(obj);
	}
	
	/**
	 * Called by the base add when a NOT lies above this query; a target element under a NOT is
	 * turned off on the context.
	 */
	protected void setContainsNOTInItsPath() {
		
		super.setContainsNOTInItsPath();
		
	   if (context.isTargetElement()) {
		   context.setTargetElement(false);
		   System.err.println("Target Element removed because a NOT occurs in the path");
	   }
	}
	
	@Override
	public BooleanQuery getBooleanQuery(boolean includeContext, BooleanClause.Occur occur) {		
		// Adds the context's plain query with the given occurrence. Returns null when no clause
		// results, for example no children and includeContext false, so the parent drops this
		// query.
		BooleanQuery booleanQuery = super.getBooleanQuery(includeContext, occur);
		if (includeContext) {
			booleanQuery.add(context.getBooleanQuery(), occur);
		}
		
		if (booleanQuery.getClauses().length == 0) return null;
		else return booleanQuery;
	}	
	
	public ScoreParameters getScoreParameters() {
		return scoreParameters;
	}

	public void setScoreParameters(ScoreParameters scoreParameters) {
		this.scoreParameters = scoreParameters;
	}

	public boolean hasTargetElements() {
		// This query's own context is checked before the children.
		if (context.isTargetElement()) return true;
		return super.hasTargetElements();
	}

	/**
	 * One collector per thread per query; a second call from the same thread throws until the
	 * handler's scorer removes the entry.
	 */
	public synchronized void setTargetElementCollector(TargetElementCollector targetElementCollector) 
		throws InterruptedException, MarkupQueryException {
		Thread key = Thread.currentThread();
		
		if (targetElementMap.containsKey(key))
			throw new MarkupQueryException("MarkupContainsQuery " + 
					this.toString() +
					"already assigned to a TargetElementCollector in thread "+
					key.toString());
		
		targetElementMap.put(key, targetElementCollector);
	}

	public synchronized void setTargetElementHandlerAndRoot(
			MarkupContainsQuery target, Query rootQuery) throws MarkupQueryException {
		// The first call fixes root and handler. A later call with the same root object changes
		// nothing and keeps the first handler, and a different root throws.
		if (this.rootQuery == null) {
			this.rootQuery = rootQuery;
			this.targetElementHandler = target;		
		} else if(this.rootQuery != rootQuery) {
			throw new MarkupQueryException(
				"MarkupContains Query already assigned to query " + this.rootQuery.toString() + 
				", cannot be assigned to query " + rootQuery.toString());
		}
	}

	protected boolean selfHandler() {
		// True only for the query that owns the collector map.
		return this == this.targetElementHandler;
	}
	
}
