/*
 * Wraps another query so that walking its matches stops once a time budget runs out, and records
 * the stop in a shared indicator. Rewrite and weight creation delegate to the wrapped query and
 * re-wrap the result; each scorer starts its own deadline and checks it before every advance of
 * the inner scorer.
 */
package com.ibm.es.nuvo.search.query;

import com.ibm.es.nuvo.search.query.lucene.EarlyTerminationIndicator;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.Weight;
import org.apache.lucene.util.ToStringUtils;

public class EarlyTerminationQuery extends Query {
    private static final String copyright = Symbols.copyright; //$NON-NLS-1$

    /**
     * Flag set to true by any scorer that hits its deadline; it is only ever set here, so the
     * caller reads and resets it.
     */
    EarlyTerminationIndicator terminatedEarly;
    
    /**
     * Budget in milliseconds, applied per scorer, not per search.
     */
    long timeoutMillis;
    
    private static final long serialVersionUID = 1L;

    private Query textQuery;
    
    public EarlyTerminationQuery(Query query, long timeoutMilliSecs, EarlyTerminationIndicator indicator) 
    {
        textQuery = query;
        timeoutMillis = timeoutMilliSecs;
        terminatedEarly = indicator;
    }

    
    private class EarlyTerminationWeight implements Weight {

        private static final long serialVersionUID = 1L;
        private Searcher searcher;
        private Weight     textWeight;
        
        public EarlyTerminationWeight(Searcher searcher, Weight textWeight) {
            this.searcher = searcher;
            this.textWeight = textWeight;
        }

        public String toString() {
            return textWeight.toString();
        }

        /** The Query that this Weight represents. */
        public Query getQuery() { return EarlyTerminationQuery.this; }
        
        public float getValue() {
            return textWeight.getValue();
        }

        /** The sum of squared weights of contained query clauses. */
        public float sumOfSquaredWeights() throws IOException {
            // Inner sum scaled by this wrapper's boost squared, e.g. boost 2 and inner 0.25 give
            // 1.0.
            float boost = getBoost();
            return (boost * boost) * textWeight.sumOfSquaredWeights();
        }

        
        public void normalize(float norm) {
            textWeight.normalize(norm);
        }

        public Scorer scorer(IndexReader reader) throws IOException {
            Scorer textScorer = textWeight.scorer(reader);
            if (textScorer == null) {
                return null;
            }
            // A null inner scorer means no matches for this reader and is passed through;
            // otherwise the deadline clock starts now.
            return new EarlyTerminationScorer(getSimilarity(searcher),textScorer);
        }
        
        public Explanation explain(IndexReader reader, int doc) {
            final Explanation expl = new Explanation();
            expl.setDescription("EarlyTerminationQuery, timeout is:");
            // The value reported is the timeout in milliseconds, not a score.
            expl.setValue(timeoutMillis);
            if (getBoost() != 1.0f)
              expl.addDetail(new Explanation(EarlyTerminationQuery.this.getBoost(), "boost"));
            return expl;
          }
        
    }
    
    private class EarlyTerminationScorer extends Scorer {
        long timeoutNanoTime;
        private Scorer textScorer;

        EarlyTerminationScorer(Similarity similarity, Scorer textScorer) {
            super(similarity);
            this.textScorer = textScorer;
            // Deadline in nanoseconds, e.g. 500 ms adds 500,000,000 ns; nanoTime is monotonic,
            // unlike wall-clock time.
            timeoutNanoTime = System.nanoTime()+timeoutMillis*1000000;
        }
        
        private boolean checkTimeout() {
            if (System.nanoTime()>=timeoutNanoTime) {
                // Timeout reached. Set flag: terminate early
                terminatedEarly.set(true);
                return false;
            }
            return true;
        }

        public boolean next() throws IOException {
            // The timeout check short-circuits, so the inner scorer is not advanced after the
            // deadline and iteration ends as if exhausted.
            return checkTimeout() && textScorer.next();
        }

        public boolean skipTo(int target) throws IOException {
            // Same order as next: an expired deadline ends iteration without moving the inner
            // scorer.
            return checkTimeout() && textScorer.skipTo(target); 
        }

        public int doc() {
            return textScorer.doc();
        }
        
        public float score() throws IOException {
            return textScorer.score();
        }

        public Explanation explain(int doc) {
          return null;
        }
    }
    
    public String toString(String field) {
        StringBuffer buffer=new StringBuffer();
        buffer.append('<');
        buffer.append(timeoutMillis);
        buffer.append(" ms>");
        // Uses the wrapped query's plain toString, e.g. "<500 ms>" then the query and any boost
        // suffix.
        buffer.append(textQuery);
        buffer.append(ToStringUtils.boost(getBoost()));
        return buffer.toString();
    }
    
    public boolean equals(Object o) {
        if (!(o instanceof EarlyTerminationQuery)) return false;
        EarlyTerminationQuery other = (EarlyTerminationQuery) o;
        // Timeout and indicator are not compared.
        return (this.getBoost() == other.getBoost()) && this.textQuery.equals(other.textQuery);
    }
    
    public Weight createWeight(Searcher searcher) throws IOException {
        Weight textWeight = textQuery.weight(searcher);
        return new EarlyTerminationWeight(searcher,textWeight);
    }

    public Query rewrite(IndexReader reader) throws IOException {
        Query rewrittenTextQuery = textQuery.rewrite(reader);
        // A null rewrite is treated as matching nothing.
        if (rewrittenTextQuery == null) {
            // No matching document
            return new MatchNoDocsQuery();
        }
        else
        {
            if (rewrittenTextQuery != textQuery) {
                // Rewrite
                Query rewrittenQuery = new EarlyTerminationQuery(rewrittenTextQuery, timeoutMillis, terminatedEarly);
                rewrittenQuery.setBoost(getBoost());
                return rewrittenQuery;
            }
        }
        return this;
    }
}
