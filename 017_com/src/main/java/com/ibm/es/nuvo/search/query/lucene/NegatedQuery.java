/*
 * Matches the complement of a wrapped query: every non-deleted document that the inner query does
 * not match. rewrite rewrites the inner query first and turns a no-match inner query into
 * MatchAllDocsQuery. createWeight wraps the inner weight in NegatedWeight, whose NegatedScorer
 * walks docids from 0 up to maxDoc alongside the inner scorer, skipping its matches and deleted
 * documents. Every non-match scores the inner weight's value.
 */
package com.ibm.es.nuvo.search.query.lucene;

import java.io.IOException;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Weight;

/**
 * Compute the complement of a query: docs that match are non-matches.
 */
public class NegatedQuery extends Query {
  private static final String COPYRIGHT =
    "Acme Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Acme Ltd. " +
      "2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has " +
    "been deposited with the U.S. Copyright Office.";
	private static final long serialVersionUID = 1L;
	
	Query query;
	
	public NegatedQuery(Query query) {
		this.query = query;
	}
	
	public Query getQuery() {
		return query;
	}
	
	public String toString(String field) {
		// Prints the inner query's default string form; the field argument is not used.
		return "NOT(" + query.toString() + ")";
	}
	
	 public boolean equals(Object o) {
     if (o instanceof NegatedQuery) {
       return query.equals(((NegatedQuery) o).query);
     } 
     return false;
   }
	 
	 
   public Query rewrite(IndexReader reader) throws IOException {
   	Query rewritten = query.rewrite(reader);
     // Returning the same instance when nothing changed lets Lucene's rewrite loop stop.
     if (query == rewritten) {
      return this;
     } else if (rewritten instanceof MatchNoDocsQuery) {
      // The complement of a query matching nothing is every document.
      return new MatchAllDocsQuery();
     } else {
      return new NegatedQuery(rewritten);
     }
   }
	
	
	protected Weight createWeight(Searcher searcher) throws IOException {
		Weight subWeight = query.weight(searcher);
		return new NegatedWeight(searcher, subWeight);
	}
	
	
  public void extractTerms(Set terms) {
  }
  
  
  private class NegatedWeight implements Weight	{
		private static final long serialVersionUID = 1L;
		Searcher searcher;
		Weight weight;
		
		public NegatedWeight(Searcher searcher, Weight subWeight) {
			this.searcher = searcher;
			this.weight = subWeight;
		}
		
		public Query getQuery() {
			return NegatedQuery.this;
		}
		
		public float getValue() {
			return weight.getValue();
		}
		
		public float  sumOfSquaredWeights() throws IOException {
			float boost = NegatedQuery.this.getBoost();
			// The inner sum is scaled by this query's boost squared.
			return boost * boost * weight.sumOfSquaredWeights();
		}
	
		public void normalize(float norm) {
			weight.normalize(norm);
		}
		
		public Scorer scorer(IndexReader reader) throws IOException {
      // The inner scorer may be null; NegatedScorer then treats the inner query as having no
      // matches.
      return new NegatedScorer(reader, weight.scorer(reader));
    }


    public Explanation explain(IndexReader reader, int doc) throws IOException {
      Explanation subExpl = weight.explain(reader, doc);
      Explanation expl;
      // A document the inner query matches is a non-match here and scores 0; any other document
      // scores the inner weight's value.
      if (subExpl.isMatch()) {
      	expl = new Explanation(0.0f,"match of negated query (" + weight.getQuery().toString() + ")");
      	expl.addDetail(subExpl);
        expl.setValue(0.0f);
      } else {
      	expl = new Explanation(0.0f,"non-match of negated query (" + weight.getQuery().toString() + ")");
      	expl.addDetail(subExpl);
      	expl.setValue(weight.getValue());
      }
      return expl;
    }
		
    
    private class NegatedScorer extends Scorer {
    	IndexReader reader;
    	Scorer			scorer;
    	/**
    	 * currentDoc is -1 before the first next; nextMatch holds the inner scorer's current doc,
    	 * or maxDoc once it is exhausted or absent.
    	 */
    	int				currentDoc;
    	int				nextMatch;
    	int				maxDoc;

    	protected NegatedScorer(IndexReader reader, Scorer scorer) throws IOException {
    		super(NegatedWeight.this.searcher.getSimilarity());
    		this.reader = reader;
    		this.scorer = scorer;
    		maxDoc = reader.maxDoc();
    		// Primes the inner scorer so that nextMatch is valid before the first next or skipTo.
    		nextMatch = (scorer != null && scorer.next()) ? scorer.doc() : maxDoc;
    		currentDoc = -1;
    	}
    	
    	/**
    	 * With maxDoc 5, inner matches 1 and 3, and doc 2 deleted, successive calls return 0, then
    	 * 4, then false.
    	 */
    	public boolean next() throws IOException {
    		
        // The response to next() is the next doc that is non-deleted, and not a match
    		// on the original scorer.
    		
    		currentDoc++;
    		while (currentDoc < maxDoc) {
    			if (currentDoc < nextMatch) {
    				// deleted?
    				if ( reader.isDeleted(currentDoc) ) {
    					currentDoc++;
    					continue;
    				}
    				// non-deleted and not matched by the original scorer
    				return true;
    			} else if (currentDoc == nextMatch) {
    				currentDoc++;
    				// Stepping past a match pulls the inner scorer's next match.
    				nextMatch = scorer.next() ? scorer.doc() : maxDoc;
    				continue;
    			} else { // currentDoc > nextMatch
    				// The inner scorer lags behind, so skipTo catches it up and the loop re-checks
    				// the same currentDoc.
    				nextMatch = scorer.skipTo(currentDoc) ? scorer.doc() : maxDoc;
    			}
    		}
    		
    		// no next doc 
    		return false;
    		
    	}

    	public int doc() {
    		return currentDoc;
    	}

    	public float score() throws IOException {
    		// Every non-match gets the same score.
    		return NegatedWeight.this.weight.getValue();
    	}

    	public boolean skipTo(int target) throws IOException {
    		// When the target is not ahead, this simply advances to the next non-match.
    		if (currentDoc >= target) {
    			return next();
    		}
    		currentDoc = target;
    		if (currentDoc >= maxDoc) {
    			return false;
    		}
    		// The inner scorer is moved forward only when it lags behind the target; a nextMatch
    		// already beyond the target means the target is not matched.
    		if (currentDoc > nextMatch) {
    			nextMatch =  scorer.skipTo(currentDoc) ? scorer.doc() : maxDoc;
    		}
    		if (nextMatch == currentDoc) {
    			// A matched or deleted target falls back to next, which searches from target+1.
    			return next();
    		} 
    		// deleted?
    		if ( reader.isDeleted(currentDoc) ) {
    			return next();
    		}
    		return true;
    	}

      public Explanation explain(int doc) throws IOException {
        /* not implemented */
        return null;
      }
    }
  }
}
