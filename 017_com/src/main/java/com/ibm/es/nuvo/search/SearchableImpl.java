/*
 * Opens Lucene searchers over one collection's text, cache, quicklink and synonym indexes and
 * answers queries against them, with an optional taxonomy-backed facet counter. A query is parsed
 * by parseQuery, with synonym expansion when enabled. doSearch then runs the quicklinks lookup,
 * the text search through a chain of hit collectors and, when nothing matched, a spelling
 * suggestion lookup. computeResults pages, filters and decorates the top hits, and doFacetCounting
 * and setLabels build facets from the collected document ids; asynchronousSearch stops after
 * doSearch, so the caller drives those later steps. Email previews rebuild highlighted text and
 * attachment details for one document from its stored token fields, and refreshRequired,
 * setRefreshedTime and destroy let an owner decide when to replace and close an instance.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.search.CollectionInfo;
import com.ibm.es.nuvo.api.search.FieldInfo;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.api.search.SpellCorrection;
import com.ibm.es.nuvo.api.search.StreamingResultSet;
import com.ibm.es.nuvo.api.search.SynonymExpansion;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.CollectionConfiguration.DupElimination;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.configuration.IndexDescriptor.IndexType;
import com.ibm.es.nuvo.facet.FacetCounter;
import com.ibm.es.nuvo.facet.FacetHitCollector;
import com.ibm.es.nuvo.facet.FacetNode;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.markup.util.MarkupPayload;
import com.ibm.es.nuvo.quicklinks.index.QuicklinksWriter;
import com.ibm.es.nuvo.search.EmailPreview.AttachmentInfo;
import com.ibm.es.nuvo.search.cache.CacheSearcher;
import com.ibm.es.nuvo.search.cache.CachedDocument;
import com.ibm.es.nuvo.search.hitcollector.BaseTopDocHitCollector;
import com.ibm.es.nuvo.search.hitcollector.DocumentDateTagInfoFactory;
import com.ibm.es.nuvo.search.hitcollector.GroupThreadDocDateFactory;
import com.ibm.es.nuvo.search.hitcollector.GroupThreadTagInfoFactory;
import com.ibm.es.nuvo.search.hitcollector.SequenceIdCollector;
import com.ibm.es.nuvo.search.hitcollector.TagInfoFactory;
import com.ibm.es.nuvo.search.hitcollector.TwoPassGroupTopDocHitCollector;
import com.ibm.es.nuvo.search.query.lucene.ExtendedTermQuery;
import com.ibm.es.nuvo.search.query.lucene.LinguisticQueryParser;
import com.ibm.es.nuvo.search.query.lucene.ParametricQuery;
import com.ibm.es.nuvo.search.query.lucene.ParsedQuery;
import com.ibm.es.nuvo.search.query.lucene.SpellSuggestionCandidate;
import com.ibm.es.nuvo.search.query.tree.QueryNodeParseException;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.es.nuvo.search.summarizer.DefaultFormattingRules;
import com.ibm.es.nuvo.search.summarizer.HighlightExcludedText;
import com.ibm.es.nuvo.search.summarizer.SummarizeableField;
import com.ibm.es.nuvo.search.summarizer.Summarizer;
import com.ibm.es.nuvo.search.util.StoredDocumentLoader;
import com.ibm.es.nuvo.spell.SpellChecker;
import com.ibm.es.nuvo.spell.SpellSuggestionSearcher;
import com.ibm.es.nuvo.spell.querylog.QueryRuntimeStatistics;
import com.ibm.es.nuvo.synonym.index.SynonymIndexSearcher;
import com.ibm.es.nuvo.tag.TagAccessor;
import com.ibm.es.nuvo.tag.TagManagerImpl;
import com.ibm.es.nuvo.thread.EmailThreadDetector;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.util.TrackingList;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.Vlong8;
import com.ibm.es.nuvo.util.decimal.Decimal;
import com.ibm.es.nuvo.util.decimal.DecimalEquals;
import com.ibm.ilel.facet.taxonomy.TaxonomyReader;
import com.ibm.ilel.facet.taxonomy.lucene.LuceneTaxonomyReader;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.HitCollector;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocCollector;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.FSDirectory;

/**
 * Search instance that is used for doing the searches.
 * @see Searchable
 */
public class SearchableImpl implements Searchable {

	private static final String copyright = 
	    "Example Corp Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
	    "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	    "The source code for this program is not published or otherwise " +
	    "divested of its trade secrets, irrespective of what has been " +
	    "deposited with the U.S. Copyright Office.";

    /**
     * Holds each instance whose constructor completed; getSearchableList returns it as a list of
     * weak references.
     */
    private static TrackingList<SearchableImpl> allSearchables = new TrackingList<SearchableImpl>();

	
	private long createTime = 0;
	private StoredDocumentLoader storedDocumentLoader = new StoredDocumentLoader.SimpleStoredDocumentLoader();
	/**
	 * One slot per IndexType, addressed by ordinal through getIndexSearcher. A slot stays null
	 * when its index has no configured path, when an optional index fails to open, or when the
	 * constructor never opens that type, as with Facet.
	 */
	private IndexSearcher[] searchers = new IndexSearcher[IndexDescriptor.IndexType.values().length];
	private CollectionConfiguration collectionConfig;
	private String collectionId;
	private Properties properties = new Properties();
	private boolean synonymExpansionEnabled = true;
	private boolean spellingCorrectionEnabled = true;
	/**
	 * Default minimum gap between index currency checks in refreshRequired: 60 * 1000 ms, one
	 * minute.
	 */
	private static final long defaultRefreshInterval = 60 * 1000;
	private long refreshInterval;
	/**
	 * Starts at construction time and is moved only by setRefreshedTime; refreshRequired measures
	 * its throttle from it.
	 */
	private long lastRefreshTime;
	private CollectionInfo collectionInfo;
	/**
	 * Capacity of the top-doc collectors built in doTextSearch and getHitCollector, so no more
	 * than this many ranked hits are kept per search; read from the collection's maximum result
	 * set size.
	 */
	private int maxHits;
	private boolean proximityScoring = true;
	/**
	 * Content hash per Text-index document id, filled only when duplicate elimination is Exact or
	 * NearAndExact and null otherwise; the exact-duplicate filter in computeResults reads it.
	 */
	private long[] docHashCodes;
	private QueryRuntimeStatistics queryStats;
	/**
	 * Per-instance identifier from java.rmi.server.UID, returned by getID.
	 */
	private String id;
	private IndexDescriptor taxiDescriptor=null;
	/**
	 * Stays null when the Facet descriptor is missing or disabled or its taxonomy could not be
	 * opened, which turns off facet collection in doTextSearch.
	 */
	private FacetCounter facetCounter;

    /**
     * Document dates over the Text index reader, shared by the facet counter and the docdate sort
     * collectors.
     */
    private DocumentDateReader dateReader;
	
	/**
	 * Loads the collection configuration and refuses a collection disabled for search unless the
	 * release setting SearchApp/EnforceEnabledForSearch is false. It then opens the searchers and
	 * the per-collection helpers, wraps any other failure in a SearchableInstantiationException,
	 * and registers the instance in allSearchables only after every step has succeeded.
	 */
	SearchableImpl( String collectionId ) throws SearchableInstantiationException {
		// internal UID
		id = new UID().toString();

		createTime = System.currentTimeMillis();
		lastRefreshTime = System.currentTimeMillis();
		refreshInterval = defaultRefreshInterval;
		this.collectionId = collectionId;
		queryStats = GlobalSystem.getSingleInstance().getQueryRuntimeStatistics();
		
		try {
		  collectionConfig = ConfigurationManager.getConfigurationManager().getCollection( collectionId );
		  // The enabled check runs before any searcher is opened, so a rejected collection leaves
		  // no open index readers behind.
		  if( !collectionConfig.isEnabledForSearch() &&
			  ReleaseInfo.getReleaseInfo().getValueAsBoolean( "SearchApp", "EnforceEnabledForSearch", true ) ) {
			  Message message = new Message( "S0074E.INDEX_DISABLED_FOR_SEARCH" );
			  message.addArgument( collectionId );
			  throw new SearchableInstantiationException( message );
		  }
  	      collectionInfo = new CollectionInfoImpl(collectionConfig.getId(), collectionConfig.getId());
		  // Only the Text index is mandatory; a failure on Cache, QuickLink or Synonym leaves that
		  // slot null and construction continues.
		  initIndexSearcher( IndexType.Cache );
		  initIndexSearcher( IndexType.QuickLink );
		  initIndexSearcher( IndexType.Synonym );
		  initIndexSearcher( IndexType.Text );
		  this.taxiDescriptor = collectionConfig.getIndexDescriptorFor(IndexType.Facet);
		  // Spelling, synonym and proximity defaults come from the configuration, and a query can
		  // still ask for spelling correction or synonym expansion on its own.
		  setSpellCorrectionEnabled(collectionConfig.isEnabledForSpellCorrection());
		  setSynonymExpansionEnabled(collectionConfig.isEnabledForSynonymExpansion());
          setProximityScoringEnabled(collectionConfig.getProximityScoring());
        
          // duplicate elimination

          IndexSearcher s = getIndexSearcher( IndexType.Text );
          DupElimination d = collectionConfig.getRemoveDuplicates();
          if( d == DupElimination.Exact ||
              d == DupElimination.NearAndExact ) {
            // Hashes are read once from the Text reader opened above, so they stay aligned with
            // that reader's document ids for the lifetime of this instance.
            docHashCodes = getDocHashCodes(s.getIndexReader());
          }
          
          this.dateReader = new CachingDocumentDateReader(s.getIndexReader());
          
          // A null reader, because facets are disabled or the taxonomy failed to open, leaves
          // facetCounter null.
          TaxonomyReader taxonomyReader = getTaxonomyIndexReader(collectionConfig, taxiDescriptor);
          if (taxonomyReader != null)
            this.facetCounter = new FacetCounter(collectionConfig, taxonomyReader, s.getIndexReader(), dateReader); 
        
		} catch( SearchableInstantiationException e ) {
          // Rethrown as is so the S0074E disabled-collection message reaches the caller instead of
          // being wrapped again by the generic branch below.
          throw e;
		} catch( Exception e ) {
		  throw new SearchableInstantiationException( e );	
		}
		// Set outside the try, so it is read only once every index has opened.
		maxHits = collectionConfig.getMaxResultSetSize();
		allSearchables.addToTrackingList(this);
	}

    /**
     * Returns null when the descriptor is absent or disabled, or when opening fails. Otherwise the
     * descriptor property UseLuceneTaxonomy picks the implementation: a value that parses as true,
     * case-insensitively, opens a LuceneTaxonomyReader over the Facet index directory, and any
     * other value, unset included, builds a TaxonomyIndexReader from the configuration.
     */
    public static TaxonomyReader getTaxonomyIndexReader(CollectionConfiguration collectionConfig, IndexDescriptor taxiDescriptor)
  	{
  		 if (taxiDescriptor != null && taxiDescriptor.isEnabled()) {
  			 try{
  		        String usefliedcache=taxiDescriptor.getProperty("UseLuceneTaxonomy");
  		        if (usefliedcache!= null && Boolean.parseBoolean(usefliedcache))
  		        {
  		        	FSDirectory d=FSDirectory.getDirectory(collectionConfig.getIndexPath(IndexType.Facet));
  		        	return new LuceneTaxonomyReader(d, "notneeded");
  		        }
  		        else
  		        	return new TaxonomyIndexReader(collectionConfig);

  			 }catch (TaxonomyIndexerException e)
  				{
  				// Open failures are not propagated; callers take null to mean that facets are
  				// unavailable.
  				return null;
  				}
  			 catch (CorruptIndexException e) {
  					e.printStackTrace();
  					return null;
  				} catch (IOException e) {
  					e.printStackTrace();
  					return null;
  				}
  		 }
  		 else
  		  return null;
  		
  	}
    

 public String getID() {
    return id;
  }

	/**
	 * @see Searchable#count(Query)
	 */
	public int count( Query query ) throws ExtendedException {
		// Runs a full search, including result fetching and facet counting when the query asks for
		// facets, only to read the available count, so it costs as much as search.
		return search( query ).getAvailableNumberOfResults();
	}

	/**
	 * Counts Text-index documents with a ParametricQuery that pairs the threadid prefix term with
	 * a DecimalEquals condition on the Decimal parsed from threadId. Returns 0 for a null or empty
	 * id, when there is no Text searcher, or when the query fails; a failure is logged at WARNING
	 * and never thrown.
	 */
	public int countThreadId( String threadId ) throws ExtendedException 
	{		
	   int count = 0;
  
      if (threadId != null && ! threadId.equals( "" ))
	  {
		 IndexSearcher s = getIndexSearcher( IndexType.Text );	
		 if (s != null)
  		 {   
		   // Prefix must be threadid value less trailing number.

		   String threadPrefix = EmailThreadDetector.getThreadPrefix( threadId );
		
		   Term prefixTerm = new Term( "threadid", threadPrefix );
			
		   Decimal numericPartDecimal = Decimal.parseDecimal(threadId, 0);

		   DecimalEquals occurrencesExpected = new DecimalEquals(numericPartDecimal);
		  
		   ParametricQuery query = new ParametricQuery( prefixTerm, occurrencesExpected );
		   try{		   
		     // Hits.length() gives the number of matching documents, which is the count this
		     // method returns.
		     count = s.search( query ).length();					
  	       } catch( Exception e ) {
	          Message message = new Message( "S0007E.QUERY_EVALUATION_FAILURE" );
	          message.addArgument( query.toString() );
	          message.addArgument( collectionId );
	          message.addArgument( collectionConfig.getIndexDescriptorFor( IndexType.Text ).getAbsolutePath() );
	          ExtendedException se = new ExtendedException( message, e );			
	          if( Loggers.logger.isLoggable( Level.WARNING ) ) { Loggers.logger.log( se ); }
		   }
		 }
	   }
	return count;
   }	
	
	/**
	 * @see Searchable#getAvailableAttributeValues(int)
	 */
	public String[] getAvailableAttributeValues( int attributeType ) {
		return null;
	}

	/**
	 * @see Searchable#getAvailableFields()
	 */
	public FieldInfo[] getAvailableFields() {
		return null;
	}

	/**
	 * @see Searchable#getCreateTime()
	 */
	public long getCreateTime() {
		return createTime;
	}
	
	/**
	 * @see Searchable#getCollectionInfo()
	 */
	public CollectionInfo getCollectionInfo() {
	    return collectionInfo;
	}

	/**
	 * @see Searchable#getDefaultLanguage()
	 */
	public String getDefaultLanguage() {
		return null;
	}

	/**
	 * @see Searchable#getProperties()
	 */
	public Properties getProperties() {
		return properties;
	}

	/**
	 * @see Searchable#getProperty(String)
	 */
	public String getProperty( String property ) {
		// Returns null for a property that was never set.
		String value = null;
		if( properties != null ) {
			value = properties.getProperty( property );
		}
		return value;
	}

	/**
	 * @see Searchable#getSpellCorrections(String)
	 */
	public SpellCorrection[] getSpellCorrections( String s ) {
		return null;
	}

	/**
	 * @see Searchable#getSynonymExpansions(String)
	 */
	public SynonymExpansion[] getSynonymExpansions( String s ) {
		return null;
	}

	/**
	 * @see Searchable#isSpellCorrectionEnabled()
	 */
	public boolean isSpellCorrectionEnabled() {
		return spellingCorrectionEnabled;
	}

	/**
	 * @see Searchable#isSynonymExpansionEnabled()
	 */
	public boolean isSynonymExpansionEnabled() {
		return synonymExpansionEnabled;
	}

	/**
	 * @see Searchable#searchStreaming(Query)
	 */
	public StreamingResultSet searchStreaming(Query query) throws ExtendedException {
		return null;
	}

	/**
	 * @see Searchable#setProperty(String,String)
	 */
	public void setProperty( String property, String value ) throws ExtendedException {
		properties.setProperty( property, value );
	}

	/**
	 * @see Searchable#setSpellCorrectionEnabled(boolean)
	 */
	public void setSpellCorrectionEnabled( boolean enable ) throws ExtendedException {
		spellingCorrectionEnabled = enable;
	}

	/**
	 * @see Searchable#setSynonymExpansionEnabled(boolean)
	 */
	public void setSynonymExpansionEnabled( boolean enable ) throws ExtendedException {
		synonymExpansionEnabled = enable;
	}

	public void setProximityScoringEnabled( boolean enable ) {
		proximityScoring = enable;
	}

	private ParsedQuery parseQuery( Query query ) throws ExtendedException {
		// Uses the instance-wide proximity setting; doSearch calls the two-argument form so it can
		// turn proximity off for non-relevance sorts.
		return parseQuery( query, proximityScoring );
	}

    /**
     * Builds the synonym searcher when expansion applies, parses the query tree with the query's
     * language, properties and credentials, then rejects results the parser flagged. The returned
     * ParsedQuery always holds a non-null Lucene query.
     */
    private ParsedQuery parseQuery( Query query, boolean enableProximityScoring )
                                                    throws ExtendedException
    {
      SynonymIndexSearcher synonymIndexSearcher = null;
      
      /*
       * Check to see if this collection has the synonym index configured, and 
       * if synonym expansion is turned on.
       */
           
	  if ((isSynonymExpansionEnabled() || query.getSynonymExpansionMode() == 1) &&
          collectionConfig.getIndexDescriptorFor(IndexType.Synonym) != null) {
    	
       IndexSearcher indexSearcher = getIndexSearcher(IndexType.Synonym);
       if (null != indexSearcher)
         synonymIndexSearcher = new SynonymIndexSearcher(indexSearcher);
      }

      // The cast requires every Query passed to this class to be a QueryImpl, which supplies the
      // user credentials to the parser.
      QueryImpl qImpl = (QueryImpl)query;
      LinguisticQueryParser parser = new LinguisticQueryParser(null, 
                                                               synonymIndexSearcher, 
                                                               collectionConfig, 
                                                               qImpl.getCredentials(), 
                                                               null);
      parser.setProximityScoringEnabled( enableProximityScoring );
      ParsedQuery parsedQuery = 
        parser.parseAndExtract(query.getQueryTree(), 
                               query.getQueryLanguage(), 
                               query.getProperties());
      
      List messages = parsedQuery.getMessages();
      // Any parser message rejects the whole query with S0233E instead of searching with the
      // remaining terms.
      if( messages != null
          && messages.size() > 0 )
      {
        throw new QueryNodeParseException( new Message( "S0233E.QUERY_CONTAINS_INVALID_TERMS" ), messages );
      }
      // A query that parses to nothing searchable, for example one made only of rejected parts,
      // raises EmptyQueryException.
      if (parsedQuery.getQuery() == null) throw new EmptyQueryException();
      return parsedQuery;
    }
    
	/**
	 * @see Searchable#search(Query)
	 */
    public ResultSet search( Query query ) throws ExtendedException {

      // Fetches result documents only when hits were found; facets are computed on top of that and
      // only when the query lists at least one facet.
      ResultSetImpl results = new ResultSetImpl(collectionId);
      results.setQuery( query );
      
	  doSearch( query, results );
      
      FacetParameterInfo facetParams = query.getFacetParameters();
      if (results.getAvailableNumberOfResults() > 0) {          
          // computeResults also resets the available count and truncation flag to reflect the
          // requested page after filtering.
          results.setResults(computeResults(results, query.getFirstRequestedResult(), query.getNumRequestedResults()));
          if (facetParams != null && facetParams.getFacetInfos().size() >0)
              {
 	                doFacetCounting(results, facetParams);
	                results.getFacetCache();
	                FacetNode[] fn = setLabels(facetParams, results);
	                results.setFacets(fn);
              }
      }
     
      // computation is finished, release memory
      results.freeResources();
      return results;
      
   }
    
    /*
     * Runs the search without computing the results or facets.
     */
    public ResultSet asynchronousSearch( Query query ) throws ExtendedException {

      // Returns right after hit collection, leaving computeResults, doFacetCounting and setLabels
      // to the caller on the returned set, which must therefore keep its hits and top docs.
      AsynchronousResultSet results = new AsynchronousResultSet(collectionId);
      results.setQuery( query );
      doSearch( query, results );
      
      return results;
    }   

    private void doSearch(Query query, AsynchronousResultSet results)
    throws ExtendedException
    {
      // The evaluation time covers parsing, the quicklinks lookup and the text search, but not the
      // spelling lookup, which runs after it is taken.
      long timeNow = System.currentTimeMillis();
    
      boolean proximity = proximityScoring;
      // Proximity scoring only affects relevance ranking, so any other sort key, such as docdate,
      // parses without it.
      if(!query.getSortKey().equalsIgnoreCase("relevance"))
          proximity = false;
      ParsedQuery parsedQuery = parseQuery( query, proximity );
      
      results.setParsedQuery(parsedQuery);
      
      try {

        Result[] quicklinksResults = null;
        if( query.isPredefinedResultsEnabled() ) {
          // Quicklinks are looked up before the text search; a null result means either no
          // quicklink index or no match.
          quicklinksResults = doQuickLinksSearch( query, parsedQuery );
        }
        doTextSearch(results);
        
        long evalTime = System.currentTimeMillis() - timeNow;
        int availableResultsCount = results.getAvailableNumberOfResults() ;
        // Quicklinks are added to the text hits. For example, 0 text hits plus 2 quicklinks gives
        // 2, which also skips the spelling lookup because doSuggestionsLookup returns null for any
        // count above 0.
        availableResultsCount += quicklinksResults == null ? 0 : quicklinksResults.length;
        SpellCorrectionImpl[] spellCorrections = null;
        // Spelling is tried when either the instance or the query enables it.
        if( spellingCorrectionEnabled
            || query.isSpellCorrectionEnabled() ) {
          spellCorrections = doSuggestionsLookup( parsedQuery, query.getQueryLanguage(), availableResultsCount );
        }
                  
        // Truncation is reported when evaluation stopped short or the parser ended early.
        results.setTruncated(results.isEvaluationTruncated() || parsedQuery.getEarlyTerminationIndicator().isTerminatedEarly());
        results.setPredefinedResults( quicklinksResults );
        results.setSpellCorrections( spellCorrections );
        results.setEvaluationTime( evalTime );
        results.setAvailableResults( availableResultsCount );

        // Set queried field names
        String[] fields = parsedQuery.getQueryFields() ;
        Vector v = new Vector(Arrays.asList( fields ));
        // title, url and _plain are left out of the queried field names reported with the results.
        v.remove("title");
        v.remove("url");
        v.remove("_plain");
        fields = (String[])v.toArray(new String[0]);
        
        results.setQueriedFields( fields );

      }
      catch( Exception e ) {
        // Every exception from this block, including an ExtendedException from the text or
        // quicklinks search, is wrapped in S0234E.
        throw new ExtendedException( new Message( "S0234E.SEARCH_FAILED" ), e );
      }
    }
   

	/**
	 * @see Searchable#search(Query,CustomHitCollector)
	 */
	public void search( Query query, CustomHitCollector hitCollector ) throws ExtendedException {

	  // Parsing happens outside the try, so its ExtendedException reaches the caller unwrapped.
	  ParsedQuery parsedQuery = parseQuery( query );

	  try {
		IndexSearcher s = getIndexSearcher( IndexType.Text );
		if( s != null ) {
				// The collector receives the query and searcher before any hit is delivered, so it
				// can read both while collecting.
				hitCollector.setQuery( query );
				hitCollector.setIndexSearcher( s );
				s.search( parsedQuery.getQuery(), hitCollector );
		}
	  }catch (RuntimeException re)
	  {
		// Only a RuntimeException with exactly this message is rethrown; any other runtime
		// exception ends the search quietly, leaving whatever the collector gathered so far.
		if (re.getMessage().equals("Abnormal end from runtime")){
			throw new ExtendedException(re);
		}
		
	  } catch( Exception e ) {
		throw new ExtendedException(new Message( "S0234E.SEARCH_FAILED" ), e );
	  }
	}
	
	/**
	 * @see Searchable#searchForFlagging(Query)
	 */
	public int[] searchForFlagging( Query query ) throws ExtendedException {

	  IndexSearcher ts = getIndexSearcher( IndexType.Text );
	  // Sequence ids exist only on a TextSearcher, so any other Text searcher yields null and not
	  // an empty array.
	  if (!(ts instanceof TextSearcher)) return null;
	  
	  try {
		ParsedQuery parsedQuery = parseQuery( query );
		// Collects the sequence id of every matching document, not just a top-ranked page.
		SequenceIdCollector hitCollector = new SequenceIdCollector( (TextSearcher)ts );
		ts.search( parsedQuery.getQuery(), hitCollector );
		return hitCollector.getSequenceIds();
			
	  } catch( Exception e ) {
		Message message = new Message( "S0007E.QUERY_EVALUATION_FAILURE" );
	    message.addArgument( QueryNodeUtil.toQueryString( query.getQueryTree() ) );
	    message.addArgument( collectionId );
	    message.addArgument( collectionConfig.getIndexDescriptorFor( IndexType.Text ).getAbsolutePath() );
		ExtendedException se = new ExtendedException(message, e );			
	    // Logged at SEVERE and also thrown, so callers see the failure as well.
	    if( Loggers.logger.isLoggable( Level.SEVERE ) ) Loggers.logger.log( se );
	    throw se;
	  }
	}	
	
	/**
	 * @see Searchable#getCachedDocument( String )
	 */
	public CachedDocument getCachedDocument(String uri, UserSecurityContext credentials ) throws IOException, ExtendedException {

	  // The document is withheld when secure post filtering is enabled
	  // and the user is not authorized to view the uri.

	  CachedDocument cd = null;
	  // Returns null when there is no Cache index, when the uri is not cached, or when post
	  // filtering denies the user; without credentials the ACL check is skipped.
	  CacheSearcher cs = (CacheSearcher)getIndexSearcher( IndexType.Cache );

      if (cs != null){
        cd = cs.getCachedDocument( uri );

	    if( cd != null
     	    && credentials != null
		    && collectionConfig.isSecureSearchPostFilter()
		    && !ACLResultFilter.isAuthorized( uri, collectionId, credentials ) ) {
        	cd = null;
	    }
      }      
	  return cd;
    }

	public ValidatedExcludeText validateExcludeText(final String uri, 
			                                  Query query, 
			                                  final String excludeText) {
	   // Uses tag serial number 1 as the default preview scope.
	   return validateExcludeText(uri, query, 1, excludeText);	
	}
	
	public ValidatedExcludeText validateExcludeText(final String uri, 
			                                  Query query, 
			                                  int tagSerialNumber,
			                                  final String excludeText) {
      // The exclude text is validated against the same highlighted text getEmailPreview produces,
      // so both follow one parse of the query.
      final EmailPreview emailPreview = getEmailPreview(uri, query, tagSerialNumber);
      return emailPreview.getHighlightedText().validateExcludeText(excludeText);
	}  

	public EmailPreview getEmailPreview(final String uri, 
			                            Query query) {
	   // Tag serial number 1 is the default preview scope.
	   return getEmailPreview(uri, query, 1);
    }


	
	/**
	 * Builds the preview of the document whose uri term matches, limited to the tag with the given
	 * serial number. It also lists attachments with filenames and, for top-level ones, query
	 * summaries. Returns null when the uri is not indexed, the user is denied by post filtering,
	 * or an ExtendedException or IOException occurs (these are printed, not thrown); the finally
	 * block always closes the token accessors and the tag accessor.
	 */
	public EmailPreview getEmailPreview(final String uri, 
			                            Query query, 
			                            int tagSerialNumber) {		
		
		TagAccessor tagsFactory = null;
        
		TokenVector tagsAccessor = null, attachmentsAccessor = null, 
		            attachmentValuesAccessor = null;	
		try {
		  ParsedQuery parsedQuery = parseQuery( query );
	      // The Text searcher is assumed present here; the uri lookup below needs its reader.
	      IndexReader textIndexReader = getIndexSearcher(IndexType.Text).getIndexReader();
	      
	      // extract the document id using the uri
	      TermDocs td = textIndexReader.termDocs(new Term("uri", uri));
	      
	      int docId;
	      
	      // A uri that is not in the index yields no preview
	      if (td.next())
	    	  docId = td.doc();
	      else
	    	  docId = -1;
        td.close();
        // Only the first document for the uri is used, and -1 marks that none matched.
        if (docId < 0)
          return null;

	      // The preview is withheld when secure post filtering is enabled
	      // and the user is not authorized to view the uri.
	      UserSecurityContext credentials = ((QueryImpl)query).getCredentials();
	      if( credentials != null
	          && collectionConfig.isSecureSearchPostFilter()
	          && !ACLResultFilter.isAuthorized( uri, collectionId, credentials ) ) {
	        return null;
	      }
	
	      EmailPreview emailPreview = new EmailPreview();

	      // extract the whole document
	      TokenizedDocument tokenizedDocument = 
	                       TokenizedDocument.readDocument( textIndexReader.document(docId) );
	
	      // Read mode 1 on _xmltags gives tokens whose payloads carry tag serial number, depth,
	      // descendant count and token span.
	      tagsAccessor = tokenizedDocument.getField("_xmltags");
	      tagsAccessor.setReadMode(1);
	      tagsAccessor.begin();
	      
	      attachmentsAccessor = tokenizedDocument.getField("_xmlatts");
			    
	      attachmentValuesAccessor = tokenizedDocument.getField("_xmlvals");
	
	      // Attachment attributes and their values are read only when the document has an _xmlatts
	      // field; the values field is then read in mode 2.
	      if (attachmentsAccessor != null)
	      {
	    	  // Setting the read mode and begin position on attachments and values.
	    	  attachmentsAccessor.setReadMode(1);
	    	  attachmentsAccessor.begin();
	    	  attachmentValuesAccessor.setReadMode(2);
	    	  attachmentValuesAccessor.begin();	    	  
	      }
	      
	      // from and to stay -1 when no tag has the requested serial number.
	      int tagsPosition = 0, attachmentsPosition = 0, valuePosition = 0, from=-1, to=-1;
	      StringBuilder sb = new StringBuilder();
          Token tkn = new Token();
	      
	      // Traversing through the xmltags and computing the start and end offsets.
	      
	      List<AttachmentInfo> attachment = new ArrayList<AttachmentInfo>();	      
	      while( (tkn = tagsAccessor.next(tkn)) != null)
	      {
	    	  // The running position is the sum of increments minus one, zero-based. For example,
	    	  // increments 1 then 3 put the tokens at positions 0 and 3, because the trailing
	    	  // increment below adds one after each token.
	    	  tagsPosition += tkn.getPositionIncrement()-1;
	    	    	  
	    	  String fieldValue = new String(tkn.termBuffer(),0,tkn.termLength());	    	  
	    	  MarkupPayload payload = new MarkupPayload( tkn.getPayload() );
	    	  
	    	  // Checking to see if this is an attachment tag
	    	  // There can be many attachment tags - just like any other tags.
	    	  // The details of each are collected in a list.
	    	  
	    	  if(fieldValue.equals("attachment"))
		      {
		    	  AttachmentInfo attachmentInfo = new AttachmentInfo();
		    	  attachmentInfo.setId(payload.getTagSerialNumber());
		    	  attachmentInfo.setDepth(payload.getTagDepth());
		    	  attachmentInfo.setNumDescendants(payload.getNumberOfDescendants());
                  
		    	  attachmentInfo.setStartOffset(tagsPosition);
		    	  	    		    	  
		    	  // The end offset is inclusive: a tag at position 3 spanning 5 tokens covers
		    	  // positions 3 to 7.
		    	  attachmentInfo.setEndOffset(tagsPosition+payload.getNumberOfTokensSpanned()-1); 	  
 
		    	  attachment.add(attachmentInfo);
		      } 
	    	  
	    	  if(payload.getTagSerialNumber() == tagSerialNumber)
	    	  {  
	    		from = tagsPosition;
	    		
	    		// Same inclusive range as for attachments, e.g. from 3 and 5 spanned tokens give
	    		// to 7.
	    		to = from + payload.getNumberOfTokensSpanned()-1;
	    	  }
	    	  
	    	  // Increasing tagsPosition count
	    	  tagsPosition++;
	      } 	      
	      
	      // Mapping the token with values - location and offset to be recomputed based on the value
	      
	      if(!attachment.isEmpty() && attachmentsAccessor!= null) 
	      {	    	  
		      // attachmentCount pairs the nth filename attribute with the nth attachment tag, so
		      // both fields must list attachments in the same document order.
		      int attachmentFrom=-1, attachmentTo=-1, attachmentCount=0;
		      Token tk = new Token();
  			    
		      while( (tk = attachmentsAccessor.next(tk)) != null)
		      {
		    	  // Positions in _xmlatts are counted the same way as in _xmltags.
		    	  attachmentsPosition+= tk.getPositionIncrement()-1;
		    	  String fieldValue = new String( tk.termBuffer(),0, tk.termLength() );

		    	  // We need the payload information for the attribute of type "filename",
		    	  // as its value corresponds to the attachment name of the large doc.
		    	  if(fieldValue.equals("filename"))
			      {
			    	  MarkupPayload markupPayload = new MarkupPayload( tk.getPayload() );
			    	  
			    	  // Fixing the interval that needs to be tapped from the values field
			    	  // for a particular attachment name
			    	  attachmentFrom = attachmentsPosition;
			    	  // Here the end is exclusive: a filename at position 4 spanning 2 tokens
			    	  // reads values at positions 4 and 5.
			    	  attachmentTo = attachmentFrom+markupPayload.getNumberOfTokensSpanned(); 
			    	  
			    	  // Reassigning the interval range to corresponding values field.
			    	  sb.setLength(0);
			    	  Token token = new Token();
					  // Need to traverse this specific interval from the values token vector.
			    	  while(valuePosition < attachmentTo && (token = attachmentValuesAccessor.next(token))!=null)
			    	  {
			    		  if(valuePosition >= attachmentFrom)
			    		  {
			    			  // Tokens inside the range are joined with no separator, so a
			    			  // multi-token filename appears as one run of characters.
			    			  sb.append(token.termBuffer(),0, token.termLength());
			    		  }
			    		  
			    		  valuePosition+=token.getPositionIncrement();
			    	  }			    	  
			    	  attachment.get(attachmentCount++).setFileName(sb.toString());
			      }	    	  
	    	  
			      // Increasing the attachmentsPosition count   
			      attachmentsPosition++;
		      }

		      // Adding the attachment details to the preview.
		      for(int i=0;i<attachment.size();i++)
		      {
		    	  emailPreview.addAttachment(attachment.get(i));
		      }	    	  
	    	      }	      
	      
	      // Fetching the summaries for the email attachment - uses the original text only
	      List<AttachmentInfo> attachments = emailPreview.getAttachmentInfos();
	      
	      if(attachments != null)
	      { 
	         Summarizer summarizer = new Summarizer(textIndexReader, DefaultFormattingRules.getDefaultRulesForDynamicSummary());
	         for(int i=0;i<attachments.size();i++)
	         {
	        	 AttachmentInfo attachmentInfo = attachments.get(i);
	        	 // Only depth-0 attachments, those not nested in another attachment, get a
	        	 // summary; nested ones keep just their metadata.
	        	 if(attachmentInfo.getDepth() == 0)
	        	 {
	        	   SummarizeableField summarizeableField = 
	                   new SummarizeableField(docId, 
	                                          tokenizedDocument.getField("_plain"), 
	                                          attachmentInfo.getStartOffset(), 
	                                          attachmentInfo.getEndOffset());
	        	 
	                 // The summary covers only the attachment's inclusive token range in _plain
	                 // and uses the query's _plain terms for highlighting.
	                 Summarizer.Summary[] summary = summarizer.getSummaries("_plain", 
	        		                                       new SummarizeableField[] { summarizeableField }, 
	                                                           parsedQuery.getTermsForSummarizer("_plain"));

	                 attachmentInfo.setSummary(summary[0].toString());	                 
	                 attachmentInfo.setContainsHighlightedTerms( summary[0].containsHighlightedTerms() );                                            
	        	 }	        	 
	         }
	      }
	      
	      // The email-preview formatting rules differ from the dynamic-summary rules used for
	      // attachments.
	      Summarizer summarizer = new Summarizer(textIndexReader, DefaultFormattingRules.getDefaultRulesForEmailPreview());

	      SummarizeableField s = new SummarizeableField(docId, tokenizedDocument.getField("_plain"), from, to);
	      SummarizeableField[] summarizeableField  = { s }; 
	                  
	      // Adds the excluded-text marker to the _plain summarizer terms before highlighting, so
	      // the highlight pass also accounts for excluded text.
	      parsedQuery.getTermsForSummarizer("_plain").addTerm(new HighlightExcludedText());
	      Summarizer.Summary[] summary = summarizer.highlightTerms("_plain",
                                                        summarizeableField, 
                                                        parsedQuery.getTermsForSummarizer("_plain"));
	                
	      IndexSearcher indexSearcher = getIndexSearcher(IndexType.Text);

		  tagsFactory =  new  TagAccessor(collectionId);  
		  // Collects just this one document with score 1 through a one-slot collector, to get a
		  // ScoreDoc the result fetcher accepts.
		  TagInfoFactory factory = new TagInfoFactory.Descending(indexSearcher,tagsFactory); 
		  
		  BaseTopDocHitCollector collector = 
				new BaseTopDocHitCollector(1, TagInfoFactory.Descending.getComparator(),factory);
		  
		  collector.collect( docId, 1 );
		  ScoreDoc[] scoreDocs = collector.getHits();
		  
	      // fetch(0, 1) fills in the single result record: metadata, title and similar fields for
	      // the previewed document.
	      ResultImpl[] resultImpls = new SimpleResultFetcher(indexSearcher.getIndexReader(), 
	    		                                             storedDocumentLoader, 
	    		                                             query, 
	    		                                             parsedQuery, 
	    		                                             scoreDocs, 
	    		                                             collectionId, 
	    		                                             parsedQuery.getQueryFields()).fetch(0, 1);
	      
	      // Setting the values into emailPreview
	      emailPreview.setHighlightedText(summary[0].getHighlightedText());
	      emailPreview.setTextAsHTML(summary[0].toString());
	      emailPreview.setResult(resultImpls[0]);
	      	      
	    return emailPreview;  
	      
		} catch (ExtendedException e) {
			// Errors are printed and the method falls through to return null instead of
			// propagating.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally
		{
			// Runs on every path, including early null returns, so the accessors opened above are
			// always released.
			if (tagsFactory!=null)
				tagsFactory.close();
			if (tagsAccessor != null)
			   tagsAccessor.close();
			if (attachmentsAccessor != null)
			   attachmentsAccessor.close();
			if (attachmentValuesAccessor != null)
			   attachmentValuesAccessor.close();
		}
		
		return null;
	}

    /**
     * Builds a maxDoc-sized array of content hashes from the payload at the first position of the
     * _dochash:_dochash term in each document. Documents without that term or payload keep 0. A
     * failure is logged at WARNING and the partly filled array is still returned.
     */
    private long[] getDocHashCodes(IndexReader ir) {

      long[] docHashCodes = new long[ir.maxDoc()];
      
      try {
        
        // need to scan term position for payload

        TermPositions tp = ir.termPositions( new Term("_dochash","_dochash"));
        while( tp.next() ) {    
          // Each document's hash sits in the payload of its first position, so only that position
          // is read.
          tp.nextPosition();
          byte[] payload = new byte[tp.getPayloadLength()];
          if( payload != null && payload.length > 0 ) {
            tp.getPayload( payload, 0 );
            // Decoding starts at byte offset 1 of the payload.
            long hc = Vlong8.decode(payload, new Vint8.Position(1));
            docHashCodes[tp.doc()] = hc;
          }
        }
      } catch( Exception e ) {
        Message m = new Message( "S0210W.DOCHASH_INIT_FAILURE" );
        m.addArgument( collectionId );
        ExtendedException ee = new ExtendedException( m, e );
        if( Loggers.logger.isLoggable( Level.WARNING ) ) { Loggers.logger.log( ee ); }     
      }
      return docHashCodes;
    }
	
	/**
	 * Closes every open searcher and then the facet counter, continuing past failures so that all
	 * are attempted. Only the first failure is thrown, after cleanup, and a facet counter failure
	 * is turned into an IOException only when no searcher failed.
	 */
	public synchronized void destroy() throws IOException
	{
		IOException e = null;
		try {
			for (IndexType it : IndexType.values() )
			{
				IndexSearcher s = getIndexSearcher( it );
				if( s != null )
				{
					try
					{
						s.close();
					} catch (IOException ie)
					{
						// Later close failures are dropped so the first one is the one reported.
						if (e == null)
							e = ie;
					}
				}			
			}
		}
		finally { 
			try{
				if (this.facetCounter != null)
				{
					this.facetCounter.close();
					// Cleared so a second destroy does not close the facet counter again.
					this.facetCounter = null;
				}} catch (Exception ee){ if (e == null ) e = new IOException(ee.toString());} 
		}
		if (e != null)
			throw e;

	}
	
	/**
	 * @see Searchable#numberOfDocuments()
	 */
	public synchronized long numberOfDocuments() {
        
      // numDocs on the Text reader excludes deleted documents.
      IndexSearcher s = getIndexSearcher( IndexType.Text );
      return s.getIndexReader().numDocs();
	}

	/**
	 * Throttled: within refreshInterval of the last refresh it returns false without touching any
	 * reader. For example, with the last refresh at 10:00:00, a check at 10:00:30 returns false at
	 * once. After that it returns true as soon as any open searcher's reader is no longer current.
	 */
	public synchronized boolean refreshRequired() throws IOException {
    
      if( (System.currentTimeMillis() - lastRefreshTime) < refreshInterval ) {
        return false; 
      }

      for (IndexType it : IndexType.values() )
      {
		IndexSearcher s = getIndexSearcher( it );
		if( s != null
		    && !s.getIndexReader().isCurrent() ) {
		   return true;
		}
      }
      return false;
	}

	public synchronized boolean exists( String uri ) throws IOException {

	  // One-element buffers: only whether at least one document carries the uri term matters, not
	  // how many.
	  int[] docs = new int[1];
	  int[] freqs = new int[1];
  	  IndexReader ir = getIndexSearcher( IndexType.Text ).getIndexReader();

  	  TermDocs td = ir.termDocs();
      td.seek( new Term( "uri", uri ) );
	  // read returns the number of entries filled, so 1 means a document with this uri was found.
	  if( td.read(docs,freqs) == 1 ) {
	    return true;
	  }

      return false;
	}
	
	/**
	 * The owner records the refresh time here; refreshRequired measures its interval from it.
	 */
	void setRefreshedTime(long time) {
              lastRefreshTime = time;
	}

	/**
	 * Rejects a negative start, a non-positive page size, or a start past the last hit. For
	 * example, with 5 hits, firstPosition 5 gives false and firstPosition 4 with numResults 10
	 * gives true.
	 */
	private boolean resultsFetchable(ScoreDoc[] scoreDocs, int firstPosition, int numResults){
		
		if(firstPosition < 0 || numResults <= 0 || firstPosition > scoreDocs.length-1)
		  return false;
		else
		  return true;
	}

	/**
	 * Runs the parsed query against the Text index, feeding each hit to a sorting or grouping
	 * collector, an optional facet collector and a document-id collector. It stores counts, hit
	 * ids and top docs on the result set only when at least one hit was ranked. Failures are
	 * logged at SEVERE and thrown as S0007E, and the TagAccessor is closed in finally.
	 */
	private void doTextSearch(AsynchronousResultSet results) throws ExtendedException 
	{
	  Query query = results.getQuery();

	  ParsedQuery parsedQuery = results.getParsedQuery();
	  TagAccessor tagsFactory = null;
	  try {
		
		IndexSearcher s = getIndexSearcher( IndexType.Text );
		
		if( s != null ) 
		{	
		  // Create top doc collector
			HitCollector hitCollector = null;
			
			if (s instanceof TextSearcher )
			{
				TextSearcher ts = (TextSearcher)s;
				// Tag-aware sorting and grouping need sequence numbers; getHitCollector returns
				// null for sort or group keys it does not handle.
				if (ts.getSequenceNumbers() != null) {
				   tagsFactory = new TagAccessor(collectionId);
				   hitCollector= getHitCollector(ts,tagsFactory,query, parsedQuery);	           
				}	
			}
			// Falls back to plain relevance top docs capped at maxHits when there are no sequence
			// numbers or the requested sort or group is not supported.
			if (hitCollector == null)
				hitCollector = new TopDocCollector(maxHits);

		
		  FacetHitCollector fhc = null;
		  FacetParameterInfo qFacetParamInfo = query.getFacetParameters();
		  // Facets are collected only when a facet counter exists and the query lists facet infos.
		  if (this.facetCounter != null && qFacetParamInfo != null)
	      {
	    	   ArrayList fInfokeyArrayList = qFacetParamInfo.getFacetInfos();
		   if (fInfokeyArrayList != null && fInfokeyArrayList.size()>0)
		   {
			TagManagerImpl tagmanager=null;
			SequenceNumberMap seqmap=null;
			if (s instanceof TextSearcher )
			{
				TextSearcher ts = (TextSearcher)s;
				if (ts.getSequenceNumbers() != null) {
				   // The tag manager and sequence map are passed only when the searcher has
				   // sequence numbers; otherwise the facet collector gets nulls.
				   tagmanager = TagManagerImpl.getTagManagerFor(collectionId);
				   // One TagAccessor is shared between the sort collector and the facet collector,
				   // and the finally block closes it once.
				   if (tagsFactory==null)
					tagsFactory = new TagAccessor(collectionId);
				   seqmap=ts.getSequenceNumbers();
				}	
			}
			fhc = new FacetHitCollector(tagmanager,seqmap,tagsFactory);
		   }
	      }
		  
	      // 20000 is only the initial BitSet size; the BitSet grows for higher document ids.
	      DocIdHitCollector docIdCollector = new DocIdHitCollector(20000);
          DelegateHitCollector delegateHitCollector;
          if (fhc != null)
            delegateHitCollector = new DelegateHitCollector(new HitCollector[] { hitCollector, fhc, docIdCollector });
          else
            delegateHitCollector = new DelegateHitCollector(new HitCollector[] { hitCollector, docIdCollector });  

		       
          // A single pass delivers each hit to every delegate, so ranking, facet collection and id
          // collection see the same matches.
          s.search( parsedQuery.getQuery(), delegateHitCollector );

          if (fhc != null)
	          results.setTagFacetNodes(fhc.getFacets());
		  // The branch must match the collector chosen above; the final cast assumes the
		  // TopDocCollector fallback.
		  TopDocs topDocs = null;
		  if (hitCollector instanceof BaseTopDocHitCollector)
		  topDocs = ((BaseTopDocHitCollector)hitCollector).topDocs();
		  else if (hitCollector instanceof TwoPassGroupTopDocHitCollector)
			   topDocs = ((TwoPassGroupTopDocHitCollector)hitCollector).topDocs();
		  else	  
		      topDocs = ((TopDocCollector)hitCollector).topDocs();
		  
		  ScoreDoc[] scoreDocs = topDocs.scoreDocs;
		  int totalGroupHits = 0;
		  // Only the grouping collector reports a group count; other collectors leave it 0.
		  if (hitCollector instanceof TwoPassGroupTopDocHitCollector)
			totalGroupHits = ((TwoPassGroupTopDocHitCollector)hitCollector).getGroupHitCount();

		  // With no ranked hits the result set keeps its initial counts and null top docs, which
		  // search and computeResults read as no results.
		  if (scoreDocs.length > 0 ) {
			results.setTotalResults(topDocs.totalHits);
			results.setAvailableResults(scoreDocs.length);
			results.setTotalGroupResults(totalGroupHits);
			results.setHits(docIdCollector.getDocIds());
			results.setTopDocs(topDocs);
	    	}
		}
	  } catch( Exception e ) {
		Message message = new Message( "S0007E.QUERY_EVALUATION_FAILURE" );
		message.addArgument( QueryNodeUtil.toQueryString( query.getQueryTree() ) );
		message.addArgument( collectionId );
	    message.addArgument( collectionConfig.getIndexDescriptorFor( IndexType.Text ).getAbsolutePath() );
		ExtendedException se = new ExtendedException(message, e );
		if( Loggers.logger.isLoggable( Level.SEVERE ) ) Loggers.logger.log( se );
		throw se;
	  }
	  finally
	  {
		  if (tagsFactory != null)
		  	 tagsFactory.close();
	  }	  
	  
	}
	/**
	 * Counts facets once per result set: a facet cache already present is reused, so repeated
	 * calls do not recount. IO failures are printed, logged at SEVERE and thrown as S0007E.
	 */
	public void doFacetCounting(AsynchronousResultSet results, FacetParameterInfo qFacetParamInfo) throws ExtendedException
    {	  
		try
		{
			if (results.getFacetCache() == null)
				 results.setFacetCache(this.facetCounter.count(qFacetParamInfo, results.getHits(),results.topDocs.totalHits,results.abortStateObject));
		      
	    } catch( IOException e ) {
			Message message = new Message( "S0007E.QUERY_EVALUATION_FAILURE" );
			System.out.println("failed "+e.toString());
			e.printStackTrace();
			message.addArgument( QueryNodeUtil.toQueryString( results.getQuery().getQueryTree() ) );
			message.addArgument( collectionId );
	   	    message.addArgument( collectionConfig.getIndexDescriptorFor( IndexType.Text ).getAbsolutePath() );
			ExtendedException se = new ExtendedException(message, e );
			if( Loggers.logger.isLoggable( Level.SEVERE ) ) Loggers.logger.log( se );
			throw se;
		  }
    } 
	
	/**
	 * Turns the cached facet counts and any tag facet nodes into labelled facet nodes; run it
	 * after doFacetCounting, whose cache it reads. Any failure is printed and wrapped.
	 */
	public FacetNode[] setLabels( FacetParameterInfo info, AsynchronousResultSet results) throws ExtendedException
	{
		try {
			   return this.facetCounter.getFacets(results.getTagFacetNodes(),info,results.getFacetCache(), results.getHits(),results.topDocs.totalHits,results.abortStateObject);
			  
	    } catch( Exception e ) { 
	    	e.printStackTrace();
	        throw new ExtendedException(e);
	      }
	}
	
	/**
	 * Writes each result's thread size into its threadIdCount metadata, calling countThreadId once
	 * per distinct thread id. For example, three results where two share thread T cost two
	 * counting queries. A result without a thread id gets 0.
	 */
	private void computeThreadIdCounts(ResultImpl[] resultImpls) throws ExtendedException {
		
	  if (resultImpls != null) {
		Map<String,Integer> tIdToCount = new HashMap<String,Integer>(resultImpls.length);
		for (int i = 0; i < resultImpls.length; ++i) {
			ResultImpl result = resultImpls[i];
			String threadId = result.getMetadataValue("threadid");
			int count = 0;
			if (tIdToCount.containsKey(threadId)) {
				count = tIdToCount.get(threadId);
			}
			else {
				count = countThreadId(threadId);
				tIdToCount.put(threadId, count);
			}
			result.setMetadataValue("threadIdCount", String.valueOf(count));
		}
		tIdToCount.clear();
	  }
	}
	
	/**
	 * Returns the requested page of result records, filtered and marked. Trace: 120 ranked hits,
	 * firstPosition 20, numResults 10. A full page of 10 leaves the available count at 120; if
	 * filters leave only 4, it drops to 24. Failures are logged at SEVERE and thrown as S0007E.
	 */
	public Result[] computeResults(AsynchronousResultSet results, int firstPosition,
		                            int numResults) throws ExtendedException {
	
	  ParsedQuery parsedQuery = results.getParsedQuery();
	  Query query = results.getQuery();
	  // Duplicate removal is requested per query; Boolean.valueOf gives true only for the string
	  // true, case-insensitively, so an unset filter property means no removal.
	  boolean removeDups = Boolean.valueOf(query.getProperty( "filter" )).booleanValue();
	  String[] queriedFields = results.getQueriedFields();

      try {
    	boolean dupsRemoved  = false;
    	// The ACL filter is added only when both secure search and post filtering are on.
    	boolean secureEnabled = collectionConfig.isSecureSearch() &&
    	                        collectionConfig.isSecureSearchPostFilter();
        IndexSearcher s = getIndexSearcher( IndexType.Text );

  	    DupElimination d = collectionConfig.getRemoveDuplicates();

		TopDocs topDocs = results.getTopDocs();
		// No top docs means the text search ranked nothing, so an empty array is returned without
		// fetching.
		if (topDocs == null)
			return new ResultImpl[0];
        
        ScoreDoc[] scoreDocs = topDocs.scoreDocs;         

        ResultImpl[] resultImpls = null;
        int actualResultsReturned = 0;
           
       if(!resultsFetchable(scoreDocs, firstPosition, numResults))
          return new ResultImpl[0];
     
       SimpleResultFetcher srf = new SimpleResultFetcher(s.getIndexReader(), 
                                                        storedDocumentLoader, 
                                                        query, parsedQuery, 
                                                        scoreDocs, collectionId, queriedFields);
       // Filters drop records while fetching, and the batching wrapper keeps reading further hits
       // to fill the page.
       FilteringAndBatchingResultFetcher frf = 
         new FilteringAndBatchingResultFetcher(srf);
       
        if( secureEnabled ) {
     	  frf.addFilter(new ACLResultFilter(collectionId, ((QueryImpl)query).getCredentials()));
        }

        DupEliminatingResultFilter dupElim1 = null;
        DupEliminatingResultFilter dupElim2 = null;
        if( removeDups ) {
          // Each duplicate filter is sized at five times the page, e.g. 10 requested results give
          // 50.
          int needed = 5 * numResults;
          // Exact uses only the stored content hashes; NearAndExact runs the exact filter first
          // and then the near-duplicate filter. Any other setting adds no duplicate filter even
          // when the query asks for one.
          if( d == DupElimination.Exact ) {
            dupElim1 = new ExactDupEliminatingResultFilter(needed, docHashCodes);
            frf.addFilter(dupElim1);
          } else if (d == DupElimination.NearAndExact) {
            dupElim1 = new ExactDupEliminatingResultFilter(needed, docHashCodes);
            frf.addFilter(dupElim1);

            dupElim2 = new NearDupEliminatingResultFilter(needed);
            frf.addFilter(dupElim2);
          }
        }
        resultImpls = frf.fetch( firstPosition , numResults );
        
        // A short page means the filtered hits ran out, so the count becomes the true end
        // position, e.g. firstPosition 20 plus 4 results gives 24.
        if( resultImpls.length == numResults ) { // a full page: more results may be available
     	  actualResultsReturned = scoreDocs.length;
        } else {
     	  actualResultsReturned = firstPosition + resultImpls.length;
        }
        
        // Truncation is reported when either duplicate filter removed something.
        if (dupElim1 != null){
          dupsRemoved |= dupElim1.dupsRemoved();
        }
        if (dupElim2 != null){
          dupsRemoved |= dupElim2.dupsRemoved();
        }
        
        // Check for cache entries
        if(resultImpls != null){
          for(int i = 0; i < resultImpls.length; i++){
          
            ResultImpl curImpl = resultImpls[i];
            // Every result gets the cached property, true only when the Cache index holds its
            // document id.
            curImpl.setProperty("cached", "false");
            
            CacheSearcher cs = (CacheSearcher)getIndexSearcher( IndexType.Cache );
            if( cs != null && cs.exists( curImpl.getDocumentID() ) ) {
              curImpl.setProperty("cached", "true");
            }
          }
          
          // Computes the number of documents in each result's thread.
          computeThreadIdCounts(resultImpls);
        }
      
        // Overwrites the count set by doSearch, so it no longer includes quicklinks.
        results.setAvailableResults(actualResultsReturned);
        results.setTruncated(results.isEvaluationTruncated() || dupsRemoved );
        return resultImpls; 
      } catch( Exception e ) {
    	Message message = new Message( "S0007E.QUERY_EVALUATION_FAILURE" );
    	message.addArgument( QueryNodeUtil.toQueryString( query.getQueryTree() ));
  	    message.addArgument( collectionId );
 	    message.addArgument( collectionConfig.getIndexDescriptorFor( IndexType.Text ).getAbsolutePath() );
    	ExtendedException se = new ExtendedException(message, e );
    	if( Loggers.logger.isLoggable( Level.SEVERE ) ) Loggers.logger.log( se );
    	throw se;
      }
    }
    
    
    /**
     * Picks a tag-aware collector from the sort key (relevance or docdate), the sort order (0
     * descending, anything else ascending) and the group key (none, or threadid). Returns null for
     * any other sort key without grouping, or any other group key, so doTextSearch falls back to a
     * TopDocCollector.
     */
    private HitCollector getHitCollector(TextSearcher txtSrc, TagAccessor tagsFactory, Query query, ParsedQuery parsedQuery) throws IOException
    {
    	HitCollector hc=null;
    	
    	String sortType = query.getSortKey();
    	int sortOrder = query.getSortOrder();
    	String groupType = query.getGroupByKey();

        if (groupType == null)
        {
          // Sort and group keys are compared case-insensitively.
          if (sortType.equalsIgnoreCase("relevance")) 
          {
            if (sortOrder == 0)
              hc = new BaseTopDocHitCollector(maxHits,TagInfoFactory.Descending.getComparator(),
                                              new TagInfoFactory.Descending(txtSrc,tagsFactory));
            else
              hc = new BaseTopDocHitCollector(maxHits,TagInfoFactory.Ascending.getComparator(),
                                              new TagInfoFactory.Ascending(txtSrc,tagsFactory));
            
          }
          else if (sortType.equalsIgnoreCase("docdate")) {
    
            if (sortOrder == 0)
              hc = new BaseTopDocHitCollector(maxHits,DocumentDateTagInfoFactory.Descending.getComparator(),
                                              new DocumentDateTagInfoFactory.Descending(txtSrc,tagsFactory, dateReader));
            else
              hc = new BaseTopDocHitCollector(maxHits,DocumentDateTagInfoFactory.Ascending.getComparator(),
                                              new DocumentDateTagInfoFactory.Ascending(txtSrc,tagsFactory,dateReader));
    
          } 
          else
            hc = null;
        }
        else
        {
          if (groupType.equalsIgnoreCase("threadid"))
          {
            if (sortType.equalsIgnoreCase("relevance"))
            {
              if (sortOrder == 0)
              {
                GroupThreadTagInfoFactory gtf = new GroupThreadTagInfoFactory(
                    new TagInfoFactory.Descending(txtSrc,tagsFactory), txtSrc.getIndexReader());
                // Grouping by thread uses a two-pass collector whose factory serves as both its
                // per-document and per-group source.
                hc = new TwoPassGroupTopDocHitCollector(gtf,gtf,maxHits,TagInfoFactory.Descending.getComparator()); 
              }
              else
              {
                GroupThreadTagInfoFactory gtf = new GroupThreadTagInfoFactory(
                    new TagInfoFactory.Ascending(txtSrc,tagsFactory), txtSrc.getIndexReader());
                hc = new TwoPassGroupTopDocHitCollector(gtf,gtf,maxHits,TagInfoFactory.Ascending.getComparator()); 
              }
            }
            else if (sortType.equalsIgnoreCase("docdate"))
            {
              if (sortOrder == 0)
              {
                GroupThreadDocDateFactory gtdd = new GroupThreadDocDateFactory(
                    new DocumentDateTagInfoFactory.Descending(txtSrc,tagsFactory,dateReader), txtSrc.getIndexReader());
                hc = new TwoPassGroupTopDocHitCollector(gtdd,gtdd,maxHits,DocumentDateTagInfoFactory.Descending.getComparator()); 
              }
              else
              {
                GroupThreadDocDateFactory gtdd = new GroupThreadDocDateFactory(
                    new DocumentDateTagInfoFactory.Ascending(txtSrc,tagsFactory,dateReader), txtSrc.getIndexReader());
                hc = new TwoPassGroupTopDocHitCollector(gtdd,gtdd,maxHits,DocumentDateTagInfoFactory.Ascending.getComparator()); 
              }
            }
            ((TwoPassGroupTopDocHitCollector)hc).setParsedQuery(parsedQuery);
            ((TwoPassGroupTopDocHitCollector)hc).setTextIndexSearcher(txtSrc);
          }
          else
            hc = null;
          
        }
        
        return hc;

    }

    /**
	 * Looks up the quicklinks matching the keyword terms of the query.
	 */
	private Result[] doQuickLinksSearch( Query query, ParsedQuery pq ) throws ExtendedException {
		
      IndexSearcher quicklinksIndexSearcher;
	  ArrayList resultsList = null;
      quicklinksIndexSearcher = getIndexSearcher(IndexType.QuickLink);
	  if( quicklinksIndexSearcher != null ) {
	    try {
	      // The whole set of quicklinks keywords becomes one keyword term, so a quicklink matches
	      // only when its stored keyword term equals that combined form.
	      org.apache.lucene.search.Query querytree = buildQuicklinksQuery(pq);
      	  Hits hits = quicklinksIndexSearcher.search(querytree);
      	  if (hits.length() > 0) {
          	resultsList = new ArrayList();  
          	for( int i = 0 ; i < hits.length(); i++ ) {
        	  Document doc = hits.doc(i);
        	  // Each hit becomes a result whose description is the stored static summary and whose
        	  // title is the stored title.
        	  ResultImpl result = new ResultImpl(doc, hits.id(i), hits.score(i), query, collectionId);
        	  result.setDescription(doc.get("_static_summary"));
        	  result.setTitle( doc.get( "title" ) );
        	  resultsList.add(result);
        	}
          }
	    } catch( Exception e ) {
		  Message message = new Message( "S0007E.QUERY_EVALUATION_FAILURE" );
		  message.addArgument( QueryNodeUtil.toQueryString( query.getQueryTree() ) );
		  message.addArgument( collectionId );
		  message.addArgument( collectionConfig.getIndexDescriptorFor( IndexType.QuickLink ).getAbsolutePath() );
		  ExtendedException se = new ExtendedException(message, e );
		  if( Loggers.logger.isLoggable( Level.SEVERE ) ) Loggers.logger.log( se );
		  throw se;
	    }
      }
	  if( resultsList == null ) {
		 return null;
      }
	  return (Result[])resultsList.toArray( new ResultImpl[ resultsList.size() ] );
	}

	
	/**
	 * Returns at most one spelling correction, and only when the search found nothing and the
	 * query has candidates and a language. The first non-skippable candidate that yields
	 * suggestions wins; each suggestion is spliced back into the full query string. Tokenizer
	 * failures are logged at FINE and give null, and the pooled tokenizer is always returned.
	 */
	private SpellCorrectionImpl[] doSuggestionsLookup( ParsedQuery parsedQuery, String lang, int resultCount ) {

      if( resultCount > 0
    	  || null == parsedQuery ) {
    	return null;
      }
      String language = null;
      String country = null;
      List spellSuggestionCandidates = parsedQuery.getSpellSuggestionCandidates();
		
      if (spellSuggestionCandidates.size() > 0 && lang != null) {

    	// Language is the first two characters and country characters 3 to 5. For example, en_US
    	// gives en and US, de gives de with no country, and a one-character code falls back to en
    	// with country US.
    	if (lang.length() >= 2 )  language = lang.substring(0,2);
    	if (lang.length() >= 5 )  country = lang.substring(3,5);
      
    	if (null == language)  language = "en";
    	if (null == country && language.equalsIgnoreCase("en")) country = "US";

        IndexReader indexReader = 
          getIndexSearcher( IndexType.Text ).getIndexReader();

        // An index with no live documents has nothing to suggest from.
        if( 0 == indexReader.numDocs() ) return null;
        RuntimeTokenizer tokenizer = null;
        try {
          tokenizer = 
        	GlobalSystem.getSingleInstance().getRuntimeTokenizerPool().aquire( collectionId );
          SpellSuggestionSearcher spellSuggestor = 
        	new SpellSuggestionSearcher(indexReader, tokenizer, language, country);
          String queryString = parsedQuery.getQueryString();
  		
          Iterator itor = spellSuggestionCandidates.iterator();
          SpellSuggestionCandidate candidate = null;
          while( itor.hasNext() ){

  			// Skip candidates made up only of terms without lemma or of stopwords,
  			// to avoid very long running suggestion lookups.

        	candidate = (SpellSuggestionCandidate) itor.next();
        	// A candidate is skipped when every term has a lemma or is a stopword, or when it has
        	// no terms at all.
        	if( isSkippable( candidate ) ) continue;
        	ExtendedTermQuery[] subQueries = candidate.getTerms();
        	int startStringPosition = subQueries[0].getBegin();
        	int endStringPosition = subQueries[subQueries.length-1].getEnd();
        	// Candidate terms carry character offsets into the original query string, so the
        	// suggestion replaces exactly the span from the first term's start to the last term's
        	// end.
        	String termsSequenceAsInOriginalQuery = queryString.substring(startStringPosition, endStringPosition);
        	String[] suggestions = spellSuggestor.getSuggestions(candidate.field(), 
        			                                             termsSequenceAsInOriginalQuery);
        	if (null != suggestions && 0 != suggestions.length )
        	{
        	  // Example: query speling check with a candidate over offsets 0 to 7 and suggestion
        	  // spelling gives spelling check.
        	  String preTerms = queryString.substring(0, startStringPosition);
        	  String postTerms = queryString.substring(endStringPosition);
        	  for (int i = 0; i < suggestions.length; i++)
        	    suggestions[i] = preTerms + suggestions[i] + postTerms;
        	  
        	  SpellCorrectionImpl[] spellCorrections;
        	  spellCorrections = new SpellCorrectionImpl[1];
        	  spellCorrections[0] = new SpellCorrectionImpl(queryString, suggestions);
       		  // Returns on the first candidate with suggestions; later candidates are not looked
       		  // up.
       		  return spellCorrections;
        	}
          }  
        } catch (TokenizerException te) {
          if (Loggers.logger.isLoggable(Level.FINE)) {
        	ExtendedException ee = 
        	  new ExtendedException (
        		new Message("S0018W.SPELL_SUGGESTION_LOOKUP_FAILED"
        		            , SpellChecker.NaturalLanguage), te);
           Loggers.logger.log(Level.FINE, ee);
          }			
        } finally {
          // The tokenizer comes from a shared pool and is released on every path, including a
          // failure.
          if( null != tokenizer) 
        	GlobalSystem.getSingleInstance().getRuntimeTokenizerPool().release( tokenizer );
        }
      }
      return null;
	}
	
   /**
    * False as soon as one term has no lemma and is not a stopword; true for null, empty, or
    * all-lemma-or-stopword candidates.
    */
   private boolean isSkippable( SpellSuggestionCandidate candidate ) {
	 if( null == candidate ) return true;
	 ExtendedTermQuery[] terms = candidate.getTerms();
	 if( null == terms || 0 == terms.length ) return true;
	 for( int i = 0; i < terms.length; i++) {
	   if( !terms[i].hasLemma() && !terms[i].isStopword( )) return false;
	 }
	 return true;
   }
	
   /**
    * Builds a one-clause BooleanQuery on the _keywords field from the text of all quicklinks
    * terms, joined by QuicklinksWriter.createKeywordTerm.
    */
   private org.apache.lucene.search.Query buildQuicklinksQuery(ParsedQuery parsedQuery) throws Exception{
     	   
	  List quicklinksTerms = parsedQuery.getTermsForQuicklinks();
	  BooleanQuery pbq = new BooleanQuery();
	  String[] keywords = null;
	  keywords = new String[quicklinksTerms.size()];
    
	  for(int i=0; i<keywords.length; i++){
        keywords[i] = ((Term)quicklinksTerms.get(i)).text();
	  }
  	  String keTerm = QuicklinksWriter.createKeywordTerm( keywords );
      Term keyword = new Term( "_keywords", keTerm );
      TermQuery tq = new TermQuery( keyword );
      BooleanClause bc = new BooleanClause(tq, BooleanClause.Occur.SHOULD);
	  pbq.add(bc);
	  return pbq;
  	}
	
    private IndexSearcher getIndexSearcher( IndexType type ) {
      // Returns null for any type whose searcher was not opened.
      return searchers[type.ordinal()];	
    }
     
        
	private boolean isIndexMandatory( IndexType type ) {
		
      return type == IndexType.Text;
	}
	
	/**
	 * Leaves the slot null when no path is configured. An opening failure is swallowed silently
	 * for optional indexes; for Text it is logged at SEVERE and thrown as S0004E, which fails
	 * construction.
	 */
	private void initIndexSearcher( IndexType type ) throws ExtendedException{
		
		String indexPath = collectionConfig.getIndexPath( type );
		if( indexPath != null ) {
		  try {
			searchers[type.ordinal()] = SearcherFactory.getInstance(type,indexPath,collectionConfig);
		  } catch( Exception e ) {
		
			// if an optional index, swallow the exception
			if( isIndexMandatory( type ) ) {
			  Message message = new Message( "S0004E.INDEXREADER_CREATION_FAILURE" );
			  message.addArgument( indexPath );
			  ExtendedException se = new ExtendedException(message, e );
			  if( Loggers.logger.isLoggable( Level.SEVERE ) ) Loggers.logger.log( se );
			  throw se;
			} 
		  }
		}
	}
	
  /**
   * Each entry is a weak reference to an instance registered by the constructor.
   */
  public static List<WeakReference<SearchableImpl>>
  getSearchableList()
  {      
    return allSearchables.getList();
  }
	
  /**
   * Records the id of every matching document in a BitSet, regardless of score, for facet counting
   * and hit access after the search.
   */
  public static class DocIdHitCollector extends HitCollector {
    
    private BitSet docIds;
    private int numDocIds = 0;
    
    public DocIdHitCollector(int indexSize) {
      docIds = new BitSet(indexSize);
    }

    public void collect(int doc, float score) {
      docIds.set(doc);
      // Counts collect calls, so a document delivered twice would be counted twice although its
      // bit is set once.
      numDocIds++;
    }
    
    public int getNumDocIds() {
      return numDocIds;
    }
    
    /**
     * Wraps the collected bits as a DocIdSet for the result set's hits.
     */
    public DocIdSet getDocIds() {
      return new DocIdBitSet(docIds);
    }
    
  }
  
}
