package com.ibm.es.nuvo.search.query;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.synonym.index.SynonymIndexSearcher;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizerPool;

import java.util.Properties;

import org.apache.lucene.search.BooleanQuery;

/**
 * Provides custom XPath Search parameters and query settings.
 */
public class QueryProperties {
   
   private static final String COPYRIGHT =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published " +
      "or otherwise divested of its trade secrets, " +
      "irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * Enables use of synonym indexes for synonym expansion.
    */
   public static final String SYNONYM_EXPANSION_PROPERTY_NAME = "synonymExpansion";
   
   /**
    * Enables proximity scoring.
    */
   public static final String PROXIMITY_SCORING_PROPERTY_NAME = "proximityScoring";
   
   /**
    * Enables static scoring.
    */
   public static final String STATIC_SCORING_PROPERTY_NAME = "staticScoring";
   
   /**
    * Document filter.
    */
   public static final String DOCUMENT_FILTER_PROPERTY_NAME = "filter";
   
   public static final String LANGUAGE_FILTER_PROPERTY_NAME = "languageFilter";
   
   /** 
    * DocumentList returned conforms to the specified scalar predicate.
    */
   public static final String SCALAR_FILTER_PROPERTY_NAME = "scalarFilter"; 
   public static final String SEED_FILTER_PROPERTY_NAME = "seedFilter";

   /**
    * Disables summarizer.
    */
   public static final String DISABLE_SUMMARIZER_PROPERTY_NAME = "disableSummarizer";

   /**
    * Specifies an early query termination timeout for an XPath search query.
    */
   public static final String EARLY_TERMINATION_PROPERTY_NAME = "earlyTerminationTimeout";
   
   /**
    * Removes stopwords from query.
    */
   public static final String STOPWORD_REMOVAL_PROPERTY_NAME = "removeStopwords";

   /**
    * Configures the search engine for eDiscovery mode.
    */
   public static final String EDISCOVERY_MODE_PROPERTY_NAME = "eDiscoveryMode";

   
   /**
    * Read once when the class loads. Later changes to the Lucene clause limit are not reflected.
    */
   public static final int QUERY_EXPANSION_LIMIT = BooleanQuery.getMaxClauseCount();

   /**
    * Static, so the flag is shared by every query in the JVM.
    */
   private static boolean debug = false; 
   
   public static boolean isDebug() {
     return debug;
   }

   public static void setDebug(boolean value) {
     debug = value;
   }
   
   /**
    * Mutable holder for the settings of one query. Unset members stay null.
    */
   static public class Options {
      private CollectionConfiguration collectionConfig;
      private RuntimeTokenizerPool tokenizerPool;
      private SynonymIndexSearcher synonymIndexSearcher;
      private Properties queryProperties;
      private String queryLanguage;
      
      /**
       * Returns the collection configuration.
       * @return the collection configuration
       */
      public CollectionConfiguration getCollectionConfig() {
         return collectionConfig;
      }
      
      /**
       * Returns the tokenizer pool.
       * @return the tokenizer pool
       */
      public RuntimeTokenizerPool getTokenizerPool() {
         return tokenizerPool;
      }
      
      /**
       * Returns the synonym index searcher.
       * @return the synonym index searcher
       */
      public SynonymIndexSearcher getSynonymIndexSearcher() {
         return synonymIndexSearcher;
      }
      
      /**
       * Returns the query properties.
       * @return the query properties
       */
      public Properties getQueryProperties() {
         return queryProperties;
      }
      
      /**
       * Returns the query language.
       * @return the query language
       */
      public String getQueryLanguage() {
         return queryLanguage;
      }

      /**
       * Sets the collection configuration.
       * @param collectionConfig collection configuration
       */
      public void setCollectionConfig(CollectionConfiguration collectionConfig) {
         this.collectionConfig = collectionConfig;
      }
      
      /**
       * Sets the tokenizer pool.
       * @param tokenizerPool tokenizer pool
       */
      public void setTokenizerPool(RuntimeTokenizerPool tokenizerPool) {
         this.tokenizerPool = tokenizerPool;
      }
      
      /**
       * Sets the synonym index searcher.
       * @param synonymIndexSearcher synonym index searcher
       */
      public void setSynonymIndexSearcher(SynonymIndexSearcher synonymIndexSearcher) {
         this.synonymIndexSearcher = synonymIndexSearcher;
      }
      
      /**
       * Sets the query properties.
       * @param queryProperties query properties
       */
      public void setQueryProperties(Properties queryProperties) {
         this.queryProperties = queryProperties;
      }

      /**
       * Sets the query language.
       * @param queryLanguage query language
       */
      public void setQueryLanguage(String queryLanguage) {
         this.queryLanguage = queryLanguage;
      }

      /**
       * Returns a copy of these options with the query properties adjusted for XPath queries.
       * @return a copy of these options adjusted for XPath queries
       */
      public Options cloneForXPath() {
         // The configuration, tokenizer pool and synonym searcher are shared by reference. Only
         // the properties are cloned, so edits here leave the caller's properties unchanged.
         Options options = new Options();
         options.setCollectionConfig(this.getCollectionConfig());
         options.setTokenizerPool(this.getTokenizerPool());
         options.setSynonymIndexSearcher(this.getSynonymIndexSearcher());
         options.setQueryLanguage(this.getQueryLanguage());
         // Missing query properties start from an empty set.
         Properties queryProperties = this.getQueryProperties() != null ?
            (Properties) this.getQueryProperties().clone() : new Properties();
         // XPath copies always override these settings, whatever the caller supplied: the
         // early-termination timeout, static scoring, the three filters and the summarizer flag.
         queryProperties.setProperty(EARLY_TERMINATION_PROPERTY_NAME, "0");
         queryProperties.setProperty(STATIC_SCORING_PROPERTY_NAME, Boolean.toString(false));
         queryProperties.remove(LANGUAGE_FILTER_PROPERTY_NAME);
         queryProperties.remove(SCALAR_FILTER_PROPERTY_NAME);
         queryProperties.remove(SEED_FILTER_PROPERTY_NAME);
         // Properties values are strings, so booleans are stored as "true" or "false".
         queryProperties.setProperty(DISABLE_SUMMARIZER_PROPERTY_NAME, Boolean.toString(true));
         options.setQueryProperties(queryProperties);
         return options;
      }
   }

}
