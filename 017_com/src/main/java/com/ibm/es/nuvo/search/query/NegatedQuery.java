package com.ibm.es.nuvo.search.query;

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
 * A query that is negated.
 */
public class NegatedQuery extends Query {
	private static final String COPYRIGHT = Symbols.copyright; //$NON-NLS-1$
    private static final long serialVersionUID = 1L;
    
    /**
     * The inner query whose matches are excluded; every other live document matches.
     */
    Query query;
    
    /**
     * Default constructor.
     * 
     * @param q the query to be negated
     */
    public NegatedQuery(Query q) {
        this.query = q;
    }

    /**
     * Returns the embedded query
     * 
     * @return the query
     */
    public Query getQuery() {
        return this.query;
    }

    /*
     *  (non-Javadoc)
     * @see org.apache.lucene.search.Query#toString(java.lang.String)
     */
    public String toString(final String arg0) {
        // The field argument is ignored; the inner query renders with its own default.
        return "NOT(" + this.query.toString() + ")"; //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(final Object other) {
        if (other instanceof NegatedQuery) {
            return this.query.equals(((NegatedQuery)other).query);
        } else {
            return false;
        }
    }

    /**
     * Rewrite the embedded query
     * 
     * @throws IOException in case of I/O error
     */
    public Query rewrite(final IndexReader reader) throws IOException {
        // A rewrite to MatchNoDocsQuery becomes match-all, but only when the inner rewrite
        // returned a new instance.
        final Query rewritten = this.query.rewrite(reader);
        
        // Returning the same instance tells callers rewriting is complete.
        if (this.query == rewritten) {
            return this;
        } else {
        	// Simply negate the rewritten query
        	if (rewritten instanceof MatchNoDocsQuery) {
        		// Negating a query that matches nothing matches everything
        		return new MatchAllDocsQuery();
        	} else {
        		return new NegatedQuery(rewritten);
        	}
        }
    }
    
    /*
     * (non-Javadoc)
     * @see org.apache.lucene.search.Query#createWeight(org.apache.lucene.search.Searcher)
     */
    protected Weight createWeight(final Searcher searcher) throws IOException {
        final Weight weight = this.query.weight(searcher);
        return new NegatedWeight(searcher, weight);
    }

    /*
     * (non-Javadoc)
     * @see org.apache.lucene.search.Query#extractTerms(java.util.Set)
     */
    public void extractTerms(Set terms) {
        // Terms of the negated query are not extracted
    }
    
    /**
     * Weight information for a negated query.
     */
    private class NegatedWeight implements Weight {
    	private static final long serialVersionUID = 1L;
    	
        Searcher searcher;
        Weight weight;
        
        /**
         * Constructor for NegatedWeight.
         * 
         * @param searcher the index searcher
         * @param w the weight information for the query being negated.
         */
        public NegatedWeight(final Searcher searcher, final Weight w) {
            this.searcher = searcher;
            this.weight = w;
        }

        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Weight#getQuery()
         */
        public Query getQuery() {
            return NegatedQuery.this;
        }
        
        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Weight#getValue()
         */
        public float getValue() {
            return this.weight.getValue();
        }

        public float sumOfSquaredWeights() throws IOException {
            final float boost = getBoost();
            // Boost enters squared: boost 2 with an inner sum of 0.25 gives 1.0.
            return (boost * boost) * this.weight.sumOfSquaredWeights();
        }
        
        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Weight#normalize(float)
         */
        public void normalize(final float norm) {
            this.weight.normalize(norm);
        }
        
        public Scorer scorer(IndexReader reader) throws IOException {
            return new NegatedScorer(reader, this.weight.scorer(reader));
        }

        /**
         * Mirrors score(): a document the inner query matches gets value 0, any other gets the
         * inner weight's value.
         */
        public Explanation explain(final IndexReader reader, final int doc) throws IOException {
            final Explanation e = this.weight.explain(reader, doc);
            final Explanation e1;
            if (e.isMatch()) {
                // It is a match, the search result section will show 0 :)
                e1 = new Explanation(0.0f, "match of negated query (" + this.weight.getQuery().toString() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
                e1.addDetail(e);
                e1.setValue(0.0f);
            } else {
                // A non-match, no explain. Otherwise the overall score will show as 0 :(
                e1 = new Explanation(0.0f, "non-match of negated query (" + this.weight.getQuery().toString() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
                e1.addDetail(e);
                e1.setValue(this.weight.getValue());
            }
            return e1;
        }
        
        /**
         * Scorer information for a negated query.
         */
        private class NegatedScorer extends Scorer {
            
            IndexReader reader;
            Scorer scorer;
            /**
             * Starts at -1 before the first next; only moves forward.
             */
            int currentDoc;
            /**
             * Next document the inner scorer matches, or maxDoc once it has none, a sentinel above
             * every valid id.
             */
            int nextMatch;
            int maxDoc;
            
            protected NegatedScorer(final IndexReader reader, final Scorer scorer) throws IOException {
                super(NegatedWeight.this.searcher.getSimilarity());
                this.reader = reader;
                this.scorer = scorer;
                this.maxDoc = reader.maxDoc();
                // Primes nextMatch with the first inner match so next() can compare against it.
                this.nextMatch = (scorer != null && scorer.next())? scorer.doc(): this.maxDoc;
                this.currentDoc = -1;
            }

            /*
             * (non-Javadoc)
             * @see org.apache.lucene.search.Scorer#next()
             */
            public boolean next() throws IOException {
                // Visits ids in order and returns those below nextMatch that are not deleted.
                // Example: maxDoc 5, inner matches 1 and 3, none deleted, yields 0, 2, 4.
                ++this.currentDoc;
                OUTTER:    
                while (this.currentDoc < this.maxDoc) {
                    if (this.currentDoc < this.nextMatch) {
                        if (this.reader.isDeleted(this.currentDoc)) {
                        	// The document has been deleted
                            ++this.currentDoc;
                        } else {
                        	// Non-deleted document, collect this hit
                            return true;
                        }
                    } else if (this.currentDoc == this.nextMatch) {
                    	// Skip the document that matches the inner Scorer
                        ++this.currentDoc;
                        // Advance 
                        this.nextMatch = this.scorer.next()? this.scorer.doc(): this.maxDoc;
                    } else {
                        // currentDoc has passed nextMatch, e.g. after skipTo, so the inner scorer
                        // is moved up to currentDoc and the loop tests again.
                        this.nextMatch = this.scorer.skipTo(this.currentDoc)? this.scorer.doc(): this.maxDoc;
                        // Retry match with the right match doc num
                        continue OUTTER;
                    }
                }
                
                // No more matches
                return false;
            }

            /*
             * (non-Javadoc)
             * @see org.apache.lucene.search.Scorer#doc()
             */
            public int doc() {
                return this.currentDoc;
            }

            /*
             * (non-Javadoc)
             * @see org.apache.lucene.search.Scorer#score()
             */
            public float score() throws IOException {
                // Every returned document gets the same score, the inner weight's value.
                return NegatedWeight.this.weight.getValue();
            }

            /*
             * (non-Javadoc)
             * @see org.apache.lucene.search.Scorer#skipTo(int)
             */
            public boolean skipTo(final int doc) throws IOException {
                // A target at or behind the current position only moves one step forward, as
                // next() would.
                if (this.currentDoc >= doc) {
                    // Must move forward, ignoring target doc num
                    return next();
                } else {
                	// Good, target doc num greater than the current pointer
                    this.currentDoc = doc;
                    
                    // Either exceeding maxDoc or the found match corresponds to the target doc num
                    if (doc >= this.maxDoc) {
                    	// We are done
                        return false;
                    } else {
                        // Advance only when the target is past the known match; a nextMatch at or
                        // ahead of the target is still valid.
                        if (doc > this.nextMatch) {
                        	// Advance the inner scorer to the target doc
                            this.nextMatch = this.scorer.skipTo(doc)? this.scorer.doc(): this.maxDoc;
                        }
                        
                        // In these two branches the target is excluded or deleted; next()
                        // continues from the target, since currentDoc now holds it.
                        if (this.nextMatch == doc) {
                        	// Lucky, found matched doc, advance to the next available doc
                            return next();
                        } else if (this.reader.isDeleted(doc)){
                        	// Deleted doc, advance to next doc
                            return next();
                        } else {
                        	// Found it
                            return true;
                        }
                    }
                }        
            }

            /*
             * (non-Javadoc)
             * @see org.apache.lucene.search.Scorer#explain(int)
             */
            public Explanation explain(int arg0) throws IOException {
                return null;
            }
        }
    }
}
