/*
 * Matches every undeleted document that the wrapped Lucene query does not match. Rewriting is
 * passed to the wrapped query, and a negated no-match query becomes a match-all query.
 * createWeight wraps the inner weight in NegatedWeight, whose scorer walks document ids in order
 * and steps past each id the inner scorer yields. Every hit scores the inner weight's value.
 */
package com.ibm.es.oze.search.query.lucene;

import java.io.IOException;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.DocIdSetIterator;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Weight;

/**
 * <code>NegatedQuery</code> NOTs a query.
 */
public class NegatedQuery
    extends Query {
	private static final long serialVersionUID = 1L;
    Query query;

    public NegatedQuery(Query q) {
        query = q;
    }

    public Query getQuery() {
        return query;
    }

    public String toString(String field) {
        return "NOT(" + query.toString() + ")";
    }

    public boolean equals(Object other) {
        if (other instanceof NegatedQuery) {
            return query.equals(((NegatedQuery)other).query);
        } else {
            return false;
        }
    }

    /**
     * Returns this when the wrapped query rewrites to itself, so callers can tell by identity that
     * nothing changed; otherwise wraps the rewritten form in a new NegatedQuery.
     */
    public Query rewrite(IndexReader reader) throws IOException {
        Query rewritten = query.rewrite(reader);

        if (query == rewritten) {
            return this;
        }

        // simplify to MatchAllDocs if rewritten reduces this query to no results
        if (rewritten instanceof MatchNoDocsQuery) {
            return new MatchAllDocsQuery();
        }

        return new NegatedQuery(rewritten);
    }

    public Weight createWeight(Searcher searcher) throws IOException { 
        Weight weight = query.createWeight(searcher);
        return new NegatedWeight(searcher, weight);
    }
    

    private class NegatedWeight extends Weight {
		private static final long serialVersionUID = 1L;
        Searcher searcher;
        Weight weight;

        public NegatedWeight(Searcher searcher, Weight w) {
            this.searcher = searcher;
            weight = w;
        }

        public Query getQuery() {
            return NegatedQuery.this;
        }

        public float getValue() {
            return weight.getValue();
        }

        /**
         * Scales the inner sum by the square of this query's boost: a sum of 4 with boost 0.5
         * gives 0.25 * 4 = 1.
         */
        public float sumOfSquaredWeights() throws IOException {
            float sum = weight.sumOfSquaredWeights();
            float boost = NegatedQuery.this.getBoost();
            return boost * boost * sum;
        }

        public void normalize(float norm) {
            weight.normalize(norm);
        }

        /**
         * The inner scorer is always requested in order, because NegatedScorer advances it forward
         * in step with its own ids.
         */
        public Scorer scorer(IndexReader reader, boolean scoreDocsInOrder, boolean topScorer) throws IOException {
            return new NegatedScorer(reader, weight.scorer(reader, true, topScorer));
        }

        /**
         * A document the wrapped query matches is explained with value 0; any other gets the inner
         * weight's value, the same constant that score() returns.
         */
        public Explanation explain(IndexReader reader, int doc) throws IOException {
            Explanation e = weight.explain(reader, doc);
            if (e.isMatch()) {
                Explanation e1 = new Explanation(0.0f, "match of negated query (" + weight.getQuery().toString() + ")");
                e1.addDetail(e);
                e1.setValue(0.0f);
                return e1;
            } else {
                Explanation e1 = new Explanation(0.0f, "non-match of negated query (" + weight.getQuery().toString() + ")");
                e1.addDetail(e);
                e1.setValue(weight.getValue());
                return e1;
            }        
        }

        private class NegatedScorer extends Scorer {
            IndexReader reader;
            Scorer scorer;
            int currentDoc;
            /**
             * The next id the inner scorer matches, or maxDoc once it is exhausted or absent; the
             * loop in nextDoc never reaches this maxDoc value.
             */
            int nextMatch;
            int maxDoc;

            protected NegatedScorer(IndexReader reader, Scorer scorer) throws IOException {
                super(searcher.getSimilarity());
                this.reader = reader;
                this.scorer = scorer;
                this.maxDoc = reader.maxDoc();
                // Primes the inner scorer. With a null scorer, nextMatch stays at maxDoc, so every
                // undeleted document is returned and the scorer is never called.
                this.nextMatch = (scorer != null) ? ((scorer.nextDoc() != DocIdSetIterator.NO_MORE_DOCS) ? scorer.docID() : maxDoc) : maxDoc;
                this.currentDoc = -1;
            }

            /**
             * Trace with maxDoc 5, inner matches {1,3} and no deletions. The first call returns 0.
             * The next hits 1 == nextMatch, moves to 2, pulls nextMatch 3 and returns 2. Then 3 is
             * skipped the same way, nextMatch becomes 5 and 4 is returned. After that the loop
             * ends with NO_MORE_DOCS.
             */
            public int nextDoc() throws IOException {
                currentDoc++;
                while (currentDoc < maxDoc) {
                    if (currentDoc < nextMatch) {
                        if (!reader.isDeleted(currentDoc)) {
                            return currentDoc;
                        } else {
                            currentDoc++;
                        }
                    } else if (currentDoc == nextMatch) {
                        currentDoc++;
                        nextMatch = (scorer.nextDoc() != DocIdSetIterator.NO_MORE_DOCS) ? scorer.docID() : maxDoc;
                    } else {
                        // Reached when advance left currentDoc past nextMatch; the inner scorer
                        // catches up to currentDoc before the loop tests again.
                        nextMatch = (scorer.advance(currentDoc) != DocIdSetIterator.NO_MORE_DOCS) ? scorer.docID() : maxDoc; 
                    }
                }
                currentDoc = DocIdSetIterator.NO_MORE_DOCS;
                return currentDoc;
            }

            public int docID() {
                return currentDoc;
            }

            public float score() throws IOException {
                return NegatedWeight.this.weight.getValue();
            }

            /**
             * When the target is not ahead of the current id, this steps once. Otherwise it jumps
             * to doc and catches up a lagging inner scorer. If doc is matched by the wrapped query
             * or deleted, it falls back to nextDoc from doc+1.
             */
            public int advance(int doc) throws IOException {

                if (currentDoc >= doc) {
                    return nextDoc();
                } else {
                    currentDoc = doc;
                }

                if (doc >= maxDoc) {
                    currentDoc = DocIdSetIterator.NO_MORE_DOCS;
                    return DocIdSetIterator.NO_MORE_DOCS;
                }

                if (doc > nextMatch) {
                    nextMatch = (scorer.advance(doc) != DocIdSetIterator.NO_MORE_DOCS) ? scorer.docID() : maxDoc;
                }

                if (nextMatch == doc) {
                    return nextDoc();
                }

                if (reader.isDeleted(doc)) {
                    return nextDoc();
                }

                return currentDoc;
            }
        }

        public boolean scoresDocsOutOfOrder() {
            return true;
        }
    }
	public void extractTerms(Set terms) {
	}
}
