package com.ibm.es.nuvo.search.query;

import com.ibm.ilel.tokenizer.TokenizerPool;

import java.util.Properties;

import org.apache.lucene.search.BooleanQuery;

/**
 * Defines properties that can be specified for a query.
 *
 */
public class QueryProperties
{

    /**
     * Holds the tokenizer pool, the raw query properties and the query language for one query.
     * Every field starts null and the setters do no checks, so a reader must handle any value that
     * was never set.
     */
    public static class Options {
    	private TokenizerPool tokenizerPool;
    	private Properties queryProperties;
    	private String queryLanguage;
    	public TokenizerPool getTokenizerPool() {
			return tokenizerPool;
		}
		public Properties getQueryProperties() {
			return queryProperties;
		}
		public String getQueryLanguage() {
			return queryLanguage;
		}
		public void setTokenizerPool(TokenizerPool tokenizerPool) {
			this.tokenizerPool = tokenizerPool;
		}
		public void setQueryProperties(Properties queryProperties) {
			this.queryProperties = queryProperties;
		}
		public void setQueryLanguage(String queryLanguage) {
			this.queryLanguage = queryLanguage;
		}
    	
    }
    
    /**
     *  Name of property controlling synonym expansion of query terms
     */
    public static final String SYNONYM_EXPANSION_PROPERTY_NAME = "synonymExpansion";

    /**
     *  Enable advanced proximity phrase scoring for phrase queries
     */
    public static final String PROXIMITY_SCORING_PROPERTY_NAME = "proximityScoring";

    /**
     *  Enable static document scores for document matches
     */
    public static final String STATIC_SCORING_PROPERTY_NAME = "staticScoring";
    
    /**
     * Name of property to be set in search request to identify a document keep list
     * The value of the property should be set to the name of the search request filter to use.
     * Should be set if the intent of the query is document finding (ie. used to construct a synthetic doc set)
     */
    public static final String DOCUMENT_FILTER_PROPERTY_NAME = "filter";

    /**
     * Name of property to be set in search request to include only docs matching specific language.
     */
    public static final String LANGUAGE_FILTER_PROPERTY_NAME = "languageFilter";

    /**
     * Name of scalar property to be set in search request to identify a maximum set of scalar range queries
     * Should be set only if the intent of the query is for the scalar range query results as the answer.
     */
    public static final String SCALAR_FILTER_PROPERTY_NAME = "scalarFilter";
        
    /**
     * Name of property to be set in search request to provide a seed set search
     * Should be set if the intent of the query is document finding (ie. used to construct a synthetic doc set)
     */
    public static final String SEED_FILTER_PROPERTY_NAME = "seedFilter";

    /**
     * Name of property to be set in search request to disable summarizer
     * The value of the property should be set to true or false.
     */
    public static final String DISABLE_SUMMARIZER_PROPERTY_NAME = "disableSummarizer";

    /**
     * Name of property to be set in search request to permit early termination of core search
     */
    public static final String EARLY_TERMINATION_PROPERTY_NAME = "earlyTerminationTimeout";

    /**
     * Name of property controlling stopword removal
     */
    public static final String STOPWORD_REMOVAL_PROPERTY_NAME = "removeStopwords";
    
    /**
     * Name of property for the e-discovery mode 
     */
    public static final String EDISCOVERY_MODE_PROPERTY_NAME = "eDiscoveryMode";

    /**
     * Read once when the class is initialized, so a later BooleanQuery.setMaxClauseCount call does
     * not change this limit.
     */
    public static final int QUERY_EXPANSION_LIMIT = BooleanQuery.getMaxClauseCount();
    /**
     * One static flag shared by every query in the JVM; it is not volatile, so a change made on
     * one thread is not guaranteed to be seen by another.
     */
    private static boolean debug=false;

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Changes the flag for all callers at once, not just the current query.
     */
    public static void setDebug(boolean debug) {
        QueryProperties.debug = debug;
    }

}
