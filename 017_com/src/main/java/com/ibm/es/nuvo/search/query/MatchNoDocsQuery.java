package com.ibm.es.nuvo.search.query;

import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.Weight;
import org.apache.lucene.util.ToStringUtils;

/**
 * A query that matches no documents.
 */
public class MatchNoDocsQuery extends Query {
    private static final String COPYRIGHT = Symbols.copyright; //$NON-NLS-1$

    private static final long serialVersionUID = -1745992577144530001L;

    /**
     * Default constructor.
     */
    public MatchNoDocsQuery() {
    }

    /*
     * (non-Javadoc)
     * @see org.apache.lucene.search.Query#createWeight(org.apache.lucene.search.Searcher)
     */
    protected Weight createWeight(Searcher searcher) {
        return new MatchNoneWeight(searcher);
    }

    /*
     * (non-Javadoc)
     * @see org.apache.lucene.search.Query#extractTerms(java.util.Set)
     */
    public void extractTerms(Set terms) {
    	// Nothing to do
    }

    /*
     * (non-Javadoc)
     * @see org.apache.lucene.search.Query#toString(java.lang.String)
     */
    public String toString(String field) {
        return "MatchNoDocsQuery" + ToStringUtils.boost(getBoost()); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        // Any two instances with the same boost are equal, since boost is their only state.
        if (o instanceof MatchNoDocsQuery) {
            return getBoost() == ((MatchNoDocsQuery) o).getBoost();
        }

        return false;
    }

    public int hashCode() {
        return getBoost() == 0.0f ? 0 : Float.floatToIntBits(getBoost());
    }

    /**
     * A weight that matches nothing.
     */
    private class MatchNoneWeight implements Weight {
        private static final long serialVersionUID = -8000482020500736823L;

        private Similarity similarity;
        
        /**
         * Constructor for match none weight.
         * 
         * @param searcher the searcher
         */
        public MatchNoneWeight(Searcher searcher) {
            this.similarity = searcher.getSimilarity();
        }

        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Weight#toString()
         */
        public String toString() {
            return "weight(" + MatchNoDocsQuery.this + ")"; //$NON-NLS-1$ //$NON-NLS-2$
        }

        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Weight#getQuery()
         */
        public Query getQuery() {
            return MatchNoDocsQuery.this;
        }

        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Weight#getValue()
         */
        public float getValue() {
            // Reports the boost as its value although nothing is ever scored.
            return MatchNoDocsQuery.this.getBoost();
        }

        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Weight#sumOfSquaredWeights()
         */
        public float sumOfSquaredWeights() {
            // Contributes boost squared to normalization like a real clause, e.g. boost 3 gives 9.
            return MatchNoDocsQuery.this.getBoost() * MatchNoDocsQuery.this.getBoost();
        }

        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Weight#normalize(float)
         */
        public void normalize(float norm) {
        }

        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Weight#scorer(org.apache.lucene.index.IndexReader)
         */
        public Scorer scorer(IndexReader reader) {
            // Uses the similarity captured from the searcher when the weight was built.
            return new MatchNoneScorer(similarity);
        }

        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Weight#explain(org.apache.lucene.index.IndexReader, int)
         */
        public Explanation explain(IndexReader reader, int doc) {
        	// Always explains with a zero value, whatever document is asked about.
        	final Explanation result = new Explanation(0.0f, "MatchNoDocsQuery"); //$NON-NLS-1$

        	// Return the explanation object to the caller
            return result;
        }
    }

    /**
     * A scorer that matches no document at all.
     */
    private class MatchNoneScorer extends Scorer {

        /**
         * @param similarity the similarity
         */
        MatchNoneScorer(Similarity similarity) {
            super(similarity);
        }

        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Scorer#next()
         */
        public boolean next() {
            // Iteration ends at once, so doc and score are never read for a real hit.
            return false;
        }

        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Scorer#skipTo(int)
         */
        public boolean skipTo(int target) {
        	return false;
        }

        /* (non-Javadoc)
         * @see org.apache.lucene.search.Scorer#doc()
         */
        @Override
        public int doc() {
            // -1 is never a valid document; next and skipTo never place this scorer on one.
            return -1;
        }

        /* (non-Javadoc)
         * @see org.apache.lucene.search.Scorer#score()
         */
        public float score() {
            return 0;
        }

        /*
         * (non-Javadoc)
         * @see org.apache.lucene.search.Scorer#explain(int)
         */
        public Explanation explain(int docid) {
            return null;
        }
    }
}
